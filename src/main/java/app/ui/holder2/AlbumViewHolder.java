/*
 * Shows an album card built from the FixedAlbumBean inside a BramevioBean: up to three cover
 * images loaded through GlideHelper, a title, a subtitle and an optional recommend tag. Each
 * tappable region opens the album's link URL through WebViewHelper, but only after passing the
 * ClickDebouncer check. bind must run for every position because it replaces all click listeners
 * with ones that capture the current bean. setOnLongClickListener is applied separately: it
 * spreads one listener over sdLayout, every view under it, and rootView.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;
import app.router.WebViewHelper;
import com.bumptech.glide.request.RequestOptions;
import app.common.ResourceUtils;
import app.card.LongClickProvider;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FixedAlbumBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AlbumViewHolder extends RecyclerView.ViewHolder implements LongClickProvider {

    /**
     * Taken from the item view and cast to Activity in every click handler. The item view must
     * therefore be inflated with an Activity context, or a tap throws ClassCastException.
     */
    public Context context;
    /**
     * Root of the subtree that receives the long-click listener recursively. It is null-checked
     * there, so a layout without it only skips that step.
     */
    public View sdLayout;
    public LinearLayout albumLayout;
    public ImageView albumCover1;
    public ImageView albumCover2;
    public ImageView albumCover3;
    public TextView titleText;
    public TextView descText;
    public TextView discountText;
    public View rootView;
    public View coverLayout;
    public View contentInfoLayout;
    /**
     * coverView2 and coverView3 are always shown or hidden together with albumCover2 and
     * albumCover3.
     */
    public View coverView2;
    public View coverView3;

    /**
     * Looks up every view once per holder. bind uses all of these views except sdLayout and
     * rootView without null checks, so those ids must exist in the inflated layout.
     */
    public AlbumViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        sdLayout = itemView.findViewById(R.id.sd_layout);
        albumLayout = itemView.findViewById(R.id.album_layout);
        coverLayout = itemView.findViewById(R.id.rl_cover);
        albumCover3 = itemView.findViewById(R.id.album_cover3);
        albumCover2 = itemView.findViewById(R.id.album_cover2);
        albumCover1 = itemView.findViewById(R.id.album_cover1);
        titleText = itemView.findViewById(R.id.album_title);
        descText = itemView.findViewById(R.id.album_desc);
        discountText = itemView.findViewById(R.id.tv_album_discount);
        contentInfoLayout = itemView.findViewById(R.id.ll_content_info);
        coverView2 = itemView.findViewById(R.id.cover_view2);
        coverView3 = itemView.findViewById(R.id.cover_view3);
        rootView = itemView.findViewById(R.id.root);
    }

    /**
     * 根据链接跳转
     *
     * @param albumBean 专辑数据
     * @param v         点击view
     */
    private void onCoverClick(FixedAlbumBean albumBean, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // The link is read when the tap happens, not when bind runs, so it reflects the bean's
        // state at click time.
        String linkUrl = albumBean.getLinkUrl();
        // A null or empty link makes the tap do nothing; the debounce check above has already run
        // by then.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // Needs an Activity context, as noted on the context field.
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    /**
     * 根据链接跳转
     *
     * @param albumBean 专辑数据
     * @param v         点击view
     */
    private void onCover1Click(FixedAlbumBean albumBean, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Same steps as onCoverClick: debounce, then an empty-link check, then open. Each region
        // has its own copy, so editing this one changes only albumCover1 taps.
        String linkUrl = albumBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    /**
     * 根据链接跳转
     *
     * @param albumBean 专辑数据
     * @param v         点击view
     */
    private void onCover2Click(FixedAlbumBean albumBean, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String linkUrl = albumBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    /**
     * 根据链接跳转
     *
     * @param albumBean 专辑数据
     * @param v         点击view
     */
    private void onCover3Click(FixedAlbumBean albumBean, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String linkUrl = albumBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    /**
     * 根据链接跳转
     *
     * @param albumBean 专辑数据
     * @param v         点击view
     */
    private void onTitleClick(FixedAlbumBean albumBean, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String linkUrl = albumBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    /**
     * 根据链接跳转
     *
     * @param albumBean 专辑数据
     * @param v         点击view
     */
    private void onDescClick(FixedAlbumBean albumBean, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String linkUrl = albumBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    /**
     * 根据链接跳转
     *
     * @param albumBean 专辑数据
     * @param v         点击view
     */
    private void onDiscountClick(FixedAlbumBean albumBean, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String linkUrl = albumBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    /**
     * 根据链接跳转
     *
     * @param albumBean 专辑数据
     * @param v         点击view
     */
    private void onContentClick(FixedAlbumBean albumBean, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String linkUrl = albumBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    /**
     * 根据链接跳转
     *
     * @param albumBean 专辑数据
     * @param v         点击view
     */
    private void onAlbumClick(FixedAlbumBean albumBean, View v) {
        //添加快速点击限制，防止快速点击导致跳转两次页面
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String linkUrl = albumBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, linkUrl);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        if (sdLayout != null) {
            // Passing null clears the listener and also turns long-clickable off, so one call both
            // installs and removes long-press handling.
            sdLayout.setLongClickable(listener != null);
            sdLayout.setOnLongClickListener(listener);
            // Children get the same listener. A nested view, such as a cover image, becomes
            // clickable through its own click listener and then takes the touch, so without this a
            // long press on it would not reach the listener.
            setLongClickRecursive(sdLayout, listener);
        }

        // rootView gets the listener only on itself, with no recursion into its children.
        if (rootView != null) {
            rootView.setLongClickable(listener != null);
            rootView.setOnLongClickListener(listener);
        }
    }

    /**
     * 递归处理子元素
     */
    public final void setLongClickRecursive(View view, View.OnLongClickListener listener) {
        // Touches only the descendants of view, not view itself, which the caller sets. For
        // sdLayout containing albumLayout containing albumCover1, albumLayout is set first and
        // then albumCover1 is set through the recursion.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = vg.getChildAt(i);
                // Skips null slots so the loop still reaches the remaining children.
                if (child == null) {
                    continue;
                }
                child.setLongClickable(listener != null);
                child.setOnLongClickListener(listener);
                if (child instanceof ViewGroup) {
                    setLongClickRecursive(child, listener);
                }
            }
        }
    }

    @Override
    public String getLabel() {
        // Always returns an empty label.
        return "";
    }

    public void bind(BramevioBean bramevioBean, int position) {
        // Neither the album bean nor its image list is null-checked, so both must be present.
        FixedAlbumBean albumBean = bramevioBean.getAlbumBean();
        List<String> albums = albumBean.getImages();

        int albumSize = albums.size();
        // Cases by image count. 0 hides all covers. 1 shows cover1 and hides cover2 and cover3,
        // which the next if hides again. 2 shows cover1 and cover2. 3 or more shows all three.
        // Images past the third are never displayed.
        if (albumSize > 0) {
            // Shows a flat background-colour placeholder while loading, center-crops, and disables
            // the transition animation.
            GlideHelper.displayDrawable(context, albumCover1, albums.get(0), new RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            albumCover1.setVisibility(View.VISIBLE);
            if (albumSize > 1) {
                GlideHelper.displayDrawable(context, albumCover2, albums.get(1), new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                albumCover2.setVisibility(View.VISIBLE);
                coverView2.setVisibility(View.VISIBLE);
            } else {
                albumCover2.setVisibility(View.GONE);
                coverView2.setVisibility(View.GONE);
                albumCover3.setVisibility(View.GONE);
                coverView3.setVisibility(View.GONE);
            }

            // Checked separately from the size > 1 branch, but size > 2 implies size > 1. With
            // exactly two images, this else branch hides cover3.
            if (albumSize > 2) {
                GlideHelper.displayDrawable(context, albumCover3, albums.get(2), new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                albumCover3.setVisibility(View.VISIBLE);

                coverView3.setVisibility(View.VISIBLE);
            } else {
                albumCover3.setVisibility(View.GONE);
                coverView3.setVisibility(View.GONE);
            }
        } else {
            // With no images, every cover slot and its companion view is hidden.
            albumCover1.setVisibility(View.GONE);
            albumCover2.setVisibility(View.GONE);
            coverView2.setVisibility(View.GONE);
            albumCover3.setVisibility(View.GONE);
            coverView3.setVisibility(View.GONE);
        }

        titleText.setText(albumBean.getTitle());
        descText.setText(albumBean.getSubtitle());

        // A null or empty tag hides the discount label.
        if (!TextUtils.isEmpty(albumBean.getRecommendTag())) {
            discountText.setText(albumBean.getRecommendTag());
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }

        // Every listener is replaced on each bind and captures this call's albumBean. A recycled
        // holder therefore opens the link of the item it currently shows.
        coverLayout.setOnClickListener(v -> {
            onCoverClick(albumBean, v);
        });

        albumCover1.setOnClickListener(v -> {
            onCover1Click(albumBean, v);
        });

        albumCover2.setOnClickListener(v -> {
            onCover2Click(albumBean, v);
        });

        albumCover3.setOnClickListener(v -> {
            onCover3Click(albumBean, v);
        });

        titleText.setOnClickListener(v -> {
            onTitleClick(albumBean, v);
        });

        descText.setOnClickListener(v -> {
            onDescClick(albumBean, v);
        });

        discountText.setOnClickListener(v -> {
            onDiscountClick(albumBean, v);
        });

        contentInfoLayout.setOnClickListener(v -> {
            onContentClick(albumBean, v);
        });

        albumLayout.setOnClickListener(v -> {
            onAlbumClick(albumBean, v);
        });
    }
}
