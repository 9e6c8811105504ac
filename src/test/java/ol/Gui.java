package ol;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * Finds and drives the components of the windows that the tests open.
 */
public class Gui {

	/**
	 * Every component of the given type below c, depth first, the items of menus included.
	 */
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
		for (Component child : children) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	public static <T> T find(Container c, Class<T> type) {
		return all(c, type).get(0);
	}

	/**
	 * The button or menu item with this text below c, or null.
	 */
	public static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		return null;
	}

	/**
	 * The newest showing frame with this title.
	 */
	public static Frame frame(String title) {
		Frame found = null;
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && title.equals(f.getTitle())) {
				found = f;
			}
		}
		return found;
	}

	/**
	 * Presses the popup trigger on c at (x, y) and returns the popup menu that it shows, or null.
	 */
	public static JPopupMenu rightClick(Component c, int x, int y) {
		MenuSelectionManager.defaultManager().clearSelectedPath();
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		return path.length == 0 ? null : (JPopupMenu) path[0];
	}

	/**
	 * Runs work on the event thread, after what is queued there, so that it does not meet a
	 * repaint halfway.
	 */
	public static <T> T onEventThread(Callable<T> work) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			return work.call();
		}
		FutureTask<T> task = new FutureTask<>(work);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/**
	 * What c shows at its present size, painted over white on the event thread.
	 */
	public static BufferedImage paint(JComponent c) throws Exception {
		return onEventThread(() -> {
			BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
			c.paint(g);
			g.dispose();
			return image;
		});
	}

	/**
	 * True when any pixel of the rows from top to bottom is not white.
	 */
	public static boolean inked(BufferedImage image, int top, int bottom) {
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if (image.getRGB(x, y) != Color.WHITE.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}
}
