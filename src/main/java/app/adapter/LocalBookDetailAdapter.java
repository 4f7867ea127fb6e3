/*
 * Lists a local book's chapters as catalog heading rows and article rows; article rows show
 * edit-mode selection and live playback state. getItemViewType picks a code from each bean's type
 * for data positions and leaves header and footer positions to the base class. createItemBinder
 * gives the catalog code a title binder and any other code an article binder. Each article binder
 * subscribes to player-state messages on the bus when bound, replacing its previous subscription,
 * and switches its title style and play animation as messages match or stop matching its chapter.
 * Tapping the time icon sends a play command to MusicManager.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.CatalogBean;
import com.elrelor.android.newFramework.model.bean.LocalArticleBean;
import com.elrelor.android.newFramework.model.bean.LocalBookDetailBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.skinviews.SkinnableTextView;

import app.common.ResourceUtils;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.user.UserSession;
import app.util.ClickDebouncer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 本地章节列表的Adapter
 */
public class LocalBookDetailAdapter extends BaseRecyclerAdapter<LocalBookDetailBean> {
    /**
     * createItemBinder only compares against TYPE_CATALOG, so every other code, TYPE_ARTICLE
     * included, builds an article binder.
     */
    public final int TYPE_CATALOG = 3;
    public final int TYPE_ARTICLE = 4;

