/*
 * Shows topic banners in a horizontal list, with each banner a fixed-size cover image. The adapter
 * makes a ThematicHolder for every view type. Each bind sizes the cover, sets its side margins
 * from the position, loads the image and installs a click handler. A tap opens the banner's link
 * in a live Activity and then records a topic tracking event.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ThematicBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.EventTracker;
import app.util.ScreenUtils2;

public class ThematicAdapter2 extends BaseRecyclerAdapter<ThematicBean> {

    @Override
    public ItemBinder<ThematicBean> createItemBinder(int viewType) {
        return new ThematicHolder();
    }

    public class ThematicHolder extends AbstractItem<ThematicBean> {

        public ImageView coverView;

        /**
         * The margins from the layout are saved on the first bind, so later binds can restore them
         * after the edge changes.
         */
        private boolean marginsSaved;
        private int defaultLeftMargin;
        private int defaultRightMargin;


        @Override
        public void initView() {
            coverView = getView().findViewById(R.id.home_group_iv);
        }

        @Override
        public void bind(final ThematicBean bean, int position) {
            // 按固定宽高比设置封面尺寸
            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            // The cast requires the cover's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.width = ScreenUtils2.dpToPxInt(315);
            // Keeps the cover's aspect ratio; at a density of 2.0 the width is 630 px and the
            // height is (int)(630 × 0.4477612) = 282 px.
            layoutParams.height = (int) (layoutParams.width * 0.4477612f);
            if (!marginsSaved) {
                defaultLeftMargin = layoutParams.leftMargin;
                defaultRightMargin = layoutParams.rightMargin;
                marginsSaved = true;
            }
            // The defaults are restored before the edge rules are applied, so a recycled holder
            // does not keep zero or 5dp margins from an earlier position.
            layoutParams.leftMargin = defaultLeftMargin;
            layoutParams.rightMargin = defaultRightMargin;
            // The first item has no left margin and the last has a 5dp right margin; a single item
            // gets both.
            if (position == 0) {
                layoutParams.leftMargin = 0;
            }
            if (position == getDataCount() - 1) {
                layoutParams.rightMargin = ScreenUtils2.dpToPxInt(5);
            }
            coverView.setLayoutParams(layoutParams);
            GlideHelper.displayDrawable(
                    getContext2(),
                    coverView,
                    bean.getCoverImg(),
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                        Context context = getContext2();
                        // When there is a link but no live Activity, the handler returns before
                        // tracking. When the link is empty, only the tracking event is sent.
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }
                        WebViewHelper.openNativeUrl((Activity) context, bean.getLinkUrl());
                    }
                    EventTracker.getInstance().trackHpTopic(bean.getId());
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_sub_group;
        }
    }
}
