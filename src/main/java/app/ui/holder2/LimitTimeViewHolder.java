/*
 * Shows one full-width promotional image for a limited-time VIP offer and opens its jump URL on
 * tap. The constructor fixes the side margins and the target width. `bind` sets the vertical
 * margins from the row's position and membership flags, then loads the bitmap. When the bitmap
 * arrives, the view is resized to that width at the bitmap's aspect ratio.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.VipLimitTimeBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.lang.ref.WeakReference;

import app.common.ResourceUtils;

/**
 * vip 限时免费 item
 */
public class LimitTimeViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView limitImage;
    /**
     * Screen width minus 40dp, matching the 20dp start and end margins set below.
     */
    public int imageWidth;

    public LimitTimeViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        limitImage = itemView.findViewById(R.id.iv_limit);
        imageWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_40);
        // The image's params are cast to RecyclerView.LayoutParams, so the image must be the item
        // view placed directly in the RecyclerView.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) limitImage.getLayoutParams();
        layoutParams.setMarginStart(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20));
        layoutParams.setMarginEnd(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20));
        limitImage.setLayoutParams(layoutParams);
    }

    /**
     * The URL is opened only when the tap is not debounced, the URL is non-empty and the holder's
     * context is an Activity that is not destroyed.
     */
    private void openJumpUrl(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            if (!(context instanceof Activity)) {
                return;
            }
            if (((Activity) context).isDestroyed()) {

                return;
            }
            WebViewHelper.openNativeUrl((Activity) context, url);
        }
    }

    public void bind(BramevioBean data, int position) {
        // The bean is dereferenced without a check, so every row of this type needs a non-null
        // VipLimitTimeBean.
        VipLimitTimeBean vipLimitTimeBean = data.getVipLimitTimeBean();
        String imgUrl = vipLimitTimeBean.getImg();

        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) limitImage.getLayoutParams();
        // For non-members, the first row gets a 7dp top margin and others 15dp, and the last row
        // gets a 35dp bottom margin. For members, every row gets 15dp on top and none below.
        if (data.isNotMember()) {
            if (data.isHead()) {
                layoutParams.topMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_7);
            } else {
                layoutParams.topMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_15);
            }
            if(data.isEnd()){
                layoutParams.bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_35);
            }else{
                layoutParams.bottomMargin = 0;
            }
        } else {
            layoutParams.topMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_15);
            layoutParams.bottomMargin = 0;
        }
        limitImage.setLayoutParams(layoutParams);

        GlideHelper.displayBitmap(context, limitImage, imgUrl, new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(limitImage){
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // The view is reached through the target's weak reference, and the callback does
                // nothing once that view is gone.
                WeakReference<View> viewWeakReference = getViewRef();
                if(viewWeakReference == null || viewWeakReference.get() == null){
                    return;
                }
                View imgView = viewWeakReference.get();
                if(imgView instanceof ImageView){
                    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) imgView.getLayoutParams();
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    // A zero-width bitmap returns before the division below.
                    if(w == 0){
                        return;
                    }
                    params.width = getImageWidth(LimitTimeViewHolder.this);
                    // Height keeps the bitmap's aspect ratio. For example, a width of 960 and a
                    // 690 x 300 bitmap give 960 * 300 / 690 = 417.39, truncated to 417.
                    params.height = (int)((params.width * 1.00f * h)/w);
                    imgView.setLayoutParams(params);
                    ((ImageView)imgView).setImageBitmap(resource);
                }else{
                    // A target view that is not an ImageView only has its background cleared.
                    imgView.setBackgroundResource(0);
                }
            }
        });

        String jumpUrl = vipLimitTimeBean.getJumpUrl();

        limitImage.setOnClickListener((v) -> openJumpUrl(jumpUrl, v));
    }

    /**
     * Static accessor for imageWidth, called from the bitmap target's callback in bind.
     */
    public static int getImageWidth(LimitTimeViewHolder holder){
        return holder.imageWidth;
    }
}
