/*
 * Gives each test the same start: @Before turns the event loop off, loads the Repository, sends
 * System.out into printed and reads a Package line. run then feeds lines one at a time, and
 * window() and assertCounts read the results.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;

import stubapp.MainWindow;

/**
 * Feeds script lines to TestRunner.processLine against the stand-in window that Repository
 * creates, with the event loop off as TestRunner sets it, and keeps what they print.
 */
public abstract class ScriptTestBase {

	protected ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream console = System.out;

	@Before
	public void startScript() throws Exception {
		EventLoop.setEnabled(false);
		TestRunner.pauseAmount = 0;
		Repository.initialize();
		System.setOut(new PrintStream(printed, true));
		run("Package stubapp");
		// Zeroed after the Package line, so the counters reflect only the test's own lines.
		TestRunner.testsPassed = TestRunner.testsFailed = TestRunner.invalidParms = 0;
	}

	@After
	public void closeWindows() {
		// Restores the console first, then disposes every shell still open, including windows that
		// a test created.
		System.setOut(console);
		for (Shell shell : DisplayFactory.get().getShells())
			shell.dispose();
	}

	protected void run(String... lines) throws Exception {
		for (String line : lines)
			TestRunner.processLine(line);
	}

	protected MainWindow window() throws Exception {
		return (MainWindow) Repository.getInstance("stubapp.MainWindow").currentObject;
	}

	protected void assertCounts(int passed, int failed, int invalid) {
		assertEquals("passed", passed, TestRunner.testsPassed);
		assertEquals("failed", failed, TestRunner.testsFailed);
		assertEquals("invalid parameters", invalid, TestRunner.invalidParms);
	}
}
