/*
 * Builds small skin zips at run time and checks how TextSkin maps entry names to characters. It
 * checks the fallback icons: a "default" entry if present, otherwise the bundled default.gif. It
 * also checks that loadFromURL returns null for a file that is not a zip.
 */
package ol.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Test;

public class TextSkinTest {

	/**
	 * A skin zip named name.zip whose entries are name-and-width pairs, each a GIF 5 pixels high.
	 */
	static File skinZip(String name, Object... entries) throws Exception {
		// The file name is fixed in the temp directory, so a second call with the same name
		// overwrites the first zip.
		File zip = new File(System.getProperty("java.io.tmpdir"), name + ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// Entries must come in pairs of entry name and image width, so the loop steps by two.
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry((String) entries[i]));
				// Each image is a blank GIF, width × 5; the width is the only property the tests
				// read back.
				ImageIO.write(new BufferedImage((Integer) entries[i + 1], 5, BufferedImage.TYPE_INT_RGB), "gif", out);
			}
		}
		zip.deleteOnExit();
		return zip;
	}

	@Test
	public void entryNamesFillTheIconsOfTheirCharactersAndDefaultTheRest() throws Exception {
		// Entry names give the character by name: "colon" for ':', "DoubleQuote" for '"',
		// lower-case "z" for 'z', and "default" for the fallback. The suffix may differ in case
		// from the skin name, as "zODD.gif" shows.
		TextSkin skin = new TextSkin(skinZip("Odd", "7Odd.gif", 3, "colonOdd.gif", 4,
				"DoubleQuoteOdd.gif", 5, "zODD.gif", 6, "defaultOdd.gif", 7));
		assertEquals("ODD", skin.getName());
		assertEquals(3, skin.getImageIcon('7').getIconWidth());
		assertEquals(4, skin.getImageIcon(':').getIconWidth());
		assertEquals(5, skin.getImageIcon('"').getIconWidth());
		assertEquals(6, skin.getImageIcon('z').getIconWidth());
		// '8' has no entry and 'Z' is not matched by the 'z' entry, so both get the default icon's
		// width of 7.
		assertEquals(7, skin.getImageIcon('8').getIconWidth());
		assertEquals(7, skin.getImageIcon('Z').getIconWidth());
	}

	@Test
	public void withoutADefaultEntryTheBundledDefaultIsUsed() throws Exception {
		TextSkin skin = new TextSkin(skinZip("Bare", "7Bare.gif", 3));
		ImageIcon bundled = new ImageIcon(getClass().getClassLoader().getResource("ol/swing/images/skins/default.gif"));
		// A skin with no default entry falls back to the bundled default.gif for each missing
		// character, digits and letters alike.
		assertEquals(bundled.getIconWidth(), skin.getImageIcon('8').getIconWidth());
		assertEquals(bundled.getIconWidth(), skin.getImageIcon('x').getIconWidth());
	}

	@Test
	public void anArchiveThatCannotBeOpenedLoadsNoSkin() throws Exception {
		File notAZip = File.createTempFile("text", ".zip");
		notAZip.deleteOnExit();
		try (FileWriter writer = new FileWriter(notAZip)) {
			writer.write("not a zip");
		}
		try {
			// A file that cannot be opened as a zip makes loadFromURL return null instead of
			// throwing.
			assertNull(TextSkin.loadFromURL(notAZip.toURI().toURL()));
		} finally {
			// The copy that loadFromURL makes in the home directory
			new File(System.getProperty("user.home"), notAZip.getName()).delete();
		}
	}
}
