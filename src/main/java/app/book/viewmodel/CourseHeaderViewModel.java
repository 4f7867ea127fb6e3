package app.book.viewmodel;

import app.util.ScreenUtils2;
import app.util.AppPrefs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.entity.CertBean;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.EventSubEntity;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.view.dialog.CommonHintDialog;

import app.user.UserSession;

import app.common.NotificationHelper;

import app.api2.MemberRepository;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemClassBookHeaderInfoBinding;

/**
 * Header of a course detail page. It holds the subscribe/unsubscribe button and the certificate
 * badge, both driven by entityProperty.
 */
public class CourseHeaderViewModel extends BaseViewModel<ViewInterface<ItemClassBookHeaderInfoBinding>> {
    //模型数据的更改回调需要在主线程进行
    public RxProperty<CourseDetailEntity> entityProperty = new RxProperty<>();

    /*param*/

    public ObservableField<String> tipText = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> footerText = new ObservableField<>();
    public ObservableField<String> certHint = new ObservableField<>("");
    public ObservableField<String> extraText = new ObservableField<>();
    public ObservableBoolean subscribeVisible = new ObservableBoolean(false);
    public ObservableBoolean certVisible = new ObservableBoolean(false);
    public ObservableBoolean certButtonEnabled = new ObservableBoolean(false);
    /**
     * Set once the "new" badge has been shown. The shown flag is saved on cert tap paths or on
     * destroy, after which "new" is not offered again.
     */
    public boolean hasNewCert;

    public ObservableField<String> getStatusText() {
        return statusText;
    }

    public ObservableField<String> getFooterText() {
        return footerText;
    }

    public ObservableField<String> getRightText() {
        return rightText;
    }

    public ObservableField<String> statusText = new ObservableField<>();

    public ObservableField<String> getButtonLabel() {
        return buttonLabel;
    }

    public ObservableField<String> buttonLabel = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<String> sideText = new ObservableField<>();
    public ObservableField<String> rightText = new ObservableField<>();

    public ObservableBoolean getCertVisible() {
        return certVisible;
    }

    public ObservableField<String> getCertHint() {
        return certHint;
    }

    public ObservableField<String> getExtraText() {
        return extraText;
    }

    public ObservableBoolean getCertButtonEnabled() {
        return certButtonEnabled;
    }

    public ObservableField<String> getTipText() {
        return tipText;
    }

    public ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public ObservableField<String> getSideText() {
        return sideText;
    }


    public ObservableBoolean getSubscribeVisible() {
        return subscribeVisible;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public CourseHeaderViewModel(RxProperty<CourseDetailEntity> entityProperty) {
        this.entityProperty = entityProperty;
    }

    @Override
    public void onViewAttached(View view) {
        subscribeEntity();
        // The price text doubles as the subscribe/unsubscribe button.
        getView().getBinding()
                .priceText.setOnClickListener(this::onSubscribeClick);
    }

    /**
     * Order matters here: login check, then the badge is consumed (flag saved, cert marked read),
     * then the jump URL opens in the current Activity.
     */
    private void onCertClick(View view) {

        // Even when the login screen is shown, a "new" badge already seen counts as shown.
        if (UserSession.getInstance()
                .showLoginIfNeeded()) {
            if (hasNewCert) {
                AppPrefs.getInstance().saveBoolean("is_shown_finish_cert", true);
            }

            return;
        }
        if (entityProperty == null || entityProperty.get() == null) {
            certButtonEnabled.set(false);
            if (hasNewCert) {
                AppPrefs.getInstance().saveBoolean("is_shown_finish_cert", true);
            }
            return;
        }
        CourseDetailEntity dataBean = entityProperty.get();
        // Every branch of updateCertState leaves the hint empty, so the cert button is disabled
        // from here on.
        updateCertState(dataBean);
        if (dataBean == null) {
            return;
        }
        CertBean certBean = dataBean.getCertBean();
        if (certBean == null) {
            return;
        }
        if (TextUtils.isEmpty(certBean.getJumpUrl())) {
            return;
        }
        Activity activity = AppManager.currentActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            WebViewHelper.openNativeUrl(activity, certBean.getJumpUrl());
        }


    }

