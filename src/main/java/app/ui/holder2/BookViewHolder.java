/*
 * Renders one book or course row: a cover, a video badge, text, and a price area whose state
 * depends on purchase, free, VIP and promotion flags. `bind` resets the price views and then walks
 * a fixed priority of flags. Some branches hand off to `updatePrice`, which also reads the
 * logged-in user from `UserSession` and a `laoyou_online` preference. Clicking the row goes
 * through `onItemClick`, which writes values into `AppContext` before opening `ClassBookActivity`.
 * The laoyou label opens a preference-stored URL through `openUrl`.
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
import android.view.ViewGroup;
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

public class BookViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    public ImageView cover;
    public ImageView videoIcon;
    public TextView author;
    public TextView title;
    public TextView subtitle;
    public TextView hasBoughtText;
    public TextView price;
    public TextView promotionDesc;
    public TextView laoyouLabel;
    public TextView completePrice;
    public View rootView;
    public View layout;

    /**
     * Top margin in pixels for every row except the first, which gets 0.
     */
    public final int defaultTopMargin ;

    public BookViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.view_root);
        cover = itemView.findViewById(R.id.book_cover);
        videoIcon = itemView.findViewById(R.id.book_video_icon);
        author = itemView.findViewById(R.id.book_author);
        title = itemView.findViewById(R.id.book_title);
        subtitle = itemView.findViewById(R.id.book_subtitle);
        hasBoughtText = itemView.findViewById(R.id.book_hasbuy);
        price = itemView.findViewById(R.id.book_price);
        promotionDesc = itemView.findViewById(R.id.book_promotionDesc);
        laoyouLabel = itemView.findViewById(R.id.book_laoyou);
        completePrice = itemView.findViewById(R.id.complete_price);
        layout = itemView.findViewById(R.id.book_layout);

        defaultTopMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
    }

    /**
     * The AppContext ids are written before the presell check, so they change even when only the
     * "coming soon" toast is shown.
     */
    private void onItemClick(ContentDataBean bean, View view){
        AppContext.getInstance().setCurrentUserId("-207");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-207", "");

        if(Strings.isEquals("1", bean.getIsPresell())){
            ToastUtil.showToastReusing("内容即将上线");
            return;
        }

        ClassBookActivity.startWithSource(getContext(), bean.getContentId(), "首页");
    }

    /**
     * Fast repeat taps are ignored. Any exception from the Activity cast or from opening the URL
     * is caught and printed, so a non-Activity context does nothing visible.
     */
    private void openUrl(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try{
            WebViewHelper.openNativeUrl((Activity)getContext(), url);
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    @SuppressLint("SetTextI18n")
    public final void updatePrice(ContentDataBean bean){
        if("1".equals(bean.getIsPurchased())){      // 已订阅
            hasBoughtText.setVisibility(View.VISIBLE);
            if("free".equals(bean.getType())){ // 免费
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_subed));
            }else{
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_bought));
            }

            price.setVisibility(View.GONE);

            return;
        }

        if("0".equals(bean.getIsPurchased())){ // 未订阅

            hasBoughtText.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);

            // The user counts as a friend VIP only when logged in, the entity is non-null and its
            // flag is "1"; otherwise isFriendVip stays "0".
            String laoyouOnline = AppPrefs.getInstance().getString("laoyou_online");
            String isFriendVip = "0";
            if(UserSession.isLoggedIn()){
                UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
                if(userEntity != null){
                    isFriendVip = userEntity.getIsFriendVip();
                }
            }
            boolean canShowLs = "1".equals(isFriendVip);

            // Because && binds tighter than ||, the regular price branch runs when the user is not
            // a friend VIP and the switch is not "on", or when either price is "0.00". For
            // example, a friend VIP user with the switch off and prices "9.90" and "19.90" goes to
            // the friend branch.
            if(!canShowLs && !"on".equals(laoyouOnline)
              || "0.00".equals(bean.getFriendVipPrice())
              || "0.00".equals(bean.getCompleteClassPrice()))   // 非会员
            {
                // A complete price of "0.00" shows free text and leaves the other price views
                // untouched.
                if("0.00".equals(bean.getCompleteClassPrice())){
                    price.setText(ResourceUtils.getString(R.string.free_content));
                }else if("1".equals(bean.getIsPromotion())){  // 促销
                    promotionDesc.setVisibility(View.VISIBLE);
                    completePrice.setVisibility(View.VISIBLE);

                    promotionDesc.setText(bean.getPromotionDesc());

                    price.setText("¥" + bean.getPromotionPrice());
                    completePrice.setText("¥" + bean.getCompleteClassPrice());

                    if(!TextUtils.equals("1", bean.getIsVipFree())){
                        laoyouLabel.setVisibility(View.GONE);
                        promotionDesc.setVisibility(View.VISIBLE);
                    }else{
                        promotionDesc.setVisibility(View.GONE);
                        laoyouLabel.setVisibility(View.VISIBLE);
                    }
                    // Whatever the isVipFree check chose, promotionDesc ends visible only when its
                    // text is non-empty. laoyouLabel keeps the value set just above.
                    if(!TextUtils.isEmpty(bean.getPromotionDesc())){
                        promotionDesc.setVisibility(View.VISIBLE);
                    }else{
                        promotionDesc.setVisibility(View.GONE);
                    }

                }else{ // 无促销
                    price.setText("¥" + bean.getCompleteClassPrice());
                    completePrice.setVisibility(View.GONE);
                }
            }else{ // 劳友会员

                // The item's own isFriendVip flag shows the friend price with the complete price
                // beside it, struck through by the paint flags set in bind.
                if("1".equals(bean.getIsFriendVip())){
                    price.setText("¥" + bean.getFriendVipPrice());
                    completePrice.setVisibility(View.VISIBLE);
                    completePrice.setText("¥" + bean.getCompleteClassPrice());
                }else if("1".equals(bean.getIsPromotion())){  // 促销

                    // Unlike the regular branch, promotionDesc visibility here is left entirely to
                    // the two checks that follow.
                    completePrice.setVisibility(View.VISIBLE);

                    promotionDesc.setText(bean.getPromotionDesc());

                    price.setText("¥" + bean.getPromotionPrice());
                    completePrice.setText("¥" + bean.getCompleteClassPrice());

                    if(!TextUtils.equals("1", bean.getIsVipFree())){
                        laoyouLabel.setVisibility(View.GONE);
                        promotionDesc.setVisibility(View.VISIBLE);
                    }else{
                        promotionDesc.setVisibility(View.GONE);
                        laoyouLabel.setVisibility(View.VISIBLE);
                    }
                    if(!TextUtils.isEmpty(bean.getPromotionDesc())){
                        promotionDesc.setVisibility(View.VISIBLE);
                    }else{
                        promotionDesc.setVisibility(View.GONE);
                    }

                }else{ // 无促销

                    price.setText("¥" + bean.getCompleteClassPrice());
                    promotionDesc.setVisibility(View.GONE);

                }
            }
            return;
        }

    }

    @SuppressLint({"SetTextI18n"})
    public void bind(ContentDataBean bean, int position){
        layout.setOnClickListener((v) -> onItemClick(bean, v));

        // Layout params are reassigned only when the margin actually changes, which avoids a
        // relayout on every bind of an unchanged row.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if(bean.isFirstItem()){
            if(layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                rootView.setLayoutParams(layoutParams);
            }
        }else {
            if(layoutParams.topMargin != defaultTopMargin) {
                layoutParams.topMargin = defaultTopMargin;
                rootView.setLayoutParams(layoutParams);
            }
        }

        // setFlags replaces every paint flag, leaving anti-aliasing and strike-through as the only
        // ones on the complete price.
        completePrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        GlideHelper.displayDrawable(getContext(), cover, bean.getSmallBackgroundImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        // The video badge shows for any mediaType other than "1", including null.
        if (!TextUtils.equals("1", bean.getMediaType())) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        author.setText(bean.getAuthor());
        title.setText(bean.getTitle());
        subtitle.setText(bean.getSubtitle());

        // These resets clear visibility and the click listener left by an earlier bind.
        promotionDesc.setVisibility(View.GONE);
        completePrice.setVisibility(View.GONE);
        laoyouLabel.setVisibility(View.GONE);
        laoyouLabel.setOnClickListener(null);

        // Flags are tested in this order: purchased, free type, VIP-only, VIP-free, limited-free,
        // then the general price path. For example, an item that is purchased and also VIP-free
        // only shows the bought text.
        if(TextUtils.equals("1", bean.getIsPurchased())){
            hasBoughtText.setText(ResourceUtils.getString(R.string.text_bought));
            hasBoughtText.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            completePrice.setVisibility(View.GONE);
            laoyouLabel.setVisibility(View.GONE);
        }else if(TextUtils.equals("free", bean.getType())){
            price.setText(ResourceUtils.getString(R.string.free_content));
            price.setVisibility(View.VISIBLE);
            hasBoughtText.setVisibility(View.GONE);
            completePrice.setVisibility(View.GONE);
            laoyouLabel.setVisibility(View.GONE);
        }else if(TextUtils.equals("1", bean.getIsVipOnly())){
            // A VIP-only item that is limited-free and has no vipType shows a trial label over the
            // full price. Otherwise it shows the union VIP text as its price.
            if(TextUtils.equals("1", bean.getIsLimitedFree()) && TextUtils.isEmpty(bean.getVipType())){
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePrice.setText("¥" + bean.getCompleteClassPrice());
                hasBoughtText.setVisibility(View.VISIBLE);
                price.setVisibility(View.GONE);
                completePrice.setVisibility(View.VISIBLE);
            }else{
                price.setText(ResourceUtils.getString(R.string.txt_vip_bramevio_union));
                hasBoughtText.setVisibility(View.GONE);
                price.setVisibility(View.VISIBLE);
                completePrice.setVisibility(View.GONE);
            }
        }else if(TextUtils.equals("1", bean.getIsVipFree())){

            // A non-empty vipType shows the VIP-free tip and the full price, with the price
            // hidden.
            if(!TextUtils.isEmpty(bean.getVipType())){
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                completePrice.setText("¥" + bean.getCompleteClassPrice());
                hasBoughtText.setVisibility(View.VISIBLE);

                price.setVisibility(View.GONE);
                completePrice.setVisibility(View.VISIBLE);
                laoyouLabel.setVisibility(View.GONE);
            }else{
                // 限时免费
                if(TextUtils.equals("1", bean.getIsLimitedFree())){
                    hasBoughtText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                    completePrice.setText("¥" + bean.getCompleteClassPrice());

                    hasBoughtText.setVisibility(View.VISIBLE);
                    price.setVisibility(View.GONE);
                    completePrice.setVisibility(View.VISIBLE);
                    laoyouLabel.setVisibility(View.GONE);
                }
                // 劳友免费
                else{
                    laoyouLabel.setText(ResourceUtils.getString(R.string.text_vip_free_tip));

                    // The URL is read from preferences at bind time and captured by the listener,
                    // so later preference changes do not reach an already bound row.
                    String url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                    laoyouLabel.setOnClickListener((v) -> openUrl(url, v));
                    laoyouLabel.setVisibility(View.VISIBLE);
                    completePrice.setVisibility(View.GONE);

                    // updatePrice runs after the label is set up and may change the price,
                    // promotion and label views again.
                    updatePrice(bean);
                }

            }

        }else if(TextUtils.equals("1", bean.getIsLimitedFree())){
            hasBoughtText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
            completePrice.setText("¥" + bean.getCompleteClassPrice());

            hasBoughtText.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            completePrice.setVisibility(View.VISIBLE);
            laoyouLabel.setVisibility(View.GONE);
        }else{
            laoyouLabel.setVisibility(View.GONE);

            // The general path hands the whole price area to updatePrice.
            updatePrice(bean);
        }
    }

    public Context getContext() {
        return context;
    }

}
