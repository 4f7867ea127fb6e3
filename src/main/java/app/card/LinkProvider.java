/*
 * Supplies a link URL as a string.
 */
package app.card;

public interface LinkProvider {
    String getLinkUrl();
}
