/*
 * Serves as the app-wide entry point for audio playback control. It is a lazily created singleton
 * that forwards every IMusicManager call to one delegate obtained from getMusicManager. Each
 * forwarding method checks the delegate for null, catches any Exception, prints it, and falls back
 * to a default such as false, 0, -1, an empty string or null, so callers never see a failure from
 * the delegate. Calls that start, toggle or move playback first pass a login gate, and when a
 * login is required they return without reaching the delegate. isAllowPlay adds a separate
 * pre-play check that ends in either a login prompt or an error dialog.
 */
package com.elrelor.android.service.musicservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.apicompat.client.MusicManagerCompat;
import com.elrelor.android.service.musicservice.bean.PlaybackStateBean;
import com.elrelor.android.service.musicservice.bean.StartForegroundBean;
import com.elrelor.android.service.musicservice.interfacedoc.IMusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.service.musicservice.interfacedoc.MusicMountCallBack;
import com.elrelor.android.service.musicservice.interfacedoc.OnAudioStatusChangeListener;
import com.elrelor.android.service.musicservice.interfacedoc.OnSaveRecordListener;
import com.elrelor.android.service.musicservice.model.IMusicInfo;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;

import java.util.List;

import app.common.AccountDialogs;

/**
 * 实现audio 功能控制的一些接口.
 */

public class MusicManager implements IMusicManager {


    /**
     * Delegate that does the real work. It is assigned once in the constructor and shared by every
     * forwarding method, so all playback state lives in the delegate and not in this wrapper.
     */
    private final IMusicManager iMusicManager;

    /**
     * Private so that the only instance is the one built by SingletonHolder. The delegate is
     * chosen here once and kept for the life of that instance.
     */
    private MusicManager() {
        this.iMusicManager = getMusicManager();
    }


