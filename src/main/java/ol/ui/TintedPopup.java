package ol.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

/**
 * A popup that shows Main.img with a translucent tint painted over its whole area.
 */
public class TintedPopup extends JPopupMenu{
   
   private static Color tint = new Color(0, 0, 128, 96);
   
   public TintedPopup() {
      add(new JLabel(new ImageIcon(Main.img)));
   }
   
   /**
    * The tint is painted after the children, so it covers the image too.
    */
   public void paint(Graphics g) {
      super.paint(g);
      g.setColor(tint);
      g.fillRect(0, 0, getWidth(), getHeight());
   }
   
}
