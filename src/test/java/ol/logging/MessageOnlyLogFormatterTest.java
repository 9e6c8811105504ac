/*
 * Writes one WARNING record through a StreamHandler with this formatter into memory and compares
 * the exact text that comes out.
 */
package ol.logging;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.junit.Test;

public class MessageOnlyLogFormatterTest {

	@Test
	public void aHandlerWritesTheRawMessageAndCrLf() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(out, new MessageOnlyLogFormatter());
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(handler);
		// The parameter "C" is not filled in: the expected text keeps "{0}" as written, and the
		// line ends with CR LF.
		logger.log(Level.WARNING, "Disk {0} full", "C");
		// StreamHandler buffers its output, so out holds nothing until the flush.
		handler.flush();
		assertEquals("Disk {0} full\r\n", out.toString());
	}
}
