/*
 * Declares the client-facing facade of the music service: setup through init, connect and
 * disconnect, transport controls, queue loading, foreground-notification startup and queries of
 * playback state. A MusicMountCallBack can be passed to init, excuteCommand and seekTo. The
 * MediabBrowserListener given to setService is the type that getService returns and the type that
 * the mount callback receives on open and close. Listeners for audio status and saved records are
 * registered here, so OnAudioStatusChangeListener and OnSaveRecordListener implementations reach
 * the service through this interface.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.bean.PlaybackStateBean;
import com.elrelor.android.service.musicservice.bean.StartForegroundBean;
import com.elrelor.android.service.musicservice.model.IMusicInfo;

import java.util.List;

public interface IMusicManager {
    /**
     * There are two init overloads: this one carries an instruction string, extras and a mount
     * callback, and the one below takes only a Context.
     */
    void init(Context context, String instruction, Bundle extras, MusicMountCallBack musicMountCallBack);

    void init(Context context);

    String getVersion();

    void startOnlyMusic();

    void startForegroundForService(int notificationId, Notification notification);

    void startNotificationForWork(boolean isSystemVersion);

    void startForegroundForWork(Context ins, int notificationId, Notification notification, int Type);

    void startForegroundServiceForWork(Context ins, Intent startIntent);

    void startMusic(Intent intent);

    void restMusic();

    void resetData();

    void excuteCommand(String command, Bundle extras);

    void excuteCommand(String command, Bundle extras, MusicMountCallBack musicMountCallBack);

    <T extends IMusicInfo> void playMusicList(List<T> listOfSongs, int startIndex);

    <T extends IMusicInfo> void updatePlayList(List<T> listOfSongs, int startIndex);

    void playMusic(IMusicInfo Music);

    void connect();

    void disconnect();

    void play();

    void pause();

    void stop();

    /**
     * Pairs with getService, which returns a listener of this same type.
     */
    void setService(MediabBrowserListener mediabBrowserListener);

    void seekTo(long pos);

    /**
     * Unlike seekTo(long), this overload also takes a Bundle and a MusicMountCallBack.
     * seekToPositon below is a separate single-argument variant, so choose the overload by whether
     * a mount callback is needed.
     */
    void seekTo(long msec, Bundle obj, MusicMountCallBack musicMountCallBack);

    void seekToPositon(long msec);

    void onPlayOrPause();

    void onPlayOrPause(Bundle extras);

    void skipToPrevious();

    void skipToNext();

    void fallBack15();

    void forward15();

    Intent getStartIntent();

    void setStartIntent(Intent startIntent);

    StartForegroundBean getStartForegroundBean();

    void setStartForegroundBean(StartForegroundBean startForegroundBean);

    boolean isPlaying();

    boolean isEnableHumanStrongSwitch();

    void setHumanStrongSwitch(boolean humanStrongSwitch);

    void loadHumanStrong();

    boolean isSpecNotifiStation();

    boolean isCurrentPlayData(String articleId, String title, String sourceUrl);

    void setNum(int num);

    void setOnlyNum(int num);

    boolean isMediaPlaying();

    ArticleBean getCurrentArticleBean();

    MediabBrowserListener getService();

    PlayerHistoryRecordBean getCardLastRecord();

    PlayerHistoryRecordBean getLastRecord();

    List<ArticleBean> getPlayerList();

    boolean isConnected();

    boolean isAllowPlay();

    PlaybackStateBean getPlaybackState();

    /**
     * Adding and removing use different method names, so a listener added here must be taken off
     * with removeAudioStateListener.
     */
    void addOnAudioStatusListener(OnAudioStatusChangeListener listener);

    void removeAudioStateListener(OnAudioStatusChangeListener onAudioStatusListener);

    boolean hasPlayQueue();

    IMusicInfo getMediaMetadata();

    /**
     * Only a getter, getRecordListener, is declared alongside this method, and there is no remove
     * method for record listeners.
     */
    void addOnRecorListener(OnSaveRecordListener onSaveRecorListener);

    OnSaveRecordListener getRecordListener();

    String getCurrentPlayMediaId();

    IMusicInfo getCurrentPlayMedia();

    boolean isNetWorkAllow();

    int getSetNum();

    long getCurrentProgress();

    long getDuration();
}
