/*
 * Base activity for the app's screens; it runs a fixed set of setup hooks and ties together
 * day/night handling, a floating player, dialogs, toasts and background requests. onCreate stops
 * early if initBelowCreate returns true. Otherwise it sets the layout, syncs the shared night
 * flags and calls initViews, initData, initWidget, the event-bus subscription and onData, in that
 * order; onStart then calls initClick and processLogic. A configuration change applies the night
 * mode at once while the activity is resumed, and otherwise records it so onResume applies it
 * before super.onResume. Lifecycle, touch, focus and skin events go to a floating player
 * controller. Rx subscriptions, dialogs and the controller are released in onDestroy.
 */
package com.elrelor.android.newFramework.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.EventSubEntity;
import com.elrelor.android.entity.LocalFileInfo;
import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.model.bean.LocalArticleBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;
import com.umeng.analytics.MobclickAgent;

import app.api2.ContentApi;
import app.api2.SettingRequests;
import app.card.ActionListener;
import app.card.FloatCallbackUtil;
import app.card.FloatWindow;
import app.card.FragmentHost;
import app.card.FragmentStackUtil;
import app.card.ReusableDialogListener;
import app.common.EmptyUtils;
import app.common.NotificationHelper;
import app.common.NumberParser;
import app.common.ResourceUtils;
import app.db.ArticleRepository;
import app.ui.FloatingPlayerController;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.EventTracker;
import app.util.TimedValueCache;
import app.util.ToastUtil;
import skin.view.SkinViewInflater;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.AbsAppCompatViewInflater;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.callback.ActExtraInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.CustomLoadingHelper;
import io.galvafen.utils.util.Strings;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 功能描述：Activity 基类
 */
public abstract class BaseActivity extends SkinActivity implements MaterLoaingInterface, ActExtraInterface, FloatViewController.FloatViewHost, FragmentHost {

    /**
     * RxJava 1 subscriptions collected by addSubscription. The vector is created in initData, so
     * anything added before initData runs is dropped. onDestroy unsubscribes every live entry and
     * then sets the field to null.
     */
    private Vector<Subscription> subscriptions;

    /**
     * RxJava 2 disposables. addDisposable creates the container on first use, so it can be null
     * until then; onDestroy disposes it.
     */
    public CompositeDisposable mDisposable;

    /**
     * Dialog queue used by subTipDialogShow. It exists only while isStartDialiogUtil is true:
     * initWidget or setStartDialiogUtil(true) create it, and setStartDialiogUtil(false) or
     * onDestroy dismiss everything and set it to null.
     */
    private DialogManager dialogsSetUtil;

    /**
     * 待在 onResume 中应用的日夜模式
     */
    private int changingMode;

    /**
     * 配置变化发生在 onResume 之外时，标记需在 onResume 中切换日夜模式
     */
    private boolean isChangeForResume;
    /**
     * 是否处于 {@link #onResume()} 之后、onPause 之前
     */
    private boolean isCheckResume;
    /**
     * 上一个模式
     */
    private int lastNightMode;

    /**
     * 上一个颜色模式（uiMode & 0x30）
     */
    private int lastMode = -100000;

    /**
     * True only from the end of onResume until onPause. onCreate, onStart and onStop all reset it
     * to false; subclasses read it through isResume().
     */
    private boolean isResume;

    /**
     * 播放器控制器
     */
    private FloatViewController controller;
    /**
     * 是否正在请求本地下载记录（防止重复请求）
     */
    private boolean isRequetingDownRecord;
    /**
     * 加载框辅助类
     */
    private CustomLoadingHelper dialogHelper;
    /**
     * Set in onResume and cleared in onPause. The subscription-event handler checks it, so only a
     * resumed activity reacts to an event.
     */
    private boolean isActResume;
    /**
     * 可复用的对话框
     */
    private ReusableDialog mDialog;

    /**
     * 对话框回调
     */
    private DialogCallbackImpl dialogCallback;

    /**
     * 窗口是否仍处于附加状态
     */
    private boolean isNotDetachedFromWindow;

    /**
     * Decides whether initWidget creates dialogsSetUtil. It defaults to true, so a subclass opts
     * out by calling setStartDialiogUtil(false) or by overriding isStartDialiogUtil.
     */
    private boolean isStartDialiogUtil = true;

    //--------------------------------------------------------------------------------------------------------------


    private Subscription subscribe;
    /**
     * Event-bus subscription created by sysSubscriptions during onCreate; onDestroy unsubscribes
     * it.
     */
    private Subscription subContentCommon;
    /**
     * Content id carried from a subscription event to the opt-in dialog. Every button handler
     * clears it to "" after the debounce check, so one event leads to at most one notify request.
     */
    private String subContentId;
    /**
     * Notification-state request in flight. submitNotifyState cancels the previous one before
     * starting a new one, so only the latest choice reaches the server.
     */
    private Subscription subTipReq;

