/*
 * Shows the description image of a library list item in a row, loading it as a bitmap through
 * GlideHelper with no animation and a flat colour placeholder. When the bitmap arrives, the
 * callback sizes the image view to the screen width less a fixed padding on each side. It then
 * sets the height from the bitmap's aspect ratio, so the image keeps its shape at any width. The
 * target holds the view through a weak reference, and a callback whose view is gone does nothing.
 * unbind and recycle are empty.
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

public class DescImageHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public Context context;
    public ImageView profileImage;

    public DescImageHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        initViews();
    }

    public final void initViews() {
        profileImage = (ImageView) rootView.findViewById(R.id.iv_profile);
    }

    public void bind(ItemLibListEntity data, int position) {
        // data must be non-null, because its URL is read before anything else; each bind starts a
        // new load into the same image view.
        GlideHelper.displayBitmap(context, profileImage, data.getImgDescUrl(), new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(profileImage) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WeakReference<View> wrView = getViewRef();
                // If the view has been collected, or no reference is held, the bitmap is dropped.
                if (wrView == null || wrView.get() == null) {
                    return;
                }
                View view = wrView.get();
                // Fit the image to the screen width minus horizontal padding, keeping its aspect ratio
                int width = ScreenUtils2.getScreenWidth(context);
                // Twice the dimension, one share for each side.
                int padding = 2 * ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20);
                if (view instanceof ImageView) {
                    // The cast requires the image view to sit in a FrameLayout; any other parent
                    // makes it throw.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    lp.width = width - padding;
                    // A zero-height bitmap returns here without reapplying the params or showing
                    // the bitmap.
                    if (imageHeight == 0) {
                        return;
                    }
                    // Example: a 1080px screen and 120px padding give a width of 960, and an
                    // 800x600 bitmap then gives 960*600/800 = 720. The 1f makes the product a
                    // float, so it is not truncated before the division.
                    lp.height = (int) (1f * lp.width * imageHeight / imageWidth);
                    view.setLayoutParams(lp);
                    ((ImageView) view).setImageBitmap(resource);
                } else {
                    // Only reached when the view is not an ImageView; it clears the background
                    // instead of showing the bitmap.
                    view.setBackgroundResource(0);
                }
            }
        });
    }

    public void unbind() {

    }

    public void recycle() {

    }

}
