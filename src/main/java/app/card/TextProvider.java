/*
 * Supplies a single string.
 */
package app.card;

public interface TextProvider {
    String getText();
}
