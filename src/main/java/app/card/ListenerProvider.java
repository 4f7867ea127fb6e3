/*
 * Hands out the FeedbackItemCallback to use.
 */
package app.card;

public interface ListenerProvider {
    FeedbackItemCallback getListener();
}
