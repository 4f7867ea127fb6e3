/*
 * Carries one what/extra pair to the adapter's listener when run; PlayerListenerAdapter posts it
 * on the main-thread executor.
 */
package dlna.wrapper;

public class ErrorDispatchTask implements Runnable {

    public final PlayerListenerAdapter adapter;
    public final int what;
    public final int extra;

    public ErrorDispatchTask(PlayerListenerAdapter adapter, int what, int extra) {
        this.adapter = adapter;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        adapter.listener.onError(what, extra);
    }
}
