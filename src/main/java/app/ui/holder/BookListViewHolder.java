/*
 * Binds one book row: the cover image, a video badge, the author, title and subtitle, then a
 * purchase or price block chosen from string flags on BookBean. A purchased book shows a bought or
 * subscribed label instead of a price. An unpurchased book shows friend-VIP pricing, a free
 * subscription, promotion pricing or the plain full price. Whether friend-VIP pricing applies also
 * depends on state outside the bean: the user flag in the login session and the "laoyou_online"
 * preference.
 */
package app.ui.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.ResourceUtils;
import app.ui.list.AbstractItem;
import app.user.UserSession;
import app.util.AppPrefs;

public class BookListViewHolder extends AbstractItem<BookBean> {
    public ImageView coverImage;
    public ImageView videoIcon;
    public TextView authorView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView hasBuyView;
    public TextView priceView;
    public TextView promotionDescView;
    public TextView friendVipLabelView;//老友价

    public TextView completePriceView;//原价

    @Override
    public int getLayoutId() {
        return R.layout.item_common_book_list;
    }

    @Override
    public void initView() {
        coverImage = getView().findViewById(R.id.book_cover);
        videoIcon = getView().findViewById(R.id.book_video_icon);
        authorView = getView().findViewById(R.id.book_author);
        titleView = getView().findViewById(R.id.book_title);
        subtitleView = getView().findViewById(R.id.book_subtitle);
        hasBuyView = getView().findViewById(R.id.book_hasbuy);
        priceView = getView().findViewById(R.id.book_price);
        promotionDescView = getView().findViewById(R.id.book_promotionDesc);
        friendVipLabelView=getView().findViewById(R.id.book_laoyou);
        completePriceView = getView().findViewById(R.id.complete_price);
    }

    @Override
    public void bind(BookBean data, int position) {
        // setFlags replaces every paint flag, leaving only strike-through and anti-aliasing, so
        // the original price always renders struck out.
        completePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideHelper.displayDrawable(getContext2(), coverImage, data.getSmallBgImg(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
        );
        // Every media type other than "1", null included, shows the video badge.
        if (!"1".equals(data.getMediaType())) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        authorView.setText(data.getAuthor());
        titleView.setText(data.getTitle());
        subtitleView.setText(data.getSubtitle());

        // These three optional views are hidden at the start of every bind, so a recycled row
        // never shows a previous book's promotion, original price or friend label.
        promotionDescView.setVisibility(View.GONE);
        completePriceView.setVisibility(View.GONE);
        friendVipLabelView.setVisibility(View.GONE);
        // Purchase state is matched only against "1" and "0"; any other value, null included,
        // leaves hasBuyView and priceView as the previous bind left them.
        if ("1".equals(data.getIsPurchased())) {
            hasBuyView.setVisibility(View.VISIBLE);
            // Type "free" picks the subscribed label, and any other type the purchased label.
            if ("free".equals(data.getType())) {
                hasBuyView.setText("已订阅");
            } else {
                hasBuyView.setText("已购买");
            }
            priceView.setVisibility(View.GONE);
        } else if ("0".equals(data.getIsPurchased())) {
            hasBuyView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);

            String laoyouOnline = AppPrefs.getInstance().getString("laoyou_online");
            // isFriendVip stays "0" unless the user is logged in and the session holds a user
            // entity.
            String isFriendVip="0";
            if (UserSession.isLoggedIn()){
                UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
                if (userEntity!=null){
                    isFriendVip = userEntity.getIsFriendVip();
                }
            }
            // Friend pricing needs the user flag "1" or the preference "on", and neither price may
            // be exactly the string "0.00", so "0" or "0.0" count as non-zero. Example: a guest
            // with the preference "on" and prices "9.90" and "19.90" enters this branch.
            if (("1".equals(isFriendVip)||"on".equals(laoyouOnline))&&!"0.00".equals(data.getFriendVipPrice())&&!"0.00".equals(data.getCompleteClassPrice())){
                friendVipLabelView.setVisibility(View.VISIBLE);
                // When the book itself carries the friend flag, the friend price becomes the main
                // price and the full price is shown struck out.
                if ("1".equals(data.getIsFriendVip())) {//老友价不参与促销
                    priceView.setText("¥"+data.getFriendVipPrice());
                    friendVipLabelView.setText("老友价");
                    completePriceView.setVisibility(View.VISIBLE);
                    completePriceView.setText("¥" + data.getCompleteClassPrice());
                }else {
                    // Otherwise the main price is the promotion or the full price, and the label
                    // shows the friend price beside it.
                    if ("1".equals(data.getIsPromotion())){//老友价促销中
                        completePriceView.setVisibility(View.VISIBLE);
                        priceView.setText("¥"+data.getPromotionPrice());
                        completePriceView.setText("¥" + data.getCompleteClassPrice());
                    }else{
                        priceView.setText("¥"+data.getCompleteClassPrice());
                    }
                    //公共老友价
                    friendVipLabelView.setText("老友价 ¥"+data.getFriendVipPrice());
                }
            }else{
                // Only the exact string "0.00" shows a free subscription; a promotion shows its
                // description, the promotion price and the struck-out full price.
                if ("0.00".equals(data.getCompleteClassPrice())){
                    priceView.setText("免费订阅");
                }else{
                    if ("1".equals(data.getIsPromotion())) {
                        promotionDescView.setVisibility(View.VISIBLE);
                        completePriceView.setVisibility(View.VISIBLE);
                        promotionDescView.setText(data.getPromotionDesc());
                        priceView.setText("¥" + data.getPromotionPrice());
                        completePriceView.setText("¥" + data.getCompleteClassPrice());
                    } else {
                        priceView.setText("¥" + data.getCompleteClassPrice());
                    }
                }
            }


        }
    }
}
