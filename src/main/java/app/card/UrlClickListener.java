package app.card;

/**
 * Told which link of a text was tapped.
 */
public interface UrlClickListener {

    void onUrlClick(String url);
}
