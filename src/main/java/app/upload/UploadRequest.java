package app.upload;

import rx.Observable;

/**
 * What to upload, the key to store it under and where the upload token comes from.
 */
public class UploadRequest {

    private final int maxAttempts;
    private FileUploadSource source;
    private KeyTransform keyTransform;
    private Observable<String> tokenObservable;

    /**
     * @param maxAttempts how many times the file is sent before the upload fails
     */
    public UploadRequest(int maxAttempts) {
        this.maxAttempts = Math.max(1, maxAttempts);
    }

    public UploadRequest setSource(FileUploadSource source) {
        this.source = source;
        return this;
    }

    public UploadRequest setKeyTransform(KeyTransform keyTransform) {
        this.keyTransform = keyTransform;
        return this;
    }

    public UploadRequest setTokenObservable(Observable<String> tokenObservable) {
        this.tokenObservable = tokenObservable;
        return this;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public FileUploadSource getSource() {
        return source;
    }

    public Observable<String> getTokenObservable() {
        return tokenObservable;
    }

    public String getKey() {
        String key = source.getKey();
        return keyTransform == null ? key : keyTransform.transform(key);
    }
}
