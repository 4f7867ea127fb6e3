/*
 * Presents one library search result (audio, video or article) as a list row and keeps its
 * progress label current while the row is on screen. bindEntity copies the entity into observable
 * fields and derives the progress, duration, comment-count and date texts. onViewAttached then
 * sets margins, icon and title tag, and subscribes to player-state bus messages chosen by the
 * entity's media type. Each handler matches the message's article id against the bound entity and
 * requires content type "1". It writes the percent and finish flag back into that entity, then
 * rebuilds listenStatus through updateProgressText or setProgressStatus. Subscriptions are cleared
 * on every attach and disposed in onDestroy.
 */
package search.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;
import app.databinding.ItemSearchLibArticleTopBinding;
import app.search.HighlightViewModel;
import app.user.UserSession;
import app.util.DateTimeUtils;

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

public class LibArticleItemViewModel extends HighlightViewModel<ViewInterface<ItemSearchLibArticleTopBinding>> {
    /**
     * Icon sizes are resolved from resources once, when the class is first loaded, and every row
     * shares them; updateMediaIcon picks a size by media type.
     */
    public static final int videoIconHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
    public static final int articleIconWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_11);
    public static final int articleIconHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
    public static final int videoIconWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_13);
    public static final int audioIconSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);

    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableBoolean trial = new ObservableBoolean();
    /**
     * Mirrors the entity's lock flag "1"; the progress methods check the entity itself, not this
     * field, when deciding to blank the label.
     */
    public ObservableBoolean locked = new ObservableBoolean(false);

    // 进度状态文本：已听/已看/已读XX%，或已听完/已看完/已读完
    public ObservableField<String> listenStatus = new ObservableField<>("");

    // 时长，文章为字数
    public ObservableField<String> durationText = new ObservableField<>();
    // 评论数
    public ObservableField<String> commentCountText = new ObservableField<>();
    // 更新日期
    public ObservableField<String> updateDateText = new ObservableField<>();
    public String articleId;
    /**
     * Set by bindEntity and changed in place by the bus handlers, which write the listen percent
     * and finish flag back into it.
     */
    public SearchResultsEntity entity;

    // 媒体类型：1-音频
    //          2-视频
    //          3-文章
    public ObservableField<String> mediaType = new ObservableField<>();

    /**
     * bindEntity runs before any view exists, so only observable fields are filled here and all
     * view work waits for onViewAttached; a null entity leaves every field at its default.
     */
    public static LibArticleItemViewModel create(SearchResultsEntity entity) {
        LibArticleItemViewModel item = new LibArticleItemViewModel();
        item.bindEntity(entity);
        return item;
    }

    /**
     * 打开具体的文章，如果需要登录则打开登录页面
     */
    private void openArticle(View view) {
        // A true result means the login page is being shown instead, so the reader is not opened.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }

        if (entity == null) return;

        // The boolean is true only for media type "2", and highlight is passed along as the search
        // key.
        LibReaderActivity.startWithSearchKey(view.getContext(), entity.getLibraryArticleId(), TextUtils.equals("2", entity.getMediaType()), highlight);
    }

    /**
     * Adds the laid-out line counts of title and date: 1 + 1 = 2 centers the row vertically, while
     * 2 + 1 = 3 aligns it to the top.
     */
    private void updateTitleGravity() {
        // 总行数不超过2时垂直居中，否则顶端对齐
        if (getView().getBinding().tagTitle.getLineCount() + getView().getBinding().dateText.getLineCount() <= 2) {
            getView().getBinding().rowThree.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            getView().getBinding().rowThree.setGravity(Gravity.TOP);
        }
    }

    /**
     * Handles bus code 25 messages and takes the percent straight from the message. Unlike
     * handlePlayingState, it also runs after the item is finished. A message finish flag of "1" is
     * copied; any other value leaves the stored flag unchanged. An entity already marked "1"
     * therefore keeps showing the finished text.
     */
    private void handleListenProgress(UpdataPlayerStateMsg updateSyncPlayerStateMsg) throws Exception {
        if (entity == null) {
            return;
        }

        if (TextUtils.equals("1", entity.getIsLock())) {
            return;
        }

        // Messages for another article, or with a content type other than "1", change nothing.
        if (Strings.isEquals(updateSyncPlayerStateMsg.getLibraryArticleId(), entity.getLibraryArticleId())) {
            if (TextUtils.equals("1", updateSyncPlayerStateMsg.getContentType())) {
                // 更新百分比
                entity.setListenPercent(updateSyncPlayerStateMsg.getPercent() + "");

                // 仅当消息标记为已完成时才更新完成状态
                if (TextUtils.equals("1", updateSyncPlayerStateMsg.getIsFinish())) {
                    entity.setIsFinish(updateSyncPlayerStateMsg.getIsFinish());
                }

                // 更新状态
                updateProgressText(entity.getListenPercent(), entity.getIsFinish(), entity.getMediaType());
            }
        }
    }

    /**
     * Handles bus code 1 messages, but only in the playing state and only for items not yet
     * finished. The percent is computed from current and total time and passed straight to
     * setProgressStatus, so the finish flag is never consulted. For example, 30000 of 60000 stores
     * "50" and shows 已听50% for media type "1".
     */
    private void handlePlayingState(UpdataPlayerStateMsg updateSyncPlayerStateMsg) throws Exception {
        if (entity == null) {
            return;
        }

        if (TextUtils.equals("1", entity.getIsLock())) {
            return;
        }

        if (TextUtils.equals("1", entity.getIsFinish())) {
            return;
        }

        if (Strings.isEquals(updateSyncPlayerStateMsg.getLibraryArticleId(), entity.getLibraryArticleId())) {
            if (TextUtils.equals("1", updateSyncPlayerStateMsg.getContentType())) {

                if (updateSyncPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                    int progress = computeProgress(updateSyncPlayerStateMsg);

                    entity.setListenPercent(progress + "");
                    setProgressStatus(entity.getMediaType(), progress + "");
                }
            }
        }
    }

    /**
     * Handles bus code 32 messages. It runs even when the entity is already finished and sets the
     * finish flag before the percent. updateProgressText then chooses between the finished text
     * and the percentage.
     */
    private void handleFinishProgress(UpdataPlayerStateMsg updateSyncPlayerStateMsg) throws Exception {
        if (entity == null) {
            return;
        }

        if (TextUtils.equals("1", entity.getIsLock())) {
            return;
        }

        if (Strings.isEquals(updateSyncPlayerStateMsg.getLibraryArticleId(), entity.getLibraryArticleId())) {
            if (TextUtils.equals("1", updateSyncPlayerStateMsg.getContentType())) {
                // 仅当消息标记为已完成时才更新完成状态
                if (TextUtils.equals("1", updateSyncPlayerStateMsg.getIsFinish())) {
                    entity.setIsFinish(updateSyncPlayerStateMsg.getIsFinish());
                }

                // 更新百分比
                entity.setListenPercent(updateSyncPlayerStateMsg.getPercent() + "");

                // 更新状态
                updateProgressText(entity.getListenPercent(), entity.getIsFinish(), entity.getMediaType());
            }
        }
    }

    /**
     * Handles bus code 24 messages with the same steps as handleFinishProgress, except that an
     * item already marked finished is skipped.
     */
    private void handleAnyProgress(UpdataPlayerStateMsg updateSyncPlayerStateMsg) throws Exception {
        if (entity == null) {
            return;
        }

        if (TextUtils.equals("1", entity.getIsLock())) {
            return;
        }

        if (TextUtils.equals("1", entity.getIsFinish())) {
            return;
        }

        if (Strings.isEquals(updateSyncPlayerStateMsg.getLibraryArticleId(), entity.getLibraryArticleId())) {
            if (TextUtils.equals("1", updateSyncPlayerStateMsg.getContentType())) {
                // 仅当消息标记为已完成时才更新完成状态
                if (TextUtils.equals("1", updateSyncPlayerStateMsg.getIsFinish())) {
                    entity.setIsFinish(updateSyncPlayerStateMsg.getIsFinish());
                }
                // 更新百分比
                entity.setListenPercent(updateSyncPlayerStateMsg.getPercent() + "");

                // 更新状态
                updateProgressText(entity.getListenPercent(), entity.getIsFinish(), entity.getMediaType());
            }
        }
    }

    /**
     * Truncates toward zero: 45000 of 60000 gives 75, and 59999 of 60000 gives 99. A zero total
     * reports 0, and a negative total reports 100.
     */
    public final int computeProgress(UpdataPlayerStateMsg playerStateMsg) {
        int percent;

        // 总长度
        long totalLength = playerStateMsg.getTotalTime();
        // 完成长度
        long currentLength = playerStateMsg.getCurrentTime();
        if (totalLength >= 0) {
            // 百分比
            percent = totalLength == 0 ? 0 : (int) ((currentLength * 1.0) / totalLength * 100);
        } else {
            percent = 100;
        }

        return percent;
    }

    /**
     * 设置进度为已听完
     */
    public final void setListenedStatus() {
        if (entity == null) {
            return;
        }

        // The text follows the entity's media type, not a parameter: "1" gives 已听完, "2" gives 已看完,
        // and any other value, including null, gives 已读完.
        if (TextUtils.equals("1", entity.getMediaType())) {
            listenStatus.set("  ·  已听完");
        } else if (TextUtils.equals("2", entity.getMediaType())) {
            listenStatus.set("  ·  已看完");
        } else {
            listenStatus.set("  ·  已读完");
        }
    }

    /**
     * 设置进度为未听
     */
    public final void setUnlistenedStatus() {
        if (entity == null) {
            return;
        }

        if (TextUtils.equals("1", entity.getMediaType())) {
            listenStatus.set("  ·  未听");
        } else if (TextUtils.equals("2", entity.getMediaType())) {
            listenStatus.set("  ·  未看");
        } else {
            listenStatus.set("  ·  未读");
        }
    }

    /**
     * The entity's lock state overrides both arguments. For example, ("45", "1", …) gives the
     * finished text. ("45", "", …) and ("0", "1", …) both give "". ("45", "2", "2") gives 已看45%.
     */
    public final void updateProgressText(String percentage, String isFinish, String mediaType) {
        if (entity == null) {
            listenStatus.set("");
            return;
        }

        if (TextUtils.equals("1", entity.getIsLock())) {
            listenStatus.set("");
            return;
        }

        int percent = 0;
        try {
            // A null or non-numeric percentage throws NumberFormatException, which is logged;
            // percent stays 0, and that blanks the label below.
            percent = Integer.parseInt(percentage);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(isFinish)
                || TextUtils.equals("0", isFinish)
                || percent == 0) {
            listenStatus.set("");
        } else if (TextUtils.equals("1", isFinish)) {
            setListenedStatus();
        } else {
            // Any finish value other than empty, "0" or "1" falls through to here, and the raw
            // percentage string is shown rather than the parsed number.
            setProgressStatus(mediaType, percentage);
        }
    }

    public final void bindTitleTag(boolean trial, String title) {
        // When the binding has no tagTitle view, nothing is set.
        if (getView().getBinding().tagTitle == null) {
            return;
        }

        getView().getBinding().tagTitle.setTagPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp_2), 1f);
        // 限免时显示标签
        getView().getBinding().tagTitle.setTagText(trial ? "限免" : "");
        getView().getBinding().tagTitle.setTitleText(title);
        // Each color setter takes a pair of colors; skinnableView is called only after all of them
        // are in place.
        getView().getBinding().tagTitle.setTagBgColors(Color.parseColor("#D3E1F0"), Color.parseColor("#343B43"));
        getView().getBinding().tagTitle.setTitleColors(Color.parseColor("#2E4E6F"), Color.parseColor("#A5C2E2"));
        getView().getBinding().tagTitle.setTagTextColors(Color.parseColor("#2E4E6F"), Color.parseColor("#EAECED"));
        getView().getBinding().tagTitle.skinnableView();
    }

    /**
     * Reads the observable media type, so bindEntity must have run first; a null or unknown type
     * gets the article icon. The cast requires iconThree to sit in a LinearLayout.
     */
    public final void updateMediaIcon() {
        String type = mediaType.get();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getView().getBinding().iconThree.getLayoutParams();
        if (TextUtils.equals("1", type)) {
            // Audio uses one square size; video and article use separate widths and heights.
            layoutParams.width = layoutParams.height = audioIconSize;
            getView().getBinding().iconThree.setLayoutParams(layoutParams);
            getView().getBinding().iconThree.setImageResource(com.elrelor.android.R.drawable.ic_lib_audio);
        } else if (TextUtils.equals("2", type)) {
            layoutParams.width = videoIconWidth;
            layoutParams.height = videoIconHeight;
            getView().getBinding().iconThree.setLayoutParams(layoutParams);
            getView().getBinding().iconThree.setImageResource(com.elrelor.android.R.drawable.ic_video_e5cc89);
        } else {
            // 媒体类型为文章
            layoutParams.width = articleIconWidth;
            layoutParams.height = articleIconHeight;
            getView().getBinding().iconThree.setLayoutParams(layoutParams);
            getView().getBinding().iconThree.setImageResource(com.elrelor.android.R.drawable.ic_lib_article);
        }
    }

    /**
     * Subscribes to bus code 25; onViewAttached uses it for media type "3". DROP discards messages
     * the subscriber cannot yet take, and observeOn moves handling onto the main thread where
     * fields and views change. With no error consumer, a handler that throws ends this
     * subscription and the error goes to RxJavaPlugins.
     */
    public void subscribeAudioEvents() {
        Disposable bus = RxBus.getInstance()
                .toObservable(25, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        updateSyncPlayerStateMsg -> {
                            handleListenProgress(updateSyncPlayerStateMsg);
                        }
                );

        // The composite is created lazily because onDestroy nulls it; a disposed composite would
        // immediately dispose anything added later.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(bus);
    }

    /**
     * Used for media type "1": code 1 messages feed handlePlayingState and code 32 messages feed
     * handleFinishProgress, and both subscriptions share one composite.
     */
    public void subscribeListenEvents() {
        Disposable bus = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        updateSyncPlayerStateMsg -> {
                            handlePlayingState(updateSyncPlayerStateMsg);
                        }
                );

        Disposable bus2 = RxBus.getInstance()
                .toObservable(32, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        updateSyncPlayerStateMsg -> {
                            handleFinishProgress(updateSyncPlayerStateMsg);
                        }
                );

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(bus);
        disposables.add(bus2);
    }

    /**
     * Used for media type "2"; code 24 messages go to handleAnyProgress.
     */
    public void subscribeVideoEvents() {
        Disposable bus = RxBus.getInstance()
                .toObservable(24, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        updateSyncPlayerStateMsg -> {
                            handleAnyProgress(updateSyncPlayerStateMsg);
                        }
                );

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(bus);
    }

    /**
     * Holds every subscription the subscribe methods make. Each attach releases the earlier ones
     * before subscribing again, and all are released together in onDestroy.
     */
    public CompositeDisposable disposables;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // dispose, unlike clear, leaves the composite unusable, so the field is nulled and the
        // next subscribe call creates a fresh one.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables = null;
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_search_lib_article_top;
    }

    @Override
    public void onViewAttached(View view) {

        // 设置底部间距
        View root = getView().getBinding().getRoot();
        // The cast assumes the root sits in a RecyclerView. The params are reassigned only when
        // the bottom margin differs, so an unchanged row is not laid out again.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.bottomMargin != DIMEN_DP_20) {
                layoutParams.bottomMargin = DIMEN_DP_20;
                root.setLayoutParams(layoutParams);
            }
        }

        applyHighlight(getView().getBinding().tagTitle, title.get());
        applyHighlight(getView().getBinding().dateText, subtitle.get());

        // 设置图标
        updateMediaIcon();
        bindTitleTag(trial.get(), title.get());
        getView().getBinding().dateText.setText(subtitle.get());


        // 待文本布局完成后再根据行数调整对齐
        getView().getBinding().rowThree.postDelayed(() -> {
            updateTitleGravity();
        }, 20);

        // clear disposes the earlier subscriptions but keeps the composite usable, so a rebound or
        // reattached row does not stack a second listener on the same bus code.
        if (disposables != null) {
            disposables.clear();
        }
        // Type "1" subscribes to codes 1 and 32, "2" to code 24, and "3" to code 25; any other
        // type gets no progress updates. The entity must be bound before attach because its media
        // type is read here.
        if (TextUtils.equals("1", entity.getMediaType())) {
            subscribeListenEvents();
        } else if (TextUtils.equals("2", entity.getMediaType())) {
            subscribeVideoEvents();
        } else if (TextUtils.equals("3", entity.getMediaType())) {
            subscribeAudioEvents();
        }
    }

    public View.OnClickListener getClickListener() {
        return this::openArticle;
    }

    /**
     * 根据媒体类型设置进度文本
     */
    public final void setProgressStatus(String mediaType, String percent) {

        // Only an empty string and the exact string "0" hide the label. For example, ("2", "45")
        // gives "  ·  已看45%", and any type other than "1" or "2" uses 已读.
        if (entity == null) {
            listenStatus.set("");
            return;
        }

        if (TextUtils.equals("1", entity.getIsLock())) {
            listenStatus.set("");
            return;
        }

        if (TextUtils.equals("1", mediaType)) {
            if (TextUtils.isEmpty(percent) || TextUtils.equals("0", percent)) {
                listenStatus.set("");
            } else {
                listenStatus.set("  ·  已听" + percent + "%");
            }
        } else if (TextUtils.equals("2", mediaType)) {
            if (TextUtils.isEmpty(percent) || TextUtils.equals("0", percent)) {
                listenStatus.set("");
            } else {
                listenStatus.set("  ·  已看" + percent + "%");
            }
        } else {
            if (TextUtils.isEmpty(percent) || TextUtils.equals("0", percent)) {
                listenStatus.set("");
            } else {
                listenStatus.set("  ·  已读" + percent + "%");
            }
        }
    }

    public final void bindEntity(SearchResultsEntity entity) {
        // The entity is stored before the null check, so binding null also clears it, and the bus
        // handlers then return early.
        this.entity = entity;
        if (entity == null) {
            return;
        }

        this.icon.set(entity.getIcon());
        this.title.set(entity.getTitle());
        this.subtitle.set(entity.getSubtitle());
        this.locked.set(TextUtils.equals("1", entity.getIsLock()));// 是否锁定 1,0
        this.trial.set(TextUtils.equals("1", entity.getIsTrial()));// 是否限免 1,0

        // 1 音频，2 视频，3 文章
        String mediaType = entity.getMediaType();
        this.mediaType.set(mediaType);

        // The progress text comes from the entity's stored percent and finish flag, the same
        // values the bus handlers overwrite later.
        updateProgressText(entity.getListenPercent(), entity.getIsFinish(), mediaType);
        if (TextUtils.equals("1", entity.getIsLock())) {
            listenStatus.set("");
        }

        // 文章显示字数，其它显示时长
        if (TextUtils.equals("3", entity.getMediaType())) {
            // Articles show the word count with 字 appended; other types show the preformatted
            // duration string.
            durationText.set(entity.getWordCount() + "字");
        } else {
            durationText.set(entity.getDurationStr());
        }

        int commentCount = entity.getCommentCountInt();
        String comments = "";
        // A zero or negative count leaves the text empty, so no separator dot is shown.
        if (commentCount > 0) {
            comments = "  ·  评论" + commentCount;
        }
        commentCountText.set(comments);

        long dateStr = entity.getUpdateDateMs();
        // The stored value is multiplied by 1000 before formatting, so it is treated as seconds;
        // the result is formatted as yyyy/MM/dd and always carries the separator prefix.
        String dateFormat = DateTimeUtils.formatTime(dateStr * 1000, "yyyy/MM/dd");
        updateDateText.set("  ·  " + dateFormat);
    }
}
