/*
 * Declares Retrofit GET endpoints for listing available items: for today, by type with paging, or
 * singly by id. One further call records a listen, and every call returns an RxJava Observable of
 * HttpResponse.
 */
package app.api;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.AvailableTypeEntity;
import com.elrelor.android.http.HttpResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AvailableApi {

    @GET("available/today")
    Observable<HttpResponse<List<AvailableEntity>>> getTodayAvailable();

    /**
     * Returns one page wrapped in PageDTO; page is sent as a plain int query value.
     */
    @GET("available")
    Observable<HttpResponse<PageDTO<AvailableEntity>>> getAvailables(@Query("type_id") String typeId, @Query("page") int page);

    @GET("available/type")
    Observable<HttpResponse<List<AvailableTypeEntity>>> getAvailableTypes();

    @GET("available/record_listen")
    Observable<HttpResponse<Object>> recordListen(@Query("id") String id);

    @GET("available/detail")
    Observable<HttpResponse<AvailableEntity>> getAvailableDetail(@Query("id") String id);

}
