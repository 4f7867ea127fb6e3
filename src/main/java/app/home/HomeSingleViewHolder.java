/*
 * Binds one home-page recommendation card from a HomePageBean onto views that the constructor
 * looks up once. bind loads the bean's small background image twice. The first copy is blurred,
 * corner-clipped and drawn behind the card at 80% opacity. The second is center-cropped as the
 * cover. bind then sets text colors, texts, the tag and the video icon, and adds a click handler
 * that opens the book screen and records a recommendation event.
 */
package app.home;

import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.RoundedCornersTransformation2;
import app.span.BlurTransformation;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.common.ResourceUtils;

import com.bumptech.glide.load.MultiTransformation;

/**
 * RecyclerView reuses one holder for many positions, so bind must set every view state it depends
 * on, including visibility in both directions.
 */
public class HomeSingleViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public LinearLayout layout;
    public ImageView bgImage;
    public ImageView coverImage;
    public ImageView videoIcon;
    public TextView descTitle,desc,nameText,tagText,authorText;


    /**
     * Looks up each child view once so later bind calls only update content; the casts rely on the
     * item layout's view types.
     */
    public HomeSingleViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        layout = (LinearLayout) itemView.findViewById(R.id.home_single_layout);
        bgImage = (ImageView) itemView.findViewById(R.id.home_single_bg);
        coverImage = (ImageView) itemView.findViewById(R.id.home_single_cover);
        videoIcon = (ImageView) itemView.findViewById(R.id.home_single_video_ic);
        descTitle = (TextView) itemView.findViewById(R.id.home_single_desc_title);
        desc = (TextView) itemView.findViewById(R.id.home_single_desc);
        nameText = (TextView) itemView.findViewById(R.id.home_single_name);
        tagText = (TextView) itemView.findViewById(R.id.home_single_tab);
        authorText = (TextView) itemView.findViewById(R.id.home_single_author);
    }


    public void bind(HomePageBean bean, int position){
        // The corner radius is 2 dp converted to pixels, and the four flags are passed to
        // setSquareCorners; MultiTransformation applies the blur first and then the corner
        // transformation.
        RoundedCornersTransformation2 roundedCornersTransformation2 = new RoundedCornersTransformation2(context, ScreenUtils2.dpToPx(2));
        roundedCornersTransformation2.setSquareCorners(true,true,false,false);
        MultiTransformation transformation = new MultiTransformation<>(new BlurTransformation(context,80,1),roundedCornersTransformation2);

        GlideHelper.displayDrawable(context,bgImage,bean.getSmallBgImg(),new RequestOptions().dontAnimate().placeholder(R.color.transparent).transform(transformation));
        // Alpha is set on every bind, so the background always shows at 0.8 whatever a previous
        // item left.
        bgImage.setAlpha(0.8f);
        GlideHelper.displayDrawable(context,coverImage,bean.getSmallBgImg(),new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        // An empty color string falls back to the white resource; any other value goes to
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
        if (!bean.getTextColor().equals("")) {
            descTitle.setTextColor(Color.parseColor(bean.getTextColor()));
            desc.setTextColor(Color.parseColor(bean.getTextColor()));
        }else {
            descTitle.setTextColor(ResourceUtils.getColor(R.color.color_txt_FFFFFF));
            desc.setTextColor(ResourceUtils.getColor(R.color.color_txt_FFFFFF));
        }
        desc.setText(bean.getQuoteContent());
        nameText.setText(bean.getTitle());
        // The author text is always prefixed with a fixed label, even when the author is empty.
        authorText.setText("主讲人："+bean.getAuthor());

        // The tag is hidden for an empty value or the literal text "null"; the else branch sets
        // VISIBLE explicitly because a recycled view may have been hidden earlier.
        if (bean.getTag().equals("") || bean.getTag().equals("null")){
            tagText.setVisibility(View.GONE);
        }else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(bean.getTag());
        }

        // Only mediaType "1" hides the video icon; any other value, empty included, shows it.
        if (bean.getMediaType().equals("1")){
            videoIcon.setVisibility(View.GONE);
        }else {
            videoIcon.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind, so it opens the book id of the bean bound last;
        // both calls get an empty string as their second argument.
        layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ClassBookActivity.startWithSource(HomeSingleViewHolder.this.context, bean.getId(), "");
                EventTracker.getInstance().trackHpRecommend(bean.getId(), "");
            }
        });
    }

}
