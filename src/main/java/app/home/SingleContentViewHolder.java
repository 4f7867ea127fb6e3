/*
 * Binds a single recommended article card: a cover with rounded corners and the corner flags
 * below, a title, a speaker line and an optional tag. A tap opens the reader for the article's
 * catalog and article ids, then records a recommendation tracking event. The click listener is
 * rebuilt on every bind, so it always refers to the bean bound most recently.
 */
package app.home;

import app.util.EventTracker;
import app.util.ScreenUtils2;
import app.common.ResourceUtils;
import app.image2.RoundedCornersTransformation2;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.reader.ReaderActivity;

/**
 * Item View Holder
 */
public class SingleContentViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layout;
    public ImageView cover;
    public TextView nameView;
    public TextView tabView;
    public TextView authorView;

    public Context context;

    public SingleContentViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        layout = itemView.findViewById(R.id.home_single_layout);
        cover = itemView.findViewById(R.id.home_single_cover);
        nameView = itemView.findViewById(R.id.home_single_name);
        tabView = itemView.findViewById(R.id.home_single_tab);
        authorView = itemView.findViewById(R.id.home_single_author);
    }

    public void bind(HomePageBean bean, int position) {
        RoundedCornersTransformation2 transformation =
                new RoundedCornersTransformation2(context, ScreenUtils2.dpToPxInt(2));
        // Corner flags passed to the transformation; they control which corners of the cover stay
        // square.
        transformation.setSquareCorners(true, true, false, false);

        // Shows a solid placeholder color while the poster loads.
        GlideHelper.displayDrawable(context, cover, bean.getVideoPoster(), new RequestOptions().dontAnimate().transform(transformation).placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        nameView.setText(bean.getPartTitle());
        // The author name is always prefixed with a fixed speaker label.
        authorView.setText("主讲人：" + bean.getAuthor());

        // The tag view is shown only when the tag text is non-empty, and hidden otherwise, so a
        // reused holder does not keep an old tag.
        if (!bean.getTag().equals("")) {
            tabView.setVisibility(View.VISIBLE);
            tabView.setText(bean.getTag());
        } else {
            tabView.setVisibility(View.GONE);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reader in play-now mode with the catalog and article ids, then tracks
                // the content and article ids.
                ReaderActivity.startReaderPlayNow(context, bean.getCatalogId(), bean.getArticleId(),
                        null,
                        false);
                //埋点
                EventTracker.getInstance().trackHpRecommend(bean.getContentId(),bean.getArticleId());
            }
        });
    }
}
