/* Stand-in for the cast SDK's TalmeVo source (not served by any registry): only what the app calls. */
package talmevo;

import com.byted.cast.common.bean.DeviceInfo;

import connect.ConnectCallback;

/**
 * Holds the connect listener of a TalmeVo cast source. The SDK's local HTTP server is not part of
 * this build: startHttpServer only marks the source as serving.
 */
public class TalmeVoSourceImpl {
    public ConnectCallback remoteListener;
    public volatile boolean serving;

    public interface DeviceInfoCallback {
        void onDeviceInfo(DeviceInfo deviceInfo);
    }

    public static void startHttpServer(TalmeVoSourceImpl source) {
        source.serving = true;
    }
}
