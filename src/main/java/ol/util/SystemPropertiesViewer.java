/*
 * Builds a window whose tree mirrors the dotted names of the JVM system properties, and shows a
 * property's value in a popup on the platform's popup gesture. The constructor runs
 * initComponents, which sets up the tree model, a read-only text area inside a JPopupMenu, and the
 * frame. It then calls refreshTree to fill the shared model. Mouse press and release both go to
 * maybeShowPopup, which selects the node under the pointer and turns its tree path back into a
 * property name to look up.
 */
package ol.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Shows the system properties as a tree; a popup shows a property's value.
 */
public class SystemPropertiesViewer implements MouseListener {
	private JFrame frame;
	private JTree jtree;
	private JTextArea display;
	private JPopupMenu popup;
	private DefaultTreeModel treeModel;
	private DefaultMutableTreeNode rootNode;

	/**
	 * Icons are loaded once, through the system class loader, when the class initialises. The
	 * renderer draws folderIcon on every node.
	 */
	private static ImageIcon defaultIcon = new ImageIcon(ClassLoader.getSystemResource("ol/util/system/images/default.gif"));
	private static ImageIcon folderIcon = new ImageIcon(ClassLoader.getSystemResource("ol/util/system/images/folder.gif"));
	private static ImageIcon appIcon = new ImageIcon(ClassLoader.getSystemResource("ol/util/system/images/computer.gif"));

	/**
	 * Colours shared by the tree and its renderer: greyBlue for row backgrounds and lightGreyBlue
	 * for the selected row.
	 */
	private static Color darkGrey = new Color(107, 107, 107);
	private static Color greyBlue = new Color(113, 111, 138);
	private static Color lightGreyBlue = new Color(81, 109, 175);

	public static void main(String[] args) {
		new SystemPropertiesViewer();
	}

	public SystemPropertiesViewer() {
		initComponents();
	}

	private void initComponents() {
		frame = new JFrame("System Properties");
		// Closing disposes the frame, so the program ends with its last window.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		rootNode = new DefaultMutableTreeNode("Root");
		treeModel = new DefaultTreeModel(rootNode);
		jtree = new JTree(treeModel);
		jtree.setCellRenderer(new SystemPropertiesCellRenderer());
		jtree.setBorder(BorderFactory.createLoweredBevelBorder());
		jtree.setBackground(greyBlue);
		jtree.setForeground(Color.RED);
		// Single selection, because maybeShowPopup replaces the selection with the one path under
		// the pointer.
		jtree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jtree.addMouseListener(this);


		JScrollPane treeSp = new JScrollPane(jtree);

		display = new JTextArea();
		display.setBorder(BorderFactory.createEmptyBorder());
		display.setBackground(new Color(255, 216, 0));
		display.setEditable(false);
		display.setForeground(Color.black);
		display.setLineWrap(true);
		display.setPreferredSize(new Dimension(200, 50));

		popup = new JPopupMenu();
		popup.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
		popup.add(display);

		Container content = frame.getContentPane();
		content.setLayout(new BorderLayout());

		content.add(treeSp, BorderLayout.CENTER);
		treeSp.setPreferredSize(new Dimension(300, 300));

		// The frame is shown before the tree is filled. The pack() after refreshTree then sizes
		// the frame to the 300 by 300 scroll pane.
		frame.show();
		frame.setIconImage(appIcon.getImage());

		refreshTree();
		frame.pack();
	}

	/**
	 * Adds the system properties to the tree, one node per dot-separated
	 * part of each property name.
	 */
	public void refreshTree() {
		Properties p = System.getProperties();
		Enumeration e = p.propertyNames();
		String propName;
		StringTokenizer st;
		String s;

		DefaultMutableTreeNode current = null;
		DefaultMutableTreeNode child = null;
		boolean foundNode = false;

		while (e.hasMoreElements()) {
			propName = (String) e.nextElement();
			// Example: "java.vm.name" gives the tokens java, vm and name. Each token is looked up
			// among the current node's children and either descended into or appended as a new
			// child. A later "java.vm.version" therefore reuses the java and vm nodes.
			st = new StringTokenizer(propName, ".");
			current = rootNode;
			while (st.hasMoreElements()) {
				s = (String) st.nextElement();
				foundNode = false;
				Enumeration children = current.children();
				// Linear search by user object, in which the first child whose label equals the
				// token wins.
				while ((foundNode == false) && (children.hasMoreElements() == true)) {
					child = (DefaultMutableTreeNode) children.nextElement();
					if (s.equals(child.getUserObject()) == true) {
						foundNode = true;
						current = child;
					}
				}
				if (foundNode == false) {
					DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(s);
					// Inserting through the model, not directly on the node, fires the event that
					// makes the JTree display the new child.
					treeModel.insertNodeInto(newNode, current, current.getChildCount());
					current = newNode;
				}
			}
		}
	}

	private void maybeShowPopup(MouseEvent e) {
		// A null path, from a click outside any row, clears the selection, and nothing is shown.
		TreePath tpath = jtree.getPathForLocation(e.getX(), e.getY());
		jtree.getSelectionModel().setSelectionPath(tpath);

		if (tpath != null) {
			String path = tpath.toString();
			if (e.isPopupTrigger()) {
				// "[Root, a, b]" becomes the property name "a.b"
				path = path.replaceAll("[\\[\\] ]", "");
				path = path.replaceAll(",", ".");
				// Dropping everything up to the first dot removes the "Root" prefix. For the root
				// node itself indexOf returns -1, so "Root" is left unchanged.
				path = path.substring((path.indexOf(".") + 1));
				// A name with no property or an empty value gets the default "", and no popup is
				// shown.
				String value = System.getProperty(path, "");
				if (value.equals("") == false) {
					display.setText(System.getProperty(path));
					popup.pack();
					popup.show(jtree, e.getX(), e.getY());
				}
			}
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Press and release both call maybeShowPopup, because isPopupTrigger is true on press on some
	 * platforms and on release on others.
	 */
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

	/**
	 * Renders every node with the folder icon and the viewer's colours.
	 */
	private static class SystemPropertiesCellRenderer extends DefaultTreeCellRenderer {
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
													  boolean expanded, boolean leaf, int row, boolean hasFocus) {
			// The superclass sets the text first. The colours and icon set afterwards override its
			// choices for every node, leaf or not.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			super.setBackgroundSelectionColor(lightGreyBlue);
			super.setBackgroundNonSelectionColor(greyBlue);
			super.setForeground(Color.WHITE);
			this.setIcon(folderIcon);
			this.setDisabledIcon(folderIcon);
			return this;
		}
	}
}
