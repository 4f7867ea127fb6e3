// Stand-in for material-dialogs 0.9.x (its served builds use android.support, which fails under
// androidx): the builder's title, content, three buttons with their callbacks and colours, and a
// determinate progress bar, on the platform AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final Builder builder;
    private ProgressBar progressBar;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        addButton(BUTTON_POSITIVE, builder.positiveText, builder.onPositive, DialogAction.POSITIVE);
        addButton(BUTTON_NEGATIVE, builder.negativeText, builder.onNegative, DialogAction.NEGATIVE);
        // The neutral button gets no callback in this stub. In material-dialogs, its click can
        // reach an onNeutral or onAny callback.
        addButton(BUTTON_NEUTRAL, builder.neutralText, null, DialogAction.NEUTRAL);
        // A bar is added only for a positive max, so progress(true, 0, …) shows no bar here.
        // material-dialogs shows an indeterminate bar for that call.
        if (builder.progressMax > 0) {
            progressBar = new ProgressBar(builder.context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.progressIndeterminate);
            progressBar.setMax(builder.progressMax);
            int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
            progressBar.setPadding(pad, 0, pad, 0);
            setView(progressBar);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    private void addButton(int whichButton, CharSequence text, SingleButtonCallback callback, DialogAction action) {
        if (text == null) {
            return;
        }
        setButton(whichButton, text, (DialogInterface d, int w) -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        colorButton(getButton(BUTTON_POSITIVE), builder.positiveColorRes);
        colorButton(getButton(BUTTON_NEGATIVE), builder.negativeColorRes);
        colorButton(getButton(BUTTON_NEUTRAL), builder.neutralColorRes);
        TextView message = findViewById(android.R.id.message);
        if (message != null && builder.contentColorRes != 0) {
            message.setTextColor(context.getColor(builder.contentColorRes));
        }
        if (progressBar != null && builder.widgetColorRes != 0) {
            progressBar.setProgressTintList(ColorStateList.valueOf(context.getColor(builder.widgetColorRes)));
        }
        Button negative = getButton(BUTTON_NEGATIVE);
        if (builder.negativeFocus && negative != null) {
            negative.requestFocus();
        }
    }

    private void colorButton(Button button, int colorRes) {
        if (button != null && colorRes != 0) {
            button.setTextColor(getContext().getColor(colorRes));
        }
    }

    public final void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected int contentColorRes;
        protected int widgetColorRes;
        protected int positiveColorRes;
        protected int negativeColorRes;
        protected int neutralColorRes;
        protected boolean cancelable = true;
        protected boolean negativeFocus;
        protected boolean progressIndeterminate;
        protected int progressMax;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        public Builder positiveText(CharSequence message) {
            this.positiveText = message;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            return negativeText(context.getText(negativeRes));
        }

        public Builder negativeText(CharSequence message) {
            this.negativeText = message;
            return this;
        }

        public Builder neutralText(CharSequence message) {
            this.neutralText = message;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            this.contentColorRes = colorRes;
            return this;
        }

        public Builder widgetColorRes(int colorRes) {
            this.widgetColorRes = colorRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            this.neutralColorRes = colorRes;
            return this;
        }

        public Builder negativeFocus(boolean isFocus) {
            this.negativeFocus = isFocus;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * This stub ignores showMinMax. material-dialogs then shows the progress as numbers beside
         * the bar.
         */
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
