/*
 * Shows a small frame of four radio buttons, each naming a look and feel, and applies the chosen
 * one to a target component tree. The constructor builds and shows the frame before choosing the
 * target, so a null component makes the changer's own frame the target. Each click sets the
 * UIManager look and feel, then refreshes the target and the changer's frame and repacks them.
 */
package ol.swing;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class LookAndFeelChanger implements ActionListener{

	private Component rootComponent;

	private JFrame frame;

	public LookAndFeelChanger(Component c){
		if(c != null){
			rootComponent = c;
		}
		initComponents();
		//Without a component, the changer's own frame is updated
		if(rootComponent == null){
			rootComponent = frame;
		}
	}

	private void initComponents(){
		frame = new JFrame("Look and Feel");

		//Arrange the frame
		frame.setResizable(false);
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(4,1));
		panel.setBorder(BorderFactory.createEtchedBorder());

		ButtonGroup bg = new ButtonGroup();
		JRadioButton windows = new JRadioButton("Windows");
		windows.setActionCommand("Windows");
		windows.addActionListener(this);
		panel.add(windows);
		JRadioButton motif = new JRadioButton("Motif");
		motif.setActionCommand("Motif");
		motif.addActionListener(this);
		panel.add(motif);
		JRadioButton metal = new JRadioButton("Metal");
		metal.setActionCommand("Metal");
		metal.addActionListener(this);
		panel.add(metal);
		JRadioButton mac = new JRadioButton("Mac");
		mac.setActionCommand("Mac");
		mac.addActionListener(this);
		panel.add(mac);


		bg.add(windows);
		bg.add(metal);
		bg.add(motif);
		bg.add(mac);

		frame.getContentPane().add(panel);
		frame.setLocation(10, 10);
		frame.pack();
		frame.show();
	}

	/**
	 * Unknown commands leave the look and feel as it is; if the named class cannot be loaded or is
	 * unsupported here, the exception is caught, a line is printed, and the trees are still
	 * refreshed with the current look and feel.
	 */
	public void actionPerformed(ActionEvent a){
		String actionCmd = a.getActionCommand();
		try{
		if(actionCmd.equals("Windows")){
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		else if(actionCmd.equals("Metal")){
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		}
		else if(actionCmd.equals("Motif")){
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
		}
		else if(actionCmd.equals("Mac")){
			UIManager.setLookAndFeel("javax.swing.plaf.mac.MacLookAndFeel");
		}
		}
		catch(Exception e){
			System.out.println("LookAndFeelChanger.actionPerformed() -> Could not change L&F");
		}

		SwingUtilities.updateComponentTreeUI(rootComponent);
		SwingUtilities.updateComponentTreeUI(frame);
		// Only a window target is repacked to the new preferred sizes; a plain component keeps its
		// current bounds.
		if(rootComponent instanceof Window){
			((Window)rootComponent).pack();
		}
		frame.pack();
		frame.show();
	}
}
