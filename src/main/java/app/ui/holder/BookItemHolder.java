/*
 * Binds one book entry from a BookBean into a list row: initView looks up the row's views once,
 * and bind fills the cover, media icons and text, then picks one of several price displays. bind
 * first hides the promotion description, the struck-through original price and the laoyou label,
 * and clears the label's click listener, because a reused row may still show them from its
 * previous item; only the branch taken turns them back on. When no purchased, free, VIP-only or
 * limited-free case applies, bind hands the price layout to updatePrice, which also reads the
 * login state and the stored "laoyou_online" setting.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.user.UserSession;
import app.util.AppPrefs;

@SuppressLint("NonConstantResourceId")
public class BookItemHolder extends AbstractItem<BookBean> {

    //--- 书的公共属性
    public ImageView coverImage;           // 图标
    public ImageView videoIcon;            // 视频icon
    public ImageView podcastIcon;          // 声音icon
    public TextView author;                // 作者
    public TextView title;                 // 书名
    public TextView subtitle;              // 描述

    /**
     * updatePrice 方法，所有页面的价格显示规则都是一样的。
     */
    public TextView hasBuyLabel;           // 已购买、已收藏等标签
    public TextView price;                 // 价格
    public TextView promotionDesc;         // 活动价格描述
    public TextView laoyouLabel;           // 老友会免标签
    /**
     * Shown struck through: bind sets the strike-through and anti-alias paint flags on it before
     * any price text is written.
     */
    public TextView completePrice;         // 原价


    /**
     * Opens url through WebViewHelper, using the holder's context as the Activity; a failed cast
     * or any exception from opening is caught and printed, so the click then does nothing.
     */
    private void openUrl(String url, View view) {
        try {
            WebViewHelper.openNativeUrl((Activity) getContext2(),url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view field from the item view; bind and updatePrice use these fields without
     * null checks, so this must run before either of them.
     */
    @Override
    public void initView() {
        coverImage = getView().findViewById(R.id.book_cover);
        videoIcon = getView().findViewById(R.id.book_video_icon);
        podcastIcon = getView().findViewById(R.id.pod_cast_icon);
        author = getView().findViewById(R.id.book_author);
        title = getView().findViewById(R.id.book_title);
        subtitle = getView().findViewById(R.id.book_subtitle);
        hasBuyLabel = getView().findViewById(R.id.book_hasbuy);
        price = getView().findViewById(R.id.book_price);
        promotionDesc = getView().findViewById(R.id.book_promotionDesc);
        laoyouLabel = getView().findViewById(R.id.book_laoyou);
        completePrice = getView().findViewById(R.id.complete_price);
    }

    /**
     * Chooses the price display from the item's string flags, all compared as exact strings.
     * isPurchased "1" shows the bought or collected label and hides the price, "0" runs the
     * pricing rules below, and any other value changes nothing. bind calls this only when
     * isPurchased is not "1", so on that path it reaches the "0" branch or does nothing.
     */
    @SuppressLint("SetTextI18n")
    public final void updatePrice(BookBean item) {
        if ("1".equals(item.getIsPurchased())) {
            // 已经购买
            hasBuyLabel.setVisibility(View.VISIBLE);
            // Free items are labelled as collected rather than bought.
            if ("free".equals(item.getType())) {
                hasBuyLabel.setText(ResourceUtils.getString(R.string.text_subed)); // 已收藏
            } else {
                hasBuyLabel.setText(ResourceUtils.getString(R.string.text_bought));  // 已购买
            }
            price.setVisibility(View.GONE);
        } else if ("0".equals(item.getIsPurchased())) {
            // 未购买
            hasBuyLabel.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);

            // Stored switch; the value "on" turns on laoyou pricing for every user, logged in or
            // not.
            String laoyouOnline = AppPrefs.getInstance().getString("laoyou_online");

            String isFriendVip;
            boolean isFriendVipOnline;

            // A logged-out user, or a session with no user entity, counts as not being a friend
            // VIP ("0").
            if (UserSession.isLoggedIn()) {
                UserEntity userEntity = UserSession.getInstance().getUserEntity().get();

                if (userEntity != null) {
                    isFriendVip = userEntity.getIsFriendVip();
                } else {
                    isFriendVip = "0";
                }
            } else {
                isFriendVip = "0";
            }

            String promotionPrice = item.getPromotionPrice();
            boolean hasPromotion = (!TextUtils.isEmpty(promotionPrice) && !TextUtils.equals("0", promotionPrice));
            boolean isFree = TextUtils.equals("0.00", promotionPrice);

            // Laoyou pricing applies when the user is a friend VIP or the stored switch is "on";
            // the next check also requires both the friend VIP price and the complete class price
            // to be something other than "0.00".
            isFriendVipOnline = "1".equals(isFriendVip) || "on".equals(laoyouOnline);

            if (isFriendVipOnline && !"0.00".equals(item.getFriendVipPrice()) && !"0.00".equals(item.getCompleteClassPrice())) {
                // The item's own isFriendVip flag decides here, not the user's: "1" shows the
                // friend VIP price with the complete class price struck through beside it, e.g.
                // ¥19.9 over ¥29.9.
                if ("1".equals(item.getIsFriendVip())) { // 老友会员
                    price.setText("\u00A5" + item.getFriendVipPrice());
                    completePrice.setVisibility(View.VISIBLE);
                    completePrice.setText("\u00A5" + item.getCompleteClassPrice());
                } else { // 不是老友会员
                    // If the sale and origin prices differ, the item is on promotion: the
                    // promotion price becomes the main price and the complete class price is shown
                    // struck through. Equal prices, including both null, just show the complete
                    // class price.
                    if (!TextUtils.equals(item.getSalePrice(), item.getOriginPrice())) {
                        // 活动价格
                        completePrice.setVisibility(View.VISIBLE);
                        promotionDesc.setText(item.getPromotionDesc());
                        price.setText("\u00A5" + item.getPromotionPrice());
                        completePrice.setText("\u00A5" + item.getCompleteClassPrice());
                        // For vip-free items the laoyou label takes the place of the promotion
                        // description.
                        if (TextUtils.equals("1", item.getIsVipFree())) { // 老友会免
                            promotionDesc.setVisibility(View.GONE);
                            laoyouLabel.setVisibility(View.VISIBLE);
                        } else {
                            laoyouLabel.setVisibility(View.GONE);
                            // 活动描述字段为空，promotionDesc标签不展示。
                            if (!TextUtils.isEmpty(item.getPromotionDesc())) {
                                promotionDesc.setVisibility(View.VISIBLE);
                            } else {
                                promotionDesc.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        price.setText("\u00A5" + item.getCompleteClassPrice());
                    }
                }
            } else {
                // Without laoyou pricing, a complete class price of exactly "0.00" shows the free
                // text; other spellings of zero, such as "0", fall through to the price branches.
                if ("0.00".equals(item.getCompleteClassPrice())) {
                    price.setText(ResourceUtils.getString(R.string.free_content)); // 免费阅听
                } else {
                    // Same promotion layout as the laoyou branch above: e.g. sale "9.9" and origin
                    // "19.9" differ, so price shows ¥ plus the promotion price and the complete
                    // class price appears struck through. The description shows only when the item
                    // is not vip-free and the description is not empty.
                    if (!TextUtils.equals(item.getSalePrice(), item.getOriginPrice())) {
                        promotionDesc.setVisibility(View.VISIBLE);

                        completePrice.setVisibility(View.VISIBLE);
                        promotionDesc.setText(item.getPromotionDesc());
                        price.setText("\u00A5" + item.getPromotionPrice());
                        completePrice.setText("\u00A5" + item.getCompleteClassPrice());
                        if (TextUtils.equals("1", item.getIsVipFree())) { // 老友会免
                            promotionDesc.setVisibility(View.GONE);
                            laoyouLabel.setVisibility(View.VISIBLE);
                        } else {
                            laoyouLabel.setVisibility(View.GONE);
                            // 活动描述字段为空，promotionDesc标签不展示。
                            if (!TextUtils.isEmpty(item.getPromotionDesc())) {
                                promotionDesc.setVisibility(View.VISIBLE);
                            } else {
                                promotionDesc.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // No promotion: only the complete class price is shown, and the
                        // struck-through view is hidden.
                        price.setText("\u00A5" + item.getCompleteClassPrice());
                        completePrice.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void bind(BookBean item, int position) {
        // Null items are ignored, and the row keeps what it last showed.
        if (item == null) {
            return;
        }

        // 中间带横线的TextView
        completePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Loads the small background image centre-cropped, with a solid colour placeholder while
        // it loads.
        GlideHelper.displayDrawable(getContext2(), coverImage, item.getSmallBgImg(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
        );
        // Podcast content shows only the podcast icon; otherwise the video icon is shown for any
        // media type other than "1".
        if(!AppContext.getInstance().isPodcastContent(item.getContentId())) {
            // 不是播客内容
            if (!TextUtils.equals("1", item.getMediaType())) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            podcastIcon.setVisibility(View.GONE);
        }else {
            // 播客内容
            podcastIcon.setVisibility(View.VISIBLE);
            videoIcon.setVisibility(View.GONE);
        }
        author.setText(item.getAuthor());
        title.setText(item.getTitle());
        subtitle.setText(item.getSubtitle());


        // Reset before branching; without this a recycled row could keep a struck-through price, a
        // promotion text or a clickable laoyou label from another book.
        promotionDesc.setVisibility(View.GONE);
        completePrice.setVisibility(View.GONE);
        laoyouLabel.setVisibility(View.GONE);
        laoyouLabel.setOnClickListener(null);
        // 已购买
        if (TextUtils.equals("1", item.getIsPurchased())) {
            // Purchased items show the bought text here even when they are free; updatePrice's
            // collected wording is not used on this path.
            hasBuyLabel.setText(ResourceUtils.getString(R.string.text_bought)); // 已购买
            hasBuyLabel.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            completePrice.setVisibility(View.GONE);
        } else {
            // 免费内容，显示免费阅听
            if (TextUtils.equals("free", item.getType())) {
                price.setText(ResourceUtils.getString(R.string.free_content)); // 免费阅听
                price.setVisibility(View.VISIBLE);
                hasBuyLabel.setVisibility(View.GONE);
                completePrice.setVisibility(View.GONE);
            } else {
                // VIP-only content: if it is limited free and has no vipType, the row shows the
                // trial label and the struck-through price; otherwise price shows the
                // txt_vip_bramevio_union string.
                if (TextUtils.equals("1", item.getIsVipOnly())) {
                    // 老友会 显示老友会独有描述
                    if (TextUtils.equals("1", item.getIsLimitedFree()) && TextUtils.isEmpty(item.getVipType())) {
                        //限时免费试听 显示价格
                        hasBuyLabel.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                        completePrice.setText("\u00A5" + item.getCompleteClassPrice());
                        hasBuyLabel.setVisibility(View.VISIBLE);
                        price.setVisibility(View.GONE);
                        completePrice.setVisibility(View.VISIBLE);
                    } else {
                        price.setText(ResourceUtils.getString(R.string.txt_vip_bramevio_union));
                        hasBuyLabel.setVisibility(View.GONE);
                        price.setVisibility(View.VISIBLE);
                        completePrice.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals("1", item.getIsVipFree())) {
                    // 老友会免 显示老友会免标签

                    if (!TextUtils.isEmpty(item.getVipType())) {
                        // Order matters: a non-empty vipType wins over the limited-free flag, and
                        // the row gets the clickable laoyou label plus the normal price rules only
                        // when neither applies.
                        hasBuyLabel.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                        completePrice.setText("\u00A5" + item.getCompleteClassPrice());
                        hasBuyLabel.setVisibility(View.VISIBLE);
                        price.setVisibility(View.GONE);
                        completePrice.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("1", item.getIsLimitedFree())) {
                        //限时免费试听 显示价格
                        hasBuyLabel.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                        completePrice.setText("\u00A5" + item.getCompleteClassPrice());
                        hasBuyLabel.setVisibility(View.VISIBLE);
                        price.setVisibility(View.GONE);
                        completePrice.setVisibility(View.VISIBLE);
                    } else {
                        // 点击打开配置的老友会开通链接
                            laoyouLabel.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                            // The link is read from preferences at bind time and captured by the
                            // listener, so a later change to the stored value affects only rows
                            // bound afterwards.
                            String linkUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                            laoyouLabel.setOnClickListener(v -> openUrl(linkUrl, v));
                        laoyouLabel.setVisibility(View.VISIBLE);
                        completePrice.setVisibility(View.GONE);
                        // updatePrice runs after the label is made visible; in its promotion
                        // branches it keeps the label shown for vip-free items and hides
                        // promotionDesc.
                        updatePrice(item);
                    }
                } else {
                    // Neither VIP-only nor vip-free: a limited-free item shows the trial label
                    // with the struck-through price, and everything else goes through updatePrice.
                    if (TextUtils.equals("1", item.getIsLimitedFree())) {
                        //限时免费试听 显示价格
                        hasBuyLabel.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                        completePrice.setText("\u00A5" + item.getCompleteClassPrice());
                        hasBuyLabel.setVisibility(View.VISIBLE);
                        price.setVisibility(View.GONE);
                        completePrice.setVisibility(View.VISIBLE);
                    } else {
                        // 显示价格
                        laoyouLabel.setVisibility(View.GONE);
                        updatePrice(item);
                    }
                }
            }
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.item_content_list;
    }
}
