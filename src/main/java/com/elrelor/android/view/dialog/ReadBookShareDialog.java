/*
 * Shows reading content for sharing in a full-screen dialog that also controls the system bars
 * through ImmersionBar. createViewModel builds ReadBookShareDialog2 with the page-change callback
 * and, if already set, the action listener. initWindowSetting hides the bars and sets the
 * navigation bar color when the stored context is an Activity. onDismiss, registered in onCreate,
 * releases that ImmersionBar state for the same activity and dialog.
 */
package com.elrelor.android.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;

import io.galvafen.library.viewmodel.ViewModelDialog;

import java.lang.ref.WeakReference;

import rx.functions.Action2;

import app.databinding.NotesShareDialogBinding;

import app.share2.ReadBookShareDialog2;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 笔记分享弹框
 */

public class ReadBookShareDialog extends ViewModelDialog<NotesShareDialogBinding, ReadBookShareDialog2> implements DialogInterface.OnDismissListener {

    public NoteShareParams shareParams;
    //用来监听分享结果
    public ReadBookShareDialog2.ShareActionListener listener;
    /**
     * Passed to the view model as its share callback; it receives two Integer values.
     */
    public Action2<Integer, Integer> pageChangeListener;

    /**
     * Held weakly so the dialog does not pin the Activity; once cleared, both the bar setup and
     * its teardown are skipped.
     */
    public WeakReference<Context> contextRef;

    public ReadBookShareDialog(@NonNull Context context, NoteShareParams shareParams, Action2<Integer, Integer> pageChangeListener) {
        super(context);
        contextRef = new WeakReference<>(context);
        this.shareParams = shareParams;
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public ReadBookShareDialog2 createViewModel() {
        // The action listener is attached only if setListener ran before this call.
        ReadBookShareDialog2 shareDialog2 = new ReadBookShareDialog2(shareParams).setShareCallback(pageChangeListener);
        if (listener != null) {
            shareDialog2.setActionListener(listener);
        }
        return shareDialog2;
    }

    @Override
    public void onViewAttached(ReadBookShareDialog2 viewModel) {

    }

    @Override
    public boolean isChangeDialogAnimation() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public ReadBookShareDialog setListener(ReadBookShareDialog2.ShareActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public ReadBookShareDialog applyTransparentStatusBar() {
        Window window = getWindow();
        // Returns the dialog unchanged when there is no window yet, so it can be called before the
        // window exists.
        if (window == null) {
            return this;
        }
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
        return this;
    }

    @Override
    public boolean initWindowSetting() {
        // With no window, nothing is set up and true is returned; otherwise false is returned
        // whether or not the ImmersionBar setup ran.
        if (getWindow() == null) {
            return true;
        }

        if (contextRef != null && contextRef.get() instanceof Activity) {
            // Runs only for an Activity context. onDismiss passes the same activity and dialog to
            // ImmersionBar.destroy.
            ImmersionBar.with((Activity) contextRef.get(), this)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .navigationBarColor(R.color.color_bg_FFFFFF)
                    .init();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate. A dismiss listener set by callers after this replaces it, and
        // the ImmersionBar.destroy call in onDismiss is then skipped.
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Uses the same check as initWindowSetting, so destroy targets the Activity that received
        // the bar setup, as long as the reference is still alive.
        if (contextRef != null && contextRef.get() instanceof Activity) {
            ImmersionBar.destroy((Activity) contextRef.get(), this);
        }
    }
}
