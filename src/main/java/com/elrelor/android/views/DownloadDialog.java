/*
 * Wraps an Android Dialog that shows download progress on a ring, then either an error state with
 * a retry text or a success state that installs the downloaded APK. build() has to run first: it
 * inflates the layout, looks up the views and creates the dialog. Several methods check that
 * dialog is non-null, while others use the views directly. show() sets maxPending, so the first
 * updateProgress call passes its total to setMaxProgress before it posts the scaled progress
 * through progressHandler. The isProgressMode, retryLocked and isErrorState flags are shared by
 * the retry click listeners, setRetryVisible and the back-key listeners, and they decide what a
 * click or a back press does.
 */
package com.elrelor.android.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.elrelor.android.R;

import io.galvafen.utils.util.Systems;

import java.io.File;

/**
 * <p>
 * 文件下载 Dialog
 * <p>
 * Shows a ring progress while downloading, an error or success state afterwards,
 * and starts the APK install once the download succeeded.
 */
public class DownloadDialog {
    public Context context;
    public Dialog dialog;
    public LinearLayout contentLayout;
    public TextView statusText;
    public RingProgressBar ringProgress;
    public ImageView statusImage;
    public TextView retryText;
    /**
     * Read by the back-key listener from setCancelableOnBack. showErrorWithCallback sets it true
     * and showErrorAndExit sets it false.
     */
    public boolean isErrorState = false;
    /**
     * maxPending is armed by show() and cleared once updateProgress has applied a total.
     * retryLocked is set by setLockedRetryAction and makes setRetryVisible ignore calls until the
     * retry text is clicked. isProgressMode is set by setMaxProgress and cleared by the error and
     * success states; while it is true, retry clicks do not restart anything.
     */
    public boolean maxPending = false, retryLocked = false, isProgressMode = false;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this object, and progress values are applied on that thread. msg.obj is unboxed
     * as an Integer, which is what updateProgress sends.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int arg = (Integer) msg.obj;
            // The ring is null until build() has run.
            if (getProgressBar() != null) {
                getProgressBar().setProgress(arg);
            }
        }
    };
    /**
     * Runs the one-second delay in showSuccess. dismiss() clears only progressHandler, not this
     * handler.
     */
    public Handler delayHandler = new Handler();
    public static final int THOUSAND = 1000;
    public static final int HUNDRED_THOUSAND = 100000;

    public DownloadDialog(Context context) {
        this.context = context;
    }

    /**
     * update dialog with paras
     *
     * @param total
     * @param progress
     */
    public void updateProgress(int total, int progress) {
        // Updates that arrive before build() or after dismiss() are dropped.
        if (dialog != null) {
            // Only the first update after each show() sets the ring's maximum, so a total that
            // changes later is not applied.
            if (maxPending) {
                setMaxProgress(total);
                maxPending = false;
            }

            // scale large values down so they fit the progress bar
            Message message = Message.obtain();
            // When total is above 100000, progress is divided by 1000, e.g. 250000 becomes 250.
            // setMaxProgress applies the same thresholds to total, so max and progress scale
            // alike.
            if (total > HUNDRED_THOUSAND) {
                message.obj = progress / THOUSAND;
            } else if (total > 100 * HUNDRED_THOUSAND) {
                message.obj = progress / HUNDRED_THOUSAND;
            } else {
                message.obj = progress;
            }
            // Queues the value instead of setting it directly, so the ring is updated on
            // progressHandler's thread.
            progressHandler.sendMessage(message);
        }
    }

    public void show() {
        if (dialog != null) {
            // Re-armed on every show(), so the next updateProgress sets the maximum again.
            maxPending = true;
            dialog.show();
        }
    }

    /**
     * Stretches the view from 20% of its height to full height while fading it in, over 300 ms.
     * Both the error and the success states use it.
     */
    public final void playScaleAnimation(View imgView) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(imgView, "scaleY", 0.2f, 1f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(imgView, "Alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa1, oa2);
        animatorSet.setDuration(300).start();
    }

    /**
     * 构建 DownloadDialog
     *
     * @return
     */
    public DownloadDialog build() {
        // Inflated with no parent; the root's layout params are replaced a few lines below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_down_load_item, null);
        statusText = (TextView) view.findViewById(R.id.tv_fresh_down_text);
        ringProgress = (RingProgressBar) view.findViewById(R.id.progress_ring_view);
        statusImage = (ImageView) view.findViewById(R.id.iv_down_load_status);
        retryText = (TextView) view.findViewById(R.id.tv_fresh_down_again);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_down_load_dialog);
        // The dialog is created only once; after dismiss() sets it to null, the next build()
        // creates a new one.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.AlertDialogStyle);
            dialog.setContentView(view);
        }
        // The content is 70% of the screen width, for example 756 px on a 1080 px screen, and its
        // height wraps the content.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (Systems.getScreenWidth(context) * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * dialog dismiss
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Setting dialog to null turns the guarded methods into no-ops until build() runs
            // again. Removing the handler's messages drops any progress updates still queued.
            dialog = null;
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, "com.elrelor.android.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // setFlags replaces all flags, so this branch sets only NEW_TASK and the N branch sets
            // only the read grant.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 重新下载点击跳转
     *
     * @param retryStr
     * @param listener
     * @return
     */
    public DownloadDialog setRetryAction(String retryStr, View.OnClickListener listener) {
        // A null or empty string keeps the current label.
        if (!TextUtils.isEmpty(retryStr)) {
            retryText.setText(retryStr);
        }
        // Replaces any listener set earlier, including the one from setLockedRetryAction.
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while a download is in progress. Otherwise the caller's
                // listener runs first, and then the ring is reset to 0 and shown in place of the
                // status image.
                if (!DownloadDialog.this.isProgressMode) {
                    listener.onClick(v);
                    getProgressBar().setProgress(0);
                    getStatusImage().setVisibility(View.GONE);
                    getProgressBar().setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public void setRetryVisible(boolean shown) {
        // While the lock is held, calls are ignored. INVISIBLE hides the text but keeps its space
        // in the layout.
        if (!retryLocked) {
            if (shown) {
                retryText.setVisibility(View.VISIBLE);
            } else {
                retryText.setVisibility(View.INVISIBLE);
            }
        }

    }

    public void showRetryText(String errorStr, boolean clickable) {
        if (dialog != null) {
            retryText.setVisibility(View.VISIBLE);
            retryText.setText(errorStr);
            // With false, the retry text becomes a plain message; with true, the existing listener
            // stays.
            if (!clickable)
                retryText.setOnClickListener(null);
        }
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Puts the dialog in the error state. A back press then finishes the given activity and closes
     * the dialog, and this key listener replaces any listener set by setCancelableOnBack.
     */
    public void showErrorAndExit(String retryStr, final Activity activity) {
        if (dialog != null) {
            ringProgress.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(retryStr)) {
                retryText.setText(retryStr);
            }
            isProgressMode = false;
            retryText.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.ic_download_error);
            playScaleAnimation(statusImage);
            isErrorState = false;
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Checking for a repeat count of 0 means a held key acts only once.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        activity.finish();
                        // This closes the dialog through the DialogInterface rather than through
                        // this.dismiss(), so the dialog field stays set and progressHandler is not
                        // cleared.
                        dialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * The listener is attached only when the dialog exists, and it is forwarded unchanged when the
     * ring reports completion.
     */
    public DownloadDialog setProgressListener(final RingProgressBar.ProgressCompleteListener listener) {
        if (dialog != null)
            ringProgress.setOnProgressListener(new RingProgressBar.ProgressCompleteListener() {
                @Override
                public void onComplete() {
                    listener.onComplete();
                }
            });
        return this;
    }

    public void setCancelableOnBack(boolean cancelable) {
        // Passing true does nothing; it does not restore back-key handling.
        if (!cancelable && dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        // In the error state, back closes the dialog through this.dismiss() and
                        // returns false so normal handling continues. Otherwise back is consumed,
                        // so it does nothing during a download.
                        if (isErrorState) {
                            DownloadDialog.this.dismiss();
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Also turns off the dialog's own cancel-on-back.
            setCancelable(false);
        }
    }

    /**
     * Whether the cancel button is available
     *
     * @param cancelable
     * @return
     */
    public DownloadDialog setCancelable(boolean cancelable) {
        // dialog is used without a null check, so build() must have run before this call.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Sets the maximum of the progress bar and switches to progress mode
     *
     * @param progress
     */
    public void setMaxProgress(int progress) {
        // The flag is set even when the ring is null.
        isProgressMode = true;
        if (ringProgress != null) {
            // For example, a total of 5,000,000 bytes sets the maximum to 5000, which matches
            // updateProgress's division of progress by 1000.
            if (progress > HUNDRED_THOUSAND) {
                ringProgress.setMax(progress / THOUSAND);
            } else if (progress > 100 * HUNDRED_THOUSAND) {
                ringProgress.setMax(progress / HUNDRED_THOUSAND);
            } else {
                ringProgress.setMax(progress);
            }
        }
    }

    /**
     * Shows the error state; pressing back calls the callback and closes the dialog
     *
     * @param errorStr
     * @param callback
     */
    public void showErrorWithCallback(String errorStr, final CancelCallback callback) {
        if (dialog != null) {
            if (!TextUtils.isEmpty(errorStr)) {
                retryText.setText(errorStr);
            }
            isProgressMode = false;
            ringProgress.setVisibility(View.GONE);
            retryText.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.ic_download_error);
            playScaleAnimation(statusImage);
            isErrorState = true;
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        callback.onCancel();
                        dialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }

                }
            });
        }
    }

    /**
     * Shows the success icon, then after 1000 ms closes the dialog, calls the optional callback
     * and launches the installer for the file. installApk uses the stored context, so it still
     * works after the dialog is gone.
     */
    public void showSuccess(final File file, final SuccessCallback callback) {
        if (dialog != null) {
            isProgressMode = false;
            ringProgress.setVisibility(View.GONE);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.ic_download_correct);
            playScaleAnimation(statusImage);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DownloadDialog.this.dismiss();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    installApk(file);
                }
            }, 1000);
        }
    }

    /**
     * 重新下载点击跳转
     *
     * @param retryStr
     * @param listener
     * @return
     */
    public DownloadDialog setLockedRetryAction(String retryStr, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(retryStr)) {
            // The lock and the forced visibility apply only when retryStr is non-empty; the click
            // listener is installed either way.
            retryLocked = true;
            retryText.setVisibility(View.VISIBLE);
            retryText.setText(retryStr);
        }
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike setRetryAction, the views are reset before the caller's listener runs.
                if (!DownloadDialog.this.isProgressMode) {
                    getStatusImage().setVisibility(View.GONE);
                    getProgressBar().setVisibility(View.VISIBLE);
                    getProgressBar().setProgress(0);
                    listener.onClick(v);
                }
                // The lock is released on every click, even one ignored because a download is in
                // progress.
                DownloadDialog.this.retryLocked = false;
            }
        });

        return this;
    }

    public DownloadDialog setStatusText(String statusString) {
        statusText.setText(statusString);
        return this;
    }

    /**
     * Lets callers set the flag directly, for example to allow retry clicks without going through
     * an error state.
     */
    public void setProgressMode(boolean isProgressMode) {
        this.isProgressMode = isProgressMode;
    }

    public ImageView getStatusImage() {
        return statusImage;
    }

    public RingProgressBar getProgressBar() {
        return ringProgress;
    }

    public TextView getRetryText() {
        return retryText;
    }

    /**
     * Invoked by showErrorWithCallback when back is pressed in the error state.
     */
    public interface CancelCallback {
        void onCancel();
    }

    /**
     * Invoked by showSuccess after the dialog closes and before the install starts.
     */
    public interface SuccessCallback {
        void onSuccess();
    }
}
