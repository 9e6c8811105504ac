package ol.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ol.Gui;

import org.junit.Test;

public class SkinnedTextFieldDemoTest {

	@Test
	public void centredWindowMirrorsTypingAndShowsTheTime() throws Exception {
		SkinnedTextFieldDemo.main(new String[0]);
		Frame frame = Gui.frame("SkinnedTextFieldDemo");
		// With no window manager the toolkit may go on reporting (0, 0) for a window that the X server
		// has centred, so the test reads the screen: just inside the centred content pane it shows
		// the pane's own colour.
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Container pane = ((JFrame) frame).getContentPane();
		Point inside = SwingUtilities.convertPoint(pane, 2, 2, frame);
		inside.translate((screen.width - frame.getWidth()) / 2, (screen.height - frame.getHeight()) / 2);
		Robot robot = new Robot();
		for (int i = 0; i < 100 && !pane.getBackground().equals(robot.getPixelColor(inside.x, inside.y)); i++) {
			Thread.sleep(20);
		}
		assertEquals(pane.getBackground(), robot.getPixelColor(inside.x, inside.y));

		JTextField entry = Gui.find(frame, JTextField.class);
		List<SkinnedTextField> fields = Gui.all(frame, SkinnedTextField.class);
		entry.setText("12:34");
		entry.dispatchEvent(new KeyEvent(entry, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
				KeyEvent.VK_4, '4'));
		assertEquals("12:34", fields.get(0).getText());

		long before = System.currentTimeMillis();
		Thread.sleep(300);
		long shown = Long.parseLong(fields.get(1).getText());
		assertTrue(shown >= before && shown <= System.currentTimeMillis());
		// Close exits the program, so the window is only disposed here.
		frame.dispose();
	}
}
