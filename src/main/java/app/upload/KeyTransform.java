package app.upload;

/**
 * Gives the key a file is stored under, from the key made of its name.
 */
public interface KeyTransform {

    String transform(String key);
}
