/*
 * Drives one course's article list in a RecyclerView. Setting the course property clears the list,
 * rebuilds the catalog and range lookups, and fetches a first page. After that, the scroll
 * listener, range events and sort events fetch more pages through loadPage. Each response is
 * trimmed against loadedParts, turned into part rows with catalog headers, and added with a spacer
 * and a footer that stay last. Four loading flags and the requesting field gate new requests.
 * Player-state messages and a delayed ScrollHandler keep the play icon, player bar and jump hint
 * current, while checkbox callbacks keep chosenParts and chosenSize in step.
 */
package app.book.viewmodel;

import app.api2.ContentApi;
import app.common.ArticleChargeUtils;
import app.common.CourseHelper;
import app.common.EventTracker2;
import app.db.ArticleRepository;
import app.event.ItemState;
import app.list.AnimatedStateViewModel;
import app.list.RefreshCountViewModel;
import app.rx.LifecycleActions;
import app.span.StickyHeaderDecoration;
import app.ui.ClickListener;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.FileCacheUtils2;
import app.viewmodel2.NoticeViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel4.LoadMoreViewModel;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ArticalEntity;
import com.elrelor.android.entity.ArticalRecordUserDataEntity;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.RangeEntity;
import com.elrelor.android.entity.TagsContentEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.MoveBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.helper.LinearLayoutManagerWrapContent;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Action5;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CoursePageViewModel extends RefreshCountViewModel {
    /**
     * Bound text for the download button. updateDownloadText rewrites it from the size of
     * chosenParts and from chosenSize each time chosenSize emits.
     */
    public ObservableField<String> downloadText = new ObservableField<>("下载 0集 0MB");
    public RxProperty<CourseDetailEntity> courseProperty = new RxProperty<>();
    public RxProperty<Boolean> selectedProperty = new RxProperty<>(false);
    public RxProperty<Boolean> hasLastPlayed = new RxProperty<>(false);
    public String currentArticleId;
    public CourseDetailEntity course;
    /**
     * Carries select-all events and is shared with every part row through setStateProperty.
     * observeChooseAll skips its first emission and runs selectAllParts for later values whose
     * type is 0.
     */
    public RxProperty<ItemState> chooseAllEvent = new RxProperty<>(new ItemState(0));
    public ObservableBoolean chooseAll = new ObservableBoolean(false);
    /**
     * Parts currently ticked for download. selectAllParts rebuilds it from empty, onItemChecked
     * adds or removes single parts, and a false selectedProperty empties it.
     */
    public List<PartEntity> chosenParts = new ArrayList<>();
    /**
     * Article ids read from the local article repository. wrapAsViewModels appends to it on every
     * page, and rows from the video branch whose id is listed are built with setLoading(true).
     */
    public List<String> unlockedArticleIds = new ArrayList<>();
    public ObservableBoolean visible = new ObservableBoolean(true);
    /**
     * Running total of the chosen parts' getMediaSize values. updateDownloadText multiplies it by
     * 1024 before formatting.
     */
    public RxProperty<Long> chosenSize = new RxProperty<>(0L);
    public ObservableField<String> contentId = new ObservableField<>();
    /**
     * Catalog id of the last header inserted while paging forward. "0" matches no part, so the
     * first part of a fresh list always gets a header.
     */
    public String lastCatalogId = "0";
    /**
     * Catalog id at the top of the list. It is used in place of lastCatalogId when a previous page
     * is prepended.
     */
    public String prevCatalogId = "0";
    public List<RangeEntity> ranges = new ArrayList<>();
    /**
     * Catalog entities keyed by catalog id and rebuilt from the course detail. Header creation and
     * buildPartItem read titles from it.
     */
    public Map<String, CatalogEntity> catalogMap = new HashMap<>();
    public RxProperty<List<PartEntity>> partsProperty = new RxProperty<>();
    /**
     * Every part shown so far, in list order. Forward pages are appended and previous pages are
     * prepended. Its first and last article ids serve as sinceId values and as overlap markers in
     * filterParts.
     */
    public List<PartEntity> loadedParts = new ArrayList<>();
    /**
     * Holds only the parts of the latest paged response. showLoadedPage compares catalog ids at
     * the join against it.
     */
    public List<PartEntity> allParts = new ArrayList<>();
    public List<BaseViewModel> pendingViewModels = new ArrayList<>();
    public ObservableBoolean sortAscending = new ObservableBoolean(true);
    /**
     * Page size sent as text with every article request.
     */
    public String pageSize = "100";
    /**
     * Sort order sent to the server. "0" sets sortAscending true and any other value sets it
     * false; "1" also makes the scroll listener read prevMinCount instead of maxCount.
     */
    public String listSort = "0";
    /**
     * Query level sent with requests. loadPreviousPage passes "1", which makes filterParts keep
     * the parts before the first loaded one.
     */
    public String queryLevel = "0";
    /**
     * Article id the next request pages from. Null or empty asks for the server's default start.
     */
    public String sinceId;
    /**
     * Catalog id filter taken from a chapter event. It is never set together with rangeValue, and
     * both are cleared before every scroll or previous-page load.
     */
    public String filterValue;
    /**
     * Sort-number range taken from a chapter event as "start,end"; filterParts splits it on the
     * comma.
     */
    public String rangeValue;
    /**
     * Forward count from responses. The text "0" stops bottom loading while the sort is not "1".
     */
    public String maxCount;
    /**
     * Count of parts before the loaded ones. Any value other than "0", null included, makes
     * updateHeaderItems add the load-more row.
     */
    public String minCount;
    /**
     * Taken from minCount of responses fetched in sort "1". In that order the scroll listener uses
     * it in place of maxCount, and "0" stops bottom loading.
     */
    public String prevMinCount;
    /**
     * Cleared when a bottom load starts and set back by every stored page, so repeated idle scroll
     * events cannot start a second bottom load.
     */
    public boolean hasMoreBottom = true;
    /**
     * Lets the scroll listener's "nothing below" branch run once per page before clearing; each
     * new page or sort sets it again.
     */
    public boolean hasMoreTop = true;
    /**
     * True while a prepended page is in flight. It selects prepending over appending, and
     * prevCatalogId over lastCatalogId, for the rest of that response.
     */
    public boolean loadingPrevious = false;
    /**
     * One of four busy flags shared with the player bar item. Any flag set blocks first, previous,
     * range, relocation and scroll loads. A shown page or an error clears all four.
     */
    public ObservableBoolean loadingInitial = new ObservableBoolean(false);
    public ObservableBoolean loadingNext = new ObservableBoolean(false);
    public ObservableBoolean loadingSelect = new ObservableBoolean(false);
    public ObservableBoolean loadingFooter = new ObservableBoolean(false);
    public Subscription chapterSubscription;
    public Subscription sortSubscription;
    /**
     * Re-entry guard for loadPage only. It is cleared in filterPageResponse, showLoadedPage and
     * onLoadError.
     */
    public boolean requesting = false;
    /**
     * Assigned only inside the scroll listener's onScrolled. firstVisiblePart and
     * updatePlayerBarPart do nothing while it is null.
     */
    public LinearLayoutManager layoutManager;
    public String catalogType;
    public RxProperty<Boolean> showPlayingHint;
    public DirectoryItemViewModel playerBarItem;
    public LoadMoreViewModel loadMoreItem;
    public PlayIconHolder playIconHolder;
    public UpdataPlayerStateMsg playerState;
    public String lastListenedId;
    public TrialDirectoryViewModel trialItem;
    public NoticeViewModel noticeItem;
    public CompositeDisposable disposables;
    public SpaceLineViewModel footerItem;
    public SpaceLineViewModel spacerItem;
    /**
     * Delayed-check handler created in onViewAttached and nulled in onDestroy. Every post checks
     * it for null first.
     */
    public ScrollHandler handler;
    /**
     * Whether this course is the one playing now. It selects the icon in updateHeaderItems,
     * onPlayerStateChanged and setDayNightModeThings.
     */
    public boolean playing;
    /**
     * Trial plays used and allowed, parsed from each response when numeric. checkAndOpenReader
     * grants a trial while trialUsed is below trialLimit.
     */
    public int trialUsed;
    public int trialLimit;
    /**
     * Article to scroll to or test for visibility. It is the live article when this course plays
     * without a broadcast id, otherwise playingArticleId.
     */
    public String scrollTargetId;
    /**
     * Last played or currently playing article of this course, or empty. When it is empty the
     * last-played state and the hint stay off.
     */
    public String playingArticleId;
    /**
     * Content id of the latest player message, for any course. It is compared with contentId to
     * tell whether the player is on this course.
     */
    public String playerContentId;

    /**
     * Keeps the shared course property. Other collaborators arrive through the fluent setters and
     * through onViewAttached.
     */
    public CoursePageViewModel(RxProperty<CourseDetailEntity> courseProperty) {
        this.courseProperty = courseProperty;
    }

    @Override
    public void onRefreshRequested() {

    }

    /**
     * Used here only to detach scrollListener from the recycler view and drop the reference. Does
     * nothing while no recycler view exists.
     */
    @Override
    public void getAnimatedView() {
        if (getRecyclerView() == null) {
            return;
        }
        if (scrollListener != null) {
            getRecyclerView().removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Rebuilds the header rows and the last-played state. Every row is inserted at index 0, so
     * later inserts sit above earlier ones: the final order is trial row, locked player bar row,
     * load-more row, then the parts. Rows are added without removing old ones, so callers clear or
     * reset the adapter first.
     */
    public final void updateHeaderItems() {
        if (course == null) {
            return;
        }
        // A minCount other than "0" means earlier parts exist above this page. A load-more row
        // whose retry action prepends them goes to the top.
        if (!"0".equals(minCount)) {
            getAdapter().add(0, loadMoreItem = new LoadMoreViewModel()
                    .setRetryAction(() -> loadPreviousPage()));
        }
        // Picks playingArticleId in this priority. First comes the course record's last listened
        // article, for non-video media only. Next comes the player service's last record, if it
        // belongs to this course and has no broadcast id. Otherwise it is empty.
        if (courseProperty != null && courseProperty.get() != null) {
            CourseDetailEntity detailEntity = courseProperty.get();
            if (detailEntity.getArticalRecordUserDataEntity() != null && !TextUtils.isEmpty(detailEntity.getArticalRecordUserDataEntity().getLastListenedArticleId())
                    && !Strings.isEquals(detailEntity.getMediaTypeEn(), "video")) {
                hasLastPlayed.set(true);
                playingArticleId = detailEntity.getArticalRecordUserDataEntity().getLastListenedArticleId();
            } else if (MusicManager.getInstance().getService() != null && MusicManager.getInstance().getService().getLastRecord() != null) {
                PlayerHistoryRecordBean historyRecordBean = MusicManager.getInstance().getService().getLastRecord();
                String contentId = historyRecordBean.getContentId();
                String articleId = historyRecordBean.getArticleId();
                if (TextUtils.equals(contentId, courseProperty.get().getContentId()) && !TextUtils.isEmpty(articleId) && TextUtils.isEmpty(historyRecordBean.getBroadcastId())) {
                    hasLastPlayed.set(true);
                    playingArticleId = articleId;
                } else {
                    hasLastPlayed.set(false);
                    playingArticleId = "";
                }
            } else {
                hasLastPlayed.set(false);
                playingArticleId = "";
            }
        } else {
            hasLastPlayed.set(false);
            playingArticleId = "";
        }
        // Live playback counts only when the stored player message is playing, targets this
        // course's content id and has no broadcast id. That gives three outcomes: nothing to show;
        // a paused last-played article with the last-play icon; or the live article with the
        // playing icon, which also overrides playingArticleId and currentArticleId.
        boolean playing = playerState != null && playerState.getState() == UpdataPlayerStateMsg.Type.Player_Playing && TextUtils.equals(playerState.getContentId(), contentId.get())
                && TextUtils.isEmpty(playerState.getBroadcastId());
        if (TextUtils.isEmpty(playingArticleId) && !playing) {
            hasLastPlayed.set(false);
        } else if (!playing) {
            this.playing = false;
            if (playIconHolder != null && playIconHolder.getIconView() != null) {
                playIconHolder.getIconView().setImageResource(R.drawable.ic_last_play);
            }
            hasLastPlayed.set(true);
        } else {
            playingArticleId = playerState.getArticleId();
            currentArticleId = playingArticleId;
            this.playing = true;
            if (playIconHolder != null && playIconHolder.getIconView() != null) {
                playIconHolder.getIconView().setImageResource(R.drawable.ic_playing_content);
            }
            hasLastPlayed.set(true);
        }

        // Entitlement means any of: purchased, free type, VIP-free with any VIP type, or VIP-only
        // with one specific VIP type. Example: isPurchased "0", type "charge", isVipFree "0",
        // isVipOnly "0" gives isInVip false.
        String isFree = course.getIsVipFree();
        String VipType = course.getVipType();
        String isVip = course.getIsVipOnly();
        String isPurchased = course.getIsPurchased();
        String type = course.getType();
        boolean isBuy = TextUtils.equals("1", isPurchased);
        boolean isFreeCourse = TextUtils.equals("free", type);
        boolean isFreeVipCourse = TextUtils.equals("1", isFree) && !TextUtils.isEmpty(VipType);
        boolean isVipOnlyCourse = TextUtils.equals("1", isVip) && TextUtils.equals("lixiangjia", VipType);
        boolean isInVip = isBuy || isFreeCourse || isFreeVipCourse || isVipOnlyCourse;
        // A course that is neither limited-free nor entitled gets a disabled player bar row inside
        // the list. The row has visibility false and is locked for video-like media. Its provider
        // reads catalogType and the first visible part at call time, not now.
        if (TextUtils.equals("0", course.getIsLimitFree()) && (!isInVip)) {
            playerBarItem = new DirectoryItemViewModel()
                    .withDownloading(selectedProperty)
                    .withRangeList(ranges)
                    .withChapterId(catalogType)
                    .withAscending(sortAscending)
                    .withVisible(isInVip)
                    .withLocked(CourseHelper.isVideoLike(course.getMediaTypeEn()))
                    .withLoadingFlag(loadingInitial)
                    .withPlayingFlag(loadingNext)
                    .withPendingFlag(loadingSelect)
                    .withLockedFlag(loadingFooter)
                    .withCourseDetail(course)
                    .withProvider(new DirectoryItemViewModel.PartProvider() {
                        @Override
                        public String getChapterId() {
                            return CoursePageViewModel.this.catalogType;
                        }

                        @Override
                        public PartEntity getPart() {
                            return firstVisiblePart();
                        }
                    });
            if (playerBarItem != null) {
                playerBarItem.setDayNightFlag(false);
            }
            if (playerBarItem != null) {
                playerBarItem.withEnabled(false);
            }
            getAdapter().add(0, playerBarItem);
            lastListenedId = "";
        } else {
            // Entitled or limited-free courses get no row here. When the record holds a last
            // listened title and the condition below passes, the title view, the click handler and
            // the playerBarItem bound by bindPlayerBar are updated instead.
            CourseDetailEntity detailEntity = courseProperty.get();
            if (courseProperty != null && detailEntity != null) {
                if ((detailEntity.getArticalRecordUserDataEntity() != null && !detailEntity.getArticalRecordUserDataEntity().getLastListenedArticleTitle().equals("")
                        && !Strings.isEquals(detailEntity.getMediaTypeEn(), "video")
                        && ("1".equals(detailEntity.getIsLimitFree()) || ("1".equals(detailEntity.getIsPurchased())))) || TextUtils.equals("free", detailEntity.getType())
                        || (!TextUtils.isEmpty(detailEntity.getVipType()) && TextUtils.equals("1", detailEntity.getIsVipFree()))
                        || (TextUtils.equals("charge", detailEntity.getType()) && TextUtils.equals("1", detailEntity.getIsLimitFree()))) {
                    if (!TextUtils.isEmpty(getCourseEntity().getArticalRecordUserDataEntity().getLastListenedArticleTitle()) && !CourseHelper.isVideoLike(course.getMediaTypeEn())) {
                        getView().getBinding().tvLastListenedTitle.setText(getCourseEntity().getArticalRecordUserDataEntity().getLastListenedArticleTitle());
                        if (playerBarItem != null) {
                            playerBarItem.withEnabled(UserSession.isLoggedIn() && !CourseHelper.isVideoLike(course.getMediaTypeEn()));
                            playerBarItem.setDayNightFlag(false);
                            lastListenedId = detailEntity.getArticalRecordUserDataEntity().getLastListenedArticleId();
                            playerBarItem.withCourseId(lastListenedId);
                            playerBarItem.withListenPercent(detailEntity.getArticalRecordUserDataEntity().getLastListenedPercent());
                            playerBarItem.withListenTime(detailEntity.getArticalRecordUserDataEntity().getLastListenedTime());
                        }
                        // Tapping the last-play layout is debounced and sends a play command for
                        // the last listened article.
                        getView().getBinding().lastPlayLayout.setOnClickListener(view -> {
                            if (ClickDebouncer.isFastClick()) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("content_id", getCourseEntity().getContentId());
                            bundle.putString("article_id", getCourseEntity().getArticalRecordUserDataEntity().getLastListenedArticleId());
                            bundle.putString("contentType", "0");
                            // Resumes at the saved time only when the saved percent is below 95.
                            // Example: percent "40" and time "120" send 120; percent "97" sends 0.
                            // Both values must be integer strings for Integer.valueOf.
                            bundle.putInt("listen_time", Integer.valueOf(getCourseEntity().getArticalRecordUserDataEntity().getLastListenedPercent()) < 95 ? Integer.valueOf(getCourseEntity().getArticalRecordUserDataEntity().getLastListenedTime()) : 0);
                            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                        });
                        // If the player service is playing this course with no broadcast id, the
                        // bar item gets day-night flag true.
                        MediabBrowserListener listener = MusicManager.getInstance().getService();
                        if (listener != null && listener.isPlaying() && TextUtils.equals(listener.getLastRecord().getContentId(), getCourseEntity().getContentId())
                                && TextUtils.isEmpty(listener.getLastRecord().getBroadcastId())) {
                            if (playerBarItem != null) {
                                playerBarItem.setDayNightFlag(true);
                            }
                        }
                    }
                } else {
                    if (playerBarItem != null) {
                        playerBarItem.setDayNightFlag(false);
                        playerBarItem.withEnabled(false);
                    }
                }
            } else {
                lastListenedId = "";
                return;
            }
        }
        // The trial row uses its own entitlement test, recomputed from getCourseEntity():
        // purchased or free; VIP-free with any VIP type; or a specific trial VIP type that is
        // VIP-free and not VIP-only. The row is added on top only when none of these holds, the
        // course is not limited-free, and trial articles exist.
        isBuy = TextUtils.equals("1", getCourseEntity().getIsPurchased()) || TextUtils.equals("free", getCourseEntity().getType());
        isFreeVipCourse = !TextUtils.isEmpty(getCourseEntity().getVipType()) && TextUtils.equals("1", getCourseEntity().getIsVipFree());
        isVipOnlyCourse = TextUtils.equals("lixiangjia_trial", getCourseEntity().getVipType()) && TextUtils.equals("1", getCourseEntity().getIsVipFree()) &&
                !TextUtils.equals("1", getCourseEntity().getIsVipOnly());
        if ("0".equals(getCourseEntity().getIsLimitFree()) && !isBuy && !isFreeVipCourse && !isVipOnlyCourse && getCourseEntity().getTrialArticles().size() > 0) {
            getAdapter().add(0, trialItem = new TrialDirectoryViewModel(getCourseEntity().getTrialArticles())
                    .setCourseDetail(course)
                    .setOnItemClick(buildFiveArgAction()));
        }
    }

    /**
     * Wraps checkAndOpenReader as the click callback given to part rows and the trial row, with
     * the arguments in the same order.
     */
    public final Action5<String, String, ObservableBoolean, PartEntity, String> buildFiveArgAction() {
        return (String courseId, String articleId, ObservableBoolean canLogin, PartEntity partEntity, String purchased) ->
                checkAndOpenReader(courseId, articleId, canLogin, partEntity, purchased);
    }

    /**
     * Returns false when the article was found and scrolled to, and true when it is not in the
     * adapter; scrollOrLoad reads true as "load it". The target lands one row below the top: index
     * 5 scrolls position 4 to the top, and index 0 stays at 0. A successful scroll also hides the
     * playing hint.
     */
    public final boolean scrollToArticle(String articleId) {
        int index = indexOfArticle(articleId);
        if (index >= 0 && getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
            index--;
            if (index < 0) {
                index = index + 1;
            }
            ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(index, 0);
            if (showPlayingHint != null) {
                showPlayingHint.set(false);
            }
            return false;
        }
        return true;
    }

    /**
     * Scrolls when the article is already listed. Otherwise it rebuilds the list from that id
     * through reloadFromLocation.
     */
    public final void scrollOrLoad(String articleId) {
        if (scrollToArticle(articleId)) {
            reloadFromLocation(articleId);
        }
    }

    /**
     * An empty sort becomes "0". sortAscending is true only for "0", so "1" sets it false.
     */
    public CoursePageViewModel setListSort(String listSort) {
        if (TextUtils.isEmpty(listSort)) {
            listSort = "0";
        }
        this.listSort = listSort;
        sortAscending.set(TextUtils.equals("0", listSort));
        return this;
    }

    /**
     * After the base setup, swaps in a vertical wrap-content layout manager and adds the sticky
     * header decoration.
     */
    @Override
    public void setupRecyclerPage() {
        super.setupRecyclerPage();
        getRecyclerView().setLayoutManager(new LinearLayoutManagerWrapContent(getContext(), LinearLayoutManager.VERTICAL, false));
        getRecyclerView().addItemDecoration(new StickyHeaderDecoration(getContext()));
    }

    /**
     * Recomputes the selection totals from zero; clearing first keeps repeated select-all events
     * from counting twice. With chooseAll set, selectable rows are scanned on the io scheduler,
     * each adds its part to chosenParts, and their sizes are summed and added to chosenSize in one
     * step. Example: selectable parts of 200 and 300 give chosenSize 500.
     */
    public final void selectAllParts() {
        chosenParts.clear();
        chosenSize.set(0L);
        if (chooseAll.get()) {
            Observable.from(getAdapter().getData())
                    .subscribeOn(Schedulers.io())
                    .filter(CoursePageViewModel::isSelectable)
                    .map(this::collectMediaSize)
                    .toList()
                    .map(this::sumSizes)
                    .doOnNext(this::addChosenSize)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable("checkChooseAll"));
        }
    }

    /**
     * Sums into a long, so totals past the int range still fit. An empty list gives 0.
     */
    public final long sumSizes(List<Integer> sizes) {
        long total = 0L;
        for (Integer size : sizes) {
            total += size;
        }
        return total;
    }

    /**
     * Sets chooseAll from the enabled checkable rows in list order. takeUntil emits the first
     * unchecked row and then completes, so one unchecked row makes the flag false: checked,
     * checked, unchecked, checked stops at the third row with false. With no enabled rows the flag
     * stays true. The one-element array lets the lambdas change the flag.
     */
    public final void updateSelection() {
        List<BaseViewModel> items = getAdapter().getData();
        boolean[] allSelected = {true};
        Observable.from(items)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(CoursePageViewModel::isPlayable)
                .map(CoursePageViewModel::asPlayable)
                .takeUntil(CoursePageViewModel::isNotPlaying)
                .doOnNext(item -> markNotAllSelected(allSelected, item))
                .doOnCompleted(() -> applyChooseAll(allSelected))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable(""));
    }

    /**
     * Cast applied only after isPlayable has confirmed the type.
     */
    public static AnimatedStateViewModel asPlayable(BaseViewModel baseViewModel) {
        return (AnimatedStateViewModel) baseViewModel;
    }

    private void applyChooseAll(boolean[] allSelected) {
        this.chooseAll.set(allSelected[0]);
    }

    /**
     * Clears the shared flag for an unchecked row; checked rows leave it unchanged.
     */
    public static void markNotAllSelected(boolean[] allSelected, AnimatedStateViewModel item) {
        if (!item.getChecked().get()) {
            allSelected[0] = false;
        }
    }

    /**
     * Predicate for takeUntil: true for an unchecked row, which ends the scan.
     */
    public static Boolean isNotPlaying(AnimatedStateViewModel _item) {
        return !_item.getChecked().get();
    }

    /**
     * Only animated-state rows whose enabled flag is set take part in select-all detection.
     */
    public static Boolean isPlayable(BaseViewModel _vm) {
        return _vm instanceof AnimatedStateViewModel && ((AnimatedStateViewModel) _vm).getEnabled().get();
    }

    /**
     * Part rows count when clickable and not locked by charge rules. Section rows count when not
     * yet checked and not locked. All other rows fail, so headers and spacers never reach
     * collectMediaSize.
     */
    public static Boolean isSelectable(BaseViewModel _vm) {
        if (_vm instanceof PartItemViewModel) {
            PartItemViewModel _ppvm = (PartItemViewModel) _vm;
            return _ppvm.clickable.get() && !ArticleChargeUtils.isPartLocked(_ppvm.getPart2());
        }
        if (_vm instanceof PartSectionViewModel) {
            PartSectionViewModel _psvm = (PartSectionViewModel) _vm;
            return !_psvm.checked.get() && !ArticleChargeUtils.isPartLocked(_psvm.getPart3());
        }
        return false;
    }

    /**
     * Gate run before opening the reader. With a part, a user who is not logged in is sent to
     * login when the part is unlistened and not free, or is a trial part. The flag becomes true
     * only when a trial credit applies: the part is already marked for a logged-in user, or a
     * credit remains, which marks the part. Example: trialUsed 1 of 3 becomes 2. Without a part,
     * video type "1" without login prompts login. Other paths set the flag false and open the
     * reader.
     */
    private void checkAndOpenReader(String contentId, String articleId, ObservableBoolean canPlay, PartEntity part, String videoType) {
        if (canPlay == null) {
            if (canPlay != null) canPlay.set(false);
            if (TextUtils.equals("1", videoType) && !UserSession.isLoggedIn()) {
                UserSession.getInstance().showLoginIfNeeded();
                return;
            }
        } else {
            if (part != null) {
                String purchased = part.getIsPurchased();
                String purchaseType = part.getType();
                String limitFree = part.getIsLimitFree();
                String isVip = part.getIsVipOnly();
                String vipType = part.getVipType();
                String isVipFree = part.getIsVipFree();
                String trialMark = part.getIsTrial();
                String partMark = part.getIsListened();
                //判断是否是免费的逻辑
                boolean vipFreeCourse = !TextUtils.equals("lixiangjia", vipType) && !TextUtils.equals("lixiangjia_trial", vipType)
                        || !TextUtils.equals("1", isVipFree) ? false : true;
                if ((!UserSession.isLoggedIn() && TextUtils.equals("0", partMark) && !TextUtils.equals("free", purchaseType))
                        || (TextUtils.equals("1", trialMark) && !UserSession.isLoggedIn())) {
                    UserSession.getInstance().showLoginIfNeeded();
                    canPlay.set(false);
                    return;
                } else if (TextUtils.equals("1", isVip)) {
                    canPlay.set(false);
                } else if ((TextUtils.equals("1", purchased) || TextUtils.equals("free", purchaseType) || TextUtils.equals("1", limitFree)
                        || TextUtils.equals("1", trialMark) || vipFreeCourse)) {
                    canPlay.set(false);
                } else if (TextUtils.equals("1", part.getIsExper()) && UserSession.isLoggedIn()) {
                    canPlay.set(true);
                } else if (trialUsed < trialLimit && UserSession.isLoggedIn() && !TextUtils.equals("1", part.getIsExper())) {
                    canPlay.set(true);
                    part.setIsExper("1");
                    trialUsed = trialUsed + 1;
                } else {
                    canPlay.set(false);
                }
            } else {
                canPlay.set(false);
                if (TextUtils.equals("1", videoType) && !UserSession.isLoggedIn()) {
                    UserSession.getInstance().showLoginIfNeeded();
                    return;
                }
            }
        }
        // Reached on every path that did not return for login, whatever the flag holds.
        ReaderActivity.startReaderPlayNow(getContext(),
                contentId, articleId, course, false);
    }

    /**
     * Checkbox callback shared by catalog, part and section rows; it routes to onItemChecked.
     */
    public final Action2<Boolean, BaseViewModel> buildSelectAction() {
        return (_flag, _vm) -> onItemChecked(_flag, _vm);
    }

    /**
     * Header row for one catalog. Its title is the catalog id and its description the catalog
     * title. The entity must be non-null, because its getters are called directly.
     */
    public final BaseViewModel buildCatalogItem(CatalogEntity catalogEntity) {

        return new CatalogItemViewModel().setCatalog(catalogEntity)
                .setTitle(catalogEntity.getCatalogId())
                .setBadge(catalogEntity.getCatalogNumber())
                .setDescription(catalogEntity.getCatalogTitle())
                .setSelectionListener(buildSelectAction());
    }

    /**
     * Copies the course image and author onto the part before building its row. With catalog_type
     * "1" the part's catalog must be present in catalogMap, because its title is read from the map
     * entry.
     */
    private BaseViewModel buildPartItem(PartEntity partEntity) {
        partEntity.setBackgroundImg(getCourseEntity().getSmallBackgroundImg());
        partEntity.setSmallBackgroundImg(getCourseEntity().getSmallBackgroundImg());
        partEntity.setPartAuthor(getCourseEntity().getAuthor());
        if (Strings.isEquals("1", getCourseEntity().getCatalog_type())) {
            partEntity.setCatalogTitle(catalogMap.get(partEntity.getCatalogId()).getCatalogTitle());
        }
        partEntity.setCatalogType(getCourseEntity().getCatalog_type());
        return buildPartViewModel(partEntity, unlockedArticleIds);
    }


    /**
     * Builds one row per part, with media data shared by both kinds. Parts whose course media type
     * is neither "video" nor "avideo" get a section-style row. Other parts get a part row. Both
     * kinds share selectedProperty, chooseAllEvent and the selection callback. indexOfArticle,
     * firstVisiblePart and updatePlayerBarPart only look at the section-style kind.
     */
    public final BaseViewModel buildPartViewModel(PartEntity partEntity, List<String> unlockIds) throws ConcurrentModificationException {
        MediaDataEntity mediaData = new MediaDataEntity()
                .withIsPurchased(partEntity.getIsPurchased())
                .withMediaType(partEntity.getMediaTypeEn())
                .withPartId(partEntity.getArticleId())
                .withPartName(partEntity.getTitle())
                .withAuthor(getCourseEntity().getAuthor())
                .withCatalogId(partEntity.getCatalogId())
                .withCatalogName(partEntity.getCatalogTitle())
                .withCover(getCourseEntity().getSmallBackgroundImg())
                .withCoursesId(partEntity.getContentId())
                .withCoursesName(partEntity.getTitle())
                .withType(partEntity.getType())
                .withContentId(partEntity.getContentId());
        if (!Strings.isEquals(partEntity.getContentMediaTypeEn(), "video") && !Strings.isEquals(partEntity.getContentMediaTypeEn(), "avideo")) {
            PartItemViewModel4 pisvm = PartSectionViewModel.create2(partEntity)
                    .setPart3(partEntity)
                    .setClickAction(buildFiveArgAction())
                    .setLastArticleId(partEntity.getArticleId())
                    .updateLastListened(getCourseEntity().getArticalRecordUserDataEntity())
                    .setCatalogId(partEntity.getCatalogId())
                    .setContentKey(partEntity.getContentId())
                    .setPartId(partEntity.getArticleId())
                    .setPart(partEntity)
                    .setCourseDetail(course)
                    .setListener(new ClickListener((Activity) getContext(), partEntity.getContentId()))
                    .setArticleSource(this::currentPlayArticleId);
            // Marks the row for local entry when its mp3 is cached for the current user's record
            // id.
            if (FileCacheUtils2.isMp3Cached(UserSession.getInstance().getUserRecordId().get(), partEntity.getContentId(), partEntity.getArticleId())) {
                pisvm.setLocalEnter(true);
            } else
                pisvm.setLocalEnter(false);
            pisvm.setVisibleProperty(selectedProperty)
                    .setStateProperty(chooseAllEvent)
                    .setSelectionListener(buildSelectAction());
            pisvm.setMediaData(mediaData);
            return pisvm;
        }
        PartItemViewModel2 pisvmd = PartItemViewModel.create(partEntity)
                .setPart2(partEntity)
                .setClickAction(buildFiveArgAction())
                .setArticleId(partEntity.getArticleId())
                .applyRecordData(getCourseEntity().getArticalRecordUserDataEntity())
                .setCatalogId(partEntity.getCatalogId())
                .setContentId(partEntity.getContentId())
                .setPartId(partEntity.getArticleId())
                .setListenCount(partEntity.getCommentCount()).setCourse(course)
                .setDialogListener(new ClickListener((Activity) getContext(),partEntity.getContentId()));

        // Membership in unlockIds decides the loading flag; unlockIds is filled from the local
        // repository in wrapAsViewModels.
        if (unlockIds.contains(partEntity.getArticleId())) {
            pisvmd.setLoading(true);
        } else {
            pisvmd.setLoading(false);
        }
        pisvmd.setVisibleProperty(selectedProperty)
                .setStateProperty(chooseAllEvent)
                .setSelectionListener(buildSelectAction());
        pisvmd.setMediaData(mediaData);
        return pisvmd;
    }

    /**
     * Resets list state for a new course. Detached rows are destroyed, the adapter is reset, the
     * paging lists and selection are cleared, and listSort comes from the course, with empty read
     * as "0". noticeItem must already exist, which onViewAttached ensures before it subscribes to
     * the course.
     */
    private void clearForCourse(CourseDetailEntity courseDetail) {
        if (getAdapter() != null) {
            List<BaseViewModel> items = getAdapter().getData();
            if (items != null && !items.isEmpty()) {
                for (BaseViewModel item : items) {
                    if (item != null && !item.isAttach()) {
                        item.onDestroy();
                    }
                }
            }
        }
        resetAdapter();
        pendingViewModels.clear();
        loadedParts.clear();
        chosenParts.clear();
        hasMoreBottom = true;
        listSort = TextUtils.isEmpty(courseDetail.getListSort()) ? "0" : courseDetail.getListSort();
        sortAscending.set(TextUtils.equals("0", listSort));
        queryLevel = "0";
        rangeValue = null;
        noticeItem.setNotice(courseDetail.getNotice());
    }

    /**
     * Rebuilds ranges and catalogMap from the course. sinceId takes the record's initial since id,
     * so fetchFirstPage pages from there. The course needs a non-null record and a non-null range
     * list.
     */
    private void loadCatalogs(CourseDetailEntity courseDetail) {
        ranges.clear();
        catalogMap.clear();
        catalogType = courseDetail.getCatalog_type();
        ranges.addAll(courseDetail.getRangeEntityList());
        sinceId = courseDetail.getArticalRecordUserDataEntity().getInitSinceId();
        if (Collections.isNotEmpty(courseDetail.getCatalog())) {
            for (int i = 0; i < courseDetail.getCatalog().size(); i++) {
                catalogMap.put(courseDetail.getCatalog().get(i).getCatalogId(), courseDetail.getCatalog().get(i));
            }
        }
    }

    /**
     * Filter step with side effects. It rejects when there is no content id or any busy flag is
     * set. Otherwise it sets loadingFooter and shows the progress bar, then passes the course on
     * only when it has a catalog or range list.
     */
    private Boolean canLoadInitial(CourseDetailEntity courseDetail) {
        if (contentId == null || TextUtils.isEmpty(contentId.get())) {
            return false;
        }
        if (loadingInitial.get() || loadingNext.get() || loadingSelect.get() || loadingFooter.get()) {
            return false;
        }
        loadingFooter.set(true);
        boolean showSort = Collections.isNotEmpty(courseDetail.getCatalog()) || Collections.isNotEmpty(courseDetail.getRangeEntityList());
        getProgressBar().setVisibility(View.VISIBLE);
        return showSort;
    }

    /**
     * The course argument is not read; the first page is the page for the current sinceId.
     */
    private Observable<List<BaseViewModel>> fetchFirstPage(CourseDetailEntity courseDetail) {
        return fetchCurrentPage();
    }

    public final Observable<List<BaseViewModel>> fetchCurrentPage() {
        return fetchPage(sinceId);
    }

    /**
     * First-page pipeline. The request runs on io, null responses are dropped, and empty part
     * lists are filtered out. Then applyInitialPage stores state, wrapAsViewModels builds rows and
     * showInitialPage adds them. It has no requesting guard; callers subscribe to it and bind it
     * to the lifecycle.
     */
    public final Observable<List<BaseViewModel>> fetchPage(String sinceId) {
        return ContentApi.getArticleDetail(contentId.get(), pageSize, listSort, queryLevel, sinceId, filterValue, rangeValue, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(this::hasPartsInResponse)
                .map(this::applyInitialPage)
                .flatMap(this::wrapAsViewModels)
                .doOnNext(this::showInitialPage);
    }

    /**
     * An empty response never reaches showInitialPage, so the footer loading flag is cleared here
     * instead.
     */
    private Boolean hasPartsInResponse(ArticalEntity articalEntity) {
        boolean hasParts = Collections.isNotEmpty(articalEntity.getPartEntityList());
        if (!hasParts) {
            loadingFooter.set(false);
        }
        return hasParts;
    }

    /**
     * Appends the first page and resets paging state. lastCatalogId "0" gives the first part a
     * header, and prevCatalogId takes the first part's catalog. Header rows are added here, before
     * the part rows arrive. Trial counts are parsed only when the text matches the numeric
     * pattern; otherwise the old values stay.
     */
    private List<PartEntity> applyInitialPage(ArticalEntity articalEntity) {
        loadedParts.addAll(articalEntity.getPartEntityList());
        minCount = articalEntity.getMinCount();
        maxCount = articalEntity.getMaxCount();
        lastCatalogId = "0";
        loadingPrevious = false;
        hasMoreBottom = true;
        partsProperty.set(articalEntity.getPartEntityList());
        prevCatalogId = loadedParts.get(0).getCatalogId();
        updateHeaderItems();
        String experUseNum = articalEntity.getExperUseNum();
        String experNum = articalEntity.getExperNum();
        if (!TextUtils.isEmpty(experUseNum) && experUseNum.matches("-?[0-9]+.?[0-9]*")) {
            trialUsed = Integer.parseInt(experUseNum);
        }
        if (!TextUtils.isEmpty(experNum) && experNum.matches("-?[0-9]+.?[0-9]*")) {
            trialLimit = Integer.parseInt(experNum);
        }
        // With the view attached, a non-video course with a titled notice shows the notice layout.
        // Every other case hides it and refreshes the trial hint.
        if (isViewBindingValid() && isAttach()) {
            if (courseProperty != null && courseProperty.get() != null && courseProperty.get().getNotice() != null
                    && !CourseHelper.isVideoLike(courseProperty.get().getMediaTypeEn())) {
                if (!TextUtils.isEmpty(courseProperty.get().getNotice().getTitle())) {
                    getView().getBinding().noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    getView().getBinding().noticeLayout.setVisibility(View.GONE);
                    updateTrialHint(articalEntity.getExperUseNum(), articalEntity.getExperNum());
                }
            } else {
                getView().getBinding().noticeLayout.setVisibility(View.GONE);
                updateTrialHint(articalEntity.getExperUseNum(), articalEntity.getExperNum());
            }
        }
        return articalEntity.getPartEntityList();
    }

    /**
     * Reads the locally stored article ids on the io scheduler before rows are built, so
     * buildPartViewModel can already see them. Results come back on the main thread.
     */
    public final Observable<List<BaseViewModel>> wrapAsViewModels(List<PartEntity> parts) {
        return Observable.just(parts)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<PartEntity>, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(List<PartEntity> partEntities) {
                        List<String> cache = ArticleRepository.getInstance().listLocalArticleIds(contentId.get());
                        if (cache != null && !cache.isEmpty()) {
                            unlockedArticleIds.addAll(cache);
                        }
                        return buildPartObservable(partEntities);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rows are built on the main thread because observeOn comes before map. The collected list
     * then gets catalog headers inserted in place.
     */
    public final Observable<List<BaseViewModel>> buildPartObservable(List<PartEntity> parts) {
        return Observable.from(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::buildPartItem)
                .toList()
                .doOnNext(viewModels -> insertCatalogHeaders(parts, viewModels));
    }

    /**
     * For catalog_type "1", inserts a header before each part whose catalog differs from the last
     * one seen. offset counts headers already inserted, so indexes stay aligned. Example: with
     * lastCatalogId "0" and parts in catalogs c1, c1, c2, headers go in at 0 and 3, giving H1, P,
     * P, H2, P.
     */
    private void insertCatalogHeaders(List<PartEntity> parts, List<BaseViewModel> viewModels) {
        if (Strings.isEquals("1", getCourseEntity().getCatalog_type())) {
            int offset = 0;
            for (int i = 0; i < parts.size(); i++) {
                if (loadingPrevious) {
                    if (prevCatalogId.equals(parts.get(i).getCatalogId())) {
                        continue;
                    }
                    viewModels.add(i + offset, buildCatalogItem(catalogMap.get(parts.get(i).getCatalogId())));
                    prevCatalogId = parts.get(i).getCatalogId();
                    offset++;
                } else {
                    if (lastCatalogId.equals(parts.get(i).getCatalogId())) {
                        continue;
                    }
                    viewModels.add(i + offset, buildCatalogItem(catalogMap.get(parts.get(i).getCatalogId())));
                    lastCatalogId = parts.get(i).getCatalogId();
                    offset++;
                }
            }
            // A prepended page whose first row is still a part gets a leading header for that
            // part's catalog, so the top of the list always opens with a header.
            if (!(viewModels.get(0) instanceof CatalogItemViewModel)) {
                if (loadingPrevious) {
                    viewModels.add(0, buildCatalogItem(catalogMap.get(parts.get(0).getCatalogId())));
                }
            }
        }
    }

    /**
     * The old spacer and footer are removed and re-added after the new rows, so both stay last.
     * The footer height comes from refreshCounter.
     */
    private void showInitialPage(List<BaseViewModel> viewModels) {
        if (spacerItem == null) {
            spacerItem = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_90));
        }
        if (getAdapter().contains(footerItem)) getAdapter().remove(footerItem);
        if (getAdapter().contains(spacerItem)) getAdapter().remove(spacerItem);
        getAdapter().addAll(viewModels);
        getAdapter().add(spacerItem);
        footerItem = new SpaceLineViewModel().setLineHeight(refreshCounter.get());
        getAdapter().add(footerItem);
        getAdapter().notifyDataSetChanged();
        loadingFooter.set(false);
        if (CourseHelper.isVideoLike(course.getMediaTypeEn())) {
            return;
        }
        // Non-video courses scroll to the live or last-played article, then schedule a visibility
        // check 200 ms later.
        scrollTargetId = playingArticleId;
        if (playerState != null && playerState.getState() == UpdataPlayerStateMsg.Type.Player_Playing
                && TextUtils.equals(playerContentId, contentId.get()) && TextUtils.isEmpty(playerState.getBroadcastId())) {
            scrollTargetId = currentArticleId;
        }
        if (!TextUtils.isEmpty(scrollTargetId)) {
            scrollToArticle(scrollTargetId);
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * Prepends the page that precedes the first loaded part, using queryLevel "1" with that part's
     * article id as sinceId. Filter and range are cleared so the page is unfiltered. At least one
     * part must be loaded and every busy flag must be clear.
     */
    private void loadPreviousPage() {
        if (contentId == null || TextUtils.isEmpty(contentId.get())) {
            return;
        }
        loadingPrevious = true;
        filterValue = null;
        rangeValue = null;
        if (loadedParts.size() > 0) {
            if (loadingInitial.get() || loadingNext.get() || loadingSelect.get() || loadingFooter.get()) {
                return;
            }
            loadingNext.set(true);
            loadPage(pageSize, listSort, "1", loadedParts.get(0).getArticleId(), filterValue, rangeValue, 1);
        }
    }

    /**
     * Paged load behind the requesting guard. The filter step trims the response and clears flags,
     * applyPageResponse stores the parts, and rows are built and shown. onLoadError resets every
     * flag when the request fails.
     */
    public final void loadPage(String pageSize, String listSort, String queryLevel, String sinceId, String filterValue, String rangeValue, int recycleIndex) {
        if (requesting) {
            return;
        }
        requesting = true;
        ContentApi.getArticleDetail(contentId.get(), pageSize, listSort, queryLevel, sinceId, filterValue, rangeValue, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(articalEntity -> filterPageResponse(listSort, queryLevel, sinceId, filterValue, rangeValue, articalEntity))
                .map(this::applyPageResponse)
                .flatMap(this::wrapAsViewModels)
                .doOnNext(this::showLoadedPage)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), this::onLoadError);
    }

    /**
     * Runs before the parts are stored. In sort "1", prevMinCount takes the response's minCount.
     * An empty forward response sets maxCount to "0". requesting and loadingSelect always clear
     * here. loadingNext clears on an empty forward page, and loadingInitial on an empty page in
     * sort "1", because showLoadedPage will not run for them.
     */
    private Boolean filterPageResponse(String listSort, String queryLevel, String sinceId, String filterValue, String rangeValue, ArticalEntity articalEntity) {
        if (TextUtils.equals("1", listSort)) {
            prevMinCount = articalEntity.getMinCount();
        }
        if (!Collections.isEmpty(articalEntity.getPartEntityList())) {
            filterParts(articalEntity, loadedParts, loadingPrevious, queryLevel, listSort, sinceId, filterValue, rangeValue);
        }
        if (Collections.isEmpty(articalEntity.getPartEntityList()) && !loadingPrevious) {
            maxCount = "0";
        } else {
            maxCount = articalEntity.getMaxCount();
        }

        boolean hasParts = Collections.isNotEmpty(articalEntity.getPartEntityList());
        if (!loadingPrevious) {
            if (!hasParts) {
                loadingNext.set(false);
            }
        }
        loadingSelect.set(false);
        requesting = false;
        if (TextUtils.equals("1", listSort)) {
            if (!hasParts) {
                loadingInitial.set(false);
            }
        }
        return hasParts;
    }

    // Trims the fetched page to the parts after the already loaded ones, or else to the selected range or catalog.
    public final void filterParts(
            ArticalEntity articalEntity,
            List<PartEntity> loadedParts,
            boolean loadingPrevious, String queryLevel, String listSort, String sinceId, String filterValue, String rangeValue) {
        if (articalEntity == null) {
            return;
        }
        List<PartEntity> targetEntity = articalEntity.getPartEntityList();
        if (targetEntity == null || targetEntity.isEmpty() || loadedParts == null || loadedParts.isEmpty()) {
            return;
        }
        int total = targetEntity.size();
        int beginPosition = -1;
        List<PartEntity> offsetParts = null;
        String boundArticleId;
        String headArticleId;
        // In ascending order the bound is the first loaded part and the head is the last; in sort
        // "1" they swap.
        if (TextUtils.equals("0", listSort)) {
            boundArticleId = loadedParts.get(0).getArticleId();
            headArticleId = loadedParts.get(loadedParts.size() - 1).getArticleId();
        } else {
            boundArticleId = loadedParts.get(loadedParts.size() - 1).getArticleId();
            headArticleId = loadedParts.get(0).getArticleId();
        }
        // Previous-page case: keep the parts before the bound when it sits at an index from 1 to
        // 99. Example: loaded A5 to A9 and fetched A1 to A5 put A5 at index 4, so A1 to A4 remain.
        if (TextUtils.equals("1", queryLevel)) {
            for (int i = 0; i < total; i++) {
                if (TextUtils.equals(targetEntity.get(i).getArticleId(), boundArticleId)) {
                    beginPosition = i;
                    break;
                }
            }
            if (beginPosition > 0 && beginPosition < 100) {
                try {
                    offsetParts = new ArrayList<>(targetEntity.subList(0, beginPosition));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Forward case: keep the parts after the head. Example: loaded A1 to A5 and fetched A4
            // to A8 put A5 at index 1, so A6 to A8 remain. When the head is the page's last
            // element, the slice starts at it and keeps only that part.
            for (int i = 0; i < total; i++) {
                if (TextUtils.equals(targetEntity.get(i).getArticleId(), headArticleId)) {
                    beginPosition = i;
                    break;
                }
            }
            if (beginPosition >= 0) {
                try {
                    offsetParts = new ArrayList<>(targetEntity.subList(beginPosition + 1 < targetEntity.size() ? beginPosition + 1 : beginPosition, targetEntity.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // When no overlap slice was produced, a range such as "3,8" keeps parts with sort numbers
        // 3 to 8, and a catalog filter keeps that catalog's parts. Both set, neither set, or a
        // filter that matches nothing leaves the list as fetched.
        if (offsetParts != null && !offsetParts.isEmpty()) {
            targetEntity.clear();
            targetEntity.addAll(offsetParts);
        } else {
            if (offsetParts == null) {
                offsetParts = new ArrayList<>();
            }
            offsetParts.clear();
            if (TextUtils.isEmpty(filterValue) && !TextUtils.isEmpty(rangeValue)) {
                // The range text must hold two integers joined by a comma, and every sort number
                // must be an integer string.
                String[] rangeBounds = rangeValue.split(",");
                int startIndex = Integer.valueOf(rangeBounds[0]);
                int endIndex = Integer.valueOf(rangeBounds[1]);
                int sectionIndex;
                for (PartEntity partEntity : targetEntity) {
                    sectionIndex = Integer.valueOf(partEntity.getSortNumber());
                    if (sectionIndex >= startIndex && sectionIndex <= endIndex) {
                        offsetParts.add(partEntity);
                    }
                }
            } else if (!TextUtils.isEmpty(filterValue) && TextUtils.isEmpty(rangeValue)) {
                for (PartEntity partEntity : targetEntity) {
                    if (TextUtils.equals(filterValue, partEntity.getCatalogId())) {
                        offsetParts.add(partEntity);
                    }
                }
            }
            if (!offsetParts.isEmpty()) {
                targetEntity.clear();
                targetEntity.addAll(offsetParts);
            }
        }
    }

    /**
     * Stores a paged response. Previous loads prepend to loadedParts and refresh minCount; other
     * loads append. The load-more row is dropped once minCount is "0". allParts is replaced by
     * this page alone, and the trial counts and the notice or trial hint are refreshed as in
     * applyInitialPage.
     */
    private List<PartEntity> applyPageResponse(ArticalEntity articalEntity) {
        chooseAll.set(false);
        if (loadingPrevious) {
            loadedParts.addAll(0, articalEntity.getPartEntityList());
            minCount = articalEntity.getMinCount();
        } else {
            loadedParts.addAll(articalEntity.getPartEntityList());
        }
        if ("0".equals(minCount)) {
            if (getAdapter().contains(loadMoreItem)) {
                getAdapter().remove(loadMoreItem);
            }
        }
        hasMoreBottom = true;
        partsProperty.set(articalEntity.getPartEntityList());
        allParts.clear();
        allParts.addAll(articalEntity.getPartEntityList());
        hasMoreTop = true;
        String experUseNum = articalEntity.getExperUseNum();
        String experNum = articalEntity.getExperNum();
        if (!TextUtils.isEmpty(experUseNum) && experUseNum.matches("-?[0-9]+.?[0-9]*")) {
            trialUsed = Integer.parseInt(experUseNum);
        }
        if (!TextUtils.isEmpty(experNum) && experNum.matches("-?[0-9]+.?[0-9]*")) {
            trialLimit = Integer.parseInt(experNum);
        }
        if (isViewBindingValid() && isAttach()) {
            if (courseProperty != null && courseProperty.get() != null && courseProperty.get().getNotice() != null
                    && !CourseHelper.isVideoLike(courseProperty.get().getMediaTypeEn())) {
                if (!TextUtils.isEmpty(courseProperty.get().getNotice().getTitle())) {
                    getView().getBinding().noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    getView().getBinding().noticeLayout.setVisibility(View.GONE);
                    updateTrialHint(articalEntity.getExperUseNum(), articalEntity.getExperNum());
                }
            } else {
                getView().getBinding().noticeLayout.setVisibility(View.GONE);
                updateTrialHint(articalEntity.getExperUseNum(), articalEntity.getExperNum());
            }
        }
        return articalEntity.getPartEntityList();
    }

    private void showLoadedPage(List viewModels) {
        if (getAdapter().contains(footerItem)) getAdapter().remove(footerItem);
        if (loadingPrevious) {
            // For a prepend, if the row just below the headers is a catalog header whose title
            // matches the catalog of this page's last part, that header is removed. The new page
            // already carries a header for that catalog, so the join shows one header.
            if (getAdapter().get(headerCount()) instanceof CatalogItemViewModel) {
                if (allParts.get(allParts.size() - 1).getCatalogId().equals(((CatalogItemViewModel) getAdapter().get(headerCount())).getTitle3())) {
                    getAdapter().remove(headerCount());
                }
            }
            prevCatalogId = loadedParts.get(0).getCatalogId();
            getAdapter().addAll(headerCount(), viewModels);
        } else {
            // Forward rows go to the end. Spacer and footer are re-added last, then every busy
            // flag and requesting clear.
            getAdapter().addAll(viewModels);
        }
        if (spacerItem == null) {
            spacerItem = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_90));
        }
        if (getAdapter().contains(spacerItem)) getAdapter().remove(spacerItem);
        getAdapter().add(spacerItem);
        footerItem = new SpaceLineViewModel().setLineHeight(refreshCounter.get());
        getAdapter().add(footerItem);
        getAdapter().notifyDataSetChanged();

        requesting = false;
        loadingInitial.set(false);
        loadingNext.set(false);
        loadingSelect.set(false);
        loadingFooter.set(false);

        if (CourseHelper.isVideoLike(course.getMediaTypeEn())) {
            return;
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * Failure path: clears requesting and the four busy flags so later loads are not blocked, then
     * logs the error with the class name.
     */
    private void onLoadError(Throwable error) {
        String simpleName = getClass().getSimpleName();
        requesting = false;

        loadingInitial.set(false);
        loadingNext.set(false);
        loadingSelect.set(false);
        loadingFooter.set(false);

        if (error != null) {
            Logger.d(String.format(Locale.US, "%s_variable: %s", Strings.nullToEmpty(simpleName), error.toString()));
        } else {
            Logger.d(Strings.nullToEmpty(simpleName) + "_variable is null");
        }
    }

    /**
     * Counts header rows above the first part: the load-more row, a player bar row at index 0, and
     * the trial row, for 0 to 3. showLoadedPage inserts prepended rows at this index. Because it
     * reads index 0, the adapter must not be empty.
     */
    public final int headerCount() {
        int index = 0;
        if (getAdapter().contains(loadMoreItem)) {
            index++;
        }
        if (getAdapter().get(0) instanceof DirectoryItemViewModel) {
            index++;
        }
        if (getAdapter().contains(trialItem)) {
            index++;
        }
        return index;
    }

    /**
     * Posts the play icon's screen rect; playIconHolder must be set.
     */
    private void playFromBar() {
        postViewRect(playIconHolder.getIconView());
    }

    /**
     * Turns the view's bounds into screen coordinates. A 48 by 48 view at screen (40, 900) gives
     * left 40, top 900, right 88, bottom 948. The rect is posted on the app bus under event code
     * 18 with higher false.
     */
    public final void postViewRect(View view) {
        if (view == null) {
            return;
        }
        Rect rect = new Rect();
        view.getHitRect(rect);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + view.getWidth();
        rect.bottom = location[1] + view.getHeight();
        MoveBean bean = new MoveBean();
        bean.setRect(rect);
        bean.setHigher(false);
        RxBus.getInstance().post(18, bean);
    }

    /**
     * Debounced tap handler for the jump hint. It targets the live article when this course plays
     * without a broadcast id, else playingArticleId, then scrolls or reloads.
     */
    public void scrollToPlaying() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        scrollTargetId = playingArticleId;
        if (playerState != null && playerState.getState() == UpdataPlayerStateMsg.Type.Player_Playing
                && TextUtils.equals(playerContentId, contentId.get()) && TextUtils.isEmpty(playerState.getBroadcastId())) {
            scrollTargetId = currentArticleId;
        }
        if (!TextUtils.isEmpty(scrollTargetId)) {
            scrollOrLoad(scrollTargetId);
        }
    }

    /**
     * Shows the jump hint only when last-played state is on and the target row lies outside the
     * visible range; an index of -1 counts as outside. The last-played state off hides the hint at
     * once.
     */
    public final void checkPlayingVisibility() {
        if (!hasLastPlayed.get()) {
            if (showPlayingHint != null) {
                showPlayingHint.set(false);
            }
            return;
        }
        try {
            String target = "";
            if (!TextUtils.isEmpty(scrollTargetId)) {
                target = scrollTargetId;
            }
            if (TextUtils.isEmpty(target)) {
                return;
            }
            int targetPosition = indexOfArticle(target);
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (targetPosition >= firstVisibleItemPosition && targetPosition <= lastVisibleItemPosition) {
                if (showPlayingHint != null) {
                    showPlayingHint.set(false);
                }
            } else {
                if (showPlayingHint != null) {
                    showPlayingHint.set(true);
                }
                if (playIconHolder != null && playIconHolder.getIconView() != null) {
                    // When the hint shows, the icon's screen rect is posted 30 ms later through
                    // playFromBar.
                    playIconHolder.getIconView().postDelayed(this::playFromBar, 30);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by article id over section-style rows only. Rows from the video branch never
     * match, so their ids give -1.
     */
    public final int indexOfArticle(String articleId) {
        int result = -1;
        List<BaseViewModel> items = getAdapter().getData();
        if (items != null && !items.isEmpty()) {
            int total = items.size();
            BaseViewModel item;
            PartItemViewModel4 pivm;
            for (int i = 0; i < total; i++) {
                item = items.get(i);
                if (item instanceof PartItemViewModel4) {
                    pivm = (PartItemViewModel4) item;
                    if (TextUtils.equals(articleId, pivm.getPartId())) {
                        return i;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the first section-style row's part at or below the first completely visible
     * position. Returns null when nothing is fully visible, layoutManager is null, or no such row
     * follows. The player bar's provider calls it at request time.
     */
    public final PartEntity firstVisiblePart() {
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition < 0) {
                return null;
            }
            PartItemViewModel4 piviewmodel;
            List<BaseViewModel> items = getAdapter().getData();
            if (items != null && !items.isEmpty()) {
                int total = items.size();
                for (int i = firstVisibleItemPosition; i < total; i++) {
                    BaseViewModel item = items.get(i);
                    if (item instanceof PartItemViewModel4) {
                        piviewmodel = (PartItemViewModel4) item;
                        return piviewmodel.getPart();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Handles a player message. playerContentId, and currentArticleId for this course, update
     * before the duplicate-state check, so they stay current even when the state repeats.
     */
    public void onPlayerStateChanged(UpdataPlayerStateMsg msg) {
        if (msg == null) {
            return;
        }
        playerContentId = msg.getContentId();
        if (TextUtils.equals(msg.getContentId(), contentId.get())) {
            currentArticleId = msg.getArticleId();
        }
        if (playerState != null && msg.getState() == playerState.getState()) {
            return;
        }
        // Playing this course without a broadcast id switches to the playing icon and marks the
        // bar. Every other state clears the bar mark and keeps a last-played article with the
        // last-play icon, or turns last-played off when there is none.
        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing && TextUtils.equals(msg.getContentId(), contentId.get())) {
            if (TextUtils.isEmpty(msg.getBroadcastId())) {
                playingArticleId = msg.getArticleId();
                currentArticleId = playingArticleId;
                this.playing = true;
                if (playIconHolder != null && playIconHolder.getIconView() != null) {
                    playIconHolder.getIconView().setImageResource(R.drawable.ic_playing_content);
                }
                hasLastPlayed.set(true);
                if (playerBarItem != null) {
                    playerBarItem.setDayNightFlag(true);
                }
            } else {
                if (playerBarItem != null) {
                    playerBarItem.setDayNightFlag(false);
                }
                if (!TextUtils.isEmpty(playingArticleId)) {
                    this.playing = false;
                    if (playIconHolder != null && playIconHolder.getIconView() != null) {
                        playIconHolder.getIconView().setImageResource(R.drawable.ic_last_play);
                    }
                    hasLastPlayed.set(true);
                } else {
                    hasLastPlayed.set(false);
                }
            }
        } else {
            if (playerBarItem != null) {
                playerBarItem.setDayNightFlag(false);
            }
            if (!TextUtils.isEmpty(playingArticleId)) {
                this.playing = false;
                if (playIconHolder != null && playIconHolder.getIconView() != null) {
                    playIconHolder.getIconView().setImageResource(R.drawable.ic_last_play);
                }
                hasLastPlayed.set(true);
            } else {
                hasLastPlayed.set(false);
            }
        }
        // Non-video courses schedule a visibility check 80 ms later before the message becomes the
        // stored state.
        try {
            if (CourseHelper.isVideoLike(course.getMediaTypeEn())) {
                return;
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 80);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        playerState = msg;
    }

    /**
     * Rebuilds the list near the given article id; scrollOrLoad calls it when the id is not
     * listed. The id is parsed as an integer and reduced by one to form sinceId: "57" becomes
     * "56", while "1" or a non-number gives an empty sinceId. It resets state like clearForCourse,
     * but it always returns to ascending order and also clears filterValue.
     */
    public final void reloadFromLocation(String pageNumber) {
        if (contentId == null || TextUtils.isEmpty(contentId.get())) {
            return;
        }
        if (loadingInitial.get() || loadingNext.get() || loadingSelect.get() || loadingFooter.get()) {
            return;
        }
        loadingFooter.set(true);
        getProgressBar().setVisibility(View.VISIBLE);
        if (getAdapter() != null) {
            List<BaseViewModel> items = getAdapter().getData();
            if (items != null && !items.isEmpty()) {
                for (BaseViewModel item : items) {
                    if (item != null && !item.isAttach()) {
                        item.onDestroy();
                    }
                }
            }
        }
        resetAdapter();
        pendingViewModels.clear();
        loadedParts.clear();
        chosenParts.clear();
        hasMoreBottom = true;
        listSort = "0";
        sortAscending.set(true);
        queryLevel = "0";
        rangeValue = null;
        filterValue = null;
        ranges.clear();
        catalogMap.clear();
        CourseDetailEntity courseDetail = courseProperty.get();
        ranges.addAll(courseDetail.getRangeEntityList());
        if (Collections.isNotEmpty(courseDetail.getCatalog())) {
            for (int i = 0; i < courseDetail.getCatalog().size(); i++) {
                catalogMap.put(courseDetail.getCatalog().get(i).getCatalogId(), courseDetail.getCatalog().get(i));
            }
        }
        // Nothing is fetched for an empty id. The fetch goes through fetchPage, so
        // applyInitialPage rebuilds the header rows.
        int partNumber = 0;
        if (!TextUtils.isEmpty(pageNumber)) {
            try {
                partNumber = Integer.parseInt(pageNumber);
            } catch (NumberFormatException ee) {
                ee.printStackTrace();
            }
            partNumber = partNumber - 1;
            String snid = "";
            if (partNumber > 0) {
                snid = partNumber + "";
            }
            fetchPage(snid)
                    .doOnCompleted(LifecycleActions.completeAction(this))
                    .doOnError(LifecycleActions.errorAction(this))
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--setLocationFromNew--"));
        }
    }

    /**
     * Empty hook run last in onViewAttached.
     */
    public void onBindComplete() {

    }

    /**
     * Empty hook run before the scroll listener is attached.
     */
    public void onLayoutReady() {

    }

    /**
     * skip(1) drops the first emission of chooseAllEvent, so only later events reach
     * onChooseAllChanged.
     */
    public final void observeChooseAll() {
        chooseAllEvent.asObservable()
                .subscribeOn(Schedulers.io())
                .skip(1)
                .doOnNext(this::onChooseAllChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeChooseAllEvent"));
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.transparent;
    }

    /**
     * Destroys child rows that are still attached, stops the chapter and sort bus subscriptions,
     * and drops queued handler messages so no delayed check runs after teardown. Both
     * subscriptions are created in onViewAttached.
     */
    @Override
    public void onDestroy() {
        for (int t = 0; t < getAdapter().size(); ++t) {
            BaseViewModel temp = (BaseViewModel) getAdapter().get(t);
            if (temp != null && temp.isAttach()) {
                temp.onDestroy();
            }
        }
        playing = false;
        super.onDestroy();
        sortSubscription.unsubscribe();
        chapterSubscription.unsubscribe();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * The setup order matters. noticeItem must exist before subscribeCourseProperty, whose
     * clearForCourse uses it, and handler must exist before any load schedules a check. The player
     * bar is bound first when the course is already known.
     */
    @Override
    public void onViewAttached(View view) {
        if (course != null && isAttach()) {
            bindPlayerBar(course);
        }
        noticeItem = new NoticeViewModel("");
        ViewModelHelper.bind(getView().getBinding().noticeLayout, this, noticeItem);
        handler = new ScrollHandler(this);
        observeChosenSize();
        observeChooseAll();
        subscribeCourseProperty();
        subscribeChapterEvent();
        subscribeSortEvent();
        observeSelected();
        onLayoutReady();
        attachScrollListener();
        onBindComplete();
    }

    /**
     * Each change re-evaluates chooseAll; a false value also resets the chosen parts and size
     * through onSelectedChanged.
     */
    public final void observeSelected() {
        selectedProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSelectedChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeSelected"));
    }

    /**
     * Refreshes the download text on the main thread each time chosenSize emits.
     */
    public final void observeChosenSize() {
        chosenSize.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateDownloadText)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeSelected"));
    }

    /**
     * Each non-null course that passes canLoadInitial clears the list, reloads catalogs and
     * fetches its first page, all on the main thread after the io subscription.
     */
    public final void subscribeCourseProperty() {
        courseProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(this::canLoadInitial)
                .doOnNext(this::clearForCourse)
                .doOnNext(this::loadCatalogs)
                .flatMap(this::fetchFirstPage)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subClassEntityProperty--"));
    }

    /**
     * Chapter-selection events from the default bus go to onRangeSelected. The subscription is
     * kept so onDestroy can cancel it.
     */
    public final void subscribeChapterEvent() {
        chapterSubscription = io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(RangeEntity.class, EventConstants.EVENT_SELECT_CHAPTER)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onRangeSelected)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subSelectChapter--"));
    }

    /**
     * Starts a filtered list. Key "range" sets rangeValue; any other key sets filterValue; the
     * other field is cleared. Paging restarts in ascending order with minCount "0", so no
     * load-more row is added. The header rows are rebuilt before the load.
     */
    private void onRangeSelected(RangeEntity entity) {
        if (contentId == null || TextUtils.isEmpty(contentId.get())) {
            return;
        }
        loadingSelect.set(true);
        hasMoreBottom = true;
        loadedParts.clear();
        sinceId = null;
        lastCatalogId = "0";
        hasMoreTop = true;
        minCount = "0";
        if ("range".equals(entity.getKey())) {
            rangeValue = entity.getValue();
            filterValue = null;
        } else {
            filterValue = entity.getValue();
            rangeValue = null;
        }
        listSort = "0";
        sortAscending.set(false);
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
        updateHeaderItems();
        loadingPrevious = false;
        if (sortAscending != null) {
            sortAscending.set(true);
        }
        loadPage(pageSize, listSort, queryLevel, sinceId, filterValue, rangeValue, 0);
        EventTracker.getInstance().trackConRangeSelect(getCourseEntity().getContentId());
        EventTracker2.getInstance().onContentSort(getCourseEntity());
    }

    /**
     * Sort events carry the new listSort text; the subscription is kept for onDestroy.
     */
    public final void subscribeSortEvent() {
        sortSubscription = io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_SORT_CHAPTER)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onSortEvent)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subSelectChapter--"));
    }

    /**
     * Posts the reload through a Handler with zero delay, so it runs as a separate message on this
     * thread's looper, then records the tracking events.
     */
    private void onSortEvent(String listSort) {
        new Handler().postDelayed(() -> reloadSorted(listSort), 0);
        EventTracker.getInstance().trackConSorting(getCourseEntity().getContentId());
        EventTracker2.getInstance().onContentSort(getCourseEntity());
    }

    /**
     * Full reload in the given order. Paging and filters reset, attached rows are destroyed, the
     * adapter is cleared and header rows rebuilt, then loadPage fetches from the start.
     */
    private void reloadSorted(String listSort) {
        if (contentId == null || TextUtils.isEmpty(contentId.get())) {
            return;
        }
        this.listSort = listSort;
        hasMoreTop = true;
        hasMoreBottom = true;
        filterValue = null;
        lastCatalogId = "0";
        minCount = "0";
        loadedParts.clear();
        rangeValue = null;
        queryLevel = "0";
        loadingPrevious = false;
        sinceId = null;
        for (int i = 0; i < getAdapter().size(); i++) {
            BaseViewModel item = getAdapter().get(i);
            if (item != null && item.isAttach()) {
                item.onDestroy();
            }
        }
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
        updateHeaderItems();
        loadPage(pageSize, listSort, queryLevel, sinceId, filterValue, rangeValue, 1);
    }

    /**
     * Gives section rows the current playing article id at the moment they ask.
     */
    private String currentPlayArticleId() {
        return playingArticleId;
    }

    /**
     * Binds the player bar layout. Without purchase, free or limited-free type, or VIP rights, the
     * layout is emptied. Otherwise a new bar item is built, visible only for logged-in users on
     * non-video courses. It is filled from the course's last listened record, or from the player
     * service's last record when that matches this course. Example: isPurchased "0", type
     * "charge", isLimitFree "0" and an empty vipType empty the layout.
     */
    public final void bindPlayerBar(CourseDetailEntity courseDetail) {
        String isFree = courseDetail.getIsVipFree();
        String VipType = courseDetail.getVipType();
        String isVip = courseDetail.getIsVipOnly();
        String isPurchased = courseDetail.getIsPurchased();
        String type = courseDetail.getType();
        String isLimitFree = courseDetail.getIsLimitFree();
        boolean isBuy = TextUtils.equals("1", isPurchased);
        boolean isFreeCourse = TextUtils.equals("free", type) || TextUtils.equals("1", isLimitFree);
        boolean isFreeVipCourse = (TextUtils.equals("1", isFree) || TextUtils.equals("1", isVip)) && !TextUtils.isEmpty(VipType);
        boolean isVipTrialCourse = TextUtils.equals("lixiangjia_trial", VipType) && TextUtils.equals("1", isFree) && !TextUtils.equals("1", isVip);
        boolean isLogin = UserSession.isLoggedIn();
        if ((!isBuy && !isFreeCourse && !isFreeVipCourse && !isVipTrialCourse) && !TextUtils.equals("1", isLimitFree)) {
            getView().getBinding().playerBarLayout.removeAllViews();
        } else {
            playerBarItem = new DirectoryItemViewModel()
                    .withDownloading(selectedProperty)
                    .withRangeList(ranges)
                    .withChapterId(catalogType)
                    .withAscending(sortAscending)
                    .withVisible(!CourseHelper.isVideoLike(courseDetail.getMediaTypeEn()) && isLogin
                            && (isBuy || isFreeCourse || isFreeVipCourse || isVipTrialCourse))
                    .withLoadingFlag(loadingInitial)
                    .withPlayingFlag(loadingNext)
                    .withPendingFlag(loadingSelect)
                    .withCourseDetail(course)
                    .withLockedFlag(loadingFooter)
                    .withProvider(new DirectoryItemViewModel.PartProvider() {
                        @Override
                        public String getChapterId() {
                            return CoursePageViewModel.this.catalogType;
                        }

                        @Override
                        public PartEntity getPart() {
                            return firstVisiblePart();
                        }
                    });
            if (courseProperty != null && courseProperty.get() != null) {
                CourseDetailEntity courseDetailEntity = courseProperty.get();
                if (courseDetailEntity.getArticalRecordUserDataEntity() != null &&
                        !TextUtils.isEmpty(courseDetailEntity.getArticalRecordUserDataEntity().getLastListenedArticleId()) &&
                        !Strings.isEquals(courseDetailEntity.getMediaTypeEn(), "video")) {
                    hasLastPlayed.set(true);
                    playerBarItem.setDayNightFlag(false);
                    playerBarItem.withEnabled(UserSession.isLoggedIn() && !CourseHelper.isVideoLike(courseDetail.getMediaTypeEn()));
                    ArticalRecordUserDataEntity articalRecordUserDataEntity = courseDetailEntity.getArticalRecordUserDataEntity();
                    playerBarItem.withCourseId(articalRecordUserDataEntity.getLastListenedArticleId())
                            .withContentId(courseDetailEntity.getContentId())
                            .withListenPercent(articalRecordUserDataEntity.getLastListenedPercent())
                            .withListenTime(articalRecordUserDataEntity.getLastListenedTime());
                } else if (MusicManager.getInstance().getService() != null && MusicManager.getInstance().getService().getLastRecord() != null) {
                    PlayerHistoryRecordBean historyRecordBean = MusicManager.getInstance().getLastRecord();
                    String contentId = historyRecordBean.getContentId();
                    String articleId = historyRecordBean.getArticleId();
                    if (TextUtils.equals(contentId, courseProperty.get().getContentId()) && !TextUtils.isEmpty(articleId)
                            && TextUtils.isEmpty(historyRecordBean.getBroadcastId())) {
                        hasLastPlayed.set(true);
                        playerBarItem.withEnabled(UserSession.isLoggedIn() && !CourseHelper.isVideoLike(courseDetail.getMediaTypeEn())
                                && TextUtils.equals(courseProperty.get().getContentId(), contentId));
                        playerBarItem.setDayNightFlag(true);
                        ArticalRecordUserDataEntity articalRecordUserDataEntity = courseDetailEntity.getArticalRecordUserDataEntity();
                        playerBarItem.withCourseId(articalRecordUserDataEntity.getLastListenedArticleId())
                                .withContentId(courseDetailEntity.getContentId())
                                .withListenPercent(articalRecordUserDataEntity.getLastListenedPercent())
                                .withListenTime(articalRecordUserDataEntity.getLastListenedTime());
                    } else if (TextUtils.isEmpty(historyRecordBean.getBroadcastId())) {
                        playerBarItem.setDayNightFlag(false);
                        playerBarItem.withEnabled(UserSession.isLoggedIn() && !CourseHelper.isVideoLike(courseDetail.getMediaTypeEn())
                                && TextUtils.equals(courseProperty.get().getContentId(), contentId));
                        ArticalRecordUserDataEntity articalRecordUserDataEntity = courseDetailEntity.getArticalRecordUserDataEntity();
                        playerBarItem.withCourseId(articalRecordUserDataEntity.getLastListenedArticleId())
                                .withContentId(courseDetailEntity.getContentId())
                                .withListenPercent(articalRecordUserDataEntity.getLastListenedPercent())
                                .withListenTime(articalRecordUserDataEntity.getLastListenedTime());
                    } else {
                        playerBarItem.setDayNightFlag(false);
                        playerBarItem.withEnabled(false);
                    }
                } else {
                    playerBarItem.setDayNightFlag(false);
                    playerBarItem.withEnabled(false);
                }
            }
            // Old bar views are removed before the new item is bound, so the layout holds a single
            // bar.
            getView().getBinding().playerBarLayout.removeAllViews();
            ViewModelHelper.bind(getView().getBinding().playerBarLayout, this, playerBarItem);
        }
    }

    /**
     * Selection callback. chooseAll is re-evaluated, then only unlocked parts change the totals.
     * Unchecking clears chooseAll, removes the part and subtracts its size; checking appends the
     * part and adds its size. Sizes go through intValue, so getMediaSize must be non-null.
     */
    private void onItemChecked(Boolean _flag, BaseViewModel _vm) {
        updateSelection();
        PartEntity _ppse = null;
        if (_vm instanceof PartItemViewModel) {
            PartItemViewModel _pivm = (PartItemViewModel) _vm;
            _ppse = _pivm.getPart2();
        } else if (_vm instanceof PartSectionViewModel) {
            PartSectionViewModel _psvm = (PartSectionViewModel) _vm;
            _ppse = _psvm.getPart3();
        }
        if (_ppse == null) {
            return;
        }
        if (ArticleChargeUtils.isPartLocked(_ppse)) {
            return;
        }
        long _size = _ppse.getMediaSize().intValue();
        if (!_flag) {
            chooseAll.set(false);
            if (chosenParts.contains(_ppse)) {
                chosenParts.remove(_ppse);
            }
            chosenSize.set(chosenSize.get() - _size);
        } else {
            chosenParts.add(_ppse);
            updateSelection();
            chosenSize.set(chosenSize.get() + _size);
        }
    }

    /**
     * Leaving selection mode clears the chosen parts and total and resets the bar's download text;
     * chooseAll is then re-evaluated.
     */
    private void onSelectedChanged(Boolean _flag) {
        if (!_flag) {
            chosenParts.clear();
            chosenSize.set(0L);
            if (playerBarItem != null) {
                playerBarItem.setDownloadText(_flag);
            }
        }
        updateSelection();
    }

    /**
     * chosenSize is multiplied by 1024 before formatting, so 500 becomes 512000 for
     * Files.formatSize.
     */
    private void updateDownloadText(Long _size) {
        downloadText.set(getStringFormatArgs(R.string.download_total, chosenParts.size(), Files.formatSize(_size * 1024)));
    }

    /**
     * Adds a summed batch to the running total; selectAllParts calls it on the io scheduler.
     */
    private void addChosenSize(Long _size) {
        chosenSize.set(chosenSize.get() + _size);
    }

    /**
     * Only state type 0 triggers select-all.
     */
    private void onChooseAllChanged(ItemState _state) {
        if (_state.getType() == 0) {
            selectAllParts();
        }
    }

    /**
     * Adds the row's part to chosenParts as a side effect and returns its size. Any row that is
     * not a part row is cast to a section row, so only rows that passed isSelectable may arrive
     * here.
     */
    private Integer collectMediaSize(BaseViewModel vm) {
        PartEntity partEntity1 = null;
        if (vm instanceof PartItemViewModel) {
            PartItemViewModel pivm = (PartItemViewModel) vm;
            partEntity1 = pivm.getPart2();
        } else {
            PartSectionViewModel psvm = (PartSectionViewModel) vm;
            partEntity1 = psvm.getPart3();
        }
        chosenParts.add(partEntity1);
        return partEntity1.getMediaSize();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The fluent setters replace shared observables. Call them before onViewAttached, because
     * subscriptions bind to the instances present at that moment.
     */
    public CoursePageViewModel setContentId(ObservableField<String> contentId) {
        this.contentId = contentId;
        return this;
    }

    public CoursePageViewModel setChooseAll(ObservableBoolean chooseAll) {
        this.chooseAll = chooseAll;
        return this;
    }

    /**
     * Current value of courseProperty; it is null until a course is set.
     */
    public CourseDetailEntity getCourseEntity() {
        return courseProperty.get();
    }

    public CoursePageViewModel setPartsProperty(RxProperty<List<PartEntity>> partsProperty) {
        this.partsProperty = partsProperty;
        return this;
    }

    public CoursePageViewModel setVisible(ObservableBoolean visible) {
        this.visible = visible;
        return this;
    }

    public CoursePageViewModel setDownloadText(ObservableField<String> downloadText) {
        this.downloadText = downloadText;
        return this;
    }

    public List<PartEntity> getChosenParts() {
        return chosenParts;
    }

    public CoursePageViewModel setChooseAllEvent(RxProperty<ItemState> chooseAllEvent) {
        this.chooseAllEvent = chooseAllEvent;
        return this;
    }

    public List<TagsContentEntity> getCourseTags() {
        return courseProperty.get().getCourseTag();
    }

    public CoursePageViewModel setSelectedProperty(RxProperty<Boolean> selectedProperty) {
        this.selectedProperty = selectedProperty;
        return this;
    }

    public CoursePageViewModel setHintProperty(RxProperty<Boolean> showPlayingHint) {
        this.showPlayingHint = showPlayingHint;
        return this;
    }

    public CoursePageViewModel setPlayIconHolder(PlayIconHolder playIconHolder) {
        this.playIconHolder = playIconHolder;
        return this;
    }

    public CoursePageViewModel setQueryLevel(String queryLevel) {
        this.queryLevel = queryLevel;
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Pushes the part of the first fully visible section-style row into the player bar, using the
     * same search as firstVisiblePart.
     */
    public final void updatePlayerBarPart() {
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition < 0) {
                return;
            }
            PartItemViewModel4 piviewmodel;
            List<BaseViewModel> items = getAdapter().getData();
            if (items != null && !items.isEmpty()) {
                int total = items.size();
                for (int i = firstVisibleItemPosition; i < total; i++) {
                    BaseViewModel item = items.get(i);
                    if (item instanceof PartItemViewModel4) {
                        piviewmodel = (PartItemViewModel4) item;
                        if (playerBarItem != null) {
                            playerBarItem.withPart(piviewmodel.getPart());
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Supplies the play icon view; this class sets its drawable and reads its screen position.
     */
    public interface PlayIconHolder {
        ImageView getIconView();
    }

    /**
     * Holds the view model weakly, so queued messages do not keep it reachable.
     */
    public static class ScrollHandler extends Handler {
        public WeakReference<CoursePageViewModel> viewModelRef;

        public ScrollHandler(CoursePageViewModel viewModel) {
            viewModelRef = new WeakReference<>(viewModel);
        }

        /**
         * Skips the message when the view model is gone or its activity is destroyed. With
         * last-played state on, it recomputes scrollTargetId as scrollToPlaying does and checks
         * visibility; otherwise it hides the hint. The bar's part is refreshed in both cases.
         */
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);

            if (viewModelRef != null && viewModelRef.get() != null) {
                ViewGroup recyclerView = viewModelRef.get().getRecyclerView();
                if (recyclerView != null && recyclerView.getContext() instanceof Activity
                        && !((Activity) recyclerView.getContext()).isDestroyed()) {
                    if (!viewModelRef.get().hasLastPlayed.get()) {
                        if (viewModelRef.get().showPlayingHint != null) {
                            viewModelRef.get().showPlayingHint.set(false);
                        }
                    } else {
                        viewModelRef.get().scrollTargetId = viewModelRef.get().playingArticleId;
                        if (viewModelRef.get().playerState != null
                                && viewModelRef.get().playerState.getState() == UpdataPlayerStateMsg.Type.Player_Playing
                                && TextUtils.equals(viewModelRef.get().playerContentId, viewModelRef.get().contentId.get())
                                && TextUtils.isEmpty(viewModelRef.get().playerState.getBroadcastId())) {
                            viewModelRef.get().scrollTargetId = viewModelRef.get().currentArticleId;
                        }
                        viewModelRef.get().checkPlayingVisibility();
                    }
                    viewModelRef.get().updatePlayerBarPart();
                }
            }
        }
    }

    /**
     * Paging trigger. onScrolled records layoutManager and the last visible position. On idle,
     * being within two rows of the end (last visible 48 of 50 items) selects a count: prevMinCount
     * in sort "1", else maxCount.
     */
    public final void attachScrollListener() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 2 >= layoutManager.getItemCount()) {
                    String count;
                    if (TextUtils.equals("1", listSort)) {
                        count = prevMinCount;
                    } else
                        count = maxCount;
                    // A count other than "0" with hasMoreBottom loads the page after the last
                    // loaded part. Otherwise, and on every other idle, non-video courses schedule
                    // a check 80 ms later.
                    if (!"0".equals(count) && hasMoreBottom) {
                        if (loadingInitial.get() || loadingNext.get() || loadingSelect.get() || loadingFooter.get() ||
                                contentId == null || TextUtils.isEmpty(contentId.get())) {
                            return;
                        }
                        // hasMoreBottom clears before the request, so further idle events cannot
                        // queue another; applyPageResponse sets it back. With no loaded parts,
                        // sinceId keeps its previous value.
                        hasMoreBottom = false;
                        loadingPrevious = false;
                        if (loadedParts.size() > 0) {
                            loadingNext.set(true);
                            sinceId = loadedParts.get(loadedParts.size() - 1).getArticleId();
                        }
                        filterValue = null;
                        rangeValue = null;
                        loadPage(pageSize, listSort, queryLevel, sinceId, filterValue, rangeValue, 1);
                    } else if ("0".equals(count) && hasMoreTop) {
                        hasMoreTop = false;
                        if (CourseHelper.isVideoLike(course.getMediaTypeEn())) {
                            return;
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0, 80);
                        }
                    } else {
                        if (CourseHelper.isVideoLike(course.getMediaTypeEn())) {
                            return;
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0, 80);
                        }
                    }
                } else {
                    if (layoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (CourseHelper.isVideoLike(course.getMediaTypeEn())) {
                            return;
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0, 80);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                if (null != layoutManager) {
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Parses the trial counts when numeric, then builds the hint in one of three forms: none used,
     * all used, or limit and used. A limit of 0 hides the hint. Example: limit 3 and used 1 take
     * the third form.
     */
    public final void setTrialSpans(String experUseNum, String experNum) {
        if (!TextUtils.isEmpty(experUseNum) && experUseNum.matches("-?[0-9]+.?[0-9]*")) {
            trialUsed = Integer.parseInt(experUseNum);
        }
        if (!TextUtils.isEmpty(experNum) && experNum.matches("-?[0-9]+.?[0-9]*")) {
            trialLimit = Integer.parseInt(experNum);
        }
        if (trialLimit != 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int leftTrial = trialLimit - trialUsed;
            if (leftTrial == trialLimit) {
                String span = "您可以免费体验 " + trialLimit + "集 本节目，购买后解锁全部内容";
                builder.append(span);
                String articleNumber = String.valueOf(trialLimit);
                // The bold span starts at the first occurrence of the number's first digit and
                // covers its digits plus one following character. The fixed text before the number
                // holds no digits, so the first match is the number.
                int start = span.indexOf(articleNumber.charAt(0));
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + articleNumber.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                setTrialText(builder);
            } else if (leftTrial == 0) {
                String span = "已免费体验 " + trialLimit + "集 本节目，购买后解锁全部内容";
                builder.append(span);
                String articleNumber = String.valueOf(trialLimit);
                int start = span.indexOf(articleNumber.charAt(0));
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + articleNumber.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                setTrialText(builder);
            } else {
                String span1 = "除免费试听外，你可以免费体验 ";
                String span2 = trialLimit + "集 本节目，已体验 ";
                String span3 = trialUsed + "集，购买后解锁全部内容";
                StringBuilder builder1 = new StringBuilder();
                builder1 = builder1.append(span1).append(span2).append(span3);
                builder.append(builder1);
                String articleNumber = String.valueOf(trialLimit);
                int firstStart = builder1.toString().indexOf(articleNumber.charAt(0));
                int endIndex = firstStart + articleNumber.length();
                builder.setSpan(new StyleSpan(Typeface.BOLD), firstStart, endIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                articleNumber = String.valueOf(trialUsed);
                // The used count starts exactly where span3 begins, at the combined length of
                // span1 and span2.
                int secondStart = span1.length() + span2.length();
                builder.setSpan(new StyleSpan(Typeface.BOLD), secondStart, secondStart + articleNumber.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                setTrialText(builder);
            }
        } else {
            getView().getBinding().tvTrialHint.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the trial hint for VIP-only courses, purchased or free courses, limited-free courses
     * with a positive day count, and VIP-free courses of either tested type. Otherwise it shows
     * the hint and fills it through setTrialSpans. The day count is parsed only when numeric, else
     * it is 0.
     */
    public final void updateTrialHint(String experUseNum, String experNum) {
        if (courseProperty != null && courseProperty.get() != null) {
            CourseDetailEntity detailEntity = courseProperty.get();
            String isPurchased = detailEntity.getIsPurchased();
            String type = detailEntity.getType();
            String isLimitFree = detailEntity.getIsLimitFree();
            String limitFreeDay = detailEntity.getLimitFreeDay();
            int dayFreeCount = (!TextUtils.isEmpty(limitFreeDay) && limitFreeDay.matches("-?[0-9]+.?[0-9]*")) ? Integer.parseInt(limitFreeDay) : 0;
            String isVip = detailEntity.getIsVipOnly();
            //是否是Vip课程
            String vipType = detailEntity.getVipType();
            String isVipFree = detailEntity.getIsVipFree();
            boolean vipFreeCourse = (TextUtils.equals("lixiangjia", vipType) || TextUtils.equals("lixiangjia_trial", vipType))
                    && TextUtils.equals("1", isVipFree) ? true : false;
            if (!TextUtils.equals("1", isVip)) {
                if (TextUtils.equals("1", isPurchased) || TextUtils.equals("free", type) || (TextUtils.equals("1", isLimitFree) && dayFreeCount > 0) || vipFreeCourse) {
                    //如果购买了则不显示
                    getView().getBinding().tvTrialHint.setVisibility(View.GONE);
                } else {
                    getView().getBinding().tvTrialHint.setVisibility(View.VISIBLE);
                    setTrialSpans(experUseNum, experNum);
                }
            } else {
                getView().getBinding().tvTrialHint.setVisibility(View.GONE);
            }
        } else {
            getView().getBinding().tvTrialHint.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a transparent highlight and LinkMovementMethod on the hint text view before showing the
     * spans.
     */
    public final void setTrialText(SpannableStringBuilder builder) {
        getView().getBinding().tvTrialHint.setHighlightColor(0);
        getView().getBinding().tvTrialHint.setText(builder);
        getView().getBinding().tvTrialHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Re-applies the play icon after a theme change; playIconHolder and its view must be set.
     */
    @Override
    public void setDayNightModeThings(boolean b) {
        super.setDayNightModeThings(b);
        if (playing) {
            playIconHolder.getIconView().setImageResource(R.drawable.ic_playing_content);
        } else {
            playIconHolder.getIconView().setImageResource(R.drawable.ic_last_play);
        }
    }

    /**
     * Binds the player bar at once when attached; otherwise onViewAttached binds it later.
     */
    public CoursePageViewModel setCourse(CourseDetailEntity course) {
        this.course = course;
        if (course != null && isAttach()) {
            bindPlayerBar(course);
        }
        return this;
    }

}
