/*
 * Centered update prompt. The constructor adds one update item built from the UpdateEntity and the
 * forced flag. The item's confirm action records the current time in AppPrefs and dismisses. When
 * the dialog is created its window is resized and given a transparent background, and each resume
 * reapplies the list background.
 */
package com.elrelor.android.view.dialog;

import app.util.ScreenUtils2;
import app.util.AppPrefs;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.AppContext;
import com.elrelor.android.entity.UpdateEntity;
import com.elrelor.android.view.dialog.base.BaseCenterDialog;

import rx.functions.Action0;

import app.share2.UpdateDialogViewModel;

public class UpdateDialog extends BaseCenterDialog {

    public UpdateEntity updateInfo;

    public UpdateDialog(@NonNull Context context, UpdateEntity info, boolean forced) {
        super(context);
        this.updateInfo = info;
        addContent(forced);
    }

    /**
     * The time is saved as wall-clock milliseconds before the dialog is dismissed.
     */
    private void postponeUpdate() {
        AppPrefs.getInstance().saveLong("UPDATE_DISALLOW_24_HOURS", System.currentTimeMillis());
        dismiss();
    }

    /**
     * Adds nothing when the root view is absent.
     */
    public final void addContent(boolean isForce) {
        if (getViewModel().getRootView() == null) {
            return;
        }
        getAdapter().add(new UpdateDialogViewModel(updateInfo, isForce).setOnConfirm(createDismissAction()));
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDialogCreated() {
        super.onDialogCreated();
        // The width leaves ScreenUtils2.dpToPxInt(20) free on each side: a 1080 screen width with
        // that call returning 60 gives 1080 - 120 = 960.
        int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(20) * 2;
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A failure to set the transparent background is printed and ignored, so the layout set
        // above stays in place.
        try {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
        switch (event) {
            case ON_RESUME:
                // A value of -1 skips the background. Otherwise it is set again on every resume,
                // but only when the view model and its RecyclerView exist.
                if (getRecyclerBackgroundRes() != -1 && getViewModel() != null
                        && getViewModel().getRecyclerView() != null) {
                    getViewModel().getRecyclerView().setBackgroundResource(getRecyclerBackgroundRes());
                }
                break;
        }
    }

    /**
     * Used as the update item's confirm action, so confirming runs postponeUpdate, which saves the
     * time and then dismisses.
     */
    public final Action0 createDismissAction() {
        return () -> {
            postponeUpdate();
        };
    }
}
