/*
 * Reads US-ASCII lines from an InputStream through one reusable byte buffer, splitting on LF and
 * dropping a CR just before it. readLine first scans the buffered bytes. When a line runs past the
 * buffer, it copies chunks into a growing output stream while fillBuffer refills. Both readLine
 * and close lock on the stream, so they cannot interleave.
 */
package reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LineReader implements Closeable {

    public static final byte CR = (byte) '\r';
    public static final byte LF = (byte) '\n';

    public final Charset charset;
    public final InputStream stream;
    /**
     * Becomes null once closed; readLine checks it to reject any use after close.
     */
    public byte[] buffer;
    /**
     * position to end-1 holds the bytes not yet returned; end is set to -1 before each refill for
     * an unfinished line, so it stays -1 if that refill throws.
     */
    public int position;
    public int end;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    public LineReader(InputStream stream, int capacity, Charset charset) {
        if (stream == null || charset == null) {
            // throw null raises a NullPointerException.
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only US-ASCII is accepted, so the charset name used when decoding always
        // resolves.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Overwrites the whole buffer, so any bytes between position and end must already be consumed
     * or copied; end of stream surfaces as EOFException instead of a -1 count.
     */
    public final void fillBuffer() throws IOException {
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        position = 0;
        end = result;
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if the buffer is empty.
            if (position >= end) {
                fillBuffer();
            }

            // Try to find LF in the buffer.
            for (int i = position; i != end; ++i) {
                if (buffer[i] == LF) {
                    // Example: bytes a, b, CR, LF at position 0 put LF at 3 and CR at 2, so the
                    // line is ab and position becomes 4; the i != position test keeps a lone LF
                    // from looking at the byte before the line start.
                    int lineEnd = (i != position && buffer[i - 1] == CR) ? i - 1 : i;
                    String res = new String(buffer, position, lineEnd - position, charset.name());
                    position = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - position + 80) {

                @Override
                public String toString() {
                    // Drops a trailing CR that ended one buffer fill when its LF opens the next.
                    int length = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buffer, position, end - position);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                end = -1;
                fillBuffer();
                // Try to find LF in the buffer.
                for (int i = position; i != end; ++i) {
                    if (buffer[i] == LF) {
                        // When LF is the first byte of the refill, no new bytes belong to the
                        // line.
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public boolean isEof() {
        return end == -1;
    }
}
