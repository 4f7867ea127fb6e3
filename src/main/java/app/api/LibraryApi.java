/*
 * Declares the Retrofit endpoints for the library screens: the index, a library's detail, an
 * article's detail, a tab listing, favorites and a play token. Each method returns an RxJava
 * Observable of HttpResponse that wraps the decoded entity, and parameters travel only in the URL
 * query.
 */
package app.api;

import com.elrelor.android.dto.LibPage;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.LibArticleEntity;
import com.elrelor.android.entity.LibDetailsEntity;
import com.elrelor.android.entity.SettingEntity;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.ArticleBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 图书馆
 */
public interface LibraryApi {

    /** 设置页数据*/
    @GET("library/index")
    Observable<HttpResponse<SettingEntity>> getLibraryIndex();

    /** 图书馆--详情*/
    @GET("library/detail")
    Observable<HttpResponse<LibDetailsEntity>> getLibraryDetail(@Query("library_id") String library_id);

    /** 图书馆--文章详情*/
    @GET("library/article-detail")
    Observable<HttpResponse<LibArticleDetailsEntity>> getLibraryArticleDetail(@Query("library_article_id") String libraryArticleId);

  /**
   * The caller builds the whole query here, and each entry of params becomes one query parameter
   * on library/tab-detail. Retrofit rejects a null key or value in the map. The result has the
   * same LibPage of LibArticleEntity shape that getFavorites returns.
   */
  @GET("library/tab-detail")
  Observable<HttpResponse<LibPage<LibArticleEntity>>> getLibraryTabDetail(@QueryMap Map<String, String> params);

  /** 图书馆--心愿单*/
  @GET("user/favorites")
  Observable<HttpResponse<LibPage<LibArticleEntity>>> getFavorites(
      @Query("page") int page, @Query("target_type") String content_type);

  /** 获取播放token */
  @GET("services/play-token")
  Observable<HttpResponse<ArticleBean>> getPlayToken(@QueryMap HashMap<String, String> map);
}
