/*
 * Binds a list row holding an image carousel and an optional caption, both taken from the equity
 * intro of a BramevioBean. The constructor works out two candidate widths from the screen width,
 * and two bottom margins, once. bind then picks one width and one margin per item, depending on
 * whether there is one url or several, and derives the height from the scale ratio. It hands the
 * url list to the XBanner, which calls loadBannerItem for each page and onBannerItemClick on taps.
 * The ratio is cached in a field across binds of the same holder.
 */
package app.ui.holder2;

import app.common.ResourceUtils;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContactBean;
import com.elrelor.android.newFramework.model.bean.ModuleSalonItem;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;

import java.util.List;

/**
 * banner轮播图
 * 默认宽高比：2.2
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public XBanner banner;
    public TextView explainText;

    public int halfWidth;
    public int fullWidth;
    public int horizontalMargin;
    public int bottomMargin;

    public float itemHeightRatio;
    public int itemWidth;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        banner = itemView.findViewById(R.id.banner);
        explainText = itemView.findViewById(R.id.tv_explain);

        // Screen width minus 20dp. This is the banner width when there are two or more urls.
        fullWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(20);
        // Screen width minus 40dp, so 20dp narrower than fullWidth, and used when there is at most
        // one url. On a 1080px screen at 3x density this gives 960px, against 1020px for
        // fullWidth.
        halfWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(20 * 2);
        // Used only as the banner's bottom margin when there are several urls. bottomMargin, at
        // 25dp, is used for the single-url case.
        horizontalMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_15);
        bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_25);
    }


    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean item, int position) {
        ModuleSalonItem.EquityIntroBean introBean = item.getEquityIntro();
        // The banner is only reconfigured when there are image urls. Otherwise it is hidden.
        if (introBean != null && introBean.getSpaceIimgList() != null && !introBean.getSpaceIimgList().isEmpty()) {
            banner.setVisibility(View.VISIBLE);

            List<String> urls = introBean.getSpaceIimgList();
            //比例为0时使用默认值2.2
            if (introBean.getScale() == 0 || itemHeightRatio != introBean.getScale()) {
                itemHeightRatio = introBean.getScale();
                if (itemHeightRatio == 0) {
                    itemHeightRatio = 2.2f;
                }
            }

            // The same params object is edited and reassigned below. The cast requires the
            // banner's parent to be a LinearLayout.
            LinearLayout.LayoutParams divider_params = (LinearLayout.LayoutParams) banner.getLayoutParams();

            // One url gives the narrower width, the larger bottom margin and no page indicator.
            // Several urls give the wider width, the smaller margin and a visible indicator.
            if (urls.size() <= 1) {
                itemWidth = halfWidth;
                divider_params.bottomMargin = bottomMargin;
                banner.setPointsIsVisible(false);
            } else {
                itemWidth = fullWidth;
                divider_params.bottomMargin = horizontalMargin;
                banner.setPointsIsVisible(true);

            }
            // Width divided by ratio, truncated. For example, 1020px at the default 2.2 gives 1020
            // / 2.2 = 463.6, so 463px.
            int height = (int) (itemWidth / itemHeightRatio);

            divider_params.width = itemWidth;
            divider_params.height = height;

            // Reassigning the params makes the banner lay out again at the computed size.
            banner.setLayoutParams(divider_params);
            banner.setOnItemClickListener((b, o, v, position1) -> {
                //点击事件
                onBannerItemClick(b, o, v, position1);
            });
            banner.loadImage((banner1, obj, view, position12) -> {
                //加载图片
                loadBannerItem(banner1, obj, view, position12);
            });
            banner.setAllowUserScrollable(true);
            banner.setPageTransformer(Transformer.Default);
            // Each url becomes one page inflated from xbanner_vip_show_pic. The load and click
            // callbacks registered above are what fill and handle those pages.
            banner.setData(R.layout.xbanner_vip_show_pic, urls, null);//绑定数据
            // The page listener only forwards to the adapter's default behaviour.
            banner.setOnPageChangeListener(new OnPageChangeAdapter() {
                @Override
                public void onPageSelected(int mPosition) {
                    super.onPageSelected(mPosition);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }

        // The caption is decided separately from the banner, so either can show without the other.
        // The text is cleared when hidden so a recycled holder keeps nothing stale.
        if (introBean != null && !TextUtils.isEmpty(introBean.getDesc2())) {
            explainText.setText(introBean.getDesc2());
            explainText.setVisibility(View.VISIBLE);
        } else {
            explainText.setVisibility(View.GONE);
            explainText.setText("");
        }

    }

    public Context getContext() {
        return context;
    }

    public static void onBannerItemClick(XBanner banner, Object object, View view, int
            position) {
        // Taps that ClickDebouncer reports as too quick are dropped before the page object is
        // inspected.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (object instanceof ContactBean) {
            ContactBean contactBean = (ContactBean) object;
        }
    }

    /**
     * XBanner calls this for each page. It stops when the hosting activity is gone, and otherwise
     * loads the page's url center-cropped, without animation, over a grey placeholder.
     */
    private void loadBannerItem(XBanner banner, Object object, View view, int position) {
        if (AppContext.isActivityGone((Activity) this.banner.getContext())) {
            return;
        }
        ImageView imageView = view.findViewById(R.id.item_xbanner_image);
        GlideHelper.displayDrawable(context, imageView, (String) object,
                new RequestOptions().dontAnimate().centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        // Each page gets a content description that includes its position, so screen readers can
        // tell pages apart.
        imageView.setContentDescription("图片" + position);
        view.setFocusable(true);
    }

}
