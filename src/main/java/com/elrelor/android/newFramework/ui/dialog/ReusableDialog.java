/*
 * Wraps an AlertDialog whose only view is a full-window FrameLayout that holds an inflated layout
 * or a view swapped in later. The constructors build everything at once through initDialog or
 * initDialogWithDim, which differ only in setting the dim amount. The host activity is held
 * weakly, and the wrapper observes its lifecycle: a resume reskins the content while the dialog is
 * showing, and a destroy dismisses the dialog and drops it with both listeners. showDialog and
 * dismissDialog pair showing with registering and hiding with unregistering, so one instance can
 * be shown and hidden repeatedly until dismissAndClear.
 */
package com.elrelor.android.newFramework.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import java.lang.ref.WeakReference;

public class ReusableDialog implements LifecycleEventObserver {

    /**
     * Becomes null after dismissAndClear; every method that uses it checks for null first, so a
     * cleared instance quietly does nothing.
     */
    public AlertDialog dialog;
    public FrameLayout contentLayout;
    /**
     * Weak so the wrapper itself does not keep the activity reachable; every use checks get() for
     * null or a destroyed activity.
     */
    public WeakReference<Activity> activityRef;
    public DismissListener dismissListener;
    /**
     * Constructors inflate before any listener can be assigned, so setViewInflatedListener replays
     * the notification for the view already present.
     */
    public ViewInflatedListener viewInflatedListener;

    // 支持设置背景变暗程度的构造方法
    public ReusableDialog(Activity activity, @LayoutRes int layoutResId, boolean cancelable,
                          float dimAmount) {
        // Theme and animation 0 fall back to the default dialog style and no custom window
        // animation.
        initDialogWithDim(activity, layoutResId, dimAmount, cancelable, 0, 0);
    }

    // 使用默认主题、无自定义动画的构造方法
    public ReusableDialog(Activity activity, @LayoutRes int layoutResId, boolean cancelable) {
        // Leaves the dim amount at whatever the theme provides.
        initDialog(activity, layoutResId, cancelable, 0, 0);
    }

    // 支持自定义主题和动画的构造方法
    public ReusableDialog(Activity activity, @LayoutRes int layoutResId, boolean cancelable,
                          @StyleRes int themeResId, @StyleRes int animStyleResId) {
        initDialog(activity, layoutResId, cancelable, themeResId, animStyleResId);
    }

    /**
     * 注册生命周期监听
     */
    public void registerLifecycle() {
        Context activityContext = getActivityContext();
        if (activityContext != null) {
            FragmentActivity compatActivity = (FragmentActivity) activityContext;
            if (compatActivity.isDestroyed()) return;
            compatActivity.getLifecycle().addObserver(this);
        }
    }

