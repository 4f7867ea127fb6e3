/*
 * Base activity for player screens that owns a floating player controller, an optional
 * DialogManager, a ReusableDialog and two Rx subscriptions. onCreate builds the floating
 * controller, creates the dialog manager when enabled, then subscribes to the
 * "EVENT_SUBSCRIPTIONS" bus event. An event that arrives while the activity is resumed either
 * opens a two-button notification prompt or shows a toast and tracks the subscription. The prompt
 * keeps the content id in pendingContentId until one of its buttons parses it and sends the notify
 * state through SettingRequests. Lifecycle callbacks keep the resumed, paused and attachedToWindow
 * flags, forward focus, touch, resume and skin changes to the controller, and onDestroy releases
 * everything in turn.
 */
package com.elrelor.android.view.activity.base;

import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.EventTracker;
import app.util.AppPrefs;
import app.util.ToastUtil;
import app.util.TimedValueCache;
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

import app.api2.SettingRequests;
import app.common.EmptyUtils;
import app.common.NotificationHelper;
import app.common.NumberParser;
import app.card.FloatCallbackUtil;
import app.card.FloatWindow;
import app.card.FragmentHost;
import app.card.FragmentStackUtil;
import app.card.ReusableDialogListener;
import app.ui.FloatingPlayerController;
import skin.view.SkinViewInflater;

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

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public abstract class BasePlayerVMActivity<T extends ViewDataBinding, B extends BaseViewModel> extends ViewModelActivity<T, B>
        implements FloatViewController.FloatViewHost, FragmentHost {

    /**
     * Computed once when the class is loaded, from the application context, and shared by every
     * subclass.
     */
    public static int navigationBarHeight = Systems.getNavigationBarHeight(BaseApp.me());

    public TipView helper;
    public DialogManager dialogsUtil;
    public boolean paused = false;
    public FloatViewController floatViewController;

    /**
     * Set true in onResume and false in onPause; handleSubscribeEvent drops bus events while it is
     * false.
     */
    public boolean resumed; //rxbus 用
    public boolean attachedToWindow;
    /**
     * Read through isStartDialiogUtil in onCreate; when false, no DialogManager is created and
     * subTipDialogShow returns without showing anything.
     */
    public boolean startDialogEnabled = true;
    public ReusableDialog reusableDialog;

    public Subscription eventSubscription;
    public DialogCallbackImpl dialogCallback;
    public Subscription notifySubscription;
    /**
     * Content id from the latest subscription event, kept while the prompt is open; each of the
     * four prompt click handlers resets it to "".
     */
    public String pendingContentId;


    @Override
    public int getStackFragmentsCount() {
        return FragmentStackUtil.getActiveIndex(this);
    }

    @Override
    public int getDialogBgColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public int getDialogContentColorRes() {
        return R.color.color_txt_333333;
    }

    @Override
    public int getContainerId() {
        return FragmentStackUtil.getContainerId(this);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        helper = new TipView(this);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cut first, then dialogs and the controller are released, and
        // super.onDestroy runs last; each field is nulled so later getter calls see null rather
        // than a released object.
        if (null != helper) helper.dismiss();
        if (notifySubscription != null && !notifySubscription.isUnsubscribed())
            notifySubscription.unsubscribe();
        notifySubscription = null;

        if (eventSubscription != null && !eventSubscription.isUnsubscribed())
            eventSubscription.unsubscribe();
        eventSubscription = null;
        // getDialogCallback creates a DialogCallbackImpl if none exists yet, so destroy is called
        // on an instance either way.
        getDialogCallback().destroy();
        if (dialogsUtil != null) {
            // Wrapped so an exception while dismissing does not stop the remaining teardown or
            // super.onDestroy.
            try {
                dialogsUtil.dismissAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialogsUtil = null;

        if (floatViewController != null) {
            floatViewController.onDestroy();
        }
        if (null != reusableDialog) {
            reusableDialog.dismissAndClear();
        }
        reusableDialog = null;
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    @Override
    public void initSkinData(Bundle savedInstanceState) {
        // Copies the app-wide default night mode onto this activity's own delegate so the activity
        // follows the global setting.
        int currentMode = AppCompatDelegate.getDefaultNightMode();
        getDelegate().setLocalNightMode(currentMode);
    }

    /**
     * Synchronized on this activity instance.
     */
    public synchronized ViewGroup getDecorViewGroup() {
        return (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        if (floatViewController != null) {
            // Passes 0 as the mode, whereas setDayNightMode below passes its argument through.
            floatViewController.onSkinChanged(0);
        }
    }

    @Override
    public void setDayNightMode(int day) {
        super.setDayNightMode(day);
        if (floatViewController != null) {
            floatViewController.onSkinChanged(day);
        }
    }

    // 浮窗管理
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the dialog manager and the bus subscription; every floating-window method
        // below forwards to this controller.
        floatViewController = new FloatingPlayerController(this);
        floatViewController.setFloatViewHost(this);
        floatViewController.onCreate();
        if (isStartDialiogUtil()) {
            dialogsUtil = new DialogManager();
        }
        sysSubscriptions();
    }

    /**
     * Final, so subclasses cannot change it; calling it again replaces the previous bus
     * subscription, so at most one is live.
     */
    public final void sysSubscriptions() {
        if (eventSubscription != null && !eventSubscription.isUnsubscribed())
            eventSubscription.unsubscribe();
        // Subscription happens on the io scheduler, null events and events with an empty content
        // id are filtered out, and each remaining event goes through handleSubscribeEvent; errors
        // are printed with the given tag.
        eventSubscription = RxBus.getDefault().receiveEvent(EventSubEntity.class, "EVENT_SUBSCRIPTIONS")
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .filter(p -> !Strings.isEmpty(new String[]{p.getContentId()}))
                .flatMap(this::handleSubscribeEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subscriptionsEvent--"));
    }

    @Override
    public FloatViewController getFloatViewController() {
        return floatViewController;
    }

    @Override
    public boolean isVideoType() {
        return false;
    }

    @Override
    public void onPause() {
        resumed = false;
        paused = true;
        // Activities whose simple class name contains either spelling are skipped; all others
        // store getLinkUrl() as the app-wide article id while paused, and onResume resets it to
        // "".
        if (!this.getClass().getSimpleName().contains("BrowserActivity")
                && !this.getClass().getSimpleName().contains("browseractivity"))
            AppContext.getInstance().setArticleId(getLinkUrl());
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (floatViewController != null) {
            floatViewController.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (floatViewController != null) {
            // The controller sees every touch before normal dispatch, and its result is not
            // consulted, so events still reach the views.
            floatViewController.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        paused = false;

        if (!this.getClass().getSimpleName().contains("BrowserActivity")
                && !this.getClass().getSimpleName().contains("browseractivity"))
            AppContext.getInstance().setArticleId("");
        if (floatViewController != null) {
            floatViewController.onResume();
        }
        // Only a dialog that is still showing is reskinned when the activity comes back.
        if (null != reusableDialog && reusableDialog.isDialogShowing()) {
            reusableDialog.refreshSkin();
        }
        // TimedValueCache.checkExpiry runs on every resume.
        TimedValueCache.checkExpiry();
    }

    public void setOtherProgress(int currentPos) {
    }

    @Override
    public boolean isPlayerActive() {
        return FloatCallbackUtil.canShowFloat(this);
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    public boolean isPaused() {
        return paused;
    }

    public abstract int getLayoutId();

    public abstract boolean isLazyLoad();

    public abstract boolean isImmersive();

    public void setInnerNavigation() {
    }

    public int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    public TipView getHelper() {
        return helper;
    }

    public DialogManager getDialogsSetUtil() {
        return dialogsUtil;
    }

    public boolean isStartDialiogUtil() {
        return startDialogEnabled;
    }

    /**
     * Enabling creates a manager only when none exists; disabling dismisses all its dialogs,
     * printing any exception, and drops it, after which subTipDialogShow returns early.
     */
    public void setStartDialiogUtil(boolean startDialiogUtil) {
        this.startDialogEnabled = startDialiogUtil;
        if (startDialiogUtil) {
            if (null == dialogsUtil) {
                dialogsUtil = new DialogManager();
            }
        } else {
            if (dialogsUtil != null) {
                try {
                    dialogsUtil.dismissAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dialogsUtil = null;
        }
    }

    public FloatWindow getMusicFloatingView() {
        if (floatViewController == null) {
            return null;
        } else {
            return floatViewController.getFloatDelegate();
        }
    }

    public void setMusicFloatingView(View view) {
        // Each guard returns silently: nothing happens after destruction, for a null view or
        // without a controller.
        if (isDestroyed()) return;
        if (view == null) return;
        if (floatViewController == null) return;
        floatViewController.onViewClick(view);
    }

    /**
     * This and the next two helpers share the same guards and each makes a single controller call.
     */
    public void hideFloatingForMusicForKeyBoard() {
        if (isDestroyed()) return;
        if (floatViewController == null) return;
        floatViewController.setupToolbar();
    }

    public void showFloatingForMusicForKeyBoard() {
        if (isDestroyed()) return;
        if (floatViewController == null) return;
        floatViewController.hideFloatView();
    }

    public void showFloatingForMusic() {
        if (isDestroyed()) return;
        if (floatViewController == null) return;
        floatViewController.showFloatView();
    }

    @Override
    public void setSpecViewsOnMode(int mode) {
    }

    @Override
    public void addFragmentToAct(int containerId, Fragment fragment, Bundle args, boolean addToBackStack) {
        // Returns silently for container id 0, a null fragment, a finishing or destroyed activity,
        // or an empty manager or transaction.
        if (containerId == 0) return;
        if (null == fragment) return;
        if (isFinishing() || isDestroyed()) return;
        FragmentManager manager = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(manager)) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (EmptyUtils.isEmptyObject(transaction)) return;
        // The given args replace any arguments already on the fragment; the shorter overloads pass
        // a new empty Bundle.
        fragment.setArguments(args);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(containerId, fragment);
        // Class name plus hash code, for example "com.x.ListFragment@12345", so two instances of
        // one fragment class get distinct back stack names.
        String backStateName = fragment.getClass().getName() + "@" + fragment.hashCode();
        if (addToBackStack) {
            transaction.addToBackStack(backStateName);
        }
        transaction.commit();
    }

    @Override
    public void addFragmentToAct(Fragment fragment, Bundle args, boolean addToBackStack) {
        // The container comes from FragmentStackUtil for this activity.
        int containerId = getContainerId();
        addFragmentToAct(containerId, fragment, args, addToBackStack);
    }

    @Override
    public void addFragmentToAct(Fragment fragment, boolean addToBackStack) {
        addFragmentToAct(fragment, new Bundle(), addToBackStack);
    }

    @Override
    public void addFragmentToAct(Fragment fragment) {
        // The one-argument form adds without a back stack entry, so Back will not remove this
        // fragment by popping.
        addFragmentToAct(fragment, false);
    }

    @Override
    public void popStackFragmentFromAct() {
        if (isFinishing() || isDestroyed()) return;
        FragmentManager manager = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(manager)) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (EmptyUtils.isEmptyObject(transaction)) return;
        // Pops the top back stack entry synchronously; with an empty back stack nothing is
        // removed.
        manager.popBackStackImmediate();
    }

    @Override
    public void popStackFragmentFromActOnlyOne() {
        if (isFinishing() || isDestroyed()) return;
        FragmentManager manager = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(manager)) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (EmptyUtils.isEmptyObject(transaction)) return;
        // Pops only when more than one entry exists, so the bottom entry stays: with a count of 1
        // nothing happens, with 3 it drops to 2.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStackImmediate();
        }
    }

    @Override
    public AbsAppCompatViewInflater getAbsAppCompatViewInflater(Context context) {
        return new SkinViewInflater(context);
    }

    /**
     * Returns a new ReusableDialog, first dismissing and replacing any existing one; when
     * destroyed or not attached to the window it returns null and leaves an existing dialog
     * untouched.
     */
    public ReusableDialog getReusDialog() {
        if (reusableDialog != null) {
            if (isDestroyed() || !attachedToWindow) {
                return null;
            }
            reusableDialog.dismissDialog();
            reusableDialog = null;
        }

        if (isDestroyed() || !attachedToWindow) {
            return null;
        }

        reusableDialog = new ReusableDialog(this, 0, false);
        return reusableDialog;
    }

    public DialogCallbackImpl getDialogCallback() {
        // Created lazily on first use and reused until onDestroy.
        if (dialogCallback != null) return dialogCallback;
        dialogCallback = new DialogCallbackImpl();
        return dialogCallback;
    }

    /**
     * Drops the event when finishing, destroyed or not resumed. When the device check passes and
     * the "course" preference is "1", stores the content id and shows the notification prompt;
     * otherwise shows a success toast on other devices and tracks the added subscription.
     */
    private Observable handleSubscribeEvent(EventSubEntity eventSubEntity) {
        if (isFinishing() || isDestroyed()) {
            return null;
        }

        if (!resumed) return null;

        String huaweiCourse = AppPrefs.getInstance().getString("course");
        if (NotificationHelper.isHuaweiDevice() && TextUtils.equals("1", huaweiCourse)) {
            if (TextUtils.isEmpty(eventSubEntity.getContentId())) {
                return null;
            }

            pendingContentId = eventSubEntity.getContentId();

            subTipDialogShow();
        } else {
            try {
                // The toast is inside the try so a failure there does not skip the tracking call
                // below.
                if (!NotificationHelper.isHuaweiDevice()) {
                    ToastUtil.showToastReusing("订阅成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(eventSubEntity.getContentId())) {
                return null;
            }
            //关注 添加订阅
            EventTracker.getInstance().trackAddSub(eventSubEntity.getContentId(), "", "Free");
        }
        return null;
    }

    public final void subTipDialogShow() {
        // Requires a DialogManager, so nothing is shown when startDialogEnabled was false at
        // onCreate or was turned off later.
        if (isFinishing() || isDestroyed() || null == dialogsUtil) return;
        dialogsUtil.showDialog(this, R.layout.dialog_double_btn_tip, new ReusableDialogListener() {

            @Override
            public void onDialogShown(ReusableDialog reusableDialog, View view, Hashtable<String, ReusableDialog> map) {
                TextView tvSure = view.findViewById(R.id.tv_sure);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                View ivClose = view.findViewById(R.id.iv_close);
                View viewRoot = view.findViewById(R.id.view_root);

                // Confirm sends state 1 and cancel sends state 0; the close icon and the root view
                // only clear the pending id and dismiss.
                tvSure.setOnClickListener(v -> onConfirmOpen(reusableDialog, v));
                tvCancel.setOnClickListener(v -> onConfirmClose(reusableDialog, v));
                ivClose.setOnClickListener(v -> onCloseClick(reusableDialog, v));
                viewRoot.setOnClickListener(v -> onRootClick(reusableDialog, v));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDialogDismissed(ReusableDialog reusableDialog, View view) {
                // Title and button texts are set from the dismiss callback, and skipped once the
                // activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) return;
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvSure = view.findViewById(R.id.tv_sure);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);

                tvTitle.setText("节目已订阅\n是否开启该订阅节目的通知提醒？");
                tvSure.setText("确认开启");
                tvCancel.setText("暂不开启");
            }
        });
    }

    private void onConfirmOpen(ReusableDialog reusableDialog, View v) {
        // Rapid repeated taps are ignored by ClickDebouncer.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // The id is cleared before the zero check, so it is used once; when the parse yields 0,
        // nothing is sent and the dialog stays open. For "42" this calls submitNotifyState(42, 1)
        // and dismisses.
        int contentId = NumberParser.parseInt(pendingContentId);
        pendingContentId = "";
        if (0 == contentId) return;
        //通知提醒接口
        submitNotifyState(contentId, 1);
        reusableDialog.dismissDialog();
    }

    private void onConfirmClose(ReusableDialog reusableDialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Same flow as onConfirmOpen but sends state 0, for example submitNotifyState(42, 0) for
        // "42".
        int contentId = NumberParser.parseInt(pendingContentId);
        pendingContentId = "";
        if (0 == contentId) return;
        //通知提醒接口
        submitNotifyState(contentId, 0);
        reusableDialog.dismissDialog();
    }

    private void onCloseClick(ReusableDialog reusableDialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        pendingContentId = "";
        reusableDialog.dismissDialog();
    }

    private void onRootClick(ReusableDialog reusableDialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        pendingContentId = "";
        reusableDialog.dismissDialog();
    }

    /**
     * Any earlier request still in flight is cancelled, so only the latest choice produces a
     * toast; the call runs on io and its result is handled on the main thread.
     */
    public void submitNotifyState(int contentId, int state) {
        if (notifySubscription != null && !notifySubscription.isUnsubscribed())
            notifySubscription.unsubscribe();
        notifySubscription = SettingRequests.getMessagePage(state, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(messageData -> onNotifySuccess(state, messageData))
                .doOnError(BasePlayerVMActivity::onNotifyError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private static void onNotifySuccess(int state, MessageData ret) {
        // State 1 selects the "开启" text; any other value selects "关闭".
        String type = state == 1 ? "开启" : "关闭";
        ToastUtil.showToastReusing(type + "该节目订阅通知提醒成功");
    }

    private static void onNotifyError(Throwable throwable) {
        ToastUtil.showToastReusing("已关闭该节目订阅通知提醒");
    }
}
