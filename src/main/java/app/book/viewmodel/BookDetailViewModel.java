/*
 * Drives the data-bound header overlay of a course detail screen: it holds observable icons,
 * title, mask, tip and progress state, and turns the user's taps into purchase, gift, favorite,
 * unsubscribe and share actions. The owner wires in shared RxProperty and ObservableField
 * instances through the fluent setters. onViewAttached then subscribes to the collected,
 * course-detail and give-gift properties and mirrors each emission into bindable flags on the main
 * thread. Player-state messages passed to updateCoverRotation and updateProgress show, spin and
 * fill the cover thumbnail. The favorite and unsubscribe requests go through MemberRepository,
 * show a loading view when the context supports one, and report their outcome on RxBus.
 */
package app.book.viewmodel;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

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
import com.elrelor.android.view.dialog.BookShareDialog;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;
import com.elrelor.android.view.dialog.SelectDialog;

import app.api2.MemberRepository;
import app.common.EmptyUtils;
import app.common.EventTracker2;
import app.common.KeyValue;
import app.common.NotificationHelper;
import app.databinding.ItemClassBookTitleMaskerBinding;
import app.db.ArticleRepository;
import app.list.ColorFadeViewModel;
import app.router2.PayController;
import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 课程详情页头部状态与动作
 */
public class BookDetailViewModel extends ColorFadeViewModel<ViewInterface<ItemClassBookTitleMaskerBinding>> {

    public ObservableInt progressState = new ObservableInt(-1);
    /**
     * Cleared by onCloseMaskClick; setMaskVisible swaps in a caller-owned instance so the owner
     * and this header can share one flag.
     */
    public ObservableBoolean maskVisible = new ObservableBoolean(false);
    public Action0 dismissAction;
    /**
     * The course that the purchase, gift, menu and unsubscribe code reads. Once onViewAttached has
     * subscribed, each emission is bound through bindCourseDetail.
     */
    public RxProperty<CourseDetailEntity> courseDetail = new RxProperty<>();
    /**
     * Written after favorite requests succeed and by bindCourseDetail; each value is copied into
     * collectedFlag on the main thread by subscribeCollectedState.
     */
    public RxProperty<Boolean> collectedState = new RxProperty<>();
    /**
     * Mirrored into giveGiftFlag by subscribeGiveGiftFlag; setGiveGiftVisible replaces the
     * instance being watched.
     */
    public RxProperty<Boolean> giveGiftVisible = new RxProperty<>();

    /**
     * The icon fields are filled only if they are still null at attach time, so a drawable set
     * earlier by the owner is kept.
     */
    public ObservableField<Drawable> backIcon = new ObservableField<>();
    public ObservableField<Drawable> giftIcon = new ObservableField<>();
    public ObservableField<Drawable> bookmarkIcon = new ObservableField<>();
    public ObservableField<Drawable> shareIcon = new ObservableField<>();
    public ObservableField<Drawable> moreIcon = new ObservableField<>();
    /**
     * Decides whether collectOrUncollect removes or adds the favorite, and whether the menu entry
     * reads as collect or uncollect.
     */
    public ObservableBoolean collectedFlag = new ObservableBoolean(false);
    public Action0 secondaryAction;
    public Action0 thirdAction;
    /**
     * The id used for favorite requests and collection tracking; when it is empty,
     * collectOrUncollect does nothing.
     */
    public ObservableField<String> contentIdField = new ObservableField<>();
    public ObservableField<String> titleField = new ObservableField<>();

    /**
     * The latest player history, looked up again on each updateCoverRotation call; a non-null
     * record is what makes the thumbnail, mask and progress ring visible.
     */
    public PlayerHistoryRecordBean playerHistory;
    public ArticleRepository playerManager;
    /**
     * Guard flag so the rotate animation is started once per playing stretch and cleared once when
     * playback leaves that state.
     */
    public boolean rotating;
    public ObservableInt statusBarHeight = new ObservableInt();

    public ObservableInt scrollOffset = new ObservableInt();

