/*
 * Shows one content card with a cover, a video marker, titles and a price area whose state depends
 * on many string flags in ContentDataBean. bind first hides the promotion, struck-price and laoyou
 * views and clears the laoyou listener. It then picks exactly one price state in this order:
 * purchased, free type, VIP-only, VIP-free, limited-free. It falls back to bindPurchaseState,
 * which reads the laoyou_online preference and the logged-in user's friend-VIP flag to choose
 * between the friend price, the promotion price, the origin price or a free label. A tap on the
 * card goes through openContent. The laoyou text opens a URL stored in preferences.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.user.UserSession;

import app.common.ResourceUtils;

import io.galvafen.utils.util.Strings;

public class ContentBookViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView coverImage, videoIcon;
    public TextView authorText, titleText, subtitleText, purchasedText, priceText, promotionDescText, laoyouText, completePriceText;
    public View bookLayout;

    /**
     * Resolved once in the constructor from the dp_10 and dp_7 dimensions. bind only compares
     * against them and assigns them.
     */
    public final int normalTopMargin, firstTopMargin;
    /**
     * Taken from the item view at construction. It is used for image loading, for starting
     * ClassBookActivity and for the Activity cast in openUrl.
     */
    public Context context;

    public ContentBookViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.view_root);
        coverImage = itemView.findViewById(R.id.book_cover);
        videoIcon = itemView.findViewById(R.id.book_video_icon);
        authorText = itemView.findViewById(R.id.book_author);
        titleText = itemView.findViewById(R.id.book_title);
        subtitleText = itemView.findViewById(R.id.book_subtitle);
        purchasedText = itemView.findViewById(R.id.book_hasbuy);
        priceText = itemView.findViewById(R.id.book_price);
        promotionDescText = itemView.findViewById(R.id.book_promotionDesc);
        laoyouText = itemView.findViewById(R.id.book_laoyou);
        completePriceText = itemView.findViewById(R.id.complete_price);
        bookLayout = itemView.findViewById(R.id.book_layout);



        normalTopMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        firstTopMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_7);

    }


    /**
     * Writes the fixed values "-207" and "" into AppContext before deciding anything. Those writes
     * happen even when a presell item ends up only showing a toast.
     */
    private void openContent(ContentDataBean dataBean, View view) {

        AppContext.getInstance().setCurrentUserId("-207");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-207", "");

        if (Strings.isEquals("1", dataBean.getIsPresell())){
            ToastUtil.showToastReusing("内容即将上线");
        }else{
            ClassBookActivity.startWithSource(getContext(), dataBean.getContentId(), "首页");
        }

    }

    /**
     * Taps are debounced. Any exception from opening is caught and printed, including the
     * ClassCastException raised when the context is not an Activity.
     */
    private void openUrl(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) getContext(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when isPurchased is exactly "1" or "0". Any other value, including null, leaves
     * the views as bind left them.
     */
    @SuppressLint("SetTextI18n")
    public final void bindPurchaseState(ContentDataBean contentDataBean) {

        if ("1".equals(contentDataBean.getIsPurchased())) {
            purchasedText.setVisibility(View.VISIBLE);
            // A purchased item of type "free" shows the subscribed label; every other type shows
            // the bought label.
            if ("free".equals(contentDataBean.getType())) {
                purchasedText.setText(ResourceUtils.getString(R.string.text_subed));
            } else {
                purchasedText.setText(ResourceUtils.getString(R.string.text_bought));
            }
            priceText.setVisibility(View.GONE);

        } else if ("0".equals(contentDataBean.getIsPurchased())) {
            purchasedText.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);

            /*老友相关*/
            String laoyou = AppPrefs.getInstance().getString("laoyou_online");
            String isFriends = "0";
            if (UserSession.isLoggedIn()) {
                UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
                isFriends = userEntity != null ? userEntity.getIsFriendVip() : "0";
            }

            boolean isLaoyou = "1".equals(isFriends) || "on".equals(laoyou);
            // The prices are compared as text, so only the exact string "0.00" disables friend
            // pricing. Values such as "0" or "" do not.
            if (isLaoyou && !"0.00".equals(contentDataBean.getFriendVipPrice()) && !"0.00".equals(contentDataBean.getOriginPrice())) {
                // When the item's own isFriendVip is "1", the friend price is shown with the
                // origin price struck through. Otherwise the card falls to the promotion or plain
                // origin price below.
                if ("1".equals(contentDataBean.getIsFriendVip())) {
                    //老友会员常规折扣
                    priceText.setText("¥" + contentDataBean.getFriendVipPrice());
                    completePriceText.setVisibility(View.VISIBLE);
                    completePriceText.setText("¥" + contentDataBean.getOriginPrice());
                } else {
                    if ("1".equals(contentDataBean.getIsPromotion())){
                        completePriceText.setVisibility(View.VISIBLE);
                        promotionDescText.setText(contentDataBean.getPromotionDesc());
                        priceText.setText("¥" +  contentDataBean.getPromotionPrice());
                        completePriceText.setText("¥"+contentDataBean.getOriginPrice());/*原价划线*/
                        if (TextUtils.equals("1", contentDataBean.getIsVipFree())) {
                            promotionDescText.setVisibility(View.GONE);
                            laoyouText.setVisibility(View.VISIBLE);
                        } else {
                            laoyouText.setVisibility(View.GONE);
                            promotionDescText.setVisibility(View.VISIBLE);
                        }
                        // This last check decides the description's visibility regardless of the
                        // VIP-free branch above. For example, with isVipFree "1" and a non-empty
                        // description, both laoyouText and the description end up visible.
                        if(!TextUtils.isEmpty(contentDataBean.getPromotionDesc())){
                            promotionDescText.setVisibility(View.VISIBLE);
                        }else {
                            promotionDescText.setVisibility(View.GONE);
                        }
                    }else {
                        priceText.setText("¥" +  contentDataBean.getOriginPrice());
                        promotionDescText.setVisibility(View.GONE);
                    }
                }
            } else {
                // Outside friend pricing, an origin price of exactly "0.00" is shown as the free
                // label instead of a number.
                if("0.00".equals(contentDataBean.getOriginPrice())) {
                    priceText.setText(ResourceUtils.getString(R.string.free_content));
                }else {
                    if ("1".equals(contentDataBean.getIsPromotion())){
                        promotionDescText.setVisibility(View.VISIBLE);
                        completePriceText.setVisibility(View.VISIBLE);
                        promotionDescText.setText(contentDataBean.getPromotionDesc());
                        priceText.setText("¥" + contentDataBean.getPromotionPrice());
                        completePriceText.setText("¥"+contentDataBean.getOriginPrice());/*原价划线*/
                        if (TextUtils.equals("1", contentDataBean.getIsVipFree())) {
                            promotionDescText.setVisibility(View.GONE);
                            laoyouText.setVisibility(View.VISIBLE);
                        } else {
                            laoyouText.setVisibility(View.GONE);
                            promotionDescText.setVisibility(View.VISIBLE);
                        }
                        if(!TextUtils.isEmpty(contentDataBean.getPromotionDesc())){
                            promotionDescText.setVisibility(View.VISIBLE);
                        }else {
                            promotionDescText.setVisibility(View.GONE);
                        }
                    } else {
                        priceText.setText("¥" +contentDataBean.getOriginPrice());
                        completePriceText.setVisibility(View.GONE);
                    }
                }

            }
        }

    }
    @SuppressLint("SetTextI18n")
    public void bind(ContentDataBean bean, int position) {
        // The listener captures this bind's bean, so a recycled holder opens the content it
        // currently shows.
        bookLayout.setOnClickListener(view -> openContent(bean, view));

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // The first item's top margin becomes firstTopMargin only if it is currently nonzero. A
        // layout that starts at 0 stays at 0. setLayoutParams is called only when the value
        // actually changes.
        if (bean.isFirstItem()) {
            if (params.topMargin != 0) {
                params.topMargin = firstTopMargin;
                rootView.setLayoutParams(params);
            }
        } else {
            if (params.topMargin != normalTopMargin) {
                params.topMargin = normalTopMargin;
                rootView.setLayoutParams(params);
            }
        }

        // setFlags replaces all paint flags, leaving just strike-through and anti-aliasing on the
        // struck price text.
        completePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideHelper.displayDrawable(getContext(), coverImage, bean.getSmallBackgroundImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        // The video icon shows for any mediaType other than "1", including null.
        if (!TextUtils.equals("1", bean.getMediaType())) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        authorText.setText(bean.getAuthor());
        titleText.setText(bean.getTitle());
        subtitleText.setText(bean.getSubtitle());

        // These resets come first so a recycled holder carries no promotion text, struck price or
        // laoyou click target from a previous item into the branches below.
        promotionDescText.setVisibility(View.GONE);
        completePriceText.setVisibility(View.GONE);
        laoyouText.setVisibility(View.GONE);
        laoyouText.setOnClickListener(null);

        // A purchased item always shows the bought label here, even for type "free", unlike the
        // free-type check in bindPurchaseState.
        if (TextUtils.equals("1", bean.getIsPurchased())) {
            purchasedText.setText(ResourceUtils.getString(R.string.text_bought));
            purchasedText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);
            completePriceText.setVisibility(View.GONE);
            laoyouText.setVisibility(View.GONE);

        } else {
            if (TextUtils.equals("free", bean.getType())) {
                priceText.setText(ResourceUtils.getString(R.string.free_content));
                priceText.setVisibility(View.VISIBLE);
                purchasedText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.GONE);

                laoyouText.setVisibility(View.GONE);

            } else if (TextUtils.equals("1", bean.getIsVipOnly())) { //专属内容
                // A VIP-only item that is limited-free with an empty vipType shows the trial label
                // over the struck complete-class price. Every other VIP-only item shows the union
                // label.
                if (TextUtils.equals("1", bean.getIsLimitedFree()) && TextUtils.isEmpty(bean.getVipType())) {
                    purchasedText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                    completePriceText.setText("¥" + bean.getCompleteClassPrice());
                    purchasedText.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.GONE);
                    completePriceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setText(ResourceUtils.getString(R.string.txt_vip_bramevio_union));
                    purchasedText.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    completePriceText.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("1", bean.getIsVipFree())) { //会员免费
                // For VIP-free items, a non-empty vipType takes precedence over limited-free. Both
                // of those states show a label with the struck complete-class price and hide the
                // numeric price.
                if (!TextUtils.isEmpty(bean.getVipType())) {
                    purchasedText.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                    completePriceText.setText("¥" + bean.getCompleteClassPrice());
                    purchasedText.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.GONE);
                    completePriceText.setVisibility(View.VISIBLE);
                    laoyouText.setVisibility(View.GONE);
                } else if (TextUtils.equals("1", bean.getIsLimitedFree())) {
                    purchasedText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                    completePriceText.setText("¥" + bean.getCompleteClassPrice());
                    purchasedText.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.GONE);
                    completePriceText.setVisibility(View.VISIBLE);
                    laoyouText.setVisibility(View.GONE);
                } else {
                    // The URL is read from preferences at bind time and captured by the listener.
                    // bindPurchaseState then fills the price. Since isVipFree is "1" here, its
                    // promotion branch keeps laoyouText visible.
                    laoyouText.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                    String buyText = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");

                    laoyouText.setOnClickListener(v -> openUrl(buyText, v));
                    laoyouText.setVisibility(View.VISIBLE);
                    completePriceText.setVisibility(View.GONE);
                    bindPurchaseState(bean);
                }
            } else if (TextUtils.equals("1", bean.getIsLimitedFree())) { // 限时免费
                purchasedText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePriceText.setText("¥" + bean.getCompleteClassPrice());
                purchasedText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.VISIBLE);
                laoyouText.setVisibility(View.GONE);

            } else {
                laoyouText.setVisibility(View.GONE);
                bindPurchaseState(bean);
            }
        }
    }


    public Context getContext() {
        return context;
    }
}
