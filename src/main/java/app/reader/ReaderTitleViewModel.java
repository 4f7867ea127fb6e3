/*
 * Drives the title header of the article reader list: it binds one ReaderDetailEntity to purchase,
 * trial, membership-notice, favorite and comment-count state on an item layout. Detail changes
 * arrive through the readerDetail property and are fanned out by updateReaderState into observable
 * flags. Most row visibility and tip text is set only when onViewAttached runs, so the view must
 * be attached before the header looks right. Favorite changes are broadcast on RxBus as
 * "article@hash@status@articleId" strings that every instance receives, and each instance ignores
 * its own echo. Every subscription is bound to the view model lifecycle.
 */
package app.reader;

import app.util.EventTracker;
import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.util.DateTimeUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ArticleNotifyEntity;
import com.elrelor.android.entity.AuthorInfo;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.event.FinishedPartEvent;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.dialog.ArticleShareDialog;
import com.elrelor.android.view.dialog.ChangeReaderThemeDialog;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.elrelor.android.view.dialog.SelectDialog;

import app.api2.MemberRepository;
import app.api2.CommentRequests;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import app.db.ArticleRepository;

import app.common.NumberParser;
import app.common.EmptyUtils;
import app.common.ResourceUtils;
import app.common.CourseHelper;
import app.common.ArticleChargeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemReaderListTitleBinding;

import app.list.ThemeViewModel;

import app.event.ActionParams;

import app.user.UserSession;

/**
 * Binding header view model; it reads and writes the item binding directly through getView(), so
 * every method that touches rows needs an attached view.
 */
public class ReaderTitleViewModel extends ThemeViewModel<ViewInterface<ItemReaderListTitleBinding>> {

    //是否购买音频
    public ObservableBoolean isPurchased = new ObservableBoolean(false);

    //是否未购买音频
    public ObservableBoolean notPurchased = new ObservableBoolean(false);

    //是否已经完成学习
    public ObservableBoolean isFinishLearned = new ObservableBoolean(false);

    //是否已经获取到音频数据，true：是，false：否
    public ObservableBoolean hasEntity = new ObservableBoolean(false);

    //音频评论数
    public ObservableInt commentCount = new ObservableInt(0);

    //收藏图标
    public ObservableField<Drawable> bookmarkIcon = new ObservableField<>();
    /**
     * Holds the current detail; most methods read only the first entry of its part list.
     */
    public RxProperty<ReaderDetailEntity> readerDetail = new RxProperty<>();

    //是否已收藏
    public ObservableBoolean isFavorite = new ObservableBoolean(false);
    /**
     * Set to true in onViewAttached and never cleared in this class.
     */
    public ObservableBoolean isAttached = new ObservableBoolean(false);
    /**
     * Taken from the first part each time onViewAttached sees a usable detail.
     */
    public String articleId;

    //是否是收费
    public ObservableBoolean isPayRequired = new ObservableBoolean(false);
    public ObservableField<Drawable> moreIcon = new ObservableField<>();

    public ReaderTitleViewModel setTrialAction(Action0 trialAction) {
        this.trialAction = trialAction;
        return this;
    }

    public ReaderTitleViewModel setBuyAction(Action0 buyAction) {
        this.buyAction = buyAction;
        return this;
    }

    public ReaderTitleViewModel setDetailAction(Action0 detailAction) {
        this.detailAction = detailAction;
        return this;
    }

    public ReaderTitleViewModel setSecondaryAction(Action0 secondaryAction) {
        this.secondaryAction = secondaryAction;
        return this;
    }

    /**
     * Both ids are copied from the detail in updateReaderState and stay null until a non-null
     * detail arrives; the finish and comment-count filters compare against them.
     */
    public String catalogId;
    public String contentId;
    public String sourceTag;

    /**
     * Callbacks supplied by the host through the fluent setters; a null callback makes its click
     * do nothing.
     */
    public Action0 detailAction;
    public Action0 secondaryAction;
    public Action0 trialAction;
    public Action0 buyAction;
    /**
     * Created lazily in onViewAttached and disposed in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * Hash of the attached view's Context; it tags outgoing favorite broadcasts so this instance
     * can skip its own. A value of 0 means no view was ever attached, and then no broadcast is
     * skipped.
     */
    public int viewHash;
    public SelectDialog selectDialog;

    /**
     * Only three streams start here; the collection-status stream starts each time onViewAttached
     * runs.
     */
    public ReaderTitleViewModel() {
        // 订阅是否已完成内容回调
        subscribeFinishedPart();
        // 订阅评论数回调
        subscribeCommentCount();
        // 订阅内容详情回调
        subscribeReaderDetail();
    }

