/*
 * Renders one home-page album card from a HomePageBean and routes every tap on it to a URL. bind
 * reads only the first FixedAlbumBean. It shows one to three cover images, the title, the subtitle
 * and an optional recommend tag, plus a header with "more" links that appears only in "small" font
 * mode. Each click handler returns early when ClickDebouncer.isFastClick() is true. Otherwise it
 * writes the bean's ids into the AppContext singleton, logs an EventTracker event and opens either
 * the album link or the bean's "more" link. Through LongClickProvider, one long-click listener is
 * spread over rootView, its whole subtree and contentRootView, and getLabel returns the cardId
 * that bind stored last.
 */
package app.home;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import app.util.EventTracker;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FixedAlbumBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.card.LongClickProvider;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.common.ResourceUtils;

public class AlbumCardViewHolder extends RecyclerView.ViewHolder implements LongClickProvider {

    /**
     * Taken from the item view. Every handler casts it to Activity before opening a URL, so the
     * holder must be inflated with an Activity context.
     */
    public Context context;
    public View rootView;
    public LinearLayout albumLayout;

    public View coverContainer;
    public ImageView cover1;
    public ImageView cover2;
    public ImageView cover3;
    public TextView titleText;
    public TextView descText;

    public TextView tagText;
    public View headTitleLayout;
    public TextView headTitleText;

    public View moreLayout;
    public View moreText;
    public View moreIcon;
    public View contentInfoLayout;

    public View coverView2;
    public View coverView3;

    public TextView discountText;
    public ImageView podcastIcon;

    /**
     * Gets the long-click listener directly, but its children are not walked the way rootView's
     * are.
     */
    public View contentRootView;
    /**
     * Both ids are overwritten on every bind, so after recycling they describe the current bean;
     * cardId stays null until the first bind.
     */
    public String cardId;
    public String modelCardId;

