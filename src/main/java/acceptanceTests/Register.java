/*
 * Registers an application window with the repository so that scripts can reach its members; any
 * failure is printed instead of being thrown.
 */
package acceptanceTests;

public class Register {

	public static void newWindow(Object objectName, String className) {

		try {
			Repository.register(objectName, className);

		} catch (Exception e) {
			System.out.println("Error attempting to register a new window.");
			System.out.println(e.getMessage());
		}

	}

	public static void newWindow(Object objectName) {

		try {
			Repository.register(objectName);

		} catch (Exception e) {
			System.out.println("Error attempting to register a new window.");
		}

	}

}
