package app.swipe;

/**
 * 带Index的 item listener
 */
public interface IndexedItemListener<T> {

    /**
     * Receives the changed item together with its index.
     */
    void onItemChanged(int index, T item);


}
