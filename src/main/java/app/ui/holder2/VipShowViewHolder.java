/*
 * Shows a salon module's intro images in an XBanner, with a remark text beneath. The banner is
 * sized from screen width and the image width-to-height ratio. A single image gets a narrower
 * width, a larger bottom margin and no page indicators. Several images get a wider width, a
 * smaller margin and indicators. The page layout is filled through bindBannerItem, which loads
 * each URL with Glide unless the Activity is gone.
 */
package app.ui.holder2;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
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

public class VipShowViewHolder extends RecyclerView.ViewHolder {

    public TextView explainText;
    public XBanner banner;

    public Context context;
    /**
     * Recomputed on every bind from the image count, and then used to derive the banner height.
     */
    public int currentWidth;
    public int multiImageWidth;
    public int singleImageWidth;
    public int smallMargin;
    public int largeMargin;
    /*宽高比*/
    public float imageScale;

    public VipShowViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        banner = itemView.findViewById(R.id.banner);
        explainText = itemView.findViewById(R.id.tv_explain);
        // Both widths are computed once per holder: the screen width minus 20 dp for several
        // images, or minus 40 dp for one. At density 3 on a 1080 px screen, that gives 1020 and
        // 960 pixels.
        multiImageWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(20);
        singleImageWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(40);
        smallMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_15);
        largeMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_25);
    }

    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean bean, final int position) {
        ModuleSalonItem vipShowBean = bean.getCultureSalonData();
        if (vipShowBean == null) {
            return;
        }

        ModuleSalonItem.EquityIntroBean equityIntroBean = vipShowBean.getEquityIntro();
        if (equityIntroBean != null && equityIntroBean.getImgList() != null && !equityIntroBean.getImgList().isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            List<String> imageList = equityIntroBean.getImgList();

            // The cached ratio is replaced whenever the bean's scale differs or is zero. A zero
            // scale falls back to 2.2.
            if (equityIntroBean.getScale() == 0f || imageScale != equityIntroBean.getScale()) {
                imageScale = equityIntroBean.getScale();
                if (imageScale == 0f) {
                    imageScale = 2.2f;
                }
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            int currentHeight;
            // Without images, the banner is hidden. A single image gets the narrower width and the
            // larger bottom margin.
            if (imageList.size() <= 1) {
                currentWidth = singleImageWidth;
                layoutParams.bottomMargin = largeMargin;
                banner.setPointsIsVisible(false);
            } else {
                currentWidth = multiImageWidth;
                layoutParams.bottomMargin = smallMargin;
                banner.setPointsIsVisible(true);
            }
            // Integer truncation of width divided by ratio. For example, 1020 / 2.2 gives 463, and
            // 960 / 2.2 gives 436.
            currentHeight = (int) (currentWidth / imageScale);
            layoutParams.width = currentWidth;
            layoutParams.height = currentHeight;
            banner.setLayoutParams(layoutParams);
            // Click and load callbacks are re-registered on each bind, so they always refer to
            // this holder's current state.
            banner.setOnItemClickListener((banner1, model, view1, position1) -> onBannerClick(banner1, model,view1,position1));
            banner.loadImage((banner1, model, view1, position1) -> {
                bindBannerItem(banner1, model, view1, position1);
            });
            banner.setAllowUserScrollable(true);
            banner.setPageTransformer(Transformer.Default);
            // The banner pages use the xbanner_vip_show_pic layout, with the image URL strings as
            // models. loadImage's callback then fills each page.
            banner.setData(R.layout.xbanner_vip_show_pic, imageList, null);
            banner.setOnPageChangeListener(new OnPageChangeAdapter() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }

        // The remark is independent of the images: it shows whenever it is non-empty, even when
        // the banner is hidden.
        if (equityIntroBean != null && !TextUtils.isEmpty(equityIntroBean.getRemark())) {
            explainText.setText(equityIntroBean.getRemark());
            explainText.setVisibility(View.VISIBLE);
        }else {
            explainText.setVisibility(View.GONE);
            explainText.setText("");
        }

    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns early on a fast repeat tap. Beyond that, it only does anything when the model is a
     * ContactBean.
     */
    public static void onBannerClick(XBanner xBanner, Object model, View view, int position) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (model instanceof ContactBean) {
            ContactBean item = (ContactBean) model;
        }
    }

    private void bindBannerItem(XBanner banner, Object model, View view, int position) {
        // Casts the banner's context to Activity and skips loading when AppContext reports that
        // Activity as gone.
        if (AppContext.isActivityGone((Activity) this.banner.getContext())) {
            return;
        }

        ImageView holder = view.findViewById(R.id.item_xbanner_image);
        // The model is treated as the image URL string passed to setData. The content description
        // adds the page index to a fixed prefix.
        GlideHelper.displayDrawable(context, holder, (String) model,
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        holder.setContentDescription("图片" + position);
        view.setFocusable(true);
    }
}
