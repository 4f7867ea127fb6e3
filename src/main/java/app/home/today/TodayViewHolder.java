/*
 * Binds one home "today" card: the book cover and text, plus one or two chapter rows whose icons
 * show a locked, arrow, play, playing or loading state. bindData fills every view and click
 * handler from the article bean. It reads the current playback from the music service and from
 * MainActivity's static player fields. The RxBus subscription opened in the constructor then sends
 * every later player-state message through updateFirstPlayerState and updateSecondPlayerState.
 * Those update methods and the click handlers read the lock flags, article ids, chapter list and
 * isVideo that bindData writes, so bindData must run before they act. Taps open a reader or book
 * screen or send play and pause commands to MusicManager.
 */
package app.home.today;

import app.util.EventTracker;
import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleListBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayContentBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.user.UserSession;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.common.CourseHelper;
import app.common.ResourceUtils;

public class TodayViewHolder extends RecyclerView.ViewHolder {

    public final Context hostContext;

    public List<HomeTodayArticleListBean> chapters;

    /**
     * Set on each bind. It is true for any media type other than "1". Video cards ignore
     * player-state messages and show arrows instead of play icons.
     */
    public boolean isVideo = false;
    /**
     * Per-row lock flags computed in bindData. When a flag is set, that row's taps open a screen
     * instead of starting playback.
     */
    public boolean firstLocked = false;
    public boolean secondLocked = false;
    /**
     * Article ids of the bound rows. A player message shows loading or playing on a row only when
     * it carries that row's id.
     */
    public String firstArticleId;
    public  String secondArticleId;
    /**
     * Article id of the last message with content type "0" seen by each update method. Together
     * with the last state, it lets a method drop a repeated message.
     */
    public  String playingArticleId1;
    public  String playingArticleId2;
    /**
     * Last state each row took from messages with content type "0". It starts as null, so the
     * first message is never dropped as a repeat.
     */
    public UpdataPlayerStateMsg.Type firstPlayerState;
    public UpdataPlayerStateMsg.Type secondPlayerState;

    public View bookLayout;
    public ImageView bookCover;
    public ImageView videoIcon;
    public TextView titleView;
    public TextView authorView;
    public TextView descView;
    public TextView chapterTitle1;
    public ImageView playingIcon1;
    public ImageView listenIcon1;
    public TextView arrowIcon1;
    public View playButton1;
    public ProgressBar loading1;

    public LinearLayout chapterLayout2;
    public TextView chapterTitle2;
    public ImageView playingIcon2;
    public ImageView listenIcon2;
    public TextView arrowIcon2;
    public  View playButton2;
    public ProgressBar loading2;

    public TextView updateTimeView;
    public TextView updateButton;
    /**
     * Taken once from the playing icons in the constructor. The casts require those icons'
     * drawables to be AnimationDrawables; otherwise a ClassCastException is thrown.
     */
    public AnimationDrawable firstPlayingAnim;
    public AnimationDrawable secondPlayingAnim;


    public TodayViewHolder(@NonNull View itemView) {
        super(itemView);
        bookLayout = itemView.findViewById(R.id.home_today_book_layout);
        bookCover = itemView.findViewById(R.id.home_today_book_cover);
        videoIcon = itemView.findViewById(R.id.home_today_video_icon);
        titleView = itemView.findViewById(R.id.home_today_book_title);
        authorView = itemView.findViewById(R.id.home_today_book_author);
        descView = itemView.findViewById(R.id.home_today_book_des);

        chapterTitle1 = itemView.findViewById(R.id.home_today_book_chapter_title1);
        playingIcon1 = itemView.findViewById(R.id.home_today_book_chapter_playing1);
        listenIcon1 = itemView.findViewById(R.id.home_today_book_chapter_listen1);
        arrowIcon1 = itemView.findViewById(R.id.home_today_book_chapter_arrow1);

        chapterLayout2 = itemView.findViewById(R.id.home_today_book_chapter_layout2);
        chapterTitle2 = itemView.findViewById(R.id.home_today_book_chapter_title2);
        playingIcon2 = itemView.findViewById(R.id.home_today_book_chapter_playing2);
        listenIcon2 = itemView.findViewById(R.id.home_today_book_chapter_listen2);
        arrowIcon2 = itemView.findViewById(R.id.home_today_book_chapter_arrow2);

        updateTimeView = itemView.findViewById(R.id.home_today_book_update_time);
        updateButton = itemView.findViewById(R.id.home_today_book_update_btn);
        loading1 = itemView.findViewById(R.id.pb_loading1);
        playButton1 = itemView.findViewById(R.id.fl_play_btn1);
        loading2 = itemView.findViewById(R.id.pb_loading2);
        playButton2 = itemView.findViewById(R.id.fl_play_btn2);
        // This runs before hostContext is assigned. The listener only touches the playing icons,
        // which have already been looked up above.
        initPlayerListener();
        hostContext = itemView.getContext();

    }


