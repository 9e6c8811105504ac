package ol.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JTextField;

import ol.Gui;

import org.junit.Test;

public class SkinnedTextFieldDemoTest {

	@Test
	public void centredWindowMirrorsTypingAndShowsTheTime() throws Exception {
		SkinnedTextFieldDemo.main(new String[0]);
		Frame frame = Gui.frame("SkinnedTextFieldDemo");
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		assertEquals((screen.width - frame.getWidth()) / 2, frame.getX(), 1);
		assertEquals((screen.height - frame.getHeight()) / 2, frame.getY(), 1);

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
