/*
 * Paints a JProgressBar as a column of fixed-height bars, filled from the bottom up in proportion
 * to the percent complete, with unfilled bars drawn as outlines. A main method shows one in a test
 * frame.
 */
package ol.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * A gray progress bar drawn as a vertical stack of bars.
 */
public class MeterBar extends JProgressBar{
	
	private int barHeight = 10;
	private int gapHeight = 2;
	private static Image barImg =
			Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("ol/swing/images/meter/bar.gif"));
	
	public MeterBar(){
		super();
		Color bgColour = new Color(102,102,102);
		Color fgColour = new Color(255,219,50);
		setForeground(fgColour);
		setBackground(bgColour);
		setBorder(BorderFactory.createLineBorder(getBackground(), 3));
	}
	
	public void paintComponent(Graphics g){
		System.out.println("paintComponent()");
		Insets insets = getInsets();
		int currentWidth = getWidth() - insets.left - insets.right;
		int currentHeight = getHeight() - insets.top - insets.bottom;
		g.setColor(getBackground());
		g.fillRect(insets.left, insets.top, currentWidth, currentHeight);
		
		// Each bar takes its height plus one gap, and adding one gap to the height lets the top
		// bar go without a trailing gap: a 100-pixel interior gives (2+100)/(2+10) = 8 bars.
		int numBars = (gapHeight + currentHeight) / (gapHeight + barHeight);
		// Bars below this index are filled, so at 50% of 8 bars the lowest 4 are filled and the
		// rest outlined.
		final int higestValbar =
				(int)(getPercentComplete() * numBars);
		g.setColor(getForeground());
		int x = insets.left;
		// The gap terms cancel, so the lowest bar's bottom edge is currentHeight + 3; each pass
		// then moves y up by one bar and one gap.
		int y = currentHeight + gapHeight - (gapHeight - 3);
		for(int i = 0; i < numBars; i ++){
			if(i >= higestValbar){
				g.drawRect(x, y - barHeight,
						currentWidth - 1, barHeight - 1);
			}
			else{
				g.fillRect(x, y - barHeight, currentWidth - 1,
						barHeight - 1);
			}
			y -= barHeight + gapHeight;
		}
	}
	
	public static void main(String[] argv){
		JFrame frame = new JFrame("MeterBar Test");
		frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit(0);		
			}   
		});
		frame.getContentPane().add(new MeterBar());
		frame.pack();
		frame.setSize(300, 400);
		frame.show();
	}
	
}
