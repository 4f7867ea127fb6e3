/*
 * Keeps at most one Dialog and reuses it while calls pass the same context. Every show restyles
 * the message, spinner colors and panel, but the spinner starts only when the dialog goes from
 * hidden to shown. hideMaterLoading dismisses and keeps the dialog for reuse. destroyDialog drops
 * all references so the next show builds anew. The four fields are set together in createDialog
 * and cleared together, so messageView and progress are non-null whenever dialog is.
 */
package io.galvafen.utils.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.galvafen.library.core.drawable.MaterialProgressDrawable;

/**
 * A blocking loading dialog: a spinning progress and a message on a rounded panel, in the given
 * content and background colors. Showing it again only changes the message.
 */
public class CustomLoadingHelper {
    private Dialog dialog;
    private Context owner;
    private TextView messageView;
    private MaterialProgressDrawable progress;

    /**
     * Shows the dialog with the message (none when empty). cancelListener, when given, makes the
     * dialog cancelable by back and is told when it is.
     */
    public void showMaterLoading(Context context, boolean isNight, String message,
                                 DialogInterface.OnCancelListener cancelListener, int contentColor, int backgroundColor) {
        // A finishing activity gets no dialog; the call is dropped without touching the existing
        // one.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // owner is compared by identity: any other context, even one wrapping the same activity,
        // rebuilds the dialog, because its views were made from the old context.
        if (dialog == null || owner != context) {
            destroyDialog();
            createDialog(context);
        }
        messageView.setText(message);
        // TextUtils.isEmpty is true for both null and "", so either hides the message row.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        messageView.setTextColor(contentColor);
        progress.setColorSchemeColors(contentColor);
        // A new drawable on each call lets the background color change between shows.
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(backgroundColor);
        panel.setCornerRadius(dp(context, 8));
        ((ViewGroup) messageView.getParent()).setBackground(panel);
        // A null listener makes the dialog not cancelable by back; setOnCancelListener(null) also
        // clears a listener left from an earlier call.
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        // When already showing, only the text and colors above change; the spinner keeps running
        // instead of restarting.
        if (!dialog.isShowing()) {
            dialog.show();
            progress.start();
        }
    }

    public void hideMaterLoading() {
        if (dialog != null && dialog.isShowing()) {
            // The spinner stops with each dismiss and starts again only when showMaterLoading
            // shows the dialog.
            progress.stop();
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Hides the dialog and lets it go; the next show makes a new one.
     */
    public void destroyDialog() {
        // Runs first, while dialog and progress are still set, since hideMaterLoading reads both.
        hideMaterLoading();
        dialog = null;
        owner = null;
        messageView = null;
        progress = null;
    }

    /**
     * Called only from showMaterLoading right after destroyDialog, so no earlier dialog is left
     * showing when this one replaces it.
     */
    private void createDialog(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = dp(context, 20);
        panel.setPadding(padding, padding, padding, padding);
        ImageView imageView = new ImageView(context);
        progress = new MaterialProgressDrawable(context, imageView);
        progress.setAlpha(255);
        progress.setBackgroundColor(Color.TRANSPARENT);
        imageView.setImageDrawable(progress);
        int size = dp(context, 40);
        panel.addView(imageView, new LinearLayout.LayoutParams(size, size));
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 10);
        panel.addView(messageView, textParams);
        owner = context;
        dialog = new Dialog(context);
        // Must come before setContentView; Android rejects a window feature request once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded panel visible instead of the
            // dialog's default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 20dp at density 2.625 is 52.5,
        // plus 0.5 gives 53.0, so 53 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
