/*
 * Binds one sub-article row of a course list: cover, title, author with book title, duration, and
 * a listened-progress label derived from a percentage. Audio items subscribe in bind to
 * player-state messages on RxBus channel 1, delivered on the main thread to updateProgress. That
 * method keeps listenSeconds, the progress label, the bean's stored progress and the playing
 * animation in step with the player. Each bind disposes the previous subscription, and
 * releaseProgress disposes the current one. Taps on any of the five clickable views go to the
 * OnItemStateListener with the row position, lock state and playing flag.
 */
package app.ui.holder;

import app.common.CourseHelper;
import com.bumptech.glide.request.RequestOptions;
import app.ui.list.OnItemStateListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.SubArticleBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SubArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView coverView;
    public ImageView musicIcon;
    public ImageView playingIcon;
    public ImageView videoIcon;
    public TextView titleView;
    public TextView authorView;
    public TextView timeView;
    public AnimationDrawable playingAnimation;
    public View infoLayout;
    public View blankView;
    public TextView durationView;

    /**
     * Subscription to player-state messages for the bound audio item; null or disposed for video
     * items.
     */
    public Disposable progressDisposable;

    public boolean locked;
    public boolean isVideo = false;
    public boolean isPlaying = false;

    public String boundArticleId;
    public String boundContentId;

    /**
     * Article and content ids from the last matching player message; updateProgress compares
     * against them to detect a switch to other content.
     */
    public String playingArticleId;
    public String playingContentId;
    /**
     * Last player state seen for this item; the progress label is recomputed only when the state
     * changes.
     */
    public UpdataPlayerStateMsg.Type lastState;

    public Context context;

    public OnItemStateListener clickListener;

    public CompositeDisposable disposables;

    /**
     * Total length and listened time in seconds; together they give the percent shown, as
     * listenSeconds / durationSeconds * 100.
     */
    public int durationSeconds;
    public int listenSeconds;

    public SubArticleViewHolder(View itemView, OnItemStateListener listener) {
        super(itemView);
        context = itemView.getContext();
        coverView = itemView.findViewById(R.id.sa_cover_iv);
        musicIcon = itemView.findViewById(R.id.sa_music_ic);
        playingIcon = itemView.findViewById(R.id.sa_playing_iv);
        videoIcon = itemView.findViewById(R.id.sa_video_ic);
        titleView = itemView.findViewById(R.id.sa_titile_tv);
        authorView = itemView.findViewById(R.id.sa_author_tv);
        timeView = itemView.findViewById(R.id.sa_time_tv);
        infoLayout = itemView.findViewById(R.id.rl_info);
        blankView = itemView.findViewById(R.id.view_blank);
        durationView = itemView.findViewById(R.id.tv_duration);
        clickListener = listener;
    }


    @SuppressLint("SetTextI18n")
    public void bind(SubArticleBean subArticle, int listSize, int position) {

        // Position 1 hides the blank spacer and every other position shows it; visibility is set
        // only when it differs, which avoids needless layout passes.
        if (position == 1) {
            if (blankView.getVisibility() != View.GONE) {
                blankView.setVisibility(View.GONE);
            }
        } else {
            if (blankView.getVisibility() != View.VISIBLE) {
                blankView.setVisibility(View.VISIBLE);
            }
        }

        if ("1".equals(subArticle.getIsLock())){
            locked = true;
        }else {
            locked = false;
        }

        musicIcon.setImageResource(R.drawable.sub_play_btn);

        isVideo = CourseHelper.isVideoType(subArticle.getMediaTypeEn());

        GlideHelper.displayDrawable(context,
                coverView,
                subArticle.getBackgroundImg(),
                new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.color.color_bg_EDEDED));

        boundArticleId = subArticle.getArticleId();

        boundContentId = subArticle.getContentId();

        // A recycled holder still holds the previous article's subscription, which must be
        // disposed before binding so it stops updating this row with the old bean.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }

        isPlaying = false;

        // Video items show only the video icon and get no player subscription. Audio items show
        // the play button and listen for the player state.
        if (isVideo) {
            videoIcon.setVisibility(View.VISIBLE);
            musicIcon.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);
        } else {
            videoIcon.setVisibility(View.INVISIBLE);
            musicIcon.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.INVISIBLE);
            //接收播放状态
            progressDisposable = RxBus.getInstance()
                    .toObservable(1, UpdataPlayerStateMsg.class)
                    .toFlowable(BackpressureStrategy.DROP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> updateProgress(subArticle, msg));
        }

        titleView.setText(subArticle.getArticleTitle());

        // A content title that already contains "《" is shown as is; otherwise it is wrapped in 《》
        // after the author name.
        if (!TextUtils.isEmpty(subArticle.getContentTitle()) && subArticle.getContentTitle().contains("《")) {
            authorView.setText(subArticle.getAuthor() + " " + subArticle.getContentTitle());
        }else {
            authorView.setText(subArticle.getAuthor() + " "+ "《" + subArticle.getContentTitle() + "》");
        }
        final int percent = subArticle.getListenPercent();
        //时长
        durationView.setText(subArticle.getDurationStr() + " ·");
        String state;
        // Progress label: a percent above 0 and below 96 shows "已听N%", 96 or more shows "已听完", and
        // 0 or less shows "未收听". For example, 50 gives "已听50%" and 97 gives "已听完".
        if (percent > 0) {
            if (percent < 96) {
                state = "已听" + percent + "%";
            } else {
                state = "已听完";
            }
        } else {
            state = "未收听";
        }

        try {
            // A duration that is not a number leaves durationSeconds at 0.
            durationSeconds = Integer.valueOf(subArticle.getDuration());
        } catch (NumberFormatException e) {
            durationSeconds = 0;
            e.printStackTrace();
        }

        listenSeconds = subArticle.getListenTime();

        timeView.setText(state);

        // All five views share onClick, so a tap anywhere on the row reports the same position and
        // state.
        coverView.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        musicIcon.setOnClickListener(this);
        playingIcon.setOnClickListener(this);
        itemView.setOnClickListener(this);

    }

    //进度条更新
    private void updateProgress(SubArticleBean subArticle, UpdataPlayerStateMsg msg) throws Exception {
        // Messages without both ids are ignored, since matching needs both.
        if (msg == null || msg.getContentId() == null || msg.getArticleId() == null) {
            return;
        }
        // 获取绑定的ImageView中的AnimationDrawable
        playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
        String state;
        // Matches only when both ids equal the bound bean's ids and the content type is "0"; any
        // other message goes to the else branch below.
        if (msg.getContentId().equals(subArticle.getContentId()) && msg.getArticleId().equals(subArticle.getArticleId()) && TextUtils.equals("0", msg.getContentType())) {

            //根据文章id和内容id判断对应的进度和播放状态
            if (!TextUtils.equals(playingArticleId, msg.getArticleId())) {
                playingArticleId = msg.getArticleId();
            }
            if (!TextUtils.equals(playingContentId, msg.getContentId())) {
                playingContentId = msg.getContentId();
            }

            //监听进度变化
            if (msg.getState() != lastState) {
                // Example: listenSeconds 90 and durationSeconds 300 give 0.3 * 100 = 30, shown as
                // "已听30%". The result is written back into the bean so the next bind shows it.
                int percent = (int) (listenSeconds * 1.0f / durationSeconds * 100);
                if (percent > 0) {
                    if (percent < 96) {
                        state = "已听" + percent + "%";
                    } else {
                        state = "已听完";
                    }
                } else {
                    state = "未收听";
                }


                subArticle.setListenPercent(percent + "");
                subArticle.setListenTime(listenSeconds+"");
                if (timeView != null) {
                    timeView.setText(state);
                }
                lastState = msg.getState();
            }


            if ("444696".equals(playingArticleId)) {
                Log.v("cppc", "当前其他状态 listenTime = " + listenSeconds + ",duration = " + durationSeconds);
            }
            //判断是否正在播放
            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                isPlaying = true;
                // The player time is in milliseconds and is divided by 1000. The label is
                // refreshed only when the new time differs from listenSeconds by more than 10
                // seconds; smaller moves update listenSeconds silently. Either way the value is
                // capped at durationSeconds. Example: 125000 ms with stored 100 differs by 25,
                // giving 125 / 300 = 41% and "已听41%".
                if ((msg.getCurrentTime() / 1000) >= 1L) {
                    if (Math.abs(msg.getCurrentTime() / 1000 - listenSeconds) > 10) {
                        listenSeconds = msg.getCurrentTime() / 1000 <= durationSeconds ? (int)(msg.getCurrentTime() / 1000) : durationSeconds;
                        int percent = (int) (listenSeconds * 1.0f / durationSeconds * 100);
                        if (percent > 0) {
                            if (percent < 96) {
                                state = "已听" + percent + "%";
                            } else {
                                state = "已听完";
                            }
                        } else {
                            state = "未收听";
                        }


                        subArticle.setListenPercent(percent + "");
                        subArticle.setListenTime(listenSeconds+"");
                        if (timeView != null) {
                            timeView.setText(state);
                        }
                        lastState = msg.getState();
                    } else {
                        listenSeconds = msg.getCurrentTime() / 1000 <= durationSeconds ? (int)(msg.getCurrentTime() / 1000) : durationSeconds;
                    }
                }
            } else {
                // Any non-playing state recomputes and stores the label from the last known
                // listenSeconds and clears the playing flag.
                int percent = (int) (listenSeconds * 1.0f / durationSeconds * 100);
                if (percent > 0) {
                    if (percent < 96) {
                        state = "已听" + percent + "%";
                    } else {
                        state = "已听完";
                    }
                } else {
                    state = "未收听";
                }

                subArticle.setListenPercent(percent + "");
                subArticle.setListenTime(listenSeconds+"");
                if (timeView != null) {
                    timeView.setText(state);
                }
                isPlaying = false;
            }
            // The animation is started or stopped only when its running state disagrees with
            // isPlaying, so repeated messages do not restart it.
            if (!isPlaying && playingAnimation.isRunning()) {
                musicIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.INVISIBLE);
                playingAnimation.stop();
            } else if (isPlaying && !playingAnimation.isRunning()) {
                musicIcon.setVisibility(View.INVISIBLE);
                playingIcon.setVisibility(View.VISIBLE);
                playingAnimation.start();
            }
        } else {
            //切换播放其他音乐
            if (!TextUtils.equals(playingArticleId, msg.getArticleId()) || !TextUtils.equals(playingContentId, msg.getContentId())) {
                int percent = (int) (listenSeconds * 1.0f / durationSeconds * 100);
                if (percent > 0) {
                    if (percent < 96) {
                        state = "已听" + percent + "%";
                    } else {
                        state = "已听完";
                    }
                } else {
                    state = "未收听";
                }

                subArticle.setListenPercent(percent + "");
                subArticle.setListenTime(listenSeconds+"");
                if (timeView != null) {
                    timeView.setText(state);
                }

                if (TextUtils.equals("0", msg.getContentType())) {
                    playingArticleId = msg.getArticleId();
                    playingContentId = msg.getContentId();
                }

            }

            // Another item is now the subject of the player, so this row turns its playing
            // animation off.
            if (isPlaying) {
                musicIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.INVISIBLE);
                playingAnimation.stop();
                isPlaying = false;
            }
        }
    }


    /**
     * Disposes the current subscription so updateProgress stops running for this holder; any
     * exception from dispose is printed and swallowed.
     */
    public void releaseProgress() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            try {
                progressDisposable.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // getLayoutPosition is read at tap time, so it reflects the row's current place in the
        // list.
        if (clickListener != null) {
            clickListener.onItemStateChanged(v, getLayoutPosition(), locked, isPlaying);
        }
    }

}
