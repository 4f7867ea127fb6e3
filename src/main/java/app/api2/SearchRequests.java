/*
 * Static wrappers around SearchApi that fetch search index data, common results, fuzzy
 * suggestions, hot keywords and paged search results. Each call gets a service from
 * API.createService and unwraps the HttpResponse through ErrorHandlingTransformer. Five of the
 * seven methods also subscribe on Schedulers.io() and observe on the Android main thread.
 * searchResults and getHotKeywords apply no schedulers, so their threading is whatever the caller
 * sets.
 */
package app.api2;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.dto.SearchPageDTO;
import com.elrelor.android.entity.CommonResultEntity;
import com.elrelor.android.entity.KeyWordEntity;
import com.elrelor.android.entity.SearchFuzzyEntity;
import com.elrelor.android.entity.SearchIndexEntity;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.http.API;
import com.elrelor.android.http.HttpResponse;

import app.api.SearchApi;
import app.net.ErrorHandlingTransformer;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @DES 搜索
 */
public class SearchRequests {


    /**
     * compose runs first; subscribeOn then moves the request to the io scheduler, and observeOn
     * delivers the value and any error on the main thread.
     */
    public static Observable<SearchIndexEntity> getSearchIndex(String type) {
        SearchApi searchApi = API.createService(SearchApi.class);
        Observable<HttpResponse<SearchIndexEntity>> observable = searchApi.getSearchIndex(type);
        return observable.compose(new ErrorHandlingTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type and page are forwarded to getSearchCommon in that order, with the same scheduling as
     * getSearchIndex.
     */
    public static Observable<CommonResultEntity> getSearchCommon(String type, int page) {
        SearchApi searchApi = API.createService(SearchApi.class);
        Observable<HttpResponse<CommonResultEntity>> observable = searchApi.getSearchCommon(type, page);
        return observable.compose(new ErrorHandlingTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the chain without subscribeOn or observeOn; keyword, page and modelType are
     * forwarded in that order.
     */
    public static Observable<PageDTO<SearchResultsEntity>> searchResults(String keyword, int page, String modelType) {
        SearchApi searchApi = API.createService(SearchApi.class);
        Observable<HttpResponse<PageDTO<SearchResultsEntity>>> observable = searchApi.searchResults(keyword, page, modelType);
        return observable.compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<SearchFuzzyEntity> getFuzzySearch(String keyword) {
        SearchApi searchApi = API.createService(SearchApi.class);
        Observable<HttpResponse<SearchFuzzyEntity>> observable = searchApi.getFuzzySearch(keyword);
        return observable.compose(new ErrorHandlingTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * limit is passed as a String and is not parsed or checked here. No schedulers are applied.
     */
    public static Observable<List<KeyWordEntity>> getHotKeywords(String limit) {
        SearchApi searchApi = API.createService(SearchApi.class);
        Observable<HttpResponse<List<KeyWordEntity>>> observable = searchApi.getHotKeywords(limit);
        return observable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Same result type and scheduling as getSearchIndex, but keyed by key rather than by type.
     */
    public static Observable<SearchIndexEntity> getSearchIndexByKey(String key) {
        SearchApi searchApi = API.createService(SearchApi.class);
        Observable<HttpResponse<SearchIndexEntity>> observable = searchApi.getSearchIndexByKey(key);
        return observable.compose(new ErrorHandlingTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a SearchPageDTO rather than the PageDTO used by searchResults; the HashMap is
     * forwarded unchanged.
     */
    public static Observable<SearchPageDTO<SearchResultsEntity>> searchPaged(HashMap<String, String> params) {
        SearchApi searchApi = API.createService(SearchApi.class);
        Observable<HttpResponse<SearchPageDTO<SearchResultsEntity>>> observable = searchApi.searchPaged(params);
        return observable.compose(new ErrorHandlingTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
