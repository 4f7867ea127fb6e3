/*
 * Drives a DLNA casting source. It runs device discovery through a CastControlPoint and a
 * DeviceManager, starts playback on currentDevice, and polls that device for transport state and
 * playback position. Discovery commands go to the single-threaded commandsService and playback
 * requests to browseService, so each queue runs in submission order. Polling runs on the
 * "DLNA-Source" HandlerThread: a transport message reschedules itself every second, and on a state
 * change it switches position polling on or off and forwards start, pause, stop and position
 * callbacks to sourceListener. currentDevice, sourceListener, playMode, browseListener and context
 * are read here but never assigned in this class.
 */
package app.dlna.source;

import app.cast.link.upnp.core.control.BrowseCache;
import app.cast.link.upnp.core.control.CastControlPoint;
import app.cast.link.upnp.core.control.event.DeviceEvent;
import app.dlna.action.PositionInfoRequest;
import app.dlna.action.TransportInfoRequest;
import dlna.event.EventHandler;
import dlna.event.EventInfo;
import dlna.metadata.PositionInfo;
import dlna.metadata.TransportInfo;
import dlna.player.DeviceListListener;
import dlna.player.PauseTask;
import dlna.player.PlayerCallback;
import dlna.player.PositionUpdateTask;
import dlna.player.StartTask;
import dlna.player.StopTask;
import app.cast.dlna.task.PlayRunnable;
import app.cast.dlna.task.QueryPositionRunnable;
import app.cast.dlna.task.StartBrowseRunnable;
import app.cast.dlna.task.StopBrowseRunnable;
import scheduler.BrowseTaskRegistry;
import dlna.wrapper.PlayerListenerAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.byted.cast.common.Monitor;
import com.byted.cast.common.SourceMonitorUtils;
import com.byted.cast.common.Utils;
import com.byted.cast.common.proxy.ProxyUtils;
import com.byted.cast.common.utils.DLNAOptionUtils;
import com.byted.cast.linkcommon.cybergarage.upnp.Device;
import com.ss.cast.common.api.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;

public class DlnaSourceImpl {
    public EventInfo primaryRequest;
    public EventInfo secondaryRequest;
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Message codes for the two polls. The handler keeps at most one pending message of each kind,
     * because every send is preceded by removeMessages for the same code.
     */
    private static final int CALBACK_WHAT_POSITION = 1;
    private static final int CALBACK_WHAT_TRANSPORT = 2;
    public CastControlPoint controlPoint;
    public Context context;

    /**
     * Each executor runs its tasks one at a time in submission order, which startPlayback and
     * startBrowse rely on.
     */
    public ExecutorService browseService = Executors.newSingleThreadExecutor();
    public ExecutorService commandsService = Executors.newSingleThreadExecutor();
    /**
     * Last value delivered by a ValueListener, such as the one startPlayback passes to
     * QueryPositionRunnable; 0 until then.
     */
    public int receivedValue = 0;
    public String instanceTag = String.valueOf(1);

    /**
     * Target of playback and of both polls; while it is null, neither poll reschedules itself.
     */
    public Device currentDevice;

    /**
     * Must be a PlayerListenerAdapter, because the handler casts it before forwarding callbacks.
     */
    public PlayerCallback sourceListener;
    public DeviceListListener browseListener;

    /**
     * Position polling runs only when this is 0 or 1.
     */
    public int playMode;
    public DeviceManager deviceManager;

    /**
     * Last transport state seen by the poll; it stays null through a leading STOPPED.
     */
    public String transportState;
    /**
     * Decides whether startBrowse refreshes a running browse or starts a new one.
     */
    public boolean isBrowsing = false;
    public int volume;
    public long startPosition;

    /**
     * Hands device events the source they belong to.
     */
    public static class SourceCallbackAdapter implements SourceCallback {
        public final DlnaSourceImpl source;

        public SourceCallbackAdapter(DlnaSourceImpl source) {
            this.source = source;
        }
    }

