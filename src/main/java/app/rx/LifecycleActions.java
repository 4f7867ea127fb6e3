/*
 * Provides RxJava 1 callbacks that show the shared loading dialog on subscribe and hide it on
 * completion or error. The callback that shows the dialog and the two plain ones run
 * unconditionally, except that a null context shows nothing.
 */
package app.rx;

import android.content.Context;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.common.LoadingHelper;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Rx callbacks that end a request's loading state. The forms taking a view model act only while
 * that view model is attached.
 */
public class LifecycleActions {

    /**
     * Shows the shared loading dialog when the request is subscribed.
     */
    public static Action0 subscribeAction(final Context context) {
        return new Action0() {
            @Override
            public void call() {
                // A null context skips the dialog; the same action is still safe to subscribe
                // with.
                if (context != null) {
                    LoadingHelper.showMaterLoading(context, context.getResources().getString(R.string.loading));
                }
            }
        };
    }

    public static Action0 completeAction() {
        return new Action0() {
            @Override
            public void call() {
                // Hides the dialog without checking who showed it.
                LoadingHelper.hideMaterLoading();
            }
        };
    }

    public static Action1<Throwable> errorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The throwable is ignored; errors must be handled by another subscriber callback.
                LoadingHelper.hideMaterLoading();
            }
        };
    }

    public static Action0 completeAction(final BaseViewModel viewModel) {
        return new Action0() {
            @Override
            public void call() {
                // If the view model is detached, the dialog is left exactly as it was.
                if (viewModel.isAttach()) {
                    LoadingHelper.hideMaterLoading();
                }
            }
        };
    }

    public static Action1<Throwable> errorAction(final BaseViewModel viewModel) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (viewModel.isAttach()) {
                    LoadingHelper.hideMaterLoading();
                }
            }
        };
    }
}
