/*
 * Declares no methods; SourceCallbackAdapter implements it and is passed to EventHandler.
 */
package app.dlna.source;

public interface SourceCallback {
}
