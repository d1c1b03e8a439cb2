/*
 * Runs one script line: it splits the line into tokens, handles a Package line by setting the
 * prefix for later class names, and otherwise builds a Command and dispatches it. Dispatching
 * looks up the third token in the class's repository entry. It then picks a processor class from
 * what it finds (a Method, a String, or a widget named by its toString), builds that processor
 * with the Command and the object, and reflectively calls a method named after the command. State
 * passes between command and dispatchCommand through static fields, so lines must be run one at a
 * time.
 */
package acceptanceTests;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.eclipse.swt.widgets.Widget;

import acceptanceTests.processors.WidgetProcessor;

public class Dispatch {

	public static Repository repositoryObject;
	public static Object widget1;

	public static String[] tokens;
	public static Command command;
	public static String commandName;
	public static String packageName; 

	public static String parm1, parm2, parm3;
	public static int errorCount;

	/**
	 * 
	 * @param line
	 *            this command processor takes each command script line and the
	 *            dispatch processor decides what to do
	 *            <ul>
	 *            <li>registers object</li>
	 *            <li>method is invoked</li>
	 *            <li>field value is retrieved</li>
	 * @throws Exception
	 */

	public static void command(String line) throws Exception {

		// Quotes are stripped here, so a quoted value arrives as a single token without its quote
		// marks.
		tokens = split(line);
		boolean commandFound = false;
		// Reset per line; both the dispatch catch and the repository lookups raise it, and the
		// final check uses it to avoid a second report for a line that already reported an error.
		errorCount = 0;
		packageName = "";
		if (tokens.length > 0) {
			commandName = tokens[0];
			if (commandName.equalsIgnoreCase("Package")) {
				if (tokens.length >= 2) {
					packageName = tokens[1];
				} else {
					packageName = "";
				}
				packageName += ".";
				// Only the static Command.packageName lasts beyond this line; the local copy is
				// cleared at the start of every call.
				Command.packageName = packageName;
				commandFound = true;
			} else {
				command = new Command(tokens);
				// Only the first letter is lowercased, so "Click" becomes "click", which
				// dispatchCommand turns into the method name clickCommand.
				commandName = command.commandName.substring(0, 1).toLowerCase()  
						+ commandName.substring(1);
				repositoryObject = command.repositoryObject;
				parm1 = command.parms[0];
				parm2 = command.parms[1];
				parm3 = command.parms[2];
				// Parameters the line did not supply stay null and are passed on as null.
				commandFound = dispatchCommand();
			}
		} 
			if (!commandFound && errorCount == 0) {
				invalidParm("Command could not be processed: " + command);
			}
	}
		

