/*
 * Drives the title bar of a course or book detail page: the title, a set of tinted icons, favorite
 * state, gift and buy visibility, the status bar style and a small rotating cover for the most
 * recent playback. On attach it subscribes to three shared RxProperty inputs (course detail,
 * favorite flag, gift flag) on the main thread and turns each new value into observable fields for
 * data binding. Click listeners handle back, collapse, gift, search, share and a "more" menu,
 * whose entries lead to favorite, unfavorite, unsubscribe and buy requests. Scroll progress
 * arrives through applyFactor, which recolors the icons and switches the status bar style.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;

import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.api2.MemberRepository;
import app.common.AppUtils;
import app.common.EmptyUtils;
import app.common.EventTracker2;
import app.common.KeyValue;
import app.common.NotificationHelper;

import app.databinding.ClassBookTitleBinding;
import app.db.ArticleRepository;
import app.list.ColorFadeViewModel;
import app.router2.PayController;
import app.user.UserSession;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyGiftGiveActivity;
import com.elrelor.android.view.activity.search.SearchActivity;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;
import com.elrelor.android.view.dialog.SelectDialog;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Reads factor, dayColor and nightColor and overrides applyFactor from ColorFadeViewModel; none of
 * them is declared in this class.
 */
public class ClassBookTitleViewModel extends ColorFadeViewModel<ViewInterface<ClassBookTitleBinding>> {

    /**
     * 颜色
     */
    public ObservableInt tintColor = new ObservableInt(Color.WHITE);
    /**
     * 是否收起
     */
    public ObservableBoolean isCollapsed = new ObservableBoolean(false);
    /**
     * 课程详情
     */
    public RxProperty<CourseDetailEntity> courseDetail = new RxProperty<>();
    /**
     * 是否收藏
     */
    public RxProperty<Boolean> isFavorite = new RxProperty<>();
    /**
     * 显示送礼
     */
    public RxProperty<Boolean> showGiveGift = new RxProperty<>();
    /**
     * 返回图标
     */
    public ObservableField<Drawable> backIcon = new ObservableField<>();
    /**
     * Drawables are loaded lazily on the first updateIcons call and reused afterwards, so later
     * calls only recolor them.
     */
    public ObservableField<Drawable> giftIcon = new ObservableField<>();
    public ObservableField<Drawable> searchIcon = new ObservableField<>();
    public ObservableField<Drawable> bookmarkIcon = new ObservableField<>();
    public ObservableField<Drawable> shareIcon = new ObservableField<>();
    public ObservableField<Drawable> moreIcon = new ObservableField<>();

    /**
     * Mirrors isFavorite as a plain boolean, with null treated as false, so click handlers and the
     * menu can read it synchronously.
     */
    public ObservableBoolean isCollected = new ObservableBoolean(false);

    /**
     * Kept apart from courseDetail's own content id; toggleCollect and the favorite requests use
     * only this value, so it must be set through setContentId4 or setContentIdField before
     * collecting works.
     */
    public ObservableField<String> contentId = new ObservableField<>();

    public CompositeDisposable disposables;

    /**
     * 返回点击回调
     */
    public Action0 onBackCallback;
    /**
     * 收藏点击回调
     */
    public Action0 onCollectCallback;
    /**
     * Gift Button Clicked Action0
     */
    public Action0 onGiftCallback;

    /**
     * Returning true from intercept stops onGiftClick before it opens the gift page; isSend is
     * true only on the call made when the course reports a positive gift count.
     */
    public interface GiftInterceptor {
        boolean intercept(boolean isSend);
    }

    public GiftInterceptor giftInterceptor;

    /**
     * 更多点击回调
     */
    public Action0 onMoreCallback;


