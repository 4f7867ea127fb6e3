/*
 * Shows venues as tappable rows with an icon and a Chinese name; a tap opens the venue detail
 * screen with the source "list" and records a tracking event for that venue. The adapter gives
 * every position its own VenueViewHolder, whose initView finds the three views that bind then
 * fills.
 */
package app.adapter;

import app.util.EventTracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.VenueBean;
import com.elrelor.android.newFramework.ui.activity.VenueDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.common.ResourceUtils;

import com.bumptech.glide.request.RequestOptions;

public class VenueAdapter extends BaseRecyclerAdapter<VenueBean> {

    @Override
    public ItemBinder<VenueBean> createItemBinder(int position) {
        return new VenueViewHolder();
    }

    public class VenueViewHolder extends AbstractItem<VenueBean> {

        public LinearLayout venueLayout;
        public ImageView venueImage;
        public TextView venueName;

        @Override
        public int getLayoutId() {
            return R.layout.item_home_sub_venue;
        }

        @Override
        public void initView() {
            venueLayout = getView().findViewById(R.id.venue_layout);
            venueImage = getView().findViewById(R.id.venue_img);
            venueName = getView().findViewById(R.id.venue_name);
        }

        @Override
        public void bind(VenueBean bean, int position) {
            // The icon loads without animation and is centre cropped, with a plain color
            // placeholder shown while it loads.
            GlideHelper.displayDrawable(getContext2(), venueImage, bean.getVenueIcon(),
                    new RequestOptions().dontAnimate().centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

            venueName.setText(bean.getVenueNameCN());

            // The listener is set again on each bind, so a reused row opens the venue it currently
            // shows.
            venueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fast repeat tap skips both navigation and tracking.
                    if (ClickDebouncer.isFastClick()) { // 快速点击时忽略
                        return;
                    }
                    VenueDetailActivity.startVenueDetail(getContext2(), bean.getVenueId(), "list");
                    EventTracker.getInstance().trackHpVenueIcon(bean.getVenueId());
                }
            });
        }

    }

}
