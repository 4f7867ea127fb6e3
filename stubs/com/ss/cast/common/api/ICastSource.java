/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.api;

import android.content.Context;
import android.net.Uri;

import com.byted.cast.common.bean.DeviceInfo;
import com.ss.cast.common.source.IMessageListener;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.common.source.Statistics;

public interface ICastSource {
    void init(Context context, Config config, IInitListener listener);

    String getVersion();

    void startBrowse();

    void stopBrowse();

    void setBrowseResultListener(IBrowseListener browseListener);

    void onNetworkChangeReady();

    void setConnectListener(IConnectListener listener);

    void setPlayerListener(IPlayerListener listener);

    void setMessageListener(IMessageListener listener);

    void setServerListener(IServerListener serverListener);

    void setServerInfo(PlayerInfo playerInfo);

    void setPrivateChannel(String channel);

    void startServer(String param);

    void stopServer();

    void startMirror(PlayerInfo playerInfo);

    void stopMirror();

    void startRecorder();

    void stopRecorder();

    void sendData(int type, byte[] data, long pts, long startTime, long endTime, long duration);

    void send(ServiceInfo serviceInfo, String message, ISendResultListener listener);

    String sendSync(ServiceInfo serviceInfo, String message);

    void register(ServiceInfo serviceInfo, IRegisterResultListener listener);

    void unregister(ServiceInfo serviceInfo, IRegisterResultListener listener);

    String getHttpUrl();

    String getRtmpUrl();

    String getFlvUrl();

    String getProxyUrl(String vid, String videoModel, String drama);

    String getProxyUrl(String vid, String videoModel, String drama, String danmaku);

    DeviceInfo getSinkDeviceInfo(String ip, int port);

    ServiceInfo getServiceInfo();

    Statistics getStatistics();

    void connect(ServiceInfo serviceInfo);

    boolean disConnect(ServiceInfo serviceInfo);

    void play(PlayerInfo playerInfo);

    void play(ServiceInfo serviceInfo, String url, int mediaType, boolean isLocalFile);

    void play(ServiceInfo serviceInfo, Uri file, int mediaType);

    void setVolume(int volume);

    void addVolume();

    void subVolume();

    void pause();

    void stop();

    void resume();

    void seekTo(long position, int from);

    void playDramaId(String dramaId);

    void playPreDrama();

    void playNextDrama();

    void clearDramaList();

    void destroy();

    Object getOption(int key, Object... args);

    void setOption(int key, Object... args);
}
