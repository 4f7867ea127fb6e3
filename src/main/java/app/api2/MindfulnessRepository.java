/*
 * Wraps two MindfulnessApi endpoints, created through API.createService, as static Observable
 * methods with an ErrorHandlingTransformer composed onto each.
 */
package app.api2;

import app.api.MindfulnessApi;
import app.net.ErrorHandlingTransformer;

import com.elrelor.android.entity.MindfulnessIndexEntity;
import com.elrelor.android.http.API;

import java.util.Map;

import rx.Observable;

public class MindfulnessRepository {

    public static Observable<MindfulnessIndexEntity> getMindfulnessIndex() {
        return API.createService(MindfulnessApi.class).getMindfulnessIndex()
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Forwards the caller's map unchanged to submitPracticeData. The payload is typed Object.
     */
    public static Observable<Object> queryMindfulness(Map<String, String> map) {
        return API.createService(MindfulnessApi.class).submitPracticeData(map)
                .compose(new ErrorHandlingTransformer<>());
    }
}
