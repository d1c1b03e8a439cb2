package acceptanceTests;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A PrintStream that writes everything both to another PrintStream (e.g. the
 * console) and to its own output stream (e.g. a text file).
 */
public class TeePrintStream extends PrintStream {
    /** The stream we write to. */
    protected PrintStream printStream;

    /** The fileName. */
    protected String fileName = "(opened Stream)";

    public TeePrintStream(final PrintStream printStream, final OutputStream outputStream,
            final boolean autoFlush) throws IOException {
        // The autoFlush argument is ignored; this stream always flushes automatically.
        super(outputStream, true);
        this.printStream = printStream;
    }

    public TeePrintStream(final PrintStream printStream, final OutputStream outputStream)
            throws IOException {
        this(printStream, outputStream, true /* Automatically flush output */);
    }

    public TeePrintStream(final PrintStream printStream, final String fileName) throws IOException {
        this(printStream, fileName, true /* Automatically flush output */);
    }

    public TeePrintStream(final PrintStream printStream, final String fileName,
            final boolean autoFlush) throws IOException {
        this(printStream, new FileOutputStream(fileName), autoFlush);
    }

    public boolean checkError() {
        return this.printStream.checkError() || super.checkError();
    }

    /**
     * Every byte goes to the wrapped stream first, then to this stream's own output.
     */
    public void write(final int b) {
        this.printStream.write(b);
        super.write(b);
    }

    public void write(final byte[] buf, final int off, final int len) {
        this.printStream.write(buf, off, len);
        super.write(buf, off, len);
    }

    /**
     * Also closes the wrapped stream, which is often the console.
     */
    public void close() {
        this.printStream.close();
        super.close();
    }

    public void flush() {
        this.printStream.flush();
        super.flush();
    }
}