    @Override
    public int getItemViewType(int position) {
        // Data positions are shifted by the header count before getItem: with one header, adapter
        // position 3 reads data item 2.
        if (position < getHeaderCount2()) {
            return super.getItemViewType(position);
        } else if (position < getHeaderCount2() + getDataCount()) {
            position = position - getHeaderCount2();
            LocalBookDetailBean localBookDetailBean = getItem(position);
            if (localBookDetailBean.getType() == LocalBookDetailBean.Type.TypeCatalog) {
                return TYPE_CATALOG;
            } else {
                return TYPE_ARTICLE;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public ItemBinder<LocalBookDetailBean> createItemBinder(int itemType) {
        if (itemType == TYPE_CATALOG) {
            return new CatalogViewHolder();
        } else {
            return new ArticleViewHolder();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public class CatalogViewHolder extends AbstractItem<LocalBookDetailBean> {

        public TextView titleView;

        @Override
        public void initView() {
            titleView = getView().findViewById(R.id.player_chapter_title);
        }

        @Override
        public void bind(LocalBookDetailBean item, int position) {
            // Catalog-type items must carry a CatalogBean; this line reads its title without a
            // null check.
            CatalogBean catalogBean = item.getCatalogBean();
            titleView.setText(catalogBean.getCatalogTitle());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_player_title;
        }
    }

    @SuppressLint("NonConstantResourceId")
    public class ArticleViewHolder extends AbstractItem<LocalBookDetailBean> {
        public CheckBox selectBox;
        public TextView nameView;
        public ImageView playingIcon;
        public ImageView timeIcon;

        @Override
        public void initView() {
            selectBox = getView().findViewById(R.id.local_select);
            nameView = getView().findViewById(R.id.player_chapter_name);
            playingIcon = getView().findViewById(R.id.player_chapter_playing);
            timeIcon = getView().findViewById(R.id.player_chapter_time);
        }

        public AnimationDrawable animationDrawable;

        private Disposable playStateDisposable;

        @Override
        public void bind(LocalBookDetailBean item, int position) {
            LocalArticleBean articleBean = item.getArticleBean();

            // A skinnable view keeps the colour as a resource so it can be looked up again when
            // the skin changes; a plain TextView gets the resolved colour once.
            if (nameView instanceof SkinnableTextView) {
                ((SkinnableTextView) nameView).setSeparateNightColor(true);
                ((SkinnableTextView) nameView).setTextColorByRes(R.color.color_txt_333333);
            } else {
                nameView.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
            }

            nameView.setText(articleBean.getTitle());

            // The listener is set again on every bind so it captures the chapter currently shown.
            timeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickDebouncer.isFastClick())
                        return;
                    // Chapters whose type is not "free" first go through the login check, and
                    // playback is skipped when showLoginIfNeeded returns true.
                    if (!TextUtils.equals("free", articleBean.getType())) {
                        if (UserSession.getInstance().showLoginIfNeeded())
                            return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", articleBean.getContentId());
                    bundle.putString("article_id", articleBean.getArticleId());
                    bundle.putString("user_id", articleBean.getUserId());
                    bundle.putBoolean("local_enter", true);
                    bundle.putInt("playType", 3);
                    // The content type "0" sent here is the same value updatePlayState requires
                    // before it treats a message as being about this chapter.
                    bundle.putString("contentType", "0");

                    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                }
            });

            // The box only mirrors item.isSelect(); the user cannot toggle it directly, so
            // selection changes must update the bean and rebind.
            selectBox.setClickable(false);
            if (item.isEdit()) {
                selectBox.setVisibility(View.VISIBLE);
                if (item.isSelect()) {
                    selectBox.setChecked(true);
                } else {
                    selectBox.setChecked(false);
                }
            } else {
                selectBox.setVisibility(View.GONE);
            }

            // Every bind starts from the idle look because the holder may still show the playing
            // state of the chapter it held before; the next matching message brings the playing
            // look back.
            playingIcon.setVisibility(View.GONE);
            timeIcon.setVisibility(View.VISIBLE);
            nameView.getPaint().setFakeBoldText(false);
            playing = false;
            if (playingIcon.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) playingIcon.getDrawable()).stop();
            }
            // The old subscription is disposed so a reused holder stops reacting to its previous
            // chapter and subscriptions do not pile up.
            if (playStateDisposable != null) {
                playStateDisposable.dispose();
            }
            // Messages are handled on the main thread because they change views; with DROP,
            // messages that arrive while processing lags behind are discarded.
            playStateDisposable = RxBus.getInstance()
                    .toObservable(1, UpdataPlayerStateMsg.class)
                    .toFlowable(BackpressureStrategy.DROP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> updatePlayState(articleBean, msg));
        }

        /**
         * Remembers whether this holder last saw its own chapter playing; bind resets it to false.
         */
        public boolean playing = false;

        /**
         * For a message about this chapter, the playing flag follows the Player_Playing state.
         * Views change only when the animation's running state disagrees, so repeated identical
         * messages do nothing. A message about any other chapter reverts a holder that thought it
         * was playing, for example when playback moves to the next chapter.
         */
        private void updatePlayState(LocalArticleBean articleBean, UpdataPlayerStateMsg msg) throws Exception {
            if (msg == null || msg.getContentId() == null || msg.getArticleId() == null)
                return;
            // The layout's playing icon drawable must be an AnimationDrawable; this cast, unlike
            // the one in bind, is not preceded by an instanceof check.
            AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
            // 消息对应当前章节
            if (msg.getContentId().equals(articleBean.getContentId()) && msg.getArticleId().equals(articleBean.getArticleId())
                    && TextUtils.equals("0", msg.getContentType())) {
                if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                    playing = true;
                } else {
                    playing = false;
                }
                if (!playing) {
                    // The animation's running state stands in for what the views currently show.
                    if (animationDrawable.isRunning()) {
                        nameView.getPaint().setFakeBoldText(false);
                        if (nameView instanceof SkinnableTextView) {
                            ((SkinnableTextView) nameView).setTextColorByRes(R.color.color_txt_333333);
                        } else {
                            nameView.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
                        }
                        timeIcon.setVisibility(View.VISIBLE);
                        playingIcon.setVisibility(View.GONE);
                        animationDrawable.stop();
                    }
                } else {
                    if (!animationDrawable.isRunning()) {
                        // The colour stays the same in both states, so bold text together with the
                        // swapped icons is what marks the playing chapter.
                        nameView.getPaint().setFakeBoldText(true);
                        if (nameView instanceof SkinnableTextView) {
                            ((SkinnableTextView) nameView).setTextColorByRes(R.color.color_txt_333333);
                        } else {
                            nameView.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
                        }
                        timeIcon.setVisibility(View.GONE);
                        playingIcon.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                }
            } else {
                // The playing flag limits this reset to the one holder that was showing playback;
                // other rows ignore messages about other chapters.
                if (playing) {
                    nameView.getPaint().setFakeBoldText(false);
                    if (nameView instanceof SkinnableTextView) {
                        ((SkinnableTextView) nameView).setTextColorByRes(R.color.color_txt_333333);
                    } else {
                        nameView.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
                    }
                    timeIcon.setVisibility(View.VISIBLE);
                    playingIcon.setVisibility(View.GONE);
                    animationDrawable.stop();
                    playing = false;
                }
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_local_chapter;
        }
    }
}
