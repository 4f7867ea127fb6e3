/*
 * Builds and runs the account-security settings page as a recycler list with four rows, in this
 * order: phone binding, WeChat binding, account deregistration and a privacy switch. Each row's
 * subtitle and image are filled from the cached UserSession. The flags phoneBound and wechatBound
 * are shared state that decide what a row tap does: open another screen, start WeChat
 * authorization, or show the unbind dialog. RxBus phone events and finished bind or unbind
 * requests reload the user, write it back to UserSession and redraw the rows. Network work runs on
 * the io scheduler and results return to the main thread, while the host context's loading overlay
 * is shown on subscribe and hidden on completion or error.
 */
package account.security;

import app.util.DialogManager;
import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserWeChatEntity;
import com.elrelor.android.exception.BusinessException;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.ui.activity.DeregistAccountActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.setting.VerifyPasswordActivity;
import com.elrelor.android.view.dialog.TwoButtonCenterDialog;
import com.cyrimex.api.share.tencent.wechat.WechatEntryActivity;

import app.api2.AccountApi;
import app.api2.MemberRepository;

import app.user.UserSession;

import app.card.ReusableDialogListener;

import app.ui.WechatAuthCallback;

import app.common.EventTracker2;

import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.DoubleTextSwitchViewModel;
import app.viewmodel2.CommonEntryViewModel;

import app.widget.BaseLoginPageViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import java.util.Hashtable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.wechat.WechatAuthHelper;

/**
 * 账户安全界面ViewModel
 */
public class AccountSecurityViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {

    /**
     * Row created by addPhoneItem; applyUserInfo later overwrites its subtitle with the masked
     * phone number from a fresh user load.
     */
    public CommonEntryViewModel phoneBindItem;

    /**
     * WeChat row whose image and subtitle are rewritten by addWechatItem, applyUserInfo,
     * onWechatBindSuccess, onBindWechatSuccess and onUnbindWechatSuccess, so any change to the
     * display rules must be repeated in each of them.
     */
    public CommonEntryViewModel wechatBindItem;

    public CommonEntryViewModel deregisterItem;

    /**
     * Switch row whose toggle callback goes to noopCallback, so flipping it changes no state in
     * this class.
     */
    public DoubleTextSwitchViewModel privacyItem;

    // 状态标志
    public boolean phoneBound;

    /**
     * When false, a tap on the WeChat row starts authorization; when true, it opens the unbind
     * dialog. Only an isBindWx value of exactly "1" sets it true.
     */
    public boolean wechatBound;

