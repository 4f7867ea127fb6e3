/*
 * Stand-in for the ByteDance cast SDK's source implementation (not served by any registry): only the
 * members that ByteCastSource calls. No protocol source is registered here (no LAN, no network traffic):
 * a connect is reported as a disconnect and play reports an error. The SDK's licence check (init) always
 * refuses: it reports the failure to the caller's listener and leaves authVerified false, so a browse
 * reports that its authentication failed.
 */
package t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.cast.common.api.Config;
import com.ss.cast.common.api.IBrowseListener;
import com.ss.cast.common.api.ICastSource;
import com.ss.cast.common.api.IConnectListener;
import com.ss.cast.common.api.IInitListener;
import com.ss.cast.common.api.IPlayerListener;
import com.ss.cast.common.api.IRegisterResultListener;
import com.ss.cast.common.api.PlayerInfo;
import com.ss.cast.common.source.IMessageListener;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.source.api.IClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores listeners through its setters and answers calls by posting to a Handler on the main
 * looper, capturing the listener stored at that moment, so an answer already posted still reaches
 * that listener even after destroy clears the three listeners and the browsing flag. startBrowse
 * sets browsing before it posts an empty device list. register and unregister instead answer false
 * on the caller's thread. No method here reads or writes the public source fields, maps, protocol
 * lists or the other flags.
 */
public class ArticleReportLogger {
    public static boolean leLinkEnabled = false;

    public ICastSource serverSource;
    public ICastSource proxySource;
    public ICastSource leLinkSource;
    public ICastSource byteLinkSource;
    public ICastSource bdCloudSource;
    public ICastSource chromeCastSource;
    public ICastSource bdDlnaSource;
    public ICastSource talmeVoSource;
    public final Map<String, ICastSource> sourceMap = new HashMap<>();
    public final Map<String, ICastSource> extraSourceMap = new HashMap<>();
    public final Set<String> stoppedProtocols = Collections.synchronizedSet(new HashSet<>());
    public List<String> linkProtocols = new ArrayList<>();
    public List<String> mirrorProtocols = new ArrayList<>();
    public String deviceName;
    public boolean authVerified;
    public boolean browsing;
    public boolean clientBrowseStopped;
    public boolean linkBrowseStopped;
    public Object dlnaBrowseOption;
    public IClient browseClient;
    public ProtocolStateHandler protocolStateHandler;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private IPlayerListener playerListener;

    public interface ProtocolStateHandler {
        void restoreProtocol(String protocol);
    }

    public void init(Context context, Config config, IInitListener listener) {
        authVerified = false;
        if (listener != null) {
            listener.onFail(-1, "cast SDK licence refused", null);
        }
    }

    public String getVersion() {
        return "0";
    }

    public Object getOption(int key, Object... args) {
        return null;
    }

    public void setOption(int key, Object... args) {
    }

    public void setPrivateChannel(String channel) {
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayerListener(IPlayerListener listener) {
        playerListener = listener;
    }

    public void setMessageListener(IMessageListener listener) {
    }

    public void prepareBrowse() {
    }

    public void startBrowse() {
        browsing = true;
        final IBrowseListener listener = browseListener;
        if (listener != null) {
            // -1: browsing without a verified licence fails its authentication.
            mainHandler.post(() -> listener.onBrowse(authVerified ? 0 : -1, new ArrayList<>()));
        }
    }

    public void stopBrowse() {
        browsing = false;
    }

    public void afterStopBrowse() {
    }

    public void connect(final ServiceInfo info) {
        final IConnectListener listener = connectListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onDisconnect(info, -1, 0));
        }
    }

    public boolean disConnect(ServiceInfo info) {
        return false;
    }

    public void updateServiceInfo(ServiceInfo info) {
    }

    public void register(ServiceInfo info, IRegisterResultListener listener) {
        if (listener != null) {
            listener.onResult(false, -1);
        }
    }

    public void unregister(ServiceInfo info, IRegisterResultListener listener) {
        if (listener != null) {
            listener.onResult(false, -1);
        }
    }

    public String sendSync(ServiceInfo info, String message) {
        return null;
    }

    public void play(PlayerInfo playerInfo) {
        reportNoDevice();
    }

    public void play(ServiceInfo info, String url, int drama, boolean isLive) {
        reportNoDevice();
    }

    public void startMirror(PlayerInfo info) {
        reportNoDevice();
    }

    private void reportNoDevice() {
        final IPlayerListener listener = playerListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onError(-1, 0));
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void seekTo(long position, int from) {
    }

    public void setVolume(int volume) {
    }

    public void addVolume() {
    }

    public void subVolume() {
    }

    public void playDramaId(String dramaId) {
    }

    public void playPreDrama() {
    }

    public void playNextDrama() {
    }

    public void clearDramaList() {
    }

    public void stopMirror() {
    }

    public void startServer(String param) {
    }

    public void stopServer() {
    }

    public void destroy() {
        browsing = false;
        browseListener = null;
        connectListener = null;
        playerListener = null;
    }
}
