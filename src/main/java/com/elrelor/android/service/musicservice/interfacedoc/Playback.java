/*
 * Declares the player abstraction: setup and start, playing from a media id, resource and token,
 * pause, seek, stop, speed control and state queries. It inherits its lifecycle methods from
 * ObjectLifecycleListener. Events flow out through the nested PlaybackCallback set with
 * setCallback. That callback reports completion, status changes, preparation, seeks and errors,
 * and it also lets the player read back the current article, list, records, position and duration.
 * Both this interface and its callback expose getIsNewPlayer and getPlayerState.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;

import java.util.List;

public interface Playback extends ObjectLifecycleListener {

    /**
     * Start/setup the playback.
     */
    void start();
    void playAudioForAlreadyPresent();
    /**
     * Stop the playback.
     */
    void stop(boolean notifyListeners);

    boolean isConnected();

    boolean isUseCache();
    /**
     * Set the latest playback state as determined by the caller.
     */
    void setState(int state);

    /**
     * Get the current playback state.
     */
    int getState();

    /**
     * @return boolean indicating whether the player is playing.
     */
    boolean isPlaying();

    /**
     * @return pos if currently playing an item
     */
    long getCurrentStreamPosition();

    /**
     * @return duration if currently playing an item
     */
    long getCurrentDuration();

    void pause();

    /**
     * Seek to the given position.
     */
    void seekTo(long position);

    /**
     * Start/setup the playback.
     */
    void play(String mediaId, String resource, String token, long id, boolean isPrepare, boolean autoPlay);
    /**
     * There are three play overloads. The two with a title differ only by the trailing isPrepare
     * flag, while the first has isPrepare and autoPlay but no title.
     */
    void play(String mediaId, String resource, String token, long id, String title);

    void setPlayerSpeed(float speed);
    float getSpeed();

    void setCallback(PlaybackCallback callback);

    boolean getIsNewPlayer();

    int getPlayerState();

    void pause(boolean isNewPlayer);

    void play(String mediaId, String resource, String token, long id, String title, boolean isPrepare);

    void tryToGetAudioFocus();
    boolean isOnCompletedState();

    boolean isPlayControllerPlaying();

    void setNotStopFeature();

    /**
     * Callback for playback state changes and such.
     */
    interface PlaybackCallback {
        void onCompletion();
        void reSingleStartService();

        /**
         * setUserPause and isUserPause below form a write/read pair for the user-pause flag.
         */
        void setUserPause(boolean isUserPause);
        boolean isUserPause();
        /**
         * The onPlaybackStatusChanged overload further down takes only the state, while this one
         * adds isChangeState.
         */
        void onPlaybackStatusChanged(int state, boolean isChangeState);

        void playCurrent(int state);
        void onSkipToPrevious();
        void onSkipToNext();

        /**
         * onError has two overloads: this one carries a Java Exception, and the next carries an
         * Error from the com.ss.ttvideoengine library.
         */
        void onError(String error, Exception e);

        void onError(String error, com.ss.ttvideoengine.utils.Error error1);

        void onPlaybackStatusChanged(int state);

        void onPlaybackStatusOnPause(boolean isUserActive);
        void onPlaybackJustLoaded();
        void onPrepared(long duration, long colDuration);
        void onDoSthInCompletionHeader();
        void onSwitchMusic();
        void onResetData();
        void onRestMusic();
        void onSeekMoving(long seekToProgress);
        void setNum(int num);
        void setOnlyNum(int num);
        void onPlayOrPause();
        int getPlayerState();
        PlayerHistoryRecordBean getCardLastRecord();
        PlayerHistoryRecordBean getLastRecord();
        long getCurrentStreamPosition();
        long getCurrentDuration();
        ArticleBean getCurrentArticleBean();
        List<ArticleBean> getPlayerList();
        boolean isServiceAlive();
        boolean getIsNewPlayer();
    }
}
