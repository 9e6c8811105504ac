package ol.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Frame;
import java.awt.image.BufferedImage;

import ol.Gui;

import org.junit.Test;

public class MeterBarTest {

	@Test
	public void barsAreFilledFromTheBottomUpToTheValueAndOutlinedAbove() throws Exception {
		MeterBar.main(new String[0]);
		Frame frame = Gui.frame("MeterBar Test");
		MeterBar meter = Gui.find(frame, MeterBar.class);
		meter.setValue(50);
		// Inside the 3 pixel border, 120 pixels hold ten bars of 10 with 2 pixel gaps. The size is
		// set on the event thread, after the frame's own layout.
		BufferedImage image = Gui.onEventThread(() -> {
			meter.setSize(30, 126);
			return Gui.paint(meter);
		});
		int bar = meter.getForeground().getRGB();
		assertEquals(bar, image.getRGB(15, 117));
		assertEquals(bar, image.getRGB(15, 69));
		assertEquals(bar, image.getRGB(15, 53));
		assertNotEquals(bar, image.getRGB(15, 57));
		assertNotEquals(bar, image.getRGB(15, 9));
		frame.dispose();
	}
}