    @Override
    public void addOnAudioStatusListener(OnAudioStatusChangeListener listener) {
        // Same guard pattern as every forwarder below: the call is skipped when there is no
        // delegate, and any exception is printed and swallowed, so a failed registration never
        // reaches the caller.
        try {
            if (iMusicManager != null) {
                iMusicManager.addOnAudioStatusListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removal is left entirely to the delegate, so callers should pass the same listener instance
     * they registered with addOnAudioStatusListener.
     */
    @Override
    public void removeAudioStateListener(OnAudioStatusChangeListener listener) {
        try {
            if (iMusicManager != null) {
                iMusicManager.removeAudioStateListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a named command through the delegate only after isCheckLogin(String) lets it through.
     * While logged out, only the three logout commands reach the delegate; any other command opens
     * the login screen and is dropped.
     */
    @Override
    public void excuteCommand(String command, Bundle bundle) {
        boolean isCheckLogin = isCheckLogin(command);
        if (isCheckLogin) {
            return;
        }

        // This trace marker is written only after the login gate has passed, unlike the
        // three-argument overload, which logs its first marker before the gate.
        AppContext.logPlayback("init2-1");
        try {
            if (iMusicManager != null) {
                AppContext.logPlayback("init2-2");
                iMusicManager.excuteCommand(command, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addOnRecorListener(OnSaveRecordListener listener) {

        try {
            if (iMusicManager != null) {
                iMusicManager.addOnRecorListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadHumanStrong() {
        try {
            if (iMusicManager != null) {
                iMusicManager.loadHumanStrong();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setHumanStrongSwitch(boolean isOpen) {
        try {
            if (iMusicManager != null) {
                iMusicManager.setHumanStrongSwitch(isOpen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the delegate reports the switch off and when there is no delegate or
     * it throws, so false does not prove the switch is off.
     */
    @Override
    public boolean isEnableHumanStrongSwitch() {
        try {
            if (iMusicManager != null) {
                return iMusicManager.isEnableHumanStrongSwitch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void startOnlyMusic() {
        try {
            if (iMusicManager != null) {
                iMusicManager.startOnlyMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setService(MediabBrowserListener service) {
        try {
            if (iMusicManager != null) {
                iMusicManager.setService(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setStartIntent(Intent startIntent) {
        try {
            if (iMusicManager != null) {
                iMusicManager.setStartIntent(startIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startForegroundForWork(Context mService, int id, Notification notification, int musicNotifyId) {

    }

    @Override
    public void resetData() {
        try {
            if (iMusicManager != null) {
                iMusicManager.resetData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startNotificationForWork(boolean isPlaying) {
        try {
            if (iMusicManager != null) {
                iMusicManager.startNotificationForWork(isPlaying);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles playback only when no login is needed. The no-argument isCheckLogin also pauses
     * anything currently playing before it refuses the call.
     */
    @Override
    public void onPlayOrPause(Bundle bundle) {

        boolean isCheckLogin = isCheckLogin();
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                iMusicManager.onPlayOrPause(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls showLoginIfNeeded directly instead of isCheckLogin(), so a refused seek leaves current
     * playback running. On that path the callback is never handed to the delegate and is not
     * invoked from here.
     */
    @Override
    public void seekTo(long position, Bundle paramBundle, MusicMountCallBack callBack) {
        boolean isCheckLogin = UserSession.getInstance().showLoginIfNeeded();
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                iMusicManager.seekTo(position, paramBundle, callBack);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void restMusic() {
        try {
            if (iMusicManager != null) {
                iMusicManager.restMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void stop() {
        try {
            if (iMusicManager != null) {
                iMusicManager.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        try {
            if (iMusicManager != null) {
                iMusicManager.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same direct login check as the bundle seekTo, so a logged-out call returns without
     * starting playback and without pausing anything.
     */
    @Override
    public void play() {
        boolean isCheckLogin = UserSession.getInstance().showLoginIfNeeded();
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                iMusicManager.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no login gate, unlike play(). The list and start position go to the delegate unchanged,
     * so any range check on position is left to it.
     */
    @Override
    public <T extends IMusicInfo> void playMusicList(List<T> list, int position) {


        try {
            if (iMusicManager != null) {
                iMusicManager.playMusicList(list, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T extends IMusicInfo> void updatePlayList(List<T> data, int position) {


        try {
            if (iMusicManager != null) {
                iMusicManager.updatePlayList(data, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playMusic(IMusicInfo musicInfo) {
        try {
            if (iMusicManager != null) {
                iMusicManager.playMusic(musicInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNum(int countNum) {

        try {
            if (iMusicManager != null) {
                iMusicManager.setNum(countNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startForegroundServiceForWork(Context context, Intent intent) {
        try {
            if (iMusicManager != null) {
                iMusicManager.startForegroundServiceForWork(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * connect and disconnect pass straight through with no login gate, and isConnected later
     * reports the delegate's own view of the connection.
     */
    @Override
    public void connect() {
        try {
            if (iMusicManager != null) {
                iMusicManager.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void disconnect() {


        try {
            if (iMusicManager != null) {
                iMusicManager.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fallBack15 and forward15 share the pausing login gate, so a logged-out press stops current
     * audio rather than just being ignored.
     */
    @Override
    public void fallBack15() {
        boolean isCheckLogin = isCheckLogin();
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                iMusicManager.fallBack15();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forward15() {
        boolean isCheckLogin = isCheckLogin();
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                iMusicManager.forward15();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Track changes in both directions use the same pausing gate as the seek buttons.
     */
    @Override
    public void skipToPrevious() {

        boolean isCheckLogin = isCheckLogin();
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                iMusicManager.skipToPrevious();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void skipToNext() {

        boolean isCheckLogin = isCheckLogin();
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                iMusicManager.skipToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void startForegroundForService(int notify_id, Notification notif) {


        try {
            if (iMusicManager != null) {
                iMusicManager.startForegroundForService(notify_id, notif);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekToPositon(long positon) {

        try {
            if (iMusicManager != null) {
                iMusicManager.seekToPositon(positon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns 0 when there is no delegate or it throws, which looks the same to callers as a real
     * position at the very start.
     */
    @Override
    public long getCurrentProgress() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getCurrentProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }

    @Override
    public ArticleBean getCurrentArticleBean() {
        try {
            if (iMusicManager != null) {
                return iMusicManager.getCurrentArticleBean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to -1 rather than 0, so a negative result means that no duration was obtained
     * from the delegate.
     */
    @Override
    public long getDuration() {
        try {
            if (iMusicManager != null) {
                return iMusicManager.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;

    }

    @Override
    public boolean isPlaying() {
        try {
            if (iMusicManager != null) {
                return iMusicManager.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public boolean isConnected() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The delegate decides the match from the id string, title and chapter image. A result of
     * false covers both "not the current item" and any failure.
     */
    @Override
    public boolean isCurrentPlayData(String aidStr, String title, String ChapterImg) {

        try {
            if (iMusicManager != null) {
                return iMusicManager.isCurrentPlayData(aidStr, title, ChapterImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;


    }

    @Override
    public OnSaveRecordListener getRecordListener() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getRecordListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public boolean isMediaPlaying() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.isMediaPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;


    }

    /**
     * Returns null on failure, so callers must check the result before iterating over it.
     */
    @Override
    public List<ArticleBean> getPlayerList() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getPlayerList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;


    }

    @Override
    public PlaybackStateBean getPlaybackState() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getPlaybackState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    @Override
    public IMusicInfo getMediaMetadata() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getMediaMetadata();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public IMusicInfo getCurrentPlayMedia() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getCurrentPlayMedia();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    /**
     * Falls back to an empty string rather than null, so string methods can be called on the
     * result without a null check.
     */
    @Override
    public String getCurrentPlayMediaId() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getCurrentPlayMediaId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";


    }

    @Override
    public PlayerHistoryRecordBean getLastRecord() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getLastRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    @Override
    public PlayerHistoryRecordBean getCardLastRecord() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getCardLastRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    @Override
    public MediabBrowserListener getService() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    @Override
    public Intent getStartIntent() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.getStartIntent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    @Override
    public void startMusic(Intent startIntent) {

        try {
            if (iMusicManager != null) {
                iMusicManager.startMusic(startIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean hasPlayQueue() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.hasPlayQueue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;


    }

    /**
     * Unlike the three-argument seekTo, this overload uses the pausing gate, so a logged-out seek
     * also pauses any current playback.
     */
    @Override
    public void seekTo(long position) {
        boolean isCheckLogin = isCheckLogin();
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                iMusicManager.seekTo(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setOnlyNum(int countNum) {
        try {
            if (iMusicManager != null) {
                iMusicManager.setOnlyNum(countNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0 both on failure and when no delegate is present.
     */
    @Override
    public int getSetNum() {

        try {
            if (iMusicManager != null) {

                return iMusicManager.getSetNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onPlayOrPause() {
        boolean isCheckLogin = isCheckLogin();
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                iMusicManager.onPlayOrPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNetWorkAllow() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.isNetWorkAllow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public StartForegroundBean getStartForegroundBean() {


        try {
            if (iMusicManager != null) {
                return iMusicManager.getStartForegroundBean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public void setStartForegroundBean(StartForegroundBean startForegroundBean) {


        try {
            if (iMusicManager != null) {
                iMusicManager.setStartForegroundBean(startForegroundBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isSpecNotifiStation() {

        try {
            if (iMusicManager != null) {
                return iMusicManager.isSpecNotifiStation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;


    }

    /**
     * Shortcut that initialises the delegate with an empty action and with no bundle or callback.
     */
    @Override
    public void init(Context context) {
        init(context, "", null, null);
    }

    @Override
    public void init(Context context, String action, Bundle paramBundle, MusicMountCallBack callBack) {
        try {
            if (iMusicManager != null) {
                iMusicManager.init(context, action, paramBundle, callBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs its first marker before the login gate, so the trace also records attempts that are
     * then refused. The gate itself is the same as in the two-argument form, and the callback is
     * dropped when the gate refuses the call.
     */
    @Override
    public void excuteCommand(String command, Bundle paramBundle, MusicMountCallBack callBack) {


        AppContext.logPlayback("init1-1");

        boolean isCheckLogin = isCheckLogin(command);
        if (isCheckLogin) {
            return;
        }

        try {
            if (iMusicManager != null) {
                AppContext.logPlayback("init1-2");
                iMusicManager.excuteCommand(command, paramBundle, callBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Answered locally with a fixed string; the delegate is not consulted.
     */
    @Override
    public String getVersion() {
        return "4.15.0";
    }

    /**
     * 未登录时拦截除退出登录以外的命令, 并打开登录页.
     */
    private boolean isCheckLogin(String action) {
        // TextUtils.equals treats a null action as unequal to each of these names, so a null
        // command counts as an ordinary command and is blocked while logged out.
        boolean isLogoutCommand = TextUtils.equals(action, "login_out_stop_music_no_destroy_all") ||
                TextUtils.equals(action, "login_out_stop_music") ||
                TextUtils.equals(action, "login_out_stop_service");

        boolean isLoggedIn = UserSession.getInstance().isLoggedIn();

        if (!isLoggedIn && !isLogoutCommand) { //未登录且不是退出登录的命令
            // Records the entry source under the login_from key before the login screen opens.
            Config.putString("login_from", "其他来源");

            Activity currentActivity = AppManager.currentActivity();
            // The login screen is launched only from an activity that is neither finishing nor
            // destroyed. When no such activity exists, the command is still refused with true, so
            // the call does nothing visible.
            if(currentActivity!=null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()){
                LoginOrRegisterActivity.launch(AppManager.currentActivity());
            }
            return true;
        }

        return false;
    }


    /**
     * Gate for the playback controls. It returns true when showLoginIfNeeded reports that a login
     * is required, and in that case it also pauses current playback before refusing.
     */
    private boolean isCheckLogin() {

        boolean showLoginIfNeeded = UserSession.getInstance().showLoginIfNeeded();

        if (showLoginIfNeeded) {
            try {
                // Goes through this class's own isPlaying and pause, so a missing or failing
                // delegate just yields false or a no-op here.
                if (isPlaying()) {
                    pause();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            return true;
        }

        return false;
    }

    /**
     * Returns the single shared instance. SingletonHolder is initialised on the first call, so the
     * delegate is created lazily, and JVM class initialisation makes that creation happen once
     * even across threads.
     */
    public static MusicManager getInstance() {
        return MusicManager.SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {

        /**
         * The lint warning is suppressed because this static instance holds the delegate for as
         * long as the class stays loaded.
         */
        @SuppressLint("StaticFieldLeak")
        private static final MusicManager INSTANCE = new MusicManager();

        private SingletonHolder() {
        }
    }


    /**
     * Single point that picks the implementation. Every forwarded call of this wrapper ends up in
     * the MusicManagerCompat created here.
     */
    private static IMusicManager getMusicManager() {


        return new MusicManagerCompat();

    }


    /**
     * 先判断网络, 再判断登录, 网络异常时弹出提示.
     */
    @Override
    public boolean isAllowPlay() {

        // Playback is allowed at once when checkStorageError() reports false. Only the error case
        // goes on to the login and dialog steps below.
        boolean isNetworkConnected = !AppContext.getInstance().checkStorageError();

        if (isNetworkConnected) {
            AppContext.logPlayback("isAllowPlay1");
            return true;
        }
        AppContext.logPlayback("isAllowPlay2");


        // In the error case, a required login takes priority: the method returns false and no
        // error dialog is shown.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return false;
        }
        AppContext.logPlayback("isAllowPlay3");


        // The dialog needs an activity that is not destroyed. Without one, the method still
        // returns false, so playback is refused with no message.
        Activity currentActivity = AppManager.currentActivity();
        if (currentActivity != null &&
                !currentActivity.isDestroyed()){
            AppContext.logPlayback("isAllowPlay4");
            // Builds a one-button dialog. The negative text is empty and its handler does nothing,
            // while the positive button only dismisses the dialog, so neither button retries
            // playback.
            AccountDialogs.buildBaseDialog(currentActivity)
                    .content(AccountDialogs.getStringById(currentActivity, R.string.tip_net_error))
                    .negativeText("")
                    .positiveText("确定")
                    .onNegative((dialog, which) -> {
                    })
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .build().show();
        }
        // Every path that reaches this line refuses playback, whether or not the dialog was shown.
        return false;
    }
}
