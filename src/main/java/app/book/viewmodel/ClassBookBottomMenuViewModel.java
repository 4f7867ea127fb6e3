/*
 * Drives the buy and subscribe bar at the bottom of a course detail screen from a course-detail
 * property shared with its caller. When the view attaches, it observes that property on the main
 * thread. For each non-null course it copies price and flag fields into bound observables, then
 * runs updateButtonState, which decides whether the bar is shown or expanded, the button text, the
 * status bar color, and whether a tap subscribes (subscribeState 1) or buys. Click listeners route
 * to login, phone binding, a VIP web page, payment, or a subscription request whose result is
 * posted on the event bus.
 */
package app.book.viewmodel;

import app.lifecycle.StopHooks;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.api2.MemberRepository;
import app.common.CourseHelper;
import app.common.EventTracker2;
import app.common.KeyValue;
import app.common.ResourceUtils;
import app.databinding.ItemClassBookBottomMenuBinding;
import app.router.WebViewHelper;
import app.router2.PayController;
import app.user.UserSession;

import com.elrelor.android.R;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.EventSubEntity;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyGiftGiveActivity;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;
import com.elrelor.android.view.dialog.RecommendedCourseDialog;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Bound to item_class_book_bottom_menu; the host wires the course, gift and buy callbacks through
 * the chained setters before clicks arrive.
 */
public class ClassBookBottomMenuViewModel extends BaseViewModel<ViewInterface<ItemClassBookBottomMenuBinding>> {
    /**
     * The constructor replaces this instance with the caller's property, so the host and this view
     * model read and observe the same course value.
     */
    public RxProperty<CourseDetailEntity> entityProperty = new RxProperty<>();
    public ObservableBoolean allCompletedStudy = new ObservableBoolean(true);
    public ObservableBoolean isPurchased = new ObservableBoolean(false);
    /**
     * Set from each bound course; read by onBuyClick for tracking and by the purchase started from
     * the awaiting-update dialog.
     */
    public String contentId;
    public ObservableBoolean isPromotion = new ObservableBoolean(false);
    public Action0 onCourseAction;
    public Action0 onGiftAction;
    public Action0 onBuyAction;

    public ObservableBoolean isAudio = new ObservableBoolean(false);

    public ObservableBoolean isCoupon = new ObservableBoolean(false);

    public ObservableField<String> buyBtnImage = new ObservableField<>();

    public ObservableField<String> displayPrice = new ObservableField<>("");
    public ObservableField<String> priceText = new ObservableField<>("");
    public ObservableField<String> trialTagText = new ObservableField<>("");
    public ObservableField<String> freeTrialText = new ObservableField<>("");
    public ObservableField<String> friendVipPriceText = new ObservableField<>("");

    public ObservableBoolean isFriendVip = new ObservableBoolean(false);

    /**
     * 0 means the subscribe button starts a purchase, 1 means it subscribes through
     * loadSubscriptions; both updateButtonState and updateFriendVipState reset it to 0 before
     * deciding.
     */
    public int subscribeState;

    /**
     * Together with isBottomBarExpanded this picks the bar size in updateBottomBarHeight: both
     * false sets float alpha 0, shown false with expanded true gives 50dp, anything else gives
     * 60dp.
     */
    public ObservableBoolean showBottomBar = new ObservableBoolean(true);
    public ObservableBoolean isBottomBarExpanded = new ObservableBoolean(true);

    /**
     * Recomputed on every updateButtonState and handed to the activity as its bar color.
     */
    public int colorRes = R.color.color_FFFFFF_1E2023;

    public ClassBookBottomMenuViewModel(RxProperty<CourseDetailEntity> courseDetailEntityProperty) {
        this.entityProperty = courseDetailEntityProperty;
    }

    /**
     * Opens the recommendation dialog only when the course has a non-empty related-course list; a
     * missing course or empty list shows the empty-data toast instead.
     */
    public void showRecommendedCourses() {
        CourseDetailEntity courseDetailEntity = entityProperty.get();
        if (courseDetailEntity != null && !Collections.isEmpty(courseDetailEntity.getRelateCourse())) {
            new RecommendedCourseDialog(getContext(), courseDetailEntity.getRelateCourse()).show(true);
        } else {
            ToastHelper.showMessage(getContext(), R.string.empty_data_recommended_course);
        }
    }


