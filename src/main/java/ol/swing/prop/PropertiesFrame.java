/*
 * Abstract frame that shows PropertiesTab panels in a scrolling tabbed pane, with a right-aligned
 * OK button. The constructor calls initComponents, so the tabbed pane exists before
 * addPropertiesPanel or removePropertiesPanel can be called. The frame listens to its own OK
 * button. On OK, actionPerformed goes through every tab, calls hideClicked on each PropertiesTab,
 * logs a warning for any other component, and then hides the frame.
 */
package ol.swing.prop;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public abstract class PropertiesFrame extends JFrame
		implements ActionListener {
	/**
	 * Action command given to the OK button and matched by reference in actionPerformed.
	 */
	private final static String CMD_OK_BUTTON = "Ok";
	private final Logger logger = Logger.getLogger(getClass().getName());
	private JPanel buttonsPanel;
	private JButton okayButton;
	private JTabbedPane tabbedPanel;

	/**
	 * @param title the frame title, "Properties" if null
	 */
	public PropertiesFrame(String title) {
		if (title == null) {
			setTitle("Properties");
		} else {
			setTitle(title);
		}

		initComponents();
	}

	/**
	 * Notifies every tab that OK was clicked and hides the frame.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		if (cmd == CMD_OK_BUTTON) {
			// Tabs are visited in index order, and each hideClicked finishes before hide() runs.
			int tabCount = tabbedPanel.getTabCount();
			for (int i = 0;i < tabCount;i++) {
				Component c = tabbedPanel.getComponentAt(i);
				if (c instanceof PropertiesTab) {
					PropertiesTab panel = (PropertiesTab) c;
					panel.hideClicked();
				} else {
					logger.log(Level.WARNING, "PropertiesFrame contains a tabbed window that is not a PropertiesPanel. Ignoring it");
				}
			}
			hide();
		}
	}

	public void addPropertiesPanel(PropertiesTab newPanel) {
		// The tab label and tooltip come from the tab itself, and no icon is set.
		tabbedPanel.addTab(newPanel.getTitle(), null, newPanel, newPanel.getTip());
	}

	public void removePropertiesPanel(PropertiesTab propTab) {
		tabbedPanel.remove(propTab);
	}

	private void initComponents() {
		GridBagConstraints gridBagConstraints;

		buttonsPanel = new JPanel();
		okayButton = new JButton();
		tabbedPanel = new JTabbedPane();

		okayButton.setText("OK");
		okayButton.setActionCommand(CMD_OK_BUTTON);
		okayButton.addActionListener(this);
		// A right-aligned FlowLayout with 4-pixel gaps keeps the OK button at the right edge.
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 4));
		buttonsPanel.add(okayButton);

		tabbedPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		tabbedPanel.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		getContentPane().setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(buttonsPanel, gridBagConstraints);

		// Weights of 1.0 give all extra space to the tabbed pane, while the buttons panel keeps
		// its preferred height.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		getContentPane().add(tabbedPanel, gridBagConstraints);

		// The size is fixed at 400 by 450, and setResizable(false) keeps the user from changing
		// it.
		setSize(new Dimension(400, 450));
		setResizable(false);
	}
}
