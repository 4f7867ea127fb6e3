/*
 * Fills a "today" book block from a HomeTodayArticleBean: the cover, an optional video badge, the
 * text fields and one or two chapter rows. bind stores the article list, the video mode and the
 * two lock flags in fields. The click handlers read those fields later, so they act on the state
 * of the most recent bind. A locked chapter sends each tap to the book page. An unlocked chapter
 * opens the reader or sends a play command to MusicManager. registerPlayerListener subscribes to
 * player-state events and swaps each row's listen icon for a playing animation when its article is
 * the one playing.
 */
package app.home;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.user.UserSession;
import app.util.EventTracker;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleListBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayContentBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.utils.util.Strings;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * A plain helper object, not a RecyclerView.ViewHolder; the caller owns the item view it is built
 * from.
 */
public class TodayBookHolder {

  public View bookLayout;
  public ImageView bookCover;
  public ImageView videoIcon;
  public TextView titleText;
  public TextView authorText;
  public TextView descText;
  public TextView chapterTitle1;
  public ImageView chapterPlaying1;
  public ImageView chapterListen1;
  public TextView chapterArrow1;
  public LinearLayout chapterLayout2;
  public TextView chapterTitle2;
  public ImageView chapterPlaying2;
  public ImageView chapterListen2;
  public TextView chapterArrow2;
  public TextView updateTimeText;
  public TextView updateButton;

  public final Context context;
  /**
   * Set by bind; playChapter and the player subscriber read it to map row indexes 0 and 1 to
   * article ids.
   */
  public List<HomeTodayArticleListBean> articleList;
  /**
   * True for any media type other than "1"; it shows the badge, swaps the listen buttons for
   * arrows and makes the player subscriber ignore events.
   */
  public boolean videoMode = false;
  /**
   * playerState and playingArticleId hold the last state applied from a contentType "0" event, and
   * they are used to drop repeats.
   */
  public String playingArticleId;
  public UpdataPlayerStateMsg.Type playerState;
  /**
   * The lock flags are recomputed on every bind and read by the click handlers when the user taps.
   */
  public boolean firstLocked = false;
  public boolean secondLocked = false;
  public AnimationDrawable firstPlayingAnim;
  public AnimationDrawable secondPlayingAnim;

  public TodayBookHolder(@NonNull View itemView) {
    this.bookLayout = itemView.findViewById(R.id.home_today_book_layout);
    this.bookCover = itemView.findViewById(R.id.home_today_book_cover);
    this.videoIcon = itemView.findViewById(R.id.home_today_video_icon);
    this.titleText = itemView.findViewById(R.id.home_today_book_title);
    this.authorText = itemView.findViewById(R.id.home_today_book_author);
    this.descText = itemView.findViewById(R.id.home_today_book_des);
    this.chapterTitle1 = itemView.findViewById(R.id.home_today_book_chapter_title1);
    this.chapterPlaying1 = itemView.findViewById(R.id.home_today_book_chapter_playing1);
    this.chapterListen1 = itemView.findViewById(R.id.home_today_book_chapter_listen1);
    this.chapterArrow1 = itemView.findViewById(R.id.home_today_book_chapter_arrow1);
    this.chapterLayout2 = itemView.findViewById(R.id.home_today_book_chapter_layout2);
    this.chapterTitle2 = itemView.findViewById(R.id.home_today_book_chapter_title2);
    this.chapterPlaying2 = itemView.findViewById(R.id.home_today_book_chapter_playing2);
    this.chapterListen2 = itemView.findViewById(R.id.home_today_book_chapter_listen2);
    this.chapterArrow2 = itemView.findViewById(R.id.home_today_book_chapter_arrow2);
    this.updateTimeText = itemView.findViewById(R.id.home_today_book_update_time);
    this.updateButton = itemView.findViewById(R.id.home_today_book_update_btn);
    this.context = itemView.getContext();
  }

