/*
 * Binds one book club entry. It loads the entry's image into a cover view sized to the screen
 * width minus two dp_20 gaps, with a height that follows the image's aspect ratio. It shows a
 * colored status label only for statuses "1" to "3". Tapping the row or the cover opens the
 * entry's link. initView must run before bind, because bind uses the views and the imageWidth that
 * initView sets. Both tap paths check for debounced taps, an empty link and a live Activity before
 * calling WebViewHelper.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.utils.R;

public class BookClubViewHolder extends AbstractItem<BookClubListItem> {
    public View rootView;

    public ImageView coverImage;
    public TextView statusText;
    /**
     * Cover width in pixels: the screen width minus twice dp_20. For example, a 1080 px screen
     * with dp_20 at 40 px gives 1000.
     */
    public int imageWidth;

    /**
     * Returns without navigating on a rapid repeat tap, an empty url, a context that is not an
     * Activity, or a destroyed Activity.
     */
    private void openLink(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = getContext2();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, url);
    }

    @Override
    public int getLayoutId() {
        return com.elrelor.android.R.layout.item_book_clubs_profile;
    }

    @Override
    public void initView() {
        rootView = getView().findViewById(com.elrelor.android.R.id.book_club_item_root);
        coverImage = getView().findViewById(com.elrelor.android.R.id.iv_book_club);
        statusText = getView().findViewById(com.elrelor.android.R.id.tv_status);
        // Computed once per holder in initView, so every bind reuses the same width.
        imageWidth = ScreenUtils2.getScreenWidth(getContext2()) - ResourceUtils.getDimensionPixelOffset(R.dimen.dp_20) * 2;
    }

    @Override
    public void bind(BookClubListItem dataBean, int position) {

        // A null entry only clears the cover's tap handler and returns before any loading or
        // status work.
        if (dataBean == null) {
            coverImage.setOnClickListener(null);
            return;
        }
        // This load and the bitmap load below both target coverImage with the same url. The bitmap
        // target's callback is the one that resizes the view.
        GlideHelper.displayDrawable(getContext2(), coverImage, dataBean.getImage(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));

        // override(Integer.MIN_VALUE) equals Glide's SIZE_ORIGINAL, so the bitmap arrives at full
        // size and its true width and height can be read.
        GlideHelper.displayBitmap(getContext2(), coverImage, dataBean.getImage(), new RequestOptions().override(Integer.MIN_VALUE).dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(coverImage) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                // Drops the result if the target's view reference, or the view it points to, is
                // gone.
                if (getViewRef() == null || getViewRef().get() == null) {
                    return;
                }
                View view = getViewRef().get();

                // A recycled bitmap can no longer be drawn, so it is not applied.
                if (bitmap.isRecycled()) {
                    return;
                }
                if (view instanceof ImageView) {
                    //获取到图片资源
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    // scale is height over width. For example, an 800 by 600 bitmap gives 0.75, so
                    // with imageWidth 1000 the view becomes 1000 by 750.
                    float scale = height * 1.0f / width;
                    //修改视图的大小
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = BookClubViewHolder.this.imageWidth;
                    // The int cast truncates, so the height can be up to one pixel short of the
                    // exact ratio.
                    params.height = (int) (BookClubViewHolder.this.imageWidth * scale);
                    view.setLayoutParams(params);
                    ((ImageView) view).setImageBitmap(bitmap);

                }

            }

        });

        String status = dataBean.getStatus();
        // The label is hidden when the status text is empty, or when the status is anything other
        // than "1", "2" or "3", including null.
        if (TextUtils.isEmpty(dataBean.getStatusText()) || !(TextUtils.equals("1", status) || TextUtils.equals("2", status) || TextUtils.equals("3", status))) {
            statusText.setVisibility(View.GONE);
        } else {
            statusText.setText(dataBean.getStatusText());
            // Statuses "1" and "2" share one text and background color pair; "3" uses the other
            // pair.
            if (TextUtils.equals("1", status) || TextUtils.equals("2", status)) {
                statusText.setTextColor(Color.parseColor("#FFFFFF"));
                statusText.setBackgroundColor(Color.parseColor("#CFBD8C"));
            } else {
                statusText.setTextColor(Color.parseColor("#505D66"));
                statusText.setBackgroundColor(Color.parseColor("#D3E1F0"));
            }
            statusText.setVisibility(View.VISIBLE);
        }
        // The link is captured at bind time, so each tap opens the url of the entry bound last.
        String linkUrl = dataBean.getLinkUrl();
        rootView.setOnClickListener(v -> openLink(linkUrl, v));
        coverImage.setOnClickListener(v -> openLinkFromCover(linkUrl, v));
    }

    /**
     * Cover taps pass through the same checks as row taps and end in the same WebViewHelper call.
     */
    private void openLinkFromCover(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = getContext2();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, url);
    }
}
