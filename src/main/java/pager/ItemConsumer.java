/*
 * Callback that takes a value of type T together with an int.
 */
package pager;

public interface ItemConsumer<T> {
    void accept(T i, int p);
}
