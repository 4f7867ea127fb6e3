/*
 * Binds related-content entries into rows showing a cover image, title, author and at most one
 * badge. Content that AppContext reports as podcast content shows the podcast icon; otherwise
 * media type "2" shows the video icon. Each bind sets the visibility of both icons, so a recycled
 * row never keeps a previous item's badge.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.RelateEntity;
import com.elrelor.android.newFramework.util.GlideHelper;

public class RelateAdapter extends BaseRecyclerAdapter<RelateEntity> {


    @Override
    public ItemBinder<RelateEntity> createItemBinder(int viewType) {
        return new RelateViewHolder();
    }

    @SuppressLint("NonConstantResourceId")
    public class RelateViewHolder extends AbstractItem<RelateEntity> {


        public LinearLayout layout;
        public ImageView imageView;
        public ImageView podcastIconView;
        public ImageView videoIconView;
        public TextView titleView;
        public TextView authorView;

        @Override
        public void initView() {
            this.layout = (LinearLayout) getView().findViewById(R.id.relate_layout);
            this.imageView = (ImageView) getView().findViewById(R.id.relate_img);
            this.podcastIconView =(ImageView) getView().findViewById(R.id.pod_cast_icon);
            this.videoIconView =(ImageView) getView().findViewById(R.id.relate_video_ic);
            this.titleView = (TextView) getView().findViewById(R.id.relate_title);
            this.authorView = (TextView) getView().findViewById(R.id.relate_author);
        }

        @Override
        public void bind(RelateEntity relateEntity, int position) {

            // A plain color fills the cover while it loads, with no transition animation.
            GlideHelper.displayDrawable(getContext2(), imageView, relateEntity.getBgImg(), new RequestOptions().dontAnimate().centerCrop()
                    .placeholder(R.color.color_bg_EDEDED));
            // The podcast check takes priority over the media type, so podcast video content shows
            // only the podcast icon.
            if (!AppContext.getInstance().isPodcastContent(relateEntity.getContentId())) {
                if (TextUtils.equals("2", relateEntity.getMediaType())) {
                    videoIconView.setVisibility(View.VISIBLE);
                } else {
                    videoIconView.setVisibility(View.GONE);
                }
                podcastIconView.setVisibility(View.GONE);
            } else {
                podcastIconView.setVisibility(View.VISIBLE);
                videoIconView.setVisibility(View.GONE);
            }
            titleView.setText(relateEntity.getTitle());
            authorView.setText(relateEntity.getAuthor());
        }

        @Override
        public int getLayoutId() {
            // Layout whose ids initView looks up.
            return R.layout.item_relate_rv;
        }
    }
}
