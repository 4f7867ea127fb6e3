/*
 * Turns a PlayAudioMsg into a MusicTransEntity by requesting or reusing an article list, finding
 * the article to play and filling a PlayerHistoryRecordBean for it. playArticleBean then works out
 * the start position and hands the bean, record and list to the ResultCallback. The reqPlay
 * methods run RxJava pipelines that pass responses to MusicTransMap or MusicItemTransMap and then
 * MusicDoFinalNext, and keep their subscriptions in a table that lives from onInit until destroy.
 * Separate requests fetch play tokens and lyric detail; the lyric result is cached in AppPrefs and
 * posted on an event bus. reportHistory submits listening progress with a two-second debounce held
 * in lastRequestTime and lastArticleId, and queues an offline record when the network is down.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import app.api2.CommentRequests;
import app.api2.ContentApi;
import app.common.ArticleRecordDebug;
import app.common.ArticleRecordReporter;
import app.db.ArticleRepository;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.FileCacheUtils2;
import app.util.NetworkUtils;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.entity.LocalPosBean;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.CatalogBean;
import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.model.bean.LocalArticleBean;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.elrelor.android.newFramework.model.bean.LyricDataBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.SentencesBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.bean.MusicTransEntity;
import com.elrelor.android.service.musicservice.interfacedoc.MusicModelsInterface;
import com.elrelor.android.service.musicservice.interfacedoc.ObjectLifecycleListener;

import app.rx.LifecycleActions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * The presenter side answers play, token and report calls. The lifecycle side is onInit and
 * destroy, which open and close the subscription table that the reqPlay methods write to.
 */
public class MusicModelsImpl implements MusicModelsInterface.Presenter, ObjectLifecycleListener {
    /**
     * Set true by onInit and false by destroy. When it is false, a reqPlay method cancels the
     * subscription it just created instead of storing it.
     */
    private boolean isNotDestroed;
    /**
     * Keyed by the System.currentTimeMillis() string taken when a request starts. Two requests
     * started in the same millisecond share a key, so the later put replaces the earlier entry in
     * the table. The field is null after destroy.
     */
    private Hashtable<String, Subscription> subscriptionTable;
    /**
     * Holds a SystemClock.elapsedRealtime value, so changes to the wall clock do not move it. Zero
     * means no report has been seen yet, and reportHistory treats that as the first call and skips
     * it.
     */
    private long lastRequestTime;
    /**
     * Article id of the last debounced or submitted report. A repeat inside two seconds is only
     * skipped when the new article id equals this one.
     */
    private String lastArticleId;
    /**
     * May be null. Most uses check for null first, but the lead-read token handler calls it
     * directly.
     */
    private final MusicModelsInterface.ResultCallback resultCallback;
    /**
     * Created lazily by getGsonParse and reused for every list and catalog conversion.
     */
    private Gson gson;

    public MusicModelsImpl(MusicModelsInterface.ResultCallback resultCallback) {
        // onInit runs first so the subscription table exists before any request can be started
        // through this instance.
        onInit();
        this.resultCallback = resultCallback;
    }

