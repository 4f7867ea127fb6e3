/*
 * Shows a horizontal row of content cards, each with a cover image, a title, an author and a video
 * badge when the media type is a video type. The adapter makes a NonListenHolder for every view
 * type. Each bind loads the cover, sets the texts, sets the item's margins from its position and
 * installs a click handler. A click records shared player state and a tracking event, then opens
 * the item's link only when the context is a live Activity.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;

public class BramevioNonListenAdapter extends BaseRecyclerAdapter<ContentDataBean> {

    @Override
    public ItemBinder<ContentDataBean> createItemBinder(int viewType) {
        return new NonListenHolder();
    }

    public class NonListenHolder extends AbstractItem<ContentDataBean> {
        public ImageView coverView;
        public ImageView videoIcon;
        public TextView titleView, authorView;
        public View rootView;

        /**
         * Pixel margins worked out once per holder in initView; at a density of 2.0 they come to
         * 28, 34 and 40 px.
         */
        public int smallSpacing, mediumSpacing, largeSpacing;

        @Override
        public void initView() {
            rootView = getView().findViewById(R.id.root_view);
            coverView = getView().findViewById(R.id.iv_cover);
            videoIcon = getView().findViewById(R.id.ic_video);
            titleView = getView().findViewById(R.id.tv_content_name);
            authorView = getView().findViewById(R.id.tv_author);

            smallSpacing = ScreenUtils2.dpToPxInt(14);
            mediumSpacing = ScreenUtils2.dpToPxInt(17);
            largeSpacing = ScreenUtils2.dpToPxInt(20);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(final ContentDataBean data, int position) {

            GlideHelper.displayDrawable(
                    getContext2(),
                    coverView,
                    data.getSmallBackgroundImg(),
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            titleView.setText(data.getTitle());
            authorView.setText(data.getAuthor());

            if (CourseHelper.isVideoType(data.getMediaTypeEn())) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            // 首项与末项使用较大的外边距
            View view = getView();
            // Margins are set again on every bind because a recycled view keeps whatever the last
            // position gave it.
            if (view != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (layoutParams != null) {
                    // Only positions within the data count are adjusted; any other position keeps
                    // its current margins. With 3 items, position 0 gets a large start and zero
                    // end, position 1 gets a medium start and zero end, and position 2 gets a
                    // medium start and a large end. A single item gets large margins on both
                    // sides.
                    if (position <= getDataItemCount() - 1) {
                        if (position == 0) {
                            layoutParams.setMarginStart(largeSpacing);
                        } else {
                            layoutParams.setMarginStart(mediumSpacing);
                        }
                        if (position == getDataItemCount() - 1) {
                            layoutParams.setMarginEnd(largeSpacing);
                        } else {
                            layoutParams.setMarginEnd(0);
                        }
                    }
                    view.setLayoutParams(layoutParams);
                }
            }

            if (getView() != null) {
                // The listener is replaced on each bind, so a click always acts on the item bound
                // last.
                getView().setOnClickListener(v -> {
                    onItemClicked(data, v);
                });
            }
        }


        private void onItemClicked(ContentDataBean data, View v) {
            // A click that comes too soon after the one before it is dropped before any state is
            // changed.
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // The shared user id, player id and model extra are reset to fixed values before
            // tracking and navigation.
            AppContext.getInstance().setCurrentUserId("-204");
            AppContext.getInstance().setPlayerId("");
            AppContext.getInstance().addModelExtra("-204", "");
            EventTracker.getInstance().trackMpHotContentClick(data.getContentId());
            String url = data.getLinkUrl();
            // The click is still tracked when the link is empty, but nothing is opened.
            if (!TextUtils.isEmpty(url)) {
                Context context = getContext2();
                // Navigation needs a live Activity; any other context, or one already destroyed,
                // ends the click quietly.
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                WebViewHelper.openNativeUrl((Activity) context, url);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_non_listen_spec;
        }
    }
}
