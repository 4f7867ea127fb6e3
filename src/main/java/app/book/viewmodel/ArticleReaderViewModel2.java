/*
 * Drives a RecyclerView reader screen for one part of a course. It fetches the course detail and
 * rebuilds the adapter with either a web-article layout or a video layout headed by a player view
 * model bound into the badge container. Once the view attaches, it listens on the Rx bus and on
 * two RxProperty fields (loading and reader detail), and changes there re-run loadCourseDetail,
 * which rebuilds the list on the main thread. The web content item reports its height here; that
 * height gates saving the scroll offset as a read record when scrolling stops, and restoring it
 * through onScrolled2 and restoreScrollPosition. Note sharing flows from the web item's callbacks
 * to a share dialog, whose callback posts the shared sentence to the server.
 */
package app.book.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.RelateDataEntity;
import com.elrelor.android.entity.TagsContentEntity;
import com.elrelor.android.entity.VideoInfoEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.ShareNoteGoldWordParms;
import com.elrelor.android.newFramework.model.bean.ArticleReadRecord;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.book.BuyKeyWordClassBookListActivity;
import com.elrelor.android.view.dialog.ArticleWordsShareDialog;

import app.api2.ContentApi;
import app.api2.NoteRequests;
import app.card.ReleaseUtil;
import app.card.ScrollCallback;
import app.common.CourseHelper;

import app.databinding.IncludePlayerRecyclerBinding;
import app.db.ArticleRepository;
import app.list.PlayerRecyclerViewModel;
import app.reader.ReaderVideoListViewModel;
import app.reader.ReaderVideoViewModel;
import app.reader.ReaderWebViewModel;
import app.reader.RelateBookViewModel;
import app.reader.RelateDataViewModel;
import app.reader.SelectTitleViewModel;
import app.reader.VideoListViewModel;
import app.user.UserSession;
import app.util.EventTracker;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.TextItemViewModel;
import app.viewmodel4.ReaderVideoEntranceViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Builds on PlayerRecyclerViewModel, which supplies getAdapter, getRecyclerView and getBadge as
 * used below. It implements ScrollCallback so the web item it creates can be handed this object as
 * its page scroll helper.
 */