    /**
     * "Can subscribe" takes priority over "already subscribed". Unsubscribe is offered only on
     * Huawei devices, matching the label set in applyCourseState.
     */
    private void onSubscribeClick(View view) {
        if (entityProperty == null || entityProperty.get() == null) {
            return;
        }
        CourseDetailEntity dataBean = entityProperty.get();
        if (dataBean == null || TextUtils.isEmpty(dataBean.getContentId())) {
            return;
        }
        String isCan = dataBean.getIsCanSubscribed();
        String isSubscribed = dataBean.getIsSubscribed();
        if (TextUtils.equals("1", isCan)) {//订阅
            this.subscribeCourse();
        } else if (TextUtils.equals("1", isSubscribed)) {
            if (NotificationHelper.isHuaweiDevice())
                this.unpurchaseCourse();
        }
    }

    /**
     * isCanSubscribed "1" shows "加入订阅". Subscribed on a Huawei device shows "取消订阅". Anything else
     * hides the button. Only the first and last cases go on to refresh the cert view.
     */
    private void applyCourseState(CourseDetailEntity dataBean) {
        if (dataBean != null) {
            String isCan = dataBean.getIsCanSubscribed();
            String isSubscribed = dataBean.getIsSubscribed();
            if (TextUtils.equals("1", isCan)) {//订阅
                buttonLabel.set("加入订阅");
                subscribeVisible.set(true);
            } else {
                boolean isHaveUnSubscribe = false;
                if (TextUtils.equals("1", isSubscribed)) {
                    if (NotificationHelper.isHuaweiDevice())
                        isHaveUnSubscribe = true;
                }
                if (isHaveUnSubscribe) {
                    subscribeVisible.set(isHaveUnSubscribe);
                    buttonLabel.set("取消订阅");
                    subscribeVisible.set(true);
                    // Returning here leaves the cert fields at their previous values.
                    return;
                } else {
                    buttonLabel.set("");
                    subscribeVisible.set(false);
                }
            }
            applyCertView(dataBean);

        } else {
            buttonLabel.set("");
            subscribeVisible.set(false);
            certVisible.set(false);
            certButtonEnabled.set(false);
            certHint.set("");
        }
    }

    /**
     * The badge is visible when isShow is "1". The hint is "查看" for an issued but unread cert,
     * "new" until the shown flag is saved, and empty otherwise. The button is enabled only while
     * the hint is non-empty.
     */
    public final void applyCertView(CourseDetailEntity dataBean) {
        if (dataBean == null) {
            buttonLabel.set("");
            subscribeVisible.set(false);
            certVisible.set(false);
            certButtonEnabled.set(false);
            certHint.set("");
            return;
        }
        CertBean certBean = dataBean.getCertBean();
        if (certBean == null) {
            certVisible.set(false);
            certButtonEnabled.set(false);
        } else {
            boolean isShow = TextUtils.equals("1", certBean.getIsShow());
            boolean aBoolean = AppPrefs.getInstance().getBoolean("is_shown_finish_cert", false);
            // Example: isShow "1", flag already saved, isCert "1", isRead "0" gives true and the
            // hint "查看". The same values with isRead "1" give false and no hint.
            boolean isClick = isShow && (!aBoolean || (TextUtils.equals("1", certBean.getIsCert()) && TextUtils.equals("0", certBean.getIsRead())));
            // Padding is converted from dp to px. "查看" gets 2dp top padding and "new" gets 1dp.
            int _1px = ScreenUtils2.dpToPxInt(1);
            int _2px = ScreenUtils2.dpToPxInt(2);
            int _3px = ScreenUtils2.dpToPxInt(3);
            if (isClick) {
                if (TextUtils.equals("1", certBean.getIsCert()) && TextUtils.equals("0", certBean.getIsRead())) {
                    getView().getBinding().countText.setPadding(_3px, _2px, _3px, _2px);
                    certHint.set("查看");
                } else {
                    if (!aBoolean) {
                        getView().getBinding().countText.setPadding(_3px, _1px, _3px, _2px);
                        hasNewCert = true;
                        certHint.set("new");
                    } else {
                        certHint.set("");
                    }
                }

            } else {
                certHint.set("");
            }
            boolean isClick1 = isShow && (!aBoolean || (TextUtils.equals("1", certBean.getIsCert()) && TextUtils.equals("0", certBean.getIsRead())));
            certVisible.set(isShow);
            certButtonEnabled.set(isClick1 && !TextUtils.isEmpty(certHint.get()));
        }
    }

