/*
 * Attaches the article carrying a play token to the held ReaderDetailEntity and emits that entity
 * on the IO scheduler.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.newFramework.model.bean.ArticleBean;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoTokenFlatMap implements Func1<ArticleBean, Observable<ReaderDetailEntity>> {
    private ReaderDetailEntity detailEntity;

    public VideoTokenFlatMap(ReaderDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    @Override
    public Observable<ReaderDetailEntity> call(ArticleBean articleBean) {
        // With no entity, a blank one is created and stored but the article is not attached; later
        // calls on this instance attach to that stored entity.
        if (this.detailEntity == null) {
            this.detailEntity = new ReaderDetailEntity();
            return Observable.just(this.detailEntity).subscribeOn(Schedulers.io());
        }
        this.detailEntity.setPlayTokenArticleBean(articleBean);
        return Observable.just(this.detailEntity).subscribeOn(Schedulers.io());
    }
}
