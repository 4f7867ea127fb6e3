package app.upload;

import java.io.File;

/**
 * A local file to upload.
 */
public class FileUploadSource {

    private final File file;

    public FileUploadSource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /**
     * The key the file is stored under before any transform: its name.
     */
    public String getKey() {
        return file.getName();
    }
}
