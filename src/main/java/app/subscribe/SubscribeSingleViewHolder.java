/*
 * Binds one subscription item: the small background image is loaded into the cover with Glide,
 * center-cropped over a colour-resource placeholder, and the author, title and subtitle come from
 * the SubscribeBean.
 */
package app.subscribe;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

public class SubscribeSingleViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView coverImage;
    public TextView authorText;
    public TextView titleText;
    public TextView describeText;
    public TextView onlineText;

    public SubscribeSingleViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        coverImage = (ImageView) itemView.findViewById(R.id.sub_cover_iv);
        authorText = (TextView) itemView.findViewById(R.id.single_author);
        titleText = (TextView) itemView.findViewById(R.id.sub_title_tv);
        describeText = (TextView) itemView.findViewById(R.id.sub_describe_tv);
        onlineText = (TextView) itemView.findViewById(R.id.sub_online_tv);
    }

    public void bind(SubscribeBean subscribeBean, int position) {
        // Glide loads asynchronously, so the placeholder shows until the image arrives, while the
        // three texts are set at once.
        GlideHelper.displayDrawable(context,
                this.coverImage,
                subscribeBean.getSmallBackgroundImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        authorText.setText(subscribeBean.getAuthor());
        titleText.setText(subscribeBean.getTitle());
        describeText.setText(subscribeBean.getSubTitle());
    }
}
