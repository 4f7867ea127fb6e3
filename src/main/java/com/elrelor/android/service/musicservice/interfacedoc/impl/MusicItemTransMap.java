/*
 * Maps an incoming string to a MusicTransEntity for an already-loaded article list. It proceeds
 * only when the string is non-empty and equal to the stored list JSON; every other path emits an
 * entity flagged as an exception. The list is parsed and handed to
 * MusicModelsImpl.loadingExistedArticleList. The result must carry a vid unless the play type is
 * 3. The selected article is then fetched by ID and passed through MusicFlatTokenMap as JSON.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.service.musicservice.bean.MusicTransEntity;

import app.api2.CommentRequests;

import io.galvafen.library.rx.RxFilter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MusicItemTransMap implements Func1<String, Observable<MusicTransEntity>> {
    /**弱引用*/
    private WeakReference<MusicModelsImpl> wrf;
    private boolean isFromSub;
    private PlayAudioMsg msg;
    private Bundle bundle;
    private String articleStr;
    private String recordStr;
    private int playType;
    private int progress;
    private String articleListStr;
    private int listSize;
    private boolean isPlayNow;
    private boolean isNotShowTip;
    private String aboutId;
    private int lastOrNext;
    private String articleId;

    public MusicItemTransMap(MusicModelsImpl musicModels, PlayAudioMsg msg, Bundle bundle, String articleStr) {
        this.wrf = new WeakReference(musicModels);
        this.msg = msg;
        this.bundle = bundle;
        this.articleStr = articleStr;
    }

    @Override
    public Observable<MusicTransEntity> call(String s) {
        if (this.wrf == null || this.wrf.get() == null) {
            AppContext.logPlayback("mitm1");
            return Observable.just(new MusicTransEntity().setException(true));
        }
        // The incoming value must be the same non-empty list JSON held in articleListStr; any
        // mismatch ends at the final error return.
        if (!TextUtils.isEmpty(this.articleListStr) && TextUtils.equals(this.articleListStr, s)) {
            MusicModelsImpl musicModels = this.wrf.get();
            if (TextUtils.isEmpty(this.articleListStr)) {
                AppContext.logPlayback("mitm3");
                return Observable.just(new MusicTransEntity().setException(true));
            }
            if (musicModels == null) {
                AppContext.logPlayback("mitm4");
                return Observable.just(new MusicTransEntity().setException(true));
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ArticleBean items rather than maps.
            Type typeT = new TypeToken<List<ArticleBean>>() {}.getType();
            List<ArticleBean> articleList = musicModels.getGsonParse().fromJson(this.articleListStr, typeT);
            if (articleList == null || articleList.isEmpty()) {
                AppContext.logPlayback("mitm5");
                return Observable.just(new MusicTransEntity().setException(true));
            }
            // Picks the entity to play from the parsed list using the message and bundle; null is
            // treated as failure.
            MusicTransEntity loadingEntity = musicModels.loadingExistedArticleList(articleList, this.msg, this.bundle);
            if (loadingEntity == null) {
                AppContext.logPlayback("mitm6");
                return Observable.just(new MusicTransEntity().setException(true));
            }
            // Play type 3 is the only type allowed to proceed without a vid.
            if (TextUtils.isEmpty(loadingEntity.getVid()) && this.msg.getPlayType() != 3) {
                AppContext.logPlayback("mitm7");
                return Observable.just(new MusicTransEntity().setException(true));
            }
            // Cleared after first successful use, so any later call on this instance fails at the
            // first check; the local musicModels still holds the instance for the request below.
            if (this.wrf != null) {
                this.wrf.clear();
                this.wrf = null;
            }
            AppContext.logPlayback("mitm8");
            Map<String, String> param = new HashMap<>();
            if (TextUtils.equals("0", this.msg.getContentType())) {
                String contentId = this.msg.getContentId();
                if (this.msg.getPlayType() == 2) {
                    param.put("art_id", contentId);
                } else if (this.msg.getPlayType() == 1) {
                    param.put("broadcast_id", contentId);
                } else {
                    param.put("content_id", contentId);
                }
            } else {
                param.put("library_article_id", this.msg.getLibraryArticleId());
            }
            // The loading entity is serialized rather than passed directly, so MusicFlatTokenMap
            // works on its own parsed copy.
            return CommentRequests.getArticle(loadingEntity.getArticleId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxFilter.filterNotNull())
                    .flatMap(new MusicFlatTokenMap(musicModels.getGsonParse().toJson(loadingEntity)));
        }
        AppContext.logPlayback("mitm2");
        return Observable.just(new MusicTransEntity().setException(true));
    }
}
