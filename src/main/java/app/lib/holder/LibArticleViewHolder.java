/*
 * Binds one library entry (cover, tagged title, subtitle, media-type icon, duration or word count,
 * comment count, date and progress label) to a list row, and keeps the progress label in step with
 * player events. bind() fills the views from the item's article, keeps that article in
 * articleEntity, and subscribes to RxBus streams chosen by media type. The handlers match events
 * by article id, write the new percent and finish flag back into articleEntity, and redraw the
 * label, mostly through updateProgressText. All subscriptions collect in one CompositeDisposable
 * that release() disposes, after which articleEntity is null and the handlers ignore late events.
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

import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibArticleEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.TagTitleTextView;
import com.elrelor.android.view.activity.reader.LibReaderActivity;

import io.galvafen.utils.R;
import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 文稿
 */
public class LibArticleViewHolder extends RecyclerView.ViewHolder {

    /**
     * View references are looked up once by bindViews() from the constructor and are never
     * reassigned after that.
     */
    public LinearLayout rootLayout;
    public ImageView coverImage;
    public ImageView lockImage;
    public TagTitleTextView titleView;
    public TextView subTitleView;
    public ImageView mediaFlagImage;
    public TextView durationView;
    public TextView commentView;
    public TextView progressView;
    public TextView timeView;
    // 设置mediaFlag的尺寸
    public final int videoHeight;
    /**
     * Pixel sizes are resolved once from dimension resources. bind() copies the pair for the
     * current media type into mediaFlagImage's layout params; for example, audio uses audioSize
     * for both width and height.
     */
    public final int articleWidth;
    public final int articleHeight;
    public final int videoWidth;
    public final int audioSize;

    public Context context;
    public View rootView;
    /**
     * Holds the article from the last bind() that got past the item null check. The event handlers
     * read and mutate it, and release() clears it so they return early.
     */
    public LibArticleEntity articleEntity;

    /**
     * The subscribe methods create this lazily and share it. Every bind() adds to it, so
     * subscriptions from earlier binds stay active until release() disposes them all.
     */
    public CompositeDisposable disposables;

    public LibArticleViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;

