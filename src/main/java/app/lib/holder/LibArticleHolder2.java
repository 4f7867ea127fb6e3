/*
 * Binds one library article into a list row: cover, title with an optional trial tag, subtitle, a
 * media-type icon sized per type, word count or duration, comment count, update date and a
 * progress label. While bound, it listens on RxBus for player-state messages chosen by the
 * article's media type, writes the percent and finish flag back into the article, and refreshes
 * the label. The article field is the state that every handler reads, and handlers ignore messages
 * for other article ids. bind adds subscriptions without removing earlier ones, so a reused holder
 * needs unbind first; unbind disposes them and clears the article.
 */
package app.lib.holder;

import app.util.ClickDebouncer;
import app.util.DateTimeUtils;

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
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.TagTitleTextView;
import com.elrelor.android.view.activity.reader.LibReaderActivity;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.utils.R;
import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;



public class LibArticleHolder2 extends RecyclerView.ViewHolder {
    public Context context;
    public View view;

    public LinearLayout rootLayout;
    public ImageView coverImage;//封面图
    public ImageView lockIcon;//锁关闭
    public TagTitleTextView titleView;//标题，两行
    public TextView subTitleView;//子标题
    public ImageView mediaFlag;//文字/音频/视频标签
    public TextView durationView;//时常
    public TextView commentView;//评论数
    public TextView progressView;//媒体阅读的进度
    public TextView timeView;//更新时间

