package acceptanceTests;

public class WidgetFactory {

	private static Object widget;
	private static Repository repositoryObject;

	/**
	 * Hands back the field or method objectName of the repository entry for className, which is
	 * created when the class is not registered yet; null, reported by the repository, when it
	 * has no such member.
	 */
	public static Object get(String objectName, String className) throws Exception {

		repositoryObject = Repository.getInstance(className);
		widget = repositoryObject.getObject(objectName);
		System.out.println("\t***** repositoryObject: " + repositoryObject );		
		System.out.println("\t*****Widget factory: " + objectName + " " + className );

		return widget;
	}
}
