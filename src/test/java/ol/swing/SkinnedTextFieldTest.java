/*
 * Tests SkinnedTextField through its demo main, through popup menus opened by a right click, and
 * through the file chooser shared in SkinnedTextFieldManager. Most tests show two fields in one
 * frame, so a choice made in one field's popup can be checked on the other. Expected sizes come
 * from the skin's glyph icons: the widths of a text's characters summed, and the height of the
 * tallest.
 */
package ol.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ol.Gui;

import org.junit.After;
import org.junit.Test;

public class SkinnedTextFieldTest {

	/**
	 * Loaded once from the classpath and used only to compute expected sizes and pixels.
	 */
	private static final TextSkin backlitLCD = TextSkin.loadFromURL(
			SkinnedTextFieldTest.class.getClassLoader().getResource("ol/swing/images/skins/BacklitLCD.zip"));

	private final JFrame frame = new JFrame("Fields");
	private final SkinnedTextField first = new SkinnedTextField("33");
	private final SkinnedTextField second = new SkinnedTextField("345");

	@After
	public void close() {
		frame.dispose();
	}

	private void show() {
		frame.getContentPane().setLayout(new FlowLayout());
		frame.add(first);
		frame.add(second);
		frame.pack();
		frame.setVisible(true);
	}

	private static JPopupMenu popup(SkinnedTextField field) {
		// The point (2, 2) lies inside the field; rightClick clears any open menu first, so it
		// returns this field's popup or null.
		return Gui.rightClick(field, 2, 2);
	}

	/**
	 * The size that the field takes once painted.
	 */
	private static Dimension shown(SkinnedTextField field) throws Exception {
		// Paints first on the event thread, as the doc comment says, then copies the size so later
		// changes to the field cannot alter the result.
		return Gui.onEventThread(() -> {
			Gui.paint(field);
			return new Dimension(field.getPreferredSize());
		});
	}

	/**
	 * For example, glyphs of 10×16 and 9×16 for "42" give 19×16; empty text gives 0×0.
	 */
	private static Dimension size(TextSkin skin, String text) {
		Dimension size = new Dimension();
		for (char c : text.toCharArray()) {
			size.width += skin.getImageIcon(c).getIconWidth();
			size.height = Math.max(size.height, skin.getImageIcon(c).getIconHeight());
		}
		return size;
	}

	/**
	 * Chooses Load Skin... and approves the file in the chooser that it opens.
	 */
	private static void loadSkin(JPopupMenu popup, File file) throws Exception {
		AbstractButton load = Gui.button(popup, "Load Skin...");
		// The click runs later on the event thread, which leaves this thread free to poll for the
		// chooser and approve it.
		SwingUtilities.invokeLater(load::doClick);
		// Polls every 20 ms for at most ten seconds before failing.
		long deadline = System.currentTimeMillis() + 10000;
		while (!SkinnedTextFieldManager.fileChooser.isShowing()) {
			if (System.currentTimeMillis() > deadline) {
				fail("no file chooser");
			}
			Thread.sleep(20);
		}
		SwingUtilities.invokeAndWait(() -> {
			SkinnedTextFieldManager.fileChooser.setSelectedFile(file);
			SkinnedTextFieldManager.fileChooser.approveSelection();
		});
		// An empty task waits until events queued by the approval have run, so the new skin is in
		// place before the test checks it.
		SwingUtilities.invokeAndWait(() -> {});
	}

	@Test
	public void mainSetTextAddsOneAndShowsOneSkinImagePerCharacter() throws Exception {
		SkinnedTextField.main(new String[0]);
		// The demo's frame has an empty title.
		Frame main = Gui.frame("");
		SkinnedTextField field = Gui.find(main, SkinnedTextField.class);
		JTextField typed = Gui.find(main, JTextField.class);
		typed.setText("41");
		// The typed "41" becomes "42": both the field and the text box must show the number plus
		// one.
		Gui.button(main, "setText()").doClick();
		assertEquals("42", field.getText());
		assertEquals("42", typed.getText());
		assertEquals(size(backlitLCD, "42"), shown(field));
		BufferedImage image = Gui.paint(field);
		BufferedImage four = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		backlitLCD.getImageIcon('4').paintIcon(null, four.getGraphics(), 0, 0);
		// Samples one pixel, so only the colour of the first glyph, the '4', is compared.
		assertEquals(four.getRGB(0, 0), image.getRGB(1, 1));

		// Shrinks the window first, so pack() has to bring it back to its preferred size.
		main.setSize(10, 10);
		Gui.button(main, "pack()").doClick();
		assertEquals(main.getPreferredSize(), main.getSize());
		main.dispose();
	}

	@Test
	public void copyPutsTheTextOnTheSystemClipboard() throws Exception {
		show();
		// Copy from the second field's popup must copy that field's text, "345", and not the first
		// field's "33".
		Gui.button(popup(second), "Copy").doClick();
		assertEquals("345", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	public void untickingSkinModeShowsEveryFieldAsAPlainLabel() throws Exception {
		show();
		Dimension skinned = shown(second);
		// The mode item is taken from the first field's popup but the second field is measured, so
		// the mode is shared.
		AbstractButton mode = Gui.button(popup(first), "Skin Mode");
		mode.doClick();
		// In label mode the field takes its JLabel's preferred size, and the painted image has
		// ink, so the text is drawn.
		assertEquals(second.getJLabel().getPreferredSize(), shown(second));
		assertTrue(Gui.inked(Gui.paint(second), 0, second.getHeight()));
		mode.doClick();
		// Ticking the mode again restores exactly the skinned size measured before.
		assertEquals(skinned, shown(second));
	}

	@Test
	public void aSkinChosenByNameIsAppliedToEveryFieldAndDefaultIsTheFallback() throws Exception {
		show();
		JPopupMenu popup = popup(first);
		Gui.button(popup, "Default").doClick();
		// Skin items are named in upper case, such as "BACKLITLCD", and "Default" selects
		// TextSkin.defaultSkin.
		assertEquals(size(TextSkin.defaultSkin, "345"), shown(second));
		Gui.button(popup, "BACKLITLCD").doClick();
		assertEquals(size(backlitLCD, "345"), shown(second));
	}

	@Test
	public void aLoadedSkinJoinsEveryMenuAndIsAppliedToEveryField() throws Exception {
		show();
		// The skin has only a '3' glyph, 7 wide and 5 high, so the first field's "33" measures 7 +
		// 7 = 14 by 5. The skin's name, "TINY", also appears in the second field's popup.
		loadSkin(popup(first), TextSkinTest.skinZip("Tiny", "3Tiny.gif", 7));
		assertNotNull(Gui.button(popup(second), "TINY"));
		assertEquals(new Dimension(14, 5), shown(first));
	}

	@Test
	public void aFileThatIsNotASkinZipAddsNothing() throws Exception {
		show();
		File notAZip = File.createTempFile("text", ".zip");
		notAZip.deleteOnExit();
		try (FileWriter writer = new FileWriter(notAZip)) {
			writer.write("not a zip");
		}
		// Counts the skin check items before the load, so after a file that is not a zip the other
		// field's popup must have the same count.
		int skins = Gui.all(popup(first), JCheckBoxMenuItem.class).size();
		loadSkin(popup(first), notAZip);
		assertEquals(skins, Gui.all(popup(second), JCheckBoxMenuItem.class).size());
	}
}