    public AlbumCardViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        rootView = itemView.findViewById(R.id.sd_layout);
        albumLayout = itemView.findViewById(R.id.home_album_layout);
        coverContainer = itemView.findViewById(R.id.rl_cover);
        cover3 = itemView.findViewById(R.id.home_album_cover3);
        cover2 = itemView.findViewById(R.id.home_album_cover2);
        cover1 = itemView.findViewById(R.id.home_album_cover1);
        titleText = itemView.findViewById(R.id.home_album_title);
        descText = itemView.findViewById(R.id.home_album_desc);
        discountText = itemView.findViewById(R.id.tv_home_album_discount);
        tagText = itemView.findViewById(R.id.tv_tag);
        headTitleLayout = itemView.findViewById(R.id.ll_head_title);
        headTitleText = itemView.findViewById(R.id.tv_head_title);
        moreLayout = itemView.findViewById(R.id.ll_all);
        moreText = itemView.findViewById(R.id.tv_all);
        moreIcon = itemView.findViewById(R.id.iv_all);
        contentInfoLayout = itemView.findViewById(R.id.ll_content_info);
        coverView2 = itemView.findViewById(R.id.cover_view2);
        coverView3 = itemView.findViewById(R.id.cover_view3);
        podcastIcon = itemView.findViewById(R.id.pod_cast_icon1);
        contentRootView = itemView.findViewById(R.id.root);
    }

    public void bind(final HomePageBean bean, int position) {
        String modelName = bean.getModelName();
        String fontSize = bean.getFontSize();
        this.modelCardId = bean.getModelCardId();
        this.cardId = bean.getCardId();
        // Only the first fixed album is shown; an empty or null list makes this line throw, so
        // callers must supply at least one album.
        FixedAlbumBean albumBean = bean.getFixedAlbum().get(0);

        // The cast works only when rootView's params are RecyclerView.LayoutParams. Both side
        // margins are reset to the shadow_limit dimension on each bind, and setLayoutParams makes
        // the change take effect.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        layoutParams.leftMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.shadow_limit);
        layoutParams.rightMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.shadow_limit);
        rootView.setLayoutParams(layoutParams);

        // Up to three stacked covers, one per available image
        List<String> images = albumBean.getImages();
        // Every branch sets each cover's visibility explicitly, because a recycled holder would
        // otherwise keep covers from its previous album. With 1 image only cover1 shows; with 2,
        // cover1 and cover2 show and cover3 is hidden; with 3 or more, all three show and extra
        // images are ignored.
        int size = images.size();
        if (size > 0) {
            String albumImage1 = images.get(0);
            GlideHelper.displayDrawable(context, cover1, albumImage1, new RequestOptions().dontAnimate()
                    .centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            cover1.setVisibility(View.VISIBLE);
            if (size > 1) {
                String albumImage2 = images.get(1);
                GlideHelper.displayDrawable(context, cover2, albumImage2, new RequestOptions().dontAnimate()
                        .centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                cover2.setVisibility(View.VISIBLE);
                coverView2.setVisibility(View.VISIBLE);
            } else {
                // With a single image, cover3 is hidden here and again by the size > 2 check
                // below; both leave it GONE.
                cover2.setVisibility(View.GONE);
                coverView2.setVisibility(View.GONE);
                cover3.setVisibility(View.GONE);
                coverView3.setVisibility(View.GONE);
            }

            if (size > 2) {
                String albumImage3 = images.get(2);
                GlideHelper.displayDrawable(context, cover3, albumImage3, new RequestOptions().dontAnimate()
                        .centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                cover3.setVisibility(View.VISIBLE);
                coverView3.setVisibility(View.VISIBLE);
            } else {
                cover3.setVisibility(View.GONE);
                coverView3.setVisibility(View.GONE);
            }

            // The podcast badge appears only when isPodcast is exactly "1"; TextUtils.equals
            // treats null as unequal, so null hides it.
            podcastIcon.setVisibility(TextUtils.equals("1", albumBean.getIsPodcast()) ? View.VISIBLE : View.GONE);
        } else {
            cover1.setVisibility(View.GONE);
            cover2.setVisibility(View.GONE);
            coverView2.setVisibility(View.GONE);
            cover3.setVisibility(View.GONE);
            coverView3.setVisibility(View.GONE);
            podcastIcon.setVisibility(View.GONE);
        }
        titleText.setText(albumBean.getTitle());
        descText.setText(albumBean.getSubtitle());
        // The discount label is shown only for a non-empty recommend tag and is hidden otherwise,
        // so a recycled holder drops a stale tag.
        if (!TextUtils.isEmpty(albumBean.getRecommendTag())) {
            discountText.setText(albumBean.getRecommendTag());
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }

        // The header and its three "more" listeners exist only when fontSize is "small" and
        // modelName is non-empty. In every other case the listeners are set to null, so a recycled
        // card cannot open a previous bean's "more" link.
        if (TextUtils.equals("small", fontSize) && !TextUtils.isEmpty(modelName)) {
            headTitleText.setText(modelName);
            headTitleLayout.setVisibility(View.VISIBLE);
            moreLayout.setOnClickListener(v -> onMoreLayoutClick(bean, v));
            moreText.setOnClickListener(v -> onMoreTextClick(bean, v));
            moreIcon.setOnClickListener(v -> onMoreIconClick(bean, v));
        } else {
            headTitleText.setText("");
            headTitleLayout.setVisibility(View.GONE);
            moreLayout.setOnClickListener(null);
            moreText.setOnClickListener(null);
            moreIcon.setOnClickListener(null);
        }

        // In "small" mode tagText and the header are complementary. For example, modelName ""
        // gives a visible tag and no header, while modelName "Top" gives a header and no tag. Any
        // other fontSize hides both.
        if (TextUtils.equals("small", fontSize)) {
            if (TextUtils.isEmpty(modelName)) {
                tagText.setVisibility(View.VISIBLE);
            } else {
                tagText.setVisibility(View.GONE);
            }
        } else {
            tagText.setVisibility(View.GONE);
        }

        // The lambdas capture this bind's bean and albumBean, and each rebind replaces them. All
        // nine content views end in the same album-link navigation.
        coverContainer.setOnClickListener(view -> onCoverClick(bean, albumBean, view));
        cover1.setOnClickListener(view -> onCover1Click(bean, albumBean, view));
        cover2.setOnClickListener(view -> onCover2Click(bean, albumBean, view));
        cover3.setOnClickListener(view -> onCover3Click(bean, albumBean, view));
        titleText.setOnClickListener(view -> onTitleClick(bean, albumBean, view));
        descText.setOnClickListener(view -> onAlbumDescClick(bean, albumBean, view));
        discountText.setOnClickListener(view -> onAlbumDiscountClick(bean, albumBean, view));
        contentInfoLayout.setOnClickListener(view -> onContentInfoClick(bean, albumBean, view));
        albumLayout.setOnClickListener(view -> onAlbumLayoutClick(bean, albumBean, view));
    }

    /**
     * Sets the AppContext playlist title, user id, player id and model extra from the bean before
     * tracking. A fixed-model card logs trackHpAlbum with the album id, and any other card logs
     * trackHpCardClick with model id and card id. Navigation is skipped for an empty link, but the
     * state writes and the tracking have already happened by then.
     */
    private void onAlbumLayoutClick(HomePageBean bean, FixedAlbumBean albumBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbum(albumBean.getId());
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Behaves exactly like onAlbumLayoutClick for taps on the cover container.
     */
    private void onCoverClick(HomePageBean bean, FixedAlbumBean albumBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbum(albumBean.getId());
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Behaves exactly like onAlbumLayoutClick; cover1 has its own listener, so a tap on it does
     * not reach the container.
     */
    private void onCover1Click(HomePageBean bean, FixedAlbumBean albumBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbum(albumBean.getId());
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Behaves exactly like onAlbumLayoutClick. Its listener is attached even while cover2 is GONE,
     * but a GONE view receives no taps.
     */
    private void onCover2Click(HomePageBean bean, FixedAlbumBean albumBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbum(albumBean.getId());
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Behaves exactly like onAlbumLayoutClick for the third cover.
     */
    private void onCover3Click(HomePageBean bean, FixedAlbumBean albumBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbum(albumBean.getId());
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Behaves exactly like onAlbumLayoutClick for the title text.
     */
    private void onTitleClick(HomePageBean bean, FixedAlbumBean albumBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbum(albumBean.getId());
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Differs from the album handlers in two ways: fixed-model cards log trackHpAlbumMore with no
     * album id, and navigation goes to bean.getMore() instead of the album link.
     */
    private void onMoreIconClick(HomePageBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbumMore();
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String more = bean.getMore();
        if (!TextUtils.isEmpty(more)) {
            WebViewHelper.openNativeUrl((Activity) context, more);
        }
    }

    /**
     * Behaves exactly like onAlbumLayoutClick for the content info area.
     */
    private void onContentInfoClick(HomePageBean bean, FixedAlbumBean albumBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbum(albumBean.getId());
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Behaves exactly like onMoreIconClick for the "more" text.
     */
    private void onMoreTextClick(HomePageBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbumMore();
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String more = bean.getMore();
        if (!TextUtils.isEmpty(more)) {
            WebViewHelper.openNativeUrl((Activity) context, more);
        }
    }

    /**
     * Behaves exactly like onAlbumLayoutClick. It is reachable only while a recommend tag makes
     * the discount label visible.
     */
    private void onAlbumDiscountClick(HomePageBean bean, FixedAlbumBean albumBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbum(albumBean.getId());
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Behaves exactly like onMoreIconClick for the whole "more" row; it is wired only while the
     * header is shown.
     */
    private void onMoreLayoutClick(HomePageBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbumMore();
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String more = bean.getMore();
        if (!TextUtils.isEmpty(more)) {
            WebViewHelper.openNativeUrl((Activity) context, more);
        }
    }

    /**
     * Behaves exactly like onAlbumLayoutClick for the subtitle text.
     */
    private void onAlbumDescClick(HomePageBean bean, FixedAlbumBean albumBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        if (bean.isFixModel()) {
            EventTracker.getInstance().trackHpAlbum(albumBean.getId());
        } else {
            EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        }

        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    // Applies the long-click listener to every descendant of the given view
    public final void setChildrenLongClickListener(View parentView, View.OnLongClickListener l) {
        // A parent that is not a ViewGroup is left untouched, and so is the parent itself; only
        // descendants change.
        if (parentView instanceof ViewGroup) {
            ViewGroup parentView_ = (ViewGroup) parentView;
            int childCount = parentView_.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parentView_.getChildAt(i);
                if (child != null) {
                    // Passing null both removes the listener and makes the child
                    // non-long-clickable, which is how callers clear long-press on the card.
                    child.setLongClickable(l != null);
                    child.setOnLongClickListener(l);
                    if (child instanceof ViewGroup) {
                        // Recurses depth-first, so nested layouts at any depth receive the same
                        // listener.
                        setChildrenLongClickListener(child, l);
                    }
                }
            }
        }
    }

    /**
     * Returns the cardId from the most recent bind, or null if bind has not run yet.
     */
    @Override
    public String getLabel() {
        return cardId;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // The null checks cover a layout that lacks either id. rootView gets the listener on
        // itself and on all its descendants, while contentRootView gets it on itself only.
        if (rootView != null) {
            rootView.setLongClickable(l != null);
            rootView.setOnLongClickListener(l);
            setChildrenLongClickListener(rootView, l);
        }
        if (contentRootView != null) {
            contentRootView.setLongClickable(l != null);
            contentRootView.setOnLongClickListener(l);
        }
    }
}
