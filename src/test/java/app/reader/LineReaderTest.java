/*
 * Checks LineReader over in-memory US-ASCII bytes: line splitting, carriage-return handling, a
 * line that crosses the reader's buffer, a last line with no newline, reads after close, and
 * refusal of any other charset.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class LineReaderTest {
    private static LineReader reader(String text) {
        return new LineReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)), TextEncodings.SUPPORTED);
    }

    @Test
    public void readsLinesDroppingOneCarriageReturnAndKeepingEmptyLines() throws IOException {
        LineReader lines = reader("first\r\n\nthird\r\r\n");
        assertEquals("first", lines.readLine());
        assertEquals("", lines.readLine());
        // Only the single CR just before the LF is dropped, so "third\r\r\n" yields "third" plus
        // one CR.
        assertEquals("third\r", lines.readLine());
        assertThrows(EOFException.class, lines::readLine);
    }

    @Test
    public void lineSplitAcrossTheBufferWithItsCarriageReturnAtTheEnd() throws IOException {
        // 8191 letters put the CR at byte 8192 and its LF at byte 8193, the split the test's name
        // describes; the CR must still be dropped.
        char[] longLine = new char[8191];
        Arrays.fill(longLine, 'a');
        LineReader lines = reader(new String(longLine) + "\r\nnext\n");
        assertEquals(new String(longLine), lines.readLine());
        assertEquals("next", lines.readLine());
    }

    @Test
    public void partialLastLineEndsInEOFException() throws IOException {
        LineReader lines = reader("whole\npartial");
        assertEquals("whole", lines.readLine());
        // "partial" has no newline, so it is never returned; the read ends in EOFException.
        assertThrows(EOFException.class, lines::readLine);
    }

    @Test
    public void closedReaderThrows() throws IOException {
        LineReader lines = reader("line\n");
        lines.close();
        IOException closed = assertThrows(IOException.class, lines::readLine);
        assertEquals("LineReader is closed", closed.getMessage());
    }

    @Test
    public void onlyTheSupportedEncodingIsAccepted() {
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.UTF_8));
    }
}