    /**
     * data must hold a content bean and a chapter list with at least one entry, because get(0)
     * throws on an empty list. Only the first two chapters are shown, and every view and handler
     * is set again so a recycled holder shows nothing from its previous card.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(HomeTodayArticleBean data, int position) {
        final HomeTodayContentBean content = data.getmTodayContentBean();
        GlideHelper.displayDrawable(getHostContext(), bookCover, content.getBgImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        // equals is called on getMediaType, so a null media type throws here.
        isVideo = !content.getMediaType().equals("1");
        if (isVideo) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        titleView.setText(content.getTitle());
        authorView.setText(content.getAuthor());
        descView.setText(content.getSubtitle());
        updateTimeView.setText(content.getUpdateTime());
        // The label is built from the total count; a total of 12 gives 已更新至12节→.
        updateButton.setText("已更新至" + content.getTotalSet() + "节→");

        // Kept in a field because the play handlers and both update methods index into it later.
        chapters = data.getmTodayAirticleList();
        HomeTodayArticleListBean chapter1 = chapters.get(0);
        chapterTitle1.setText(chapter1.getTitle());

        //是否是vip免费
        boolean VipFree = TextUtils.equals("1", content.getIsVipFree()) && !TextUtils.equals("1", content.getIsVipOnly()) && !TextUtils.isEmpty(content.getVipType());

        //是否是vip专享
        boolean VipOnly = TextUtils.equals("1", content.getIsVipOnly()) && TextUtils.equals("lixiangjia", content.getVipType());
        // Either VIP flag unlocks both rows. VipFree needs isVipFree "1", isVipOnly not "1" and a
        // non-empty vipType. VipOnly needs isVipOnly "1" and one specific vipType value.
        firstArticleId = chapter1.getArticleId();
        // 是否是锁定章节
        firstLocked = !content.getIsPurchased().equals("1")
                && !chapter1.getType().equals("free")
                && !chapter1.getIsTrial().equals("1")
                && !VipFree
                && !VipOnly
                && !TextUtils.equals("1", chapter1.getIsLimitedFree());
        // A row is locked only when every unlock test fails. For example, isPurchased "0", type
        // "paid", isTrial "0", no VIP match and isLimitedFree "0" make firstLocked true. A "free"
        // type or any one of those flags set to "1" unlocks the row. isPurchased, type and isTrial
        // must be non-null, because equals is called on them.
        if (firstLocked) {
            //显示锁定
            listenIcon1.setBackgroundResource(R.drawable.ic_lock);
            arrowIcon1.setVisibility(View.GONE);
            listenIcon1.setVisibility(View.VISIBLE);
        } else {
            if (isVideo) {
                //显示箭头
                arrowIcon1.setVisibility(View.VISIBLE);
                listenIcon1.setVisibility(View.GONE);
            } else {
                //显示播放按钮
                listenIcon1.setBackgroundResource(R.drawable.ic_player_play);
                arrowIcon1.setVisibility(View.GONE);
                listenIcon1.setVisibility(View.VISIBLE);
                // Both rows' play buttons are reset to idle here. The player checks further down
                // then switch a row to loading if it is buffering.
                playButton1.setVisibility(View.VISIBLE);
                loading1.setVisibility(View.GONE);
                playButton2.setVisibility(View.VISIBLE);
                loading2.setVisibility(View.GONE);
            }
        }

        // The second row, and all row styling driven by the player, exist only when there are two
        // or more chapters. A single chapter goes to the else branch.
        if (chapters.size() > 1) {
            chapterLayout2.setVisibility(View.VISIBLE);
            HomeTodayArticleListBean chapter2 = chapters.get(1);
            // secondArticleId is written only in this branch, so a later one-chapter bind keeps
            // the earlier value.
            secondArticleId = chapter2.getArticleId();
            chapterTitle2.setText(chapter2.getTitle());
            // 是否是锁定章节
            secondLocked = !content.getIsPurchased().equals("1")
                    && !chapter2.getType().equals("free")
                    && !chapter2.getIsTrial().equals("1")
                    && !VipFree
                    && !VipOnly
                    && !TextUtils.equals("1", chapter2.getIsLimitedFree());
            if (secondLocked) {
                //显示锁定
                listenIcon2.setBackgroundResource(R.drawable.ic_lock);
                arrowIcon2.setVisibility(View.GONE);
                listenIcon2.setVisibility(View.VISIBLE);
            } else {
                if (isVideo) {
                    //显示箭头
                    arrowIcon2.setVisibility(View.VISIBLE);
                    listenIcon2.setVisibility(View.GONE);
                } else {
                    //显示播放按钮
                    listenIcon2.setBackgroundResource(R.drawable.ic_player_play);
                    arrowIcon2.setVisibility(View.GONE);
                    listenIcon2.setVisibility(View.VISIBLE);
                    playButton1.setVisibility(View.VISIBLE);
                    loading1.setVisibility(View.GONE);
                    playButton2.setVisibility(View.VISIBLE);
                    loading2.setVisibility(View.GONE);
                }
            }
            // Video cards show no playing indicator. Any animation still running from an earlier
            // bind of this recycled holder is stopped.
            if (isVideo) {//视频相关
                videoIcon.setVisibility(View.VISIBLE);
                playingIcon1.setVisibility(View.GONE);
                playingIcon2.setVisibility(View.GONE);
                if (firstPlayingAnim != null && firstPlayingAnim.isRunning())
                    firstPlayingAnim.stop();
                if (secondPlayingAnim != null && secondPlayingAnim.isRunning())
                    secondPlayingAnim.stop();
            } else {
                videoIcon.setVisibility(View.GONE);
                // For audio, the playback state comes from the MusicManager service and
                // MainActivity's static playerArticleId and playerState.
                MediabBrowserListener browserListener = MusicManager.getInstance().getService();//音频相关
                if (browserListener != null) {
                    // Row 1 matches on article id alone. Row 2, below, also requires
                    // MainActivity.playerContentType to be "0".
                    if (browserListener.isPlaying() && TextUtils.equals(MainActivity.playerArticleId, chapter1.getArticleId())) {
                        // While buffering, row 1 shows its spinner and row 2 is forced back to its
                        // play button. Otherwise the animated playing icon replaces the listen
                        // icon.
                        if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                            playButton1.setVisibility(View.GONE);
                            loading1.setVisibility(View.VISIBLE);
                            playButton2.setVisibility(View.VISIBLE);
                            loading2.setVisibility(View.GONE);
                        } else {
                            if (firstPlayingAnim != null && !firstPlayingAnim.isRunning())
                                firstPlayingAnim.start();
                            playingIcon1.setVisibility(View.VISIBLE);
                            listenIcon1.setVisibility(View.GONE);
                            playButton1.setVisibility(View.VISIBLE);
                            loading1.setVisibility(View.GONE);
                        }

                    } else {
                        //显示播放图标
                        playingIcon1.setVisibility(View.GONE);
                        listenIcon1.setVisibility(View.VISIBLE);
                        if (firstPlayingAnim != null && firstPlayingAnim.isRunning())
                            firstPlayingAnim.stop();
                        playButton1.setVisibility(View.VISIBLE);
                        loading1.setVisibility(View.GONE);
                    }
                    if (browserListener.isPlaying() && TextUtils.equals(MainActivity.playerArticleId, chapter2.getArticleId())
                            && TextUtils.equals("0", MainActivity.playerContentType)) {
                        // Same as row 1, mirrored: while buffering, row 2 shows its spinner and
                        // row 1 goes back to its play button.
                        if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                            playButton2.setVisibility(View.GONE);
                            loading2.setVisibility(View.VISIBLE);
                            playButton1.setVisibility(View.VISIBLE);
                            loading1.setVisibility(View.GONE);
                        } else {
                            if (secondPlayingAnim != null && !secondPlayingAnim.isRunning())
                                secondPlayingAnim.start();
                            playingIcon2.setVisibility(View.VISIBLE);
                            listenIcon2.setVisibility(View.GONE);
                            playButton2.setVisibility(View.VISIBLE);
                            loading2.setVisibility(View.GONE);
                        }
                    } else {
                        //显示播放
                        playingIcon2.setVisibility(View.GONE);
                        listenIcon2.setVisibility(View.VISIBLE);
                        if (secondPlayingAnim != null && secondPlayingAnim.isRunning())
                            secondPlayingAnim.stop();
                        playButton2.setVisibility(View.VISIBLE);
                        loading2.setVisibility(View.GONE);
                    }

                } else {
                    // With no service nothing can be playing, so both rows show listen icons, idle
                    // buttons and stopped animations.
                    playingIcon1.setVisibility(View.GONE);
                    listenIcon1.setVisibility(View.VISIBLE);
                    if (firstPlayingAnim != null && firstPlayingAnim.isRunning()) {
                        firstPlayingAnim.stop();
                    }
                    playingIcon2.setVisibility(View.GONE);
                    listenIcon2.setVisibility(View.VISIBLE);
                    if (secondPlayingAnim != null && secondPlayingAnim.isRunning()) {
                        secondPlayingAnim.stop();
                    }
                    playButton1.setVisibility(View.VISIBLE);
                    loading1.setVisibility(View.GONE);
                    playButton2.setVisibility(View.VISIBLE);
                    loading2.setVisibility(View.GONE);
                }
            }
            // The lambdas capture this bind's chapter and content beans. Rebinding a recycled
            // holder replaces them with the new card's beans.
            chapterTitle2.setOnClickListener(v -> {
                onSecondChapterClick(chapter2, content, v);
            });
            // The listener set on listenIcon1 after this branch replaces this one. Both handlers
            // do the same thing: check the lock, then open a screen or call playChapter(0).
            listenIcon1.setOnClickListener(v -> {
                onFirstPlayClick(chapter1, content, v);
            });
            listenIcon2.setOnClickListener(v -> {
                onSecondPlayClick(chapter2, content, v);
            });
            playingIcon1.setOnClickListener(v -> {
                onFirstPauseClick(v);
            });
            playingIcon2.setOnClickListener(v -> {
                onSecondPauseClick(v);
            });
            arrowIcon2.setOnClickListener(v -> {
                onSecondArrowClick(chapter2, v);
            });


        } else {
            // INVISIBLE keeps the second row's space in the layout, while GONE would remove it.
            chapterLayout2.setVisibility(View.INVISIBLE);
            MediabBrowserListener browserListener = MusicManager.getInstance().getService();
            // current is true only for an audio card whose first chapter is the article the
            // service is playing. buffering is true only when current is true and the player state
            // is buffering.
            boolean current = !isVideo && browserListener != null && browserListener.isPlaying()
                    && TextUtils.equals(MainActivity.playerArticleId, chapter1.getArticleId());
            boolean buffering = current && MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING;
            playButton1.setVisibility(buffering ? View.GONE : View.VISIBLE);
            loading1.setVisibility(buffering ? View.VISIBLE : View.GONE);
            // Example: playing and not buffering shows playingIcon1, hides listenIcon1 and starts
            // the animation. The animation is started or stopped only when its running state
            // differs from current.
            if (!buffering) {
                playingIcon1.setVisibility(current ? View.VISIBLE : View.GONE);
                if (!isVideo) listenIcon1.setVisibility(current ? View.GONE : View.VISIBLE);
                if (firstPlayingAnim != null && current != firstPlayingAnim.isRunning()) {
                    if (current) firstPlayingAnim.start(); else firstPlayingAnim.stop();
                }
            }
        }
        // These handlers are set on every bind, with one chapter or two.
        bookLayout.setOnClickListener(v -> {
            onBookClick(content, v);
        });
        chapterTitle1.setOnClickListener(v -> {
            onFirstChapterClick(chapter1, content, v);
        });
        listenIcon1.setOnClickListener(v -> {
            onFirstListenClick(chapter1, content, v);
        });

        arrowIcon1.setOnClickListener(v -> {
            onFirstArrowClick(chapter1, v);
        });
        updateButton.setOnClickListener(v -> {
            onUpdateClick(content, v);
        });
    }

    /**
     * A locked video-like chapter opens the book screen. Every other case opens the reader at this
     * chapter, so an unlocked row and a locked non-video row do the same thing. The tap is tracked
     * in both cases.
     */
    private void onSecondChapterClick(HomeTodayArticleListBean chapterBean,HomeTodayContentBean contentBean, View v) {
        if (secondLocked) {
            if (CourseHelper.isVideoLike(chapterBean.getMediaTypeEn())) {
                ClassBookActivity.startWithSource(getHostContext(), contentBean.getId(), "");
            } else {
                ReaderActivity.startReaderPlayNow(getHostContext(), chapterBean.getCatalogId(), chapterBean.getArticleId(), null, false);
            }
        } else {
            ReaderActivity.startReaderPlayNow(getHostContext(), chapterBean.getCatalogId(), chapterBean.getArticleId(), null, false);
        }
        EventTracker.getInstance().trackHpNewDocClick(contentBean.getId(), chapterBean.getArticleId());
    }

