package app.cast;

import com.ss.cast.common.api.DramaBean;
import com.ss.cast.common.api.IPlayerListener;
import com.ss.cast.common.api.Logger;
import com.ss.cast.common.source.ServiceInfo;

/**
 * The drama (episode) callbacks of a cast player listener that does not follow episodes on the
 * receiver: they are only logged.
 */
public final class DramaEvents {
    private static final String TAG = "DramaEvents";

    private DramaEvents() {
    }

    public static void onDramaId(IPlayerListener listener, ServiceInfo serviceInfo, String dramaId) {
        Logger.d(TAG, "onDramaId " + dramaId + " from " + serviceInfo + " to " + listener);
    }

    public static void onDramaList(IPlayerListener listener, ServiceInfo serviceInfo, DramaBean[] dramaList) {
        Logger.d(TAG, "onDramaList " + (dramaList == null ? 0 : dramaList.length) + " from " + serviceInfo + " to " + listener);
    }
}