    /**
     * Started from onViewAttached; null values are filtered out, errors are only printed, and the
     * subscription is bound to this view model's lifecycle so updates stop with it.
     */
    public final void observeCourseDetail() {
        entityProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(matchesEntity -> {
                    bindCourseDetail(matchesEntity);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subClassEntityProperty--"));
    }

    /**
     * Copies the course into the bound fields before updateButtonState, which must come last
     * because updateFriendVipState reads displayPrice. Example: isPromotion "1", promotion price
     * "9.90", complete price "19.90" gives displayPrice "9.90" and priceText "¥19.90".
     */
    private void bindCourseDetail(CourseDetailEntity courseDetail) {
        this.contentId = courseDetail.getContentId();
        allCompletedStudy.set(Strings.isEquals(courseDetail.getAllCompletedStudy(), "1"));
        priceText.set("¥" + courseDetail.getCompleteClassPrice());
        isCoupon.set("1".equals(courseDetail.getIsCoupon()));
        buyBtnImage.set(courseDetail.getBuyBtnImg());
        isAudio.set(CourseHelper.isVideoLike(courseDetail.getMediaTypeEn()));
        isPurchased.set(CourseHelper.isPurchasedFlag(courseDetail.getIsPurchased()));
        displayPrice.set(Strings.isEquals("1", courseDetail.getIsPromotion()) ? courseDetail.getPromotionPrice() : courseDetail.getCompleteClassPrice());

        updateButtonState(courseDetail);
    }

    private void onRecommendClick(View v) {
        showRecommendedCourses();
    }

    /**
     * Runs the gift callback first, whatever the login state, then requires login and, when the
     * account needs a bound phone and has none, the phone-binding flow (mode 2). Only a course
     * with a non-empty gift URL opens the gift page and sends the tracking event.
     */
    private void onGiftClick(View v) {
        if (onGiftAction != null) {
            onGiftAction.call();
        }

        if (!UserSession.getInstance().getLoggedIn().get()) {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
            return;
        }

        if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())) {
            if (Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
                return;
            }
        }

        if (entityProperty != null && entityProperty.get() != null && !Strings.isEmpty(entityProperty.get().getGiftUrl())) {
            MyGiftGiveActivity.launchWithUrl(getContext(), entityProperty.get().getGiftUrl());
            EventTracker2.sendEventWithContext(getContext(), "赠礼点击", new KeyValue("内容ID", entityProperty.get().getContentId()));
        }
    }


    private void onCourseClick(View v) {
        if (onCourseAction != null) {
            onCourseAction.call();
        }
    }

    /**
     * Shows a toast and does nothing else.
     */
    private void onDownloadClick(View v) {
        ToastHelper.showMessage(getContext(), "正在下载");
    }

    /**
     * Without a buy callback the tap is ignored entirely; the audition tracking event is sent only
     * when isAudio is false, before the callback runs.
     */
    private void onBuyClick(View v) {
        if (onBuyAction == null) {
            return;
        }
        if (!isAudio.get()) {
            EventTracker.getInstance().trackConAudition(contentId);
        }
        onBuyAction.call();
    }

    /**
     * Each setter returns this so the host can chain them.
     */
    public ClassBookBottomMenuViewModel setOnCourseClick(Action0 action0) {
        this.onCourseAction = action0;
        return this;
    }

    public ClassBookBottomMenuViewModel setOnGiftClick(Action0 action0) {
        this.onGiftAction = action0;
        return this;
    }

    public ClassBookBottomMenuViewModel setOnBuyClick(Action0 action0) {
        this.onBuyAction = action0;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_bottom_menu;
    }

    @Override
    public void onStop() {
        // Runs the registered stop hooks before the base class stop handling.
        StopHooks.run();
        super.onStop();
    }