    /**
     * 应用皮肤
     */
    public void applySkin(View view) {
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                applySkin(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * 彻底清理Dialog资源
     */
    public void dismissAndClear() {
        // Only the dialog and listeners are dropped; contentLayout and activityRef remain, so
        // getActivityContext can still resolve the activity for unregisterLifecycle.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        unregisterLifecycle();
        dialog = null;
        viewInflatedListener = null;
        dismissListener = null;
    }

    /**
     * 清除Dialog的FLAG_ALT_FOCUSABLE_IM标记
     */
    public void clearDialogFlags() {
        // AlertDialog may set this flag when it finds no text-editable view at creation; clearing
        // it lets editable views placed in the container use the soft keyboard.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    /**
     * 仅关闭Dialog，保留所有资源
     */
    public void dismissDialog() {
        // Keeps the dialog, container and listeners for a later showDialog; the observer is
        // removed so resumes while hidden do nothing.
        if (dialog != null && dialog.isShowing()) {
            unregisterLifecycle();
            dialog.dismiss();
        }
    }

    /**
     * 显示Dialog
     */
    public void showDialog() {
        // Registers before showing so skin updates on resume apply as soon as the dialog is
        // visible.
        if (dialog != null && !dialog.isShowing()) {
            registerLifecycle();
            dialog.show();
        }
    }

    /**
     * 重新显示Dialog
     */
    public void reshowDialog() {
        // Shows without re-registering the lifecycle observer or checking whether it is already
        // visible.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Looks up the platform dimension by name; when the resource does not exist the identifier
        // is 0 and the method returns 0.
        int statusBarHeight = 0;
        Resources res = AppContext.getInstance().getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = AppContext.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 获取Activity上下文
     */
    public final Context getActivityContext() {
        // Requires the container to exist and the activity to be alive and a FragmentActivity, so
        // register and unregister are no-ops in every other case.
        if (contentLayout != null && activityRef != null && activityRef.get() != null
                && !activityRef.get().isDestroyed() && activityRef.get() instanceof FragmentActivity) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * 通知视图已加载
     */
    public void notifyViewInflated(Activity activity, AlertDialog dialog, View sourceView) {
        if (viewInflatedListener != null) {
            viewInflatedListener.onViewInflated(activity, dialog, sourceView);
        }
    }

    /**
     * 初始化Dialog，并设置背景变暗程度
     */
    public final void initDialogWithDim(Activity activity, @LayoutRes int layoutResId,
                                        float dimAmount, boolean isCancelable,
                                        @StyleRes int themeResId, @StyleRes int animStyleResId) {
        activityRef = new WeakReference<>(activity);
        // Any non-positive theme id falls back to the app's AlertDialog style.
        if (themeResId <= 0) themeResId = R.style.AlertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), themeResId);

        contentLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(layoutParams);

        contentLayout.removeAllViews();
        builder.setView(contentLayout);
        // Back presses do not cancel by default; passing true to setCanceledOnTouchOutside below
        // also makes the dialog cancelable, per the platform Dialog.
        builder.setCancelable(false);

        dialog = builder.create();

        Window window = dialog.getWindow();
        // Without a window the layout, animation, outside-touch and listener setup below is all
        // skipped.
        if (window == null) return;

        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero decor padding with MATCH_PARENT lets the container fill the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // 设置背景变暗
        window.setDimAmount(dimAmount);
        window.setAttributes(lp);

        if (layoutResId > 0) {
            // Inflated with no parent, so the layout's root params are dropped and the
            // FrameLayout's defaults apply when it is added.
            View sourceView = LayoutInflater.from(activityRef.get()).inflate(layoutResId, null);
            if (sourceView != null) {
                contentLayout.addView(sourceView);
                // 通知视图已加载
                notifyViewInflated(activityRef.get(), dialog, sourceView);
            }
        }

        // 设置自定义动画样式
        if (animStyleResId > 0) {
            window.setWindowAnimations(animStyleResId);
        }

        // 设置点击外部是否取消
        dialog.setCanceledOnTouchOutside(isCancelable);

        // Method references let subclasses override the show and dismiss hooks.
        dialog.setOnShowListener(this::onDialogShown);
        dialog.setOnDismissListener(this::onDialogDismissed);
    }

    /**
     * Same construction as initDialogWithDim, without touching the dim amount.
     */
    public final void initDialog(Activity activity, @LayoutRes int layoutResId, boolean isCancelable,
                                 @StyleRes int themeResId, @StyleRes int animStyleResId) {
        activityRef = new WeakReference<>(activity);
        if (themeResId <= 0) themeResId = R.style.AlertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), themeResId);

        contentLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(layoutParams);

        contentLayout.removeAllViews();
        builder.setView(contentLayout);
        builder.setCancelable(false);

        dialog = builder.create();

        Window window = dialog.getWindow();
        if (window == null) return;

        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        if (layoutResId > 0) {
            View sourceView = LayoutInflater.from(activityRef.get()).inflate(layoutResId, null);
            if (sourceView != null) {
                contentLayout.addView(sourceView);
                // 通知视图已加载
                notifyViewInflated(activityRef.get(), dialog, sourceView);
            }
        }

        // 设置自定义动画样式
        if (animStyleResId > 0) {
            window.setWindowAnimations(animStyleResId);
        }

        // 设置点击外部是否取消
        dialog.setCanceledOnTouchOutside(isCancelable);

        dialog.setOnShowListener(this::onDialogShown);
        dialog.setOnDismissListener(this::onDialogDismissed);
    }

    /**
     * Dialog显示监听
     */
    public void onDialogShown(DialogInterface dialogInterface) {
    }

    /**
     * Dialog关闭监听
     */
    public void onDialogDismissed(DialogInterface dialogInterface) {
        // The dismiss callback is skipped when the activity is gone or destroyed, so listeners
        // never receive a dead activity.
        if (activityRef == null || activityRef.get() == null) return;
        Activity context = activityRef.get();
        if (context.isDestroyed()) return;
        if (dismissListener != null) {
            // Safe cast because the installed dialog is always built by AlertDialog.Builder.
            dismissListener.onDismiss(context, (AlertDialog) dialogInterface);
        }
    }

    /**
     * 生命周期事件监听
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                // Reskins only while the dialog is visible and the activity is alive.
                if (contentLayout != null && activityRef != null && activityRef.get() != null &&
                        !activityRef.get().isDestroyed() &&
                        dialog != null && dialog.isShowing())
                    applySkin(contentLayout);
                break;
            case ON_DESTROY:
                unregisterLifecycle();
                // Tears the dialog down with the activity; after this every other method returns
                // early because dialog is null.
                dismissAndClear();
                break;
        }
    }

    /**
     * 刷新皮肤
     */
    public void refreshSkin() {
        // Manual reskin that, unlike the resume path, does not require the dialog to be showing.
        if (contentLayout != null && activityRef != null && activityRef.get() != null &&
                !activityRef.get().isDestroyed())
            applySkin(contentLayout);
    }

    /**
     * 取消注册生命周期监听
     */
    public void unregisterLifecycle() {
        Context activityContext = getActivityContext();
        if (activityContext != null) {
            FragmentActivity compatActivity = (FragmentActivity) activityContext;
            if (compatActivity.isDestroyed()) return;
            compatActivity.getLifecycle().removeObserver(this);
        }
    }

    /**
     * 设置Dialog包裹内容位置
     *
     * @param gravity Gravity.CENTER/CENTER_HORIZONTAL/CENTER_VERTICAL等
     */
    public void setWrapContentGravity(int gravity) {
        // Transparent background so only the content's own drawing is visible; y is reset to 0 so
        // gravity alone decides placement.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // 高度包裹内容，宽度铺满
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 0;
        // 设置Gravity
        params.gravity = gravity;
        window.setAttributes(params);
    }

    /**
     * 设置全屏对齐方式
     *
     * @param gravity Gravity.CENTER/CENTER_HORIZONTAL/CENTER_VERTICAL等
     */
    public void setFullScreenGravity(int gravity) {
        // Same as setWrapContentGravity but the height fills the window, so gravity mainly affects
        // content smaller than the window.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // 宽高铺满
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 0;
        // 设置Gravity
        params.gravity = gravity;
        window.setAttributes(params);
    }

    /**
     * 设置点击外部是否可取消
     */
    public void setCancelableOnTouchOutside(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * 设置新的内容视图
     */
    public void setContentView(View newView) {
        // Removing first keeps exactly one child in the container, which setViewInflatedListener
        // relies on when it replays with child 0.
        if (dialog == null || contentLayout == null || newView == null) return;

        // 先移除旧的视图
        contentLayout.removeAllViews();

        // 添加新的视图
        contentLayout.addView(newView);
        contentLayout.requestLayout();
        // Registers again in case the observer was removed by dismissDialog; a duplicate add is
        // ignored by LifecycleRegistry.
        registerLifecycle();
    }

    /**
     * 设置新的内容视图并设置点击外部是否可取消
     */
    public void setContentViewWithCancel(View newView, boolean cancelable) {
        // Calling with true also makes the dialog cancelable by back press, through the platform
        // Dialog.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        setContentView(newView);
    }

    /**
     * 获取原生Dialog实例
     */
    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * 获取内容布局容器
     */
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * 判断 Dialog 是否正在显示
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 设置自定义Dismiss监听器
     */
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 设置视图加载完成监听器
     */
    public void setViewInflatedListener(@Nullable ViewInflatedListener listener) {
        this.viewInflatedListener = listener;
        // 构造时已加载的视图在此补发通知
        if (listener != null && dialog != null && contentLayout != null && contentLayout.getChildCount() > 0) {
            // Replays with child 0, which is the constructor-inflated layout or the view placed by
            // setContentView.
            notifyViewInflated(activityRef.get(), dialog, contentLayout.getChildAt(0));
        }
    }

    /**
     * Dismiss监听接口
     */
    public interface DismissListener {
        /**
         * Only invoked while the activity is still alive, as onDialogDismissed checks.
         */
        void onDismiss(Activity context, AlertDialog dialog);
    }

    /**
     * 视图加载完成监听接口
     */
    public interface ViewInflatedListener {
        void onViewInflated(Activity activity, AlertDialog dialog, View sourceView);
    }
}
