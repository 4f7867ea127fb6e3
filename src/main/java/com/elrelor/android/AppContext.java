/*
 * Application subclass that keeps app-wide state in static fields and on its single instance,
 * which the four static accessors return once onCreate has run. onCreate sets up activity
 * tracking, cache, user session, HTTP, Realm, the database and podcast ids in that order. The SDKs
 * that need consent (Umeng, ByteCast and the music player connection) start only from later calls,
 * each of which returns early until setClauseAccepted(true) has been called. ByteCast connect
 * events fill the static cast fields and clearCastState empties them. It also binds the download
 * service, tracks live activities and gates debug logging on static switches.
 */
package com.elrelor.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.elrelor.android.entity.ModelExtradEntity;
import com.elrelor.android.http.API;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.service.DownloadService;
import com.elrelor.android.service.musicservice.MusicManager;
import com.ss.cast.common.api.PlayerInfo;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.source.api.ByteCastSource;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.card.DownloadListener;
import app.config.AppConfig;
import app.database2.RealmManager;
import app.db.AppDbHelper;
import app.ui.BaseConnectListener;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.LaunchAdLoader;
import io.galvafen.library.BaseApp;
import cache.CacheManager;

/**
 * The application: holds the app-wide state (deep link, card reports, player and cast state) and
 * starts the HTTP client, the stores, the download service and the player connection.
 */
public class AppContext extends BaseApp {
    /**
     * Tag for the log method and for the warnings written by handleNetworkError.
     */
    private static final String TAG = "AppContext";

    /**
     * Null until onCreate runs, so every static accessor below returns null before then.
     */
    private static AppContext instance;

    /** A deep link from the launch intent, handed on once to MainActivity. */
    public static String cachedText = "";

    /**
     * 1.0 is normal playback rate; nothing in this class changes it.
     */
    public static float playerSpeed = 1.0f;

    /**
     * Set to true together on a ByteCast connect and set back to false by clearCastState.
     */
    public static boolean connected;
    public static boolean isCasting;
    public static ServiceInfo castDevice;
    public static ServiceInfo connectedDevice;
    public static PlayerInfo castPlayer;
    public static PlayerInfo playerInfo;
    public static ServiceInfo castServiceInfo;
    public static String castHostId = "";
    public static String castDocId = "";
    public static String castContentType = "";

    /**
     * On connect the pending values are copied twice: into the prev fields, and into castHostId,
     * castDocId and castContentType. For example pendingServiceType "audio" becomes castDocId
     * "audio". The pending fields themselves are never reset here.
     */
    public static String pendingServiceId = "";
    public static String pendingServiceType = "";
    public static String pendingServiceName = "";
    public static String prevServiceId = "";
    public static String prevServiceType = "";
    public static String prevServiceName = "";

    /**
     * No method of this class reads or writes the DLNA fields.
     */
    public static boolean dlnaLinked;
    public static String dlnaContentId = "";
    public static String dlnaLibraryId = "";
    public static String dlnaArticleId = "";
    public static String dlnaContentType = "";
    public static String pendingDlnaContentId = "";
    public static String pendingDlnaLibraryId = "";
    public static String pendingDlnaArticleId = "";
    public static String pendingDlnaContentType = "";
    public static String dlnaPlayUrl = "";
    public static ServiceInfo dlnaServiceInfo;
    public static PlayerInfo dlnaPlayerInfo;

    /**
     * Private static switches, changed only through the static setters further down.
     */
    private static int displayMode;
    private static boolean logAllEnabled;
    private static boolean playerReady;
    private static boolean audioPlaying;
    private static boolean featureEnabled;