    /**
     * 授权条刷新
     */
    public final void bindEquityView(ReaderDetailEntity readerDetailEntity) {
        // First case: no detail or no usable first part, so the equity row is cleared and only the
        // renewal notice can show, if the detail has a notify with non-empty days.
        if (readerDetailEntity == null || readerDetailEntity.getPartEntities() == null || readerDetailEntity.getPartEntities().isEmpty() || readerDetailEntity.getPartEntities().get(0) == null) {
            getView().getBinding().rowThree.setVisibility(View.GONE);
            getView().getBinding().rowThree.setOnClickListener(null);
            getView().getBinding().statusText.setText("");
            if (readerDetailEntity != null && readerDetailEntity.getNotify() != null) {
                ArticleNotifyEntity notify = readerDetailEntity.getNotify();
                if (!TextUtils.isEmpty(notify.getDays())) {
                    showNotifyText(notify.getDays());
                    getView().getBinding().rowOne.setOnClickListener(v -> openNoticeUrl(notify, v));
                    getView().getBinding().titleText.setOnClickListener(v -> openRightNoticeUrl(notify, v));
                    getView().getBinding().rowOne.setVisibility(View.VISIBLE);
                } else {
                    getView().getBinding().rowOne.setVisibility(View.GONE);
                    getView().getBinding().rowOne.setOnClickListener(null);
                }
            } else {
                getView().getBinding().rowOne.setVisibility(View.GONE);
                getView().getBinding().rowOne.setOnClickListener(null);
            }
        } else {
            // Second case: a first part exists but has no equity text, which falls back to the
            // same notice handling as above.
            if (TextUtils.isEmpty(readerDetailEntity.getPartEntities().get(0).getEquityTxt())) {
                getView().getBinding().rowThree.setVisibility(View.GONE);
                getView().getBinding().rowThree.setOnClickListener(null);
                getView().getBinding().statusText.setText("");
                if (readerDetailEntity.getNotify() != null) {
                    ArticleNotifyEntity notify = readerDetailEntity.getNotify();
                    if (!TextUtils.isEmpty(notify.getDays())) {
                        showNotifyText(notify.getDays());
                        getView().getBinding().rowOne.setOnClickListener(v -> openNoticeUrl(notify, v));
                        getView().getBinding().titleText.setOnClickListener(v -> openRightNoticeUrl(notify, v));
                        getView().getBinding().rowOne.setVisibility(View.VISIBLE);
                    } else {
                        getView().getBinding().rowOne.setVisibility(View.GONE);
                        getView().getBinding().rowOne.setOnClickListener(null);
                    }
                } else {
                    getView().getBinding().rowOne.setVisibility(View.GONE);
                    getView().getBinding().rowOne.setOnClickListener(null);
                }
            } else {
                // Third case: equity text wins over the renewal notice; row three shows the text
                // and opens its URL, and row one is hidden below.
                String equityTxt = readerDetailEntity.getPartEntities().get(0).getEquityTxt();
                final String url = readerDetailEntity.getPartEntities().get(0).getEquityTxtUrl();
                getView().getBinding().statusText.setText(equityTxt);
                getView().getBinding().rowThree.setVisibility(View.VISIBLE);
                getView().getBinding().rowThree.setOnClickListener(v -> openEquityUrl(url, v));
                // The close icon shows only when the part's close flag is exactly "1"; its click
                // remembers the equity type for the server call.
                if (TextUtils.equals("1", readerDetailEntity.getPartEntities().get(0).getEquityCloseButton())) {
                    final String equityType = readerDetailEntity.getPartEntities().get(0).getEquityType();
                    getView().getBinding().iconFour.setOnClickListener(v -> onCloseNotice(equityType, v));
                    getView().getBinding().iconFour.setVisibility(View.VISIBLE);
                } else {
                    getView().getBinding().iconFour.setVisibility(View.GONE);
                    getView().getBinding().iconFour.setOnClickListener(null);
                }
                getView().getBinding().rowOne.setVisibility(View.GONE);
                getView().getBinding().rowOne.setOnClickListener(null);
            }

        }
    }

