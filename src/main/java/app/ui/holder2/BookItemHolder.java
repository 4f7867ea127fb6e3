/*
 * Binds one ContentDataBean to a book row: cover image, media icon, author, title and subtitle,
 * plus a price area built from hasBoughtView, priceView, completePriceView, promotionView and
 * laoyouView. bindData first resets the optional price views. It then takes the first matching
 * branch in this order: purchased, free type, VIP-only, VIP-free, limited free, regular. Some
 * branches hand price rendering to updatePurchaseState. A row click goes through onBookClick,
 * which writes AppContext click fields and then opens ClassBookActivity unless the item is
 * presell. laoyouView can open a stored link through onLinkClick.
 */
package app.ui.holder2;

import app.home.CategoryTabViewHolder;
import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.util.ToastUtil;
import app.router.WebViewHelper;
import app.common.ResourceUtils;
import app.user.UserSession;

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

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.utils.util.Strings;

public class BookItemHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view. onLinkClick casts it to Activity inside a try block, so a
     * non-Activity context only prints the ClassCastException and opens nothing.
     */
    public Context context;

    public ImageView coverView;
    public ImageView videoIconView;
    public TextView authorView;
    public TextView titleView;
    public TextView subtitleView;

    public TextView hasBoughtView;
    public TextView priceView;
    public TextView promotionView;
    public TextView laoyouView;
    /**
     * Shows the full price with strike-through; bindData sets the paint flags on every bind.
     */
    public TextView completePriceView;

    public View layoutView;

    /**
     * Looks up every child view once, so repeated binds on a recycled holder do not call
     * findViewById again.
     */
    public BookItemHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        coverView = (ImageView) itemView.findViewById(R.id.book_cover);
        videoIconView = (ImageView) itemView.findViewById(R.id.book_video_icon);
        authorView = (TextView) itemView.findViewById(R.id.book_author);
        titleView = (TextView) itemView.findViewById(R.id.book_title);
        subtitleView = (TextView) itemView.findViewById(R.id.book_subtitle);
        hasBoughtView = (TextView) itemView.findViewById(R.id.book_hasbuy);
        priceView = (TextView) itemView.findViewById(R.id.book_price);
        promotionView = (TextView) itemView.findViewById(R.id.book_promotionDesc);
        laoyouView = (TextView) itemView.findViewById(R.id.book_laoyou);
        completePriceView = (TextView) itemView.findViewById(R.id.complete_price);
        layoutView = itemView.findViewById(R.id.book_layout);
    }

    public Context getContext() {
        return context;
    }

    /**
     * The three AppContext writes run before the presell check, so they take effect even when the
     * item only shows a toast. A presell value of "1" stops here; otherwise the content id and a
     * fixed source label open ClassBookActivity.
     */
    private void onBookClick(ContentDataBean book, View v) {
        //设置点击游经
        AppContext.getInstance().setCurrentUserId("-206");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-206", "");


        if (Strings.isEquals("1", book.getIsPresell())) {
            ToastUtil.showToastReusing("内容即将上线");
            return;
        }
        ClassBookActivity.startWithSource(getContext(), book.getContentId(), "首页");
        CategoryTabViewHolder.categoryId.hashCode();
    }

    /**
     * Fast repeat taps are dropped by ClickDebouncer. A failure to open the link is only printed,
     * with no message shown to the user.
     */
    private void onLinkClick(String link, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl(((Activity) getContext()), link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(ContentDataBean bean, int position) {
        // The lambda captures the bean from this bind, so a recycled holder never opens the item
        // it showed before.
        layoutView.setOnClickListener(v -> onBookClick(bean, v));
        // setFlags replaces the whole flag set with strike-through plus anti-alias; it does not
        // add to the existing flags.
        completePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Shows a flat colour placeholder while the image loads; dontAnimate skips the transition
        // when a recycled row gets a new image.
        GlideHelper.displayDrawable(getContext(), coverView,
            bean.getSmallBackgroundImg(),
            new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        // Only an exact "audio" hides the icon. Any other media type, including null, shows it.
        if (!TextUtils.equals("audio", bean.getMediaTypeEn())) {
            videoIconView.setVisibility(View.VISIBLE);
        } else {
            videoIconView.setVisibility(View.GONE);
        }
        authorView.setText(bean.getAuthors());
        titleView.setText(bean.getTitle());
        subtitleView.setText(bean.getSubtitle());

        // Clears what an earlier bind may have left on a recycled holder: the three optional views
        // and laoyouView's listener. Each branch below turns on only what it needs and sets
        // hasBoughtView and priceView itself.
        promotionView.setVisibility(View.GONE);
        completePriceView.setVisibility(View.GONE);
        laoyouView.setVisibility(View.GONE);
        laoyouView.setOnClickListener(null);
        // Branch order decides the result. For example, a bean with isPurchased "1" and type
        // "free" shows the bought text, not the free text.
        if (TextUtils.equals("1", bean.getIsPurchased())) {//已购买
            hasBoughtView.setText(ResourceUtils.getString(R.string.text_bought));
            hasBoughtView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            completePriceView.setVisibility(View.GONE);
            laoyouView.setVisibility(View.GONE);
        } else if (TextUtils.equals("free", bean.getType())) {//免费
            priceView.setText(ResourceUtils.getString(R.string.free_content));
            priceView.setVisibility(View.VISIBLE);

            hasBoughtView.setVisibility(View.GONE);
            completePriceView.setVisibility(View.GONE);
            laoyouView.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", bean.getIsVipOnly())) {//VIP独享
            // Limited free counts here only when vipType is empty; a VIP-only item with a vipType
            // gets the VIP text instead.
            if (TextUtils.equals("1", bean.getIsLimitedFree()) && TextUtils.isEmpty(bean.getVipType())) {//限免
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                // The raw price string is prefixed with the yuan sign, so "99.00" is shown as
                // "¥99.00".
                completePriceView.setText("¥" + bean.getCompleteClassPrice());
                hasBoughtView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                completePriceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setText(ResourceUtils.getString(R.string.txt_vip_bramevio_union));
                hasBoughtView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                completePriceView.setVisibility(View.GONE);

            }

        } else if (TextUtils.equals("1", bean.getIsVipFree())) {//会员免费
            //已购买会员
            if (!TextUtils.isEmpty(bean.getVipType())) {
                // A non-empty vipType selects the VIP-free tip with the struck full price next to
                // it.
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                completePriceView.setText("¥" + bean.getCompleteClassPrice());
                hasBoughtView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                completePriceView.setVisibility(View.VISIBLE);
                laoyouView.setVisibility(View.GONE);

            } else if (TextUtils.equals("1", bean.getIsLimitedFree())) {
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePriceView.setText("¥" + bean.getCompleteClassPrice());
                hasBoughtView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                completePriceView.setVisibility(View.VISIBLE);

            } else {
                laoyouView.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                // The link is read from AppPrefs at bind time and captured by the listener, so a
                // later change to the pref has no effect until the next bind.
                final String vipLink = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                laoyouView.setOnClickListener(v -> onLinkClick(vipLink, v));
                laoyouView.setVisibility(View.VISIBLE);
                completePriceView.setVisibility(View.GONE);
                // isVipFree is "1" in this branch, so updatePurchaseState either leaves laoyouView
                // alone or keeps it visible. The listener set above therefore stays usable.
                updatePurchaseState(bean);
            }
        } else if (TextUtils.equals("1", bean.getIsLimitedFree())) {//限免
            hasBoughtView.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
            completePriceView.setText("¥" + bean.getCompleteClassPrice());
            hasBoughtView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            completePriceView.setVisibility(View.VISIBLE);
        } else { // 常规显示
            // Regular items: all price text and visibility come from updatePurchaseState.
            laoyouView.setVisibility(View.GONE);
            updatePurchaseState(bean);
        }
    }

    /**
     * 更新购买相关状态
     */
    @SuppressLint("SetTextI18n")
    public final void updatePurchaseState(ContentDataBean contentDataBean) {
        // Only "1" and "0" are handled. Any other value, null included, leaves hasBoughtView and
        // priceView as they were.
        if ("1".equals(contentDataBean.getIsPurchased())) {
            // 已购买
            hasBoughtView.setVisibility(View.VISIBLE);
            // Free items that were acquired show the subscribed text instead of the bought text.
            if ("free".equals(contentDataBean.getType())) {
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_subed));
            } else {
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_bought));
            }
            priceView.setVisibility(View.GONE);
        } else if ("0".equals(contentDataBean.getIsPurchased())) {
            // 未购买
            hasBoughtView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);

            // The pref value "on" works as a global switch. isLaoyou is true when either this
            // switch is on or the logged-in user's isFriendVip is "1".
            String activeOnline = AppPrefs.getInstance().getString("laoyou_online");
            String isFriendVip = "0";//老友身份标识
            if (UserSession.isLoggedIn()) {
                UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
                // Keeps the default "0" when there is no user entity, so a logged-out or empty
                // session depends only on the switch.
                if (userEntity != null) {
                    isFriendVip = userEntity.getIsFriendVip();
                }
            }
            boolean isLaoyou = "1".equals(isFriendVip) || "on".equals(activeOnline);//老友身份标识2 （isFriendVip为1,or开关打开）

            // Zero is detected by comparing strings, so only the exact value "0.00" counts as
            // zero. "0" or "0.0" would still take this branch.
            if (isLaoyou && !"0.00".equals(contentDataBean.getFriendVipPrice())
                && !"0.00".equals(contentDataBean.getCompleteClassPrice())) {//老友价
                // Example: friendVipPrice "49.00" and completeClassPrice "99.00" show "¥49.00"
                // with a struck "¥99.00".
                if ("1".equals(contentDataBean.getIsFriendVip())) {
                    priceView.setText("¥" + contentDataBean.getFriendVipPrice());
                    completePriceView.setVisibility(View.VISIBLE);
                    completePriceView.setText("¥" + contentDataBean.getCompleteClassPrice());
                } else if ("1".equals(contentDataBean.getIsPromotion())) {
                    completePriceView.setVisibility(View.VISIBLE);

                    // Same rendering as the ordinary promotion branch below. The promotion text is
                    // set even when a later step hides it.
                    promotionView.setText(contentDataBean.getPromotionDesc());
                    priceView.setText("¥" + contentDataBean.getPromotionPrice());
                    completePriceView.setText("¥" + contentDataBean.getCompleteClassPrice());
                    //显示 老友VIP免费标签
                    if (TextUtils.equals("1", contentDataBean.getIsVipFree())) {
                        promotionView.setVisibility(View.GONE);
                        laoyouView.setVisibility(View.VISIBLE);
                    } else {
                        laoyouView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(contentDataBean.getPromotionDesc())) {
                            promotionView.setVisibility(View.VISIBLE);
                        } else {
                            promotionView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // No friend or promotion price applies, so the full price is shown.
                    // completePriceView is not touched here; both callers hide it before calling.
                    priceView.setText("¥" + contentDataBean.getCompleteClassPrice());
                    promotionView.setVisibility(View.GONE);
                }
            } else {
                // A full price of exactly "0.00" shows the free label instead of "¥0.00".
                if ("0.00".equals(contentDataBean.getCompleteClassPrice())) {//免费
                    priceView.setText(ResourceUtils.getString(R.string.free_content));
                } else if ("1".equals(contentDataBean.getIsPromotion())) {//促销
                    promotionView.setVisibility(View.VISIBLE);
                    completePriceView.setVisibility(View.VISIBLE);

                    promotionView.setText(contentDataBean.getPromotionDesc());
                    priceView.setText("¥" + contentDataBean.getPromotionPrice());
                    completePriceView.setText("¥" + contentDataBean.getCompleteClassPrice());

                    //显示 老友VIP免费标签
                    if (TextUtils.equals("1", contentDataBean.getIsVipFree())) {
                        promotionView.setVisibility(View.GONE);
                        laoyouView.setVisibility(View.VISIBLE);
                    } else {
                        laoyouView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(contentDataBean.getPromotionDesc())) {
                            promotionView.setVisibility(View.VISIBLE);
                        } else {
                            promotionView.setVisibility(View.GONE);
                        }
                    }
                } else {//正常价
                    // Plain price with no struck full price.
                    priceView.setText("¥" + contentDataBean.getCompleteClassPrice());
                    completePriceView.setVisibility(View.GONE);
                }
            }
        }
    }
}
