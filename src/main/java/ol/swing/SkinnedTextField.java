package ol.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * This control displays text in an image format.
 */
public class SkinnedTextField extends JComponent implements MouseListener{
	
	/**
	 * The active text skin for all SkinnedTextFields.
	 */
	private static TextSkin currentSkin = TextSkin.defaultSkin;
	
	/**
	 * The popup displayed when the popup trigger mouse event occurs on
	 * this SkinnedTextField.
	 */
	private JPopupMenu popup;
	
	/**
	 * The JLabel displayed when skinning is disabled.
	 */
	private JLabel jlabel;
	/**
	 * Indicates whether or not the text field should be skinned.
	 */
	private boolean skinMode;
	
	/**
	 * The text displayed at the moment.
	 */
	private String text = "";
	
	/**
	 * The position to draw next image.
	 */
	private int position;
	
	/**
	 * Used to work out what size to set the SkinnedTextField and where
	 * to paint an image.
	 */
	private int minimumHeight;
	
	/**
	 * The preferred and minimum size of this component, updated whenever
	 * it is painted.
	 */
	private Dimension fixedSize;
	
	
	/**
	 * A single space keeps the field measurable with at least one glyph.
	 */
	public SkinnedTextField(){
		this(" ");
	}
	public SkinnedTextField(String defaultTxt){
		// Null or empty text becomes one space, as in setText.
		if(defaultTxt == null || defaultTxt.length() == 0){
			defaultTxt =  " ";
		}
		// Only this initial label text is quoted; setText later replaces it without quotes.
		jlabel = new JLabel("\"" + defaultTxt + "\"");
		jlabel.setFont(new Font("Dialog", Font.PLAIN, 16));
		jlabel.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
		// Both calls below receive this before skinMode, fixedSize and text are set.
		popup =
				SkinnedTextFieldManager.defaultSkinLibrary.createTextFieldPopup(this);
		SkinnedTextFieldManager.defaultSkinLibrary.registerSkinnedTextField(this);
		addMouseListener(this);
		// skinMode and fixedSize must be set before setText, which can call paintComponent and
		// write into fixedSize.
		skinMode = true;
		fixedSize = new Dimension(1,1);
		setText(defaultTxt);
		setPreferredSize(fixedSize);
		setMinimumSize(fixedSize);
		// A new component is normally visible, so setText only schedules a repaint. The size is
		// therefore measured here directly, with no Graphics.
		paintComponent(null);
	}
	
	/**
	 * Gets the JLabel used when skinning is disabled.
	 *
	 * @return The JLabel used when skinning is disabled.
	 */
	public JLabel getJLabel(){
		return jlabel;
	}
	
	/**
	 * Enables or disables the skinning, when false the default jlabel is
	 * displayed.
	 *
	 * @param mode The mode to set.
	 */
	public void setSkinMode(boolean mode){
		// Setting the same text again repaints and re-measures in the new mode.
		this.skinMode = mode;
		//Force update
		setText(text);
	}
	
	/**
	 * @return true while the text is shown in the skin's images, false while the jlabel is shown.
	 */
	public boolean isSkinMode(){
		return skinMode;
	}
	
	/**
	 * Changes the text that is displayed in the skinned font.
	 *
	 * @param newText The text to display
	 */
	public synchronized void setText(String newText){
		text = newText;
		// text is never null or empty after this, so paintComponent always has at least one
		// character to measure.
		if(text == null || text.length() == 0){
			text = " ";
		}
		jlabel.setText(text);
		//Causes the paint method to be called
		if(isVisible()){
			repaint();
		}
		else{
			// A hidden field gets no repaint, so its size is recomputed here without drawing.
			paintComponent(null);
		}
	}
	
	/**
	 * Gets the text displayed at the moment.
	 *
	 * @return The text.
	 */
	public String getText(){
		return text;
	}
	
