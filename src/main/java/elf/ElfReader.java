/*
 * Reads 2, 4 or 8 bytes at an absolute file offset through positional channel reads, without
 * moving the stream position. Each read fills the caller's buffer from index 0 and decodes it in
 * that buffer's own byte order, so the caller sets the order and supplies at least 8 bytes of
 * capacity.
 */
package elf;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads an ELF file at given offsets; the header classes decode its fields through it.
 */
public class ElfReader implements Closeable {
    private final FileInputStream input;
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        input = new FileInputStream(file);
        channel = input.getChannel();
    }

    public long readLong(ByteBuffer area, long offset) throws IOException {
        read(area, offset, 8);
        return area.getLong();
    }

    public long readInt(ByteBuffer area, long offset) throws IOException {
        read(area, offset, 4);
        // The mask yields the unsigned value, e.g. bytes FF FF FF FF give 4294967295 rather than
        // -1.
        return area.getInt() & 0xFFFFFFFFL;
    }

    public int readShort(ByteBuffer area, long offset) throws IOException {
        read(area, offset, 2);
        return area.getShort() & 0xFFFF;
    }

    private void read(ByteBuffer area, long offset, int length) throws IOException {
        area.position(0);
        area.limit(length);
        long position = offset;
        // A channel read may return fewer bytes than asked, so it loops until the window is full;
        // reaching end of file first throws EOFException.
        while (area.hasRemaining()) {
            int count = channel.read(area, position);
            if (count < 0) {
                throw new EOFException();
            }
            position += count;
        }
        area.position(0);
    }

    @Override
    public void close() throws IOException {
        channel.close();
        input.close();
    }
}
