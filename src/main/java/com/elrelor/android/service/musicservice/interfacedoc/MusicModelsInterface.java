/*
 * Groups two nested contracts for the model layer. The Presenter issues requests for play tokens,
 * lead-read tokens, reader detail, history reports and listen-time upload. The ResultCallback
 * receives the results and exposes the current record and article state. Some request/response
 * pairs are matched by name, such as reqLeadReadPlayToken and respLeadReadPlayToken.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import android.os.Bundle;

import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;

import java.util.List;

import app.db.ArticleRepository;

public interface MusicModelsInterface {

    interface ResultCallback {
        /**
         * There are two respTransPlayResult overloads, and the one below adds an int overPlay
         * between speed and extras. Every implementation has to provide both.
         */
        void respTransPlayResult(ArticleBean item, PlayerHistoryRecordBean historyBean, List<ArticleBean> playerArticleList, boolean playNext, int type, boolean autoPlay, int quality, int speed, Bundle extras, PlayAudioMsg audioMsg);

        void respLeadReadPlayToken(String topicId, String chanelName, String token);
        void handleSomeTimeParams(ArticleBean currentRadioBean, long recordSec);
        void respTransPlayResult(ArticleBean item, PlayerHistoryRecordBean historyBean, List<ArticleBean> playerArticleList, boolean playNext, int type, boolean autoPlay, int quality, int speed, int overPlay, Bundle extras, PlayAudioMsg audioMsg);
        /**
         * Takes the same parameters in the same order as the long respPlay overload of
         * MusicQueueHandleInterface.ResultCallback.
         */
        void respAuthToken(ArticleBean currentArticleBean, String playToken, String playUrl, String optionalPlayUrl, String voiceEnhanceUrl, String voiceEnhancePlayToken, String isListen, boolean newPlay);

        PlayerHistoryRecordBean getCurrentRecordForData();

        int getListenRecordSec();

        /**
         * The getter above returns int while this setter takes long, so a value beyond the int
         * range cannot come back unchanged.
         */
        void setListenRecordSec(long sec);

        void inputFinalData(ArticleBean currentArticleBean, PlayerHistoryRecordBean historyBean, List<ArticleBean> listData, boolean playNext, long recordSec, boolean newPlayerData, boolean newPlayTransData);
        PlayerHistoryRecordBean pickupCurrentRecord();

        ArticleBean pickupCurrentArticle();
    }

    interface Presenter {
        void reqPlayToken(String id, String articleId, String contentType, int playType, boolean isRead, boolean playNext);
        /**
         * Carries many positional ints (lastType, quality, speed, overPlay, playMode) and booleans
         * of the same types. The compiler cannot catch arguments given in the wrong order, so keep
         * them exactly as declared.
         */
        void reqLeadReadPlayToken(String topicId, String chanelName, String token, long duration, int lastType, int quality, boolean othersChannel, int speed, int overPlay, int playMode, String ffMpegRep, Bundle extras, PlayAudioMsg audioMsg);
        void reqReaderDetail(String chanelName, String token);
        void reportHistory(ArticleBean currentArticleBean, boolean playNext, long timeTick, long colTimeTick, PlayerHistoryRecordBean historyBean, boolean finish);
        /**
         * The reportHistory overload above is the same as this one plus a trailing finish flag.
         */
        void reportHistory(ArticleBean currentArticleBean, boolean playNext, long timeTick, long colTimeTick, PlayerHistoryRecordBean historyBean);
        void upLoadValidListenTime(ArticleRepository databaseSource, String mediaId, String title, long sec);
    }
}
