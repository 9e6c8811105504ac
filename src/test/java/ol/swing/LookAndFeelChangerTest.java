/*
 * Opens a LookAndFeelChanger for a target frame and clicks its radio buttons. For each click it
 * checks the look and feel UIManager reports and the UI delegates that both the target's button
 * and the chooser's own buttons get. Metal and Motif must switch. Windows and Mac must each print
 * "Could not change L&F" and leave Metal in place. The look and feel is global, so the test ends
 * with Metal set.
 */
package ol.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import ol.Gui;

import org.junit.Test;

public class LookAndFeelChangerTest {

	@Test
	public void metalAndMotifRestyleTheTreeAndTheWindowOthersPrintAMessage() {
		JFrame target = new JFrame("Target");
		JButton button = new JButton("Styled");
		target.add(button);
		new LookAndFeelChanger(target);
		Frame changer = Gui.frame("Look and Feel");
		JRadioButton motif = (JRadioButton) Gui.button(changer, "Motif");
		// Exactly four choices; the test clicks each of them.
		assertEquals(4, Gui.all(changer, JRadioButton.class).size());

		motif.doClick();
		assertEquals("Motif", UIManager.getLookAndFeel().getID());
		// The UI class names show that components already on screen were restyled, not only that
		// UIManager changed.
		assertTrue(button.getUI().getClass().getName().contains("Motif"));
		assertTrue(motif.getUI().getClass().getName().contains("Motif"));

		Gui.button(changer, "Metal").doClick();
		assertEquals("Metal", UIManager.getLookAndFeel().getID());
		assertTrue(button.getUI().getClass().getName().contains("Metal"));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output to count the failure messages; the finally block puts
		// System.out back even if a click throws.
		System.setOut(new PrintStream(printed, true));
		try {
			Gui.button(changer, "Windows").doClick();
			Gui.button(changer, "Mac").doClick();
		} finally {
			System.setOut(out);
		}
		// With limit -1, split keeps trailing empty parts, so the part count minus one is the
		// number of messages: two messages give three parts.
		assertEquals(2, printed.toString().split("Could not change L&F", -1).length - 1);
		// A failed switch leaves the previous look and feel, here Metal.
		assertEquals("Metal", UIManager.getLookAndFeel().getID());
		changer.dispose();
		target.dispose();
	}
}
