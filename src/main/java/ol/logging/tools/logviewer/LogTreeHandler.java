package ol.logging.tools.logviewer;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Display log records in a tree.  Records are arranged in a tree heirachy
 * based on their PACKAGE.
 */
public class LogTreeHandler extends Handler{

	/**
	 * Tree will be displayed in a frame
	 */
	private JFrame frame;
	
	/**
	 * Model of the tree, will use DefaultMutableTreeNode to get the job done
	 * easely.
	 */
	private DefaultTreeModel treeModel;
	
	/**
	 * The root node of the tree, All log records will be fit into the tree
	 * under this node.
	 */
	private DefaultMutableTreeNode rootNode;
	
	public LogTreeHandler(){
		initComponents();				
	}
	
	/**
	 * The frame is built and shown as soon as the handler is constructed.
	 */
	private void initComponents(){
		frame = new JFrame("Classes");
		rootNode = new DefaultMutableTreeNode("Root Node");
		treeModel = new DefaultTreeModel(rootNode);
		JTree jtree = new JTree(treeModel);
		//Arrange the window
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(jtree, BorderLayout.CENTER);
		frame.pack();
		frame.show();
	}
	
	
		
	/**
	 * Nothing is buffered and nothing is released, so the window stays open after close.
	 */
	public void flush(){}
	
	public void close() throws SecurityException{}
	
	
	
	/**
	 * Each record adds or reuses one path per source class name split on dots, so "ol.code.Test"
	 * becomes Root Node > ol > code > Test. Only that path is kept, not the record. The tree is
	 * a Swing model, so a record logged on another thread is handed to the event thread.
	 */
	public void publish(final LogRecord record){

		// Read on the logging thread, whose stack names the caller when the record does not.
		String fullClassName = record.getSourceClassName();
		if(!SwingUtilities.isEventDispatchThread()){
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					publish(record);
				}
			});
			return;
		}
		System.out.println(":" + fullClassName);
		StringTokenizer st = new StringTokenizer(fullClassName, ".");
		DefaultMutableTreeNode current = rootNode;
		
		//"ol.code.Test"
		while(st.hasMoreElements()){
			//Traverse the tree to find the current node
			
			String s = (String)st.nextElement();
			System.out.println(": " + s);
			boolean foundNode = false;
			Enumeration children = current.children();
			// This is a linear search of direct children, and the first child whose user object
			// equals the token wins.
			while(foundNode == false && children.hasMoreElements()){
				DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
				if(s.equals(child.getUserObject())){
					foundNode = true;
					current = child;
				}
			}
			//No node found
			if(foundNode == false){
					DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(s);
					// insertNodeInto makes the model notify the JTree. Adding to current directly
					// would leave the displayed tree unchanged.
					treeModel.insertNodeInto(newNode, current, current.getChildCount());
					current = newNode;
			}
		}
	}
}
