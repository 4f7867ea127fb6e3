/*
 * Creates, tracks and tears down ReusableDialog instances whose content view is inflated from a
 * layout resource and stretched to the full display size. Both show methods inflate the view
 * through inflateDialogView and register the dialog in the shared dialogs table under its hash
 * code. They then route its dismiss listener into the onDialogCreated hook and show it. dismissAll
 * and hideAll later walk that same table, and the visible flag gates hideAll.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import java.util.Hashtable;
import java.util.Map;

import app.card.ReusableDialogListener;

public class DialogManager {
    /**
     * Keyed by the decimal string of each dialog's hashCode(); Hashtable rejects null keys and
     * values, so every entry has both.
     */
    public Hashtable<String, ReusableDialog> dialogs = new Hashtable<>();

    /**
     * Changed only through setVisible; while it is false, hideAll does nothing.
     */
    public boolean visible;

    public boolean isVisible() {
        return this.visible;
    }


    /**
     * Inflates with a null parent, then hands the new view and the shared table to the listener,
     * calling onDialogDismissed before onDialogShown, so the listener can bind the view before it
     * becomes the dialog's content. Without a listener the bare view is returned.
     */
    public final View inflateDialogView(final Activity context, final int layoutResourceID,
                                   final ReusableDialog dialog, final ReusableDialogListener listener, Hashtable<String, ReusableDialog> dialogs) {
        View view = LayoutInflater.from(context).inflate(layoutResourceID, null);
        if (listener != null) {
            listener.onDialogDismissed(dialog, view);
            listener.onDialogShown(dialog, view, dialogs);
        }
        return view;
    }

    //删除所有dialog
    public void dismissAll() {
        // Only dialogs that are showing get dismissed; the rest are simply dropped when the table
        // is cleared after the loop, since clearing inside the loop would break the entry
        // iteration.
        if (dialogs != null && !dialogs.isEmpty()) {
            for (Map.Entry<String, ReusableDialog> entry : dialogs.entrySet()) {
                String hashCode = entry.getKey();

                if (!TextUtils.isEmpty(hashCode)) {
                    ReusableDialog reusableDialogIn = dialogs.get(hashCode);
                    if (reusableDialogIn != null && reusableDialogIn.isDialogShowing()) {
                        reusableDialogIn.dismissDialog();
                        reusableDialogIn.dismissAndClear();
                    }
                }
            }

            dialogs.clear();
        }
    }

    //隐藏所有dialog
    public void hideAll() {
        // Refreshes the skin of every showing dialog; nothing is dismissed or removed from the
        // table here.
        if (visible) {
            if (this.dialogs != null && !this.dialogs.isEmpty()) {
                for (Map.Entry<String, ReusableDialog> entry : this.dialogs.entrySet()) {
                    String hashCode = entry.getKey();

                    if (!TextUtils.isEmpty(hashCode)) {
                        ReusableDialog reusableDialogIn = this.dialogs.get(hashCode);

                        if (reusableDialogIn != null && reusableDialogIn.isDialogShowing()) {
                            reusableDialogIn.refreshSkin();
                        }

                    }
                }
            }
        }
    }

    /**
     * Empty hook that both private dismiss listeners call with the dismissed dialog's activity,
     * its AlertDialog and the table; override it to react. No code in this class removes a table
     * entry on dismiss.
     */
    public void onDialogCreated(Activity context, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogs) {

    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Same flow as showDialog, except that width is passed to the ReusableDialog constructor and
     * two playback markers are logged.
     */
    public void showSizedDialog(final Activity context, int layoutResourceID, float width, final ReusableDialogListener listener) {

        // A zero or negative resource id cannot name a layout, so nothing is created or
        // registered.
        if (layoutResourceID <= 0) {
            return;
        }

        AppContext.logPlayback("dialog20");

        final ReusableDialog dialog = new ReusableDialog(context, 0, false, width);
        final View view = this.inflateDialogView(context, layoutResourceID, dialog, listener, dialogs);

        dialog.setContentView(view);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            AppContext.logPlayback("dialog21");
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Sizes the root view to the default display's full pixel width and height; the cast
            // requires the params present after setContentView to be FrameLayout.LayoutParams.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
            view.setLayoutParams(params);
        }

        // A hash code of 12345 becomes the key "12345", so keys are never empty and always pass
        // the emptiness check in dismissAll.
        dialogs.put("" + dialog.hashCode(), dialog);
        dialog.setDismissListener((a, d) -> this.onDialogAttach(a, d));
        dialog.showDialog();

    }

    public void showDialog(final Activity context, int layoutResourceID, final ReusableDialogListener listener) {
        if (layoutResourceID <= 0) {
            return;
        }

        final ReusableDialog dialog = new ReusableDialog(context, 0, false);
        final View view = this.inflateDialogView(context, layoutResourceID, dialog, listener, dialogs);

        dialog.setContentView(view);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;

            view.setLayoutParams(params);
        }

        this.dialogs.put("" + dialog.hashCode(), dialog);
        dialog.setDismissListener((a, d) -> this.onDialogReady(a, d));
        dialog.showDialog();
    }

    /**
     * Both private listeners forward to onDialogCreated; they differ only in which show method
     * installs them.
     */
    private void onDialogReady(Activity activity, AlertDialog dialog) {
        this.onDialogCreated(activity, dialog, this.dialogs);
    }

    private void onDialogAttach(Activity activity, AlertDialog dialog) {
        this.onDialogCreated(activity, dialog, this.dialogs);
    }
}
