/*
 * Holds one split script line: the command name, the class name with its repository entry, and up
 * to four parameters; tokens past the sixth are dropped.
 */
package acceptanceTests;

import java.util.Arrays;

public class Command {

	public static String packageName = "";

	public String[] parms = new String[5];
	public String commandName = "";
	public String className;

	public Repository repositoryObject = null;

	public Command(String[] commands) throws Exception {

		if (commands.length >= 1) {
			commandName = commands[0];
		}
		if (commands.length >= 2) {
			className = commands[1];
			// A name without a dot gets the prefix set by a Package line, so "Main" after "Package
			// app" becomes "app.Main".
			if (className.indexOf(".") == -1) {
				className = packageName + className;
			}
			repositoryObject = Repository.getInstance(className);
		}
		if (commands.length >= 3)
			parms[0] = commands[2];
		if (commands.length >= 4)
			parms[1] = commands[3];
		if (commands.length >= 5)
			parms[2] = commands[4];
		if (commands.length >= 6)
			parms[3] = commands[5];

	}

	public String toString() {
		return commandName + " " + className + " " + Arrays.toString(parms);
	}

}
