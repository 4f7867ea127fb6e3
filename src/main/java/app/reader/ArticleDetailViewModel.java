/*
 * Drives the title bar of a reader item: it holds the article-detail property bound to the layout,
 * toggles the favorite state through the member repository, opens the share, theme and library
 * screens, and forwards left, right and next clicks to callbacks the owner sets. The constructor
 * subscribes to the finished-part and comment-count bus events and to the detail property, and
 * every subscription is bound to the view model's lifecycle. onViewAttached fills the subtitle,
 * tints the bookmark icon, reads the favorite flag from the detail and posts a height measurement
 * after layout. A favorite change updates the last played record, sends a status string on the bus
 * and shows a hint dialog. onDestroy disposes and nulls the shared disposables and height
 * property.
 */
package app.reader;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.event.FinishedPartEvent;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.dialog.ArticleShareDialog;
import com.elrelor.android.view.dialog.ChangeReaderThemeDialog;
import com.elrelor.android.view.dialog.CommonHintDialog;

import app.api2.MemberRepository;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import app.db.ArticleRepository;

import app.common.EmptyUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemLibReaderTitleBinding;

import app.event.ActionParams;

import app.list.ThemeViewModel;

public class ArticleDetailViewModel
        extends ThemeViewModel<ViewInterface<ItemLibReaderTitleBinding>> {
    /**
     * Hash code of the attaching view's Context, set in onViewAttached; it becomes the second
     * '@'-separated field of the collection-status bus message and stays 0 if no view ever
     * attached.
     */
    public int contextId;

    /**
     * Replaced by setArticleDetail; onViewAttached reads get() outside a try block when it sets
     * isFavorite, so a detail must be present before a view attaches.
     */
    public RxProperty<LibArticleDetailsEntity> articleDetail = new RxProperty<>();
    /**
     * Starts true and is overwritten from the detail in onViewAttached; handleFavoriteClick picks
     * delete or add from it, and only the success callbacks flip it.
     */
    public ObservableBoolean isFavorite = new ObservableBoolean(true);
    /**
     * Set true at the end of onViewAttached; nothing in this class sets it back to false.
     */
    public ObservableBoolean ready = new ObservableBoolean(false);
    public ObservableBoolean isVisible = new ObservableBoolean(false);

    public ObservableField<String> subtitleText = new ObservableField<>("杨照");
    /**
     * Filled lazily in onViewAttached and rebuilt on every day/night switch, each time tinted with
     * SRC_IN.
     */
    public ObservableField<Drawable> bookmarkIcon = new ObservableField<>();
    public String articleId;
    public String sourceId;
    public CompositeDisposable disposables;
    /**
     * Supplied by the owner; receives the root view's measured height after layout, and is
     * unsubscribed and nulled in onDestroy.
     */
    public RxProperty<Integer> measuredHeight;

    /**
     * Each click callback runs only when it is non-null; onNextClick is also gated on login.
     */
    public Action0 onRightClick;
    public Action0 onLeftClick;
    public Action0 onNextClick;

    /**
     * The detail subscription made here watches the initial empty property; setArticleDetail
     * subscribes again when it swaps in a new one.
     */
    public ArticleDetailViewModel() {
        subscribeFinishedPartEvent();
        subscribeCommentCountEvent();
        subscribeArticleDetail();
    }

    public static void onArticleDetailLoaded(LibArticleDetailsEntity entity) {
    }

    public static void onCommentCountChanged( ActionParams it) {
    }


    private void handleThemeClick(View view) {
        // 切换主题模式
        new ChangeReaderThemeDialog(getContext(), isNight.get()).show(true);
    }

    /**
     * Runs on the main thread for each non-empty collection result. With contextId 12345 and id
     * "a9" the bus message is "library_article@12345@1@a9", where "1" marks added; the last played
     * record, if any, is saved with the same flag.
     */
    private void onFavoriteAdded(String libraryArticleId, UserCollectionEntity entity) {
        isFavorite.set(true);
        PlayerHistoryRecordBean lastRecord = MusicManager.getInstance().getLastRecord();
        if (lastRecord != null) {
            lastRecord.setIsFavorite("1");
            app.db.ArticleRepository.getInstance().savePlayerHistory(lastRecord);
        }
        RxBus.getDefault().send("library_article" + '@'
                + contextId + '@' + "1" + '@' + libraryArticleId, EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
        new CommonHintDialog(getContext())
                .setShowCancel(true)
                .setHintRes(R.string.menu_favorites)
                .setShowClose(false)
                .show();
    }

    /**
     * Hides the loading overlay that addFavorite showed, only when the context implements the
     * loading interface; it also runs when the filter dropped an empty result, so the overlay
     * never stays up.
     */
    private void onAddFavoriteCompleted() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            (( MaterLoaingInterface ) context).hideMaterLoading();
        }
    }


    /**
     * Errors hide the overlay too; the error itself is printed by the subscriber in addFavorite.
     */
    private void onAddFavoriteError(Throwable error) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            (( MaterLoaingInterface ) context).hideMaterLoading();
        }
    }


    /**
     * Mirror of onFavoriteAdded with flag "0": the message becomes "library_article@12345@0@a9"
     * and the hint dialog has no cancel button.
     */
    private void onFavoriteRemoved(String libraryArticleId,  MessageData data) {
        isFavorite.set(false);
        PlayerHistoryRecordBean lastRecord = MusicManager.getInstance().getLastRecord();
        if (lastRecord != null) {
            lastRecord.setIsFavorite("0");
            ArticleRepository.getInstance().savePlayerHistory(lastRecord);
        }
        RxBus.getDefault().send("library_article" + '@'
                + contextId + '@' + "0" + '@' + libraryArticleId, EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
        new CommonHintDialog(getContext())
                .setShowCancel(false)
                .setHintRes(R.string.menu_un_favorites)
                .setShowClose(false)
                .show();
    }


    private void onRemoveFavoriteCompleted() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            (( MaterLoaingInterface ) context).hideMaterLoading();
        }
    }


    /**
     * Hides the overlay on failure so deleteFavorite never leaves it shown.
     */
    private void onRemoveFavoriteError(Throwable error) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            (( MaterLoaingInterface ) context).hideMaterLoading();
        }
    }

    private void handleLeftClick(View view) {
        if (onLeftClick != null) {
            onLeftClick.call();
        }
    }

    /**
     * Returns with no effect when there is no detail or when the login prompt is shown; otherwise
     * the current isFavorite picks delete or add for the detail's library article id.
     */
    private void handleFavoriteClick(View view) {
        if (articleDetail == null || articleDetail.get() == null) {
            return;
        }
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
       LibArticleDetailsEntity entity = articleDetail.get();
        if (isFavorite.get()) {
            deleteFavorite(entity.getLibraryArticleId());
        } else {
            addFavorite(entity.getLibraryArticleId());
        }
    }

    /**
     * Debounced; a missing detail or an empty library id stops the click before the library page
     * opens.
     */
    private void handleLibraryClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (articleDetail == null) {
            return;
        }
        LibArticleDetailsEntity entity = articleDetail.get();
        if (entity == null) {
            return;
        }

        if (TextUtils.isEmpty(entity.getLibraryId())) {
            return;
        }
        LibraryDetailsActivity.start(view.getContext(), entity.getLibraryId());
    }

    /**
     * The login prompt takes priority: when it shows, the next callback is not called.
     */
    private void handleNextClick(View view) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (onNextClick != null) {
            onNextClick.call();
        }
    }

    /**
     * Only the null check is here; debouncing happens inside share.
     */
    private void handleShare(View view) {
        if (articleDetail.get() == null) {
            return;
        }
        share(buildShareParams(articleDetail.get()));
    }

    private void handleRightClick(View view) {
        if (onRightClick != null) {
            onRightClick.call();
        }
    }

    private void updateMeasuredHeight() {
        // onDestroy nulls measuredHeight, so a height posted before it is then dropped.
        if (measuredHeight == null) {
            return;
        }
        // Run through post from onViewAttached, so the layout pass has already measured the root.
        int height = getView().getBinding().getRoot().getMeasuredHeight();
        measuredHeight.set(height);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lib_reader_title;
    }

    /**
     * A null argument keeps the current property and still returns this for chaining.
     */
    public ArticleDetailViewModel setArticleDetail(
            RxProperty<LibArticleDetailsEntity> articleDetail) {
        if (articleDetail == null) {
            return this;
        }
        this.articleDetail = articleDetail;
        subscribeArticleDetail();
        return this;
    }

    /**
     * Null params or a click that comes too fast after the last one open no dialog.
     */
    public final void share(ShareParams shareParams) {
        if (shareParams == null) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        ArticleShareDialog shareDialog =
                new ArticleShareDialog(getContext(),
                        shareParams, true, false,
                        false);
        shareDialog.show(true);
    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }

    public View.OnClickListener getLeftClickListener() {
        return btnLeft -> handleLeftClick(btnLeft);
    }

    public View.OnClickListener getFavoriteClickListener() {
        return btnCollect -> handleFavoriteClick(btnCollect);
    }


    public View.OnClickListener getLibraryClickListener() {
        return btnLibraryName -> handleLibraryClick(btnLibraryName);
    }

    public View.OnClickListener getNextClickListener() {
        return btnNext -> handleNextClick(btnNext);
    }

    public View.OnClickListener getShareClickListener() {
        return btnShare -> handleShare(btnShare);
    }

    public View.OnClickListener getRightClickListener() {
        return btnRight -> handleRightClick(btnRight);
    }


    public View.OnClickListener getThemeClickListener() {
        return btnTheme -> handleThemeClick(btnTheme);
    }

    public ArticleDetailViewModel setOnLeftClick(Action0 onLeftClick) {
        this.onLeftClick = onLeftClick;
        return this;
    }

    public ArticleDetailViewModel setOnRightClick(Action0 onRightClick) {
        this.onRightClick = onRightClick;
        return this;
    }

    public ArticleDetailViewModel setVisible(boolean visible) {
        isVisible.set(visible);
        return this;
    }

    public ArticleDetailViewModel setOnNextClick(Action0 onNextClick) {
        this.onNextClick = onNextClick;
        return this;
    }

    public ArticleDetailViewModel setMeasuredHeight(
            RxProperty<Integer> measuredHeight) {
        this.measuredHeight = measuredHeight;
        return this;
    }


    /**
     * Only events whose content equals articleId pass the filter; work happens in doOnNext, so
     * onNext is empty and errors are printed with a tag.
     */
    public void subscribeCommentCountEvent() {
        RxBus.getDefault()
                .receiveEvent(ActionParams.class, EventConstants.EVENT_CLASS_CATALOG_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> isCommentEventForArticle(it))
                .doOnNext(it -> onCommentCountChanged(it))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(
                                getClass().getSimpleName() + "__subCommentCountEvent__"));
    }

    /**
     * 评论数事件是否属于当前文章
     */
    public boolean isCommentEventForArticle(ActionParams actionParams) {
        return Strings.isEquals(actionParams.getContent(),
                articleId);
    }

    /**
     * Null events are dropped first, then events whose catalog id matches articleId trigger
     * refreshDetail.
     */
    public void subscribeFinishedPartEvent() {
        RxBus.getDefault()
                .receiveEvent(FinishedPartEvent.class, EventConstants.EVENT_PART_FINISH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<FinishedPartEvent>filterNotNull())
                .filter(it -> isSameArticle(it))
                .doOnNext(it -> onPartFinished(it))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(
                                getClass().getSimpleName() + "--subCompleteRxBus--"));
    }

    /**
     * The first two steps are each wrapped in try so a failure, such as a missing detail or
     * author, is printed and the rest of the method still runs.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewAttached(View view) {
        try {
            contextId = view.getContext().hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An author "A" gives "A · 数字图书馆"; a null author gives the text "null" before the
            // separator.
            subtitleText.set(articleDetail.get().getAuthor() + " · 数字图书馆");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built only once here; later day/night switches rebuild it in setDayNightModeThings.
        if (bookmarkIcon.get() == null) {
            bookmarkIcon.set(getDrawables(R.drawable.selector_bookmark));
            try {
                Drawable drawable1 = bookmarkIcon.get();
                drawable1 = Objects.requireNonNull(drawable1);
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                drawable1.mutate().setColorFilter(getColors(R.color.color_bg_333333),
                                PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the exact string "1" means favorite; any other value, null included, gives false.
        isFavorite.set(TextUtils.equals("1", articleDetail.get().getIsFavorite()));
        ready.set(true);

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Posting defers the measurement until after the view has been laid out, when
        // getMeasuredHeight holds a real value.
        getView().getBinding().getRoot().post(() -> updateMeasuredHeight());
    }

    private Boolean isSameArticle(FinishedPartEvent event) {
        return Strings.isEquals(event.getCatalogId(),
                articleId);
    }

    /**
     * The event itself is unused; any matching event re-sends the current detail through
     * onDetailChanged.
     */
    private void onPartFinished( FinishedPartEvent it) {
        refreshDetail();
    }

    /**
     * 文章详情监听
     */
    public void subscribeArticleDetail() {
        // Emissions are observed on the main thread and passed to onArticleDetailLoaded; errors
        // are printed with a tag.
        articleDetail.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> onArticleDetailLoaded(it))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subReaderDetailEntity--"));
    }

    public void refreshDetail() {
        onDetailChanged(articleDetail.get());
    }

    /**
     * Hook that refreshDetail calls with the current detail; empty here.
     */
    public void onDetailChanged(LibArticleDetailsEntity entity){
    };

    /**
     * Used as the filter in addFavorite, so an empty collection result skips onFavoriteAdded.
     */
    public static Boolean isCollectionValid( UserCollectionEntity entity) {
        return !EmptyUtils.isEmptyObject(entity);
    }

    /**
     * Shows the overlay, runs the request on the io scheduler and delivers results on the main
     * thread; success, completion and error each end up hiding the overlay.
     */
    public final void addFavorite(String libraryArticleId) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            (( MaterLoaingInterface ) context).showMaterLoading(getContext(),
                    R.string.loading);
        }

        MemberRepository.favoriteItem(new FavoriteParams(libraryArticleId, "library_article"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> isCollectionValid(it))
                .doOnNext(it -> onFavoriteAdded(libraryArticleId, it))
                .doOnCompleted(() -> onAddFavoriteCompleted())
                .doOnError(e -> onAddFavoriteError(e))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--addFavorites--"));
    }

    /**
     * Empty or null author gives the suffix alone; "A" gives "A · 学者数字图书馆".
     */
    public final String buildLibraryDisplayName(String authorName) {
        if (TextUtils.isEmpty(authorName)) {
            return "学者数字图书馆";
        } else {
            return authorName + " · " + "学者数字图书馆";
        }
    }

    /**
     * Same flow as addFavorite but with no filter, so every emitted response counts as a
     * successful removal.
     */
    public final void deleteFavorite(String libraryArticleId) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            (( MaterLoaingInterface ) context).showMaterLoading(getContext(),
                    R.string.loading);
        }
        MemberRepository.fetchMessageByPair(libraryArticleId, "library_article")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> onFavoriteRemoved(libraryArticleId, it))
                .doOnCompleted(() -> onRemoveFavoriteCompleted())
                .doOnError(e -> onRemoveFavoriteError(e))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("---deleteFavorites---"));
    }

    /**
     * Requires a non-null detail. With media type "article" and word count "3200" the duration
     * becomes "全文3200字"; any other type, or an empty count, uses the detail's duration string.
     */
    public ShareParams buildShareParams(LibArticleDetailsEntity libraryArticle) {

        String shareDuration;

        if (TextUtils.equals("article", libraryArticle.getMediaTypeStr())
                && !TextUtils.isEmpty(libraryArticle.getWordCount())) {
            shareDuration = "全文" + libraryArticle.getWordCount() + "字";
        } else {
            shareDuration = libraryArticle.getDurationStr();
        }

        ShareParams shareParams = new ShareParams().setShareImg(libraryArticle.getShareSmallImage())
                .setComefrom("分享图书馆")
                .setMediaType(libraryArticle.getMediaTypeStr())
                .setMediaTypeEn(libraryArticle.getMediaTypeStr())
                .setLibraryArticleId(libraryArticle.getLibraryArticleId())
                .setLibraryId(libraryArticle.getLibraryId())
                .setLibraryDisplayName(buildLibraryDisplayName(libraryArticle.getAuthor()))
                .setPartTitle(libraryArticle.getTitle())
                .setShareUrl(libraryArticle.getShareUrl())
                .setMiniProgramPath(libraryArticle.getMiniProgramPath())
                .setShareFreeCount(libraryArticle.getShareFreeCount())
                .setTitle(libraryArticle.getShareTitle())
                .setSubject(libraryArticle.getShareSubtitle())
                .setSubtitle(libraryArticle.getSubTitle())
                .setSource("Library")
                .setShareImg(libraryArticle.getShareSmallImage())
                .setAuthor(libraryArticle.getAuthor())
                .setDuration(shareDuration)
                .setCommentCount(libraryArticle.getCommentCount())
                .setBackgroundImg(libraryArticle.getShareSmallImage())
                .setBookName(libraryArticle.getTitle())
                .setCardProfile(libraryArticle.getPosterShareDesc());
        return shareParams;
    }


    /**
     * Both fields are nulled after release, so a late updateMeasuredHeight returns early and a
     * later attach creates new disposables.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (measuredHeight != null && !measuredHeight.isUnsubscribed()) {
            measuredHeight.unsubscribe();
        }
        disposables = null;
        measuredHeight = null;
    }

    /**
     * Reloads the selector drawable from resources and reapplies the same tint; a null drawable
     * stops before tinting.
     */
    @Override
    public void setDayNightModeThings(boolean daynightMode) {
        super.setDayNightModeThings(daynightMode);
        if (bookmarkIcon != null) {
            bookmarkIcon.set(getDrawables( R.drawable.selector_bookmark));
            try {
                Drawable drawable = bookmarkIcon.get();
                if (drawable == null) return;
                drawable.mutate().setColorFilter(getColors(R.color.color_bg_333333),
                        PorterDuff.Mode.SRC_IN);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
