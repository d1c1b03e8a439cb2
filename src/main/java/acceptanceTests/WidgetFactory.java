package acceptanceTests;

public class WidgetFactory {

	private static Object widget;
	private static Repository repositoryObject;

	/**
	 * Always returns null; className is only printed, while the lookup creates a repository entry
	 * as a side effect.
	 */
	public static Object get(String objectName, String className) throws Exception {

		widget = null;

		repositoryObject = Repository.getInstance(objectName);
		System.out.println("\t***** repositoryObject: " + repositoryObject );		
		System.out.println("\t*****Widget factory: " + objectName + " " + className );

		return widget;
	}
}
