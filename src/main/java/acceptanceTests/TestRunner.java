package acceptanceTests;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 
 * A Main program to run acceptance tests which are loaded from an "ATs"
 * directory.
 */
public class TestRunner {

    /** Pause amount handed on to repository entries. */
    public static int pauseAmount = 10;

    /** The directory to read act files from. */
    public static final String testsDirectory = "ATs/";

    /** The type of file to use as an act script. */
    public static final String scriptType = ".act";

    /** The current directory that the scripts will be read from. */
    public static String currentDirectory; 

    /**
     * The total counters cover all scripts; the ones below are reset per script.
     */
    public static int totalTestsPassed, totalTestsFailed, totalInvalidParms, totalInvalidCmds;
    public static int missingTests;
    public static int testsPassed, testsFailed, invalidParms, invalidCmds, fatalErrors;
    
    public static void main(final String args[]) throws Exception {

        // If there are args, the first one gives the pause amount in hundreds.
        if (args != null && args.length > 0) {
            // A non-numeric argument throws NumberFormatException before any output is set up.
            pauseAmount = Integer.parseInt(args[0]) * 100;
        }

        final TeePrintStream mirrorStream;
        mirrorStream = startMirrorStream();
        
        runData(mirrorStream);
        
        System.exit(0);
    }
    

    /**
     * Start a 2nd stream to write in a file the same information that is
     * written out to the console.
     */
    private static TeePrintStream startMirrorStream() {
        // Log everything written to System.out to the AcceptanceTests3.txp file
        // Null if the file could not be opened; runData then fails on close and prints "IO
        // Error.".
        TeePrintStream mirrorStream = null;
        try {
            // Written to "AcceptanceTests3.txp" in the working directory.
            mirrorStream = new TeePrintStream(System.out, module+"3.txp");
            System.setOut(mirrorStream); // Redirect standard output
        } catch (Exception e) {
            System.out.println("IO Error.");
        }

        // Print log header 
        System.out.println("-------------------------------------------------------------------------------");
        System.out.println("-------------------------------------------------------------------------------");
        System.out.println("\nStarting acceptance tests (ATR3)\n");
        EventLoop.setEnabled(false);
        return mirrorStream;
    }

    private static void runData(TeePrintStream mirrorStream) throws Exception {
        
        runGUIAcceptanceTests(); 

        // Stop the mirror stream.
        try {
            // Closing the tee also closes the real console stream, which System.out still points
            // at.
            mirrorStream.close();
        } catch (Exception e) {
        	System.out.println("IO Error.");
        }   	
    }

    /**
     * Look through act scripts in the ATs directory.
     * 
     * @throws Exception
     */
    public static void runGUIAcceptanceTests() throws Exception {

        String fullScript = testsDirectory;
        final String[] testScripts;
        double elapsedTime;
        
        final File currentDirFile = new File("."); 
        long timeStart = System.currentTimeMillis();
        currentDirectory= currentDirFile.getCanonicalPath();
        // Keeps only the last path element, e.g. "/home/u/proj" becomes "proj"; Windows paths with
        // backslashes stay whole.
        int k = currentDirectory.indexOf('/');
        while (currentDirectory != null && k != -1) { 
        	currentDirectory = currentDirectory.substring(k+1);
        	k = currentDirectory.indexOf('/');
        }       	

        // Null when "ATs/" does not exist or is not a directory.
        testScripts = findFiles(testsDirectory);

        if (testScripts != null) {

            totalTestsPassed = 0;
            totalTestsFailed = 0;
            totalInvalidParms = 0;
            totalInvalidCmds = 0;
            missingTests = 0;
            fatalErrors = 0;

            for (int i = 0; i < testScripts.length; i++) {

                final String script = testScripts[i];
                if (script == null || !script.endsWith(scriptType)) {
                    continue;
                }

                testsPassed = 0;
                testsFailed = 0;
                invalidParms = 0;
                invalidCmds = 0;

                // Each script starts with an empty repository so names do not leak between
                // scripts.
                Repository.initialize();
                fullScript = testsDirectory + script;
                processFile(fullScript);

                System.out.println("\n-------------------------------------------------------------------------------");
                System.out.println("\nScript " + currentDirectory + "/" + fullScript);
                System.out.println("\nTests passed: " + testsPassed + "; tests failed: "
                        + testsFailed + "; invalid parameters: " + invalidParms
                        + "; invalid commands: " + invalidCmds);
                totalTestsPassed += testsPassed;
                totalTestsFailed += testsFailed;
                totalInvalidParms += invalidParms;
                totalInvalidCmds += invalidCmds;
                // A script counts as missing tests when it passed or failed nothing.
                if (testsPassed + testsFailed == 0) {
                    missingTests++;
                }
                System.out.println("\n-------------------------------------------------------------------------------\n");

            }
            long timeEnd = System.currentTimeMillis();
            elapsedTime = (timeEnd - timeStart) / 1000.0;

            System.out.println("\n-------------------------------------------------------------------------------");
            System.out.println("-------------------------------------------------------------------------------");

            System.out.println("\nTotals for all scripts in directory " + currentDirectory);
            System.out.format(
                    "%nTests passed%3d, tests failed%3d, invalid parameters%3d, invalid commands%3d %n",
                    totalTestsPassed, totalTestsFailed,
                    totalInvalidParms, totalInvalidCmds );
            if (fatalErrors > 0) {
                System.out.println("\nFatal errors: " + fatalErrors);
            }
            if (missingTests > 0) {
                System.out.println("\nNumber of scripts without any tests: " + missingTests);
            }

            System.out.printf("\nElapsed time: %-6.3f seconds\n", elapsedTime);
            System.out.println("\n-------------------------------------------------------------------------------");
            System.out.println("-------------------------------------------------------------------------------");

        } else {
            System.out.println("\n-------------------------------------------------------------------------------");
            System.out.println("-------------------------------------------------------------------------------");
            System.out.println("\n*** no act scripts found. ***");
        }

    }

