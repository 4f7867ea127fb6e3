/*
 * Abstract RxJava subscriber that shows errors as a snackbar on the current activity's content
 * view. Host-lookup and timeout failures show a fixed network-error text; others show their own
 * message. onError then calls the empty onCompleted, so subclasses need only onNext.
 */
package app.net;

import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.common.UIHelper;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * SnackbarSubscriber
 *
 */
public abstract class SnackbarSubscriber<T> extends Subscriber<T> {
    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
            // Requires a current activity, since findViewById is called on it directly.
            UIHelper.snackBar(AppManager.currentActivity().findViewById(android.R.id.content), "网络错误");
        } else {
            UIHelper.snackBar(AppManager.currentActivity().findViewById(android.R.id.content), throwable.getMessage());
        }
        onCompleted();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public abstract void onNext(T t);

}
