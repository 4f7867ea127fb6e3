/*
 * Gives one shared entry point to the casting features, built lazily by getInstance. Most calls go
 * straight to the ArticleReportLogger held in impl. Some calls reach a single ICastSource field of
 * impl (serverSource, talmeVoSource or proxySource) and return "" or do nothing when that field is
 * null. getServiceInfo, startBrowse(List) and stopBrowse(List) walk impl's protocol lists, source
 * maps and stopped set themselves. Seeks made on the main thread are merged through a main-looper
 * Handler and one pending SeekDelayRunnable. init runs impl.init on the BrowseTaskRegistry
 * executor, and bindSdk fills the shared ConfigManager config before calling init.
 */
package com.ss.cast.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.byted.cast.common.Monitor;
import com.byted.cast.common.SourceMonitorUtils;
import com.byted.cast.common.bean.BytecastBrowseType;
import com.byted.cast.common.config.ConfigManager;
import com.ss.cast.common.api.Config;
import com.ss.cast.common.api.IBindSdkListener;
import com.ss.cast.common.api.IBrowseListener;
import com.ss.cast.common.api.ICastSource;
import com.ss.cast.common.api.IConnectListener;
import com.ss.cast.common.api.IInitListener;
import com.ss.cast.common.api.ILogger;
import com.ss.cast.common.api.IPlayerListener;
import com.ss.cast.common.api.IRegisterResultListener;
import com.ss.cast.common.api.ISendResultListener;
import com.ss.cast.common.api.IServerListener;
import com.ss.cast.common.api.Logger;
import com.ss.cast.common.api.PlayerInfo;
import com.ss.cast.common.source.IMessageListener;
import com.ss.cast.common.source.ServiceInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import scheduler.BrowseTaskRegistry;

import t.ArticleReportLogger;

/**
 * 投屏的所有功能接口
 */
public class ByteCastSource {
    private static final String TAG = "ByteCastSource";
    /**
     * Volatile so that the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile ByteCastSource sByteCastSource;
    /**
     * Protocol names used as keys; getServiceInfo and the browse methods compare against the same
     * strings written as literals.
     */
    public static final String LELINK = "LeLink";
    public static final String BDDLNA = "BDDLNA";
    public static final String BDAIRPLAY = "BDAirPlay";
    public static final String TALMEVO = "TalmeVo";
    public static final String BYTELINK = "ByteLink";
    /**
     * Bound to the main looper, so delayed seeks and the clear message both run on the main
     * thread, the same thread that touches mSeekRunnable in seekTo.
     */
    private Handler mHandler;
    /**
     * The seek waiting to fire, or null. Only the main-thread branch of seekTo, run and
     * handleMessage touch it, and all of them run on the main looper.
     */
    private SeekDelayRunnable mSeekRunnable;

    private static final int CLEAR_SEEK_RUNNABLE = 1;

    private ArticleReportLogger impl; //接口调用的下一层

    /**
     * Holds the latest progress and tag. The fields stay mutable so that later main-thread seeks
     * can overwrite them before the delayed run fires.
     */
    public class SeekDelayRunnable implements Runnable {
        private long progress;
        private int tag;

        private SeekDelayRunnable(long progress, int tag) {
            this.progress = progress;
            this.tag = tag;
        }

        @Override
        public void run() {
            // Clears the reference only if it still points to this runnable.
            if (mSeekRunnable == this) {
                mSeekRunnable = null;
            }
            // Sends whatever values the last main-thread seekTo wrote, not the values the runnable
            // was created with.
            impl.seekTo(progress, tag);
            // The pending reference is cleared here, so the next main-thread seek schedules a new
            // runnable instead of changing this one. The message on the same main-looper handler
            // clears it only if it still points to this runnable.
            mHandler.sendMessage(mHandler.obtainMessage(CLEAR_SEEK_RUNNABLE, this));
        }
    }