    /**
     * Created in onViewAttached, recreated lazily by showWechatUnbindDialog when null, and
     * dismissed and cleared in onDestroy.
     */
    public DialogManager dialogManager;

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public void initHeader(ViewGroup group) {
        // The header has a back arrow and the account_security title on a transparent background;
        // the status bar view model is bound to the group before the header.
        SectionViewModel header = new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()).setIconRes(R.drawable.ic_left_arrow_black).setUseParent(true))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel(getStrings(R.string.account_security)).setColorRes(R.color.color_txt_333333).setUseParent(true))
                .setIconRes(R.color.transparent)
                .build();
        ViewModelHelper.bind(group, this, new StatusBarViewModel2());
        ViewModelHelper.bind(group, this, header);
    }

    @Override
    public void onViewAttached(View view) {
        // The overridden callback runs the base handling first and then drops the new dialog's
        // entry from holdingDialogs, so the manager no longer keeps it after creation.
        dialogManager = new DialogManager() {
            @Override
            public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> holdingDialogs) {
                super.onDialogCreated(activity, dialog, holdingDialogs);
                // Entries are keyed by the dialog's hashCode written as a decimal string (a hash
                // of 12345 gives the key "12345"); the variant in showWechatUnbindDialog uses the
                // same key form.
                holdingDialogs.remove(dialog.hashCode() + "");
            }
        };

        // Pull-to-refresh is off because updates arrive through events, not gestures; the 16dp top
        // padding with clipToPadding off lets rows scroll through the padding area.
        setRefreshEnabled(false);
        getRecyclerViewModel().paddingTop(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_16));
        getRecyclerView().setClipToPadding(false);

        // The add calls set the row order. They run before the event subscriptions below, so
        // phoneBindItem and wechatBindItem are already non-null when applyUserInfo touches them.
        addPhoneItem();
        addWechatItem();
        addDeregisterItem();
        addPrivacyItem();

        // 监听事件
        observeChangePhoneEvent();
        observeNewPhoneEvent();
    }

    @Override
    public void onDestroy() {
        // The field is read into a local, every held dialog is dismissed and the field is nulled
        // before the superclass tears down; a later showWechatUnbindDialog would build a new
        // manager.
        DialogManager manager = this.dialogManager;
        if (manager != null) {
            manager.dismissAll();
        }
        this.dialogManager = null;
        super.onDestroy();
    }

    /**
     * 添加一条微信关联
     */
    public final void addWechatItem() {
        // The row and its click action are always created. Its image and subtitle are filled only
        // when both the session property and its entity are non-null; otherwise only the title
        // shows and wechatBound keeps its earlier value.
        RxProperty<UserWeChatEntity> wechatProperty = UserSession.getInstance().getWeChatData();
        wechatBindItem = new CommonEntryViewModel(getStrings(R.string.wechat_bind), createWechatBindAction());
        if (null != wechatProperty) {
            UserWeChatEntity wechatEntity = wechatProperty.get();
            if (null != wechatEntity) {
                String avatar = wechatEntity.getAvatar();
                String nickname = wechatEntity.getNickname();
                // A bound account shows the avatar when there is one. An empty nickname falls back
                // to getBindStatusText("1"), which yields the "bound" string because "1" is
                // non-empty.
                if (TextUtils.equals("1", wechatEntity.getIsBindWx())) {
                    wechatBound = true;
                    if (!TextUtils.isEmpty(avatar)) {
                        wechatBindItem.setImageUrl(avatar).setShowImage(true);
                    } else {
                        wechatBindItem.setImageUrl("").setShowImage(false);
                    }

                    if (!TextUtils.isEmpty(nickname)) {
                        wechatBindItem.setSubtitle(nickname);
                    } else {
                        wechatBindItem.setSubtitle(getBindStatusText("1"));
                    }

                } else {
                    // 未绑定
                    wechatBound = false;
                    wechatBindItem.setImageUrl("").setShowImage(false);
                    wechatBindItem.setSubtitle("未绑定");
                }
            }
        }

        // The adapter is notified here, which also covers the phone row that addPhoneItem adds
        // without notifying.
        getAdapter().add(wechatBindItem);
        notifyDataChanged();
    }

    /**
     * 添加一条手机号码关联
     */
    public final void addPhoneItem() {
        // The phone value is passed straight to maskPhone, so the session phone must not be null.
        // maskPhone also sets phoneBound, which onBindPhoneClick reads later.
        String realPhoneNo = UserSession.getInstance().getPhone().get();
        realPhoneNo = maskPhone(realPhoneNo);
        phoneBindItem = new CommonEntryViewModel(getStrings(R.string.phone_bind), createPhoneBindAction()).setSubtitle(realPhoneNo);
        getAdapter().add(phoneBindItem);
    }


    /**
     * 注销
     */
    public final void addDeregisterItem() {
        deregisterItem = new CommonEntryViewModel(getStrings(R.string.account_deregistration), createDeregisterAction());
        getAdapter().add(deregisterItem);
        notifyDataChanged();
    }

    /**
     * Empty callback that the privacy switch uses as its toggle handler.
     */
    public static void noopCallback(Boolean on) {
    }

    public final void addPrivacyItem() {
        // The switch has a title, an explanatory subtitle and a callback; the boolean it passes is
        // forwarded to noopCallback and dropped.
        privacyItem = new DoubleTextSwitchViewModel(
                "不让他人看到我的收听记录",
                "开启后，我的头像和收听记录将不在「首页-最近更新」模块展示给他人",
                on -> {noopCallback(on);});
        getAdapter().add(privacyItem);
        notifyDataChanged();
    }

    /**
     * 获取当前Activity
     */
    public final Activity getCurrentActivity() {
        // Returns null when the context is not an Activity or is finishing or destroyed. Callers
        // take null to mean that no UI should be shown.
        Context ctx = getContext();
        if (!(ctx instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) ctx;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * 判断Context是否为仍存活的Activity
     */
    public final boolean isActivityAlive(Context context) {
        // Same liveness test as getCurrentActivity, applied to a context the caller supplies;
        // false for any context that is not an Activity.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 在当前Activity上显示提示
     */
    public final void showToast(String message) {
        // A null or empty message is ignored. The toast lasts 1200 ms and uses the overload of
        // whichever host base class matches; any other Activity type gets no toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Activity activity = getCurrentActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (activity instanceof BaseCommonVMActivity) {
                ((BaseCommonVMActivity) activity).showToast(message, 1200L);
            } else if (activity instanceof BasePlayerVMActivity) {
                ((BasePlayerVMActivity) activity).showToast(message, 1200L);
            } else if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showToast(activity, message, 1200L);
            }
        }
    }

    /**
     * 获取绑定状态的显示文本
     *
     * @param wxId 绑定的id
     * @return 显示文本
     */
    public final String getBindStatusText(String wxId) {
        // Any non-empty id maps to the "bound" string, and null or "" maps to not_bind. For
        // example, "1" gives bound and "" gives not bound.
        boolean nonEmpty = Strings.isNotEmpty(wxId);
        return getStrings(nonEmpty ? R.string.binded : R.string.not_bind);
    }

    /**
     * 创建绑定手机号的回调
     */
    public final Action0 createPhoneBindAction() {
        // Each create…Action method wraps its click handler in an Action0 so that a
        // CommonEntryViewModel can invoke it on tap.
        return () -> onBindPhoneClick();
    }

    /**
     * 创建绑定微信的回调
     */
    public final Action0 createWechatBindAction() {
        return () -> onWechatBindClick();
    }

    /**
     * 创建注销的回调
     */
    public final Action0 createDeregisterAction() {
        return () -> onDeregisterClick();
    }

    /**
     * 注销的点击回调
     */
    private void onDeregisterClick() {
        // 防止重复点击
        if (ClickDebouncer.isFastClick()) {
            // Repeated taps within the debouncer's window are dropped, so the deregistration
            // screen opens only once.
            return;
        }
        DeregistAccountActivity.start(getContext());
    }

    /**
     * 绑定手机号链接的点击回调
     */
    private void onBindPhoneClick() {
        // Branches on phoneBound as last set by maskPhone or applyUserInfo. A bound phone goes to
        // password verification; an unbound phone goes to login/register with mode 2 and the
        // cached auth entity.
        if (phoneBound) {
            // 手机号已绑定，跳转到验证密码页面
            VerifyPasswordActivity.start(getContext());
        } else {
            // 手机号未绑定，跳转到登录注册页
            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, (UserAuthEntity) UserSession.getInstance().getUserAuth().get());
        }
    }

    /**
     * 绑定微信
     */
    private void onWechatBindClick() {
        // When not bound, a visit event is tracked and authorization starts. When bound, the
        // cached isCanCloseWx flag picks dialog type 0 (can unbind) for "1" and type 1 for
        // anything else; a null property or entity shows nothing.
        if (!wechatBound) {
            EventTracker2.getInstance().onRegisterLoginVisit();
            startWechatAuth(getContext());
        } else {
            // 已绑定，查询当前用户还能否解绑
            RxProperty<UserWeChatEntity> wechatProperty = null;
            // An exception from the session getter is printed and the property stays null, so the
            // tap then does nothing.
            try {
                wechatProperty = UserSession.getInstance().getWeChatData();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (null != wechatProperty) {
                UserWeChatEntity wechatEntity = wechatProperty.get();
                if (null != wechatEntity) {
                    if (TextUtils.equals("1", wechatEntity.getIsCanCloseWx())) {
                        // 创建弹窗
                        showWechatUnbindDialog(0, "");
                    } else {
                        showWechatUnbindDialog(1, "");
                    }
                }
            }
        }
    }

    /**
     * canUnbind 0 shows confirm and cancel buttons; 1 shows a single acknowledge button. Any other
     * value, or no live Activity, returns without showing anything.
     */
    public void showWechatUnbindDialog(int canUnbind, String nickname) {
        Activity activity = getCurrentActivity();
        if (null == activity) {
            return;
        }
        //canUnbind: 0 可以解绑,1 不能解绑

        if (canUnbind != 0 && canUnbind != 1) {
            return;
        }
        // When rebuilt here, the manager also calls dismissAndClear on the held ReusableDialog for
        // the new dialog's key before removing that entry.
        if (dialogManager == null) {
            dialogManager = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> holdingDialogs) {
                    super.onDialogCreated(activity, dialog, holdingDialogs);
                    ReusableDialog rd = holdingDialogs.get(dialog.hashCode() + "");
                    if (null != rd) {
                        rd.dismissAndClear();
                    }
                    holdingDialogs.remove(dialog.hashCode() + "");
                }
            };
        }

        dialogManager.showDialog(activity, R.layout.dialog_double_one_btn, new ReusableDialogListener() {
            // -1 means no pending choice. It is set to canUnbind when the dialog is shown and
            // reset to -1 by every button handler.
            public int clickType = -1;

            @Override
            public void onDialogShown(ReusableDialog rd, View contentView, Hashtable<String, ReusableDialog> dialogsTable) {
                View vRoot = contentView.findViewById(R.id.view_root);
                View ivClose = contentView.findViewById(R.id.iv_close);
                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                TextView tvConfrim = contentView.findViewById(R.id.tv_sure);
                TextView tvKnown = contentView.findViewById(R.id.tv_know);
                // The listeners are attached before the liveness check below, so every button
                // still dismisses the dialog even when the text setup is skipped.
                tvConfrim.setOnClickListener(v -> onConfirmClick(rd, v));
                tvCancel.setOnClickListener(v -> onCancelClick(rd, v));
                tvKnown.setOnClickListener(v -> onKnowClick(rd, v));
                vRoot.setOnClickListener(v -> onRootClick(rd, v));
                ivClose.setOnClickListener(v -> onCloseClick(rd, v));

                clickType  = canUnbind;
                Context context = contentView.getContext();
                Activity currentActivity  = getCurrentActivity();
                // If the context or the current Activity is no longer alive, the method returns
                // with the layout's default texts left in place.
                if (!isActivityAlive(context) || null == currentActivity){
                    return;
                }

                View llBtnContainer = contentView.findViewById(R.id.ll_group_btns);

                TextView tvTitle = contentView.findViewById(R.id.tv_title);
                TextView tvContent = contentView.findViewById(R.id.tv_content);

                tvTitle.setText("微信解绑");
                tvCancel.setText("我再想想");
                tvConfrim.setText("确认解绑");
                tvKnown.setText("我知道了");
                // Type 0 shows the two-button container and hides the acknowledge button; type 1
                // does the reverse, and its button only dismisses.
                if (clickType == 0){
                    tvContent.setText("解绑后，将无法继续使用「微信登录」\n进入示例App");
                    llBtnContainer.setVisibility(View.VISIBLE);
                    tvKnown.setVisibility(View.GONE);
                } else {
                    tvContent.setText("抱歉，您的微信账号还未绑定手机号\n请先绑定手机号");
                    tvKnown.setVisibility(View.VISIBLE);
                    llBtnContainer.setVisibility(View.GONE);
                }
            }

            // The unbind request is only started here and runs asynchronously, so the dialog
            // closes at once while unbindWechat's loading overlay covers the wait.
            private void onConfirmClick(ReusableDialog dialog, View v) {
                clickType  = -1;
                //确定
                //解绑微信;
                unbindWechat();
                dialog.dismissDialog();
            }

            private void onCancelClick(ReusableDialog dialog, View v) {
                clickType  = -1;
                //取消
                dialog.dismissDialog();
            }

            // A tap on the root view is handled like cancel: the choice is reset and the dialog
            // closes. The acknowledge and close handlers below do the same.
            private void onRootClick(ReusableDialog dialog, View v) {
                clickType  = -1;
                //取消
                dialog.dismissDialog();
            }

            private void onKnowClick(ReusableDialog dialog, View v) {
                clickType  = -1;
                dialog.dismissDialog();
            }

            private void onCloseClick(ReusableDialog dialog, View v) {
                clickType  = -1;
                dialog.dismissDialog();
            }

            @Override
            public void onDialogDismissed(ReusableDialog rd, View contentView) {
            }
        });

    }

    /**
     * 监听修改手机号事件
     */
    public final void observeChangePhoneEvent() {
        // Payloads of any type on EVENT_CHANGE_PHONE are handled on the main thread. bindViewModel
        // ends the subscription with this view model's lifecycle, and errors are printed with a
        // tag built from the class name.
        RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_CHANGE_PHONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> {
                    onChangePhoneEvent(s);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "_subChangePhoneEvent_"));
    }

    /**
     * 监听绑定手机号事件
     */
    public final void observeNewPhoneEvent() {
        // There is no observeOn here, so onBindPhoneEvent is not moved to the main thread;
        // loadUserInfo moves its own result there before applyUserInfo touches the rows.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_BIND_NEW_PHONE_SUCCESS)
                .subscribeOn(Schedulers.io())
                .doOnNext(obj -> onBindPhoneEvent(obj))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeBindPhoneEvent"));
    }

    /**
     * 修改手机号事件处理
     */
    private void onChangePhoneEvent(Object obj) {
        // 先重新加载用户信息，再更新UI
        loadUserInfo();
    }

    /**
     * 绑定手机号事件处理
     */
    private void onBindPhoneEvent(Object obj) {
        // 先重新加载用户信息，再更新UI
        loadUserInfo();
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        // The error action passed in shows a network-error toast. A successful result goes to
        // applyUserInfo on the main thread, and errors that reach the subscriber are printed.
        MemberRepository.getCurrentUser(createErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::applyUserInfo)
                .subscribe(Actions.empty(), RxActions.printThrowable("getUserInfo"));
    }

    /**
     * 用户认证信息数据到UI
     */
    private void applyUserInfo(UserAuthEntity userAuth) {
        // 更新到缓存
        UserSession.getInstance().setUserAuth(userAuth);

        // The session is updated first. phoneBound comes from the raw phone, and maskPhone then
        // sets it again from the masked text; both are non-empty for any non-empty phone.
        phoneBound = Strings.isNotEmpty(userAuth.getPhone());
        phoneBindItem.setSubtitle(maskPhone(userAuth.getPhone()));

        // A null WeChat entity leaves both the WeChat row and wechatBound unchanged.
        UserWeChatEntity wechatEntity = userAuth.getUserWxData();
        if (null != wechatEntity) {
            String avatar = wechatEntity.getAvatar();
            String nickname = wechatEntity.getNickname();

            if (TextUtils.equals("1", wechatEntity.getIsBindWx())) {
                wechatBound = true;
                if (!TextUtils.isEmpty(avatar)) {
                    wechatBindItem.setImageUrl(avatar).setShowImage(true);
                } else {
                    // This not_bind subtitle is overwritten immediately by the nickname branch
                    // below, so a bound account always ends up showing its nickname or the "bound"
                    // string.
                    wechatBindItem.setImageUrl("").setSubtitle(getBindStatusText(""))
                            .setShowImage(false);
                }

                if (!TextUtils.isEmpty(nickname)) {
                    wechatBindItem.setSubtitle(nickname);
                } else {
                    wechatBindItem.setSubtitle(getBindStatusText("1"));
                }

            } else {
                // 未绑定
                wechatBound = false;
                wechatBindItem.setImageUrl("").setShowImage(false);
                wechatBindItem.setSubtitle("未绑定");
            }
        }
    }

    /**
     * 构造错误处理器
     */
    public Action1<Throwable> createErrorAction() {
        // Each call returns a new Action1 that forwards the throwable to onNetworkError; the
        // throwable's content is not used.
        return (Throwable t) -> onNetworkError(t);
    }

    private void onNetworkError(Throwable err) {
        ToastHelper.showMessage(getContext(), "网络错误");
    }

    /**
     * 手机号脱敏：保留前三后四，中间用*替换
     */
    public final String maskPhone(String phone) {
        // The pattern keeps the first three and last four digits of any run of eleven digits, so
        // "13800001234" becomes "138****1234"; other strings pass through unchanged. An empty
        // result sets phoneBound false and returns the not_bind text.
        String masked = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        phoneBound = Strings.isNotEmpty(masked);
        if (!phoneBound) {
            masked = getStrings(R.string.not_bind);
        }
        return masked;
    }

    /**
     * 启动微信授权
     */
    public final void startWechatAuth(Context context) {
        // Authorization is launched from AppManager's current Activity, while the callback is
        // given the caller's context. On success the code is read from WechatEntryActivity and
        // passed on to be bound.
        WechatAuthHelper.authorize(AppManager.currentActivity(), new WechatAuthCallback(context) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // 使用回调中的 code 去绑定
                bindWechatByCode(WechatEntryActivity.getCode());
            }
        });
    }

    /**
     * 根据 code 绑定微信
     */
    public final void bindWechatByCode(String code) {
        // The code lookup is followed by a fresh user fetch through flatMap. Loading shows on
        // subscribe and hides on completion, a success updates the row, and any error goes to
        // showWechatConflictDialog, which also hides the loading overlay.
        MemberRepository.getUserAuthByName(code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(userAuth -> requestUserInfoAfterBind(userAuth))
                .doOnSubscribe(() -> showLoadingForBind())
                .doOnNext(userAuth -> onWechatBindSuccess(userAuth))
                .doOnCompleted(() -> hideLoadingAfterBindByCode())
                .doOnError(ex -> {
                    // 处理 3000: 微信已绑定其他账号
                    showWechatConflictDialog(ex);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("phoneBindWechat"));
    }

    /**
     * 展示微信绑定冲突对话框
     */
    private void showWechatConflictDialog(Throwable e) {
        // The loading overlay is hidden for every error. Only a BusinessException with code 3000
        // then asks whether to force the bind; all other errors are just printed by the
        // subscriber.
        if (null != getContext() && (getContext() instanceof MaterLoaingInterface)) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
        // 仅处理业务异常 3000
        if (!(e instanceof BusinessException)) {
            return;
        }
        BusinessException be = (BusinessException) e;

        // Confirming runs forceBindWechat; the cancel action is null, so cancelling only closes
        // the dialog.
        if (be.getCode() == 3000) {
            //弹窗确实是否强制绑定微信号
            new TwoButtonCenterDialog(
                    getContext(),
                    "该微信号已经存在账号\n继续绑定则删除原账户",
                    "绑定",
                    "取消",
                    this::forceBindWechat,
                    null
            ).show();
        }
    }


    /**
     * 绑定成功后请求最新用户信息（不展示loading）
     */
    private Observable<UserAuthEntity> requestUserInfoAfterBind(UserAuthEntity userAuth) {
        // The userAuth argument is not read; the emitted value is the current user from a new
        // getCurrentUser request.
        return MemberRepository.getCurrentUser(createErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 微信绑定成功处理
     */
    private void onWechatBindSuccess(UserAuthEntity userAuth) {
        // Saves the user and broadcasts its user entity on EVENT_USER_UPDATE_SUCCESS, then applies
        // the same row rules as addWechatItem. The success toast shows even when the WeChat entity
        // is null.
        UserSession.getInstance().setUserAuth(userAuth);
        RxBus.getDefault().send(userAuth.getUserEntity(), EventConstants.EVENT_USER_UPDATE_SUCCESS);
        UserWeChatEntity wechatEntity = userAuth.getUserWxData();
        if (null != wechatEntity) {
            String avatar = wechatEntity.getAvatar();
            String nickname = wechatEntity.getNickname();

            if (TextUtils.equals("1", wechatEntity.getIsBindWx())) {
                wechatBound = true;
                if (!TextUtils.isEmpty(avatar)) {
                    wechatBindItem.setImageUrl(avatar).setShowImage(true);
                } else {
                    wechatBindItem.setImageUrl("").setShowImage(false);
                }

                if (!TextUtils.isEmpty(nickname)) {
                    wechatBindItem.setSubtitle(nickname);
                } else {
                    wechatBindItem.setSubtitle(getBindStatusText("1"));
                }

            } else {
                // 未绑定
                wechatBound = false;
                wechatBindItem.setImageUrl("").setShowImage(false);
                wechatBindItem.setSubtitle("未绑定");
            }
        }

        ToastHelper.showMessage(getContext(), getStrings(R.string.bind_wechat_success));
    }

    /**
     * 强制绑定微信（将删除原账户）
     */
    private void forceBindWechat() {
        // On success, onBindWechatSuccess updates only the subtitle and the flag. Loading shows on
        // subscribe and hides on either completion or error.
        MemberRepository.getUserAuthById(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoadingForWechat())
                .doOnNext(userAuth -> onBindWechatSuccess(userAuth))
                .doOnCompleted(() -> hideLoadingAfterForceBind())
                .doOnError(ex -> hideLoadingOnForceBindError(ex))
                .subscribe(Actions.empty(), RxActions.printThrowable("phoneBindWechat"));
    }

    /**
     * 解绑微信
     */
    public final void unbindWechat(){
        // The settings request is followed by a user fetch through requestUserInfo. Only that
        // fetched user reaches onUnbindWechatSuccess, and the loading overlay hides on completion
        // or error.
        AccountApi.getUserSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoadingForUnbind())
                .flatMap(obj -> requestUserInfo(obj))
                .doOnNext(userAuth -> onUnbindWechatSuccess(userAuth))
                .doOnCompleted(() -> hideLoadingForUnbind())
                .doOnError(e -> hideLoadingOnUnbindError(e))
                .subscribe(Actions.empty(), RxActions.printThrowable("postUnbindWxAccount"));
    }

    private void onUnbindWechatSuccess(UserAuthEntity userAuthEntity) {
        UserSession.getInstance().setUserAuth(userAuthEntity);
        RxBus.getDefault().send(userAuthEntity.getUserEntity(), EventConstants.EVENT_USER_UPDATE_SUCCESS);

        // Row visuals change only while the row is attached, but wechatBound is cleared either
        // way, so the next tap starts authorization instead of the unbind dialog.
        if (wechatBindItem.isAttach()) {
            wechatBindItem.setImageUrl("");
            wechatBindItem.setShowImage(false);
            wechatBindItem.setSubtitle("未绑定");
        }
        wechatBound = false;

        ToastHelper.showMessage(getContext(), "解绑成功");
    }

    /**
     * The subtitle is changed here to the "bound" string, and wechatBound is set.
     */
    private void onBindWechatSuccess(UserAuthEntity userAuthEntity) {
        // Saves and broadcasts the user like the other success paths, but sets only the "bound"
        // subtitle, leaving the avatar and nickname as they were.
        UserSession.getInstance().setUserAuth(userAuthEntity);
        RxBus.getDefault().send(userAuthEntity.getUserEntity(), EventConstants.EVENT_USER_UPDATE_SUCCESS);
        wechatBindItem.setSubtitle(getStrings(R.string.binded));
        wechatBound = true;

        ToastHelper.showMessage(getContext(), getStrings(R.string.bind_wechat_success));
    }


    /**
     * 解绑后重新获取用户信息
     */
    public static Observable<UserAuthEntity> requestUserInfo(Object obj){
        // The argument is ignored, and null is passed where loadUserInfo passes
        // createErrorAction().
        return MemberRepository.getCurrentUser(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 解绑微信-loading
     */
    private void showLoadingForUnbind() {
        // Every loading helper below acts only when the context implements MaterLoaingInterface
        // and does nothing otherwise.
        if (null != getContext() && (getContext() instanceof MaterLoaingInterface)) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    /**
     * 解绑微信完成，loading消失
     */
    private void hideLoadingForUnbind() {
        if (null != getContext() && (getContext() instanceof MaterLoaingInterface)) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * 解绑微信-异常回调
     */
    private void hideLoadingOnUnbindError(Throwable e) {
        if (null != getContext() && (getContext() instanceof MaterLoaingInterface)) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * 绑定微信-loading
     */
    private void showLoadingForBind() {
        if (null != getContext() && (getContext() instanceof MaterLoaingInterface)) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    /**
     * 绑定微信-完成
     */
    private void hideLoadingAfterBindByCode() {
        if (null != getContext() && (getContext() instanceof MaterLoaingInterface)) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }
    /**
     * 绑定微信-完成
     */
    private void hideLoadingAfterForceBind() {
        if (null != getContext() && (getContext() instanceof MaterLoaingInterface)) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * 绑定微信-loading
     */
    private void showLoadingForWechat() {
        if (null != getContext() && (getContext() instanceof MaterLoaingInterface)) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
    }

    /**
     * 绑定微信-异常处理
     */
    private void hideLoadingOnForceBindError(Throwable e) {
        // Hiding the overlay on error as well as on completion means it is never left on screen
        // after the force-bind stream ends either way.
        if (null != getContext() && (getContext() instanceof MaterLoaingInterface)) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }
}
