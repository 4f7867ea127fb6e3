/*
 * Static counterparts of the ICastSource calls a DLNA source cannot carry out, each taking the
 * DlnaCastSource but never reading it. Methods that are not supported either log a single debug
 * line under TAG and return, or return null (false for disConnect) with or without that line. The
 * listener setters and the setters for server info and private channel have empty bodies and store
 * nothing, so nothing passed to them is ever called back from here.
 */
package castdefaults;

import com.byted.cast.common.bean.DeviceInfo;
import com.ss.cast.common.api.IConnectListener;
import com.ss.cast.common.api.IRegisterResultListener;
import com.ss.cast.common.api.ISendResultListener;
import com.ss.cast.common.api.IServerListener;
import com.ss.cast.common.api.Logger;
import com.ss.cast.common.api.PlayerInfo;
import com.ss.cast.common.source.IMessageListener;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.common.source.Statistics;

import dlna.wrapper.DlnaCastSource;

/**
 * The parts of ICastSource that a DLNA renderer has no protocol for: mirroring, recording,
 * messages, servers, proxies and drama lists. Each call is logged and does nothing; queries
 * answer null (or false for a disconnect that never connected).
 */
public class DlnaSourceHelper {
    /**
     * Every debug line from this class carries this tag.
     */
    private static final String TAG = "BDDLNASourceWrapper";

    /**
     * The data bytes and the four long values are dropped; nothing is sent.
     */
    public static void sendData(DlnaCastSource source, int dataType, byte[] data, long firstValue, long secondValue, long thirdValue, long fourthValue) {
        Logger.d(TAG, "sendData not supported by dlna");
    }

    public static void startMirror(DlnaCastSource source, PlayerInfo playerInfo) {
        Logger.d(TAG, "startMirror not supported by dlna");
    }

    public static void stopMirror(DlnaCastSource source) {
        Logger.d(TAG, "stopMirror not supported by dlna");
    }

    public static void startRecorder(DlnaCastSource source) {
        Logger.d(TAG, "startRecorder not supported by dlna");
    }

    public static void stopRecorder(DlnaCastSource source) {
        Logger.d(TAG, "stopRecorder not supported by dlna");
    }

    /**
     * The listener is never called, so a caller waiting for a send result from it gets none.
     */
    public static void send(DlnaCastSource source, ServiceInfo serviceInfo, String message, ISendResultListener listener) {
        Logger.d(TAG, "send not supported by dlna");
    }

    /**
     * Null is the only answer, so callers must treat null as no reply.
     */
    public static String sendSync(DlnaCastSource source, ServiceInfo serviceInfo, String message) {
        Logger.d(TAG, "sendSync not supported by dlna");
        return null;
    }

    /**
     * Answers null for every option and arguments, without a log line.
     */
    public static Object getOption(DlnaCastSource source, int option, Object... args) {
        return null;
    }

    /**
     * The listener is never called back; no registration takes place.
     */
    public static void register(DlnaCastSource source, ServiceInfo serviceInfo, IRegisterResultListener listener) {
        Logger.d(TAG, "register not supported by dlna");
    }

    /**
     * As with register, the listener receives no result.
     */
    public static void unregister(DlnaCastSource source, ServiceInfo serviceInfo, IRegisterResultListener listener) {
        Logger.d(TAG, "unregister not supported by dlna");
    }

    /**
     * Empty body: the listener is not kept, so it never hears of server events.
     */
    public static void setServerListener(DlnaCastSource source, IServerListener serverListener) {
    }

    /**
     * Empty body: the message listener is not kept.
     */
    public static void setMessageListener(DlnaCastSource source, IMessageListener listener) {
    }

    /**
     * Empty body: connection events are not reported to this listener.
     */
    public static void setConnectListener(DlnaCastSource source, IConnectListener listener) {
    }

    /**
     * Empty body: the player info is dropped.
     */
    public static void setServerInfo(DlnaCastSource source, PlayerInfo playerInfo) {
    }

    /**
     * Empty body: the channel name is dropped.
     */
    public static void setPrivateChannel(DlnaCastSource source, String channel) {
    }

    /**
     * No stream address exists for DLNA here; the HTTP, RTMP and FLV getters all return null.
     */
    public static String getHttpUrl(DlnaCastSource source) {
        return null;
    }

    public static String getRtmpUrl(DlnaCastSource source) {
        return null;
    }

    public static String getFlvUrl(DlnaCastSource source) {
        return null;
    }

    /**
     * Both getProxyUrl overloads return null whatever url, name, type or extra they get.
     */
    public static String getProxyUrl(DlnaCastSource source, String url, String name, String type) {
        return null;
    }

    public static String getProxyUrl(DlnaCastSource source, String url, String name, String type, String extra) {
        return null;
    }

    /**
     * Null regardless of the ip and port given.
     */
    public static DeviceInfo getSinkDeviceInfo(DlnaCastSource source, String ip, int port) {
        return null;
    }

    /**
     * No service info is kept, so null is returned.
     */
    public static ServiceInfo getServiceInfo(DlnaCastSource source) {
        return null;
    }

    /**
     * No statistics are gathered; null is returned.
     */
    public static Statistics getStatistics(DlnaCastSource source) {
        return null;
    }

    /**
     * Only logs; no connection is made and no listener is told.
     */
    public static void connect(DlnaCastSource source, ServiceInfo serviceInfo) {
        Logger.d(TAG, "connect not supported by dlna");
    }

    /**
     * Logs and answers false, as there was never a connection to drop.
     */
    public static boolean disConnect(DlnaCastSource source, ServiceInfo serviceInfo) {
        Logger.d(TAG, "disConnect not supported by dlna");
        return false;
    }

    /**
     * The drama calls only log; no playback or list change happens.
     */
    public static void playDramaId(DlnaCastSource source, String dramaId) {
        Logger.d(TAG, "playDramaId not supported by dlna");
    }

    public static void playPreDrama(DlnaCastSource source) {
        Logger.d(TAG, "playPreDrama not supported by dlna");
    }

    public static void playNextDrama(DlnaCastSource source) {
        Logger.d(TAG, "playNextDrama not supported by dlna");
    }

    public static void clearDramaList(DlnaCastSource source) {
        Logger.d(TAG, "clearDramaList not supported by dlna");
    }
}