  @SuppressLint("SetTextI18n")
  public void bind(HomeTodayArticleBean data, int position) {
    // The content bean and the article list must both be present; the first chapter row is always
    // filled from index 0, so the list needs at least one entry.
    final HomeTodayContentBean content = data.getmTodayContentBean();

    GlideHelper.displayDrawable(getContext(), bookCover,
        content.getBgImg(), new RequestOptions().dontAnimate()
            .centerCrop()
            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
    videoMode = !content.getMediaType().equals("1");
    if (videoMode) {
      videoIcon.setVisibility(View.VISIBLE);
    } else {
      videoIcon.setVisibility(View.GONE);
    }
    titleText.setText(content.getTitle());
    authorText.setText(content.getAuthor());
    descText.setText(content.getSubtitle());
    updateTimeText.setText(content.getUpdateTime());
    updateButton.setText("已更新至" + content.getTotalSet() + "节" + "→");

    articleList = data.getmTodayAirticleList();

    final HomeTodayArticleListBean article1 = articleList.get(0);

    chapterTitle1.setText(article1.getTitle());
    // A chapter is unlocked when the book is purchased ("1"), the chapter type is "free" or its
    // trial flag is "1"; otherwise taps send the user to the book page.
    if (content.getIsPurchased().equals("1")
        || article1.getType().equals("free")
        || article1.getIsTrial().equals("1")) {
      firstLocked = false;
    } else {
      firstLocked = true;
    }

    // A locked row shows the lock icon in both modes. An unlocked row shows the arrow in video
    // mode and the play button otherwise, never both.
    if (firstLocked) {
      chapterListen1.setBackgroundResource(R.drawable.ic_lock);
      chapterListen1.setVisibility(View.VISIBLE);
      chapterArrow1.setVisibility(View.GONE);
    } else {
      if (videoMode) {
        chapterArrow1.setVisibility(View.VISIBLE);
        chapterListen1.setVisibility(View.GONE);
      } else {
        chapterListen1.setBackgroundResource(R.drawable.ic_video_play);
        chapterArrow1.setVisibility(View.GONE);
        chapterListen1.setVisibility(View.VISIBLE);
      }
    }

    // A single chapter leaves the second row INVISIBLE rather than GONE, so it still takes up its
    // space in the layout.
    if (articleList.size() > 1) {
      chapterLayout2.setVisibility(View.VISIBLE);
      final HomeTodayArticleListBean article2 = articleList.get(1);
      chapterTitle2.setText(article2.getTitle());
      if (content.getIsPurchased().equals("1")
          || article2.getType().equals("free")
          || article2.getIsTrial().equals("1")) {
        secondLocked = false;
      } else {
        secondLocked = true;
      }

      if (secondLocked) {
        chapterListen2.setBackgroundResource(R.drawable.ic_lock);
        chapterListen2.setVisibility(View.VISIBLE);
        chapterArrow2.setVisibility(View.GONE);
      } else {
        if (videoMode) {
          chapterArrow2.setVisibility(View.VISIBLE);
          chapterListen2.setVisibility(View.GONE);
        } else {
          chapterListen2.setBackgroundResource(R.drawable.ic_video_play);
          chapterArrow2.setVisibility(View.GONE);
          chapterListen2.setVisibility(View.VISIBLE);
        }
      }

      // In the second row, the title opens the chapter and logs it, the listen button plays audio,
      // and the arrow opens the reader without checking the lock flag.
      chapterTitle2.setOnClickListener(v -> TodayBookHolder.this.openSecondChapter(content, article2, v));
      chapterListen2.setOnClickListener(v -> TodayBookHolder.this.playSecondChapter(content, v));
      chapterArrow2.setOnClickListener(v -> TodayBookHolder.this.openSecondArticle(article2, v));
    } else {
      chapterLayout2.setVisibility(View.INVISIBLE);
    }

    // The first row's listeners are set on every bind, so they capture the current content and
    // article1.
    bookLayout.setOnClickListener(v -> TodayBookHolder.this.openBook(content, v));
    chapterTitle1.setOnClickListener(v -> TodayBookHolder.this.openFirstChapter(content, article1, v));
    chapterListen1.setOnClickListener(v -> TodayBookHolder.this.playFirstChapter(content, v));
    chapterArrow1.setOnClickListener(v -> TodayBookHolder.this.openFirstArticle(article1, v));

    updateButton.setOnClickListener(v -> TodayBookHolder.this.openCatalog(content, v));
  }

  /**
   * Opens the book page with an empty source and logs a home-page click with no article id.
   */
  private void openBook(HomeTodayContentBean bean, @NonNull View view) {
    ClassBookActivity.startWithSource(getContext(), bean.getId(), "");
    EventTracker.getInstance().trackHpNew(bean.getId(),"");
  }

  private void openCatalog(HomeTodayContentBean bean, @NonNull View view) {
    // Opens the book's page with a fixed source label and the sort flag set to false.
    ClassBookActivity.startWithSortFlag(getContext(), bean.getId(), "首页", false);
  }

  /**
   * A locked chapter opens the book page instead of the reader; the click is logged with the
   * chapter's article id in both cases.
   */
  private void openFirstChapter(HomeTodayContentBean content, HomeTodayArticleListBean article1, View view) {
    if (firstLocked) {
      ClassBookActivity.startWithSource(getContext(), content.getId(), "");
    } else {
      ReaderActivity.startReaderPlayNow(getContext(), article1.getCatalogId(), article1.getArticleId(), null, false);
    }
    EventTracker.getInstance().trackHpNew(content.getId(),article1.getArticleId());
  }

  /**
   * Debounced before the lock check, so a quick second tap is dropped whatever the lock state.
   */
  private void playFirstChapter(HomeTodayContentBean content, View view) {
    if (ClickDebouncer.isFastClick()) {
      return;
    }

    if (firstLocked) {
      ClassBookActivity.startWithSource(getContext(), content.getId(), "");
    } else {
      playChapter(0);
    }
  }

  /**
   * Opens the reader directly; this is the handler behind the arrow, which is shown only for
   * unlocked rows in video mode.
   */
  private void openFirstArticle(HomeTodayArticleListBean article1, View view) {
    ReaderActivity.startReaderPlayNow(getContext(), article1.getCatalogId(), article1.getArticleId(), null, false);
  }

  private void playSecondChapter(HomeTodayContentBean content, View view) {
    if (ClickDebouncer.isFastClick()) {
      return;
    }

    if (secondLocked) {
      ClassBookActivity.startWithSource(getContext(), content.getId(), "");
    } else {
      playChapter(1);
    }
  }

  /**
   * Returns the opposite of UserSession's showLoginIfNeeded result.
   */
  public final boolean isNotLoggedIn() {
    return !UserSession.getInstance().showLoginIfNeeded();
  }

  /**
   * The index must lie within articleList, because get throws otherwise. Chapters of type "free"
   * skip the login step. Any other chapter stops when showLoginIfNeeded returns true. The command
   * sends contentType "0", the value the player subscriber filters on, so the rows show this
   * playback.
   */
  public final void playChapter(int index) {
    HomeTodayArticleListBean music = articleList.get(index);

    if (music == null) {
      return;
    }

    if (!TextUtils.equals("free", music.getType())) {
      if (UserSession.getInstance().showLoginIfNeeded()) {
        return;
      }
    }

    Bundle bundle = new Bundle();
    bundle.putString("content_id", music.getContentId());
    bundle.putString("article_id", music.getArticleId());
    bundle.putString("contentType", "0");
    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
  }

  private void openSecondChapter(HomeTodayContentBean content, HomeTodayArticleListBean article2, @NonNull View view) {
    if (secondLocked) {
      ClassBookActivity.startWithSource(getContext(), content.getId(), "");
    } else {
      ReaderActivity.startReaderPlayNow(getContext(), article2.getCatalogId(), article2.getArticleId(), null, false);
    }
    EventTracker.getInstance().trackHpNew(content.getId(),article2.getArticleId());
  }

  private void openSecondArticle(HomeTodayArticleListBean article2, View view) {
    ReaderActivity.startReaderPlayNow(getContext(), article2.getCatalogId(), article2.getArticleId(), null, false);
  }


  public final Context getContext() {
    return context;
  }

  /**
   * The playing views must hold AnimationDrawables for these casts to work. They are read before
   * subscribing, so onNext never finds them unset. Events arrive on RxBus channel 1 and are
   * handled on the main thread.
   */
  public void registerPlayerListener() {
    firstPlayingAnim = (AnimationDrawable) chapterPlaying1.getDrawable();
    secondPlayingAnim = (AnimationDrawable) chapterPlaying2.getDrawable();
    RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<UpdataPlayerStateMsg>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(UpdataPlayerStateMsg msg) {
            if (videoMode) {
              return;
            }
            // An event with the same state for the same article as the last applied one is
            // dropped, so repeated updates do not restart the animations.
            if (playerState == msg.getState() && playingArticleId != null && msg.getArticleId() != null && msg.getArticleId().equals(playingArticleId)) {
              return;
            }

            // Only contentType "0" events update the stored state. Events of other types still
            // redraw, using the state already stored, and they match neither row because of the
            // contentType checks below.
            if (TextUtils.equals("0", msg.getContentType())) {
              playerState = msg.getState();
              playingArticleId = msg.getArticleId();
            }

            // Rows are matched by article id; an id that matches neither row falls through to the
            // branch that resets both rows.
            boolean isFirstItem = articleList != null && Strings.isEquals(msg.getArticleId(), articleList.get(0).getArticleId());
            boolean isSecondItem = articleList != null && articleList.size() > 1
                && Strings.isEquals(msg.getArticleId(), articleList.get(1).getArticleId());

            // A pause or finish resets both rows to their listen buttons, whichever article the
            // event is about.
            if (playerState == UpdataPlayerStateMsg.Type.Player_Pause || playerState == UpdataPlayerStateMsg.Type.Player_Finish) {
              chapterListen1.setVisibility(View.VISIBLE);
              chapterPlaying1.setVisibility(View.GONE);
              firstPlayingAnim.stop();

              chapterListen2.setVisibility(View.VISIBLE);
              chapterPlaying2.setVisibility(View.GONE);
              secondPlayingAnim.stop();
            } else {
              // Example: a playing, contentType "0" event whose id equals row 2's article id sets
              // isSecondItem, so row 2 animates and row 1 returns to its listen button.
              if (isFirstItem && TextUtils.equals("0", msg.getContentType())) { //此item播放
                chapterListen1.setVisibility(View.GONE);
                chapterPlaying1.setVisibility(View.VISIBLE);
                firstPlayingAnim.start();

                chapterListen2.setVisibility(View.VISIBLE);
                chapterPlaying2.setVisibility(View.GONE);
                secondPlayingAnim.stop();
              } else if (isSecondItem && TextUtils.equals("0", msg.getContentType())) {
                chapterListen1.setVisibility(View.VISIBLE);
                chapterPlaying1.setVisibility(View.GONE);
                firstPlayingAnim.stop();

                chapterListen2.setVisibility(View.GONE);
                chapterPlaying2.setVisibility(View.VISIBLE);
                secondPlayingAnim.start();
              } else {
                chapterListen1.setVisibility(View.VISIBLE);
                chapterPlaying1.setVisibility(View.GONE);
                firstPlayingAnim.stop();

                chapterListen2.setVisibility(View.VISIBLE);
                chapterPlaying2.setVisibility(View.GONE);
                secondPlayingAnim.stop();
              }
            }
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {
          }
        });
  }
}
