/*
 * Static shortcuts that build a Retrofit service through API.createService, pass its response
 * stream through a transformer and expose it as an Observable. fetchBadges uses the plain
 * HttpResponseTransformer, so its failures skip the toasts and logout handling of
 * RequestErrorHandler; the other fetch methods use a RequestErrorHandler with default settings.
 * logStream is a backpressure demonstration that logs a large stream of strings.
 */
package app.request;

import android.annotation.SuppressLint;
import android.util.Log;

import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PlayTokenItem;
import com.elrelor.android.http.API;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.BadgesRespBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.ellazo.ApiService;
import net.ellazo.HttpResponseTransformer;

public class RequestHelper {

    // 获取勋章
    public static Observable<BadgesRespBean> fetchBadges() {
        return API.createService(ApiService.class).getBadges().compose(new HttpResponseTransformer<>()).toObservable();
    }

    /**
     * 课程--> 详情
     */
    public static Observable<CourseDetailEntity> fetchCourseDetail(String courseId) {
        // A fresh handler is created for each call, with toasts on and forwarding off, so network
        // failures are toasted rather than passed to a callback.
        return API.createService(ApiService.class).getCourseDetail(courseId).compose(new RequestErrorHandler<>()).toObservable();
    }

    public static Observable<List<PlayTokenItem>> fetchPlayTokens(String courseId) {
        return API.createService(ApiService.class).getArticlesPlayTokens(courseId).compose(new RequestErrorHandler<>()).toObservable();
    }


    public static Observable<ArticleBean> fetchArticle(String articleId) {
        return API.createService(ApiService.class).getPlayToken(articleId).compose(new RequestErrorHandler<>()).toObservable();
    }


    @SuppressLint("CheckResult")
    public static void logStream() {
        // With BUFFER, once the items requested downstream are used up, a further onNext is
        // queued until the consumer requests more.
        Flowable.<String>create(emitter -> emitNumbers(emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        // Runs on the main thread because of observeOn, while emission happens on
                        // an io thread.
                        Log.e("tag", "----> " + str);
                    }
                });
    }

    /**
     * 巨量获取方法
     */
    public static void emitNumbers(FlowableEmitter emitter) throws Exception {
        // Emits exactly 1,000,000 items, i = 0 through i = 999999, in one tight loop without
        // checking requested demand, leaving any excess to the caller's BUFFER strategy.
        int i = 0;
        while (i < 1000000) {
            emitter.onNext("i = " + i);
            i++;
        }
    }

}
