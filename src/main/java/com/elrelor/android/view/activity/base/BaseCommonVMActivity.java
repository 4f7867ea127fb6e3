/*
 * Base activity for view-model screens that ties together a floating player controller, a dialog
 * manager, a reusable dialog and an event-bus listener, and adds fragment back-stack helpers.
 * onCreate builds the controller and, when enabled, the DialogManager, then starts the
 * subscription listener; onDestroy unsubscribes and tears these down before calling super.
 * Lifecycle, touch, focus and skin callbacks are passed to the controller whenever it exists. A
 * subscription event with a content id either stores that id and shows a confirm dialog, or shows
 * a toast and records a tracking event. The dialog's buttons parse the stored id and send the
 * notify state through submitNotifyState, which cancels any earlier request first.
 */
package com.elrelor.android.view.activity.base;

import app.api2.SettingRequests;
import app.card.FloatCallbackUtil;
import app.card.FloatWindow;
import app.card.FragmentHost;
import app.card.FragmentStackUtil;
import app.card.ReusableDialogListener;
import app.common.EmptyUtils;
import app.common.NotificationHelper;
import app.common.NumberParser;
import app.ui.FloatingPlayerController;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.EventTracker;
import app.util.TimedValueCache;
import app.util.ToastUtil;
import app.util.TipView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.EventSubEntity;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;

import io.galvafen.library.BaseApp;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.skinwidget.core.AbsAppCompatViewInflater;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.util.Hashtable;

import skin.view.SkinViewInflater;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 基础
 */