    /**
     * Process a single act script file.
     */
    public static void processFile(final String fileName) {
        System.out.println("Script " + currentDirectory + "/" + fileName + "\n");
        String oneLine;

        try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
            // Each file starts without a Package prefix.
            Command.packageName = "";
            oneLine = in.readLine();
            while (oneLine != null) {
                processLine(oneLine);
                oneLine = in.readLine();
            }
        } catch (Exception e) {
            // An exception from any line ends the rest of that file.
            System.out.println("Exception " + e);
        }
    }

    /**
     * Process a single line in an act script.
     */
    public static void processLine(String command) throws Exception {
        // The padding makes substring(0, 2) safe on lines shorter than two characters.
        command = command + "  ";
        
        if (command.trim().equals("") || command.substring(0, 2).equals("//")) {
            System.out.println(command);
        } else {
            System.out.println(formatLine(command));
            Dispatch.command(command);
        }
    }

    /**
     * Find all the files in the indicated directory. Scripts have an "act"
     * extension. Narrowing down to that extension is done later.
     * 
     * @param testsDirectory
     *            directory to be checked for script files.
     * @return array of all of the files in the directory.
     */
    public static String[] findFiles(final String testsDirectory) {
        final File dir = new File(testsDirectory);
        final String[] testsScripts = dir.list();
        return testsScripts;
    }

    /**
     * Return a line whose fields are spaced apart to line up the columns of
     * information.
     * 
     * @param script
     *            script line whose fields are to be spaced apart.
     * @return string representing all information in a column.
     */
    public static String formatLine(final String script) {
        final String[] commands = { "", "", "", "", "", "" };
        final String[] temp = new String[6];
        final String[] out = split(script);
        int i = 0;

        System.arraycopy(commands, 0, temp, 0, commands.length);
        // Tokens past the sixth are dropped, as Dispatch drops them.
        System.arraycopy(out, 0, temp, 0, Math.min(out.length, temp.length));
        return String.format("%-23s %-35s %-20s %-15s %-10s %-10s", temp[i++], temp[i++], temp[i++],
                temp[i++], temp[i++], temp[i++]).trim();
    }

    /**
     * Split a string into individual blank-delimited tokens. A token starting
     * with a single or double quote runs up to the matching quote, and keeps
     * both quotes.
     * 
     * @param inArg
     *            is the string to split
     * @return array of arg substrings delimited by one or more blanks.
     */
    public static String[] split(final String inArg) {
        int delimiter;
        int oldBarPosition;
        int nextPosition;
        final String[] tempArray = new String[100];
        String arg;
        int tempCount = 0;
        int barPosition;

        // eliminate leading blanks
        arg = inArg.trim();

        // Skip white space until position first element(i.e. item)
        barPosition = 0;

        final int inputStringLength = arg.length();
        while (barPosition < inputStringLength) {
            delimiter = 0;

            // skip over leading blanks
            while ((barPosition < inputStringLength) && (Character.isWhitespace(arg.charAt(barPosition)))) {
                barPosition++;
            }

            // a token starting with a single or double quote runs until the
            // matching quote
            if (arg.charAt(barPosition) == '\'') {
                delimiter = 1;
            } else if (arg.charAt(barPosition) == '\"') {
                delimiter = 2;
            }

            oldBarPosition = barPosition;
            // Skips the opening quote so the scan looks for the closing one; for a plain token it
            // skips its first character.
            barPosition++;
            if (delimiter == 1) {
                while ((barPosition < inputStringLength) && (arg.charAt(barPosition) != '\'')) {
                    barPosition++;
                }
                // keep the closing quote in the token; an unclosed quote runs to the end of the line
                barPosition = Math.min(barPosition + 1, inputStringLength);
                // Skips the character after the closing quote, assumed to be a blank.
                nextPosition = barPosition + 1;
            } else if (delimiter == 2) {
                while ((barPosition < inputStringLength) && (arg.charAt(barPosition) != '\"')) {
                    barPosition++;
                }
                barPosition = Math.min(barPosition + 1, inputStringLength);
                nextPosition = barPosition + 1;
            } else {
                // process until a blank or end-of-line encountered
                while ((barPosition < inputStringLength) && (!Character.isWhitespace(arg.charAt(barPosition)))) {
                    barPosition++;
                }
                nextPosition = barPosition;
            }
            tempArray[tempCount] = arg.substring(oldBarPosition, barPosition);
            tempCount++;
            barPosition = nextPosition;
        }
        String result[] = new String[tempCount];
        System.arraycopy(tempArray, 0, result, 0, tempCount);
        return result;
    }

    private static final String module = "AcceptanceTests";

}
