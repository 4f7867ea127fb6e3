/*
 * Reads US-ASCII text from an InputStream one line at a time through a reusable byte buffer,
 * splitting on LF and dropping one CR just before it. readLine first looks for an LF among the
 * unread bytes between bufferPos and bufferEnd and cuts the line straight from the buffer. If
 * there is none, it copies the rest into a growing byte array and refills until an LF arrives.
 * Reads and close are serialised on the stream object, and close nulls the buffer, which readLine
 * then reports as closed.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 按行读取输入流，以'\n'识别行尾，并去掉行尾的'\r'
 */
public class LineReader implements Closeable {
    public static final byte CR = (byte) '\r';
    public static final byte LF = (byte) '\n';
    /**
     * 输入
     */
    public final InputStream stream;
    /**
     * 编码类型
     */
    public final Charset charset;
    /**
     * 缓存
     */
    public byte[] buffer;
    /**
     * 缓存中的下一个读取位置
     */
    public int bufferPos;
    /**
     * 缓存中有效数据的结束位置
     */
    public int bufferEnd;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    /**
     * 构造方法
     *
     * @param stream   输入
     * @param capacity 缓存大小
     * @param charset  编码格式
     */
    public LineReader(InputStream stream, int capacity, Charset charset) {
        //判空
        if (stream == null || charset == null) {
            throw new NullPointerException();
        }
        // Only a negative capacity is rejected; the buffer is allocated at exactly this size.
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only US-ASCII is accepted.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = stream;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    @Override
    public void close() throws IOException {
        // A null buffer marks the reader closed, so a second close returns without closing the
        // stream again.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * 缓存数据
     */
    public final void fillBuffer() throws IOException {
        // Reads up to one buffer's worth. At end of stream it throws EOFException and leaves
        // bufferPos and bufferEnd unchanged.
        int read = stream.read(buffer, 0, buffer.length);
        if (read == -1) {
            throw new EOFException();
        }
        bufferPos = 0;
        bufferEnd = read;
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (bufferPos >= bufferEnd) {
                fillBuffer();
            }
            for (int i = bufferPos; i != bufferEnd; ++i) {
                if (buffer[i] == LF) {
                    /*
                     * Entire line available in the buffer so we can avoid
                     * shuffling.
                     */
                    int start = bufferPos;
                    // A CR is dropped only when it lies inside the current line. For unread bytes
                    // "ab\r\ncd" with bufferPos 0, the LF is at 3 and end becomes 2, so "ab" is
                    // returned and bufferPos moves to 4.
                    int end = (i != start && buffer[i - 1] == CR) ? i - 1 : i;
                    String result = new String(buffer, start, end - start,
                            charset.name());
                    bufferPos = i + 1;
                    return result;
                }
            }
            /*
             * A line with no LF in the buffer so use a ByteArrayOutputStream
             * for the line.
             */
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    (bufferEnd - bufferPos) + 80) {
                //返回字符串，去掉末尾的CR
                @Override
                public String toString() {
                    // Only the last accumulated byte is checked, which also catches a CR that
                    // ended the previous buffer. With "ab\r" then "\n", the second pass writes
                    // nothing and "ab" is returned.
                    int length = (count > 0 && buf[count - 1] == CR ? count - 1
                            : count);
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the
                                                     // charset this will never
                                                     // happen.
                    }
                }
            };
            while (true) {
                out.write(buffer, bufferPos, bufferEnd - bufferPos);
                // 先标记缓存为空，再重新填充
                bufferEnd = -1;
                fillBuffer();
                for (int i = bufferPos; i != bufferEnd; ++i) {
                    if (buffer[i] == LF) {
                        if (i != bufferPos) {
                            out.write(buffer, bufferPos, i - bufferPos);
                        }
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
