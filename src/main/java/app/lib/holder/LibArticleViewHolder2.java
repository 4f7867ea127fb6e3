/*
 * Binds one library article row in a RecyclerView and keeps its progress label in step with player
 * events. bind fills the cover, title, subtitle, media icon, duration or word count, comment count
 * and date from the row's LibArticleEntity. It then subscribes to RxBus event streams chosen by
 * media type. Each stream delivers UpdataPlayerStateMsg on the main thread to a handler that
 * matches the message's article id against the bound article and writes the new percent or finish
 * flag back into that entity. All but the audio-state handler then redraw the label. The
 * subscriptions live in one CompositeDisposable shared by the subscribe methods, and unsubscribe
 * disposes it and clears the bound article.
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

import app.common.ResourceUtils;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibArticleEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.TagTitleTextView;
import com.elrelor.android.view.activity.reader.LibReaderActivity;

import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LibArticleViewHolder2 extends RecyclerView.ViewHolder {
    //================================VARIABLE======================================
    public Context context;
    /**
     * The inflated row, the same object as itemView; every view lookup in initViews searches under
     * it.
     */
    public View rootView;

    //================================VIEW======================================
    public LinearLayout rootLayout;
    public ImageView coverImage; //封面
    public ImageView lockIcon; //锁
    public TagTitleTextView titleText; //标题
    public TextView subtitleText; //子标题
    public ImageView mediaFlag; //标识音频、文章、视频
    public TextView durationText; //多媒体类型、时长
    public TextView commentText; //评论数量
    /**
     * Shows progress text such as "  ·  已听45%" after a dot separator; it is hidden for locked rows
     * and for rows with no progress.
     */
    public TextView progressText; //听书或者读完的百分比
    public TextView timeText; //更新时间

    //================================DIMENSION======================================
    public final int sizeDp8;
    /**
     * Pixel sizes resolved once in the constructor and reused on every bind to size the media icon
     * by type.
     */
    public final int sizeDp11;
    public final int sizeDp12;
    public final int sizeDp13;
    public final int sizeDp15;

    //================================DATA======================================
    public LibArticleEntity article;
    /**
     * Created by the first subscribe call after construction or after unsubscribe; holds every
     * RxBus subscription made by the current bind so unsubscribe can dispose them together.
     */
    public CompositeDisposable subscriptions;

    //================================CONSTRUCT======================================
    public LibArticleViewHolder2(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        // Dimension lookups happen here rather than in bind so each bind reuses the pixel values
        // without repeating the resource lookup.
        sizeDp8 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_8);
        sizeDp11 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_11);
        sizeDp12 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_12);
        sizeDp13 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_13);
        sizeDp15 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_15);
        // initViews must run after rootView is assigned, since every lookup goes through it.
        initViews();
    }

    //================================VIEW BIN======================================
    public final void initViews() {
        // The casts assume the layout's ll_root is a LinearLayout and tv_title a TagTitleTextView;
        // any other view type throws ClassCastException here.
        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
        coverImage = rootView.findViewById(R.id.iv_cover);
        lockIcon = rootView.findViewById(R.id.iv_lock);
        titleText = (TagTitleTextView) rootView.findViewById(R.id.tv_title);
        subtitleText = rootView.findViewById(R.id.tv_sub_title);
        mediaFlag = rootView.findViewById(R.id.iv_media_flag);
        durationText = rootView.findViewById(R.id.tv_duration);
        commentText = rootView.findViewById(R.id.tv_comment);
        progressText = rootView.findViewById(R.id.tv_progress);
        timeText = rootView.findViewById(R.id.tv_time);
    }

    /**
     * Opens the reader for the bound article. A rapid repeat tap, a non-Activity context, or a
     * finishing or destroyed Activity ends the call before navigation. The last argument is true
     * only when the media type is "2", the same code bind uses for the video icon.
     */
    private void onItemClick(View view) {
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
        //跳转文章
        LibReaderActivity.start(activity, article.getLibraryArticleId(), TextUtils.equals("2", article.getMediaType()));
    }

    /**
     * 读进度
     *
     * @param msg 进度数据
     * @throws Exception
     */
    private void onReadProgress(UpdataPlayerStateMsg msg) throws Exception {
        // Handles events from the stream with code 25. Locked articles and messages for other
        // article ids are ignored, and only messages whose content type is "1" change anything.
        // The finish flag is only ever raised to "1" here, never cleared, before the label is
        // redrawn from the entity.
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getIsLock())) {
            return;
        }
        if (Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId())) {
            if (TextUtils.equals("1", msg.getContentType())) {
                //赋值
                article.setListenPercent("" + msg.getPercent());
                //完成
                if (TextUtils.equals("1", msg.getIsFinish())) {
                    article.setIsFinish(msg.getIsFinish());
                }
                //刷新UI
                updateProgressText(article.getListenPercent(), article.getIsFinish(), article.getMediaType());
            }
        }
    }

    private void onAudioState(UpdataPlayerStateMsg msg) throws Exception {
        // Handles the audio state stream with code 1. It returns early once the article is
        // finished, rather than when it is locked. While the message state is Player_Playing it
        // stores a percent computed from the message times but does not touch the label; the
        // stored value appears the next time updateProgressText runs, for example on the next
        // progress event or rebind.
        if (article == null) {
            return;
        }
        //读完了就不再更新了
        if (TextUtils.equals("1", article.getIsFinish())) {
            return;
        }

        if (Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId())) {
            if (TextUtils.equals("1", msg.getContentType())) {
                //播放状态
                if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                    int percent = computePercent(msg);
                    article.setListenPercent("" + percent);
                }
            }
        }
    }

    /**
     * 听音频进度
     *
     * @param msg 进度数据
     * @throws Exception
     */
    private void onAudioProgress(UpdataPlayerStateMsg msg) throws Exception {
        // Handles the audio progress stream with code 32. Unlike onAudioState, it keeps updating
        // after the article is finished. It takes the percent straight from msg.getPercent() and
        // raises the finish flag before the redraw, so updateProgressText can choose the finished
        // wording.
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getIsLock())) {
            return;
        }
        if (Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId())) {
            if (TextUtils.equals("1", msg.getContentType())) {
                //听完
                if (TextUtils.equals("1", msg.getIsFinish())) {
                    article.setIsFinish(msg.getIsFinish());
                }
                //赋值
                article.setListenPercent("" + msg.getPercent());
                //刷新UI
                updateProgressText(article.getListenPercent(), article.getIsFinish(), article.getMediaType());
            }
        }
    }

    /**
     * 观看视频进度
     *
     * @param msg 进度数据
     * @throws Exception
     */
    private void onVideoProgress(UpdataPlayerStateMsg msg) throws Exception {
        // Handles the video stream with code 24; it stops for locked or already finished articles.
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getIsLock())) {
            return;
        }
        //读完了就不再更新了
        if (TextUtils.equals("1", article.getIsFinish())) {
            return;
        }
        if (Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId())) {
            if (TextUtils.equals("1", msg.getContentType())) {
                //看完
                if (TextUtils.equals("1", msg.getIsFinish())) {
                    article.setIsFinish(msg.getIsFinish());
                }
                //赋值
                int percent = computePercent(msg);
                // The percent is computed from the message's current and total times, not read
                // from msg.getPercent(), and is stored in the same listenPercent field the audio
                // handlers use.
                article.setListenPercent("" + percent);
                // The label is written here directly with the 已看 prefix instead of going through
                // updateProgressText.
                progressText.setText("  ·  " + "已看" + percent + "%");
            }
        }
    }

    //================================FUNCTION======================================

    /**
     * 解析进度
     *
     * @param msg 进度数据
     */
    public final int computePercent(UpdataPlayerStateMsg msg) {
        // Starts at 100, which is returned unchanged when totalTime is negative. A zero total
        // returns 0 instead of dividing by it. Otherwise the ratio is truncated toward zero:
        // current 50 of total 200 gives 25, and 199 of 200 gives 99. A current time past the total
        // yields more than 100.
        int percent = 100;
        long totalTime = msg.getTotalTime();
        long currentTime = msg.getCurrentTime();
        if (totalTime >= 0) {
            percent = totalTime == 0 ? 0 : (int) ((currentTime * 1.0 / totalTime) * 100);
        }
        return percent;
    }

    /**
     * Picks the completed wording from the bound article's media type, not from any argument: "1"
     * gives 已听完, "2" gives 已看完, and every other value gives 已读完. The label is then made visible.
     */
    public final void showFinishedText() {
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getMediaType())) {
            progressText.setText("  ·  " + "已听完");
        } else if (TextUtils.equals("2", article.getMediaType())) {
            progressText.setText("  ·  " + "已看完");
        } else {
            progressText.setText("  ·  " + "已读完");
        }
        progressText.setVisibility(View.VISIBLE);
    }

    /**
     * Same branching as showFinishedText, with the not-started wording 未听, 未看 or 未读.
     */
    public final void showNotStartedText() {
        if (article == null) {
            return;
        }
        if (TextUtils.equals("1", article.getMediaType())) {
            progressText.setText("  ·  " + "未听");
        } else if (TextUtils.equals("2", article.getMediaType())) {
            progressText.setText("  ·  " + "未看");
        } else {
            progressText.setText("  ·  " + "未读");
        }
        progressText.setVisibility(View.VISIBLE);
    }

    /**
     * 0未读；
     * 1已读完；
     *
     * @param percent
     * @param isFinish
     */
    @SuppressLint("SetTextI18n")
    public final void updateProgressText(String percent, String isFinish, String contentType) {
        // The finished branches below test the article's own isFinish, while the hide test uses
        // the isFinish argument. Example: percent "45", isFinish "0" and contentType "1" show "  ·
        // 已听45%"; percent "0" with isFinish "0" hides the label; isFinish "1" on both the argument
        // and the article shows the finished wording for the article's media type.
        if (article == null) {
            return;
        }
        //未解锁
        if (TextUtils.equals("1", article.getIsLock())) {
            progressText.setText("");
            progressText.setVisibility(View.GONE);
            return;
        }
        //解锁
        int _percent = 0;
        try {
            // A null or non-numeric percent throws NumberFormatException. _percent then stays 0.
            _percent = Integer.parseInt(percent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Locked rows are handled above. Here the text is hidden when isFinish is empty or "0" and
        // the percent parses to 0.
        if ((TextUtils.isEmpty(isFinish) || TextUtils.equals("0", isFinish)) && _percent == 0) {
            progressText.setText("");
            progressText.setVisibility(View.GONE);
        } else {
            // contentType "1" and "2" use the 听 and 看 wording; any other value, including null,
            // falls through to the 读 wording.
            if (TextUtils.equals("1", contentType)) {
                if (TextUtils.equals("1", article.getIsFinish())) {
                    showFinishedText();
                } else {
                    // Reached when the percent is nonzero or the isFinish argument is set while
                    // the article's flag is not "1"; an empty or "0" percent string then hides the
                    // label.
                    if (!TextUtils.isEmpty(percent) && !TextUtils.equals("0", percent)) {
                        progressText.setText("  ·  " + "已听" + percent + "%");
                        progressText.setVisibility(View.VISIBLE);
                    } else {
                        progressText.setVisibility(View.GONE);
                    }
                }
            } else if (TextUtils.equals("2", contentType)) {
                if (TextUtils.equals("1", article.getIsFinish())) {
                    showFinishedText();
                } else {
                    if (!TextUtils.isEmpty(percent) && !TextUtils.equals("0", percent)) {
                        progressText.setText("  ·  " + "已看" + percent + "%");
                        progressText.setVisibility(View.VISIBLE);
                    } else {
                        progressText.setVisibility(View.GONE);
                    }
                }
            } else {
                if (TextUtils.equals("1", article.getIsFinish())) {
                    showFinishedText();
                } else {
                    if (!TextUtils.isEmpty(percent) && !TextUtils.equals("0", percent)) {
                        progressText.setText("  ·  " + "已读" + percent + "%");
                        progressText.setVisibility(View.VISIBLE);
                    } else {
                        progressText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Sets a tag that reads 限免 only when isTrial is "1" and is empty otherwise. Each color setter
     * takes two colors, and skinnableView is called last, after all of them are set.
     */
    public final void bindTitle(String isTrial, String title, String isLock) {
        if (titleText == null) {
            return;
        }
        //设置间距
        titleText.setTagPadding(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_2), 1f);
        //标签文字
        titleText.setTagText(TextUtils.equals("1", isTrial) ? "限免" : "");
        //标题
        titleText.setTitleText(title);
        //标签背景颜色
        titleText.setTagBgColors(Color.parseColor("#D3E1F0"), Color.parseColor("#343B43"));
        //标签文字颜色
        titleText.setTagTextColors(Color.parseColor("#2E4E6F"), Color.parseColor("#A5C2E2"));
        //标题颜色
        titleText.setTitleColors(Color.parseColor("#2E4E6F"), Color.parseColor("#EAECED"));
        //进行皮肤颜色配置
        titleText.skinnableView();
    }

    //================================DATA BIND======================================
    @SuppressLint("SetTextI18n")
    public void bind(ItemLibListEntity item, int position) {
        // A null item or a null article entity returns before any view is touched. A null entity
        // still overwrites the article field with null, so the event handlers then ignore
        // messages; a null item leaves the previous article in place.
        if (item == null) {
            return;
        }
        article = item.getArticleEntity();
        if (article == null) {
            return;
        }
        //最后一条需要底部留出空间
        if (item.isLeadReadLast()) {
            // Padding is set in both branches because holders are reused; without the reset, a row
            // that was last would keep its bottom gap when rebound elsewhere.
            itemView.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20));
        } else {
            itemView.setPadding(0, 0, 0, 0);
        }
        //封面
        GlideHelper.displayDrawable(context, coverImage, article.getImage(),
                new RequestOptions().dontAnimate().centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        //标题
        bindTitle(article.getIsTrial(), article.getTitle(), article.getIsLock());
        //子标题
        subtitleText.setVisibility(!TextUtils.isEmpty(article.getSubTitle()) ? View.VISIBLE : View.GONE);
        subtitleText.setText(article.getSubTitle());
        //多媒体类型
        String mediaType = article.getMediaType();
        //多媒体图标
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mediaFlag.getLayoutParams();

        //更新听完、读完的百分比
        updateProgressText(article.getListenPercent(), article.getIsFinish(), mediaType);

        // The cast above requires mediaFlag's parent to be a LinearLayout. Icon sizes are 15x15 dp
        // for "1", 13x8 dp for "2" and 11x12 dp for anything else, using the pixel values resolved
        // in the constructor.
        if (TextUtils.equals("1", mediaType)) {
            layoutParams.width = sizeDp15;
            layoutParams.height = sizeDp15;
            mediaFlag.setLayoutParams(layoutParams);
            mediaFlag.setImageResource(R.drawable.ic_lib_audio);
        } else if (TextUtils.equals("2", mediaType)) {
            layoutParams.width = sizeDp13;
            layoutParams.height = sizeDp8;
            mediaFlag.setLayoutParams(layoutParams);
            mediaFlag.setImageResource(R.drawable.ic_video_e5cc89);
        } else {
            layoutParams.width = sizeDp11;
            layoutParams.height = sizeDp12;
            mediaFlag.setLayoutParams(layoutParams);
            mediaFlag.setImageResource(R.drawable.ic_lib_article);
        }
        //时长
        if (TextUtils.equals("3", article.getMediaType())) {
            // Only media type "3" shows a word count with the 字 suffix; every other type shows the
            // entity's duration string.
            durationText.setText(article.getWordCount() + "字");
        } else {
            durationText.setText(article.getDurationStr());
        }
        //评论
        int commentCount = article.getCommentCountInt();
        // A zero or negative count hides the comment label entirely.
        if (commentCount > 0) {
            commentText.setText("  ·  " + "评论" + commentCount);
            commentText.setVisibility(View.VISIBLE);
        } else {
            commentText.setVisibility(View.GONE);
        }
        //时间
        long updateDate = article.getUpdateDateMs();

        // The update time in milliseconds is shown with the yyyy/MM/dd pattern after the same dot
        // separator the other labels use.
        timeText.setText("  ·  " + DateTimeUtils.formatTime(updateDate, "yyyy/MM/dd"));

        //跳转文章
        itemView.setOnClickListener(view -> onItemClick(view));

        //按多媒体类型订阅进度事件
        if (TextUtils.equals("1", mediaType)) {
            // Media type "1" listens to two streams (state and progress), and "2" and "3" to one
            // each; any other value subscribes to nothing, so its label stays as bound.
            subscribeAudioEvents();
        } else if (TextUtils.equals("2", mediaType)) {
            subscribeVideoEvents();
        } else if (TextUtils.equals("3", mediaType)) {
            subscribeReadEvents();
        }
    }

    //================================RECYCLE======================================
    public void recycle() {
    }


    /**
     * BackpressureStrategy.DROP discards events the main-thread consumer cannot yet accept, and
     * observeOn moves handling to the main thread, where views can be touched.
     */
    public void subscribeReadEvents() {
        Disposable readDisposable = RxBus.getInstance()
                .toObservable(25, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> LibArticleViewHolder2.this.onReadProgress(msg));
        // The container is created lazily because unsubscribe sets it to null; a disposed
        // CompositeDisposable would dispose anything added later at once.
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(readDisposable);
    }

    /**
     * Two separate subscriptions, routed to onAudioState and onAudioProgress; both disposables go
     * into the shared container.
     */
    public void subscribeAudioEvents() {
        Disposable audioStateDisposable = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> LibArticleViewHolder2.this.onAudioState(msg));
        Disposable audioProgressDisposable = RxBus.getInstance()
                .toObservable(32, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> LibArticleViewHolder2.this.onAudioProgress(msg));
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(audioStateDisposable);
        subscriptions.add(audioProgressDisposable);
    }

    /**
     * One subscription, routed to onVideoProgress and added to the shared container.
     */
    public void subscribeVideoEvents() {
        Disposable videoDisposable = RxBus.getInstance()
                .toObservable(24, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> LibArticleViewHolder2.this.onVideoProgress(msg));
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(videoDisposable);
    }

    //================================RELEASE======================================
    public void unsubscribe() {
        // Disposing stops delivery to all handlers. Nulling the field lets the next subscribe
        // start a fresh container, and clearing the article makes any handler call return early.
        if (subscriptions != null) {
            if (!subscriptions.isDisposed()) {
                subscriptions.dispose();
            }
        }
        subscriptions = null;
        this.article = null;
    }
}
