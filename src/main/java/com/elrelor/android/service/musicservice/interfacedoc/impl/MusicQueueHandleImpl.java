/*
 * Coordinates audio playback between the player (ResultCallback), the data layer (MusicModelsImpl)
 * and the UI event buses. Navigation requests such as play, next and previous become a
 * PlayAudioMsg in gotoPlay or gotoPlayWithoutData, and processMusicData either plays a downloaded
 * copy or asks the models for a play token. The models answer through respTransPlayResult and
 * respAuthToken, and inputFinalData and swapData install the chosen article, history record and
 * playlist. Player callbacks for prepare, seek ticks, state changes, pause and completion are
 * turned into UpdataPlayerStateMsg posts on RxBus channel 1, saved history and server progress
 * reports. All of this shares mutable state (mArticleBean, mRecordBean, mArticleList, mediaId,
 * mPlayerState and the report flags), so setResultCallback and setListener must be called before
 * player events arrive, and destroy ends the purchase subscriptions.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.SleepTimer;
import app.util.ToastUtil;
import app.util.WidgetUpdater;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.LocalPosBean;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerSettingMsg;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.bean.PlayInfoBean;
import com.elrelor.android.service.musicservice.interfacedoc.DialogViewCallback;
import com.elrelor.android.service.musicservice.interfacedoc.MusicModelsInterface;
import com.elrelor.android.service.musicservice.interfacedoc.MusicQueueHandleInterface;
import com.elrelor.android.service.musicservice.interfacedoc.ObjectLifecycleListener;
import com.elrelor.android.service.musicservice.model.IMusicInfo;
import com.elrelor.android.service.musicservice.utils.MusicConvertUtil;
import com.elrelor.android.service.musicservice.utils.QueueUtil;
import com.elrelor.android.service.musicservice.utils.ReadToArticleUtils;
import com.elrelor.android.service.musicservice.utils.SettingConfig;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import app.db.ArticleRepository;

import app.common.EmptyUtils;
import app.common.ArticleChargeUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * ============================
 * 功能简述：Activity或Fragment操作列表，通知播放队列
 * ============================
 */


public class MusicQueueHandleImpl implements MusicQueueHandleInterface.Presenter, MusicModelsInterface.ResultCallback, ObjectLifecycleListener {
    /**
     * The current playlist. The field is final, so it is always cleared and refilled in place;
     * each refill is mirrored into ArticleRepository, and getPlayerList hands out this same
     * instance.
     */
    private final List<ArticleBean> mArticleList;
    /**
     * MediaSession queue built from the playlist in swapData and searched by media id in
     * getCurrentQueueItemCompat; the default constructor wraps it with
     * Collections.synchronizedList.
     */
    private final List<MediaSessionCompat.QueueItem> queueItemsCompat;
    private ArticleRepository mDBManager;
    /**
     * The article currently installed for playback; it is only assigned in swapData and is cleared
     * by onRestMusic.
     */
    private ArticleBean mArticleBean;
    /**
     * History record of the current item. It is loaded from the database at construction, replaced
     * in swapData, reloaded lazily in onPlay and getCardLastRecord, and most handlers return early
     * while it is null.
     */
    private PlayerHistoryRecordBean mRecordBean;
    /**
     * Set by onInit and cleared by destroy; isDestroed reports its negation, so the list-wrapping
     * constructor, which never calls onInit, starts out reporting destroyed.
     */
    private boolean isNotDestroyed;
    /**
     * Id of the article that was current when switchMusic last ran; the pause handler reports
     * history only while the current article still has this id (or oldLibraryArticleId for library
     * content).
     */
    private String oldArticleId;
    private String oldLibraryArticleId;
    /**
     * Accumulates AppContext.playerSpeed once per forwardTell tick, so it counts speed-weighted
     * ticks; switchMusic resets it and getListenRecordSec rounds it.
     */
    private float listenRecordSec;
    private long newPosition;
    /**
     * True between a fresh load started by inputFinalData and the next switchMusic; while true,
     * onSeekMoving ignores progress ticks so the new track is not reported with stale state.
     */
    private boolean isNew;
    private MusicQueueHandleInterface.ResultCallback resultCallback;
    private Subscription subBuyVipSubscription;
    private Subscription subBuyBooksSubscription;
    private MusicQueueHandleInterface.MetadataUpdateListener listener;
    /**
     * Media id of the installed article, compared against incoming ids by isSameMusic and against
     * queue items by getCurrentQueueItemCompat.
     */
    private String mediaId = "";
    /**
     * Coarse player state: 2 is set on buffering, 3 by the playing and pause handlers, 7 on
     * completion and 0 on reset; forwardTell only acts while it is 2 or 3.
     */
    private int mPlayerState = 0;
    private MusicModelsImpl musicModels;
    private DialogViewCallback dialogViewCallback;
    /**
     * Shared sleep timer: resumed on playing, cancelTimer on pause and completion, cancel on
     * destroy, after which the field is null and every timer call is skipped.
     */
    private SleepTimer mTimeUtil;
    /**
     * Wall-clock time of the first playing state since the last handleSomeTimeParams; 0 means no
     * span is open.
     */
    private long mStartTime = 0;
    private long mPlayTime = 0;
    /**
     * Play type copied from the installed record (-1 after reset) and passed to
     * musicModels.request.
     */
    private int playMusicType = -1;
    private String currentContentType = "";
    /**
     * Position argument of the previous forwardTell call, used to detect jumps of more than 5000
     * ms.
     */
    private long prePosition;
    /**
     * Player position sent with the most recent history report; the pause handler compares against
     * it to avoid near-duplicate reports.
     */
    private long singleLastReportTime;
    /**
     * Elapsed-realtime timestamp used by updateSubPage to throttle refreshes; the default
     * constructor starts it at the current time so the first logged-in refresh within 3 s of the
     * same article is suppressed.
     */
    private long lastRequestTime;
    private String lastArticleId;
    private Gson gson;
    /**
     * Set when inputFinalData starts a new load; the next playing state sends one extra start
     * report with the force flag and clears it.
     */
    private boolean pendingForceStartReport;
    /**
     * Completion marker: reqOnCompletion sets these after reporting the final position, and
     * shouldSkipSwitchReportAfterCompletion consumes them once so inputFinalData does not report
     * the same finished article again.
     */
    private boolean skipNextSwitchReportAfterCompletion;
    private String completionHandledArticleId = "";
    private String completionHandledLibraryArticleId = "";

    /**
     * Order matters here: the repository must exist before the latest history is read, the models
     * get this instance as their result callback, and both purchase subscriptions start before
     * onInit marks the object alive.
     */
    public MusicQueueHandleImpl() {
        mArticleList = new ArrayList<>();
        queueItemsCompat = Collections.synchronizedList(new ArrayList<>());
        mDBManager = ArticleRepository.getInstance();
        mRecordBean = mDBManager.findLatestPlayerHistory();
        musicModels = new MusicModelsImpl(this);
        dialogViewCallback = new DialogCallbackImpl();
        mTimeUtil = SleepTimer.getInstance();
        lastRequestTime = SystemClock.elapsedRealtime();
        subBuyVipSuccess();
        subBuyBooksSuccess();
        onInit();
    }

    /**
     * Wraps caller-supplied lists only; repository, models, dialog callback, timer and bus
     * subscriptions stay null, and isNotDestroyed stays false until onInit is called.
     */
    public MusicQueueHandleImpl(List<ArticleBean> list, List<MediaSessionCompat.QueueItem> listcopy) {
        mArticleList = list;
        queueItemsCompat = listcopy;
    }

    /**
     * Resets all three completion fields together so a stale article id can never match a later
     * switch.
     */
    private void clearCompletionHandledMarker() {
        skipNextSwitchReportAfterCompletion = false;
        completionHandledArticleId = "";
        completionHandledLibraryArticleId = "";
    }

    /**
     * Records both the article id and the library article id, because
     * shouldSkipSwitchReportAfterCompletion accepts a match on either.
     */
    private void markCompletionHandledForCurrentArticle() {
        skipNextSwitchReportAfterCompletion = true;
        completionHandledArticleId = mArticleBean != null ? mArticleBean.getArticleId() : "";
        completionHandledLibraryArticleId = mArticleBean != null ? mArticleBean.getLibraryArticleId() : "";
    }

    /**
     * Resumes a lead-read (readId) record through reqLeadReadPlayToken and returns true only when
     * that request was sent; false means the caller should play the record the normal way. A
     * priority of 0 always restarts from zero, and -1 restarts when the saved progress is at 98 %
     * or more.
     */
    private boolean executedRead(int priority) {
        PlayerHistoryRecordBean mRecordBean = this.mRecordBean;
        if (mRecordBean == null) {
            return false;
        }

        if (musicModels == null) {
            return false;
        }
        String readId = mRecordBean.getReadId();
        if (TextUtils.isEmpty(readId)) {
            return false;
        }

        long articleProgress = mRecordBean.getArticleProgress();
        long articleDuration = mRecordBean.getArticleDuration();
        //如果是单条播放,进度条大于98直接从头开始播放
        if (articleProgress <= 0 || priority == 0 || ((priority == -1) && ((articleDuration == 0 ? 0 : (int) ((articleProgress * 1D
                / articleDuration) * 100)) >= 98))) {
            // Restart from zero for no saved progress, priority 0, or priority -1 at 98 % and
            // above: progress 590000 of 600000 gives 98, so playback starts over, while 580000
            // gives 96 and resumes.
            articleProgress = 0;
        }

        // With no duration no percentage can be computed, so the method declines and onPlay falls
        // back to gotoPlayWithoutData.
        if (articleDuration == 0) {
            return false;
        }
        int curPercent = (int) ((articleProgress * 1D / articleDuration) * 100);

        // Both the bundle and the PlayAudioMsg use the content id derived from readId for the
        // content and article id fields, so the lead-read item is addressed by its read id alone.
        Bundle bundle = new Bundle();
        bundle.putString("content_id", ReadToArticleUtils.readToContentId(readId));
        bundle.putString("article_id", ReadToArticleUtils.readToContentId(readId));
        bundle.putString("readId", readId);
        bundle.putString("leadContentId", mRecordBean.getLeadContentId());
        bundle.putString("contentType", "0");
        PlayAudioMsg _tempBean = new PlayAudioMsg();
        _tempBean.setContentType("0");

        _tempBean.setContentId(ReadToArticleUtils.readToContentId(readId));
        _tempBean.setArticleId(ReadToArticleUtils.readToContentId(readId));
        _tempBean.setReadId(readId);

        _tempBean.setLeadContentId(mRecordBean.getLeadContentId());
        // Progress goes in as milliseconds and again as whole seconds; for example 95400 ms yields
        // 95 s.
        musicModels.reqLeadReadPlayToken(ReadToArticleUtils.readToContentId(readId),
                ReadToArticleUtils.readToArticleForId(readId), readId, articleProgress,
                curPercent, 0, true, (int) articleProgress / 1000, 0, 0, mRecordBean.getLeadContentId(), bundle, _tempBean);
        return true;
    }

