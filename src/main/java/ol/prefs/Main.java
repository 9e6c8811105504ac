/*
 * Only obtains the system root preferences node, then exits.
 */
package ol.prefs;

import java.util.prefs.Preferences;

public class Main{
	
	public static void main(String[] args){
		 Preferences.systemRoot();
	}
}
