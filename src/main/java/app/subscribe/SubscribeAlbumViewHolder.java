package app.subscribe;

import app.util.EventTracker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.ui.activity.SubAlbumListActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

/**
 * Album card with up to three stacked covers and an unread-update label. The cover area and the
 * right-hand text both open the album's episode list.
 */
public class SubscribeAlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Context context;
    public RelativeLayout coverLayout;
    public ImageView cover1;
    public ImageView cover2;
    public ImageView cover3;
    public LinearLayout rightLayout;
    public LinearLayout updateLayout;
    public TextView updateText;
    public TextView titleText;
    public TextView describeText;
    public SubscribeBean bean;

    public SubscribeAlbumViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        coverLayout = (RelativeLayout) itemView.findViewById(R.id.sub_cover_layout);
        cover1 = (ImageView) itemView.findViewById(R.id.sub_cover_1);
        cover2 = (ImageView) itemView.findViewById(R.id.sub_cover_2);
        cover3 = (ImageView) itemView.findViewById(R.id.sub_cover_3);
        rightLayout = (LinearLayout) itemView.findViewById(R.id.sub_right_layout);
        updateLayout = (LinearLayout) itemView.findViewById(R.id.single_update_layout);
        updateText = (TextView) itemView.findViewById(R.id.single_update_tv);
        titleText = (TextView) itemView.findViewById(R.id.sub_title_tv);
        describeText = (TextView) itemView.findViewById(R.id.sub_describe_tv);
    }

    public void bind(SubscribeBean subscribeBean, int position) {
        // 封面图片设置
        GlideHelper.displayDrawable(context,
                this.cover1,
                subscribeBean.getAlbumCover1(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        // Cover 1 is always requested. Covers 2 and 3 load only when their URL is non-null.
        if (subscribeBean.getAlbumCover2() != null) {
            GlideHelper.displayDrawable(context,
                    this.cover2,
                    subscribeBean.getAlbumCover2(),
                    new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        }
        if (subscribeBean.getAlbumCover3() != null) {
            GlideHelper.displayDrawable(context,
                    this.cover3,
                    subscribeBean.getAlbumCover3(),
                    new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        }
        // 是否显示更新文案
        if (subscribeBean.getUnReadNum() != 0) {
            updateLayout.setVisibility(View.VISIBLE);
            updateText.setText(subscribeBean.getUnReadNum() + "条更新");
        } else {
            updateLayout.setVisibility(View.GONE);
        }
        // 标题和介绍
        titleText.setText(subscribeBean.getTitle());
        describeText.setText(subscribeBean.getSubTitle());

        // onClick reads this bean, so clicks are handled only after a bind has run.
        this.bean = subscribeBean;
        coverLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both registered views lead to the same action. Clicks from any other view id are
        // ignored.
        if (v.getId() == R.id.sub_cover_layout || v.getId() == R.id.sub_right_layout) {
            // 分集列表
            EventTracker.getInstance().trackSubCon(bean.getAlbumId());
            SubAlbumListActivity.start(context, bean.getAlbumId());
        }
    }
}
