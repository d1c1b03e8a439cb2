/*
 * Checks the runner as a whole: the folder scan and its totals in-process, main in a child JVM
 * with its log file, and the parsing of quotes, Package lines and window registration. Tests that
 * call run share ScriptTestBase's captured output and counters.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import stubapp.MainWindow;

/** The runner's own jobs: the script folder, main's mirrored log, script lines and registration. */
public class TestRunnerTest extends ScriptTestBase {

	@Test
	public void runsEveryScriptInTheFolderAndCountsTotals() throws Exception {
		// The tests run in stubs/, so this is the example scripts in stubs/ATs.
		TestRunner.runGUIAcceptanceTests();

		String out = printed.toString();
		assertTrue(out.contains("Script stubs/ATs/widgets.act"));
		assertTrue(out.contains("Tests passed: 0; tests failed: 0; invalid parameters: 0"));
		assertEquals(32, TestRunner.totalTestsPassed);
		assertEquals(0, TestRunner.totalTestsFailed);
		assertEquals(1, TestRunner.totalInvalidParms);
		assertEquals(1, TestRunner.missingTests);
		assertTrue(out.contains("Number of scripts without any tests: 1"));
	}

	/**
	 * Starts TestRunner's main with the same class path and the argument 0, in the given folder,
	 * with stderr thrown away. Output is read to the end before waitFor so a full pipe cannot
	 * stall the child, and exit code 0 is required.
	 */
	private String runMain(Path folder) throws Exception {
		Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
				"acceptanceTests.TestRunner", "0").directory(folder.toFile())
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		String out = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor());
		return out;
	}

	@Test
	public void mainMirrorsEverythingPrintedToTheLogFile() throws Exception {
		// Single and double quotes both keep the space in a b, so the one Test passes. The log
		// AcceptanceTests3.txp is expected to match standard output exactly.
		Path folder = Files.createTempDirectory("atr3");
		Files.createDirectory(folder.resolve("ATs"));
		Files.writeString(folder.resolve("ATs/one.act"),
				"Package stubapp\nSet MainWindow name 'a b'\nTest MainWindow name \"a b\"\n");

		String out = runMain(folder);

		assertTrue(out, out.contains("Tests passed  1, tests failed  0, invalid parameters  0"));
		assertEquals(out, Files.readString(folder.resolve("AcceptanceTests3.txp")));
	}

	@Test
	public void mainSaysSoWhenThereIsNoScriptFolder() throws Exception {
		// An empty folder has no ATs; main still reports that and still writes the log file.
		Path folder = Files.createTempDirectory("atr3");

		assertTrue(runMain(folder).contains("*** no act scripts found. ***"));
		assertTrue(new File(folder.toFile(), "AcceptanceTests3.txp").exists());
	}

	@Test
	public void packageLinesAndQuotedValues() throws Exception {
		// After Package other, the full name stubapp.MainWindow still resolves, and the two spaces
		// inside the quotes survive.
		run("Set MainWindow nameText \"Jane Doe\"", "Test MainWindow nameText 'Jane Doe'",
				"Package other", "Set stubapp.MainWindow name \"x  y\"");
		assertEquals("x  y", window().name);

		// Tokens past the sixth are dropped, as Dispatch drops them.
		run("Set stubapp.MainWindow name six and more words here");
		assertEquals("Jane Doe", window().nameText.getText());
		assertEquals("six", window().name);
		assertCounts(1, 0, 0);
	}

	@Test
	public void registerWithAndWithoutAnAliasName() throws Exception {
		// Registering under Main makes that alias resolve to this window. The second constructor
		// registers itself under its class name, replacing created for MainWindow.
		MainWindow created = window();
		Register.newWindow(created, "Main");
		run("Set Main name alias");
		assertEquals("alias", created.name);

		// The application opens a second window of the same class: the newest registration wins.
		MainWindow second = new MainWindow();
		run("Set MainWindow name newest");
		assertNotSame(created, second);
		assertEquals("newest", second.name);
		assertSame(second, window());
	}
}
