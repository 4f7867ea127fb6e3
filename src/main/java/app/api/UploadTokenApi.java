/*
 * Requests an upload token with a parameterless GET and decodes the reply as UploadTokenEntity.
 */
package app.api;

import com.elrelor.android.entity.UploadTokenEntity;
import com.elrelor.android.http.HttpResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface UploadTokenApi {
    @GET("services/qiniu")
    Observable<HttpResponse<UploadTokenEntity>> getUploadToken();
}
