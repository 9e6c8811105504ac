package ol.data;

/**
 * Takes a string and attempts to return a boolean that the string represents.
 * For example the string "Yes" will cause true to be returned, "No" will cause
 * false to be returned.  Performs a case insensitive match, so you can use 
 * "yes", "YeS" etc...  If the string cannot be turned into a boolean, an
 * IllegalArgumentException will be thrown.
 */
public abstract class CleverBoolean {
	
	/**
	 * Takes a string and attempts to turn it into a boolean.  For example the
	 * string "Yes" will cause true to be returned, "No" will cause false to 
	 * be returned.  Performs a case insensitive match, so you can use "yes",
	 * "YeS" etc...  If the string cannot be turned into a boolean, an
	 * IllegalArgumentException will be thrown.
	 *
	 * @param  toParse A string
	 * @return <ul><li>true if toParse is Yes or On</li><li> false if
	 * 		toParse is No or Off</li></ul>
	 * @throws IllegalArgumentException If the string cannot be turned into a
	 * 		boolean.
	 */
	public static boolean parse(String toParse)
	throws IllegalArgumentException{
		// A null toParse throws NullPointerException here, not IllegalArgumentException. Nothing
		// is trimmed, so " yes" with a leading space is rejected.
		if(toParse.equalsIgnoreCase("Yes") || 
				toParse.equalsIgnoreCase("On")){
			return true;
		}
		if(toParse.equalsIgnoreCase("No") || 
				toParse.equalsIgnoreCase("Off")){
			return false;
		}
		// Only the four words above are accepted, so "true", "1" and "y" all end up here.
		throw new IllegalArgumentException("Cannot figure out boolean from " +
				"string: " + toParse);
	}
	
}