    public ObservableBoolean vipRestricted = new ObservableBoolean(false);
    public ObservableBoolean giveGiftFlag = new ObservableBoolean(false);
    /**
     * The target passed to MyGiftGiveActivity; when it is empty, a gift click only runs
     * beforeGiftAction and the login check.
     */
    public ObservableField<String> giftTargetField = new ObservableField<>();
    /**
     * Runs at the start of every giveGift call, before the login check.
     */
    public Action0 beforeGiftAction;
    public ObservableBoolean tipVisible = new ObservableBoolean(false);
    /**
     * Optional outside tip. Its shown count is read in showMoreMenu, and it is told to hide
     * whenever this header sets tipVisible to true.
     */
    public PopTipListener popTipListener;
    public CompositeDisposable disposables;
    public String pendingContentId;
    /**
     * Keeps the last menu dialog built by showMoreMenu; each call replaces it with a new one.
     */
    public SelectDialog selectDialog;

    /**
     * The scroll ratio goes to ColorFadeViewModel, which applies the header's colour fade from it.
     */
    public BookDetailViewModel(RxProperty<Float> scrollRatio) {
        super(scrollRatio);
        // The progress indicator is turned off for this header at construction.
        setProgressShown(false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewAttached(View view) {

        //初始化数据
        playerManager = ArticleRepository.getInstance();
        // Stored so the layout can pad the header below the status bar.
        statusBarHeight.set(Systems.getStatusBarHeightCompat(getContext()));
        // Each of the three subscriptions is bound to this view model's lifecycle. It attaches to
        // whatever property instance the field holds right now, so setCourseDetail and
        // setGiveGiftVisible must run before attach or the header keeps watching the old instance.
        subscribeCollectedState();
        subscribeCourseDetail();
        subscribeGiveGiftFlag();

        //其他初始化
        getView().getBinding().constraintRoot.setOnTouchListener((view1, event) -> consumeTouch(view1, event));

        //初始化图标
        if (backIcon.get() == null) {
            backIcon.set(getDrawables(R.drawable.ic_back));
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

        // 初始化事件
        getView().getBinding().viewTop.setOnClickListener(view1 -> {
            if (popTipListener != null) {
                popTipListener.setTipVisible(false);
            }
            tipVisible.set(true);
        });

    }

    /**
     * Called with player state messages. When a history record exists, it shows the thumbnail
     * group, widens the title's right margin and starts or stops the spin by message state. When
     * there is none, it hides the group, narrows the margin and resets the spin.
     */
    public void updateCoverRotation(UpdataPlayerStateMsg message) {
        playerHistory = playerManager.findLatestPlayerHistory();
        // The cast assumes linearText sits directly in a ConstraintLayout.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) getView().getBinding().linearText.getLayoutParams();
        if (playerHistory != null) {
            getView().getBinding().layoutMask.setVisibility(View.VISIBLE);
            getView().getBinding().imageThumb.setVisibility(View.VISIBLE);
            getView().getBinding().progressCircle.setVisibility(View.VISIBLE);
            if (params != null)

            {
                // The margin is 32dp in pixels plus the qb_px_18 dimension. On a 2x density screen
                // that is 64px plus the dimension, which leaves room for the thumbnail on the
                // right.
                params.rightMargin = (int) (ScreenUtils2.dpToPxInt(32) + AppContext.getInstance().getResources().getDimension(R.dimen.qb_px_18));
                getView().getBinding().linearText.setLayoutParams(params);
            }

            // A playing message starts the animation only if it is not already spinning, so
            // repeated playing updates do not restart it.
            if (message != null && message.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                if (rotating) {
                    return;
                } else {
                    rotating = true;
                }
                Animation rotateRoundImage = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                rotateRoundImage.setInterpolator(linearInterpolator);
                getView().getBinding().imageThumb.startAnimation(rotateRoundImage);
            } else {
                // Any other state, or a null message, clears the animation only if it was
                // spinning; otherwise the call returns without touching the view.
                if (rotating) {
                    rotating = false;
                } else {
                    return;
                }
                getView().getBinding().imageThumb.clearAnimation();
            }
        } else {

            // With no history the margin falls back to qb_px_12. rotating is reset so the next
            // playing message starts the animation again.
            if (params != null) {
                params.rightMargin = (int) AppContext.getInstance().getResources().getDimension(R.dimen.qb_px_12);
                getView().getBinding().linearText.setLayoutParams(params);
            }
            getView().getBinding().imageThumb.clearAnimation();
            rotating = false;
            getView().getBinding().progressCircle.setVisibility(View.GONE);
            getView().getBinding().imageThumb.setVisibility(View.GONE);
            getView().getBinding().layoutMask.setVisibility(View.GONE);
        }
    }

    public final void subscribeCollectedState() {
        // The work is done in doOnNext, so the subscriber's onNext is empty and errors are only
        // printed under the given tag.
        collectedState.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::onCollectedChanged).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable("--subCollectionRxProperty--"));
    }


    /**
     * Turns playback position into a whole percentage for the ring. For example, current 30 and
     * total 120 give 30*100/120 = 25. A total of zero is skipped to avoid dividing by zero, and
     * states other than playing leave the ring unchanged.
     */
    public void updateProgress(UpdataPlayerStateMsg message) {
        if (message.getState() == UpdataPlayerStateMsg.Type.Player_Playing && message.getTotalTime() != 0) {

            int i = (int) (message.getCurrentTime() * 100 / message.getTotalTime());
            getView().getBinding().progressCircle.setProgress(i);
        }
    }

    public final void subscribeCourseDetail() {
        courseDetail.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::bindCourseDetail).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable("--subCollectionRxProperty--"));
    }

    public final void subscribeGiveGiftFlag() {
        giveGiftVisible.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::onGiveGiftChanged).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable("--subShowGiveGiftProperty--"));
    }

    /**
     * 开始购买
     */
    public void startPurchase() {
        // Rapid repeat taps are dropped before any checks run.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // A course with a content id is required, because both the tracking call and the purchase
        // use that id.
        if (courseDetail.get() == null || courseDetail.get().getContentId() == null) {
            return;
        }
        EventTracker.getInstance().trackTrialBuyTip(courseDetail.get().getContentId(), courseDetail.get().getAuthorId(), "内容详情页");
        // Guests are sent to login with login_from recorded as a free-subscribe or a purchase
        // origin, depending on whether the type is "free".
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from", Strings.isEquals("free", courseDetail.get().getType()) ? "目录页免费订阅" : "目录页购买");
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
            return;
        }


        // For a paid course, when the user auth says a phone must be bound ("1") and no phone is
        // stored, the login screen opens in mode 2 with the current auth instead of the purchase.
        if (!Strings.isEquals("free", courseDetail.get().getType()) && UserSession.getInstance().getUserAuth().get() != null && Strings.isEquals("1", UserSession.getInstance().getUserAuth().get().getNeedBindPhone())
                && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
            return;
        }
        if (courseDetail.get() != null) {
            // For a course whose status is "待更新", a dialog first shows the title and update time,
            // and the purchase starts only from its button.
            if (Strings.isEquals("待更新", courseDetail.get().getStatus())) {

                new OneButtonCenterDialog(getContext(), getStringFormatArgs(R.string.waiting_update_tip, courseDetail
                        .get()
                        .getTitle(), courseDetail
                        .get().getUpdateTime()), getStrings(R.string.continue_buy),
                        new Action0() {
                            @Override
                            public void call() {
                                PayController.getInstance(getContext())
                                        .buyCourseWithoutCloseContext(
                                                getContext(),
                                                courseDetail.get().getContentId());
                            }
                        }).show();
            } else {
                PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), courseDetail.get().getContentId());
            }

        }
    }

    /**
     * 赠送礼物
     */
    public final void giveGift() {
        // Runs before the login check, so the owner's hook fires even for guests.
        if (beforeGiftAction != null) {
            beforeGiftAction.call();
        }
        // Reads the session's observable login flag; the other actions use
        // UserSession.isLoggedIn().
        if (!UserSession.getInstance().getLoggedIn().get()) {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
            return;
        }


        if (!Strings.isEmpty(giftTargetField.get())) {
            MyGiftGiveActivity.launchWithUrl(getContext(), giftTargetField.get());
            EventTracker2.sendEventWithContext(getContext(), "赠礼点击", new KeyValue("内容ID", courseDetail
                    .get()
                    .getContentId()));
        }
    }


    /**
     * 收藏相关方法
     */
    public final void collectOrUncollect() {
        // Checks run in order: content id, then login, then a loaded course. Only after all three
        // does the current collectedFlag pick removal or addition.
        if (Strings.isEmpty(contentIdField.get())) {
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

        if (collectedFlag.get()) {
            deleteFavorites(contentIdField.get());
        } else {
            addFavorites(contentIdField.get());
        }
    }

    /**
     * 添加收藏 按钮状态设置为选中
     * 要用contentId收藏文章
     *
     * @param contentId 内容ID
     */
    public final void addFavorites(String contentId) {
        // The loading view is shown only when the context implements MaterLoaingInterface; the
        // completion and error callbacks hide it the same way.
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), R.string.loading);
        }
        // Empty results are filtered out, so no success dialog or state change happens for them,
        // while doOnCompleted still hides the loading view.
        MemberRepository.favoriteItem(new FavoriteParams(contentId, "content")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(BookDetailViewModel::isValidCollection).doOnNext(userCollectionEntity -> {
            onAddFavoriteSuccess(userCollectionEntity);
        }).doOnCompleted(() -> {
            hideLoadingAfterAdd();
        }).doOnError(throwable -> {
            onAddFavoriteError(throwable);
        }).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable("--addFavorites--"));
    }

    private void hideLoadingAfterAdd() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * Setting collectedState flows through subscribeCollectedState into collectedFlag. The RxBus
     * event tells other screens the collection status changed.
     */
    private void onAddFavoriteSuccess(UserCollectionEntity userCollectionEntity) {
        collectedState.set(true);
        RxBus.getDefault().send("content", EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
        new CommonHintDialog(getContext()).setShowCancel(true).setHintRes(R.string.menu_favorites).setShowClose(false).show();
    }

    private void onAddFavoriteError(Throwable throwable) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    public final void deleteFavorites(String contentId) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), R.string.loading);
        }
        // A removal request keyed by content id and the "content" type. On success collectedState
        // becomes false and the same RxBus event is sent.
        MemberRepository.fetchMessageByPair(contentId, "content").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(data -> {
            onDeleteFavoriteSuccess(data);
        }).doOnCompleted(() -> {
            hideLoadingAfterDelete();
        }).doOnError(throwable -> {
            onDeleteFavoriteError(throwable);
        }).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable("---deleteFavorites---"));
    }

    private void onDeleteFavoriteSuccess(MessageData data) {
        collectedState.set(false);
        //发送收藏状态 到页面
        RxBus.getDefault().send("content", EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
        // Unlike the add path, this hint dialog is shown without a cancel button.
        new CommonHintDialog(getContext()).setShowCancel(false).setHintRes(R.string.menu_un_favorites).setShowClose(false).show();
    }

    private void hideLoadingAfterDelete() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }

    }

    private void onDeleteFavoriteError(Throwable throwable) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * 取消订阅
     */
    public final void unPurchase() {
        // Reads the content id straight from courseDetail, so a loaded course must be present
        // before this runs.
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), R.string.loading);
        }
        String contentId = courseDetail.get().getContentId();
        MemberRepository.getMessageByKey(contentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(data -> {
            onUnpurchaseSuccess(contentId, data);
        }).doOnCompleted(() -> {
            hideLoadingAfterUnpurchase();
        }).doOnError(throwable -> {
            onUnpurchaseError(throwable);
        }).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable("---unPurchase---"));
    }

    /**
     * Shows a hint and broadcasts the content id under "EVENT_UNPURCHASE" so listeners for that id
     * can react.
     */
    private void onUnpurchaseSuccess(String contentId, MessageData data) {
        new CommonHintDialog(getContext()).setShowCancel(true).setHintRes(R.string.menu_un_purchase).setShowClose(false).show();
        RxBus.getDefault().send(contentId, "EVENT_UNPURCHASE");
    }

    private void hideLoadingAfterUnpurchase() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    private void onUnpurchaseError(Throwable throwable) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * Paired with getIgnoreFirstClickListener. A click on the bound view is taken without any
     * effect.
     */
    public static void ignoreFirstClick(View v) {
    }

    public static void ignoreSecondClick(View v) {
    }

    /**
     * Hides the mask, then runs the owner's dismiss callback if one is set.
     */
    private void onCloseMaskClick(View v) {
        maskVisible.set(false);
        if (dismissAction != null) {
            dismissAction.call();
        }
    }

    /**
     * Tracking fires only when the tap will add a favorite; the toggle itself then goes through
     * collectOrUncollect.
     */
    private void onCollectMenuClick() {
        // 仅在添加收藏时上报
        if (!collectedFlag.get()) {
            EventTracker.getInstance().trackConCollection(contentIdField.get());
        }
        collectOrUncollect();
    }

    private void onGiveGiftClick(View v) {
        giveGift();
    }

    /**
     * A null value counts as not collected.
     */
    private void onCollectedChanged(Boolean aBoolean) {
        collectedFlag.set(aBoolean != null && aBoolean);
    }

    private void onGiveGiftChanged(Boolean aBoolean) {
        giveGiftFlag.set(aBoolean);
    }

    /**
     * Used as the filter in addFavorites; true when the entity is not empty by EmptyUtils.
     */
    public static Boolean isValidCollection(UserCollectionEntity entity) {
        return !EmptyUtils.isEmptyObject(entity);
    }

    /**
     * Handles the tip first, then builds a SelectDialog from parallel label and action lists. The
     * collect entry is always first. An unsubscribe entry is added when isSubscribed is "1" and
     * the NotificationHelper device check is false. A buy entry is added for qualifying VIP-free
     * charge courses.
     */
    private void showMoreMenu(View v) {
        // When the outside tip reports it has never been shown, the pref is marked, so
        // bindCourseDetail takes its already-shown branch afterwards.
        if (popTipListener != null && popTipListener.getTipShownCount() == 0) {
            AppPrefs.getInstance().saveBoolean("TIP_BOOK_POP_TOP", true);
        }
        if (popTipListener != null) {
            popTipListener.setTipVisible(false);
        }
        tipVisible.set(true);

        // Without a loaded course no menu is built, though the tip state above has already
        // changed.
        if (courseDetail.get() == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        List<Action0> actions = new ArrayList<>();
        // 收藏
        texts.add(collectedFlag.get() ? "取消收藏" : "收藏");
        actions.add(this::onCollectMenuClick);
        //取消订阅
        if (TextUtils.equals("1", courseDetail.get().getIsSubscribed()) && !NotificationHelper.isHuaweiDevice()) {
            if (!Strings.isEquals("free", courseDetail.get().getType())
                    && (!TextUtils.equals("1", courseDetail.get().getIsPurchased()) || !Strings.isEquals("charge", courseDetail.get().getType()))
                    && (!TextUtils.equals("1", courseDetail.get().getIsVipOnly()) && !TextUtils.equals("1", courseDetail.get().getIsVipFree())
                    || !TextUtils.isEmpty(courseDetail.get().getVipType()))) {
                if (TextUtils.equals("0", courseDetail.get().getIsPurchased())
                        && (TextUtils.equals("1", courseDetail.get().getIsVipFree()) && !TextUtils.equals("1", courseDetail.get().getIsVipOnly())
                        && !TextUtils.isEmpty(courseDetail.get().getVipType())
                        || TextUtils.equals("1", courseDetail.get().getIsVipOnly()) && !TextUtils.isEmpty(courseDetail.get().getVipType()))
                        && !NotificationHelper.isHuaweiDevice()) {
                    texts.add(getStrings(R.string.book_unsub_tip_pay));
                }
            } else {
                if (!Strings.isEquals("free", courseDetail.get().getType())
                        && (!TextUtils.equals("1", courseDetail.get().getIsPurchased()) || !Strings.isEquals("charge", courseDetail.get().getType()))) {
                    texts.add(getStrings(R.string.book_unsub_tip_pay));
                } else {
                    texts.add(getStrings(R.string.book_unsub_tip_pay));
                }
            }
            actions.add(this::unPurchase);
        }
        //购买
        final String type = courseDetail.get().getType();
        final String isPurchased = courseDetail.get().getIsPurchased();//是否购买
        final String isVipFree = courseDetail.get().getIsVipFree();
        final String vipType = courseDetail.get().getVipType();
        final String isVipOnly = courseDetail.get().getIsVipOnly();
        // Example: type "charge", isVipFree "1", isVipOnly "0", vipType one of the two listed
        // values and isPurchased "0" gives a buy entry. The same course with isPurchased "1" does
        // not.
        if (TextUtils.equals("charge", type) && TextUtils.equals("1", isVipFree) && !TextUtils.equals("1", isVipOnly) && (TextUtils.equals("lixiangjia", vipType) || TextUtils.equals("lixiangjia_trial", vipType)) && !TextUtils.equals("1", isPurchased)) {
            texts.add(getStrings(R.string.text_buy_content));
            actions.add(this::startPurchase);
        }
        // Labels and actions are matched by index inside SelectDialog.
        selectDialog = new SelectDialog(getContext(), texts, actions);
        selectDialog.show();
    }

    /**
     * Used as the root's touch listener; always true, whatever the event.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Null clears only the title. Otherwise it sets the title, derives the VIP flags, and handles
     * the first-time tip and the favorite state. isVipCourse needs a non-empty vipType plus
     * isVipFree or isVipOnly equal to "1".
     */
    private void bindCourseDetail(CourseDetailEntity courseDetailEntity) {
        if (courseDetailEntity != null) {
            titleField.set(courseDetailEntity.getTitle());
            final String isVipFree = courseDetailEntity.getIsVipFree();
            final String vipType = courseDetailEntity.getVipType();
            final String isVipOnly = courseDetailEntity.getIsVipOnly();
            boolean isVipCourse = false;
            boolean isVipOnlyCourse;
            if (!TextUtils.isEmpty(vipType) && (TextUtils.equals("1", isVipFree) || TextUtils.equals("1", isVipOnly))) {
                isVipCourse = true;
            }
            isVipOnlyCourse = TextUtils.equals("1", isVipOnly) && TextUtils.equals("lixiangjia", vipType);
            if (isVipCourse || isVipOnlyCourse) {
                // The first VIP course seen marks the pref and keeps tipVisible false. Later loads
                // hide the outside tip and set tipVisible true.
                boolean shown = AppPrefs.getInstance().getBoolean("TIP_BOOK_POP_TOP", false);
                if (!shown) {
                    AppPrefs.getInstance().saveBoolean("TIP_BOOK_POP_TOP", true);
                    tipVisible.set(false);
                } else {
                    if (popTipListener != null) {
                        popTipListener.setTipVisible(false);
                    }
                    tipVisible.set(true);
                }
            }

            // vipRestricted follows isVipCourse only.
            vipRestricted.set(isVipCourse);
            // isFavorite "1" becomes true and reaches collectedFlag through the collected-state
            // subscription.
            collectedState.set(TextUtils.equals("1", courseDetailEntity.getIsFavorite()));
        } else {
            titleField.set("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the value inside the current field, while setContentIdField replaces the field instance
     * itself.
     */
    public BookDetailViewModel setContentId3(String contentId) {
        contentIdField.set(contentId);
        return this;
    }

    public BookDetailViewModel setTitleField(String title) {
        titleField.set(title);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_title_masker;
    }

    public ObservableField<String> getTitleField() {
        return titleField;
    }

    public View.OnClickListener getIgnoreFirstClickListener() {
        return BookDetailViewModel::ignoreFirstClick;
    }

    public View.OnClickListener getIgnoreSecondClickListener() {
        return BookDetailViewModel::ignoreSecondClick;
    }

    public View.OnClickListener getDismissMaskListener() {
        return this::onCloseMaskClick;
    }

    public View.OnClickListener getGiveGiftListener() {
        return this::onGiveGiftClick;
    }

    public View.OnClickListener getMoreMenuListener() {
        return this::showMoreMenu;
    }

    public BookDetailViewModel setMaskVisible(ObservableBoolean maskVisible) {
        this.maskVisible = maskVisible;
        return this;
    }

    /**
     * Must be called before onViewAttached, because the subscription binds to the instance present
     * at attach time.
     */
    public BookDetailViewModel setCourseDetail(RxProperty<CourseDetailEntity> courseDetail) {
        this.courseDetail = courseDetail;
        return this;
    }

    public BookDetailViewModel setDismissAction(Action0 dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    public BookDetailViewModel setContentIdField(ObservableField<String> contentId2) {
        this.contentIdField = contentId2;
        return this;
    }

    public BookDetailViewModel setSecondaryAction(Action0 secondaryAction) {
        this.secondaryAction = secondaryAction;
        return this;
    }

    /**
     * Replaces the instance read by giveGift, letting the owner update the target later through
     * the shared field.
     */
    public BookDetailViewModel setGiftTargetField(ObservableField<String> field) {
        giftTargetField = field;
        return this;
    }

    public ObservableField<String> getGiftTargetField() {
        return giftTargetField;
    }

    public BookDetailViewModel setBeforeGiftAction(Action0 beforeGiftAction) {
        this.beforeGiftAction = beforeGiftAction;
        return this;
    }


    public BookDetailViewModel setThirdAction(Action0 thirdAction) {
        this.thirdAction = thirdAction;
        return this;
    }

    public View.OnClickListener getIgnoreThirdClickListener() {
        return BookDetailViewModel::ignoreThirdClick;
    }

    public static void ignoreThirdClick(View v) {
    }

    /**
     * Used by the top-area click, showMoreMenu and bindCourseDetail; it may stay null, and every
     * use checks for that.
     */
    public BookDetailViewModel setPopTipListener(PopTipListener tipListener) {
        popTipListener = tipListener;
        return this;
    }

    public RxProperty<Boolean> getGiveGiftVisible() {
        return giveGiftVisible;
    }

    /**
     * Like setCourseDetail, it only takes effect for the subscription when called before attach.
     */
    public BookDetailViewModel setGiveGiftVisible(RxProperty<Boolean> giveGiftVisible) {
        this.giveGiftVisible = giveGiftVisible;
        return this;
    }

    /**
     * Copies the course's id, background image, share URL, mini-program path, title and share
     * description, with fixed comefrom and source values. The course passed in must be non-null.
     */
    public ShareParams buildShareParams(CourseDetailEntity courseDetail) {
        ShareParams shareParams = new ShareParams().setComefrom("分享内容")
                .setContentId(courseDetail.getContentId())
                .setShareImg(courseDetail.getBackgroundImg())
                .setShareUrl(courseDetail.getShareUrl())
                .setMiniProgramPath(courseDetail.getMiniProgramPath())
                .setTitle(courseDetail.getTitle())
                .setSubject(courseDetail.getShareDesc())
                .setSource("ClassBook");
        return shareParams;
    }

    /**
     * A null parameter set shows nothing; otherwise a BookShareDialog opens with both flags true.
     */
    public final void showShareDialog(ShareParams shareParams) {
        if (shareParams == null) {
            return;
        }
        new BookShareDialog(getContext(), shareParams, true).show(true);
    }

    @Override
    public void applyFactor(float factor) {
        super.applyFactor(factor);
    }

    /**
     * The owner's tip hooks. getTipShownCount is read only in showMoreMenu, and setTipVisible is
     * called only with false, just before this header sets tipVisible to true.
     */
    public interface PopTipListener {
        int getTipShownCount();

        void setTipVisible(boolean visible);
    }
}
