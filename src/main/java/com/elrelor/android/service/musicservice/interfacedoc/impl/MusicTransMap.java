/*
 * Turns a play-list HTTP response into a MusicTransEntity. The body is read as text and handed to
 * MusicModelsImpl.loadingRespArticleList with the message and bundle. If the entity is marked
 * play-now, the article is requested with content-type-specific parameters and merged through
 * MusicFlatTokenMap. Otherwise the entity is emitted as is. Failures at any step emit an entity
 * flagged as an exception.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.service.musicservice.bean.MusicTransEntity;

import app.api2.CommentRequests;

import io.galvafen.library.rx.RxFilter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MusicTransMap implements Func1<ResponseBody, Observable<MusicTransEntity>> {
    private String timeFlag;
    /**弱引用*/
    private WeakReference<MusicModelsImpl> wrf;
    private int size;
    private PlayAudioMsg msg;
    private Bundle bundle;

    public MusicTransMap(MusicModelsImpl musicModels, String timeFlag,
                         PlayAudioMsg msg, Bundle bundle) {
        this.wrf = new WeakReference(musicModels);
        this.timeFlag = timeFlag;
        this.msg = msg;
        this.bundle = bundle;
        this.size = size;
    }

    @Override
    public Observable<MusicTransEntity> call(ResponseBody body) {
        AppContext.logPlayback("in1");
        if (this.wrf == null || this.wrf.get() == null) {
            AppContext.logPlayback("ins1");
            return Observable.just(new MusicTransEntity().setException(true));
        }
        // Taken as a strong local before the body is read so the instance cannot be collected
        // midway.
        MusicModelsImpl musicModels = this.wrf.get();
        String playListStr = "";
        // An IOException leaves the string empty, which the emptiness check below turns into an
        // error entity.
        try {
            playListStr = body.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (body != null) {
                body.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(playListStr)) {
            AppContext.logPlayback("ins2");
            return Observable.just(new MusicTransEntity().setException(true));
        }
        if (musicModels == null) {
            AppContext.logPlayback("ins3");
            return Observable.just(new MusicTransEntity().setException(true));
        }
        MusicTransEntity transEntity = musicModels.loadingRespArticleList(playListStr, this.msg, this.bundle);
        if (transEntity == null) {
            AppContext.logPlayback("ins4");
            return Observable.just(new MusicTransEntity().setException(true));
        }
        // Cleared after first successful use, so this mapper handles only one response; later
        // calls fail at the first check.
        if (this.wrf != null) {
            this.wrf.clear();
            this.wrf = null;
        }
        if (transEntity.isPlayNow()) {
            AppContext.logPlayback("in2");
            Map<String, String> param = new HashMap<>();
            // Content type "0" requests by article ID. Any other type requests by library article
            // ID and may add a voice code.
            if (TextUtils.equals("0", this.msg.getContentType())) {//非数字图书馆
                AppContext.logPlayback("in2-1");
                param.put("article_id", this.msg.getArticleId());
            } else {
                AppContext.logPlayback("in2-2- msg.getLibraryArticleId()=" + this.msg.getLibraryArticleId());
                param.put("library_article_id", this.msg.getLibraryArticleId());
                String voiceCode = this.msg.getVoiceCode();
                ArticleBean wattingPlayBean = transEntity.getWattingPlayBean();
                // The message's voice code wins, with the waiting bean's resolved code as
                // fallback. It is written back to the message so later stages see the same code.
                // For example, an empty message code with a bean resolving "v1" sends voice_code
                // "v1".
                String aiVoiceCode = voiceCode;
                if (TextUtils.isEmpty(aiVoiceCode) && wattingPlayBean != null) {
                    aiVoiceCode = wattingPlayBean.resolveAiVoiceCode();
                }
                if (!TextUtils.isEmpty(aiVoiceCode)) {
                    param.put("voice_code", aiVoiceCode);
                    this.msg.setVoiceCode(aiVoiceCode);
                }
            }
            // The entity is serialized so MusicFlatTokenMap rebuilds its own copy and attaches the
            // fetched play token.
            return CommentRequests.getArticleByParams(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxFilter.filterNotNull())
                    .flatMap(new MusicFlatTokenMap(musicModels.getGsonParse().toJson(transEntity)));
        }
        AppContext.logPlayback("in3");
        return Observable.just(transEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull());
    }
}
