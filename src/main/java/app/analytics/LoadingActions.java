/*
 * Builds RxJava Action0 callbacks that show or hide the shared loading indicator through
 * LoadingHelper. Nothing is shown or hidden until call() runs, so each action can be passed
 * wherever an Action0 is expected.
 */
package app.analytics;

import android.content.Context;

import com.elrelor.android.R;

import io.galvafen.utils.common.LoadingHelper;

import rx.functions.Action0;

public class LoadingActions {

    /**
     * 隐藏Loading
     */
    public static Action0 hideLoading() {
        return new Action0() {
            @Override
            public void call() {
                LoadingHelper.hideMaterLoading();
            }
        };
    }

    /**
     * 显示Loading
     */
    public static Action0 showLoading(Context context, String message) {
        return new Action0() {
            @Override
            public void call() {
                LoadingHelper.showMaterLoading(context, message);
            }
        };
    }

    /**
     * 显示默认Loading
     */
    public static Action0 showDefaultLoading(Context context) {
        return new Action0() {
            @Override
            public void call() {
                // The message text is read from the string resource when the action runs, not when
                // it is built, so the context must still be usable at that point.
                LoadingHelper.showMaterLoading(context, context.getResources().getString(R.string.loading));

            }
        };
    }

}
