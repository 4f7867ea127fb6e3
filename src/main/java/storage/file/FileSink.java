/*
 * Output target for file data: write, seek, truncate, sync to disk and close, each able to throw
 * IOException.
 */
package storage.file;

import java.io.IOException;

public interface FileSink {
    void syncToDisk() throws IOException;

    void close() throws IOException;

    void truncate(long size) throws IOException, IllegalAccessException;

    void seek(long offset) throws IOException, IllegalAccessException;

    void write(byte[] buffer, int offset, int count) throws IOException;
}
