/*
 * Drives the article reader screen: it fetches the reader detail for initialPartId, publishes it
 * through the readerDetail RxProperty, and from that data rebuilds the comment bar, title bar,
 * header, and one paged view model per part. The constructor wires RxBus listeners for login,
 * purchase, subscription, refresh and DLNA events, each tied to this view model's lifecycle, and
 * several of them reload the detail through fetchAndBind. onViewAttached starts the first load,
 * and onReaderDetailLoaded then fans out to the popup, comment bar, header, course pages and float
 * view. Playback queries and controls all delegate to the first element of pageViewModels.
 * Payment, VIP and locked-part prompts share one reused ReusableDialog, and cast state is shared
 * through static fields on AppContext.
 */
package app.viewmodel3;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.ArticleRefreshEntity;
import com.elrelor.android.entity.BubbleEntity;
import com.elrelor.android.entity.ContentPopData;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.DlnaParams;
import com.elrelor.android.entity.DlnaReceiveEntity;
import com.elrelor.android.entity.EventSubEntity;
import com.elrelor.android.entity.LinkDlnaEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.TokenResultEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.model.boxstore.VideoPlayRecordEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.ArticleReadRecord;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;
import com.ss.cast.common.api.MediaAssetBean;
import com.ss.cast.common.api.PlayerInfo;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.source.api.ByteCastSource;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import app.api2.CommentRequests;
import app.api2.ContentApi;
import app.api2.MemberRepository;

import app.user.UserSession;

import app.reader.ReaderChapterTitleItem;
import app.reader.CommentItemViewModel;
import app.reader.ReaderTitleViewModel;
import app.reader.CourseHeaderViewModel2;

import app.rx.LifecycleActions;

import io.galvafen.library.Config;
import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.ViewPagerViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.ReleaseUtil;
import app.card.ReusableDialogListener;
import app.card.ScrollCallback;

import app.ui.ClickListener;
import app.ui.PayResultHandler;

import app.common.ArticleChargeUtils;
import app.common.CourseHelper;
import app.common.EmptyUtils;
import app.common.KeyboardHelper;
import app.common.NumberParser;
import app.common.ResourceUtils;

import app.router.WebViewHelper;
import app.router2.PayController;

import app.db.ArticleRepository;
import app.database.PlayerQueueHelper;

import app.list.ThemeViewModel;

import app.databinding.ReaderBindingBase;

import app.book.viewmodel.ArticleReaderViewModel2;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 文章阅读器页面ViewModel
 */
public class ArticleReaderViewModel extends ThemeViewModel<ActivityInterface<ReaderBindingBase>> implements KeyboardHelper.KeyboardListener, ScrollCallback {

    /**
     * 阅读页内容状态监听器
     */
    public interface ReaderVisibilityListener {

        /**
         * 没有可展示的内容
         */
        void onNoContent();

        /**
         * 内容已加载
         */
        void onContentReady();
    }

    /**
     * 初始文章 ID
     */
    public String initialPartId;
    /**
     * 来源标识
     */
    public String sourceFrom;
    /**
     * 传给页面 ViewModel 的自动播放标志
     */
    public boolean loading;
    /**
     * 当前所在的 Activity
     */
    public Activity activity;
    /**
     * 底部评论栏 ViewModel
     */
    public CommentItemViewModel catalogViewModel;
    /**
     * 存储文章详情响应式数据
     */
    public RxProperty<ReaderDetailEntity> readerDetail = new RxProperty<>();
    /**
     * 完成百分比文本
     */
    public ObservableField<String> percentText = new ObservableField<>("27");
    /**
     * 学习时长文本
     */
    public ObservableField<String> studyTimeText = new ObservableField<>("已学习50分钟");
    /**
     * 笔记引导可见性
     */
    public ObservableBoolean bubbleVisible = new ObservableBoolean();
    /**
     * Supplied by the host through setGuideShown and may stay null; the comment click handlers
     * write true into it for logged-in users on video-like content, so the host sees the change
     * through the shared reference.
     */
    public ObservableBoolean guideShown;
    /**
     * 页面 ViewModel 列表，用于管理文章阅读的各个页面
     */
    public List<ArticleReaderViewModel2> pageViewModels = new ArrayList<>();
    /**
     * 当前部分索引
     */
    public int currentPartIndex = 0;
    /**
     * 分页 ViewModel
     */
    public ViewPagerViewModel partAdapter;
    /**
     * 顶部状态栏 ViewModel
     */
    public StatusBarViewModel2 overlayViewModel;
    /**
     * 气泡文本
     */
    public ObservableField<String> bubbleText = new ObservableField<>(ResourceUtils.getString(R.string.pop_vip_vistopiaer_free_tip));
    /**
     * 当前选中的文章ID，用于埋点
     */
    public String currentArticleId = "";
    /**
     * 传给下一个页面 ViewModel 的待处理笔记标识，使用后清空
     */
    public String pendingSource = "";
    /**
     * 当前内容是否为视频
     */
    public boolean ready;
    /**
     * 文章页面浮层信息
     */
    public ContentPopData contentPopData;
    /**
     * True while the float image from contentPopData is displayed. updateFloatImage sets it, both
     * popup click handlers clear it, and onKeyboardHidden restores the popup container only when
     * it is true and popDismissed is false.
     */
    public boolean popShowing;
    /**
     * 是否手动关闭了弹窗
     */
    public boolean popDismissed;
    /**
     * 文章页面浮层图片链接
     */
    public String popupImageUrl = "";
    /**
     * 图片跳转url
     */
    public String popupJumpUrl = "";
    /**
     * 投屏服务信息
     */
    public ServiceInfo castServiceInfo;
    /**
     * Set through setChannelId and copied into each page view model as its pending article id when
     * createPageViewModel runs, so it must be set before pages are built.
     */
    public String channelId;
    /**
     * 课程购买事件订阅
     */
    public Subscription buySubscription;
    /**
     * 内容状态监听器
     */
    public ReaderVisibilityListener visibilityListener;
    /**
     * VIP提示框内容
     */
    public ReusableDialog vipDialog;
    /**
     * 最后一次上报播放记录的时间
     */
    public long lastRecordTime;
    /**
     * DLNA方式投屏信息
     */
    public DlnaReceiveEntity dlnaReceiveEntity;
    /**
     * Content id of the last detail bound by bindReaderDetail or onReaderDetailLoaded;
     * onCourseBuySuccess matches incoming orders against it, so it is empty until the first detail
     * arrives.
     */
    public String contentId;

    /**
     * 构造方法，初始化文章阅读器 ViewModel
     *
     * @param curArticleId 当前文章 ID
     * @param loading      自动播放标志
     * @param activity     当前 Activity
     */
    public ArticleReaderViewModel(String curArticleId, boolean loading, Activity activity) {
        // The inputs are stored before any subscription is made, because the event handlers set up
        // below read initialPartId and loading when they fire.
        this.initialPartId = curArticleId;
        this.loading = loading;
        this.activity = activity;
        // All nine subscriptions are made at construction, before a view is attached.
        // subscribeBuyEvents must run here because onReaderDetailLoaded calls isUnsubscribed on
        // buySubscription and would fail if it were still unset.
        subscribeDlnaReceive();
        subscribeBuyEvents();
        subscribeLoginEvent();
        subscribeReaderDetail();
        subscribeRefreshEvent();
        subscribeLoginResume();
        subscribeSubscriptionEvent();
        subscribeVipBuyEvents();
        subscribeDlnaState();
    }

    /**
     * 加载失败时隐藏加载动画
     *
     * @param throwable 异常
     */
    private void hideLoadingOnFailure(Throwable throwable) {
        // Only hosts implementing MaterLoaingInterface show the loading indicator, so any other
        // context is left alone; the throwable is not inspected.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * 重新拉取文章详情并绑定
     */
    public final void refreshCatalog() {
        // Re-runs fetchAndBind, waits 500 ms after the detail arrives, then hides the loading
        // view. RxJava's delay emits on a computation scheduler, which is why observeOn is applied
        // again after it. Errors are only printed, so the loading view stays visible when the
        // request fails.
        fetchAndBind()
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideLoadingView)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getReaderCatalogDetail--"));
    }

    /**
     * 隐藏加载动画
     *
     * @param readerDetailEntity readerDetailEntity
     */
    private void hideLoadingView(ReaderDetailEntity readerDetailEntity) {
        getRefreshBackgroundView().setVisibility(View.GONE);
    }

    /**
     * 获取当前页面的部分；没有时取文章的第一部分，两者都不存在时返回 null
     *
     * @return 当前部分或第一部分，或 null
     */
    public final PartEntity getCurrentPartOrFirst() {
        // Example: before loadCourses has built pages, getCurrentPart returns null, so the part at
        // index 0 of the detail's list is used instead; a null detail or an empty part list yields
        // null, which callers such as ArticleChargeUtils.isPartLocked receive as-is.
        PartEntity currentPart = getCurrentPart();
        if (currentPart != null) {
            return currentPart;
        }
        ReaderDetailEntity readerDetail = getReaderDetail();
        if (readerDetail != null && readerDetail.getPartEntities() != null && !readerDetail.getPartEntities().isEmpty()) {
            return readerDetail.getPartEntities().get(0);
        }
        return null;
    }

    /**
     * Same check as hideLoadingOnFailure; used as the completion step of subscribeToContent to
     * take down the indicator it showed.
     */
    private void hideLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Reads only pageViewModels.get(0), not the page at currentPartIndex, and returns what that
     * view model reports as its current subtitle; the result is an empty string until that view
     * model is attached.
     */
    public String getCurrentArticleId() {
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return "";
        }

        ArticleReaderViewModel2 viewModel = pageViewModels.get(0);
        if (viewModel == null) {
            return "";
        }

