/*
 * Renders home-page "today" rows: a book's cover and text plus one or two chapter entries, each
 * shown as locked, video or playable audio, with taps leading to the book page, the reader or
 * audio playback. bind fills the holder's state fields (articleList, isVideo, isLocked1,
 * isLocked2), which the click handlers and playChapter read later, so those handlers act on the
 * most recent bind. subscribePlayerState listens on the RxBus for player state messages and swaps
 * a chapter's listen icon for a playing animation when that chapter's article is playing. It reads
 * the playing images set up in initView, so it must run after initView.
 */
package app.adapter;

import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.user.UserSession;
import app.common.ResourceUtils;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.utils.util.Strings;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeTodayArticleAdapter extends BaseRecyclerAdapter<HomeTodayArticleBean> {

  /**
   * True when showLoginIfNeeded returns false; playChapter tests that same result to allow
   * non-free chapters.
   */
  public final boolean isNonMember() {
    return !UserSession.getInstance().showLoginIfNeeded();
  }

  @Override
  public ItemBinder<HomeTodayArticleBean> createItemBinder(int position) {
    return new HomeTodayArticleViewHolder();
  }

  /**
   * One row binder; initView must run before bind because bind writes straight into the views it
   * finds.
   */
  public class HomeTodayArticleViewHolder extends AbstractItem<HomeTodayArticleBean> {

    public ImageView coverImage, videoIcon;
    public TextView titleText, authorText, descText;
    public TextView chapter1Title, chapter1Arrow;
    public LinearLayout chapter2Layout;
    public TextView chapter2Title, chapter2Arrow;
    public TextView updateTime, updateBtn;
    /**
     * Chapter list from the last bind; index 0 backs the first chapter entry and index 1 the
     * second.
     */
    public List<HomeTodayArticleListBean> articleList;
    public boolean isVideo = false;
    public boolean isLocked1 = false;
    public boolean isLocked2 = false;
    public View bookLayout;

    public ImageView chapter1Playing, chapter2Playing;
    public ImageView chapter1Listen, chapter2Listen;
    public AnimationDrawable playing1Anim, playing2Anim;
    /**
     * Last state and article id taken from a message of content type "0"; used to drop a repeat of
     * the same message.
     */
    public UpdataPlayerStateMsg.Type playerState;
    public String playingArticleId;

    @Override
    public int getLayoutId() {
      return R.layout.item_home_today_article;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bind(HomeTodayArticleBean bean, int position) {
      // The content bean and its getters used below must be non-null, because equals is called on
      // several of them.
      HomeTodayContentBean contentBean = bean.getmTodayContentBean();
      GlideHelper.displayDrawable(getContext2(), coverImage, contentBean.getBgImg(), new RequestOptions()
          .dontAnimate()
          .centerCrop()
          .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

      // Any media type other than "1" counts as video; for example "1" hides the video icon and
      // "2" shows it.
      isVideo = !contentBean.getMediaType().equals("1");

      if (isVideo) {
        videoIcon.setVisibility(View.VISIBLE);
      } else {
        videoIcon.setVisibility(View.GONE);
      }

      titleText.setText(contentBean.getTitle());
      authorText.setText(contentBean.getAuthor());
      descText.setText(contentBean.getSubtitle());
      updateTime.setText(contentBean.getUpdateTime());
      // For example a total of 12 shows "已更新至12节→".
      updateBtn.setText("已更新至" + contentBean.getTotalSet() + "节→");

      articleList = bean.getmTodayAirticleList();

      // The list must hold at least one chapter; an empty list throws here.
      HomeTodayArticleListBean listBean = articleList.get(0);
      chapter1Title.setText(listBean.getTitle());

      // A chapter is open when the book is purchased ("1"), the chapter type is "free", or it is a
      // trial ("1"); any other mix locks it.
      if (contentBean.getIsPurchased().equals("1") || listBean.getType().equals("free") || listBean.getIsTrial().equals("1")) {
        isLocked1 = false;
      } else {
        isLocked1 = true;
      }

      // Locked shows the lock icon, open video shows only the arrow, and open audio shows the play
      // icon. Each branch sets both views, because a reused row may keep the last row's
      // visibility.
      if (isLocked1) {
        chapter1Listen.setBackgroundResource(R.drawable.ic_lock);
        chapter1Arrow.setVisibility(View.GONE);
        chapter1Listen.setVisibility(View.VISIBLE);
      } else if (isVideo) {
        chapter1Arrow.setVisibility(View.VISIBLE);
        chapter1Listen.setVisibility(View.GONE);
      } else {
        chapter1Listen.setBackgroundResource(R.drawable.ic_video_play);
        chapter1Arrow.setVisibility(View.GONE);
        chapter1Listen.setVisibility(View.VISIBLE);
      }

      // The second entry is filled only when there are at least two chapters; otherwise its layout
      // goes INVISIBLE, which keeps its space in the row.
      if (articleList.size() > 1) {
        chapter2Layout.setVisibility(View.VISIBLE);
        HomeTodayArticleListBean listBean1 = articleList.get(1);
        chapter2Title.setText(listBean1.getTitle());

        if (contentBean.getIsPurchased().equals("1") || listBean1.getType().equals("free") || listBean1.getIsTrial().equals("1")) {
          isLocked2 = false;
        } else {
          isLocked2 = true;
        }

        if (isLocked2) {
          chapter2Listen.setBackgroundResource(R.drawable.ic_lock);
          chapter2Arrow.setVisibility(View.GONE);
          chapter2Listen.setVisibility(View.VISIBLE);
        } else if (isVideo) {
          chapter2Arrow.setVisibility(View.VISIBLE);
          chapter2Listen.setVisibility(View.GONE);
        } else {
          chapter2Listen.setBackgroundResource(R.drawable.ic_video_play);
          chapter2Arrow.setVisibility(View.GONE);
          chapter2Listen.setVisibility(View.VISIBLE);
        }

        chapter2Title.setOnClickListener(v -> onChapter2TitleClick(contentBean, listBean1, v));
        chapter2Listen.setOnClickListener(v -> onChapter2ListenClick(contentBean, v));
        chapter2Arrow.setOnClickListener(v -> onChapter2ArrowClick(listBean1, v));
      } else {
        chapter2Layout.setVisibility(View.INVISIBLE);
      }

      // The listeners capture this bind's beans, so each tap acts on the chapter shown at that
      // moment.
      bookLayout.setOnClickListener(v -> onBookClick(contentBean, v));
      chapter1Title.setOnClickListener(v -> onChapter1TitleClick(contentBean, listBean, v));
      chapter1Listen.setOnClickListener(v -> onChapter1ListenClick(contentBean, v));
      chapter1Arrow.setOnClickListener(v -> onChapter1ArrowClick(listBean, v));
      updateBtn.setOnClickListener(v -> onUpdateBtnClick(contentBean, v));
    }


    /**
     * Both playing images must hold AnimationDrawable drawables, or the casts throw. The handler
     * runs on the main thread because it changes views.
     */
    public void subscribePlayerState() {
      playing1Anim = (AnimationDrawable) chapter1Playing.getDrawable();
      playing2Anim = (AnimationDrawable) chapter2Playing.getDrawable();
      RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<UpdataPlayerStateMsg>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UpdataPlayerStateMsg msg) {
              // Video rows never show the audio playing animation.
              if (isVideo) {
                return;
              }
              // A message with the same state and the same non-null article id as the last
              // recorded one is skipped.
              if (playerState == msg.getState() && playingArticleId != null && msg.getArticleId() != null && msg.getArticleId().equals(playingArticleId)) {
                return;
              }
              // Only content type "0" updates the recorded state; other types still fall through
              // to the branches below, with the earlier playerState.
              if (TextUtils.equals("0", msg.getContentType())) {
                playerState = msg.getState();
                playingArticleId = msg.getArticleId();
              }
              boolean flag1 = false;
              // flag1 and flag2 mark whether the message's article is the first or second chapter
              // of this row.
              if (articleList != null && Strings.isEquals(msg.getArticleId(), articleList.get(0).getArticleId())) {
                flag1 = true;
              }
              boolean flag2 = false;
              if (articleList != null && articleList.size() > 1 && Strings.isEquals(msg.getArticleId(), articleList.get(1).getArticleId())) {
                flag2 = true;
              }
              // A pause, or a finish of content type "0", resets both entries to their listen
              // icons. For example, a pause for the second chapter's article lands here, so
              // nothing animates.
              if (playerState == UpdataPlayerStateMsg.Type.Player_Pause || (playerState == UpdataPlayerStateMsg.Type.Player_Finish && TextUtils.equals("0", msg.getContentType()))) {
                chapter1Listen.setVisibility(View.VISIBLE);
                chapter1Playing.setVisibility(View.GONE);
                playing1Anim.stop();
                chapter2Listen.setVisibility(View.VISIBLE);
                chapter2Playing.setVisibility(View.GONE);
                playing2Anim.stop();
              } else if (flag1 && TextUtils.equals("0", msg.getContentType())) {
                chapter1Listen.setVisibility(View.GONE);
                chapter1Playing.setVisibility(View.VISIBLE);
                playing1Anim.start();
                chapter2Listen.setVisibility(View.VISIBLE);
                chapter2Playing.setVisibility(View.GONE);
                playing2Anim.stop();
              } else if (flag2 && TextUtils.equals("0", msg.getContentType())) {
                chapter1Listen.setVisibility(View.VISIBLE);
                chapter1Playing.setVisibility(View.GONE);
                playing1Anim.stop();
                chapter2Listen.setVisibility(View.GONE);
                chapter2Playing.setVisibility(View.VISIBLE);
                playing2Anim.start();
              } else {
                chapter1Listen.setVisibility(View.VISIBLE);
                chapter1Playing.setVisibility(View.GONE);
                playing1Anim.stop();
                chapter2Listen.setVisibility(View.VISIBLE);
                chapter2Playing.setVisibility(View.GONE);
                playing2Anim.stop();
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

    @Override
    public void initView() {
      bookLayout = getView().findViewById(R.id.home_today_book_layout);
      coverImage = getView().findViewById(R.id.home_today_book_cover);
      videoIcon = getView().findViewById(R.id.home_today_video_icon);
      titleText = getView().findViewById(R.id.home_today_book_title);
      authorText = getView().findViewById(R.id.home_today_book_author);
      descText = getView().findViewById(R.id.home_today_book_des);
      chapter1Title = getView().findViewById(R.id.home_today_book_chapter_title1);
      chapter1Playing = getView().findViewById(R.id.home_today_book_chapter_playing1);
      chapter1Listen = getView().findViewById(R.id.home_today_book_chapter_listen1);
      chapter1Arrow = getView().findViewById(R.id.home_today_book_chapter_arrow1);
      chapter2Layout = getView().findViewById(R.id.home_today_book_chapter_layout2);
      chapter2Title = getView().findViewById(R.id.home_today_book_chapter_title2);
      chapter2Playing = getView().findViewById(R.id.home_today_book_chapter_playing2);
      chapter2Listen = getView().findViewById(R.id.home_today_book_chapter_listen2);
      chapter2Arrow = getView().findViewById(R.id.home_today_book_chapter_arrow2);
      updateTime = getView().findViewById(R.id.home_today_book_update_time);
      updateBtn = getView().findViewById(R.id.home_today_book_update_btn);
    }

    /**
     * Opens the book page with an empty source and tracks the tap with an empty article id.
     */
    private void onBookClick(HomeTodayContentBean contentBean, View v) {
      ClassBookActivity.startWithSource(getContext2(), contentBean.getId(), "");
      EventTracker.getInstance().trackHpNew(contentBean.getId(), "");
    }

    private void onChapter1TitleClick(HomeTodayContentBean contentBean, HomeTodayArticleListBean listBean, View v) {
      // A locked chapter opens the book page instead of the reader; the tracking call runs in both
      // cases.
      if (isLocked1) {
        ClassBookActivity.startWithSource(getContext2(), contentBean.getId(), "");
      } else {
        ReaderActivity.startReaderPlayNow(getContext2(), listBean.getCatalogId(), listBean.getArticleId(), null, false);
      }
      EventTracker.getInstance().trackHpNew(contentBean.getId(), listBean.getArticleId());
    }

    private void onChapter1ListenClick(HomeTodayContentBean contentBean, View v) {
      // Fast repeat taps are ignored before the lock check, so they neither open the book page nor
      // start playback.
      if (ClickDebouncer.isFastClick()) { // 快速点击时忽略
        return;
      }
      if (isLocked1) {
        ClassBookActivity.startWithSource(getContext2(), contentBean.getId(), "");
      } else {
        playChapter(0);
      }
    }

    /**
     * The arrow opens the reader with no lock check; bind shows the arrow only for open video
     * chapters.
     */
    private void onChapter1ArrowClick(HomeTodayArticleListBean listBean, View v) {
      ReaderActivity.startReaderPlayNow(getContext2(), listBean.getCatalogId(), listBean.getArticleId(), null, false);
    }

    private void onChapter2TitleClick(HomeTodayContentBean contentBean, HomeTodayArticleListBean listBean1, View v) {
      if (isLocked2) {
        ClassBookActivity.startWithSource(getContext2(), contentBean.getId(), "");
      } else {
        ReaderActivity.startReaderPlayNow(getContext2(), listBean1.getCatalogId(), listBean1.getArticleId(), null, false);
      }
      EventTracker.getInstance().trackHpNew(contentBean.getId(), listBean1.getArticleId());
    }

    private void onChapter2ListenClick(HomeTodayContentBean contentBean, View v) {
      if (ClickDebouncer.isFastClick()) { // 快速点击时忽略
        return;
      }
      if (isLocked2) {
        ClassBookActivity.startWithSource(getContext2(), contentBean.getId(), "");
      } else {
        playChapter(1);
      }
    }

    private void onChapter2ArrowClick(HomeTodayArticleListBean listBean1, View v) {
      ReaderActivity.startReaderPlayNow(getContext2(), listBean1.getCatalogId(), listBean1.getArticleId(), null, false);
    }

    private void onUpdateBtnClick(HomeTodayContentBean contentBean, View v) {
      // Opens the book page with the "首页" source and a sort flag of false.
      ClassBookActivity.startWithSortFlag(getContext2(), contentBean.getId(), "首页", false);
    }


    /**
     * index must be within articleList, or get throws; a null entry returns without playing.
     */
    public final void playChapter(int index) {
      HomeTodayArticleListBean author = articleList.get(index);
      if (author == null) {
        return;
      }
      // Plays when the chapter is free or when showLoginIfNeeded returns false; otherwise nothing
      // is sent. The content type "0" matches the type that subscribePlayerState records.
      if (TextUtils.equals("free", author.getType()) || !UserSession.getInstance().showLoginIfNeeded()) {
        Bundle bundle = new Bundle();
        bundle.putString("content_id", author.getContentId());
        bundle.putString("article_id", author.getArticleId());
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
      }
    }
  }


}
