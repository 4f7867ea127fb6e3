/*
 * Renders ContentDataBean entries as content cards in a list built on BaseRecyclerAdapter, which
 * asks createItemBinder for a ContentViewHolder per row. Each holder looks up its views once in
 * initView. bind then fills the cover, title, author, video icon, price and new tag, and sets
 * start and end margins from the row's place among the data items and whether a footer exists. A
 * tap passes a debounce check, reports the content id to EventTracker and, when a live Activity is
 * available, opens the item's link through WebViewHelper.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import com.bumptech.glide.request.RequestOptions;

import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;

public class ContentAdapter extends BaseRecyclerAdapter<ContentDataBean> {

    /**
     * The type argument is ignored, so every row uses the same binder class.
     */
    @Override
    public ItemBinder<ContentDataBean> createItemBinder(int type) {
        return new ContentViewHolder();
    }

    public class ContentViewHolder extends AbstractItem<ContentDataBean> {

        public View rootView;
        public ImageView coverImage;
        public ImageView videoIcon;
        public TextView titleView;
        public TextView authorView;
        public View priceLayout;
        public TextView priceView;
        public TextView newTagView;
        public int lastItemMarginEnd;
        public int itemMarginStart;
        public int firstItemMarginStart;

        /**
         * A fast repeat click returns before the event is reported. An empty link still records
         * the click but opens nothing. A missing context, a non-Activity context or a destroyed
         * Activity also stops the navigation.
         */
        private void handleItemClick(ContentDataBean data, View view) {
            // 防抖处理
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // 热门内容点击上报
            EventTracker.getInstance().trackMpHotContentClick(data.getContentId());

            String url = data.getLinkUrl();

            if (!TextUtils.isEmpty(url)) {
                Context context = getContext2();
                if (context == null) {
                    return;
                }
                if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
                    return;
                }
                WebViewHelper.openNativeUrl((Activity) context, url);
            }

        }

        @Override
        public void initView() {

            rootView = getView().findViewById(R.id.root_view);
            coverImage = getView().findViewById(R.id.iv_cover);
            videoIcon = getView().findViewById(R.id.ic_video);
            titleView = getView().findViewById(R.id.tv_content_name);
            authorView = getView().findViewById(R.id.tv_author);
            priceLayout = getView().findViewById(R.id.ll_price_state);
            priceView = getView().findViewById(R.id.tv_price);
            newTagView = getView().findViewById(R.id.tv_type);

            // Margins are converted from dp to pixels once per holder: 7 dp at the end of the last
            // item, 17 dp at the start of ordinary items and 20 dp at the start of the first.
            lastItemMarginEnd = ScreenUtils2.dpToPxInt(7);
            itemMarginStart = ScreenUtils2.dpToPxInt(17);
            firstItemMarginStart = ScreenUtils2.dpToPxInt(20);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(ContentDataBean data, int position) {

            //============= 封面 ============
            GlideHelper.displayDrawable(getContext2(), coverImage, data.getSmallBackgroundImg(),
                    new RequestOptions().dontAnimate().centerCrop().placeholder(
                            ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

            View itemView = this.getView();
            if (itemView != null) {
                // The cast assumes the row's params are RecyclerView.LayoutParams; a null value
                // skips all margin work.
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (marginLayoutParams != null) {
                    // Only data positions get new margins. Example with 4 data items and a footer:
                    // position 0 gets start 20 dp and end 0, positions 1 and 2 get start 17 dp and
                    // end 0, and position 3 gets start 17 dp and end 7 dp. Without a footer,
                    // position 3 ends at 0.
                    if (position <= getDataItemCount() - 1) {
                        if (position == 0) {
                            marginLayoutParams.setMarginStart(firstItemMarginStart);
                        } else {
                            marginLayoutParams.setMarginStart(itemMarginStart);
                        }

                        if (position == getDataItemCount() - 1) {
                            if (getFooterCount() > 0) { //在有底部的情况才会固定间隔值，否则不设置间隔
                                marginLayoutParams.setMarginEnd(lastItemMarginEnd);
                            } else {
                                marginLayoutParams.setMarginEnd(0);
                            }
                        } else {
                            marginLayoutParams.setMarginEnd(0);
                        }
                    }
                    // Reapplied even when no margin changed; setLayoutParams makes the view
                    // request a new layout.
                    itemView.setLayoutParams(marginLayoutParams);
                }
            }

            //============= 标题 ============
            titleView.setText(data.getTitle());

            //============= 作者 ============
            authorView.setText(data.getAuthor());

            //============= 视频图标 ============
            if (CourseHelper.isVideoType(data.getMediaTypeEn())) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            //============= 课程价格 ============
            priceView.setText(Constants.RMBSIGN + data.getCompleteClassPrice());

            //============价格只有在不是vip专享下才显示============
            if (TextUtils.equals("1", data.getIsVipOnly())) {//专享
                // isVipOnly and isNew are both compared with the string "1". Any other value, null
                // included, counts as false. The price text is still set for VIP-only items; it is
                // just hidden.
                priceView.setVisibility(View.GONE);
            } else {//不是vip专享，才显示价格
                priceView.setVisibility(View.VISIBLE);
            }

            //============= 课程上新 ============
            if (TextUtils.equals("1", data.getIsNew())) {
                newTagView.setText("上新");
                newTagView.setVisibility(View.VISIBLE);
            } else {
                newTagView.setVisibility(View.GONE);
            }

            if (getView() != null) {
                // The listener is replaced on every bind so it captures the data of the row now
                // shown; a recycled view never keeps the previous item's click target.
                getView().setOnClickListener(view -> {
                    handleItemClick(data, view);
                });
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_non_listen_any;
        }
    }
}
