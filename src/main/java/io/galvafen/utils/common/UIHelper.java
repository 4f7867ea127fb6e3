package io.galvafen.utils.common;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Small view helpers.
 */
public class UIHelper {

    /**
     * A click on the back view finishes the activity. A missing view is ignored.
     */
    public static void bindActionBack(final Activity activity, View backView) {
        if (activity == null || backView == null) {
            return;
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static void snackBar(View view, String message) {
        if (view == null || message == null) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
