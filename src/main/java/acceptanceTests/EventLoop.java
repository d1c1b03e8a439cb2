package acceptanceTests;

/**
 * Global on/off flag that the test runner sets so GUI code can tell whether to keep dispatching
 * events.
 */
public class EventLoop {

	/**
	 * TestRunner clears this before any script runs.
	 */
	private static boolean enabled = true;

	private EventLoop() {
		// utility class, hide constructor
		super();
	}

	/**
	 * When called, will return true when test runner think the GUI is still
	 * running, and we can dispatch another event.
	 * 
	 * @return boolean indicating that the test runner think GUI is still active.
	 */
	public static boolean run() {
		return enabled;
	}

	/**
	 * @return the enabled
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Enables or disables the event loop.
	 * 
	 * @param enabled
	 *            the enabled to set
	 */
	static void setEnabled(boolean enabled) {
		EventLoop.enabled = enabled;
	}

}