    public DlnaSourceImpl() {
        handlerThread = new HandlerThread("DLNA-Source");
        handlerThread.start();
        // Both polls run their UPnP request synchronously on this thread, so a slow reply delays
        // the other poll as well.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Logger.d(TAG, "handle msg.what:" + msg.what + ",currentDevice:" + currentDevice);
                switch (msg.what) {
                    case CALBACK_WHAT_TRANSPORT: {
                        TransportInfoRequest req = new TransportInfoRequest(currentDevice);
                        TransportInfo transportInfo = req.execute(req.service);
                        Logger.d(TAG, "transportInfo:" + transportInfo + ",currentDevice:" + currentDevice);
                        // A null reply reports an error and returns before rescheduling, which
                        // ends transport polling until scheduleTransportPoll runs again.
                        if (transportInfo == null) {
                            if (sourceListener != null) {
                                ((PlayerListenerAdapter) sourceListener).onError(210080, 210012);
                            }
                            return;
                        }
                        final String currentTransport = transportInfo.currentTransportState;
                        // Rescheduled before the state comparison, so polling continues every
                        // second whether or not the state changed; the STOPPED case below removes
                        // this message again.
                        handler.removeMessages(CALBACK_WHAT_TRANSPORT);
                        if (currentDevice != null) {
                            handler.sendEmptyMessageDelayed(CALBACK_WHAT_TRANSPORT, 1 * 1000);
                        }
                        if (!TextUtils.equals(transportState, currentTransport)) {
                            // 初始为空时不处理STOPPED
                            if (transportState == null && TextUtils.equals(currentTransport, "STOPPED"))
                                return;

                            // Stored before dispatch. Any state other than the three cases is
                            // recorded but fires no callback, so PLAYING, then another state, then
                            // PLAYING triggers StartTask twice.
                            transportState = currentTransport;
                            switch (currentTransport) {
                                case "PLAYING":
                                    // Position polling started here sends its first query one
                                    // second after PLAYING is seen.
                                    if (playMode == 0 || playMode == 1) {
                                        handler.removeMessages(CALBACK_WHAT_POSITION);
                                        if (currentDevice != null) {
                                            handler.sendEmptyMessageDelayed(CALBACK_WHAT_POSITION, 1 * 1000);
                                        }
                                    }
                                    if (sourceListener != null) {
                                        PlayerListenerAdapter adapter =
                                                (PlayerListenerAdapter) sourceListener;
                                        Logger.d("BDDLNASourceWrapper", "onStart");
                                        if (adapter.listener != null) {
                                            // Callbacks run on the adapter owner's executor, not
                                            // on this handler thread, and only when the adapter
                                            // has a listener.
                                            adapter.owner.executor.execute(new StartTask(adapter));
                                        }
                                    }
                                    break;
                                case "PAUSED_PLAYBACK":
                                    // Pause keeps transport polling alive, so a later PLAYING
                                    // restarts position updates.
                                    cancelPositionPoll(DlnaSourceImpl.this);
                                    if (sourceListener != null) {
                                        PlayerListenerAdapter adapter =
                                                (PlayerListenerAdapter) sourceListener;
                                        Logger.d("BDDLNASourceWrapper", "onPause");
                                        if (adapter.listener != null) {
                                            adapter.owner.executor.execute(new PauseTask(adapter));
                                        }
                                    }
                                    break;
                                case "STOPPED":
                                    cancelPositionPoll(DlnaSourceImpl.this);
                                    // Removing the transport message scheduled above ends both
                                    // polls after a stop.
                                    handler.removeMessages(CALBACK_WHAT_TRANSPORT);
                                    if (sourceListener != null) {
                                        PlayerListenerAdapter adapter =
                                                (PlayerListenerAdapter) sourceListener;
                                        Logger.d("BDDLNASourceWrapper", "onStop");
                                        if (adapter.listener != null) {
                                            adapter.owner.executor.execute(new StopTask(adapter));
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                    break;
                    case CALBACK_WHAT_POSITION:
                        PositionInfoRequest req = new PositionInfoRequest(currentDevice);
                        PositionInfo positionInfo = req.execute(req.service);
                        Logger.d(TAG, "positionInfo:" + positionInfo);
                        if (positionInfo != null) {
                            // Position comes from relTime and duration from trackDuration, both
                            // through Utils.changeToTimestamp; each stays 0 when its string is
                            // empty.
                            long position = 0;
                            long duration = 0;
                            String mediaDuration = null;

                            if (!TextUtils.isEmpty(mediaDuration)) {
                                position = Utils.changeToTimestamp(mediaDuration);
                            }

                            if (TextUtils.isEmpty(mediaDuration)) {
                                if (!TextUtils.isEmpty(positionInfo.relTime))
                                    position = Utils.changeToTimestamp(positionInfo.relTime);
                            }

                            if (!TextUtils.isEmpty(positionInfo.trackDuration))
                                duration = Utils.changeToTimestamp(positionInfo.trackDuration);

                            if (sourceListener != null) {
                                PlayerListenerAdapter adapter =
                                        (PlayerListenerAdapter) sourceListener;
                                Logger.d("BDDLNASourceWrapper", "onPositionUpdate duration:" + duration + ", position:" + position);
                                if (adapter.listener != null) {
                                    adapter.owner.executor.execute(new PositionUpdateTask(adapter, duration, position));
                                }
                            }
                        } else {
                            // A null reply reports an error but, unlike the transport poll, does
                            // not end this poll.
                            if (sourceListener != null) {
                                ((PlayerListenerAdapter) sourceListener).onError(210060, 210012);
                            }
                        }

                        // The position poll keeps itself going while playMode is 0 or 1 and
                        // currentDevice is set; PAUSED_PLAYBACK and STOPPED end it through
                        // cancelPositionPoll.
                        if (playMode == 0 || playMode == 1) {
                            handler.removeMessages(CALBACK_WHAT_POSITION);
                            if (currentDevice != null) {
                                handler.sendEmptyMessageDelayed(CALBACK_WHAT_POSITION, 1 * 1000);
                            }
                        }
                        break;
                }
            }
        };

        // Created after the handler. DeviceManager registers itself on this control point, and
        // EventHandler gets this source wrapped in SourceCallbackAdapter, without any field
        // keeping a reference to it.
        controlPoint = new CastControlPoint();
        deviceManager = new DeviceManager(controlPoint);

        new EventHandler(controlPoint, new SourceCallbackAdapter(this));
    }

    /**
     * Drops only a pending position message; a position request already running on the handler
     * thread still completes and may schedule the next one.
     */
    public static void cancelPositionPoll(DlnaSourceImpl source) {
        source.handler.removeMessages(CALBACK_WHAT_POSITION);
    }


    static final String TAG = "DLNASourceImpl";

    /**
     * Saves the browse cache and cancels the "dlna_browse" scheduled task when the search option
     * is on. It then queues StopBrowseRunnable on commandsService, where it runs after any browse
     * work queued earlier.
     */
    public void stopBrowse() {

        Logger.i(TAG, "_DLNA_SEARCH stopBrowse");
        isBrowsing = false;
        BrowseCache.save(context);
        if (DLNAOptionUtils.isEnableSearch()) {
            BrowseTaskRegistry registry = BrowseTaskRegistry.getInstance();
            ScheduledFuture future = registry.scheduledFutures.get("dlna_browse");
            if (future != null) {
                future.cancel(true);
                registry.scheduledFutures.remove("dlna_browse");
            }
        }

        commandsService.execute(new StopBrowseRunnable(controlPoint, deviceManager));
    }

    /**
     * When a browse is already running, this refreshes results instead of starting over: it clears
     * devices, rebinds the listener and, with search disabled, sends a new root-device search. If
     * the control point is not started, it restarts through stopBrowse and then startBrowse, which
     * takes the fresh path because stopBrowse has cleared isBrowsing.
     */
    public void startBrowse() {
        if (isBrowsing) {
            Logger.i(TAG, "_DLNA_SEARCH startBrowse isStartBrowse true");
            if (deviceManager != null) {
                deviceManager.clearBrowseResults();
                // Rebound on every call so a changed browseListener takes effect.
                deviceManager.browseListenerRef = new WeakReference<>(this.browseListener);
            }

            if (!DLNAOptionUtils.isEnableSearch() && controlPoint != null) {
                commandsService.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (controlPoint != null) {
                            // The search runs on commandsService, after any stop or start already
                            // queued there.
                            controlPoint.search("upnp:rootdevice", 3);
                            if (controlPoint.started) return;
                            // The restart queues StopBrowseRunnable and then StartBrowseRunnable
                            // behind this task on the same executor, so they run in that order
                            // once it returns.
                            stopBrowse();
                            startBrowse();
                            SourceMonitorUtils.sendDlnaBrowseError(900011, " startBrowse control point is not start");
                        }
                    }
                });
            } else if (controlPoint != null) {
                // With search enabled, no search is sent; only the started check and the restart
                // run, on the caller's thread.
                if (controlPoint.started) return;
                stopBrowse();
                startBrowse();
                SourceMonitorUtils.sendDlnaBrowseError(900011, " startBrowse control point is not start");
            }

            return;
        }
        Logger.i(TAG, "_DLNA_SEARCH startBrowse isStartBrowse false");
        if (deviceManager != null) {
            deviceManager.clearBrowseResults();
            deviceManager.browseListenerRef = new WeakReference<>(this.browseListener);
        }
        // Set before the cache and start work, so a second call in the meantime takes the refresh
        // path.
        isBrowsing = true;
        BrowseCache.load(context);
        // A new map is handed over each time; with caching disabled it stays empty, so the control
        // point receives no cached devices.
        HashMap<String, DeviceEvent> cache = new HashMap<>();
        Monitor.sendSourceEvent("BDDLNA_Browse_Cache", DLNAOptionUtils.isEnableCache() + "");
        if (DLNAOptionUtils.isEnableCache()) {
            cache.putAll(BrowseCache.entries);
        }
        if (controlPoint != null) {
            controlPoint.cachedDevices = cache;
        }

        commandsService.execute(new StartBrowseRunnable(controlPoint));
    }


    /**
     * Queues PlayRunnable and then QueryPositionRunnable on browseService, so the query runs only
     * after the play task finishes, and its value lands in receivedValue. The transport poll is
     * scheduled at once from the caller's thread and does not wait for either task.
     */
    public final void startPlayback(String url, int resourceType, boolean seekable) {
        browseService.execute(
                new PlayRunnable(currentDevice, url, resourceType, seekable,
                        ProxyUtils.getLocalServerPort(), this.sourceListener)
        );
        browseService.execute(
                new QueryPositionRunnable(currentDevice, new ValueListener() {
                    @Override
                    public void onValueChanged(int value) {
                        DlnaSourceImpl.this.receivedValue = value;
                    }
                }));
        scheduleTransportPoll();
    }

    /**
     * Schedules the first transport poll for 500 ms from now, replacing any pending one; later
     * polls follow every second from the handler. Does nothing while currentDevice is null.
     */
    public final void scheduleTransportPoll() {
        handler.removeMessages(CALBACK_WHAT_TRANSPORT);
        if (currentDevice != null) {
            handler.sendEmptyMessageDelayed(CALBACK_WHAT_TRANSPORT, 500);
        }
    }

}