    public ObservableField<String> title = new ObservableField<>();
    public ObservableInt statusBarHeight = new ObservableInt();
    public ObservableInt barColor = new ObservableInt();
    public ObservableInt titleColor = new ObservableInt();
    public ObservableField<String> collectTip = new ObservableField<>();
    /**
     * Recomputed as isCollapsed or not hasAccess wherever either input changes here, so a
     * collapsed bar always shows buy.
     */
    public ObservableBoolean isBuyVisible = new ObservableBoolean(false);
    /**
     * Set only by bindCourseDetail from the course's access flags; it stays false until a detail
     * arrives.
     */
    public ObservableBoolean hasAccess = new ObservableBoolean(false);
    public ObservableBoolean showGiftButton = new ObservableBoolean(false);
    public ObservableField<String> giftUserId = new ObservableField<>();
    /**
     * Assigned in onViewAttached; updatePlayerState dereferences it, so that method needs the view
     * attached first.
     */
    public ArticleRepository playerManager;
    public PlayerHistoryRecordBean playerHistory;
    /**
     * Tracks whether the cover rotation is running, so repeated "playing" or "stopped" events
     * neither restart nor clear the animation again.
     */
    public boolean isAnimating = false;
    /**
     * Holds only the most recently shown menu; each click on "more" replaces it with a new dialog.
     */
    public SelectDialog selectDialog;
    public String sourceTag;

    /**
     * The scroll property goes to the base class, and the progress indicator is switched off at construction.
     */
    public ClassBookTitleViewModel(RxProperty<Float> input) {
        super(input);
        setProgressShown(false);
    }

