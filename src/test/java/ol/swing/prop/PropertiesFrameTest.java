/*
 * Subclasses PropertiesFrame and PropertiesTab so each tab counts its hideClicked calls. The tests
 * check the tab titles, tool tips and removal in the JTabbedPane. They also check that OK calls
 * hideClicked once on each PropertiesTab still in the pane, passes over any other panel, and hides
 * the frame.
 */
package ol.swing.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ol.Gui;

import org.junit.After;
import org.junit.Test;

public class PropertiesFrameTest {

	static class Frame extends PropertiesFrame {
		Frame() {
			// With a null argument the title reads "Properties", as the first test asserts.
			super(null);
		}
	}

	static class Tab extends PropertiesTab {
		int hideClicks;

		Tab(PropertiesFrame frame, String title) {
			// The tool tip is the title followed by " settings", such as "Advanced settings".
			super(frame, title, title + " settings");
		}

		public void hideClicked() {
			hideClicks++;
		}
	}

	private final Frame frame = new Frame();
	/**
	 * Found as soon as the frame is built; the tabs are made with the frame but are only added
	 * when a test adds them.
	 */
	private final JTabbedPane tabs = Gui.find(frame, JTabbedPane.class);
	private final Tab general = new Tab(frame, "General");
	private final Tab advanced = new Tab(frame, "Advanced");

	@After
	public void close() {
		frame.dispose();
	}

	@Test
	public void tabsShowTitleAndTipAndOkNotifiesEachTabThenHides() {
		Tab removed = new Tab(frame, "Removed");
		frame.addPropertiesPanel(general);
		frame.addPropertiesPanel(removed);
		frame.addPropertiesPanel(advanced);
		frame.setVisible(true);
		assertEquals("Properties", frame.getTitle());
		// Index 2 because tabs keep the order they were added in: General, Removed, Advanced.
		assertEquals("Advanced", tabs.getTitleAt(2));
		assertEquals("Advanced settings", tabs.getToolTipTextAt(2));

		frame.removePropertiesPanel(removed);
		// After the removal only two tabs remain, with Advanced now at index 1.
		assertEquals(2, tabs.getTabCount());
		Gui.button(frame, "OK").doClick();
		assertEquals(1, general.hideClicks);
		assertEquals(1, advanced.hideClicks);
		// A removed tab is not notified by OK.
		assertEquals(0, removed.hideClicks);
		assertFalse(frame.isVisible());
	}

	@Test
	public void okSkipsATabThatIsNotAPropertiesTabAndVisitsTheRest() {
		frame.addPropertiesPanel(general);
		// A plain JPanel put straight on the pane, which OK must step over without failing.
		tabs.addTab("Other", new JPanel());
		frame.addPropertiesPanel(advanced);
		frame.setVisible(true);
		Gui.button(frame, "OK").doClick();
		assertEquals(1, general.hideClicks);
		assertEquals(1, advanced.hideClicks);
		assertFalse(frame.isVisible());
	}
}
