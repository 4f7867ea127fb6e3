/*
 * Turns failed requests into user feedback: onRequestError passes each throwable to handleError,
 * which records host-lookup failures in a flag shared by all instances and then sorts the error by
 * type. HTTP errors go to handleHttpError, which acts on status codes 401, 402 and 405 and toasts
 * the rest. Network failures are either forwarded to a callback or toasted, known business and
 * parsing errors stay silent, and anything else is toasted with its message. Every toast goes
 * through showMessage, and each handled error ends by hiding the current activity's loading
 * indicator.
 */
package app.request;

import app.util.NetworkUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.AppContext;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.exception.BusinessException;
import com.elrelor.android.exception.CanNotActException;
import com.elrelor.android.exception.CommonDialogRepErrException;
import com.elrelor.android.exception.CommonRepErrException;
import com.elrelor.android.exception.FormatException;
import com.elrelor.android.exception.NoteExistException;
import com.elrelor.android.exception.VerifyException;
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

import app.common.AccountDialogs;
import app.common.PlayerNotification;

import app.user.UserSession;

import retrofit2.HttpException;

import rx.functions.Action1;

import net.ellazo.HttpResponseTransformer;

/**
 * 二次封装，错误事件处理
 * <pre>
 *  1、统一的弹出异常警告
 *  2、统一的转发需要处理异常的界面
 * </pre>
 */
public class RequestErrorHandler<T> extends HttpResponseTransformer<T> {

    /**
     * 详见 setToastEnabled(boolean flag) 方法说明
     */
    public boolean toastEnabled = true;
    /**
     * Only affects the network-failure branch of handleError: when true, the error goes to
     * errorCallback instead of a toast, and it is dropped if no callback is set.
     */
    public boolean forwardErrors = false;
    public Action1<Throwable> errorCallback;
    public boolean showDialog = false;
    /**
     * When true, host-lookup failures seen by this instance leave hostUnreachable untouched.
     */
    public boolean skipHostCheck;
    /**
     * Static and shared by all handlers; handleError only ever sets it to true.
     */
    public static boolean hostUnreachable;


    public RequestErrorHandler() {
        super();
    }

    /**
     * The other fields keep their defaults: toasts on and no forwarding.
     */
    public RequestErrorHandler(boolean skipHostCheck) {
        this.skipHostCheck = skipHostCheck;
    }

    /**
     * 默认 toast 弹出异常警告
     *
     * @param flag 是否需要toast
     */
    public RequestErrorHandler<T> setToastEnabled(boolean flag) {
        toastEnabled = flag;
        return this;
    }

    /**
     * 发送错误
     * 当你需要处理Observable异常时需要设置
     */
    public RequestErrorHandler<T> setForwardErrors(boolean forwardErrors) {
        this.forwardErrors = forwardErrors;
        return this;
    }

    public RequestErrorHandler setErrorCallback(Action1<Throwable> consumer) {
        this.errorCallback = consumer;
        return this;
    }

    /**
     * The superclass handler runs first, and then the error is classified here.
     */
    @Override
    public void onRequestError(Throwable throwable) {
        super.onRequestError(throwable);
        handleError(throwable);
    }


    /**
     * The host flag is set before classification, so an UnknownHostException both raises the flag
     * and takes the network-failure branch. A null throwable matches none of the branches and only
     * hides the loading indicator.
     */
    public final void handleError(Throwable throwable) {
        // 记录主机不可达
        if (throwable instanceof UnknownHostException
                || (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("No address associated with hostname"))) {
            if (!skipHostCheck && !hostUnreachable)
                hostUnreachable = true;
        }
        if (throwable instanceof HttpException) {
            handleHttpError(throwable);
        } else if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException
                || throwable instanceof ServerException) {
            //需要转发时交给回调，否则提示网络错误
            if (forwardErrors) {
                if (errorCallback != null)
                    errorCallback.call(throwable);
            } else
                showMessage("网络错误");
        } else if (throwable instanceof BusinessException
                || throwable instanceof CanNotActException
                || throwable instanceof CommonRepErrException
                || throwable instanceof FormatException
                || throwable instanceof VerifyException
                || throwable instanceof CommonDialogRepErrException
                || throwable instanceof NoteExistException) {
            //这里不弹toast，由上层自己控制
        } else if (throwable instanceof JSONException
                || throwable instanceof EOFException
                || (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && (throwable.getMessage().contains("path $") || throwable.getMessage().contains("$.")))
        ) {
            //数据解析错误不提示
        } else if (throwable != null) {
            // Reached by any throwable not matched above, and its raw message is shown. A null
            // message appears as the text null because of the concatenation in showMessage.
            showMessage(throwable.getMessage());
        }
        // Runs after every branch, so a loading indicator shown by an activity implementing
        // MaterLoaingInterface is dismissed on any error. Failures here are only printed.
        try { // 隐藏加载动画
            Activity currentActivity = AppManager.currentActivity();
            if (currentActivity != null && !currentActivity.isDestroyed()) {
                if (currentActivity instanceof MaterLoaingInterface) {
                    ((MaterLoaingInterface) currentActivity).hideMaterLoading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //处理http异常，比如登录失败之类的
    public final void handleHttpError(Throwable throwable) {
        HttpException e = (HttpException) throwable;
        // Read from Config with a default of false. A 401 triggers the logout sequence only when
        // this flag is true; otherwise it is ignored with no toast.
        Boolean ifExit = Config.getBoolean("ifExit", false);
        // 请重新登陆
        if (e != null && e.code() == 401) {
            if (ifExit) {
                // A null current activity is not a LaunchActivity, so the logout still runs, while
                // the dialog afterwards needs a live activity taken from AppContext.
                if (!(AppManager.currentActivity() instanceof LaunchActivity)) { // 启动页不弹出提示
                    PlayerNotification.getInstance().cancelNotification();
                    Config.remove("IS_HAVING_GIFT_BAG");
                    // 退出登录
                    UserSession.getInstance().logout();
                    // 关闭音频
                    AppContext.getInstance().stopPlaybackIfNotFree();
                    // 弹出提示
                    Activity activity = AppContext.getInstance().getCurrentActivity();
                    if (activity != null && !activity.isDestroyed()) {
                        // 展示提示框
                        AccountDialogs.showReLoginDialog(activity);
                    }
                }
            }
        }
        // 验证身份
        else if (e != null && e.code() == 402) {
            // 唤起登录
            LoginOrRegisterActivity.launchWithUserAuth(AppContext.getInstance(), 2, UserSession.getInstance().getUserAuth().get());
        }
        // 版本不兼容
        else if (e != null && e.code() == 405) {
            AccountDialogs.showVersionUnsupported(AppManager.currentActivity());
        } else {
            //其他状态码直接提示
            showMessage(throwable.getMessage());
        }
    }

    public final void showMessage(String text) {
        // Toasts are suppressed when disabled on this handler or when there is no network, so
        // network errors that occur while offline never produce a toast.
        if (toastEnabled && NetworkUtils.isNetworkAvailable()) {
            // The empty-string concatenation turns a null text into the word null instead of
            // passing null on.
            ToastHelper.showMessage(AppManager.currentActivity(),
                    "" + text);
        }
    }

}
