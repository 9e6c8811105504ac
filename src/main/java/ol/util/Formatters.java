/*
 * Shared static formatters: a TimeFormat for durations, a four-decimal frequency format, and
 * English-locale date patterns for display, file names and timestamps.
 */
package ol.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class Formatters {
	public final static TimeFormat timeFormat = new TimeFormat();

	public final static DecimalFormat frequencyFormat = new DecimalFormat("0000.0000");

	public  final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S z", Locale.ENGLISH);

	/**
	 * Like dateTimeFormat, but without milliseconds and with hyphens between the time fields.
	 */
	public  final static SimpleDateFormat fileNamedateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss z", Locale.ENGLISH);

	public final static SimpleDateFormat timestampFormat = new SimpleDateFormat("dd-MM HH:mm: ", Locale.ENGLISH);
}