    //授权跳转
    private void openEquityUrl(String url, View v) {
        // Empty URLs are ignored before the debounce check, so they don't use up the click window.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            // The context is cast to Activity; any exception from the cast or the open is caught
            // and printed.
            WebViewHelper.openNativeUrl((Activity) getContext(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关闭通知
    private void onCloseNotice(final String equityType, View v) {
        // A rapid second tap is dropped before anything is saved or sent.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Stores the close time as epoch milliseconds under the prefs key, then hides the row
        // locally whether or not the server call below runs.
        AppPrefs.getInstance().saveLong("VIP_CONTINUE_TIP_DAYS", System.currentTimeMillis());
        try {
            getView().getBinding().rowThree.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An equity type that parses to 0 or below, including null or non-numeric text as
        // NumberParser returns them, skips the server call; for example "2" sends type 2.
        final int type = NumberParser.parseInt(equityType);
        if (type <= 0) {
            return;
        }
        // The response and errors are ignored through the no-op helpers; the last printThrowable
        // only logs failures.
        CommentRequests.getMessageDeleted(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(response -> ignoreNext(response))
                .doOnCompleted(() -> ignoreCompleted())
                .doOnError(throwable -> ignoreError(throwable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--postReaderCloseNotice--"));
    }

    /**
     * Opens the notice URL with the row's own context as the Activity; empty URLs do nothing.
     */
    private void openNoticeUrl(ArticleNotifyEntity entity, View v) {
        if (TextUtils.isEmpty(entity.getUrl())) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) getView().getBinding().rowOne.getContext(), entity.getUrl());
    }

    private void openRightNoticeUrl(ArticleNotifyEntity entity, View v) {
        if (TextUtils.isEmpty(entity.getUrl())) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) getView().getBinding().titleText.getContext(), entity.getUrl());
    }

    private void onDetailAction(View view) {
        if (null != detailAction) {
            detailAction.call();
        }
    }

    private void onCollectClick(View view) {
        // No detail means no part id to act on, so the tap is ignored.
        if (null == readerDetail || null == readerDetail.get()) {
            return;
        }
        // Logged-out users get no feedback here; the tap is simply ignored.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        // The current isFavorite flag decides the direction: true removes the favorite, false adds
        // it.
        PartEntity partEntity = readerDetail.get().getPartEntities().get(0);
        EventTracker.getInstance().trackNamedEvent("DocColClick", "DocID", partEntity.getArticleId());
        if (isFavorite.get()) {
            deleteFavorite(partEntity.getArticleId());
        } else {
            addFavorite(partEntity.getArticleId());
        }
    }

    /**
     * Builds a one-entry select dialog whose single option runs buyAction; it is kept in
     * selectDialog.
     */
    private void showBuyDialog(View view) {
        if (null == buyAction) {
            return;
        }
        final List<String> actionNameList = new ArrayList<>();
        final List<Action0> buyActions = new ArrayList<>();
        actionNameList.add(getStrings(R.string.text_buy_paid_part_tip));
        buyActions.add(buyAction);
        selectDialog = new SelectDialog(getContext(), actionNameList, buyActions);
        selectDialog.show();
    }

    /**
     * The trial callback runs only for logged-out users; logged-in taps return at once.
     */
    private void onTrialClick(View view) {
        if (UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (null != trialAction) {
            trialAction.call();
        }
    }

    /**
     * Opens the theme dialog with the current night flag from the base class.
     */
    private void onThemeClick(View view) {
        new ChangeReaderThemeDialog(getContext(), isNight.get()).show(true);
    }

    /**
     * Shares first, then tracks the event with the content id and the first part's article id.
     */
    private void onShareClick(View view) {
        if (readerDetail.get() == null) {
            return;
        }
        share(buildShareParams(readerDetail.get()));
        EventTracker.getInstance().trackNamedEventPair("SharingDocument",
                "ConID", readerDetail.get().getContentId(), "DocID", readerDetail.get().getPartEntities().get(0).getArticleId());
    }

    private void onSecondaryAction(View view) {
        if (null != secondaryAction) {
            secondaryAction.call();
        }
    }

    public ReaderTitleViewModel setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }

    /**
     * This replaces the property object itself, not its value, and subscribes to the new one.
     */
    public ReaderTitleViewModel setReaderDetail(RxProperty<ReaderDetailEntity> readerDetail) {
        this.readerDetail = readerDetail;
        subscribeReaderDetail();
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_list_title;
    }

    public View.OnClickListener getDetailClickListener() {
        return this::onDetailAction;
    }

    public View.OnClickListener getCollectClickListener() {
        return this::onCollectClick;
    }

    public View.OnClickListener getBuyClickListener() {
        return this::showBuyDialog;
    }

    public View.OnClickListener getTrialClickListener() {
        return this::onTrialClick;
    }

    /**
     * The URL comes from the "vip_link" preference; a rapid repeat tap is dropped first.
     */
    private void openVipLink(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String vipUrl = AppPrefs.getInstance().getString("vip_link");
        try {
            WebViewHelper.openNativeUrl((Activity) getContext(), vipUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View.OnClickListener getShareClickListener() {
        return this::onShareClick;
    }

    public View.OnClickListener getSecondaryClickListener() {
        return this::onSecondaryAction;
    }

    public View.OnClickListener getThemeClickListener() {
        return this::onThemeClick;
    }

    /**
     * 订阅文章完成通知
     */
    public void subscribeFinishedPart() {
        // Only finish events whose catalog id equals this header's catalogId reach onFinishedPart.
        RxBus.getDefault().receiveEvent(FinishedPartEvent.class, EventConstants.EVENT_PART_FINISH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(event -> filterFinishedPart(event))
                .doOnNext(event -> onFinishedPart(event))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subCompleteRxBus--"));
    }

    /**
     * 订阅课程详情信息变化通知
     */
    public void subscribeReaderDetail() {
        // Each value set on readerDetail, null included, goes through onReaderDetailLoaded on the
        // main thread.
        readerDetail.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(readerDetailEntity -> onReaderDetailLoaded(readerDetailEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subReaderDetailEntity--"));
    }

    /**
     * 订阅课程评论数变化通知
     */
    public void subscribeCommentCount() {
        // Events pass only through isCurrentCatalog; each passing event adds one to the comment
        // count.
        RxBus.getDefault().receiveEvent(ActionParams.class, EventConstants.EVENT_CLASS_CATALOG_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isCurrentCatalog)
                .doOnNext(tabResetEntity -> onCommentCountChanged(tabResetEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "__subCommentCountEvent__"));
    }

    /**
     * 订阅课程收藏状态变化通知
     */
    public final void subscribeCollectStatus() {
        // Runs on every onViewAttached call and listens for favorite changes sent by any header
        // instance.
        RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(status -> handleCollectionStatus(status))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--collectSubscribe--"));
    }

    /**
     * 同步收藏状态
     */
    private void handleCollectionStatus(String status) {
        //article@hashCode@status@articleId
        if (readerDetail == null) {
            return;
        }
        // The detail and its first part are needed to compare article ids; any missing piece drops
        // the message.
        final ReaderDetailEntity entity = readerDetail.get();
        if (entity == null) {
            return;
        }

        final List<PartEntity> partEntities = entity.getPartEntities();
        if (partEntities == null || partEntities.isEmpty()) {
            return;
        }
        final PartEntity partEntity = partEntities.get(0);
        if (partEntity == null) {
            return;
        }

        if (TextUtils.isEmpty(status) || !status.startsWith("article")) {
            return;
        }
        // Expects exactly four "@" fields, for example "article@12345@1@987" gives hash "12345",
        // status "1" and article "987". A message with an empty last field such as
        // "article@12345@1@" splits into three and is dropped.
        final String[] split = status.split("@");
        if (split.length != 4) {
            return;
        }
        final String senderHash = split[1];
        final String favoriteStatus = split[2];
        final String articleId = split[3];

        // Skips messages this instance sent itself, because onFavoriteAdded and onFavoriteRemoved
        // already updated local state before sending.
        if (viewHash != 0 && TextUtils.equals("" + viewHash, senderHash)) {
            //当前类发送的通知
            return;
        }
        if (TextUtils.isEmpty(articleId) || !TextUtils.equals(articleId, partEntity.getArticleId())) {
            return;
        }
        // Keeps the player's last history record, saved again, and the current article in step
        // with the new status.
        final PlayerHistoryRecordBean lastRecord = MusicManager.getInstance().getLastRecord();
        final ArticleBean currentArticleBean = MusicManager.getInstance().getCurrentArticleBean();
        if (null != lastRecord) {
            lastRecord.setIsFavorite(favoriteStatus);
            ArticleRepository.getInstance().savePlayerHistory(lastRecord);
        }
        if (null != currentArticleBean) {
            currentArticleBean.setIsFavorite(favoriteStatus);
        }
        if (isFavorite == null) {
            return;
        }
        // Only the status "1" counts as favorited; any other value clears the flag.
        isFavorite.set(TextUtils.equals("1", favoriteStatus));
    }

    /**
     * 评论数发生变化时改变ui显示
     */
    private void onCommentCountChanged(ActionParams tabResetEntity) {
        // The event payload is not read; each accepted event adds exactly one.
        int counts = commentCount.get();
        counts++;
        commentCount.set(counts);
    }

    /**
     * 音频信息加载完毕后更新UI
     */
    private void onReaderDetailLoaded(ReaderDetailEntity readerDetailEntity) {
        // hasEntity reflects only whether the value is non-null; updateReaderState then resets or
        // fills the other flags.
        hasEntity.set(readerDetailEntity != null);
        updateReaderState(readerDetailEntity);
    }

    /**
     * 是否是当前目录的完成通知
     */
    private Boolean filterFinishedPart(FinishedPartEvent event) {
        // Strings.isEquals decides the match, so an event is compared against a null catalogId
        // until a detail has loaded.
        return Strings.isEquals(event.getCatalogId(), catalogId);
    }

    private void onFinishedPart(FinishedPartEvent event) {
        markFinishLearned();
    }

    public void markFinishLearned() {
        // Writes "1" into the entity first so the updateReaderState call below reads the finished
        // state back instead of the old one.
        readerDetail.get().setIsFinishLearned("1");
        isFinishLearned.set(CourseHelper.isFlagSet("1"));
        updateReaderState(readerDetail.get());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the lazily created container and leaves the lifecycle-bound subscriptions
        // to super.onDestroy.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewAttached(View view) {
        try {
            // The context hash becomes this instance's sender id for favorite broadcasts; it must
            // be set before any favorite call sends one.
            viewHash = view.getContext().hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bookmark drawable is created once per instance here and mutated before tinting, so
        // the tint does not spread to other users of the shared drawable state.
        if (null == bookmarkIcon.get()) {
            bookmarkIcon.set(getDrawables(R.drawable.selector_bookmark));
            try {
                bookmarkIcon.get().mutate().setColorFilter(getColors(R.color.color_bg_333333), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateMoreIcon(getNightState().get());
        isAttached.set(true);
        // Each attach adds another collection-status subscription.
        subscribeCollectStatus();

        //更新勾选状态
        isFavorite.set(readerDetail.get().getPartEntities().get(0).getUserCollection() != null);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        //是否收费
        if (readerDetail != null && readerDetail.get() != null && readerDetail.get().getPartEntities() != null && !readerDetail.get().getPartEntities().isEmpty() && readerDetail.get().getPartEntities().get(0) != null) {
            // Pay state and article id are taken from the first part; all trial-row decisions
            // below depend on its string flags.
            PartEntity entity = readerDetail.get().getPartEntities().get(0);
            isPayRequired.set(isPayRequired(entity));
            articleId = entity.getArticleId();
            final String experNum = entity.getExperNum();
            final String experUseNum = entity.getExperUseNum();
            // Locked part: VIP-only parts hide row two; other locked parts show a centered trial
            // tip there.
            if (TextUtils.equals("1", entity.getIsLock())) {
                if (TextUtils.equals("1", entity.getIsVipOnly())) {
                    getView().getBinding().rowTwo.setVisibility(View.GONE);
                } else {
                    getView().getBinding().rowTwo.setVisibility(View.VISIBLE);
                    getView().getBinding().detailText.setVisibility(View.GONE);
                    getView().getBinding().authorText.setGravity(Gravity.CENTER);
                    // An experience count of exactly "0" shows the plain trial tip without
                    // parsing.
                    if (TextUtils.equals("0", experNum)) {
                        getView().getBinding().authorText.setText(R.string.tip_trail_top);
                    } else {
                        int experNumInt = 0;
                        int experUseNumInt = 0;
                        // Counts that don't match the numeric pattern, or are empty, stay 0.
                        if (!TextUtils.isEmpty(experUseNum) && experUseNum.matches("-?[0-9]+.?[0-9]*")) {
                            experUseNumInt = Integer.parseInt(experUseNum);
                        }
                        if (!TextUtils.isEmpty(experNum) && experNum.matches("-?[0-9]+.?[0-9]*")) {
                            experNumInt = Integer.parseInt(experNum);
                        }
                        // A positive allowance shows the finished tip once usage reaches it, for
                        // example 3 used of 3, and the trial tip otherwise, for example 1 of 3. An
                        // allowance of 0 or less after parsing hides the author text.
                        if (experNumInt > 0) {
                            if (experNumInt <= experUseNumInt) {
                                getView().getBinding().authorText.setText(R.string.tip_trail_finish_top);
                            } else {
                                getView().getBinding().authorText.setText(R.string.tip_trail_top);
                            }
                            getView().getBinding().authorText.setVisibility(View.VISIBLE);
                        } else {
                            getView().getBinding().authorText.setVisibility(View.GONE);
                        }
                    }
                }
                getView().getBinding().authorText.setOnClickListener(null);
            } else {
                // Unlocked part: a trial card with two non-empty entries (remaining days, episode
                // count) wins; otherwise the experience flag decides.
                final String isExper = entity.getIsExper();
                List<String> vipDay = entity.getTrialVipDay();
                if (vipDay != null && !vipDay.isEmpty() && vipDay.size() >= 2 && !TextUtils.isEmpty(vipDay.get(0)) && !TextUtils.isEmpty(vipDay.get(1))) {
                    //畅听卡会员
                    getView().getBinding().detailText.setVisibility(View.GONE);
                    getView().getBinding().rowTwo.setVisibility(View.VISIBLE);
                    showTrialCardText(vipDay.get(0), vipDay.get(1));
                    // Only the trial-card text is clickable and opens the VIP link; the other
                    // branches clear the listener.
                    getView().getBinding().authorText.setOnClickListener(v -> openVipLink(v));
                } else {
                    if (TextUtils.equals("1", isExper)) {
                        // Shows raw usage over total, for example "1/3", before showExperTip
                        // formats the longer tip.
                        getView().getBinding().detailText.setText(experUseNum + "/" + experNum);
                        getView().getBinding().detailText.setVisibility(View.VISIBLE);
                        getView().getBinding().rowTwo.setVisibility(View.VISIBLE);
                        showExperTip(entity.getExperUseNum(), entity.getExperNum(), entity);
                    } else {
                        getView().getBinding().detailText.setVisibility(View.GONE);
                        getView().getBinding().rowTwo.setVisibility(View.GONE);
                        getView().getBinding().authorText.setGravity(Gravity.CENTER);
                    }
                    getView().getBinding().authorText.setOnClickListener(null);
                }
            }
        } else {
            isPayRequired.set(false);
            getView().getBinding().rowTwo.setVisibility(View.GONE);
        }
        // The equity and notice rows are bound last, after the trial row state above.
        bindEquityView(readerDetail.get());
    }

    /**
     * 分享
     */
    public final void share(ShareParams params) {
        // A null parameter set, as buildShareParams returns for a missing first part, and rapid
        // repeat taps are both dropped.
        if (params == null) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The dialog flags are passed through as fixed values for this reader share.
        new ArticleShareDialog(getContext(), params, true, false, true).show(true);
    }

    /**
     * 分享链接参数
     */
    public ShareParams buildShareParams(ReaderDetailEntity readerDetailEntity) {
        // mediaDuration is in seconds and is scaled to milliseconds; "125" becomes 125000. A null
        // or non-integer value counts as 0.
        String duration = DateTimeUtils.formatDuration(NumberParser.parseInt(readerDetailEntity.getPartEntities().get(0).getMediaDuration()) * 1000);
        // The source marker is appended with "&" when the URL already has a query and with "?"
        // otherwise; an empty URL is left as it is.
        String shareUrl = readerDetailEntity.getPartEntities().get(0).getShareUrl();
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.contains("?")) {
                shareUrl = shareUrl + "&source=article";
            } else {
                shareUrl = shareUrl + "?source=article";
            }
        }
        // This null check runs after the first part was already read above for duration and URL.
        PartEntity partEntity = readerDetailEntity.getPartEntities().get(0);
        if (partEntity == null) {
            return null;
        }
        String author = readerDetailEntity.getAuthor();
        String desc = readerDetailEntity.getTextDesc();
        String avatar = readerDetailEntity.getAvatar();
        AuthorInfo authorInfo = partEntity.getAuthorInfo();
        // Author info on the part, when present, replaces the detail's author, description and
        // avatar for the card.
        if (authorInfo != null) {
            author = authorInfo.getName();
            desc = authorInfo.getTextDesc();
            avatar = authorInfo.getAvatar();
        }
        // Builder calls run in order, so where a setter appears more than once the final value is
        // whichever the later call sets.
        return new ShareParams()
                .setShareImg(readerDetailEntity.getBackgroundImg())
                .setComefrom("分享文稿")
                .setMediaType(readerDetailEntity.getMediaTypeEn())
                .setContentId(readerDetailEntity.getContentId())
                .setPartId(partEntity.getPartId())
                .setPartId(partEntity.getArticleId())
                .setPartTitle(partEntity.getTitle())
                .setShareUrl(shareUrl)
                .setMiniProgramPath(partEntity.getMiniProgramPath())
                .setTitle(partEntity.getTitle())
                .setSubject(partEntity.getShareDesc())
                .setSource("Reader")
                .setDuration(duration)
                .setAuthor(readerDetailEntity.getAuthor())
                .setCommentCount("" + partEntity.getCommentCount())
                .setBackgroundImg(readerDetailEntity.getBackgroundImg())
                .setBookName(readerDetailEntity.getTitle())
                .setAuthor(author)
                .setCardProfile(partEntity.getPosterShareDesc())
                .setPosterShareColorBlack(partEntity.getPosterShareColorBlack())
                .setPosterShareColor(partEntity.getPosterShareColor())
                .setAuthorProfile(desc)
                .setAvatar(avatar)
                .setShowGive(ArticleChargeUtils.isShareFreePart(partEntity, readerDetailEntity.getIsPurchased(), readerDetailEntity.getVipType()))
                .setShareFreeCount(partEntity.getShareFreeCount())
                .setContentId(contentId);
    }

    /**
     * 显示免费体验集数提示
     */
    public final void showExperTip(String experUseNum, String experNum, PartEntity partEntity) {
        if (partEntity != null) {
            // Sends "articleId@contentId" on the unlock event each time the tip is shown for a
            // part.
            RxBus.getDefault().send(partEntity.getArticleId() + "@" + partEntity.getContentId(), "event_unlock_listen");
        }
        // Same parsing as in onViewAttached: non-matching or empty counts become 0.
        int experNumInt = 0;
        int experUseNumInt = 0;
        if (!TextUtils.isEmpty(experUseNum) && experUseNum.matches("-?[0-9]+.?[0-9]*")) {
            experUseNumInt = Integer.parseInt(experUseNum);
        }
        if (!TextUtils.isEmpty(experNum) && experNum.matches("-?[0-9]+.?[0-9]*")) {
            experNumInt = Integer.parseInt(experNum);
        }
        // A zero allowance shows the short centered tip and hides the usage counter.
        if (experNumInt == 0) {
            getView().getBinding().authorText.setText(R.string.tip_trail_top);
            getView().getBinding().detailText.setVisibility(View.GONE);
            getView().getBinding().authorText.setGravity(Gravity.CENTER);
        } else {
            // For allowance 3 and usage 1 the text reads "您可以免费体验 3集 本节目，已体验 1集，购买后解锁全部内容".
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String author = "您可以免费体验 " + experNumInt + "集 本节目，已体验 ";
            String desc = author + experUseNumInt + "集，购买后解锁全部内容";

            builder.append(desc);

            String experNumText = String.valueOf(experNumInt);
            // The prefix holds no digits, so the first match of the leading digit is the allowance
            // itself; the span is one character longer than the number so that "集" is bold too.
            int firstIndex = desc.indexOf(experNumText.charAt(0));
            builder.setSpan(new StyleSpan(Typeface.BOLD), firstIndex, firstIndex + experNumText.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            String experUseNumText = String.valueOf(experUseNumInt);
            // The usage number starts right after the first segment, so its span runs from
            // author.length() over the digits plus "集".
            builder.setSpan(new StyleSpan(Typeface.BOLD), author.length(), author.length() + experUseNumText.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setTipText(builder);
            getView().getBinding().authorText.setGravity(Gravity.START | Gravity.CENTER);
        }

    }

    /**
     * 显示畅听卡文案
     */
    public final void showTrialCardText(String remainDays, String episodeCount) {
        // For remainDays "5" and episodeCount "100" the tip reads "…还有 5天到期，" then a new line and
        // "…享全站 100集畅听 >>".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String author = remainDays + "天到期，";
        String desc = episodeCount + "集畅听 >>";
        String tip = "本集已通过畅听卡解锁，你的畅听卡还有 " + author + "\n升级「理想家会员」享全站 " + desc;

        builder.append(tip);

        // The fixed prefix has no digits, so the first match of the days' first character is the
        // start of the days segment.
        int firstIndex = tip.indexOf(author.charAt(0));
        builder.setSpan(new StyleSpan(Typeface.BOLD), firstIndex, firstIndex + author.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The second bold span covers only the episode segment; its start is the summed lengths of
        // the three fixed and variable pieces before it.
        builder.setSpan(new StyleSpan(Typeface.BOLD), "本集已通过畅听卡解锁，你的畅听卡还有 ".length() + author.length() + "\n升级「理想家会员」享全站 ".length(),
                "本集已通过畅听卡解锁，你的畅听卡还有 ".length() + author.length() + "\n升级「理想家会员」享全站 ".length() + desc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        setTipText(builder);
        getView().getBinding().authorText.setGravity(Gravity.CENTER);
    }

    /**
     * For days "7" the text becomes "你的理想家还有7天过期，点击续费>>" with "7天过期" in bold.
     */
    public final void showNotifyText(String days) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String author = days + "天过期";
        String desc = "你的理想家还有" + author + "，点击续费>>";
        builder.append(desc);
        int firstIndex = desc.indexOf(author.charAt(0));
        builder.setSpan(new StyleSpan(Typeface.BOLD), firstIndex, firstIndex + author.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight and a link movement method let the text take clicks without a
        // tap highlight.
        getView().getBinding().titleText.setHighlightColor(Color.TRANSPARENT);
        getView().getBinding().titleText.setText(builder);
        getView().getBinding().titleText.setMovementMethod(LinkMovementMethod.getInstance());
        getView().getBinding().titleText.setGravity(Gravity.CENTER);
    }

    /**
     * Sets tip spans on the author text with the same click settings as the notice text.
     */
    public final void setTipText(SpannableStringBuilder builder) {
        getView().getBinding().authorText.setHighlightColor(Color.TRANSPARENT);
        getView().getBinding().authorText.setText(builder);
        getView().getBinding().authorText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 是否是收费节目
     */
    public final boolean isPayRequired(PartEntity partEntity) {
        // The detail may be absent, in which case only the part's own unlock flag can satisfy the
        // second condition.
        ReaderDetailEntity readerDetail2 = null;
        if (readerDetail != null) {
            readerDetail2 = readerDetail.get();
        }
        boolean openVip = ArticleChargeUtils.isPartUnlocked(partEntity) || (readerDetail2 != null && ArticleChargeUtils.isVipType(readerDetail2.getVipType()));
        // True only when the part is charged, was not bought on its own ("1"), and is either
        // unlocked or the detail has a VIP type.
        return ArticleChargeUtils.isPartCharged(partEntity) && !TextUtils.equals("1", partEntity.getIsPartBuy()) && openVip;
    }

    /**
     * 更新
     */
    public void updateReaderState(ReaderDetailEntity readerDetailEntity) {
        // A null detail clears both purchase flags, so neither purchased nor unpurchased UI shows.
        if (readerDetailEntity == null) {
            isPurchased.set(false);
            notPurchased.set(false);
            return;
        }
        // These ids scope the finish and comment-count filters, so they change whenever a new
        // detail arrives.
        this.contentId = readerDetailEntity.getContentId();
        this.catalogId = readerDetailEntity.getCatalogId();
        // The two purchase flags are always set as opposites from the same source value.
        isPurchased.set(CourseHelper.isPurchasedFlag(readerDetailEntity.getIsPurchased()));
        notPurchased.set(!CourseHelper.isPurchasedFlag(readerDetailEntity.getIsPurchased()));
        isFinishLearned.set(CourseHelper.isFlagSet(readerDetailEntity.getIsFinishLearned()));
        // Overwrites any count built up by comment events with the detail's own count.
        commentCount.set(readerDetailEntity.getCommentCount());
    }

    /**
     * 是否是当前课程的评论计数规则
     */
    public boolean isCurrentCatalog(ActionParams event) {
        // Events of type 1 never match; others must match contentId in their content and catalogId
        // in their title.
        if (1 == event.getType()) {
            return false;
        }
        if (!Strings.isEquals(event.getContent(), contentId)) {
            return false;
        }
        return Strings.isEquals(event.getTitle(), catalogId);
    }

    /**
     * 添加收藏
     */
    public final void addFavorite(final String articleId) {
        // Shows a loading indicator only when the context implements the loading interface; the
        // matching hide helpers check the same way.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        // Only non-empty results reach onFavoriteAdded; an empty result still completes and hides
        // the loading indicator.
        MemberRepository
                .favoriteItem(new FavoriteParams(articleId, "article"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(userCollectionEntity -> isNotCollected(userCollectionEntity))
                .doOnNext(userCollectionEntity -> onFavoriteAdded(articleId, userCollectionEntity))
                .doOnCompleted(() -> hideLoadingOnComplete())
                .doOnError(throwable -> hideLoadingOnFavoriteError(throwable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addFavorites--"));
    }

    /**
     * 取消收藏
     */
    public final void deleteFavorite(final String articleId) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        // Every result reaches onFavoriteRemoved; completion or error hides the loading indicator.
        MemberRepository
                .fetchMessageByPair(articleId, "article")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(userCollectionEntity -> onFavoriteRemoved(articleId, userCollectionEntity))
                .doOnCompleted(() -> hideLoadingOnRemoveComplete())
                .doOnError(throwable -> hideLoadingOnError(throwable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---deleteFavorites---"));
    }

    /**
     * Returns true when the response is not empty by EmptyUtils, which is what lets the add
     * pipeline go on.
     */
    public static Boolean isNotCollected(UserCollectionEntity userCollectionEntity) {
        return !EmptyUtils.isEmptyObject(userCollectionEntity);
    }

    /**
     * 收藏回调
     */
    private void onFavoriteAdded(String articleId, UserCollectionEntity collectionEntity) {
        // Local state is updated before the broadcast, which is why handleCollectionStatus drops
        // messages carrying this instance's hash.
        isFavorite.set(true);
        final PlayerHistoryRecordBean lastRecord = MusicManager.getInstance().getLastRecord();
        if (null != lastRecord) {
            lastRecord.setIsFavorite("1");
            ArticleRepository.getInstance().savePlayerHistory(lastRecord);
        }
        // Status "1" tells other instances the article is now a favorite; the last field lets them
        // check the article id.
        RxBus.getDefault().send(("article@" + viewHash + "@1@" + articleId), EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
        new CommonHintDialog(getContext())
                .setShowCancel(true)
                .setHintRes(R.string.menu_favorites)
                .setShowClose(false)
                .show();
    }

    /**
     * 取消收藏回调
     */
    private void onFavoriteRemoved(String articleId, MessageData messageData) {
        // Mirrors onFavoriteAdded with status "0" and a hint dialog without a cancel button.
        isFavorite.set(false);
        final PlayerHistoryRecordBean lastRecord = MusicManager.getInstance().getLastRecord();
        if (null != lastRecord) {
            lastRecord.setIsFavorite("0");
            ArticleRepository.getInstance().savePlayerHistory(lastRecord);
        }
        RxBus.getDefault().send(("article@" + viewHash + "@0@" + articleId), EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);

        new CommonHintDialog(getContext())
                .setShowCancel(false)
                .setHintRes(R.string.menu_un_favorites)
                .setShowClose(false)
                .show();
    }

    /**
     * The four hide helpers share one body and differ only in which pipeline event calls them.
     */
    private void hideLoadingOnError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnFavoriteError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnRemoveComplete() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnComplete() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * No-op callbacks for pipelines whose results are ignored, as in onCloseNotice.
     */
    public static void ignoreNext(Object value) {
    }

    public static void ignoreCompleted() {
    }

    public static void ignoreError(Throwable throwable) {
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        // Recreates the bookmark drawable on each mode change and tints it with the same fixed
        // color used at attach time.
        super.setDayNightModeThings(isNight);
        if (bookmarkIcon != null) {
            bookmarkIcon.set(getDrawables(R.drawable.selector_bookmark));
            try {
                Drawable drawable = bookmarkIcon.get();
                // Returning here also skips the more icon update below.
                if (drawable == null) {
                    return;
                }
                drawable.mutate().setColorFilter(getColors(R.color.color_bg_333333), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Loads and mutates a fresh more icon, tinted the same way as in updateMoreIcon.
        if (moreIcon != null) {
            try {
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_option_more);
                if (drawable == null) {
                    return;
                }
                drawable = drawable.mutate();
                drawable.setColorFilter(getColors(R.color.color_bg_333333), PorterDuff.Mode.SRC_IN);
                moreIcon.set(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the more icon from a fresh mutated drawable with the fixed color; the tint does not
     * depend on the argument.
     */
    public final void updateMoreIcon(boolean isNight) {
        try {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_option_more);
            if (drawable == null) {
                return;
            }
            drawable = drawable.mutate();
            drawable.setColorFilter(getColors(R.color.color_bg_333333), PorterDuff.Mode.SRC_IN);
            moreIcon.set(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the base class; onViewAttached reads it to pass the current mode to
     * updateMoreIcon.
     */
    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

}
