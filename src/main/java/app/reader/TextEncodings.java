/*
 * Holds one constant charset, US-ASCII, behind a private constructor so no instance can exist.
 */
package app.reader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The encodings that LineReader accepts.
 */
public final class TextEncodings {
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;

    private TextEncodings() {
    }
}