    /**
     * False until setClauseAccepted(true). While false, initDeferredSdks, initUmeng, onAppReady
     * and initByteCast return at once, and setting it later does not start them; each has to be
     * called again.
     */
    private boolean clauseAccepted;
    private boolean sdkInitialized;
    /**
     * Makes initDeferredSdks run at most once per process.
     */
    private boolean deferredSdksInitialized;
    /**
     * Starts true, so the app counts as online until checkStorageError or handleNetworkError says
     * otherwise.
     */
    private boolean networkConnected = true;
    private int networkErrorCount;

    private String currentUserId = "";
    private String playerId = "";
    private String articleId = "";
    private String playlistTitle = "";
    private String modelId = "";
    private String modelCardId = "";
    private String extraId = "";
    /**
     * These collections are handed out as they are by their getters, not copied; nothing in this
     * class clears the two lists or the three card id sets.
     */
    private final List<ModelExtradEntity> downloadExtras = new ArrayList<>();
    private final List<ModelExtradEntity> playbackExtras = new ArrayList<>();
    private final Set<String> cardIds = new HashSet<>();
    private final Set<String> clickedCardIds = new HashSet<>();
    private final Set<String> modelCardIds = new HashSet<>();
    private final Set<String> podcastContentIds = new HashSet<>();

    /**
     * Holds activities in creation order: added in onActivityCreated and removed in
     * onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    /**
     * The binder from DownloadService; null before the connection succeeds and after a disconnect
     * or stopDownloadService.
     */
    private DownloadService.DownloadManager downloadManager;
    private DownloadServiceConnection downloadConnection;

