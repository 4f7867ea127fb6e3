/*
 * Fetches an upload token with one static call that gets an UploadTokenApi service from
 * API.createService. It unwraps HttpResponse<UploadTokenEntity> into UploadTokenEntity through a
 * default ErrorHandlingTransformer, with no callback or toast setting.
 */
package app.api2;

import com.elrelor.android.entity.UploadTokenEntity;
import com.elrelor.android.http.API;
import com.elrelor.android.http.HttpResponse;

import app.api.UploadTokenApi;
import app.net.ErrorHandlingTransformer;

import rx.Observable;

/**
 * @des 文件上传
 */
public class UploadTokenRequests {

    public static Observable<UploadTokenEntity> getUploadToken() {
        UploadTokenApi uploadTokenApi = API.createService(UploadTokenApi.class);
        Observable<HttpResponse<UploadTokenEntity>> tokenObservable = uploadTokenApi.getUploadToken();
        return tokenObservable.compose(new ErrorHandlingTransformer<>());
    }

}
