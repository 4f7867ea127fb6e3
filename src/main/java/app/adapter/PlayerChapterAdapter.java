/*
 * Shows a player's chapter list: catalog title rows and chapter rows between the base adapter's
 * header and footer positions. Each chapter row shows its title and either a charge label or the
 * duration. A click starts playback or a purchase, and a subscription to player state events
 * switches the row between its playing and not-playing looks. The playing flag, last player state
 * and animation live in the holder and change only through bind and those events. sourceType
 * decides which ids a row sends when played and which ids it matches against events.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.CatalogBean;
import com.elrelor.android.newFramework.model.bean.PlayerChapterListBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.skinviews.SkinnableTextView;

import app.common.ArticleChargeUtils;
import app.common.ResourceUtils;
import app.router2.PayController;
import app.ui.PayResultHandler;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.FileCacheUtils2;

import io.galvafen.library.rx.bus.RxBus;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@SuppressLint("NonConstantResourceId")
public class PlayerChapterAdapter extends BaseRecyclerAdapter<PlayerChapterListBean> {


    public final int titleViewType = 3; //内容标签title.
    public final int chapterViewType = 4; //item chapter.
    /**
     * Read when each chapter binder is created, so setSourceType must be called before rows are
     * built; "0" selects content ids, and any other value, null included, selects library ids.
     */
    public String sourceType;

    @Override
    public int getItemViewType(int position) {
        // Positions split into header, data and footer ranges; with 2 headers and 10 data items,
        // position 5 maps to data item 3 and position 12 goes to the base class as a footer.
        if (position < getHeaderCount2()) {
            return super.getItemViewType(position);
        } else if (position < getHeaderCount2() + getDataCount()) {
            PlayerChapterListBean itemBean = getItem(position - getHeaderCount2());
            // Only catalog beans become title rows; every other bean type is shown as a chapter.
            if (itemBean.getType() == PlayerChapterListBean.Type.TypeCatalog) { //章节列表的title.
                return titleViewType;
            } else {
                return chapterViewType;
            }
        } else {
            return super.getItemViewType(position);
        }
    }


    @Override
    public ItemBinder createItemBinder(int i) {
        // Any view type other than the title type gets a chapter binder carrying the current
        // sourceType.
        if (i == titleViewType) {
            return new CatalogTitleViewHolder();
        }
        return new ChapterViewHolder(sourceType);
    }


    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }



    public class CatalogTitleViewHolder extends AbstractItem<PlayerChapterListBean> {
        public TextView titleView;

        @Override
        public int getLayoutId() {
            return R.layout.item_player_title;
        }

        @Override
        public void initView() {
            titleView = getView().findViewById(R.id.player_chapter_title);
        }

        @Override
        public void bind(PlayerChapterListBean bean, int position) {
            // A null catalog bean throws here, so title beans must carry one.
            CatalogBean catalogBean = bean.getCatalogBean();
            titleView.setText(catalogBean.getCatalogTitle());
        }
    }

    public class ChapterViewHolder extends AbstractItem<PlayerChapterListBean> {
        public RelativeLayout chapterLayout;
        public TextView titleView;
        public ImageView playingIcon; //正在播放的动画.
        public TextView timeView;
        /**
         * True only while this row shows the playing look; it makes the changes in updatePlayState
         * one-way, so repeated events do nothing.
         */
        public boolean isPlaying = false; //当前单元是否是播放中的.
        /**
         * Set from every event that passes the null checks in updatePlayState, even events for
         * other chapters.
         */
        public UpdataPlayerStateMsg.Type playerState; //播放状态.
        public AnimationDrawable playingAnimation; //播动画效果.
        /**
         * Bus subscriptions of this row; created on the first bind.
         */
        public CompositeDisposable disposables; //rxBus.
        public String sourceType;


        public ChapterViewHolder(String sourceType) {
            this.sourceType = sourceType;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_player_chapter;
        }

        @Override
        public void initView() {
            chapterLayout = getView().findViewById(R.id.player_chapter_layout);
            titleView = getView().findViewById(R.id.player_chapter_name);
            playingIcon = getView().findViewById(R.id.player_chapter_playing);
            timeView = getView().findViewById(R.id.player_chapter_time);
        }

        @Override
        public void bind(PlayerChapterListBean bean, int position) {
            ArticleBean chapterBean = bean.getArticleBean();
            titleView.setText(chapterBean.getTitle());

            boolean charged = ArticleChargeUtils.isArticleCharged(chapterBean);
            boolean locked = ArticleChargeUtils.isArticleLocked(chapterBean);
            String chargeText = ArticleChargeUtils.getArticleChargeLabel(chapterBean);
            // A charged chapter with a non-empty label shows the label at 11sp, and a charged one
            // with an empty label shows the duration, still at 11sp; others show the duration at
            // 15sp.
            timeView.setText(charged && !TextUtils.isEmpty(chargeText) ? chargeText : chapterBean.getDurationStr());
            timeView.setTextSize(charged ? 11f : 15f);
            //隐藏播放动画.
            playingIcon.setVisibility(View.GONE);
            // A reused holder may still show another chapter's playing look, so it is reset here;
            // the next matching event sets it again.
            if (this.isPlaying) {
                showNotPlaying();
            }
            // locked is captured at bind time, so a purchase needs a rebind (the pay callback
            // notifies the adapter) before a click treats the chapter as unlocked.
            chapterLayout.setOnClickListener(v -> {
                playChapter(locked, chapterBean, v);
            });

            //rxBus通知.
            Disposable subscriber = com.elrelor.android.newFramework.event.RxBus.getInstance().
                    toObservable(1, UpdataPlayerStateMsg.class).
                    toFlowable(BackpressureStrategy.DROP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updataPlayerStateMsg -> updatePlayState(chapterBean, updataPlayerStateMsg));

            // The old subscription is cleared before the new one is added, so only the chapter
            // bound last updates this row; events arriving faster than the main thread handles
            // them are dropped, not queued.
            if (disposables == null) {
                disposables = new CompositeDisposable();
            } else {
                disposables.clear();
            }
            disposables.add(subscriber);
        }

        /**
         * 播放音乐方法.
         */
        private void playChapter(boolean isLocked, ArticleBean article, View v) {
            // A fast repeat click and a click while the last state was buffering are both ignored.
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            //处于缓冲状态，就直接return.
            if (playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                return;
            }

            // showLoginIfNeeded returning true ends the click before any purchase dialog.
            if (isLocked) {
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }
                //打开购买弹窗.
                PayfeeParams params = new PayfeeParams()
                        .setGoodsType("26")
                        .setContentId(ArticleChargeUtils.getArticleKey(article))
                        .setPaidPartPaySubtitle(ArticleChargeUtils.getArticleAuthorTitle(article, getPlayingTitle(article)));
                // On success the article's purchase, listen and lock flags are set in place and
                // the whole list is refreshed, so the next bind reads the chapter as unlocked.
                PayController.getInstance(getView().getContext()).getPayfee(params, new PayResultHandler(getView().getContext()) {
                    @Override
                    public void onPaySuccess(String s, PayEntity payEntity) {
                        super.onPaySuccess(s, payEntity);
                        article.setIsPartBuy("1");
                        article.setIsListen("1");
                        article.setIsLock("0");
                        PlayerChapterAdapter.this.notifyDataSetChanged();
                    }

                }, null);
            } else {
                // Only chapters whose type is exactly "free" skip the login check.
                if (!TextUtils.equals("free", article.getType())) {
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                }

                Bundle bundle = new Bundle();
                //match广播.
                String contentId = article.getContentId();
                String broadcastId = article.getBroadcastId();
                // A non-empty broadcast id replaces the content id, both in the bundle and in the
                // cache lookup below.
                contentId = TextUtils.isEmpty(broadcastId) ? contentId : broadcastId;
                // sourceType "0" plays by content and article id; any other value plays by
                // library, host and chapter ids.
                if (TextUtils.equals("0", sourceType)) {
                    bundle.putString("contentType", "0");
                    bundle.putString("content_id", contentId);
                    bundle.putString("article_id", article.getArticleId());
                } else {
                    bundle.putString("library_id", article.getLibraryId());
                    bundle.putString("library_article_id", article.getLibraryArticleId());
                    bundle.putString("host_id", article.getHostId());
                    bundle.putString("chapter_id", article.getChapterId());
                    bundle.putString("contentType", "1");
                }
                //判断是否已经缓存过.
                String userId = UserSession.getInstance().getUserRecordId().get();
                // When the audio is cached for this user and content, the user id is added to the
                // command.
                if (FileCacheUtils2.isMp3Cached(userId, contentId, article.getArticleId())) {
                    bundle.putString("user_id", userId);
                    bundle.putBoolean("local_enter", false); //不是从本地列表进入.
                } else {
                    bundle.putBoolean("local_enter", false);
                }
                //启动Music播放服务.
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);

                // Posted only after a play command; locked clicks never post it.
                RxBus.getDefault().send(new Object(), "chapter_selected_dialog_close");
            }
        }

        /**
         * Falls back in order: the item's own content title, then the playing article's title when
         * non-empty content ids or broadcast ids match, else an empty string. For example, an
         * untitled item with content id c1 gets the playing title while c1 plays.
         */
        public final String getPlayingTitle(ArticleBean itemArticle) {
            if (itemArticle == null) {
                return "";
            }
            if (!TextUtils.isEmpty(itemArticle.getContentTitle())) {
                return itemArticle.getContentTitle();
            }
            ArticleBean playingArticle = MusicManager.getInstance().getCurrentArticleBean();
            if (playingArticle == null) {
                return "";
            }
            if (!TextUtils.isEmpty(itemArticle.getContentId())
                    && TextUtils.equals(itemArticle.getContentId(), playingArticle.getContentId())) {
                return playingArticle.getContentTitle();
            }
            if (!TextUtils.isEmpty(itemArticle.getBroadcastId())
                    && TextUtils.equals(itemArticle.getBroadcastId(), playingArticle.getBroadcastId())) {
                return playingArticle.getContentTitle();
            }
            return "";
        }

        /**
         * Shows the row as not playing: plain title, duration back, animation hidden and stopped.
         */
        private void showNotPlaying() {
            //1.歌曲标题字体颜色随之改变.
            titleView.getPaint().setFakeBoldText(false);
            if (titleView instanceof SkinnableTextView) {
                ((SkinnableTextView) titleView).setTextColorByRes(R.color.color_txt_333333);
            } else {
                titleView.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
            }
            timeView.setVisibility(View.VISIBLE);

            //2.播放状态帧布局隐藏.
            playingIcon.setVisibility(View.GONE);
            // The animation is known only after the first event for this row, so it may still be
            // null here.
            if (playingAnimation != null) {
                playingAnimation.stop();
            }
            //item重置标识为false
            this.isPlaying = false;
        }


        /**
         * rxBus更新界面.
         */
        private void updatePlayState(ArticleBean articleBean, UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
            // contentId and libraryId are match flags, not ids; sourceType decides which one can
            // become true.
            boolean contentId = false;
            boolean libraryId = false;
            if (TextUtils.equals("0", sourceType)) {
                // Events without an article id, or with neither a content id nor a broadcast id,
                // are ignored before playerState is touched.
                if (updataPlayerStateMsg == null || (TextUtils.isEmpty(updataPlayerStateMsg.getContentId())
                        && TextUtils.isEmpty(updataPlayerStateMsg.getBroadcastId()))
                        || TextUtils.isEmpty(updataPlayerStateMsg.getArticleId())) {
                    return;
                }
                String itemContentId = articleBean.getContentId();
                String itemBroadcastId = articleBean.getBroadcastId();
                // The broadcast id stands in for the content id when present. Example: item
                // content c1 with no broadcast matches an event with content c1 and the same
                // article id; with item broadcast b1, the event needs content b1 or broadcast b1.
                itemContentId = TextUtils.isEmpty(itemBroadcastId) ? itemContentId : itemBroadcastId;
                contentId = (updataPlayerStateMsg.getContentId() != null && updataPlayerStateMsg.getContentId().equals(itemContentId)) ||
                        ((!TextUtils.isEmpty(updataPlayerStateMsg.getBroadcastId()) && TextUtils.equals(updataPlayerStateMsg.getBroadcastId(), itemBroadcastId)));
                contentId = (contentId && updataPlayerStateMsg.getArticleId().equals(articleBean.getArticleId()));
            } else {
                // Library sources match when the event's host id equals the item's library id and
                // the library article ids are equal.
                if (updataPlayerStateMsg == null || TextUtils.isEmpty(updataPlayerStateMsg.getHostId())
                        || TextUtils.isEmpty(updataPlayerStateMsg.getLibraryArticleId())) {
                    return;
                }
                String itemLibraryId = articleBean.getLibraryId();
                libraryId = (updataPlayerStateMsg.getHostId().equals(itemLibraryId) &&
                        updataPlayerStateMsg.getLibraryArticleId().equals(articleBean.getLibraryArticleId()));
            }

            playerState = updataPlayerStateMsg.getState();
            // The icon's drawable must be an AnimationDrawable or this cast throws.
            playingAnimation = (AnimationDrawable) playingIcon.getDrawable();

            //判断系统播放状态是否与自身为同一首歌.
            if (!contentId && !libraryId) {  //非同一首歌.
                // An event for another chapter resets only a row that currently looks playing.
                if (this.isPlaying) {
                    showNotPlaying();
                }
                return;
            }

            //同一首歌时.
            if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                if (this.isPlaying) {
                    return;
                }
                this.isPlaying = true;
            } else {
                if (!this.isPlaying) {
                    return;
                }
                this.isPlaying = false;
            }
            //正式播放.
            //1.播放时隐藏时间，显示动画
            //2.暂停时隐藏动画，显示时间.
            if (!this.isPlaying && playingAnimation.isRunning()) {
                //1.歌曲名称暂停后不再加粗.
                titleView.getPaint().setFakeBoldText(false);
                if (titleView instanceof SkinnableTextView) {
                    ((SkinnableTextView) titleView).setTextColorByRes(R.color.color_txt_333333);
                } else {
                    titleView.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
                }
                timeView.setVisibility(View.VISIBLE);
                //2.显示播放icon隐藏.
                playingIcon.setVisibility(View.GONE);
                playingAnimation.stop();
            } else {
                // Reached when isPlaying just became true, or when it became false while the
                // animation was not running; the second case returns here without changing the
                // look.
                if (!this.isPlaying || playingAnimation.isRunning()) {
                    return;
                }
                //1.歌曲恢复播放时名称加粗.
                titleView.getPaint().setFakeBoldText(true);
                if (titleView instanceof SkinnableTextView) {
                    ((SkinnableTextView) titleView).setTextColorByRes(R.color.color_txt_C6B178);
                } else {
                    titleView.setTextColor(ResourceUtils.getColor(R.color.color_txt_C6B178));
                }
                //2.显示播动画放隐藏时间.
                timeView.setVisibility(View.GONE);
                playingIcon.setVisibility(View.VISIBLE);
                playingAnimation.start();
            }
        }
    }
}