    /**
     * Debounced. The play tap is tracked before the lock check, using chapters.get(0), which is
     * the same chapter passed in. A locked row opens a screen; an unlocked row starts audio
     * through playChapter(0).
     */
    private void onFirstListenClick(HomeTodayArticleListBean chapterBean,HomeTodayContentBean contentBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        HomeTodayArticleListBean bean = chapters.get(0);
        EventTracker.getInstance().trackHpNewPlayClick(bean.getContentId(), bean.getArticleId());
        if (firstLocked) {
            if (CourseHelper.isVideoLike(chapterBean.getMediaTypeEn())) {
                ClassBookActivity.startWithSource(getHostContext(), contentBean.getId(), "");
            } else {
                ReaderActivity.startReaderPlayNow(getHostContext(), chapterBean.getCatalogId(), chapterBean.getArticleId(), null, false);
            }
        } else {
            playChapter(0);
        }
    }

    /**
     * The arrow is shown for unlocked video rows. It always opens the reader, with no lock check
     * or tracking.
     */
    private void onFirstArrowClick(HomeTodayArticleListBean chapterBean, View v) {
        ReaderActivity.startReaderPlayNow(getHostContext(), chapterBean.getCatalogId(), chapterBean.getArticleId(), null, false);
    }

    private void onFirstChapterClick(HomeTodayArticleListBean chapterBean,HomeTodayContentBean contentBean, View v) {
        if (firstLocked) {
            if (CourseHelper.isVideoLike(chapterBean.getMediaTypeEn())) {
                ClassBookActivity.startWithSource(getHostContext(), contentBean.getId(), "");
            } else {
                ReaderActivity.startReaderPlayNow(getHostContext(), chapterBean.getCatalogId(), chapterBean.getArticleId(), null, false);
            }
        } else {
            ReaderActivity.startReaderPlayNow(getHostContext(), chapterBean.getCatalogId(), chapterBean.getArticleId(), null, false);
        }
        EventTracker.getInstance().trackHpNewDocClick(contentBean.getId(), chapterBean.getArticleId());
    }

