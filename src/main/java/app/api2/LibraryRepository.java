/*
 * Static helpers for the library feature, each returning an RxJava 1 Observable for one endpoint
 * of the LibraryApi service obtained from API.createService, with an ErrorHandlingTransformer
 * composed onto it. For article details, fetchArticleDetails is the shared base.
 * loadArticleDetailsWithPlayToken chains attachPlayToken onto it, which may make a second request
 * through CommentRequests and then write the play token into the same entity. No state is shared
 * between calls.
 */
package app.api2;

import android.text.TextUtils;
import android.util.Log;

import app.api.LibraryApi;
import app.net.ErrorHandlingTransformer;

import com.elrelor.android.dto.LibPage;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.LibArticleEntity;
import com.elrelor.android.entity.LibDetailsEntity;
import com.elrelor.android.entity.SettingEntity;
import com.elrelor.android.http.API;
import com.elrelor.android.newFramework.model.bean.ArticleBean;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LibraryRepository {

    /**
     * Passes the page together with the fixed type "library" to getFavorites. This method adds no
     * scheduler of its own.
     */
    public static Observable<LibPage<LibArticleEntity>> fetchLibraryArticles(int page) {
        return API.createService(LibraryApi.class).getFavorites(page, "library")
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Same request as fetchArticleDetails, with subscribeIo composed in. That works because
     * subscribeIo takes and returns an Observable, so it fits compose as a transformer.
     */
    public static Observable<LibArticleDetailsEntity> loadLibraryArticleDetails(String id) {
        return fetchArticleDetails(id).compose(LibraryRepository::subscribeIo);
    }

    /**
     * Details come first, then attachPlayToken runs on each emitted entity. Subscription moves to
     * the io scheduler.
     */
    public static Observable<LibArticleDetailsEntity> loadArticleDetailsWithPlayToken(String id) {
        return fetchArticleDetails(id)
                .flatMap(entity -> (Observable<LibArticleDetailsEntity>) attachPlayToken(entity))
                .compose(LibraryRepository::subscribeIoAsync);
    }

    public static Observable<LibArticleDetailsEntity> fetchArticleDetails(String id) {
        return API.createService(LibraryApi.class).getLibraryArticleDetail(id)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<LibDetailsEntity> fetchLibraryDetails(String id) {
        return API.createService(LibraryApi.class).getLibraryDetail(id).compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<SettingEntity> fetchSettings() {
        return API.createService(LibraryApi.class).getLibraryIndex().compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<LibPage<LibArticleEntity>> searchLibraryArticles(Map<String, String> map) {
        return API.createService(LibraryApi.class).getLibraryTabDetail(map).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Only media type "2" triggers the summary request. Any other value, including null, emits the
     * entity unchanged. A failed summary request is turned back into the original entity by
     * onErrorReturn, so the details still arrive, only without a token.
     */
    public static Observable attachPlayToken(LibArticleDetailsEntity entity) {
        return TextUtils.equals("2", entity.getMediaType())
                ? CommentRequests.getArticleSummary(entity.getLibraryArticleId())
                .map(bean -> applyPlayToken(entity, bean))
                .onErrorReturn(error -> onPlayTokenError(entity, error))
                : Observable.just(entity);
    }

    /**
     * Same body as subscribeIoAsync: subscribeOn the io scheduler.
     */
    public static Observable subscribeIo(Observable observable) {
        return observable.subscribeOn(Schedulers.io());
    }

    /**
     * Mutates the entity in place and returns that same instance, so the emitted object is the one
     * from the details request.
     */
    public static LibArticleDetailsEntity applyPlayToken(LibArticleDetailsEntity entity, ArticleBean bean) {
        entity.setPlayToken(bean.getPlayToken());
        return entity;
    }

    /**
     * Logs the error under the "Network" tag and returns the entity untouched, which keeps the
     * stream going.
     */
    public static LibArticleDetailsEntity onPlayTokenError(LibArticleDetailsEntity entity, Throwable error) {
        Log.e("Network", "请求播放链接失败，返回A数据", error);
        return entity;
    }

    public static Observable subscribeIoAsync(Observable observable) {
        return observable.subscribeOn(Schedulers.io());
    }
}
