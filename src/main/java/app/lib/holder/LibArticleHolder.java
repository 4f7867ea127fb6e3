/*
 * Shows one library article row in a RecyclerView and keeps its progress label in step with player
 * and reader events. bind fills the cover, title, subtitle, media-type flag, duration, comment
 * count, date and progress from the entity's article, then subscribes to RxBus events chosen by
 * media type "1", "2" or "3". Each event handler matches the event's article id against the
 * article field, updates the stored progress and finish flag, and redraws the label. Subscriptions
 * collect in a CompositeDisposable created on demand; unbind disposes it and clears the article,
 * which the handlers check first.
 */
package app.lib.holder;

import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.reader.LibReaderActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibArticleEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.widget.TagTitleTextView;

import io.galvafen.utils.R;
import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LibArticleHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;
    /**
     * Created by the first subscribe call after construction or unbind; unbind resets it to null
     * because a disposed CompositeDisposable disposes anything added to it afterwards.
     */
    public CompositeDisposable disposables;

    /**
     * Article of the current bind, read by the click and event handlers; null before bind, after
     * unbind, or when the bound entity had no article.
     */
    public LibArticleEntity article;
    /**
     * Pixel sizes resolved once in the constructor and used to size the media-type flag in bind:
     * 15 by 15 for audio, 13 wide by 8 high for video, 11 by 12 otherwise.
     */
    public final int dp8;
    public final int dp11;
    public final int dp12;
    public final int dp13;
    public final int dp15;

    public LinearLayout layoutRoot;
    public ImageView coverView;
    public ImageView lockView;
    public TagTitleTextView titleView;
    public TextView subTitleView;
    public ImageView mediaFlagView;
    public TextView durationView;
    public TextView commentView;
    public TextView progressView;
    public TextView timeView;

    public LibArticleHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.rootView = itemView;

        dp8 = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
        dp11 = ResourceUtils.getDimensionPixelSize(R.dimen.dp_11);
        dp12 = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
        dp13 = ResourceUtils.getDimensionPixelSize(R.dimen.dp_13);
        dp15 = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);

        bindViews();
    }

    public final void bindViews() {
        this.layoutRoot = rootView.findViewById(com.elrelor.android.R.id.ll_root);
        this.coverView = rootView.findViewById(com.elrelor.android.R.id.iv_cover);
        this.lockView = rootView.findViewById(com.elrelor.android.R.id.iv_lock);
        this.titleView = rootView.findViewById(com.elrelor.android.R.id.tv_title);
        this.subTitleView = rootView.findViewById(com.elrelor.android.R.id.tv_sub_title);
        this.mediaFlagView = rootView.findViewById(com.elrelor.android.R.id.iv_media_flag);
        this.durationView = rootView.findViewById(com.elrelor.android.R.id.tv_duration);
        this.commentView = rootView.findViewById(com.elrelor.android.R.id.tv_comment);
        this.progressView = rootView.findViewById(com.elrelor.android.R.id.tv_progress);
        this.timeView = rootView.findViewById(com.elrelor.android.R.id.tv_time);
    }

    /**
     * Returns early when the entity or its article is null; in the second case the article field
     * has already been cleared, so later events are ignored by the handlers.
     */
    @SuppressLint("SetTextI18n")
    public void bind(ItemLibListEntity entity, int position) {
        if(entity == null) {
            return;
        }
        article = entity.getArticleEntity();
        if(article == null) {
            return;
        }

        GlideHelper.displayDrawable(context, coverView, article.getImage(), new RequestOptions().dontAnimate()
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));
        bindTitle(article.getIsTrial(), article.getTitle(), article.getIsLock());
        subTitleView.setText(article.getSubTitle());

        subTitleView.setVisibility(TextUtils.isEmpty(article.getSubTitle()) ? View.GONE : View.VISIBLE);

        String mediaType = article.getMediaType();
        // The cast assumes the flag view sits in a LinearLayout; each branch below changes this
        // same params object and sets it back.
        LinearLayout.LayoutParams flagLayoutParams = (LinearLayout.LayoutParams) mediaFlagView.getLayoutParams();
        // Runs after article is assigned, since updateProgressLabel reads the lock and finish
        // flags from the article field rather than from its arguments.
        updateProgressLabel(article.getListenPercent(), article.getIsFinish(), mediaType);
        if(TextUtils.equals("1", mediaType)) {
            //mediaType == 1，音频
            flagLayoutParams.width = dp15;
            flagLayoutParams.height = dp15;
            mediaFlagView.setLayoutParams(flagLayoutParams);
            mediaFlagView.setImageResource(com.elrelor.android.R.drawable.ic_lib_audio);

        } else if(TextUtils.equals("2", mediaType)) {
            //mediaType == 2，视频
            flagLayoutParams.width = dp13;
            flagLayoutParams.height = dp8;
            mediaFlagView.setLayoutParams(flagLayoutParams);
            mediaFlagView.setImageResource(com.elrelor.android.R.drawable.ic_video_e5cc89);

        } else {
            //mediaType != 1 && mediaType != 2，文章
            flagLayoutParams.width = dp11;
            flagLayoutParams.height = dp12;
            mediaFlagView.setLayoutParams(flagLayoutParams);
            mediaFlagView.setImageResource(com.elrelor.android.R.drawable.ic_lib_article);
        }

        // Only type "3" shows a word count with a character suffix, while the flag branch above
        // groups "3" with every other non-audio, non-video type.
        if(TextUtils.equals("3", article.getMediaType())) {
            durationView.setText(article.getWordCount() + "字");
        } else {
            durationView.setText(article.getDurationStr());
        }

        int commentCount = article.getCommentCountInt();
        // A zero or negative count hides the view, so a reused row does not keep an earlier count.
        if(commentCount > 0) {
            commentView.setText("  ·  评论" + commentCount);
            commentView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
        }

        long updateTime = article.getUpdateDateMs();
        // The stored value is multiplied by 1000 before formatting, so it is treated as seconds
        // and converted to milliseconds.
        timeView.setText("  ·  " + DateTimeUtils.formatTime(updateTime * 1000, "yyyy/MM/dd"));

        // The method reference reads the article field at click time, not at bind time, so it
        // opens whichever article is bound when tapped.
        itemView.setOnClickListener(this::openReader);

        // Types other than "1", "2" and "3" get no subscription; each call adds new subscriptions
        // without removing earlier ones, so pairing bind with unbind keeps one set per bound
        // article.
        if(TextUtils.equals("1", article.getMediaType())) {
            subscribeAudioEvents();

        } else if(TextUtils.equals("2", article.getMediaType())) {
            subscribeVideoEvents();

        } else if(TextUtils.equals("3", article.getMediaType())) {
            subscribeListenProgress();
        }
    }

    /**
     * Ignores rapid repeat clicks and contexts that are not a live Activity, then opens the reader
     * with a flag that is true only for video type "2".
     */
    private void openReader(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LibReaderActivity.start(activity, article.getLibraryArticleId(), TextUtils.equals("2", article.getMediaType()));
    }

    public void onRecycled() {

    }

    /**
     * Handles code 25 events: only an unlocked article with a matching id and an event content
     * type of "1" is updated. The finish flag is only ever set to "1" here, never cleared, and the
     * event's percent replaces the stored one before the label is redrawn.
     */
    private void onListenProgress(UpdataPlayerStateMsg playerState) throws Exception {
        if(article == null) {
            return;
        }

        if(TextUtils.equals("1", article.getIsLock())) {
            return;
        }

        if(Strings.isEquals(playerState.getLibraryArticleId(), article.getLibraryArticleId())
                && TextUtils.equals("1", playerState.getContentType())) {

            if(TextUtils.equals("1", playerState.getIsFinish())) {
                article.setIsFinish(playerState.getIsFinish());
            }

            article.setListenPercent("" + playerState.getPercent());
            updateProgressLabel(article.getListenPercent(), article.getIsFinish(), article.getMediaType());
        }

    }

    /**
     * Percent is the current time over the total time, truncated toward zero. For example, 30 of
     * 120 gives 25, and 59.9 gives 59. A total of zero gives 0, and a negative total gives 100.
     */
    public final int calcPercent(UpdataPlayerStateMsg playerState) {
        long duration = playerState.getTotalTime();
        long postion = playerState.getCurrentTime();
        int percent = 100;
        if(duration >= 0) {
            // Multiplying by 1.00d makes the division floating point; in long arithmetic 30 / 120
            // would already be 0 before scaling by 100.
            percent = duration == 0 ? 0 : (int) (postion * 1.00d/ duration * 100);
        }
        return percent;
    }

    /**
     * Unlike the other handlers it skips articles already finished, and only stores the
     * calcPercent result while the player reports Player_Playing; the label is not redrawn here,
     * so the new value shows on the next updateProgressLabel call.
     */
    private void onPlayingState(UpdataPlayerStateMsg playerState) throws Exception {
        if(article == null) {
            return;
        }

        if(TextUtils.equals("1", article.getIsLock())) {
            return;
        }

        if(TextUtils.equals("1", article.getIsFinish())) {
            return;
        }

        if(Strings.isEquals(playerState.getLibraryArticleId(), article.getLibraryArticleId())
                && TextUtils.equals("1", playerState.getContentType())
                && playerState.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {

            int percent = calcPercent(playerState);
            article.setListenPercent("" + percent);
        }
    }

    /**
     * Same steps as onListenProgress for code 32 events; it still runs for finished articles, so a
     * later percent overwrites the stored one while the finished label stays, because the finish
     * flag is never reset.
     */
    private void onFinishState(UpdataPlayerStateMsg playerState) throws Exception {
        if(article == null) {
            return;
        }

        if(TextUtils.equals("1", article.getIsLock())) {
            return;
        }

        if(Strings.isEquals(playerState.getLibraryArticleId(), article.getLibraryArticleId())
                && TextUtils.equals("1", playerState.getContentType())) {

            if(TextUtils.equals("1", playerState.getIsFinish())) {
                article.setIsFinish(playerState.getIsFinish());
            }

            article.setListenPercent("" + playerState.getPercent());
            updateProgressLabel(article.getListenPercent(), article.getIsFinish(), article.getMediaType());
        }
    }

    /**
     * Handles code 24 events for video rows, skipping locked or finished articles. It writes the
     * calcPercent result straight into the label with the watched wording instead of going through
     * updateProgressLabel, so an event whose finish flag is "1" still leaves a percent label this
     * time.
     */
    private void onReadProgress(UpdataPlayerStateMsg readingState) throws Exception {
        if(article == null) {
            return;
        }

        if(TextUtils.equals("1", article.getIsLock())) {
            return;
        }

        if(TextUtils.equals("1", article.getIsFinish())) {
            return;
        }

        if(Strings.isEquals(readingState.getLibraryArticleId(), article.getLibraryArticleId())
                && TextUtils.equals("1", readingState.getContentType())) {

            if(TextUtils.equals("1", readingState.getIsFinish())) {
                article.setIsFinish(readingState.getIsFinish());
            }

            int percent = calcPercent(readingState);
            article.setListenPercent("" + percent);
            progressView.setText("  ·  已看" + percent + "%");
        }
    }

    /**
     * Picks the completed wording by the article's media type, giving every type other than "1"
     * and "2" the read wording, and makes the label visible.
     */
    public final void showFinishedLabel() {
        if(article == null) {
            return;
        }

        if(TextUtils.equals("1", article.getMediaType())) {
            progressView.setText("  ·  已听完");

        } else if(TextUtils.equals("2", article.getMediaType())) {
            progressView.setText("  ·  已看完");

        } else {
            progressView.setText("  ·  已读完");
        }
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Same type mapping as showFinishedLabel, with the not-yet-started wording.
     */
    public final void showUnstartedLabel() {
        if(article == null) {
            return;
        }

        if(TextUtils.equals("1", article.getMediaType())) {
            progressView.setText("  ·  未听");

        } else if(TextUtils.equals("2", article.getMediaType())) {
            progressView.setText("  ·  未看");

        } else {
            progressView.setText("  ·  未读");
        }
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * The label is shown only when the item is unlocked, and finishFlag is neither empty nor "0" or
     * progress parses to a non-zero integer. Otherwise it is cleared and hidden.
     */
    @SuppressLint("SetTextI18n")
    public final void updateProgressLabel(String progress, String finishFlag, String mediaType) {
        if(article == null) {
            return;
        }

        // Locked articles get an empty, hidden label before any parsing happens.
        if(TextUtils.equals("1", article.getIsLock())) {
            progressView.setText("");
            progressView.setVisibility(View.GONE);
            return;
        }

        // Null or non-numeric progress throws and stays 0.
        int intValue = 0;
        try {
            intValue = Integer.parseInt(progress);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Example: finishFlag "0" with progress "45" parses to 45 and falls through; with
        // mediaType "1" and the article unfinished, the label shows the listened wording with 45%.
        if((TextUtils.isEmpty(finishFlag) || TextUtils.equals("0", finishFlag))
                && intValue == 0) {

            progressView.setText("");
            progressView.setVisibility(View.GONE);

        } else {
            // In every branch the article's own finish flag, not the finishFlag argument, chooses
            // the finished label; otherwise the progress string itself is shown as the percent,
            // and the branches differ only in wording.
            if(TextUtils.equals("1", mediaType)) {
                if(TextUtils.equals("1", article.getIsFinish())) {
                    showFinishedLabel();

                } else if(!TextUtils.isEmpty(progress) && !TextUtils.equals("0", progress)) {
                    progressView.setText("  ·  已听" + progress + "%");
                    progressView.setVisibility(View.VISIBLE);

                } else {
                    progressView.setVisibility(View.GONE);
                }

            } else if(TextUtils.equals("2", mediaType)) {
                if(TextUtils.equals("1", article.getIsFinish())) {
                    showFinishedLabel();

                } else if(!TextUtils.isEmpty(progress) && !TextUtils.equals("0", progress)) {
                    progressView.setText("  ·  已看" + progress + "%");
                    progressView.setVisibility(View.VISIBLE);

                } else {
                    progressView.setVisibility(View.GONE);
                }

            } else {
                if(TextUtils.equals("1", article.getIsFinish())) {
                    showFinishedLabel();

                } else if(!TextUtils.isEmpty(progress) && !TextUtils.equals("0", progress)) {
                    progressView.setText("  ·  已读" + progress + "%");
                    progressView.setVisibility(View.VISIBLE);

                } else {
                    progressView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns when the layout has no title view; the tag gets the trial wording only when isTrial
     * is "1" and is empty otherwise, and skinnableView runs last, after every color pair is set.
     */
    public final void bindTitle(String isTrial, String title, String isLock) {
        if (null == titleView) return;
        titleView.setTagPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp_2), 1.0f);
        titleView.setTagText(TextUtils.equals("1", isTrial) ? "限免" : "");
        titleView.setTitleText(title);
        // day / night color pairs
        titleView.setTagBgColors(Color.parseColor("#D3E1F0"), Color.parseColor("#343B43"));
        titleView.setTagTextColors(Color.parseColor("#2E4E6F"), Color.parseColor("#A5C2E2"));
        titleView.setTitleColors(Color.parseColor("#2E4E6F"), Color.parseColor("#EAECED"));
        titleView.skinnableView();
    }

    /**
     * Each subscribe method uses the same chain: RxBus events of one code become a Flowable that
     * drops events the main thread has not requested yet, are delivered on the main thread so
     * handlers can touch views, and are added to disposables.
     */
    public void subscribeListenProgress() {
        Disposable disposable = RxBus.getInstance()
                .toObservable(25, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onListenProgress);

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Audio rows listen on two codes, 1 for playing updates and 32 for finish updates, both held
     * in the same composite.
     */
    public void subscribeAudioEvents() {
        Disposable playerDisposable = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayingState);

        Disposable finishDisposable = RxBus.getInstance()
                .toObservable(32, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFinishState);

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(playerDisposable);
        disposables.add(finishDisposable);
    }

    /**
     * Video rows send code 24 events to onReadProgress.
     */
    public void subscribeVideoEvents() {
        Disposable disposable = RxBus.getInstance()
                .toObservable(24, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReadProgress);

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Disposes every subscription, then nulls the composite so the next subscribe makes a fresh
     * one, and clears article, which the handlers and label methods check first.
     */
    public void unbind() {
        if (null != disposables && !disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables = null;
        article = null;
    }
}
