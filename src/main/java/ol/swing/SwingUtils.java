package ol.swing;

import java.awt.Window;

public class SwingUtils{

	/**
	 * Places the window in the middle of the screen. Call it after pack(), so the window has its
	 * final size.
	 */
	public static void centerOnScreen(Window window){
		window.setLocationRelativeTo(null);
	}

}
