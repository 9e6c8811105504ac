/*
 * Standalone demo whose main method opens a frame with the static image img in a label, above a
 * multi-line text area.
 */
package ol.ui;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class TintedWindow extends JComponent{
   
   /**
    * Both images are created at class load from paths relative to the working directory.
    * Toolkit.createImage loads the pixels lazily, so a missing file raises no error here.
    */
   public static Image img = Toolkit.getDefaultToolkit().createImage("./test.jpg");
   public static Image img2 = Toolkit.getDefaultToolkit().createImage("./test2.jpg");
   
   public static void main(String [] args) {
      JFrame frame = new JFrame();
      
      JPanel panel = new JPanel(new BorderLayout());
      JLabel label = new JLabel(new ImageIcon(img));
      JTextArea txt = new JTextArea("aas a aflas a sfkas they eare ajfsha fankasn\nljgh kjhgtkjr \n lehtkjhwe lewhjtl we");
      
      panel.add(label, BorderLayout.NORTH);
      panel.add(txt, BorderLayout.CENTER);
      
      frame.getContentPane().add(panel);
      frame.setSize(200,300);
      frame.pack();
      frame.show();
   }
   
}
