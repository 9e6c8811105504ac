/*
 * Logs records with chosen source class names through a LogTreeHandler and reads back the tree
 * shown in the window titled "Classes". Each source class must become one path of package-name
 * nodes under "Root Node", and classes that share a package prefix share its nodes. Each test
 * instance makes its own handler, finds that window, and disposes it afterwards.
 */
package ol.logging.tools.logviewer;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ol.Gui;

import org.junit.After;
import org.junit.Test;

public class LogTreeHandlerTest {

	private final Logger logger = Logger.getAnonymousLogger();
	private final LogTreeHandler handler = new LogTreeHandler();
	/**
	 * Runs after the handler field is created, so it finds the newest "Classes" window, the one
	 * that handler shows; the order of these fields matters.
	 */
	private final Frame frame = Gui.frame("Classes");

	@After
	public void close() {
		frame.dispose();
	}

	/**
	 * Every root to leaf path of the tree that the "Classes" window shows, read on the event
	 * thread once the records handed to it are in.
	 */
	private String paths() throws Exception {
		return Gui.onEventThread(this::treePaths);
	}

	private String treePaths() {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) Gui.find(frame, JTree.class).getModel().getRoot();
		StringBuilder paths = new StringBuilder();
		// Depth-first enumeration visits each child before its parent, with siblings in their
		// order, so leaf paths come out in the order their classes were first added.
		for (Object leaf : Collections.list(root.depthFirstEnumeration())) {
			if (((DefaultMutableTreeNode) leaf).isLeaf()) {
				// Each path prints as "[Root Node, ol, ...]", with the user objects from root to
				// leaf, and the paths are joined with no separator.
				paths.append(java.util.Arrays.toString(((DefaultMutableTreeNode) leaf).getUserObjectPath()));
			}
		}
		return paths.toString();
	}

	@Test
	public void eachSourceClassIsOnePathUnderTheRoot() throws Exception {
		logger.addHandler(handler);
		logger.logp(Level.INFO, LogMsgGenerator.class.getName(), "run", "Some Info Message ");
		// Two records from the same class still give a single path.
		logger.logp(Level.SEVERE, LogMsgGenerator.class.getName(), "run", "Oh oh!");
		assertEquals("[Root Node, ol, logging, tools, logviewer, LogMsgGenerator]", paths());
	}

	@Test
	public void aSecondClassReusesTheNodesOfItsPackages() throws Exception {
		logger.addHandler(handler);
		logger.logp(Level.INFO, "ol.logging.tools.logviewer.Main", "main", "first");
		// The second class adds only its last name under the existing ol and logging nodes, so the
		// two paths branch below logging.
		logger.logp(Level.INFO, "ol.logging.MessageOnlyLogFormatter", "format", "second");
		assertEquals("[Root Node, ol, logging, tools, logviewer, Main]"
				+ "[Root Node, ol, logging, MessageOnlyLogFormatter]", paths());
	}
}
