/*
 * Shows a purchase-result overlay on an Activity's decor view, waiting until an Activity is really
 * visible. showMessage stores one current message with a fresh id, registers lifecycle callbacks,
 * arms a 5 s timeout and schedules a visibility probe. tryShow then either inflates the overlay
 * and resets, or re-probes every 100 ms; an Activity resuming also restarts the probe. The show
 * and timeout tasks carry the message id, so tasks left over from a replaced message do nothing.
 * The overlay removes itself after 1.5 s, or when the Activity it was inflated for is destroyed.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;

import java.lang.ref.WeakReference;

//toast 延迟到真正可见的 Activity 再弹，避免因生命周期导致丢失
public final class ToastManager {
    /**
     * Every delayed task in this class is posted here, so removeCallbacks on this handler is how
     * they are cancelled.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 购买成功 Toast 停留时长（毫秒）
    public static final long PURCHASE_TOAST_DURATION_MS = 1_500L;
    // 购买成功 Toast 首次展示延迟
    public static final long SHOW_DELAY_MS = 300L;
    // 等待页面重新可见时的重试间隔（避免过于频繁无意义回调）
    public static final long RETRY_DELAY_MS = 100L;
    // 延迟消息最大保留时长（防止极端场景长期占用）
    public static final long MESSAGE_TIMEOUT_MS = 5_000L;

    // 购买成功 Toast 视图
    public static WeakReference<View> purchaseViewRef = new WeakReference<>(null);

    // 自动收起任务，避免 Toast 无限停留
    @Nullable
    public static Runnable dismissRunnable;
    // 停留在消息队列中的展示任务
    @Nullable
    public static Runnable pendingRunnable;
    // 超时清理任务，兜底释放残留提示
    @Nullable
    public static Runnable timeoutRunnable;
    // 当前等待展示的消息体
    @Nullable
    public static ToastMessage currentMessage;
    // 自增序列号，用于标记 Toast 消息 ID
    public static long messageSeq = 0L;
    // 生命周期监听只注册一次，避免重复回调
    public static boolean callbacksRegistered = false;

    // 统一的生命周期监听：页面销毁清view、页面恢复时补发提示
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        // Any Activity resuming while a message waits restarts the probe after 100 ms with that
        // Activity; scheduleShow cancels the earlier pending probe, so only one stays queued.
        @Override
        public void onActivityResumed(@NonNull Activity activity) {

            ToastMessage message = getCurrentMessage();
            if (message == null) {
                return;
            }
            // 延迟到页面可见后继续发任务，等待窗口稳定后再展示
            postScheduleShow(activity, message.id, RETRY_DELAY_MS);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

            View view = getPurchaseViewRef().get();
            if (view == null) {
                return;
            }
            // The comparison is by identity against the context the overlay was inflated with, so
            // only the destroyed Activity's own overlay is detached.
            if (view.getContext() == activity) {
                detachView(view);
            }
        }
    };


    // 延迟 toast 元数据，记录是否购买成功以及对应提示文案
    public static final class ToastMessage {
        public final long id;
        public final boolean success;//表示是否付款成功的
        public final String text;

        public ToastMessage(long id, boolean success, String text) {

            this.id = id;
            this.success = success;
            this.text = text;
        }

        public static boolean isSuccess(ToastMessage message) {
            return message.success;
        }

        public static String getText(ToastMessage message) {
            return message.text;
        }
    }

    /**
     * Clears the waiting message, cancels its show and timeout tasks and unregisters the
     * callbacks; an overlay already on screen and its dismiss task are left to
     * dismissPurchaseToast.
     */
    public static void reset() {
        currentMessage = null;
        // Cancel any pending tasks
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        if (timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
        if (callbacksRegistered) {
            AppContext.getApp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            callbacksRegistered = false;
        }
    }

    public static void resetOnMainThread() {
        // Off the main thread it re-posts itself, so the overlay removal and state reset always
        // run on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissPurchaseToast();
            reset();
        } else {
            mainHandler.post(ToastManager::resetOnMainThread);
        }
    }

    // 主动隐藏购买成功 Toast 所属视图
    public static void dismissPurchaseToast() {

        // The timed dismissal is cancelled first so it does not fire later for a view that was
        // already removed here.
        if (dismissRunnable != null) {
            mainHandler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
        }
        View view = purchaseViewRef.get();
        removeView(view);
        // removeView already clears the reference when it matches; this also covers a view that
        // was collected, where get() returned null and removeView did nothing.
        purchaseViewRef.clear();
    }

    // 判断当前 Activity 是否在前台可见，避免在不可见时展示提示导致丢失
    public static boolean isActivityVisible(@Nullable final Activity activity) {
        // Counts as visible only when the Activity is not finishing or destroyed and its decor
        // view is shown and holds window focus; without focus the probe keeps retrying.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        Window window = activity.getWindow();
        View decor = window == null ? null : window.getDecorView();
        return decor != null && decor.isShown() && decor.hasWindowFocus();
    }

    public static void cancelIfCurrent(final long messageId) {
        ToastMessage current = currentMessage;
        // Used by the timeout task: if a newer message replaced this one the ids differ and
        // nothing is cleared. For example, a timeout for id 3 firing while id 4 waits is ignored.
        if (current != null && current.id == messageId) {
            reset();
        }
    }

    public static void registerLifecycle() {
        if (callbacksRegistered) {
            return;
        }
        AppContext
                .getApp()
                .registerActivityLifecycleCallbacks(lifecycleCallbacks);
        callbacksRegistered = true;
    }

    public static void removeView(@Nullable View view) {
        if (view == null) {
            return;
        }
        // A view that was never added, or is already detached, has no ViewGroup parent and is
        // skipped.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Only the tracked overlay clears the shared reference and the dismiss task field; any
        // other view is only detached.
        if (purchaseViewRef.get() == view) {
            purchaseViewRef.clear();
            dismissRunnable = null;
        }
    }

    /**
     * Replaces any queued probe, so at most one is pending. The Activity is held weakly; if it is
     * collected first, tryShow gets null, treats it as not visible and falls back to the current
     * Activity.
     */
    public static void scheduleShow(@Nullable Activity activity, long messageId, long delayMs) {
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
        }
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        pendingRunnable = () -> onShowRetry(activityRef, messageId);
        mainHandler.postDelayed(pendingRunnable, delayMs);
    }

    // 在指定宿主视图中展示购买成功 Toast
    public static void showPurchaseToast(@NonNull Activity activity, @NonNull ToastMessage message) {
        View decor = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        // Without a ViewGroup decor view nothing is added, yet tryShow still calls reset
        // afterwards, so the message is dropped.
        if (!(decor instanceof ViewGroup)) {
            return;
        }
        // Removes any earlier overlay so only one exists at a time.
        dismissPurchaseToast();
        ViewGroup parent = (ViewGroup) decor;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.view_purchase_success_toast, parent, false);
        TextView textView = view.findViewById(R.id.tv_purchase_light_point);
        // Text appears only for a successful purchase with non-empty text; for example,
        // success=false with any text hides the text view, while the overlay itself is still
        // added.
        boolean hasText = ToastMessage.isSuccess(message) && !TextUtils.isEmpty(ToastMessage.getText(message));
        textView.setText(hasText ? ToastMessage.getText(message) : "");
        textView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        // Full-size params make the overlay cover the whole decor view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(view, params);
        purchaseViewRef = new WeakReference<>(view);
        // The dismiss task keeps its own weak reference, so a later overlay that replaces
        // purchaseViewRef does not change which view this task removes.
        WeakReference<View> viewRef2 = new WeakReference<>(view);
        dismissRunnable = () -> dismissViewRef(viewRef2);
        mainHandler.postDelayed(dismissRunnable, PURCHASE_TOAST_DURATION_MS);
    }

    //展示初始化信息
    public static void showMessage(boolean success, String text) {
        //        参数说明：
//        success - 是否购买成功
//        text - 成功提示的文案
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the call is re-posted and this call returns; showMessageOnMain
            // simply re-enters showMessage on the main looper.
            mainHandler.post(() -> showMessageOnMain(success, text));
            return;
        }
        // 提前收起已展示的提示，避免多个消息同时浮现
        dismissPurchaseToast();
        // 删除当前消息序列
        reset();
        // 生成唯一的 message id，确保延迟触发时可判断当前消息是否仍有效
        long id = ++messageSeq;
        String wrapped =  text;
        currentMessage = new ToastMessage(id, success, wrapped);
        // 注册 Application 级生命周期回调，捕捉非页面可见状态并在恢复时补发；限制一次注册，避免多次回调
        registerLifecycle();
        // 创建兜底任务，在超时后直接取消未展示的消息，避免残留
        timeoutRunnable = () -> cancelIfCurrent(id);
        // If no visible Activity turns up within 5 s, cancelIfCurrent drops the message.
        mainHandler.postDelayed(timeoutRunnable, MESSAGE_TIMEOUT_MS);
        // 调度下一次展示，待树结构稳定后探测可见性
        Activity activity = AppContext.getApp().getCurrentActivity();
        // The current Activity may be null; the probe is still posted, and tryShow reads the
        // current Activity again on each retry.
        scheduleShow(activity, id, SHOW_DELAY_MS);
    }

    public static void tryShow(@Nullable Activity activity, long messageId) {
        ToastMessage message = currentMessage;
        // Probes for an older or cancelled message stop here.
        if (message == null || message.id != messageId) {
            return;
        }
        if (!isActivityVisible(activity)) {
           // Retries target whatever Activity the app reports as current, so the overlay may land
           // on a different Activity than the one first probed; retries end when the message is
           // shown, replaced or timed out.
           activity = AppContext.getApp().getCurrentActivity();
            scheduleShow(activity, messageId, RETRY_DELAY_MS);
            return;
        }
        showPurchaseToast(activity, message);
        // Resetting after showing clears the message, the timeout and the lifecycle callbacks, so
        // a later resume does not show it twice; the overlay's own dismiss task stays armed.
        reset();
    }

    public static WeakReference<View> getPurchaseViewRef() {

        return purchaseViewRef;
    }

    public static ToastMessage getCurrentMessage() {

        return currentMessage;
    }

    public static void postScheduleShow(@Nullable Activity activity, long messageId, long delayMs) {

        scheduleShow(activity, messageId, delayMs);
    }

    public static void detachView(View view) {

        removeView(view);
    }

    public static void onShowRetry(@Nullable WeakReference<Activity> activityRef, long messageId) {

        Activity activity = activityRef.get();
        tryShow(activity, messageId);
    }

    public static void dismissViewRef(@Nullable WeakReference<View> viewRef) {
        View view = viewRef.get();
        removeView(view);
    }

    public static void showMessageOnMain(boolean success, String text) {

        showMessage(success, text);
    }
}
