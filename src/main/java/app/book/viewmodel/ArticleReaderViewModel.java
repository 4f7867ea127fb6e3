/*
 * Shows one article as a recycler list made of a web item, an optional editor line and a bottom
 * spacer. It restores the last reading or note position and saves a read record each time
 * scrolling stops. For media type "3" it reports listen progress to the server and the app bus.
 * onViewAttached subscribes to the loading flag, the login and purchase bus events, the article
 * property and the height properties injected by the setters; computePercent combines those cached
 * heights with the screen height. The setters must therefore run before the view attaches. onPause
 * and onDestroy flush progress and reset the counters, and onDestroy also unsubscribes and nulls
 * every property.
 */
package app.book.viewmodel;

import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.ShareNoteGoldWordParms;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleReadRecord;
import com.elrelor.android.view.dialog.ArticleWordsShareDialog;

import app.api2.ContentApi;
import app.api2.NoteRequests;

import app.reader.LibArticleWebViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

import app.db.ArticleRepository;

import app.viewmodel2.TextItemViewModel;
import app.viewmodel2.SpaceLineViewModel;

import app.card.ReleaseUtil;
import app.card.ScrollCallback;

import app.common.CourseHelper;
import app.common.ResourceUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.IncludePlayerRecyclerBinding;

import app.list.PlayerRecyclerViewModel;

import app.user.UserSession;

import app.util.EventTracker;

public class ArticleReaderViewModel extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>> implements ScrollCallback {
    /**
     * Pixel size of dp_450, resolved once in the constructor.
     */
    public final int dp450;
    /**
     * reportPlayerState calls this only when percent reaches 100 and the report was not forced by
     * pause or destroy.
     */
    public Action0 onFinishAction; // 播放完成时的回调
    /**
     * Written by setLoadingFlag; subscribeLoading compares each value with loading and rebuilds
     * the list only when it differs.
     */
    public RxProperty<Boolean> loadingProperty = new RxProperty<>(false);
    /**
     * Last loading state applied; it is the baseline that filters out repeated equal values.
     */
    public boolean loading = false;

    public LibArticleDetailsEntity article;
    /**
     * Set through the web item's page-change callback; while it is zero or less, scroll stops are
     * not recorded.
     */
    public int articleHeight = 0; // 实际文章的 h5 页面高度
    public int headerHeight; // 头部模块的高度
    /**
     * Consumed and cleared by the next buildTitleItem, which sets restoreFromNote when it was
     * non-empty.
     */
    public String pendingNote = ""; // 页面初始化时暂存的笔记高亮关键字

    // 播放记录
    public int readPercent = -1; // 阅读进度百分比
    /**
     * -1 means nothing has been saved since the last pause or destroy; it is assigned from
     * computePercent just before each progress report.
     */
    public int savedPercent = -1; // 最后一次保存的进度百分比

    /**
     * Must be set before the view attaches, because subscribeStreams and subscribeArticleDetail
     * both subscribe to it without a null check; onDestroy unsubscribes and nulls it.
     */
    public RxProperty<LibArticleDetailsEntity> articleProperty;
    /**
     * Held so that onDestroy can unsubscribe it; it is not read anywhere else here.
     */
    public RxProperty<Boolean> stateProperty;
    /**
     * Unsubscribed and nulled in onDestroy.
     */
    public Subscription subscription;
    /**
     * Title, header and bottom height sources pushed by the list items; subscribeStreams copies
     * each non-null value into the matching int field that computePercent reads.
     */
    public RxProperty<Integer> titleProperty;
    public RxProperty<Integer> headerProperty;
    public RxProperty<Integer> bottomProperty;
    /**
     * Created here rather than injected, and handed to the editor item by buildEditorItem so that
     * its height reaches compilerHeight.
     */
    public RxProperty<Integer> compilerProperty = new RxProperty<>();

    /**
     * Set to true by the login and course-purchase handlers.
     */
    public boolean pendingReload = false;
    public boolean refreshFlag;

