/*
 * Declares the queue-handling contracts around playback. The Presenter takes play, skip,
 * completion and seek requests as well as player events. Through the ResultCallback it drives the
 * player and reads its position, duration and timing state. The MetadataUpdateListener receives
 * metadata and queue changes. Presenter extends OnSaveRecordListener, so each presenter also
 * accepts saved-record notifications. Queue updates come in both a framework MediaSession form and
 * a support-library MediaSessionCompat form.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.event.UpdataPlayerSettingMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.bean.PlayInfoBean;
import com.elrelor.android.service.musicservice.model.IMusicInfo;

import java.util.List;

public interface MusicQueueHandleInterface {
    interface ResultCallback {
        void respPlay(boolean newPlay);

        /**
         * The short respPlay overload above takes only newPlay, while this form also carries the
         * article, tokens and URLs.
         */
        void respPlay(ArticleBean currentArticleBean, String playToken, String playUrl, String optionalPlayUrl, String voiceEnhanceUrl, String voiceEnhancePlayToken, String isListen, boolean newPlay);

        void respPause();

        void respSeek(long pos);

        /**
         * Same as respSeek(long) plus a newPlay flag.
         */
        void respSeek(long pos, boolean newPlay);

        void loadMusicInfo(ArticleBean nextRadioBean, PlayerHistoryRecordBean historyBean, long record, List<ArticleBean> finalRadioBeanList, boolean seekMoving, boolean playNext, boolean newPlay);

        void loadFinalMusicInfo(String chanelName, String url, String mediaId, long duration, String title, String author, boolean seekMoving);

        /**
         * Paired with isTimingEnabled below.
         */
        void setTimingEnabled(boolean structBean);

        boolean isTimingEnabled();

        void decreaseNum();

        boolean isPlaying();

        boolean isStop();

        long getCurrentPosition();

        int getTimeNum();

        void setTimeNum(int num);

        long getDuration();

        void setCompleteContinue(boolean completeContinue);
    }

    interface Presenter extends OnSaveRecordListener {
        void reqPlay();

        void reqPlay(PlayAudioMsg msg);

        /**
         * Has the same parameter list as reqPlayQueue below.
         */
        void reqPlay(String channelId, String resource, int type);

        void reqPlay(int startIndex);

        /**
         * Same signature as MusicModelsInterface.Presenter.reqPlayToken.
         */
        void reqPlayToken(String id, String articleId, String contentType, int playType, boolean isRead, boolean playNext);

        void reqPlayQueue(final String channelId, final String resource, int type);

        void reqSkipToPrevious();

        void reqSkipToNext();

        void reqOnCompletion();

        /**
         * The trailing boolean pair is playNext and then newPlay. If a caller swaps them, the code
         * still compiles.
         */
        void swapData(ArticleBean currentArticleBean, PlayerHistoryRecordBean historyBean, long duration, List<ArticleBean> playerArticleList, boolean playNext, boolean newPlay);

        boolean isSameMusic(String url);

        void seekCurrentArticleByPlaytSettingMsg(UpdataPlayerSettingMsg event);

        void onDoSthInCompletionHeader();

        /**
         * These player event entry points mirror like-named methods of Playback.PlaybackCallback,
         * though some signatures differ. Here onPlaybackStatusOnPause takes no argument and
         * onError takes only a String.
         */
        void onPlaybackStatusChanged(int state);

        void onPlaybackStatusOnPause();

        void onPlaybackJustLoaded();

        void onPrepared(long duration, long colDuration);
        void onSeekMoving(long seekToProgress);
        void onError(String exception);

        void switchMusic();
        void onRestMusic();
        void onResetData();

        boolean isContinueExecute(int playType);

        PlayInfoBean getCurrentPlayInfo();

        ArticleBean getCurrentArticleBean();

        List<ArticleBean> getPlayerList();

        PlayerHistoryRecordBean getCardLastRecord();

        PlayerHistoryRecordBean getLastRecord();

        long getNewPosition();
    }

    interface MetadataUpdateListener {
        void onMetadataChanged(IMusicInfo metadata);

        void onMetadataRetrieveError();

        void onBeforeMetadataChanged(IMusicInfo imusicInfo);

        void onQueueUpdated(String title, List<MediaSession.QueueItem> queue);
        void onQueueUpdatedCompat(String title, List<MediaSessionCompat.QueueItem> queue);
    }
}