	/**
	 * Draws the image on the graphics and updates inner variables.
	 *
	 * @param icon The image to paint
	 * @param g The graphics to paint to, if null will just update the
	 *		inner variables
	 */
	private void paintImage(Icon icon, Graphics g){
		// With a null Graphics, position and height still advance, so measuring and painting share
		// one path.
		if(g != null){
			icon.paintIcon(this, g, position, 0);
		}
		// Icons are laid side by side, top aligned. Icons 10, 12 and 10 wide and 20, 24 and 20
		// high give a 32 by 24 field.
		position += icon.getIconWidth();
		minimumHeight = Math.max(icon.getIconHeight(), minimumHeight);
	}
	
	/**
	 * Causes the this control to be displayed on the screen.  Do not call this
	 * method directly.
	 *
	 * @param g The Graphics to draw this control to, if null then just changes
	 *		the size properties.
	 */
	public void paintComponent(java.awt.Graphics g){
		if(skinMode){
			int numDigits = text.length();
			// Reset on every pass, or widths would add up across repaints.
			position = 0;
			minimumHeight = 0;
			for(int i=0; i<numDigits; i++){
				final char character = text.charAt(i);
				// Every character shown must map to an icon, because a null here fails inside
				// paintImage.
				final ImageIcon imageOfChar = currentSkin.getImageIcon(character);
				paintImage(imageOfChar, g);
			}
			fixedSize.height = minimumHeight;
			fixedSize.width = position;
		}
		else{
			if(g != null){
				// The label lives in the popup, which sizes it only once shown, so it is sized here.
				jlabel.setSize(jlabel.getPreferredSize());
				jlabel.paint(g);
			}
			fixedSize.height = jlabel.getPreferredSize().height;
			fixedSize.width = jlabel.getPreferredSize().width;
		}
		// This lets the layout pick up the new fixedSize, for example when the text gains a digit.
		revalidate();
	}
	
	/**
	 * Changes the skin for all SkinnedTextField objects.
	 *
	 * @param newSkin The new skin
	 */
	public void setSkin(TextSkin newSkin){
		// Null is rejected before the skin shared by all fields is changed.
		if(newSkin == null){
			throw new NullPointerException("newSkin is null");
		}
		// currentSkin is static, so every field uses the new skin from its next paint.
		currentSkin = newSkin;
		if(isVisible()){
			repaint();
		}
		else{
			paintComponent(null);
		}     
	}
	
	
	public static void main(String[] argv){
		final JFrame frame = new JFrame();
		final SkinnedTextField skinnedText = new SkinnedTextField("123");
		final JTextField textField = new JTextField("123");
		JPanel buttons = new JPanel();
		JButton b1 = new JButton("pack()");
		b1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				frame.pack();
			}
		});
		JButton b2 = new JButton("setText()");
		b2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				try{
					final int i = Integer.parseInt(textField.getText());
					// Addition happens before concatenation, so "123" becomes "124".
					skinnedText.setText(i+1+"");
					textField.setText(i+1+"");
				}
				catch(NumberFormatException e2 ){
					// Non-numeric text is shown as typed.
					skinnedText.setText(textField.getText());
				}
			}
		});
		buttons.add(b1);
		buttons.add(b2);
		JPanel panel = new JPanel(new GridLayout(2,1));
		panel.add(skinnedText);
		panel.add(new SkinnedTextField("123456789"));
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(buttons, BorderLayout.NORTH);
		mainPanel.add(panel, BorderLayout.SOUTH);
		mainPanel.add(textField, BorderLayout.CENTER);
		mainPanel.add(new JSpinner(), BorderLayout.EAST);
		mainPanel.add(new JScrollBar(), BorderLayout.WEST);
		frame.getContentPane().add(mainPanel);
		frame.pack();
		frame.show();
	}
	
	public void mouseClicked(java.awt.event.MouseEvent e){}
	
	public void mouseEntered(java.awt.event.MouseEvent e){}
	
	public void mouseExited(java.awt.event.MouseEvent e){}
	
	/**
	 * The popup trigger is checked on both press and release because platforms differ on which
	 * event carries it.
	 */
	public void mousePressed(java.awt.event.MouseEvent e){
		if(e.isPopupTrigger()){
			popup.show(this, e.getX(), e.getY());
		}
	}
	
	public void mouseReleased(java.awt.event.MouseEvent e){
		if(e.isPopupTrigger()){
			popup.show(this, e.getX(), e.getY());
		}
	}
	
	
}
