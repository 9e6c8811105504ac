/*
 * Demo entry point that opens a frame holding a multi-line text area. When a mouse press or
 * release is the platform's popup trigger, it shows a TintedPopup at the pointer. Main registers
 * itself as the text area's mouse listener. Both mousePressed and mouseReleased go through
 * maybeShowPopup, because platforms differ in which of the two events carries the trigger.
 */
package ol.ui;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class Main implements MouseListener{

   private JPanel panel;   
   private JTextArea txt;
   private TintedPopup popup;
   
   public static Image img = Toolkit.getDefaultToolkit().createImage("./test.jpg");
   public static Image img2 = Toolkit.getDefaultToolkit().createImage("./test2.jpg");
   
   public Main() {
      JFrame frame = new JFrame();
      
      panel = new JPanel(new BorderLayout());
      txt = new JTextArea("aas a aflas a sfkas they eare ajfsha fankasn\nljgh kjhgtkjr \n lehtkjhwe lewhjtl we");
   
      panel.add(txt, BorderLayout.CENTER);
      
      popup = new TintedPopup();

      txt.addMouseListener(this);
      
      frame.getContentPane().add(panel);
      frame.setSize(200,300);
      frame.pack();
      frame.show();
   }
   
  
   public static void main(String [] args) {
   	new Main();
   }
   
   
    private void maybeShowPopup(MouseEvent e) {
    	System.out.println("maybeShowPopup");
    	   if (e.isPopupTrigger()) {
    		   System.out.println("e.isPopupTrigger()");
    	       // The popup is placed at the event's coordinates, relative to the component that
    	       // received the event.
    	       popup.show(e.getComponent(),
    	                  e.getX(), e.getY());
    	   }
    	}

	public void mouseClicked(MouseEvent e) {
		
	}


	public void mousePressed(MouseEvent e) {
		this.maybeShowPopup(e);
		
	}


	public void mouseReleased(MouseEvent e) {
		this.maybeShowPopup(e);
		
	}


	public void mouseEntered(MouseEvent e) {
		
	}


	public void mouseExited(MouseEvent e) {
		
	}
  
}
