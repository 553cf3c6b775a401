/*
 * Reads text lines from a byte stream through its own 8192-byte buffer and decodes each line with
 * the given charset. readLine looks for a '\n' in buf between pos and end, and refills the buffer
 * with fill when that window runs out. A line that spans several fills is gathered in a growing
 * byte stream. A trailing '\r' is dropped, so both LF and CRLF endings work. readLine and close
 * lock the stream object, and a null buf marks the reader as closed.
 */
package app.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;
    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(InputStream in, Charset charset) {
        // A null charset throws NullPointerException, and any charset other than
        // TextEncodings.SUPPORTED throws IllegalArgumentException.
        if (charset == null)
            throw null;
        if (!charset.equals(TextEncodings.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        buf = new byte[8192]; //8 KB
    }

    public void fill() throws IOException {
        // The end of the stream is reported as EOFException rather than as a return value, so text
        // after the last '\n' is never returned.
        int len = in.read(buf, 0, buf.length);
        if (len == -1)
            throw new EOFException();
        pos = 0;
        end = len;
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end)
                fill();

            for (int i = pos; i != end; ++i) {
                if (buf[i] == (byte) '\n') {
                    // Example: buf holds "ab\r\n" starting at pos 0; the '\n' is at i = 3 and
                    // buf[2] is '\r', so the length is 3 - 1 - 0 = 2, the line is "ab", and pos
                    // moves to 4.
                    String res = new String(buf, pos, i != pos && buf[i - 1] == '\r' ? i - 1 - pos : i - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                public String toString() {
                    // Inside this subclass, buf and count are the output stream's own fields, not
                    // the reader's. Dropping a final '\r' here covers a CRLF pair split across two
                    // fills, where the '\r' ends one chunk and the '\n' starts the next.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try
                    {
                        return new String(buf, 0, length, charset.name());
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        // Cannot happen: the name comes from an existing Charset.
                        throw new AssertionError(e);
                    }
                }
            };

            while (true)
            {
                out.write(buf, pos, end - pos);
                end = -1;
                fill();
                for (int i = pos; i != end; ++i)
                {
                    if (buf[i] == '\n')
                    {
                        if (i != pos)
                            out.write(buf, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override public void close() throws IOException {
        // Calling close twice does no harm: only the first call clears buf and closes the stream.
        synchronized(in) {
            if (buf != null)
            {
                buf = null;
                in.close();
            }
        }
    }
}
