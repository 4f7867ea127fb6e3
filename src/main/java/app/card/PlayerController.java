/*
 * Minimal player control: open a source with an auto-play flag, start, pause, and query position
 * and playing state.
 */
package app.card;

public interface PlayerController {

    boolean openSource(String source, String subSource, boolean autoPlay);

    void start();

    int getPosition();

    boolean isPlaying();

    void pause();
}
