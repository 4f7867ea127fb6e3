package app.ui;

import android.app.Activity;
import android.text.TextUtils;

import app.router2.PayController;

import rx.functions.Action0;

/**
 * Confirm action of the buy-content dialogs: starts the purchase of the given content.
 */
public class ClickListener implements Action0 {

    public final Activity activity;
    public final String contentId;

    public ClickListener(Activity activity, String contentId) {
        this.activity = activity;
        this.contentId = contentId;
    }

    @Override
    public void call() {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        PayController.getInstance(activity).buyCourseWithoutCloseContext(activity, contentId);
    }
}
