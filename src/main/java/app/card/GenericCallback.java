/*
 * Reports a changed value of type T under a string key.
 */
package app.card;

public interface GenericCallback<T> {
    void onValueChanged(String key, T value);
}