    /**
     * Opens the book screen for this content with a fixed source label and false as the last
     * argument. It does no tracking.
     */
    private void onUpdateClick(HomeTodayContentBean contentBean, View v) {
        ClassBookActivity.startWithSortFlag(getHostContext(), contentBean.getId(), "首页", false);
    }

    private void onSecondArrowClick(HomeTodayArticleListBean chapterBean, View v) {
        ReaderActivity.startReaderPlayNow(getHostContext(), chapterBean.getCatalogId(), chapterBean.getArticleId(), null, false);
    }

    /**
     * Opens the book screen whatever the lock state, unlike the chapter taps. It tracks the
     * content id with an empty article id.
     */
    private void onBookClick(HomeTodayContentBean contentBean, View v) {
        ClassBookActivity.startWithSource(getHostContext(), contentBean.getId(), "");
        EventTracker.getInstance().trackHpNew(contentBean.getId(), "");
    }

    /**
     * Same steps as onFirstListenClick: debounce, track chapter 0, then open a screen if the row
     * is locked, otherwise call playChapter(0).
     */
    private void onFirstPlayClick(HomeTodayArticleListBean chapterBean,HomeTodayContentBean contentBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        HomeTodayArticleListBean bean = chapters.get(0);
        EventTracker.getInstance().trackHpNewPlayClick(bean.getContentId(), bean.getArticleId());
        if (firstLocked) {
            if (CourseHelper.isVideoLike(chapterBean.getMediaTypeEn())) {
                ClassBookActivity.startWithSource(getHostContext(), contentBean.getId(), "");
            } else {
                ReaderActivity.startReaderPlayNow(getHostContext(), chapterBean.getCatalogId(), chapterBean.getArticleId(), null, false);
            }
        } else {
            playChapter(0);
        }
    }

