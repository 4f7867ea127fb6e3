/*
 * Bridges the ICastSource API onto a DLNA controller held in dlnaController. Browse, playback,
 * volume and seek calls set state on that controller and submit tasks to its browseService, while
 * many other calls are forwarded to DlnaSourceHelper with this instance. Browse results come back
 * through a DeviceListListener, which converts ServiceInfo2 entries to ServiceInfo and delivers
 * them on the main-thread executor. Playback targets are found by matching the requested friendly
 * name against the controller's device manager list, so the renderer must already be in that list
 * or currentDevice ends up null. Each play call ends by resetting playRequest, lastPlayInfo,
 * status and resumed.
 */
package dlna.wrapper;

import castdefaults.DlnaSourceHelper;

import sdk.cast.common.core.base.log.XlogHandler;
import app.cast.dlna.task.QueryPositionRunnable;
import app.cast.dlna.task.PauseRunnable;
import app.cast.dlna.task.PlayRunnable;
import app.cast.dlna.task.StopBrowseRunnable;
import app.cast.dlna.task.SeekRunnable;
import app.cast.dlna.task.SetVolumeRunnable;
import app.cast.dlna.task.StopRunnable;
import app.dlna.source.DeviceManager;
import app.dlna.source.DlnaSourceImpl;
import sdk.cast.dlna.source.control.LocalQueryCallback;
import sdk.cast.dlna.source.control.RemoteQueryCallback;
import dlna.metadata.MetaData;
import dlna.player.DeviceListListener;
import dlna.player.PlayerHolder;
import dlna.player.PlayerInfo2;
import dlna.player.ServiceInfo2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.byted.cast.common.MainThreadExecutor;
import com.byted.cast.common.Monitor;
import com.byted.cast.common.SourceMonitorUtils;
import com.byted.cast.common.bean.DeviceInfo;
import com.byted.cast.common.proxy.ProxyUtils;
import com.byted.cast.common.utils.PlayerInfoUtils;
import com.byted.cast.linkcommon.cybergarage.upnp.Device;
import com.ss.cast.common.api.Config;
import com.ss.cast.common.api.IBrowseListener;
import com.ss.cast.common.api.ICastSource;
import com.ss.cast.common.api.IConnectListener;
import com.ss.cast.common.api.IInitListener;
import com.ss.cast.common.api.IPlayerListener;
import com.ss.cast.common.api.IRegisterResultListener;
import com.ss.cast.common.api.ISendResultListener;
import com.ss.cast.common.api.IServerListener;
import com.ss.cast.common.api.Logger;
import com.ss.cast.common.api.MediaAssetBean;
import com.ss.cast.common.api.PlayerInfo;
import com.ss.cast.common.source.IMessageListener;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.common.source.Statistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * DLNA implementation of {@link ICastSource}.
 */
public class DlnaCastSource implements ICastSource {
    /**
     * Wraps the DlnaSourceImpl that the browse, playback, volume and seek methods below reach
     * through its controller field.
     */
    public PlayerHolder dlnaController;
    /**
     * Converted request from the last play(PlayerInfo) call; play(ServiceInfo, String, int,
     * boolean) sets it back to null.
     */
    public PlayerInfo2 playRequest;
    /**
     * Static, so shared by all instances; true means the next non-empty browse result still sends
     * the success event, and stopBrowse sets it back to true.
     */
    public static volatile boolean browseEnabled = true;
    /**
     * Description of the last play(ServiceInfo, String, int, boolean) call; play(PlayerInfo)
     * clears it to an empty string.
     */
    public String lastPlayInfo;
    /**
     * Whether a browse start has been reported since the last stopBrowse; it gates the start
     * event, not the controller call.
     */
    public boolean browsing;

    /**
     * Set by resume and cleared by both play overloads.
     */
    public boolean resumed;
    /**
     * The renderer's last transport state (PLAYING, PAUSED_PLAYBACK, STOPPED), as the player tasks set it.
     */
    public String state;
    /**
     * Hands browse results and player errors over to the main thread.
     */
    public MainThreadExecutor executor = new MainThreadExecutor();
    /**
     * Reset to STOPPED by both play overloads.
     */
    public String status = "STOPPED";

    public DlnaCastSource() {
        dlnaController = new PlayerHolder();
        playRequest = null;
        lastPlayInfo = "";
        browsing = false;
        resumed = false;
    }

