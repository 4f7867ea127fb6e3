/*
 * Calls TalmeVoSourceImpl.startHttpServer on the held source whenever run is invoked, for example
 * by a thread.
 */
package talmevo;

public class SourceRunnable implements Runnable {
    public final TalmeVoSourceImpl source;

    public SourceRunnable(TalmeVoSourceImpl talmeVoSource) {
        source = talmeVoSource;
    }

    @Override
    public void run() {
        TalmeVoSourceImpl.startHttpServer(source);
    }
}