    private ByteCastSource() {
        // Installed before impl is built. Each construction wraps whatever default handler is
        // current at that moment.
        initUncaughtTimeoutExceptionHandler();
        impl = new ArticleReportLogger();
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Compares by identity, so a clear message from an older runnable cannot drop a
                // newer pending seek that was scheduled after it ran.
                if (msg.what == CLEAR_SEEK_RUNNABLE && msg.obj == mSeekRunnable) {
                    mSeekRunnable = null;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each building one.
     */
    public static ByteCastSource getInstance() {
        if (sByteCastSource == null) {
            synchronized (ByteCastSource.class) {
                if (sByteCastSource == null) {
                    sByteCastSource = new ByteCastSource();
                }
            }
        }
        return sByteCastSource;
    }

    private void initUncaughtTimeoutExceptionHandler() {
        Logger.d(TAG, "initUncaughtTimeoutExceptionHandler");
        // Captures the handler that was installed before, so every exception that is not filtered
        // still reaches it.
        final Thread.UncaughtExceptionHandler defultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // Swallows only a TimeoutException thrown on the thread named FinalizerWatchdogDaemon
            // and logs it as a warning. Every other thread or exception type is passed on.
            if (t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException) {
                Logger.w(TAG, "Caught TimeoutException:" + e);
            } else {
                defultUncaughtExceptionHandler.uncaughtException(t, e);
            }
        });
    }


    public void addVolume() {
        impl.addVolume();
    }

    public void clearDramaList() {
        impl.clearDramaList();
    }

    public void connect(ServiceInfo serviceInfo) {
        impl.connect(serviceInfo);
    }

    public void destroy() {
        impl.destroy();
    }

    public boolean disConnect(ServiceInfo serviceInfo) {
        return impl.disConnect(serviceInfo);
    }

    /**
     * Returns "" rather than null when no server source exists. getHttpUrl and getRtmpUrl follow
     * the same rule.
     */
    public String getFlvUrl() {
        ICastSource client = impl.serverSource;
        return client != null ? client.getFlvUrl() : "";
    }

    public String getHttpUrl() {
        ICastSource client = impl.serverSource;
        return client != null ? client.getHttpUrl() : "";
    }

    public Object getOption(int key, Object... obj) {
        return impl.getOption(key, obj);
    }

    public String getProtocolsVersion() {
        return impl.getVersion();
    }

    public String getRtmpUrl() {
        ICastSource client = impl.serverSource;
        return client != null ? client.getRtmpUrl() : "";
    }

    /**
     * The protocol argument is only logged. Sources are searched in impl.linkProtocols order
     * first, then impl.mirrorProtocols. The first source that exists and has non-null ServiceInfo
     * wins. Example: linkProtocols ["", "BDDLNA", "LeLink"] with bdDlnaSource null skips "" with a
     * warning, finds no match for BDDLNA and returns LeLink's info.
     */
    public ServiceInfo getServiceInfo(String protocol) {
        ArticleReportLogger impl = this.impl;
        ServiceInfo info;
        List<String> linkProtocols = impl.linkProtocols;
        if (linkProtocols != null && linkProtocols.size() > 0) {
            for (String linkProtocol : impl.linkProtocols) {
                if (TextUtils.isEmpty(linkProtocol)) {
                    Logger.w("ByteCastSourceImpl",
                            "castSinkMap:getServiceInfo protocol empty, linkProtocols:" + impl.linkProtocols);
                    continue;
                }
                ICastSource matched = null;
                switch (linkProtocol) {
                    case "LeLink":
                        if (impl.leLinkSource != null && impl.leLinkSource.getServiceInfo() != null) {
                            matched = impl.leLinkSource;
                        }
                        break;
                    case "ByteLink":
                        // ByteLink 同样需要 source 和 serviceInfo 都存在
                        if (impl.byteLinkSource != null && impl.byteLinkSource.getServiceInfo() != null) {
                            matched = impl.byteLinkSource;
                        }
                        break;
                    case "BDCloud":
                        if (impl.bdCloudSource != null && impl.bdCloudSource.getServiceInfo() != null) {
                            matched = impl.bdCloudSource;
                        }
                        break;
                    case "ChromeCast":
                        if (impl.chromeCastSource != null && impl.chromeCastSource.getServiceInfo() != null) {
                            matched = impl.chromeCastSource;
                        }
                        break;
                    case "BDDLNA":
                        if (impl.bdDlnaSource != null && impl.bdDlnaSource.getServiceInfo() != null) {
                            matched = impl.bdDlnaSource;
                        }
                        break;
                    case "TalmeVo":
                        if (impl.talmeVoSource != null && impl.talmeVoSource.getServiceInfo() != null) {
                            matched = impl.talmeVoSource;
                        }
                        break;
                    // Names with no case here, such as BDAirPlay, never match.
                    default:
                        break;
                }
                if (matched != null) {
                    // Fetched again after the null check, and that object is the one returned.
                    info = matched.getServiceInfo();
                    // The returned info always carries the name last given to setDeviceName,
                    // whatever the source reported.
                    info.name = impl.deviceName;
                    Logger.d("ByteCastSourceImpl", "get serviceInfo:" + info + ",for link protocol:" + protocol);
                    return info;
                }
            }
        }
        List<String> mirrorProtocols = impl.mirrorProtocols;
        if (mirrorProtocols != null && mirrorProtocols.size() > 0) {
            for (String mirrorProtocol : impl.mirrorProtocols) {
                if (TextUtils.isEmpty(mirrorProtocol)) {
                    Logger.w("ByteCastSourceImpl",
                            "castSinkMap:getServiceInfo protocol empty, mirrorProtocols:" + impl.mirrorProtocols);
                    continue;
                }
                ICastSource matched = null;
                // The mirror list is checked only for LeLink and ByteLink. Any other name there is
                // skipped without a warning.
                if (mirrorProtocol.equals("LeLink")) {
                    if (impl.leLinkSource != null && impl.leLinkSource.getServiceInfo() != null) {
                        matched = impl.leLinkSource;
                    }
                } else if (mirrorProtocol.equals("ByteLink")) {
                    if (impl.byteLinkSource != null && impl.byteLinkSource.getServiceInfo() != null) {
                        matched = impl.byteLinkSource;
                    }
                }
                if (matched != null) {
                    info = matched.getServiceInfo();
                    info.name = impl.deviceName;
                    Logger.d("ByteCastSourceImpl", "get serviceInfo:" + info + ",for link protocol:" + protocol);
                    return info;
                }
            }
        }
        // Reached when no entry matches, and also when both lists are null or empty.
        Logger.d("ByteCastSourceImpl", "get serviceInfo:" + null + ",for protocol:" + protocol);
        return null;
    }

