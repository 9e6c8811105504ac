/*
 * Parses each command-line word as a boolean and prints the result, or prints the exception
 * message when a word is refused. It then logs one record through a console handler that prints
 * the message alone, and prints the JVM uptime in the shared time format. Last, it opens a
 * properties window with two tabs, each of which prints its state from hideClicked, and it opens a
 * look-and-feel chooser for that window. Each tab takes the frame in its constructor before it is
 * added with addPropertiesPanel.
 */
import java.awt.Dimension;
import java.lang.management.ManagementFactory;
import java.util.logging.ConsoleHandler;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ol.data.CleverBoolean;
import ol.logging.MessageOnlyLogFormatter;
import ol.swing.Defaults;
import ol.swing.LookAndFeelChanger;
import ol.swing.MeterBar;
import ol.swing.SkinnedTextField;
import ol.swing.prop.PropertiesFrame;
import ol.swing.prop.PropertiesTab;
import ol.util.Formatters;

/**
 * Uses the library parts as a caller does. Run it after the build, from the project root:
 * java -cp target/classes examples/LibraryExample.java yes Off maybe
 */
public class LibraryExample {

	/**
	 * Subclassed only to give the window its title and to make closing it end the program.
	 */
	static class ExampleFrame extends PropertiesFrame {
		ExampleFrame() {
			super("Library Example");
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		}
	}

	/**
	 * Holds a vertical meter preset to 60 and a skinned field that starts with "42.5".
	 */
	static class MeterTab extends PropertiesTab {
		private final MeterBar meter = new MeterBar();
		private final SkinnedTextField skinned = new SkinnedTextField("42.5");

		MeterTab(PropertiesFrame frame) {
			super(frame, "Meter", "A MeterBar and a SkinnedTextField");
			meter.setOrientation(SwingConstants.VERTICAL);
			meter.setPreferredSize(new Dimension(40, 200));
			meter.setValue(60);
			add(meter);
			add(skinned);
		}

		/**
		 * Reports the meter's value and the field's text as they are when it is called, not as
		 * they were set in the constructor.
		 */
		public void hideClicked() {
			System.out.println("Meter tab: meter at " + meter.getValue() + "%, skinned field shows " + skinned.getText());
		}
	}

	static class FontTab extends PropertiesTab {
		private final JLabel label = new JLabel("Shown in Defaults.defaultFont");

		FontTab(PropertiesFrame frame) {
			super(frame, "Font", "A label in the default font");
			label.setFont(Defaults.defaultFont);
			add(label);
		}

		/**
		 * Reads the font back from the label, so it prints what the label really uses.
		 */
		public void hideClicked() {
			System.out.println("Font tab: label in " + label.getFont().getName() + " " + label.getFont().getSize());
		}
	}

	public static void main(String[] args) {
		for (String word : args) {
			try {
				System.out.println(word + ": " + CleverBoolean.parse(word));
			} catch (IllegalArgumentException e) {
				System.out.println(e.getMessage());
			}
		}

		Logger logger = Logger.getLogger("examples");
		// Without this, the record would also reach the root logger's handlers and print a second
		// time in their format.
		logger.setUseParentHandlers(false);
		ConsoleHandler handler = new ConsoleHandler();
		handler.setFormatter(new MessageOnlyLogFormatter());
		logger.addHandler(handler);
		logger.info("Logged with the message alone");

		long uptime = ManagementFactory.getRuntimeMXBean().getUptime();
		// Uptime is in milliseconds, the unit timeFormat takes: UtilTest formats 90061000 as "01
		// Days 01:01:01".
		System.out.println("Uptime: " + Formatters.timeFormat.format((int) uptime));

		PropertiesFrame frame = new ExampleFrame();
		// Tabs appear in the order they are added, Meter first, then Font.
		frame.addPropertiesPanel(new MeterTab(frame));
		frame.addPropertiesPanel(new FontTab(frame));
		frame.setVisible(true);
		// Opens its own window that restyles frame; the test for it looks that window up by the
		// title "Look and Feel".
		new LookAndFeelChanger(frame);
	}
}
