/*
 * Backs a library article search row in which the entity's media type ("1", "2" or "3") picks the
 * cover icon, the progress wording and the RxBus event codes the row listens to. bindEntity copies
 * the entity into observable fields and computes the progress, duration, comment and date texts.
 * onViewAttached lays out the row, clears earlier subscriptions and subscribes according to the
 * media type. Each handler checks that an event matches the entity's library article id and has
 * content type "1", writes the new percent or finish flag into the entity, and rebuilds
 * progressText. onDestroy disposes the subscriptions.
 */
package search.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;

import app.util.DateTimeUtils;

import app.user.UserSession;

import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.view.activity.reader.LibReaderActivity;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.databinding.SearchLibArticleBinding;

import app.search.HighlightViewModel;

public class SearchLibArticleItem extends HighlightViewModel<ViewInterface<SearchLibArticleBinding>> {

    /**
     * These pixel sizes are resolved once, when the class is initialized, and updateCoverImage
     * applies them per media type.
     */
    public static final int audioIconSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);
    public static final int videoIconWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_13);
    public static final int videoIconHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
    public static final int articleIconWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_11);
    public static final int articleIconHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);

    public String articleId;

    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();

    /**
     * bindEntity sets this from the entity's trial flag being "1", and sets isLock below from its
     * lock flag.
     */
    public ObservableBoolean isLocked = new ObservableBoolean();
    public ObservableBoolean isLock = new ObservableBoolean(false);
    public ObservableBoolean isVideo = new ObservableBoolean(false);
    public ObservableBoolean showsProgress = new ObservableBoolean(false);
    /**
     * Holds either "" or text that starts with the "  ·  " separator, the same form used by
     * commentCountText and updateDateText.
     */
    public ObservableField<String> progressText = new ObservableField<>("");
    public ObservableField<String> durationText = new ObservableField<>();
    public ObservableField<String> commentCountText = new ObservableField<>();
    public ObservableField<String> updateDateText = new ObservableField<>();

    public ObservableField<String> mediaType = new ObservableField<>();

    /**
     * The event handlers write the percent and finish flag straight into this object, so any other
     * holder of the same entity sees the change.
     */
    public SearchResultsEntity entity;
    /**
     * The subscribe methods create this on first use. Each attach clears it, and onDestroy
     * disposes it and sets it to null.
     */
    public CompositeDisposable subscriptions;

    public static SearchLibArticleItem fromEntity(SearchResultsEntity entity) {
        SearchLibArticleItem item = new SearchLibArticleItem();
        item.bindEntity(entity);
        return item;
    }

    private void onItemClicked(View view) {
        // A true result from showLoginIfNeeded is treated as not logged in, and the click stops
        // there.
        boolean isLogined = !UserSession.getInstance().showLoginIfNeeded();
        if (!isLogined) return;
        if (entity == null) return;
        // The boolean argument is true only for media type "2". The keyword is the one held by the
        // base class.
        LibReaderActivity.startWithSearchKey(
                view.getContext(),
                entity.getLibraryArticleId(),
                TextUtils.equals("2", entity.getMediaType()),
                keyword
        );
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_search_lib_article;
    }

    public View.OnClickListener getClickListener() {
        return this::onItemClicked;
    }


    @Override
    public void onViewAttached(View view) {
        View itemView = getView().getBinding().getRoot();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Uses the same recycled-row margin handling as the other search items, with DIMEN_DP_20.
        if (layoutParams != null && layoutParams.bottomMargin != DIMEN_DP_20) {
            layoutParams.bottomMargin = DIMEN_DP_20;
            itemView.setLayoutParams(layoutParams);
        }

        applyHighlight(getView().getBinding().titleText, title.get());
        applyHighlight(getView().getBinding().authorText, subtitle.get());
        // Reads this.mediaType, which bindEntity sets, and needs the bound view, so it runs here
        // rather than in bindEntity.
        updateCoverImage();

        applyHighlight(getView().getBinding().titleText, title.get());
        applyHighlight(getView().getBinding().authorText, subtitle.get());

        // clear() disposes the previous attach's subscriptions but keeps the container usable, so
        // repeated attaches do not stack listeners.
        if (subscriptions != null) {
            subscriptions.clear();
        }
        // Type "1" hides progress and listens on event codes 1 and 32. Type "2" shows progress,
        // sets isVideo and listens on 24. Type "3" shows progress and listens on 25. Any other
        // type subscribes to nothing.
        if (TextUtils.equals("1", entity.getMediaType())) {
            // 音频 (audio)
            showsProgress.set(false);
            subscribePlayerEvents();
        } else if (TextUtils.equals("2", entity.getMediaType())) {
            // 视频
            showsProgress.set(true);
            isVideo.set(true);
            subscribeVideoProgress();
        } else if (TextUtils.equals("3", entity.getMediaType())) {
            // 文章
            showsProgress.set(true);
            isVideo.set(false);
            subscribeAudioProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null makes the next subscribe build a fresh container. A disposed
        // CompositeDisposable would dispose anything added to it right away.
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
        subscriptions = null;
    }

    public void subscribePlayerEvents() {
        // DROP discards events that the main-thread consumer cannot take yet instead of buffering
        // them without limit.
        Disposable disposable1 = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayingStateChanged);
        Disposable disposable2 = RxBus.getInstance().toObservable(32, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReadProgressUpdated);
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(disposable1);
        subscriptions.add(disposable2);
    }

    public void subscribeAudioProgress() {
        Disposable disposable = RxBus.getInstance().toObservable(25, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioProgress);
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(disposable);
    }

    public void subscribeVideoProgress() {
        Disposable disposable = RxBus.getInstance().toObservable(24, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVideoProgressUpdated);
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(disposable);
    }

    /**
     * Skips locked or finished entities. Only a Player_Playing state updates progress, and it uses
     * a percent computed by calcPercent from the times rather than msg.getPercent().
     */
    private void onPlayingStateChanged(UpdataPlayerStateMsg msg) throws Exception {
        if (entity == null) return;
        if (TextUtils.equals("1", entity.getIsLock())) return;
        if (TextUtils.equals("1", entity.getIsFinish())) return;


        boolean libraryArticleIdEquals = Strings.isEquals(msg.getLibraryArticleId(), entity.getLibraryArticleId());
        boolean isContentTypeEquals = TextUtils.equals("1", msg.getContentType());
        if (libraryArticleIdEquals && isContentTypeEquals) {
            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                int percent = calcPercent(msg);
                entity.setListenPercent("" + percent);
                setProgressText(entity.getMediaType(), "" + percent);
            }
        }
    }

    /**
     * Truncates current/total to a whole percent: a current time of 45000 with a total of 180000
     * gives 25. A total of 0 gives 0 and a negative total gives 100. A current time past the total
     * yields more than 100.
     */
    public final int calcPercent(UpdataPlayerStateMsg msg) {
        long totalTime = msg.getTotalTime();
        long currentTime = msg.getCurrentTime();
        if (totalTime >= 0) {
            return totalTime == 0 ? 0 : (int) (currentTime * 1.0 / totalTime * 100.0);
        }
        return 100;
    }

    /**
     * Unlike onPlayingStateChanged, this also runs for finished entities and takes the percent
     * from the message. It only raises the finish flag to "1" and never clears it.
     */
    private void onReadProgressUpdated(UpdataPlayerStateMsg msg) throws Exception {
        if (entity == null) return;
        if (TextUtils.equals("1", entity.getIsLock())) return;

        boolean libraryArticleIdEquals = Strings.isEquals(msg.getLibraryArticleId(), entity.getLibraryArticleId());
        boolean isContentTypeEquals = TextUtils.equals("1", msg.getContentType());
        if (libraryArticleIdEquals && isContentTypeEquals) {
            if (TextUtils.equals("1", msg.getIsFinish())) {
                entity.setIsFinish(msg.getIsFinish());
            }
            entity.setListenPercent("" + msg.getPercent());
            updateProgressText(
                    entity.getListenPercent(),
                    entity.getIsFinish(),
                    entity.getMediaType()
            );
        }
    }

    /**
     * Stores the percent before the finish flag, the reverse of onReadProgressUpdated. The result
     * is the same because updateProgressText reads both values afterwards.
     */
    private void onAudioProgress(UpdataPlayerStateMsg msg) throws Exception {
        if (entity == null) return;
        if (TextUtils.equals("1", entity.getIsLock())) return;

        boolean libraryArticleIdEquals = Strings.isEquals(msg.getLibraryArticleId(), entity.getLibraryArticleId());
        boolean isContentTypeEquals = TextUtils.equals("1", msg.getContentType());
        if (libraryArticleIdEquals && isContentTypeEquals) {
            entity.setListenPercent("" + msg.getPercent());
            if (TextUtils.equals("1", msg.getIsFinish())) {
                entity.setIsFinish(msg.getIsFinish());
            }
            updateProgressText(
                    entity.getListenPercent(),
                    entity.getIsFinish(),
                    entity.getMediaType()
            );
        }
    }

    /**
     * Returns early once the entity's finish flag is "1", so later video events leave the finished
     * text in place.
     */
    private void onVideoProgressUpdated(UpdataPlayerStateMsg msg) throws Exception {
        if (entity == null) return;
        if (TextUtils.equals("1", entity.getIsLock())) return;
        if (TextUtils.equals("1", entity.getIsFinish())) return;

        boolean libraryArticleIdEquals = Strings.isEquals(msg.getLibraryArticleId(), entity.getLibraryArticleId());
        boolean isContentTypeEquals = TextUtils.equals("1", msg.getContentType());
        if (libraryArticleIdEquals && isContentTypeEquals) {
            if (TextUtils.equals("1", msg.getIsFinish())) {
                entity.setIsFinish(msg.getIsFinish());
            }
            entity.setListenPercent("" + msg.getPercent());
            updateProgressText(
                    entity.getListenPercent(),
                    entity.getIsFinish(),
                    entity.getMediaType()
            );
        }
    }


    /**
     * A null entity is stored but leaves every field unchanged. After that, the handlers return
     * early and the progress methods blank the text.
     */
    public final void bindEntity(SearchResultsEntity entity) {
        this.entity = entity;
        if (entity == null) return;

        icon.set(entity.getIcon());
        title.set(entity.getTitle());
        subtitle.set(entity.getSubtitle());
        isLock.set(TextUtils.equals("1", entity.getIsLock()));
        isLocked.set(TextUtils.equals("1", entity.getIsTrial()));

        String mediaType = entity.getMediaType();
        this.mediaType.set(mediaType);

        updateProgressText(
                entity.getListenPercent(),
                entity.getIsFinish(),
                mediaType
        );
        if (TextUtils.equals("1", this.entity.getIsLock())) {
            progressText.set("");
        }

        // Type "3" shows a word count with the 字 suffix, so 1200 gives "1200字". Other types show
        // the duration string.
        if (TextUtils.equals("3", entity.getMediaType())) {
            durationText.set(entity.getWordCount() + "字");
        } else {
            durationText.set(entity.getDurationStr());
        }

        int commentCountInt = entity.getCommentCountInt();
        // A zero or negative count gives "", so no separator is shown for comments.
        if (commentCountInt > 0) {
            commentCountText.set("  ·  评论" + commentCountInt);
        } else {
            commentCountText.set("");
        }

        long updateDateMs = entity.getUpdateDateMs();
        // The stored value is multiplied by 1000 before formatting, so it is treated as seconds.
        // The separator and date are set even when it is 0.
        updateDateText.set("  ·  " + DateTimeUtils.formatTime(updateDateMs * 1000L, "yyyy/MM/dd"));
    }

    /**
     * Example: isFinish "0" with percent "0" gives "", isFinish "1" gives the finished text, and
     * isFinish "0" with "45" goes to setProgressText.
     */
    public final void updateProgressText(String listenPercent, String isFinish, String mediaType) {
        if (entity == null) {
            progressText.set("");
            return;
        }
        if (TextUtils.equals("1", entity.getIsLock())) {
            progressText.set("");
            return;
        }

        int percent = 0;
        // The number is parsed only to test for zero. A null or non-numeric string throws
        // NumberFormatException, which is logged, and percent stays 0.
        try {
            percent = Integer.parseInt(listenPercent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Order matters. An empty or "0" finish flag with a zero percent blanks the text. Only after
        // that does "1" show the finished text, and any other flag shows the percentage.
        if ((TextUtils.isEmpty(isFinish) || TextUtils.equals("0", isFinish)) && percent == 0) {
            progressText.set("");
        } else if (TextUtils.equals("1", isFinish)) {
            setFinishedText();
        } else {
            setProgressText(mediaType, listenPercent);
        }
    }

    /**
     * Receives the raw percent string rather than a number, so "45" with type "1" becomes "  ·
     * 已听45%". An empty or "0" string gives "" in every branch, and any type other than "1" or "2"
     * uses the reading wording.
     */
    public final void setProgressText(String mediaType, String listenPercent) {
        if (entity == null) {
            progressText.set("");
            return;
        }
        if (TextUtils.equals("1", entity.getIsLock())) {
            progressText.set("");
            return;
        }
        if (TextUtils.equals("1", mediaType)) { // 音频 (audio)
            if (TextUtils.isEmpty(listenPercent) || TextUtils.equals("0", listenPercent)) {
                progressText.set("");
            } else {
                progressText.set("  ·  已听" + listenPercent + "%");
            }
        } else if (TextUtils.equals("2", mediaType)) { // 视频
            if (TextUtils.isEmpty(listenPercent) || TextUtils.equals("0", listenPercent)) {
                progressText.set("");
            } else {
                progressText.set("  ·  已看" + listenPercent + "%");
            }
        } else { // 文字
            if (TextUtils.isEmpty(listenPercent) || TextUtils.equals("0", listenPercent)) {
                progressText.set("");
            } else {
                progressText.set("  ·  已读" + listenPercent + "%");
            }
        }
    }

    /**
     * Picks the wording from the entity's own media type rather than from an argument, and leaves
     * the text unchanged when entity is null.
     */
    public final void setFinishedText() {
        if (entity == null) return;
        if (TextUtils.equals("1", entity.getMediaType())) { // 音频 (audio)
            progressText.set("  ·  已听完");
        } else if (TextUtils.equals("2", entity.getMediaType())) { // 视频
            progressText.set("  ·  已看完");
        } else { // 文字
            progressText.set("  ·  已读完");
        }
    }

    /**
     * Uses the same media type branching as setFinishedText, with the not-yet-started wording.
     */
    public final void setUnreadText() {
        if (entity == null) return;
        if (TextUtils.equals("1", entity.getMediaType())) { // 音频 (audio)
            progressText.set("  ·  未听");
        } else if (TextUtils.equals("2", entity.getMediaType())) { // 视频
            progressText.set("  ·  未看");
        } else { // 文字
            progressText.set("  ·  未读");
        }
    }

    /**
     * The cast requires coverImage's parent to be a LinearLayout. Any media type other than "1" or
     * "2", including null, gets the article icon and size.
     */
    public final void updateCoverImage() {
        String mediaType = this.mediaType.get();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getView().getBinding().coverImage.getLayoutParams();
        if (TextUtils.equals("1", mediaType)) { //音频 (audio)
            layoutParams.width = audioIconSize;
            layoutParams.height = audioIconSize;
            getView().getBinding().coverImage.setLayoutParams(layoutParams);
            getView().getBinding().coverImage.setImageResource(com.elrelor.android.R.drawable.ic_lib_audio);
        } else if (TextUtils.equals("2", mediaType)) { //视频
            layoutParams.width = videoIconWidth;
            layoutParams.height = videoIconHeight;
            getView().getBinding().coverImage.setLayoutParams(layoutParams);
            getView().getBinding().coverImage.setImageResource(com.elrelor.android.R.drawable.ic_video_e5cc89);
        } else { // 文字
            layoutParams.width = articleIconWidth;
            layoutParams.height = articleIconHeight;
            getView().getBinding().coverImage.setLayoutParams(layoutParams);
            getView().getBinding().coverImage.setImageResource(com.elrelor.android.R.drawable.ic_lib_article);
        }
    }

    public final void setPlaceholder(boolean show, String articleId) {
        // Only looks up the title view; has no effect.
        TextView textView = getView().getBinding().titleText;
    }
}
