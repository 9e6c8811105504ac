/*
 * Runs the ol.ui demos, which show test.jpg. The popup on the text area must be a TintedPopup
 * whose label holds the image, and the tint must change the colour at the image's centre. The
 * window demo must show the image above its text.
 */
package ol.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import ol.Gui;

import org.junit.Test;

public class TintedTest {

	private final BufferedImage testJpg;

	public TintedTest() throws Exception {
		// Read relative to the working directory, so the tests need test.jpg there.
		testJpg = ImageIO.read(new File("test.jpg"));
	}

	@Test
	public void popupTriggerOnTheTextShowsTheImageTinted() throws Exception {
		Main.main(new String[0]);
		Frame frame = Gui.frame("");
		JPopupMenu popup = Gui.rightClick(Gui.find(frame, JTextArea.class), 10, 10);
		assertTrue(popup instanceof TintedPopup);
		JLabel label = Gui.find(popup, JLabel.class);
		assertEquals(testJpg.getWidth(), label.getIcon().getIconWidth());
		// Samples the centre of the label as it is laid out inside the popup.
		int x = label.getWidth() / 2, y = label.getHeight() / 2;
		int plain = Gui.paint(label).getRGB(x, y);
		// The label painted alone gives the image's own centre pixel, with no tint.
		assertEquals(testJpg.getRGB(testJpg.getWidth() / 2, testJpg.getHeight() / 2), plain);
		// The popup paints its tint over its children, so the same point, shifted by the label's
		// position in the popup, must differ.
		assertNotEquals(plain, Gui.paint(popup).getRGB(label.getX() + x, label.getY() + y));
		// Hides the popup so that it does not stay open after the test.
		popup.setVisible(false);
		frame.dispose();
	}

	@Test
	public void tintedWindowShowsTestJpgAboveItsText() {
		TintedWindow.main(new String[0]);
		Frame frame = Gui.frame("");
		JLabel label = Gui.find(frame, JLabel.class);
		assertEquals(testJpg.getWidth(), label.getIcon().getIconWidth());
		assertEquals(testJpg.getHeight(), label.getIcon().getIconHeight());
		// The bottom edge of the image label lies at or above the top edge of the text area.
		assertTrue(label.getY() + label.getHeight() <= Gui.find(frame, JTextArea.class).getY());
		frame.dispose();
	}
}
