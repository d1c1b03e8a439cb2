package acceptanceTests;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class Repository {

	/**
	 * These are parallel arrays: row i holds an entry and its lookup key. Both have a fixed
	 * capacity of 50 rows.
	 */
	public static Repository[] repositoryObjects = new Repository[50];
	public static String[] classNames = new String[50];

	/**
	 * The entry most recently created or found; register and getInstance overwrite it.
	 */
	public static Repository repositoryObject;

	/**
	 * The number of rows in use; lookups scan only up to this count, and new rows are added at it.
	 */
	public static int numEntries = 0;
	public static boolean debug = false;

	public Command command;
	public Display display;
	public Shell shell;
	public Object classObject;
	public String className;
	public String objectName;

	public Class<?> currentClass;
	public Object currentObject;

	public boolean ignoreInvalidParm;

	public Method[] methodsList;
	public Field[] fieldsList;

	/**
	 * Copied from TestRunner each time an entry is built.
	 */
	public static int pauseAmount = 0;

	/**
	 * 
	 * A repository entry consists of a class name, methods and fields for that
	 * class, and the underlying class itself.
	 * 
	 * @throws Exception
	 * 
	 */
	private Repository(String className, Object fullClassObject) throws Exception {

		this.className = className;

		// Only declared methods are listed, but the fields include public inherited ones; these
		// lists are used for debug output.
		currentClass = Class.forName(className);
		currentObject = fullClassObject;
		// SWT returns null here when the calling thread is not a UI thread.
		this.display = Display.getCurrent();

		methodsList = currentClass.getDeclaredMethods();
		fieldsList = currentClass.getFields();

		pauseAmount = TestRunner.pauseAmount;
		if (debug) {
			listMethods();
			listFields();
		}
	}

	/**
	 * Builds an entry for a class that has not been registered by creating an instance with its
	 * no-argument constructor; on failure it reports the problem and leaves the object and member
	 * lists null.
	 */
	private Repository(String className) throws Exception {

		this.className = className;
		currentObject = null; // not initialized yet

		this.display = Display.getCurrent();

		try {
			currentClass = Class.forName(className);
			currentObject = currentClass.newInstance();
		} catch (Exception e) {
			invalidParm("Unable to find class " + className);
			System.out.println("  Probable cause: did not register the object");
		}

		if (currentObject != null) {
			methodsList = currentClass.getDeclaredMethods();
			fieldsList = currentClass.getFields();

			pauseAmount = TestRunner.pauseAmount;
			if (debug) {
				listMethods();
				listFields();
			}

		}
	}

	/**
	 * The key is the object's full class name; registering again replaces the entry in that row,
	 * so the newest instance wins.
	 */
	public static void register(Object objectName) throws Exception {

		String className = objectName.getClass().getName();

		if (debug)
			System.out.println("*****Attempting to register class " + className);

		int row = findInstance(className);

		if (row != -1) {
			repositoryObject = (new Repository(className, objectName));
			repositoryObjects[row] = repositoryObject;
            classNames[row] = className;
			if (debug)
				System.out.println("*****Re-registered class " + className + " at " + row);

		} else {
			repositoryObject = (new Repository(className, objectName));
			// Appends at the first unused row; rows nulled by removeInstance are never reused.
			repositoryObjects[numEntries] = repositoryObject;
			classNames[numEntries] = className;

			if (debug)
				System.out.println("*****Registered new class " + className + " at " + numEntries);

			numEntries++;
		}
	}

	/**
	 * Example: an object of class app.MainWindow registered as "Main" is stored under the key
	 * "app.Main". A name that already contains a dot is used as given.
	 */
	public static void register(Object objectName, String className) throws Exception {

		String registeredName = className;

		String classNameLong = objectName.getClass().getName();

		int i = classNameLong.lastIndexOf(".");
		if (registeredName.indexOf(".") == -1 && i > -1)
			registeredName = classNameLong.substring(0, i + 1) + registeredName;

		if (debug)
			System.out.println("*****Attempting to register class " + classNameLong);

		int row = findInstance(registeredName);

		if (row != -1) {
			// The entry is stored under registeredName but loads classNameLong, so any alias
			// resolves to the object's real class.
			repositoryObject = (new Repository(classNameLong, objectName));
			repositoryObjects[row] = repositoryObject;
            classNames[row] = registeredName;
			if (debug)
				System.out.println("*****Re-registered class " + classNameLong + " at " + row);

		} else {
			repositoryObject = (new Repository(classNameLong, objectName));
			repositoryObjects[numEntries] = repositoryObject;
			classNames[numEntries] = registeredName;

			if (debug)
				System.out.println("*****Registered new class " + classNameLong + " at " + numEntries);

			numEntries++;
		}
	}

	/**
	 * Returns the first row whose key matches, or -1. Adding numEntries to i ends the loop early,
	 * and null (removed) rows are skipped.
	 */
	public static int findInstance(String className) throws Exception {

		int row = -1;

		for (int i = 0; i < numEntries; i++) {
			if (classNames[i] != null && classNames[i].equals(className)) {
				row = i;
				i += numEntries;
			}
		}
		return row;
	}

	/**
	 * Compares by equals, which Repository does not override, so this is a match by identity. Both
	 * slots are cleared but numEntries is unchanged.
	 */
	public static void removeInstance(Repository theRepositoryObject) {

		int row = -1;

		for (int i = 0; i < numEntries; i++) {
			if (repositoryObjects[i] != null && repositoryObjects[i].equals(theRepositoryObject)) {
				row = i;
				i += numEntries;
			}
		}
		if (row == -1) {
			System.out.println("Could not close the frame/shell/display properly");
		} else {
			repositoryObjects[row] = null;
			classNames[row] = null;

			if (debug)
				System.out.println("*****Removed class " + theRepositoryObject.className);
		}
	}

	/**
	 * @param objectName
	 * @return Object
	 * @throws Exception
	 */
	public Object getObject(String objectName) throws Exception {

		Object theObject = null;

		theObject = getFieldObject(objectName);

		if (theObject == null) {
			theObject = getMethodDefinition(objectName);
		}
		if (theObject == null) {
			Dispatch.errorCount++;
			invalidParm("Field/Method " + objectName + " not found");
		}
		return theObject;
	}

	/**
	 * @param objectName
	 * @return Object (field object)
	 * @throws Exception
	 * 
	 * @category used by getObject
	 */
	public Object getFieldObject(String objectName) throws Exception {

		Object returnObject = null;

		Field fieldDefinition = getFieldDefinition(objectName);
		if (fieldDefinition != null) {
			try {
				// Reads the value from the entry's object; non-public fields were already made
				// accessible by getFieldDefinition.
				returnObject = fieldDefinition.get(currentObject);
			} catch (Exception e) {
				Dispatch.errorCount++;
				invalidParm("Field object for " + objectName + " not found");
				System.out.println("Probably the result of accessing a public variable that is defined in an inner class");
				returnObject = null;
			}
		}
		return returnObject;
	}

	/**
	 * @param objectName
	 * @return field definition
	 * @throws Exception
	 */
	public Field getFieldDefinition(String objectName) throws Exception {


		Field fieldDefinition = null;
		boolean foundField = true;

		try {
			// getField finds public fields, including inherited ones. The fallback
			// getDeclaredField finds a field of any access, but only one declared in this class.
			fieldDefinition = currentClass.getField(objectName);
		} catch (Exception e) {
			foundField = false;			
		}

		if (!foundField) {
			try {
				fieldDefinition = currentClass.getDeclaredField(objectName);
			} catch (Exception e) {
				fieldDefinition = null;
			}
		}
		if (fieldDefinition != null) {
			if (!Modifier.isPublic(fieldDefinition.getModifiers()))
				fieldDefinition.setAccessible(true);
		}

		return fieldDefinition;
	}

	/**
	 * 
	 * @param objectName
	 * @return method definition
	 * @throws Exception
	 */
	public Method getMethodDefinition(String objectName) throws Exception {

		boolean foundMethod = true;
		Method methodDefinition = null;

		try {
			// Uses no parameter types, so only no-argument methods are found; overloads that take
			// arguments are ignored.
			methodDefinition = currentClass.getMethod(objectName);
		} catch (Exception e) {
			foundMethod = false;
		}

		if (!foundMethod) {
			try {
				methodDefinition = currentClass.getDeclaredMethod(objectName);
			} catch (Exception e) {
				methodDefinition = null;
			}
		}
		if (methodDefinition != null) {
			if (!Modifier.isPublic(methodDefinition.getModifiers()))
				methodDefinition.setAccessible(true);
		}

		return methodDefinition;
	}

	public static void initialize() {
		// Existing rows are left in place but become unreachable, and they are overwritten as new
		// entries are added.
		numEntries = 0;

	}

	public static void setDebug() {
		debug = true;
	}

	/**
	 * 
	 * @param className
	 * @return
	 * @throws Exception
	 */
	public static Repository getInstance(String className) throws Exception {
		return getInstance(className, false);
	}

	/**
	 * 
	 * @param className
	 * @param ignore
	 * @return
	 * @throws Exception
	 */
	protected static Repository getInstance(String className, boolean ignore) throws Exception {

		// Creating the instance may itself register the class (for example, through
		// Register.newWindow), so the lookup is repeated to avoid adding a second row.
		int row = findInstance(className);
		if (row == -1) {
			repositoryObject = (new Repository(className));
			row = findInstance(className);
			if (row == -1) {
				row = numEntries;
				repositoryObjects[row] = repositoryObject;
				classNames[row] = className;
				numEntries++;
			}
		}
		// Returns the stored entry, which after a self-registering constructor may not be the
		// object just built.
		repositoryObject = repositoryObjects[row];
		if (debug)
			System.out.println("*****Found class " + className + " at position " + row);
		return repositoryObject;
	}

	/**
	 * 
	 * @throws Exception
	 */
	protected static void dumpRepository() throws Exception {
		System.out.println("\nList of " + numEntries + " respository elements:");
		for (int j = 0; j < numEntries; j++) {
			// Rows cleared by removeInstance print as "null".
			System.out.format("%-30s%n", classNames[j]);
		}
		System.out.println();
	}

	/**
	 * @throws Exception
	 * 
	 * 
	 */
	protected void listMethods() throws Exception {
		// for debugging only

		System.out.println("\nList of methods:");
		for (int t = 0; t < methodsList.length; t++) {
			System.out.println(methodsList[t].getName());
		}
	}

	/**
	 * @throws Exception
	 * 
	 */
	protected void listFields() throws Exception {
		Field f1;
		System.out.println("\nList of fields:");
		for (int t = 0; t < fieldsList.length; t++) {
			f1 = fieldsList[t];
			System.out.println(f1.getName());
		}
	}

	/**
	 * @param errorMessage
	 */
	public void invalidParm(String errorMessage) {
		System.out.println();
		System.out.println(errorMessage + "*******************************");
		// Uses the same counter as Dispatch.invalidParm, so repository misses count toward the
		// script's invalid parameters.
		TestRunner.invalidParms++;
	}

	public String toString() {
		return "repositoryObject.toString " + className + " " + objectName + " "
				+ currentObject;
	}
}
