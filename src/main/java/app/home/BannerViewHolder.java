/*
 * Sizes and binds a home-feed carousel of banner items. The constructor fixes the banner height
 * once from the screen width. bind() then passes the HomePageBean's banner list to the XBanner,
 * with loadBannerImage drawing each page and onBannerClick handling taps. Taps write the tapped
 * banner's ids into the shared AppContext singleton before opening its link. Page changes report
 * an impression only while the home top card is visible, the activity is resumed and main tab 0 is
 * selected.
 */
package app.home;

import app.common.ResourceUtils;
import app.fragment.HomeFragment;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.BannerBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;

import java.util.List;

import bannerpage.BannerPageAdapter;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public XBanner banner;
    /**
     * Width in pixels for the banner content: the full screen width less 10dp on each side. The
     * height is derived from this value, but the layout itself is given the full screen width.
     */
    public final int bannerWidth;
    public final int bannerHeight;
    private ViewPager.OnPageChangeListener pagerListener;

    public BannerViewHolder(View view) {
        super(view);
        context = view.getContext();
        banner = view.findViewById(R.id.home_banner);

        // The cast requires the banner's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();

        int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getAppContext());
        bannerWidth = screenWidth - ScreenUtils2.dpToPxInt(10) * 2;
        // Altura proporcional à largura do banner
        bannerHeight = (int) (bannerWidth * 0.44837758F);
        // The layout spans the full screen width, while its height comes from bannerWidth.
        // Example: a 1080px screen at density 3 gives bannerWidth 1080 − 2·30 = 1020 and
        // bannerHeight (int)(1020 × 0.44837758) = 457.
        bannerParams.width = screenWidth;
        bannerParams.height = bannerHeight;
        banner.setLayoutParams(bannerParams);
    }

    /**
     * Repeated taps inside the debounce window are ignored, as is any model that is not a
     * BannerBean. The ids are stored and the card click is tracked even when the link is empty.
     * Only a non-empty link opens a page and logs the banner click, and that open call needs the
     * holder's context to be an Activity.
     */
    private void onBannerClick(XBanner banner, Object model, View view, int position) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (model instanceof BannerBean) {
            BannerBean bannerBean = (BannerBean) model;
            String linkUrl = bannerBean.getLinkUrl();
            AppContext.getInstance().setModelId(bannerBean.getModelId());
            AppContext.getInstance().setExtraId(bannerBean.getExtraId());
            AppContext.getInstance().setModelCardId(bannerBean.getModelCardId());

            AppContext.getInstance().recordModelSource(bannerBean.getModelId(), bannerBean.getExtraId());
            EventTracker.getInstance().trackHpCardClick(bannerBean.getModelId(), "");
            if (linkUrl != null && !linkUrl.equals("")) {
                WebViewHelper.openNativeUrl((Activity) context, linkUrl);

                // Clique no banner
                EventTracker.getInstance().trackClickBanner(bannerBean.getBannerId(), bannerBean.getLinkUrl());
            }
        }
    }

    /**
     * XBanner calls this for each page. Loading is skipped when the banner is not hosted by an
     * Activity or that Activity is destroyed, because Glide cannot start a load for a destroyed
     * Activity. The model is cast to BannerBean without a check, so the bound list must hold only
     * BannerBeans. The image view is looked up inside the xbanner_item layout passed to setData.
     */
    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        if (!(this.banner.getContext() instanceof Activity)) {
            return;
        }
        if (AppContext.isActivityDestroyed((Activity) this.banner.getContext())) {
            return;
        }
        ImageView imageView = view.findViewById(R.id.item_xbanner_image);
        BannerBean item = (BannerBean) model;

        GlideHelper.displayDrawable(context, imageView, item.getBannerImg(),
                new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        // Each page gets a distinct accessibility label, made from a fixed prefix plus its
        // position, and becomes focusable so screen readers can reach it.
        imageView.setContentDescription("图片" + position);
        view.setFocusable(true);
    }

    /**
     * The banner list must be non-null. Page indicators show only for two or more banners.
     * Listeners, the loader and the data are all set again on every bind, so a recycled holder
     * picks up the new list and handlers.
     */
    public void bind(HomePageBean model, int position) {
        List<BannerBean> bannerList = model.getmBannerList();

        banner.setPointsIsVisible(bannerList.size() > 1);
        banner.setOnItemClickListener((banner, obj, view, pos) -> onBannerClick(banner, obj, view, pos));
        banner.loadImage((banner, object, view, position1) -> loadBannerImage(banner, object, view, position1));
        banner.setAllowUserScrollable(true);
        banner.setPageTransformer(Transformer.Default);
        banner.setData(R.layout.xbanner_item, bannerList, null);
        banner.setCustomPageTransformer(new BannerPageAdapter());

        banner.setOnPageChangeListener(new OnPageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The listener captures bannerList from this bind. A context that is not a
                // BaseActivity, or an out-of-range position, throws inside the try; the exception
                // is only printed and no impression is sent.
                if (HomeFragment.topCardVisible) {
                    try {
                        BaseActivity context = (BaseActivity) banner.getContext();
                        if (context == null || !context.isResume()) {
                            return;
                        }
                        BannerBean bannerBean = bannerList.get(position);
                        if (bannerBean == null) {
                            return;
                        }
                        if (MainActivity.currentTab == 0) {
                            EventTracker.getInstance().trackHpBanner(bannerBean.getBannerId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Removing the previous bind's listener before adding a new one keeps at most one of this
        // holder's listeners on the pager across rebinds.
        if (pagerListener != null) {
            banner.getViewPager().removeOnPageChangeListener(pagerListener);
        }
        pagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        banner.getViewPager().addOnPageChangeListener(pagerListener);
    }
}
