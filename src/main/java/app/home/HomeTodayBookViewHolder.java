/*
 * Shows one daily-recommended book on the home page. bindData loads the content's small background
 * image as the cover, shows or hides the video icon and the VIP badge, fills in the title, reason
 * and author, and sets a click handler that opens the book screen with a fixed source label and
 * then logs a tracking event. The click lambda captures the content bean of the bind that
 * installed it.
 */
package app.home;


import app.util.EventTracker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayContentBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

/**
 * 首页最近上新 每日推荐
 */
public class HomeTodayBookViewHolder extends RecyclerView.ViewHolder {

    // --- UI Components ---
    public  View itemView;
    /**
     * Taken from the item view. It is used both for image loading and as the launch context for
     * the book screen.
     */
    public Context context;
    public View bookLayout;
    public ImageView coverView;
    public ImageView videoIcon;
    public TextView titleView;
    public TextView descView;
    public TextView authorView;
    public TextView vipFlagView;

    public HomeTodayBookViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = itemView.getContext();

        // Initialize all view components
        bookLayout = itemView.findViewById(R.id.home_today_book_layout);
        coverView = itemView.findViewById(R.id.home_today_book_cover);
        videoIcon = itemView.findViewById(R.id.home_today_video_icon);
        titleView = itemView.findViewById(R.id.home_today_book_title);
        descView = itemView.findViewById(R.id.home_today_book_des);
        authorView = itemView.findViewById(R.id.home_today_book_author);
        vipFlagView = itemView.findViewById(R.id.tv_vip_flag);
    }

    /**
     * Binds data from the bean to the views for this ViewHolder.
     *
     * @param obj      The complete HomePageBean object for the module.
     * @param position The position of the item in the adapter.
     */
    public void bindData(HomePageBean obj, int position) {
        // The today-content bean must be non-null, because every line below dereferences it.
        final HomeTodayContentBean contentBean = obj.getmTodayContentBean();

        //首页栏目今日推荐 的布局以小图的样式展示
        GlideHelper.displayDrawable(this.context, coverView, contentBean.getSmallBgImg(),
                new RequestOptions().dontAnimate().centerCrop()
                        .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        String mediaType = contentBean.getMediaType();
        // A mediaType of "1" hides the video icon and any other value shows it. mediaType must be
        // non-null, because equals is called on it directly.
        if (!mediaType.equals("1")) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        titleView.setText(contentBean.getTitle());
        descView.setText(contentBean.getRecomReason());
        authorView.setText(contentBean.getAuthor());

        // Worked cases: isVipFree "1" with isVipOnly "1" shows "会员专享"; isVipFree "1" with any
        // other isVipOnly shows "会员免费"; any isVipFree other than "1" hides the badge whatever
        // isVipOnly holds.
        if (TextUtils.equals("1", contentBean.getIsVipFree())) {
            if (TextUtils.equals("1", contentBean.getIsVipOnly())) {
                vipFlagView.setText("会员专享");
            } else {
                vipFlagView.setText("会员免费");
            }
            vipFlagView.setVisibility(View.VISIBLE);
        } else {
            vipFlagView.setVisibility(View.GONE);
        }

        bookLayout.setOnClickListener(v -> onBookClick(contentBean, v));
    }

    private void onBookClick(HomeTodayContentBean contentBean, View v) {
        // The screen is started before tracking, so an exception from startWithSource also skips
        // trackHpNew. Any exception is printed and swallowed, and the tap simply does nothing.
        try {
            ClassBookActivity.startWithSource(this.context, contentBean.getId(), "首页最近上新");
            EventTracker.getInstance().trackHpNew(contentBean.getId(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
