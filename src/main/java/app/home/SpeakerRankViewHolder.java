/*
 * Shows a speaker ranking card: a background image with rounded top corners, a title, and up to
 * three speakers, each with a round avatar, a name and a hot count. bind fills the speaker slots
 * in order and stops at the end of the list, clearing the click listeners of slots it does not
 * fill; entries past the third are not shown. Tapping a speaker opens its detail screen, while the
 * view-all button and the ranking area open the ranking list. Every handler drops rapid repeat
 * taps and skips navigation when the context is null or its Activity is destroyed.
 */
package app.home;

import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.RankBean;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerRankActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SpeakerRankViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public ImageView bgImage;

    public TextView title;

    public RelativeLayout speaker1;
    public ImageView avatar1;
    public TextView name1;
    public TextView hots1;

    public RelativeLayout speaker2;
    public ImageView avatar2;
    public TextView name2;
    public TextView hots2;

    public RelativeLayout speaker3;
    public ImageView avatar3;
    public TextView name3;
    public TextView hots3;

    public View viewAll;
    public View rankLayout;

    /**
     * All views are looked up once here; bind only sets their content and listeners.
     */
    public SpeakerRankViewHolder(@NonNull View itemView) {
        super(itemView);

        context = itemView.getContext();

        bgImage = itemView.findViewById(R.id.iv_head);

        title = itemView.findViewById(R.id.tv_name);

        speaker1 = itemView.findViewById(R.id.rl_speaker1);
        avatar1 = itemView.findViewById(R.id.iv_speaker_head1);
        name1 = itemView.findViewById(R.id.tv_title1);
        hots1 = itemView.findViewById(R.id.tv_part1);

        speaker2 = itemView.findViewById(R.id.rl_speaker2);
        avatar2 = itemView.findViewById(R.id.iv_speaker_head2);
        name2 = itemView.findViewById(R.id.tv_title2);
        hots2 = itemView.findViewById(R.id.tv_part2);

        speaker3 = itemView.findViewById(R.id.rl_speaker3);
        avatar3 = itemView.findViewById(R.id.iv_speaker_head3);
        name3 = itemView.findViewById(R.id.tv_title3);
        hots3 = itemView.findViewById(R.id.tv_part3);

        viewAll = itemView.findViewById(R.id.ll_view_all);
        rankLayout = itemView.findViewById(R.id.cl_rank);
    }

    public void bind(RankBean data, int position){
        List<RankBean.DataBean> contents = data.getData();
        // A null or empty list returns before anything is set, so the card keeps whatever an
        // earlier bind put in it.
        if(contents == null || contents.size() <= 0){
            return;
        }

        // Two 4 dp roundings, one for the top-left and one for the top-right corner, are chained
        // by MultiTransformation, so only the top edge is rounded and the bottom corners stay
        // square.
        RoundedCornersTransformation roundedCornersTransformation1 = new RoundedCornersTransformation(UIUtil.dip2px(context, 4.0), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation roundedCornersTransformation2 = new RoundedCornersTransformation(UIUtil.dip2px(context, 4.0), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        com.bumptech.glide.load.MultiTransformation<Bitmap> multilTransformation = new com.bumptech.glide.load.MultiTransformation<>(roundedCornersTransformation1, roundedCornersTransformation2);

        RequestOptions options = new RequestOptions().dontAnimate();

        // RESOURCE caches the transformed bitmap on disk, so later loads can skip the corner
        // transformation.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(data.getBgImg())
                .apply(RequestOptions.bitmapTransform(multilTransformation).placeholder(R.color.color_bg_EDEDED))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new GlideHelper.BitmapViewTarget(bgImage));


        title.setText(data.getTitle());

        int size = contents.size();

        ///1
        RankBean.DataBean bean1 = contents.get(0);
        GlideHelper.displayDrawable(context, avatar1, bean1.getAvatar(), new RequestOptions().dontAnimate().circleCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        name1.setText(bean1.getName());
        hots1.setText(bean1.getHots());

        speaker1.setOnClickListener(view -> {
            onSpeakerClick1(bean1, data, view);
        });

        // These two listeners are set as soon as one speaker exists, whatever the number of
        // speakers that follow.
        viewAll.setOnClickListener(view -> {
            onViewAllClick(data, view);
        });

        rankLayout.setOnClickListener(view -> {
            onRankClick(data, view);
        });

        // With a single speaker, the second and third slots lose their click listeners, so taps on
        // them do nothing.
        if(size <= 1){
            speaker2.setOnClickListener(null);
            speaker3.setOnClickListener(null);
            return;
        }
        ///2
        RankBean.DataBean bean2 = contents.get(1);
        GlideHelper.displayDrawable(context, avatar2, bean2.getAvatar(), new RequestOptions().dontAnimate().circleCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        name2.setText(bean2.getName());
        hots2.setText(bean2.getHots());

        speaker2.setOnClickListener(view -> {
            onSpeakerClick2(bean2, data, view);
        });

        // With two speakers, only the third slot loses its click listener.
        if(size <= 2){
            speaker3.setOnClickListener(null);
            return;
        }

        ///3
        RankBean.DataBean bean3 = contents.get(2);
        GlideHelper.displayDrawable(context, avatar3, bean3.getAvatar(), new RequestOptions().dontAnimate().circleCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        name3.setText(bean3.getName());
        hots3.setText(bean3.getHots());

        speaker3.setOnClickListener(view -> {
            onSpeakerClick3(bean3, data, view);
        });
    }

    /**
     * Opens the first speaker's detail screen by id, then tracks the click with the rank type. The
     * context is cast to Activity for the destroyed check; any exception in this block is printed
     * and the tap is dropped.
     */
    private void onSpeakerClick1(RankBean.DataBean data, RankBean rankBean, View v){
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            Context context = this.context;
            if (context == null || ((Activity) context).isDestroyed()) {
                return;
            }

            SpeakerDetailActivity.start(context, data.getId());

            EventTracker.getInstance().trackHpListConClick(data.getId(),rankBean.getType());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as onSpeakerClick1, for the second slot.
     */
    private void onSpeakerClick2(RankBean.DataBean data, RankBean rankBean, View v){
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            Context context = this.context;
            if (context == null || ((Activity) context).isDestroyed()) {
                return;
            }

            SpeakerDetailActivity.start(context, data.getId());

            EventTracker.getInstance().trackHpListConClick(data.getId(),rankBean.getType());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as onSpeakerClick1, for the third slot.
     */
    private void onSpeakerClick3(RankBean.DataBean data, RankBean rankBean, View v){
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            Context context = this.context;
            if (context == null || ((Activity) context).isDestroyed()) {
                return;
            }

            SpeakerDetailActivity.start(context, data.getId());

            EventTracker.getInstance().trackHpListConClick(data.getId(),rankBean.getType());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the ranking list with the card title, then tracks a view-all click with the rank type.
     */
    private void onViewAllClick(RankBean rankBean, View v){
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            Context context = this.context;
            if (context == null || ((Activity) context).isDestroyed()) {
                return;
            }

            SpeakerRankActivity.start(context, rankBean.getTitle());

            EventTracker.getInstance().trackHpListAllClick(rankBean.getType());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the same ranking screen as onViewAllClick but sends no tracking event.
     */
    private void onRankClick(RankBean rankBean, View v){
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            Context context = this.context;
            if (context == null || ((Activity) context).isDestroyed()) {
                return;
            }

            SpeakerRankActivity.start(context, rankBean.getTitle());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
