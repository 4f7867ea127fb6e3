/*
 * Shows the rights image of a library list item, loaded as a bitmap through GlideHelper with no
 * animation and a flat colour placeholder. On arrival, the image view is set to the screen width
 * minus padding on both sides. Its height follows the bitmap's width-to-height ratio. The view is
 * reached through the target's weak reference, so a late callback for a discarded view returns at
 * once. recycle and unbind are empty.
 */
package app.lib.holder;

import app.util.ScreenUtils2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;

import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

import app.common.ResourceUtils;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.newFramework.util.GlideHelper;

public class RightsImageHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public Context context;
    public ImageView rightsImage;

    public RightsImageHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        initViews();
    }

    public final void initViews() {
        rightsImage = (ImageView) rootView.findViewById(R.id.iv_rights);
    }

    public void bind(ItemLibListEntity data, int position) {
        // data must be non-null, because getImgRightsUrl is called unguarded; rebinding simply
        // starts another load into rightsImage.
        GlideHelper.displayBitmap(context, rightsImage, data.getImgRightsUrl(), new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(rightsImage) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WeakReference<View> wrView = getViewRef();
                // A missing or collected view means there is nothing left to size, so the bitmap
                // is ignored.
                if (wrView == null || wrView.get() == null) {
                    return;
                }
                View view = wrView.get();
                // Fit the image to the screen width minus horizontal padding, keeping its aspect ratio
                int width = ScreenUtils2.getScreenWidth(context);
                // One dp_20 margin on the left plus one on the right.
                int padding = 2 * ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20);
                if (view instanceof ImageView) {
                    // This cast only succeeds when the parent layout is a FrameLayout.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    lp.width = width - padding;
                    // With a zero height the bitmap is neither shown nor used for sizing.
                    if (imageHeight == 0) {
                        return;
                    }
                    // Worked case: width 960 and a 400x1000 bitmap give 960*1000/400 = 2400px
                    // tall. Float math keeps the ratio exact until the final cast truncates it.
                    lp.height = (int) (1f * lp.width * imageHeight / imageWidth);
                    view.setLayoutParams(lp);
                    ((ImageView) view).setImageBitmap(resource);
                } else {
                    // For a non-ImageView the background is cleared and the bitmap goes unused.
                    view.setBackgroundResource(0);
                }
            }
        });
    }

    public void recycle() {

    }

    public void unbind() {
    }
}
