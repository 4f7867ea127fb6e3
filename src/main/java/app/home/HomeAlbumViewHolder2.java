/*
 * Renders a home-page album card from the first HomeAlbumBean of a HomePageBean: up to three cover
 * images, a title, a subtitle, a recommendation tag, and an optional section header whose "all"
 * views open the album list screen. bindData must run before any tap, because it stores the card
 * ids and installs click lambdas that capture the beans of that bind. Each card-area click is
 * debounced, writes the page's model ids into the AppContext singleton, logs a card-click event
 * and opens the album link when there is one. Long-press listeners reach the sd_layout subtree and
 * the root view through the LongClickProvider methods. getLabel reports the cardId stored by the
 * latest bind.
 */
package app.home;

import app.card.LongClickProvider;

import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomeAlbumBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.HomeAlbumListActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.util.List;

/**
 * 首页专辑卡片
 */
public class HomeAlbumViewHolder2 extends RecyclerView.ViewHolder implements LongClickProvider {
    // --- Data Fields ---
    public String modelCardId;
    /**
     * Overwritten on every bindData and returned by getLabel, so the label always names the card
     * most recently bound; it is null until the first bind.
     */
    public String cardId;
    /**
     * Taken from the item view's context. Every card click handler casts it to Activity before
     * opening a link, so the holder must be inflated with an Activity context or those casts throw
     * ClassCastException.
     */
    public Context context;

    // --- UI Components ---
    public View rootView;
    public View sdLayout;
    public LinearLayout albumLayout;
    public View coverLayout;
    /**
     * Covers are filled in order: cover1 takes the first image, cover2 the second and cover3 the
     * third, and any cover without an image is hidden.
     */
    public ImageView cover3, cover2, cover1;
    public TextView titleView, descView, discountView, tagView;
    public View headTitleLayout;
    public TextView headTitleView;
    public View allLayout;
    public View allTextView;
    public View allIconView;
    public View contentInfoLayout;

    /**
     * Looks each view up once so that bindData can be called repeatedly on a recycled holder
     * without searching the view tree again.
     */
    public HomeAlbumViewHolder2(View itemView) {
        super(itemView);
        context = itemView.getContext();
        sdLayout = itemView.findViewById(R.id.sd_layout);
        albumLayout = itemView.findViewById(R.id.home_album_layout);
        coverLayout = itemView.findViewById(R.id.rl_cover);

        cover3 = itemView.findViewById(R.id.home_album_cover3);
        cover2 = itemView.findViewById(R.id.home_album_cover2);
        cover1 = itemView.findViewById(R.id.home_album_cover1);

        titleView = itemView.findViewById(R.id.home_album_title);
        descView = itemView.findViewById(R.id.home_album_desc);
        discountView = itemView.findViewById(R.id.tv_home_album_discount);
        tagView = itemView.findViewById(R.id.tv_tag);
        headTitleLayout = itemView.findViewById(R.id.ll_head_title);
        headTitleView = itemView.findViewById(R.id.tv_head_title);
        allLayout = itemView.findViewById(R.id.ll_all);
        allTextView = itemView.findViewById(R.id.tv_all);
        allIconView = itemView.findViewById(R.id.iv_all);
        contentInfoLayout = itemView.findViewById(R.id.ll_content_info);
        rootView = itemView.findViewById(R.id.root);
    }

