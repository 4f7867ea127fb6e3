/*
 * Base for bottom-sheet dialogs. onCreate sets the layout, runs the initViews, initData and
 * initListeners hooks, registers the dialog as a lifecycle observer of the hosting
 * FragmentActivity, and applies the window size and gravity from overridable getters. It then
 * records SkinActivity.isLocalNight and caches the content view. Later, show and host ON_RESUME
 * events walk that cached view tree, calling skinnableView on each ViewsMatch view. dismiss
 * unregisters the observer and show registers it again.
 */
package com.elrelor.android.newFramework.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

/**
 * 底部弹框的基类
 */

public abstract class BaseBottomDialog extends BottomSheetDialog implements LifecycleEventObserver {
    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Height, width and gravity feed applyWindowParams. The defaults give a full-width sheet as
     * tall as its content, placed at the bottom.
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public int getDimenPixelSize(@DimenRes int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }

    public abstract int getLayoutId();

    /**
     * Returning -1 makes findContentView fall back to the window's decor view. Any other id is
     * looked up with findViewById once the layout is set.
     */
    public int getContentViewId() {
        return -1;
    }

    public void onStartBefore() {

    }

    public void initData(Bundle savedInstanceState) {

    }

    public void initViews() {

    }

    public void initListeners() {

    }

    public void onStartAfter() {

    }

    /**
     * Depth-first walk: a ViewGroup that is itself ViewsMatch is re-skinned before its children,
     * and nested groups are handled through recursion.
     */
    public void applySkin(View view) {
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applySkin(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Registers only when the unwrapped context is a FragmentActivity that is not destroyed. It is
     * called from both onCreate and show; adding an observer that is already registered is ignored
     * by the lifecycle registry.
     */
    public void addObserverForLifeCycle() {
        Context context = getActivityContext();
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = ((FragmentActivity) context);
        if (activity.isDestroyed()) {
            return;
        }
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void dismiss() {
        // Unregister first so a dismissed dialog stops receiving the host's resume events until
        // the next show adds it back.
        removeObserverForLifeCycle();
        super.dismiss();
    }

    @Nullable
    public final Context getActivityContext() {
        Context context = getContext();
        // Peels one ContextThemeWrapper layer off the dialog's context; anything other than a
        // FragmentActivity underneath yields null.
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        return !(context instanceof FragmentActivity) ? null : context;
    }

    @Nullable
    public View findContentView() {
        int id = getContentViewId();
        if (id == -1) {
            return getWindow() == null ? null : getWindow().getDecorView();
        } else {
            return findViewById(id);
        }
    }

    public void applyWindowParams() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getWidth();
        layoutParams.height = getHeight();
        layoutParams.gravity = getGravity();
        window.setAttributes(layoutParams);
    }

    public View contentView;
    public boolean localNight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so view lookups there find it, and before the window
        // params and content-view lookup below.
        setContentView(getLayoutId());
        initViews();
        initData(savedInstanceState);
        initListeners();
        addObserverForLifeCycle();
        applyWindowParams();
        // Recording the flag here lets show skip re-skinning when the flag has not changed since
        // creation.
        localNight = SkinActivity.isLocalNight;
        // Cached last; until onCreate reaches this line it is null, and both show and
        // onStateChanged then skip re-skinning.
        contentView = findContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartBefore();
        onStartAfter();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // On each host resume while showing, the tree is re-skinned without comparing flags,
        // unlike show.
        if (event == Lifecycle.Event.ON_RESUME && contentView != null && isShowing()) {
            applySkin(contentView);
            localNight = SkinActivity.isLocalNight;
        }
    }

    public void removeObserverForLifeCycle() {
        Context context = getActivityContext();
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = ((FragmentActivity) context);
        if (activity.isDestroyed()) {
            return;
        }
        activity.getLifecycle().removeObserver(this);
    }

    @Override
    public void show() {
        // Example: created while isLocalNight was false and shown after it became true; the flags
        // differ, so the tree is re-skinned and localNight becomes true.
        if (contentView != null && localNight != SkinActivity.isLocalNight) {
            applySkin(contentView);
            localNight = SkinActivity.isLocalNight;
        }
        addObserverForLifeCycle();
        super.show();
    }
}