    /**
     * Click-time counterpart of applyCertView. It consumes the badge by marking the cert read in
     * memory and saving the shown flag, so the hint always ends empty and the button disabled.
     */
    public final void updateCertState(CourseDetailEntity dataBean) {
        if (dataBean == null) {
            buttonLabel.set("");
            subscribeVisible.set(false);
            certVisible.set(false);
            certButtonEnabled.set(false);
            certHint.set("");
            return;
        }
        CertBean certBean = dataBean.getCertBean();
        if (certBean == null) {
            certVisible.set(false);
            certButtonEnabled.set(false);
        } else {
            boolean isShow = TextUtils.equals("1", certBean.getIsShow());
            boolean aBoolean = AppPrefs.getInstance().getBoolean("is_shown_finish_cert", false);
            Log.v("aptx", "getIsShow=" + certBean.getIsShow() + ", getIsCert=" + certBean.getIsCert() + ", getIsRead=" + certBean.getIsRead() + ", aBoolean=" + aBoolean);
            boolean isClick = isShow && (!aBoolean || (TextUtils.equals("1", certBean.getIsCert()) && TextUtils.equals("0", certBean.getIsRead())));
            int _1px = ScreenUtils2.dpToPxInt(1);
            int _2px = ScreenUtils2.dpToPxInt(2);
            int _3px = ScreenUtils2.dpToPxInt(3);
            if (isClick) {
                if (TextUtils.equals("1", certBean.getIsCert()) && TextUtils.equals("0", certBean.getIsRead())) {
                    // This changes the in-memory bean, so the next applyCertView on it treats the
                    // cert as read.
                    certBean.setIsRead("1");
                    AppPrefs.getInstance().saveBoolean("is_shown_finish_cert", true);
                    certHint.set("");
                } else {
                    if (!aBoolean) {
                        AppPrefs.getInstance().saveBoolean("is_shown_finish_cert", true);
                        certHint.set("");
                    } else {
                        certHint.set("");
                    }
                }

            } else {
                certHint.set("");
            }
            // aBoolean was read before the save, so this can still be true, but the empty hint
            // keeps the button disabled.
            boolean isClick1 = isShow && (!aBoolean || (TextUtils.equals("1", certBean.getIsCert()) && TextUtils.equals("0", certBean.getIsRead())));
            certVisible.set(isShow);
            certButtonEnabled.set(isClick1 && !TextUtils.isEmpty(certHint.get()));
        }
    }