    @Override
    public void onViewAttached(View rootView) {
        observeCourseDetail();
        // Adds the strike-through flag to the paint's existing flag set.
        Paint paint = getView().getBinding().tvStrikePrice.getPaint();
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Recomputes the bar from the course flags, all compared as the string "1". It resets
     * subscribeState, hides the banner tip, decides whether the tip reappears, then branches on
     * whether the user is subscribed. Inside each branch it separates courses the user can already
     * read (purchased, free, limited-free, or VIP-accessible) from VIP-only content and from paid
     * content. The color goes to the live activity, and the height is updated last so it sees the
     * final flags.
     */
    public void updateButtonState(CourseDetailEntity entityEntity) {
        subscribeState = 0;
        String isSubscribed = entityEntity.getIsSubscribed();
        entityEntity.getIsVipExpired();
        String mIsLimitFree = entityEntity.getIsLimitFree();
        String mIsVipName = entityEntity.getVipType();

        String type = entityEntity.getType();
        String isPurchased = entityEntity.getIsPurchased();
        String isVipFree = entityEntity.getIsVipFree();
        String isVipOnly = entityEntity.getIsVipOnly();

        // A course counts as free only when its type is exactly "free".
        boolean isFreeBook = TextUtils.equals("free", type);
        TextView bannerTipView = getView().getBinding().tvBannerTip;
        bannerTipView.setVisibility(View.GONE);
        boolean mVipBook = false;
        if (TextUtils.equals("1", entityEntity.getIsVipFree())
                || TextUtils.equals("1", entityEntity.getIsVipOnly())) {
            mVipBook = true;
        }
        // True when the content is VIP-free or VIP-only and the user has any VIP type. Example:
        // isVipFree "1", isPurchased "0", a non-empty VIP type makes mIsPurchased true below.
        boolean mShowVipButton = mVipBook && !TextUtils.isEmpty(entityEntity.getVipType());
        boolean mIsPurchased = TextUtils.equals("1", entityEntity.getIsPurchased()) || mShowVipButton;
        if (!isFreeBook && mIsPurchased && !TextUtils.equals("1", entityEntity.getIsSubscribed())) {
            // Because mShowVipButton implies a non-empty VIP type, the tip appears only when the
            // course was bought outright, is not subscribed, and the tip preference has not yet
            // been set by a subscribe tap.
            if ((!mShowVipButton || TextUtils.isEmpty(mIsVipName)) && !AppPrefs.getInstance().getBoolean("TIP_BOOK_BTN_BANNER_BOTTOM", false)) {
                bannerTipView.setVisibility(View.VISIBLE);
            }
        }
        ClassBookActivity bookActivity = getClassBookActivity();
        colorRes = R.color.color_FFFFFF_1E2023;
        // Subscribed branch: readable content hides and collapses the bar and marks the button as
        // subscribe (state 1).
        if (TextUtils.equals("1", isSubscribed)) {
            if ((TextUtils.equals("1", isVipFree) && !TextUtils.isEmpty(mIsVipName))
                    || (TextUtils.equals("1", isVipFree) && !TextUtils.equals("1", isVipOnly) && TextUtils.equals("lixiangjia_trial", mIsVipName))
                    || TextUtils.equals("1", isPurchased) || isFreeBook || TextUtils.equals("1", mIsLimitFree)) {
                showBottomBar.set(false);
                isBottomBarExpanded.set(false);
                subscribeState = 1;
                colorRes = R.color.color_FFFFFF_1E2023;
            } else if ((!TextUtils.equals("1", isVipFree) && !TextUtils.equals("1", isVipOnly)) || !TextUtils.isEmpty(mIsVipName)) {
                if (TextUtils.isEmpty(mIsVipName) && TextUtils.equals("1", isVipOnly)) {
                    isCoupon.set(false);
                    freeTrialText.set(getStrings(R.string.txt_exclusive_vip_free_open_tip));
                    showBottomBar.set(false);
                    isBottomBarExpanded.set(true);
                    colorRes = R.color.color_bg_28354A;
                } else {
                    updateFriendVipState(entityEntity);
                    showBottomBar.set(true);
                }
            } else {
                if (TextUtils.equals("1", isVipOnly)) {
                    isCoupon.set(false);
                    freeTrialText.set(getStrings(R.string.txt_exclusive_vip_free_open_tip));
                    showBottomBar.set(false);
                    colorRes = R.color.color_bg_28354A;
                } else {
                    updateFriendVipState(entityEntity);
                    showBottomBar.set(true);
                }
                isBottomBarExpanded.set(true);
            }
        } else {
            // Not subscribed: readable content (VIP-free with one of the two listed VIP type
            // names, purchased, free, VIP-only with a VIP type, or limited-free) gets the
            // subscribe text, dark color, state 1 and a hidden bar.
            if ((TextUtils.equals("1", isVipFree) && !TextUtils.equals("1", isVipOnly)) && (TextUtils.equals("lixiangjia", mIsVipName) || TextUtils.equals("lixiangjia_trial", mIsVipName)) || (TextUtils.equals("1", isPurchased))
                    || (isFreeBook) || (TextUtils.equals("1", isVipOnly) && !TextUtils.isEmpty(mIsVipName)) || TextUtils.equals("1", mIsLimitFree)) {
                isCoupon.set(false);
                freeTrialText.set(getStrings(R.string.txt_sub_tip));
                colorRes = R.color.color_bg_28354A;
                subscribeState = 1;
                showBottomBar.set(false);
                // When neither inner test matches, isBottomBarExpanded keeps the value left by the
                // previous update.
                if ((TextUtils.isEmpty(mIsVipName) && !TextUtils.equals("1", mIsLimitFree))
                        || (isFreeBook)
                        || (TextUtils.equals("1", isPurchased) && !TextUtils.equals("lixiangjia", mIsVipName) && !TextUtils.equals("lixiangjia_trial", mIsVipName))) {
                    isBottomBarExpanded.set(true);
                } else if ((!TextUtils.isEmpty(mIsVipName) && (TextUtils.equals("1", isVipFree) || TextUtils.equals("1", isVipOnly))) || TextUtils.equals("1", mIsLimitFree)) {
                    isBottomBarExpanded.set(true);
                    bannerTipView.setVisibility(View.GONE);
                }
                isPromotion.set(false);
            } else {
                if (TextUtils.equals("1", isVipOnly)) {
                    isCoupon.set(false);
                    freeTrialText.set(getStrings(R.string.txt_exclusive_vip_free_open_tip));
                    colorRes = R.color.color_bg_28354A;
                    showBottomBar.set(false);
                } else {
                    updateFriendVipState(entityEntity);
                    showBottomBar.set(true);
                }
                isBottomBarExpanded.set(true);
            }
        }
        // The activity is null when the view is detached or the activity is finishing or
        // destroyed; the color is then skipped, but the height update still runs.
        if (bookActivity != null) {
            bookActivity.setBarColor(colorRes);
            bookActivity.refreshStatusBar();
        }
        updateBottomBarHeight();
    }

    /**
     * Chooses the price button text and trial tag. The preference value "on" for the friend switch
     * forces friend VIP; otherwise it comes from the logged-in user, or "0" when logged out. A
     * friend VIP on a friend-priced course with a price other than "0.00" gets the friend price.
     * Otherwise displayPrice "0.00" or "" turns the button into subscribe (state 1), and "19.90"
     * yields "购买 ¥19.90".
     */
    public final void updateFriendVipState(CourseDetailEntity entityEntity) {
        subscribeState = 0;
        boolean isMechaine = "on".equals(AppPrefs.getInstance().getString("laoyou_online"));
        if (isMechaine) {
            isFriendVip.set(true);
        } else {
            isFriendVip.set("1".equals(UserSession.isLoggedIn() ? UserSession.getInstance().getUserEntity().get().getIsFriendVip() : "0"));
        }

        // 老友会员且课程有老友价时按老友价购买，否则按促销价或原价
        if (isFriendVip.get() && "1".equals(entityEntity.getIsFriendVip()) && !"0.00".equals(entityEntity.getFriendVipPrice())) {
            isPromotion.set(true);
            freeTrialText.set("购买");
            friendVipPriceText.set("¥" + entityEntity.getFriendVipPrice());
            isCoupon.set(false);
        } else {
            isPromotion.set("1".equals(entityEntity.getIsPromotion()));
            if ("1".equals(entityEntity.getIsPromotion())) {
                isCoupon.set(false);
            }

            if (displayPrice.get().equals("0.00") || displayPrice.get().equals("")) {
                freeTrialText.set(getStrings(R.string.txt_sub_tip));
                colorRes = R.color.color_bg_28354A;
                subscribeState = 1;
            } else {
                freeTrialText.set("购买" + " ¥" + displayPrice.get());
            }
        }

        // Limited-free courses show days left, e.g. "3" gives "3天限免" and "0" gives the
        // expires-today text; others show a trial-watch or trial-listen tag chosen by isAudio.
        if ("1".equals(entityEntity.getIsLimitFree())) {
            if (TextUtils.equals("0", entityEntity.getLimitFreeDay())) {
                trialTagText.set("今天到期");
            } else {
                trialTagText.set(entityEntity.getLimitFreeDay() + "天限免");
            }
        } else {
            if (isAudio.get()) {
                trialTagText.set("免费试看");
            } else {
                trialTagText.set("免费试听");
            }
        }
    }

    /**
     * Walks from the view through its binding and banner tip view to the context, returning null
     * at any missing link, for any other context type, or for a finishing or destroyed activity.
     */
    public final ClassBookActivity getClassBookActivity() {
        ViewInterface<ItemClassBookBottomMenuBinding> binding = getView();
        if (binding == null) {
            return null;
        }
        ItemClassBookBottomMenuBinding binding1 = binding.getBinding();
        if (binding1 == null) {
            return null;
        }
        TextView containerView = binding1.tvBannerTip;
        if (containerView == null) {
            return null;
        }
        Context context = containerView.getContext();
        if (!(context instanceof ClassBookActivity)) {
            return null;
        }
        ClassBookActivity bookActivity = (ClassBookActivity) context;
        boolean isFinishing = bookActivity.isFinishing() || bookActivity.isDestroyed();
        if (isFinishing) {
            return null;
        } else {
            return bookActivity;
        }
    }

    /**
     * Applies only when the context is a live Activity implementing FloatViewHost with a non-null
     * controller. Both flags false sets alpha 0 and leaves the height alone; otherwise the same
     * pixel height (50dp or 60dp) goes to the layout and the float alpha.
     */
    public void updateBottomBarHeight() {
        Context context = getView().getBinding().tvBannerTip.getContext();
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof FloatViewController.FloatViewHost) {
            FloatViewController alpha = ((FloatViewController.FloatViewHost) activity).getFloatViewController();
            if (alpha == null) {
                return;
            }
            if (!showBottomBar.get() && !isBottomBarExpanded.get()) {
                alpha.setFloatAlpha(0);
                return;
            }
            int height = 0;
            try {
                if (!showBottomBar.get() && isBottomBarExpanded.get()) {
                    height = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_50);
                    setBottomBarHeight(height);
                    alpha.setFloatAlpha(height);
                } else {
                    height = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_60);

                    setBottomBarHeight(height);
                    alpha.setFloatAlpha(height);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Writes the height into the bottom menu's layout params and sets them back so the container
     * is laid out again; a missing binding, container or params leaves it unchanged.
     */
    public void setBottomBarHeight(int height) {
        ItemClassBookBottomMenuBinding binding = getView().getBinding();
        if (binding == null) {
            return;
        }
        LinearLayout container = binding.llBottomMenu;
        if (container == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }

    /**
     * These getters expose the background and the bound fields to the data-binding layout.
     */
    public Drawable getBackgroundDrawable() {
        return getDrawables(R.color.color_bg_E8ECF2);
    }

    public ObservableField<String> getButtonText() {
        return freeTrialText;
    }

    public ObservableField<String> getDisplayPrice() {
        return displayPrice;
    }

    public ObservableField<String> getFriendVipPriceText() {
        return friendVipPriceText;
    }

    /**
     * Each call returns a new listener. Taps within the debounce window, with no course, or with a
     * course lacking a content id are dropped; the rest are tracked before any routing.
     */
    public View.OnClickListener getSubscribeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }

                if (entityProperty.get() != null && entityProperty.get().getContentId() != null) {

                    EventTracker.getInstance().trackClickSubBuy(entityProperty.get().getContentId(), entityProperty.get().getAuthorId(), "内容详情页");
                    // Logged-out users get the VIP page for VIP-only content; otherwise the source
                    // of the login is stored in Config so the login flow can tell free subscribe
                    // from purchase.
                    if (!UserSession.isLoggedIn()) {
                        if (TextUtils.equals("1", entityProperty.get().getIsVipOnly())) { // 会员专属内容，打开开通会员链接
                            String vipOpenUrl = AppPrefs.getInstance().getString("vip_link");
                            if (!TextUtils.isEmpty(vipOpenUrl)) {
                                try {
                                    // Any failure opening the page, including a context that is
                                    // not an Activity, is caught and printed.
                                    WebViewHelper.openNativeUrl((Activity) getContext(), vipOpenUrl);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return;
                        }

                        Config.putString("login_from", "free".equals(entityProperty.get().getType()) ? "目录页免费订阅" : "目录页购买");
                        LoginOrRegisterActivity.launch(AppManager.currentActivity());
                        return;
                    }

                    // The phone-binding check applies only to paid content and only when user auth
                    // is present.
                    if (!"free".equals(entityProperty.get().getType()) && UserSession.getInstance().getUserAuth().get() != null) {
                        if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())) {
                            if (Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                                LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
                                return;
                            }
                        }
                    }

                    if (entityProperty.get() != null) {
                        CourseDetailEntity entity = entityProperty.get();
                        String vipName = entity.getVipType();
                        // VIP-only content never reaches payment: users with a VIP type subscribe
                        // directly, others are sent to the VIP page when its link is configured.
                        if (TextUtils.equals("1", entity.getIsVipOnly())) {
                            if (!TextUtils.isEmpty(vipName)) {
                                // Setting this preference keeps the banner tip hidden on later
                                // updateButtonState calls.
                                AppPrefs.getInstance().saveBoolean("TIP_BOOK_BTN_BANNER_BOTTOM", true);
                                loadSubscriptions();
                            } else {
                                String vipOpenUrl = AppPrefs.getInstance().getString("vip_link");
                                if (!TextUtils.isEmpty(vipOpenUrl)) {
                                    WebViewHelper.openNativeUrl((Activity) getContext(), vipOpenUrl);
                                }
                            }
                            return;
                        }

                        // subscribeState 为 1 时直接订阅，否则走购买流程
                        if (Strings.isEquals("待更新", entityProperty.get().getStatus()) && subscribeState != 1) {
                            new OneButtonCenterDialog(getContext(), getStringFormatArgs(R.string.waiting_update_tip,
                                    entityProperty.get().getTitle(),
                                    entityProperty.get().getUpdateTime()),
                                    getStrings(R.string.continue_buy),
                                    new Action0() {
                                        @Override
                                        public void call() {
                                            PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), contentId);
                                        }
                                    }).show();
                        } else if (subscribeState != 1) {
                            PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), entityProperty.get().getContentId());
                        } else {
                            AppPrefs.getInstance().saveBoolean("TIP_BOOK_BTN_BANNER_BOTTOM", true);
                            loadSubscriptions();
                        }
                    }
                }
            }
        };
    }

    public View.OnClickListener getBuyClickListener() {
        return this::onBuyClick;
    }

    public View.OnClickListener getGiftClickListener() {
        return this::onGiftClick;
    }

    public View.OnClickListener getCourseClickListener() {
        return this::onCourseClick;
    }

    public View.OnClickListener getDownloadClickListener() {
        return this::onDownloadClick;
    }

    public View.OnClickListener getRecommendClickListener() {
        return this::onRecommendClick;
    }

    /**
     * Returns silently without a course or content id. The loading indicator is shown only when
     * the context supports it. The request runs on IO with results on the main thread, each
     * response posts the subscription event, and the indicator is hidden on completion or error.
     * The subscription is tied to this view model's lifecycle.
     */
    public final void loadSubscriptions() {
        if (entityProperty == null) {
            return;
        }
        CourseDetailEntity detailEntity = entityProperty.get();
        if (detailEntity == null) {
            return;
        }
        String contentId = detailEntity.getContentId();
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        MemberRepository.getMessageDetail(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(subEntity -> subscribeCourseEvent(contentId, subEntity))
                .doOnCompleted(() -> {
                    hideLoading();
                })
                .doOnError(e -> {
                    hideLoadingOnError(e);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("---subscriptions---"));
    }

    /**
     * The posted event carries only the content id with subForBuy false, on the
     * EVENT_SUBSCRIPTIONS tag, so other screens can refresh their subscribed state.
     */
    public static void subscribeCourseEvent(String contentId, MessageData entity) {
        EventSubEntity eventSubEntity = new EventSubEntity()
                .setContentId(contentId)
                .setSubForBuy(false);
        RxBus.getDefault().send(eventSubEntity, "EVENT_SUBSCRIPTIONS");
    }

    private void hideLoading() {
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

    public interface BoolCondition {
        boolean check();
    }
}