    @Override
    public void sendData(int dataType, byte[] data, long firstValue, long secondValue, long thirdValue, long fourthValue) {
        DlnaSourceHelper.sendData(this, dataType, data, firstValue, secondValue, thirdValue, fourthValue);
    }

    @Override
    public void startMirror(PlayerInfo playerInfo) {
        DlnaSourceHelper.startMirror(this, playerInfo);
    }

    @Override
    public void stopMirror() {
        DlnaSourceHelper.stopMirror(this);
    }

    @Override
    public void startRecorder() {
        DlnaSourceHelper.startRecorder(this);
    }

    @Override
    public void stopRecorder() {
        DlnaSourceHelper.stopRecorder(this);
    }

    @Override
    public void send(ServiceInfo serviceInfo, String message, ISendResultListener listener) {
        DlnaSourceHelper.send(this, serviceInfo, message, listener);
    }

    @Override
    public String sendSync(ServiceInfo serviceInfo, String message) {
        return DlnaSourceHelper.sendSync(this, serviceInfo, message);
    }

    @Override
    public Object getOption(int option, Object... args) {
        return DlnaSourceHelper.getOption(this, option, args);
    }

    @Override
    public void register(ServiceInfo serviceInfo, IRegisterResultListener listener) {
        DlnaSourceHelper.register(this, serviceInfo, listener);
    }

    @Override
    public void unregister(ServiceInfo serviceInfo, IRegisterResultListener listener) {
        DlnaSourceHelper.unregister(this, serviceInfo, listener);
    }

    @Override
    public String getVersion() { return "0.0.1.internalToB-SNAPSHOT"; }

    /**
     * Stores the context on the controller, where both play paths later read it for the storage
     * permission check, and turns Logger output on or off from the config's debug flag.
     */
    @Override
    public void init(Context context, Config config, IInitListener listener) {
        dlnaController.controller.context = context;
        boolean debug = config.isEnableDebug();
        Logger.setEnable(debug);
        if (!debug) {
             XlogHandler xlogDDHandler = XlogHandler.instance;
        }

    }

    @Override
    public void startServer(String log) {

    }

    /**
     * The controller's startBrowse runs on every call, but the start event is sent only when
     * browsing flips from false to true, so repeated calls emit it once.
     */
    @Override
    public void startBrowse() {
        Logger.i("BDDLNASourceWrapper", "_DLNA_SEARCH startBrowse");
        dlnaController.controller.startBrowse();
        if (!browsing) {
            browsing = true;
            Monitor.sendSourceEvent("BDDLNA_Start_Browse", "");
        }
    }

    /**
     * Setting browseEnabled back to true lets the next browse session report its first non-empty
     * result again.
     */
    @Override
    public void stopBrowse() {
        dlnaController.controller.stopBrowse();
        Monitor.sendSourceEvent("BDDLNA_Stop_Browse", "");
        browseEnabled = true;
        browsing = false;
    }