    /**
     * Entity changes are applied on the main thread. Null values are skipped and the subscription
     * ends with the view model.
     */
    public final void subscribeEntity() {
        entityProperty
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(dataBean -> {
                    this.applyCourseState(dataBean);

                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subClassEntityProperty--"));
    }

    //总订阅
    public final void subscribeCourse() {
        if (entityProperty == null) {
            return;
        }

        CourseDetailEntity dataBean = entityProperty.get();
        if (dataBean == null) {
            return;
        }

        String contentId = dataBean.getContentId();

        if (TextUtils.isEmpty(contentId)) {
            return;
        }

        // The loading dialog is shown only when the context implements MaterLoaingInterface. It is
        // hidden on either completion or error.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        MemberRepository
                .getMessageDetail(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(messageData -> {
                    // Other screens learn of the subscription through the EVENT_SUBSCRIPTIONS bus
                    // event, with subForBuy false.
                    postSubscribeEvent(contentId, messageData);
                })
                .doOnCompleted(() -> {
                    hideLoadingOnComplete();
                })
                .doOnError(throwable -> {
                    hideLoadingOnError(throwable);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---subscriptions---"));
    }

    //总取消订阅
    public final void unpurchaseCourse() {
        if (entityProperty == null) {
            return;
        }

        CourseDetailEntity dataBean = entityProperty.get();
        if (dataBean == null) {
            return;
        }

        String contentId = dataBean.getContentId();

        if (TextUtils.isEmpty(contentId)) {
            return;
        }

        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        // Same loading handling as subscribeCourse. On a result, the hint dialog opens and
        // EVENT_UNPURCHASE is posted with the content id.
        MemberRepository.getMessageByKey(contentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> onUnpurchaseSubscribe())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dataBean1 -> {

                    showUnpurchaseDialog(contentId, dataBean1);
                })
                .doOnCompleted(() -> {
                    hideLoadingAfterUnpurchase();
                })
                .doOnError(throwable -> {
                    hideLoadingOnUnpurchaseError(throwable);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---unPurchase---"));
    }

    private void showUnpurchaseDialog(String contentId, MessageData dataBean1) {
        new CommonHintDialog(getContext()).setShowCancel(true)
                .setHintRes(R.string.menu_un_purchase)
                .setShowClose(false)
                .show();
        // Sent right after the dialog opens, whatever the user then picks in it.
        RxBus.
                getDefault().send(contentId, "EVENT_UNPURCHASE");

    }

    public static void onUnpurchaseSubscribe() {

    }

    private void hideLoadingAfterUnpurchase() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnUnpurchaseError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Static, so it touches no view model state. messageData is not read.
     */
    public static void postSubscribeEvent(String contentId, MessageData messageData) {
        RxBus.getDefault().send(new EventSubEntity()
                .setContentId(contentId)
                .setSubForBuy(false), "EVENT_SUBSCRIPTIONS");
    }

    private void hideLoadingOnComplete() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_header_info;
    }

    public View.OnClickListener getCertClickListener() {
        return this::onCertClick;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the page after seeing "new" saves the flag, so "new" is not shown again.
        if (hasNewCert) {
            AppPrefs.getInstance().saveBoolean("is_shown_finish_cert", true);
        }
    }

    @Override
    public int getPlaceHolderRes() {
        return R.drawable.ic_default_avatar;
    }

    /**
     * These setters replace the field instance itself, not the value it holds.
     */
    public CourseHeaderViewModel setPriceText(ObservableField<String> priceText) {
        this.priceText = priceText;
        return this;
    }

    public CourseHeaderViewModel setTipText(ObservableField<String> tipText) {
        this.tipText = tipText;
        return this;
    }

    public CourseHeaderViewModel setSubtitle(ObservableField<String> subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CourseHeaderViewModel setTitle(ObservableField<String> title) {
        this.title = title;
        return this;
    }

    public CourseHeaderViewModel setSideText(ObservableField<String> sideText) {
        this.sideText = sideText;
        return this;
    }

    public CourseHeaderViewModel setFooterText(ObservableField<String> footerText) {
        this.footerText = footerText;
        return this;
    }

    public CourseHeaderViewModel setRightText(ObservableField<String> rightText) {
        this.rightText = rightText;
        return this;
    }

    public CourseHeaderViewModel setExtraText(ObservableField<String> extraText) {
        this.extraText = extraText;
        return this;
    }

    public CourseHeaderViewModel setStatusText(ObservableField<String> statusText) {
        this.statusText = statusText;
        return this;
    }
}
