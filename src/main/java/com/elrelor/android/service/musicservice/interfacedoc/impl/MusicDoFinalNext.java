/*
 * RxJava subscriber that receives the result of a play request and hands it to the ResultCallback
 * of a weakly held MusicModelsImpl. A result is dropped when the impl is gone, when the entity is
 * null, when it is flagged as an exception for a play type other than 3, or when its bean, record
 * or article list is missing. State codes below -1 show a toast instead of continuing. After a
 * result passes these checks the reference is cleared, so any later call does nothing.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import app.util.AppPrefs;
import app.util.ToastUtil;

import android.os.Bundle;

import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.bean.MusicTransEntity;
import com.elrelor.android.service.musicservice.interfacedoc.MusicModelsInterface;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Action1;

/**
 * 最终订阅，监听服务返回
 */
public class MusicDoFinalNext implements Action1<MusicTransEntity>{

    /**
     * A weak reference, so this subscriber does not keep the models object alive. It is set to
     * null after the first complete delivery.
     */
    private WeakReference<MusicModelsImpl> implRef;
    /**
     * Passed unchanged to respTransPlayResult together with the entity's fields.
     */
    private Bundle bundle;

    public MusicDoFinalNext(MusicModelsImpl impl,Bundle bundle){
        implRef = new WeakReference<>(impl);
        this.bundle = bundle;
    }

    @Override
    public void call(MusicTransEntity musicTransEntity) {
        AppContext.logPlayback("in6-1");
        if(implRef != null && implRef.get() != null) {
            AppContext.logPlayback("in6-2");
            MusicModelsImpl mimpl = implRef.get();
            if (mimpl == null) return;
            AppContext.logPlayback("in6-3");
            if(musicTransEntity == null){
                return;
            }
            AppContext.logPlayback("in6-4-musicTransEntity.getPlayType()=" + musicTransEntity.getPlayType());
            // An exception entity stops here unless its play type is 3, which carries on to the
            // state check.
            if(musicTransEntity.isException() && musicTransEntity.getPlayType() != 3) {
                AppContext.logPlayback("in6-4-0");
                return;
            }
            int code = musicTransEntity.getState();
            // Codes of -1 and above proceed. -1000 and -1002 each get their own message, and any
            // other code below -1 (for example -1001) gets the third message.
            if(code < -1){
                //异常提示
                if(code == -1000){
                    ToastUtil.showToastReusing("未找到相关小节");
                }else if(code == -1002){
                    ToastUtil.showToastReusing("已经是第一个");
                }else {
                    ToastUtil.showToastReusing("已经是最后一个");
                }
                AppContext.logPlayback("in6-4-1");
                return;
            }
            AppContext.logPlayback("in6-5");
            String playKey = musicTransEntity.getPlayToken();
            ArticleBean waittingPlayBean = musicTransEntity.getWattingPlayBean();
            PlayerHistoryRecordBean recordBean = musicTransEntity.getRecordBean();
            List<ArticleBean> articles = musicTransEntity.getArticleList();
            if(waittingPlayBean == null || recordBean == null ||  articles == null || articles.isEmpty()){
                AppContext.logPlayback("in6-2");
                return;
            }
            AppContext.logPlayback("in6-6");
            // The play token is copied onto the waiting bean before delivery, so the callback
            // receives a bean that already carries it.
            waittingPlayBean.setPlayToken(playKey);
            MusicModelsInterface.ResultCallback callback = mimpl.getResultCallback();
            //播放请求接口回来的时间戳
            long time = System.currentTimeMillis() / 1000;
            // Appends one line with the current epoch seconds to the LOG_AUDIO_REQUEST preference;
            // the stored text grows with each delivered result.
            String log = AppPrefs.getInstance().getString("LOG_AUDIO_REQUEST") +"playkey ready! t - " +time + "\n";
            AppPrefs.getInstance().saveString("LOG_AUDIO_REQUEST",log);
            if(callback != null){
                AppContext.logPlayback("in7");
                callback.respTransPlayResult(waittingPlayBean,recordBean,articles,musicTransEntity.isPlayNow(),
                        musicTransEntity.getLastOrNext(),musicTransEntity.isNotShowTip()
                        ,musicTransEntity.getProgress(),musicTransEntity.getPlayType(),bundle,musicTransEntity.getMsg());
            }
            // Cleared even when no callback was set, so this subscriber completes at most one
            // delivery.
            implRef.clear();
            implRef = null;
        }
    }
}
