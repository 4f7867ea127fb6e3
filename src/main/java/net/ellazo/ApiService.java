/*
 * Declares Retrofit GET endpoints whose replies arrive as RxJava Flowables of HttpResponse
 * wrappers: a play token for one article, course details by path id, play tokens for several
 * articles in one request, and the current user's badges.
 */
package net.ellazo;

import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PlayTokenItem;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.BadgesRespBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * 获取播放凭证
     */
    @GET("services/play-token")
    Flowable<HttpResponse<ArticleBean>> getPlayToken(@Query("article_id") String articleId);

    @GET("content/content-show/{id}")
    Flowable<HttpResponse<CourseDetailEntity>> getCourseDetail(@Path("id") String id);

    /**
     * All ids travel in one query value, so the caller must join them into a single string before
     * the call.
     */
    @GET("services/articles-play-token")
    Flowable<HttpResponse<List<PlayTokenItem>>> getArticlesPlayTokens(@Query("article_ids") String articleIds);

    /**
     * 徽章列表
     */
    @GET("badge/my")
    Flowable<HttpResponse<BadgesRespBean>> getBadges();
}
