/*
 * Turns a stream of HttpResponse envelopes into their data payloads. Any response that fails
 * checkResponse becomes an error for the subscriber. The checks run in order: codes from 1 to 300
 * or below zero, the validateResponse hook, then 401 and 405. Next, an "error" status is mapped to
 * typed exceptions by code, and finally an error parsed from the data. ErrorHandlingTransformer
 * builds on this and decides which thrown types the user sees.
 */
package app.net;

import android.util.Log;

import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.exception.BusinessException;
import com.elrelor.android.exception.CommonDialogRepErrException;
import com.elrelor.android.exception.CommonRepErrException;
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

import rx.Observable;

/**
 * Reponse Transformer
 * <p>
 *
 * 注意！
 * 如果 在处理的时候没有 对应的 code 判断
 * 会抛出 RuntimeException
 */

public class ResponseTransformer<T> implements Observable.Transformer<HttpResponse<T>, T> {

    /**
     * When false, an "error" status that carries data does not fail the response by itself; the
     * caller reads the status from the data instead. One without data still throws below.
     */
    public boolean checkSuccess = true;


    /**
     * Example: code 0, status "success" and no parsed error return getData(). Code 401 posts the
     * exit event and throws the logged-in-elsewhere text. Code 3005 with status "error" throws
     * BusinessException.
     */
    private T checkResponse(HttpResponse<T> httpResponse) {
        // Any non-zero code up to 300, negatives included, fails before validation with the
        // ServerException message for that code.
        if (httpResponse.getCode() != 0 && httpResponse.getCode() <= 300) {
            Logger.d("response code:server error");
            throw new RuntimeException(new ServerException(httpResponse.getCode()).getMessage());
        }
        validateResponse(httpResponse);

        if (httpResponse.getCode() == ErrorCodes.unauthorizedCode) {
            Log.e("code error", "TOKEN_ERROR");

            // Posted before the throw, so the event fires even if the subscriber ignores the
            // error.
            EventHub.post(new OnExitEvent());
            throw new RuntimeException(ErrorMessages.loggedInElsewhereMessage);
        }
        if (httpResponse.getCode() == ErrorCodes.upgradeRequiredCode) {
            throw new RuntimeException(ErrorMessages.versionNotSupportedMessage);
        }

        // Codes 401 and 405 never reach here. The tests run in order: 2000–2010 and 2021 give
        // VerifyException, and 3000–4000 and 4011 give BusinessException. 2011–2014 give
        // CommonRepErrException. 10000–10005 attach any dialog entity, and 10008, 20001 and 20003
        // have their own types. Any other code throws its message, or the ServerException text
        // when the message is empty.
        if ((checkSuccess || httpResponse.getData() == null) && Strings.isEquals(httpResponse.getStatus(), "error")) {
            Log.d("request fail", "");
            if ((httpResponse.getCode() >= 2000 && httpResponse.getCode() <= 2010) || httpResponse.getCode() == 2021) {
                throw new VerifyException(httpResponse.getMessage(), httpResponse.getCode());
            } else if ((httpResponse.getCode() >= 3000 && httpResponse.getCode() <= 4000) || httpResponse.getCode() == 4011) {
                throw new BusinessException(httpResponse.getMessage(), httpResponse.getCode());
            } else if (httpResponse.getCode() == 2011 || httpResponse.getCode() == 2012 || httpResponse.getCode() == 2013 || httpResponse.getCode() == 2014) {
                throw new CommonRepErrException(httpResponse.getMessage(), httpResponse.getCode());
            } else if (httpResponse.getCode() >= 10000 && httpResponse.getCode() <= 10005) {
                CommonDialogRepErrException commonDialogRepErrException = new CommonDialogRepErrException(httpResponse.getMessage(), httpResponse.getCode());
                Object data = httpResponse.getData();
                if (data instanceof ResultDialogEntity) {
                    ResultDialogEntity entity = (ResultDialogEntity) data;
                    commonDialogRepErrException.setEntity(entity);
                }
                throw commonDialogRepErrException;
            } else if (httpResponse.getCode() == 10008) {
                throw new CommonRespErrException(httpResponse.getMessage(), httpResponse.getCode());
            } else if (httpResponse.getCode() == 20001) {
                throw new NoteExistException(httpResponse.getMessage(), httpResponse.getCode());
            } else if (httpResponse.getCode() == 20003) {
                throw new FormatException(httpResponse.getMessage(), httpResponse.getCode());
            } else if (Strings.isNotEmpty(httpResponse.getMessage())) {
                throw new RuntimeException(httpResponse.getMessage());
            } else {
                throw new RuntimeException(new ServerException(httpResponse.getCode()).getMessage());
            }
        }
        // Reached when the status is not "error", or when checkSuccess is false and data exists.
        // An error parsed from the data still fails the stream.
        ApiError apiError = API.parseError(httpResponse.getData());
        if (apiError != null) {
            Logger.w("intercept http error:" + apiError);
            throw new RuntimeException(apiError.getErrorMessage());
        }
        return httpResponse.getData();
    }

    @Override
    public Observable<T> call(Observable<HttpResponse<T>> responseObservable) {
        // An exception thrown inside checkResponse becomes this stream's onError.
        return responseObservable.map(this::checkResponse);
    }

    /**
     * Extend and override it, if you want to add some validate.
     *
     * @param response HttpResponse
     */
    public void validateResponse(HttpResponse<T> response) {
    }
}