    /**
     * Icon pixel sizes are read once here because final fields must be assigned in the
     * constructor. They come from the imported io.galvafen.utils R, while the view ids come from
     * the app's own R.
     */
    public LibArticleHolder2(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.view = itemView;
        videoHeight = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
        articleWidth = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_11);
        articleHeight = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
        videoWidth = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_13);
        audioSize = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);
        initViews();
    }

    public final void initViews() {

        rootLayout = view.findViewById(com.elrelor.android.R.id.ll_root);
        coverImage = view.findViewById(com.elrelor.android.R.id.iv_cover);
        lockIcon = view.findViewById(com.elrelor.android.R.id.iv_lock);
        titleView = view.findViewById(com.elrelor.android.R.id.tv_title);
        subTitleView = view.findViewById(com.elrelor.android.R.id.tv_sub_title);
        mediaFlag = view.findViewById(com.elrelor.android.R.id.iv_media_flag);
        durationView = view.findViewById(com.elrelor.android.R.id.tv_duration);
        commentView = view.findViewById(com.elrelor.android.R.id.tv_comment);
        progressView = view.findViewById(com.elrelor.android.R.id.tv_progress);
        timeView = view.findViewById(com.elrelor.android.R.id.tv_time);


    }

    /**
     * Created lazily by whichever subscribe method runs first and reset to null by unbind. A
     * disposed CompositeDisposable immediately disposes anything added to it later, so reusing it
     * would stop updates after the next bind.
     */
    public CompositeDisposable disposables;

    /**
     * The bound article, read by every event handler and by the click listener. Handlers write
     * progress back into this entity, so rebinding the same entity shows the latest values.
     */
    public LibArticleEntity article;

    public final int articleWidth;
    public final int articleHeight;
    public final int videoWidth;
    public final int videoHeight;
    public final int audioSize;


    /**
     * Fills the views, then subscribes by media type: "1" listens on bus codes 1 and 32, "2" on
     * 24, "3" on 25, and any other value gets no subscription. A null entity or article returns
     * before any view changes, leaving the previous content on screen.
     */
    @SuppressLint("SetTextI18n")
    public void bind(ItemLibListEntity entity, int position) {

        if (entity == null) {
            return;
        }

        //获取内容
        LibArticleEntity article = entity.getArticleEntity();
        // Assigned before the null check, so a null article also drops the previous one and any
        // still-active handler returns early.
        this.article = article;
        if (article == null) {
            return;
        }

        //领读文最后一个的间距
        if (entity.isLeadReadLast()) {
            // Both branches set padding because a recycled row would otherwise keep the bottom gap
            // of an earlier last item.
            itemView.setPadding(0, 0, 0, app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_20));
        } else {
            itemView.setPadding(0, 0, 0, 0);
        }

        //封面图和标题
        GlideHelper.displayDrawable(context, coverImage, article.getImage(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(app.common.ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));

        updateTitle(article.getIsTrial(), article.getTitle(), article.getIsLock());

        subTitleView.setVisibility(!TextUtils.isEmpty(article.getSubTitle()) ? View.VISIBLE : View.GONE);
        subTitleView.setText(article.getSubTitle());

        //进度
        String mediaType = article.getMediaType();

        // These layout params are changed in place below and passed back through setLayoutParams,
        // which is what applies the new width and height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mediaFlag.getLayoutParams();

        // Must run after this.article is set, because updateProgressText reads the lock and finish
        // flags from the field and does nothing when it is null.
        updateProgressText(article.getListenPercent(), article.getIsFinish(), mediaType);
//        获取媒体类型
        if (TextUtils.equals("1", mediaType)) {
//            声音
            layoutParams.height = layoutParams.width = audioSize;
            mediaFlag.setLayoutParams(layoutParams);
            mediaFlag.setImageResource(com.elrelor.android.R.drawable.ic_lib_audio);
        } else if (TextUtils.equals("2", mediaType)) {
//            "1" 音频     "2" 视频    "3" 文章
            layoutParams.width = videoWidth;
            layoutParams.height = videoHeight;
            mediaFlag.setLayoutParams(layoutParams);
            mediaFlag.setImageResource(com.elrelor.android.R.drawable.ic_video_e5cc89);
        } else {
//            文章 3 字数
            layoutParams.width = articleWidth;
            layoutParams.height = articleHeight;
            mediaFlag.setLayoutParams(layoutParams);
            mediaFlag.setImageResource(com.elrelor.android.R.drawable.ic_lib_article);
        }

        // Only "3" shows a word count, so 1200 words gives "1200字". Every other value, including
        // unknown types that got the article icon above, shows the duration string.
        if (TextUtils.equals("3", article.getMediaType())) {
            durationView.setText(article.getWordCount() + "字");
        } else {

            durationView.setText(article.getDurationStr());
        }

        //评论数
        int commentCountInt = article.getCommentCountInt();
        // Zero or negative counts hide the view; a count of 12 shows "  ·  评论12".
        if (commentCountInt > 0) {
            commentView.setText("  ·  " + "评论" + commentCountInt);
            commentView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
        }

        //更新时间
        long updateDateMs = article.getUpdateDateMs();
        // The year/month/day pattern drops the time of day. The click listener set next reads
        // this.article at tap time, not at bind time.
        timeView.setText("  ·  " + DateTimeUtils.formatTime(updateDateMs, "yyyy/MM/dd"));
        //内容的点击监听，跳转到阅读器
        itemView.setOnClickListener(this::openArticle);


        //订阅更新文章 跟新播放的进度
        if (TextUtils.equals("1", article.getMediaType())) {
//            声音类型
            subscribeAudioEvents();
        } else if (TextUtils.equals("2", article.getMediaType())) {
//            视频类型
            subscribeVideoEvents();
        } else if (TextUtils.equals("3", article.getMediaType())) {
//            文章类型
            subscribeArticleEvents();
        }
    }

    /**
     * Converts current and total time into a whole percent, truncated toward zero, so 30000 of
     * 120000 gives 25. A zero total gives 0, which avoids dividing by zero. A negative total gives
     * 100. The result is not clamped, so a current time past the total yields more than 100.
     */
    public final int computePercent(UpdataPlayerStateMsg msg) {
        long total = msg.getTotalTime();
        long playerTime = msg.getCurrentTime();
        int percent = 0;
        if (total > 0) {
            percent = (int) ((playerTime * 1.0 / total * 100));
        } else if (total < 0) {
            percent = 100;
        }
        return percent;
    }

    /**
     * Picks the finished wording by media type ("1" listened, "2" watched, anything else read),
     * adds the same separator the other meta fields use, and makes the label visible.
     */
    public final void showFinished() {
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getMediaType())) {
            progressView.setText("  ·  " + "已听完");
        } else if (TextUtils.equals("2", article.getMediaType())) {
            progressView.setText("  ·  " + "已看完");
        } else {
            progressView.setText("  ·  " + "已读完");
        }
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same media-type choice as showFinished, but with not-started wording.
     */
    public final void showUnread() {
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getMediaType())) {
            progressView.setText("  ·  " + "未听");
        } else if (TextUtils.equals("2", article.getMediaType())) {
            progressView.setText("  ·  " + "未看");
        } else {
            progressView.setText("  ·  " + "未读");
        }
        progressView.setVisibility(View.VISIBLE);
    }


    /**
     * Hidden when the article is locked, or when listenPercent is not an integer or is 0 and
     * isFinish is empty or "0". The finished label depends on article.getIsFinish(), not on the
     * isFinish argument. Otherwise the raw listenPercent string is shown, e.g. "  ·  已听40%" for
     * "40" with mediaType "1".
     */
    @SuppressLint("SetTextI18n")
    public final void updateProgressText(String listenPercent, String isFinish, String mediaType) {

        if (article == null) {
            return;
        }

        if (TextUtils.equals("1", article.getIsLock())) {//如果文章被锁定，隐藏控件
            progressView.setText("");
            progressView.setVisibility(View.GONE);
            return;
        }

        // A null, empty or non-numeric string becomes 0 here. For example, "abc" with isFinish "1"
        // still passes the check below and then prints as "abc%" unless the article is finished.
        int precent = 0;
        try {
            precent = Integer.parseInt(listenPercent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            precent = 0;
        }
        if ((TextUtils.isEmpty(isFinish) || TextUtils.equals("0", isFinish)) && precent == 0) {
//            还没进度
            progressView.setText("");
            progressView.setVisibility(View.GONE);
            return;
        }

        // The label shows the original string, not the parsed number, so "040" prints as "040%".
        String percent = listenPercent;
        //有文字
        if (TextUtils.equals("1", mediaType)) {//听
            // The finished flag takes priority over any percent, so a finished article shows the
            // finished label even when the percent is 40.
            if (TextUtils.equals("1", article.getIsFinish())) {
                showFinished();
            } else if (!TextUtils.isEmpty(percent) && !TextUtils.equals("0", percent)) {
                progressView.setText("  ·  " + "已听" + percent+"%");
                progressView.setVisibility(View.VISIBLE);
            } else {
                // Reached when only the isFinish argument passed the gate above while the percent
                // string is empty or "0".
                progressView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("2", mediaType)) {//看
            if (TextUtils.equals("1", article.getIsFinish())) {
                showFinished();
            } else if (!TextUtils.isEmpty(percent) && !TextUtils.equals("0", percent)) {
                progressView.setText("  ·  " + "已看" + percent+"%");
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.equals("1", article.getIsFinish())) {//读
                showFinished();
            } else if (!TextUtils.isEmpty(percent) && !TextUtils.equals("0", percent)) {
                progressView.setText("  ·  " + "已读" + percent+"%");
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置标题，包括是否显示标签及标签是什么
     */
    public final void updateTitle(String isTrial, String title, String isLock) {
        // Returns if initViews found no title view. The tag text is "限免" only when isTrial is "1"
        // and empty otherwise. Each color setter gets two colors, and skinnableView runs last so
        // it sees every value set above.
        if (titleView == null) {
            return;
        }
        //title，包含是否显示标签
        titleView.setTagPadding(app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_2), 1f);
        //显示限免文字
        titleView.setTagText(TextUtils.equals("1", isTrial) ? "限免" : "");
        titleView.setTitleText(title);
        //文字+背景 颜色设置
        titleView.setTagBgColors(Color.parseColor("#D3E1F0"), Color.parseColor("#343B43"));
        titleView.setTagTextColors(Color.parseColor("#2E4E6F"), Color.parseColor("#A5C2E2"));
        titleView.setTitleColors(Color.parseColor("#2E4E6F"), Color.parseColor("#EAECED"));
        titleView.skinnableView();
    }

    /**
     * Routes bus code 25 to onProgressUpdate on the main thread, since that handler touches views.
     * With DROP, messages are discarded while observeOn's buffer is full, so bursts may skip some
     * updates.
     */
    public void subscribeArticleEvents() {

        Disposable subscribeArticle = RxBus.getInstance()
                .toObservable(25, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgressUpdate);

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscribeArticle);
    }

    /**
     * Code 1 feeds onPlayingTick, which only updates the cached percent. Code 32 feeds
     * onFinishUpdate, which also rebuilds the label. Both go into the same composite so unbind
     * ends them together.
     */
    public void subscribeAudioEvents() {

        Disposable subscribeAudio = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayingTick);
        Disposable subscribeAudio2 = RxBus.getInstance()
                .toObservable(32, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFinishUpdate);


        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscribeAudio);
        disposables.add(subscribeAudio2);
    }

    /**
     * Code 24 drives onVideoProgress, which writes the label text directly instead of going
     * through updateProgressText.
     */
    public void subscribeVideoEvents() {

        Disposable subscribeVideo = RxBus.getInstance()
                .toObservable(24, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVideoProgress);

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscribeVideo);
    }

    /**
     * Ignores rapid repeat taps, contexts that are not an Activity, and activities that are
     * finishing or destroyed. The reader gets the article id and a flag that is true only for
     * media type "2".
     */
    private void openArticle(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!(this.context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) this.context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LibReaderActivity.start(
                activity,
                article.getLibraryArticleId(),
                TextUtils.equals("2", article.getMediaType())
        );

    }

    /**
     * Accepts only messages with the same article id and content type "1", and skips locked
     * articles. The finish flag is copied only when it is "1", so this handler never marks a
     * finished article unfinished. The label is then rebuilt from the cached values.
     */
    private void onProgressUpdate(UpdataPlayerStateMsg msg) throws Exception {
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getIsLock())) {//如果文章被锁定，隐藏控件
            return;
        }

        if (!Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId())
                || !TextUtils.equals("1", msg.getContentType())) {
            return;
        }
        article.setListenPercent("" + msg.getPercent());//更新缓存

        if (TextUtils.equals("1", msg.getIsFinish())) {
            article.setIsFinish(msg.getIsFinish());
        }
        //只需要刷新文字即可

        updateProgressText(article.getListenPercent(), article.getIsFinish(), article.getMediaType());
    }

    /**
     * Acts only in the Player_Playing state and only while the article is unfinished. It writes
     * the time-based percent into the cache without touching the view, so the label changes on the
     * next updateProgressText call, such as a code 32 message or a rebind.
     */
    private void onPlayingTick(UpdataPlayerStateMsg msg) throws Exception {

        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getIsFinish())) {
            return;
        }

        if (!Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId())
                || !TextUtils.equals("1", msg.getContentType())
                || msg.getState() != UpdataPlayerStateMsg.Type.Player_Playing) {
            return;
        }

        int percent = computePercent(msg);
        article.setListenPercent("" + percent);//更新缓存
    }

    /**
     * Uses the same filters as onProgressUpdate. The finish flag is copied before the percent is
     * stored, so updateProgressText shows the finished label whenever that flag is "1".
     */
    private void onFinishUpdate(UpdataPlayerStateMsg msg) throws Exception {
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getIsLock())) {//如果文章被锁定，隐藏控件
            return;
        }
        if (!Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId())
                || !TextUtils.equals("1", msg.getContentType())) {
            return;
        }
        if (TextUtils.equals("1", msg.getIsFinish())) {
            article.setIsFinish(msg.getIsFinish());
        }
        article.setListenPercent("" + msg.getPercent());//更新缓存

        //只需要刷新文字即可

        updateProgressText(article.getListenPercent(), article.getIsFinish(), article.getMediaType());
    }

    //动态刷新视频进度控件
    private void onVideoProgress(UpdataPlayerStateMsg msg) throws Exception {
        // The percent is computed from the message's times, not taken from its percent field. A
        // message carrying finish "1" still writes a percent label, and later messages stop at the
        // finished check. Only the text is set, so a label that updateProgressText hid stays
        // hidden.
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getIsLock())) {//如果文章被锁定，隐藏控件
            return;
        }
        if (TextUtils.equals("1", article.getIsFinish())) {
            return;
        }

        if (!Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId())
                || !TextUtils.equals("1", msg.getContentType())) {
            return;
        }
        if (TextUtils.equals("1", msg.getIsFinish())) {
            article.setIsFinish(msg.getIsFinish());
        }
        int percent = computePercent(msg);
        article.setListenPercent("" + percent);

        //只需要刷新文字即可
        progressView.setText("  ·  已看" + percent + "%");
    }


    /**
     * Disposes every subscription added since the last unbind and drops the composite so the next
     * subscribe builds a fresh one. Clearing article makes any message already queued for the main
     * thread return early.
     */
    public void unbind() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables = null;
        article = null;
    }

    /**
     * Nothing to release here; subscriptions end only in unbind.
     */
    public void onDetached() {

    }
}
