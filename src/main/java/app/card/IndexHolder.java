/*
 * Getter and setter pair for an int index.
 */
package app.card;

public interface IndexHolder {
    int getIndex();

    void setIndex(int index);
}
