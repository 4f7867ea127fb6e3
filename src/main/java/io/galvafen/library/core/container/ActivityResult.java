/*
 * Holds one onActivityResult call, fixed at construction: the receiving activity, both codes and
 * the optional result intent.
 */
package io.galvafen.library.core.container;

import android.app.Activity;
import android.content.Intent;

/**
 * One result delivered to an activity's onActivityResult.
 */
public class ActivityResult {
    private final Activity activity;
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * May be null, since an activity can finish with a result code but no intent.
     */
    public Intent getData() {
        return data;
    }

    /**
     * True only for Activity.RESULT_OK; RESULT_CANCELED and any custom code give false.
     */
    public boolean isResultOK() {
        return resultCode == Activity.RESULT_OK;
    }
}