    /**
     * Uses the platform's "status_bar_height" dimension when it exists. If the lookup fails (id 0)
     * or the dimension resolves to 0, the dp_44 dimension is used instead, so the result is never
     * zero unless that fallback is zero too.
     */
    @Override
    public int getStatusBarHeight() {
        int resId = AppContext.getApp().getResources().getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
        );
        int height = 0;
        if (resId > 0) {
            height = app.common.ResourceUtils.getDimensionPixelOffset(resId);
        }
        if (height == 0) {
            height = app.common.ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_44);
        }
        return height;
    }

    /**
     * The order matters: the status bar height and initial buy visibility are set before the
     * subscriptions, and the subscriptions capture whichever RxProperty objects are in the fields
     * at this moment.
     */
    @Override
    public void onViewAttached(View view) {
        playerManager = ArticleRepository.getInstance();
        statusBarHeight.set(getStatusBarHeight());
        // Uses the defaults until a course detail arrives. With isCollapsed false and hasAccess
        // false, this shows the buy entry.
        isBuyVisible.set(isCollapsed.get() || !hasAccess.get());
        subscribeCollectState();
        subscribeCourseDetail();
        subscribeGiveGift();
    }

    /**
     * Every favorite change, including those set by favoriteContent and unfavoriteContent, passes
     * through here into isCollected and the accessibility tip. The subscription is tied to the
     * view model's lifecycle through RxVMLifecycle.
     */
    public final void subscribeCollectState() {
        isFavorite.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCollectState)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subCollectionRxProperty--"));
    }

    /**
     * Each emitted entity is applied on the main thread by bindCourseDetail. Replacing the
     * property with setCourseDetail after attach leaves this subscription on the old object.
     */
    public final void subscribeCourseDetail() {
        courseDetail.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::bindCourseDetail)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subCourseDetailProperty--"));
    }

    /**
     * Forwards the gift flag into showGiftButton; as with the other subscriptions, setShowGiveGift
     * must run before attach for the new property to be observed.
     */
    public final void subscribeGiveGift() {
        showGiveGift.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateGiveGift)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subShowGiveGiftProperty--"));
    }

    private void updateGiveGift(Boolean isShowGiveGift) {
        showGiftButton.set(isShowGiveGift);
    }

    /**
     * The tip string changes with the state so accessibility services announce whether the item is
     * already collected or can be collected.
     */
    private void updateCollectState(Boolean isCollection) {
        isCollected.set(isCollection != null && isCollection);
        if (isCollected.get()) {
            collectTip.set(getStrings(R.string.accessibile_tip_collected));
        } else {
            collectTip.set(getStrings(R.string.accessibile_tip_collection));
        }
    }

    /**
     * Derives access, buy visibility and the favorite flag from the string flags, where only "1"
     * counts as true. A null entity only clears the title and leaves hasAccess and isFavorite
     * unchanged.
     */
    private void bindCourseDetail(CourseDetailEntity entity) {
        if (entity != null) {
            title.set(entity.getTitle());
            String isSubscribed = entity.getIsSubscribed();
            String isVipFree = entity.getIsVipFree();
            String vipType = entity.getVipType();
            String isVipOnly = entity.getIsVipOnly();
            String isPurchased = entity.getIsPurchased();
            String isLimitFree = entity.getIsLimitFree();
            // 已订阅、会员免费、会员专属、已购买或附加内容免费听时视为有权限
            boolean subscribed = TextUtils.equals("1", isSubscribed);
            // Example: isVipFree "1", vipType "lixiangjia_trial" and isPurchased "0" make this
            // true, so hasAccess becomes true and isBuyVisible then depends only on isCollapsed.
            boolean memberFreeNotBuy = TextUtils.equals("1", isVipFree)
                    && (TextUtils.equals("lixiangjia", vipType) || TextUtils.equals("lixiangjia_trial", vipType))
                    && !TextUtils.equals("1", isPurchased);
            // Any non-empty vipType satisfies this branch, not just the two named types checked
            // above.
            boolean vipOnlyContent = TextUtils.equals("1", isVipOnly) && !TextUtils.isEmpty(vipType);
            boolean purchased = TextUtils.equals("1", isPurchased);
            // Content that is limited-time free counts as accessible only while it is not yet
            // purchased; a purchased item is already covered by the purchased flag.
            boolean limitFreeNotBuy = !TextUtils.equals("1", isPurchased) && TextUtils.equals("1", isLimitFree);
            hasAccess.set(subscribed || memberFreeNotBuy || vipOnlyContent || purchased || limitFreeNotBuy);
            isBuyVisible.set(isCollapsed.get() || !hasAccess.get());
            // Setting isFavorite here triggers subscribeCollectState, so the bookmark state
            // follows every new course detail.
            isFavorite.set(TextUtils.equals("1", entity.getIsFavorite()));
        } else {
            title.set("");
        }
    }


    private void onBackClick(View v) {
        if (onBackCallback != null) {
            // 执行自定义点击
            onBackCallback.call();
        }
    }

    private void onGiftClickListener(View v) {
        onGiftClick();
    }

    /**
     * Starts the purchase flow for the current course id; used as the confirm action of the
     * "pending update" dialog in buyContent.
     */
    private void jumpToContent() {
        PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), courseDetail.get().getContentId());
    }

    /**
     * The custom callback runs before the login check, so it fires even for logged-out users, who
     * are then sent to login with nothing further done.
     */
    public final void onGiftClick() {
        // 先执行自定义回调
        if (onGiftCallback != null) {
            onGiftCallback.call();
        }
        // 判断是否登录
        if (!UserSession.getInstance().getLoggedIn().get()) {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
            return;
        }
        // A missing detail passes "" to parseInt. The NumberFormatException is caught, so giftNum
        // stays 0 and only the isSend=false interception runs.
        int giftNum = 0;
        try {
            giftNum = Integer.parseInt(courseDetail != null && courseDetail.get() != null ? courseDetail.get().getGiftNum() : "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // When the count is positive, the interceptor can be asked twice: first with true, then,
        // if it did not consume the click, with false.
        if (giftNum > 0 && giftInterceptor != null) {
            if (giftInterceptor.intercept(true)) return;
        }
        if (giftInterceptor != null) {
            if (giftInterceptor.intercept(false)) return;
        }

        // 实现跳转
        if (!Strings.isEmpty(giftUserId.get())) {
            MyGiftGiveActivity.launchWithUrl(getContext(), giftUserId.get());
            EventTracker2.sendEventWithContext(getContext(), "赠礼点击",
                    new KeyValue("内容ID", courseDetail.get().getContentId()));
        }
    }

    /**
     * Builds the menu from the current course state. Nothing is shown until a detail is loaded,
     * but the custom callback still runs.
     */
    private void onMoreClick(View v) {
        if (onMoreCallback != null) {
            onMoreCallback.call();
        }


        // Every entry below reads courseDetail.get(), so this early return keeps the rest of the
        // method from dereferencing null.
        if (courseDetail.get() == null) {
            return;
        }
        List<String> contents = new ArrayList<>();
        List<Action0> actions = new ArrayList<>();

        //收藏
        contents.add(isCollected.get() ? "取消收藏" : "收藏");
        actions.add(() -> collectContent());

        contents.add("搜索文稿内容");
        actions.add(() -> openSearch());

        // Unsubscribe options appear only for subscribed content and never on devices where
        // NotificationHelper.isHuaweiDevice() is true. The three branches cover free content or
        // bought paid content, VIP content without a vipType, and unbought VIP content that has a
        // vipType.
        if (TextUtils.equals("1", courseDetail.get().getIsSubscribed()) && !NotificationHelper.isHuaweiDevice()) {
            if ("free".equals(courseDetail.get().getType()) || (TextUtils.equals("1", courseDetail.get().getIsPurchased()) && "charge".equals(courseDetail.get().getType()))) {
                contents.add(getStrings(R.string.book_unsub_tip_pay));
            } else if ((TextUtils.equals("1", courseDetail.get().getIsVipOnly()) || TextUtils.equals("1", courseDetail.get().getIsVipFree())) && TextUtils.isEmpty(courseDetail.get().getVipType())) {
                contents.add(getStrings(R.string.book_unsub_tip_pay));
            } else if (TextUtils.equals("0", courseDetail.get().getIsPurchased())
                    && ((TextUtils.equals("1", courseDetail.get().getIsVipFree()) && !TextUtils.equals("1", courseDetail.get().getIsVipOnly()) && !TextUtils.isEmpty(courseDetail.get().getVipType()))
                    || (TextUtils.equals("1", courseDetail.get().getIsVipOnly()) && !TextUtils.isEmpty(courseDetail.get().getVipType()))
            )) {
                contents.add(getStrings(R.string.book_unsub_tip_pay));
            }
            actions.add(() -> unPurchase());
        }

        String type = courseDetail.get().getType();
        //是否购买
        String isPurchased = courseDetail.get().getIsPurchased();
        //是否可以会员免费
        String isVipFree = courseDetail.get().getIsVipFree();
        //会员类型 lixiangjia
        String vipType = courseDetail.get().getVipType();
        //是否会员专属内容
        String isVipOnly = courseDetail.get().getIsVipOnly();
        //是否附加内容免费听
        String isLimitFree = courseDetail.get().getIsLimitFree();

        //会员免费未购买
        boolean isMemberFreeNotBuy = TextUtils.equals("1", isVipFree) && !TextUtils.equals("1", isVipOnly) && (TextUtils.equals("lixiangjia", vipType) || TextUtils.equals("lixiangjia_trial", vipType)) && !TextUtils.equals("1", isPurchased);
        //附加内容免费听未购买
        boolean isContentFreeListenNotBy = !TextUtils.equals("1", isPurchased) && TextUtils.equals("1", isLimitFree);
        // The buy entry is offered only for "charge" content the user can currently hear without
        // buying. Unlike bindCourseDetail, member-free here also requires isVipOnly not to be "1".
        if (TextUtils.equals("charge", type) && (isMemberFreeNotBuy || isContentFreeListenNotBy)) {
            contents.add(getStrings(R.string.text_buy_content));
            actions.add(() -> buyContent());
        }

        selectDialog = new SelectDialog(getContext(), contents, actions);
        selectDialog.show();
    }

    private void searchListener(View v) {
        openSearch();
    }

    /**
     * The checks run in order: debounce, login prompt, a present detail, and a non-empty content
     * id. Failing any of them returns silently, apart from whatever login UI showLoginIfNeeded
     * opens.
     */
    public final void openSearch() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (courseDetail == null) {
            return;
        }
        CourseDetailEntity detail = this.courseDetail.get();
        if (detail == null) {
            return;
        }
        String contentId = detail.getContentId();
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        SearchActivity.start(AppManager.currentActivity(), "", "1", contentId);
    }

    /**
     * Only the add direction is tracked, read from isCollected before toggleCollect flips it.
     */
    private void collectContent() {
        if (!isCollected.get()) {//收藏埋点
            app.util.EventTracker.getInstance().trackConCollection(contentId.get());
        }
        toggleCollect();
    }


    /**
     * The click is ignored until a detail exists, and also when it follows the previous click too
     * quickly.
     */
    private void onShareClick(View v) {
        if (courseDetail.get() == null) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        showShareDialog(buildShareParams(courseDetail.get()));
    }

    /**
     * Copies the course's share fields and tags the link with a source. Example: "a?id=3" becomes
     * "a?id=3&source=content", while "a" becomes "a?source=content". An empty or null URL is
     * passed through untouched.
     */
    public ShareParams buildShareParams(CourseDetailEntity courseDetail) {
        String shareUrl = courseDetail.getShareUrl();
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.contains("?")) {
                shareUrl += "&source=content";
            } else {
                shareUrl += "?source=content";
            }
        }
        ShareParams shareParams = new ShareParams()
                .setComefrom("分享内容")
                .setContentId(courseDetail.getContentId())
                .setShareImg(courseDetail.getSmallBackgroundImg())
                .setShareUrl(shareUrl)
                .setMiniProgramPath(courseDetail.getMiniProgramPath())
                .setTitle(courseDetail.getTitle())
                .setAuthor(courseDetail.getAuthor())
                .setStatusDesc(courseDetail.getStatusDesc())
                .setMediaType(courseDetail.getMediaTypeEn())
                .setSubtitle(courseDetail.getSubtitle())
                .setMiniProgramCardType("content")
                .setSource("ClassBook");
        // The poster is set only when non-empty, so ShareParams otherwise keeps whatever default
        // it has.
        if (!TextUtils.isEmpty(courseDetail.getSharePoster())) {
            shareParams.setPosterImageUrl(courseDetail.getSharePoster());
        }
        return shareParams;
    }

    public final void showShareDialog(ShareParams shareParams) {
        if (shareParams == null) {
            return;
        }
        boolean isImageUrl = false;
        String posterImage = shareParams.getPosterImageUrl();
        // Any poster string starting with "http", which also covers "https", is treated as an
        // image URL and passed to the dialog as isImageUrl.
        if (!TextUtils.isEmpty(posterImage) && (posterImage.startsWith("http") || posterImage.startsWith("https")))
        {
            isImageUrl = true;
        }

        BookShareDialog shareNewDialog = new BookShareDialog(getContext(), shareParams, true, false, isImageUrl);
        shareNewDialog.show(true);
    }

    private void onCollectButtonClick(View v) {
        toggleCollect();
    }

    /**
     * Despite the name, this expands the bar by clearing isCollapsed, recomputes buy visibility
     * and then runs the custom collect callback.
     */
    private void onCollectClick(View v) {
        isCollapsed.set(false);
        isBuyVisible.set(isCollapsed.get() || !hasAccess.get());
        // 执行自定义点击
        if (onCollectCallback != null) {
            onCollectCallback.call();
        }
    }

    /**
     * The guards run in order: no content id does nothing, a logged-out user goes to login with
     * "收藏" recorded as login_from, and no course detail does nothing. After that the current
     * isCollected value decides between unfavoriting and favoriting.
     */
    public final void toggleCollect() {
        if (Strings.isEmpty(contentId.get())) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from", "收藏");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        if (courseDetail.get() == null) {
            return;
        }
        if (isCollected.get()) {
            unfavoriteContent(contentId.get());
        } else {
            favoriteContent(contentId.get());
        }
    }

    /**
     * The base class handles its own fading first; the icons and status bar here then follow the
     * same factor.
     */
    @Override
    public void applyFactor(float factor) {
        super.applyFactor(factor);
        updateIcons(factor);
    }

    /**
     * Loads any missing icons, then tints all six with nightColor and sets barColor from dayColor.
     * titleColor comes from AppUtils.evaluateArgb over factor between the transparent and 333333
     * background colors. The final notifyChange makes data binding re-read every field.
     */
    public final void updateIcons(float factor) {
        if (backIcon.get() == null) {
            backIcon.set(getDrawables(R.drawable.ic_back_book));
        }
        if (searchIcon.get() == null) {
            searchIcon.set(getDrawables(R.drawable.ic_search));
        }
        if (giftIcon.get() == null) {
            giftIcon.set(getDrawables(R.drawable.ic_give_gift_white));
        }

        if (bookmarkIcon.get() == null) {
            bookmarkIcon.set(getDrawables(R.drawable.selector_bookmark));
        }
        if (shareIcon.get() == null) {
            shareIcon.set(getDrawables(R.drawable.ic_share));
        }
        if (moreIcon.get() == null) {
            moreIcon.set(getDrawables(R.drawable.ic_option_more));
        }

        //折叠颜色渐变
        int newcolor = AppUtils.evaluateArgb(factor,
                getColors(R.color.transparent),
                getColors(R.color.color_bg_333333));

        barColor.set(dayColor);
        titleColor.set(newcolor);
        tintColor.set(nightColor);
        // mutate() gives each drawable its own state, so tinting it does not recolor other users
        // of the same resource. If an icon is still null, the NullPointerException is caught and
        // printed, and the remaining icons are still tinted.
        try {
            shareIcon.get().mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            moreIcon.get().mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            backIcon.get().mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            bookmarkIcon.get().mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            giftIcon.get().mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            searchIcon.get().mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Between 0.3 and 1.0 the status bar style is left as it was. At 1.0 and above it follows
        // the inverse of SkinActivity.isLocalNight, and at 0.3 and below it always gets the
        // non-light style.
        if (factor >= 1.0F) {
            //滑动到最上方，混合状态栏  图标颜色处理
            setStatusBarNightMode(!SkinActivity.isLocalNight);
        } else if (factor <= 0.3F) {
            //滑动到折叠态  状态栏和图标  颜色处理，跟随日夜模式
            setStatusBarNightMode(false);
        }
        notifyChange();
    }

    /**
     * Re-applies the current factor after a day/night switch so the icons and status bar pick up
     * the new mode's colors.
     */
    @Override
    public void setDayNightModeThings(boolean mode) {
        super.setDayNightModeThings(mode);
        applyFactor(factor);
    }

    /**
     * 改变状态栏的icon颜色
     *
     * @param nightMode 是否使用浅色状态栏
     */
    @SuppressLint("InlinedApi")
    public void setStatusBarNightMode(boolean nightMode) {
        // Works only when the context is a live AppCompatActivity; otherwise, or for a finishing
        // or destroyed activity, or a null window, it returns without change.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            // On releases above M, nightMode true sets the light-status-bar flag with a fullscreen
            // layout, and false makes the bar transparent and drops that flag.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                if (nightMode) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    SystemUiUtils.makeStatusBarTransparent(activity);
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                // On M and below, the nightMode argument is not consulted: the bar is always made
                // transparent with the light-status-bar flag.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_title;
    }

    /**
     * Each getter returns a new listener bound to the matching private handler, for use from the
     * layout.
     */
    public View.OnClickListener getBackClickListener() {
        return this::onBackClick;
    }

    public View.OnClickListener getCollectButtonClickListener() {
        return this::onCollectButtonClick;
    }

    public View.OnClickListener getCollectClickListener() {
        return this::onCollectClick;
    }

    public View.OnClickListener getGiftClickListener() {
        return this::onGiftClickListener;
    }

    public View.OnClickListener getMoreClickListener() {
        return this::onMoreClick;
    }

    public View.OnClickListener getSearchClickListener() {
        return this::searchListener;
    }

    public View.OnClickListener getShareClickListener() {
        return this::onShareClick;
    }

    /**
     * 收藏点击回调
     */
    public ClassBookTitleViewModel setOnCollectCallback(Action0 onCollectClick) {
        this.onCollectCallback = onCollectClick;
        return this;
    }

    public ClassBookTitleViewModel setGiftInterceptor(GiftInterceptor giftInterceptor) {
        this.giftInterceptor = giftInterceptor;
        return this;
    }

    /**
     * 设置文章ID
     */
    public ClassBookTitleViewModel setContentIdField(ObservableField<String> contentId) {
        // Replaces the field object itself rather than its value, so the caller and this view
        // model share one ObservableField from then on.
        this.contentId = contentId;
        return this;
    }

    /**
     * 设置文章ID
     */
    public ClassBookTitleViewModel setContentId4(String contentId) {
        this.contentId.set(contentId);
        return this;
    }

    /**
     * 返回点击回调
     */
    public ClassBookTitleViewModel setOnBackCallback(Action0 onBackClick) {
        this.onBackCallback = onBackClick;
        return this;
    }

    /**
     * 课程详情
     */
    public ClassBookTitleViewModel setCourseDetail(RxProperty<CourseDetailEntity> courseDetail) {
        // Must be called before the view is attached, because onViewAttached subscribes to
        // whichever RxProperty this field holds at that time.
        this.courseDetail = courseDetail;
        return this;
    }

    /**
     * 是否收起
     */
    public ClassBookTitleViewModel setCollapsed(ObservableBoolean collapsed) {
        // Shares the caller's ObservableBoolean; isBuyVisible reads it only when bindCourseDetail,
        // onViewAttached or onCollectClick recompute visibility.
        this.isCollapsed = collapsed;
        return this;
    }


    /**
     * 用户标识
     */
    public ClassBookTitleViewModel setGiftUserId(ObservableField<String> giftUserId) {
        // The shared field decides in onGiftClick whether the gift page can be opened at all.
        this.giftUserId = giftUserId;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 送礼点击回调
     */
    public ClassBookTitleViewModel setOnGiftCallback(Action0 onGiftClick) {
        this.onGiftCallback = onGiftClick;
        return this;
    }

    /**
     * 更多点击回调
     */
    public ClassBookTitleViewModel setOnMoreCallback(Action0 onMoreClick) {
        this.onMoreCallback = onMoreClick;
        return this;
    }

    /**
     * 设置标题
     */
    public ClassBookTitleViewModel setTitle3(String title) {
        this.title.set(title);
        return this;
    }

    /**
     * 是否显示送礼
     */
    public ClassBookTitleViewModel setShowGiveGift(RxProperty<Boolean> showGiveGift) {
        // Like setCourseDetail, this must run before attach for subscribeGiveGift to observe the
        // new property.
        this.showGiveGift = showGiveGift;
        return this;
    }

    public ObservableField<String> getGiftUserId() {
        return giftUserId;
    }

    public RxProperty<Boolean> getShowGiveGift() {
        return showGiveGift;
    }

    public ObservableField<String> getTitle() {
        return title;
    }


    /**
     * Used as a stream filter, so an empty favorite response emits nothing and leaves the favorite
     * state untouched.
     */
    public static Boolean shouldKeepCollection(UserCollectionEntity entity) {
        return !EmptyUtils.isEmptyObject(entity);
    }

    /**
     * Shows a loading indicator when the context supports one, and hides it on completion or on
     * error. On a non-empty response, onFavoriteSuccess sets isFavorite, which then updates
     * isCollected through the collect subscription.
     */
    public final void favoriteContent(String id) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        MemberRepository.favoriteItem(new FavoriteParams(id, "content"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ClassBookTitleViewModel::shouldKeepCollection)
                .doOnNext(this::onFavoriteSuccess)
                .doOnCompleted(this::hideLoadingOnComplete)
                .doOnError(this::hideLoadingOnError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addFavorites--"));
    }

    /**
     * Sets the favorite flag, posts the collection-status event on RxBus with "content" as
     * payload, and shows a confirmation dialog.
     */
    private void onFavoriteSuccess(UserCollectionEntity entity) {
        isFavorite.set(true);
        RxBus.getDefault().send("content", EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
        new CommonHintDialog(getContext())
                .setShowCancel(true)
                .setHintRes(R.string.menu_favorites)
                .setShowClose(false).show();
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

    /**
     * Mirrors favoriteContent, but every emitted MessageData counts as success, since no filter is
     * applied.
     */
    public final void unfavoriteContent(String id) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        MemberRepository.fetchMessageByPair(id, "content")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onUnfavoriteSuccess)
                .doOnCompleted(this::hideLoadingAfterUnfavorite)
                .doOnError(this::onUnfavoriteError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---postFavoritesCancel---"));
    }

    /**
     * Clearing isFavorite flows back through subscribeCollectState, switching the bookmark and tip
     * to the uncollected state.
     */
    private void onUnfavoriteSuccess(MessageData messageData) {
        isFavorite.set(false);
        RxBus.getDefault().send("content", EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
        new CommonHintDialog(getContext())
                .setShowCancel(false)
                .setHintRes(R.string.menu_un_favorites)
                .setShowClose(false).show();
    }

    private void hideLoadingAfterUnfavorite() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void onUnfavoriteError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Shows the mini-player views only when ArticleRepository has a latest playback record, and
     * loads that record's cover center-cropped into a circle. A null event counts as not playing.
     */
    public void updatePlayerState(UpdataPlayerStateMsg event) {
        playerHistory = playerManager.findLatestPlayerHistory();
        if (null != playerHistory) {
            getView().getBinding().titleLayout.setVisibility(View.VISIBLE);
            getView().getBinding().imageSix.setVisibility(View.VISIBLE);
            getView().getBinding().progressView.setVisibility(View.VISIBLE);

            com.bumptech.glide.Glide.with(getContext())
                    .load(playerHistory.getSmallBgImg())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(new RequestOptions().centerCrop().circleCrop())
                    .into(getView().getBinding().imageSix);

            if (event != null && event.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                // The rotation is started once per playing stretch; later "playing" events return
                // here without restarting the animation.
                if (isAnimating) return;
                isAnimating = true;
                Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                getView().getBinding().imageSix.startAnimation(rotateAnimation);

            } else {
                // A non-playing event clears the rotation only if this model started it.
                if (!isAnimating) return;
                isAnimating = false;
                getView().getBinding().imageSix.clearAnimation();
            }

        } else {
            // Without any playback history, the animation is cleared and all three views are
            // hidden.
            getView().getBinding().imageSix.clearAnimation();
            getView().getBinding().progressView.setVisibility(View.GONE);
            getView().getBinding().imageSix.setVisibility(View.GONE);
            getView().getBinding().titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the bar only while playing and when the total time is non-zero, which also avoids
     * dividing by zero. Example: current 30 and total 120 give 3000 / 120 = 25.
     */
    public void updatePlayerProgress(UpdataPlayerStateMsg event) {
        if (event.getState() == UpdataPlayerStateMsg.Type.Player_Playing && event.getTotalTime() != 0) {
            int progress = (int) (event.getCurrentTime() * 100 / event.getTotalTime());
            getView().getBinding().progressView.setProgress(progress);
        }
    }

    /**
     * A no-op used as the doOnSubscribe action in unPurchase.
     */
    public static void doNothing() {
    }

    /**
     * Skips fast repeat clicks and a detail without a content id. The click is tracked before the
     * login check, so logged-out clicks are counted too.
     */
    public void buyContent() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (null != courseDetail.get() && null != courseDetail.get().getContentId()) {
            app.util.EventTracker.getInstance().trackClickSubBuy(courseDetail.get().getContentId(), courseDetail.get().getAuthorId(), "内容详情页");
            //没有登录去登录
            if (!UserSession.isLoggedIn()) {
                // The login source records whether the user came from a free subscription or a
                // purchase.
                Config.putString("login_from", "free".equals(courseDetail.get().getType()) ? "目录页免费订阅":"目录页购买");
                LoginOrRegisterActivity.launch(AppManager.currentActivity());
                return;
            }

            //免费不需要，收费需要
            if (!"free".equals(courseDetail.get().getType())) {
                // 如果存在需要跳转绑定手机号的字段并且没绑定就跳转绑定
                if (UserSession.getInstance().getUserAuth().get() != null && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                    LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
                    return;
                }
            }

            if (courseDetail.get() != null) {
                //待更新内容提示
                if (Strings.isEquals("待更新", courseDetail.get().getStatus())) {
                    new OneButtonCenterDialog(getContext(), getStringFormatArgs(R.string.waiting_update_tip, courseDetail.get().getTitle(), courseDetail.get().getUpdateTime()), getStrings(R.string.continue_buy), () -> {
                        jumpToContent();
                    }).show();
                } else {  //直接购买
                    PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), courseDetail.get().getContentId());
                }
            }
        }
    }

    /**
     * Expects courseDetail to hold an entity, which the "more" menu guarantees before offering
     * this entry. The content id is read once up front so the success handler reports the same id
     * even if the detail changes mid-request.
     */
    public final void unPurchase() {
        final String cId = courseDetail.get().getContentId();
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        MemberRepository.getMessageByKey(cId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ClassBookTitleViewModel::doNothing)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((messageData) -> onPurchaseSuccess(cId, messageData))
                .doOnCompleted(this::hideLoadingAfterPurchase)
                .doOnError(this::onPurchaseError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---unPurchase---"));
    }

    /**
     * Shows the result dialog and posts "EVENT_UNPURCHASE" on RxBus with the content id, so other
     * screens can react for that item.
     */
    private void onPurchaseSuccess(String cId, MessageData messageData) {
        new CommonHintDialog(getContext())
                .setShowCancel(true)
                .setHintRes(R.string.menu_un_purchase)
                .setShowClose(false).show();
        RxBus.getDefault().send(cId, "EVENT_UNPURCHASE");
    }

    /**
     * Like the other loading helpers, this hides the indicator only when the context implements
     * MaterLoaingInterface, matching where it was shown.
     */
    private void hideLoadingAfterPurchase() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void onPurchaseError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

}