    /**
     * 根据当前配置返回日夜模式
     */
    private int getCurrentNightMode() {
        // Masking leaves only the night bits, so currMode is
        // Configuration.UI_MODE_NIGHT_UNDEFINED, UI_MODE_NIGHT_NO or UI_MODE_NIGHT_YES.
        int currMode = (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK);
        int defaultM = AppCompatDelegate.getDefaultNightMode();
        // When the app default follows the system, the AppCompatDelegate constant is returned. In
        // every other case the result is a Configuration night value.
        if (defaultM == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        int newMode = (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK);
        if (currMode != newMode) {
            if (newMode == Configuration.UI_MODE_NIGHT_NO) {
                return AppCompatDelegate.MODE_NIGHT_NO;
            } else if (newMode == Configuration.UI_MODE_NIGHT_YES) {
                return AppCompatDelegate.MODE_NIGHT_YES;
            } else {
                return currMode;
            }
        }
        return currMode;
    }

    /**
     * Logs at verbose level only when this is a MainActivity, so the "screenMode" trace appears
     * once instead of once for every open activity.
     */
    private void logInput(String item, String info) {
        if (this instanceof MainActivity) {
            Log.v(item, info);
        }
    }

    //------判断是否要切换模式
    private void setChangeForResume() {

        logInput("screenMode", "xxx3-0");
        // rpMap is SkinActivity state shared across activities and keyed by this activity's
        // uniqueFlag. This class only ever stores FALSE or removes the entry, so only a TRUE value
        // stored elsewhere forces the mode to be reapplied here.
        Boolean ischangeScreenMode = SkinActivity.rpMap.get(uniqueFlag);
        boolean isLoadLayout = false;
        if (ischangeScreenMode != null && ischangeScreenMode) {
            isLoadLayout = true;
        }
        // Applies the deferred changingMode first, then works out the mode again from the current
        // default and configuration. This runs before super.onResume, so a change recorded while
        // paused is in place when the activity resumes.
        if (isChangeForResume || isLoadLayout) {
            logInput("screenMode", "xxx3");
            setDayNightMode(changingMode);
            //系统配置相关判断
            setDayNightMode();
        }


    }



    /**
     * 按默认日夜模式设置本地模式，并在配置变化时同步日夜模式
     */
    private void setDayNightMode() {

        // Night bits from before the local mode is forced; they are compared with the bits read
        // after setLocalNightMode.
        int currMode = (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK);
        logInput("screenMode", "xxx4 currMode=" + currMode);
        int defaultM = AppCompatDelegate.getDefaultNightMode();
        logInput("screenMode", "xxx5 currMode=" + defaultM);
        // Follow-system is passed straight to setDayNightMode, which also restyles the floating
        // player.
        if (defaultM == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            logInput("screenMode", "xxx6");
            setDayNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            logInput("screenMode", "xxx10");

            // Forces the delegate's local mode to the app default, then reads the night bits again
            // to see whether the configuration flipped.
            getDelegate().setLocalNightMode(defaultM);
            int newMode = (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK);
            logInput("screenMode", "xxx11 newMode=" + newMode);
            // Only a flip calls setDayNightMode, using the constant that matches the new bits. For
            // example, currMode UI_MODE_NIGHT_NO and newMode UI_MODE_NIGHT_YES give
            // MODE_NIGHT_YES. An undefined new value changes nothing.
            if (currMode != newMode) {
                logInput("screenMode", "xxx12");
                if (newMode == Configuration.UI_MODE_NIGHT_NO) {
                    setDayNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else if (newMode == Configuration.UI_MODE_NIGHT_YES) {
                    logInput("screenMode", "xxx13");
                    setDayNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
            }
        }
    }


    /**
     * Shows the notification opt-in dialog for subContentId through dialogsSetUtil. It does
     * nothing while the activity is finishing or destroyed, or when the dialog manager is switched
     * off.
     */
    private void subTipDialogShow() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Reads the field once into a local, so the null check and the showDialog call use the
        // same instance.
        DialogManager dialogsSetUtil = this.dialogsSetUtil;
        if (dialogsSetUtil == null) {
            return;
        }
        dialogsSetUtil.showDialog(
                this,
                R.layout.dialog_double_btn_tip,
                new ReusableDialogListener() {
                    // Confirm turns notifications on (state 1). If the parsed id is 0 the method
                    // returns before dismissDialog, so the dialog stays open with the id already
                    // cleared.
                    private void onSureClick(ReusableDialog dialog, View view) {
                        // Debounce guard shared by all four handlers. A rejected fast click
                        // returns before subContentId is cleared, so the pending id survives for
                        // the next tap.
                        if (ClickDebouncer.isFastClick()) {
                            return;
                        }
                        //确定订阅点击事件
                        int i = NumberParser.parseInt(subContentId);
                        subContentId = "";
                        if (i == 0) {
                            return;
                        }
                        submitNotifyState(i, 1);


                        dialog.dismissDialog();
                    }

                    // Decline sends state 0 for the same id. A zero id returns early here too,
                    // which also leaves the dialog showing.
                    private void onCancelClick(ReusableDialog dialog, View view) {
                        if (ClickDebouncer.isFastClick()) {
                            return;
                        }
                        int i = NumberParser.parseInt(subContentId);
                        subContentId = "";
                        if (i == 0) {
                            return;
                        }
                        submitNotifyState(i, 0);
                        dialog.dismissDialog();
                    }

                    // The close icon and the backdrop both drop the pending id without any
                    // request, so closing the dialog this way leaves the server-side setting as it
                    // was.
                    private void onCloseClick(ReusableDialog dialog, View view) {
                        if (ClickDebouncer.isFastClick()) {
                            return;
                        }
                        subContentId = "";
                        dialog.dismissDialog();
                    }

                    private void onRootClick(ReusableDialog dialog, View view) {
                        if (ClickDebouncer.isFastClick()) {
                            return;
                        }
                        subContentId = "";
                        dialog.dismissDialog();
                    }

                    // Wires the four views of dialog_double_btn_tip to their handlers each time
                    // the layout is shown. Each findViewById result is used without a null check,
                    // so the layout must contain all four ids.
                    @Override
                    public void onDialogShown(
                            ReusableDialog dialog, View view,
                            Hashtable<String, ReusableDialog> mDialogStack) {
                        //点击
                        TextView tv_sure = view.findViewById(R.id.tv_sure);
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                        View iv_close = view.findViewById(R.id.iv_close);
                        View view_root = view.findViewById(R.id.view_root);


                        tv_sure.setOnClickListener(v -> onSureClick(dialog, v));
                        tv_cancel.setOnClickListener(v -> onCancelClick(dialog, v));
                        iv_close.setOnClickListener(v -> onCloseClick(dialog, v));
                        view_root.setOnClickListener(v -> onRootClick(dialog, v));
                    }



                    // On dismissal, rewrites the title and both button labels on the dismissed
                    // view. It is skipped when the activity is finishing or destroyed.
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDialogDismissed(
                            ReusableDialog dialog, View view) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_sure = view.findViewById(R.id.tv_sure);
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                        tv_title.setText("节目已订阅\n是否开启该订阅节目的通知提醒？");
                        tv_sure.setText("确认开启");
                        tv_cancel.setText("暂不开启");
                    }
                }
        );
    }
    //--------------------------------------------------------------------------------------------------------------


    //--------------------------------------------------------------------------------------------------------------


    public abstract @LayoutRes
    int getLayoutId();

    /**
     * Returning true from an override makes onCreate stop right after super.onCreate: no layout,
     * no AppManager registration, no controller or loading helper, and subscriptions stays null.
     */
    public boolean initBelowCreate() {

        return false;
    }

    /**
     * Called after setContentView and before the night flags are synced and initViews runs.
     */
    public void initPriorToUsingWidget() {

    }

    public void initViews() {

    }

    public void initClick() {

    }

    public void processLogic() {

    }

    /**
     * Overrides must call super. Otherwise subscriptions stays null and addSubscription silently
     * drops everything.
     */
    public void initData(Bundle savedInstanceState) {
        subscriptions = new Vector<>();
    }

    /**
     * Runs after initData. It builds the floating player controller, registers this activity as
     * its host and starts it, then creates the dialog manager if enabled. An override that skips
     * super leaves controller null; every forwarding method here checks for that.
     */
    public void initWidget() {
        controller =
                new FloatingPlayerController(this);
        controller.setFloatViewHost(this);
        controller.onCreate();

        // Goes through the overridable getter, so a subclass can turn the dialog manager off
        // before onCreate gets here.
        if (isStartDialiogUtil()) {
            dialogsSetUtil = new DialogManager();
        }
    }

    /**
     * 在 onCreate 末尾调用
     */
    public void onData() {

    }

    @Override
    public FloatViewController getFloatViewController() {
        return controller;
    }


    public void realChangeStatusBarTextColor(boolean isLight) {
        setStatusBarTextColor(isLight);
    }

    public boolean isStartDialiogUtil() {
        return isStartDialiogUtil;
    }

    //--------------------------------------------------------------------------------------------------------------


    @Override
    public boolean isVideoType() {
        return false;
    }

    /**
     * 是否处于 onPause 前
     */
    public boolean isResume() {
        return isResume;
    }


    public void setOtherProgress(int i) {

    }

    @SuppressLint("InlinedApi")
    public void changeStatusBarTextColor(boolean isLight) {

        // onCreate calls this with true before initViews; it ends in setStatusBarTextColor through
        // realChangeStatusBarTextColor.
        realChangeStatusBarTextColor(isLight);
    }


    /**
     * 是否开启换肤
     *
     * @return TRUE 开启
     */
    @Override
    public boolean openChangeSkin() {
        return true;
    }


    /**
     * 检查控件是否为空
     *
     * @param view
     * @throws Exception
     */
    public void checkViewsInstance(View... view) throws Exception {
        // Throws on the first null view, so views after it are not checked. An empty argument list
        // passes.
        for (View view1 : view) {
            checkViewInstance(view1);
        }
    }

    public void checkViewInstance(View view) throws Exception {
        if (view == null) {
            throw new Exception("The view can not be null at checkViewInstance");
        }
    }

    public void showToast(final Activity activity, final CharSequence contents, long durTime) {

        showToast(activity, contents, 0, 0, durTime);
    }

    /**
     * Adds a TextView to the decor view, centred with an 80dp bottom margin, and removes it after
     * a clamped delay. A bgRes or textRes of 0 selects R.color.color_BF000000 or R.color.white.
     * Empty text, or a null or destroyed activity, shows nothing.
     */
    public void showToast(final Activity activity, final CharSequence contents, final int bgRes, final int textRes, long durTime) {
        if (TextUtils.isEmpty(contents)) {
            return;
        }

        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // The delayed removal re-checks the activity through this reference before touching the
        // decor view.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The cast depends on the window's decor view being a FrameLayout; any other type throws
        // ClassCastException.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();

        TextView msgLab = new TextView(reference.get());
        // The label was just created and has no parent, so the index is -1 and the add branch
        // runs.
        int indexOfChild = decorView.indexOfChild(msgLab);

        // Converts dp to pixels with the application's display metrics. At density 2.0, the 7, 15
        // and 80 dp values become 14, 30 and 160 px.
        final int vPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7,
                AppContext.getInstance().getResources().getDisplayMetrics());
        final int hPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15,
                AppContext.getInstance().getResources().getDisplayMetrics());
        final int layoutBottomMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 80,
                AppContext.getInstance().getResources().getDisplayMetrics());

        if (indexOfChild == -1) {
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            frameLayoutParams.gravity = Gravity.CENTER;
            frameLayoutParams.bottomMargin = layoutBottomMargin;
            decorView.addView(msgLab, frameLayoutParams);
        }



        final int tempBgRes = bgRes == 0 ? R.color.color_BF000000 : bgRes;
        final int tempTextRes = textRes == 0 ? R.color.white : textRes;
        msgLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        msgLab.setText(contents.toString());
        msgLab.setGravity(Gravity.CENTER);
        msgLab.setTextColor(ResourceUtils.getColor(tempTextRes));
        msgLab.setBackgroundResource(tempBgRes);
        msgLab.setPadding(hPadding, vPadding, hPadding, vPadding);
        msgLab.setVisibility(View.VISIBLE);
        // Clamps the display time to 1500–3000 ms: 500 gives 1500, 2000 stays 2000 and 5000 gives
        // 3000.
        long delayMillis = 1500;
        if (durTime < 1500) {
            delayMillis = 1500;
        } else if (durTime > 3000) {
            delayMillis = 3000;
        } else {
            delayMillis = durTime;
        }

        // Posted on the label, so it runs on the UI thread. The activity is checked both here and
        // inside runOnUiThread, and a destroyed activity skips the removal.
        msgLab.postDelayed(() -> {

            if (EmptyUtils.isEmptyObject(reference) || reference.get() == null || reference.get().isDestroyed()) {
                return;
            }
            reference.get().runOnUiThread(() -> {
                if (EmptyUtils.isEmptyObject(reference) || reference.get() == null || reference.get().isDestroyed()) {
                    return;
                }
                if (EmptyUtils.isEmptyObject(decorView)) {
                    return;
                }

                decorView.removeView(msgLab);
            });

        }, delayMillis);
    }

    /**
     * Inflates layoutId, fills the decor view with it and removes it after a clamped delay. The
     * listener's onActionClick and onSecondaryAction receive the inflated view before it is
     * attached; onPrimaryAction runs when the timer fires, just before removal. A layoutId of 0 or
     * less shows nothing.
     */
    public void showToast(final Activity activity, @LayoutRes final int layoutId, long durTime, final ActionListener listener) {

        if (layoutId <= 0) {
            return;
        }
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();

        final View inflate = View.inflate(activity, layoutId, null);
        if (listener != null) {
            listener.onActionClick(inflate);
            listener.onSecondaryAction(inflate);
        }
        int indexOfChild = decorView.indexOfChild(inflate);
        if (indexOfChild == -1) {
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
            frameLayoutParams.gravity = Gravity.CENTER;
            decorView.addView(inflate, frameLayoutParams);
        }


        // Same 1500–3000 ms clamp as the text toast, applied to the parameter itself.
        if (durTime < 1500) {
            durTime = 1500;
        } else if (durTime > 3000) {
            durTime = 3000;
        }

        final Runnable runnable = () -> {
            if (reference.get() == null || reference.get().isDestroyed()) {
                return;
            }
            reference.get().runOnUiThread(() -> {
                if (reference.get() == null || reference.get().isDestroyed()) {
                    return;
                }
                // If the activity was destroyed before the timer fired, onPrimaryAction is never
                // called and the view is not removed.
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                if (EmptyUtils.isEmptyObject(decorView)) {
                    return;
                }
                decorView.removeView(inflate);
            });
        };
        inflate.postDelayed(runnable, durTime);
    }


    /**
     * Anything added before onDestroy is disposed there. After that the container is already
     * disposed, and CompositeDisposable disposes a newly added item straight away.
     */
    public void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }


    /**
     * set Fragment on Activity with Transition.
     * <br/>
     * navigate to Fragment with parameters of  on Activity.
     *
     * @param resId      the resource identifier let Fragment to be show on Activity
     * @param fragment   Fragment object
     * @param arguments  set arguments to Fragment
     * @param isAddStack is add Fragment to stack
     */
    @Override
    public void addFragmentToAct(int resId, Fragment fragment, Bundle arguments, boolean isAddStack) {
        // Returns without any signal for a zero container id, a null fragment, or an activity that
        // is finishing or destroyed.
        if (resId == 0)
            return;
        if (fragment == null)
            return;
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(fm)) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (EmptyUtils.isEmptyObject(ft)) {
            return;
        }
        // Replaces any arguments the fragment already had. The overloads without a bundle pass a
        // new, empty Bundle.
        fragment.setArguments(arguments);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(resId, fragment);
        if (isAddStack) {
            // The back-stack name joins the class name and hash code, for example
            // "com.x.DetailFragment@1a2b3c", so two instances of the same class get different
            // entries.
            ft.addToBackStack(fragment.getClass().getName() + "@" + fragment.hashCode());
        }
        // commit() must happen before the activity saves its state; afterwards FragmentManager
        // throws IllegalStateException.
        ft.commit();
    }

    /**
     * set Fragment on Activity with Transition.
     * <br/>
     * navigate to Fragment.
     *
     * @param fragment     Fragment object
     * @param arguments    set arguments to Fragment
     * @param isAddToStack is add Fragment to stack
     */
    @Override
    public void addFragmentToAct(Fragment fragment, Bundle arguments, boolean isAddToStack) {
        // The container comes from getContainerId, which asks FragmentStackUtil for this
        // activity's default.
        addFragmentToAct(getContainerId(), fragment, arguments, isAddToStack);
    }


    /**
     * set Fragment on Activity with Transition.
     *
     * @param fragment       Fragment object
     * @param needCleanStack is add Fragment to stack
     */
    @Override
    public void addFragmentToAct(Fragment fragment, boolean needCleanStack) {

        // Whatever the parameter is called, the flag is passed on as isAddToStack: true pushes the
        // fragment onto the back stack.
        addFragmentToAct(fragment, new Bundle(), needCleanStack);
    }


    /**
     * set Fragment on Activity with Transition, without adding it to stack.
     *
     * @param fragment Fragment object
     */
    @Override
    public void addFragmentToAct(Fragment fragment) {

        addFragmentToAct(fragment, false);
    }


    /**
     * pop Fragment on Activity.
     */
    @Override
    public void popStackFragmentFromAct() {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(fm)) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (EmptyUtils.isEmptyObject(ft)) {
            return;
        }

        // Pops synchronously, so the manager's state already reflects the pop when this returns.
        // An empty back stack leaves everything unchanged.
        fm.popBackStackImmediate();
    }

    /**
     * pop Fragment on Activity only when more than one is on stack.
     */
    @Override
    public void popStackFragmentFromActOnlyOne() {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(fm)) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (EmptyUtils.isEmptyObject(ft)) {
            return;
        }

        int backStackEntryCount = fm.getBackStackEntryCount();
        // Never removes the last entry: with 1 entry nothing happens, and with 3 the stack drops
        // to 2.
        if (backStackEntryCount > 1) {
            fm.popBackStackImmediate();
        }

    }

    /**
     * get the stack size on Activity.
     */
    @Override
    public int getStackFragmentsCount() {
        // Returns 0 while finishing or destroyed, whatever the real back-stack size is.
        if (isFinishing() || isDestroyed())
            return 0;
        FragmentManager fm = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(fm)) {
            return 0;
        }
        FragmentTransaction ft = fm.beginTransaction();

        if (EmptyUtils.isEmptyObject(ft)) {
            return 0;
        }

        return fm.getBackStackEntryCount();
    }

    @Override
    public int getContainerId() {
        return FragmentStackUtil.getDefaultContainerId(this);
    }

    /**
     * Drops null, and drops anything passed before initData or after onDestroy, when the vector is
     * null.
     */
    public void addSubscription(Subscription subscription) {
        if (subscription != null && subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (initBelowCreate()) {
            return;
        }
        // Registration with AppManager happens only past the initBelowCreate check; onDestroy
        // removes the activity without checking.
        AppManager.addActivity(this);
        setContentView(getLayoutId());
        initPriorToUsingWidget();
        // Syncs the static night flags shared by SkinActivity and BaseViewModel with this
        // configuration. An undefined night value leaves them as they were.
        int currMode = (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK);
        if (currMode == Configuration.UI_MODE_NIGHT_NO) {
            SkinActivity.isLocalNight = false;
            BaseViewModel.isBooleanNight = false;
        } else if (currMode == Configuration.UI_MODE_NIGHT_YES) {
            SkinActivity.isLocalNight = true;
            BaseViewModel.isBooleanNight = true;
        }

        changeStatusBarTextColor(true);

        initViews();
        initData(savedInstanceState);
        initWidget();
        isResume = false;

        // The loading helper exists only from here on. showMaterLoading called earlier, for
        // example from initViews or initWidget, does nothing.
        dialogHelper = new CustomLoadingHelper();

        // Subscribes to subscription events. The handler still ignores them until onResume sets
        // isActResume.
        sysSubscriptions();
        onData();
    }

    @Override
    public void initSkinData(Bundle bundle) {
        // Makes the app-wide default night mode this activity's local mode.
        getDelegate().setLocalNightMode(AppCompatDelegate.getDefaultNightMode());
    }

    @Override
    public void onStart() {
        super.onStart();
        isResume = false;
        // initClick and processLogic run on every onStart, including when the activity comes back
        // from the background, so overrides must cope with repeat calls.
        initClick();
        processLogic();

    }


    @Override
    public void onDestroy() {
        // Resets to the sentinel that was set before onConfigurationChanged stored real night
        // bits.
        lastMode = -100000;
        if (subscriptions != null && !subscriptions.isEmpty()) {
            for (Subscription subscription : subscriptions) {
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }

        // Removes this activity's key from the shared map so it does not stay behind after the
        // activity is destroyed.
        SkinActivity.rpMap.remove(uniqueFlag);
        if (subscriptions != null) {
            subscriptions.clear();
        }

        subscriptions = null;


        // getDialogCallback creates the callback if needed, so destroy() is called even when no
        // dialog was ever used.
        getDialogCallback().destroy();

        // A failing dismissAll is only logged, so the rest of the teardown still runs.
        if (dialogsSetUtil != null) {
            try {
                dialogsSetUtil.dismissAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialogsSetUtil = null;
        if (controller != null) {
            controller.onDestroy();
        }
        controller = null;

        isResume = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        AppManager.removeActivity(this);
        destroyMaterDialog();
        if (mDialog != null) {
            mDialog.dismissAndClear();
        }
        mDialog = null;

        // Cancels a download-record sync that has not finished.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        subscribe = null;

        if (subContentCommon != null && !subContentCommon.isUnsubscribed()) {
            subContentCommon.unsubscribe();
        }
        subContentCommon = null;

        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onWindowFocusChanged(boolean isLoadLayout) {
        // Forwards the window-focus flag, which the parameter holds despite its name, to the
        // floating player.
        super.onWindowFocusChanged(isLoadLayout);
        if (controller != null) {
            controller.onWindowFocusChanged(isLoadLayout);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the controller first; its handling does not stop normal dispatch,
        // which always follows.
        if (controller != null) {
            controller.handleTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onResume() {
        //判断是否要切换模式
        logInput("screenMode", "sss1");
        // Runs before super.onResume, so a deferred day/night change is applied before the
        // activity counts as resumed.
        setChangeForResume();
        logInput("screenMode", "sss2");
        super.onResume();
        logInput("screenMode", "sss3");
        isCheckResume = true;
        // Clears the deferral; with isCheckResume now true, onConfigurationChanged applies changes
        // directly.
        isChangeForResume = false;
        changingMode = AppCompatDelegate.getDefaultNightMode();
        isActResume = true;
        String name = this.getClass().getSimpleName();
        // For any activity whose simple class name contains neither spelling of "BrowserActivity",
        // the shared article id is cleared here; onPause sets it to getLinkUrl().
        if (!name.contains("BrowserActivity") && !name.contains("browseractivity")) {
            AppContext.getInstance().setArticleId("");
        }

        isResume = true;
        MobclickAgent.onResume(this);

        if (controller != null) {
            controller.onResume();
        }
        // A reusable dialog left open across a skin change is restyled when the activity comes
        // back.
        if (mDialog != null && mDialog.isDialogShowing()) {
            mDialog.refreshSkin();
        }
        TimedValueCache.checkExpiry();
        // Removed after setChangeForResume has read it; onPause stores the entry again.
        SkinActivity.rpMap.remove(uniqueFlag);
        logInput("screenMode", "sss4");
    }


    @Override
    public void onPause() {
        String name = this.getClass().getSimpleName();
        if (!name.contains("BrowserActivity") && !name.contains("browseractivity")) {
            // Stores getLinkUrl(), by default the class's simple name, as the article id before
            // super.onPause.
            AppContext.getInstance().setArticleId(getLinkUrl());
        }
        super.onPause();
        // Marks this activity as paused in the shared map under uniqueFlag.
        SkinActivity.rpMap.put(uniqueFlag, Boolean.FALSE);
        isCheckResume = false;
        isActResume = false;
        isResume = false;
        MobclickAgent.onPause(this);
    }

    //--------------------------------------------------------------------------------------------------------------
    public FloatWindow getMusicFloatingView() {
        if (controller == null) {
            return null;
        }
        // Null before initWidget and after onDestroy, since both depend on controller.
        return controller.getFloatDelegate();
    }


    @Override
    public void hideMaterLoading() {
        if (dialogHelper != null) {
            dialogHelper.hideMaterLoading();
        }
    }

    @Override
    public void destroyMaterDialog() {
        if (dialogHelper != null) {
            dialogHelper.destroyDialog();
        }
        dialogHelper = null;
    }

    @Override
    public void showMaterLoading(Context context, String message) {
        if (dialogHelper != null) {
            // Colours come from the overridable getDialogContentColorRes and getDialogBgColorRes;
            // the night flag is the shared SkinActivity.isLocalNight.
            dialogHelper.showMaterLoading(context, SkinActivity.isLocalNight, message, null, getColorByRes(getDialogContentColorRes()), getColorByRes(getDialogBgColorRes()));
        }
    }

    @Override
    public void showMaterLoading(Context context, int strId) {
        if (dialogHelper != null) {
            dialogHelper.showMaterLoading(context, SkinActivity.isLocalNight, getResources().getString(strId), null, getColorByRes(getDialogContentColorRes()), getColorByRes(getDialogBgColorRes()));
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK even though it starts from an activity context.
     */
    public void startActivity(Class<? extends AppCompatActivity> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public boolean isRequetingDownRecord() {
        return isRequetingDownRecord;
    }

    public void showFloatingForMusic() {
        if (isDestroyed()) {
            return;
        }
        if (controller == null) {
            return;
        }
        controller.showFloatView();
    }

    /**
     * Whatever its name says, this calls controller.setupToolbar() and does nothing once destroyed
     * or when there is no controller.
     */
    public void hideFloatingForMusicForKeyBoard() {
        if (isDestroyed()) {
            return;
        }
        if (controller == null) {
            return;
        }

        controller.setupToolbar();
    }

    /**
     * Refreshes the current user's download records, and local articles for a logged-in user, from
     * server file info. It comma-joins the stored content ids, requests their info, writes each
     * matched record's metadata and listen flag, then applies the same flag rule to local articles
     * whose ids came back.
     */
    public void checkDownLoadBeanValidity() {
        // Only one request runs at a time. The flag is set just before the request and cleared
        // when the request ends, with or without a result.
        if (isRequetingDownRecord) {
            return;
        }
        ArticleRepository localData = ArticleRepository.getInstance();
        UserSession userSession = UserSession.getInstance();
        String userId = userSession.getUserRecordId().get();

        // With no user id, or no stored records, no request is made and the flag stays false.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        List<DownloadRecordBean> beans = localData.copyDownloadRecords(
                userId
        );
        if (beans == null) {
            return;
        }
        if (beans.size() == 0) {
            return;
        }
        //看是否存在本地不完整
        StringBuffer id = new StringBuffer();
        // Joins ids with commas and no trailing comma: ids 11, 12 and 13 become "11,12,13".
        int count = beans.size();
        for (int i = 0; i < count; i++) {
            id.append(beans.get(i).getContentId());
            if (i < count - 1) {
                id.append(",");
            }
        }
        // Set only after every early return, so none of those returns can leave the flag stuck at
        // true.
        isRequetingDownRecord = true;
        // The request runs on the io scheduler; observeOn moves doOnNext, including the bean
        // updates and database saves, to the main thread.
        subscribe = ContentApi.getLocalFiles(id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(localFileInfos -> {
                    // An empty or null response clears the flag and skips all updates.
                    if (localFileInfos == null || localFileInfos.isEmpty()) {
                        isRequetingDownRecord = false;
                        return;
                    }
                    // Keyed by content id. A duplicate id among the local records keeps the last
                    // bean, which is why localMap.size() can be smaller than beans.size().
                    LinkedHashMap<String, DownloadRecordBean> localMap = new LinkedHashMap<>();
                    for (DownloadRecordBean bean : beans) {
                        localMap.put(
                                bean.getContentId(),
                                bean
                        );
                    }
                    int count1 = Math.min(localMap.size(), localFileInfos.size());
                    // Walks the response by index, up to the number of distinct local records or
                    // of response entries, whichever is smaller.
                    // Each response entry is matched to its local record by content id, not by
                    // position.
                    for (int i = 0; i < count1; i++) {

                        LocalFileInfo fileInfo = localFileInfos.get(i);
                        if (fileInfo == null) {
                            continue;
                        }

                        DownloadRecordBean downloadRecordBean = localMap.get(fileInfo.getContentId());
                        if (downloadRecordBean == null) {
                            continue;
                        }

                        // Server values overwrite the record's name, author, cover, watch image,
                        // limited-free flag and user id before it is saved.
                        downloadRecordBean.setContentId(fileInfo.getContentId());
                        downloadRecordBean.setContentName(fileInfo.getTitle());
                        downloadRecordBean.setContentAuthor(fileInfo.getAuthor());
                        downloadRecordBean.setContentCover(fileInfo.getBackgroundImg());
                        downloadRecordBean.setWatchImage(fileInfo.getWatchImage());
                        downloadRecordBean.setIsLimitedFree(fileInfo.getIsLimitedFree());
                        downloadRecordBean.setUserId(userId);
                        String type = fileInfo.getType();
                        String isPurchase = fileInfo.getIsPurchased();
                        String isVipFree = fileInfo.getIsVipFree();
                        String isLimitedFree = fileInfo.getIsLimitedFree();
                        // Listen rule: allowed if type is "free", isPurchased is "1" or
                        // isLimitedFree is "1"; otherwise only if isVipFree is "1" and vipType is
                        // non-empty. For example, "paid", "0", "0", "1" with vipType "2" gives
                        // isListen "1", while the same values with an empty vipType give "0".
                        boolean isFree = TextUtils.equals("free", type)
                                || TextUtils.equals("1", isPurchase)
                                || TextUtils.equals("1", isLimitedFree);
                        if (!isFree) {
                            isFree = false;
                            String vipType = fileInfo.getVipType();
                            if (TextUtils.equals(
                                    "1",
                                    isVipFree)) {
                                if (!TextUtils.isEmpty(vipType)) {
                                    isFree = true;
                                }
                            }
                        }
                        if (isFree) {
                            downloadRecordBean.setIsListen("1");
                        } else {
                            downloadRecordBean.setIsListen("0");
                        }
                        String contentId = fileInfo.getContentId();

                        downloadRecordBean.setType(type);
                        downloadRecordBean.setIsPurchased(isPurchase);
                        downloadRecordBean.setIsVipFree(isVipFree);

                        // Each matched record is saved on its own, inside the loop.
                        localData.saveDownloadRecord(
                                downloadRecordBean
                        );
                    }
                    localMap.clear();
                    // Remote entries keyed by content id; a later duplicate in the response
                    // replaces an earlier one.
                    LinkedHashMap<String, LocalFileInfo> remoteMap = new LinkedHashMap<>();
                    //去修改本地数据库
                    for (LocalFileInfo info : localFileInfos) {
                        remoteMap.put(
                                info.getContentId(),
                                info
                        );
                    }


                    // Local articles are updated only for a logged-in user, with the same listen
                    // rule as the download records.
                    if (UserSession.isLoggedIn()) {

                        List<LocalArticleBean> beanList = localData.listLocalArticlesByGroup(
                                userId
                        );
                        if (!(beanList == null || beanList.isEmpty())) {
                            for (LocalArticleBean localArticleBean : beanList) {
                                if (localArticleBean == null) {
                                    continue;
                                }
                                String contentId = localArticleBean.getContentId();
                                // Articles whose content id is missing from the response are left
                                // untouched.
                                if (!remoteMap.containsKey(contentId)) {
                                    continue;
                                }
                                LocalFileInfo fileInfo = remoteMap.get(contentId);
                                if (fileInfo == null) {
                                    continue;
                                }
                                String type = fileInfo.getType();
                                String isPurchase = fileInfo.getIsPurchased();
                                String isVipFree = fileInfo.getIsVipFree();
                                String isLimitedFree = fileInfo.getIsLimitedFree();
                                boolean isFree = TextUtils.equals("free", type)
                                        || TextUtils.equals("1", isPurchase)
                                        || TextUtils.equals("1", isLimitedFree);
                                if (!isFree) {
                                    isFree = false;
                                    String vipType = fileInfo.getVipType();
                                    if (TextUtils.equals("1", isVipFree)) {
                                        if (!TextUtils.isEmpty(vipType)) {
                                            isFree = true;
                                        }
                                    }
                                }
                                if (isFree) {
                                    localArticleBean.setIsListen("1");
                                } else {
                                    localArticleBean.setIsListen("0");
                                }
                                localArticleBean.setType(type);
                                localArticleBean.setIsPurchased(isPurchase);
                                localArticleBean.setIsVipFree(isVipFree);
                                localData.saveLocalArticle(
                                        localArticleBean
                                );
                            }
                        }
                    }

                    remoteMap.clear();
                    // Cleared here on success; doOnTerminate clears it again and also covers the
                    // error path.
                    isRequetingDownRecord = false;
                })
                .doOnTerminate(() -> isRequetingDownRecord = false)
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable()
                );
    }

    public DialogManager getDialogsSetUtil() {
        return dialogsSetUtil;
    }

    @Override
    public String getLinkUrl() {
        // The default link url is the class's simple name; onPause stores it as the article id.
        return this.getClass().getSimpleName();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // A non-default font scale is pinned back by calling the getResources override; the
        // returned value is not used here.
        float fontScale = newConfig.fontScale;
        if (fontScale != 1) {
            getResources();//重新设置返回值
        }
        logInput("screenMode", "xxx0");
        // While resumed, the mode change applies at once. Otherwise it is recorded in
        // isChangeForResume and changingMode for onResume.
        if (isCheckResume) {
            logInput("screenMode", "sss5");
            logInput("screenMode", "xxx1");
            setDayNightMode();
            isChangeForResume = false;
            changingMode = AppCompatDelegate.getDefaultNightMode();

        } else {
            logInput("screenMode", "sss6");
            logInput("screenMode", "xxx2");
            // 不在前台时记录变化，留待 onResume 中切换
            isChangeForResume = true;
            changingMode = AppCompatDelegate.getDefaultNightMode();
        }
        // Records the night bits and default mode seen after this change has been handled.
        lastMode = (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK);
        lastNightMode = AppCompatDelegate.getDefaultNightMode();


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While this is true, getReusDialog may create dialogs.
        isNotDetachedFromWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, getReusDialog returns null and keeps any existing dialog as it is.
        isNotDetachedFromWindow = false;
    }

    //操作-------------------------------------------------------------------
    @Override
    public void setDayNightMode(int mode) {
        // The superclass applies the mode first; the floating player is then restyled with the
        // same mode.
        super.setDayNightMode(mode);
        logInput("screenMode", "xxx14");
        //更新悬浮窗
        if (controller != null) {
            logInput("screenMode", "xxx15");
            controller.onSkinChanged(mode);
        }

    }

    public void showFloatingForMusicForKeyBoard() {
        if (isDestroyed()) {
            return;
        }
        if (controller == null) {
            return;
        }
        controller.hideFloatView();
    }

    @Override
    public AbsAppCompatViewInflater getAbsAppCompatViewInflater(Context context) {
        // Supplies SkinViewInflater so that inflated views can be re-skinned.
        return new SkinViewInflater(context);
    }



    /**
     * Overridable colour resources read by showMaterLoading for the loading dialog.
     */
    public int getDialogBgColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    public int getDialogContentColorRes() {
        return R.color.color_txt_333333;
    }

    /**
     * Replaces any earlier subscription, then listens for EventSubEntity events tagged
     * "EVENT_SUBSCRIPTIONS", dropping null events and events with an empty content id.
     */
    private void sysSubscriptions() {
        if (subContentCommon != null && !subContentCommon.isUnsubscribed()) {
            subContentCommon.unsubscribe();
        }
        subContentCommon = RxBus.getDefault()
                .receiveEvent(
                        EventSubEntity.class,
                        "EVENT_SUBSCRIPTIONS"
                )
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .filter(entity1 -> !Strings.isEmpty(entity1.getContentId()))
                .flatMap(entity -> {
                    // Events are ignored while the activity is finishing, destroyed or not
                    // resumed, so at most the foreground activity reacts.
                    if (isFinishing() || isDestroyed()) {
                        return null;
                    }

                    if (!isActResume) {
                        return null;
                    }

                    String course =
                            AppPrefs.getInstance().
                                    getString("course");
                    // The opt-in dialog is used only when NotificationHelper's device check passes
                    // and the "course" preference equals "1". Otherwise a success toast is shown
                    // when that check fails, and the subscription is tracked with type "Free".
                    if (NotificationHelper.isHuaweiDevice() && TextUtils.equals("1", course)) {
                        if (!TextUtils.isEmpty(entity.getContentId())) {
                            subContentId = entity.getContentId();
                            subTipDialogShow();
                        }
                    } else {
                        try {
                            if (!NotificationHelper.isHuaweiDevice()) {
                                ToastUtil.showToastReusing("订阅成功");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(entity.getContentId())) {
                            EventTracker.getInstance().trackAddSub(entity.getContentId(), "", "Free");
                        }
                    }
                    return null;
                })
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--subscriptionsEvent--")
                );

    }


    /**
     * Reads the platform "status_bar_height" dimension; if it is missing or 0, falls back to
     * R.dimen.dp_44.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
        );
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight == 0) {
            statusBarHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_44);
        }
        return statusBarHeight;
    }

    /**
     * Created on first use, so onDestroy always has an instance to destroy.
     */
    public DialogCallbackImpl getDialogCallback() {
        if (dialogCallback == null) {
            dialogCallback = new DialogCallbackImpl();
        }
        return dialogCallback;
    }

    /**
     * state 1 turns notifications on and 0 turns them off, for the given content id. Success shows
     * a toast naming the chosen state; any error shows the fixed "已关闭该节目订阅通知提醒" toast whatever
     * state was requested.
     */
    public void submitNotifyState(final int contentId, final int state) {
        if (subTipReq != null && !subTipReq.isUnsubscribed()) {
            subTipReq.unsubscribe();
        }
         subTipReq = SettingRequests.getMessagePage(state, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> {
                    final String tip = state == 1 ? "开启" : "关闭";
                    ToastUtil.showToastReusing(tip + "该节目订阅通知提醒成功");
                })
                 .doOnError(e -> ToastUtil.showToastReusing("已关闭该节目订阅通知提醒"))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }


    @SuppressLint("ObsoleteSdkInt")
    @Override
    public Resources getResources() {
        // Pins fontScale to 1 so app text ignores the system font size. The returned Resources
        // come from a configuration context built from the changed config, and scaledDensity is
        // set to density: at density 3.0 with fontScale 1.3, it becomes 3.0 instead of 3.9.
        Resources res = super.getResources();
        //禁止app字体大小跟随系统字体大小调节
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (!EmptyUtils.isEmptyObject(res) && config.fontScale != 1) {
            config.fontScale = 1;//设置成这个大小（默认大小）
            Context configurationContext = createConfigurationContext(config);
            res = configurationContext.getResources();
            metrics.scaledDensity = config.fontScale * metrics.density;

        }
        return res;
    }

    /**
     * Each successful call returns a new ReusableDialog and dismisses the previous one. While
     * destroyed or detached from the window it returns null, and any existing dialog is left as it
     * is.
     */
    public ReusableDialog getReusDialog() {
        if (mDialog != null) {
            if (isDestroyed()) {
                return null;
            }
            if (isNotDetachedFromWindow) {
                mDialog.dismissDialog();
                mDialog = null;
            } else {
                //弹框非法
                return null;
            }
        }
        if (isDestroyed()) {
            return null;
        }
        if (!isNotDetachedFromWindow) {
            //弹框非法
            return null;
        }
        mDialog = new ReusableDialog(this, 0, false);
        return mDialog;
    }

    @Override
    public boolean isPlayerActive() {
        // Whether the floating player may be shown is decided by FloatCallbackUtil.canShowFloat
        // for this activity.
        return FloatCallbackUtil.canShowFloat(this);
    }

    @Override
    public void setSpecViewsOnMode(int mode) {

    }

    /**
     * Passes the clicked view to controller.onViewClick; ignored once destroyed, for a null view,
     * or without a controller.
     */
    public void setMusicFloatingView(View view) {
        if (isDestroyed()) {
            return;
        }
        if (view == null) {
            return;
        }
        if (controller == null) {
            return;
        }

        controller.onViewClick(view);
    }


    /**
     * Turning it off dismisses every queued dialog and drops the manager; turning it on again
     * creates a new, empty one. Calling it with false before onCreate also stops initWidget from
     * creating one.
     */
    public void setStartDialiogUtil(boolean isStartDialiogUtil) {
        this.isStartDialiogUtil = isStartDialiogUtil;
        if (isStartDialiogUtil) {
            if (dialogsSetUtil == null) {
                dialogsSetUtil = new DialogManager();
            }
        } else {
            //只负责清除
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

}