    /**
     * Shows dialog type 3 only for locked paid-part content of type "0"; exceptions from the
     * dialog are printed and swallowed so completion handling continues.
     */
    private void notifyPaidPartTrialCompleteIfNeeded() {
        if (!isPaidPartLocked(mArticleBean)) {
            return;
        }
        try {
            if (dialogViewCallback != null) {
                dialogViewCallback.callDialog(mArticleBean, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean yields an empty content type, which fails the "0" check, so ArticleChargeUtils
     * is never called with null.
     */
    private boolean isPaidPartLocked(ArticleBean bean) {
        return TextUtils.equals("0", bean == null ? "" : bean.getContentType()) && ArticleChargeUtils.isArticleLocked(bean);
    }

    /**
     * Copies the partial-charge fields from the current article rather than from the record, so a
     * message describes the article installed by swapData.
     */
    private void fillPaidPartInfo(UpdataPlayerStateMsg msg) {
        if (msg == null || mArticleBean == null) {
            return;
        }
        msg.setIsPartCharge(mArticleBean.getIsPartCharge());
        msg.setIsPartBuy(mArticleBean.getIsPartBuy());
        msg.setPartChargeText(mArticleBean.getPartChargeText());
    }

    /**
     * Derives a 0–100 percentage from the message's own times: 45000 of 180000 gives 25, and
     * 150000 against the 123000 trial length gives 121, clamped to 100; a zero or negative time
     * gives 0.
     */
    private void fillListenPercent(UpdataPlayerStateMsg msg) {
        if (msg == null) {
            return;
        }
        long totalTime = msg.getTotalTime();
        long currentTime = msg.getCurrentTime();
        if (totalTime <= 0 || currentTime <= 0) {
            msg.setPercent(0);
            return;
        }
        int percent = (int) ((currentTime * 100F) / totalTime);
        msg.setPercent(Math.max(0, Math.min(100, percent)));
    }

    /**
     * Progress tick while playing or buffering: posts a state message, saves the record with the
     * live player position, and at 3-minute boundaries or after a jump reports history, plus
     * uploads listen time for logged-in users. prePosition is updated on every call, even when
     * nothing else runs.
     */
    private void forwardTell(long position) {
        // 只在播放或缓冲状态下更新进度，位置始终记为上一次的位置
        if (resultCallback != null && (mPlayerState == 3 || mPlayerState == 2) && position >= 0) {
            // Without a record there is nothing to describe or save, so the tick ends before
            // prePosition is updated.
            if (mRecordBean == null) {
                return;
            }
            UpdataPlayerStateMsg msg = new UpdataPlayerStateMsg();
            long currentPosition = resultCallback.getCurrentPosition();
            long duration = resultCallback.getDuration();
            msg.setContentId(mRecordBean.getContentId());
            msg.setBroadcastId(mRecordBean.getBroadcastId());
            msg.setArtId(mRecordBean.getArtId());
            msg.setArticleId(mRecordBean.getArticleId());
            msg.setHostId(mRecordBean.getHostId());
            msg.setArticleName(mRecordBean.getArticleName());
            msg.setTotalTime(duration);
            msg.setCurrentTime(currentPosition);
            msg.setContentType(mRecordBean.getContentType());
            fillPaidPartInfo(msg);
            if (TextUtils.equals("1", mRecordBean.getContentType())) {
                msg.setLibraryId(mRecordBean.getLibraryId());
                msg.setLibraryArticleId(mRecordBean.getLibraryArticleId());
                msg.setChapterId(mRecordBean.getChapterId());
                msg.setCatalogId(mRecordBean.getCatalogId());
                msg.setIsLock(mRecordBean.getIsLock()); // 是否锁定，锁定需要验证
            }
            // The player duration set above is replaced by the record's stored duration before the
            // percentage is computed.
            msg.setTotalTime(mRecordBean.getArticleDuration());
            fillListenPercent(msg);

            msg.setReadId(mRecordBean.getReadId());

            msg.setState(UpdataPlayerStateMsg.Type.Player_Playing);
            if (TextUtils.equals("0", mRecordBean.getContentType())) {
                //如果是单条而且试听
                if (TextUtils.equals("0", mRecordBean.getIsListen())) {
                    //  进度条显示123秒
                    msg.setTotalTime(123000);
                    // The percentage is recomputed against the 123000 ms trial length, so a trial
                    // at 61500 ms shows 50.
                    fillListenPercent(msg);
                }
            }
            RxBus.getInstance().post(1, msg);

            //数据库保存
            mRecordBean.setArticleProgress(currentPosition);
            // The record is saved on every tick, so the database always holds the latest position
            // for resuming.
            mRecordBean.setRecordTime(System.currentTimeMillis());
            mDBManager.savePlayerHistory(mRecordBean);

            final String articleId = mRecordBean.getArticleId();
            final String type = mRecordBean.getType();
            final String isVipOnly = mRecordBean.getIsVipOnly();

            // Each tick adds the current speed, so ten ticks at 1.5x add 15 to listenRecordSec.
            float playSpeed = AppContext.playerSpeed;
            listenRecordSec += playSpeed;

            // Truncates to whole seconds, then takes the remainder of 180000: 180400 gives 0,
            // triggering a report, while 181000 gives 1000. Because it depends on truncated
            // seconds, only ticks inside the first second of each 3-minute mark match.
            long m = (currentPosition - (currentPosition % 1000)) % 180000;

            if (mArticleBean != null && TextUtils.equals("0", mArticleBean.getContentType())) {
                // A report is also sent when this tick's position differs from the previous one by
                // more than 5000 ms, which catches seeks.
                if ((currentPosition >= 0 && mArticleBean != null) &&
                        (m == 0 || ((prePosition >= 0) && (Math.abs(position - prePosition) > 5000)))) {
                    if (musicModels != null) {
                        if (!TextUtils.isEmpty(mArticleBean.getArticleId()) && !TextUtils.isEmpty(mArticleBean.getContentId())) {
                            // The live player position becomes the last-reported time that the
                            // pause handler compares against.
                            singleLastReportTime = resultCallback != null ? resultCallback.getCurrentPosition() : 0L;
                            updateSubPage(mArticleBean, currentPosition);
                            musicModels.reportHistory(mArticleBean, false, 0, singleLastReportTime, mRecordBean);
                        }
                    }
                }
                // Listen-time upload is skipped for VIP-only items of content type "0"; library
                // items below have no such check.
                if (!TextUtils.equals("1", isVipOnly)) {
                    if (UserSession.isLoggedIn()) {
                        if (musicModels != null) {
                            if (!TextUtils.isEmpty(mArticleBean.getArticleId()) && !TextUtils.isEmpty(mArticleBean.getContentId())) {
                                musicModels.upLoadValidListenTime(mDBManager, articleId, type, mRecordBean.getArticleDuration());
                            }
                        }
                    }
                }
            } else if (mArticleBean != null) {
                // Library content uses the same 3-minute and jump rules but requires a library
                // article id and library id instead of article and content ids.
                if ((currentPosition >= 0 && mArticleBean != null) && (m == 0 || ((prePosition >= 0) && (Math.abs(position - prePosition) > 5000)))) {
                    Log.v("musicLook", "musicLook1");
                    if (musicModels != null) {
                        if (!TextUtils.isEmpty(mArticleBean.getLibraryArticleId()) && !TextUtils.isEmpty(mArticleBean.getLibraryId())) {
                            Log.v("musicLook", "musicLook2");
                            singleLastReportTime = resultCallback != null ? resultCallback.getCurrentPosition() : 0L;
                            updateSubPage(mArticleBean, currentPosition);
                            musicModels.reportHistory(mArticleBean, false, 0, singleLastReportTime, mRecordBean);
                        }
                    }
                }
                if (UserSession.isLoggedIn()) {
                    if (musicModels != null) {
                        if (!TextUtils.isEmpty(mArticleBean.getLibraryArticleId()) && !TextUtils.isEmpty(mArticleBean.getLibraryId())) {
                            musicModels.upLoadValidListenTime(mDBManager, articleId, type, mRecordBean.getArticleDuration());
                        }
                    }
                }
            }
        }

        // Stored after all branches, so the next tick's jump test compares against this call's
        // position argument, not the player position.
        prePosition = position;
    }

    @Override
    public void switchMusic() {
        // Resets per-track counters and remembers the outgoing article id, by content type, for
        // the pause handler's history report.
        listenRecordSec = 0;
        newPosition = 0;
        playMusicType = -1;
        currentContentType = "";
        isNew = false;
        if (mArticleBean != null) {
            if (TextUtils.equals("0", mArticleBean.getContentType())) {
                oldArticleId = mArticleBean.getArticleId();
            } else {
                oldLibraryArticleId = mArticleBean.getLibraryArticleId();
            }
        }
    }

    /**
     * Decides what to do with an article the models resolved. VIP-only, non-trial type "0" content
     * for a user without a VIP type gets dialog type 3; a missing media id or token on a non-local
     * item is dropped. When willBeSaved is set, the outgoing item's progress is reported first,
     * then either the same track is only seeked or a new load starts; otherwise only the playlist
     * is replaced.
     */
    @Override
    public void inputFinalData(ArticleBean tempBean, PlayerHistoryRecordBean tempRecordBean
            , List<ArticleBean> temmArticleList, boolean willBeSaved, long position, boolean allowNoPlaySaveData, boolean booleanIsNotPlay) {
        // Stored before any early return, so even a rejected item changes the content type later
        // passed to musicModels.request.
        currentContentType = tempRecordBean.getContentType();
        final String isVipOnly = tempBean.getIsVipOnly();
        UserAuthEntity userAuthEntity = (UserAuthEntity) UserSession.getInstance().getUserAuth().get();
        String isListen = tempBean.getIsListen();
        if (TextUtils.equals("1", isVipOnly) && !TextUtils.equals("1", isListen)
                && (userAuthEntity == null || TextUtils.isEmpty(userAuthEntity.getVipType())) && TextUtils.equals("0", tempBean.getContentType())) {
            AppContext.logPlayback("init81");
            try {
                if (dialogViewCallback != null) {
                    dialogViewCallback.callDialog(tempBean, 3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // "0" marks a trial item; this flag is passed to loadMusicInfo.
        boolean tempIsListen = TextUtils.equals("0", tempBean.getIsListen());

        String tempMediaId = tempBean.getMediaId();
        String tempPlayToken = tempBean.getPlayToken();
        AppContext.logPlayback("tempMediaId=" + tempMediaId + ", mediaId = " + mediaId);
        // Local items may proceed without a media id or play token; remote items need both.
        if ((TextUtils.isEmpty(tempMediaId) || TextUtils.isEmpty(tempPlayToken)) && (!tempBean.isLocal())) {
            AppContext.logPlayback("init84");
            return;
        }

        if (willBeSaved) {
            AppContext.logPlayback("init84-1");
            // The outgoing report is only sent while audio is playing and a current article and
            // record exist.
            if (resultCallback != null && resultCallback.isPlaying() && musicModels != null && mArticleBean != null && mRecordBean != null) {
                // If completion already reported this article's end, this one report is skipped
                // and the marker is consumed.
                if (shouldSkipSwitchReportAfterCompletion()) {
                    AppContext.logPlayback("init84-1-skipSwitchReportAfterCompletion");
                } else {
                    // Only a positive saved progress is reported, as both the start and current
                    // position.
                    long progress = !EmptyUtils.isEmptyObject(mRecordBean) ? mRecordBean.getArticleProgress() : 0;
                    if (progress > 0) {
                        singleLastReportTime = progress;
                        //更新数据
                        String str = getGsonParse().toJson(mArticleBean);
                        // The JSON round trip gives the report its own ArticleBean, so later
                        // changes to mArticleBean do not affect it.
                        ArticleBean _tempBean = getGsonParse().fromJson(str, ArticleBean.class);
                        musicModels.reportHistory(_tempBean, true, progress, progress, null);
                    }
                }
            }

            // Same media id and booleanIsNotPlay: the track is not reloaded.
            if (isSameMusic(tempMediaId) && booleanIsNotPlay) {
                // With no callback the condition is true but no seek happens; only the list is
                // replaced.
                if (resultCallback == null || (resultCallback.isPlaying() && !resultCallback.isStop())) {
                    AppContext.logPlayback("init86");
                    isNew = false;
                    clearForceStartReport();
                    if (resultCallback != null) {
                        resultCallback.respSeek(position, true);
                    }
                    // The incoming list is copied here and in the repository, then the caller's
                    // list is emptied.
                    mArticleList.clear();
                    mArticleList.addAll(temmArticleList);
                    ArticleRepository.getInstance().clearArticles();
                    ArticleRepository.getInstance().saveArticlesOneByOne(temmArticleList);
                    temmArticleList.clear();
                    return;
                }
            }
            AppContext.logPlayback("init85");
            if (resultCallback != null) {
                // isNew suppresses seek ticks until switchMusic, and the pending start report
                // fires on the next playing state.
                isNew = true;
                prepareForceStartReport();
                resultCallback.loadMusicInfo(tempBean, tempRecordBean, position, temmArticleList, tempIsListen, true, allowNoPlaySaveData);
            } else {
                isNew = false;
                clearForceStartReport();
            }
        } else {
            // Without willBeSaved only the playlist is replaced; playback and the current article
            // are untouched.
            AppContext.logPlayback("init87");
            isNew = false;
            mArticleList.clear();
            mArticleList.addAll(temmArticleList);
            ArticleRepository.getInstance().clearArticles();
            ArticleRepository.getInstance().saveArticlesOneByOne(temmArticleList);
            temmArticleList.clear();
        }
    }

    @Override
    public void reqPlayToken(String id, String articleId, String contentType, int playType, boolean isRead, boolean booleanIsEmptySSo) {
        // Token requests need both ids; otherwise the call does nothing.
        if (musicModels != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(articleId)) {
            AppContext.logPlayback("init149");
            musicModels.reqPlayToken(id, articleId, contentType, playType, isRead, booleanIsEmptySSo);
        }
    }

    @Override
    public void respAuthToken(ArticleBean data, String playToken, String playUrl, String optionalPlayUrl, String voiceEnhanceUrl, String voiceEnhancePlayToken, String isListen, boolean priority) {
        // Passes the resolved URLs and token straight to the player; nothing happens without a
        // callback.
        if (resultCallback != null) {
            AppContext.logPlayback("init155");
            resultCallback.respPlay(data, playToken, playUrl, optionalPlayUrl, voiceEnhanceUrl, voiceEnhancePlayToken, isListen, priority);
        }
    }

    /**
     * With an article and a non-empty list, finds the article's index by article id and passes it
     * alongside the requested start index. With a null article the start index acts as a
     * direction: 1 and -1 show end-of-list toasts, other non-zero values report a metadata error,
     * and 0 does nothing.
     */
    @Override
    public void respTransPlayResult(ArticleBean tempbean, PlayerHistoryRecordBean tempRecordBean, List<ArticleBean> articleList
            , boolean autoPlay, int defaultStartIndex, boolean isSearchLoc, int musicDuration, int mListenCount, Bundle bundle, PlayAudioMsg _tempBean) {
        AppContext.logPlayback("init157-0");
        if (tempbean != null && !(articleList == null || articleList.isEmpty())) {
            int defaultStartIndex1 = -1;
            String keep = tempbean.getArticleId();
            // Stops at the first match; an empty article id never matches, leaving the index at
            // -1.
            for (int index = 0, size = articleList.size(); index < size; index++) {
                ArticleBean bean = articleList.get(index);
                if ((bean != null) && (!TextUtils.isEmpty(keep)) && (TextUtils.equals(keep, bean.getArticleId()))) {
                    defaultStartIndex1 = index;
                    break;
                }
            }
            AppContext.logPlayback("init157-progress=" + musicDuration);
            // Both defaultStartIndex and the looked-up index are passed; the models receive the
            // index found here in the position the other overload uses for mListenCount.
            musicModels.playArticleBean(tempbean, tempRecordBean, articleList, autoPlay, defaultStartIndex, isSearchLoc, musicDuration, defaultStartIndex1, mListenCount,
                    bundle, _tempBean);
        } else if (tempbean == null) {
            // A non-null article with a null or empty list falls through both branches and is
            // dropped.
            try {
                if (defaultStartIndex == 1) {
                    Toast.makeText(AppContext.getInstance(), "已经是最后一个了", Toast.LENGTH_SHORT).show();
                } else if (defaultStartIndex == -1) {
                    Toast.makeText(AppContext.getInstance(), "已经是第一个了", Toast.LENGTH_SHORT).show();
                } else if (defaultStartIndex != 0) {
                    if (listener != null) {
                        AppContext.logPlayback("init156");
                        listener.onMetadataRetrieveError();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void respLeadReadPlayToken(String contentId, String articleId, String readId) {

    }

    @Override
    public void respTransPlayResult(ArticleBean tempbean, PlayerHistoryRecordBean tempRecordBean, List<ArticleBean> articleList
            , boolean autoPlay, int defaultStartIndex, boolean isSearchLoc, int musicDuration, int mListenCount, int btnUrl, Bundle bundle, PlayAudioMsg _tempBean) {
        AppContext.logPlayback("init158");
        // Unlike the other overload, this forwards everything unchanged, including a null article,
        // and does no index lookup.
        musicModels.playArticleBean(tempbean, tempRecordBean, articleList, autoPlay, defaultStartIndex, isSearchLoc, musicDuration, mListenCount, btnUrl,
                bundle, _tempBean);
    }

    /**
     * Installs a chosen article as current: saves its record, stores its media id, tracks the
     * play, notifies the listener and rebuilds the playlist and MediaSession queue from articles.
     * It proceeds only when notAllowHistoryData is true and there is an article and a non-empty
     * list.
     */
    @Override
    public void swapData(ArticleBean playingArticle, PlayerHistoryRecordBean record, long startIndex
            , List<ArticleBean> articles, boolean playNow, boolean notAllowHistoryData) {
        if (playingArticle == null || articles == null || articles.isEmpty()) {
            return;
        }
        if (!notAllowHistoryData) {
            return;
        }
        mArticleBean = playingArticle;
        // record is not null-checked, so callers must pass one; it takes the article's local flag
        // before being saved.
        record.setIsLocal(mArticleBean.isLocal());
        mRecordBean = record;
        playMusicType = record.getPlayType();
        mDBManager.savePlayerHistory(record);
        mediaId = mArticleBean.getMediaId();
        // The content id is saved to preferences under "listen_content_id".
        AppPrefs.getInstance().saveString("listen_content_id", mArticleBean.getContentId());

        try {
            // Dialog type 3 is shown only when playing now, for content type "0" that is not
            // paid-part locked; dialog errors are swallowed.
            if (playNow && TextUtils.equals("0", mArticleBean.getContentType()) && !isPaidPartLocked(mArticleBean)) {
                if (dialogViewCallback != null) {
                    dialogViewCallback.callDialog(mArticleBean, 3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mArticleBean.setPlayTotal(false);

        EventTracker.getInstance().trackPlayAudio(mRecordBean);
        if (listener != null) {
            listener.onMetadataChanged(playingArticle);
        }

        // Metadata is built before articles is cleared below, so the order of these steps must be
        // kept.
        final ArrayList<MediaMetadataCompat> metadataList =
                MusicConvertUtil.convertToMediaMetadataCompatList(articles);
        if (!metadataList.isEmpty()) {
            // Keyed by media id in insertion order: ids a, b, a give a queue of a, b, with the
            // second a's metadata in the first slot.
            final LinkedHashMap<String, MediaMetadataCompat> trackMap = new LinkedHashMap<>();
            for (MediaMetadataCompat metadata : metadataList) {
                trackMap.put(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), metadata);
            }
            // Playlist and repository are replaced only when metadata could be built; otherwise
            // the old queue stays and the listener gets an error.
            mArticleList.clear();
            mArticleList.addAll(articles);
            ArticleRepository.getInstance().clearArticles();
            ArticleRepository.getInstance().saveArticlesOneByOne(articles);
            // The caller's list is emptied after its contents have been copied.
            articles.clear();
            queueItemsCompat.clear();
            queueItemsCompat.addAll(QueueUtil.convertToQueueCompat(trackMap.values()));

            // The listener receives a second, separately converted queue rather than the stored
            // list.
            if (listener != null) {
                listener.onQueueUpdatedCompat(playingArticle.getContentTitle(),
                        QueueUtil.convertToQueueCompat(trackMap.values()));
            }
        } else {
            if (listener != null) {
                listener.onMetadataRetrieveError();
            }
        }
    }

    /**
     * Full reset: tells subscribers playback finished, zeroes the countdown, forgets the current
     * article and record, and clears both the stored playlist and history in the repository.
     */
    @Override
    public void onRestMusic() {
        UpdataPlayerStateMsg msg = new UpdataPlayerStateMsg();
        msg.setState(UpdataPlayerStateMsg.Type.Player_Finish);
        RxBus.getInstance().post(1, msg);

        if (resultCallback != null) {
            resultCallback.setTimeNum(0);
        }
        mPlayerState = 0;
        mRecordBean = null;
        mArticleBean = null;
        playMusicType = -1;
        currentContentType = "";
        mArticleList.clear();
        ArticleRepository.getInstance().clearArticles();
        ArticleRepository.getInstance().clearPlayerHistory();
    }

    /**
     * Handles the end of a track. It reports the final position, uploads listen time, cancels the
     * sleep timer and posts a finish message. Trial items only update the countdown and may stop;
     * full items stop when the countdown reaches zero or the last item ends in order mode, and
     * otherwise continue by play mode, with mode 1 replaying the same item.
     */
    @Override
    public void reqOnCompletion() {
        AppContext.logPlayback("comp1");
        if (mRecordBean == null) {
            return;
        }

        if (mArticleBean == null) {
            return;
        }

        AppContext.logPlayback("comp2");
        int currentMode = AppPrefs.getInstance().getInt("music_play_mode", 0);
        // Modes 1 and 2 are treated as not in order; every other value, including the default 0,
        // counts as in order.
        boolean currentInOrder = currentMode == 1 || currentMode == 2 ? false : true;

        int lengs = -1;
        boolean booleanIsNotPlay = true;


        // The last item is detected by comparing the final list entry with the record: article ids
        // for type "0", and library article id against the record's listen article id otherwise.
        if (mArticleList != null && !mArticleList.isEmpty()) {
            lengs = mArticleList.size();
            ArticleBean tempArticleBean = mArticleList.get(lengs - 1);
            if (tempArticleBean != null) {

                if (TextUtils.equals("0", tempArticleBean.getContentType())) {
                    if (TextUtils.equals(tempArticleBean.getArticleId(), mRecordBean.getArticleId())
                            && resultCallback != null && currentInOrder) {
                        AppContext.logPlayback("compEnd1");
                        booleanIsNotPlay = false;
                    }
                } else {
                    if (TextUtils.equals(tempArticleBean.getLibraryArticleId(), mRecordBean.getListenArticleId())
                            && resultCallback != null && currentInOrder) {
                        AppContext.logPlayback("compEnd1");
                        booleanIsNotPlay = false;
                    }
                }
            }
        }
        // State 7 takes forwardTell out of the playing/buffering gate until a new state arrives.
        mPlayerState = 7;
        long totalTime = mArticleBean.getDurationLong();
        UpdataPlayerStateMsg msg = new UpdataPlayerStateMsg();
        msg.setContentId(mRecordBean.getContentId());
        msg.setBroadcastId(mRecordBean.getBroadcastId());
        msg.setReadId(mArticleBean.getReadId());
        msg.setArtId(mRecordBean.getArtId());
        msg.setHostId(mRecordBean.getHostId());
        msg.setArticleId(mRecordBean.getArticleId());
        msg.setArticleName(mRecordBean.getArticleName());
        msg.setContentType(mRecordBean.getContentType());
        fillPaidPartInfo(msg);
        if (TextUtils.equals("1", mRecordBean.getContentType())) {
            msg.setLibraryId(mRecordBean.getLibraryId());
            msg.setLibraryArticleId(mRecordBean.getLibraryArticleId());
            msg.setChapterId(mRecordBean.getChapterId());
            msg.setCatalogId(mRecordBean.getCatalogId());
            msg.setIsLock(mRecordBean.getIsLock());
        }
        // Current and total are both the stored duration, so the percentage is 100 when the
        // duration is positive.
        msg.setCurrentTime(mRecordBean.getArticleDuration());
        msg.setTotalTime(mRecordBean.getArticleDuration());
        fillListenPercent(msg);

        // Appends one line per completion to the request log kept in preferences; the network flag
        // is true only when connected, on Wi-Fi and available.
        String currentRequestLog = AppPrefs.getInstance().getString("LOG_AUDIO_REQUEST");
        String contentId = mArticleBean.getContentId();
        String articleId = mArticleBean.getArticleId();
        try {
            currentRequestLog += "complete playkey param1 = " + contentId + ", param2 = " + articleId + "net_state : " + (NetworkUtils.isNetworkConnected() && NetworkUtils.isWifiConnected(AppContext.getInstance()) && NetworkUtils.isNetworkAvailable()) + ", t - " + System.currentTimeMillis() / 1000 + "\n\n\n";
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppPrefs.getInstance().saveString("LOG_AUDIO_REQUEST", currentRequestLog);

        // Completion cancels the sleep timer just as pause does.
        if (mTimeUtil != null) {
            mTimeUtil.cancelTimer();
        }
        if (musicModels != null && mArticleBean != null) {
            long realTotalTime = mArticleBean.getDurationLong();
            // Full-access items use their real duration and trial items the 123000 ms trial
            // length.
            realTotalTime = TextUtils.equals("1", mArticleBean.getIsListen()) ? realTotalTime : 123000;

            singleLastReportTime = realTotalTime;
            // The marker is set before reporting; the report then sends one second before the end,
            // for example 599000 for a 600000 ms item or 122000 for a trial.
            markCompletionHandledForCurrentArticle();
            //更新数据
            musicModels.reportHistory(mArticleBean, false, 0, realTotalTime - 1000, mRecordBean);
        }
        //上传时长接口
        if (UserSession.isLoggedIn()) {
            // The upload uses the same duration-or-trial length as the report above.
            if (musicModels != null && mArticleBean != null) {
                long realTotalTime = mArticleBean.getDurationLong();
                realTotalTime = TextUtils.equals("1", mArticleBean.getIsListen()) ? realTotalTime : 123000;

                musicModels.upLoadValidListenTime(mDBManager, mRecordBean.getArticleId(), mRecordBean.getType(), realTotalTime);
            }
        }

        msg.setState(UpdataPlayerStateMsg.Type.Player_Finish);
        // Unlike the report, this refresh always uses the article's full duration minus one
        // second, even for trials.
        updateSubPage(mArticleBean, totalTime - 1000);


        // Trial branch: no auto-advance; it only shows the paid-part dialog if needed, updates the
        // countdown and posts the finish message against the 123000 ms trial length.
        if (TextUtils.equals("0", mRecordBean.getIsListen())) {
            if (resultCallback != null) {
                AppContext.logPlayback("comp3");
                AppContext.logPlayback("compEnd2");
            }
            notifyPaidPartTrialCompleteIfNeeded();
            // The countdown counts remaining items: 1 becomes 0 and stops playback after this one,
            // 3 becomes 2, and 0 stays 0 and never stops.
            int num = resultCallback == null ? 0 : resultCallback.getTimeNum();
            AppContext.logPlayback("comp4.n:" + num);
            boolean booleanIsStop = false;
            if (num > 0) {
                num--;
                if (num == 0) {
                    booleanIsStop = true;
                }
            }
            if (resultCallback != null) {
                AppContext.logPlayback("comp5");
                resultCallback.setTimeNum(num);
            }
            if (booleanIsStop) {
                if (resultCallback != null) {
                    resultCallback.setCompleteContinue(false);
                }
                // Channel 2 receives 0L whenever the countdown ends here.
                RxBus.getInstance().post(2, 0L);
            }
            // Recomputed against the trial length, so the finish message shows 100 at 123000.
            msg.setTotalTime(123000);
            fillListenPercent(msg);
            RxBus.getInstance().post(1, msg);
        } else {

            // Same countdown rule as the trial branch.
            int num = resultCallback == null ? 0 : resultCallback.getTimeNum();
            boolean booleanIsStop = false;
            if (num > 0) {
                num--;
                if (num == 0) {
                    booleanIsStop = true;
                }
            }

            // Stops when the countdown just ended or the last item finished in order mode.
            if (booleanIsStop || !booleanIsNotPlay) {
                if (resultCallback != null) {
                    resultCallback.setCompleteContinue(false);
                }
                RxBus.getInstance().post(2, 0L);
            } else {
                if (resultCallback != null) {
                    AppContext.logPlayback("comp6");
                    AppContext.logPlayback("compEnd3");
                    resultCallback.setCompleteContinue(true);
                }
                // Articles flagged isArtList still get completeContinue true but no automatic next
                // or replay.
                if (mArticleBean != null && !mArticleBean.isArtList()) {
                    switch (currentMode) {
                        case 0:
                            AppContext.logPlayback("comp7");
                            reqSkipToNext();
                            break;
                        // Repeat: zeroing both the listen time and the saved progress makes onPlay
                        // start from the beginning.
                        case 1:
                            if (mArticleBean != null) {
                                AppContext.logPlayback("comp8");
                                mArticleBean.setListenTime(0);
                            }
                            if (mRecordBean != null) {
                                AppContext.logPlayback("comp9");
                                mRecordBean.setArticleProgress(0);
                            }
                            onPlay();
                            break;
                        case 2:
                            AppContext.logPlayback("comp10");
                            reqSkipToNext();
                            break;
                        default:
                            AppContext.logPlayback("comp11");
                            reqSkipToNext();
                            break;
                    }
                }

            }
            // The decremented countdown is written back after any advance was requested, then the
            // finish message is posted.
            if (resultCallback != null) {
                AppContext.logPlayback("comp12");
                resultCallback.setTimeNum(num);
            }
            RxBus.getInstance().post(1, msg);
        }

    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onSeekMoving(long progress) {
        // Seek ticks are ignored while a new load from inputFinalData is pending.
        if (isNew) {
            return;
        }
        forwardTell(progress);
    }

    /**
     * Clearing the completion marker here ensures a new load's reports are never skipped because
     * of an earlier completion.
     */
    private void prepareForceStartReport() {
        pendingForceStartReport = true;
        clearCompletionHandledMarker();
    }

    private void clearForceStartReport() {
        pendingForceStartReport = false;
    }

    /**
     * One-shot check: returns true only when the marker is set and matches the current article by
     * either id, and then clears it; a non-match leaves the marker in place.
     */
    private boolean shouldSkipSwitchReportAfterCompletion() {
        if (!skipNextSwitchReportAfterCompletion || mArticleBean == null) {
            return false;
        }
        boolean isSameArticle = !TextUtils.isEmpty(completionHandledArticleId)
                && TextUtils.equals(completionHandledArticleId, mArticleBean.getArticleId());
        boolean isSameLibraryArticle = !TextUtils.isEmpty(completionHandledLibraryArticleId)
                && TextUtils.equals(completionHandledLibraryArticleId, mArticleBean.getLibraryArticleId());
        if (isSameArticle || isSameLibraryArticle) {
            clearCompletionHandledMarker();
            return true;
        }
        return false;
    }

    /**
     * Lazily creates one Gson instance that is reused for the deep copies made before reports.
     */
    private Gson getGsonParse() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public void destroy() {
        // After this, isDestroed returns true; the models, lists and state fields are left as they
        // are.
        isNotDestroyed = false;
        if (subBuyVipSubscription != null && !subBuyVipSubscription.isUnsubscribed()) {
            subBuyVipSubscription.unsubscribe();
        }
        subBuyVipSubscription = null;

        if (subBuyBooksSubscription != null && !subBuyBooksSubscription.isUnsubscribed()) {
            subBuyBooksSubscription.unsubscribe();
        }
        subBuyBooksSubscription = null;

        // The timer is cancelled and dropped, so later handlers skip every timer call.
        if (mTimeUtil != null) {
            mTimeUtil.cancel();
        }
        mTimeUtil = null;
    }

    /**
     * Most player-facing work is skipped while this is null, including progress ticks, seeks and
     * loads.
     */
    public void setResultCallback(MusicQueueHandleInterface.ResultCallback callback) {
        resultCallback = callback;
    }

    @Override
    public void reqPlay() {
        AppContext.logPlayback("pnq3");
        onPlay();
    }

    /**
     * Forwards aurId to reqPlayQueue with an empty preId and index 0.
     */
    @Override
    public void reqPlay(String preId, String aurId, int progress) {
        AppContext.logPlayback("pnq1");
        reqPlayQueue("", aurId, 0);
    }

    /**
     * The value is not a position: onPlay starts a normal record at 0 for anything above -1, and a
     * lead-read record uses it only as the priority in executedRead.
     */
    @Override
    public void reqPlay(int progress) {
        AppContext.logPlayback("pnq2");
        onPlay(progress);
    }

    /**
     * Passes 0 as lastOrNext, so reaching the end of the list follows the play mode instead of
     * showing the end-of-list toast.
     */
    @Override
    public void reqSkipToNext() {
        AppContext.logPlayback("pnq4");
        onNextPart();
    }

    @Override
    public void reqSkipToPrevious() {
        AppContext.logPlayback("pnq5");
        onLastPart();
    }

    /**
     * Reacts to VIP purchases on the main thread. Subscription actions, missing records and
     * library content are ignored; online, the current article is requested again at its saved
     * position in seconds, playing only if it was already playing; offline, VIP-free items in the
     * playlist are marked listenable.
     */
    private void subBuyVipSuccess() {
        subBuyVipSubscription = io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<OrderEntity>filterNotNull())
                .flatMap(new Func1<OrderEntity, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(OrderEntity orderEntity) {
                        String booleanIsSubscription = orderEntity.getIsSubscribeAction();
                        if (TextUtils.equals("1", booleanIsSubscription)) {
                            return null;
                        }
                        if (mRecordBean == null) {
                            return null;
                        }
                        if (TextUtils.equals("1", mRecordBean.getContentType())) {
                            return null;
                        }
                        //数据刷新一下
                        if (NetworkUtils.isNetworkConnected()) {
                            // The replay keeps the current play/pause state instead of forcing
                            // playback.
                            boolean playNow = resultCallback != null && resultCallback.isPlaying();
                            PlayAudioMsg playAudioMsg = new PlayAudioMsg();
                            playAudioMsg.setPlayNow(playNow);
                            gotoPlay(playAudioMsg, (int) (mRecordBean.getArticleProgress() / 1000), mArticleBean);
                        } else {
                            // Offline, only the in-memory list is updated so those items can play
                            // without a new request.
                            if (mArticleList != null && !mArticleList.isEmpty()) {
                                for (ArticleBean tempArticle : mArticleList) {
                                    if (tempArticle != null && TextUtils.equals("1", tempArticle.getIsVipFree())) {
                                        tempArticle.setIsListen("1");
                                    }
                                }
                            }
                        }

                        return null;
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }

    /**
     * Reacts to course purchases; any previous subscription is ended first so only one is active.
     */
    private void subBuyBooksSuccess() {
        if (subBuyBooksSubscription != null && !subBuyBooksSubscription.isUnsubscribed()) {
            subBuyBooksSubscription.unsubscribe();
        }
        subBuyBooksSubscription = io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<OrderEntity>filterNotNull())
                .flatMap(new Func1<OrderEntity, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(OrderEntity orderEntity) {
                        String booleanIsSubscription = orderEntity.getIsSubscribeAction();
                        // Nothing is done without a record, because the purchase is matched
                        // against the record's content id.
                        if (mRecordBean == null) {
                            return null;
                        }

                        // Only non-subscription orders are handled: goodType "24" applies only to
                        // records not of type "0", and any other goodType applies only to records
                        // not of type "1".
                        if (!TextUtils.equals("1", booleanIsSubscription)) {
                            String goodType = orderEntity.getGoodType();
                            if (TextUtils.equals("24", goodType)) {
                                if (TextUtils.equals("0", mRecordBean.getContentType())) {
                                    return null;
                                }
                            } else {
                                if (!TextUtils.equals("24", goodType)) {
                                    if (TextUtils.equals("1", mRecordBean.getContentType())) {
                                        return null;
                                    }
                                }
                            }


                            // The order's content id must equal the record's; an empty record id
                            // becomes "", which only matches an empty order id.
                            String contentId = orderEntity.getContentId();
                            String tempContentId = "";
                            PlayerHistoryRecordBean tempBean = mRecordBean;
                            if (tempBean != null) {
                                if (!TextUtils.isEmpty(tempBean.getContentId())) {
                                    tempContentId = tempBean.getContentId();
                                }
                            }
                            if (TextUtils.equals(contentId, tempContentId)) {
                                if (NetworkUtils.isNetworkConnected()) {
                                    boolean playNow = resultCallback != null && resultCallback.isPlaying();
                                    PlayAudioMsg playAudioMsg = new PlayAudioMsg();
                                    playAudioMsg.setPlayNow(playNow);
                                    // Online, the current article is requested again at its saved
                                    // position in seconds, keeping the play/pause state.
                                    gotoPlay(playAudioMsg, (int) (mRecordBean.getArticleProgress() / 1000), mArticleBean);
                                } else {
                                    // Offline, every playlist item with the purchased content id
                                    // is marked listenable.
                                    if (mArticleList != null && !mArticleList.isEmpty()) {
                                        for (ArticleBean tempArticle : mArticleList) {
                                            if (tempArticle != null && TextUtils.equals(tempContentId, tempArticle.getContentId())) {
                                                tempArticle.setIsListen("1");
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        return null;
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    /**
     * Builds a play request from an article and passes it to reqPlay. For type "0" the content id
     * depends on the play type (2 uses the art id, 1 the broadcast id, otherwise the content id),
     * and a read id overrides both ids; library items use "lib_" plus the library id, so library
     * "42" becomes "lib_42".
     */
    private void gotoPlay(PlayAudioMsg _tempBean, int progress, final ArticleBean data) {
        if (data == null) {
            return;
        }

        // Type "0" requests carry the article's local flag so processMusicData can look for a
        // downloaded copy.
        if (TextUtils.equals("0", data.getContentType())) {
            _tempBean.setLocalEnter(data.isLocal());
            if (data.getPlayType() == 2) {
                AppContext.logPlayback("2.gotoPlay1");
                _tempBean.setContentId(data.getArtId());
                _tempBean.setArticleId(data.getArticleId());

            } else if (data.getPlayType() == 1) {
                AppContext.logPlayback("2.gotoPlay2");
                _tempBean.setContentId(data.getBroadcastId());
                _tempBean.setArticleId(data.getArticleId());
            } else {
                AppContext.logPlayback("2.gotoPlay3");
                _tempBean.setContentId(data.getContentId());
                _tempBean.setArticleId(data.getArticleId());
            }

            // 领读
            if (!TextUtils.isEmpty(data.getReadId())) {
                // Lead-read items are addressed by the content id derived from their read id, for
                // both content and article id.
                AppContext.logPlayback("2.gotoPlay4");
                _tempBean.setContentId(ReadToArticleUtils.readToContentId(data.getReadId()));
                _tempBean.setArticleId(ReadToArticleUtils.readToContentId(data.getReadId()));
                _tempBean.setReadId(data.getReadId());

                _tempBean.setLeadContentId(data.getLeadContentId());
            }
            // 播放类型
            _tempBean.setPlayType(data.getPlayType());
            // 内容类型
            _tempBean.setContentType("0");
        } else {
            AppContext.logPlayback("2.gotoPlay5");
            _tempBean.setContentId("lib_" + data.getLibraryId());
            _tempBean.setArticleId(data.getArticleId());
            _tempBean.setLibraryId(data.getLibraryId());
            _tempBean.setLibraryArticleId(data.getLibraryArticleId());//作品，章节编号
            _tempBean.setHostId(data.getLibraryId());
            _tempBean.setChapterId(data.getChapterId());
            _tempBean.setContentType("1");
        }
        AppContext.logPlayback("2.gotoPlay6-progress=" + progress);
        // progress is in seconds; navigation callers pass 0 and the purchase handlers pass saved
        // milliseconds divided by 1000.
        _tempBean.setListenTime(progress);
        reqPlay(_tempBean);
    }

    /**
     * Plays the item before the current one at position 0, tagged with lastOrNext -1. Lead-read
     * records, disallowed playback and a current item at the head of the list end without a
     * request, the last with a toast.
     */
    private void onLastPart() {
        AppContext.logPlayback("init125");
        AppPrefs appPrefs = AppPrefs.getInstance();
        // The N_ERROR_NET preference decides whether judgementSetList may refill an empty list
        // from the repository.
        boolean tempNError = appPrefs.getBoolean("N_ERROR_NET", false);
        if (mRecordBean == null) {
            return;
        }

        Bundle bundle = new Bundle();

        AppContext.logPlayback("init126");
        // Lead-read records have no list to move through, so only a toast is shown.
        if (!(TextUtils.isEmpty(mRecordBean.getReadId()))) {
            ToastUtil.showToastReusing("已经是第一条");
            return;
        }

        AppContext.logPlayback("init127");
        if (!MusicManager.getInstance().isAllowPlay()) {
            return;
        }

        AppContext.logPlayback("init128");
        // Must run before the search so an empty list can be refilled from storage first.
        judgementSetList(mRecordBean, tempNError);

        ArticleBean _tampData = null;
        // The current item is found by article id; the first match with a predecessor ends the
        // search.
        for (int i = 0; i < mArticleList.size(); i++) {
            if (mArticleBean != null && TextUtils.equals(mArticleBean.getArticleId(), mArticleList.get(i).getArticleId())) {

                AppContext.logPlayback("init133-mArticleList.size=" + mArticleList.size());
                if (i >= 1 && i < mArticleList.size()) { // 有前面一条
                    _tampData = mArticleList.get(i - 1);
                    if (_tampData == null) {
                        break;
                    }
                    if (TextUtils.equals("0", _tampData.getContentType())) {
                        // Type "0" items that are not "free", and other items whose isLock is not
                        // "0", need login; when showLoginIfNeeded returns true the request is
                        // dropped.
                        if (!TextUtils.equals("free", _tampData.getType()) && UserSession.getInstance().showLoginIfNeeded()) {
                            AppContext.logPlayback("init134-1");
                            return;
                        }
                    } else {
                        if (!TextUtils.equals("0", _tampData.getIsLock()) && UserSession.getInstance().showLoginIfNeeded()) {
                            AppContext.logPlayback("init134-2");
                            return;
                        }
                    }
                    break;
                }

                // Reached when the current item is first in the list; the toast is shown and no
                // item is selected.
                AppContext.logPlayback("init135");
                ToastUtil.showToast("前面没有了");
            }
        }

        if (_tampData != null) {
            AppContext.logPlayback("init135-1");
            PlayAudioMsg _playAudioBean = new PlayAudioMsg();
            // -1 marks the request as a move to the previous item.
            _playAudioBean.setLastOrNext(-1);
            gotoPlay(_playAudioBean, 0, _tampData);
        }
    }

    /**
     * Automatic and skip-button advances use lastOrNext 0.
     */
    private void onNextPart() {
        AppContext.logPlayback("init101");
        onNextPart(0);
    }

    /**
     * Plays the item after the current one, tagged with lastOrNext 1. At the end of the list, play
     * mode 2 wraps to the first item; with lastOrNext 1 and mode 0 a login check and an
     * end-of-list toast run; in every other end case the last item itself is requested again.
     */
    public void onNextPart(int lastOrNext) {
        AppContext.logPlayback("init102");
        AppPrefs appPrefs = AppPrefs.getInstance();
        boolean tempNError = appPrefs.getBoolean("N_ERROR_NET", false);
        if (mRecordBean == null) {
            return;
        }

        int lengs = 0;
        int playModel = 0;

        Bundle bundle = new Bundle();

        // Lead-read records have no next item, so only a toast is shown.
        if (!TextUtils.isEmpty(mRecordBean.getReadId())) {
            AppContext.logPlayback("init103");
            ToastUtil.showToastReusing("已经是最后一条了");
            return;
        }

        if (!MusicManager.getInstance().isAllowPlay()) {
            return;
        }

        AppContext.logPlayback("init104");

        // Must run before the length is read so an empty list can be refilled first.
        judgementSetList(mRecordBean, tempNError);
        if (mArticleList != null && !mArticleList.isEmpty()) {
            lengs = mArticleList.size();
        }

        ArticleBean _tampData = null;
        for (int i = 0; i < lengs; i++) {
            if (mArticleBean != null && TextUtils.equals(mArticleBean.getArticleId(), mArticleList.get(i).getArticleId())) {

                AppContext.logPlayback("init111");
                // Normal case: the following item is chosen; a null entry there ends the call.
                if (i < lengs - 1) { // 有后面一条
                    _tampData = mArticleList.get(i + 1);
                    if (_tampData == null) {
                        return;
                    }
                    break;
                }

                AppContext.logPlayback("init113");
                if (mArticleBean == null) {
                    return;
                }

                AppContext.logPlayback("init114");
                // At the last item _tampData first holds that item itself, which is what gets
                // played unless mode 2 replaces it with the first item.
                if (i == lengs - 1) { // 这个列表的最后一条
                    playModel = AppPrefs.getInstance().getInt("music_play_mode", 0);
                    _tampData = mArticleList.get(i);
                    // Login rules match onLastPart: non-"free" type "0" items and items whose
                    // isLock is not "0" may prompt for login and abort.
                    if ((lastOrNext == 1) && (playModel == 0)) {
                        if (_tampData == null) {
                            return;
                        }
                        AppContext.logPlayback("init115");
                        if (TextUtils.equals("0", _tampData.getContentType())) {
                            if (!TextUtils.equals("free", _tampData.getType()) && UserSession.getInstance().showLoginIfNeeded()) {
                                return;
                            }
                        } else {
                            if (!TextUtils.equals("0", _tampData.getIsLock()) && UserSession.getInstance().showLoginIfNeeded()) {
                                return;
                            }
                        }

                        AppContext.logPlayback("init116");
                        ToastUtil.showToast("已经到最后了");
                        break;
                    }
                    // Mode 2 wraps around to the head of the list.
                    if (playModel == 2) {
                        AppContext.logPlayback("init117");
                        _tampData = mArticleList.get(0);
                        break;
                    }
                }
            }
        }

        // 1 marks the request as a move to the next item.
        if (_tampData != null) {
            PlayAudioMsg _playAudioBean = new PlayAudioMsg();
            _playAudioBean.setLastOrNext(1);
            gotoPlay(_playAudioBean, 0, _tampData);
        }
    }

    /**
     * 从播放记录开始播放
     **/
    private void onPlay() {
        AppContext.logPlayback("init136");
        // -1 makes executedRead restart lead-read records at 98 % or more, and makes onPlay(int)
        // resume from the record's saved progress.
        onPlay(-1);
    }

    /**
     * 从播放记录开始播放，progress 小于等于 -1 时使用记录的进度
     **/
    private void onPlay(int progress) {
        Bundle bundle = new Bundle();
        AppContext.logPlayback("init137");
        AppPrefs appPrefs = AppPrefs.getInstance();
        boolean tempNError = appPrefs.getBoolean("N_ERROR_NET", false);
        // The playback gate runs before the record is loaded, so a disallowed play leaves the
        // record untouched.
        if (!MusicManager.getInstance().isAllowPlay()) {
            return;
        }

        AppContext.logPlayback("init138");
        // When no record is held, the latest saved history is used; without one nothing plays.
        if (mRecordBean == null) {
            mRecordBean = mDBManager.findLatestPlayerHistory();
            if (mRecordBean == null) {
                return;
            }
            AppContext.logPlayback("init139");
        }
        // Lead-read records are handled entirely by executedRead; a false return falls through to
        // normal playback.
        if (executedRead(progress)) {
            return;
        }

        AppContext.logPlayback("init140");
        // May refill an empty playlist from storage before playback resumes.
        judgementSetList(mRecordBean, tempNError);

        int listenTime = 0;
        // Only -1 or less resumes from the saved position in seconds (95000 ms gives 95); any
        // other value starts at 0.
        if (progress <= -1) {
            listenTime = (int) (mRecordBean.getArticleProgress() / 1000);
        }
        PlayAudioMsg _tempBean = new PlayAudioMsg();
        _tempBean.setLocalEnter(mRecordBean.getIsLocal());
        gotoPlayWithoutData(_tempBean, listenTime, mRecordBean.getArticleId());
    }

    /**
     * Refills an empty playlist from the repository, only when the N_ERROR_NET preference is set.
     * Type "0" records load by broadcast id (type 1), else by art id (type 2), else by content id
     * (type 0); library records load by chapter id; a null result adds nothing.
     */
    private void judgementSetList(PlayerHistoryRecordBean _tempBean, boolean tempNError) {
        if (_tempBean == null) {
            return;
        }
        if (tempNError && mArticleList.isEmpty()) {
            List<ArticleBean> _list = null;
            String contentType = _tempBean.getContentType();
            String brodcastId = "";
            String artId = "";
            if (TextUtils.equals("0", contentType)) {
                brodcastId = _tempBean.getBroadcastId();
                artId = _tempBean.getArtId();
                if (!TextUtils.isEmpty(brodcastId)) {
                    _list = ArticleRepository.getInstance().listArticlesByType(brodcastId, 1);
                    if (_list == null) {
                        _list = new ArrayList();
                    }
                    mArticleList.addAll(_list);
                } else if (!TextUtils.isEmpty(artId)) {
                    _list = ArticleRepository.getInstance().listArticlesByType(artId, 2);
                    if (_list == null) {
                        _list = new ArrayList();
                    }
                    mArticleList.addAll(_list);
                } else {
                    _list = ArticleRepository.getInstance().listArticlesByType(_tempBean.getContentId(), 0);
                    if (_list == null) {
                        _list = new ArrayList();
                    }
                    mArticleList.addAll(_list);
                }
            } else {
                _list = ArticleRepository.getInstance().listArticlesForAccount(_tempBean.getChapterId(), "1");
                if (_list == null) {
                    _list = new ArrayList();
                }
                mArticleList.addAll(_list);
            }
        }
    }

    /**
     * Record-based twin of gotoPlay: builds the request from mRecordBean, which must not be null,
     * using the same play-type and read-id rules; library requests use the given article id.
     */
    private void gotoPlayWithoutData(PlayAudioMsg _tempBean, int progress, String _articleIdTemp) {
        if (TextUtils.equals("0", mRecordBean.getContentType())) {
            // Play type 2 addresses the art id and 1 the broadcast id; anything else uses the
            // plain content id.
            if (mRecordBean.getPlayType() == 2) {
                AppContext.logPlayback("gotoPlay1");
                _tempBean.setContentId(mRecordBean.getArtId());
                _tempBean.setArticleId(mRecordBean.getArticleId());

            } else if (mRecordBean.getPlayType() == 1) {
                AppContext.logPlayback("gotoPlay2");
                _tempBean.setContentId(mRecordBean.getBroadcastId());
                _tempBean.setArticleId(mRecordBean.getArticleId());
            } else {
                AppContext.logPlayback("gotoPlay3");
                _tempBean.setContentId(mRecordBean.getContentId());
                _tempBean.setArticleId(mRecordBean.getArticleId());
            }

            // 领读
            if (!TextUtils.isEmpty(mRecordBean.getReadId())) {
                // A read id overrides both ids with the content id derived from it.
                AppContext.logPlayback("gotoPlay4");
                _tempBean.setContentId(ReadToArticleUtils.readToContentId(mRecordBean.getReadId()));
                _tempBean.setArticleId(ReadToArticleUtils.readToContentId(mRecordBean.getReadId()));
                _tempBean.setReadId(mRecordBean.getReadId());

                _tempBean.setLeadContentId(mRecordBean.getLeadContentId());
            }
            // 播放类型
            _tempBean.setPlayType(mRecordBean.getPlayType());
            // 内容类型
            _tempBean.setContentType("0");
        } else {
            AppContext.logPlayback("gotoPlay5");
            _tempBean.setContentId("lib_" + mRecordBean.getLibraryId());
            _tempBean.setArticleId(_articleIdTemp);
            _tempBean.setLibraryId(mRecordBean.getLibraryId());
            // This listen time is replaced by progress just below.
            _tempBean.setListenTime((int) (mRecordBean.getArticleProgress() / 1000));
            _tempBean.setLibraryArticleId(mRecordBean.getLibraryArticleId());//作品，章节编号
            _tempBean.setHostId(mRecordBean.getLibraryId());
            _tempBean.setChapterId(mRecordBean.getChapterId());
            _tempBean.setContentType("1");
        }
        AppContext.logPlayback("gotoPlay6-progress=" + progress);
        // progress in seconds is the final start position for every content type.
        _tempBean.setListenTime(progress);
        reqPlay(_tempBean);
    }

    /**
     * 请求播放队列
     */
    @Override
    public void reqPlayQueue(String preId, final String queueHandleId, int index) {
    }

    /**
     * 播放指定Id的音频内容
     */
    @Override
    public void reqPlay(PlayAudioMsg _tempBean) {
        if (_tempBean == null) {
            return;
        }
        processMusicData(_tempBean);
    }

    /**
     * Routes a play request. Type "0" first looks for a local copy: a downloaded entry is played
     * directly, otherwise the request is marked force-local when local data exists. Then the
     * playback gate applies, lead-read requests go to reqLeadReadPlayToken, and the rest go to
     * musicModels.request. Type "1" goes straight to request, and any other type is ignored.
     */
    private void processMusicData(final PlayAudioMsg _tempBean) {
        String _contentType = _tempBean.getContentType();
        Bundle bundle = new Bundle();
        boolean isForceLocal = false;
        ArticleBean _tempData = null;
        if (TextUtils.equals("0", _tempBean.getContentType())) {
            AppContext.logPlayback("init72");
            if (_tempBean.isPlayTotal()) {
                AppContext.logPlayback("init72-1");
                bundle.putBoolean("playTotal", _tempBean.isPlayTotal());
            }

            // The bundle tells the models whether this is a lead-read request, based on the
            // presence of a read id.
            bundle.putBoolean("isThisRead", !TextUtils.isEmpty(_tempBean.getReadId())); //是否是领读

            // Local data is looked up only for type "0", so library requests always have no local
            // copy here.
            _tempData = musicModels.searchLocalData(_tempBean.getContentId(), _tempBean.getArticleId());
        }

        if (TextUtils.equals("0", _contentType)) {
            AppContext.logPlayback("init72-4");
            AppPrefs appPrefs = AppPrefs.getInstance();
            final boolean tempNError = appPrefs.getBoolean("N_ERROR_NET", false);
            final boolean tempWifi = NetworkUtils.isNetworkConnected();
            final boolean tempData = NetworkUtils.isNetworkAvailable();
            final boolean tempDataStrong = appPrefs.getBoolean("ENABLE_HUMAN_STRONG", false);
            boolean tempNoTip = _tempBean.isNotShowTip();
            // Without a local entry or local data the request goes online; it is still marked
            // force-local when local data was found.
            if (!_tempBean.isLocalEnter() || _tempData == null) {
                AppContext.logPlayback("init73");
                _tempBean.setLocalEnter(false);
                if (_tempData != null) {
                    isForceLocal = true;
                    bundle.putBoolean("isForceLocal", isForceLocal);
                    _tempBean.setForceLocal(isForceLocal);
                }
            } else {
                // 获取本地数据
                final ArrayList<ArticleBean> tempArticleList = new ArrayList<>();
                // These holders are filled by searchDownloadData with the record, list position
                // and list for the downloaded item.
                final PlayerHistoryRecordBean tempRecordBean = new PlayerHistoryRecordBean();
                final LocalPosBean posBean = new LocalPosBean();
                ArticleBean tempArticleBean;
                AppContext.logPlayback("init72-5");
                tempArticleBean = musicModels.searchDownloadData(_tempBean, tempRecordBean, posBean, tempArticleList, bundle, tempNError);
                if (tempArticleBean != null) {
                    isForceLocal = true;
                    _tempBean.setForceLocal(isForceLocal);
                    bundle.putBoolean("isForceLocal", isForceLocal);
                    AppContext.logPlayback("init72-6-listenTime=" + _tempBean.getListenTime());
                    // A download hit plays immediately with autoPlay true at the requested listen
                    // time and skips every check below, including the playback gate.
                    musicModels.playArticleBean(tempArticleBean, tempRecordBean, tempArticleList, true, 0, tempNoTip, _tempBean.getListenTime(), posBean.localPosition, 3,
                            bundle, _tempBean);
                    return;
                }
            }
            // A disallowed play also pauses anything currently playing.
            if (!MusicManager.getInstance().isAllowPlay()) {
                if (resultCallback != null && resultCallback.isPlaying()) {
                    AppContext.logPlayback("init74");
                    resultCallback.respPause();
                }
                return;
            }

            // 领读
            if (!TextUtils.isEmpty(_tempBean.getReadId())) {
                AppContext.logPlayback("init75");
                if (musicModels == null) {
                    return;
                }

                AppContext.logPlayback("init76-listenTime=" + _tempBean.getListenTime() + ", percent=" + _tempBean.getListenPercent());
                _tempBean.setPlayNow(true);
                // The listen time in seconds is turned back into milliseconds; 95 becomes 95000.
                musicModels.reqLeadReadPlayToken(_tempBean.getContentId(), _tempBean.getArticleId(), _tempBean.getReadId(), _tempBean.getListenTime() * 1000L,
                        _tempBean.getListenPercent(), 0, true, _tempBean.getListenTime(), 0, 0, _tempBean.getLeadContentId(), bundle, _tempBean);

                return;
            }
            _tempBean.setPlayNow(true);
            AppContext.logPlayback("init77-1");
            // The current playlist, play type, content type, record and article go along so the
            // models can resolve the request in context.
            musicModels.request(_tempBean, bundle, mArticleList, playMusicType, currentContentType, mRecordBean, mArticleBean, _tempBean.isForce());
        } else if (TextUtils.equals("1", _contentType)) {
            // Library requests skip the local lookup and the playback gate.
            _tempBean.setPlayNow(true);
            AppContext.logPlayback("init77-2");
            musicModels.request(_tempBean, bundle, mArticleList, playMusicType, currentContentType, mRecordBean, mArticleBean, _tempBean.isForce());
        }
    }

    @Override
    public void onPrepared(long duration, long progress) {
        // The duration, or 1000 for a zero duration, is used as the tick position; because
        // forwardTell compares it with prePosition, a value more than 5000 away also triggers a
        // history report.
        forwardTell(duration == 0 ? 1000 : duration);
    }

    /**
     * 信息更新监听
     */
    public void setListener(MusicQueueHandleInterface.MetadataUpdateListener callback) {
        this.listener = callback;
    }


    @Override
    public void onResetData() {
    }

    @Override
    public void onSaveRecord(IMusicInfo mediaMetadataCompat, long iCurPosition) {

    }

    /**
     * Turns buffering and playing states into bus messages built from the record's stored
     * progress; other states are ignored. Playing also resumes the sleep timer, opens a play-time
     * span and sends any pending start report.
     */
    @Override
    public void onPlaybackStatusChanged(int state) {
        if (mRecordBean == null) {
            return;
        }

        UpdataPlayerStateMsg msg = new UpdataPlayerStateMsg();
        msg.setContentId(mRecordBean.getContentId());
        msg.setBroadcastId(mRecordBean.getBroadcastId());
        msg.setArtId(mRecordBean.getArtId());
        msg.setArticleId(mRecordBean.getArticleId());
        msg.setArticleName(mRecordBean.getArticleName());
        msg.setReadId(mRecordBean.getReadId());
        msg.setHostId(mRecordBean.getHostId());
        msg.setContentType(mRecordBean.getContentType());
        fillPaidPartInfo(msg);
        // The stored progress is used here rather than the live player position; negative values
        // are shown as 0.
        long currentPosition = mRecordBean.getArticleProgress();
        if (TextUtils.equals("1", mRecordBean.getContentType())) {
            msg.setLibraryId(mRecordBean.getLibraryId());
            msg.setLibraryArticleId(mRecordBean.getLibraryArticleId());
            msg.setChapterId(mRecordBean.getChapterId());
            msg.setCatalogId(mRecordBean.getCatalogId());
            msg.setIsLock(mRecordBean.getIsLock());
        }
        msg.setCurrentTime(currentPosition <= 0 ? 0 : currentPosition);
        msg.setTotalTime(mRecordBean.getArticleDuration());
        fillListenPercent(msg);
        // States are compared after SettingConfig.playStateTransform, so callers pass transformed
        // values.
        if (state == SettingConfig.playStateTransform(PlaybackStateCompat.STATE_BUFFERING)) {
            WidgetUpdater.sendMusicCardBroadcast(mRecordBean, state);
            mPlayerState = 2;
            msg.setContentId(mRecordBean.getContentId());
            msg.setArticleId(mRecordBean.getArticleId());
            msg.setArticleName(mRecordBean.getArticleName());
            msg.setState(UpdataPlayerStateMsg.Type.Player_BUFFERING);
            RxBus.getInstance().post(1, msg);
        } else if (state == SettingConfig.playStateTransform(PlaybackStateCompat.STATE_PLAYING)) {
            // mPlayerState and the timer change before the playback gate, so a disallowed play
            // still enables forwardTell ticks.
            WidgetUpdater.sendMusicCardBroadcast(mRecordBean, state);
            mPlayerState = 3;
            if (mTimeUtil != null) {
                mTimeUtil.resume();
            }
            // A disallowed play ends here, with no message, no start time and no start report.
            if (!MusicManager.getInstance().isAllowPlay()) {
                Log.v(MusicQueueHandleImpl.class.getSimpleName(), "执行了不允许");
                return;
            }

            msg.setState(UpdataPlayerStateMsg.Type.Player_Playing);

            // Only the first playing state after handleSomeTimeParams opens a new span.
            if (mStartTime == 0) {
                mStartTime = System.currentTimeMillis();
            }
            if (pendingForceStartReport) {
                if (musicModels != null && mArticleBean != null) {
                    // The live player position is preferred; the stored progress is used only
                    // without a callback.
                    long curPosition = resultCallback != null ? resultCallback.getCurrentPosition() : currentPosition;
                    musicModels.reportHistory(mArticleBean, false, 0, curPosition, mRecordBean, true);
                }
                clearForceStartReport();
            }

            RxBus.getInstance().post(1, msg);
        }
    }

    /**
     * Handles a pause. It is ignored if the player still reports playing. It posts a pause message
     * with the live position, updates the widget, cancels the sleep timer, may report history,
     * tracks the pause or the network state, refreshes the subscription page and uploads listen
     * time for logged-in users.
     */
    @Override
    public void onPlaybackStatusOnPause() {
        if (mRecordBean == null) {
            return;
        }

        if (resultCallback == null) {
            return;
        }

        // The player may still be playing when this arrives; nothing is done then.
        if (resultCallback.isPlaying()) {
            return;
        }
        mPlayerState = 3;
        long currentPosition = mRecordBean.getArticleProgress();
        UpdataPlayerStateMsg msg = new UpdataPlayerStateMsg();
        msg.setContentId(mRecordBean.getContentId());
        msg.setBroadcastId(mRecordBean.getBroadcastId());
        msg.setArtId(mRecordBean.getArtId());
        msg.setArticleId(mRecordBean.getArticleId());
        msg.setReadId(mRecordBean.getReadId());
        msg.setHostId(mRecordBean.getHostId());
        msg.setArticleName(mRecordBean.getArticleName());
        msg.setTotalTime(mRecordBean.getArticleDuration());
        msg.setContentType(mRecordBean.getContentType());
        fillPaidPartInfo(msg);

        if (TextUtils.equals("1", mRecordBean.getContentType())) {
            msg.setLibraryId(mRecordBean.getLibraryId());
            msg.setLibraryArticleId(mRecordBean.getLibraryArticleId());
            msg.setChapterId(mRecordBean.getChapterId());
            msg.setCatalogId(mRecordBean.getCatalogId());
            msg.setIsLock(mRecordBean.getIsLock());
        }
        // The live player position is shown, with negatives clamped to 0.
        long orTell = resultCallback.getCurrentPosition();
        msg.setCurrentTime(orTell <= 0 ? 0 : orTell);
        fillListenPercent(msg);
        WidgetUpdater.sendMusicCardBroadcast(mRecordBean, SettingConfig.playStateTransform(PlaybackStateCompat.STATE_PAUSED));
        if (mTimeUtil != null) {
            mTimeUtil.cancelTimer();
        }
        if (mArticleBean != null && musicModels != null) {
            if (TextUtils.equals("0", mArticleBean.getContentType())) {
                // History is reported only when switchMusic last recorded this same article and
                // the record matches it.
                if (!TextUtils.isEmpty(oldArticleId) && TextUtils.equals(oldArticleId, mArticleBean.getArticleId())) {
                    if (mRecordBean != null && TextUtils.equals(oldArticleId, mRecordBean.getArticleId())) {
                        long curPosition = mRecordBean.getArticleProgress();
                        long aurLongDuration = mRecordBean.getArticleDuration();
                        int percent = (int) ((curPosition * 1F / aurLongDuration) * 100);
                        // Report unless near the end and recently reported: at 580000 of 600000
                        // (96 %) with the last report at 575000 (5000 apart) nothing is sent,
                        // while a last report at 560000 (20000 apart) sends one.
                        if (percent < 95 || Math.abs(singleLastReportTime - curPosition) > 10000) {
                            updateSubPage(mArticleBean, currentPosition);
                            singleLastReportTime = curPosition;
                            musicModels.reportHistory(mArticleBean, false, curPosition, curPosition, mRecordBean);
                        }
                    }
                }
            } else {
                // Library content follows the same rule using library article ids.
                if (!TextUtils.isEmpty(oldLibraryArticleId) && TextUtils.equals(oldLibraryArticleId, mArticleBean.getLibraryArticleId())) {
                    if (mRecordBean != null && TextUtils.equals(oldLibraryArticleId, mRecordBean.getLibraryArticleId())) {
                        long curPosition = mRecordBean.getArticleProgress();
                        long aurLongDuration = mRecordBean.getArticleDuration();
                        int percent = (int) ((curPosition * 1F / aurLongDuration) * 100);
                        if (percent < 95 || Math.abs(singleLastReportTime - curPosition) > 10000) {
                            updateSubPage(mArticleBean, currentPosition);
                            singleLastReportTime = curPosition;
                            musicModels.reportHistory(mArticleBean, false, curPosition, curPosition, mRecordBean);
                        }
                    }
                }
            }
        }
        // A full connection records a normal pause; otherwise a network-state code is recorded
        // instead.
        if (NetworkUtils.isNetworkConnected() && NetworkUtils.isNetworkAvailable() && NetworkUtils.isWifiConnected(AppContext.getInstance())) {
            EventTracker.getInstance().trackPlayerPause();
        } else {
            // "1" means not connected, "2" connected but not available, and "3" connected and
            // available but not on Wi-Fi.
            String mState = "1";
            if (NetworkUtils.isNetworkConnected()) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    mState = "2";
                } else {
                    mState = "3";
                }
            } else {
                mState = "1";
            }
            // The end time is in whole seconds.
            long endTime = System.currentTimeMillis() / 1000;
            EventTracker.getInstance().trackPlayNetDisconnect(mState, "" + endTime);
        }
        msg.setState(UpdataPlayerStateMsg.Type.Player_Pause);
        RxBus.getInstance().post(1, msg);
        // Uses the stored progress; the throttle in updateSubPage suppresses a repeat refresh made
        // right after the report above.
        updateSubPage(mArticleBean, currentPosition);
        //上传时长接口
        if (UserSession.isLoggedIn()) {
            // Uploads the record's full duration on every pause for logged-in users.
            if (musicModels != null) {
                musicModels.upLoadValidListenTime(mDBManager, mRecordBean.getArticleId(), mRecordBean.getType(), mRecordBean.getArticleDuration());
            }
        }
    }

    /**
     * Sends a copy of a type "0" article, with listen percent and listen time in seconds, on the
     * "event_refresh_subscribe_for_service" bus topic. Library items and items with no article id
     * are skipped, and logged-in users are throttled per article.
     */
    private void updateSubPage(ArticleBean articleBean, long currentPosition) {
        if (articleBean == null) {
            return;
        }
        if (TextUtils.equals("1", articleBean.getContentType())) {
            return;
        }
        // Elapsed realtime is used so clock changes do not affect the 3-second window.
        long currentTime = SystemClock.elapsedRealtime();
        String _tempArticleId = articleBean.getArticleId();
        if (TextUtils.isEmpty(_tempArticleId)) {
            return;
        }
        // 已登录时，同一条目3秒内不重复刷新
        if (UserSession.getInstance().getLoggedIn().get()
                && ((currentTime - lastRequestTime <= 3000 && TextUtils.equals(lastArticleId, _tempArticleId)) || 0 == lastRequestTime)) {
            // A suppressed call still moves the window: calls every 2 s for the same article keep
            // being suppressed, while logged-out users are never throttled.
            lastRequestTime = currentTime;
            lastArticleId = _tempArticleId;
            return;
        }
        // A copy is sent so subscribers never hold the live current article.
        String str = getGsonParse().toJson(articleBean);
        if (TextUtils.isEmpty(str)) {
            lastRequestTime = currentTime;
            return;
        }
        ArticleBean _tempBean = getGsonParse().fromJson(str, ArticleBean.class);
        if (_tempBean == null) {
            lastRequestTime = currentTime;
            return;
        }
        // The original duration is used; zero or negative means no percentage, and the call stops
        // after stamping the time.
        long duration = _tempBean.getOriginalDurationLong();
        if (duration <= 0) {
            lastRequestTime = currentTime;
            return;
        }
        lastRequestTime = currentTime;
        // 90000 ms of 360000 gives 25 % and a listen time of 90 s.
        int progress = (int) ((currentPosition * 1D / duration) * 100);
        _tempBean.setListenPercent(progress);
        _tempBean.setListenTime((currentPosition / 1000));

        io.galvafen.library.rx.bus.RxBus.getDefault().send(_tempBean, "event_refresh_subscribe_for_service");

    }

    @Override
    public void onDoSthInCompletionHeader() {
    }

    @Override
    public boolean isContinueExecute(final int position) {

        // Lead-read records have no list, so continuation is refused for them; position is not
        // consulted.
        if ((mRecordBean != null) && !TextUtils.isEmpty(mRecordBean.getReadId())) {
            return false;
        }

        return true;
    }

    @Override
    public PlayerHistoryRecordBean getCurrentRecordForData() {
        return null;
    }

    /**
     * True before onInit and after destroy.
     */
    @Override
    public boolean isDestroed() {
        return !isNotDestroyed;
    }

    @Override
    public void handleSomeTimeParams(final ArticleBean data, final long position) {
        if (mStartTime != 0) {
            // Adds the open span and reports it in seconds, then resets both fields, so each call
            // reports only the time since the last playing state; 95 s of play sends "95".
            mPlayTime += (System.currentTimeMillis() - mStartTime);
            EventTracker.getInstance().trackPlayTime(data, position, (mPlayTime / 1000) + "");
            mStartTime = 0;
            mPlayTime = 0;
        }
    }

    /**
     * Requests reader details for the loaded item: the article id for type "0" and the library
     * article id otherwise, skipping empty ids.
     */
    @Override
    public void onPlaybackJustLoaded() {
        if (musicModels != null && mRecordBean != null) {
            String articleId = "";
            if (TextUtils.equals("0", mRecordBean.getContentType())) {
                if (mRecordBean != null && !TextUtils.isEmpty(mRecordBean.getArticleId())) {
                    articleId = mRecordBean.getArticleId();
                }
            } else {
                if (mRecordBean != null && !TextUtils.isEmpty(mRecordBean.getLibraryArticleId())) {
                    articleId = mRecordBean.getLibraryArticleId();
                }
            }
            if (TextUtils.isEmpty(articleId)) {
                return;
            }
            musicModels.reqReaderDetail(articleId, mRecordBean.getContentType());
        }
    }

    @Override
    public void setListenRecordSec(final long sec) {
        // The long is narrowed to int before being stored in the float field, so values beyond int
        // range wrap.
        this.listenRecordSec = Long.valueOf(sec).intValue();
    }


    /**
     * Marks the object alive; the default constructor calls it last.
     */
    @Override
    public void onInit() {
        isNotDestroyed = true;
    }

    /**
     * 返回当前播放的音频数据
     */
    @Override
    public ArticleBean getCurrentArticleBean() {
        return mArticleBean;
    }

    /**
     * Loads the latest saved history on demand when no record is held; load errors are printed and
     * a null record is returned.
     */
    @Override
    public PlayerHistoryRecordBean getCardLastRecord() {
        if (mRecordBean == null) {
            try {
                mRecordBean = ArticleRepository.getInstance().findLatestPlayerHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mRecordBean;
    }

    @Override
    public PlayerHistoryRecordBean getLastRecord() {
        return mRecordBean;
    }

    /**
     * 返回当前播放的状态信息
     */
    @Override
    public PlayInfoBean getCurrentPlayInfo() {
        // Describes the current article for the player. The start position is the article's own
        // position unless the record matches it by content and article id (or library and library
        // article id), in which case the record's progress is used and reset to 0 for trials past
        // 121000 ms or full items past 98 %.
        if (mArticleBean != null) {
            PlayInfoBean pib = new PlayInfoBean();
            pib.setVid(mArticleBean.getVid());
            pib.setContentId(mArticleBean.getContentId());
            pib.setArticleId(mArticleBean.getArticleId());
            pib.setMediaId(mArticleBean.getMediaId());
            pib.setSource(mArticleBean.getPlayUrl());
            pib.setPath(mArticleBean.getPath());
            if (TextUtils.equals("1", mArticleBean.getContentType())) {
                pib.setLibraryId(mArticleBean.getLibraryId());
                pib.setLibraryArticleId(mArticleBean.getLibraryArticleId());
                pib.setChapterId(mArticleBean.getChapterId());
                pib.setCatalogId(mArticleBean.getCatalogId());
                pib.setContentType(mArticleBean.getContentType());
                pib.setIsLock(mArticleBean.getIsLock()); // 是否锁定，锁定需要验证
            }
            pib.setSpareUrl(mArticleBean.getOptionalPlayUrl());
            // The voice-enhance URL is used as the second spare only when that preference is on
            // and the item is fully listenable; otherwise the plain play URL is used.
            boolean booleanStrong = AppPrefs.getInstance().getBoolean("ENABLE_HUMAN_STRONG", false);
            String isListen = mArticleBean.getIsListen();
            pib.setSpareUrl1((booleanStrong && TextUtils.equals("1", isListen)) ? mArticleBean.getVoiceEnhanceUrl() : mArticleBean.getPlayUrl());
            pib.setPlayType(mRecordBean.getPlayType()); // 播放类型
            String contentIdTemp = "";
            String articleIdTemp = "";
            String libraryIdTemp = "";
            String libraryArticleIdTemp = "";
            PlayerHistoryRecordBean tempBeanS = mRecordBean;
            if (tempBeanS != null) {
                contentIdTemp = tempBeanS.getContentId();
            }
            tempBeanS = mRecordBean;
            if (tempBeanS != null) {
                articleIdTemp = tempBeanS.getArticleId();
            }
            tempBeanS = mRecordBean;
            if (tempBeanS != null) {
                libraryIdTemp = tempBeanS.getLibraryId();
            }
            tempBeanS = mRecordBean;
            if (tempBeanS != null) {
                libraryArticleIdTemp = tempBeanS.getLibraryArticleId();
            }

            // Starts from the article's own position; the record only overrides it when both
            // identify the same item.
            long progress = mArticleBean.getCurrentPosition();
            if (TextUtils.equals("0", mArticleBean.getContentType())) {
                if (!TextUtils.isEmpty(contentIdTemp) && !TextUtils.isEmpty(articleIdTemp)) {
                    if (TextUtils.equals(contentIdTemp, mArticleBean.getContentId()) && TextUtils.equals(articleIdTemp, mArticleBean.getArticleId())) {
                        if (mRecordBean != null) {
                            progress = mRecordBean.getArticleProgress();
                        }
                        if (TextUtils.equals("0", mArticleBean.getIsListen())) {
                            // Trials restart once past 121000 ms, two seconds before the 123000 ms
                            // trial length.
                            if (progress > 121000) {
                                progress = 0;
                            }
                        } else {
                            // The duration string is in seconds: "600" becomes 600000 ms, and
                            // 590000 is 98.3 %, so playback restarts at 0; a non-numeric string
                            // makes parseLong throw.
                            long aurLongDuration = Long.parseLong(mArticleBean.getDuration()) * 1000;
                            if (aurLongDuration <= 0 || progress * 1F / aurLongDuration * 100 > 98) {
                                progress = 0;
                            }
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(libraryIdTemp) && !TextUtils.isEmpty(libraryArticleIdTemp)) {
                    if (TextUtils.equals(libraryIdTemp, mArticleBean.getLibraryId()) && TextUtils.equals(libraryArticleIdTemp, mArticleBean.getLibraryArticleId())) {
                        if (mRecordBean != null) {
                            progress = mRecordBean.getArticleProgress();
                        }
                        if (TextUtils.equals("0", mArticleBean.getIsListen())) {
                            if (progress > 121000) {
                                progress = 0;
                            }
                        } else {
                            long aurLongDuration = Long.parseLong(mArticleBean.getDuration()) * 1000;
                            if (aurLongDuration <= 0 || progress * 1F / aurLongDuration * 100 > 98) {
                                progress = 0;
                            }
                        }

                    }
                }
            }
            pib.setCurrentPosition(progress);
            pib.setIsListen(mArticleBean.getIsListen()); // 是否可以试听
            return pib;
        }
        return null;
    }

    @Override
    public boolean isSameMusic(String contentId) {
        if (TextUtils.isEmpty(contentId)) {
            return false;
        }
        // An empty id never matches, even if mediaId is also empty.
        return TextUtils.equals(contentId, mediaId) && !TextUtils.isEmpty(contentId);
    }

    @Override
    public long getNewPosition() {
        return newPosition;
    }

    @Override
    public int getListenRecordSec() {
        // Rounds the accumulated value: 14.5 becomes 15.
        return Math.round(listenRecordSec);
    }

    /**
     * Returns the queue item whose media id equals mediaId, or null when mediaId is empty, the
     * queue is empty or nothing matches.
     */
    public MediaSessionCompat.QueueItem getCurrentQueueItemCompat() {
        MediaSessionCompat.QueueItem queueItem = null;
        if (TextUtils.isEmpty(mediaId)) {
            return null;
        }
        if (queueItemsCompat != null && !queueItemsCompat.isEmpty()) {
            for (MediaSessionCompat.QueueItem tempQueueItem : queueItemsCompat) {
                if (tempQueueItem != null) {
                    MediaDescriptionCompat mediaItem = tempQueueItem.getDescription();
                    if (mediaItem != null) {
                        String itemMediaId = mediaItem.getMediaId();
                        // Returns the first item whose description getMediaId() value equals mediaId, or
                        // null.
                        if (TextUtils.equals(itemMediaId, mediaId)) {
                            queueItem = tempQueueItem;
                            return queueItem;
                        }
                    }
                }
            }
            return queueItem;
        } else {
            return queueItem;
        }
    }

    /**
     * 返回当前播放的队列
     */
    @Override
    public List<ArticleBean> getPlayerList() {
        // The live list is returned, so callers see later refills and changes they make affect the
        // queue.
        return mArticleList;
    }

    /**
     * Same object as getCurrentArticleBean, the article installed by swapData.
     */
    @Override
    public ArticleBean pickupCurrentArticle() {
        return mArticleBean;
    }

    /**
     * The held record only; unlike getCardLastRecord it never loads from storage.
     */
    @Override
    public PlayerHistoryRecordBean pickupCurrentRecord() {
        return mRecordBean;
    }

    @Override
    public void seekCurrentArticleByPlaytSettingMsg(final UpdataPlayerSettingMsg msg) {

    }
}
