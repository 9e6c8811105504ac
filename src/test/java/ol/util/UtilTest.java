/*
 * Checks the Formatters patterns against fixed values, and checks that MemoryMonitor prints its
 * memory figures and processor count soon after it starts. It also drives SystemPropertiesViewer:
 * a popup on a leaf shows the property value, an inner node shows no popup, and closing the window
 * disposes it.
 */
package ol.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ol.Gui;

import org.junit.Test;

public class UtilTest {

	@Test
	public void sharedFormatsFormatAsTheirPatternsSay() {
		// 90061000 ms is one day (86400000) plus one hour, one minute and one second, giving "01
		// Days 01:01:01".
		assertEquals("01 Days 01:01:01", Formatters.timeFormat.format(90061000));
		// Pads to four digits on each side of the point: 7.5 gives "0007.5000".
		assertEquals("0007.5000", Formatters.frequencyFormat.format(7.5));
		// Calendar months count from zero, so the MARCH constant is used; the date is in the
		// default time zone.
		Date date = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7, 9).getTime();
		// Only the start is compared, so whatever follows the time may vary.
		assertTrue(Formatters.dateTimeFormat.format(date).startsWith("2024-03-05 14:07:09.0 "));
		assertTrue(Formatters.fileNamedateTimeFormat.format(date).startsWith("2024-03-05 14-07-09 "));
		// Day then month, hours and minutes, no seconds, and a trailing ": ".
		assertEquals("05-03 14:07: ", Formatters.timestampFormat.format(date));
	}

	@Test
	public void timeFormatCarriesOverTheDayBoundary() {
		// 86399000 is one second short of a day, and the next millisecond step of 1000 turns the
		// day count over.
		assertEquals("00 Days 23:59:59", Formatters.timeFormat.format(86399000));
		assertEquals("01 Days 00:00:00", Formatters.timeFormat.format(86400000));
	}

	@Test
	public void memoryMonitorPrintsTheFiguresAtOnce() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Auto-flush makes each println reach the buffer at once, so the polling below can see it.
		System.setOut(new PrintStream(printed, true));
		try {
			MemoryMonitor.main(new String[0]);
			// Waits up to 100 × 20 ms, two seconds, for the line to appear.
			for (int i = 0; i < 100 && !printed.toString().contains("CPU's"); i++) {
				Thread.sleep(20);
			}
		} finally {
			System.setOut(out);
		}
		// (?s) lets .* cross line breaks and \R matches any line break; the captured text is also
		// the failure message.
		assertTrue(printed.toString(), printed.toString().matches("(?s).*Free: \\d+, Total: \\d+, Max: \\d+,CPU's: "
				+ Runtime.getRuntime().availableProcessors() + "\\R.*"));
	}

	/**
	 * Presses the popup trigger on the node at the end of the names and returns the text of the
	 * popup, or null when none shows.
	 */
	private static String popupText(JTree tree, String... names) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (String name : names) {
			// Keeps the last child whose name matches; a name with no match leaves node where it
			// is.
			for (Object child : Collections.list(node.children())) {
				if (name.equals(((DefaultMutableTreeNode) child).getUserObject())) {
					node = (DefaultMutableTreeNode) child;
				}
			}
		}
		TreePath path = new TreePath(node.getPath());
		// Expands the parent so the row is shown and getPathBounds has bounds to return.
		tree.expandPath(path.getParentPath());
		Rectangle bounds = tree.getPathBounds(path);
		// Clicks 5 pixels into the row, halfway down it.
		JPopupMenu popup = Gui.rightClick(tree, bounds.x + 5, bounds.y + bounds.height / 2);
		// A popup that does show must hold a JTextArea, and its text is the value returned.
		return popup == null ? null : Gui.find(popup, JTextArea.class).getText();
	}

	@Test
	public void popupTriggerOnALeafShowsItsPropertyValue() {
		SystemPropertiesViewer.main(new String[0]);
		Frame frame = Gui.frame("System Properties");
		// The property java.vm.name sits at java, vm, name, one node for each part of the dotted
		// key.
		assertEquals(System.getProperty("java.vm.name"), popupText(Gui.find(frame, JTree.class), "java", "vm", "name"));
		frame.dispose();
	}

	@Test
	public void closingTheViewerDisposesItsWindow() {
		SystemPropertiesViewer.main(new String[0]);
		Frame frame = Gui.frame("System Properties");
		// Sends the closing event directly; afterwards the frame must no longer be displayable.
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void anInnerNodeShowsNoPopup() {
		SystemPropertiesViewer.main(new String[0]);
		Frame frame = Gui.frame("System Properties");
		// The inner node "vm" has no popup, so rightClick returns null.
		assertNull(popupText(Gui.find(frame, JTree.class), "java", "vm"));
		frame.dispose();
	}
}
