package app.adapter;

/**
 * Holds the callback type that the library list adapters keep for their host.
 */
public final class LibraryAdapter {

    public interface LibraryCallback {
    }
}
