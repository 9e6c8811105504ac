/*
 * Passes when ol.prefs.Main.main returns without throwing, given no arguments.
 */
package ol.prefs;

import org.junit.Test;

public class MainTest {

	@Test
	public void fetchesTheSystemRootAndReturns() {
		Main.main(new String[0]);
	}
}
