/*
 * Writes a file through a BufferedOutputStream layered on a RandomAccessFile's descriptor. Writes
 * are buffered, while seek and truncate act on the file directly. The nested factory opens one
 * sink per file in read-write mode.
 */
package storage.file;

import app.downloader.DownloadHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomFileSink implements FileSink {
    public final RandomAccessFile raf;
    public final FileDescriptor descriptor;
    public final BufferedOutputStream buffer;

    public RandomFileSink(File file) throws IOException {
        raf = new RandomAccessFile(file, "rw");
        descriptor = raf.getFD();
        buffer = new BufferedOutputStream(new FileOutputStream(raf.getFD()));
    }

    @Override
    public void syncToDisk() throws IOException {
        // The flush has to come first, because sync only forces bytes already handed to the
        // descriptor.
        buffer.flush();
        descriptor.sync();
    }

    @Override
    public void close() throws IOException {
        // Closing the buffer first flushes its pending bytes while the descriptor is still open.
        buffer.close();
        raf.close();
    }

    @Override
    public void truncate(long size) throws IOException {
        raf.setLength(size);
    }

    @Override
    public void seek(long offset) throws IOException {
        // Buffered bytes are not flushed here, so they land at whatever position the file has when
        // the buffer next flushes.
        raf.seek(offset);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        this.buffer.write(buffer, offset, count);
    }

    public static class RandomFileSinkFactory implements DownloadHelper.FileValidator {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public FileSink openChecker(File file) throws IOException {
            return new RandomFileSink(file);
        }
    }
}