    /**
     * Replaces the controller's browse listener; with a null browseListener the installed callback
     * ignores every result.
     */
    @Override
    public void setBrowseResultListener(final IBrowseListener browseListener) {
        DeviceListListener deviceListListener;
        deviceListListener = new DeviceListListener() {
            @Override
            public void onDevicesChanged(final int errorCode, final List<ServiceInfo2> devices) {
                if (browseListener != null) {
                    // deliver the converted device list on the main thread
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<ServiceInfo> list = new ArrayList<>();
                            for (ServiceInfo2 serviceInfo2 : devices) {
                                ServiceInfo serviceInfo = new ServiceInfo();
                                serviceInfo.name = serviceInfo2.name;
                                serviceInfo.ip = serviceInfo2.ip;
                                serviceInfo.port = serviceInfo2.port;
                                serviceInfo.manufacture = serviceInfo2.manufacture;
                                serviceInfo.deviceParams = serviceInfo2.deviceParams;
                                list.add(serviceInfo);
                            }
                            // Only the first non-empty list while browseEnabled is true sends the
                            // success event, because setBrowseEnabled(false) blocks later ones
                            // until stopBrowse. Empty lists are still delivered to the listener
                            // below.
                            if (browseEnabled && (list.size() > 0)) {
                                setBrowseEnabled(false);
                                Monitor.sendSourceEvent("BDDLNA_Browse_Success", list.toString());
                            }
                            browseListener.onBrowse(errorCode, list);
                        }
                    });
                }
            }
        };
        dlnaController.controller.browseListener = deviceListListener;
    }

    @Override
    public void onNetworkChangeReady() {
        // The restart is keyed on the controller's isBrowsing flag rather than this wrapper's
        // browsing field, and nothing happens when no browse is running.
        DlnaSourceImpl controller = dlnaController.controller;
        Logger.d("DLNASourceImpl", "onNetworkChangeReady");
        // restart a running browse after the network changed
        if (controller.isBrowsing) {
            controller.stopBrowse();
            controller.startBrowse();
        }
    }

    /**
     * Returns the value just stored, so callers can use it in an expression.
     */
    public static boolean setBrowseEnabled(boolean b) {
        return (browseEnabled = b);
    }

    @Override
    public void setServerListener(IServerListener serverListener) {
        DlnaSourceHelper.setServerListener(this, serverListener);
    }

    @Override
    public void stopServer() {

    }

    @Override
    public void setMessageListener(IMessageListener listener) {
        DlnaSourceHelper.setMessageListener(this, listener);
    }

    @Override
    public void setPlayerListener(final IPlayerListener listener) {
        // Each call replaces the controller's sourceListener; the play, pause, stop, seek and
        // volume tasks get whichever adapter is installed when they are submitted.
        dlnaController.controller.sourceListener = new PlayerListenerAdapter(this, listener);
    }

    @Override
    public void setConnectListener(IConnectListener listener) {
        DlnaSourceHelper.setConnectListener(this, listener);
    }

    @Override
    public void setServerInfo(PlayerInfo playerInfo) {
        DlnaSourceHelper.setServerInfo(this, playerInfo);
    }

    @Override
    public void setPrivateChannel(String channel) {
        DlnaSourceHelper.setPrivateChannel(this, channel);
    }

    @Override
    public String getHttpUrl() {
        return DlnaSourceHelper.getHttpUrl(this);
    }

    @Override
    public String getRtmpUrl() {
        return DlnaSourceHelper.getRtmpUrl(this);
    }

    @Override
    public String getFlvUrl() {
        return DlnaSourceHelper.getFlvUrl(this);
    }

    @Override
    public String getProxyUrl(String url, String name, String type) {
        return DlnaSourceHelper.getProxyUrl(this, url, name, type);
    }

    @Override
    public String getProxyUrl(String url, String name, String type, String extra) {
        return DlnaSourceHelper.getProxyUrl(this, url, name, type, extra);
    }

    @Override
    public DeviceInfo getSinkDeviceInfo(String ip, int port) { return DlnaSourceHelper.getSinkDeviceInfo(this, ip, port); }

    @Override
    public ServiceInfo getServiceInfo() { return DlnaSourceHelper.getServiceInfo(this); }

    @Override
    public Statistics getStatistics() { return DlnaSourceHelper.getStatistics(this); }

    @Override
    public void connect(ServiceInfo serviceInfo) {
        DlnaSourceHelper.connect(this, serviceInfo);
    }

    @Override
    public boolean disConnect(ServiceInfo serviceInfo) {
        return DlnaSourceHelper.disConnect(this, serviceInfo);
    }

    @Override
    public void play(PlayerInfo playerInfo) {
        // The url is rewritten before anything else, so both the empty-url test and PlayRunnable
        // see the rewritten value.
        playerInfo.setUrl(PlayerInfoUtils.getTalmeVoUrl(playerInfo.getUrl()));

        // get player info
        PlayerInfo2 playerInfo2 = new PlayerInfo2();
        // Metadata is copied field by field into a MetaData; without a bean, mediaAssetBean stays
        // unset.
        if (playerInfo.getMetaDataBean() != null) {
            MediaAssetBean m = playerInfo.getMetaDataBean();
            MetaData md = new MetaData();
            md.title = m.getTitle();
            md.creator = m.getCreator();
            md.artist = m.getArtist();
            md.album = m.getAlbum();
            md.albumArtUri = m.getAlbumArtURI();
            md.storageMedium = m.getStorageMedium();
            md.writeStatus = m.getWriteStatus();
            md.genre = m.getGenre();
            md.publisher = m.getPublisher();

            String customDlnaXmlElement = m.getCustomDlnaXmlElement();
            // A non-empty custom DLNA xml element is passed through and also reported as a metric
            // event.
            if (!TextUtils.isEmpty(customDlnaXmlElement)) {
                md.customDlnaXmlElement = customDlnaXmlElement;
                HashMap<String, String> monitorParams = new HashMap<>();
                monitorParams.put("setCustomDlnaXmlElement", customDlnaXmlElement);
                Monitor.sendSourceToMetricEvent("event_play", monitorParams);
            }
            playerInfo2.mediaAssetBean = md;
        }
        playerInfo2.startPosition = playerInfo.getStartPosition();
        playerInfo2.localPath = playerInfo.getLocalPath();
        playerInfo2.type = playerInfo.getType();

        // Only name, ip and manufacture are carried over; the device lookup below matches on name
        // alone.
        ServiceInfo2 serviceInfo2 = new ServiceInfo2();
        serviceInfo2.name = playerInfo.getServiceInfo().name;
        serviceInfo2.ip = playerInfo.getServiceInfo().ip;
        String connectID = playerInfo.getServiceInfo().connectID;
        serviceInfo2.manufacture = playerInfo.getServiceInfo().manufacture;
        playerInfo2.device = serviceInfo2;
        playerInfo2.url = playerInfo.getUrl();
        // Speed becomes a string here and is then stored as controller.instanceTag, which resume
        // passes to its PlayRunnable.
        playerInfo2.speed = String.valueOf(playerInfo.getSpeed());

        DlnaSourceImpl controller = this.dlnaController.controller;
        Logger.i("DLNASourceImpl", "_DLNA_START_PLAY play playerInfo");
        Device device = null;
        // Both request slots on the controller are cleared before the new target is chosen.
        controller.primaryRequest = null;
        controller.secondaryRequest = null;
        controller.instanceTag = playerInfo2.speed;
        controller.startPosition = playerInfo2.startPosition;
        DeviceManager deviceManager = controller.deviceManager;
        ServiceInfo2 target = playerInfo2.device;
        // look up the browsed device by its friendly name
        Iterator<Device> iterator = deviceManager.devices.iterator();
        // Takes the first device whose friendly name equals the requested name; if none matches,
        // the loop ends with device null and the tasks below are built with a null device.
        while (true) {
            if (!iterator.hasNext()) {
                Logger.d("DeviceManager", "getDevice return device null");
                break;
            }
            Device candidate = iterator.next();
            if (TextUtils.equals(candidate.getFriendlyName(), target.name)) {
                device = candidate;
                break;
            }
        }
        controller.currentDevice = device;
        controller.playMode = playerInfo2.type;
        // An empty url means a local file, which needs storage permission; if it is missing
        // nothing is submitted and only failure code 500001 is tracked.
        if (TextUtils.isEmpty(playerInfo2.url)) {
            // no url: the local file needs storage permission
            Context context = controller.context;
            if (context.getPackageManager()
                    .checkPermission("android.permission.READ_EXTERNAL_STORAGE", context.getPackageName())
                    != PackageManager.PERMISSION_GRANTED) {
                Logger.w("DLNASourceImpl",
                        "_DLNA_START_PLAY no READ_EXTERNAL_STORAGE permission to play local playerInfo");
                SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(500001,
                        "no READ_EXTERNAL_STORAGE permission to play local playerInfo.", playerInfo2.url);
            } else {
                // Play is queued before the position query; the local branch uses
                // LocalQueryCallback, the remote branch below uses RemoteQueryCallback.
                controller.browseService.execute(new PlayRunnable(controller.currentDevice, playerInfo2,
                        ProxyUtils.getLocalServerPort(), controller.sourceListener));
                controller.browseService.execute(new QueryPositionRunnable(controller.currentDevice,
                        new LocalQueryCallback(controller)));
                controller.scheduleTransportPoll();
            }
        } else {
            controller.browseService.execute(new PlayRunnable(controller.currentDevice, playerInfo2,
                    ProxyUtils.getLocalServerPort(), controller.sourceListener));
            controller.browseService.execute(new QueryPositionRunnable(controller.currentDevice,
                    new RemoteQueryCallback(controller)));
            controller.scheduleTransportPoll();
        }
        // This runs whether or not playback was submitted: playRequest keeps this request,
        // lastPlayInfo is cleared, status returns to STOPPED and resumed to false.
        playRequest = playerInfo2;
        lastPlayInfo = "";
        SourceMonitorUtils.trackBDDLNAPlayEvent("dlnaPlayerInfo:" + playerInfo2, playerInfo2.url);
        status = "STOPPED";
        resumed = false;
    }

    @Override
    public void play(ServiceInfo serviceInfo, String url, int mediaType, boolean isLocalFile) {
        // Same url rewrite as the other overload; the rewritten url is what is played, logged and
        // tracked.
        final String newUrl = PlayerInfoUtils.getTalmeVoUrl(url);
        final String deviceName = serviceInfo.name;
        DlnaSourceImpl controller = this.dlnaController.controller;
        Logger.i("DLNASourceImpl", "_DLNA_START_PLAY play serviceInfo");
        controller.primaryRequest = null;
        controller.secondaryRequest = null;
        // look up the browsed device by its friendly name
        Iterator<Device> iterator = controller.deviceManager.devices.iterator();
        Device device;
        // device holds each candidate in turn and is set to null when the list runs out; with
        // names A, B and target B it stops at B, and with target C it ends null.
        do {
            if (!iterator.hasNext()) {
                Logger.d("DeviceManager", "getDevice return device null");
                device = null;
                break;
            }
            device = iterator.next();
        } while (!TextUtils.equals(device.getFriendlyName(), deviceName));
        controller.currentDevice = device;
        controller.playMode = mediaType;
        // Here isLocalFile, not an empty url, decides the permission check; if permission is
        // denied, failure code 500000 is tracked and startPlayback is skipped.
        if (isLocalFile) {
            Context context = controller.context;
            if (context.getPackageManager()
                    .checkPermission("android.permission.READ_EXTERNAL_STORAGE", context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                controller.startPlayback(newUrl, mediaType, true);
            } else {
                Logger.w("DLNASourceImpl", "_DLNA_START_PLAY no READ_EXTERNAL_STORAGE permission to play local uri");
                SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(500000,
                        "no READ_EXTERNAL_STORAGE permission to play local uri.", newUrl);
            }
        } else {
            controller.startPlayback(newUrl, mediaType, false);
        }
        // playRequest is cleared because this call builds no PlayerInfo2; lastPlayInfo records the
        // arguments instead.
        playRequest = null;
        lastPlayInfo = "play serviceInfo:" + serviceInfo + ", url:" + newUrl + ", mediaType:" +
                mediaType + ", isLocalFile:" + isLocalFile;
        SourceMonitorUtils.trackBDDLNAPlayEvent(lastPlayInfo, newUrl);
        status = "STOPPED";
        resumed = false;
    }

    /**
     * Uri-based playback is not supported; callers must pass a url string to one of the other
     * overloads.
     */
    @Override
    public void play(ServiceInfo serviceInfo, Uri file, int mediaType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setVolume(int volume) {
        // The volume goes straight to the task without clamping and without updating
        // controller.volume, so a later addVolume or subVolume steps from the old stored value.
        DlnaSourceImpl controller = dlnaController.controller;
        Logger.d("DLNASourceImpl", "setVolume volume:" + volume);
        controller.browseService.execute(new SetVolumeRunnable(controller.currentDevice, volume,
                controller.sourceListener));
    }

    @Override
    public void addVolume() {
        DlnaSourceImpl controller = dlnaController.controller;
        int volume = controller.volume;
        // Steps up by 10 and caps at 100: 85 becomes 95, 90 becomes 100, 95 becomes 100.
        if (volume <= 90) {
            volume += 10;
        } else {
            volume = 100;
        }
        controller.volume = volume;
        Logger.d("DLNASourceImpl", "add volume to " + controller.volume);
        controller.browseService.execute(new SetVolumeRunnable(controller.currentDevice, controller.volume,
                controller.sourceListener));
    }

    @Override
    public void subVolume() {
        DlnaSourceImpl controller = dlnaController.controller;
        int volume = controller.volume;
        // Steps down by 10 and floors at 0: 25 becomes 15, 10 becomes 0, 5 becomes 0.
        controller.volume = volume >= 10 ? volume - 10 : 0;
        Logger.d("DLNASourceImpl", "sub volume to " + controller.volume);
        controller.browseService.execute(new SetVolumeRunnable(controller.currentDevice, controller.volume,
                controller.sourceListener));
    }

    @Override
    public void pause() {
        DlnaSourceImpl controller = dlnaController.controller;
        Logger.i("DLNASourceImpl", "pause");
        controller.browseService.execute(new PauseRunnable(controller.currentDevice, controller.sourceListener));
    }

    @Override
    public void stop() {
        DlnaSourceImpl controller = dlnaController.controller;
        Logger.i("DLNASourceImpl", "stop");
        // The task receives playMode, the media type chosen by the last play call.
        controller.browseService.execute(new StopRunnable(controller.currentDevice, controller.playMode,
                controller.sourceListener));
        // Pending handler messages with what equal to 1 are removed once the stop task is queued.
        controller.handler.removeMessages(1);
    }

    @Override
    public void resume() {
        resumed = true;
        DlnaSourceImpl controller = dlnaController.controller;
        Logger.i("DLNASourceImpl", "resume");
        // Reuses controller.instanceTag, which play(PlayerInfo) sets from the speed;
        // play(ServiceInfo, String, int, boolean) does not set it, so after that overload the
        // earlier value is used.
        controller.browseService.execute(new PlayRunnable(controller.currentDevice, controller.instanceTag,
                controller.sourceListener));
        resumed = true;
    }

    @Override
    public void seekTo(long position, int from) {
        DlnaSourceImpl controller = dlnaController.controller;
        Logger.d("DLNASourceImpl", "seekTo " + position);
        controller.browseService.execute(new SeekRunnable(controller.currentDevice, position,
                controller.sourceListener));
    }

    @Override
    public void playDramaId(String s) {
        DlnaSourceHelper.playDramaId(this, s);
    }

    @Override
    public void playPreDrama() {
        DlnaSourceHelper.playPreDrama(this);
    }

    @Override
    public void playNextDrama() {
        DlnaSourceHelper.playNextDrama(this);
    }

    @Override
    public void clearDramaList() {
        DlnaSourceHelper.clearDramaList(this);
    }

    @Override
    public void destroy() {
        DlnaSourceImpl controller = dlnaController.controller;
        // Release runs on commandsService rather than browseService and is given the control
        // point and device manager.
        controller.commandsService.execute(new StopBrowseRunnable(controller.controlPoint, controller.deviceManager));
    }

    @Override
    public void setOption(int optionID, Object... objects) {
        DlnaSourceImpl controller = dlnaController.controller;
        // option 100039 carries comma separated "root.<key>" / "root.device.<key>" entries for the xml parser
        if (optionID == 100039 && objects[0] instanceof String) {
            String keys = String.valueOf(objects[0]);
            DeviceManager deviceManager = controller.deviceManager;
            if (deviceManager != null) {
                Logger.d("DeviceManager", " setKeys keys is : " + keys);
                if (!TextUtils.isEmpty(keys)) {
                    // split drops trailing empty strings, and an empty entry splits to a single
                    // part, so the length checks below skip it.
                    String[] keyArray = keys.split(",");
                    if (keyArray.length != 0) {
                        List<String> rootKeys = deviceManager.rootKeys;
                        // Both lists are emptied or created before parsing, so each call replaces
                        // the previous keys instead of adding to them; a newly created list is
                        // read back through deviceManager in the loop.
                        if (rootKeys == null) {
                            deviceManager.rootKeys = new ArrayList<>();
                        } else {
                            rootKeys.clear();
                        }
                        List<String> deviceKeys = deviceManager.deviceKeys;
                        if (deviceKeys == null) {
                            deviceManager.deviceKeys = new ArrayList<>();
                        } else {
                            deviceKeys.clear();
                        }
                        for (int index = 0; index < keyArray.length; index++) {
                            // The dot is escaped because split takes a regular expression.
                            // Example: root.a,root.device.b,x.y gives rootKeys [a] and deviceKeys
                            // [b]; x.y and entries with other part counts are skipped.
                            String[] parts = keyArray[index].split("\\.");
                            int length = parts.length;
                            List<String> target;
                            String key;
                            if (length == 3) {
                                if (!"root".equals(parts[0]) || !"device".equals(parts[1])) {
                                    continue;
                                }
                                target = deviceManager.deviceKeys;
                                key = parts[2];
                            } else {
                                if (length != 2 || !"root".equals(parts[0])) {
                                    continue;
                                }
                                target = deviceManager.rootKeys;
                                key = parts[1];
                            }
                            target.add(key);
                        }
                    }
                }
            } else {
                Logger.d("DLNASourceImpl", " updateXmlParserKeys deviceManager is null");
            }
        }
    }
}
