/*
 * Shows one full-width banner image with an optional caption. bind sizes the image view from a
 * width-to-height ratio on the bean, loads the image URL into it, and shows the bean's remark
 * under it or hides the caption.
 */
package app.ui.holder2;

import app.common.ResourceUtils;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;

public class VipImageHolder extends RecyclerView.ViewHolder {

    public Context context;
    public ImageView image;
    public TextView explainText;
    /**
     * Screen width minus 40dp, computed once; the image view always takes this width.
     */
    public int imageWidth;
    public float scale;

    public VipImageHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        image = itemView.findViewById(R.id.img);
        explainText = itemView.findViewById(R.id.tv_explain);
        imageWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(40);
    }

    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean bean, int position) {

        String imgUrl = bean.getImage();
        if (TextUtils.isEmpty(imgUrl)) {
            // An empty URL returns early, leaving the previous image and caption on a recycled
            // holder.
            return;
        }

        // A zero ratio on the bean falls back to 2.2; otherwise the cached scale follows the
        // bean's value.
        if (bean.getScale() == 0 || scale != bean.getScale()) {
            scale = bean.getScale();
            if (scale == 0) {
                scale = 2.2f;
            }
        }

        // Here scale is width over height. Example: imageWidth 990 with the default 2.2 gives a
        // height of 450.
        int imageHeight = (int) (imageWidth / scale);
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        image.setLayoutParams(layoutParams);

        GlideHelper.displayDrawable(getContext(), image, imgUrl, new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        if (!TextUtils.isEmpty(bean.getRemark())) {
            explainText.setText(bean.getRemark());
            explainText.setVisibility(View.VISIBLE);
        } else {

            explainText.setVisibility(View.GONE);
            explainText.setText("");
        }
    }

    public Context getContext() {
        return context;
    }
}