    /**
     * Returns null for a null bean, for anything other than a plain content article, and for a
     * negative position. Otherwise it returns params with percent and seconds as strings. Once
     * past those checks it reads the callback's accumulated listen seconds and resets them to
     * zero, so a null return leaves that counter untouched. Example: not autoplay, listenRecordMs
     * 90500, duration "300" gives listen time "90" and percent "30".
     */
    private ArticalRecordParams buildOfflineArticleRecordParams(ArticleBean articleBean,
                                                                boolean isAutoPlay,
                                                                long currentPos,
                                                                long listenRecordMs) {
        if (articleBean == null) return null;

        String broadcastId = articleBean.getBroadcastId();
        String artId = articleBean.getArtId();
        String contentId = articleBean.getContentId();
        String articleId = articleBean.getArticleId();
        String readId = articleBean.getReadId();
        // Only plain content articles (no broadcast, art or read) are saved offline
        boolean isContentArticle = TextUtils.equals("0", articleBean.getContentType())
                && TextUtils.isEmpty(broadcastId)
                && TextUtils.isEmpty(artId)
                && (TextUtils.isEmpty(readId) || TextUtils.equals("0", readId))
                && !TextUtils.isEmpty(contentId)
                && !TextUtils.isEmpty(articleId);
        if (!isContentArticle) {
            return null;
        }
        // On autoplay the player position replaces listenRecordMs, so both the percent below and
        // the listen time come from currentPos.
        if (isAutoPlay) {
            listenRecordMs = currentPos;
        }
        // Whole seconds, truncated: 1999 ms becomes 1. A negative position means no usable record,
        // and the method returns before the callback's counter is touched.
        long positionSec = isAutoPlay ? currentPos / 1000 : listenRecordMs / 1000;
        if (positionSec < 0) return null;

        int progress = 0;
        // The duration string is read as seconds. The listened seconds are capped at it, so 350 s
        // against "300" gives 300/300*100 = 100. A zero duration, or one that fails to parse,
        // leaves progress at 0.
        if (listenRecordMs != 0 && !TextUtils.isEmpty(articleBean.getDuration())) {
            try {
                int currentProgressSec = (int) (listenRecordMs / 1000);
                long totalDuration = Long.parseLong(articleBean.getDuration());
                if (totalDuration > 0) {
                    currentProgressSec = (int) Math.min(currentProgressSec, totalDuration);
                    progress = (int) (currentProgressSec * 1.0f / totalDuration * 100);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Keeps the percent at or below 100 whichever branch produced it.
        progress = Math.min(progress, 100);

        // The callback's counter is consumed here. The next record starts counting from zero even
        // if this one never reaches the server.
        int contentListenTime = 0;
        if (resultCallback != null) {
            contentListenTime = resultCallback.getListenRecordSec();
            resultCallback.setListenRecordSec(0L);
        }

        ArticalRecordParams musicParams = new ArticalRecordParams();
        // The duration is only sent when it parses as a positive int. Integer.parseInt is used
        // here while progress above used Long.parseLong, so a value beyond int range leaves the
        // duration unset but still gives a percent.
        try {
            String totalDurationS = articleBean.getDuration();
            if (!TextUtils.isEmpty(totalDurationS) && Integer.parseInt(totalDurationS) > 0) {
                musicParams.setDuration(articleBean.getDuration());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Only content and article ids are sent. No broadcast, art or read id is set, matching the
        // filter at the top.
        musicParams.setContentId(contentId)
                .setArticleId(articleId)
                .setCatalogId(articleBean.getCatalogId())
                .setListenPercent(progress + "")
                .setListenTime(positionSec + "")
                .setContentListenTime(contentListenTime + "");
        return musicParams;
    }

    /**
     * Fills a history record from the "content" object (content type "0") or the "library" object
     * (any other type). It then blanks the fields that belong to the other kind, so a reused bean
     * carries no values left over from a different record. optString yields "" for a missing key,
     * so absent JSON fields become empty strings, not null.
     */
    private void initNewPlayHisRecordBean(PlayerHistoryRecordBean playHisRecordBean,
                                          JSONObject jsonArticle,
                                          String contentType,
                                          String broadcastId,
                                          String artId,
                                          String firstAuthor,
                                          String firstAvatar,
                                          String firstTextDesc,
                                          String listenArticleId,
                                          boolean bisBroadcast,
                                          boolean bisArt) {
        // For content, author, avatar and description come from the parameters, which the caller
        // read from the same JSON object. They may be cleared again below for broadcast or art
        // lists.
        if (TextUtils.equals("0", contentType)) {
            playHisRecordBean.setContentId(jsonArticle.optString("content_id"));
            playHisRecordBean.setTitle(jsonArticle.optString("title"));
            playHisRecordBean.setSmallBgImg(jsonArticle.optString("small_background_img"));
            playHisRecordBean.setNormalBgImg(jsonArticle.optString("background_img"));
            playHisRecordBean.setCatalogType(jsonArticle.optString("catalog_type"));
            playHisRecordBean.setType(jsonArticle.optString("type"));
            playHisRecordBean.setAuthor(firstAuthor);
            playHisRecordBean.setIsPurchased(jsonArticle.optString("is_purchased"));
            playHisRecordBean.setIsVipOnly(jsonArticle.optString("is_vip_only"));
            playHisRecordBean.setAvatar(firstAvatar);
            playHisRecordBean.setTextDesc(firstTextDesc);
        } else {
            // library_id fills both the library and the host id. The single "image" value fills
            // all three image fields, and promotion_text fills both the promotion text and its
            // description.
            playHisRecordBean.setLibraryId(jsonArticle.optString("library_id"));
            playHisRecordBean.setHostId(jsonArticle.optString("library_id"));
            playHisRecordBean.setAuthor(jsonArticle.optString("author"));
            playHisRecordBean.setImage(jsonArticle.optString("image"));
            playHisRecordBean.setSmallBgImg(jsonArticle.optString("image"));
            playHisRecordBean.setNormalBgImg(jsonArticle.optString("image"));
            playHisRecordBean.setPrice(jsonArticle.optString("price"));
            playHisRecordBean.setPromotionText(jsonArticle.optString("promotion_text"));
            playHisRecordBean.setPromotionDesc(jsonArticle.optString("promotion_text"));
            playHisRecordBean.setTotalPrice(jsonArticle.optString("total_price"));
        }

        if (TextUtils.equals("0", contentType)) {
            // Broadcast wins when both flags are true: the art id is cleared and the avatar and
            // description set above are blanked. Only plain content keeps the avatar and
            // description.
            if (bisBroadcast) {
                playHisRecordBean.setListenArticleId(listenArticleId);
                playHisRecordBean.setBroadcastId(broadcastId);
                playHisRecordBean.setArtId("");
                playHisRecordBean.setAvatar("");
                playHisRecordBean.setTextDesc("");
            } else if (bisArt) {
                playHisRecordBean.setListenArticleId(listenArticleId);
                playHisRecordBean.setBroadcastId("");
                playHisRecordBean.setArtId(artId);
                playHisRecordBean.setAvatar("");
                playHisRecordBean.setTextDesc("");
            } else {
                playHisRecordBean.setListenArticleId("");
                playHisRecordBean.setBroadcastId("");
                playHisRecordBean.setArtId("");
            }
            playHisRecordBean.setLibraryId("");
            playHisRecordBean.setIsFinish("");
            playHisRecordBean.setImage("");
            playHisRecordBean.setPrice("");
            playHisRecordBean.setPromotionText("");
            playHisRecordBean.setTotalPrice("");
        } else {
            // Library records get play type -2, the same value playArticleBean writes for library
            // items, and lose every content, broadcast and art field.
            playHisRecordBean.setTitle("");
            playHisRecordBean.setCatalogType("");
            playHisRecordBean.setType("");
            playHisRecordBean.setIsPurchased("");
            playHisRecordBean.setIsVipOnly("");
            playHisRecordBean.setAvatar("");
            playHisRecordBean.setTextDesc("");
            playHisRecordBean.setPlayType(-2);
            playHisRecordBean.setListenArticleId("");
            playHisRecordBean.setBroadcastId("");
            playHisRecordBean.setArtId("");
            playHisRecordBean.setAvatar("");
            playHisRecordBean.setTextDesc("");
        }
        playHisRecordBean.setContentType(contentType);
    }

    /**
     * Hands a failed submission to ArticleRecordDebug with a null response and status "failed".
     * Any Throwable from that hook is logged under the tag ArticleRecordDebug, so reporting
     * carries on after it.
     */
    private void recordArticleReportFailureSafely(ArticalRecordParams musicParams,
                                                  Throwable throwable,
                                                  String triggerSource,
                                                  long reportStartTime,
                                                  float speed,
                                                  boolean isLocal) {
        try {
            ArticleRecordDebug.reportArticleRecord(
                    musicParams,
                    null,
                    throwable,
                    "failed",
                    triggerSource,
                    reportStartTime,
                    speed,
                    isLocal
            );
        } catch (Throwable hookError) {
            Log.e("ArticleRecordDebug", "record failure hook failed", hookError);
        }
    }

    /**
     * Records why a report was not sent, with the reason code and the raw value in recordValueSec.
     * Errors from the hook are logged rather than thrown.
     */
    private void recordArticleReportSkippedSafely(ArticleBean articleBean,
                                                  PlayerHistoryRecordBean historyRecordBean,
                                                  String reason,
                                                  String triggerSource,
                                                  long reportStartTime,
                                                  float speed,
                                                  boolean isLocal,
                                                  long recordValueSec) {
        try {
            ArticleRecordDebug.reportSkippedArticleRecord(
                    articleBean,
                    historyRecordBean,
                    reason,
                    triggerSource,
                    reportStartTime,
                    speed,
                    isLocal,
                    recordValueSec
            );
        } catch (Throwable hookError) {
            Log.e("ArticleRecordDebug", "record skipped hook failed", hookError);
        }
    }

    /**
     * The response is null when the submit stream completed without emitting. reportHistory calls
     * this from doOnCompleted in that case.
     */
    private void recordArticleReportSuccessSafely(ArticalRecordParams musicParams,
                                                  Object response,
                                                  String triggerSource,
                                                  long reportStartTime,
                                                  float speed,
                                                  boolean isLocal) {
        try {
            ArticleRecordDebug.reportArticleRecord(
                    musicParams,
                    response,
                    null,
                    "success",
                    triggerSource,
                    reportStartTime,
                    speed,
                    isLocal
            );
        } catch (Throwable hookError) {
            Log.e("ArticleRecordDebug", "record success hook failed", hookError);
        }
    }

    /**
     * Cancels each subscription that is still live and then empties the table. A null or empty
     * table is left as it is. Entries are only removed by the clear after the loop, so the key
     * iteration is not disturbed.
     */
    private void removeAllSubscriptions() {
        if (subscriptionTable != null && !subscriptionTable.isEmpty()) {
            Iterator<String> keys = subscriptionTable.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                Subscription sub = subscriptionTable.get(key);
                if (sub != null && !sub.isUnsubscribed()) {
                    sub.unsubscribe();
                }
            }
            subscriptionTable.clear();
        }
    }

    /**
     * Cancels and drops the single request stored under timeKey. Does nothing when the table is
     * null or empty, or when the key is absent.
     */
    private void removeRequest(String timeKey) {
        if (subscriptionTable != null && !subscriptionTable.isEmpty()) {
            Subscription sub = subscriptionTable.get(timeKey);
            if (sub != null && !sub.isUnsubscribed()) {
                sub.unsubscribe();
            }
            subscriptionTable.remove(timeKey);
        }
    }

    /**
     * Returns the voice code of the article now playing, but only for a library article (type
     * "1"); any other case gives "". The callback's article is preferred, and an exception from it
     * is printed. MusicManager's current article is used whenever the callback gives none.
     */
    private String resolveLibraryVoiceCodeFromCurrentArticle() {
        ArticleBean currentArticle = null;
        try {
            if (resultCallback != null) {
                currentArticle = resultCallback.pickupCurrentArticle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentArticle == null) {
            currentArticle = MusicManager.getInstance().getCurrentArticleBean();
        }
        if (currentArticle == null) {
            return "";
        }
        if (!TextUtils.equals("1", currentArticle.getContentType())) {
            return "";
        }
        return currentArticle.resolveAiVoiceCode();
    }

    /**
     * The history record decides whenever it is present, even if the article says otherwise.
     * Without one, the article's own flag is used, and a null article counts as not local.
     */
    private boolean resolveReportIsLocal(ArticleBean articleBean, PlayerHistoryRecordBean historyRecordBean) {
        if (historyRecordBean != null) {
            return historyRecordBean.getIsLocal();
        }
        return articleBean != null && articleBean.getIsLocal();
    }

    /**
     * Only plain content articles produce params, so broadcast, art, read and library items are
     * not queued offline. ArticleRecordReporter gets the params directly, the same path used after
     * a failed submit.
     */
    private void saveOfflineArticleRecordOnNetworkDisconnected(ArticleBean articleBean,
                                                               boolean isAutoPlay,
                                                               long currentPos,
                                                               long listenRecordMs) {
        ArticalRecordParams offlineParams = buildOfflineArticleRecordParams(articleBean, isAutoPlay, currentPos, listenRecordMs);
        if (offlineParams != null) {
            ArticleRecordReporter.getInstance().reportRecord(offlineParams);
        }
    }

    @Override
    public void destroy() {
        // The flag is cleared before the table is torn down, so a reqPlay call that finishes
        // subscribing afterwards cancels itself instead of writing into a null table. onInit can
        // bring the instance back.
        this.isNotDestroed = false;
        removeAllSubscriptions();
        this.subscriptionTable = null;
    }

    public Gson getGsonParse() {
        // Not synchronized. Concurrent first calls may each build a Gson, and one of them is kept.
        if (this.gson == null) {
            this.gson = new Gson();
        }
        return this.gson;
    }

    /**
     * Works on a list the player already holds instead of a network response. The requested id is
     * the article id for type "0" and the library article id otherwise. Only a matching article
     * with play type 3 produces a playable entity. Every other path returns an entity flagged as
     * an exception: empty list, missing id (allowed only for broadcast content), null first
     * element, no match, or another play type.
     */
    public MusicTransEntity loadingExistedArticleList(List<ArticleBean> articalList, PlayAudioMsg msg, Bundle bStartPlayer) {
        AppContext.logPlayback("return1");
        String transArticleId;
        String contentType = msg.getContentType();
        if (TextUtils.equals("0", contentType)) {
            transArticleId = msg.getArticleId();
        } else {
            transArticleId = msg.getLibraryArticleId();
        }
        String contentId = "";
        boolean isBroadcast = false;
        boolean isArt = false;
        boolean permissionForCast = true;
        PlayerHistoryRecordBean historyBean = new PlayerHistoryRecordBean();
        if (articalList == null || articalList.isEmpty()) {
            return new MusicTransEntity().setException(true);
        }
        if (TextUtils.equals("0", contentType)) {
            // For content, play type 2 marks an art list and 1 a broadcast list. The message's
            // content id becomes the art or broadcast id in the record below.
            if (msg.getPlayType() == 2) {
                isArt = true;
            } else if (msg.getPlayType() == 1) {
                isBroadcast = true;
            }
            contentId = msg.getContentId();
        } else if (!TextUtils.isEmpty(msg.getVoiceCode())) {
            for (ArticleBean itemBean : articalList) {
                if (itemBean == null) continue;
                if (itemBean.hasVoiceCode(msg.getVoiceCode())) {
                    itemBean.setVoiceCode(msg.getVoiceCode());
                }
            }
        }

        // Stays -1000 unless an article matches, when it becomes 0. It is returned as the entity
        // state on the matched path and on the no-match path.
        int addStatus = -1000;
        int len = articalList.size();
        // Content requests may leave out the article id only for broadcast lists. Library requests
        // always need a library article id.
        if (TextUtils.equals("0", contentType)) {
            if (TextUtils.isEmpty(transArticleId) && !isBroadcast) {
                return new MusicTransEntity().setState(-1000).setException(true);
            }
        } else if (TextUtils.isEmpty(transArticleId)) {
            return new MusicTransEntity().setState(-1000).setException(true);
        }
        // The first article supplies default image, author and title. A matched article overrides
        // the image fields further down.
        ArticleBean firstBean = articalList.get(0);
        if (firstBean == null) {
            return new MusicTransEntity().setState(-1000).setException(true);
        }
        String listenArticleId = transArticleId;
        historyBean.setSmallBgImg(firstBean.getBackgroundImg());
        historyBean.setNormalBgImg(firstBean.getBackgroundImg());
        historyBean.setAuthor(firstBean.getAuthor());
        historyBean.setTitle(firstBean.getContentTitle());
        if (TextUtils.equals("0", contentType)) {
            historyBean.setContentId(firstBean.getContentId());
            if (isBroadcast) {
                historyBean.setListenArticleId(listenArticleId);
                historyBean.setBroadcastId(contentId);
                historyBean.setArtId("");
                historyBean.setAvatar("");
                historyBean.setTextDesc("");
            } else if (isArt) {
                historyBean.setListenArticleId(listenArticleId);
                historyBean.setBroadcastId("");
                historyBean.setArtId(contentId);
                historyBean.setAvatar("");
                historyBean.setTextDesc("");
            } else {
                historyBean.setListenArticleId("");
                historyBean.setBroadcastId("");
                historyBean.setArtId("");
            }
        } else {
            historyBean.setListenArticleId("");
            historyBean.setHostId(msg.getHostId());
            // Library records use "lib_" plus the host id as content id, so host "42" gives
            // "lib_42". The same form is built in loadingRespArticleList and reportHistory.
            historyBean.setContentId("lib_" + msg.getHostId());
            historyBean.setBroadcastId("");
            historyBean.setArtId("");
            historyBean.setReadId("");
        }
        boolean missingArticId = TextUtils.isEmpty(transArticleId) || TextUtils.equals("0", transArticleId);
        boolean missingBroadcastId = TextUtils.isEmpty("") || TextUtils.equals("0", "");
        // Broadcast and art lists without an article id start with the first article
        if ((isBroadcast || isArt) && (TextUtils.isEmpty(transArticleId) || missingArticId)) {
            if (!missingBroadcastId) {
                listenArticleId = "";
            } else {
                listenArticleId = firstBean.getArticleId();
            }
        }
        // Broadcast lists are cast-permitted only when every article has isListen "1". Three of
        // four listened gives 3 >= 4, false.
        if (isBroadcast) {
            int listenSum = 0;
            for (int j = 0; j < len; j++) {
                if (TextUtils.equals("1", articalList.get(j).getIsListen())) {
                    listenSum++;
                }
            }
            permissionForCast = listenSum >= len;
        }

        ArticleBean exestBean = null;
        // Linear search where the first match wins. Content lists match on article id and library
        // lists on library article id. An empty listenArticleId matches nothing.
        for (int i = 0; i < len; i++) {
            ArticleBean tempE = articalList.get(i);
            if (tempE == null) continue;
            if (!TextUtils.isEmpty(listenArticleId)) {
                if (TextUtils.equals("0", contentType)) {
                    if (TextUtils.equals(listenArticleId, tempE.getArticleId())) {
                        exestBean = tempE;
                        break;
                    }
                } else {
                    if (TextUtils.equals(listenArticleId, tempE.getLibraryArticleId())) {
                        exestBean = tempE;
                        break;
                    }
                }
            }
        }

        if (exestBean != null) {
            // State 0 marks a match. The record is then refilled from the matched article rather
            // than from the first one.
            addStatus = 0;
            historyBean.setSmallBgImg(exestBean.getBackgroundImg());
            historyBean.setNormalBgImg(exestBean.getBackgroundImg());
            historyBean.setCommentCount(exestBean.getCommentCount());
            historyBean.setIsTrial(exestBean.getIsTrial());
            if (TextUtils.equals("0", contentType)) {
                historyBean.setContentId(exestBean.getContentId());
                historyBean.setAuthor(exestBean.getAuthor());
                historyBean.setTrailDurationStr(exestBean.getTrailDurationStr());
                historyBean.setArticleId(listenArticleId);
                historyBean.setArticleName(exestBean.getTitle());
                historyBean.setDurationStr(exestBean.getDurationStr());
                historyBean.setReadId("");
                if (!isBroadcast && !isArt) {
                    historyBean.setBroadcastId("");
                    historyBean.setArtId("");
                }
            } else {
                historyBean.setArticleName(exestBean.getTitle());
                historyBean.setHostId(msg.getHostId());
                historyBean.setContentId("lib_" + msg.getHostId());
                historyBean.setLibraryArticleId(exestBean.getLibraryArticleId());
                historyBean.setBroadcastId("");
                historyBean.setArtId("");
                // Library records always get this fixed trial duration string.
                historyBean.setTrailDurationStr("2:03");
            }
            // The duration string is read as seconds and stored in ms, so "245" becomes 245000. A
            // non-numeric duration throws NumberFormatException out of this method.
            historyBean.setArticleDuration(Long.parseLong(exestBean.getDuration()) * 1000);
            historyBean.setRecordTime(System.currentTimeMillis());
        }

        if (exestBean == null) {
            AppContext.logPlayback("return2+1");
            return new MusicTransEntity().setState(addStatus).setException(true);
        } else if (msg.getPlayType() == 3) {
            if (isBroadcast) {
                exestBean.setPermissionForCast(permissionForCast);
            }
            AppContext.logPlayback("return2-progress3=" + msg.getListenTime());
            return new MusicTransEntity()
                    .setWattingPlayBean(exestBean)
                    .setRecordBean(historyBean)
                    .setArticleList(articalList)
                    .setNewUrl(true)
                    .setMsg(msg)
                    .setNotShowTip(msg.isNotShowTip())
                    .setProgress(msg.getListenTime())
                    .setFromSub(msg.isFromSub())
                    .setState(addStatus)
                    .setVid(exestBean.getVid())
                    .setArticleId(exestBean.getArticleId())
                    .setPlayNow(msg.isPlayNow())
                    .setException(false);
        } else {
            AppContext.logPlayback("return2+1");
            return new MusicTransEntity().setState(addStatus).setException(true);
        }
    }

    /**
     * Parses a server response for a content or library queue. It needs status "success", a "data"
     * object, a "content" object for type "0" or a "library" object otherwise, and an "articles"
     * array. Catalogs are saved to ArticleRepository before the articles are read. Articles are
     * converted with Gson, tagged for their list kind, and matched against the chosen id exactly
     * as loadingExistedArticleList does. A malformed item throws JSONException and yields an
     * exception entity.
     */
    public MusicTransEntity loadingRespArticleList(String responseData, PlayAudioMsg msg, Bundle bStartPlayer) {
        JSONArray rawCatalogs;
        ArticleRepository db = ArticleRepository.getInstance();
        PlayerHistoryRecordBean historyBean = new PlayerHistoryRecordBean();
        int addStatus = -1000;
        List<ArticleBean> articalList = null;
        String contentType = msg.getContentType();
        // For library requests the library id stands in for the content id. It is later written
        // onto each article as its library id.
        String transContentId = TextUtils.equals("0", contentType) ? msg.getContentId() : msg.getLibraryId();
        String transArticleId = TextUtils.equals("0", contentType) ? msg.getArticleId() : msg.getLibraryArticleId();
        String title = "";
        String listenArticleId = "";
        String broadcastId = "";
        String artId = "";
        boolean isBroadcast = false;
        boolean isArt = false;
        boolean permissionForCast = true;
        String imageLibraryId = "";
        // The message's listen time is passed through unchanged as the entity's progress.
        int playProgress = msg.getListenTime();
        AppContext.logPlayback("loadingResp-progress1=" + playProgress);
        try {
            AppContext.logPlayback("sd1");
            JSONObject mainJson = new JSONObject(responseData);
            String responseStatus = null;
            if ("success".equals(mainJson.optString("status"))) {
                JSONObject jsonData = mainJson.optJSONObject("data");
                String firstAvatar = "";
                String firstAuthor = "";
                String tempTextDesc = "";
                if (jsonData == null) {
                    AppContext.logPlayback("sd2");
                    return new MusicTransEntity().setException(true);
                }

                if (TextUtils.equals("0", contentType)) {
                    JSONObject jsonArticle = jsonData.optJSONObject("content");
                    if (jsonArticle == null) {
                        AppContext.logPlayback("sd3");
                        return new MusicTransEntity().setException(true);
                    }

                    title = jsonArticle.optString("title");
                    broadcastId = jsonArticle.optString("broadcast_id");
                    artId = jsonArticle.optString("art_id");
                    firstAuthor = jsonArticle.optString("author");
                    firstAvatar = jsonArticle.optString("avatar");
                    tempTextDesc = jsonArticle.optString("text_desc");
                    // The server's last-listened article wins over the requested id for content
                    // lists. The requested id is used only when the server sends none, and it may
                    // override this again below.
                    listenArticleId = jsonArticle.optString("last_listened_article_id");
                    if (TextUtils.isEmpty(listenArticleId)) {
                        listenArticleId = transArticleId;
                    }
                    // has() is true for a key that is present even with an empty value, so an
                    // empty broadcast_id or art_id still marks the list. Both flags can be true,
                    // and broadcast handling then takes precedence.
                    isBroadcast = jsonArticle.has("broadcast_id") || !TextUtils.isEmpty(broadcastId);
                    isArt = jsonArticle.has("art_id") || !TextUtils.isEmpty(artId);
                    initNewPlayHisRecordBean(historyBean, jsonArticle, contentType, broadcastId, artId, firstAuthor, firstAvatar, tempTextDesc, listenArticleId, isBroadcast, isArt);
                } else {
                    JSONObject jsonArticle = jsonData.optJSONObject("library");
                    if (jsonArticle == null) {
                        AppContext.logPlayback("sd3");
                        return new MusicTransEntity().setException(true);
                    }

                    // The library image becomes both the content image and the background of every
                    // article built below.
                    imageLibraryId = !TextUtils.isEmpty(jsonArticle.optString("image")) ? jsonArticle.optString("image") : "";
                    title = jsonArticle.optString("title");
                    firstAuthor = jsonArticle.optString("author");
                    initNewPlayHisRecordBean(historyBean, jsonArticle, contentType, "", "", firstAuthor, "", "", "", false, false);
                }

                // Each catalog is stored as soon as it is parsed. Catalogs already saved stay in
                // the repository even if the articles array is missing or a later item fails to
                // parse.
                articalList = new ArrayList<>();
                rawCatalogs = jsonData.optJSONArray("catalogs");
                if (rawCatalogs != null) {
                    for (int i = 0; i < rawCatalogs.length(); ++i) {
                        JSONObject itemCatalog = rawCatalogs.getJSONObject(i);
                        CatalogBean catalogBean = this.getGsonParse().fromJson(itemCatalog.toString(), CatalogBean.class);
                        db.saveCatalog(catalogBean);
                    }
                }

                // The same variable now holds the articles array.
                rawCatalogs = jsonData.optJSONArray("articles");
                if (rawCatalogs == null) {
                    AppContext.logPlayback("sd4");
                    return new MusicTransEntity().setException(true);
                }

                int articleLen = rawCatalogs.length();
                // articalList is still empty here, so this only catches an empty articles array
                // with no requested id. With an id and no articles, the method falls through to
                // the no-match exit instead, also with state -1000.
                boolean hasNoInitArticleId = TextUtils.isEmpty(transArticleId);
                if (hasNoInitArticleId && articleLen <= articalList.size()) {
                    return new MusicTransEntity().setState(-1000).setException(true);
                }

                int listenSum = 0;
                for (int i = 0; i < articleLen; ++i) {
                    JSONObject itemArticle = rawCatalogs.getJSONObject(i);
                    ArticleBean modelsBean = this.getGsonParse().fromJson(itemArticle.toString(), ArticleBean.class);
                    // Beans from the network are marked non-local and given a fixed trial duration
                    // string, whatever the server sent.
                    modelsBean.setLocal(false);
                    modelsBean.setTrailDurationStr("02:03");
                    if (TextUtils.equals("0", contentType)) {
                        // Broadcast articles keep their own author, avatar and description, with
                        // backup copies in the back fields. Only here are listened articles
                        // counted for cast permission.
                        if (isBroadcast) {
                            modelsBean.setContentTitle(title);
                            modelsBean.setBroadcastId(broadcastId);
                            modelsBean.setArtId("");
                            modelsBean.setBackAuthor(modelsBean.getAuthor());
                            modelsBean.setBackAvatar(modelsBean.getAvatar());
                            modelsBean.setBackTxtDesc(modelsBean.getTextDesc());
                            modelsBean.setAuthor(modelsBean.getAuthor());
                            modelsBean.setAvatar(modelsBean.getAvatar());
                            modelsBean.setBroadcastList(true);
                            modelsBean.setIsArtList(false);
                            if (TextUtils.equals("1", modelsBean.getIsListen())) {
                                ++listenSum;
                            }
                        } else if (isArt) {
                            // Art articles take their share description as content title. Unlike
                            // broadcasts, their author and description are not rewritten.
                            modelsBean.setBroadcastId("");
                            modelsBean.setContentTitle(modelsBean.getShareDesc());
                            modelsBean.setArtId(artId);
                            modelsBean.setBackAuthor(modelsBean.getAuthor());
                            modelsBean.setBackAvatar(modelsBean.getAvatar());
                            modelsBean.setBackTxtDesc(modelsBean.getTextDesc());
                            modelsBean.setAvatar(modelsBean.getAvatar());
                            modelsBean.setBroadcastList(false);
                            modelsBean.setArtList(true);
                        } else {
                            // Plain content articles all take the content-level author, avatar and
                            // description read from the "content" object.
                            modelsBean.setContentTitle(title);
                            modelsBean.setBroadcastId("");
                            modelsBean.setArtId("");
                            modelsBean.setAuthor(firstAuthor);
                            modelsBean.setAvatar(firstAvatar);
                            modelsBean.setTextDesc(tempTextDesc);
                            modelsBean.setBroadcastList(false);
                            modelsBean.setIsArtList(false);
                        }

                        modelsBean.setContentType("0");
                        modelsBean.setLibraryId("");
                        modelsBean.setLibraryArticleId("");
                        modelsBean.setChapterId("");
                    } else {
                        // A library item counts as locked when isListen is "0". Its library
                        // article id is copied from its article id, and it uses the requested
                        // voice code only if it offers it. Otherwise it falls back to
                        // resolveAiVoiceCode.
                        modelsBean.setContentType("1");
                        modelsBean.setContentImage(imageLibraryId);
                        modelsBean.setContentTitle(firstAuthor + " · 数字图书馆");
                        modelsBean.setLibraryId(transContentId);
                        modelsBean.setBackgroundImg(imageLibraryId);
                        modelsBean.setLibraryArticleId(modelsBean.getArticleId());
                        modelsBean.setAuthor(firstAuthor);
                        modelsBean.setIsLock(TextUtils.equals("0", modelsBean.getIsListen()) ? "1" : "0");
                        modelsBean.setBroadcastList(false);
                        modelsBean.setIsArtList(false);
                        modelsBean.setHostId(msg.getHostId());
                        modelsBean.setContentId("lib_" + msg.getHostId());
                        modelsBean.setBroadcastId("");
                        modelsBean.setArtId("");
                        modelsBean.setReadId("");
                        String preferredVoiceCode = msg.getVoiceCode();
                        if (!TextUtils.isEmpty(preferredVoiceCode) && modelsBean.hasVoiceCode(preferredVoiceCode)) {
                            modelsBean.setVoiceCode(preferredVoiceCode);
                        } else {
                            modelsBean.setVoiceCode(modelsBean.resolveAiVoiceCode());
                        }
                    }

                    // Overwrites the "0" or "1" set in the branches with the message's own value,
                    // so any non-"0" type the message carries ends up on the beans.
                    modelsBean.setContentType(contentType);
                    articalList.add(modelsBean);
                }

                // listenSum only grows for broadcast lists, and the flag is applied only when the
                // list is a broadcast. For a broadcast with 5 of 5 listened, 5 >= 5 gives true.
                permissionForCast = listenSum >= articleLen;
                // For content broadcast or art lists without a usable requested id, a
                // last-listened id that is non-empty and not "0" is kept. Otherwise the first
                // article's id is used. In every other case the requested id is used, replacing
                // the server's last-listened id. Example: art list, requested "0", last-listened
                // "" gives the first article's id.
                boolean missingArticId = TextUtils.isEmpty(transArticleId) || TextUtils.equals("0", transArticleId);
                if (TextUtils.equals("0", contentType)) {
                    if (articleLen > 0 && (isBroadcast || isArt) && (TextUtils.isEmpty(transArticleId) || missingArticId)) {
                        ArticleBean tempBean = articalList.get(0);
                        boolean isMissingArticId = !TextUtils.isEmpty(listenArticleId) && !TextUtils.equals("0", listenArticleId) ? true : false;
                        if (!isMissingArticId && tempBean != null && !TextUtils.isEmpty(tempBean.getArticleId())) {
                            listenArticleId = tempBean.getArticleId();
                        }
                    } else {
                        listenArticleId = transArticleId;
                    }
                } else {
                    listenArticleId = transArticleId;
                }

                AppContext.logPlayback("playArticleId" + listenArticleId);
                ArticleBean exestBean = null;
                for (int i2 = 0; i2 < articleLen; ++i2) {
                    ArticleBean tempE = articalList.get(i2);
                    if (tempE == null) continue;
                    if (!TextUtils.isEmpty(listenArticleId)) {
                        if (TextUtils.equals("0", contentType)) {
                            if (TextUtils.equals(listenArticleId, tempE.getArticleId())) {
                                exestBean = tempE;
                                break;
                            }
                        } else if (TextUtils.equals(listenArticleId, tempE.getLibraryArticleId())) {
                            exestBean = tempE;
                            break;
                        }
                    }
                }

                // Library records take their ids and host id from the matched bean, which carries
                // the "lib_" content id set above.
                if (exestBean != null) {
                    addStatus = 0;
                    historyBean.setSmallBgImg(exestBean.getBackgroundImg());
                    historyBean.setNormalBgImg(exestBean.getBackgroundImg());
                    historyBean.setCommentCount(exestBean.getCommentCount());
                    historyBean.setIsTrial(exestBean.getIsTrial());
                    if (TextUtils.equals("0", contentType)) {
                        historyBean.setContentId(exestBean.getContentId());
                        historyBean.setAuthor(exestBean.getAuthor());
                        historyBean.setTrailDurationStr(exestBean.getTrailDurationStr());
                        historyBean.setArticleId(listenArticleId);
                        historyBean.setArticleName(exestBean.getTitle());
                        historyBean.setDurationStr(exestBean.getDurationStr());
                        historyBean.setReadId("");
                        if (!isBroadcast && !isArt) {
                            historyBean.setBroadcastId("");
                            historyBean.setArtId("");
                        }
                    } else {
                        historyBean.setArticleName(exestBean.getTitle());
                        historyBean.setArticleId(exestBean.getArticleId());
                        historyBean.setContentId(exestBean.getContentId());
                        historyBean.setHostId(exestBean.getHostId());
                        historyBean.setLibraryArticleId(exestBean.getLibraryArticleId());
                        historyBean.setBroadcastId("");
                        historyBean.setArtId("");
                        historyBean.setTrailDurationStr("2:03");
                    }

                    // Long.parseLong can throw NumberFormatException here. That is not a
                    // JSONException, so it leaves the method uncaught.
                    historyBean.setArticleDuration(Long.parseLong(exestBean.getDuration()) * 1000);
                    historyBean.setRecordTime(System.currentTimeMillis());
                }

                if (exestBean == null) {
                    AppContext.logPlayback("exp1");
                    return new MusicTransEntity().setState(addStatus).setException(true);
                }

                // For broadcasts the message itself is changed to point at the matched article, so
                // later users of this PlayAudioMsg see the resolved id.
                if (isBroadcast) {
                    AppContext.logPlayback("exp2");
                    msg.setArticleId(exestBean.getArticleId());
                    exestBean.setPermissionForCast(permissionForCast);
                }

                AppContext.logPlayback("loadingResp-progress2=" + playProgress);
                // Unlike loadingExistedArticleList, a match here is always playable: no play-type
                // check applies and the fromSub flag is not copied.
                return new MusicTransEntity()
                        .setWattingPlayBean(exestBean)
                        .setRecordBean(historyBean)
                        .setArticleList(articalList)
                        .setNewUrl(true)
                        .setNotShowTip(msg.isNotShowTip())
                        .setProgress(playProgress)
                        .setState(addStatus)
                        .setVid(exestBean.getVid())
                        .setMsg(msg)
                        .setArticleId(exestBean.getArticleId())
                        .setPlayNow(msg.isPlayNow())
                        .setException(false);
            }

            try {
                // Any status other than "success" ends here with state -1000. The status is only
                // logged.
                responseStatus = mainJson.optString("status");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AppContext.logPlayback("sd8-" + responseStatus);
            return new MusicTransEntity().setState(-1000).setException(true);
        } catch (JSONException jsonException) {
            // Parse errors can only occur before a match is made, so addStatus is still -1000
            // here.
            jsonException.printStackTrace();
            AppContext.logPlayback("sd7_msg:" + jsonException.getMessage());
            return new MusicTransEntity().setState(addStatus).setException(true);
        }
    }

    @Override
    public void onInit() {
        // Each call makes a fresh table. A table left by an earlier onInit without destroy is
        // dropped, and its subscriptions are not cancelled.
        this.isNotDestroed = true;
        this.subscriptionTable = new Hashtable<>();
    }

    /**
     * Decides whether and where to play srcArticleBean and from which position, fills historyBean,
     * and ends in resultCallback.inputFinalData. A VIP-only article the user may not hear reaches
     * the callback with progress 0 and both flags false. The method returns without any callback
     * when playing is not allowed, when there is no local file, URL or vid with token, or when
     * historyBean is null.
     */
    public void playArticleBean(ArticleBean srcArticleBean, PlayerHistoryRecordBean historyBean,
                                List<ArticleBean> articalList, boolean isSameArtical, int updateFlag,
                                boolean isSeekFire, int seekWord, int intProgress, int localPos,
                                Bundle extra, PlayAudioMsg msg) {
        AppContext.logPlayback("init79");
        if (srcArticleBean == null || articalList == null || articalList.isEmpty()) {
            return;
        }
        AppContext.logPlayback("init80");
        String isVipOnly = srcArticleBean.getIsVipOnly();
        // A null auth entity or an empty VIP type both count as no VIP.
        UserAuthEntity userAuth = (UserAuthEntity) UserSession.getInstance().getUserAuth().get();
        String isListen = srcArticleBean.getIsListen();
        // VIP-only article that is not free to listen while the user has no VIP
        if (TextUtils.equals("1", isVipOnly) && !TextUtils.equals("1", isListen)
                && (userAuth == null || TextUtils.isEmpty(userAuth.getVipType()))) {
            AppContext.logPlayback("init81");
            if (resultCallback != null) {
                resultCallback.inputFinalData(srcArticleBean, historyBean, articalList, isSameArtical, 0L, false, false);
            }
            return;
        }
        long listenRecordProgress = 0L;
        String contentType = msg.getContentType();
        boolean isForceLocal = false;
        // The extra bundle may carry playTotal, which is copied to the bean, and isForceLocal,
        // which is passed on to the callback.
        if (extra != null) {
            if (extra.containsKey("playTotal")) {
                srcArticleBean.setPlayTotal(extra.getBoolean("playTotal"));
            }
            if (extra.containsKey("isForceLocal")) {
                isForceLocal = extra.getBoolean("isForceLocal");
            }
        }

        AppContext.logPlayback("initprogress0=" + seekWord);
        // Checked after the VIP gate, so the locked-article callback above still fires when
        // playing is not allowed.
        if (!MusicManager.getInstance().isAllowPlay()) {
            return;
        }
        // seekWord is in seconds and is converted to ms below, so 30 becomes 30000.
        long tempProgress = seekWord;
        AppContext.logPlayback("init82-tempProgress=" + tempProgress);

        // The local file path is built from user id, content id and article id, so an empty user
        // id is replaced with the session's record id ("" if none).
        if (TextUtils.isEmpty(srcArticleBean.getUserId())) {
            String uid = UserSession.getInstance().getUserRecordId().get();
            uid = TextUtils.isEmpty(uid) ? "" : uid;
            srcArticleBean.setUserId(uid);
        }

        String currentArticleAbsolutePath = FileCacheUtils2.getBookFilePath(
                srcArticleBean.getUserId(), srcArticleBean.getContentId(), srcArticleBean.getArticleId());
        File fileCurrentBook = new File(currentArticleAbsolutePath);
        String playURL = srcArticleBean.getPlayUrl();
        String optPlayURL = srcArticleBean.getOptionalPlayUrl();
        // The optional URL replaces an empty main URL and is written back to the bean, so later
        // readers of getPlayUrl see it too.
        if (TextUtils.isEmpty(playURL) && !TextUtils.isEmpty(optPlayURL)) {
            playURL = optPlayURL;
            srcArticleBean.setPlayUrl(optPlayURL);
        }

        // A downloaded file is used only when it exists and the article is listenable. Otherwise
        // the play URL is used, and an article with isListen "0" gets an empty path even when the
        // file is on disk.
        boolean existCurrentLocal = fileCurrentBook.exists();
        String localAbsolutePath = currentArticleAbsolutePath;
        if (!existCurrentLocal || TextUtils.equals("0", srcArticleBean.getIsListen())) {
            localAbsolutePath = playURL;
        }
        if (TextUtils.equals("0", srcArticleBean.getIsListen())) {
            localAbsolutePath = "";
        }

        PlayerHistoryRecordBean curBean = resultCallback != null && resultCallback.pickupCurrentRecord() != null
                ? resultCallback.pickupCurrentRecord() : null;
        long startProgress = 0L;
        boolean isSameRecord = true;
        // A vid only counts as a source when a play token comes with it.
        boolean existVid = !TextUtils.isEmpty(srcArticleBean.getVid()) && !TextUtils.isEmpty(srcArticleBean.getPlayToken())
                ? true : false;
        if (existCurrentLocal || !TextUtils.isEmpty(playURL) || existVid) {
            AppContext.logPlayback("init83");
            if (historyBean == null) {
                return;
            }
            AppContext.logPlayback("init83-1");
            srcArticleBean.setPath(localAbsolutePath);
            // Outside a seek, a negative value is kept as-is rather than scaled. A seek always
            // scales. Both cases are clamped to 0 further down, so -1 gives 0 either way.
            if (!isSeekFire) {
                if (tempProgress >= 0L) {
                    startProgress = tempProgress * 1000;
                    AppContext.logPlayback("initprogress1=" + startProgress);
                } else {
                    startProgress = tempProgress;
                }
            } else {
                startProgress = tempProgress * 1000;
                AppContext.logPlayback("initprogress2=" + startProgress);
            }

            historyBean.setIsFavorite(srcArticleBean.getIsFavorite());
            boolean isRead = !TextUtils.isEmpty(srcArticleBean.getReadId());
            historyBean.setReadId(srcArticleBean.getReadId());
            historyBean.setLeadContentId(srcArticleBean.getLeadContentId());
            if (TextUtils.equals("0", contentType)) {
                // The bean's saved listen time in seconds becomes ms. Its percentage is compared
                // with that of the requested position, measured against getDurationLong.
                long bStartProgress = srcArticleBean.getListenTime() * 1000;
                long tDurationLong = srcArticleBean.getDurationLong();
                if (!TextUtils.isEmpty(srcArticleBean.getBroadcastId()) || !TextUtils.isEmpty(srcArticleBean.getArtId())) {
                    // A percentage stays 0 when the duration is 0 or the position lies past it. A
                    // saved position beyond the duration therefore still counts as under 95 and is
                    // resumed. When both the saved and the requested positions are at 95 or more,
                    // playback restarts at 0. When only the saved one is, the requested position
                    // is kept.
                    int tempStartPaper = 0;
                    if (tDurationLong > 0L && bStartProgress <= tDurationLong) {
                        tempStartPaper = (int) (bStartProgress * 1.0D / tDurationLong * 100.0D);
                    }

                    int tempEndPaper = 0;
                    if (tDurationLong > 0L && startProgress <= tDurationLong) {
                        tempEndPaper = (int) (startProgress * 1.0D / tDurationLong * 100.0D);
                    }

                    // Resume from the saved position unless it is almost finished
                    if (tempStartPaper < 95) {
                        startProgress = bStartProgress;
                    } else if (tempEndPaper >= 95) {
                        startProgress = 0L;
                    }
                }

                if (!TextUtils.isEmpty(srcArticleBean.getBroadcastId())) {
                    historyBean.setNormalBgImg(srcArticleBean.getBackgroundImg());
                    historyBean.setSmallBgImg(srcArticleBean.getBackgroundImg());
                    historyBean.setBroadcastId(srcArticleBean.getBroadcastId());
                    historyBean.setCommentCount(srcArticleBean.getCommentCount());
                    historyBean.setTrailDurationStr(srcArticleBean.getTrailDurationStr());
                    historyBean.setCommentCount(srcArticleBean.getCommentCount());
                    historyBean.setArtId("");
                    historyBean.setAuthor(srcArticleBean.getAuthor());
                    // Any non-zero updateFlag restarts a broadcast at 0, whatever was resolved
                    // above.
                    if (updateFlag != 0) {
                        AppContext.logPlayback("initprogress3");
                        startProgress = 0L;
                    } else {
                        AppContext.logPlayback("initprogress4=" + startProgress);
                    }

                    // Only a current record with the same non-empty broadcast id counts as the
                    // same record.
                    if (curBean == null || !TextUtils.equals(curBean.getBroadcastId(), historyBean.getBroadcastId())
                            || TextUtils.isEmpty(curBean.getBroadcastId())) {
                        isSameRecord = false;
                    }
                } else if (!TextUtils.isEmpty(srcArticleBean.getArtId())) {
                    historyBean.setNormalBgImg(srcArticleBean.getBackgroundImg());
                    historyBean.setSmallBgImg(srcArticleBean.getBackgroundImg());
                    historyBean.setBroadcastId("");
                    historyBean.setCommentCount(srcArticleBean.getCommentCount());
                    historyBean.setTrailDurationStr(srcArticleBean.getTrailDurationStr());
                    historyBean.setArtId(srcArticleBean.getArtId());
                    historyBean.setAuthor(srcArticleBean.getAuthor());
                    historyBean.setTitle(srcArticleBean.getContentTitle());
                    if (updateFlag != 0) {
                        AppContext.logPlayback("initprogress5");
                        startProgress = 0L;
                    } else {
                        AppContext.logPlayback("initprogress6=" + startProgress);
                    }

                    // Same rule for art lists, comparing art ids.
                    if (curBean == null || !TextUtils.equals(curBean.getArtId(), historyBean.getArtId())
                            || TextUtils.isEmpty(curBean.getArtId())) {
                        isSameRecord = false;
                    }
                } else {
                    historyBean.setBroadcastId("");
                    historyBean.setArtId("");
                    if (!isRead) {
                        historyBean.setSmallBgImg(srcArticleBean.getBackgroundImg());
                    }

                    // Plain content matches only when the content id is equal and the current
                    // record is neither a broadcast nor an art record.
                    if (curBean == null || !TextUtils.equals(curBean.getContentId(), historyBean.getContentId())
                            || !TextUtils.isEmpty(curBean.getArtId()) || !TextUtils.isEmpty(curBean.getBroadcastId())) {
                        isSameRecord = false;
                    }
                }
            } else {
                // Library playback always counts as a new record, and the record loses every
                // content, broadcast and art field.
                historyBean.setSmallBgImg(srcArticleBean.getBackgroundImg());
                historyBean.setNormalBgImg(srcArticleBean.getBackgroundImg());
                historyBean.setAuthor(srcArticleBean.getAuthor());
                historyBean.setTitle(srcArticleBean.getContentTitle());
                historyBean.setIsTrial(srcArticleBean.getIsTrial());
                historyBean.setArticleName(srcArticleBean.getTitle());
                historyBean.setLibraryId(msg.getLibraryId());
                historyBean.setChapterId(srcArticleBean.getChapterId());
                historyBean.setCatalogId(srcArticleBean.getCatalogId());
                historyBean.setTitle("");
                historyBean.setCatalogType("");
                historyBean.setType("");
                historyBean.setIsPurchased("");
                historyBean.setIsVipOnly("");
                historyBean.setAvatar("");
                historyBean.setTextDesc("");
                historyBean.setPlayType(-2);
                historyBean.setArticleId(srcArticleBean.getArticleId());
                historyBean.setListenArticleId("");
                historyBean.setBroadcastId("");
                historyBean.setArtId("");
                historyBean.setAvatar("");
                historyBean.setTextDesc("");
                historyBean.setReadId("");
                isSameRecord = false;
            }

            if (TextUtils.isEmpty(srcArticleBean.getArtId())) {
                srcArticleBean.setListenTime(srcArticleBean.getListenTime());
            }

            // Clamps negative positions left from the non-seek path to the start.
            if (startProgress < 0L) {
                AppContext.logPlayback("initprogress7");
                startProgress = 0L;
            }

            // Locked or trial audio past two minutes starts again from the beginning
            if ((!TextUtils.equals("0", contentType) || !TextUtils.equals("0", srcArticleBean.getIsListen()))
                    && (!TextUtils.equals("1", contentType) || !TextUtils.equals("1", srcArticleBean.getIsLock()))
                    || startProgress <= 120000L) {
                long totalLong = 0L;
                long durationLong32 = srcArticleBean.getDurationLong();
                // A start beyond getDurationLong goes back to 0.
                if (startProgress > durationLong32) {
                    AppContext.logPlayback("initprogress9");
                    startProgress = 0L;
                }

                // For content opened from a subscription, the requested seconds are used again.
                // Above 98 percent the start is set to totalLong, which is 0 here, and the next
                // check then sets the final value.
                if (TextUtils.equals("0", contentType) && msg.isFromSub()) {
                    if (msg.getListenPercent() > 98) {
                        startProgress = totalLong;
                    } else {
                        startProgress = tempProgress * 1000;
                    }
                }

                // Above 98 percent, or within 10 of the duration, playback starts 5000 before the
                // end. With a duration of 300000, a start of 299995 becomes 295000.
                if (msg.getListenPercent() > 98 || Math.abs(startProgress - durationLong32) <= 10L) {
                    startProgress = durationLong32 - 5000L;
                }
            } else {
                AppContext.logPlayback("initprogress8");
                srcArticleBean.setListenTime(0L);
                startProgress = 0L;
            }

            historyBean.setContentType(contentType);
            historyBean.setCatalogId(srcArticleBean.getCatalogId());
            // The duration string is read as seconds into ms. A non-numeric value throws here,
            // before the callback is reached.
            historyBean.setArticleDuration(Long.parseLong(srcArticleBean.getDuration()) * 1000);
            historyBean.setDurationStr(srcArticleBean.getDurationStr());
            historyBean.setRecordTime(System.currentTimeMillis());
            historyBean.setArticleProgress(startProgress);
            historyBean.setCommentCount(srcArticleBean.getCommentCount());
            // isLock is the inverse of isListen: "1" gives "0", and any other value, empty
            // included, gives "1".
            historyBean.setIsLock(TextUtils.equals("1", srcArticleBean.getIsListen()) ? "0" : "1");
            if (TextUtils.equals("0", contentType)) {
                // These poster-share fields flow from the record into the bean, the opposite
                // direction to the other copies in this block.
                srcArticleBean.setPosterShareDesc(historyBean.getPosterShareDesc());
                srcArticleBean.setPosterShareColorBlack(historyBean.getPosterShareColorBlack());
                srcArticleBean.setPosterShareColor(historyBean.getPosterShareColor());
                historyBean.setContentId(srcArticleBean.getContentId());
                historyBean.setIsListen(srcArticleBean.getIsListen());
                historyBean.setIsVipFree(srcArticleBean.getIsVipFree());
                historyBean.setIsVipOnly(srcArticleBean.getIsVipOnly());
                historyBean.setArticleId(srcArticleBean.getArticleId());
                historyBean.setArticleName(isRead ? srcArticleBean.getArticleTitle() : srcArticleBean.getTitle());
                historyBean.setTrailDurationStr(srcArticleBean.getTrailDurationStr());
                // Content records store the caller's localPos as their play type. Library records
                // always store -2.
                historyBean.setPlayType(localPos);
            } else {
                historyBean.setIsListen(TextUtils.equals("1", srcArticleBean.getIsLock()) ? "0" : "1");
                historyBean.setPlayType(-2);
            }

            // Content that is not listenable, and library items that are locked, get the fixed
            // trial duration string.
            if (TextUtils.equals("0", contentType) && TextUtils.equals("0", srcArticleBean.getIsListen())
                    || TextUtils.equals("1", contentType) && TextUtils.equals("1", srcArticleBean.getIsLock())) {
                srcArticleBean.setTrailDurationStr("02:03");
            }

            // This clamped and adjusted ms value is the progress the callback receives.
            listenRecordProgress = startProgress;
        } else {
            return;
        }

        AppContext.logPlayback("play-sFinal-tempProgress=" + listenRecordProgress);
        if (resultCallback != null) {
            this.resultCallback.inputFinalData(srcArticleBean, historyBean, articalList, isSameArtical, listenRecordProgress, isForceLocal, isSameRecord);
        }

    }

    @Override
    public void reportHistory(ArticleBean articleBean, boolean isAutoPlay, long currentPos, long listenRecordMs, PlayerHistoryRecordBean playerHistoryRecordBean) {
        // Passes forceReport false, so the first-call and two-second debounce in the full overload
        // apply.
        this.reportHistory(articleBean, isAutoPlay, currentPos, listenRecordMs, playerHistoryRecordBean, false);
    }

    /**
     * Runs only for a non-empty readId. It fetches the article by read id, drops responses without
     * a play token, and builds a one-item list and a fresh record from the response. It then calls
     * respTransPlayResult on the main thread. The subscription is not stored in the table, so
     * destroy does not cancel it.
     */
    @Override
    public void reqLeadReadPlayToken(String transContentId,
                                     String articleId,
                                     String readId,
                                     long currentMs,
                                     int tempListType,
                                     int currentCarouselPosition,
                                     boolean isOnWindowFocusChanged,
                                     int byteStartType,
                                     int u_position,
                                     int libraryPlayType,
                                     String leadContentId,
                                     Bundle sStartPlayer,
                                     PlayAudioMsg msg) {
        AppContext.logPlayback("init89");
        if (!TextUtils.isEmpty(readId)) {
            AppContext.logPlayback("init90");
            Map<String, String> mapReqUrl = new HashMap<>();
            mapReqUrl.put("read_id", readId);
            CommentRequests.getArticleByParams(mapReqUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxFilter.filterNotNull())
                    .filter((bean) -> {
                        return bean == null ? false : !TextUtils.isEmpty(bean.getPlayToken());
                    }).doOnNext((bean1) -> {
                        // The response's content title, author and image replace the bean's title,
                        // author and background before it is handed on.
                        String contentTitle = bean1.getContentTitle();
                        String author = bean1.getContentAuthor();
                        String contentImage = bean1.getContentImage();
                        bean1.setTitle(contentTitle);
                        bean1.setContentId(transContentId);
                        bean1.setArticleId(articleId);
                        bean1.setReadId(readId);
                        bean1.setPlayTotal(true);
                        bean1.setAuthor(author);
                        bean1.setBackgroundImg(contentImage);
                        bean1.setLeadContentId(leadContentId);
                        List<ArticleBean> articleBeanList = new ArrayList<>();
                        articleBeanList.add(bean1);
                        PlayerHistoryRecordBean playerHistoryRecordBean = new PlayerHistoryRecordBean();
                        long durationP = 0L;
                        String durationP1 = bean1.getDuration();

                        // The duration string is read as seconds into ms. A non-numeric value
                        // leaves durationP at 0.
                        try {
                            durationP = Long.parseLong(durationP1) * 1000L;
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(readId)) {
                            playerHistoryRecordBean.setTag(bean1.getTag());
                        }

                        playerHistoryRecordBean.setLeadContentId(leadContentId);
                        playerHistoryRecordBean.setCardDesc(bean1.getCardDesc());
                        playerHistoryRecordBean.setReadId(readId);
                        playerHistoryRecordBean.setShareUrl(bean1.getShareUrl());
                        playerHistoryRecordBean.setContentId(transContentId);
                        playerHistoryRecordBean.setTitle(bean1.getContentTitle());
                        playerHistoryRecordBean.setArticleName(bean1.getArticleTitle());
                        playerHistoryRecordBean.setSmallBgImg(bean1.getContentImageSmall());
                        playerHistoryRecordBean.setWidgetCardImg(bean1.getContentImageSmall());
                        playerHistoryRecordBean.setNormalBgImg(bean1.getContentImage());
                        playerHistoryRecordBean.setArticleDuration(durationP);
                        playerHistoryRecordBean.setTrailDurationStr(bean1.getTrailDurationStr());
                        // Lead-read records are always stored as free and purchased, and are never
                        // tied to a broadcast or art list.
                        playerHistoryRecordBean.setType("free");
                        playerHistoryRecordBean.setAuthor(author);
                        playerHistoryRecordBean.setIsPurchased("1");
                        playerHistoryRecordBean.setIsVipOnly("");
                        playerHistoryRecordBean.setAvatar(bean1.getAvatar());
                        playerHistoryRecordBean.setTextDesc(bean1.getTextDesc());
                        playerHistoryRecordBean.setListenArticleId("");
                        playerHistoryRecordBean.setBroadcastId("");
                        playerHistoryRecordBean.setArtId("");
                        playerHistoryRecordBean.setIsListen(bean1.getIsListen());
                        playerHistoryRecordBean.setIsLock(TextUtils.equals("1", bean1.getIsListen()) ? "0" : "1");
                        playerHistoryRecordBean.setPosterShareDesc(bean1.getPosterShareDesc());
                        playerHistoryRecordBean.setVoiceEnhanceUrl(bean1.getVoiceEnhanceUrl());
                        playerHistoryRecordBean.setVoiceEnhancePlayToken(bean1.getVoiceEnhancePlayToken());
                        playerHistoryRecordBean.setWatchImage(bean1.getWatchImage());
                        AppContext.logPlayback("init91");
                        this.resultCallback.respTransPlayResult(bean1, playerHistoryRecordBean, articleBeanList, true, 0, true, byteStartType, 0, libraryPlayType, sStartPlayer, msg);
                    }).doOnCompleted(LifecycleActions.completeAction())
                    .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "_getServicesPlayToken"));
        }
    }


    /**
     * The request key follows the play type: 2 sends art_id, 1 sends broadcast_id and anything
     * else sends content_id, all with the message's content id. flatMap runs before observeOn, so
     * MusicTransMap runs off the main thread, while MusicDoFinalNext runs on the main thread.
     */
    public void reqPlayContentQueue(PlayAudioMsg msg, Bundle sStartPlayer) {
        if (!MusicManager.getInstance().isAllowPlay()) {
            return;
        }
        Map<String, String> mapReqUrl = new HashMap<>();
        if (msg.getPlayType() == 2) {
            mapReqUrl.put("art_id", msg.getContentId());
        } else if (msg.getPlayType() == 1) {
            mapReqUrl.put("broadcast_id", msg.getContentId());
        } else {
            mapReqUrl.put("content_id", msg.getContentId());
        }

        // Identifies this request in the subscription table. MusicTransMap receives the same key.
        String timeKey = System.currentTimeMillis() + "";
        AppContext.logPlayback("cid:" + msg.getContentId() + ",p:" + mapReqUrl.toString());
        Subscription subscription = CommentRequests.getBroadcastDataPage(mapReqUrl)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .flatMap(new MusicTransMap(this, timeKey, msg, sStartPlayer))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MusicDoFinalNext(this, sStartPlayer))
                .doOnCompleted(() -> {
                })
                .doOnError((throwable) -> {
                    String errorMessage;

                    try {
                        errorMessage = throwable.getMessage();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        errorMessage = null;
                    }

                    AppContext.logPlayback("throwable1.msg = " + errorMessage);
                })
                .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable("-reqMusicQueue-"));
        // When destroy has already run, the new request is cancelled at once and the table (null
        // by then) is left as it is.
        if (!isNotDestroed) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            removeAllSubscriptions();
        } else {
            subscriptionTable.put(timeKey, subscription);
        }
    }

    /**
     * Re-runs the transformation on list data the caller already has, passed as a JSON string,
     * instead of hitting the network. The string goes through MusicItemTransMap and
     * MusicDoFinalNext and is tracked like the other queue requests.
     */
    public void reqPlayItem(PlayAudioMsg msg, Bundle sStartPlayer, String responseData) {
        if (!MusicManager.getInstance().isAllowPlay()) {
            return;
        }
        String timeKey = System.currentTimeMillis() + "";
        Subscription subscription = Observable.just(responseData)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .flatMap(new MusicItemTransMap(this, msg, sStartPlayer, responseData))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MusicDoFinalNext(this, sStartPlayer))
                .doOnCompleted(() -> {
                })
                .doOnError((throwable) -> {
                    String errorMessage;

                    try {
                        errorMessage = throwable.getMessage();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        errorMessage = null;
                    }

                    AppContext.logPlayback("throwable2.msg = " + errorMessage);
                })
                .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable("-reqMusicQueue-"));
        if (!isNotDestroed) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            removeAllSubscriptions();
        } else {
            subscriptionTable.put(timeKey, subscription);
        }
    }

    /**
     * The voice code comes from the message, or else from the current library article. It is left
     * out of the request when neither gives one.
     */
    public void reqPlayLibQueue(PlayAudioMsg msg, Bundle sStartPlayer) {
        if (!MusicManager.getInstance().isAllowPlay()) {
            return;
        }
        Map<String, String> mapReqUrl = new HashMap<>();
        AppContext.logPlayback("init77-10-msg.getLibraryArticleId()" + msg.getLibraryArticleId());
        mapReqUrl.put("library_article_id", msg.getLibraryArticleId());
        String preferredVoiceCode = msg.getVoiceCode();
        if (TextUtils.isEmpty(preferredVoiceCode)) {
            preferredVoiceCode = resolveLibraryVoiceCodeFromCurrentArticle();
        }
        if (!TextUtils.isEmpty(preferredVoiceCode)) {
            mapReqUrl.put("voice_code", preferredVoiceCode);
        }
        String timeKey = System.currentTimeMillis() + "";
        Subscription subscription = CommentRequests.fetchRawArticle(mapReqUrl)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .flatMap(new MusicTransMap(this, timeKey, msg, sStartPlayer))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new MusicDoFinalNext(this, sStartPlayer))
                .doOnCompleted(() -> {
                })
                .doOnError((throwable) -> {
                    String errorMessage;

                    try {
                        errorMessage = throwable.getMessage();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        errorMessage = null;
                    }

                    AppContext.logPlayback("throwable1.msg = " + errorMessage);
                })
                .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable("-reqMusicQueue-"));
        if (!isNotDestroed) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            removeAllSubscriptions();
        } else {
            subscriptionTable.put(timeKey, subscription);
        }
    }

    /**
     * Content type "0" goes to the content queue and anything else to the library queue.
     * isAllowPlay is checked again inside each of them.
     */
    public void reqPlayQueue(PlayAudioMsg msg, Bundle sStartPlayer) {
        if (!MusicManager.getInstance().isAllowPlay()) {
            return;
        }
        if (TextUtils.equals("0", msg.getContentType())) {
            AppContext.logPlayback("init77-8");
            this.reqPlayContentQueue(msg, sStartPlayer);
        } else {
            AppContext.logPlayback("init77-9");
            this.reqPlayLibQueue(msg, sStartPlayer);
        }

    }

    /**
     * articleId is the requested id and must be non-empty. isRead selects a read id.
     * Otherwise contentType "0" selects an article id, and any other value selects a
     * library article id plus the current voice code.
     */
    @Override
    public void reqPlayToken(String id, String articleId, String contentType, int playType, boolean isRead, boolean isBroadcast) {
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        AppContext.logPlayback("init150");
        Map<String, String> mapReqUrl = new HashMap<>();
        if (isRead) {
            mapReqUrl.put("read_id", articleId);
        } else if (TextUtils.equals("0", contentType)) {
            mapReqUrl.put("article_id", articleId);
        } else {
            mapReqUrl.put("library_article_id", articleId);
            String preferredVoiceCode = resolveLibraryVoiceCodeFromCurrentArticle();
            if (!TextUtils.isEmpty(preferredVoiceCode)) {
                mapReqUrl.put("voice_code", preferredVoiceCode);
            }
        }

        AppContext.logPlayback("init151");
        // Only broadcast requests that are not read requests get error handling. Even then, only
        // host and connection failures are logged.
        boolean isNeed = isBroadcast && !isRead;
        CommentRequests.getArticleByParams(mapReqUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter((bean) -> {
                    return bean == null ? false : !TextUtils.isEmpty(bean.getPlayToken());
                }).doOnNext((bean) -> {
                    // The caller's content type is written onto the bean before the branch, so the
                    // "1" test follows the argument, not the server response.
                    bean.setContentType(contentType);
                    // Library items also get libraryArticleId from articleId; both cases set the
                    // play type.
                    if (TextUtils.equals("1", bean.getContentType())) {
                        bean.setLibraryArticleId(bean.getArticleId());
                        bean.setPlayType(playType);
                    } else {
                        bean.setPlayType(playType);
                    }

                    // The callback receives the token, both URLs, the voice-enhance URL and token,
                    // and the listen flag, all taken from the response bean.
                    if (this.resultCallback != null) {
                        AppContext.logPlayback("init152");
                        this.resultCallback.respAuthToken(bean, bean.getPlayToken(), bean.getPlayUrl(), bean.getOptionalPlayUrl(), bean.getVoiceEnhanceUrl(), bean.getVoiceEnhancePlayToken(), bean.getIsListen(), isBroadcast);
                    }

                }).doOnError((throwable) -> {
                    if (!isNeed) {
                        return;
                    }

                    String message = "";
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        message = throwable.getMessage();
                    }

                    if (throwable instanceof UnknownHostException || message.contains("No address associated") || message.contains("Failed to connect")) {
                        AppContext.logPlayback("throwable2.msg = " + throwable.getMessage());
                    }
                }).doOnCompleted(LifecycleActions.completeAction())
                .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "_getServicesPlayToken"));
    }

    /**
     * Asks for the lyric data of one article as type "article" or "library", adding the current
     * voice code for library items. Each outcome is posted under "chapter_article_detail_changed".
     * A success marks the earliest text paragraph and paragraph time ranges, and is cached in
     * AppPrefs as "ENV_GLOBAL_LYRIC". A null body clears that cache entry and posts a failure
     * bean. A stream error posts a failure bean carrying the throwable.
     */
    @Override
    public void reqReaderDetail(String transArticleId, String contentType) {
        Map<String, String> mapStr = new HashMap<>();
        mapStr.put("article_id", transArticleId);
        if (TextUtils.equals("0", contentType)) {
            mapStr.put("type", "article");
        } else {
            mapStr.put("type", "library");
            String preferredVoiceCode = resolveLibraryVoiceCodeFromCurrentArticle();
            if (!TextUtils.isEmpty(preferredVoiceCode)) {
                mapStr.put("voice_code", preferredVoiceCode);
            }
        }
        CommentRequests.getLyricData(mapStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((bean) -> {
                    String cacheLyricJson = "";
                    if (bean != null) {
                        bean.setArticleId(transArticleId);
                        if (TextUtils.equals("1", contentType)) {
                            // Library lyrics record the voice code they were requested with. This
                            // is null when none was resolved.
                            bean.setVoiceCode(mapStr.get("voice_code"));
                        }
                        List<LyricContentBean> lyricContentBeans = bean.getContent();
                        if (lyricContentBeans != null && !lyricContentBeans.isEmpty()) {
                            int contentLength = lyricContentBeans.size();
                            // Stays -1 when none of the first five items starts with a text
                            // sentence. Every item then gets -1 as its earliest start point.
                            long startPointForScene = -1L;
                            int index;
                            LyricContentBean itemLyricContentBeans;
                            List<SentencesBean> itemSentencesBeans;
                            SentencesBean firstSentencesBean;
                            int sentenceCount;
                            long startPointForParaStart;
                            // The earliest text paragraph is searched among the first five items only
                            for (index = 0; index < Math.min(contentLength, 5); ++index) {
                                itemLyricContentBeans = lyricContentBeans.get(index);
                                itemSentencesBeans = itemLyricContentBeans.getSentences();
                                if (itemSentencesBeans != null && !itemSentencesBeans.isEmpty()) {
                                    firstSentencesBean = itemSentencesBeans.get(0);
                                    if (TextUtils.equals("text", firstSentencesBean.getType())) {
                                        startPointForParaStart = firstSentencesBean.getStartPoint();
                                        itemLyricContentBeans.setEarliestIndex(true);
                                        startPointForScene = startPointForParaStart;
                                        break;
                                    }
                                }
                            }

                            // Each item's type follows its first sentence. A text paragraph spans
                            // the first sentence's start to the last sentence's end, so sentences
                            // 1000–2000 and 2000–3500 give 1000–3500. Items without sentences keep
                            // their type unset but still get the earliest start point.
                            for (index = 0; index < contentLength; ++index) {
                                itemLyricContentBeans = lyricContentBeans.get(index);
                                itemSentencesBeans = itemLyricContentBeans.getSentences();
                                itemLyricContentBeans.setEarliestStartPoint(startPointForScene);
                                if (itemSentencesBeans != null && !itemSentencesBeans.isEmpty()) {
                                    sentenceCount = itemSentencesBeans.size();
                                    firstSentencesBean = itemSentencesBeans.get(0);
                                    if (TextUtils.equals("text", firstSentencesBean.getType())) {
                                        itemLyricContentBeans.setItemType("text");
                                        itemLyricContentBeans.setItemType("text");
                                        if (sentenceCount == 1) {
                                            itemLyricContentBeans.setParaStartPoint(firstSentencesBean.getStartPoint());
                                            itemLyricContentBeans.setParaEndPoint(firstSentencesBean.getEndPoint());
                                        } else {
                                            SentencesBean endEndPoint = itemSentencesBeans.get(sentenceCount - 1);
                                            itemLyricContentBeans.setParaStartPoint(firstSentencesBean.getStartPoint());
                                            itemLyricContentBeans.setParaEndPoint(endEndPoint.getEndPoint());
                                        }
                                    } else if (TextUtils.equals("image", firstSentencesBean.getType())) {
                                        itemLyricContentBeans.setItemType("image");
                                        itemLyricContentBeans.setItemType("image");
                                    } else {
                                        itemLyricContentBeans.setItemType("placeHolder");
                                        itemLyricContentBeans.setItemType("placeHolder");
                                    }
                                }
                            }
                        }
                        // Marked successful before serializing, so the cached JSON carries the
                        // flag.
                        bean.setSuccess(true);
                        try {
                            cacheLyricJson = Gsons.toJson(bean);
                        } catch (Exception lyricEx) {
                            lyricEx.printStackTrace();
                        }
                        // The cache is written even when serialization failed, in which case it
                        // holds the empty string.
                        AppPrefs.getInstance().saveString("ENV_GLOBAL_LYRIC", cacheLyricJson);
                        io.galvafen.library.rx.bus.RxBus.getDefault().send(bean, "chapter_article_detail_changed");
                    } else {
                        AppPrefs.getInstance().saveString("ENV_GLOBAL_LYRIC", cacheLyricJson);
                        LyricDataBean upBean = new LyricDataBean();
                        upBean.setException(new NullPointerException("the bean is null"));
                        upBean.setSuccess(false);
                        io.galvafen.library.rx.bus.RxBus.getDefault().send(upBean, "chapter_article_detail_changed");
                    }
                }).doOnCompleted(() -> {
                }).doOnError((throwable) -> {
                    LyricDataBean upBean = new LyricDataBean();
                    upBean.setException(throwable);
                    upBean.setSuccess(false);
                    io.galvafen.library.rx.bus.RxBus.getDefault().send(upBean, "chapter_article_detail_changed");
                }).subscribe(rx.functions.Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Chooses between fetching a fresh queue and replaying the current list. Any content-type
     * change fetches. Otherwise the request must match the current record, play type and list, and
     * the buffer must not be empty, for the current list to be serialized and passed to
     * reqPlayItem.
     */
    public void request(PlayAudioMsg msg, Bundle sStartPlayer, List<ArticleBean> currentList, int currentSubPlayType, String currentType, PlayerHistoryRecordBean currentRecord, ArticleBean currentBean, boolean isBufferEmpty) {
        AppContext.logPlayback("init77-3");
        if (!TextUtils.equals(currentType, msg.getContentType())) {
            this.reqPlayQueue(msg, sStartPlayer);
        } else {
            AppContext.logPlayback("init77-4");
            int articalListSize = currentList != null ? currentList.size() : 0;
            if (TextUtils.equals("0", msg.getContentType())) {
                AppContext.logPlayback("init77-5");
                boolean isSame = true;
                String listenMp;
                if (msg.getPlayType() == 2) {
                    // For art requests, both the record's art id and the message's article id must
                    // equal the message's content id.
                    listenMp = currentRecord != null ? currentRecord.getArtId() : "";
                    if (TextUtils.isEmpty(listenMp) || !TextUtils.equals(listenMp, msg.getContentId()) || !TextUtils.equals(msg.getArticleId(), msg.getContentId())) {
                        isSame = false;
                    }
                } else if (msg.getPlayType() == 1) {
                    listenMp = currentRecord != null ? currentRecord.getBroadcastId() : "";
                    isSame = !TextUtils.isEmpty(listenMp) && TextUtils.equals(listenMp, msg.getContentId()) && currentBean != null && TextUtils.equals(currentBean.getBroadcastId(), msg.getContentId());
                } else {
                    listenMp = currentRecord != null ? currentRecord.getContentId() : "";
                    isSame = !TextUtils.isEmpty(listenMp) && TextUtils.equals(listenMp, msg.getContentId()) && currentBean != null && TextUtils.equals(currentBean.getContentId(), msg.getContentId());
                }

                // The current record must also have been opened with the same play type as this
                // message.
                isSame = isSame && currentRecord != null && msg.getPlayType() == currentRecord.getPlayType();
                // A sub play type of -1, a different one, no match, an empty list or an empty
                // buffer all trigger a fresh fetch.
                if (currentSubPlayType == -1 || currentSubPlayType != msg.getPlayType() || !isSame || articalListSize == 0 || isBufferEmpty) {
                    this.reqPlayQueue(msg, sStartPlayer);
                    return;
                }
            } else {
                AppContext.logPlayback("init77-6");
                // A library request fetches when there is no current bean, or the bean's library
                // article id differs from the message's library id. It also fetches when those ids
                // match but the bean's chapter id differs from the message's library article id,
                // and when the buffer or the list is empty.
                if (currentBean == null || !TextUtils.equals(currentBean.getLibraryArticleId(), msg.getLibraryId()) || TextUtils.equals(currentBean.getLibraryArticleId(), msg.getLibraryId()) && !TextUtils.equals(currentBean.getChapterId(), msg.getLibraryArticleId()) || isBufferEmpty || articalListSize == 0) {
                    this.reqPlayQueue(msg, sStartPlayer);
                    return;
                }
            }

            AppContext.logPlayback("init77-7");
            // The current list is serialized back to JSON so it can go through the same
            // string-based pipeline as a response.
            this.reqPlayItem(msg, sStartPlayer, this.getGsonParse().toJson(currentList));
        }
    }

    @Override
    public void upLoadValidListenTime(ArticleRepository db, String playingId, String playerId, long updateStamp) {
    }

    /**
     * Builds playback from downloads for the message's content id. It fills the given record from
     * the download record and tags every local article with download images and author. It stores
     * the requested article's index in localPosition. A download record must exist for the
     * content, because its fields are read without a check. The result is the requested article
     * when it is listenable ("1"), otherwise null.
     */
    public ArticleBean searchDownloadData(PlayAudioMsg msg, PlayerHistoryRecordBean bStartPlayer, LocalPosBean sStartPlayer, List<ArticleBean> sStartPlayer1, Bundle byteStartProgress, boolean byteStartPlayId) {
        String tempDownloadUserRecordId = UserSession.getInstance().getUserRecordId().get();
        // Downloads of a signed-out session are looked up under "-1".
        if (tempDownloadUserRecordId == null) {
            tempDownloadUserRecordId = "-1";
        }
        DownloadRecordBean downloadRecordBean = ArticleRepository.getInstance().findDownloadRecord(msg.getContentId(), tempDownloadUserRecordId);
        List<LocalArticleBean> localArticleBeans = ArticleRepository.getInstance().listLocalArticles(msg.getContentId(), tempDownloadUserRecordId);
        List<ArticleBean> localList = new ArrayList<>();
        String smallBgImg0 = downloadRecordBean.getSmallBgImg();
        String contentCardImg = downloadRecordBean.getContentImageSmall();
        bStartPlayer.setTitle(downloadRecordBean.getContentName());
        bStartPlayer.setContentId(downloadRecordBean.getContentId());
        bStartPlayer.setSmallBgImg(smallBgImg0);
        bStartPlayer.setNormalBgImg(downloadRecordBean.getContentCover());
        bStartPlayer.setAuthor(downloadRecordBean.getContentAuthor());
        bStartPlayer.setType(downloadRecordBean.getType());
        bStartPlayer.setContentType("0");
        bStartPlayer.setIsVipOnly(downloadRecordBean.getIsVipOnly());
        bStartPlayer.setIsListen(downloadRecordBean.getIsListen());
        bStartPlayer.setCommentCount(downloadRecordBean.getCommentCount());
        bStartPlayer.setWatchImage(downloadRecordBean.getWatchImage());
        bStartPlayer.setTrailDurationStr("02:03");
        LocalArticleBean exestBeans = null;
        for (int i = 0; i < localArticleBeans.size(); i++) {
            LocalArticleBean localArticleBeansItem = localArticleBeans.get(i);
            if (localArticleBeansItem == null || localArticleBeansItem.getArticleBean() == null) {
                continue;
            }
            localArticleBeansItem.getArticleBean().setLocal(true);
            ArticleBean articleBeanT = localArticleBeansItem.getArticleBean();
            articleBeanT.setBackgroundImg(smallBgImg0);
            articleBeanT.setAuthor(downloadRecordBean.getContentAuthor());
            articleBeanT.setContentImageSmall(smallBgImg0);
            articleBeanT.setContentImage(smallBgImg0);
            // The second call wins, so each local article's small content image ends up as the
            // card image, not the small background.
            articleBeanT.setContentImageSmall(contentCardImg);
            localList.add(articleBeanT);
            if (TextUtils.equals(msg.getArticleId(), localArticleBeansItem.getArticleId())) {
                // There is no break, so when several entries share the requested article id, the
                // last one sets the index and the match.
                sStartPlayer.localPosition = i;
                exestBeans = localArticleBeansItem;
            }
        }
        ArticleBean exestLocalBeans = null;
        if (exestBeans != null && exestBeans.getArticleBean() != null && TextUtils.equals("1", exestBeans.getIsListen())) {
            ArticleBean articleBeanT = exestBeans.getArticleBean();
            articleBeanT.setBackgroundImg(downloadRecordBean.getSmallBgImg());
            // The caller's list is filled only when the requested article exists and is
            // listenable. Otherwise it is left untouched.
            if (!localList.isEmpty()) {
                sStartPlayer1.addAll(localList);
            }
            articleBeanT.setContentImageSmall(smallBgImg0);
            articleBeanT.setContentImage(smallBgImg0);
            articleBeanT.setContentImageSmall(contentCardImg);
            articleBeanT.setContentType("0");
            bStartPlayer.setSmallBgImg(articleBeanT.getContentImageSmall());
            bStartPlayer.setWidgetCardImg(articleBeanT.getContentImageSmall());
            bStartPlayer.setNormalBgImg(articleBeanT.getContentImage());
            exestLocalBeans = exestBeans.getArticleBean();
            // Written under the same "isForceLocal" key that playArticleBean reads from its extra
            // bundle.
            if (msg.isForceLocal()) {
                byteStartProgress.putBoolean("isForceLocal", true);
            }
        }

        // Both returns give the listenable match or null.
        if (!localList.isEmpty() || byteStartPlayId || exestLocalBeans != null) {
            return exestLocalBeans;
        }
        return null;
    }

    /**
     * Returns the first downloaded article that is listenable and matches both ids, but only when
     * its file exists on disk. An empty articleId never matches.
     */
    public ArticleBean searchLocalData(String contentId, String articleId) {
        String tempDownloadUserRecordId = UserSession.getInstance().getUserRecordId().get();
        if (tempDownloadUserRecordId == null) {
            tempDownloadUserRecordId = "-1";
        }
        List<LocalArticleBean> localArticleBeans = ArticleRepository.getInstance().listLocalArticles(contentId, tempDownloadUserRecordId);
        int localPos = -1;

        for (int i = 0; i < localArticleBeans.size(); i++) {
            LocalArticleBean localArticleBeansItem = localArticleBeans.get(i);
            if (localArticleBeansItem == null || localArticleBeansItem.getArticleBean() == null) {
                continue;
            }
            if (!TextUtils.isEmpty(articleId) && TextUtils.equals("1", localArticleBeansItem.getIsListen()) && TextUtils.equals(contentId, localArticleBeansItem.getContentId()) && TextUtils.equals(articleId, localArticleBeansItem.getArticleId())) {
                localPos = i;
                break;
            }
        }
        ArticleBean exestLocalBeans = null;
        if (localPos > -1) {
            LocalArticleBean exestBeans = localArticleBeans.get(localPos);
            // The path uses the session id as returned, without the "-1" fallback used for the
            // list lookup above.
            String currentArticleAbsolutePath = FileCacheUtils2.getBookFilePath(UserSession.getInstance().getUserRecordId().get(), exestBeans.getContentId(), exestBeans.getArticleId());
            File fileCurrentBook = new File(currentArticleAbsolutePath);
            if (fileCurrentBook.exists()) {
                exestLocalBeans = exestBeans.getArticleBean();
            }
        }
        return exestLocalBeans;
    }

    /**
     * Checks run in this order: missing article, not logged in, offline (which also queues an
     * offline record), library not fully listenable, debounce, negative position, missing key
     * params. Each skip reaches the debug hook with its reason. forceReport skips only the
     * debounce. lastRequestTime is moved on every early skip except the library one, and on the
     * report path only when a request is actually submitted or debounced.
     */
    @Override
    public void reportHistory(ArticleBean articleBean, boolean isAutoPlay, long currentPos, long listenRecordMs, PlayerHistoryRecordBean playerHistoryRecordBean, boolean forceReport) {
        long currentTime;
        boolean isConnected;
        try {
            isConnected = NetworkUtils.isNetworkConnected();
        } catch (Exception ex) {
            ex.printStackTrace();
            isConnected = false;
        }
        currentTime = SystemClock.elapsedRealtime();
        boolean isLogin = UserSession.getInstance().getLoggedIn().get();
        String triggerSource = forceReport ? "force_start" : "normal";
        long reportStartTime = System.currentTimeMillis();
        // The raw value passed to skip reports: currentPos on autoplay, listenRecordMs otherwise,
        // unconverted.
        long recordValueSec = isAutoPlay ? currentPos : listenRecordMs;
        float speed = AppContext.playerSpeed;
        boolean isLocal = resolveReportIsLocal(articleBean, playerHistoryRecordBean);
        if (articleBean == null) {
            recordArticleReportSkippedSafely(null, playerHistoryRecordBean, "missing_article", triggerSource, reportStartTime, speed, isLocal, recordValueSec);
            lastRequestTime = currentTime;
            return;
        }
        if (!isLogin) {
            recordArticleReportSkippedSafely(articleBean, playerHistoryRecordBean, "user_not_login", triggerSource, reportStartTime, speed, isLocal, recordValueSec);
            lastRequestTime = currentTime;
            return;
        }
        if (!isConnected) {
            recordArticleReportSkippedSafely(articleBean, playerHistoryRecordBean, "network_disconnected", triggerSource, reportStartTime, speed, isLocal, recordValueSec);
            saveOfflineArticleRecordOnNetworkDisconnected(articleBean, isAutoPlay, currentPos, listenRecordMs);
            lastRequestTime = currentTime;
            return;
        }
        if (isLogin && isConnected) {
            if (TextUtils.equals("1", articleBean.getContentType()) && !TextUtils.equals("1", articleBean.getIsListenAll())) {
                Log.v("musicLook", "musicLook4-0");
                recordArticleReportSkippedSafely(articleBean, playerHistoryRecordBean, "library_not_listen_all", triggerSource, reportStartTime, speed, isLocal, recordValueSec);
                return;
            }

            Log.v("musicLook", "musicLook4");
            String currentArticleId = articleBean.getArticleId();
            // Skip the first report and repeats of the same article within two seconds
            boolean isEmpty = lastRequestTime == 0L;
            // Example: last report at 10000, now 11500, same article: skipped. A different article
            // at the same moment is sent, and so is the same article at 12500.
            boolean isInterval = currentTime - lastRequestTime <= 2000L;
            isInterval = isInterval && TextUtils.equals(lastArticleId, currentArticleId);
            if (!forceReport && (isInterval || isEmpty)) {
                Log.v("musicLook", "musicLook5");
                recordArticleReportSkippedSafely(articleBean, playerHistoryRecordBean, isEmpty ? "first_debounce" : "two_second_debounce", triggerSource, reportStartTime, speed, isLocal, recordValueSec);
                lastRequestTime = currentTime;
                lastArticleId = currentArticleId;
            } else {
                Log.v("musicLook", "musicLook6");
                if (isAutoPlay) {
                    listenRecordMs = currentPos;
                }
                long totalDuration = 0L;
                int progress = 0;
                // Example: 180000 ms against duration "240" gives 180/240 → 75 percent. Only a
                // null duration is checked here, so an empty or non-numeric string throws out of
                // the method. Above 95 percent a finish event is tracked, and the record is saved
                // with the ms position and a new timestamp.
                if (listenRecordMs != 0L && articleBean.getDuration() != null) {
                    int currentProgressSec = (int) (listenRecordMs / 1000);
                    totalDuration = Long.parseLong(articleBean.getDuration());
                    currentProgressSec = (totalDuration >= currentProgressSec) ? currentProgressSec : (int) totalDuration;
                    progress = (int) (currentProgressSec * 1.0F / totalDuration * 100);
                    if (playerHistoryRecordBean != null) {
                        if (progress > 95) {
                            EventTracker.getInstance().trackFinishAudio(playerHistoryRecordBean, progress + "");
                        }

                        playerHistoryRecordBean.setArticleProgress(listenRecordMs);
                        playerHistoryRecordBean.setRecordTime(System.currentTimeMillis());
                        ArticleRepository articleRepository = ArticleRepository.getInstance();
                        if (articleRepository != null) {
                            articleRepository.savePlayerHistory(playerHistoryRecordBean);
                        }
                    }
                }

                // The callback's seconds are consumed even if the position or params check below
                // stops the report.
                int contentListenTime = 0;
                if (resultCallback != null) {
                    contentListenTime = resultCallback.getListenRecordSec();
                    resultCallback.setListenRecordSec(0L);
                }

                // Truncated to whole seconds, so 1999 ms sends "1".
                long recordListenTimeSec = isAutoPlay ? currentPos / 1000 : listenRecordMs / 1000;
                int listenPercent = Math.min(progress, 100);

                if (recordListenTimeSec < 0L) {
                    recordArticleReportSkippedSafely(articleBean, playerHistoryRecordBean, "invalid_position", triggerSource, reportStartTime, speed, isLocal, recordValueSec);
                } else {
                    Log.v("musicLook", "musicLook7");
                    ArticalRecordParams musicParams = new ArticalRecordParams();
                    String broadcastId = articleBean.getBroadcastId();
                    String artId = articleBean.getArtId();
                    String contentId = articleBean.getContentId();

                    try {
                        String tempDuration = articleBean.getDuration();
                        if (!TextUtils.isEmpty(tempDuration) && Integer.parseInt(articleBean.getDuration()) > 0) {
                            musicParams.setDuration(tempDuration);
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }

                    boolean paramKey = false;
                    if (TextUtils.equals("0", articleBean.getContentType())) {
                        // A broadcast id takes precedence over an art id, which takes precedence
                        // over the content id. Only one of them is sent.
                        if (!TextUtils.isEmpty(broadcastId)) {
                            musicParams.setBroadcastId(broadcastId);
                        } else if (!TextUtils.isEmpty(artId)) {
                            musicParams.setArtId(artId);
                        } else {
                            musicParams.setContentId(contentId);
                        }

                        String readId = articleBean.getReadId();
                        // A real read id clears the content and article ids. The article id is set
                        // again just below, so only the content id stays cleared.
                        if (!TextUtils.isEmpty(readId) && !TextUtils.equals("0", readId)) {
                            musicParams.setReadId(readId);
                            musicParams.setContentId("");
                            musicParams.setArticleId("");
                        }

                        // Content reports need a non-empty content id and a non-null catalog id,
                        // and library reports need a library article id. Without them nothing is
                        // sent and the skip is recorded as invalid_params.
                        paramKey = !TextUtils.isEmpty(contentId) && articleBean.getCatalogId() != null;
                        musicParams.setArticleId(articleBean.getArticleId())
                                .setCatalogId(articleBean.getCatalogId())
                                .setListenPercent(listenPercent + "")
                                .setListenTime(recordListenTimeSec + "")
                                .setContentListenTime(contentListenTime + "");
                    } else {
                        musicParams.setReadId("");
                        musicParams.setContentId("");
                        musicParams.setArticleId("");
                        musicParams.setLibraryArticleId(articleBean.getLibraryArticleId());
                        paramKey = !TextUtils.isEmpty(articleBean.getLibraryArticleId());
                        musicParams.setLibraryArticleId(articleBean.getLibraryArticleId())
                                .setListenPercent(listenPercent + "")
                                .setListenTime(recordListenTimeSec + "")
                                .setContentListenTime(contentListenTime + "");
                    }

                    if (paramKey) {
                        // The debounce window starts only when a request is actually sent.
                        lastRequestTime = currentTime;
                        lastArticleId = currentArticleId;
                        // A one-element array lets the lambdas flip the flag, so completion can
                        // tell an empty stream from one that emitted.
                        boolean[] hasObservedSuccess = {false};
                        Observable<?> submitObservable = ContentApi.submitArticleRecord(musicParams)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxFilter.filterNotNull());
                        submitObservable.doOnNext((value) -> {
                                    hasObservedSuccess[0] = true;
                                    recordArticleReportSuccessSafely(musicParams, value, triggerSource, reportStartTime, speed, isLocal);
                                    // A library article listened to the end is marked as finished
                                    if (TextUtils.equals("1", articleBean.getContentType()) && listenPercent >= 98) {
                                        UpdataPlayerStateMsg mUpdataPlayerStateMsg = new UpdataPlayerStateMsg();
                                        mUpdataPlayerStateMsg.setContentType("1");
                                        mUpdataPlayerStateMsg.setContentId("lib_" + articleBean.getLibraryId());
                                        mUpdataPlayerStateMsg.setLibraryId(articleBean.getLibraryId());
                                        mUpdataPlayerStateMsg.setArticleId(articleBean.getLibraryArticleId());
                                        mUpdataPlayerStateMsg.setLibraryArticleId(articleBean.getLibraryArticleId());
                                        mUpdataPlayerStateMsg.setPercent(100);
                                        mUpdataPlayerStateMsg.setIsFinish("1");
                                        // Library articles heard to 98 percent or more are posted
                                        // as finished at 100 percent, only after the server
                                        // accepts the record.
                                        RxBus.getInstance().post(32, mUpdataPlayerStateMsg);
                                    }
                                }
                        ).doOnCompleted(() -> {
                            if (!hasObservedSuccess[0]) {
                                recordArticleReportSuccessSafely(musicParams, null, triggerSource, reportStartTime, speed, isLocal);
                            }
                        }).subscribe(rx.functions.Actions.empty(), (throwable) -> {
                            // A failed submit is recorded and then queued with
                            // ArticleRecordReporter, the same path used for offline records.
                            recordArticleReportFailureSafely(musicParams, throwable, triggerSource, reportStartTime, speed, isLocal);
                            ArticleRecordReporter.getInstance().reportRecord(musicParams);
                            RxActions.printThrowable(this.getClass().getSimpleName() + "__PostArticalRecord_").call(throwable);
                        });
                    } else {
                        recordArticleReportSkippedSafely(articleBean, playerHistoryRecordBean, "invalid_params", triggerSource, reportStartTime, speed, isLocal, recordValueSec);
                    }

                    // Receives listenRecordMs after the autoplay swap. It runs even when params
                    // were invalid, but not for a negative position.
                    if (resultCallback != null) {
                        resultCallback.handleSomeTimeParams(articleBean, listenRecordMs);
                    }
                }
            }
        } else {
            lastRequestTime = currentTime;
        }
    }

    public MusicModelsInterface.ResultCallback getResultCallback() {
        return this.resultCallback;
    }

    @Override
    public boolean isDestroed() {
        return false;
    }

}
