package callback;

/**
 * Receives one result of type T.
 */
public interface ResultCallback<T> {
    void call(T result);
}
