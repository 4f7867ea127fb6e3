/*
 * Turns a stream of HttpResponse wrappers into a stream of their payloads, or into an error chosen
 * from the response code and status. Each response passes through handleResponse in a fixed order:
 * the low-code server check, the onHttpResponse hook, the forced-logout and unsupported-version
 * codes, the mapping of "error" status codes to exception types, and finally the payload check. A
 * non-null payload becomes a one-item Flowable through toFlowable. Subclasses can override the two
 * empty hooks to observe responses and errors.
 */
package net.ellazo;

import android.util.Log;

import androidx.annotation.MainThread;

import app.net.ApiError;

import com.elrelor.android.bean.Constants;
import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.exception.BusinessException;
import com.elrelor.android.exception.CommonDialogRepErrException;
import com.elrelor.android.exception.CommonRepErrException;
import com.elrelor.android.exception.CommonResp2ErrException;
import com.elrelor.android.exception.CommonRespErrException;
import com.elrelor.android.exception.FormatException;
import com.elrelor.android.exception.NoteExistException;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.http.API;
import com.elrelor.android.http.HttpResponse;

import io.galvafen.library.core.event.EventHub;
import io.galvafen.library.core.event.OnExitEvent;
import io.galvafen.library.exception.ServerException;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class HttpResponseTransformer<T> implements FlowableTransformer<HttpResponse<T>, T> {


    public HttpResponseTransformer() {
    }

    @Override
    public Publisher<T> apply(Flowable<HttpResponse<T>> flowable) {

        // subscribeOn moves the request and handleResponse onto the io scheduler, and observeOn
        // delivers results on the main thread. Because doOnError sits after observeOn,
        // onRequestError also runs on the main thread, as its annotation expects.
        return flowable.flatMap(response -> (Flowable<T>) handleResponse(response)).observeOn(AndroidSchedulers.mainThread()).doOnError(this::onRequestError).subscribeOn(Schedulers.io());
    }

    @SuppressWarnings("unchecked")
    private Flowable handleResponse(HttpResponse response) throws Exception {
        // Any non-zero code up to 300, negatives included, fails here as a server error before the
        // hook runs. For example, 200 gives a ServerException message, and 0 goes on.
        if (response.getCode() != 0 && response.getCode() <= 300) {
            Logger.d("response code:server error");
            return Flowable.error(new RuntimeException(new ServerException(response.getCode()).getMessage()));
        }
        // The hook sees only responses that passed the check above, and it sees them before any
        // logout or error mapping.
        onHttpResponse(response);

        if(response.getCode()==Constants.USER_AUTHORIZATION_TOKEN_ERROR){
            // The exit event is posted before the error is returned, so listeners react even if
            // the subscriber ignores the error.
            EventHub.post(new OnExitEvent());
            return Flowable.error(new RuntimeException("该账号已在其他设备登陆，请重新登陆"));
        }

        if(response.getCode() == 405){
            return Flowable.error(new RuntimeException("当前版本不支持，请更新客户端版本"));
        }

        // These checks run only when the status is "error". They are tried in order: 2005 gives
        // VerifyException, 3500 gives BusinessException, 2012 gives CommonRepErrException, and
        // 10003 gives the dialog exception.
        if (Strings.isEquals(response.getStatus(), "error")) {
            Log.d("request fail", "");
            if((response.getCode() >= 2000 && response.getCode() <= 2010)||response.getCode() == Constants.VERIFY_ERROR_DUPLICATE_BIND){
                return Flowable.error(new VerifyException(response.getMessage(),response.getCode()));
            }else if((response.getCode() >= 3000 && response.getCode() <= 4000)||response.getCode() == 4011){
                return Flowable.error(new BusinessException(response.getMessage(),response.getCode()));
            }else if(response.getCode() == 2011 || response.getCode() == 2012 || response.getCode() == 2013  || response.getCode() == 2014){
                return Flowable.error(new CommonRepErrException(response.getMessage(),response.getCode()));
            }else if(response.getCode() >= 10000 && response.getCode() <= 10005){
                CommonDialogRepErrException exception = new CommonDialogRepErrException(response.getMessage(),response.getCode());
                Object data = response.getData();
                // The dialog entity is attached only when the payload already has that type. Any
                // other payload leaves the exception without one.
                if (data instanceof ResultDialogEntity) {
                    ResultDialogEntity entity = (ResultDialogEntity) data;
                    exception.setEntity(entity);
                }
                return Flowable.error(exception);
            }else if(response.getCode() == 10008){
                return Flowable.error(new CommonRespErrException(response.getMessage(), response.getCode()));
            }else if(response.getCode() == 20001){
                return Flowable.error(new NoteExistException(response.getMessage(), response.getCode()));
            }else if(response.getCode() == 20003){
                return Flowable.error(new FormatException(response.getMessage(), response.getCode()));
            }else {
                // With an empty message, an unmatched error code does not fail here. It falls
                // through to the payload handling below.
                if (Strings.isNotEmpty(response.getMessage())) {
                    return Flowable.error(new RuntimeException(response.getMessage()));
                }
            }
        }
        // The error is parsed from the payload up front, but it is used only when the payload is
        // null and the code check just below does not match.
        ApiError error = API.parseError(response.getData());
        Object data = response.getData();
        // A non-null payload is emitted even for an "error" status that was not matched above and
        // had no message.
        if(response.getData() != null){
            return toFlowable(data);
        }else if(response.getCode() == 0|| response.getCode() > 200 && response.getCode() <= 300){
            return Flowable.error(new CommonResp2ErrException(response.getMessage(),response.getCode()));
        }else if (error != null) {
            Logger.w("intercept http error:" + error);
            return Flowable.error(new RuntimeException(error.getMessage()));
        }else {
            return Flowable.error(new RuntimeException(response.getMessage()));
        }
    }


    /**
     * onHttpResponse
     *
     * @param response response
     */
    public void onHttpResponse(HttpResponse<T> response) {
    }

    /**
     * onRequestError
     *
     * @param e Throwable
     */
    @MainThread
    public void onRequestError(Throwable e) {
    }

    public static <T> Flowable<T> toFlowable(final T data) {
        // BUFFER keeps the single item if downstream has not yet requested it.
        return Flowable.create(emitter -> emitValue(data, emitter), BackpressureStrategy.BUFFER);
    }

    public static void emitValue(Object data, FlowableEmitter emitter) throws Exception {
        try {
            // The Flowable emits exactly one item and then completes.
            emitter.onNext(data);
            emitter.onComplete();
        } catch (Exception e) {
            // An exception thrown while emitting is passed downstream as an error signal instead
            // of escaping the create callback.
            emitter.onError(e);
        }
    }


}
