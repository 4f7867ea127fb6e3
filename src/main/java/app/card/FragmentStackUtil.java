/*
 * Static helpers that ignore the FragmentHost passed in. Stack size and active index are 0, and
 * the container id is android.R.id.content. getDefaultContainerId gets the same value by
 * delegating to getContainerId.
 */
package app.card;

public final class FragmentStackUtil {

    public static int getStackSize(FragmentHost host) {
        return 0;
    }

    public static int getActiveIndex(FragmentHost host) {
        return 0;
    }

    public static int getContainerId(FragmentHost host) {
        // android.R.id.content is the platform id of an activity's content frame, returned
        // regardless of the host's own getContainerId.
        return android.R.id.content;
    }

    public static int getDefaultContainerId(FragmentHost host) {
        return getContainerId(host);
    }
}
