/*
 * Shows a speaker's recommendation image at the screen width minus 46dp. Its height comes from
 * dividing that width by the bean's image scale, or by a default scale when the bean's value
 * cannot be used.
 */
package app.ui.holder;

import app.util.ScreenUtils2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SpeakerDetailBean;
import com.elrelor.android.newFramework.util.GlideHelper;

public class SpeakerRecomHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView recomImage;

    public SpeakerRecomHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        recomImage = itemView.findViewById(R.id.speaker_recom_img);
    }

    public void bind(SpeakerDetailBean bean, int position) {
        int itemW = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dpToPxInt(46);
        double defaultScale = 2.6384615384615384;
        double scale = defaultScale;
        try {
            // Any exception while converting getImgScale() keeps the default scale. A zero or
            // negative result also falls back to the default, so the division below always has a
            // positive divisor.
            scale = Double.valueOf(bean.getImgScale());
        } catch (Exception e) {
        }
        if (scale <= 0) {
            scale = defaultScale;
        }
        // Height is width divided by scale, truncated. For example, a 1000 px width with a scale
        // of 3 gives 333.33, which is stored as 333.
        int imgHeight = (int) ((double) itemW / scale);
        // The image's layout params must already exist. They are given the new size before the
        // image load starts.
        ViewGroup.LayoutParams params = recomImage.getLayoutParams();
        params.width = itemW;
        params.height = imgHeight;
        recomImage.setLayoutParams(params);
        GlideHelper.displayDrawable(context, recomImage, bean.getCoverImg(), new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.color_bg_EDEDED));
    }
}
