/*
 * Declares the service-side object that IMusicManager hands out through getService and that
 * MusicMountCallBack receives on open and close. Many of its methods mirror IMusicManager, such as
 * setNum, setOnlyNum, startMusic, restMusic, resetData and loadHumanStrong. It also offers
 * position, duration and player-state queries, scheduling of source release, and execution of
 * message commands.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;

import java.util.List;

public interface MediabBrowserListener {
    int getPlayerState();

    void setNum(int num);

    void setOnlyNum(int num);

    long getCurrentPosition();

    long getCurrentProgress();

    long getCurrentDuration();

    boolean isPlaying();

    void pausePlaying();

    void startOnlyMusic();

    void startForegroundForService(int notificationId, Notification notification);

    /**
     * Returns an object of this same interface type.
     */
    MediabBrowserListener getMediaBrowser();

    void startMusic(Intent playIntent);

    void restMusic();

    boolean isNotDragNotification();

    void setNotDragNotification(boolean notDragNotification);

    void loadHumanStrong();

    int getSetNum();

    void resetData();

    Context getApplicationInstance();

    boolean isDestroed();

    boolean isDisableService();

    /**
     * Paired with cancelReleaseSourceForLong below, which takes no arguments.
     */
    void releaseSourceForLong(int releaseSourceSep, boolean newPlayType, long id, boolean isShowLog);

    void cancelReleaseSourceForLong();

    void executeMsgCommand(String command, String playInfo, PlayAudioMsg audioMsg);

    ArticleBean getCurrentArticleBean();

    List<ArticleBean> getPlayerList();

    PlayerHistoryRecordBean getCardLastRecord();

    PlayerHistoryRecordBean getLastRecord();
}