    public void pause() {
        impl.pause();
    }

    public void play(PlayerInfo playerInfo) {
        impl.play(playerInfo);
    }

    public void play(ServiceInfo serviceInfo, String url, int drama, boolean isLive) {
        impl.play(serviceInfo, url, drama, isLive);
    }

    public void playDramaId(String dramaId) {
        impl.playDramaId(dramaId);
    }

    public void playNextDrama() {
        impl.playNextDrama();
    }

    public void playPreDrama() {
        impl.playPreDrama();
    }

    public void register(ServiceInfo serviceInfo, IRegisterResultListener listener) {
        impl.register(serviceInfo, listener);
    }

    public void resume() {
        impl.resume();
    }

    /**
     * Example on the main thread: seekTo(1000, 0) and then seekTo(5000, 0) 100ms later produce a
     * single impl.seekTo(5000, 0) about 200ms after the first call.
     */
    public void seekTo(long progress, int streamSource) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 主线程上的 seek 合并，延迟 200ms 执行
            if (mSeekRunnable == null) {
                mSeekRunnable = new SeekDelayRunnable(progress, streamSource);
                mHandler.postDelayed(mSeekRunnable, 200);
            } else {
                // This branch and run both execute on the main looper, so run reads whichever
                // values were written last.
                mSeekRunnable.progress = progress;
                mSeekRunnable.tag = streamSource;
            }
        } else {
            // Other threads seek at once and skip merging. A main-thread seek that is still
            // pending can fire later and override this one.
            impl.seekTo(progress, streamSource);
        }
    }

    public void send(ServiceInfo serviceInfo, String jsonObject, ISendResultListener listener) {
        // Without a TalmeVo source the message is dropped, and the listener is never called.
        ICastSource client = impl.talmeVoSource;
        if (client != null) {
            client.send(serviceInfo, jsonObject, listener);
        }

    }

    /**
     * When no server source exists the data is dropped without any signal.
     */
    public void sendData(int type, byte[] bytes, long pts, long startTime, long endTime, long duration) {
        ICastSource client = impl.serverSource;
        if (client != null) {
            client.sendData(type, bytes, pts, startTime, endTime, duration);
        }
    }

    /**
     * Unlike send, this goes through the lower layer rather than directly to the TalmeVo source.
     */
    public String sendSync(ServiceInfo serviceInfo, String jsonObject) {
        return impl.sendSync(serviceInfo, jsonObject);
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        this.impl.setBrowseResultListener(listener);
    }

    public void setConnectListener(IConnectListener connectListener) {
        impl.setConnectListener(connectListener);
    }

    public void setDebugMode(boolean open) {
        // Writes to the same ConfigManager init config that bindSdk fills.
        ConfigManager.getInstance().getInitConfig().setDebugMode(open);
    }

    public void setLogger(ILogger castLog) {
        // A null logger is ignored and the current logger stays in place.
        if (castLog != null) {
            Logger.setLogger(castLog);
        }
    }

    public void setMessageListener(IMessageListener messageListener) {
        impl.setMessageListener(messageListener);
    }

    public void setOption(int key, Object... obj) {
        impl.setOption(key, obj);
    }

    public void setPlayerListener(IPlayerListener listener) {
        impl.setPlayerListener(listener);
    }

    public void setPrivateChannel(String s) {
        impl.setPrivateChannel(s);
    }

    public void setServerInfo(PlayerInfo playerInfo) {
        ArticleReportLogger impl = this.impl;
        // Does nothing without a server source. Otherwise it first updates impl's service info
        // from playerInfo and then hands playerInfo to the server source; playerInfo must be
        // non-null in this case.
        if (impl.serverSource != null) {
            impl.updateServiceInfo(playerInfo.getServiceInfo());
            impl.serverSource.setServerInfo(playerInfo);
        }
    }

    /**
     * The listener is silently dropped when no server source exists.
     */
    public void setServerListener(IServerListener serverListener) {
        ICastSource client = impl.serverSource;
        if (client != null) {
            client.setServerListener(serverListener);
        }
    }

    public void setVolume(int val) {
        impl.setVolume(val);
    }

    public void startBrowse() {
        impl.startBrowse();
    }

    public void startMirror(PlayerInfo info) {
        impl.startMirror(info);
    }

    public void startRecorder() {
        ICastSource client = impl.serverSource;
        if (client != null) {
            client.startRecorder();
        }
    }

    public void startServer(String param) {
        impl.startServer(param);
    }

    public void stop() {
        impl.stop();
    }

    public void stopBrowse() {
        impl.stopBrowse();
    }

    public void stopMirror() {
        impl.stopMirror();
    }

    public void stopRecorder() {
        ICastSource client = impl.serverSource;
        if (client != null) {
            client.stopRecorder();
        }
    }

    public void stopServer() {
        impl.stopServer();
    }

    public void subVolume() {
        impl.subVolume();
    }

    /**
     * 投屏初始化
     */
    public void init(Context context, Config config, IInitListener initCallback) {
        if (config != null) {
            // Changes the caller's config object before the work runs on another thread.
            config.setIsUserToB(true);
        }
        // Returns at once. impl.init runs on the registry executor, not on the caller's thread.
        BrowseTaskRegistry.getInstance().executor.execute(() -> {
            impl.init(context, config, new IInitListener() {
                @Override
                public void onFail(int arg1, String arg2, Exception arg3) {
                    // The monitor event is sent on the executor path before the callback is
                    // queued, and the callback is then delivered through postCallback. A null
                    // initCallback is allowed.
                    Monitor.sendSourceEvent("ByteCast_BindSdk_Result", "false");
                    BrowseTaskRegistry.getInstance().postCallback(() -> {
                        if (initCallback != null) {
                            initCallback.onFail(arg1, arg2, arg3);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    Monitor.sendSourceEvent("ByteCast_BindSdk_Result", "true");
                    BrowseTaskRegistry.getInstance().postCallback(() -> {
                        if (initCallback != null) {
                            initCallback.onSuccess();
                        }
                    });
                }
            });
        });
    }

    /**
     * 使用 appId 和 appSecret 进行 sdk 绑定。
     *
     * @param deviceId 设备的id
     * @param appId    ap的id
     * @param secret   秘钥
     */
    public void bindSdk(Context context, String deviceId, String appId, String secret, IBindSdkListener bindSdkListener) {
        // Writes the ids and secret into the shared ConfigManager config, which init then
        // receives. The two init outcomes are reduced to true or false.
        Config config = ConfigManager.getInstance().getInitConfig();
        config.setInitialMode(true);
        config.setAppId(appId);
        config.setDeviceId(deviceId);
        config.setAppSecret(secret);
        init(context, config, new IInitListener() {
            @Override
            public void onFail(int errorCode, String msg, Exception e) {
                if (null != bindSdkListener) {
                    bindSdkListener.onBindCallback(false);
                }
            }

            @Override
            public void onSuccess() {
                if (null != bindSdkListener) {
                    bindSdkListener.onBindCallback(true);
                }
            }
        });

    }

    /**
     * Adds the LeLink id and secret to the same shared config, then delegates to the five-argument
     * bindSdk, which sets initial mode again and calls init.
     */
    public void bindSdk(Context context, String deviceId, String appId, String secret, String lelinkAppId, String lelinkAppSecret, IBindSdkListener bindSdkListener) {
        Config config = ConfigManager.getInstance().getInitConfig();
        config.setInitialMode(true);
        config.setLelinkAppId(lelinkAppId);
        config.setLelinkAppSecret(lelinkAppSecret);
        bindSdk(context, deviceId, appId, secret, bindSdkListener);

    }

    /**
     * 解绑 SDK
     */
    public void unBindSdk() {
        // The same as destroy; nothing separate is undone for binding.
        destroy();
    }

    public void unregister(ServiceInfo serviceInfo, IRegisterResultListener listener) {
        impl.unregister(serviceInfo, listener);
    }


    /**
     * With a null or empty list nothing changes. Without impl.authVerified, only LeLink can start,
     * and only when leLinkEnabled is set, it is listed and it is in sourceMap. Otherwise all
     * stopped protocols are restored first, then browsing is marked and each requested protocol
     * found in sourceMap and then extraSourceMap is started. Example: ["BDDLNA", "ByteLink"] sets
     * the DLNA option and starts BDDLNA, then starts ByteLink and the shared browseClient.
     */
    public void startBrowse(List<String> protocols) {
        ArticleReportLogger impl = this.impl;
        Logger.i("ByteCastSourceImpl", "_SEARCH startBrowse protocols : " + protocols);
        if (protocols == null || protocols.size() < 1) {
            return;
        }
        if (!impl.authVerified) {
            // 未通过授权验证时只处理 LeLink
            ICastSource client = impl.sourceMap.get("LeLink");
            if (ArticleReportLogger.leLinkEnabled && protocols.contains("LeLink") && client != null) {
                Monitor.sendSourceEvent("ByteCast_Start_Browse_Protocol", protocols.toString());
                impl.prepareBrowse();
                impl.stoppedProtocols.remove("LeLink");
                client.startBrowse();
                impl.browsing = true;
                SourceMonitorUtils.trackBytecastStartBrowse(BytecastBrowseType.SELECTED);
                SourceMonitorUtils.trackStartBrowseProtocolEvent("LeLink");
            }
            // Logged and returned on this path even when LeLink was just started.
            Logger.w("ByteCastSourceImpl", "_SEARCH startBrowse protocols authVerify is false ");
            return;
        }

        Set<String> stoppedProtocols = impl.stoppedProtocols;
        // Restores every protocol in the stopped set, not only the ones requested now.
        if (stoppedProtocols != null && stoppedProtocols.size() >= 1 && impl.protocolStateHandler != null) {
            for (String protocol : impl.stoppedProtocols) {
                impl.protocolStateHandler.restoreProtocol(protocol);
            }
        }
        Monitor.sendSourceEvent("ByteCast_Start_Browse_Protocol", protocols.toString());
        impl.browsing = true;
        SourceMonitorUtils.trackBytecastStartBrowse(BytecastBrowseType.SELECTED);
        impl.prepareBrowse();

        // Holds the map's lock while iterating its keys. Requested names found in neither map are
        // ignored.
        synchronized (impl.sourceMap) {
            for (String protocol : impl.sourceMap.keySet()) {
                if (protocols.contains(protocol)) {
                    // Removed from the stopped set before the client is checked, so a name mapped
                    // to null is also no longer marked stopped.
                    impl.stoppedProtocols.remove(protocol);
                    ICastSource client = impl.sourceMap.get(protocol);
                    if (client != null) {
                        if ("BDDLNA".equals(protocol)) {
                            // Option key 100039 carries impl.dlnaBrowseOption and is set before
                            // browsing starts.
                            client.setOption(100039, impl.dlnaBrowseOption);
                        }
                        client.startBrowse();
                        SourceMonitorUtils.trackStartBrowseProtocolEvent(protocol);
                        // TalmeVo here, and ByteLink in the extra map, also start the shared
                        // browseClient.
                        if ("TalmeVo".equals(protocol)) {
                            impl.browseClient.startBrowse();
                        }
                    }
                }
            }
        }

        synchronized (impl.extraSourceMap) {
            for (String protocol : impl.extraSourceMap.keySet()) {
                if (protocols.contains(protocol)) {
                    impl.stoppedProtocols.remove(protocol);
                    ICastSource client = impl.extraSourceMap.get(protocol);
                    if (client != null) {
                        client.startBrowse();
                        if ("ByteLink".equals(protocol)) {
                            impl.browseClient.startBrowse();
                        }
                        SourceMonitorUtils.trackStartBrowseProtocolEvent(protocol);
                    }
                }
            }
        }
    }

    /**
     * When authenticated, a null or empty list does nothing. Otherwise it stops the shared
     * browseClient if TalmeVo or ByteLink is listed, stops each requested source in sourceMap and
     * then extraSourceMap, records them as stopped, and calls afterStopBrowse. When not
     * authenticated, only LeLink can be stopped.
     */
    public void stopBrowse(List<String> protocols) {
        ArticleReportLogger impl = this.impl;
        if (impl.authVerified) {
            if (protocols != null && protocols.size() >= 1) {
                Logger.d("ByteCastSourceImpl", "stopBrowse list for " + protocols.toString());
                impl.browsing = false;
                Monitor.sendSourceEvent("ByteCast_Stop_Browse_Protocol", protocols.toString());
                SourceMonitorUtils.trackBytecastStopBrowse(BytecastBrowseType.SELECTED);
                // The shared browseClient is stopped once when either TalmeVo or ByteLink is
                // requested. Both stopped flags are set only if that client exists.
                if (protocols.contains("TalmeVo") || protocols.contains("ByteLink")) {
                    if (impl.browseClient != null) {
                        impl.browseClient.stopBrowse();
                        impl.clientBrowseStopped = true;
                        impl.linkBrowseStopped = true;
                    }
                }

                synchronized (impl.sourceMap) {
                    Iterator<String> it = impl.sourceMap.keySet().iterator();

                    while (it.hasNext()) {
                        String protocol = it.next();
                        if (protocols.contains(protocol)) {
                            ICastSource client = impl.sourceMap.get(protocol);
                            if (client != null) {
                                client.stopBrowse();
                                impl.stoppedProtocols.add(protocol);
                                SourceMonitorUtils.trackStopBrowseProtocolEvent(protocol);
                            }
                        }
                    }
                }

                synchronized (impl.extraSourceMap) {
                    Iterator<String> it = impl.extraSourceMap.keySet().iterator();

                    while (it.hasNext()) {
                        String protocol = it.next();
                        // Names already in the stopped set are skipped. This covers a name stopped
                        // by the sourceMap pass or by an earlier call.
                        if (protocols.contains(protocol) && !impl.stoppedProtocols.contains(protocol)) {
                            ICastSource client = impl.extraSourceMap.get(protocol);
                            if (client != null) {
                                client.stopBrowse();
                                impl.stoppedProtocols.add(protocol);
                                SourceMonitorUtils.trackStopBrowseProtocolEvent(protocol);
                            }
                        }
                    }
                }

                // Only the authenticated path with a non-empty list reaches this call.
                impl.afterStopBrowse();
                return;
            }
        } else if (ArticleReportLogger.leLinkEnabled && protocols != null && protocols.contains("LeLink")) {
            ICastSource client = impl.sourceMap.get("LeLink");
            if (null != client) {
                client.stopBrowse();
                impl.stoppedProtocols.add("LeLink");
                SourceMonitorUtils.trackStopBrowseProtocolEvent("LeLink");
                impl.browsing = false;
                SourceMonitorUtils.trackBytecastStopBrowse(BytecastBrowseType.SELECTED);
            }
        }
    }


    /**
     * 通过代理，替换成代理的url
     * vid-播放视频的id，videoModel-模型，drama-剧集地址
     */
    public String getProxyUrl(String vid, String videoModel, String drama) {
        // Returns "" when no proxy source exists. The four-argument overload does the same.
        ICastSource client = impl.proxySource;
        return client != null ? client.getProxyUrl(vid, videoModel, drama) : "";
    }

    /**
     * 通过代理，替换成代理的url 支持弹幕
     * vid-播放视频的id，videoModel-模型，drama-剧集地址，danmai-弹幕地址
     */
    public String getProxyUrl(String vid, String videoModel, String drama, String danmai) {
        ICastSource client = impl.proxySource;
        return client != null ? client.getProxyUrl(vid, videoModel, drama, danmai) : "";
    }

    public void setDeviceName(String name) {

        // The monitor event is sent before the name is stored. getServiceInfo copies the stored
        // name into the info it returns.
        Monitor.sentByteCastSetDeviceNameEvent(name);
        impl.deviceName = name;
    }
}
