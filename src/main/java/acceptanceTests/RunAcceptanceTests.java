package acceptanceTests;

/**
 * 
 * A Main program to run acceptance tests which are loaded from an "ATs"
 * directory.
 */
public class RunAcceptanceTests {


	/**
	 * Any command line arguments are replaced by "1", which gives a pause of 100.
	 */
	public static void main(String args[]) throws Exception {
		args = new String[1];
		args[0] = "1";
		TestRunner.main(args);
	}


}
