/*
 * Binds a recently played item to a list row with an edit checkbox, lock and VIP level, cover,
 * episode title, author with content title, and play time. For audio rows bind subscribes to
 * player-state messages on the RxBus and keeps the subscription in a CompositeDisposable that it
 * clears first, so a recycled holder follows only its latest bean; video rows get no subscription.
 * updatePlayerState swaps the note icon and the playing animation. onClick reports the position
 * together with the isLocked and isPlaying values this class maintains.
 */
package app.fentalio.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.ui.list.OnItemStateListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.common.CourseHelper;

public class RecentPlayHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public OnItemStateListener listener;

    public Context context;

    /**
     * Created on the first audio bind and then only cleared, never disposed, so later binds can
     * keep adding to it.
     */
    public CompositeDisposable disposables;

    public RelativeLayout editLayout;
    public ImageView editIcon;

    public ImageView coverImage;

    public ImageView musicIcon;

    public ImageView playingIcon;

    public ImageView videoIcon;

    public TextView titleView;

    public TextView authorView;

    public TextView timeView;

    public View infoLayout;

    public boolean isVideo = false;

    public boolean isPlaying = false;

    /**
     * True when the bean's lock flag is "1"; it is passed to the listener on click.
     */
    public boolean isLocked;

    /**
     * Set only for locked items: 0 when oldVipType is empty, 1 for "lixiangjia", 2 for
     * "lixiangjia_trial".
     */
    public int vipType= 0;

    /**
     * Null until the first message reaches updatePlayerState, which takes it from the playing
     * icon; bind stops it when present.
     */
    public AnimationDrawable animationDrawable;

    /**
     * Unlike the list holder, the animation drawable is not fetched here.
     */
    public RecentPlayHolder(View itemView,OnItemStateListener listener) {
        super(itemView);
        this.context=itemView.getContext();
        editLayout = itemView.findViewById(R.id.rp_edit_layout);
        editIcon = itemView.findViewById(R.id.rp_edit_ic);
        coverImage = itemView.findViewById(R.id.rp_cover_iv);
        musicIcon = itemView.findViewById(R.id.rp_music_ic);
        playingIcon = itemView.findViewById(R.id.rp_playing_iv);
        videoIcon = itemView.findViewById(R.id.rp_video_ic);
        titleView = itemView.findViewById(R.id.rp_titile_tv);
        authorView = itemView.findViewById(R.id.rp_author_tv);
        timeView = itemView.findViewById(R.id.rp_time_tv);
        infoLayout = itemView.findViewById(R.id.rl_info);
        this.listener=listener;
    }

    @SuppressLint("SetTextI18n")
    public void bind(FentaLioBean bean, int position) {
        if (bean.isEdit()){
            if(bean.isSelect()){
                editIcon.setImageResource(R.drawable.new_checkbox_true);
            }else{
                editIcon.setImageResource(R.drawable.ic_checkbox_false);
            }
            editLayout.setVisibility(View.VISIBLE);
        }else{
            editLayout.setVisibility(View.GONE);
            // Leaving edit mode clears the bean's selection.
            bean.setSelect(false);
            editIcon.setImageResource(R.drawable.ic_checkbox_false);
        }
        String oldVipType = bean.getOldVipType();
        if ("1".equals(bean.getIsLock())){
            isLocked = true;
            if (!TextUtils.isEmpty(oldVipType)) {
                //区别老会员
                if (TextUtils.equals("lixiangjia", oldVipType)) {
                    vipType = 1;//老会员
                }
                if (TextUtils.equals("lixiangjia_trial", oldVipType)) {
                    vipType = 2;//试用会员
                }
            }else{
                vipType = 0;
            }
            // Both branches set the same icon, so the lock affects only isLocked and vipType.
            musicIcon.setImageResource(R.drawable.rp_play_delta_ic);
        }else {
            isLocked = false;
            musicIcon.setImageResource(R.drawable.rp_play_delta_ic);

        }
        isVideo = CourseHelper.isVideoType(bean.getMediaTypeEn());
        GlideHelper.displayDrawable(context,coverImage,bean.getBackgroundImg(),new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        // Old subscriptions are removed before the playing state is reset, so a message for the
        // previous bean cannot restart the animation on this row.
        if (disposables != null) {
            disposables.clear();
        }
        isPlaying = false;
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (isVideo) {
            videoIcon.setVisibility(View.VISIBLE);
            musicIcon.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);
        } else {
            videoIcon.setVisibility(View.GONE);
            musicIcon.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);
            // The subscription captures this bind's bean, and its messages are handled on the main
            // thread.
            Disposable subscribe = RxBus.getInstance()
                    .toObservable(1, UpdataPlayerStateMsg.class)
                    //使用Flowable上游来控制
                    .toFlowable(BackpressureStrategy.DROP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<UpdataPlayerStateMsg>() {
                        @Override
                        public void accept(UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
                            updatePlayerState(bean, updataPlayerStateMsg);

                        }
                    });
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(subscribe);
        }
        titleView.setText(bean.getArticleTitle());
        // For example, author "A" with content title "B" gives "A\t《B》".
        authorView.setText(bean.getAuthor() + "\t《" + bean.getContentTitle() + "》");
        timeView.setText(bean.getPlayerTime());

        coverImage.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener!=null){
            // The listener receives isLocked and isPlaying along with the position, so it can act
            // differently for locked or playing rows.
            listener.onItemStateChanged(v,getLayoutPosition(),isLocked, isPlaying);
        }
    }

    /**
     * A message must match the bean's content id and article id, with content type "0". Views
     * change only when the animation does not match the new state: it starts when playing and
     * stopped, and stops when not playing and running. A message for other content resets a
     * playing row. Messages missing either id are ignored.
     */
    private void updatePlayerState(FentaLioBean bean, UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
        if (updataPlayerStateMsg != null
                && updataPlayerStateMsg.getContentId() != null
                && updataPlayerStateMsg.getArticleId() != null) {
            animationDrawable= (AnimationDrawable) playingIcon.getDrawable();
            if (updataPlayerStateMsg.getContentId().equals(bean.getContentId())
                    && updataPlayerStateMsg.getArticleId().equals(bean.getArticleId())
                    && TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {
                //播放的是同一条专辑或进行恢复其他界面进行的播放
                if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                    isPlaying = true;
                } else {
                    isPlaying = false;
                }
                if (!isPlaying && animationDrawable.isRunning()) {
                    musicIcon.setVisibility(View.VISIBLE);
                    playingIcon.setVisibility(View.GONE);
                    animationDrawable.stop();
                } else if (isPlaying && !animationDrawable.isRunning()) {
                    musicIcon.setVisibility(View.GONE);
                    playingIcon.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                }
            } else {
                //播放了其他内容的单集
                if (isPlaying) {
                    musicIcon.setVisibility(View.VISIBLE);
                    playingIcon.setVisibility(View.GONE);
                    animationDrawable.stop();
                    isPlaying = false;
                }
            }
        }
    }
}
