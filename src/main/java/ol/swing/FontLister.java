package ol.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Lists all the fonts available on this system by drawing Strings in all installed fonts
 */
public class FontLister extends JComponent{
	
  private Dimension dim;
  private Font[] fontObjs;

  public FontLister(){
		super();

		//Get the fonts
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    // These are family names, while paintComponent draws each font's face name, which can differ.
    String[] fontNames = ge.getAvailableFontFamilyNames();

    fontObjs = new Font[fontNames.length];

    //Init the size of this JComponent
    dim = new Dimension(300, 10 + fontNames.length * 25);

    //Create the font objects
    int font_size = 20;
    for(int i = 0; i < fontNames.length; i ++){
			fontObjs[i] = new Font(fontNames[i], Font.PLAIN, font_size);
    }

    //Set the size
    setPreferredSize(dim);
  }

  public void paintComponent(Graphics g){
    super.paintComponent(g);

    // The spacing of 25 must match the 25 per font used for the preferred height, or the last
    // names fall outside the scrollable area.
    int line_spacing = 25, x = 20, y = 25;
    for(int i =0; i < fontObjs.length; i ++){
      Font eachFont = fontObjs[i];
      g.setFont(eachFont);
      g.drawString(eachFont.getFontName(), x, y);
      y += line_spacing;
    }
  }

  public static void main(String[] argv){
    JFrame f = new JFrame("Font Test");
    FontLister p = new FontLister();
    JScrollPane sp = new JScrollPane(p);
    Container pane = f.getContentPane();
    pane.setLayout(new BorderLayout());
    pane.add(sp, BorderLayout.CENTER);
    f.pack();
    f.setSize(300, 300);
    f.show();
  }
}