public abstract class BaseCommonVMActivity<T extends ViewDataBinding, B extends BaseViewModel> extends ViewModelActivity<T, B>
        implements FragmentHost, FloatViewController.FloatViewHost {

    /**
     * Set in onResume and onPause: resumed is true from onResume until onPause, and paused is true
     * from onPause until the next onResume; resumed starts false.
     */
    public boolean resumed;
    public boolean paused = false;

    /**
     * onCreate reads this once to decide whether to build a DialogManager; change it later through
     * setStartDialiogUtil so the manager is created or dismissed to match.
     */
    public boolean startDialogUtilEnabled = true;// 默认开启

    /**
     * Null when dialogs are disabled and after onDestroy; subTipDialogShow shows nothing while it
     * is null.
     */
    public DialogManager dialogsSetUtil;

    /**
     * getReusDialog refuses to build a dialog while this is false, that is, before
     * onAttachedToWindow or after onDetachedFromWindow.
     */
    public boolean attached;

    /**
     * Created in onCreate, so it is null before then; every caller below checks for null first.
     */
    public FloatViewController floatViewController;
    public ReusableDialog reusableDialog;
    /**
     * Held so that sysSubscriptions and onDestroy can cancel the bus listener.
     */
    public Subscription eventSubscription;//用来监听Action
    /**
     * Computed once when the class loads, from the app context, and shared by every instance.
     */
    public static int navigationBarHeight = Systems.getNavigationBarHeight(BaseApp.me());
    /**
     * Carries the id from a subscription event to the confirm dialog; every dialog button that
     * passes the click debounce resets it to an empty string.
     */
    public String contentId;
    public TipView helper;
    public DialogCallbackImpl dialogCallback;
    /**
     * The latest notify-state request; each submitNotifyState call cancels and replaces it.
     */
    public Subscription submitSubscription;


    /**
     * Created lazily; because onDestroy goes through this getter, destroy runs even when nothing
     * asked for the callback earlier.
     */
    public DialogCallbackImpl getDialogCallback() {
        if (dialogCallback == null) {
            dialogCallback = new DialogCallbackImpl();
        }
        return dialogCallback;
    }

    public synchronized ViewGroup getDecorView2() {
        return (ViewGroup) getWindow().getDecorView();
    }

    public void setInnerNavigation() {
    }

    public int getTransparentColor() {
        return getResources().getColor(R.color.transparent);
    }

    public TipView getHelper() {
        return this.helper;
    }

    public boolean isPaused() {
        return this.paused;
    }


    public boolean isVideoEnabled() {
        return false;
    }

    public boolean isTransparentBar() {
        return true;
    }

    @Override
    public int getContainerId() {
        // The addFragmentToAct overloads that take no container id use this value, and a result of
        // 0 makes them add nothing.
        return FragmentStackUtil.getStackSize(this);
    }

    public void setOtherProgress(int progress) {

    }

    @Override
    public boolean isFloatViewDisabled() {
        return false;
    }


    @Override
    public void setSpecViewsOnMode(int mode) {

    }

    @Override
    public AbsAppCompatViewInflater getAbsAppCompatViewInflater(Context context) {
        return new SkinViewInflater(context);
    }

    @Override
    public int getDialogBgColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public int getDialogContentColorRes() {
        return R.color.color_txt_333333;
    }

    public DialogManager getDialogsSetUtil() {
        return this.dialogsSetUtil;
    }


    @Override
    public FloatViewController getFloatViewController() {
        return this.floatViewController;
    }

    @Override
    public int getStackFragmentsCount() {
        return FragmentStackUtil.getActiveIndex(this);
    }

    public boolean isStartDialiogUtil() {
        return this.startDialogUtilEnabled;
    }


    @Override
    public boolean isVideoType() {
        return isVideoEnabled() ? true : false;
    }

    @Override
    public boolean isPlayerActive() {
        return FloatCallbackUtil.canShowFloat(this);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // Created before the views are set up and dismissed in onDestroy.
        helper = new TipView(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The controller sees every touch first; normal dispatch then runs whatever the controller
        // does, so the controller never consumes the event.
        if (floatViewController != null) {
            floatViewController.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initSkinData(Bundle arguments) {
        // Applies the app-wide default night mode to this activity's own delegate.
        int defaultNightMode = AppCompatDelegate.getDefaultNightMode();
        getDelegate().setLocalNightMode(defaultNightMode);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // The host is set before the controller's onCreate, so that call can already reach this
        // activity.
        floatViewController = new FloatingPlayerController(this);
        floatViewController.setFloatViewHost(this);
        floatViewController.onCreate();
        if (isStartDialiogUtil()) {
            dialogsSetUtil = new DialogManager();
        }
        // Started after the DialogManager exists, so an incoming event can already show the tip
        // dialog.
        sysSubscriptions();
    }

    @Override
    public void onDestroy() {
        if (helper != null) {
            helper.dismiss();
        }
        // Both subscriptions are cancelled and nulled so that no bus event or request result
        // reaches a destroyed activity.
        if (submitSubscription != null && !submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
        }
        submitSubscription = null;
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = null;
        getDialogCallback().destroy();
        if (dialogsSetUtil != null) {
            // Wrapped so that a failure while dismissing does not skip the remaining teardown or
            // super.onDestroy.
            try {
                dialogsSetUtil.dismissAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialogsSetUtil = null;
        if (floatViewController != null) {
            floatViewController.onDestroy();
        }
        if (reusableDialog != null) {
            reusableDialog.dismissAndClear();
        }
        reusableDialog = null;
        // Called last, so every helper above is torn down while the activity is still valid.
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onPause() {
        resumed = false;
        paused = true;
        // Activities whose simple class name contains either string skip this; every other
        // activity stores its link url here on pause and clears it on resume.
        if (!(getClass().getSimpleName().contains("BrowserActivity")
                || getClass().getSimpleName().contains("browseractivity"))) {
            AppContext.getInstance().setArticleId(getLinkUrl());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        paused = false;
        if (!(getClass().getSimpleName().contains("BrowserActivity")
                || getClass().getSimpleName().contains("browseractivity"))) {
            AppContext.getInstance().setArticleId("");
        }
        if (this.floatViewController != null) {
            this.floatViewController.onResume();
        }
        // The skin is refreshed only while the dialog is on screen, so a day/night change made
        // elsewhere shows on return.
        if (reusableDialog != null && reusableDialog.isDialogShowing()) {
            reusableDialog.refreshSkin();
        }
        // Expiry is checked again on every resume.
        TimedValueCache.checkExpiry();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.floatViewController != null) {
            this.floatViewController.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void addFragmentToAct(Fragment fragment) {
        // Chain of overloads: no back-stack entry, then a new empty Bundle, then the container id
        // from getContainerId.
        addFragmentToAct(fragment, false);
    }

    @Override
    public void addFragmentToAct(Fragment fragment, boolean addToStack) {
        addFragmentToAct(fragment, new Bundle(), addToStack);
    }

    @Override
    public void addFragmentToAct(Fragment fragment, Bundle bundle, boolean addToStack) {
        addFragmentToAct(getContainerId(), fragment, bundle, addToStack);
    }

    @Override
    public void addFragmentToAct(int containerId, Fragment fragment, Bundle bundle, boolean addToStack) {
        // Each guard returns quietly, so a call that does nothing gives no sign of it to the
        // caller.
        if (containerId == 0) {
            return;
        }
        if (fragment == null) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(fragmentManager)) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (EmptyUtils.isEmptyObject(fragmentTransaction)) {
            return;
        }
        // The given bundle becomes the fragment's arguments, replacing any arguments set before.
        fragment.setArguments(bundle);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.add(containerId, fragment);
        if (addToStack) {
            // The entry name is the class name, "@" and the hash code, for example
            // "MyFragment@12345", so two instances of one class get different names.
            fragmentTransaction.addToBackStack(fragment.getClass().getName() + "@" + fragment.hashCode());
        }
        // commit is asynchronous: the fragment is added on a later main-thread pass, not before
        // this method returns.
        fragmentTransaction.commit();
    }

    @Override
    public void popStackFragmentFromAct() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(fragmentManager)) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (EmptyUtils.isEmptyObject(fragmentTransaction)) {
            return;
        }
        // Pops synchronously; on an empty back stack it pops nothing.
        fragmentManager.popBackStackImmediate();
    }

    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        if (floatViewController != null) {
            // This path always passes mode 0 to the controller, while setDayNightMode passes the
            // new mode.
            floatViewController.onSkinChanged(0);
        }
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        if (floatViewController != null) {
            floatViewController.onSkinChanged(mode);
        }
    }

    @Override
    public void popStackFragmentFromActOnlyOne() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(fragmentManager)) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (EmptyUtils.isEmptyObject(fragmentTransaction)) {
            return;
        }
        // Pops only when more than one entry exists, so the last entry always stays: a count of 1
        // pops nothing, a count of 3 leaves 2.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        }
    }

    public FloatWindow getMusicFloatingView() {
        if (floatViewController == null) {
            return null;
        } else {
            // Null when the controller has not been created yet.
            return floatViewController.getFloatDelegate();
        }
    }

    public void setMusicFloatingView(View floatView) {
        if (isDestroyed()) {
            return;
        }
        if (floatView == null) {
            return;
        }
        if (floatViewController == null) {
            return;
        }
        floatViewController.onViewClick(floatView);
    }

    public void hideFloatingView() {
        if (isDestroyed()) {
            return;
        }
        if (floatViewController == null) {
            return;
        }
        floatViewController.setListeners();
    }

    /**
     * 显示播放器
     */
    public void showFloatingForMusic() {
        if (isDestroyed()) {
            return;
        }
        if (floatViewController == null) {
            return;
        }
        floatViewController.showFloatView();
    }

    public void showFloatingForMusicForKeyBoard() {
        if (isDestroyed()) {
            return;
        }
        if (floatViewController == null) {
            return;
        }
        floatViewController.setupToolbar();
    }

    /**
     * 隐藏播放器
     */
    public void hideFloatingForMusicForKeyBoard() {
        if (isDestroyed()) {
            return;
        }
        if (floatViewController == null) {
            return;
        }
        floatViewController.hideFloatView();
    }


    /**
     * Any existing dialog is dismissed and dropped, then a new one is built; the result is null
     * when the activity is destroyed or not attached, so callers must check it.
     */
    public ReusableDialog getReusDialog() {
        if (reusableDialog != null) {
            if (isDestroyed() || !attached) {
                return null;
            }
            reusableDialog.dismissDialog();
            reusableDialog = null;
        }
        if (isDestroyed() || !attached) {
            return null;
        }
        reusableDialog = new ReusableDialog(this, 0, false);
        return reusableDialog;
    }

    public void setStartDialiogUtil(boolean startDialiogUtil) {
        this.startDialogUtilEnabled = startDialiogUtil;
        // Keeps the manager in step with the flag: turning it on builds one if missing, and
        // turning it off dismisses every dialog and drops the manager.
        if (startDialogUtilEnabled) {
            if (dialogsSetUtil == null) {
                dialogsSetUtil = new DialogManager();
            }
        } else {
            if (dialogsSetUtil != null) {
                try {
                    dialogsSetUtil.dismissAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dialogsSetUtil = null;
        }
    }

    public void submitNotifyState(int id, int isNotify) {
        // Cancels any earlier request, so only the latest id and state produce a toast.
        if (submitSubscription != null && !submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
        }
        // The request runs on the io scheduler and its result arrives on the main thread; both
        // toasts come from doOnNext and doOnError, and the final subscriber ignores items and
        // prints errors.
        submitSubscription = SettingRequests.getMessagePage(isNotify, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(messageData -> showNotifySuccess(isNotify, messageData))
                .doOnError(throwable -> showNotifyError(throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public static void showNotifyError(Throwable throwable) {
        ToastUtil.showToastReusing("已关闭该节目订阅通知提醒");
    }

    public static void showNotifySuccess(int isNotify, MessageData messageData) {
        // An isNotify of 1 selects the enabling wording; any other value selects the disabling
        // wording.
        ToastUtil.showToastReusing((isNotify == 1 ? "开启" : "关闭") + "该节目订阅通知提醒成功");
    }

    /**
     * 监听订阅事件
     */
    public final void sysSubscriptions() {
        // Calling this again cancels the earlier listener, so at most one bus listener exists per
        // activity.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        // Takes EventSubEntity events tagged "EVENT_SUBSCRIPTIONS", drops nulls and events with an
        // empty content id, then passes the rest to handleSubscriptionEvent.
        eventSubscription = RxBus.getDefault().receiveEvent(EventSubEntity.class, "EVENT_SUBSCRIPTIONS")
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .filter(BaseCommonVMActivity::hasContentId)
                .flatMap(this::handleSubscriptionEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subscriptionsEvent--"));
    }

    /**
     * All of its work is done as side effects, and every path returns null.
     */
    private Observable handleSubscriptionEvent(EventSubEntity event) {
        if (isFinishing() || isDestroyed()) {
            return null;
        }
        if (!isResumed()) return null;

        // The device check together with the "course" preference equal to "1" chooses the dialog
        // path; any other combination takes the toast and tracking path.
        String course = AppPrefs.getInstance().getString("course");
        if (NotificationHelper.isHuaweiDevice() && TextUtils.equals("1", course)) {
            if (!TextUtils.isEmpty(event.getContentId())) {
                contentId = event.getContentId();
                subTipDialogShow();
            }
        } else {
            try {
                // On that path the toast shows only when the device check is false, so a matching
                // device whose preference is not "1" gets tracking without a toast.
                if (!NotificationHelper.isHuaweiDevice()) ToastUtil.showToastReusing("订阅成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //事件统计，订阅
            if (!TextUtils.isEmpty(event.getContentId())) {
                // Records the subscription with an empty second argument and the fixed value
                // "Free".
                EventTracker.getInstance().trackAddSub(event.getContentId(), "", "Free");
            }
        }
        return null;
    }

    public static Boolean hasContentId(EventSubEntity entity) {
        // Returns a boxed Boolean so that it can be passed straight to the Rx filter as a method
        // reference.
        return !Strings.isEmpty(entity.getContentId());
    }

    public final void subTipDialogShow() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (dialogsSetUtil == null) {
            return;
        }
        // The manager shows the two-button layout, and this listener wires its views and sets its
        // texts.
        dialogsSetUtil.showDialog(BaseCommonVMActivity.this, R.layout.dialog_double_btn_tip, new ReusableDialogListener() {
            // 点击弹框确认按钮
            private void onConfirmClick(ReusableDialog dialog, View view) {
                // A fast repeat click is ignored before any state changes, so contentId stays set
                // for the next click.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                // For example, a contentId of "42" gives submitNotifyState(42, 1); a parsed value
                // of 0 returns after clearing contentId and leaves the dialog open.
                int i = NumberParser.parseInt(contentId);
                contentId = "";
                if (i == 0) return;
                submitNotifyState(i, 1);
                dialog.dismissDialog();
            }

            // 点击弹框取消
            private void onCancelClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                int i = NumberParser.parseInt(contentId);
                contentId = "";
                if (i == 0) return;
                // The same as confirm, but sends state 0, which gets the disabling toast wording.
                submitNotifyState(i, 0);
                dialog.dismissDialog();
            }

            // 点击弹框关闭按钮
            private void onCloseClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                // Close and background clicks send no request; they only clear the id and dismiss
                // the dialog.
                contentId = "";
                dialog.dismissDialog();
            }

            // 点击弹框根布局
            private void onRootClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                contentId = "";
                dialog.dismissDialog();
            }

            @Override
            public void onDialogShown(ReusableDialog dialog, View contentView, Hashtable<String, ReusableDialog> caches) {
                // Looks up the four clickable views and routes each one to its handler above,
                // passing the dialog along.
                TextView tvSure = contentView.findViewById(R.id.tv_sure);// 确定
                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);// 取消
                View ivClose = contentView.findViewById(R.id.iv_close);// 关闭按钮
                View root = contentView.findViewById(R.id.view_root);//整体弹框背景

                tvSure.setOnClickListener(v -> {
                    onConfirmClick(dialog, v);
                });
                tvCancel.setOnClickListener(v -> {
                    onCancelClick(dialog, v);
                });
                ivClose.setOnClickListener(v -> {
                    onCloseClick(dialog, v);
                });
                root.setOnClickListener(v -> {
                    onRootClick(dialog, v);
                });
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onDialogDismissed(ReusableDialog dialog, View contentView) {
                // Exits without touching the views once the activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                TextView tvTitle = contentView.findViewById(R.id.tv_title);//标题
                TextView tvSure = contentView.findViewById(R.id.tv_sure);// 确定
                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);// 取消

                // Fills the title and both button labels with fixed text each time this callback
                // runs.
                tvTitle.setText("节目已订阅\n是否开启该订阅节目的通知提醒？");
                tvSure.setText("确认开启");
                tvCancel.setText("暂不开启");
            }
        });
    }


}
