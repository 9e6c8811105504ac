package ol.util;

/**
 * Thread that prints the JVM memory figures every ten seconds.
 */
public class MemoryMonitor extends Thread {
	/**
	 * Thread that prints free, total and maximum heap and the processor count every ten seconds
	 * until the JVM exits.
	 */
	Runtime runtime = Runtime.getRuntime();

	/**
	 * Constructor for the MemoryMonitor object; starts the thread.
	 */
	public MemoryMonitor() {
		// Built on the main thread, it is not a daemon, so the JVM keeps running while it loops.
		start();
	}

	private void printMemInfo() {
		long freeMem = runtime.freeMemory();
		long totalMem = runtime.totalMemory();
		int cpus = runtime.availableProcessors();
		long maxMem = runtime.maxMemory();
		System.out.println(new StringBuffer().append("Free: ").append(freeMem).append(", Total: ").append(totalMem).append(", Max: ").append(maxMem).append(",CPU's: ").append(cpus).toString());
	}

	public void run() {
		while (true) {
			printMemInfo();
			try {
				Thread.sleep(10000);
			} catch (InterruptedException ie) {
				System.out.println("MemoryMonitor: Interrupted Exception");
			}
		}
	}

	/**
	 * The main program for the MemoryMonitor class
	 *
	 * @param args The command line arguments
	 */
	public static void main(String[] args) {
		new MemoryMonitor();
	}
}