	public static boolean dispatchCommand() {

		boolean commandFound = false;
		String processed = "no information yet";

		try {

			// Each step sets processed before its risky call, so the catch can name the stage that
			// failed.
			processed = "widget1 = repositoryObject.getObject(" + parm1 + ");";
			widget1 = repositoryObject.getObject(parm1);
			if (widget1 != null) {
				String processorClassName;
				// A no-argument method found by name goes to the method processor, and a String
				// field value goes to the string processor; any other object picks its processor
				// by name.
				if (widget1 instanceof Method)
					processorClassName = "acceptanceTests.processors.InvokeMethodProcessor";
				else if (widget1 instanceof String) {
					// a value entered, i.e. String like "dog ."
					processorClassName = "acceptanceTests.processors.StringProcessor";
				} else {
					processed = "widget1.toString(); " + widget1;
					String name = widget1.toString();
					// Takes the text before the first space of toString(), e.g. "Button {OK}"
					// gives "ButtonProcessor"; a toString() with no space, as a Display's or a
					// MessageBox's, gives the simple class name instead.
					name = name.indexOf(" ") == -1 ? widget1.getClass().getSimpleName()
							: name.substring(0, name.indexOf(" "));

					processorClassName = "acceptanceTests.processors." + name + "Processor";

				}

				processed = "New class error: " + processorClassName;
				Class<?> processorClass;
				try {
					// If no processor class exists for an SWT Widget, WidgetProcessor is used; for
					// any other object the exception reaches the outer catch and is reported as a
					// class error.
					processorClass = Class.forName(processorClassName);
				} catch (ClassNotFoundException e) {
					// A widget kind with no processor of its own goes to WidgetProcessor.
					if (!(widget1 instanceof Widget))
						throw e;
					processorClass = WidgetProcessor.class;
				}

				processed = "Get constructor error";
				// Every processor needs a public constructor taking (Command, Object).
				Constructor<?> cons = processorClass.getConstructor(new Class[] {Command.class, Object.class });
				
				processed = "New instance of constructor error";
				Object newObject = cons.newInstance(new Object[] { command, widget1 });

				String methodName = commandName + "Command";
				processed = "Get method error " + methodName;
				// The processor must have a public method named <command>Command with three String
				// parameters; for example, "click" needs clickCommand(String, String, String).
				Method m = processorClass.getMethod(methodName, new Class[] { String.class, String.class, String.class });
				
				processed = "Invoke method error " + methodName + " " + widget1;
				m.invoke(newObject, parm1, parm2, parm3);

				commandFound = true;
			} else {
				// A null here means getObject has already reported and counted the missing member,
				// so the line is treated as handled and no second message is printed.
				commandFound = true;
			}
		} catch (Exception e) {
			// Raising the count stops command from adding its generic "could not be processed"
			// message on top of this one.
			errorCount++;
			invalidParm("Exception in dispatch processor: " + processed);
		}
		return commandFound;
	}

	public static void invalidParm(String errorMessage) {
		System.out.println();
		System.out.println(errorMessage + "*******************************");
		System.out.println();
		// Shares the invalid-parameter counter that TestRunner totals per script.
		TestRunner.invalidParms++;
	}

	public static String[] split(String inArg) {

		// Holds at most 100 tokens per line.
		String[] tempArray = new String[100];
		int tempCount = 0;

		int barPosition;
		String arg;
		arg = inArg.trim();
		barPosition = 0;
		int inputStringLength = arg.length();
		int delimiter;
		int oldBarPosition;
		int nextPosition;

		while (barPosition < inputStringLength) {
			delimiter = 0;
			// skip over blanks
			while (barPosition < inputStringLength && Character.isWhitespace(arg.charAt(barPosition))) {
				barPosition++;
			}
			// Unlike TestRunner.split, the opening quote is stepped over, so neither quote ends up
			// in the token.
			if (arg.charAt(barPosition) == '\'') {
				barPosition++;
				delimiter = 1;
			} else if (arg.charAt(barPosition) == '\"') {
				barPosition++;
				delimiter = 2;
			}
			oldBarPosition = barPosition;
			if (delimiter == 1) {
				while (barPosition < inputStringLength && arg.charAt(barPosition) != '\'') {
					barPosition++;
				}
				// the token stops before the closing quote; resume past the quote and the next character
				nextPosition = barPosition + 2;
			} else if (delimiter == 2) {
				while (barPosition < inputStringLength && arg.charAt(barPosition) != '\"') {
					barPosition++;
				}
				// The same as the single-quote case: the token ends before the closing double
				// quote.
				nextPosition = barPosition + 2;
			} else {
				while (barPosition < inputStringLength && !Character.isWhitespace(arg.charAt(barPosition))) {
					barPosition++;
				}
				nextPosition = barPosition;
			}
			// Example: for 'dog .' x the token runs from index 1 to the closing quote at 6, giving
			// "dog ."; scanning resumes at 8, giving "x".
			tempArray[tempCount] = arg.substring(oldBarPosition, barPosition);
			tempCount++;
			barPosition = nextPosition;
		}
		// Trims the array to the number of tokens actually found.
		String result[] = new String[tempCount];
		System.arraycopy(tempArray, 0, result, 0, tempCount);
		return result;
	}
}
