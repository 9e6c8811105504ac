package ol.util;

import java.text.DecimalFormat;

/**
 * Formats a duration as "DD Days HH:MM:SS".
 */
public class TimeFormat extends DecimalFormat {
	public TimeFormat() {
		super("00");
	}

	/**
	 * @param timeInMs the duration in milliseconds
	 * @return the duration as days, hours, minutes and seconds
	 */
	public String format(int timeInMs) {
		int seconds = timeInMs / 1000;
		int numSecs = seconds % 60;
		int numMins = ((seconds - numSecs) / 60) % 60;
		int numHours = ((seconds - numSecs - (numMins * 60)) / 3600) % 24;
		// Example: 90061000 ms gives 90061 s, which is 1 day, 1 h, 1 min and 1 s, printed as "01
		// Days 01:01:01".
		int numDays = (seconds - numSecs - (numMins * 60) - (numHours * 3600)) / 86400;
		return new StringBuffer().append(super.format(numDays)).append(" Days ").append(super.format(numHours)).append(":").append(super.format(numMins)).append(":").append(super.format(numSecs)).toString();
	}
}
