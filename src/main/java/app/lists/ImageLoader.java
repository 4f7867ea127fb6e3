package app.lists;

/**
 * Implemented by list items; it declares no members of its own.
 */
public interface ImageLoader {
}
