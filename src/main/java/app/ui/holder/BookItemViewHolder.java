/*
 * Shows one book card with a cover, a title, an author and content subtitle, and either a play or
 * lock icon or an animated playing indicator. A tap pauses, starts audio through the music
 * manager, or opens the reader for free video-like items. bindBook fills the views and reads the
 * current playing state from the music manager. It then subscribes to player-state messages on the
 * event bus, so the icon follows playback live. mIsPlaying is shared: the two state methods write
 * it and handleClick reads it to choose between pause and play. The subscription lives in
 * mDisposables and is replaced on every rebind; only unsubscribe releases it otherwise.
 */
package app.ui.holder;

import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.user.UserSession;
import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.R;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@SuppressLint("NonConstantResourceId")
public class BookItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView mCover;
    public ImageView mMusicIcon;
    public ImageView mPlayingIcon;
    public TextView mTitle;
    public TextView mContentName;
    /**
     * Resolved as a field initializer, so it already holds its value when the constructor body
     * applies it to the item's layout params.
     */
    public int mMarginBottom = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_15);

    /**
     * Written by refreshPlayingState and onPlayerStateChanged; handleClick reads it to decide
     * whether a tap pauses or plays.
     */
    public boolean mIsPlaying = false;
    /**
     * Stays null for video-like items, and becomes null again after unsubscribe.
     */
    public CompositeDisposable mDisposables;

    public BookItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mCover = itemView.findViewById(com.elrelor.android.R.id.book_cover);
        mMusicIcon = itemView.findViewById(com.elrelor.android.R.id.music_ic);
        mPlayingIcon = itemView.findViewById(com.elrelor.android.R.id.playing_iv);
        mTitle = itemView.findViewById(com.elrelor.android.R.id.tv_title);
        mContentName = itemView.findViewById(com.elrelor.android.R.id.tv_content_name);

        // Params can be null before the view is attached with a parent; the cast expects
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = mMarginBottom;
            itemView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Returns null unless the playing icon currently holds an AnimationDrawable, so every caller
     * checks for null before starting or stopping it.
     */
    public final AnimationDrawable getAnimationDrawable() {
        Drawable drawable = mPlayingIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            return (AnimationDrawable) drawable;
        }
        return null;
    }

    public void bindBook(final BookBean bookBean) {
        GlideHelper.displayDrawable(itemView.getContext(), mCover, bookBean.getBgImg(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(com.elrelor.android.R.color.color_bg_EDEDED));

        // Runs before the bus subscription so the icon matches the manager's current state before
        // any message arrives.
        refreshPlayingState(bookBean);
        mTitle.setText(bookBean.getTitle());
        String subtitle;
        // For example, author "A" with content title "B" gives "A · B"; only author "A" gives "A";
        // neither gives "" and the subtitle view is hidden.
        if (!TextUtils.isEmpty(bookBean.getAuthor()) && !TextUtils.isEmpty(bookBean.getContentTitle())) {
            subtitle = bookBean.getAuthor() + " · " + bookBean.getContentTitle();
        } else if (!TextUtils.isEmpty(bookBean.getAuthor())) {
            subtitle = bookBean.getAuthor();
        } else if (!TextUtils.isEmpty(bookBean.getContentTitle())) {
            subtitle = bookBean.getContentTitle();
        } else {
            subtitle = "";
        }
        mContentName.setText(subtitle);
        mContentName.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        // One listener, capturing this bind's bean, is shared by all three views; a later bind
        // replaces it.
        View.OnClickListener clickListener = view -> handleClick(bookBean);
        mCover.setOnClickListener(clickListener);
        mMusicIcon.setOnClickListener(clickListener);
        mPlayingIcon.setOnClickListener(clickListener);

        subscribePlayerState(bookBean);
    }

    /**
     * Guards run in order: repeated fast taps are dropped, then a login prompt may consume the
     * tap, then an item that is already playing is paused.
     */
    public final void handleClick(BookBean bookBean) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (mIsPlaying) {
            MusicManager.getInstance().excuteCommand("reader_pause_music", null);
            return;
        }
        // Video-like means CourseHelper says so or mediaType equals "2". Free means isListen is
        // "1" and isLock is not "1": isListen "1" with isLock "0" is free, and with isLock "1" it
        // is not.
        boolean isVideo = CourseHelper.isVideoLike(bookBean.getMediaTypeEn()) || TextUtils.equals("2", bookBean.getMediaType());
        boolean isFree = TextUtils.equals("1", bookBean.getIsListen()) && !TextUtils.equals("1", bookBean.getIsLock());
        if (isVideo && isFree) {
            // Only items that are both free and video-like open the reader. Everything else,
            // including locked video, is sent as an audio play command.
            ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), bookBean.getContentId(),
                    bookBean.getArticleId(), null, true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("content_id", bookBean.getContentId());
            bundle.putString("article_id", bookBean.getArticleId());
            bundle.putInt("listen_time", 0);
            // contentType "0" is the same value onPlayerStateChanged filters on, so state messages
            // for this playback reach the card.
            bundle.putString("contentType", "0");
            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
        }
    }

    /**
     * Can be called repeatedly: it disposes only a live container and always clears the field.
     */
    public void unsubscribe() {
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
        mDisposables = null;
    }

    public final void subscribePlayerState(final BookBean bookBean) {
        // Drops the previous bind's subscription first, so a recycled holder never reacts for an
        // old bean.
        unsubscribe();
        boolean isVideo = CourseHelper.isVideoLike(bookBean.getMediaTypeEn()) || TextUtils.equals("2", bookBean.getMediaType());
        // Video-like items get no subscription; their icon changes only when bindBook runs again.
        if (isVideo) {
            return;
        }
        // Listens on bus code 1. DROP discards messages that arrive while the subscriber is still
        // busy. Delivery moves to the main thread because the handler changes views, and errors
        // are only printed.
        Disposable disposable = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> onPlayerStateChanged(bookBean, msg), Throwable::printStackTrace);
        mDisposables = new CompositeDisposable();
        mDisposables.add(disposable);
    }

    public final void refreshPlayingState(final BookBean bookBean) {
        ArticleBean currentArticle = MusicManager.getInstance().getCurrentArticleBean();
        // Playing only when the manager has a current article, reports it is playing, and both the
        // content id and the article id match this bean.
        mIsPlaying = currentArticle != null
                && MusicManager.getInstance().isPlaying()
                && TextUtils.equals(currentArticle.getContentId(), bookBean.getContentId())
                && TextUtils.equals(currentArticle.getArticleId(), bookBean.getArticleId());

        if (mIsPlaying) {
            mMusicIcon.setVisibility(View.GONE);
            mPlayingIcon.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = getAnimationDrawable();
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            // The play or lock image is chosen before the icon is shown, so a recycled view never
            // flashes the previous item's image.
            updateIconImage(bookBean);
            mMusicIcon.setVisibility(View.VISIBLE);
            mPlayingIcon.setVisibility(View.GONE);
            stopAnimation();
        }
    }

    public final void updateIconImage(final BookBean bookBean) {
        // Same free rule as handleClick: a free item shows the play image and anything else shows
        // the lock.
        boolean isFree = TextUtils.equals("1", bookBean.getIsListen()) && !TextUtils.equals("1", bookBean.getIsLock());
        mMusicIcon.setImageResource(isFree ? com.elrelor.android.R.drawable.rp_play_delta_ic
                : com.elrelor.android.R.drawable.ic_part_lock);
        updateIconSize(isFree);
    }

    public final void updateIconSize(boolean free) {
        ViewGroup.LayoutParams layoutParams = mMusicIcon.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Sets a fixed 18 by 22 dp size; at density 2.75 that is Math.round(49.5)=50 by
        // Math.round(60.5)=61 pixels.
        float density = itemView.getResources().getDisplayMetrics().density;
        layoutParams.width = Math.round(18f * density);
        layoutParams.height = Math.round(22f * density);
        mMusicIcon.setLayoutParams(layoutParams);
    }

    public final void onPlayerStateChanged(final BookBean bookBean, UpdataPlayerStateMsg playerMsg) {
        // Messages with a contentType other than "0" are ignored entirely and leave the current
        // state untouched.
        if (playerMsg == null || !TextUtils.equals("0", playerMsg.getContentType())) {
            return;
        }
        boolean matched = TextUtils.equals(playerMsg.getContentId(), bookBean.getContentId())
                && TextUtils.equals(playerMsg.getArticleId(), bookBean.getArticleId());
        // A message for any other item, or any non-playing state for this item, clears mIsPlaying.
        // When another item starts, this card reverts to its icon.
        mIsPlaying = matched && playerMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing;

        if (mIsPlaying) {
            mMusicIcon.setVisibility(View.GONE);
            mPlayingIcon.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = getAnimationDrawable();
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            stopAnimation();
            mPlayingIcon.setVisibility(View.GONE);
            mMusicIcon.setVisibility(View.VISIBLE);
            updateIconImage(bookBean);
        }
    }

    /**
     * Calls stop only while the animation is running; a static or missing drawable leaves the view
     * unchanged.
     */
    public final void stopAnimation() {
        AnimationDrawable animationDrawable = getAnimationDrawable();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
