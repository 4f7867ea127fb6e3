/*
 * Starts or resumes playback on a DLNA renderer in one of three modes, picked by which constructor
 * filled the fields: a PlayerInfo2 request, a plain URL with a media type, or a resume URL. The
 * first two modes run the same chain: setUri sends SetAVTransportURI, a PlayAction follows only if
 * that succeeded, and a SeekAction to the start position follows only if play succeeded. Each
 * failing step calls reportError and tracks a failure event built from describe() and device
 * details. A successful play sends a success event. run() performs every action call in turn on
 * whatever thread runs it.
 */
package app.cast.dlna.task;

import app.dlna.action.PlayAction;
import app.dlna.action.SeekAction;
import app.dlna.action.SetAvTransportUriAction;
import dlna.metadata.MetaData;
import dlna.metadata.SetAvTransportUriInfo;
import dlna.player.PlayerCallback;
import dlna.player.PlayerInfo2;
import dlna.player.ServiceInfo2;

import android.text.TextUtils;

import com.byted.cast.common.Monitor;
import com.byted.cast.common.SourceMonitorUtils;
import com.byted.cast.common.Utils;
import com.byted.cast.linkcommon.cybergarage.upnp.Device;
import com.ss.cast.common.api.Logger;

import java.util.Arrays;

import dlna.wrapper.PlayerListenerAdapter;

public class PlayRunnable implements Runnable {

    /**
     * Port placed in the HTTP URL that setUri builds for local files; the resume constructor
     * leaves it at 0.
     */
    public int httpPort;
    public String url;
    public PlayerInfo2 playInfo;
    /**
     * Passed to PlayAction in resume mode. run reaches that mode whenever playInfo is null and url
     * is empty, even if resumeUrl is also null.
     */
    public String resumeUrl;
    public int mediaType;
    public boolean localFile;
    public Device device;
    public PlayerCallback callback;


    /**
     * PlayerInfo2 mode: run reads the URL, local path, type, speed, metadata and start position
     * from playInfo, and this mode takes priority over the other fields.
     */
    public PlayRunnable(Device device, PlayerInfo2 playInfo, int httpPort, PlayerCallback callback) {
        this.device = device;
        this.playInfo = playInfo;
        this.httpPort = httpPort;
        this.callback = callback;
    }

    /**
     * URL mode: localFile decides whether setUri sends url as is or turns it into an HTTP URL, and
     * playback speed is fixed at "1".
     */
    public PlayRunnable(Device device, String url, int mediaType, boolean localFile, int httpPort, PlayerCallback callback) {
        this.device = device;
        this.url = url;
        this.mediaType = mediaType;
        this.localFile = localFile;
        this.httpPort = httpPort;
        this.callback = callback;
    }

    /**
     * Resume mode: playInfo and url stay null, so run falls through to the resume branch.
     */
    public PlayRunnable(Device device, String resumeUrl, PlayerCallback callback) {
        this.device = device;
        this.resumeUrl = resumeUrl;
        this.callback = callback;
    }

    public final SetAvTransportUriInfo setUri(String url, int type, boolean local, MetaData metaData) {
        String deviceName = "";
        // The name is only used in the log line; in the remote case a null device still reaches
        // the action.
        if (device != null) {
            deviceName = device.getFriendlyName();
        }
        Logger.i("PlayRunnable", "_DLNA_START_PLAY " + "setAVTransportURI device:" + deviceName + ", isLocalFile:" + local);
        SetAvTransportUriAction action;
        if (!local) {
            action = new SetAvTransportUriAction(device, url, type, metaData, null);
        } else {
            if (null == device) {
                return null;
            }
            Logger.d("PlayRunnable", "local ip:" + device.getInterfaceAddress());
            // local files are served over HTTP on the interface facing the device
            String path = "http://" + device.getInterfaceAddress() + ":" + httpPort + url;
            action = new SetAvTransportUriAction(device, path, type, metaData, url);
        }
        return (SetAvTransportUriInfo) action.execute(action.service);
    }

