/*
 * Shows recently listened content as cards with a cover, title, author and video badge. Each
 * binder is an inner class, so it can ask the outer adapter for its data count when setting
 * margins. A click, unless ClickDebouncer flags it as too fast, logs a tracking event and opens
 * ClassBookActivity for that content id.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.RecentListenBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.util.EventTracker;

public class RecentListAdapter extends BaseRecyclerAdapter<RecentListenBean> {
    @Override
    public ItemBinder<RecentListenBean> createItemBinder(int viewType) {
        return new RecentListViewHolder();
    }

    /**
     * Non-static, so bind can reach RecentListAdapter.this. A fresh one is made on each
     * createItemBinder call.
     */
    public class RecentListViewHolder extends AbstractItem<RecentListenBean> {
        public View rootLayout;

        public View contentView;
        public ImageView coverImage;
        public ImageView videoIcon;
        public TextView titleText;
        public TextView authorText;

        private void onItemClicked(RecentListenBean bean,View view) {
            if (ClickDebouncer.isFastClick()){
                return;
            }
            EventTracker.getInstance().trackSpRecentContentClick(bean.getContentId());
            ClassBookActivity.startWithSource(contentView.getContext(), bean.getContentId(),"");
        }

        @Override
        public void initView() {
            // bind reads all six views, so each id must exist in item_listen_no_sub.
            rootLayout = getView().findViewById(R.id.rootView);
            contentView = getView().findViewById(R.id.root);
            coverImage = (ImageView) getView().findViewById(R.id.iv_cover);
            videoIcon = (ImageView) getView().findViewById(R.id.ic_video);
            titleText = (TextView) getView().findViewById(R.id.tv_content_name);
            authorText = (TextView) getView().findViewById(R.id.tv_author);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(RecentListenBean bean, int pos) {
            GlideHelper.displayDrawable(getContext2(), coverImage,bean.getBackgroundImg(),
                    new com.bumptech.glide.request.RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

            titleText.setText(bean.getTitle());

            authorText.setText(bean.getAuthor());

            // The icon is set both ways because a recycled row may still carry the other state.
            if(CourseHelper.isVideoType(bean.getMediaTypeEn())){
                videoIcon.setVisibility(View.VISIBLE);
            }else {
                videoIcon.setVisibility(View.GONE);
            }

            // the last item keeps a right margin
            int dataCount = RecentListAdapter.this.getDataCount();
            // Other rows are reset to 0 because a recycled holder may have been the last one.
            // Example: with 5 items, positions 0 to 3 get 0 and position 4 gets dp_4.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
            if (pos < dataCount - 1) {
                lp.rightMargin = 0;
            } else {
                lp.rightMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_4);
            }

            RecentListViewHolder holder = this;
            // Replaced on every bind, so a click always refers to the bean now shown.
            contentView.setOnClickListener((v)-> {
                holder.onItemClicked(bean, v);
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_listen_no_sub;
        }
    }
}
