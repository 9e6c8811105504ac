/*
 * Opens the FontLister demo and checks that the lister sits inside a scroll pane. It is sized for
 * one 25-pixel row per installed font family plus 10 pixels. Once painted, the first and last rows
 * must have ink and the last few pixel rows must stay white.
 */
package ol.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ol.Gui;

import org.junit.Test;

public class FontListerTest {

	@Test
	public void fontTestWindowDrawsEachFamilyOnItsOwn25PixelLine() throws Exception {
		FontLister.main(new String[0]);
		Frame frame = Gui.frame("Font Test");
		FontLister lister = Gui.find(frame, FontLister.class);
		assertNotNull(SwingUtilities.getAncestorOfClass(JScrollPane.class, lister));
		int families = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames().length;
		// With 40 families, for example, the preferred height is 10 + 40 × 25 = 1010.
		assertEquals(10 + families * 25, lister.getPreferredSize().height);
		// Gives the lister its full preferred height, so the painted image holds every row and not
		// just the part a viewport shows.
		lister.setSize(lister.getPreferredSize());
		BufferedImage image = Gui.paint(lister);
		assertTrue(Gui.inked(image, 5, 25));
		assertTrue(Gui.inked(image, families * 25 - 20, families * 25));
		// Checks only the bottom strip: with 40 families the white rows run from 1008 to 1010.
		assertFalse(Gui.inked(image, families * 25 + 8, image.getHeight()));
		frame.dispose();
	}
}