    /**
     * getInstance, getApp, getAppContext and getContext all return this same instance.
     */
    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext getApp() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set straight after super.onCreate so the steps that follow, and anything they call, can
        // already reach the application through the static accessors.
        instance = this;
        // Registered in onCreate, before any activity of the process exists, so every activity
        // passes through ActivityTracker.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        CacheManager.init(this);
        UserSession.reinitialize();
        initHttp();
        new RealmManager(this);
        AppDbHelper.getInstance();
        // The ids come from AppPrefs, so this reads whatever was stored there before this launch.
        loadPodcastContentIds();
    }

    /**
     * The base URL comes from the "currentEnvironment" setting when one is stored, the same value
     * ChangeEnvironmentDialog writes; the Retrofit client is built on it.
     */
    private void initHttp() {
        AppConfig.init();
        API.warmUp();
    }

    /**
     * The SDKs that may start only after the user accepted the privacy terms.
     */
    public void initDeferredSdks() {
        // A call made before consent is not remembered; a call after the first successful one does
        // nothing.
        if (!clauseAccepted || deferredSdksInitialized) {
            return;
        }
        deferredSdksInitialized = true;
        // App key and channel come from manifest meta-data, falling back to "" and "default".
        UMConfigure.preInit(this, getMetaData("UMENG_APPKEY", ""), getMetaData("ZHUGE_CHANNEL", "default"));
    }

    /**
     * Has no once-only flag of its own, so each call after consent calls UMConfigure.init again.
     */
    public void initUmeng() {
        if (!clauseAccepted) {
            return;
        }
        // Registers as a phone device with an empty push secret.
        UMConfigure.init(this, getMetaData("UMENG_APPKEY", ""), getMetaData("ZHUGE_CHANNEL", "default"),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Reads a value from the manifest's application meta-data. Non-string values pass through
     * String.valueOf, so an integer 12345 comes back as "12345". A missing key, a null bundle or a
     * failed package lookup gives defaultValue.
     */
    private String getMetaData(String key, String defaultValue) {
        try {
            Bundle metaData = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Runs once the terms are accepted and the start page goes on: connects the player service.
     */
    public void onAppReady() {
        if (!clauseAccepted) {
            return;
        }
        // The player manager is initialised with the application before it is asked to connect.
        MusicManager.getInstance().init(this);
        MusicManager.getInstance().connect();
    }

    /**
     * The WeChat app id from manifest meta-data, or "" when absent.
     */
    public String getShareAppKey() {
        return getMetaData("WECHAT_APPID", "");
    }

    public boolean isClauseAccepted() {
        return clauseAccepted;
    }

    /**
     * Only stores the flag; no SDK is started from here.
     */
    public void setClauseAccepted(boolean clauseAccepted) {
        this.clauseAccepted = clauseAccepted;
    }

    // ----------------------------------
    //          cast
    // ----------------------------------

    public void initByteCast() {
        if (!clauseAccepted) {
            return;
        }
        // The listener is set before init is called. Each connect copies the device and the
        // pending service values into the static cast state.
        ByteCastSource.getInstance().setConnectListener(new BaseConnectListener() {
            @Override
            public void onConnect(ServiceInfo serviceInfo, int extra) {
                setConnected(true);
                connected = true;
                isCasting = true;
                castDevice = serviceInfo;
                connectedDevice = serviceInfo;
                prevServiceId = pendingServiceId;
                prevServiceType = pendingServiceType;
                prevServiceName = pendingServiceName;
                castHostId = pendingServiceId;
                castDocId = pendingServiceType;
                castContentType = pendingServiceName;
            }

            @Override
            public void onDisconnect(ServiceInfo serviceInfo, int what, int extra) {
                // A disconnect wipes the cast state; the pending and DLNA fields are kept.
                setConnected(false);
                clearCastState();
            }
        });
        // sdkInitialized follows the latest init result: true on success, false on failure, and
        // false while neither callback has arrived.
        ByteCastSource.getInstance().init(this, new com.ss.cast.common.api.Config(),
                new com.ss.cast.common.api.IInitListener() {
                    @Override
                    public void onSuccess() {
                        sdkInitialized = true;
                    }

                    @Override
                    public void onFail(int code, String msg, Exception e) {
                        sdkInitialized = false;
                    }
                });
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * Called before connecting to another device: the device in use is let go first.
     */
    public void onPlaybackIdle() {
        // Asks the SDK to disconnect but leaves the static state alone; it is cleared when
        // onDisconnect arrives.
        if (castDevice != null) {
            ByteCastSource.getInstance().disConnect(castDevice);
        }
    }

    /**
     * Clears the cast state at once instead of waiting for onDisconnect; that callback then clears
     * the same fields a second time.
     */
    public void disconnectService() {
        if (castDevice != null) {
            ByteCastSource.getInstance().disConnect(castDevice);
        }
        clearCastState();
    }

    /**
     * Resets the connection flags, devices, players and the prev and cast ids; the pending and
     * DLNA fields keep their values.
     */
    private static void clearCastState() {
        connected = false;
        isCasting = false;
        castDevice = null;
        connectedDevice = null;
        castPlayer = null;
        playerInfo = null;
        prevServiceId = "";
        prevServiceType = "";
        prevServiceName = "";
        castHostId = "";
        castDocId = "";
        castContentType = "";
    }

    // ----------------------------------
    //          player
    // ----------------------------------

    /**
     * Stops the player when what it plays is locked and not free, e.g. after a logout.
     */
    public void stopPlaybackIfNotFree() {
        // For example an article with isLock "1" and type "paid" stops playback, while isLock "0"
        // or type "free" keeps it playing; with no current article nothing happens.
        ArticleBean article = MusicManager.getInstance().getCurrentArticleBean();
        if (article != null && !TextUtils.equals("0", article.getIsLock())
                && !TextUtils.equals("free", article.getType())) {
            MusicManager.getInstance().stop();
        }
    }

    /**
     * Subscribes the listener to call state changes; a null listener or a missing telephony
     * service is ignored.
     */
    public void addPhoneStateListener(PhoneStateListener listener) {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && listener != null) {
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Listening with LISTEN_NONE ends every subscription of that listener.
     */
    public void removePhoneStateListener(PhoneStateListener listener) {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && listener != null) {
            manager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Same as addPhoneStateListener; unregisterPhoneStateListener likewise forwards to
     * removePhoneStateListener.
     */
    public void registerPhoneStateListener(PhoneStateListener listener) {
        addPhoneStateListener(listener);
    }

    public void unregisterPhoneStateListener(PhoneStateListener listener) {
        removePhoneStateListener(listener);
    }

    // ----------------------------------
    //          downloads
    // ----------------------------------

    public class DownloadServiceConnection implements ServiceConnection {
        /**
         * May be null; both callbacks check it before use.
         */
        private final DownloadListener listener;

        public DownloadServiceConnection(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder must be a DownloadService.DownloadManager, or this cast throws
            // ClassCastException.
            downloadManager = (DownloadService.DownloadManager) service;
            if (listener != null) {
                listener.onDownloadStarted(downloadManager);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The old manager is kept in a local so the listener still receives it after the field
            // is cleared.
            DownloadService.DownloadManager manager = downloadManager;
            downloadManager = null;
            if (listener != null) {
                listener.onDownloadFinished(manager);
            }
        }
    }

    /**
     * Starts the service first so it outlives the binding, then binds to it. On Android 8.0 and
     * later it must be started as a foreground service while the app may be in the background.
     * Each call replaces the stored connection.
     */
    public void startDownloadService(DownloadListener listener) {
        Intent intent = new Intent(this, DownloadService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        downloadConnection = new DownloadServiceConnection(listener);
        bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * unbindService does not trigger onServiceDisconnected, so the listener is not told and
     * downloadManager is cleared here directly. The IllegalArgumentException thrown when the
     * connection is not bound is caught and printed.
     */
    public void stopDownloadService() {
        if (downloadConnection != null) {
            try {
                unbindService(downloadConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            downloadConnection = null;
        }
        downloadManager = null;
        stopService(new Intent(this, DownloadService.class));
    }

    public DownloadService.DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public void setDownloadManager(DownloadService.DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public DownloadServiceConnection getDownloadConnection() {
        return downloadConnection;
    }

    // ----------------------------------
    //          launch screen
    // ----------------------------------

    public static void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public static int getDisplayMode() {
        return displayMode;
    }

    public static String getDateTime() {
        return String.valueOf(displayMode);
    }

    /**
     * Loads the launch ad video; the result is sent tagged with the asking page's hash.
     */
    public void applyDisplayMode(int containerHash) {
        LaunchAdLoader.loadLaunchAd(containerHash);
    }

    // ----------------------------------
    //          card reports and sources
    // ----------------------------------

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setPlaylistTitle(String playlistTitle) {
        this.playlistTitle = playlistTitle;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelCardId(String modelCardId) {
        this.modelCardId = modelCardId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    /** A card shown on the home page, reported with the next home load. */
    public void addDownloadExtra(String modelId, String extraId) {
        // Each call adds a new entry, even for a pair already in the list.
        downloadExtras.add(newModelExtra(modelId, extraId));
    }

    /** A card clicked, reported with the next home load. */
    public void addModelExtra(String modelId, String extraId) {
        playbackExtras.add(newModelExtra(modelId, extraId));
    }

    /**
     * Same as addModelExtra.
     */
    public void recordModelSource(String modelId, String extraId) {
        addModelExtra(modelId, extraId);
    }

    private static ModelExtradEntity newModelExtra(String modelId, String extraId) {
        ModelExtradEntity entity = new ModelExtradEntity();
        entity.setModelId(modelId);
        entity.setExtraId(extraId);
        return entity;
    }

    /**
     * The live list: entries added or removed by callers show up here too.
     */
    public List<ModelExtradEntity> getDownloadExtras() {
        return downloadExtras;
    }

    public List<ModelExtradEntity> getPlaybackExtras() {
        return playbackExtras;
    }

    public Set<String> getCardIds() {
        return cardIds;
    }

    public Set<String> getClickedCardIds() {
        return clickedCardIds;
    }

    public Set<String> getModelCardIds() {
        return modelCardIds;
    }

    /** The podcast content ids come with the app config ("podcast_content_ids", comma separated). */
    public void loadPodcastContentIds() {
        // Clearing first makes each call replace the old set. For example "a, ,b " splits into
        // "a", " " and "b ", which leaves {"a", "b"} once trimmed and blank parts are dropped.
        podcastContentIds.clear();
        String ids = AppPrefs.getInstance().getString("PODCAST_CONTENT_IDS");
        if (!TextUtils.isEmpty(ids)) {
            for (String id : Arrays.asList(ids.split(","))) {
                if (!TextUtils.isEmpty(id.trim())) {
                    podcastContentIds.add(id.trim());
                }
            }
        }
    }

    /**
     * Null or empty ids give false; the match is exact, so an id with surrounding spaces does not
     * match the trimmed entries.
     */
    public boolean isPodcastContent(String contentId) {
        return !TextUtils.isEmpty(contentId) && podcastContentIds.contains(contentId);
    }

    /**
     * Reloads only the podcast ids from AppPrefs.
     */
    public void loadSettings() {
        loadPodcastContentIds();
    }

    // ----------------------------------
    //          network
    // ----------------------------------

    public void setNetworkConnected(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    /**
     * True when the device has no usable network.
     */
    public boolean checkStorageError() {
        // Also updates networkConnected. With no active network, or one that is not connected, it
        // returns true and sets the flag to false.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean noNetwork = info == null || !info.isConnected();
        networkConnected = !noNetwork;
        return noNetwork;
    }

    /**
     * Zeroes the error count and marks the app online again.
     */
    public void resetStorageErrors() {
        networkErrorCount = 0;
        networkConnected = true;
    }

    /**
     * Only IOException marks the app offline, and it is counted only when countIt is true. Any
     * throwable is logged, with the count taken after the increment, so the first counted error
     * logs 1.
     */
    public void handleNetworkError(Throwable throwable, boolean countIt) {
        if (throwable instanceof IOException) {
            networkConnected = false;
            if (countIt) {
                networkErrorCount++;
            }
        }
        Log.w(TAG, "network error " + networkErrorCount, throwable);
    }

    // ----------------------------------
    //          activities
    // ----------------------------------

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public int getActivityCount() {
        return activities.size();
    }

    /**
     * Also true for an activity that is still finishing, unlike isActivityDestroyed below.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set on create and on resume but never cleared on pause, so this can point to an
            // activity that is no longer in front.
            activities.add(activity);
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // When the current activity goes away, the latest-created remaining one takes its
            // place. For example after A, B and C are created and C is destroyed, B becomes
            // current; when none are left it is null.
            activities.remove(activity);
            if (currentActivity == activity) {
                currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            }
        }
    }

    // ----------------------------------
    //          logs and debug switches
    // ----------------------------------

    public static void setLogAllEnabled(boolean enabled) {
        logAllEnabled = enabled;
    }

    public static void setPlayerReady(boolean ready) {
        playerReady = ready;
    }

    public static void setAudioPlaying(boolean playing) {
        audioPlaying = playing;
    }

    public static void setFeatureEnabled(boolean enabled) {
        featureEnabled = enabled;
    }

    /**
     * Written only while logAllEnabled is true.
     */
    public static void log(String msg) {
        if (logAllEnabled) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Also written while playerReady is true.
     */
    public static void logTrace(String msg) {
        if (logAllEnabled || playerReady) {
            Log.d("trace", msg);
        }
    }

    /**
     * Both this and logAudioPlay are also written while audioPlaying is true; featureEnabled is
     * set above but read by none of these.
     */
    public static void logPlayback(String msg) {
        if (logAllEnabled || audioPlaying) {
            Log.d("playback", msg);
        }
    }

    public static void logAudioPlay(String msg) {
        if (logAllEnabled || audioPlaying) {
            Log.d("audioplay", msg);
        }
    }
}
