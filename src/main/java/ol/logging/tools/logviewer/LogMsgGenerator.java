/*
 * Attaches a LogTreeHandler to the global logger, then starts a thread that logs three sample
 * records, at INFO, SEVERE and FINEST, every five seconds.
 */
package ol.logging.tools.logviewer;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogMsgGenerator extends Thread{
	
	Logger logger = Logger.global;
	
	public LogMsgGenerator(){
		logger.addHandler(new LogTreeHandler());
		start();
	}
	
	public void run(){
		while(true){
			try{Thread.sleep(5000);}
		catch(InterruptedException e){}
		Object objs[] = new Object[]{"a", "b", "c"};
			
			logger.log(Level.INFO, "Some Info Message ");
			logger.log(Level.SEVERE, "Oh oh!", new Exception("An Exception"));
			logger.log(Level.FINEST, "Fine msg", objs);
		}
	}
	
}