    /**
     * chapterIdx must be a valid index into chapters, because get throws otherwise; the null check
     * covers only a null entry. Any type other than "free" first asks UserSession, and a true
     * result stops here without playing. The command carries content id, article id and content
     * type "0", which is the type the update methods record.
     */
    public final void playChapter(int chapterIdx) {
        HomeTodayArticleListBean chapterBean = chapters.get(chapterIdx);
        if (chapterBean == null) return;

        // non-free chapter: stop when the user check blocks playback
        if (!TextUtils.equals("free", chapterBean.getType())) {
            if (UserSession.getInstance().showLoginIfNeeded()) return;
        }

        // start play
        Bundle bundle = new Bundle();
        bundle.putString("content_id", chapterBean.getContentId());
        bundle.putString("article_id", chapterBean.getArticleId());
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    /**
     * Row 2 version of the play tap. It is debounced, tracks chapters.get(1), and then applies the
     * secondLocked check before calling playChapter(1).
     */
    private void onSecondPlayClick(HomeTodayArticleListBean chapterBean,HomeTodayContentBean contentBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        HomeTodayArticleListBean bean = chapters.get(1);
        EventTracker.getInstance().trackHpNewPlayClick(bean.getContentId(), bean.getArticleId());
        if (secondLocked) {
            if (CourseHelper.isVideoLike(chapterBean.getMediaTypeEn())) {
               ClassBookActivity.startWithSource(getHostContext(), contentBean.getId(), "");
            } else {
                ReaderActivity.startReaderPlayNow(getHostContext(), chapterBean.getCatalogId(), chapterBean.getArticleId(), null, false);
            }
        } else {
            playChapter(1);
        }

    }

    /**
     * Called for every bus message. A message is dropped when both its state and its article match
     * the last recorded ones. Only messages with content type "0" update those records. Any
     * exception, such as one from a null article id or an empty chapter list, is printed and
     * swallowed, and the row stays as it was.
     */
    public final void updateFirstPlayerState(UpdataPlayerStateMsg msg) {
        try {
            if (isVideo) return;
            if (firstPlayerState == msg.getState() && msg.getArticleId().equals(playingArticleId1)) {
                return;
            }
            if (TextUtils.equals("0", msg.getContentType())) {
                firstPlayerState = msg.getState();
            }

            AnimationDrawable playingAnim = (AnimationDrawable) playingIcon1.getDrawable();
            boolean isCurrentItem = (chapters != null && TextUtils.equals(msg.getArticleId(), chapters.get(0).getArticleId()));
            // Pause or Finish returns row 1 to idle, whatever article the message names.
            if (firstPlayerState == UpdataPlayerStateMsg.Type.Player_Pause || firstPlayerState == UpdataPlayerStateMsg.Type.Player_Finish) {
                listenIcon1.setVisibility(View.VISIBLE);
                playingIcon1.setVisibility(View.GONE);
                playingAnim.stop();
                playButton1.setVisibility(View.VISIBLE);
                loading1.setVisibility(View.GONE);
            } else {
                // Only a message for this row's chapter, while MainActivity.playerContentType is
                // "0", can show loading or playing. Any other message resets the row to idle.
                if (isCurrentItem && TextUtils.equals("0", MainActivity.playerContentType)) {
                    if (firstPlayerState == UpdataPlayerStateMsg.Type.Player_BUFFERING && TextUtils.equals(msg.getArticleId(), firstArticleId)) {
                        playButton1.setVisibility(View.GONE);
                        loading1.setVisibility(View.VISIBLE);
                        // This return leaves playingArticleId1 at its previous value, because the
                        // update at the end of the method is skipped.
                        return;
                    } else {
                        playButton1.setVisibility(View.VISIBLE);
                        loading1.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(msg.getArticleId(), firstArticleId)) {
                        listenIcon1.setVisibility(View.GONE);
                        playingIcon1.setVisibility(View.VISIBLE);
                        playingAnim.start();
                    } else {
                        listenIcon1.setVisibility(View.VISIBLE);
                        playingIcon1.setVisibility(View.GONE);
                        playingAnim.stop();
                    }
                } else {
                    listenIcon1.setVisibility(View.VISIBLE);
                    playingIcon1.setVisibility(View.GONE);
                    playingAnim.stop();
                    playButton1.setVisibility(View.VISIBLE);
                    loading1.setVisibility(View.GONE);
                }
            }
            if (TextUtils.equals("0", msg.getContentType())) {
                playingArticleId1 = msg.getArticleId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors updateFirstPlayerState for row 2, but it tests the message's own content type
     * instead of MainActivity.playerContentType. With a single chapter, chapters.get(1) throws
     * after the state has been recorded, and the catch leaves row 2's views unchanged.
     */
    public final void updateSecondPlayerState(UpdataPlayerStateMsg msg) {
        try {
            if (isVideo) return;
            if (secondPlayerState == msg.getState() && msg.getArticleId().equals(playingArticleId2)) {
                return;
            }
            if (TextUtils.equals("0", msg.getContentType())) {
                secondPlayerState = msg.getState();
            }
            boolean isCurrentItem = (chapters != null && TextUtils.equals(msg.getArticleId(), chapters.get(1).getArticleId()));
            AnimationDrawable playingAnim = (AnimationDrawable) playingIcon2.getDrawable();
            if (secondPlayerState == UpdataPlayerStateMsg.Type.Player_Pause
                    || secondPlayerState == UpdataPlayerStateMsg.Type.Player_Finish) {
                listenIcon2.setVisibility(View.VISIBLE);
                playingIcon2.setVisibility(View.GONE);
                playingAnim.stop();
                playButton2.setVisibility(View.VISIBLE);
                loading2.setVisibility(View.GONE);
            } else {
                if (isCurrentItem && TextUtils.equals("0", msg.getContentType())) {
                    if (secondPlayerState == UpdataPlayerStateMsg.Type.Player_BUFFERING && TextUtils.equals(msg.getArticleId(), secondArticleId)) {
                        playButton2.setVisibility(View.GONE);
                        loading2.setVisibility(View.VISIBLE);
                        // As in row 1, this return leaves playingArticleId2 at its previous value.
                        return;
                    } else {
                        playButton2.setVisibility(View.VISIBLE);
                        loading2.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(msg.getArticleId(), secondArticleId)) {
                        listenIcon2.setVisibility(View.GONE);
                        playingIcon2.setVisibility(View.VISIBLE);
                        playingAnim.start();
                    } else {
                        listenIcon2.setVisibility(View.VISIBLE);
                        playingIcon2.setVisibility(View.GONE);
                        playingAnim.stop();
                    }
                } else {
                    listenIcon2.setVisibility(View.VISIBLE);
                    playingIcon2.setVisibility(View.GONE);
                    playingAnim.stop();
                    playButton2.setVisibility(View.VISIBLE);
                    loading2.setVisibility(View.GONE);
                }
            }
            if (TextUtils.equals("0", msg.getContentType())) {
                playingArticleId2 = msg.getArticleId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both pause handlers send the same pause command with no bundle, whichever row was tapped.
     * Both are debounced like the play taps.
     */
    public static void onFirstPauseClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        MusicManager.getInstance().excuteCommand("reader_pause_music", null);

    }

    public static void onSecondPauseClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        MusicManager.getInstance().excuteCommand("reader_pause_music", null);
    }

    /**
     * Must run after playingIcon1 and playingIcon2 have been looked up. Each holder opens its own
     * subscription to bus type 1, delivered on the main thread so the update methods can change
     * views. Errors and completion are ignored.
     */
    public void initPlayerListener() {
        firstPlayingAnim = (AnimationDrawable) playingIcon1.getDrawable();
        secondPlayingAnim = (AnimationDrawable) playingIcon2.getDrawable();
        RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdataPlayerStateMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UpdataPlayerStateMsg msg) {
                        // Every message is sent to both rows. Each row compares article ids to
                        // decide whether the message applies to it.
                        updateFirstPlayerState(msg);
                        updateSecondPlayerState(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Returns the negation of UserSession.showLoginIfNeeded, the same call that blocks non-free
     * playback in playChapter.
     */
    public final boolean isNotVip() {
        return !UserSession.getInstance().showLoginIfNeeded();
    }
    /**
     * The item view's context, captured in the constructor. It is used to start the reader and
     * book screens and to load the cover.
     */
    public final Context getHostContext() {
        return hostContext;
    }

}