    /**
     * Set by every list rebuild so that the first scroll-idle event afterwards is ignored instead
     * of being saved as a reading position; that event or a new article height clears it.
     */
    public boolean scrollSkip;
    /**
     * Relative distance computed by the last syncScrollPosition; -1 until the first sync.
     */
    public int targetScroll = -1;
    /**
     * List offset at the last recorded scroll stop, read by computePercent; onPause sets it to -1
     * and onDestroy sets it to 0.
     */
    public int scrollOffset;
    public int titleHeight;
    public int bottomHeight;
    /**
     * Receives the same percent and height that syncScrollPosition got, before the delayed scroll
     * runs.
     */
    public ScrollCallback readerListener;
    /**
     * Note marker. When non-empty, syncScrollPosition takes percent as the target offset; it is
     * cleared after each sync and is also passed to the web item as its page id.
     */
    public String remark;
    public int compilerHeight;
    /**
     * True while a pending note keyword is waiting to be scrolled to; it lets syncScrollPosition
     * run even without a saved record or a known article height.
     */
    public boolean restoreFromNote;
    /**
     * Subtracted in computePercent; nothing in this class assigns it.
     */
    public int footerHeight;
    /**
     * Passed to the web item as its click hint.
     */
    public String pageTitle;

    /**
     * The initial article; later emissions from articleProperty replace it.
     */
    public ArticleReaderViewModel(LibArticleDetailsEntity article) {
        this.article = article;
        this.dp450 = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_450);
    }

    /**
     * Blocking descendant focus keeps a child view that takes focus from scrolling the list on its
     * own. The subscriptions made here are all bound to this view model's lifecycle.
     */
    @Override
    public void onViewAttached(View view) {
        getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        subscribeLoading();
        subscribeStreams();
        subscribeOrderEvents();
        subscribeArticleDetail();
    }

    // 订阅加载状态
    public void subscribeLoading() {
        // subscribeOn(io) only moves the subscription, while observeOn(main) makes the filter and
        // the rebuild run on the main thread.
        loadingProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isLoadingChanged)
                .doOnNext(this::setLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---subStartLoading---"));
    }

    // 订阅 Article 详情
    public final void subscribeArticleDetail() {
        // Each article emitted replaces the field and rebuilds the list.
        articleProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateArticle)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    private void updateArticle(LibArticleDetailsEntity entity) {
        this.article = entity;
        rebuildAdapter();
    }

    public void subscribeOrderEvents() {
        // Purchase events come from the library bus, whereas progress messages go out on the app
        // bus.
        io.galvafen.library.rx.bus.RxBus
                .getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCoursePurchased)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    // 监听课程购买成功
    private void onCoursePurchased(OrderEntity order) {
        // An order that does not match this article's library is ignored.
        if (!CourseHelper.isOrderValid("1", this.article.getLibraryId(), order)) {
            return;
        }
        this.pendingReload = true;
    }


    // 监听登录、文章详情及各部分高度的变化
    public final void subscribeStreams() {
        // Any login success only marks the reader for reload; the list is not rebuilt here.
        io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        // A null article is stored but causes no rebuild.
        articleProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onArticleChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subReaderDetailEntity--"));
        // Height sources are checked only here, so a property set after attach is never observed.
        if (null != titleProperty) {
            titleProperty.asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::setTitleHeight)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--titlePart--"));
        }
        if (null != headerProperty) {
            headerProperty.asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::setHeaderHeight)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--headerPart--"));
        }
        if (null != bottomProperty) {
            bottomProperty.asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::setBottomHeight)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--bottomPart--"));
        }
        // compilerProperty is initialised at declaration, so this branch runs unless onDestroy has
        // already nulled it.
        if (null != compilerProperty) {
            compilerProperty.asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::setCompilerHeight)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--compilerPart--"));
        }
    }

    private void onLoginSuccess(Object o) {
        pendingReload = true;
    }

    // 文章变更时，重建列表Adapter
    private void onArticleChanged(LibArticleDetailsEntity article) {
        this.article = article;
        if (null == article) {
            return;
        }
        rebuildAdapter();
    }

    // Header Item 中的 标题 高度变更
    private void setTitleHeight(Integer altHeight) {
        // A null emission keeps the previous height; the same rule applies to the header, compiler
        // and bottom heights below.
        if (null != altHeight) {
            this.titleHeight = altHeight;
        }
    }

    // Header Item 中的 高度变更
    private void setHeaderHeight(Integer altHeight) {
        if (null != altHeight) {
            this.headerHeight = altHeight;
        }
    }

    private void setCompilerHeight(Integer altHeight) {
        if (null != altHeight) {
            this.compilerHeight = altHeight;
        }
    }

    // Footer Item 中的 高度变更
    private void setBottomHeight(Integer altHeight) {
        if (null != altHeight) {
            this.bottomHeight = altHeight;
        }
    }

    /**
     * Returns true only when the new value differs from the last one applied.
     */
    private Boolean isLoadingChanged(Boolean status) {
        return status != this.loading;
    }

    /**
     * The list is rebuilt so that its items reflect the new loading state.
     */
    private void setLoading(Boolean aBoolean) {
        this.loading = aBoolean;
        rebuildAdapter();
    }

    /**
     * A real height arriving means the next scroll stop comes from the user, so scrollSkip is
     * dropped even if a rebuild had just set it.
     */
    private void setArticleHeight(Integer height) {
        this.scrollSkip = false;
        this.articleHeight = height;
    }

    // 百分比达到 100 时标记为已完成
    private void reportPlayerState(int percent, boolean isForce, Object bean) {
        // Progress is reported only for media type "3".
        boolean isAudioTop = TextUtils.equals("3", this.article.getMediaType());
        if (!isAudioTop) {
            return;
        }
        UpdataPlayerStateMsg message = new UpdataPlayerStateMsg();
        // At 100 or above, both the article and the message are marked finished. The finish
        // callback is skipped when isForce is true, as on the pause and destroy paths.
        if (percent >= 100) {
            this.article.setIsFinish("1");
            message.setIsFinish("1");
            if (!isForce && null != this.onFinishAction) {
                this.onFinishAction.call();
            }
        }
        message.setContentType("1");
        message.setContentId("lib_" + this.article.getLibraryId());
        message.setLibraryId(this.article.getLibraryId());
        message.setArticleId(this.article.getLibraryArticleId());
        message.setLibraryArticleId(this.article.getLibraryArticleId());
        message.setPercent(percent);
        // Posts event code 25 on the app bus with the library and article ids and the percent.
        RxBus.getInstance().post(25, message);
    }

    // 提交阅读上报
    public final void postListenRecord(ArticalRecordParams params, int pencent, boolean flag) {
        // pencent and flag are carried through to reportPlayerState, which runs for each item that
        // passes the filter.
        ContentApi.submitArticleRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(it -> reportPlayerState(pencent, flag, it))
                .doOnCompleted(ArticleReaderViewModel::onRecordCompleted)
                .doOnError(ArticleReaderViewModel::onRecordError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "__PostArticleRecord_"));
    }

    /**
     * Empty hook; errors still reach the subscriber's printThrowable.
     */
    public static void onRecordCompleted() {

    }

    public static void onRecordError(Throwable ignored) {

    }

    // 保存音频文章上报进度
    public final void recordListenProgress(int percent, boolean isPause) {
        // Only media type "3" reports, and a locked article ("1") reports nothing.
        if (!TextUtils.equals("3", this.article.getMediaType())) {
            return;
        }
        if (TextUtils.equals("1", this.article.getIsLock())) {
            return;
        }
        // 播放完成的情况
        if (TextUtils.equals("1", this.article.getIsFinish())) {
            UpdataPlayerStateMsg msg = new UpdataPlayerStateMsg();
            msg.setContentType("1");
            msg.setContentId("lib_" + this.article.getLibraryId());
            msg.setLibraryId(this.article.getLibraryId());
            msg.setArticleId(this.article.getLibraryArticleId());
            msg.setLibraryArticleId(this.article.getLibraryArticleId());
            msg.setIsFinish("1");
            msg.setPercent(100);
            RxBus.getInstance().post(25, msg);
            return;
        }
        // For example, percent 40 with isPause false sends listenPercent "40", then
        // reportPlayerState(40, false) posts 40; because isPause becomes isForce, a pause report
        // never triggers onFinishAction.
        ArticalRecordParams param = new ArticalRecordParams()
                .setLibraryArticleId(this.article.getLibraryArticleId())
                .setListenPercent(String.valueOf(percent));
        this.postListenRecord(param, percent, isPause);
    }

    public static void onNotesError(Throwable ignored) {

    }

    public static void onNotesCompleted() {

    }


    /**
     * Builds the share card from a fetched note, using its part title, sentence and remark text.
     */
    private void shareClassNote(ClassCatalogNoteEntity classCatalogNoteEntity) {
        NoteShareParams params = this.buildNoteShareParams(classCatalogNoteEntity.getPartTitle(), classCatalogNoteEntity.getRemarkSentence(), classCatalogNoteEntity.getRemarkText());
        this.showShareDialog(params);
    }

    /**
     * Does nothing for null params or a logged-out user.
     */
    public void showShareDialog(NoteShareParams params) {
        if (null == params) {
            return;
        }
        boolean isLogin = UserSession.isLoggedIn();
        if (!isLogin) {
            return;
        }
        params.setShareFreeCount("");
        if (!TextUtils.isEmpty(params.getShareUrl())) {
            params.setShareUrl(params.getShareUrl());
        }
        ArticleWordsShareDialog mShareDialog = new ArticleWordsShareDialog(this.getContext(), params);
        // A share callback is attached only when both contentId and partId are non-empty; it
        // submits the share through openNoteDetail.
        if (!TextUtils.isEmpty(params.getContentId()) && !TextUtils.isEmpty(params.getPartId())) {
            mShareDialog.setShareCallback(() -> retryNoteShare(params));
        }
        mShareDialog.show();
    }

    private void retryNoteShare(NoteShareParams p) {
        this.openNoteDetail(p);
    }

    /**
     * Without a note id the selected sentence is shared directly with an empty remark; with an id
     * the note is fetched first and shared once it loads.
     */
    private void shareNote(String noteId, String partTitle, String remarkSentence) {
        if (!Strings.isNotEmpty(noteId)) {
            NoteShareParams params = this.buildNoteShareParams(partTitle, remarkSentence, "");
            this.showShareDialog(params);

            return;
        }
        this.loadNoteDetail(noteId);
    }

    private void shareFromJson(String jsonStr) {
        // The payload is a JSON string array read in the order noteId, sentence, contentId,
        // partId, e.g. ["n1","text","c1","p1"]; an array with fewer than four entries throws here.
        String[] value = Gsons.fromJson(jsonStr, String[].class);
        String noteId = value[0]; // 点击的笔记 id
        String remarkSentence = value[1];
        String contentId = value[2];
        String partId = value[3];
        NoteShareParams params = this.buildShareParams(noteId, remarkSentence, contentId, partId);
        this.showShareDialog(params);
    }

    /**
     * Tracks the share-card event before anything else, even when no article is loaded, in which
     * case empty params are returned. Part title falls back to the article title and remark text
     * is blank.
     */
    public NoteShareParams buildShareParams(String noteId, String remarkSentence, String contentId, String partId) {
        EventTracker.getInstance().trackShareCard(contentId, partId, remarkSentence);
        LibArticleDetailsEntity details = this.article;
        NoteShareParams params = new NoteShareParams();
        if (null == details) {
            return params;
        }
        params
                .setAuthor(details.getAuthor())
                .setBackgroundImg(details.getShareSmallImage())
                .setBookName(details.getTitle())
                .setContentId(contentId)
                .setPartId(partId)
                .setNoteId(noteId)
                .setRemarkSentence(remarkSentence)
                .setShareUrl(details.getShareUrl())
                .setRemarkText("")
                .setPartTitle(details.getTitle());
        return params;
    }

    /**
     * Unlike buildShareParams, this leaves note, content and part ids unset, so showShareDialog
     * attaches no share callback.
     */
    public NoteShareParams buildNoteShareParams(String partTitle, String remarkSentence, String remarkText) {
        LibArticleDetailsEntity details = this.article;
        NoteShareParams params = new NoteShareParams();
        if (null == details) {
            return params;
        }
        params
                .setAuthor(details.getAuthor())
                .setBackgroundImg(details.getShareSmallImage())
                .setBookName(details.getTitle())
                .setRemarkSentence(remarkSentence)
                .setShareUrl(details.getShareUrl())
                .setRemarkText(remarkText)
                .setPartTitle(partTitle);
        return params;
    }

    public final void loadNoteDetail(String noteId) {
        // doOnSubscribe sits after subscribeOn, so the loading indicator is shown on the thread
        // that subscribes. It is hidden again on completion or on error.
        NoteRequests.getClassCatalogNote(noteId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::shareClassNote)
                .doOnError(this::hideLoadingOnError)
                .doOnCompleted(this::hideLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getNotesDetail--"));
    }

    /**
     * Only contexts implementing MaterLoaingInterface show and hide the indicator; any other
     * context is left untouched.
     */
    private void hideLoading() {
        Context context = this.getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface load = (MaterLoaingInterface) context;
            load.hideMaterLoading();
        }

    }

    private void hideLoadingOnError(Throwable throwable) {
        Context context = this.getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface load = (MaterLoaingInterface) context;
            load.hideMaterLoading();
        }
    }

    // 恢复上次的阅读位置或笔记位置
    public final void syncScrollPosition(float percent, float height) {
        // Restores either the saved reading offset or a note position once the web content reports
        // its height.
        Log.v("aptx", "libReader1");
        if (null == articleProperty) {
            return;
        }
        Log.v("aptx", "libReader2");
        LibArticleDetailsEntity article = articleProperty.get();
        if (null == article) {
            return;
        }
        Log.v("aptx", "libReader3");
        String libArticleId = article.getLibraryArticleId();
        ArticleReadRecord record = ArticleRepository.getInstance().findReadRecord(libArticleId);
        // Returns when there is neither a remark nor a saved record, or when a record exists but
        // the article height is still unknown; a pending note keyword overrides both cases.
        if ((TextUtils.isEmpty(this.remark) && record == null) || (record != null && this.articleHeight == 0)) {
            if (!this.restoreFromNote) {
                return;
            }
        }
        Log.v("aptx", "libReader4");
        // In note mode the caller's percent is used directly as a pixel offset, truncated to int.
        boolean note = !TextUtils.isEmpty(remark) || this.restoreFromNote;
        int currentHeight;
        if (record == null) {
            currentHeight = 0;
        } else {
            currentHeight = record.getArticleCurrentHeight();
        }
        RecyclerView recyclerView = this.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        Log.v("aptx", "libReader5");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        Log.v("aptx", "libReader6");
        // ( 目标 ) 需要滚动到 recyclerView 的 Y 轴位置
        int scrollY;
        if (note) {
            scrollY = (int) percent;
        } else {
            scrollY = Math.min(currentHeight, currentHeight);
        }
        // A saved height below zero is clamped to zero.
        if (!note) {
            if (scrollY < 0) {
                scrollY = 0;
            } else {
                // scrollY 不能超过已记录的阅读高度
                scrollY = Math.min(scrollY, currentHeight);
            }
        }
        // ( 当前 ) RecyclerView 的滚动偏移量
        int scrollRecyclerY = recyclerView.computeVerticalScrollOffset();
        // ( 距离 ) RecyclerView 需要滚动的距离
        int targetScrollY = scrollY - scrollRecyclerY;
        Log.v("aptx", "targetScrollY：" + scrollY + ", currentScrollY=" + scrollRecyclerY + ", realWebHeight=" + this.articleHeight + ", webMeasureHeight=" + percent);
        this.targetScroll = targetScrollY;
        // Clearing both note markers makes later calls fall back to the saved record.
        this.remark = "";
        this.restoreFromNote = false;
        if (null != readerListener) {
            readerListener.onScrolled2(percent, height);
        }
        // The scroll is posted 160 ms later and uses the distance computed now.
        recyclerView.postDelayed(() -> scrollRecyclerBy(recyclerView, targetScrollY), (long) 160);
    }

    private void scrollRecyclerBy(RecyclerView recyclerView, int targetScrollY) {
        this.getRecyclerView().getHeight();
        recyclerView.scrollBy(0, targetScrollY);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void rebuildAdapter() {
        List<BaseViewModel> list = this.getAdapter().getData();
        if (null != list && !list.isEmpty()) {
            for (BaseViewModel e : list) {
                if (null == e) {
                    continue;
                }
                if (e.isAttach()) {
                    e.onDestroy();
                }
            }
        }
        this.getAdapter().clear();
        addHeaderItems(this.article);
        // 添加空白
        this.getAdapter().add(
                new SpaceLineViewModel()
                        .setColor(R.color.color_bg_FBFBFB)
                        .setNightColor(R.color.color_bg_FBFBFB)
                        .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_100))
        );
        // Marks the next scroll-idle event, which follows the full data change, to be skipped.
        this.scrollSkip = true;
        getAdapter().notifyDataSetChanged();
        getBadge().invalidate();
    }

    public void addHeaderItems(LibArticleDetailsEntity details) {
        // The web item is added only for a non-empty content URL. The editor line needs a
        // non-empty editor and a lock flag of exactly "0", both read from the article field.
        if (Strings.isNotEmpty(details.getContentUrl())) {
            LibArticleWebViewModel titleItem = buildTitleItem(details);
            getAdapter().add(titleItem);
        }
        if (Strings.isNotEmpty(details.getEditor()) && TextUtils.equals("0", article.getIsLock())) {
            TextItemViewModel editor = buildEditorItem(this.article.getEditor());
            getAdapter().add(editor);
        }
    }

    public final LibArticleWebViewModel buildTitleItem(LibArticleDetailsEntity article) {
        // The pending keyword is used once: clearing it means a later rebuild does not jump to the
        // note again.
        String pendingKeyword = this.pendingNote;
        this.pendingNote = "";
        this.restoreFromNote = !TextUtils.isEmpty(pendingKeyword);
        // Wires the web item back into this class: selections go to shareNote, JS payloads to
        // shareFromJson, share taps to openNoteDetail, page changes to setArticleHeight, and
        // progress callbacks to this ScrollCallback.
        return new LibArticleWebViewModel()
                .setProgressTracker(this)
                .setArticleDetails(this.article)
                .setPageUrl(article.getContentUrl())
                .setSelectionCallback(this.shareCallback())
                .setJsCallback(this.shareFromJsonCallback())
                .setArticleKey(article.getTitle())
                .setDarkMode(this.isLocked(article.getIsLock()))
                .setPendingJsDummy(false)
                .setResourceBase("阅读器页面")
                .setPageIdOf(this.remark)
                .setPendingKeyword(pendingKeyword)
                .setClickHint(this.pageTitle)
                .setShareCallback(this::openNoteDetail)
                .setPageChangeCallback(this::setArticleHeight);
    }


    // 笔记分享回调
    public Action3<String, String, String> shareCallback() {
        // Arguments arrive in the order noteId, partTitle, remarkSentence.
        return this::shareNote;
    }

    public Action1<String> shareFromJsonCallback() {
        return this::shareFromJson;
    }

    /**
     * The part id becomes the article id and the sentence becomes the share content before the
     * request is sent.
     */
    public final void openNoteDetail(NoteShareParams param) {
        ShareNoteGoldWordParms params = new ShareNoteGoldWordParms()
                .setArticleId(param.getPartId())
                .setShareContent(param.getRemarkSentence());
        this.loadNotesDetail(params);
    }

    /**
     * Only the exact string "1" counts as locked; null or any other value does not.
     */
    public boolean isLocked(String isLock) {
        return TextUtils.equals("1", isLock);
    }

    // 上报金句分享
    public final void loadNotesDetail(ShareNoteGoldWordParms parms) {
        // The response is only filtered; no UI reacts to it.
        NoteRequests.shareNoteGoldWord(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnError(ArticleReaderViewModel::onNotesError)
                .doOnCompleted(ArticleReaderViewModel::onNotesCompleted)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getNotesDetail--"));
    }

    public TextItemViewModel buildEditorItem(String value) {
        // Text is the content_editor_author string formatted with the editor name and cut at 32
        // characters. The item reports its height into compilerProperty, which subscribeStreams
        // copies into compilerHeight.
        return new TextItemViewModel.Builder<>()
                .setMaxLength(32)
                .setEllipsizedText(getStringFormatArgs(R.string.content_editor_author, value))
                .setGravity(Gravity.CENTER_VERTICAL)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setPaddingStart(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_15))
                .setPaddingEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_15))
                .setPaddingTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_25))
                .setPaddingBottom(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30))
                .setTextSize(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.font_14))
                .setTextColor(R.color.color_txt_A1A8AD)
                .setTintColor(R.color.color_txt_A1A8AD)
                .setBackgroundColor(R.color.color_bg_FBFBFB)
                .setStrokeColor(R.color.color_bg_FBFBFB)
                .setFakeBold(false)
                .setMaxLength(32)
                .build()
                .setHeightProperty(this.compilerProperty);
    }

    /**
     * An 8dp spacer in the same background colour; rebuildAdapter builds its own 100dp spacer
     * inline.
     */
    public SpaceLineViewModel buildSpacerItem() {
        return new SpaceLineViewModel()
                .setNightColor(R.color.color_bg_FBFBFB)
                .setColor(R.color.color_bg_FBFBFB)
                .setLineHeight(this.getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_8));
    }

    /**
     * Only a LinearLayoutManager yields a value; the offset is the negated top of the first
     * visible child, e.g. top -850 gives 850. It matches the total offset only while that child is
     * the first item.
     */
    public int scrollOffsetOf(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return 0;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (null == layoutManager) {
            return 0;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager l = (LinearLayoutManager) layoutManager;
            View child = recyclerView.getChildAt(0);
            if (child != null) {
                int y = -child.getTop();
                Log.d("aptx", "第一个条目滚动的距离：" + y);
                return y;
            }
            return 0;
        }
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onScrollStateChanged2(@NonNull RecyclerView recyclerView, int newState) {
        // 0 is RecyclerView's idle state, so only finished scrolls are handled.
        if (newState != 0) {
            return;
        }
        // 滚动停止后
        if (this.scrollSkip) {
            this.scrollSkip = false;
            return;
        }
        // 未取得文章高度或未登录时不记录
        if (this.articleHeight <= 0 || !UserSession.isLoggedIn()) {
            return;
        }
        if (null == this.articleProperty) {
            return;
        }
        LibArticleDetailsEntity articleEntity = articleProperty.get();
        if (null == articleEntity) {
            return;
        }
        // The media type is read from the article field, while the lock flag and id come from the
        // property's current article.
        boolean audio = TextUtils.equals("3", article.getMediaType()) || TextUtils.equals("2", article.getMediaType());
        // 仅媒体类型为 3 或 2 且未加锁的文章记录阅读位置
        if (!(audio && TextUtils.equals("0", articleEntity.getIsLock()))) {
            return;
        }
        String libraryArticleId = articleEntity.getLibraryArticleId();
        if (TextUtils.isEmpty(libraryArticleId)) {
            return;
        }
        // Reuses the stored record for this article or starts a new one, then overwrites its
        // fields.
        ArticleReadRecord readRecord = ArticleRepository.getInstance().findReadRecord(libraryArticleId);
        if (readRecord == null) {
            readRecord = new ArticleReadRecord();
        }
        // 处理阅读器相关的滚动记录
        readRecord.setArticleId(libraryArticleId);
        readRecord.setArticleTotalHeight(this.articleHeight);
        // readRecordCurrentHeight 等于当前 recycleView 的滚动高度
        int recycleScrollOffset = this.scrollOffsetOf(recyclerView);
        int readRecordCurrentHeight = recycleScrollOffset;
        // The saved height never exceeds the article height; for example, offset 2500 on a 2000 px
        // article stores 2000.
        int min = Math.min(readRecordCurrentHeight, this.articleHeight);
        readRecord.setArticleCurrentHeight(min);
        String userRecordId = UserSession.getInstance().getUserRecordId().get();
        readRecord.setUserId(userRecordId);
        ArticleRepository.getInstance().saveReadRecord(readRecord);
        // 上一次 RecycleView 的滚动高度
        this.scrollOffset = recycleScrollOffset;
        if (scrollOffset == 0) {
            readPercent = 0;
        } else {
            // For example, offset 500 on a 2000 px article gives 25.
            this.readPercent = (int) (recycleScrollOffset * 1.0f / this.articleHeight * 100);
        }
        if (this.readPercent > 0) {
            if (TextUtils.equals("3", article.getMediaType()) && !TextUtils.equals("1", article.getIsFinish())) {
                // The server receives computePercent's value rather than readPercent, and it is
                // kept in savedPercent.
                recordListenProgress(this.savedPercent = this.computePercent(), false);
            }
        }
        Log.v("aptx", "percent=" + this.readPercent + ", scrollHeight=" + recycleScrollOffset + ", realWebHeight=" + this.articleHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScrollEnd() {
        ReleaseUtil.onRelease(this);
    }

    // 滚动中一直回调
    @Override
    public void onListScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * Non-positive percents and logged-out users are ignored; otherwise the saved position is
     * restored.
     */
    @Override
    public void onScrolled2(float percent, float webMeasureHeight) {
        if (percent <= 0) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            return;
        }
        this.syncScrollPosition(percent, webMeasureHeight);
    }

    public final int computePercent() {
        // The visible list height is the screen minus the status bar, title, bottom, compiler and
        // footer heights and 100dp. headerH is the article height minus the header height and that
        // visible height, i.e. the scrollable range.
        int p = this.getStatusBarHeight() + this.titleHeight + this.bottomHeight;
        int screenHeight = ScreenUtils2.getScreenHeight(AppContext.getContext());
        int recycleViewHeight = screenHeight - p - this.compilerHeight - this.footerHeight - ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_100);
        int headerH = this.articleHeight - this.headerHeight - recycleViewHeight;
        int percent1 = 0;
        // A range of zero or less, or a zero offset, counts as 100.
        if (headerH <= 0.0f || this.scrollOffset == 0) {
            percent1 = 100;
        } else {
            // This simplifies to offset / range * 100. For example, an article of 3000 with header
            // 200 and visible 1300 has range 1500, so offset 600 gives 40, capped at 100.
            percent1 = (int) (this.scrollOffset * 1.0f / this.articleHeight * 100.0f * (this.articleHeight * 1.0 / headerH));
        }
        return Math.min(percent1, 100);
    }

    @Override
    public void onPause() {
        // Media type "3" with recorded progress sends a forced report, so reaching 100 here does
        // not call onFinishAction, and also posts the percent on the bus.
        if (TextUtils.equals("3", article.getMediaType()) && readPercent > 0) {
            // 音频类的上报进度
            UpdataPlayerStateMsg message = new UpdataPlayerStateMsg();
            message.setContentType("1");
            message.setContentId("lib_" + this.article.getLibraryId());
            message.setLibraryId(this.article.getLibraryId());
            message.setArticleId(this.article.getLibraryArticleId());
            message.setLibraryArticleId(this.article.getLibraryArticleId());
            message.setPercent(savedPercent = computePercent());
            recordListenProgress(savedPercent, true);
            RxBus.getInstance().post(25, message);
        }
        // Resetting the counters means the next session's progress is measured again from scratch.
        readPercent = -1;
        savedPercent = -1;
        scrollOffset = -1;
        super.onPause();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onDestroy() {
        // Flushes progress the same way onPause does before releasing everything.
        if (TextUtils.equals("3", article.getMediaType()) && readPercent > 0) {
            // 音频类的上报进度
            UpdataPlayerStateMsg message = new UpdataPlayerStateMsg();
            message.setContentType("1");
            message.setContentId("lib_" + this.article.getLibraryId());
            message.setLibraryId(this.article.getLibraryId());
            message.setArticleId(this.article.getLibraryArticleId());
            message.setLibraryArticleId(this.article.getLibraryArticleId());
            message.setPercent(savedPercent = computePercent());
            recordListenProgress(savedPercent, true);
            RxBus.getInstance().post(25, message);
        }
        readPercent = -1;
        savedPercent = -1;
        scrollOffset = 0;
        // Unsubscribes each injected property and then nulls it below, after which the scroll
        // handlers and syncScrollPosition return early.
        if (null != articleProperty && !articleProperty.isUnsubscribed()) {
            articleProperty.unsubscribe();
        }
        if (null != stateProperty && !stateProperty.isUnsubscribed()) {
            stateProperty.unsubscribe();
        }
        if (null != stateProperty && !stateProperty.isUnsubscribed()) {
            stateProperty.unsubscribe();
        }
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (null != titleProperty && !titleProperty.isUnsubscribed()) {
            titleProperty.unsubscribe();
        }
        if (null != headerProperty && !headerProperty.isUnsubscribed()) {
            headerProperty.unsubscribe();
        }
        if (null != bottomProperty && !bottomProperty.isUnsubscribed()) {
            bottomProperty.unsubscribe();
        }
        if (null != compilerProperty && !compilerProperty.isUnsubscribed()) {
            compilerProperty.unsubscribe();
        }
        // Child view models are destroyed and the list emptied; notify runs only if a recycler
        // view still exists.
        if (null != this.getAdapter() && null != this.getAdapter().getData()) {
            List<BaseViewModel> list = this.getAdapter().getData();
            if (null != list && !list.isEmpty()) {
                // 清空所有子模块的View
                for (BaseViewModel e : list) {
                    if (null == e) {
                        continue;
                    }
                    if (e.isAttach()) {
                        e.onDestroy();
                    }
                }
            }
            this.getAdapter().clear();
            if (null != this.getRecyclerView()) {
                this.getAdapter().notifyDataSetChanged();
            }
        }
        this.articleProperty = null;
        this.stateProperty = null;
        this.subscription = null;
        this.titleProperty = null;
        this.headerProperty = null;
        this.bottomProperty = null;
        this.compilerProperty = null;
        super.onDestroy();
    }

    /**
     * Every setter returns this for chaining.
     */
    public ArticleReaderViewModel setFinishAction(Action0 action) {
        this.onFinishAction = action;
        return this;
    }

    /**
     * The value goes through loadingProperty, so subscribeLoading applies it on the main thread
     * rather than it being set here directly.
     */
    public ArticleReaderViewModel setLoadingFlag(boolean status) {
        this.loadingProperty.set(status);
        return this;
    }

    /**
     * Only observed if set before onViewAttached; the same holds for the header and bottom
     * setters.
     */
    public ArticleReaderViewModel setTitleProperty(RxProperty<Integer> property) {
        this.titleProperty = property;
        return this;
    }

    public ArticleReaderViewModel setHeaderProperty(RxProperty<Integer> property) {
        this.headerProperty = property;
        return this;
    }

    public ArticleReaderViewModel setBottomProperty(RxProperty<Integer> property) {
        this.bottomProperty = property;
        return this;
    }

    public ArticleReaderViewModel setReaderListener(ScrollCallback listener) {
        this.readerListener = listener;
        return this;
    }

    /**
     * Read by the next syncScrollPosition and by the next buildTitleItem.
     */
    public ArticleReaderViewModel setRemark(String value) {
        this.remark = value;
        return this;
    }

    /**
     * Consumed by the next buildTitleItem.
     */
    public ArticleReaderViewModel setPendingNote(String value) {
        this.pendingNote = value;
        return this;
    }

    public ArticleReaderViewModel setStateProperty(RxProperty<Boolean> follow) {
        this.stateProperty = follow;
        return this;
    }

    /**
     * Must be called before onViewAttached, because both article subscriptions use this property
     * without a null check.
     */
    public ArticleReaderViewModel setArticleProperty(RxProperty<LibArticleDetailsEntity> articlePro) {
        this.articleProperty = articlePro;
        return this;
    }

    public ArticleReaderViewModel setPageTitle(String value) {
        this.pageTitle = value;
        return this;
    }

}