        // These are resolved once per holder rather than on every bind, and before bindViews()
        // runs.
        videoHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
        articleWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_11);
        articleHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
        videoWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_13);
        audioSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);

        bindViews();
    }

    public final void bindViews() {
        rootLayout = rootView.findViewById(com.elrelor.android.R.id.ll_root);
        coverImage = rootView.findViewById(com.elrelor.android.R.id.iv_cover);
        lockImage = rootView.findViewById(com.elrelor.android.R.id.iv_lock);
        titleView = rootView.findViewById(com.elrelor.android.R.id.tv_title);
        subTitleView = rootView.findViewById(com.elrelor.android.R.id.tv_sub_title);
        mediaFlagImage = rootView.findViewById(com.elrelor.android.R.id.iv_media_flag);
        durationView = rootView.findViewById(com.elrelor.android.R.id.tv_duration);
        commentView = rootView.findViewById(com.elrelor.android.R.id.tv_comment);
        progressView = rootView.findViewById(com.elrelor.android.R.id.tv_progress);
        timeView = rootView.findViewById(com.elrelor.android.R.id.tv_time);
    }

    /**
     * Returns without touching any view when the item or its article is null, so the row keeps
     * what it showed before. A null article also leaves articleEntity null, so later events are
     * ignored.
     */
    @SuppressLint("SetTextI18n")
    public void bind(ItemLibListEntity itemEntity, int position) {
        if (itemEntity == null) {
            return;
        }
        articleEntity = itemEntity.getArticleEntity();
        if (articleEntity == null) {
            return;
        }

        // Loads the cover with center-crop and no animation, and shows a flat color drawable until
        // the image arrives.
        GlideHelper.displayDrawable(context, coverImage, articleEntity.getImage(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));
        // 标题
        bindTitle(articleEntity.getIsTrial(), articleEntity.getTitle(), articleEntity.getIsLock());

        // 副标题
        subTitleView.setText(articleEntity.getSubTitle());
        // A null or empty subtitle hides the view so it takes no space.
        subTitleView.setVisibility(!TextUtils.isEmpty(articleEntity.getSubTitle()) ? View.VISIBLE : View.GONE);

        // 媒体类型
        String mediaType = articleEntity.getMediaType();
        // The cast requires mediaFlagImage to sit in a LinearLayout. The same params object is
        // edited and set back in each branch below.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mediaFlagImage.getLayoutParams();
        // 播放进度
        updateProgressText(articleEntity.getListenPercent(), articleEntity.getIsFinish(), mediaType);
        // Type "1" is audio and "2" is video. Every other value, including "3", gets the article
        // icon and size.
        if (TextUtils.equals("1", mediaType)) {//音频
            params.width = audioSize;
            params.height = audioSize;
            mediaFlagImage.setLayoutParams(params);
            mediaFlagImage.setImageResource(com.elrelor.android.R.drawable.ic_lib_audio);
        } else if (TextUtils.equals("2", mediaType)) {//视频
            params.width = videoWidth;
            params.height = videoHeight;
            mediaFlagImage.setLayoutParams(params);
            mediaFlagImage.setImageResource(com.elrelor.android.R.drawable.ic_video_e5cc89);
        } else {//文稿
            params.width = articleWidth;
            params.height = articleHeight;
            mediaFlagImage.setLayoutParams(params);
            mediaFlagImage.setImageResource(com.elrelor.android.R.drawable.ic_lib_article);
        }

        // 时长
        if (TextUtils.equals("3", articleEntity.getMediaType())) {
            // Only type "3" shows a word count, so 1200 becomes "1200字"; every other type shows
            // the duration string as given.
            durationView.setText(articleEntity.getWordCount() + "字");
        } else {
            durationView.setText(articleEntity.getDurationStr());
        }

        // 评论
        int commentCount = articleEntity.getCommentCountInt();
        // A count of 5 gives "  ·  评论5", while zero or a negative count hides the view.
        if (commentCount > 0) {
            commentView.setText("  ·  评论" + commentCount);
            commentView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
        }

        // 时间
        long updateTime = articleEntity.getUpdateDateMs();
        // The stored update time is scaled from seconds to milliseconds before it is formatted as
        // year/month/day.
        timeView.setText("  ·  " + DateTimeUtils.formatTime(updateTime * 1000L, "yyyy/MM/dd"));

        // 事件监听
        itemView.setOnClickListener(v -> openArticle(v));
        // A media type other than "1", "2" or "3" gets no subscription and so no live progress
        // updates.
        if (TextUtils.equals("1", articleEntity.getMediaType())) {
            subscribeAudio();
        } else if (TextUtils.equals("2", articleEntity.getMediaType())) {
            subscribeVideo();
        } else if (TextUtils.equals("3", articleEntity.getMediaType())) {
            subscribeText();
        }
    }

    public void recycle() {

    }

    /**
     * 打开文稿
     */
    private void openArticle(View view) {
        // Rapid repeat taps are dropped through the debouncer. After that the context must be an
        // Activity that is neither finishing nor destroyed before the reader starts.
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
        // The last argument tells the reader whether the entry is a video (type "2").
        LibReaderActivity.start(activity, articleEntity.getLibraryArticleId(), TextUtils.equals("2", articleEntity.getMediaType()));
    }

    /**
     * Handles events from subscribeText(), and a locked article ignores them. For a matching id
     * with content type "1", the finish flag is only ever set to "1", never cleared, and the
     * message percent replaces the stored one before the label is redrawn. For example, percent 60
     * on an unfinished type "3" article shows "  ·  已读60%".
     */
    private void onTextProgress(UpdataPlayerStateMsg stateMsg) throws Exception {
        if (articleEntity == null) {
            return;
        }
        if (TextUtils.equals("1", articleEntity.getIsLock())) {
            return;
        }
        if (Strings.isEquals(stateMsg.getLibraryArticleId(), articleEntity.getLibraryArticleId())
                && TextUtils.equals("1", stateMsg.getContentType())) {
            if (TextUtils.equals("1", stateMsg.getIsFinish())) {
                articleEntity.setIsFinish(stateMsg.getIsFinish());
            }
            articleEntity.setListenPercent(stateMsg.getPercent() + "");
            updateProgressText(articleEntity.getListenPercent(), articleEntity.getIsFinish(), articleEntity.getMediaType());
        }
    }

    /**
     * Handles the code 1 stream from subscribeAudio() and skips locked or already finished
     * articles. For a matching id in the Player_Playing state, it stores the percent from
     * calcPercent in the entity but leaves the label alone, so the text changes on the next
     * progress event or rebind.
     */
    private void onAudioPlaying(UpdataPlayerStateMsg stateMsg) throws Exception {
        if (articleEntity == null) {
            return;
        }
        if (TextUtils.equals("1", articleEntity.getIsLock())) {
            return;
        }
        if (TextUtils.equals("1", articleEntity.getIsFinish())) {
            return;
        }
        if (Strings.isEquals(stateMsg.getLibraryArticleId(), articleEntity.getLibraryArticleId())
                && TextUtils.equals("1", stateMsg.getContentType())) {
            if (stateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                int percent = calcPercent(stateMsg);
                articleEntity.setListenPercent(percent + "");
            }
        }
    }

    /**
     * Handles the code 32 stream from subscribeAudio() with the same steps as onTextProgress. It
     * keeps running after the article is finished, so updateProgressText redraws "已听完" on each
     * matching event.
     */
    private void onAudioProgress(UpdataPlayerStateMsg stateMsg) throws Exception {
        if (articleEntity == null) {
            return;
        }
        if (TextUtils.equals("1", articleEntity.getIsLock())) {
            return;
        }
        if (Strings.isEquals(stateMsg.getLibraryArticleId(), articleEntity.getLibraryArticleId())
                && TextUtils.equals("1", stateMsg.getContentType())) {
            if (TextUtils.equals("1", stateMsg.getIsFinish())) {
                articleEntity.setIsFinish(stateMsg.getIsFinish());
            }
            articleEntity.setListenPercent(stateMsg.getPercent() + "");
            updateProgressText(articleEntity.getListenPercent(), articleEntity.getIsFinish(), articleEntity.getMediaType());
        }
    }

    /**
     * Handles events from subscribeVideo() and skips locked or finished articles. For a matching
     * id it may set the finish flag, then computes the percent from the message's times rather
     * than its percent field. It writes "已看N%" straight to the label without calling
     * updateProgressText or changing visibility.
     */
    private void onVideoProgress(UpdataPlayerStateMsg stateMsg) throws Exception {
        if (articleEntity == null) {
            return;
        }
        if (TextUtils.equals("1", articleEntity.getIsLock())) {
            return;
        }
        if (TextUtils.equals("1", articleEntity.getIsFinish())) {
            return;
        }
        if (Strings.isEquals(stateMsg.getLibraryArticleId(), articleEntity.getLibraryArticleId())
                && TextUtils.equals("1", stateMsg.getContentType())) {
            if (TextUtils.equals("1", stateMsg.getIsFinish())) {
                articleEntity.setIsFinish(stateMsg.getIsFinish());
            }
            int percent = calcPercent(stateMsg);
            articleEntity.setListenPercent(percent + "");
            progressView.setText("  ·  已看" + percent + "%");
        }
    }

    // 计算进度
    public final int calcPercent(UpdataPlayerStateMsg stateMsg) {
        // Truncates current/total to a whole percent, so current 45 and total 180 give 0.25, which
        // is 25. A total of 0 gives 0, and a negative total keeps the default of 100.
        long totalTime = stateMsg.getTotalTime();
        long currentTime = stateMsg.getCurrentTime();
        int percent = 100;
        if (totalTime >= 0) {
            double d = totalTime == 0 ? 0 : currentTime * 1.0 / totalTime;
            percent = (int) (d * 100);
        }
        return percent;
    }

    /**
     * 展示已完结
     */
    public final void showFinished() {
        if (articleEntity == null) {
            return;
        }
        // Type "1" reads as listened, "2" as watched and any other type as read; showUnread() uses
        // the same split.
        if (TextUtils.equals("1", articleEntity.getMediaType())) {
            progressView.setText("  ·  已听完");
        } else if (TextUtils.equals("2", articleEntity.getMediaType())) {
            progressView.setText("  ·  已看完");
        } else {
            progressView.setText("  ·  已读完");
        }
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * 展示未读/听/看
     */
    public final void showUnread() {
        if (articleEntity == null) {
            return;
        }
        if (TextUtils.equals("1", articleEntity.getMediaType())) {
            progressView.setText("  ·  未听");
        } else if (TextUtils.equals("2", articleEntity.getMediaType())) {
            progressView.setText("  ·  未看");
        } else {
            progressView.setText("  ·  未读");
        }
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * 更新进度
     */
    @SuppressLint("SetTextI18n")
    public final void updateProgressText(String percent, String isFinishStr, String mediaType) {
        // Reads the entity's lock and finish flags as well as the arguments. A locked article
        // always has its label cleared and hidden, whatever percent is passed.
        if (articleEntity == null) {
            return;
        }

        if (TextUtils.equals("1", articleEntity.getIsLock())) {
            progressView.setText("");
            progressView.setVisibility(View.GONE);
            return;
        }

        // A null or non-numeric percent counts as 0.
        int percentValue = 0;
        try {
            percentValue = Integer.parseInt(percent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The label shows when the finish flag is set to something other than "0" or the percent
        // is non-zero. The inner branches read the finish flag from the entity, not from
        // isFinishStr.
        if ((!TextUtils.isEmpty(isFinishStr) && !TextUtils.equals("0", isFinishStr)) || percentValue != 0) {
            // Percent "40" on an unfinished audio entry shows "  ·  已听40%". Percent "0" with
            // isFinishStr "1" passes the outer test, and if the entity is also finished it shows "
            // ·  已听完".
            if (TextUtils.equals("1", mediaType)) { // 音频
                if (TextUtils.equals("1", articleEntity.getIsFinish())) {
                    showFinished();
                } else if (!TextUtils.isEmpty(percent) && !TextUtils.equals("0", percent)) {
                    progressView.setText("  ·  " + "已听" + percent + "%");
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("2", mediaType)) {// 视频
                if (TextUtils.equals("1", articleEntity.getIsFinish())) {
                    showFinished();
                } else if (!TextUtils.isEmpty(percent) && !TextUtils.equals("0", percent)) {
                    progressView.setText("  ·  " + "已看" + percent + "%");
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.GONE);
                }
            } else {// 文稿
                if (TextUtils.equals("1", articleEntity.getIsFinish())) {
                    showFinished();
                } else if (!TextUtils.isEmpty(percent) && !TextUtils.equals("0", percent)) {
                    progressView.setText("  ·  " + "已读" + percent + "%");
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.GONE);
                }
            }
        } else {
            // This branch is reached when the finish flag is empty or "0" and the percent parses
            // to 0 or fails to parse.
            progressView.setText("");
            progressView.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定标题
     */
    public final void bindTitle(String isTrial, String title, String isLocked) {
        // Returns early if the layout has no title view.
        if (titleView == null) {
            return;
        }
        titleView.setTagPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp_2), 1.0F);
        // 是否试听
        titleView.setTagText(TextUtils.equals("1", isTrial) ? "限免" : "");
        // 标题
        titleView.setTitleText(title);

        // Each setter receives a pair of colors. skinnableView() is called last, after every pair
        // is set.
        titleView.setTagBgColors(Color.parseColor("#D3E1F0"), Color.parseColor("#343B43"));
        titleView.setTagTextColors(Color.parseColor("#2E4E6F"), Color.parseColor("#A5C2E2"));
        titleView.setTitleColors(Color.parseColor("#2E4E6F"), Color.parseColor("#EAECED"));

        titleView.skinnableView();
    }

    /**
     * Listens for RxBus code 25 events carrying UpdataPlayerStateMsg. DROP discards events the
     * subscriber cannot keep up with, and observeOn moves handling to the main thread so the
     * handler can touch views.
     */
    public void subscribeText() {
        Disposable disposable = RxBus.getInstance()
                .toObservable(25, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTextProgress);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /***
     * 订阅音频进度
     */
    public void subscribeAudio() {
        // Two streams, codes 1 and 32, feed onAudioPlaying and onAudioProgress, and both
        // disposables go into the shared composite.
        Disposable playStateDisposable = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioPlaying);
        Disposable progressDisposable = RxBus.getInstance()
                .toObservable(32, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioProgress);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(playStateDisposable);
        disposables.add(progressDisposable);
    }

    public void subscribeVideo() {
        // Code 24 events feed onVideoProgress.
        Disposable disposable = RxBus.getInstance()
                .toObservable(24, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVideoProgress);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /***
     * 释放
     */
    public void release() {
        // The composite is nulled after disposal because a disposed CompositeDisposable
        // immediately disposes anything added later; the next subscribe call then creates a fresh
        // one. Clearing articleEntity makes any handler that still runs return early.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables = null;
        articleEntity = null;
    }
}
