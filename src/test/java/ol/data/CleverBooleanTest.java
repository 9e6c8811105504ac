/*
 * Checks that parse reads yes and on as true and no and off as false in any letter case. It also
 * checks that any other word throws an IllegalArgumentException whose message ends with that word.
 */
package ol.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CleverBooleanTest {

	@Test
	public void yesAndOnAreTrueNoAndOffAreFalseInAnyCase() {
		assertTrue(CleverBoolean.parse("YeS"));
		assertTrue(CleverBoolean.parse("on"));
		assertFalse(CleverBoolean.parse("NO"));
		assertFalse(CleverBoolean.parse("oFF"));
	}

	@Test
	public void anyOtherWordIsRejected() {
		// "true" is refused like any other word, and " yes" shows that a leading space is not
		// trimmed.
		for (String word : new String[] {"true", " yes"}) {
			try {
				CleverBoolean.parse(word);
				fail(word + " was accepted");
			} catch (IllegalArgumentException e) {
				assertEquals("Cannot figure out boolean from string: " + word, e.getMessage());
			}
		}
	}
}
