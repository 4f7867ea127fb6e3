/*
 * Shows one promotion banner on the home page. bind takes the card's first photo, sizes the image
 * to the screen width minus a 40 dp margin at that photo's aspect ratio, loads it, and wires a
 * click. The click records the card in AppContext, tracks it and opens the photo's link. bind also
 * stores the card ids and the homeHead flag, which getLabel and setOnLongClickListener read later.
 * setOnLongClickListener attaches a long-click listener to the layout and, except for head cards,
 * to every view inside it.
 */
package app.home;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import app.card.LongClickProvider;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomeTopicPhotoBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.util.List;

import app.common.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PromotionViewHolder extends RecyclerView.ViewHolder implements LongClickProvider {


    public Context context;
    public LinearLayout promotionLayout;
    public ImageView promotionImage;

    /**
     * These are set by bind; before the first bind they hold null or false.
     */
    public String modelCardId;
    public boolean homeHead;
    public String cardId;

    public PromotionViewHolder(View itemView) {
        super(itemView);

        this.context = itemView.getContext();
        this.promotionLayout = (LinearLayout) itemView.findViewById(R.id.home_promotion_layout);
        this.promotionImage = (ImageView) itemView.findViewById(R.id.home_promotion_iv);
    }


    public int getScreenWidth(){
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    public void bind(HomePageBean model, int position){

        modelCardId = model.getModelCardId();
        cardId = model.getCardId();
        homeHead = model.isHomeHead();

        List<HomeTopicPhotoBean> promotions = model.getmTopicPhotoList();
        // With no photos, the image's pending Glide load is cancelled, its drawable cleared, its
        // height set to 0 and its click removed, so a recycled row shows nothing from its last
        // card.
        if(promotions == null || promotions.isEmpty()){
            Glide.with(context).clear(promotionImage);
            promotionImage.setImageDrawable(null);
            ViewGroup.LayoutParams emptyParams = promotionImage.getLayoutParams();
            emptyParams.height = 0;
            promotionImage.setLayoutParams(emptyParams);
            promotionImage.setOnClickListener(null);
            return;
        }

        HomeTopicPhotoBean bean = promotions.get(0);
        int width = 0;
        int height = 0;
        String width_temp = bean.getWidth(); //图片宽
        String height_temp = bean.getHeight(); //图片高
        // An empty or non-numeric size stays 0; the parse error is printed and otherwise ignored.
        if(!TextUtils.isEmpty(width_temp)){
            try {
                width = Integer.valueOf(width_temp);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(height_temp)){
            try {
                height = Integer.valueOf(height_temp);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }

        //控制背景颜色
        if(model.getPromotionBg() != null && !model.getPromotionBg().equals("")) {
            promotionLayout.setBackgroundResource(model.getModelBg());
        }else {
            promotionLayout.setBackgroundResource(R.color.color_bg_FBFBFB);
        }

        // The ratio is height over width; a zero or negative width gives ratio 0 and so a banner
        // of height 0.
        double ratio = width > 0 ? height *  1.0 / width : 0;

        final ViewGroup.LayoutParams layoutParams = promotionImage.getLayoutParams();
        // Example: width 750 and height 300 give ratio 0.4; on a 1080 px screen with dpToPxInt(40)
        // returning 120, the height is (1080 - 120) * 0.4 = 384 px.
        int finalHeight = (int) ((getScreenWidth() - ScreenUtils2.dpToPxInt(40)) * ratio);
        layoutParams.height = finalHeight;
        promotionImage.setLayoutParams(layoutParams);

        GlideHelper.displayDrawable(context, promotionImage, bean.getImage(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        promotionImage.setOnClickListener(view -> {
            onPromotionClick(model, bean, view);
        });
    }


    private void onPromotionClick(HomePageBean model, HomeTopicPhotoBean bean, View v){

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // These AppContext values are written before the link opens, so they are already in place
        // when navigation starts.
        AppContext.getInstance().setPlaylistTitle(model.getModelCardId());

        AppContext.getInstance().setCurrentUserId(model.getModelId());
        AppContext.getInstance().setPlayerId(model.getExtraId());
        AppContext.getInstance().addModelExtra(model.getModelId(), model.getExtraId());

        // Only cards that are not fixed models send the click event.
        if(!model.isFixModel()){
            EventTracker.getInstance().trackHpCardClick(model.getModelId(), model.getCardId());
        }

        String title = bean.getLinkUrl();

        if(title != null && !title.equals("")) {
            // The link opens only when it is non-empty, and the context must be an Activity for
            // this cast.
            WebViewHelper.openNativeUrl((Activity) context, title);
        }

    }

    /**
     * Walks the whole tree below v depth first. Each descendant becomes long-clickable exactly
     * when listener is non-null, so passing null clears both the listener and the flag everywhere;
     * v itself is left unchanged.
     */
    public final void setLongClickRecursive(View v,View.OnLongClickListener listener){
        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i=0, size=vp.getChildCount(); i<size; i++) {
                View sub = vp.getChildAt(i);
                if(sub != null){
                    sub.setLongClickable(listener != null);
                    sub.setOnLongClickListener(listener);
                    if (sub instanceof ViewGroup) {
                        setLongClickRecursive(sub, listener);
                    }
                }
            }
        }
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        if(promotionLayout != null){
            promotionLayout.setLongClickable(listener != null);
            promotionLayout.setOnLongClickListener(listener);
            // Head cards get the listener on the outer layout only, not on its children.
            if(!homeHead) {
                setLongClickRecursive(promotionLayout, listener);
            }
        }
    }


    /**
     * Returns the card id stored by the latest bind.
     */
    @Override
    public String getLabel() {
        return cardId;
    }
}