    /**
     * Binds data from the bean to the views for this ViewHolder.
     */
    public void bindData(HomePageBean bean, int position) {
        // fontSize and modelName together decide, further down, whether the section header or the
        // small tag is shown.
        String modelName = bean.getModelName();
        String fontSize = bean.getFontSize();
        this.modelCardId = bean.getModelCardId();
        this.cardId = bean.getCardId();

        // Only the first album in the list is displayed. The list must be non-null and non-empty,
        // because get(0) throws IndexOutOfBoundsException on an empty list.
        final HomeAlbumBean albumBean = bean.getmAlbumBeanList().get(0);

        // 设置 sd_layout 的左右 margin 为 shadow_limit
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) sdLayout.getLayoutParams();
        // The cast just above only works when sdLayout's layout params are
        // RecyclerView.LayoutParams, that is, when sdLayout is the item root that sits directly in
        // the RecyclerView. Both side margins get the same shadow_limit size, and setLayoutParams
        // reapplies the changed params.
        params.leftMargin = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.shadow_limit);
        params.rightMargin = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.shadow_limit);
        sdLayout.setLayoutParams(params);

        // getImages must return a non-null list. Its size alone decides how many covers are shown
        // below.
        List<String> imageList = albumBean.getImages();
        final int imageCount = imageList.size();
        // Worked cases: two images load cover1 and cover2 and make them visible, the inner else is
        // skipped, and imageCount > 2 is false, so cover3 is hidden. One image hides cover2 and
        // cover3. Zero images hide all three. Each shown cover is set VISIBLE explicitly, because
        // a recycled holder may still carry GONE from an earlier card.
        if (imageCount > 0) {
            // While the image loads, the EDEDED color drawable fills the cover. dontAnimate skips
            // the load transition, and centerCrop fills the view.
            GlideHelper.displayDrawable(context, cover1, imageList.get(0),
                    new RequestOptions().dontAnimate().centerCrop()
                            .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            cover1.setVisibility(View.VISIBLE);

            if (imageCount > 1) {
                GlideHelper.displayDrawable(context, cover2, imageList.get(1),
                        new RequestOptions().dontAnimate().centerCrop()
                                .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                cover2.setVisibility(View.VISIBLE);
            } else {
                cover2.setVisibility(View.GONE);
                cover3.setVisibility(View.GONE);
            }

            if (imageCount > 2) {
                GlideHelper.displayDrawable(context, cover3, imageList.get(2),
                        new RequestOptions().dontAnimate().centerCrop()
                                .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                cover3.setVisibility(View.VISIBLE);
            } else {
                cover3.setVisibility(View.GONE);
            }
        } else {
            cover1.setVisibility(View.GONE);
            cover2.setVisibility(View.GONE);
            cover3.setVisibility(View.GONE);
        }

        titleView.setText(albumBean.getTitle());
        descView.setText(albumBean.getSubtitle());

        // A null or empty recommend tag hides discountView, so a recycled holder does not keep the
        // previous card's tag text.
        if (!TextUtils.isEmpty(albumBean.getRecommendTag())) {
            discountView.setText(albumBean.getRecommendTag());
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }

        // 处理标题和“全部”按钮
        if (TextUtils.equals("small", fontSize) && !TextUtils.isEmpty(modelName)) {
            // The header appears only when fontSize is exactly "small" and modelName is non-empty.
            // The container, the text and the icon all get listeners that open the same album list
            // screen, so a tap anywhere in the "all" area works.
            headTitleView.setText(modelName);
            headTitleLayout.setVisibility(View.VISIBLE);
            allLayout.setOnClickListener(this::onAllLayoutClick);
            allTextView.setOnClickListener(this::onAllTextClick);
            allIconView.setOnClickListener(this::onAllIconClick);
        } else {
            // The text is reset and the listeners are removed, so a recycled holder that
            // previously showed a header cannot open the album list from a card without one.
            headTitleView.setText("");
            headTitleLayout.setVisibility(View.GONE);
            allLayout.setOnClickListener(null);
            allTextView.setOnClickListener(null);
            allIconView.setOnClickListener(null);
        }

        // 处理标签显示
        if (TextUtils.equals("small", fontSize)) {
            // Under "small", the tag is the complement of the header. With modelName "" the header
            // is gone and the tag shows; with modelName "X" the header shows and the tag is gone.
            // Any other fontSize hides both.
            tagView.setVisibility(TextUtils.isEmpty(modelName) ? View.VISIBLE : View.GONE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        // All nine card views route to handlers with identical bodies. Each lambda captures this
        // bind's bean and albumBean, and the next bindData replaces it.
        coverLayout.setOnClickListener(v -> onCoverLayoutClick(bean, albumBean, v));
        cover1.setOnClickListener(v -> onCover1Click(bean, albumBean, v));
        cover2.setOnClickListener(v -> onCover2Click(bean, albumBean, v));
        cover3.setOnClickListener(v -> onCover3Click(bean, albumBean, v));
        titleView.setOnClickListener(v -> onTitleClick(bean, albumBean, v));
        descView.setOnClickListener(v -> onDescClick(bean, albumBean, v));
        discountView.setOnClickListener(v -> onDiscountClick(bean, albumBean, v));
        contentInfoLayout.setOnClickListener(v -> onContentInfoClick(bean, albumBean, v));
        albumLayout.setOnClickListener(v -> onAlbumLayoutClick(bean, albumBean, v));
    }

    // --- Click Listener Implementations ---

    private void onAllLayoutClick(View v) {
        // Returns early when ClickDebouncer.isFastClick() reports true, so a rapid repeated tap
        // does not launch the album list twice.
        if (ClickDebouncer.isFastClick()) return;
        HomeAlbumListActivity.launch(context);
    }

    private void onAllTextClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        HomeAlbumListActivity.launch(context);
    }

    private void onAllIconClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        HomeAlbumListActivity.launch(context);
    }

    /**
     * Runs in this order: debounce, four writes to AppContext (playlist title from modelCardId,
     * current user from modelId, player from extraId, then the modelId/extraId pair), tracking
     * with modelId and cardId, then navigation. The state writes and the tracking happen even when
     * linkUrl is empty; only the navigation is skipped.
     */
    private void onCoverLayoutClick(HomePageBean bean, HomeAlbumBean albumBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            // The Activity cast relies on the context rule noted on the context field.
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Same body as onCoverLayoutClick. A change to the card click flow has to be repeated in all
     * nine handlers, or taps on different parts of the card will behave differently.
     */
    private void onCover1Click(HomePageBean bean, HomeAlbumBean albumBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    private void onCover2Click(HomePageBean bean, HomeAlbumBean albumBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    private void onCover3Click(HomePageBean bean, HomeAlbumBean albumBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    private void onTitleClick(HomePageBean bean, HomeAlbumBean albumBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    private void onDescClick(HomePageBean bean, HomeAlbumBean albumBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    private void onDiscountClick(HomePageBean bean, HomeAlbumBean albumBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    private void onContentInfoClick(HomePageBean bean, HomeAlbumBean albumBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Handles taps on the outer album container with the same steps as the other card handlers.
     */
    private void onAlbumLayoutClick(HomePageBean bean, HomeAlbumBean albumBean, View v) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(), bean.getCardId());
        String linkUrl = albumBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    // --- LongClickProvider Implementation ---

    public final void setLongClickListenerRecursive(View view, View.OnLongClickListener listener) {
        // Walks the descendants depth-first but never touches the passed view itself, which is why
        // callers set that view separately. A non-ViewGroup argument does nothing. A null listener
        // clears the handler on every descendant and makes each one non-long-clickable.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child != null) {
                    // Long-clickability follows the listener, so clearing the listener also stops
                    // children from consuming long presses.
                    child.setLongClickable(listener != null);
                    child.setOnLongClickListener(listener);
                    if (child instanceof ViewGroup) {
                        // Recursing into nested groups is what lets a long press on any deeply
                        // nested child, such as a cover image, reach the listener.
                        setLongClickListenerRecursive(child, listener);
                    }
                }
            }
        }
    }

    /**
     * sdLayout receives the listener on itself and on its whole subtree. rootView receives it only
     * on itself. Either view may be null and is then skipped.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        if (sdLayout != null) {
            sdLayout.setLongClickable(listener != null);
            sdLayout.setOnLongClickListener(listener);
            setLongClickListenerRecursive(sdLayout, listener);
        }
        if (rootView != null) {
            rootView.setLongClickable(listener != null);
            rootView.setOnLongClickListener(listener);
        }
    }

    /**
     * Returns the cardId from the latest bindData, or null before any bind.
     */
    @Override
    public String getLabel() {
        return this.cardId;
    }
}
