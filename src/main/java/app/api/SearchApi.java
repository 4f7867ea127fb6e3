/*
 * Retrofit GET requests for search, each returning an RxJava Observable of the HttpResponse
 * wrapper; query values that are null are dropped from the URL.
 */
package app.api;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.dto.SearchPageDTO;
import com.elrelor.android.entity.CommonResultEntity;
import com.elrelor.android.entity.KeyWordEntity;
import com.elrelor.android.entity.SearchFuzzyEntity;
import com.elrelor.android.entity.SearchIndexEntity;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.http.HttpResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Search
 */
public interface SearchApi {

    @GET("search/index")
    Observable<HttpResponse<SearchIndexEntity>> getSearchIndex(@Query("type") String type);

    @GET("search/search-data")
    Observable<HttpResponse<CommonResultEntity>> getSearchCommon(@Query("type") String type, @Query("page") int page);

    /**
     * Fetches one page of results; page is sent as decimal text and model_type as given, or left
     * out when null.
     */
    @GET("search/search-new")
    Observable<HttpResponse<PageDTO<SearchResultsEntity>>> searchResults(@Query("keyword") String keyword,
                                                                        @Query("page") int page,
                                                                        @Query("model_type") String modelType);

    @GET("search/fill_word")
    Observable<HttpResponse<SearchFuzzyEntity>> getFuzzySearch(@Query("keyword") String keyword);

    /**
     * limit is a String, so the caller formats the number itself.
     */
    @GET("search/keyword")
    Observable<HttpResponse<List<KeyWordEntity>>> getHotKeywords(@Query("limit") String limit);

    @GET("search/search")
    Observable<HttpResponse<SearchIndexEntity>> getSearchIndexByKey(@Query("keyword") String keyword);

    /**
     * Unlike searchResults, the result arrives in SearchPageDTO and every parameter comes from the
     * map.
     */
    @GET("search/more_search")
    Observable<HttpResponse<SearchPageDTO<SearchResultsEntity>>> searchPaged(@QueryMap Map<String, String> params);
}
