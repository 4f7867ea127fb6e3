package app.upload;

/**
 * The outcome of one upload: the stored key and the address it is served at, or a cancelled upload
 * with neither.
 */
public class UploadResult {

    private final boolean success;
    private final String key;
    private final String url;

    public UploadResult(boolean success, String key, String url) {
        this.success = success;
        this.key = key;
        this.url = url;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
