/*
 * Holds one shared plain 11-point Dialog font for Swing components.
 */
package ol.swing;

import java.awt.Font;

public class Defaults{

	public static final Font defaultFont = new Font("Dialog", Font.PLAIN, 11);

}
