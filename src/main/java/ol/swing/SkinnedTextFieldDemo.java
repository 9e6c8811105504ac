/*
 * Builds a demo panel with a text field, a SkinnedTextField that copies the field's text on each
 * key release, and a second SkinnedTextField that a background thread rewrites with the current
 * time in milliseconds about every 113 ms. The Close button, through actionPerformed, exits the
 * JVM, as does closing the frame that main builds. The constructor lays out the components before
 * starting the thread, because the thread reads counterST and would throw a NullPointerException
 * if it were still null.
 */
package ol.swing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * A <code>JPanel</code> demonstrating <code>SkinnedTextField</code>: one
 * mirrors a text field as the user types, another shows a running counter.
 *
 */
public class SkinnedTextFieldDemo extends JPanel implements ActionListener,
KeyListener
{
	private static JFrame frame;
	private JPanel buttonsPanel;
	private JButton closeBttn;
	private JPanel topPanel;
	private JSeparator seperator;
	private JPanel mainPanel;
	private JTextField entryTxtFld;
	private SkinnedTextField counterST;
	private SkinnedTextField skinTxt;
	private JLabel titleLbl;

	public static void main(String[] args)
	{
		frame = new JFrame("SkinnedTextFieldDemo");
		frame.getContentPane().add(new SkinnedTextFieldDemo());
		frame.addWindowListener(new WindowAdapter()
								{
									public void windowClosing(WindowEvent e)
									{
										System.exit(0);       
									}
								}
		);
		frame.pack();
		ol.swing.SwingUtils.centerOnScreen(frame);
		frame.show();
	}

	
	/**
	 * Keeps writing the current time into the counter field.
	 */
	private static class CounterThread extends Thread{
		
		/**
		 * The demo whose counterST this thread writes; it is held for the thread's whole life.
		 */
		private final SkinnedTextFieldDemo demo;
		
		/**
		 * Starts itself, so creating the object is enough to begin counting; run never returns, so
		 * the thread only stops when the JVM exits.
		 */
		public CounterThread(SkinnedTextFieldDemo demo){
			this.demo = demo;
			start();
		}
		
		public void run(){
			while(true){
				try{
					// An interrupt only cuts the sleep short; the loop carries on.
					Thread.sleep(113);
				}
			catch(InterruptedException ie){
			}
			// Turns the millisecond clock into its decimal string and hands it to the field, which
			// repaints or recomputes its size to fit the new digits.
			demo.counterST.setText(System.currentTimeMillis() + "");
		}
	}
	
}

public SkinnedTextFieldDemo(){
	initComponents();
	new CounterThread(this);
}


public void keyTyped(KeyEvent e){
}


public void keyPressed(KeyEvent e){
}


/**
 * Key release is used rather than key typed so the field's text already holds the new character
 * when it is copied.
 */
public void keyReleased(KeyEvent e){
	skinTxt.setText(entryTxtFld.getText());
}


/**
 * Only the Close button registers this listener, so any action here ends the program.
 */
public void actionPerformed(ActionEvent e){
	System.exit(0);
}

/**
 * The components for this application are all in this method.
 */
private void initComponents(){

	buttonsPanel = new JPanel();
	closeBttn = new JButton();
	topPanel = new JPanel();
	seperator = new JSeparator();
	mainPanel = new JPanel();
	// The entry field and skinTxt start with the same text so they match before the first key is
	// pressed.
	entryTxtFld = new JTextField("123456789");
	skinTxt = new SkinnedTextField("123456789");
	counterST = new SkinnedTextField("0");
	titleLbl = new JLabel();

	setLayout(new BorderLayout());

	buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

	closeBttn.setText("Close");
	closeBttn.addActionListener(this);

	buttonsPanel.add(closeBttn);

	// The buttons sit at the bottom, and the separator below the main panel divides the form from
	// the Close button.
	add(buttonsPanel, BorderLayout.SOUTH);

	topPanel.setLayout(new BorderLayout());

	topPanel.add(seperator, BorderLayout.SOUTH);

	mainPanel.setLayout(new GridBagLayout());

	entryTxtFld.addKeyListener(this);

	GridBagConstraints gridBagConstraints1;

	gridBagConstraints1 = new GridBagConstraints();
	// Rows 1 to 3 stack the entry field, the copy and the counter, each stretched across the
	// column with 5-pixel insets.
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 1;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
	gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;
	gridBagConstraints1.weightx = 1.0;
	mainPanel.add(entryTxtFld, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 2;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
	gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;
	gridBagConstraints1.weightx = 1.0;
	mainPanel.add(skinTxt, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 3;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
	gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;
	gridBagConstraints1.weightx = 1.0;
	mainPanel.add(counterST, gridBagConstraints1);	

	titleLbl.setFont(new Font("Dialog", Font.PLAIN, 18));
	titleLbl.setText("SkinnedTextField");
	// The title sets no gridx or gridy, so its cell is left to GridBagLayout's relative placement;
	// its weighty of 1.0 is the only vertical weight, so it takes the spare height and sits at the
	// top left.
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	mainPanel.add(titleLbl, gridBagConstraints1);

	topPanel.add(mainPanel, BorderLayout.CENTER);

	add(topPanel, BorderLayout.CENTER);

}

private void closeBttnActionPerformed(ActionEvent evt){

}




}
