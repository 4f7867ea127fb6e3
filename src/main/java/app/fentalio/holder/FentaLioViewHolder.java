/*
 * Binds one list row for a FentaLioBean: edit checkbox, up to three cover images, title, chapter
 * summary, part progress and a play indicator. Outside watch mode, bind sets the indicator from
 * the music service's current state and subscribes to player state messages. onPlayerStateChanged
 * then switches between the static music icon and the animated playing icon. The disposables field
 * holds only the subscription made by the latest bind. Clicks on the row, the play settings layout
 * and the music icon all go to the ItemClickListener.
 */
package app.fentalio.holder;

import app.util.ScreenUtils2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;

import app.user.UserSession;

import app.ui.list.ItemClickListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.common.ResourceUtils;

public class FentaLioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View root;
    public Context context;
    public LinearLayout playSetLayout; //播放设置布局
    public ImageView cover3, cover2, cover1;
    public TextView title;
    public TextView desc;
    public ImageView musicIcon;
    public ImageView playingIcon;
    public ItemClickListener listener;

    /**
     * Animation of playingIcon, read at construction and read again on every bind.
     */
    public AnimationDrawable playingDrawable;

    public TextView partName;
    public TextView partProgress;

    public View rpEditLayout;
    public ImageView rpEditIcon;

    /**
     * Read during bind, so it must be set before bind runs. When true, both play icons are hidden,
     * the progress labels use watching wording and no player subscription is made.
     */
    public boolean watchMode = false;
    /**
     * Stays null until the first bind made outside watch mode.
     */
    public CompositeDisposable disposables;
    /**
     * Written only by onPlayerStateChanged. It records whether the latest relevant message
     * reported Player_Playing.
     */
    public boolean playing = false;

    public FentaLioViewHolder(View view, ItemClickListener listener) {
        super(view);
        context = view.getContext();

        root = view.findViewById(R.id.root);
        playSetLayout = view.findViewById(R.id.play_set_layout);
        cover1 = view.findViewById(R.id.cover1);
        cover2 = view.findViewById(R.id.cover2);
        cover3 = view.findViewById(R.id.cover3);
        title = view.findViewById(R.id.title);
        desc = view.findViewById(R.id.desc);

        musicIcon = view.findViewById(R.id.music_ic);
        playingIcon = view.findViewById(R.id.playing_iv);

        this.rpEditLayout = view.findViewById(R.id.rp_edit_layout);
        this.rpEditIcon = view.findViewById(R.id.rp_edit_ic);

        partName = view.findViewById(R.id.tv_part_name);
        partProgress = view.findViewById(R.id.tv_part_progress);

        this.listener = listener;

        // The cast requires playingIcon's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        playingDrawable = (AnimationDrawable) playingIcon.getDrawable();

    }


    /**
     * Messages missing a broadcast id or article id are ignored. A message for another broadcast
     * resets this row to the static icon. For example, row A shows the playing animation after a
     * playing message for A, then stops it when a message for B arrives.
     */
    private void onPlayerStateChanged(FentaLioBean bean, UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
        if (updataPlayerStateMsg == null || updataPlayerStateMsg.getBroadcastId() == null || updataPlayerStateMsg.getArticleId() == null) {
            return;
        }
        //更新状态
        AnimationDrawable drawable = (AnimationDrawable) playingIcon.getDrawable();
        // TextUtils.equals treats a null content type as a mismatch, so only type "0" for the same
        // broadcast updates the playing state.
        if (updataPlayerStateMsg.getBroadcastId().equals(bean.getBroadcastId()) && TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {
            if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                playing = true;
            } else {
                playing = false;
            }
            if (!playing) {
                musicIcon.setVisibility(View.VISIBLE);
                // Checking isRunning avoids stopping an animation that is not running, and below
                // avoids restarting one that already is.
                if (drawable.isRunning()) {
                    drawable.stop();
                }
                playingIcon.setVisibility(View.GONE);
            } else if (playing) {
                musicIcon.setVisibility(View.GONE);
                playingIcon.setVisibility(View.VISIBLE);
                if (!drawable.isRunning()) {
                    drawable.start();
                }
            }
        } else {
            musicIcon.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);
            drawable.stop();
            playing = false;
        }
    }

    /**
     * Holders are recycled, so every branch here sets each view state explicitly; otherwise a
     * previous bean's checkbox, covers, margin or icon would remain visible.
     */
    public void bind(FentaLioBean bean, int position) {
        if (bean.isEdit()) {
            if (bean.isSelect()) {
                this.rpEditIcon.setImageResource(R.drawable.new_checkbox_true);
            } else {
                this.rpEditIcon.setImageResource(R.drawable.ic_checkbox_false);
            }
            rpEditLayout.setVisibility(View.VISIBLE);
        } else {
            rpEditLayout.setVisibility(View.GONE);
            // Leaving edit mode also clears the bean's selection flag, so selections do not
            // survive once edit mode ends.
            bean.setSelect(false);
            this.rpEditIcon.setImageResource(R.drawable.ic_checkbox_false);
        }

        List<String> images = bean.getImages();
        // A null list becomes one empty URL, so size is 1: cover1 gets 112dp and a request for "",
        // and covers 2 and 3 are cleared. An empty non-null list skips the whole block below.
        if (images == null){
            images = new ArrayList<>();
            images.add("");
        }
        int size = images.size();
        if (size > 0) {
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) cover1.getLayoutParams();
            // A single cover is widened to 112dp; two or three covers use 96dp.
            if (size == 1) {
                lp2.width = ScreenUtils2.dpToPxInt(112);
            } else {
                lp2.width = ScreenUtils2.dpToPxInt(96);
            }
            GlideHelper.displayDrawable(context, cover1, images.get(0), new RequestOptions()
                    .dontAnimate()
                    .centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

            if (size > 1) {
                GlideHelper.displayDrawable(context, cover2, images.get(1), new RequestOptions()
                        .dontAnimate()
                        .centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            } else {
                // Clearing cancels any pending load and removes the image a recycled holder may
                // still show.
                Glide.with(cover2).clear(cover2);
            }
            if (size > 2) {
                GlideHelper.displayDrawable(context, cover3, images.get(2), new RequestOptions()
                        .dontAnimate()
                        .centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            } else {
                Glide.with(cover3).clear(cover3);
            }
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) root.getLayoutParams();

        // Only the first row gets a 10dp top margin; other rows are reset to 0 because a recycled
        // holder may have been at position 0.
        if(position==0) {
            layoutParams.topMargin = ScreenUtils2.dpToPxInt(10);
        } else {
            layoutParams.topMargin = 0;
        }
        root.setLayoutParams(layoutParams);

        title.setText(bean.getBroadcastTitle());
        // For example, a total of 20 and a current chapter of 5 gives "共20集，播至第5集".
        String describe = "共" + bean.getTotalChapter() + "集，播至第"
                + bean.getCurrentChapter() + "集";
        desc.setText(describe);
        partName.setText(bean.getArticleTitle());
        SubPartBean partBean = bean.getPartBean();
        if (partBean != null) {
            // The percentage is bucketed: 0 shows the not-started text, 95 or more shows the
            // finished text, and anything else shows the number, for example 40 gives "已听：40%".
            if (partBean.getListenPercent() == 0) {
                partProgress.setText(watchMode ? "未观看" : "未收听");
            } else {
                if (partBean.getListenPercent() >= 95) {
                    partProgress.setText(watchMode ? "已看完" : "已听完");
                } else {
                    partProgress.setText(watchMode ? "已看：" + partBean.getListenPercent() + "%"
                            : "已听：" + partBean.getListenPercent() + "%");
                }
            }
        } else {
            partProgress.setText("");
        }

        // All three click targets share this holder's onClick, so the listener must tell them
        // apart by the View it receives.
        playSetLayout.setOnClickListener(this);
        musicIcon.setOnClickListener(this);
        itemView.setOnClickListener(this);

        playingDrawable = (AnimationDrawable) playingIcon.getDrawable();

        if (watchMode) {
            musicIcon.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);
        } else {
            musicIcon.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);
            // The initial icon is chosen here, before any message arrives. It animates only if the
            // service is playing and MainActivity's current broadcast id matches this bean with
            // content type "0". A null service shows the static icon.
            MediabBrowserListener service = MusicManager.getInstance().getService();
            if (service != null) {
                if (service.isPlaying() &&
                        TextUtils.equals(MainActivity.playerBroadcastId, bean.getBroadcastId()) && TextUtils.equals("0", MainActivity.playerContentType)) {
                    musicIcon.setVisibility(View.GONE);
                    playingIcon.setVisibility(View.VISIBLE);
                    if (!playingDrawable.isRunning()) {
                        playingDrawable.start();
                    }
                } else {
                    musicIcon.setVisibility(View.VISIBLE);
                    if (playingDrawable.isRunning()) {
                        playingDrawable.stop();
                    }
                    playingIcon.setVisibility(View.GONE);
                }
            } else {
                musicIcon.setVisibility(View.VISIBLE);
                if (playingDrawable.isRunning()) {
                    playingDrawable.stop();
                }
                playingIcon.setVisibility(View.GONE);
            }

            //播放器状态改变
            Disposable disposable =
                    RxBus.getInstance()
                            .toObservable(1, UpdataPlayerStateMsg.class)
                            .toFlowable(BackpressureStrategy.DROP)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(updataPlayerStateMsg -> {
                                // The lambda captures this bind's bean, so messages are compared
                                // against the bean bound at subscription time.
                                onPlayerStateChanged(bean, updataPlayerStateMsg);
                            });
            // Created lazily on the first non-watch bind. Each such bind replaces the previous
            // subscription with one tied to that bind's bean. DROP discards updates arriving faster
            // than the main thread consumes them.
            if (disposables == null) {
                disposables = new CompositeDisposable();
            } else {
                // clear disposes the previous subscription but keeps the composite usable for the
                // add below.
                disposables.clear();
            }
            disposables.add(disposable);
        }
    }

    public final boolean isNotLoggedIn() {
        // Returns the negation of the boolean from UserSession's showLoginIfNeeded.
        return !UserSession.getInstance().showLoginIfNeeded();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getLayoutPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // current layout position, so listeners must handle -1.
            listener.onItemClick(v, getLayoutPosition());
        }
    }
}
