/*
 * Adds threading and user-facing error handling on top of the response checks. The checked stream
 * subscribes on the IO scheduler, is delivered on the Android main thread, clears the shared
 * host-unreachable flag on each item, and passes each error to handleError, which still lets it
 * reach the subscriber. handleError sorts errors. HTTP errors go to handleHttpError, network and
 * server errors go to the callback or a toast, and business and parse errors stay silent. Any
 * other error toasts its message. Then the current activity's loading indicator is hidden. Setters
 * return this for chaining.
 */
package app.net;

import app.common.AccountDialogs;
import app.common.PlayerNotification;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.NetworkUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.AppContext;
import com.elrelor.android.exception.BusinessException;
import com.elrelor.android.exception.CanNotActException;
import com.elrelor.android.exception.CommonDialogRepErrException;
import com.elrelor.android.exception.CommonRepErrException;
import com.elrelor.android.exception.FormatException;
import com.elrelor.android.exception.NoteExistException;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.ui.activity.LaunchActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import io.galvafen.library.Config;
import io.galvafen.library.exception.ServerException;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;

import java.io.EOFException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ErrorHandlingTransformer<T> extends ResponseTransformer<T> {
    public boolean showToast = true;
    /**
     * When true, network and server errors call errorCallback instead of the network toast; other
     * error kinds ignore this flag.
     */
    public boolean useErrorCallback = false;
    public boolean showLoading = false;
    /**
     * Static, so shared by every instance. It is set by DNS failures on non-silent transformers
     * and cleared by the next item of any stream.
     */
    public static boolean hostUnreachable;
    public Action1<Throwable> errorCallback;
    /**
     * When true, DNS failures leave hostUnreachable untouched; all other handling is the same.
     */
    public boolean silent;

    public ErrorHandlingTransformer(boolean silent) {
        this.silent = silent;
    }

    public ErrorHandlingTransformer() {
    }

    @Override
    public Observable<T> call(Observable<HttpResponse<T>> responseObservable) {
        // doOnError sits after observeOn, so handleError and its toasts and dialogs run on the
        // main thread. Errors thrown by super.call's checks also reach it.
        return super.call(responseObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ErrorHandlingTransformer::clearHostUnreachable)
                .doOnError(this::handleError);
    }

    /**
     * Takes Object so it can serve as a doOnNext action for any item type.
     */
    public static void clearHostUnreachable(Object o) {
        hostUnreachable = false;
    }

    private void handleError(Throwable e) {
        // By operator precedence this reads as: (UnknownHostException, or a message containing the
        // no-address text) and not silent.
        if ((e instanceof UnknownHostException
                || ((null != e) && !TextUtils.isEmpty(e.getMessage()))
                && e.getMessage().contains("No address associated with hostname")) && !silent) {
            if (!hostUnreachable) {
                hostUnreachable = true;
            }
        }
        // The branches are exclusive, so each error shows at most one message. A null e matches
        // none of them and only hides the loading indicator.
        if (e instanceof HttpException) {
            handleHttpError(e);

        } else if ((e instanceof UnknownHostException)
                || e instanceof SocketTimeoutException
                || (null != e) && (e instanceof ServerException)) {

            if (useErrorCallback) {
                if (null != errorCallback) {
                    errorCallback.call(e);
                }

            } else {
                showErrorMessage(ErrorMessages.networkErrorMessage);
            }

        } else if (e instanceof BusinessException ||
                e instanceof CanNotActException || e instanceof CommonRepErrException ||
                e instanceof FormatException || e instanceof VerifyException ||
                e instanceof CommonDialogRepErrException || e instanceof NoteExistException ||
                e instanceof JSONException || e instanceof EOFException || (e != null && (!TextUtils.isEmpty(e.getMessage()) && (e.getMessage().contains("path $") || e.getMessage().contains("$."))))) {

            //不弹提示

        } else if ((null != e)) {
            // Messages containing "path $" or "$." were already caught by the silent branch above,
            // so they never toast here.
            showErrorMessage(e.getMessage());
        }
        // Runs after every error, even silent ones, so a loading indicator is not left on screen;
        // failures here are only printed.
        try {
            Activity mActivity = AppManager.currentActivity();
            if (mActivity != null && !mActivity.isDestroyed()) {
                if (mActivity instanceof MaterLoaingInterface) {
                    ((MaterLoaingInterface) mActivity).hideMaterLoading();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The cast is unchecked, so callers must pass an HttpException, as handleError does. On 401
     * nothing happens unless the ifExit config flag is true. When it is, the member-float and
     * home-popup prefs are cleared. Outside the launch screen, it also cancels the notification,
     * removes the gift-bag flag, logs out, calls stopPlaybackIfNotFree and shows a re-login dialog
     * on a live activity.
     */
    public final void handleHttpError(Throwable e) {
        HttpException httpException = (HttpException) e;

        Boolean ifExit = Config.getBoolean("ifExit", false);
        if ((null != httpException) && (httpException.code() == ErrorCodes.unauthorizedCode)) {
            if (ifExit) {
                AppPrefs.getInstance().saveString("MEMBER_FLOAT_DATA", "");
                AppPrefs.getInstance().saveString("HOME_POP_HIDDEN_DATA_ID", "");
                // 防止登录页面以被弹出来
                if (!(AppManager.currentActivity() instanceof LaunchActivity)) {
                    PlayerNotification.getInstance().cancelNotification();
                    Config.remove("IS_HAVING_GIFT_BAG");
                    UserSession.getInstance().logout();
                    AppContext.getInstance().stopPlaybackIfNotFree();
                    Activity mActivity = AppContext.getInstance().getCurrentActivity();
                    if (mActivity != null && !mActivity.isDestroyed()) {

                        AccountDialogs.showReLoginDialog(mActivity);

                    }

                }
            }

        } else {
            // 402 opens the login or register screen with 2 and the stored user auth. 405 shows
            // the unsupported-version dialog. Any other status toasts the exception message.
            if ((null != httpException) && (httpException.code() == ErrorCodes.paymentRequiredCode)) {
                LoginOrRegisterActivity.launchWithUserAuth(AppContext.getInstance(), 2, UserSession.getInstance().getUserAuth().get());
            } else if ((null != httpException) && (httpException.code() == ErrorCodes.upgradeRequiredCode)) {
                AccountDialogs.showVersionUnsupported(AppManager.currentActivity());
            } else {
                showErrorMessage(e.getMessage());
            }

        }
    }

    /**
     * Toasts only when showToast is on and a network is available. The "" + concatenation turns a
     * null message into the text "null".
     */
    public final void showErrorMessage(String message) {
        if (showToast && NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showMessage(AppManager.currentActivity(), "" + message);
        }
    }

    public ErrorHandlingTransformer<T> setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    public ErrorHandlingTransformer<T> setUseErrorCallback(boolean useErrorCallback) {
        this.useErrorCallback = useErrorCallback;
        return this;
    }

    /**
     * checkSuccess is inherited from ResponseTransformer; false lets an error status that carries
     * data pass its status check.
     */
    public ErrorHandlingTransformer<T> setCheckSuccess(boolean checkSuccess) {
        this.checkSuccess = checkSuccess;
        return this;
    }

    public ErrorHandlingTransformer setErrorCallback(Action1<Throwable> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }
}