public class ArticleReaderViewModel2 extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>>
        implements ScrollCallback {

    /**
     * Detail of the whole content. onReaderDetailChanged replaces it. rebuildAdapter,
     * addPartItems, isPurchased and the share builders' callers read it directly, so it must be
     * non-null before they run.
     */
    public ReaderDetailEntity readerDetail;
    /**
     * Part currently shown. loadCourseDetail overwrites it before fetching, and rebuildAdapter
     * reads this field for most items rather than its parameter.
     */
    public PartEntity part;
    public CourseDetailEntity course;

    /**
     * Optional listener that restoreScrollPosition notifies, with the same two sizes, each time it
     * schedules a scroll.
     */
    public ScrollCallback scrollListener2;
    /**
     * Player view model used only by the video layout. It stays null until bindArticleViewModel
     * runs and is set back to null in onDestroy. While it is null, the playback pass-through
     * methods do nothing or return defaults.
     */
    public ReaderVideoViewModel articleViewModel;

    /**
     * Last loading value applied; isDifferentLoading compares against it so only real changes
     * trigger a reload.
     */
    public boolean lastLoading;
    /**
     * Distance computed by the latest restore; -1 means no restore has run yet.
     */
    public int scrollHeight = -1;
    /**
     * Set after every adapter rebuild so the first idle scroll state afterwards is not written as
     * a read record. That idle event or a height report from the web item clears it.
     */
    public boolean skipNextScroll;

    /**
     * When non-empty, a restore targets the web-reported height instead of the saved record. It is
     * also passed to the web item as the pending keyword, and restoreScrollPosition clears it.
     */
    public String pendingArticleId;
    /**
     * Note id waiting to be handed to the next web content item; createContentItem consumes it
     * once.
     */
    public String pendingNote;
    public String sourceTag;

    /**
     * True when createContentItem handed a note to the page. A restore then runs even while the
     * content height is still unknown.
     */
    public boolean needsNoteRestore;
    /**
     * True once the stored read record has been applied to the current page.
     */
    private boolean recordRestored;
    /**
     * Content height reported by the web item; 0 means not reported yet. It is used as the
     * denominator when saving and gates restoring when a record exists.
     */
    public int totalHeight;

    /**
     * Together with autoPlay, it decides whether bindArticleViewModel pauses music: only when this
     * equals the bound part's id and autoPlay is true.
     */
    public String playingPartId;
    /**
     * Also forwarded to the player as its dialog-shown flag.
     */
    public boolean autoPlay;
    public Action0 completionAction;
    /**
     * Observed by subscribeLoadingEvents; setLoading pushes values into it.
     */
    public RxProperty<Boolean> loading = new RxProperty<>(false);
    /**
     * Must be set through setReaderDetailProperty before the view attaches, since
     * subscribeReaderEvents subscribes to it without a null check.
     */
    public RxProperty<ReaderDetailEntity> readerDetailProperty;
    /**
     * Pixel size of the dp_450 dimension, resolved once at construction.
     */
    public final int maxWidth;

    /**
     * Set by a login event or a matching order event. In rebuildAdapter, together with the
     * course's own purchased flag, it unlocks every video in the list.
     */
    public boolean purchased = false;

    /**
     * Kept so subscribeArticleSwitch can drop an earlier subscription before creating a new one,
     * and so onDestroy can cancel it.
     */
    public Subscription switchSubscription;

    /**
     * Records an access-document tracking event for the given detail immediately, so that detail
     * is used during construction.
     */
    public ArticleReaderViewModel2(PartEntity part, ReaderDetailEntity readerDetail, CourseDetailEntity course) {
        lastLoading = false;
        totalHeight = 0;
        pendingNote = "";
        purchased = false;
        scrollHeight = -1;

        this.part = part;
        this.readerDetail = readerDetail;
        this.course = course;

        maxWidth = app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.dp_450);
        EventTracker.getInstance().trackAccessDocument(readerDetail);
    }

    /**
     * Entry point of the action from createShareAction. A non-empty note id means the note is
     * fetched first and shared once it arrives. Otherwise the dialog opens directly from the given
     * title and sentence, with an empty remark text.
     */
    private void shareNoteOrFetch(String noteId, String partTitle, String remarkSentence) {
        if (Strings.isNotEmpty(new String[]{noteId})) {
            loadNoteDetail(noteId);
        } else {
            showShareDialog(buildShareParams(partTitle, remarkSentence, ""));
        }
    }

    /**
     * Expects a JSON array of at least four strings in the order note id, remark sentence, content
     * id, part id. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    private void shareNoteFromJson(String json) {
        String[] parts = Gsons.fromJson(json, String[].class);
        showShareDialog(buildNoteShareParams(parts[0], parts[1], parts[2], parts[3]));
    }

    /**
     * The overlay is hidden only when the screen's context implements MaterLoaingInterface; other
     * contexts are left untouched.
     */
    private void hideLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Scrolls the given list vertically by dy pixels; a positive dy moves the content up, further
     * into the article.
     */
    private void scrollRecyclerBy(RecyclerView recyclerView, int dy) {
        getRecyclerView().getHeight();
        recyclerView.scrollBy(0, dy);
    }

    /**
     * Orders for other content are ignored; CourseHelper.isOrderValid decides from the literal
     * "0", this content's id and the order.
     */
    private void onOrderSuccess(OrderEntity order) {
        if (!CourseHelper.isOrderValid("0", readerDetail.getContentId(), order)) {
            return;
        }

        purchased = true;
    }

    /**
     * The new detail is stored even when null. A reload happens only when the detail has at least
     * one part and the first part is non-null.
     */
    private void onReaderDetailChanged(ReaderDetailEntity detail) {
        readerDetail = detail;
        if (detail == null) return;

        List<PartEntity> parts = detail.getPartEntities();
        if (parts == null || parts.isEmpty()) return;

        PartEntity partEntity = parts.get(0);
        // The notRefreshHeader flag is read and reset to false before reloading, so it affects
        // exactly one rebuild. Passed through loadCourseDetail and rebuildAdapter into
        // bindArticleViewModel, a true value keeps an attached player and only reconfigures it.
        boolean notRefreshHeader = readerDetail.isNotRefreshHeader();
        readerDetail.setNotRefreshHeader(false);

        if (partEntity != null) {
            loadCourseDetail(partEntity, notRefreshHeader);
        }
    }

    /**
     * The value is stored before reloading so the filter in subscribeLoadingEvents compares
     * against it next time. The reload passes false, so the video layout always gets a fresh
     * player.
     */
    private void onLoadingChanged(Boolean isLoading) {
        lastLoading = isLoading;
        loadCourseDetail(part, false);
    }

    private void onSwitchArticle(String articleId) {
        boolean hasVideo = false;

        // Handling stops when the list's context is not an Activity or that Activity is already
        // destroyed.
        Context context = getView().getBinding().linearLayout5.getContext();
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }

        List<VideoInfoEntity> videos = null;
        // Scans the detail's video list for a non-null entry whose non-empty article id equals the
        // event's id.
        if (readerDetail != null) {
            videos = readerDetail.getVideoList();
            if (videos != null && !videos.isEmpty()) {
                if (videos != null && !videos.isEmpty()) {
                    for (int i = 0; i < videos.size(); i++) {
                        VideoInfoEntity video = videos.get(i);
                        if (video != null && !TextUtils.isEmpty(video.getArticleId())
                                && TextUtils.equals(articleId, video.getArticleId())) {
                            hasVideo = true;
                            break;
                        }
                    }
                }
            }
        }

        if (!hasVideo) {
            return;
        }
    }

    /**
     * Height callback of the web item. Recording a height also re-enables saving on the next idle
     * scroll by clearing skipNextScroll.
     */
    private void updateWebHeight(Integer height) {
        skipNextScroll = false;
        totalHeight = height;
    }

    /**
     * Hides the loading overlay before printing, so a failed course fetch never leaves the overlay
     * on screen.
     */
    private void onLoadError(Throwable throwable) {
        hideLoadingDialog();
        throwable.printStackTrace();
    }

    private void hideLoadingDialog() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Returns what the player reports from tryExitFullScreen, or false when no player exists.
     */
    public boolean isAudioPlaying() {
        if (articleViewModel != null) {
            return articleViewModel.tryExitFullScreen();
        }

        return false;
    }

    public void pausePlayback() {
        if (articleViewModel != null) {
            articleViewModel.stopPlayback();
        }
    }

    /**
     * Posts the shared sentence on the io scheduler and discards the result. Errors are printed by
     * the subscriber, and the lifecycle binding ends the request along with this view model.
     */
    public final void submitNoteShare(ShareNoteGoldWordParms params) {
        NoteRequests.shareNoteGoldWord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnError(throwable -> ignoreError(throwable))
                .doOnCompleted(ArticleReaderViewModel2::doNothing)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getNotesDetail--"));
    }

    /**
     * Forwards a seek to the player; it does nothing without one.
     */
    public void seekToPosition(long position) {
        if (articleViewModel != null) {
            articleViewModel.seekTo(position);
        }
    }

    /**
     * Writes the value into the player's accumulated listen time.
     */
    public void seekToTime(long time) {
        if (articleViewModel != null) {
            articleViewModel.setListenTimeAccumulated(time);
        }
    }

    /**
     * Appends the web-layout items for one part in a fixed order: title text, video list, web
     * content, author line and creation-date line, each only when its source field is non-empty.
     * It then always appends a related-books item.
     */
    public void addPartItems(PartEntity partEntity) {
        if (Strings.isNotEmpty(new String[]{partEntity.getVideoInfo()})) {
            getAdapter().add(createTitleItem(partEntity.getVideoInfo()));
        }
        if (Collections.isNotEmpty(partEntity.getVideoDatas())) {
            getAdapter().add(new VideoListViewModel(partEntity.getVideoDatas()));
        }
        if (Strings.isNotEmpty(new String[]{partEntity.getContentUrl()})) {
            getAdapter().add(createContentItem(partEntity));
        }
        if (Strings.isNotEmpty(new String[]{partEntity.getPartAuthor()})) {
            getAdapter().add(buildAuthorItem(partEntity.getPartAuthor()));
        }

        // Here the date line's trimmed flag follows isRefreshEnabled, while the video layout
        // always passes true.
        if (Strings.isNotEmpty(new String[]{partEntity.getCreateYmdPoint()})) {
            getAdapter().add(new TextItemViewModel.Builder()
                    .setEllipsizedText(partEntity.getCreateYmdPoint())
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_32))
                    .setMarginBottom(getDimensionPixelOffsets(R.dimen.dp_30))
                    .setMarginEnd(getDimensionPixelOffsets(R.dimen.dp_30))
                    .setTextSize(getDimensionPixelOffsets(R.dimen.font_14))
                    .setTextColor(com.elrelor.android.R.color.color_txt_A1A8AD)
                    .setTintColor(com.elrelor.android.R.color.color_txt_A1A8AD)
                    .setBackgroundColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                    .setStrokeColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                    .setTrimmed(isRefreshEnabled())
                    .build());
        }

        // The related-books item takes its article id from the field part, not from partEntity.
        getAdapter().add(new RelateBookViewModel(readerDetail.getContentId(), readerDetail.getRelateList(),part.getArticleId()));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void rebuildAdapter(CourseDetailEntity course, PartEntity currentPart, boolean flag) {
        // Both conditions are required. purchased comes from login or order events in this
        // session, and the course flag comes from the fetched course.
        boolean shouldResetLock = purchased && CourseHelper.isPurchasedFlag(course.getIsPurchased());
        if (shouldResetLock && readerDetail.getVideoList() != null) {
            for (VideoInfoEntity video : readerDetail.getVideoList()) {
                video.setIsLock("0");
            }
        }

        // Attached items get onDestroy before clear so none keeps running after it leaves the
        // list.
        List<BaseViewModel> data = getAdapter().getData();
        if (data != null && !data.isEmpty()) {
            for (BaseViewModel model : data) {
                if (model != null && model.isAttach()) {
                    model.onDestroy();
                }
            }
        }
        getAdapter().clear();
        // isMediaContent chooses the layout. The web layout is built from the field part rather
        // than currentPart.
        if (!isMediaContent()) {
            addPartItems(part);
        } else {
            // The player is bound into the badge container first, outside the adapter, then the
            // list items follow.
            bindArticleViewModel(course, part, flag);
            getAdapter().add(new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(R.dimen.dp_20)));
            if (Strings.isNotEmpty(new String[]{readerDetail.getTitle()})) {
                getAdapter().add(new ReaderVideoEntranceViewModel(readerDetail.getContentId())
                        .setTitleText(readerDetail.getTitle())
                        .setTagText(readerDetail.getBackgroundImg())
                        .setReaderDetail(readerDetail)
                        .setSubtitleText(readerDetail.getSubtitle()));
            }
            // Header item for the episode list, with its title hidden and padding given as four
            // dimension resources.
            getAdapter().add(new SelectTitleViewModel("选集").setTitleVisible(false).setPaddingRes(R.dimen.dp_15, R.dimen.dp_18, R.dimen.dp_15, R.dimen.dp_8));
            getAdapter().add(new ReaderVideoListViewModel(getContext(), readerDetail.getVideoList(), part.getArticleId(), readerDetail.getContentId(), readerDetail));
            if (Collections.isNotEmpty(part.getVideoDatas())) {
                getAdapter().add(new VideoListViewModel(part.getVideoDatas()));
            }

            // The presence checks read this.part while the items are built from currentPart. The
            // two are the same object when the call comes from loadCourseDetail, which passes the
            // field.
            if (Strings.isNotEmpty(new String[]{this.part.getContentUrl()})) {
                getAdapter().add(createContentItem(currentPart));
            }
            if (Strings.isNotEmpty(new String[]{this.part.getPartAuthor()})) {
                getAdapter().add(buildAuthorItem(currentPart.getPartAuthor()));
            }

            if (Strings.isNotEmpty(new String[]{part.getCreateYmdPoint()})) {
                getAdapter().add(new TextItemViewModel.Builder()
                        .setEllipsizedText(part.getCreateYmdPoint())
                        .setGravity(Gravity.CENTER_VERTICAL)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_32))
                        .setMarginBottom(getDimensionPixelOffsets(R.dimen.dp_30))
                        .setMarginEnd(getDimensionPixelOffsets(R.dimen.dp_30))
                        .setTextSize(getDimensionPixelOffsets(R.dimen.font_14))
                        .setTextColor(com.elrelor.android.R.color.color_txt_A1A8AD)
                        .setTintColor(com.elrelor.android.R.color.color_txt_A1A8AD)
                        .setBackgroundColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                        .setStrokeColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                        .setTrimmed(true)
                        .build());
            }

            getAdapter().add(new RelateBookViewModel(readerDetail.getContentId(), readerDetail.getRelateList(),part.getArticleId()));
        }
        // These rows follow both layouts, and each is added only when its list is non-empty.
        addRelateItems(readerDetail.getRelateDatas());
        addTagItems(readerDetail.getTags());
        getAdapter().add(new SpaceLineViewModel()
                .setBottomDrawableRes(com.elrelor.android.R.color.color_bg_FBFBFB)
                .setTopDrawableRes(com.elrelor.android.R.color.color_bg_FBFBFB)
                .setLineHeight(getDimensionPixelOffsets(R.dimen.dp_100)));
        // Set just before notifying, so the idle scroll state caused by the new layout is skipped
        // rather than saved.
        skipNextScroll = true;
        getAdapter().notifyDataSetChanged();
        // Redraws the player container, whose content bindArticleViewModel may have just replaced.
        getBadge().invalidate();
    }

    /**
     * Adds a spacer and a related-data item only when the list has entries; an empty or null list
     * adds nothing.
     */
    public void addRelateItems(List<RelateDataEntity> relateDataList) {
        if (Collections.isNotEmpty(relateDataList)) {
            getAdapter().add(createSpacerItem());
            getAdapter().add(new RelateDataViewModel(relateDataList));
        }
    }

    /**
     * Adds a label row and a tag list. The tag list reads readerDetail.getTags() rather than the
     * parameter; the two are the same when rebuildAdapter is the caller.
     */
    public void addTagItems(List<TagsContentEntity> tags) {
        if (Collections.isEmpty(tags)) {
            return;
        }
        getAdapter().add(new TextItemViewModel.Builder()
                .setEllipsizedText(getStrings(com.elrelor.android.R.string.menu_class_label))
                .setMarginStart(getDimensionPixelOffsets(R.dimen.dp_40))
                .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_16))
                .setBackgroundColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                .setStrokeColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                .setWidth(-1)
                .setTextColor(com.elrelor.android.R.color.color_txt_333333)
                .setTextSize(getDimensionPixelSizes(R.dimen.font_13))
                .build());
        getAdapter().add(new TagListViewModel(getContext(), isRefreshEnabled(), readerDetail.getTags())
                .setTagClickAction((name, tag) -> ArticleReaderViewModel2.this.openTagBookList(name, tag)));
    }

    /**
     * Formats the value into the part_editor_author string resource. Text longer than 32
     * characters is limited through setMaxLength.
     */
    public TextItemViewModel buildAuthorItem(String value) {
            return new TextItemViewModel.Builder<>()
                    .setMaxLength(32)
                    .setEllipsizedText(getStringFormatArgs(com.elrelor.android.R.string.part_editor_author, value))
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_8))
                    .setMarginStart(getDimensionPixelOffsets(R.dimen.dp_32))
                    .setMarginBottom(getDimensionPixelOffsets(R.dimen.dp_30))
                    .setMarginEnd(getDimensionPixelOffsets(R.dimen.dp_30))
                    .setTextSize(getDimensionPixelOffsets(R.dimen.font_14))
                    .setTextColor(com.elrelor.android.R.color.color_txt_A1A8AD)
                    .setTintColor(com.elrelor.android.R.color.color_txt_A1A8AD)
                    .setBackgroundColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                    .setStrokeColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                    .setTrimmed(false)
                    .setIconSize(32)
                    .build();
    }

    /**
     * Forwards the value to the player as its last tick time.
     */
    public void setReadProgress(long progress) {
        if (articleViewModel != null) {
            articleViewModel.setLastTickTime(progress);
        }
    }

    /**
     * Returns the player's playing content id while the player is attached, otherwise an empty
     * string.
     */
    public String getCurrentTitle() {
        return articleViewModel != null && articleViewModel.isAttach()
                ? articleViewModel.getPlayingContentId()
                : "";
    }

    /**
     * Returns the player's playing article id while the player is attached, otherwise an empty
     * string.
     */
    public String getCurrentSubtitle() {
        return articleViewModel != null && articleViewModel.isAttach()
                ? articleViewModel.getPlayingArticleId()
                : "";
    }

    public ReaderDetailEntity getCurrentReaderDetail() {
        return articleViewModel != null ? articleViewModel.getPlayingReaderDetail() : null;
    }

    /**
     * Non-zero only in the video layout with an attached player, where it returns the player's
     * play duration.
     */
    public long getCurrentMediaTime() {
        return readerDetail != null
                && part != null
                && this.isMediaContent()
                && articleViewModel != null
                && articleViewModel.isAttach()
                ? articleViewModel.getPlayDuration()
                : 0L;
    }

    /**
     * Creates or refreshes the player. Playing music is paused first when this part is the one
     * marked as playing and autoPlay is set. An attached player with flag true is reconfigured in
     * place and kept. Otherwise the old player leaves full screen and is destroyed, and a new one
     * is bound into the cleared badge container.
     */
    public final void bindArticleViewModel(CourseDetailEntity course, PartEntity part, boolean flag) {
        boolean shouldPause = Strings.isEquals(part.getPartId(), playingPartId) && autoPlay;
        if (shouldPause && MusicManager.getInstance().isPlaying()) {
            MusicManager.getInstance().excuteCommand("reader_pause_music", null);
        }

        if (articleViewModel != null) {
            if (articleViewModel.isAttach() && flag) {
                Log.e("aptx", "error1");
                articleViewModel
                        .setReaderDetail(readerDetail)
                        .setPart(part)
                        .setDialogShown(autoPlay)
                        .setCourse(course)
                        .setAuditionMode(shouldShowSample(part.getIsSample()));
                return;
            }

            // The two teardown calls sit in separate try blocks, so onDestroy still runs when
            // leaving full screen throws.
            try {
                articleViewModel.exitFullScreenSilently();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                articleViewModel.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The container is emptied first so only the new player's view remains in it.
        getBadge().removeAllViews();
        ReaderVideoViewModel viewModel = new ReaderVideoViewModel()
                .setReaderDetail(readerDetail)
                .setPart(part)
                .setDialogShown(autoPlay)
                .setCourse(course)
                .setAuditionMode(shouldShowSample(part.getIsSample()));
        articleViewModel = viewModel;
        ViewModelHelper.bind(getBadge(), null, articleViewModel);
    }

    /**
     * Returns the player's playing part, or null without a player.
     */
    public PartEntity getCurrentPart() {
        return articleViewModel != null ? articleViewModel.getPlayingPart() : null;
    }

    /**
     * Same gating as getCurrentMediaTime, but returns the player's current position.
     */
    public long getCurrentDuration() {
        return readerDetail != null
                && part != null
                && this.isMediaContent()
                && articleViewModel != null
                && articleViewModel.isAttach()
                ? articleViewModel.getCurrentPosition()
                : 0L;
    }

    /**
     * Returns the player's listen time, or 0 without a player.
     */
    public long getCurrentProgress() {
        return articleViewModel != null ? articleViewModel.getListenTime() : 0L;
    }

    /**
     * Fetches the note on the io scheduler. The overlay is shown in doOnSubscribe, which sits
     * below subscribeOn and so runs on the subscribing thread. A null result is filtered out, so
     * no dialog appears, and the overlay is hidden on completion or error.
     */
    public final void loadNoteDetail(String noteId) {
        NoteRequests.getClassCatalogNote(noteId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = ArticleReaderViewModel2.this.getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).showMaterLoading(
                                    ArticleReaderViewModel2.this.getContext(),
                                    ArticleReaderViewModel2.this.getStrings(com.elrelor.android.R.string.loading));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> shareCatalogNote(entity))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Context context = ArticleReaderViewModel2.this.getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                })
                .doOnCompleted(() -> hideLoading())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getNotesDetail--"));
    }

    /**
     * Shares the fetched note's part title, remark sentence and remark text; the content and part
     * ids come from readerDetail.
     */
    private void shareCatalogNote(ClassCatalogNoteEntity entity) {
        showShareDialog(buildShareParams(
                entity.getPartTitle(),
                entity.getRemarkSentence(),
                entity.getRemarkText()));
    }

    /**
     * The share-card event is tracked before anything else, even when readerDetail is null and
     * empty params are returned. With at least one part in the detail, the part title comes from
     * the first part. The share URL always comes from the field part, which must be non-null.
     */
    public NoteShareParams buildNoteShareParams(String noteId,
                                                String remarkSentence,
                                                String contentId,
                                                String partId) {
        EventTracker.getInstance().trackShareCard(contentId, partId, remarkSentence);
        ReaderDetailEntity detail = this.readerDetail;
        NoteShareParams shareParams = new NoteShareParams();
        if (detail == null) {
            return shareParams;
        }

        if (detail.getPartEntities() != null && detail.getPartEntities().size() > 0) {
            shareParams
                    .setAuthor(detail.getAuthor())
                    .setBackgroundImg(detail.getSmallBackgroundImg())
                    .setBookName(detail.getTitle())
                    .setContentId(contentId)
                    .setPartId(partId)
                    .setNoteId(noteId)
                    .setRemarkSentence(remarkSentence)
                    .setShareUrl(part.getShareUrl())
                    .setRemarkText("")
                    .setPartTitle(((PartEntity) detail.getPartEntities().get(0)).getTitle());
        } else {
            shareParams
                    .setAuthor(detail.getAuthor())
                    .setBackgroundImg(detail.getSmallBackgroundImg())
                    .setBookName(detail.getTitle())
                    .setContentId(contentId)
                    .setNoteId(noteId)
                    .setRemarkSentence(remarkSentence)
                    .setShareUrl(part.getShareUrl())
                    .setRemarkText("")
                    .setPartId(partId);
        }
        return shareParams;
    }

    /**
     * Nothing happens for null params or when showLoginIfNeeded reports that a login prompt was
     * shown. A null free-share count becomes "".
     */
    public void showShareDialog(NoteShareParams shareParams) {
        if (shareParams == null) {
            return;
        }

        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }

        // The field part is dereferenced here, so it must be non-null when a dialog is requested.
        String freeCount = part.getShareFreeCount();
        if (freeCount == null) {
            freeCount = "";
        }
        shareParams.setShareFreeCount(freeCount);

        if (part != null && !TextUtils.isEmpty(shareParams.getShareUrl())) {
            shareParams.setShareUrl(shareParams.getShareUrl());
        }

        ArticleWordsShareDialog dialog = new ArticleWordsShareDialog(getContext(), shareParams);
        // The post-share callback is attached only when both ids are present. For example, params
        // from buildShareParams on a detail without parts carry no part id, so that dialog never
        // calls shareNote.
        if (!TextUtils.isEmpty(shareParams.getContentId()) && !TextUtils.isEmpty(shareParams.getPartId())) {
            dialog.setShareCallback(() -> shareNoteParams(shareParams));
        }

        dialog.show();
    }

    /**
     * Unlike buildNoteShareParams, the part id is the first part's article id and no note id is
     * set. A detail without parts yields params with no part id.
     */
    public NoteShareParams buildShareParams(String partTitle,
                                            String remarkSentence,
                                            String remarkText) {
        ReaderDetailEntity detail = this.readerDetail;
        NoteShareParams shareParams = new NoteShareParams();
        if (detail == null) {
            return shareParams;
        }

        if (detail.getPartEntities() != null && detail.getPartEntities().size() > 0) {
            shareParams
                    .setAuthor(detail.getAuthor())
                    .setBackgroundImg(detail.getSmallBackgroundImg())
                    .setBookName(detail.getTitle())
                    .setContentId(detail.getContentId())
                    .setPartId(((PartEntity) detail.getPartEntities().get(0)).getArticleId())
                    .setRemarkSentence(remarkSentence)
                    .setShareUrl(part.getShareUrl())
                    .setRemarkText(remarkText)
                    .setPartTitle(partTitle);
        } else {
            shareParams
                    .setAuthor(detail.getAuthor())
                    .setBackgroundImg(detail.getSmallBackgroundImg())
                    .setBookName(detail.getTitle())
                    .setContentId(detail.getContentId())
                    .setRemarkSentence(remarkSentence)
                    .setShareUrl(part.getShareUrl())
                    .setRemarkText(remarkText)
                    .setPartTitle(partTitle);
        }
        return shareParams;
    }

    /**
     * Forwards to the player's resume, if a player exists.
     */
    public void resumePlayback() {
        if (articleViewModel != null) {
            articleViewModel.resumePlayback();
        }
    }

    public final ReaderWebViewModel createContentItem(PartEntity partEntity) {
        // the pending note is handed to the page once and then cleared
        String note = pendingNote;
        // Example: with pendingNote "n1" the page gets "n1", the field becomes "" and
        // needsNoteRestore is true. A second call then passes "" and sets the flag false.
        pendingNote = "";
        needsNoteRestore = !TextUtils.isEmpty(note);
        // Reset so the stored read record is applied again to the newly created page.
        recordRestored = false;
        // Wires this object as the page scroll helper, plus the share, JSON, share-callback and
        // height callbacks, so later events from the page come back into this class.
        return new ReaderWebViewModel()
                .setPageScrollHelper(this)
                .setReaderDetail(readerDetail)
                .setPartEntity(partEntity)
                .setContentUrl(partEntity.getContentUrl())
                .setContentId2(partEntity.getContentId())
                .setClassId(partEntity.getPartId())
                .setActionCallback(createShareAction())
                .setJsCallback(createErrorAction())
                .setSourceId(partEntity.getTitle())
                .setAnnotations(partEntity.getAnnotations())
                .setPaidLocked(shouldShowSample(partEntity.getIsSample()))
                .setPreview(false)
                .setPageData("阅读器页面")
                .setPendingKeyword(pendingArticleId)
                .setNoteId(note)
                .setKeywordField(sourceTag)
                .setShareCallback(params -> shareNote(params))
                .setHeightCallback(height -> updateWebHeight(height));
    }

    /**
     * Setters return this so they can be chained before the view attaches.
     */
    public ArticleReaderViewModel2 setPlayingPartId(String playingPartId) {
        this.playingPartId = playingPartId;
        return this;
    }

    public ArticleReaderViewModel2 setPendingArticleId(String pendingArticleId) {
        this.pendingArticleId = pendingArticleId;
        return this;
    }

    public ArticleReaderViewModel2 setCompletionAction(Action0 completionAction) {
        this.completionAction = completionAction;
        return this;
    }

    public ArticleReaderViewModel2 setScrollListener(ScrollCallback scrollCallback) {
        this.scrollListener2 = scrollCallback;
        return this;
    }

    /**
     * Must be called before the adapter is rebuilt for the note to reach the page, since
     * createContentItem consumes it then.
     */
    public ArticleReaderViewModel2 setPendingNote(String pendingNote) {
        this.pendingNote = pendingNote;
        return this;
    }

    public ArticleReaderViewModel2 setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Required before onViewAttached, which subscribes to this property.
     */
    public ArticleReaderViewModel2 setReaderDetailProperty(RxProperty<ReaderDetailEntity> detailProperty) {
        this.readerDetailProperty = detailProperty;
        return this;
    }

    public ArticleReaderViewModel2 setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }

    /**
     * Pushes the value into the property; a value equal to lastLoading is filtered out and causes
     * no reload.
     */
    public ArticleReaderViewModel2 setLoading(boolean flag) {
        loading.set(flag);
        return this;
    }

    /**
     * The event payload is ignored; any login success marks purchased.
     */
    private void onLoginSuccess(Object event) {
        purchased = true;
    }

    /**
     * Moves the list to the saved or requested reading position once the web content has reported
     * its size. It runs only when there is a pending article id, a stored read record for this
     * article, or a pending note handed to the page. Afterwards the pending id and note flag are
     * cleared and the record is marked applied, so each request is applied once.
     */
    public final void restoreScrollPosition(float webMeasureHeight, float webContentsSize) {
        // The record is looked up by the field part's article id, so part must be non-null here.
        ArticleReadRecord record = ArticleRepository.getInstance().findReadRecord(part.getArticleId());

        boolean hasPendingArticle = !TextUtils.isEmpty(pendingArticleId);
        boolean hasLocalRecord = record != null && !recordRestored;
        if ((hasPendingArticle || hasLocalRecord) || needsNoteRestore) {
            // A stored record cannot be applied before the content height is known, so the method
            // waits for a later call. A pending note overrides this wait.
            if (record != null && totalHeight == 0) {
                if (!needsNoteRestore) {
                    return;
                }
            }

            hasPendingArticle = !TextUtils.isEmpty(pendingArticleId);
            // A pending id or note targets the web-reported height; otherwise the saved record
            // height is the target.
            boolean needsRestore = hasPendingArticle || needsNoteRestore;
            int savedHeight = record == null ? 0 : record.getArticleCurrentHeight();
            RecyclerView list = getRecyclerView();
            if (list == null) return;

            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            if (layoutManager == null) return;

            // Example: no pending id or note, saved height 1200 and current offset 300 give target
            // 1200 and distance 900. With a pending id and webMeasureHeight 2500.7, the cast gives
            // target 2500.
            int targetY = needsRestore ? (int)webMeasureHeight : Math.min(savedHeight, savedHeight);
            // Only the saved-record path is clamped; a negative saved height becomes 0.
            if (!needsRestore) {
                if (targetY < 0) {
                    targetY = 0;
                } else {
                    targetY = Math.min(targetY, savedHeight);
                }
            }

            // Current vertical offset of the whole list, so the distance is relative to where the
            // list stands now.
            int currentScrollY = list.computeVerticalScrollOffset();
            int scrollDistance = targetY-currentScrollY;
            Log.v("aptx", "targetScrollY："+targetY+", currentScrollY="+currentScrollY+", realWebHeight="+totalHeight+", webMeasureHeight="+webMeasureHeight);

            scrollHeight = scrollDistance;
            Log.d("aptx", "scrollHeight=" + scrollDistance);
            // The state is cleared before scheduling. Because recordRestored is now true, later
            // calls act only on a new pending id or note.
            pendingArticleId = "";
            needsNoteRestore = false;
            recordRestored = true;

            ScrollCallback listener = scrollListener2;
            if (listener != null) {
                listener.onScrolled2(webMeasureHeight, webContentsSize);
            }

            // The scroll runs on the UI thread 160 ms later with the distance computed now;
            // scrolling during that delay is not taken into account.
            list.postDelayed(() -> scrollRecyclerBy(list, scrollDistance), 160L);
        }
    }

    /**
     * Returns how far the first attached child sits above the list's top, e.g. top -350 gives 350.
     * The result is 0 for a null list, a missing or non-linear layout manager, or no children.
     */
    public int getFirstItemOffset(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return 0;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return 0;
        }
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return 0;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        View firstChild = recyclerView.getChildAt(0); // 获取第一个条目的视图
        if (firstChild != null) {
            // 计算第一个条目滚动的距离
            int offset = -firstChild.getTop();
            Log.d("aptx", "第一个条目滚动的距离："+offset);
            return offset;
        }
        return 0; // 如果第一个条目不可见，返回0
    }

    /**
     * Forwards to the player's pausePlayback, if a player exists.
     */
    public void stopPlayback() {
        if (articleViewModel != null) {
            articleViewModel.pausePlayback();
        }
    }

    // 这个方法用于创建一个间隔线
    public SpaceLineViewModel createSpacerItem() {
        // An 8dp line in the page background colour, placed before related data.
        return new SpaceLineViewModel()
                .setTopDrawableRes(com.elrelor.android.R.color.color_bg_FBFBFB)
                .setBottomDrawableRes(com.elrelor.android.R.color.color_bg_FBFBFB)
                .setLineHeight(getDimensionPixelOffsets(R.dimen.dp_8));
    }

    /**
     * Only the tag's id is passed on to the launched book list.
     */
    private void openTagBookList(String name, TagsContentEntity tag) {
        BuyKeyWordClassBookListActivity.launch(getContext(), tag.getId());
    }

    /**
     * Order events arrive on the main thread and are handled by onOrderSuccess until this view
     * model's lifecycle ends.
     */
    public void subscribeCoursePurchase() {
        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> onOrderSuccess(entity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    /**
     * Sets part before the request, so every later read of the field sees the new part. A null
     * response or one with an empty catalog is dropped without a rebuild, while completion still
     * hides the overlay.
     */
    public final void loadCourseDetail(PartEntity partEntity, boolean refreshHeader) {
        this.part = partEntity;
        ContentApi.getCourseDetailByCode(partEntity.getContentId(), null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(entity -> hasCatalog(entity))
                .doOnNext(new Action1<CourseDetailEntity>() {
                    @Override
                    public void call(CourseDetailEntity entity) {
                        // The field part is read when the course arrives, so a newer call to
                        // loadCourseDetail decides which part is rebuilt. The rebuild is posted to
                        // the main thread.
                        Observable.just(part)
                                .compose(RxFilter.filterNotNull())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(entity2 -> rebuild(entity, refreshHeader, entity2))
                                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "---initViewModes---"));
                    }

                    private void rebuild(CourseDetailEntity entity, boolean refreshHeader, PartEntity entity2) {
                        // Rebuilds with the fetched course and the field part; refreshHeader
                        // becomes rebuildAdapter's flag.
                        rebuildAdapter(entity, part, refreshHeader);
                    }
                })
                .doOnError(ArticleReaderViewModel2.this::onLoadError)
                .doOnCompleted(ArticleReaderViewModel2.this::hideLoadingDialog)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable("--courseItemStudyPlay--"));
    }

    /**
     * Login events mark the session purchased, and each detail emitted by readerDetailProperty
     * goes to onReaderDetailChanged. Both subscriptions end with this view model's lifecycle.
     */
    public final void subscribeReaderEvents() {
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> onLoginSuccess(event))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
        readerDetailProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> onReaderDetailChanged(entity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    /**
     * Example: with lastLoading false, set(false) is dropped, while set(true) reloads and makes
     * lastLoading true.
     */
    public void subscribeLoadingEvents() {
        loading.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(b -> isDifferentLoading(b))
                .doOnNext(b -> onLoadingChanged(b))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---subStartLoading---"));
    }

    /**
     * Teardown order: the two stored subscriptions, then the player (its exceptions caught and
     * printed), then every attached list item. The adapter is cleared and notified only while a
     * list exists, and super runs last.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onDestroy() {
        if (readerDetailProperty != null && !readerDetailProperty.isUnsubscribed()) {
            readerDetailProperty.unsubscribe();
        }
        readerDetailProperty = null;
        if (switchSubscription != null && !switchSubscription.isUnsubscribed()) {
            switchSubscription.unsubscribe();
        }
        switchSubscription = null;
        try {
            if (articleViewModel != null && articleViewModel.isAttach()) {
                articleViewModel.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nulled so the playback pass-through methods become no-ops after destruction.
        articleViewModel = null;
        if (getAdapter() != null && getAdapter().getData() != null) {
            List<BaseViewModel> data = getAdapter().getData();
            if (data != null && !data.isEmpty()) {
                for (BaseViewModel model : data) {
                    if (model != null && model.isAttach()) {
                        model.onDestroy();
                    }
                }
            }
            getAdapter().clear();
            if (getRecyclerView() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View v) {
        // Child views inside the list are kept from taking focus.
        getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // All subscriptions start here, so readerDetailProperty must already be set.
        subscribeLoadingEvents();
        subscribeReaderEvents();
        subscribeCoursePurchase();
        subscribeArticleSwitch();
    }

    public void subscribeArticleSwitch() {
        // Drops any earlier switch subscription so only one is active.
        if (switchSubscription != null && !switchSubscription.isUnsubscribed()) {
            switchSubscription.unsubscribe();
        }
        // Each article id posted on this event key is passed to onSwitchArticle on the main
        // thread.
        switchSubscription = RxBus.getDefault().receiveEvent(String.class, "eventPlayAnyVideoArticleid")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(articleId -> onSwitchArticle(articleId))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subSwitchArticle--"));
    }

    /**
     * Single-line title text at font_12 on a white background.
     */
    public BaseViewModel createTitleItem(String title) {
        return new TextItemViewModel.Builder<>()
                .setEllipsizedText(title)
                .setTextSize(getDimensionPixelSizes(R.dimen.font_12))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setMarginStart(getDimensionPixelOffsets(R.dimen.dp_8))
                .setMarginBottom(getDimensionPixelOffsets(R.dimen.dp_16))
                .setMarginEnd(getDimensionPixelOffsets(R.dimen.dp_16))
                .setAlpha(1.2f)
                .setGravity(Gravity.CENTER_VERTICAL)
                .setBackgroundColor(com.elrelor.android.R.color.white)
                .build();
    }

    @SuppressLint("WrongConstant")
    public boolean isMediaContent() {
        return this.readerDetail != null
                && this.part != null
                && CourseHelper.isVideoLike(this.part.getContentMediaTypeEn());
    }

    /**
     * Sample mode applies only when readerDetail's purchased flag is not set and the given flag
     * marks a sample; a purchased detail never shows sample locks.
     */
    public boolean shouldShowSample(String flag) {
        return !isPurchased()
                && CourseHelper.isSampleFlag(flag);
    }

    /**
     * True only while an attached player reports that it is playing.
     */
    public boolean isViewModelReady() {
        return articleViewModel != null
                && articleViewModel.isAttach()
                && articleViewModel.isPlayerPlaying();
    }

    /**
     * Non-positive heights and logged-out users are ignored, so read positions are restored only
     * for logged-in users.
     */
    @Override
    public void onScrolled2(float webMeasureHeight, float webContentsSize) {
        if (webMeasureHeight <= 0) return;
        if (!UserSession.isLoggedIn()) return;
        restoreScrollPosition(webMeasureHeight, webContentsSize);
    }

    @Override
    public void onListScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onScrollStateChanged2(@NonNull RecyclerView recyclerView, int newState) {
        String articleId;
        if (newState != 0) {
            return;
        }

        if (skipNextScroll) {
            skipNextScroll = false;
            return;
        }

        if (totalHeight <= 0) return;
        if (!UserSession.isLoggedIn()) return;
        // This check uses getMediaTypeEn, while isMediaContent uses getContentMediaTypeEn.
        if (this.part != null && !CourseHelper.isVideoLike(this.part.getMediaTypeEn() )) {

            boolean present = !TextUtils.isEmpty(this.part.getArticleId());
            if (present) {
                articleId = this.part.getArticleId();
                ArticleReadRecord found = ArticleRepository.getInstance().findReadRecord(articleId);
                // A missing record is created fresh and then filled, so the save always writes a
                // complete record.
                if (found == null) {
                    found = new ArticleReadRecord();
                }
                found.setArticleId(articleId);
                // The offset is clamped to the content height. Example: offset 1500 with height
                // 6000 saves 1500 and percent 0.25; offset 7000 saves 6000 and percent 1.0.
                int min = Math.min(getFirstItemOffset(recyclerView), totalHeight);
                found.setArticleTotalHeight(totalHeight);
                found.setArticleCurrentHeight(min);
                String userId = UserSession.getInstance().getUserRecordId().get();
                found.setUserId(userId);
                // totalHeight is positive here because of the early return above, so the division
                // cannot be by zero.
                float p = (float)found.getArticleCurrentHeight()*1.0f/(float) totalHeight;
                found.setPercent(p);
                ArticleRepository.getInstance().saveReadRecord(found);
            }
        }
    }

    @Override
    public void onScrollEnd() {
        // Delegates end-of-scroll handling to ReleaseUtil with this view model.
        ReleaseUtil.onRelease(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads only readerDetail's purchased flag, not the purchased field; readerDetail must be
     * non-null.
     */
    public boolean isPurchased() {
        return CourseHelper.isPurchasedFlag(this.readerDetail.getIsPurchased());
    }

    public static void doNothing() {
    }

    /**
     * Maps the part id to the article id and the remark sentence to the share content, then
     * submits them.
     */
    public final void shareNote(NoteShareParams shareParams) {
        submitNoteShare(new ShareNoteGoldWordParms()
                .setArticleId(shareParams.getPartId())
                .setShareContent(shareParams.getRemarkSentence()));
    }

    private Boolean isDifferentLoading(Boolean isLoading) {
        // The Boolean is unboxed for the comparison, so a null value would throw
        // NullPointerException.
        return isLoading != lastLoading;
    }

    private void shareNoteParams(NoteShareParams params) {
        shareNote(params);
    }

    public Action3<String, String, String> createShareAction() {
        // Arguments arrive in the order note id, part title, remark sentence.
        return (noteId, partTitle, remarkSentence) -> ArticleReaderViewModel2.this.shareNoteOrFetch(noteId, partTitle, remarkSentence);
    }

    public Action1<String> createErrorAction() {
        // The returned action parses its string as a JSON array and opens the share dialog from
        // it.
        return json -> shareNoteFromJson(json);
    }

    public boolean isDataLoaded() {
        // True only while an attached player reports that playback was requested.
        return articleViewModel != null
                && articleViewModel.isAttach()
                && articleViewModel.isPlayRequested();
    }

    public void showLoading() {
    }

    public static Boolean hasCatalog(CourseDetailEntity entity) {
        // The entity is non-null here because filterNotNull runs before this filter in
        // loadCourseDetail.
        return Collections.isNotEmpty(entity.getCatalog());
    }

    public static PartEntity getPartOf(ArticleReaderViewModel2 viewModel) {
        return viewModel.part;
    }

    /**
     * Static form of rebuildAdapter for callers holding only the instance.
     */
    public static void rebuildFor(ArticleReaderViewModel2 viewModel, CourseDetailEntity entity, PartEntity partEntity, boolean refreshHeader) {
        viewModel.rebuildAdapter(entity, partEntity, refreshHeader);
    }

    /**
     * Swallows the error in doOnError; the subscriber's printThrowable still receives it.
     */
    public static void ignoreError(Throwable throwable) {
    }
}
