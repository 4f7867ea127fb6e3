/*
 * Supplies a URL string.
 */
package app.card;

public interface UrlProvider {
    String getUrl();
}
