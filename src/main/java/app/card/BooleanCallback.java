package app.card;

/**
 * Answers a yes/no question when asked, e.g. whether audio may play now.
 */
public interface BooleanCallback {

    boolean check();
}
