/*
 * Binds one book row of a home content list. initView looks up the cover, text and price views
 * once, and bind fills them from a BookBean each time the row shows another item. The price area
 * shows one of three displays: a purchased or subscribed badge, a plain or promotional price, or a
 * price with the laoyou label. Which one appears depends on the item's purchase flag and prices,
 * the logged-in user's isFriendVip value and the laoyou_online preference. Every flag is compared
 * as a string against a literal, so a null value simply matches no branch.
 */
package app.home;

import app.util.AppPrefs;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.ui.list.AbstractItem;

import app.common.ResourceUtils;

import app.user.UserSession;

import com.bumptech.glide.request.RequestOptions;

public class BookViewHolder extends AbstractItem<BookBean> {

    public ImageView cover;

    public ImageView videoIcon;

    public TextView author;

    public TextView title;

    public TextView subtitle;

    //是否购买图标
    public TextView hasBuy;

    public TextView price;

    public TextView promotionDesc;

    public TextView laoyou;

    public TextView completePrice;

    /**
     * bind reads every field assigned here, so this must run before the first bind.
     */
    @Override
    public void initView() {
        cover = getView().findViewById(R.id.book_cover);
        videoIcon = getView().findViewById(R.id.book_video_icon);
        author = getView().findViewById(R.id.book_author);
        title = getView().findViewById(R.id.book_title);
        subtitle = getView().findViewById(R.id.book_subtitle);
        hasBuy = getView().findViewById(R.id.book_hasbuy);
        price = getView().findViewById(R.id.book_price);
        promotionDesc = getView().findViewById(R.id.book_promotionDesc);
        laoyou = getView().findViewById(R.id.book_laoyou);
        completePrice = getView().findViewById(R.id.complete_price);
    }

    @Override
    public void bind(BookBean data, int position) {

        // setFlags replaces the whole flag set, so the complete price is drawn struck through with
        // anti-aliasing; repeating this on every bind gives the same result.
        completePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 设置封面
        GlideHelper.displayDrawable(getContext2(), cover, data.getSmallBgImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        // 设置视频icon
        if (!"1".equals(data.getMediaType())) {
            // Any media type other than "1", including null, shows the video icon.
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        // 设置作者
        author.setText(data.getAuthor());

        // 设置标题
        title.setText(data.getTitle());

        // 设置文稿主题
        subtitle.setText(data.getSubtitle());

        // These three views are hidden first on every bind, so a recycled row never keeps them
        // from an earlier book; only the branches below turn them back on.
        promotionDesc.setVisibility(View.GONE);
        completePrice.setVisibility(View.GONE);
        laoyou.setVisibility(View.GONE);

        // Only "1" and "0" are handled; any other isPurchased value leaves hasBuy and price with
        // the visibility the previous bind gave them.
        if ("1".equals(data.getIsPurchased())) {
            // 已购买
            hasBuy.setVisibility(View.VISIBLE);
            if ("free".equals(data.getType())) {
                // 免费订阅
                hasBuy.setText("已订阅");
            } else {
                hasBuy.setText("已购买");
            }
            // 隐藏价格
            price.setVisibility(View.GONE);
        } else if ("0".equals(data.getIsPurchased())) {
            // 未购买，显示价格
            hasBuy.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
            boolean showLaoyouContainer = false;

            // If this preference is null, the "on" test below fails and the label depends only on
            // the user's flag.
            String laoyou_online = AppPrefs.getInstance().getString("laoyou_online");
            String isFriendVip = "0";

            if (UserSession.isLoggedIn()) {
                UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
                if (userEntity != null) {
                    isFriendVip = userEntity.getIsFriendVip();
                }
            }

            // Either the user's own isFriendVip being "1" or the laoyou_online switch being "on"
            // is enough to offer the laoyou display.
            if ("1".equals(isFriendVip) || "on".equals(laoyou_online)) {
                showLaoyouContainer = true;
            }

            // A friend or full price of exactly "0.00" forces the plain display even when the
            // laoyou display is on. Example: friendVipPrice "0.00", completeClassPrice "99.00" and
            // no promotion show "¥99.00" and no label.
            if (!showLaoyouContainer || "0.00".equals(data.getFriendVipPrice()) || "0.00".equals(data.getCompleteClassPrice())) {

                if ("0.00".equals(data.getCompleteClassPrice())) {
                    // 免费订阅
                    price.setText("免费订阅");
                } else {
                    if ("1".equals(data.getIsPromotion())) {
                        // 正在促销
                        promotionDesc.setVisibility(View.VISIBLE);
                        completePrice.setVisibility(View.VISIBLE);
                        promotionDesc.setText(data.getPromotionDesc());
                        price.setText("¥" + data.getPromotionPrice());
                        completePrice.setText("¥" + data.getCompleteClassPrice());
                    } else {
                        // 正常购买，正常显示购买价格
                        price.setText("¥" + data.getCompleteClassPrice());
                    }
                }
            } else {
                laoyou.setVisibility(View.VISIBLE);

                // This tests the book's own isFriendVip flag, not the user's. Example:
                // friendVipPrice "59.00", completeClassPrice "99.00", the item flag not "1" and no
                // promotion show "¥99.00", with the label followed by " ¥59.00".
                if ("1".equals(data.getIsFriendVip())) {
                    // 是会员价
                    price.setText("¥" + data.getFriendVipPrice());
                    laoyou.setText("老友价");
                    // In this case the struck-through full price appears beside the friend price.
                    completePrice.setVisibility(View.VISIBLE);
                    completePrice.setText("¥" + data.getCompleteClassPrice());
                } else {
                    if ("1".equals(data.getIsPromotion())) {
                        // 正在促销
                        completePrice.setVisibility(View.VISIBLE);
                        price.setText("¥" + data.getPromotionPrice());
                        completePrice.setText("¥" + data.getCompleteClassPrice());
                    } else {
                        price.setText("¥" + data.getCompleteClassPrice());
                    }
                    laoyou.setText("老友价" + " ¥" + data.getFriendVipPrice());
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_all_content_list;
    }

}
