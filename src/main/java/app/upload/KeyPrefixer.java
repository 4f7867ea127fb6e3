package app.upload;

/**
 * Turns an uploaded file's key into the address it is served at.
 */
public interface KeyPrefixer {

    String prefixKey(String key);
}
