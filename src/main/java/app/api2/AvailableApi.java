/*
 * Each method creates the app.api.AvailableApi service through API.createService, calls one
 * endpoint and composes the result with a fresh ErrorHandlingTransformer. The fully qualified name
 * is required because this class has the same simple name.
 */
package app.api2;

import app.net.ErrorHandlingTransformer;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.AvailableTypeEntity;
import com.elrelor.android.http.API;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Static wrappers over app.api.AvailableApi. Methods taking errorAction register it, but turn the
 * callback flag on only when it is non-null. A null errorAction leaves the flag false.
 */
public class AvailableApi {
    public static Observable<AvailableEntity> getAvailable(String type) {
        // The transformer keeps its default settings, and its type parameter is inferred from
        // compose's target.
        return API.createService(app.api.AvailableApi.class)
                .getAvailableDetail(type)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<AvailableEntity>> getAvailablePage(String type, int page, Action1<Throwable> errorAction) {
        // The explicit PageDTO type argument keeps the chained setter calls from inferring Object.
        return API.createService(app.api.AvailableApi.class)
                .getAvailables(type, page)
                .compose(new ErrorHandlingTransformer<PageDTO<AvailableEntity>>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<Object> deleteAvailable(String id) {
        // The id goes to recordListen, and the transformer is set not to show toasts.
        return API.createService(app.api.AvailableApi.class)
                .recordListen(id)
                .compose(new ErrorHandlingTransformer<>()
                        .setShowToast(false));
    }

    public static Observable<List<AvailableEntity>> getAvailableList(Action1<Throwable> errorAction) {
        // getTodayAvailable takes no arguments, so errorAction is the only input to this method.
        return API.createService(app.api.AvailableApi.class)
                .getTodayAvailable()
                .compose(new ErrorHandlingTransformer<List<AvailableEntity>>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<List<AvailableTypeEntity>> getAvailableTypes(Action1<Throwable> errorAction) {
        return API.createService(app.api.AvailableApi.class)
                .getAvailableTypes()
                .compose(new ErrorHandlingTransformer<List<AvailableTypeEntity>>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }
}
