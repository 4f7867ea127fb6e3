/*
 * Supplies a width and a height as ints.
 */
package app.card;

public interface SizeProvider {
    int getWidth();
    int getHeight();
}
