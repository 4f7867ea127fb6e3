/*
 * Shows a permission explanation built from a permission name and a usage scene, with confirm and
 * cancel buttons. Confirming runs the supplied callback once and dismisses; cancelling drops the
 * callback and dismisses. From onCreate until detach, the dialog observes the FragmentActivity
 * behind its context, reskins its views on ON_RESUME and dismisses itself on ON_DESTROY. The
 * activity is held weakly, and that reference is cleared on detach.
 */
package com.elrelor.android.newFramework.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import java.lang.ref.WeakReference;

import rx.functions.Action0;

/**
 * 权限解释弹窗
 **/
public class ExplainPermissionDialog extends ShareBaseDialog implements LifecycleEventObserver {

    /**
     * APP向您申请
     */
    public static final String headerText = "示例APP向您申请\n";

    /**
     * 权限
     */
    public static final String permissionLabel = "权限\n";

    /**
     * 以用于
     */
    public static final String usagePrefix = "以用于";

    /**
     * 场景
     */
    public static final String sceneSuffix = "场景";

    /**
     * 权限说明
     */
    public final String explainText;
    public View rootView;
    public TextView contentView;
    public View sureView;
    public View cancelView;
    /**
     * Only the first constructor sets this; the second leaves it empty and sets permissions, which
     * stays null when the first constructor is used. Neither field is read in this class.
     */
    public String requestTitle = "";
    public Action0 callback;
    public String[] permissions;
    /**
     * Cleared and nulled in onDetachedFromWindow, after which getSafeActivity returns null.
     */
    public WeakReference<Activity> activityRef;

    public ExplainPermissionDialog(@NonNull Activity context, @NonNull String requestTitle, @NonNull String permissionName, @NonNull String usage,
                                   @NonNull Action0 callback) {
        super(context);
        this.activityRef = new WeakReference<>(context);
        this.requestTitle = requestTitle;
        // Example: permissionName "相机" and usage "拍照" give "示例APP向您申请\n相机权限\n以用于拍照场景", which
        // displays as three lines.
        this.explainText = headerText + permissionName + permissionLabel + usagePrefix + usage + sceneSuffix;
        this.callback = callback;
    }

    public ExplainPermissionDialog(@NonNull Activity context, @NonNull String[] permissions, @NonNull String permissionName, @NonNull String usage,
                                   @NonNull Action0 callback) {
        super(context);
        this.activityRef = new WeakReference<>(context);
        this.permissions = permissions;
        this.explainText = headerText + permissionName + permissionLabel + usagePrefix + usage + sceneSuffix;
        this.callback = callback;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // The text is left unset if the activity is gone.
        if (getSafeActivity() == null) {
            return;
        }
        contentView.setText(explainText);
    }

    @Override
    public void dismiss() {
        System.gc();
        super.dismiss();
    }

    @Override
    public void beforeInitView() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
            // The layout comes from getLayoutId and is inflated with a null parent; nothing is set
            // when the activity is gone.
            setContentView(LayoutInflater.from(activityRef.get()).inflate(getLayoutId(), null));
        }
    }

    @Override
    public int getLayoutId() {
        return com.elrelor.android.R.layout.dialog_explain_request_permission;
    }


    @Override
    public void initListener() {
        super.initListener();
        this.sureView.setOnClickListener(this::onSureClick);
        this.cancelView.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initView() {
        super.initView();
        this.rootView = findViewById(com.elrelor.android.R.id.rootView);
        this.contentView = findViewById(com.elrelor.android.R.id.tv_content);
        this.sureView = findViewById(com.elrelor.android.R.id.tv_sure);
        this.cancelView = findViewById(com.elrelor.android.R.id.tv_cancel);
    }


    /**
     * The callback runs at most once, because it is nulled right after the call and a later tap
     * finds null.
     */
    private void onSureClick(View view) {
        if(callback != null) {
            callback.call();
        }
        this.callback = null;
        dismiss();
    }

    /**
     * Cancel discards the callback without calling it.
     */
    private void onCancelClick(View view) {
        this.callback = null;
        dismiss();
    }

    @Override
    public void onShareFinished() {
        super.onShareFinished();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override public void onStart() {
        super.onStart();
    }

    public void applySkinRecursive(View v) {
        // Skins every ViewsMatch view depth-first, including the root and any WebView.
        if (v instanceof ViewsMatch) {
            ((ViewsMatch) v).skinnableView();
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                applySkinRecursive(group.getChildAt(i));
            }
        }
    }

    public final Activity getSafeActivity(){
        if (activityRef == null || activityRef.get() == null) {
            return null;
        }
        Activity ret = activityRef.get();
        if (ret.isDestroyed()) {
            return null;
        }
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observation starts here rather than on attach. If the activity is already resumed,
        // ON_RESUME is replayed to this observer at once.
        addObserverForLifeCycle();
    }

    public void addObserverForLifeCycle() {
        if(isUseToLifeCycle() == null) return;
        FragmentActivity useToLifeCycle = ((FragmentActivity) isUseToLifeCycle());
        if(useToLifeCycle == null) {
            return;
        }
        // Registration is skipped only when the activity is both finishing and destroyed.
        if(useToLifeCycle.isFinishing() && useToLifeCycle.isDestroyed()){
            return;
        }
        useToLifeCycle.getLifecycle().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        removeObserverForLifeCycle();
        if(activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
        super.onDetachedFromWindow();
    }

    public void removeObserverForLifeCycle() {
        if(isUseToLifeCycle() == null) return;
        FragmentActivity useToLifeCycle = ((FragmentActivity) isUseToLifeCycle());
        if(useToLifeCycle == null) {
            return;
        }

        // Removal is skipped only when the activity is both finishing and destroyed.
        if(!useToLifeCycle.isFinishing() || !useToLifeCycle.isDestroyed()) {
            useToLifeCycle.getLifecycle().removeObserver(this);
        }
    }

    public final Context isUseToLifeCycle() {
        Context cxt = this.getContext();
        if (cxt instanceof ContextThemeWrapper) {
            cxt = ((ContextThemeWrapper) this.getContext()).getBaseContext();
        } else {
            cxt = this.getContext();
        }
        if (cxt instanceof FragmentActivity) {
            return cxt;
        }
        return null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (rootView != null && isShowing()) {
                applySkinRecursive(rootView);
            }
        } else if(event == Lifecycle.Event.ON_DESTROY) {
            // Dismissing on the activity's ON_DESTROY closes the dialog together with its
            // activity; events other than ON_RESUME and ON_DESTROY are ignored.
            this.dismiss();
        }
    }
}
