/*
 * Starts the log viewer demo by creating the sample message generator.
 */
package ol.logging.tools.logviewer;

public class Main{
	
	public static void main(String[] args){
		new LogMsgGenerator();
	}
}
