/*
 * Third conversion stage: takes the ArticleBean returned by an article request and merges it into
 * a MusicTransEntity rebuilt from the JSON string given at construction. It emits an entity
 * flagged as an exception when the JSON string is empty, the article is null, or the article has
 * no play token. Otherwise it copies display fields onto the history record and the waiting bean
 * (the waiting bean through supplementParams) and sets the play token. It then appends a line to a
 * persisted request log and emits the entity on the main thread.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import app.util.AppPrefs;

import android.text.TextUtils;

import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.bean.MusicTransEntity;

import io.galvafen.library.rx.RxFilter;
import io.galvafen.utils.util.gson.Gsons;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MusicFlatTokenMap implements Func1<ArticleBean, Observable<MusicTransEntity>> {
    /**
     * JSON of a MusicTransEntity; MusicTransMap and MusicItemTransMap produce it with
     * getGsonParse().toJson on the entity they built.
     */
    private final String playInfoStr;

    public MusicFlatTokenMap(String playInfoStr) {
        this.playInfoStr = playInfoStr;
    }

    /**
     * 第三次转化,结合第一二次的对象,拼装成为需要返回上层的Entity对象
     */
    @Override
    public Observable<MusicTransEntity> call(ArticleBean articleBean) {
        AppContext.logPlayback("in4-entity");
        // Checked before parsing, so Gsons never receives an empty string.
        if (TextUtils.isEmpty(this.playInfoStr)) {
            AppContext.logPlayback("in4-entity1");
            return Observable.just(new MusicTransEntity().setException(true));
        }
        if (articleBean == null) {
            AppContext.logPlayback("in4-entity2");
            return Observable.just(new MusicTransEntity().setException(true));
        }
        // Parsed on every call, so each emission works on a fresh entity and the changes below
        // never leak between calls.
        MusicTransEntity transEntity = Gsons.fromJson(this.playInfoStr, MusicTransEntity.class);
        // A missing play token is treated as failure, and the whole article is logged as JSON to
        // show what came back.
        if (TextUtils.isEmpty(articleBean.getPlayToken())) {
            AppContext.logPlayback("in4-entity3=" + Gsons.toJson(articleBean));
            return Observable.just(new MusicTransEntity().setException(true));
        }
        PlayerHistoryRecordBean recordBean = transEntity.getRecordBean();
        // The record bean is optional; display images and poster share fields are copied only when
        // it exists.
        if (recordBean != null) {
            recordBean.setWidgetCardImg(articleBean.getContentImageSmall());
            recordBean.setWatchImage(articleBean.getWatchImage());
            recordBean.setPosterShareDesc(articleBean.getPosterShareDesc());
            recordBean.setPosterShareColorBlack(articleBean.getPosterShareColorBlack());
            recordBean.setPosterShareColor(articleBean.getPosterShareColor());
        }
        transEntity.setPlayToken(articleBean.getPlayToken());
        // Read, append, save: each call adds one line to the stored log, and nothing shown here
        // trims it.
        String requestLog = AppPrefs.getInstance().getString("LOG_AUDIO_REQUEST");
        String contentId = "";
        String articleId = "";
        // Both IDs default to empty and are read after supplementParams, so the logged values are
        // the ones copied from articleBean, not the waiting bean's earlier ones.
        ArticleBean wattingPlayBean = transEntity.getWattingPlayBean();
        if (wattingPlayBean != null) {
            supplementParams(wattingPlayBean, articleBean);
            try {
                contentId = wattingPlayBean.getContentId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                articleId = wattingPlayBean.getArticleId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Whole seconds since the epoch, for the log line.
        long time = System.currentTimeMillis() / 1000;
        AppPrefs.getInstance().saveString("LOG_AUDIO_REQUEST", requestLog + "playkey param1 = " + contentId + ", param2 = " + articleId + ", t - " + time + "\n");
        AppContext.logPlayback("in5");
        return Observable.just(transEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull());
    }

    /**
     * Fills the waiting bean (here called token) from the fetched article, overwriting most
     * fields. The token keeps its own content type, its author for the title, a voice code it
     * still supports, and its earlier article ID where that is needed as a library ID. Does
     * nothing if either bean is null.
     */
    private void supplementParams(ArticleBean token, ArticleBean articleBean) {
        if (token != null && articleBean != null) {
            token.setContentId(articleBean.getContentId());
            // For content type "1", the title is built from the token's own author plus a fixed
            // suffix; any other type takes the article's title.
            if (TextUtils.equals("1", token.getContentType())) {
                token.setContentTitle(token.getAuthor() + " · 数字图书馆");
            } else {
                token.setContentTitle(articleBean.getContentTitle());
            }
            token.setContentImage(articleBean.getContentImage());
            token.setBackAuthor(articleBean.getBackAuthor());
            token.setAuthorAvatar(articleBean.getAuthorAvatar());
            token.setTextDesc(articleBean.getTextDesc());
            // Captured before the next line overwrites it, so the check further down can compare
            // old and new IDs.
            String originalArticleId = token.getArticleId();
            token.setArticleId(articleBean.getArticleId());
            token.setArticleTitle(articleBean.getArticleTitle());
            token.setDuration(articleBean.getDuration());
            token.setDurationStr(articleBean.getDurationStr());
            token.setPlayWay(articleBean.getPlayWay());
            token.setShareFreeCount(articleBean.getShareFreeCount());
            token.setCommentCount(articleBean.getCommentCount());
            token.setShareUrl(articleBean.getShareUrl());
            token.setMiniProgramPath(articleBean.getMiniProgramPath());
            token.setCardDesc(articleBean.getCardDesc());
            token.setVid(articleBean.getVid());
            token.setIsListen(articleBean.getIsListen());
            token.setPlayToken(articleBean.getPlayToken());
            token.setPlayUrl(articleBean.getPlayUrl());
            token.setOptionalPlayUrl(articleBean.getOptionalPlayUrl());
            token.setIsFavorite(articleBean.getIsFavorite());
            token.setVipType(articleBean.getVipType());
            token.setIsPartBuy(articleBean.getIsPartBuy());
            token.setPartPrice(articleBean.getPartPrice());
            token.setIsPartCharge(articleBean.getIsPartCharge());
            token.setPartChargeText(articleBean.getPartChargeText());
            token.setPartOriginalPrice(articleBean.getPartOriginalPrice());
            token.setIsPartDiscount(articleBean.getIsPartDiscount());
            token.setVoiceEnhancePlayToken(articleBean.getVoiceEnhancePlayToken());
            token.setWatchImage(articleBean.getWatchImage());
            // The lock flag inverts isListen: "1" gives "0", and any other value, null included,
            // gives "1".
            String isLocked = TextUtils.equals("1", token.getIsListen()) ? "0" : "1";
            token.setIsLock(isLocked);
            // Only ever raises the flag to 1, so a token already marked for AI reading keeps it
            // even if the article says otherwise.
            if (articleBean.getHasAiReading() == 1) {
                token.setHasAiReading(1);
            }
            // An empty default code from the article does not wipe one already on the token.
            if (!TextUtils.isEmpty(articleBean.getDefaultAiVoiceCode())) {
                token.setDefaultAiVoiceCode(articleBean.getDefaultAiVoiceCode());
            }
            // Offering AI voice options implies AI reading, so the flag is forced to 1 together
            // with the voice list.
            if (articleBean.hasAiVoiceOptions()) {
                token.setAiVoices(articleBean.getAiVoices());
                token.setHasAiReading(1);
            }
            // hasVoiceCode is checked after aiVoices may have been replaced, so the token's code
            // is kept only if the new list still supports it. For example, a token code "x" with
            // new voices lacking "x" falls back to articleBean.resolveAiVoiceCode().
            String tokenVoiceCode = token.getVoiceCode();
            if (!TextUtils.isEmpty(tokenVoiceCode) && token.hasVoiceCode(tokenVoiceCode)) {
                token.setVoiceCode(tokenVoiceCode);
            } else {
                token.setVoiceCode(articleBean.resolveAiVoiceCode());
            }
            String readId = articleBean.getReadId();
            boolean isRefer = !TextUtils.isEmpty(readId);
            // A library article ID is recorded only for content type "1" when the earlier ID is
            // non-empty and differs from the fetched one. For example, earlier "A" and fetched "B"
            // give library ID "A"; earlier "A" and fetched "A" set nothing.
            if (TextUtils.equals("1", token.getContentType()) && !TextUtils.isEmpty(originalArticleId)
                    && !TextUtils.equals(originalArticleId, articleBean.getArticleId())) {
                token.setLibraryArticleId(originalArticleId);
            }
            token.setReadId(readId);
            // A non-empty readId replaces the author with a fixed label. The title for content
            // type "1" was already built from the old author above, so it is unaffected.
            if (isRefer) {
                token.setAuthor("推荐节目");
            }
            token.setPosterShareDesc(articleBean.getPosterShareDesc());
        }
    }
}
