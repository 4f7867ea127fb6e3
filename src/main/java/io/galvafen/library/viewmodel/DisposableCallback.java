/*
 * Callback contract with generic add and remove methods plus a parameterless removeTotal.
 */
package io.galvafen.library.viewmodel;

public interface DisposableCallback {
    <T> void add(T t);
    <T> void remove(T t);
    void removeTotal();
}
