/*
 * Formats each log record as only its raw message text followed by a carriage return and line
 * feed, dropping the timestamp.
 */
package ol.logging;

import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Strips away the date stamp.
 */
public class MessageOnlyLogFormatter extends SimpleFormatter {
	
	public MessageOnlyLogFormatter(){
		super();
	}
	
	public String format(LogRecord record) {
		return new StringBuffer().append(record.getMessage()).append("\r\n").toString();    
	}
	
}
