package app.card;

/**
 * A record a home-screen widget card is built from; IntentFactory copies its fields into the
 * widget's intent.
 */
public interface IntentParams {
}