    /**
     * Builds the text used in monitor events. The playInfo form is used whenever playInfo is set;
     * otherwise the URL-mode fields are printed, which are null, 0 or false in resume mode.
     */
    public final String describe() {
        if (null != playInfo) {
            return "playInfo:" + playInfo + ", device:" + device +
                    ',' + "httpPort:" + httpPort;
        } else {
            return "url:" + url + ", mediaType:" + mediaType + ", isLocalFile:" + localFile + ", device:" + device +
                    ", httpPort:" + httpPort;
        }
    }

    /**
     * Does nothing without a callback. A non-null callback must be a PlayerListenerAdapter, or the
     * cast throws ClassCastException.
     */
    public final void reportError(int errorCode, int errorValue) {
        if (null != callback) {
            ((PlayerListenerAdapter) callback).onError(errorCode, errorValue);
        }
    }


    @Override
    public void run() {
        // A missing device is only reported here; run continues, and the actions are built with a
        // null device.
        if (device == null) {
            Monitor.sendSourceEvent("BDDLNA_Play_Failure_Info", "PlayRunnable device == null " + describe());
        }
        if (null != playInfo) {
            SetAvTransportUriInfo setInfo;
            // A non-empty remote url wins over localPath. Only when url is null or empty is the
            // local path sent through the HTTP form.
            if (!TextUtils.isEmpty(playInfo.url)) {
                setInfo = setUri(playInfo.url, playInfo.type, false, playInfo.mediaAssetBean);
            } else {
                setInfo = setUri(playInfo.localPath, playInfo.type, true, playInfo.mediaAssetBean);
            }

            // A null setInfo, which comes from a local request with no device, counts as a failure
            // just like isSuccess being false.
            boolean result = setInfo != null && setInfo.isSuccess;
            Logger.i("PlayRunnable", "_DLNA_START_PLAY setAVTransportURI result " + result);
            if (result) {
                PlayAction playAction = new PlayAction(device, playInfo.speed, false);
                boolean playResult = (Boolean) playAction.execute(playAction.service);
                Logger.i("PlayRunnable", "_DLNA_START_PLAY play result " + playResult);
                if (playResult) {
                    Logger.d("PlayRunnable", "onStart");
                    Monitor.sendSourceEvent("BDDLNA_Play_Cmd_Success", describe());
                } else {
                    Logger.d("PlayRunnable", "Play failure");
                    // The first code marks the stage: 210010 for URI and play, 210090 for seek,
                    // 210040 for resume. The second code is 210013 only when SetAVTransportURI
                    // fails, and 210012 otherwise.
                    reportError(210010, 210012);

                    String errorInfo = "";
                    // The device's root node text is added when present; otherwise the device
                    // object itself is printed.
                    if (device != null && device.getRootNode() != null) {
                        errorInfo = "Play failure " + describe() + "," + "deviceNode: " + device.getRootNode().toString();

                    } else {
                        errorInfo = "Play failure " + describe() + "," + "device:" + device;
                    }
                    SourceMonitorUtils.trackBDDLNAPlayFailureEvent(errorInfo, playInfo.url);
                }
                if (playResult) {
                    // A start position of 0 skips the seek. Any other value is converted by
                    // Utils.changeToTime before it reaches SeekAction.
                    long time = playInfo.startPosition;
                    if (time != 0) {
                        SeekAction seekAction = new SeekAction(device, Utils.changeToTime(time));
                        result = (Boolean) seekAction.execute(seekAction.service);
                        if (!result) {
                            Logger.w("PlayRunnable", "_DLNA_START_PLAY seek failure");
                            reportError(210090, 210012);

                            String errorInfo = "";
                            if (device != null && device.getRootNode() != null) {
                                errorInfo = "Seek failure " + describe() + "," + "deviceNode: " + device.getRootNode().toString();
                            } else {
                                errorInfo = "Seek failure " + describe() + ","+ "device:" + device;
                            }
                            SourceMonitorUtils.trackBDDLNAPlayFailureEvent(errorInfo, playInfo.url);
                        }
                    }
                }
            } else {
                Logger.w("PlayRunnable", "_DLNA_START_PLAY setAVTransportURI failure: " + setInfo);
                reportError(210010, 210013);
                SourceMonitorUtils.trackBDDLNAPlayFailureEvent("SetAVTransportURI failure ," + setInfo + "," + describe(), playInfo.url);
            }
        } else if (!TextUtils.isEmpty(url)) {
            // Collects the bind addresses, name, HTTP port and manufacturer of the device only to
            // enrich failure events. With a null device it keeps its defaults.
            ServiceInfo2 serviceInfo = new ServiceInfo2();
            if (device != null) {
                // Arrays.toString joins the bind address array into one bracketed, comma-separated
                // string.
                serviceInfo.ip = Arrays.toString(device.getHTTPBindAddress());
                serviceInfo.name = device.getFriendlyName();
                serviceInfo.port = device.getHTTPPort();
                serviceInfo.manufacture = device.getManufacture();
            }
            Logger.d("PlayRunnable", "play local url");
            SetAvTransportUriInfo setInfo = setUri(url, mediaType, localFile, null);

            boolean result = setInfo != null && setInfo.isSuccess;
            Logger.i("PlayRunnable", "_DLNA_START_PLAY setAVTransportURI result " + result);
            if (result) {
                // URL mode always requests speed "1", whereas the PlayerInfo2 mode passes
                // playInfo.speed.
                PlayAction playAction = new PlayAction(device, String.valueOf(1), false);
                boolean playResult = (Boolean) playAction.execute(playAction.service);
                Logger.i("PlayRunnable", "_DLNA_START_PLAY play result " + playResult);
                if (playResult) {
                    Logger.d("PlayRunnable", "onStart");
                    Monitor.sendSourceEvent("BDDLNA_Play_Cmd_Success", describe());
                } else {
                    Logger.d("PlayRunnable", "Play failure");
                    reportError(210010, 210012);
                    String errorInfo = "";
                    if (device != null && device.getRootNode() != null) {
                        errorInfo = "Play failure serviceInfo " + serviceInfo.toString() + describe() + "," +
                                "deviceNode: " + device.getRootNode().toString();
                    } else {
                        errorInfo = "Play failure serviceInfo " + serviceInfo.toString() + describe() + "," + "device:" + device;
                    }
                    SourceMonitorUtils.trackBDDLNAPlayFailureEvent(errorInfo, url);
                }
                if (playResult) {
                    if (null != playInfo) {
                        long time = playInfo.startPosition;
                        if (time == 0) {
                            return;
                        }
                        SeekAction seekAction = new SeekAction(device, Utils.changeToTime(time));
                        result = (Boolean) seekAction.execute(seekAction.service);
                        if (!result) {
                            Logger.w("PlayRunnable", "_DLNA_START_PLAY seek failure");
                            reportError(210090, 210012);

                            String errorInfo = "";
                            if (device != null && device.getRootNode() != null) {
                                errorInfo = "Seek failure serviceInfo " + serviceInfo.toString() + describe() + "deviceNode: " + device.getRootNode().toString();
                            } else {
                                errorInfo = "Seek failure serviceInfo " + serviceInfo.toString() + "," + describe() + ",device:" + device;
                            }
                            SourceMonitorUtils.trackBDDLNAPlayFailureEvent(errorInfo, url);
                        }
                    }
                }
            } else {
                Logger.w("PlayRunnable", "_DLNA_START_PLAY setAVTransportURI failure: " + setInfo);
                reportError(210010, 210013);
                SourceMonitorUtils.trackBDDLNAPlayFailureEvent("SetAVTransportURI failure serviceInfo " + serviceInfo + "," + setInfo +
                        "," + describe(), url);
            }
        } else {
            Logger.i("PlayRunnable", "resume");
            // Resume skips SetAVTransportURI entirely and sends one PlayAction with resumeUrl and
            // true as its third argument.
            PlayAction resumeAction = new PlayAction(device, resumeUrl, true);
            boolean result = (Boolean) resumeAction.execute(resumeAction.service);
            Logger.i("PlayRunnable", "resume result " + result);

            if (result) {
                Logger.d("PlayRunnable", "onStart");
            } else {
                // Only a failure reaches the callback; a successful resume is just logged.
                reportError(210040, 210012);
            }
        }
    }
}
