package acceptanceTests;

import org.eclipse.swt.widgets.Display;

/**
 * Holds the SWT default Display lazily until dispose clears it.
 */
public class DisplayFactory {

	private static Display display = null;

	/**
	 * Get a singleton instance of the Display
	 * 
	 * @return display 
	 */
	public static Display get() {
		if (display == null) {
			display = Display.getDefault();
		}
		return display;
	}

	public static void dispose() {
		// Drops the cached reference only; the Display itself is not disposed.
		display = null;
	}
}