        if (viewModel.isAttach()) {
            return viewModel.getCurrentSubtitle();
        }
        return "";
    }

    /**
     * Returns the first page view model's current title once it is attached, otherwise an empty
     * string; it uses the same index-0 rule as the other page getters.
     */
    public String getCurrentPageSource() {
        if (this.pageViewModels == null || this.pageViewModels.isEmpty()) {
            return "";
        }

        ArticleReaderViewModel2 viewModel = this.pageViewModels.get(0);
        if (viewModel == null) {
            return "";
        }

        if (viewModel.isAttach()) {
            return viewModel.getCurrentTitle();
        }
        return "";
    }

    /**
     * Unlike the sibling getters, this does not require the page view model to be attached. It
     * returns null only for an empty list or a null first entry.
     */
    public ReaderDetailEntity getCurrentReaderDetail() {
        if (this.pageViewModels == null || this.pageViewModels.isEmpty()) {
            return null;
        }

        ArticleReaderViewModel2 viewModel = this.pageViewModels.get(0);
        if (viewModel == null) {
            return null;
        }

        return viewModel.getCurrentReaderDetail();
    }

    /**
     * Returns the first page's getCurrentMediaTime value, or 0 when no page is attached.
     * postListenRecord treats 0 as nothing to record and divides by this value to get a
     * percentage.
     */
    public long getCurrentDuration() {
        if (this.pageViewModels == null || this.pageViewModels.isEmpty()) {
            return 0;
        }

        ArticleReaderViewModel2 viewModel = this.pageViewModels.get(0);
        if (viewModel == null) {
            return 0L;
        }

        if (viewModel.isAttach()) {
            return viewModel.getCurrentMediaTime();
        }
        return 0;
    }

    /**
     * 获取文章播放位置信息
     *
     * @return 文章播放位置（毫秒）
     */
    public long getCurrentPosition() {
        // Returns the first page's getCurrentDuration value, which postListenRecord and
        // startCastPlayback use as the playback position in milliseconds; the result is 0 when no
        // page is attached.
        if (this.pageViewModels == null || this.pageViewModels.isEmpty()) {
            return 0;
        }

        ArticleReaderViewModel2 viewModel = this.pageViewModels.get(0);

        if (viewModel == null) {
            return 0L;
        }

        if (viewModel.isAttach()) {
            return viewModel.getCurrentDuration();
        }
        return 0;
    }

    /**
     * 跳转到指定播放位置
     *
     * @param currentPosition 文章播放位置（毫秒）
     */
    public void seekCurrentPage(long currentPosition) {
        // Negative positions are ignored. The seek is forwarded only once the first page reports
        // its data as loaded; otherwise the call is dropped without any retry.
        if (currentPosition < 0) {
            return;
        }
        if (this.pageViewModels == null || this.pageViewModels.isEmpty()) {
            return;
        }

        ArticleReaderViewModel2 viewModel = this.pageViewModels.get(0);
        if (viewModel == null) {
            return;
        }

        if (viewModel.isDataLoaded()) {
            viewModel.seekToPosition(currentPosition);
        }
    }

    /**
     * 订阅状态变更时刷新文章详情和顶部栏
     */
    private Observable onSubscriptionChanged(EventSubEntity eventSubEntity) {
        refreshCatalog();
        bindOverlay();
        return null;
    }

    /**
     * 判断订阅事件是否匹配当前文章的 contentId
     */
    private Boolean matchesSubscription(EventSubEntity eventSubEntity) {
        // readerDetail is null after onDestroy, so that case is handled before get(). A detail
        // with an empty content id matches no event; otherwise the event's id must equal it
        // exactly, for example event "123" against detail "123".
        if (readerDetail == null) {
            return false;
        }
        ReaderDetailEntity readerDetailEntity = readerDetail.get();
        if (readerDetailEntity == null) {
            return false;
        }
        String contentId = readerDetailEntity.getContentId();
        String targetContentId = eventSubEntity.getContentId();
        if (!TextUtils.isEmpty(contentId)) {
            return TextUtils.equals(targetContentId, contentId);
        }
        return false;
    }

    /**
     * 订阅状态变更事件
     */
    public final void subscribeSubscriptionEvent() {
        // Listens on the EVENT_SUBSCRIPTIONS tag, the same tag onSubscriptionSuccess sends to, so
        // a successful subscribeToContent loops back here. Null events are dropped before
        // matchesSubscription runs.
        RxBus.getDefault().receiveEvent(EventSubEntity.class, "EVENT_SUBSCRIPTIONS")
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .filter(eventSubEntity -> matchesSubscription(eventSubEntity))
                .flatMap(eventSubEntity -> onSubscriptionChanged(eventSubEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subscriptionsEvent--"));
    }

    /**
     * 登录成功后重新拉取文章数据并绑定
     */
    private Observable<ReaderDetailEntity> onLoginSuccess(Object o) {
        // Clears loading before reloading. Every readerDetail emission then runs
        // onReaderDetailChanged, which sets loading back to true.
        loading = false;
        return fetchAndBind();
    }

    /**
     * 订阅登录成功事件
     */
    public final void subscribeLoginEvent() {
        // Each login-success event triggers a full fetchAndBind through flatMap, so the reload is
        // part of this chain and is covered by the same lifecycle binding and error printing.
        RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> onLoginSuccess(o))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    /**
     * A locked current or first part is paid per part through createPayParams. Otherwise,
     * whole-content params are built from getPayType, the detail's content id and the first part's
     * catalog id.
     */
    public final PayfeeParams getPayfeeParams() {
        PartEntity partEntity = getCurrentPartOrFirst();
        if (ArticleChargeUtils.isPartLocked(partEntity)) {
            return createPayParams(partEntity);
        }
        PayfeeParams params = new PayfeeParams()
                .setGoodsType(getPayType())
                .setContentId(getReaderDetail().getContentId())
                .setClassCatalogIds(Collections.singletonList(getCatalogId()))
        ;
        // The purchase state is added as a string only when the comment bar exists; for example, a
        // state of 1 is sent as "1".
        if (catalogViewModel != null) {
            params.setIsSubscribe("" + catalogViewModel.getPurchaseState());
        }
        return params;
    }

    /**
     * 订阅文章详情 RxProperty，每次有新数据时更新全部 UI
     */
    public final void subscribeReaderDetail() {
        // Every set on readerDetail, including those in bindReaderDetail, onRefreshReader and
        // onReaderDetailLoaded, reaches onReaderDetailChanged on the main thread. That method
        // updates panel visibility, progress text, the note guide and the bubble.
        readerDetail.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(details -> onReaderDetailChanged(details))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    /**
     * 订阅阅读页刷新事件
     */
    public final void subscribeRefreshEvent() {
        // Only events accepted by shouldRefreshReader reach onRefreshReader, which then either
        // binds the event's JSON directly or reloads from the network.
        RxBus.getDefault().receiveEvent(ArticleRefreshEntity.class, "EVENT_REFRESH_READER")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(refreshEntity -> shouldRefreshReader(refreshEntity))
                .flatMap(refreshEntity -> onRefreshReader(refreshEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    /**
     * 刷新事件是否属于当前页面：需要全部刷新或携带可解析的详情，且来自当前 Context 的文章内容
     */
    private Boolean shouldRefreshReader(ArticleRefreshEntity refreshEntity) {
        // The detail JSON is parsed here only to test that it is valid, and the parsed object is
        // discarded. The event's code must equal the hashCode of this view model's context, so a
        // sender targets one reader screen. Example: refreshAll false, valid JSON, matching code
        // and content type "0" passes; the same event with content type "1" or invalid JSON is
        // dropped.
        boolean canRefresh;
        int code;
        boolean isArticle;
        if (refreshEntity != null) {
            boolean jsonInvalid;
            if (!TextUtils.isEmpty(refreshEntity.getDetailJson())) {
                try {
                    new Gson().fromJson(refreshEntity.getDetailJson(), ReaderDetailEntity.class);
                    jsonInvalid = false;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    jsonInvalid = true;
                }
            } else {
                jsonInvalid = true;
            }
            canRefresh = refreshEntity.isRefreshAll() || !jsonInvalid;
            code = refreshEntity.getCode();
            isArticle = TextUtils.equals("0", refreshEntity.getContentType());
        } else {
            // A null event ends as false. The -1 code is also rejected explicitly, even if a
            // context hash happened to equal it.
            code = -1;
            isArticle = false;
            canRefresh = false;
        }
        Context context = getContext();
        return canRefresh && context != null && context.hashCode() == code && code != -1 && isArticle;
    }

    /**
     * Switches the screen to the event's document id and drops buySubscription, which
     * onReaderDetailLoaded later restores. A partial refresh binds the event's detail directly,
     * marks it so the header is not refreshed, and returns it without a network call. A full
     * refresh reloads through fetchAndBind.
     */
    private Observable<ReaderDetailEntity> onRefreshReader(ArticleRefreshEntity refreshEntity) {
        loading = false;
        initialPartId = refreshEntity.getDocId();
        buySubscription.unsubscribe();
        String detailJson = refreshEntity.getDetailJson();
        ReaderDetailEntity detailEntity = new Gson().fromJson(detailJson, ReaderDetailEntity.class);
        if (!refreshEntity.isRefreshAll()) {
            detailEntity.setNotRefreshHeader(true);
            readerDetail.set(detailEntity);
            bindReaderPopup(detailEntity);
            rebindPartPager();
            if (!CourseHelper.isVideoLike(detailEntity.getMediaTypeEn())) {
                bindHeaderViews(getHeaderContainer(), detailEntity);
            }
            return Observable.just(detailEntity);
        }
        if (refreshEntity.isVideo()) {
            // For video events, postListenRecord runs before the page calls and the reload, while
            // the first page still holds the old part's position and listen time.
            postListenRecord(getCurrentPart());
            resumeCurrentPage();
        }
        return fetchAndBind();
    }

    /**
     * 键盘收起时恢复浮层图片
     */
    @Override
    public void onKeyboardHidden(int height) {
        // onKeyboardShown hides the popup container; it comes back only when the float was showing
        // and the user has not closed it.
        if (popShowing && !popDismissed) {
            getView().getBinding().popupContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定评论栏到底部容器，移除旧的 ViewModel 并创建新的
     */
    @SuppressLint("WrongConstant")
    public final void rebindPartPager() {
        // Tears down the old comment bar before binding a new one: views are removed, and the old
        // CommentItemViewModel is destroyed only if still attached, so repeated rebinds do not
        // stack bars. The new bar is built for getCatalogId, which reads the first part of
        // readerDetail, so this must run after readerDetail holds a detail.
        if (getPartContainer().getChildCount() > 0) {
            getPartContainer().removeAllViews();
        }
        if (catalogViewModel != null && catalogViewModel.isAttach()) {
            catalogViewModel.onDestroy();
        }
        catalogViewModel = new CommentItemViewModel(getCatalogId())
                .setReaderDetail(readerDetail)
                .setSecondAction(() -> onCommentClick())
                .setKeyboardListener(new KeyboardHelper.KeyboardListener() {

                    @Override
                    public void onKeyboardHidden(int i) {
                        // keyboardCover stays visible while the comment bar's keyboard is up; its
                        // click listener from onViewAttached hides the keyboard again.
                        getView().getBinding().keyboardCover.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onKeyboardShown(int i) {
                        getView().getBinding().keyboardCover.setVisibility(View.VISIBLE);
                    }
                })
                .setFirstAction(getDismissAction());
        ViewModelHelper.bind(getPartContainer(), this, catalogViewModel);
        // The parent is asked to lay out again because the container's only child was replaced.
        getPartContainer().getParent().requestLayout();
    }


    /**
     * 顶部状态栏构建
     */
    public final void bindOverlay() {
        // Creates a fresh StatusBarViewModel2 on each call, with white start and end colors and
        // refresh off, and replaces overlayViewModel. It runs on attach and again after
        // subscription or VIP purchase events.
        overlayViewModel = (StatusBarViewModel2) new StatusBarViewModel2()
                .setEndColorRes(R.color.white)
                .setStartColorRes(R.color.white)
                .setRefreshEnabled(false)
        ;
        ViewModelHelper.bind(getView().getBinding().overlayContainer, this, overlayViewModel);
    }

    /**
     * 刷新绑定弹窗、评论栏和头部
     */
    private void bindReaderDetail(ReaderDetailEntity readerDetailEntity) {
        // contentId is captured first because onCourseBuySuccess compares orders against it. The
        // remaining steps are those of onReaderDetailLoaded without the float image, course pages
        // and purchase resubscription; video-like content skips the header.
        contentId = readerDetailEntity.getContentId();

        readerDetail.set(readerDetailEntity);
        bindReaderPopup(readerDetailEntity);
        rebindPartPager();
        if (!CourseHelper.isVideoLike(readerDetailEntity.getMediaTypeEn())) {
            bindHeaderViews(getHeaderContainer(), readerDetailEntity);
        }
    }

    /**
     * 初始化气泡弹窗
     */
    public final void bindReaderPopup(ReaderDetailEntity readerDetailEntity) {
        //文章弹窗
        updatePopupBubble(readerDetailEntity);
        // The click listener captures this detail entity, so a later detail only takes effect when
        // this method is called again with it.
        getView().getBinding().bubbleView.setOnClickListener(view1 -> onBubbleClick(readerDetailEntity, view1));
    }

    /**
     * 拉取文章详情数据并在主线程重新绑定
     */
    @SuppressLint("WrongConstant")
    public final Observable<ReaderDetailEntity> fetchAndBind() {
        // The flatMap and bind steps run only for a subscriber; callers add their own lifecycle
        // binding and error handling. Results pass through loadWithDelay, which may hold them for
        // 2 s before bindReaderDetail runs on the main thread.
        return CommentRequests.getReaderDetail(initialPartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(details -> loadWithDelay(details))
                .doOnNext(details -> bindReaderDetail(details))
                ;
    }

    /**
     * Video-like content and a screen with no page view models pass the detail straight through.
     * Otherwise, if a saved read record for initialPartId has a positive height and the user is
     * logged in, the first page's RecyclerView is scrolled by minus that height; for example, a
     * height of 1200 scrolls by (0, -1200).
     */
    private Observable<ReaderDetailEntity> loadWithDelay(ReaderDetailEntity readerDetailEntity) {
        if (CourseHelper.isVideoLike(readerDetailEntity.getMediaTypeEn())) {
            return Observable.just(readerDetailEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return Observable.just(readerDetailEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        ArticleReadRecord record = ArticleRepository.getInstance().findReadRecord(initialPartId);
        if (pageViewModel != null && record != null && record.getArticleCurrentHeight() > 0) {
            if (UserSession.isLoggedIn()) {
                pageViewModel.getRecyclerView().scrollBy(0, -record.getArticleCurrentHeight());
            }
        }
        // Whenever at least one page view model exists for non-video content, the detail is
        // emitted 2000 ms later, whether or not a read record was found.
        return Observable.just(readerDetailEntity)
                .delay(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 头部加载
     *
     * @param target             头部容器
     * @param readerDetailEntity 文章详情
     */
    public void bindHeaderViews(ViewGroup target, ReaderDetailEntity readerDetailEntity) {
        // Both containers are cleared first so that a rebind replaces rather than adds views.
        // createPartListViewModel and createHeaderViewModel read readerDetail.get(), not the
        // readerDetailEntity argument, so readerDetail must already hold the detail.
        target.removeAllViews();
        getView().getBinding().titleContainer.removeAllViews();
        ViewModelHelper.bind(getView().getBinding().titleContainer, this, createPartListViewModel());
        ViewModelHelper.bind(target, this, createHeaderViewModel());
        if (readerDetailEntity != null && readerDetailEntity.getPartEntities().get(0) != null) {
            PartEntity partEntity = readerDetailEntity.getPartEntities().get(0);
            ViewModelHelper.bind(target, this, createPartViewModel(readerDetailEntity, partEntity));
        }
    }

    /**
     * 构建阅读器头部 ViewModel，展示文章标题和作者信息
     */
    public final CourseHeaderViewModel2 createHeaderViewModel() {
        // Reads readerDetail.get() and its first part; purchased comes from isPodcastContent on
        // that part's content id, and the tag is the catalog title only when catalog type equals
        // "1".
        ReaderDetailEntity readerDetailEntity = readerDetail.get();
        return new CourseHeaderViewModel2()
                .setCategory(readerDetailEntity.getPartEntities().get(0).getTitle())
                .setAuthorName(readerDetailEntity.getAuthor())
                .setDate(readerDetailEntity.getPartEntities().get(0).getCreateYmdPoint())
                .setSummary(readerDetailEntity.getPartEntities().get(0).getSortNumber())
                .setSubtitle(readerDetailEntity.getSmallBackgroundImg())
                .setDetail(readerDetailEntity)
                .setCoverUrl(readerDetailEntity.getTitle())
                .setPurchased(AppContext.getInstance().isPodcastContent(readerDetailEntity.getPartEntities().get(0).getContentId()))
                .setTag(Strings.isEquals("1", readerDetailEntity.getCatalogType()) ? readerDetailEntity.getCatalogTitle() : "");
    }

    /**
     * 构建标题栏 ViewModel
     */
    @SuppressLint("WrongConstant")
    public final ReaderTitleViewModel createPartListViewModel() {
        // The source tag is the isTrial value of the part at currentPartIndex, so that index must
        // be within the current part list; only buildPageViewModels updates it.
        return new ReaderTitleViewModel()
                .setReaderDetail(readerDetail)
                .setSourceTag(readerDetail.get().getPartEntities().get(currentPartIndex).getIsTrial())
                .setSecondaryAction(() -> onBackClick())
                .setDetailAction(() -> onTitleCommentClick())
                .setTrialAction(getDismissAction())
                .setBuyAction(getPurchaseAction());
    }

    private void onBackClick() {
        // The field is read once into a local, and a destroyed activity receives no back press.
        Activity activity = this.activity;
        if (activity != null && !activity.isDestroyed()) {
            this.activity.onBackPressed();
        }
    }

    private void onTitleCommentClick() {
        // Order of checks: the debouncer, then a login prompt that ends the click if shown, then
        // guideShown for logged-in users on video-like content, and finally the comment screen for
        // the first part's article with type "0".
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (UserSession.isLoggedIn() && guideShown != null) {
            if (readerDetail != null && readerDetail.get() != null && CourseHelper.isVideoLike(readerDetail.get().getMediaTypeEn())) {
                guideShown.set(true);
            }
        }
        CommentActivity.startComment(getContext(), getReaderDetail().getPartEntities().get(0).getArticleId(),
                getReaderDetail().getContentId(), getCatalogId(), "0");
    }

    /**
     * 为每个部分创建页面 ViewModel，并记录初始文章所在的索引
     *
     * @param readerDetailEntity 整篇文章的数据实体对象
     * @param partEntities       文章部分列表
     * @return 页面 ViewModel 列表
     */
    public final List<ArticleReaderViewModel2> buildPageViewModels(ReaderDetailEntity readerDetailEntity, List<PartEntity> partEntities, CourseDetailEntity courseDetailEntity) {
        // Clears and refills the shared pageViewModels list, one entry per part in list order.
        // currentPartIndex ends as the last index whose part id equals initialPartId, and keeps
        // its previous value if none match. Example: part ids A, B, C with initialPartId B give
        // index 1.
        pageViewModels.clear();

        for (int i = 0; i < partEntities.size(); i++) {
            PartEntity part = partEntities.get(i);

            pageViewModels.add(createPageViewModel(readerDetailEntity, part, courseDetailEntity));
            if (Strings.isEquals(initialPartId, part.getPartId())) {
                currentPartIndex = i;
            }
        }
        return pageViewModels;
    }

    /**
     * 创建单个部分的页面 ViewModel，待处理笔记标识只交给第一个创建的页面
     */
    public final ArticleReaderViewModel2 createPageViewModel(ReaderDetailEntity readerDetailEntity, PartEntity partEntity, CourseDetailEntity courseDetailEntity) {
        // Example: with pendingSource "n1" and three parts, page 0 gets "n1" and pages 1 and 2 get
        // "". Every page gets the same initialPartId as its playing part, and the loading value
        // current at creation time as its auto-play flag.
        String pendingNote = pendingSource;
        pendingSource = "";
        Action0 completionFuc = getDismissAction();
        return new ArticleReaderViewModel2(partEntity, readerDetailEntity, courseDetailEntity)
                .setCompletionAction(completionFuc)
                .setPlayingPartId(initialPartId)
                .setAutoPlay(loading)
                .setPendingNote(pendingNote)
                .setReaderDetailProperty(readerDetail)
                .setSourceTag(sourceFrom)
                .setPendingArticleId(channelId)
                .setScrollListener(this)
                ;
    }

    public final BaseViewModel createPartViewModel(ReaderDetailEntity readerDetailEntity, PartEntity partEntity) {
        // The item is hidden when the part's media type equals "video"; header binding passes the
        // first part here.
        return new ReaderChapterTitleItem(partEntity, readerDetailEntity)
                .setTitle(partEntity.getTitle())
                .setVisible(!Strings.isEquals("video", partEntity.getMediaTypeEn()))
                .setPartSelectAction(selectedPartEntity -> onPartClick(selectedPartEntity));
    }

    private static void onPartClick(@Nullable PartEntity selectedPartEntity) {

    }

    /**
     * 获取课程详情并绑定分页
     */
    public final void loadCourses(ReaderDetailEntity readerDetailEntity) {
        // Clears courseContainer, then fetches the course detail for this content. On arrival it
        // builds the page view models, binds a new ViewPagerViewModel holding them, selects
        // currentPartIndex and records that part's article id for tracking. Each call adds one
        // more page-change listener to the pager returned by getPageViewPager.
        getView().getBinding().courseContainer.removeAllViews();

        ContentApi.getCourseDetailByCode(readerDetailEntity.getContentId(), null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> onSubscribeStart())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<CourseDetailEntity>() {
                    @Override
                    public void call(CourseDetailEntity courseDetailEntity) {
                        // 创建多页视图模型列表
                        List<ArticleReaderViewModel2> list = buildPageViewModels(readerDetailEntity, readerDetailEntity.getPartEntities(), courseDetailEntity);

                        // 绑定到课程容器视图
                        ViewModelHelper.bind(getView().getBinding().courseContainer, ArticleReaderViewModel.this, partAdapter = new ViewPagerViewModel(list));

                        // 设置当前页索引
                        getPageViewPager().setCurrentItem(currentPartIndex);

                        List<PartEntity> partEntities = readerDetailEntity.getPartEntities();
                        if (partEntities != null && partEntities.get(currentPartIndex) != null) {
                            PartEntity part = readerDetailEntity.getPartEntities().get(currentPartIndex);
                            currentArticleId = part.getArticleId();
                        }
                        getPageViewPager().addOnPageChangeListener(new OnPageChangeAdapter() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                // pageViewModels is the same list given to the adapter, so pager
                                // positions line up with parts. The selected page gets
                                // setLoading(true), and currentArticleId follows the selection for
                                // tracking.
                                ArticleReaderViewModel2 pageViewModel = pageViewModels.get(position);
                                if (pageViewModel != null) {
                                    pageViewModel.setLoading(true);
                                }

                                List<PartEntity> partEntities = readerDetailEntity.getPartEntities();
                                if (partEntities != null && partEntities.get(position) != null) {
                                    PartEntity part = readerDetailEntity.getPartEntities().get(position);
                                    currentArticleId = part.getArticleId();
                                }
                            }
                        });
                    }
                })
                .doOnCompleted(() -> onCourseLoadComplete())
                .doOnError(throwable -> hideLoadingOnFailure(throwable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable("--getCoursesDetailOld--"));
    }

    /**
     * 销毁 ViewModel，释放资源与观察者
     */
    @Override
    public void onDestroy() {
        // Child view models are destroyed only if still attached, and vipDialog is dismissed only
        // while the activity is alive. visibilityListener is cleared so that no callbacks reach
        // the host after destroy, and super.onDestroy runs last.
        if (partAdapter != null && partAdapter.isAttach()) {
            partAdapter.onDestroy();
        }
        partAdapter = null;
        // readerDetail becomes null here. Later readers must check it; getReaderDetail and
        // getCatalogId will throw.
        if (readerDetail != null && !readerDetail.isUnsubscribed()) {
            readerDetail.unsubscribe();
        }
        readerDetail = null;
        if (activity != null && !activity.isDestroyed()) {
            if (vipDialog != null) {
                vipDialog.dismissDialog();
            }
        }
        visibilityListener = null;
        super.onDestroy();
    }

    /**
     * Returns null before loadCourses binds the adapter and after onDestroy; loadCourses uses the
     * result directly right after binding.
     */
    public ViewPager getPageViewPager() {
        if (partAdapter != null && partAdapter.isAttach()) {
            return partAdapter.getViewPager();
        }
        return null;
    }

    /**
     * 配置内容状态监听器
     *
     * @param listener 监听器
     * @return 当前 ViewModel 以便链式调用
     */
    public ArticleReaderViewModel setVisibilityListener(ReaderVisibilityListener listener) {
        visibilityListener = listener;
        return this;
    }

    /**
     * 获取底部栏容器
     */
    public final ViewGroup getBottomContainer() {
        return getView().getBinding().bottomContainer;
    }

    /**
     * 获取评论栏容器
     */
    public final ViewGroup getPartContainer() {
        return getView().getBinding().partContainer;
    }

    /**
     * The value is copied into each page view model when it is created, so setting it after pages
     * are built affects only later builds.
     */
    public ArticleReaderViewModel setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * 配置待处理笔记标识
     *
     * @param pendingSource 笔记标识
     * @return 当前 ViewModel 以便链式调用
     */
    public ArticleReaderViewModel setPendingSource(String pendingSource) {
        // Consumed by the next createPageViewModel call and then cleared, so only one page ever
        // receives a given value.
        this.pendingSource = pendingSource;
        return this;
    }

    /**
     * Copied into each page view model as its source tag at creation, like setChannelId.
     */
    public ArticleReaderViewModel setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
        return this;
    }

    /**
     * 获取头部容器
     */
    public final ViewGroup getHeaderContainer() {
        return getView().getBinding().headerContainer;
    }

    /**
     * 获取顶部容器
     */
    public final ViewGroup getTopContainer() {
        return getView().getBinding().topContainer;
    }

    /**
     * 配置外部传入的可观察布尔值
     *
     * @param observableBoolean 可观察布尔值
     * @return 当前 ViewModel 以便链式调用
     */
    public ArticleReaderViewModel setGuideShown(ObservableBoolean observableBoolean) {
        // Kept by reference, so the host observes the true values that the comment click handlers
        // write.
        guideShown = observableBoolean;
        return this;
    }

    /**
     * 获取关闭笔记引导的点击监听器
     *
     * @return 点击监听器
     */
    public View.OnClickListener getListenClickListener() {
        // onGuideDismiss stores NOTE_ARTICLE_GUIDE as false, so onReaderDetailChanged never shows
        // the guide again on this device.
        return v -> onGuideDismiss(v);
    }

    /**
     * 获取订阅/购买 Action
     *
     * @return 订阅/购买 Action
     */
    public final Action0 getDismissAction() {
        // Each call returns a new lambda that delegates to onListenClick. It serves as the comment
        // bar's first action, the title bar's trial action and every page's completion action.
        return () -> onListenClick();
    }

    /**
     * 获取单节购买 Action
     *
     * @return 单节购买 Action
     */
    public final Action0 getPurchaseAction() {
        // Used as the title bar's buy action; onPayClick applies the per-part purchase checks.
        return () -> onPayClick();
    }

    /**
     * Returns the first page's isMediaContent result when that page is attached, else false.
     */
    public boolean isCurrentPageFinished() {
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return false;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        if (pageViewModel.isAttach()) {
            return pageViewModel.isMediaContent();
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    public boolean isVideoContent() {
        // False when readerDetail is null after onDestroy or holds no detail yet.
        if (readerDetail != null && readerDetail.get() != null) {
            return CourseHelper.isVideoLike(readerDetail.get().getMediaTypeEn());
        }
        return false;
    }

    /**
     * True only when the first page is non-null, attached and reports its data as loaded.
     */
    public boolean isCurrentPagePlaying() {
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return false;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        return pageViewModel != null && pageViewModel.isAttach() && pageViewModel.isDataLoaded();
    }

    /**
     * Returns the first page's isAudioPlaying result when attached, else false.
     */
    public boolean isCurrentPageReady() {
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return false;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        if (pageViewModel.isAttach()) {
            return pageViewModel.isAudioPlaying();
        }
        return false;
    }

    /**
     * 获取当前页面是否显示
     *
     * @return 当前页面是否显示
     */
    public boolean isCurrentPageShowing() {
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return false;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        return pageViewModel != null && pageViewModel.isAttach() && pageViewModel.isViewModelReady();
    }

    public void stopPlayback() {
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        if (pageViewModel != null) {
            if (pageViewModel.isDataLoaded()) {
                pageViewModel.resumePlayback();
            }
        }
    }

    public void resumeCurrentPage() {
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        if (pageViewModel != null) {
            if (pageViewModel.isDataLoaded()) {
                pageViewModel.pausePlayback();
            }
        }
    }

    /**
     * 获取当前页面的收听时长
     *
     * @return 收听时长（毫秒）
     */
    public final long getCurrentPageDuration() {
        // Returns the first page's getCurrentProgress once its data has loaded. postListenRecord
        // divides it by 1000 to get whole seconds, so 45,600 ms becomes 45.
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return 0;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        if (pageViewModel != null) {
            if (pageViewModel.isDataLoaded()) {
                return pageViewModel.getCurrentProgress();
            }
        }
        return 0;
    }

    /**
     * 设置当前页面进度标记
     *
     * @param time 时间（毫秒）
     */
    public final void setCurrentPageMark(long time) {
        // Ignored until the first page has loaded data; postListenRecord calls it with 0 right
        // after sampling the listen time.
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        if (pageViewModel != null) {
            if (pageViewModel.isDataLoaded()) {
                pageViewModel.setReadProgress(time);
            }
        }
    }

    /**
     * 重置当前页收听进度
     *
     * @param currentPosition 时间（毫秒）
     */
    public final void resetPageListen(long currentPosition) {
        // Forwards to seekToTime on the first loaded page; postListenRecord passes 0 right after
        // sampling the listen time.
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        if (pageViewModel != null) {
            if (pageViewModel.isDataLoaded()) {
                pageViewModel.seekToTime(currentPosition);
            }
        }
    }

    /**
     * 获取当前页面的文章部分
     *
     * @return 文章部分
     */
    public final PartEntity getCurrentPart() {
        // Delegates to the first page view model, so it returns null until loadCourses has built
        // pages.
        if (pageViewModels == null || pageViewModels.isEmpty()) {
            return null;
        }
        ArticleReaderViewModel2 pageViewModel = pageViewModels.get(0);
        if (pageViewModel == null) {
            return null;
        }
        return pageViewModel.getCurrentPart();
    }

    /**
     * 获取文章详情
     *
     * @return 当前文章的阅读器详情实体；若无数据返回 null
     */
    public final ReaderDetailEntity getReaderDetail() {
        return readerDetail.get();
    }

    /**
     * 获取第一部分的目录 ID
     *
     * @return 目录 ID
     */
    public String getCatalogId() {
        // Always uses the first part, regardless of the page shown. The comment bar, comment
        // screen and getPayfeeParams all use this id.
        return readerDetail.get().getPartEntities().get(0).getCatalogId();
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        return getView().getBinding().progressBar;
    }

    @Override
    public View getRefreshBackgroundView() {
        return getView().getBinding().loadingView;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_reader;
    }

    @Override
    public void onViewAttached(View view) {
        // lastRecordTime starts at attach time, so postListenRecord's 2-second spacing counts from
        // here and its non-zero check passes. The first detail load starts only here, because
        // onReaderDetailLoaded writes to binding views that exist once the view is attached.
        lastRecordTime = SystemClock.elapsedRealtime();
        getView().getBinding().popupContainer.setOnClickListener(v -> onPlayClickNoop(v));
        getView().getBinding().popupImage.setOnClickListener(v -> onPopupClick(v));
        getView().getBinding().popupCloseView.setOnClickListener(v -> onPopupCloseClick(v));
        getView().getBinding().keyboardCover.setOnClickListener(v -> hideKeyboardOnClick(v));
        loadCatalogDetail();
        bindOverlay();
    }

    /**
     * 加载文章详情
     */
    public final void loadCatalogDetail() {
        // First-load path: fetchDetailObservable binds everything through onReaderDetailLoaded,
        // then the loading view is hidden 500 ms later. Unlike refreshCatalog, this path does not
        // go through loadWithDelay.
        fetchDetailObservable()
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideListenHint)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getReaderCatalogDetail--"));
    }

    /**
     * 获取文章详情 Observable
     */
    @SuppressLint("WrongConstant")
    public final Observable<ReaderDetailEntity> fetchDetailObservable() {
        // The doOnNext step runs only for a subscriber; each subscription asks for the detail of
        // the current initialPartId and binds it on the main thread.
        return CommentRequests.getReaderDetail(initialPartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(details -> onReaderDetailLoaded(details))
                ;
    }

    private void hideListenHint(ReaderDetailEntity entity) {
        getRefreshBackgroundView().setVisibility(View.GONE);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onScrollEnd() {
        // Called back by page view models, which receive this view model as their scroll listener
        // in createPageViewModel.
        ReleaseUtil.onRelease(this);
    }


    /**
     * 键盘弹出时隐藏浮层图片
     */
    @Override
    public void onKeyboardShown(int height) {
        // popShowing is left untouched so that onKeyboardHidden can decide whether to restore the
        // container.
        getView().getBinding().popupContainer.setVisibility(View.GONE);
    }


    @Override
    public void onScrolled2(float dx, float dy) {
        // Any scroll a page reports collapses the app bar with animation; dx and dy are not used.
        getView().getBinding().appBarLayout.setExpanded(false, true);
    }

    /**
     * 当前部分是否可免费收听
     *
     * @return 是否可免费收听
     */
    public final boolean canListenFree() {
        // An explicit isLock string decides first: "0" is free and any other non-empty value is
        // not. Only an empty isLock falls back to ArticleChargeUtils.isPartLocked. Example: isLock
        // "1" returns false without consulting isPartLocked.
        PartEntity part = getCurrentPartOrFirst();

        if (part == null) {
            return false;
        }

        if (!TextUtils.isEmpty(part.getIsLock())) {
            return TextUtils.equals("0", part.getIsLock());
        }

        boolean isLocked = ArticleChargeUtils.isPartLocked(part);
        return !isLocked;
    }

    /**
     * 处理当前文章状态变化
     *
     * @param readerDetailEntity 阅读器详情实体
     */
    private void onReaderDetailChanged(ReaderDetailEntity readerDetailEntity) {
        // Runs on every readerDetail emission and sets loading to true each time, so page view
        // models built afterward get auto-play on.
        loading = true;

        setPanelsVisible(readerDetailEntity);
        if (readerDetailEntity != null) {
            String vipType = readerDetailEntity.getVipType();
            String isSubscribed = readerDetailEntity.getIsSubscribed();
            String isPurchased = readerDetailEntity.getIsPurchased();
            String isVipOnly = readerDetailEntity.getIsVipOnly();
            String type = readerDetailEntity.getType();
            //是否vip免费
            boolean isVipFree = TextUtils.equals("1", readerDetailEntity.getIsVipFree());
            // The access flags compare string fields to "1", "free" or "charge"; both VIP cases
            // also require a non-empty vip type.
            boolean isVip1 = isVipFree && !TextUtils.isEmpty(vipType) && !TextUtils.equals("1", isVipOnly) && TextUtils.equals("1", isSubscribed);
            //是否VIP专享
            boolean isVip2 = TextUtils.equals("1", isVipOnly) && !TextUtils.isEmpty(vipType) && TextUtils.equals("1", isSubscribed);
            //是否已购买
            boolean isVip3 = TextUtils.equals("charge", type) && TextUtils.equals("1", isPurchased) && TextUtils.equals("1", isPurchased);
            //是否免费
            boolean isCharge = TextUtils.equals("free", type) && TextUtils.equals("1", isSubscribed);

            // The note guide shows at most once per device. It needs NOTE_ARTICLE_GUIDE still true
            // (default true), a freely listenable part and one access flag, and showing it writes
            // the preference false. Example: type "free", isSubscribed "1" and isLock "0" show it.
            boolean isShowGuide = AppPrefs.getInstance().getBoolean("NOTE_ARTICLE_GUIDE", true);
            boolean showGuide = isShowGuide && canListenFree() && (isVip1 || isVip2 || isVip3 || isCharge);
            if (showGuide) {
                AppPrefs.getInstance().saveBoolean("NOTE_ARTICLE_GUIDE", false);
            }

            // 应用模糊背景（启用 BlurView 自动更新）
            applyBlurBackground();

            // 通知宿主页面内容已加载
            if (visibilityListener != null) {
                visibilityListener.onContentReady();
            }
            // bubbleVisible is set before updatePopupBubble because shouldShowBubble hides the
            // link bubble while the note guide is visible.
            bubbleVisible.set(showGuide);
            updatePopupBubble(readerDetailEntity);
        } else {
            // 通知宿主页面无内容可展示
            if (visibilityListener != null) {
                visibilityListener.onNoContent();
            }
            // 禁用 BlurView 自动更新
            getView().getBinding().blurView.setBlurAutoUpdate(false);
            bubbleVisible.set(false);
        }
    }

    /**
     * 配置阴影颜色和 BlurView 毛玻璃效果
     */
    public final void applyBlurBackground() {
        // 设置阴影颜色（透明度 80%）
        getView().getBinding().upTriangle
                .setLightColor(Color.parseColor("#CCCFBD8C"))
                .setDarkColor(Color.parseColor("#CCCFBD8C"));

        // The blur view's context is cast to Activity, so the binding must have been inflated with
        // an Activity context. A null window skips the blur setup after the triangle colors are
        // already applied.
        BlurView blurView = getView().getBinding().blurView;
        BlurTarget blurTarget = getView().getBinding().blurTarget;

        Window window = ((Activity) getView().getBinding().blurView.getContext()).getWindow();
        if (window == null) return;

        Drawable windowBackground = window.getDecorView().getBackground();

        // The window's decor background is passed as the frame clear drawable, with a transparent
        // overlay and a radius of 5.
        blurView.setBlurAutoUpdate(true);
        blurView.setupWith(blurTarget)
                .setFrameClearDrawable(windowBackground)
                .setOverlayColor(Color.parseColor("#00000000"))
                .setBlurRadius(5f);
        blurView.setClipToOutline(true);
        // The outline is taken from the blur view's background drawable, so that drawable's shape
        // clips the blurred content.
        blurView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                blurView.getBackground().getOutline(outline);
                outline.canClip();
                outline.setAlpha(0);
            }
        });
    }

    /**
     * 设置面板可见性
     *
     * @param readerDetailEntity 阅读器详情实体
     */
    public final void setPanelsVisible(ReaderDetailEntity readerDetailEntity) {
        // INVISIBLE rather than GONE keeps the three containers' space reserved while there is no
        // detail.
        if (null == readerDetailEntity) {
            getTopContainer().setVisibility(View.INVISIBLE);
            getPartContainer().setVisibility(View.INVISIBLE);
            getBottomContainer().setVisibility(View.INVISIBLE);
        } else {
            getTopContainer().setVisibility(View.VISIBLE);
            getPartContainer().setVisibility(View.VISIBLE);
            getBottomContainer().setVisibility(View.VISIBLE);
        }

        // 更新学习进度和完成百分比
        updateStudyProgress(readerDetailEntity);
    }

    /**
     * 更新学习进度和完成百分比
     *
     * @param readerDetailEntity 阅读器详情实体
     */
    public final void updateStudyProgress(ReaderDetailEntity readerDetailEntity) {
        // A null detail leaves the previous texts, including the initial field values, unchanged.
        if (null == readerDetailEntity) {
            return;
        }
        studyTimeText.set(readerDetailEntity.getCompletedStudyTime());
        percentText.set(getCompletedText(readerDetailEntity));
    }

    /**
     * 获取完成百分比文本
     *
     * @param readerDetailEntity 阅读器详情实体
     * @return 完成百分比文本
     */
    public String getCompletedText(ReaderDetailEntity readerDetailEntity) {
        // Example: a completed percent of 42 yields "42", and a null value yields "0".
        return (null != readerDetailEntity.getCompletedPercent()) ? readerDetailEntity.getCompletedPercent().toString() : "0";
    }

    /**
     * 点击评论：已锁定的部分弹出购买弹窗，否则进入评论页
     */
    private void onCommentClick() {
        // Order: the debouncer, then guideShown for logged-in video viewers, then the first part's
        // isLock. "1" opens the purchase dialog and stops. Non-free parts require login. A free
        // part lets a logged-out user through and sets guideShown.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            if (guideShown != null && readerDetail != null && readerDetail.get() != null && CourseHelper.isVideoLike(readerDetail.get().getMediaTypeEn())) {
                guideShown.set(true);
            }
        }
        // readerDetail is null after onDestroy, so it is checked before get().
        ReaderDetailEntity detailEntity = (readerDetail != null && readerDetail.get() != null) ? readerDetail.get() : null;
        if (detailEntity == null || detailEntity.getPartEntities() == null || detailEntity.getPartEntities().get(0) == null) {
            return;
        }
        PartEntity part = detailEntity.getPartEntities().get(0);
        boolean needBuy = TextUtils.equals("1", part.getIsLock());
        if (needBuy) {
            // 部分已锁定时直接弹出购买弹窗
            showPurchaseDialog(detailEntity, part);
            return;
        }
        // A shown login prompt ends the click; for free parts the login check is skipped entirely.
        if (!TextUtils.equals("free", part.getType()) && UserSession.getInstance().showLoginIfNeeded()) {
            return;
        } else {
            if (TextUtils.equals("free", part.getType()) && !UserSession.isLoggedIn()) {
                guideShown.set(true);
            }
        }
        String articleId = getReaderDetail().getPartEntities().get(0).getArticleId();
        String contentId = getReaderDetail().getContentId();
        CommentActivity.startComment(getContext(), articleId, contentId, getCatalogId(), "0");
    }

    private void onGuideDismiss(View view) {
        AppPrefs.getInstance().saveBoolean("NOTE_ARTICLE_GUIDE", false);
        bubbleVisible.set(false);
    }

    /**
     * 处理订阅/购买点击
     */
    private void onListenClick() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Chooses purchase, subscription or login for the current or first part. Each purchase
        // path reports the click with the pay params and asks the host to save the video play
        // record, which requires the host to be a ReaderActivity.
        PartEntity currentPart = getCurrentPartOrFirst();
        boolean needBuy = ArticleChargeUtils.isPartLocked(currentPart);
        if (UserSession.isLoggedIn()) {
            // 检查用户是否需要绑定手机号
            if (UserSession.getInstance().getUserAuth().get() != null && (needBuy || !"free".equals(readerDetail.get().getType()))) {
                // Phone binding is enforced only when the part is locked or the content is not
                // free; for such a user, needBindPhone "1" with an empty phone opens the binding
                // flow instead of paying.
                String needBindPhone = ((UserAuthEntity) UserSession.getInstance().getUserAuth().get()).getNeedBindPhone();
                String phone = UserSession.getInstance().getPhone().get();
                if ("1".equals(needBindPhone) && Strings.isEmpty(phone)) {
                    LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, ((UserAuthEntity) UserSession.getInstance().getUserAuth().get()));
                    return;
                }
            }
            // Locked parts go straight to whole-content payment, before any subscription check.
            if (needBuy) {
                buyReaderContent();
                PayfeeParams payfeeParams = getPayfeeParams();
                EventTracker.getInstance().trackClickSubBuy(payfeeParams.getContentId(), payfeeParams.getAlbumId(), "文稿页");
                ((ReaderActivity) getView().getActivity()).saveVideoPlayRecord();
                return;
            }
            boolean isVip = false;

            ReaderDetailEntity readerDetailEntity = readerDetail.get();
            String vipType = readerDetailEntity.getVipType();
            readerDetailEntity.getIsVipOnly();
            String isVipFree = readerDetailEntity.getIsVipFree();
            String isPurchased = readerDetailEntity.getIsPurchased();
            String type = readerDetailEntity.getType();
            String isLimitFree = readerDetailEntity.getIsLimitFree();
            // Any one condition is enough. Example: type "free" subscribes; type "charge" with
            // isPurchased "0", isLimitFree "0" and no VIP-free match goes to payment.
            if ((TextUtils.equals("1", isVipFree) && !TextUtils.isEmpty(vipType))
                    || TextUtils.equals("1", isPurchased)
                    || TextUtils.equals("free", type)
                    || TextUtils.equals("1", isLimitFree)) {
                isVip = true;
            }
            if (isVip) {
                AppPrefs.getInstance().saveBoolean("TIP_BOOK_BTN_BANNER_BOTTOM", true);
                subscribeToContent();
            } else {
                buyReaderContent();
                PayfeeParams payfeeParams = getPayfeeParams();
                EventTracker.getInstance().trackClickSubBuy(payfeeParams.getContentId(), payfeeParams.getAlbumId(), "文稿页");
                ((ReaderActivity) getView().getActivity()).saveVideoPlayRecord();
            }
        } else {
            // 保存登录来源
            Config.putString("login_from", needBuy || !"free".equals(readerDetail.get().getType()) ? "文稿点击购买" : "文稿免费订阅");
            // Login opens with no pending action; if login success is published on
            // EVENT_LOGIN_SUCCESS, subscribeLoginEvent reloads the detail.
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
        }
    }


    /**
     * 弹出 VIP 专享、VIP 免费或付费购买弹窗
     */
    public final void showPurchaseDialog(ReaderDetailEntity detail, PartEntity currentPart) {
        // Picks one dialog by priority. VIP-only content for a user without a vip type gets tip
        // type 1; otherwise VIP-free content for such a user gets the double view type 3;
        // otherwise any isLock other than "0" gets tip type 4. A VIP user on VIP content with
        // isLock "0" sees nothing.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        Activity activity = AppManager.currentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // getVipDialog dismisses any dialog already showing, even when no branch below ends up
        // showing a new one.
        ReusableDialog dialog = getVipDialog();

        String isVipOnly = detail.getIsVipOnly();//是否是vip专享
        String isVipFree = detail.getIsVipFree();//是否是vip免费
        String isLock = currentPart.getIsLock();//是否锁定
        String contentId = detail.getContentId();

        UserAuthEntity user = UserSession.getInstance().getUserAuth().get();
        if (TextUtils.equals("1", isVipOnly) && (null == user || TextUtils.isEmpty(user.getVipType()))) {
            boolean isDestoryed = false;
            try {
                isDestoryed = activity.isDestroyed();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (isDestoryed) {
                return;
            }
            View dragView = createVipTipView(activity, dialog, 1, "");
            dialog.setContentView(dragView);
            dialog.showDialog();
        } else if (TextUtils.equals("1", isVipFree) && (null == user || TextUtils.isEmpty(user.getVipType()))) {
            boolean isDestoryed = false;
            try {
                isDestoryed = activity.isDestroyed();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (isDestoryed) {
                return;
            }
            View dragView = createPurchaseDoubleView(activity, dialog, 3, contentId);
            dialog.setContentView(dragView);
            dialog.showDialog();
        } else if (!TextUtils.equals("0", isLock)) {
            boolean isDestoryed = false;
            try {
                isDestoryed = activity.isDestroyed();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (isDestoryed) {
                return;
            }
            View dragView = createVipTipView(activity, dialog, 4, contentId);
            dialog.setContentView(dragView);
            dialog.showDialog();
        }
    }

    /**
     * Shown with outside-touch cancel turned off. Both buttons of the no-permission view lead to
     * openClassBook, which finishes this activity.
     */
    public final void showPartDialog(String partId) {
        Activity activity = this.activity;
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        ReusableDialog dialog = getVipDialog();
        if (dialog == null) {
            return;
        }
        View dragView = createNoPermissionView(activity, dialog, partId);
        dialog.setContentView(dragView);
        dialog.setCancelableOnTouchOutside(false);
        dialog.showDialog();
    }

    /**
     * 获取vip弹窗dialog
     */
    public ReusableDialog getVipDialog() {
        // Keeps one ReusableDialog per view model: an existing one is dismissed and returned,
        // otherwise one is created on the activity field. Callers set its content view before
        // showing it.
        if (vipDialog != null) {
            vipDialog.dismissDialog();
        }
        if (vipDialog == null) {
            vipDialog = new ReusableDialog(activity, 0, false);
        }
        return vipDialog;
    }

    /**
     * The debouncer runs first, and a missing label text or link ends the click.
     */
    private void onBubbleClick(ReaderDetailEntity readerDetailEntity, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        BubbleEntity bubbleEntity = readerDetailEntity == null ? null : readerDetailEntity.getPopup();
        if (null == bubbleEntity) {
            return;
        }
        if (TextUtils.isEmpty(bubbleEntity.getLabelText()) || TextUtils.isEmpty(bubbleEntity.getLinkUrl())) {
            return;
        }
        // The link is parsed as a URI. goods_type "9" with a content_id starts payment for that
        // content; any other value is tracked with currentArticleId and opened through
        // WebViewHelper, with tracking query parameters appended when the link contains a fixed
        // member-shop address.
        Uri uri = Uri.parse(bubbleEntity.getLinkUrl());
        String type = uri.getQueryParameter("goods_type");
        if ("9".equals(type)) {
            String contentId = uri.getQueryParameter("content_id");
            if (TextUtils.isEmpty(contentId)) {
                return;
            }
            PayController.getInstance(getContext()).getPayfee(new PayfeeParams()
                    .setGoodsType(type)
                    .setContentId(contentId), new PayResultHandler(getContext()) {

                        @Override
                        public void onPayFail() {
                            // 支付失败
                            super.onPayFail();
                        }

                        @Override
                        public void onPaySuccess() {
                            // 支付成功
                            super.onPaySuccess();
                        }

                        @Override
                        public void onPayFail(String errorMessage) {
                            super.onPayFail(errorMessage);
                        }

                        @Override
                        public void onPaySuccess(String order, PayEntity payEntity) {
                            super.onPaySuccess(order, payEntity);
                        }
                    }, null);
        } else {
            EventTracker.getInstance().trackDocDetailFloClick(currentArticleId);
            String linkUrl = bubbleEntity.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("https://shop.example/member")) {
                linkUrl = linkUrl + "?tm=android&spm=article";
            }
            WebViewHelper.openNativeUrl((Activity) (getView().getBinding().bubbleView.getContext()), linkUrl);
        }
    }

    /**
     * 生成vip去开通/购买节目弹窗
     *
     * @param activity 当前 Activity
     * @return 弹窗视图
     */
    public final View createVipTipView(Activity activity, ReusableDialog dialog, int type, String contentId) {
        // type 1 and 2 show the renew button with the membership label; 4 hides it and makes the
        // whole panel start the purchase; any other value gets no panel click. The renew button
        // always routes to onVipTipClick, which opens vip_link only for types 1 and 2.
        View dragView = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_common_tip, null);
        View llPopMain = dragView.findViewById(R.id.ll_pop_main);
        TextView tvRenew = dragView.findViewById(R.id.tv_renew);
        View ivClose = dragView.findViewById(R.id.iv_close);
        if (type == 1) {
            llPopMain.setBackgroundResource(R.drawable.cab_buy_content_vip_alone);
            tvRenew.setText("开通会员");
            tvRenew.setVisibility(View.VISIBLE);
            llPopMain.setOnClickListener(null);
        } else if (type == 2) {
            llPopMain.setBackgroundResource(R.drawable.cab_buy_content_broadcast);
            tvRenew.setText("开通会员");
            tvRenew.setVisibility(View.VISIBLE);
            llPopMain.setOnClickListener(null);
        } else if (type == 4) {
            llPopMain.setBackgroundResource(R.drawable.cab_buy_content_alone);
            tvRenew.setText("购买节目");
            tvRenew.setVisibility(View.GONE);
            llPopMain.setOnClickListener(v -> onBuyTipClick(contentId, activity, dialog, v));
        } else {
            llPopMain.setOnClickListener(null);
        }
        tvRenew.setOnClickListener(v -> onVipTipClick(type, activity, dialog, v));
        ivClose.setOnClickListener(v -> onCloseButtonClick(dialog, v));
        return dragView;
    }

    private static void onCloseButtonClick(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }

    /**
     * A shown login prompt ends the click and leaves the dialog open; otherwise vip_link is opened
     * when stored, and the dialog is dismissed with any error printed rather than thrown.
     */
    private static void onVipTipClick(int type, Activity activity, ReusableDialog dialog, View v) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (type == 1 || type == 2) {
            String vipLink = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(vipLink)) {
                WebViewHelper.openNativeUrl(activity, vipLink);
            }
        }
        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no login check on this path; an empty content id skips the purchase but still
     * closes the dialog.
     */
    private static void onBuyTipClick(String contentId, Activity activity, ReusableDialog dialog, View v) {
        if (!TextUtils.isEmpty(contentId)) {
            PayController.getInstance(activity).buyCourseWithoutCloseContext(activity, contentId);
        }
        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成单独购买/开通会员弹窗
     *
     * @param activity 当前 Activity
     * @return 弹窗视图
     */
    public final View createPurchaseDoubleView(Activity activity, ReusableDialog dialog, int type, String contentId) {
        // Both type branches set the same membership label; type 3 picks one background drawable
        // and any other type picks the other. The left button buys the content and the right opens
        // vip_link.
        View dragView = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_common_double, null);
        View llPopMain = dragView.findViewById(R.id.ll_pop_main);
        TextView tvContent = dragView.findViewById(R.id.tv_content);
        TextView tvVip = dragView.findViewById(R.id.tv_vip);
        View ivClose = dragView.findViewById(R.id.iv_close);
        tvContent.setText("单独购买节目");
        if (type == 3) {
            tvVip.setText("开通会员");
            llPopMain.setBackgroundResource(R.drawable.cab_buy_content_vip_audio);
        } else {
            tvVip.setText("开通会员");
            llPopMain.setBackgroundResource(R.drawable.cab_buy_content_vip_video);
        }
        tvContent.setOnClickListener(v -> onBuyDialogClick(contentId, activity, dialog, v));
        tvVip.setOnClickListener(v -> onVipLinkDialogClick(activity, dialog, v));
        ivClose.setOnClickListener(v -> onCloseDialogView(dialog, v));

        return dragView;
    }

    private static void onCloseDialogView(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }

    private static void onVipLinkDialogClick(Activity activity, ReusableDialog dialog, View v) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        String vipLink = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(vipLink)) {
            WebViewHelper.openNativeUrl(activity, vipLink);
        }
        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires login before buying; an empty content id skips the purchase but still closes the
     * dialog.
     */
    private static void onBuyDialogClick(String contentId, Activity activity, ReusableDialog dialog, View v) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (!TextUtils.isEmpty(contentId)) {
            PayController.getInstance(activity).buyCourseWithoutCloseContext(activity, contentId);
        }
        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成会员专享提示弹窗
     *
     * @param activity 当前 Activity
     * @return 弹窗视图
     */
    public final View createVipOnlyTipView(Activity activity, ReusableDialog dialog) {
        // Close and root taps dismiss behind the click debouncer, and the button routes to
        // onVipOpenClick.
        View dragView = LayoutInflater.from(activity).inflate(R.layout.dialog_single_btn_tip, null);
        TextView tvTitle = dragView.findViewById(R.id.tv_title);
        TextView tvBtn = dragView.findViewById(R.id.tv_btn);
        View ivClose = dragView.findViewById(R.id.iv_close);
        View viewRoot = dragView.findViewById(R.id.view_root);
        tvTitle.setText("抱歉，该节目为会员专享节目，开通会员可享");
        tvBtn.setText(R.string.text_member_go_to_open);
        ivClose.setOnClickListener(v -> onSingleTipCloseClick(dialog, v));
        viewRoot.setOnClickListener(v -> onSingleTipRootClick(dialog, v));
        tvBtn.setOnClickListener(v -> onVipOpenClick(dialog, v));
        return dragView;
    }

    private static void onSingleTipCloseClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    private static void onSingleTipRootClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    /**
     * 生成权限不足弹窗
     *
     * @param activity 当前 Activity
     * @return 弹窗视图
     */
    public final View createNoPermissionView(Activity activity, ReusableDialog dialog, String contentId) {
        // The confirm button and the close icon share one listener, so either one leaves the
        // screen through openClassBook; root taps only log.
        View dragView = LayoutInflater.from(activity).inflate(R.layout.dialog_buy_tip, null);
        TextView tvTitle = dragView.findViewById(R.id.tv_title);
        TextView tvRenew = dragView.findViewById(R.id.tv_renew);
        View ivClose = dragView.findViewById(R.id.iv_close);
        View viewRoot = dragView.findViewById(R.id.view_root);
        tvTitle.setText("暂无查看该小节权限");
        tvRenew.setText("确定");
        View.OnClickListener listener = v -> openClassBook(activity, contentId, dialog, v);
        tvRenew.setOnClickListener(listener);
        ivClose.setOnClickListener(listener);
        viewRoot.setOnClickListener(v -> logClick(v));

        return dragView;
    }

    private static void logClick(View v) {
        Log.v("aptx", "");
    }

    /**
     * 跳转到课程目录并关闭当前页
     *
     * @param activity  当前 Activity
     * @param contentId 内容 ID
     * @param v         点击的视图
     */
    private static void openClassBook(Activity activity, String contentId, ReusableDialog dialog, View v) {
        // While the activity is alive, it opens the class book for a non-empty content id, then
        // dismisses the dialog and finishes the activity, so this reader closes even without a
        // content id.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (activity != null && !activity.isDestroyed()) {
            if (!TextUtils.isEmpty(contentId)) {
                ClassBookActivity.startWithSource(activity, contentId, "");
            }
            dialog.dismissDialog();
            activity.finish();
        }
    }

    /**
     * type 1 opens vip_link in the current Activity context; type 2 buys the detail's content
     * after a login check. The dialog is dismissed on every path except when type 1 returns early
     * for a non-Activity or destroyed context.
     */
    private void onVipLinkClick(int type, ReaderDetailEntity readerDetail, ReusableDialog dialog, Activity activity, View v) {
        if (type == 1) {
            String vipLink = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(vipLink)) {
                Context context = getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                try {
                    WebViewHelper.openNativeUrl((Activity) context, vipLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 2 && readerDetail != null && !TextUtils.isEmpty(readerDetail.getContentId())) {
            if (UserSession.getInstance().showLoginIfNeeded()) {
                dialog.dismissDialog();
                return;
            }
            PayController.getInstance(activity).buyCourseWithoutCloseContext(activity, readerDetail.getContentId());
        }
        dialog.dismissDialog();
    }

    /**
     * Goods type for whole-content payment in getPayfeeParams; per-part payments use
     * createPayParams instead.
     */
    public final String getPayType() {
        return "1";
    }


    /**
     * The Activity cast sits inside the try block, so a non-Activity context is caught and
     * printed; the dialog closes either way.
     */
    private void onVipOpenClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String vipLink = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(vipLink)) {
            try {
                WebViewHelper.openNativeUrl((Activity) getContext(), vipLink);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.dismissDialog();
    }

    /**
     * Types 1 and 2 choose background, title and button text, and any other type keeps the layout
     * defaults. The button passes the same type on to onVipLinkClick.
     */
    public final View createListenTipView(Activity activity, ReusableDialog dialog, int type, ReaderDetailEntity readerDetail) {
        View dragView = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_tip, null);
        View llPopMain = dragView.findViewById(R.id.ll_pop_main);
        TextView tvTitle = dragView.findViewById(R.id.tv_title);
        TextView tvRenew = dragView.findViewById(R.id.tv_renew);
        View ivClose = dragView.findViewById(R.id.iv_close);
        if (type == 1) {
            llPopMain.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
            tvTitle.setText(getStrings(R.string.text_one_btn_vip_free_comment));
            tvRenew.setText(R.string.member_join_tip);
        } else if (type == 2) {
            llPopMain.setBackgroundResource(R.drawable.cab_dialog_buy_tip);
            tvTitle.setText(R.string.text_one_btn_comment);
            tvRenew.setText(R.string.text_buy_content_tip);
        }
        tvRenew.setOnClickListener(v -> onVipLinkClick(type, readerDetail, dialog, activity, v));
        ivClose.setOnClickListener(v -> onDialogCloseClick(dialog, v));
        return dragView;
    }

    private static void onDialogCloseClick(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }

    /**
     * The single button is handled by a ClickListener built from this activity and content id.
     */
    public final void showJoinVipDialog(Activity activity, String contentId, String content) {
        new OneButtonComCenterDialog(activity, content, getStrings(R.string.text_join_vip_unlimited),
                getStrings(R.string.text_buy_content_tip), new ClickListener(activity, contentId)).show();
    }

    /**
     * Per-part purchase. Logged-in users may first be sent to bind a phone; payForPart then starts
     * payment, and the click is tracked with the same per-part params. Logged-out users go to
     * login with the purchase source label.
     */
    private void onPayClick() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        PartEntity currentPart = getCurrentPartOrFirst();

        // Nothing happens unless the part is charged and its isPartBuy is not "1".
        if (!ArticleChargeUtils.isPartCharged(currentPart) || TextUtils.equals("1", currentPart.getIsPartBuy())) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            if (UserSession.getInstance().getUserAuth().get() != null) {
                String needBindPhone = ((UserAuthEntity) UserSession.getInstance().getUserAuth().get()).getNeedBindPhone();
                String phone = UserSession.getInstance().getPhone().get();
                if ("1".equals(needBindPhone) && Strings.isEmpty(phone)) {
                    LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, ((UserAuthEntity) UserSession.getInstance().getUserAuth().get()));
                    return;
                }
            }
            payForPart(currentPart);
            PayfeeParams payfeeParams = createPayParams(currentPart);
            EventTracker.getInstance().trackClickSubBuy(payfeeParams.getContentId(), payfeeParams.getAlbumId(), "文稿页");
            ((ReaderActivity) getView().getActivity()).saveVideoPlayRecord();
        } else {
            // 保存登录来源
            Config.putString("login_from", "文稿点击购买");
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
        }
    }

    /**
     * Builds per-part params with goods type "26", the part's article id as the content id, and a
     * subtitle built from part, author and title; with no detail, author and title are empty
     * strings.
     */
    public final PayfeeParams createPayParams(PartEntity currentPart) {
        ReaderDetailEntity detail = getReaderDetail();
        String detailTitle = detail == null ? "" : detail.getTitle();
        String authorName = detail == null ? "" : detail.getAuthor();
        String title = ArticleChargeUtils.getPartAuthorTitle(currentPart, authorName, detailTitle);
        return new PayfeeParams()
                .setGoodsType("26")
                .setContentId(ArticleChargeUtils.getPartArticleId(currentPart))
                .setPaidPartPaySubtitle(title);
    }

    /**
     * Returns without paying when no detail is loaded, because getPayfeeParams reads the detail's
     * content id; showReaderAfterPay is passed as the third argument to getPayfee.
     */
    public void buyReaderContent() {
        if (getReaderDetail() == null) {
            return;
        }
        PayController.getInstance(getContext()).getPayfee(getPayfeeParams(), createPayCallback(getContext()), () -> showReaderAfterPay());
    }

    /**
     * Requires both a loaded detail and a part; results go to the same createPayCallback handler
     * as whole-content payment.
     */
    public final void payForPart(PartEntity currentPart) {
        if (getReaderDetail() != null && currentPart != null) {
            PayController.getInstance(getContext()).getPayfee(createPayParams(currentPart), createPayCallback(getContext()), () -> showReaderPopupAfterPay());
        }
    }

    /**
     * 订阅当前内容
     */
    public final void subscribeToContent() {
        // readerDetail is null after onDestroy, and a detail must exist before the request starts.
        RxProperty<ReaderDetailEntity> detailProperty = readerDetail;
        if (detailProperty == null) {
            return;
        }
        ReaderDetailEntity detailEntity = detailProperty.get();
        if (detailEntity == null) {
            return;
        }
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        String targetContentId = detailEntity.getContentId();
        if (TextUtils.isEmpty(targetContentId)) {
            return;
        }
        // On success, onSubscriptionSuccess posts EVENT_SUBSCRIPTIONS, which
        // subscribeSubscriptionEvent turns into a reload; the loading indicator is hidden on
        // completion or error.
        MemberRepository.getMessageDetail(targetContentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> onSubscriptionSuccess(targetContentId, data))
                .doOnCompleted(() -> hideLoading())
                .doOnError(throwable -> hideLoadingOnFailure(throwable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---subscriptions---"));
    }

    private void showReaderPopupAfterPay() {
        ((ReaderActivity) getView().getActivity()).checkPlaybackOnResume();
    }

    private void showReaderAfterPay() {
        ((ReaderActivity) getView().getActivity()).checkPlaybackOnResume();
    }

    /**
     * Static, and ignores the response body; only the content id and a false sub-for-buy flag are
     * sent on the bus.
     */
    public static void onSubscriptionSuccess(String contentId, MessageData data1) {
        EventSubEntity entity = new EventSubEntity().setContentId(contentId).setSubForBuy(false);
        RxBus.getDefault().send(entity, "EVENT_SUBSCRIPTIONS");
    }

    /**
     * The plain success callback only tracks the content id, and any error, such as readerDetail
     * being null after destroy, is caught and printed. The detailed success callback reloads
     * through refreshAfterPay and then tracks the finished payment.
     */
    public final PayResultHandler createPayCallback(Context context) {
        return new PayResultHandler(context) {

            @Override
            public void onPayFail() {
                // 支付失败
                super.onPayFail();
            }

            @Override
            public void onPaySuccess() {
                // 支付成功
                super.onPaySuccess();
                try {
                    EventTracker.getInstance().trackNamedEvent("PayAPopup", "ConID", readerDetail.get().getContentId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPaySuccess(String order, PayEntity payEntity) {
                super.onPaySuccess(order, payEntity);
                refreshAfterPay();
                // The user record id is read after the reload has been started; the order number,
                // subject and price come from the pay entity.
                String userId = UserSession.getInstance().getUserRecordId().get();
                EventTracker.getInstance().trackFinishPayment(userId, payEntity.getOrderNumber(), payEntity.getOrderSubject(), payEntity.getNeedPayPrice());
            }

            @Override
            public void onPayCancel() {
                super.onPayCancel();
            }
        };
    }

    /**
     * 支付成功后刷新文章详情
     */
    public final void refreshAfterPay() {
        // Unlike refreshCatalog, this adds no delay and does not touch the loading view.
        fetchAndBind()
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--refreshReaderDetailAfterPay--"));
    }

    /**
     * Initial-load binding. Order: record content id and pop data, update the float, publish the
     * detail (which triggers onReaderDetailChanged), restore the purchase subscription if it was
     * dropped, then rebind the bubble, comment bar and, for non-video content, the header. Course
     * pages load last, followed by a refresh of the host's float view.
     */
    private void onReaderDetailLoaded(ReaderDetailEntity details) {
        contentId = details.getContentId();
        contentPopData = details.getContentPopData();
        updateFloatImage();
        readerDetail.set(details);
        // onRefreshReader unsubscribes buySubscription; this restores it on the next initial load.
        if (buySubscription.isUnsubscribed()) {
            subscribeBuyEvents();
        }
        bindReaderPopup(details);
        rebindPartPager();
        if (!CourseHelper.isVideoLike(details.getMediaTypeEn())) {
            bindHeaderViews(getHeaderContainer(), details);
        }

        if (CourseHelper.isVideoLike(details.getMediaTypeEn())) {
            loading = true;
            if (visibilityListener != null) {
                visibilityListener.onContentReady();
            }
            ready = true;

            if (!EmptyUtils.isEmptyObject(details)) {
                if (!(details.getPartEntities() == null || details.getPartEntities().isEmpty())) {
                    PartEntity partEntity = details.getPartEntities().get(0);
                    // Example: a first part with isLock "1" and type "charge" opens the dialog;
                    // isLock "0" or type "free" does not.
                    if (!TextUtils.equals("0", partEntity.getIsLock())) {
                        if (!TextUtils.equals("free", partEntity.getType())) {
                            showPurchaseDialog(details, details.getPartEntities().get(0));
                        }
                    }
                }
            }
        } else {
            if (visibilityListener != null) {
                visibilityListener.onNoContent();
            }
            ready = false;
        }

        loadCourses(details);
        Activity activity = this.activity;
        if (activity != null) {
            FloatViewController controller = null;
            // Only the two base activity types expose a FloatViewController; other hosts skip the
            // refresh.
            if (activity instanceof BaseCommonVMActivity) {
                controller = ((BaseCommonVMActivity) activity).getFloatViewController();
            } else if (activity instanceof BasePlayerVMActivity) {
                controller = ((BasePlayerVMActivity) activity).getFloatViewController();
            }
            if (controller != null) {
                controller.refreshFloat();
            }
        }
    }

    public boolean isReadyFlag() {
        return ready;
    }

    /**
     * 当前是否正在投屏这篇文章
     */
    public boolean isCastingCurrentArticle() {
        // Requires cast content type "0" and non-empty cast ids, then compares them with the first
        // part. Example: casting content "c1", article "a1" matches only a first part with that
        // same pair.
        if (!TextUtils.equals("0", AppContext.dlnaContentType)) {
            return false;
        }
        boolean matched = false;
        if (readerDetail != null && readerDetail.get() != null) {
            ReaderDetailEntity detailEntity = readerDetail.get();
            if (detailEntity.getPartEntities() != null && !detailEntity.getPartEntities().isEmpty()) {
                PartEntity partEntity = detailEntity.getPartEntities().get(0);
                if (partEntity == null) {
                    return false;
                }
                if (TextUtils.isEmpty(AppContext.dlnaContentId)) {
                    return false;
                }
                if (TextUtils.isEmpty(AppContext.dlnaArticleId)) {
                    return false;
                }
                if (TextUtils.equals(AppContext.dlnaContentId, partEntity.getContentId())
                        && TextUtils.equals(AppContext.dlnaArticleId, partEntity.getArticleId())) {
                    matched = true;
                }
            }
        }
        return matched;
    }

    /**
     * popDismissed stays true for the life of this view model, so updateFloatImage will not show
     * the float again; the close is reported through reportReadPop with the pop id.
     */
    private void onPopupCloseClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = getView().getBinding().getRoot().getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity popupActivity = (Activity) context;
        if (!popupActivity.isFinishing() && !popupActivity.isDestroyed()) {
            popShowing = false;
            popDismissed = true;
            getView().getBinding().popupContainer.setVisibility(View.GONE);
            ContentPopData entity = contentPopData;
            if (entity == null) {
                return;
            }
            reportReadPop(entity.getId());
        }
    }

    /**
     * Jump type "1" shows the pop image in a dialog with the jump url. Type "2" opens the jump
     * url, but an empty url returns early and leaves the float showing. Any other type just
     * dismisses. Every path that gets past those checks hides the float and reports it read.
     */
    private void onPopupClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = getView().getBinding().getRoot().getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity popupActivity = (Activity) context;
        if (!popupActivity.isFinishing() && !popupActivity.isDestroyed()) {
            ContentPopData entity = contentPopData;
            if (entity == null) {
                return;
            }
            String jumpUrl = entity.getJumpUrl();
            if (TextUtils.equals("1", contentPopData.getJumpType())) {
                showImageDialog(popupActivity, contentPopData.getPopImage(), jumpUrl);
            } else if (TextUtils.equals("2", contentPopData.getJumpType())) {
                if (TextUtils.isEmpty(jumpUrl)) {
                    return;
                }
                WebViewHelper.openNativeUrl(popupActivity, jumpUrl);
            }
            popShowing = false;
            popDismissed = true;
            getView().getBinding().popupContainer.setVisibility(View.GONE);
            reportReadPop(contentPopData.getId());
        }
    }

    /**
     * The float shows only for logged-in users with pop data whose id is neither empty nor "0" and
     * which the user has not closed; Glide loads the image at 195×195 with fitCenter.
     */
    public final void updateFloatImage() {
        boolean canShowFloat = contentPopData != null && !popDismissed && UserSession.isLoggedIn()
                && !TextUtils.isEmpty(contentPopData.getId())
                && !TextUtils.equals("0", contentPopData.getId());
        if (canShowFloat) {
            popShowing = true;
            Glide.with(getView().getBinding().getRoot().getContext())
                    .load(contentPopData.getPop())
                    .override(195, 195)
                    .apply(new RequestOptions().fitCenter())
                    .into(getView().getBinding().popupImage);
            getView().getBinding().popupContainer.setVisibility(View.VISIBLE);
        } else {
            popShowing = false;
            getView().getBinding().popupContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 根据文章的气泡信息显示或隐藏气泡
     */
    public final void updatePopupBubble(ReaderDetailEntity readerDetailEntity) {
        // bubbleText is updated only when the bubble is shown; a hidden bubble keeps its previous
        // text.
        BubbleEntity bubbleEntity = readerDetailEntity == null ? null : readerDetailEntity.getPopup();
        if (shouldShowBubble(bubbleEntity)) {
            bubbleText.set(bubbleEntity.getLabelText());
            getView().getBinding().bubbleView.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().bubbleView.setVisibility(View.GONE);
        }
    }

    /**
     * 笔记引导未显示且气泡有文案时才显示气泡
     */
    public final boolean shouldShowBubble(BubbleEntity bubbleEntity) {
        return !bubbleVisible.get() && bubbleEntity != null && !TextUtils.isEmpty(bubbleEntity.getLabelText());
    }

    /**
     * Tapping the keyboard cover hides the keyboard for the comment container.
     */
    private void hideKeyboardOnClick(View v) {
        Systems.hideKeyboard(getPartContainer());
    }


    /**
     * 显示图片弹窗
     *
     * @param activity 当前 Activity
     * @param imageUrl 图片链接
     * @param jumpUrl  跳转链接
     */
    public final void showImageDialog(Activity activity, String imageUrl, String jumpUrl) {
        // The url pair is stored in fields because the dialog listener reads popupImageUrl and
        // popupJumpUrl, not these arguments. Empty image urls and finishing or destroyed
        // activities show nothing.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        popupImageUrl = imageUrl;
        popupJumpUrl = jumpUrl;

        // Only hosts extending one of the three base activities provide a DialogManager; any other
        // host shows nothing.
        DialogManager dialogsSetUtil = null;
        if (activity instanceof BaseActivity) {
            dialogsSetUtil = ((BaseActivity) activity).getDialogsSetUtil();
        } else if (activity instanceof BaseCommonVMActivity) {
            dialogsSetUtil = ((BaseCommonVMActivity) activity).getDialogsSetUtil();
        } else if (activity instanceof BasePlayerVMActivity) {
            dialogsSetUtil = ((BasePlayerVMActivity) activity).getDialogsSetUtil();
        }
        if (dialogsSetUtil == null) {
            return;
        }
        dialogsSetUtil.showSizedDialog(activity, R.layout.dialog_image, 0.75f, new ReusableDialogListener() {

            private void dismissOnClick(ReusableDialog reusableDialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                reusableDialog.dismissDialog();
            }

            private void dismissOnRootClick(ReusableDialog reusableDialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                reusableDialog.dismissDialog();
            }

            // Tapping the image opens popupJumpUrl and closes the dialog; an empty url leaves the
            // dialog open.
            private void openTipLink(View view, ReusableDialog reusableDialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                Context context = view.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity tipActivity = (Activity) context;
                if (!tipActivity.isFinishing() && !tipActivity.isDestroyed()) {
                    if (TextUtils.isEmpty(popupJumpUrl)) {
                        return;
                    }
                    WebViewHelper.openNativeUrl(tipActivity, popupJumpUrl);
                    reusableDialog.dismissDialog();
                }
            }

            @Override
            public void onDialogShown(ReusableDialog reusableDialog, View view, Hashtable<String, ReusableDialog> hashtable) {
                ImageView imageView = view.findViewById(R.id.iv_tip);
                View closeView = view.findViewById(R.id.iv_close);
                View viewRoot = view.findViewById(R.id.view_root);
                closeView.setOnClickListener(v -> dismissOnClick(reusableDialog, v));
                viewRoot.setOnClickListener(v -> dismissOnRootClick(reusableDialog, v));
                imageView.setOnClickListener(v -> openTipLink(view, reusableDialog, v));
            }

            @Override
            public void onDialogDismissed(ReusableDialog reusableDialog, View view) {

                Context context = view.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (TextUtils.isEmpty(popupImageUrl)) {
                    return;
                }
                ImageView tipImage = view.findViewById(R.id.iv_tip);
                tipImage.setVisibility(View.INVISIBLE);
                GlideHelper.displayBitmap(context, tipImage, popupImageUrl, new RequestOptions()
                        .dontAnimate()
                        .placeholder(ArticleReaderViewModel.this.getDrawables(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(tipImage) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        WeakReference<View> viewRef = getViewRef();
                        if (viewRef == null || viewRef.get() == null) {
                            return;
                        }
                        View targetView = viewRef.get();
                        if (targetView instanceof ImageView) {
                            // The cast requires the tip image's parent in dialog_image to be a
                            // LinearLayout.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) targetView.getLayoutParams();
                            int originalWidth = bitmap.getWidth();
                            int originalHeight = bitmap.getHeight();
                            if (originalHeight == 0) {
                                return;
                            }
                            // 按图片宽高比计算高度
                            params.height = (int) (params.width * 1.0f * originalHeight / originalWidth);
                            // Example: a 600 px wide view and a 1000×500 bitmap get height 600 ×
                            // 500 / 1000 = 300 before these params are applied.
                            targetView.setLayoutParams(params);
                            ((ImageView) targetView).setImageBitmap(bitmap);
                            targetView.setVisibility(View.VISIBLE);
                        } else {
                            targetView.setBackgroundResource(0);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only restyles a vipDialog that is currently showing, and only while courseContainer
        // belongs to a live Activity.
        if (isViewBindingValid() && !EmptyUtils.isEmptyObject(getView().getBinding().courseContainer)
                && getView().getBinding().courseContainer.getContext() instanceof Activity
                && !((Activity) getView().getBinding().courseContainer.getContext()).isDestroyed()) {
            if (vipDialog != null && vipDialog.isDialogShowing()) {
                vipDialog.refreshSkin();
            }
        }
    }

    private static void onPlayClickNoop(View v) {
    }

    private static void onLoginResume(Object o) {
    }

    /**
     * Empty ids are not reported; the result is ignored apart from printing errors.
     */
    public final void reportReadPop(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        MemberRepository.markMessageRead(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(ArticleReaderViewModel::onReportSuccess)
                .doOnCompleted(ArticleReaderViewModel::onReportComplete)
                .doOnError(ArticleReaderViewModel::onReportError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "_reportReadPop_"));
    }

    private static void onReportError(Throwable throwable) {
    }

    private static void onReportComplete() {
    }

    private static void onReportSuccess(MessageData messageData1) {

    }

    /**
     * 订阅课程购买成功事件
     */
    public void subscribeBuyEvents() {
        // The handle is kept in buySubscription so that onRefreshReader can drop it and
        // onReaderDetailLoaded can subscribe again.
        buySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(orderEntity -> onCourseBuySuccess(orderEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    /**
     * 当前内容的订单购买成功后重置自动播放标志
     */
    private Observable onCourseBuySuccess(OrderEntity orderEntity) {
        // Orders are checked with type "0" against the contentId captured at bind time; a matching
        // order clears loading.
        if (!CourseHelper.isOrderValid("0", contentId, orderEntity)) {
            return null;
        }
        loading = false;
        return null;
    }

    /**
     * 订阅会员购买成功事件
     */
    public void subscribeVipBuyEvents() {
        buySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> onVipBuySuccess(o))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }

    /**
     * 会员购买成功后刷新文章详情和顶部栏
     */
    private Observable onVipBuySuccess(Object o) {
        loading = false;
        refreshCatalog();
        bindOverlay();
        return null;
    }

    /**
     * Clearing the pending cast device makes startCastPlayback return early until linkDlna stores
     * a new one.
     */
    private void onServicePlayUrlError(Throwable throwable) {
        castServiceInfo = null;
    }

    /**
     * Runs once fetchServicePlayUrl delivers a play url, and casts only when AppContext's current
     * cast pair matches the first part and linkDlna left a device pending. It then publishes
     * EVENT_DLNA_VIDEO, fills a PlayerInfo, stores it in AppContext, plays it through
     * ByteCastSource and clears castServiceInfo, so each link plays once.
     */
    private void startCastPlayback(TokenResultEntity tokenResultEntity) {
        if (tokenResultEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(tokenResultEntity.getPlayUrl())) {
            return;
        }
        if (readerDetail == null || readerDetail.get() == null) {
            return;
        }
        ReaderDetailEntity detailEntity = readerDetail.get();
        if (detailEntity.getPartEntities() == null || detailEntity.getPartEntities().isEmpty()) {
            return;
        }
        PartEntity partEntity = detailEntity.getPartEntities().get(0);
        if (partEntity == null) {
            return;
        }
        // Cast content type must be "0" and both cast ids non-empty before they are compared with
        // the part.
        if (!TextUtils.equals("0", AppContext.dlnaContentType)) {
            return;
        }
        if (TextUtils.isEmpty(AppContext.dlnaContentId)) {
            return;
        }
        if (TextUtils.isEmpty(AppContext.dlnaArticleId)) {
            return;
        }

        String contentId = partEntity.getContentId();
        String sourceId = partEntity.getArticleId();

        if (TextUtils.equals(AppContext.dlnaContentId, contentId)
                && TextUtils.equals(AppContext.dlnaArticleId, sourceId)) {

            if (castServiceInfo == null) {
                return;
            }

            AppContext.dlnaServiceInfo = castServiceInfo;

            String currentContentId = partEntity.getContentId();
            String currentSourceId = partEntity.getArticleId();

            DlnaParams dlnaParams = new DlnaParams(
                    AppContext.dlnaLinked, currentContentId, currentSourceId
            ).setContentType("0");
            RxBus.getDefault().send(dlnaParams, "EVENT_DLNA_VIDEO");

            PlayerInfo playerInfo = new PlayerInfo();
            String tokenResultEntityPlayUrl = tokenResultEntity.getPlayUrl();
            AppContext.dlnaPlayUrl = tokenResultEntityPlayUrl;
            playerInfo.setUrl(tokenResultEntityPlayUrl);
            playerInfo.setType(0);
            playerInfo.setBitRateLevel(5);
            playerInfo.setResolutionLevel(2);
            playerInfo.setAutoBitrate(false);


            MediaAssetBean mediaAssetBean = new MediaAssetBean();
            mediaAssetBean.setTitle(partEntity.getContentTitle());
            mediaAssetBean.setArtist(partEntity.getPartAuthor());

            String title = !TextUtils.isEmpty(detailEntity.getTitle()) ? detailEntity.getTitle() : "";
            String docId = !TextUtils.isEmpty(partEntity.getContentId()) ? partEntity.getContentId() : "";
            String artical = !TextUtils.isEmpty(partEntity.getArticleId()) ? partEntity.getArticleId() : "";
            long playTime = getCurrentPosition();
            PartEntity playData = getCurrentPart();
            // The start position comes from the current page only if it shows the same non-empty
            // content and article ids, falling back to the saved listen seconds times 1000;
            // otherwise casting starts at 0. Example: position 0 and listenTime 75 give 75,000 ms.
            boolean isPlay = false;
            if (playData != null) {
                boolean eCont = TextUtils.equals(playData.getContentId(), docId);
                boolean eContNot = !TextUtils.isEmpty(docId);
                boolean eDown = TextUtils.equals(playData.getArticleId(), artical);
                boolean eDownNot = !TextUtils.isEmpty(artical);
                isPlay = eCont && eContNot && eDown && eDownNot;
            }
            // 只有正在播放同一篇文章时才从当前进度开始投屏
            if (isPlay) {
                if (playTime <= 0) {
                    playTime = playData.getListenTime() * 1000L;
                }
            } else {
                playTime = 0;
            }

            // Negative positions are clamped to 0; the same value is passed as both start-position
            // arguments, the second narrowed to int.
            long needPlayTime = playTime >= 0 ? playTime : 0;

            // The part title set earlier is replaced by the detail title, so the cast shows the
            // detail title with the part author as artist.
            mediaAssetBean.setTitle(title);
            playerInfo.setMetaDataBean(mediaAssetBean);
            playerInfo.setStartPosition(needPlayTime, (int) needPlayTime);
            playerInfo.setMetaDataBean(mediaAssetBean);
            playerInfo.setServiceInfo(AppContext.dlnaServiceInfo);

            AppContext.dlnaPlayerInfo = playerInfo;

            //开始播放这个playerInfo
            ByteCastSource.getInstance().play(playerInfo);
            castServiceInfo = null;

        }
    }

    public final void subscribeDlnaReceive() {
        RxBus.getDefault().receiveEvent(DlnaReceiveEntity.class, EventConstants.EVENT_DLNA_RECEIVE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> onDlnaReceived(entity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    /**
     * Keeps the received entity only when its article id equals the first part's non-empty article
     * id; every other case, including a null event or no detail, clears the stored entity.
     */
    private void onDlnaReceived(DlnaReceiveEntity dlnaReceiveEntity) {
        if (dlnaReceiveEntity == null) {
            this.dlnaReceiveEntity = null;
            return;
        }
        if (readerDetail == null || readerDetail.get() == null) {
            this.dlnaReceiveEntity = null;
            return;
        }
        ReaderDetailEntity detailEntity = readerDetail.get();
        if (detailEntity == null || detailEntity.getPartEntities() == null || detailEntity.getPartEntities().isEmpty()) {
            this.dlnaReceiveEntity = null;
            return;
        }
        PartEntity partEntity = detailEntity.getPartEntities().get(0);
        if (partEntity == null || TextUtils.isEmpty(partEntity.getArticleId())) {
            this.dlnaReceiveEntity = null;
            return;
        }
        if (TextUtils.equals(partEntity.getArticleId(), dlnaReceiveEntity.getArticleId())) {
            this.dlnaReceiveEntity = dlnaReceiveEntity;
        } else {
            this.dlnaReceiveEntity = null;
        }
    }


    public final void subscribeLoginResume() {
        RxBus.getDefault().receiveEvent(Object.class, "EVENT_LOGIN_RESUME_VIDEO_PLAYER_HAS_INITED")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onLoginResume(o))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    public final void subscribeDlnaState() {
        RxBus.getDefault().receiveEvent(LinkDlnaEntity.class, EventConstants.EVENT_DLNA_STATE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(linkDlnaEntity -> canLinkDlna(linkDlnaEntity))
                .doOnNext(linkDlnaEntity -> linkDlna(linkDlnaEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    /**
     * Side effect inside the filter: once the pending type is "0", a first part exists and both
     * pending ids are set, the pending cast state is promoted to current and cleared, even if this
     * event is then rejected. The event passes only when its doc id equals the promoted article id
     * and it carries a service info.
     */
    private Boolean canLinkDlna(LinkDlnaEntity linkDlnaEntity) {
        if (!TextUtils.equals("0", AppContext.pendingDlnaContentType)) {
            return false;
        }
        if (readerDetail == null || readerDetail.get() == null) {
            return false;
        }
        ReaderDetailEntity detailEntity = readerDetail.get();
        if (detailEntity.getPartEntities() == null || detailEntity.getPartEntities().isEmpty()) {
            return false;
        }
        PartEntity partEntity = detailEntity.getPartEntities().get(0);
        if (partEntity == null) {
            return false;
        }
        if (TextUtils.isEmpty(AppContext.pendingDlnaContentId)) {
            return false;
        }
        if (TextUtils.isEmpty(AppContext.pendingDlnaArticleId)) {
            return false;
        }
        // 将待投屏的内容转为当前投屏内容，并清空待投屏信息
        AppContext.dlnaLinked = true;
        AppContext.dlnaContentId = AppContext.pendingDlnaContentId;
        AppContext.dlnaArticleId = AppContext.pendingDlnaArticleId;
        AppContext.dlnaContentType = AppContext.pendingDlnaContentType;
        AppContext.pendingDlnaContentId = "";
        AppContext.pendingDlnaArticleId = "";
        AppContext.pendingDlnaContentType = "";

        // The doc id is compared after promotion, so the comparison uses the ids just moved out of
        // the pending fields.
        String docId = linkDlnaEntity.getDocId();
        return TextUtils.equals(AppContext.dlnaArticleId, docId) && linkDlnaEntity.getServiceInfo() != null;
    }


    /**
     * Only events flagged as needing a link go on: the device is held in castServiceInfo and the
     * play url is requested with the saved quality, 720 by default, passed as a string.
     */
    private void linkDlna(LinkDlnaEntity linkDlnaEntity) {
        if (linkDlnaEntity.isNeedLink()) {
            castServiceInfo = linkDlnaEntity.getServiceInfo();
            int videoQuality = Config.getInt("default_video_quality_new", 720);
            fetchServicePlayUrl(linkDlnaEntity.getDocId(), "" + videoQuality);
        }
    }

    /**
     * 获取服务器播放地址
     *
     * @param fileId        fileId
     * @param videoPlayType videoPlayType
     */
    public final void fetchServicePlayUrl(String fileId, String videoPlayType) {
        // Null tokens and tokens without a play url are filtered out before startCastPlayback; an
        // error clears castServiceInfo.
        CommentRequests.requestTokenResult(fileId, videoPlayType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(tokenResultEntity -> hasPlayUrl(tokenResultEntity))
                .doOnNext(entity -> startCastPlayback(entity))
                .doOnCompleted(LifecycleActions.completeAction())
                .doOnError(throwable -> onServicePlayUrlError(throwable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "_getServicesPlayUrl_"));
    }

    private static Boolean hasPlayUrl(TokenResultEntity tokenResultEntity) {
        return tokenResultEntity != null && !TextUtils.isEmpty(tokenResultEntity.getPlayUrl());
    }

    /**
     * 保存并上报当前部分的收听记录，两次上报至少间隔 2 秒
     */
    public final void postListenRecord(PartEntity partEntity) {
        // Reads duration, position and listen time from the first page, then resets its listen
        // counters to 0 even when nothing is sent. A record is saved and posted only when more
        // than 2 s have passed since lastRecordTime and it is non-zero; otherwise only the
        // timestamp moves, so rapid calls collapse into one.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        long curSysTime = SystemClock.elapsedRealtime();
        if (partEntity == null) {
            return;
        }
        long duration = getCurrentDuration();
        if (duration == 0) {
            return;
        }
        long needRecordTime = getCurrentPosition();
        PartEntity physicalDiskDatas = partEntity;
        int total = 0;
        long listenTime = getCurrentPageDuration();
        // Example: 45,600 ms listened gives a total of 45; anything under 1000 ms gives 0 and
        // returns below, after the counters have already been reset.
        total = (int) (listenTime / 1000);
        resetPageListen(0);
        setCurrentPageMark(0);
        if (total == 0) {
            return;
        }
        if ((curSysTime - lastRecordTime) > 2000 && lastRecordTime != 0) {
            try {
                long contentId = NumberParser.parseLong(physicalDiskDatas.getContentId());
                long physicalDiskId = NumberParser.parseLong(physicalDiskDatas.getArticleId());
                long needRecordSeconds = (int) needRecordTime;
                // Percent is position over duration. At 98 or above the locally saved position
                // becomes 0; otherwise it is whole seconds. Example: 294,000 of 300,000 ms is 98%,
                // which saves 0, while 150,000 ms saves 150.
                int articalPercent = (int) (((needRecordSeconds * 1.0) * 100.0 / duration));
                if (articalPercent >= 98) {
                    needRecordSeconds = 0;
                } else {
                    needRecordSeconds /= 1000;
                }
                VideoPlayRecordEntity playRecordEntity = new VideoPlayRecordEntity(contentId, physicalDiskId, (int) needRecordSeconds);
                PlayerQueueHelper.getInstance().saveVideoPlayRecord(playRecordEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastRecordTime = curSysTime;
            // The server record uses the unreset position: in the 294,000 ms example it sends
            // listen time 294 and percent 98, with total listen seconds as the content listen
            // time.
            ContentApi.submitArticleRecord(new ArticalRecordParams()
                    .setContentId(String.valueOf(physicalDiskDatas.getContentId()))
                    .setArticleId(String.valueOf(physicalDiskDatas.getArticleId()))
                    .setCatalogId(physicalDiskDatas.getCatalogId())
                    .setListenPercent(String.valueOf((int) (((needRecordTime * 1.0f) * 100.0f) / (duration * 1.0f))))
                    .setListenTime(String.valueOf(needRecordTime / 1000))
                    .setContentListenTime(total + "")
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxFilter.filterNotNull())
                    .doOnNext(o -> onRecordPosted(o))
                    .doOnCompleted(() -> onRecordCompleted())
                    .doOnError(throwable -> onRecordError(throwable))
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "__PostArticalRecord_"));
        } else {
            lastRecordTime = curSysTime;
        }
    }

    private static void onRecordError(Throwable throwable) {
    }

    private static void onRecordCompleted() {
    }

    private static void onRecordPosted(Object o) {
    }

    private static void onCourseLoadComplete() {
        // 加载完成
    }

    private static void onSubscribeStart() {
        // 订阅开始
    }
}
