/*
 * Binds a horizontally paging image banner inside a list row. `bind` reads the image URLs and the
 * aspect ratio from a `BramevioBean`, then sizes the banner from one of two precomputed widths. It
 * registers `loadBannerImage` to fill each page through `GlideHelper`, and a debounced item click
 * handler. `aspectRatio` is kept on the holder between binds, so a recycled holder reuses the
 * ratio it last applied.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;

import java.util.List;

import app.common.ResourceUtils;

/**
 * Vip Banner VIewHolder
 */
public class BannerViewHolder2 extends RecyclerView.ViewHolder{
    public XBanner banner;
    public TextView explainText;
    public Context context;

    /**
     * Ratio of width to height last applied to the banner; it is 0 until the first bind with
     * images and is never 0 after that.
     */
    public float aspectRatio;
    public int bannerWidth;
    public int wideWidth;
    public int fullWidth;
    public int multiBottomMargin;
    public int singleBottomMargin;


    public BannerViewHolder2(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        banner = itemView.findViewById(R.id.banner);
        explainText = itemView.findViewById(R.id.tv_explain);
        // Pixel widths are computed once per holder. For example, on a 1080 px screen at density
        // 3, wideWidth is 1080 - 60 = 1020 and fullWidth is 1080 - 120 = 960, so a single image
        // gets the narrower width.
        wideWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(20);
        fullWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(40);
        multiBottomMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_15);
        singleBottomMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_25);
    }


    /**
     * Fast repeat taps are dropped by ClickDebouncer before the model is looked at.
     */
    public static void onBannerItemClick(XBanner banner, Object m, View v, int position) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (m instanceof ContactBean) {
            ContactBean bean = (ContactBean) m;
        }
    }

    /**
     * The banner's context is cast to Activity, so the holder must be inflated with an Activity
     * context. Page loading stops once that activity is gone.
     */
    private void loadBannerImage(XBanner banner, Object m, View v, int position) {
        if(AppContext.isActivityGone((Activity)this.banner.getContext())){
            return;
        }

        ImageView bannerImage = v.findViewById(R.id.item_xbanner_image);

        // Pages come from the List<String> passed to setData, so each model is an image URL.
        String url = (String) m;
        GlideHelper.displayDrawable(context, bannerImage, url, new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        bannerImage.setContentDescription("图片" + position);
        v.setFocusable(true);
    }

    @SuppressLint({"SetTextI18n"})
    public void bind(BramevioBean item, int position) {
        if(item == null){
            return;
        }

        List<String> bannerList = item.getImages();
        // With no images, the explain text and the banner are hidden.
        if(bannerList == null || bannerList.isEmpty()){
            explainText.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);

        //banner的width与height变化
        if((item.getScale() != 0) && (aspectRatio == item.getScale())){

        }else {
            aspectRatio = item.getScale();
            //比例不能为0
            if (aspectRatio == 0){
                aspectRatio = 2.2f;
            }
        }


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // One image (or fewer) uses fullWidth, the larger single-image bottom margin and no page
        // indicator. Two or more use wideWidth, the smaller margin and a visible indicator.
        if(bannerList.size() <= 1){
            bannerWidth = fullWidth;
            layoutParams.bottomMargin = singleBottomMargin;
            banner.setPointsIsVisible(false);
        }else{
            bannerWidth = wideWidth;
            layoutParams.bottomMargin = multiBottomMargin;
            banner.setPointsIsVisible(true);
        }
        // For example, 960 / 2.2 = 436.36, which truncates to a height of 436 px.
        int bannerHeight = (int) (bannerWidth / aspectRatio);

        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);

        banner.setOnItemClickListener(BannerViewHolder2::onBannerItemClick);
        banner.loadImage(this::loadBannerImage);

        banner.setAllowUserScrollable(true);
        banner.setPageTransformer(Transformer.Default);
        banner.setData(R.layout.xbanner_vip_show_pic, bannerList, null);
        banner.setOnPageChangeListener(new OnPageChangeAdapter(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        // The explain text is hidden on this path as well as on the empty path.
        explainText.setVisibility(View.GONE);
    }

    public Context getContext(){
        return context;
    }
}
