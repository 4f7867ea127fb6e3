/*
 * Binds one book row in a home list: cover, video marker, author, title, subtitle and a price
 * area. The text and visibility of the price area depend on the purchase, free, VIP and promotion
 * flags of a BookBean. The constructor looks up the views once. bind fills them, resets the
 * optional price views, then picks the first matching case among purchased, free type, VIP-only,
 * VIP-free and the rest. The VIP-free and default cases hand off to updatePrice, which adds the
 * friend-VIP and promotion price rules. Tapping the row opens the book screen and records a click
 * tagged with the category CategoryTabViewHolder holds at that moment.
 */
package app.home;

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

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.utils.util.Strings;

public class BookHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view in the constructor. It is used to start screens and load images,
     * and it is cast to Activity to open URLs.
     */
    public Context context;
    public ImageView coverImage;
    public ImageView videoIcon;
    public TextView authorText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView hasBoughtText;
    public TextView laoyouTag;
    public TextView priceText;
    public TextView promotionDescText;
    public TextView completePriceText;
    /**
     * Whole-row click target; each bind gives it a new open-book listener for the current book.
     */
    public View itemLayout;

    public BookHolder(@NonNull View itemView) {
        super(itemView);

        context = itemView.getContext();
        coverImage = itemView.findViewById(R.id.book_cover);
        videoIcon = itemView.findViewById(R.id.book_video_icon);
        authorText = itemView.findViewById(R.id.book_author);
        titleText = itemView.findViewById(R.id.book_title);
        subtitleText = itemView.findViewById(R.id.book_subtitle);
        hasBoughtText = itemView.findViewById(R.id.book_hasbuy);
        priceText = itemView.findViewById(R.id.book_price);
        promotionDescText = itemView.findViewById(R.id.book_promotionDesc);
        laoyouTag = itemView.findViewById(R.id.book_laoyou);
        completePriceText = itemView.findViewById(R.id.complete_price);
        itemLayout = itemView.findViewById(R.id.book_layout);

    }

    /**
     * A presale book (isPresell "1") only shows a toast: no screen opens and no click is tracked.
     * Otherwise the book screen opens with the content id and a fixed source label, and then the
     * click is tracked.
     */
    private void openBookOnClick(BookBean bookBean, View it) {
        if (Strings.isEquals("1", bookBean.getIsPresell())){
            ToastUtil.showToastReusing("内容即将上线");
        } else {
            ClassBookActivity.startWithSource(getContext(), bookBean.getContentId(), "首页");
            String card_title = "";
            // categoryId is a static field shared by all holders, so the label reflects the tab
            // selected at tap time, not at bind time. Ids "1", "2" and "3" map to fixed labels;
            // any other id sends an empty label.
            switch (CategoryTabViewHolder.categoryId) {
                case "1":
                    card_title = "上新";
                    break;
                case "2":
                    card_title = "热门";
                    break;
                case "3":
                    card_title = "免费";
                    break;
                default:
                    card_title = "";
                    break;
            }
            EventTracker.getInstance().trackHpConClick(bookBean.getContentId(), card_title);
        }
    }

    /**
     * Taps inside the debounce window are dropped. The holder's context must be an Activity for
     * the cast; a failing cast or open is caught and only printed, so the tap then does nothing.
     */
    private void openUrlOnClick(String url, View it) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) getContext(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updatePrice(BookBean bookBean) {
        if ("1".equals(bookBean.getIsPurchased())) {
            hasBoughtText.setVisibility(View.VISIBLE);
            if ("free".equals(bookBean.getType())) {
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_subed));
            } else {
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_bought));
            }
            priceText.setVisibility(View.GONE);
        } else if ("0".equals(bookBean.getIsPurchased())) {
            hasBoughtText.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
            // The friend-VIP price path is used when the stored preference laoyou_online is "on"
            // or the logged-in user has isFriendVip "1". A logged-out user or a missing user
            // entity counts as "0".
            boolean laoyouOn = "on".equals(AppPrefs.getInstance().getString("laoyou_online"));
            String isFriendVip = "0";
            if (UserSession.isLoggedIn()) {
                UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
                if (userEntity != null) {
                    isFriendVip = userEntity.getIsFriendVip();
                }
            }
            boolean showLaoYou = "1".equals(isFriendVip) || laoyouOn;

            // Zero is recognised only as the exact string "0.00". Example: user isFriendVip "1",
            // friend price "19.90", complete price "39.90" and book isFriendVip "1" show "¥19.90"
            // with "¥39.90" struck through beside it.
            if (showLaoYou && !"0.00".equals(bookBean.getFriendVipPrice()) && !"0.00".equals(bookBean.getCompleteClassPrice())) {
                if ("1".equals(bookBean.getIsFriendVip())) {
                    priceText.setText("¥" + bookBean.getFriendVipPrice());
                    completePriceText.setVisibility(View.VISIBLE);
                    completePriceText.setText("¥" + bookBean.getCompleteClassPrice());
                } else {
                    // The book has no friend-VIP price, so a promotion shows the promotion price
                    // over the struck complete price. The description is visible only when it is
                    // non-empty and the book is not VIP-free; a VIP-free book hides it and shows
                    // laoyouTag instead.
                    if ("1".equals(bookBean.getIsPromotion())) {
                        completePriceText.setVisibility(View.VISIBLE);
                        promotionDescText.setText(bookBean.getPromotionDesc());
                        priceText.setText("¥" + bookBean.getPromotionPrice());
                        completePriceText.setText("¥" + bookBean.getCompleteClassPrice());
                        if (!TextUtils.equals("1", bookBean.getIsVipFree())) {
                            laoyouTag.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(bookBean.getPromotionDesc())) {
                                promotionDescText.setVisibility(View.VISIBLE);
                            } else {
                                promotionDescText.setVisibility(View.GONE);
                            }
                        } else {
                            promotionDescText.setVisibility(View.GONE);
                            laoyouTag.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No promotion: the complete price becomes the shown price, and
                        // completePriceText keeps the visibility bind gave it.
                        priceText.setText("¥" + bookBean.getCompleteClassPrice());
                        promotionDescText.setVisibility(View.GONE);
                    }
                }
            } else {
                // Either the friend-VIP path is off or one of its prices is "0.00". A complete
                // price of "0.00" then shows the free label; otherwise the same promotion rules
                // apply as above.
                if ("0.00".equals(bookBean.getCompleteClassPrice())) {
                    priceText.setText(ResourceUtils.getString(R.string.free_content));
                } else {
                    if ("1".equals(bookBean.getIsPromotion())) {
                        promotionDescText.setVisibility(View.VISIBLE);
                        completePriceText.setVisibility(View.VISIBLE);
                        promotionDescText.setText(bookBean.getPromotionDesc());
                        priceText.setText("¥" + bookBean.getPromotionPrice());
                        completePriceText.setText("¥" + bookBean.getCompleteClassPrice());
                        if (!TextUtils.equals("1", bookBean.getIsVipFree())) {
                            laoyouTag.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(bookBean.getPromotionDesc())) {
                                promotionDescText.setVisibility(View.VISIBLE);
                            } else {
                                promotionDescText.setVisibility(View.GONE);
                            }
                        } else {
                            promotionDescText.setVisibility(View.GONE);
                            laoyouTag.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // Without a promotion the struck-through price is hidden, so only the
                        // complete price remains.
                        priceText.setText("¥" + bookBean.getCompleteClassPrice());
                        completePriceText.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * The three optional price views and the tag listener are reset first because holders are
     * recycled. Without this, a row could keep a struck price, promotion text or tag click from
     * the book it showed before.
     */
    public void bind( final BookBean bookBean, int position) {

        itemLayout.setOnClickListener(it -> openBookOnClick(bookBean, it));

        // Strikes through completePriceText, which shows the full price beside a lower shown
        // price. Anti-aliasing is included because setFlags replaces the whole flag set.
        completePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        GlideHelper.displayDrawable(getContext(), coverImage, bookBean.getSmallBgImg(), new RequestOptions().dontAnimate()
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        // The video marker shows for any media type other than "1", including null.
        if (!"1".equals(bookBean.getMediaType())) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        authorText.setText(bookBean.getAuthor());
        titleText.setText(bookBean.getTitle());
        subtitleText.setText(bookBean.getSubtitle());

        promotionDescText.setVisibility(View.GONE);
        completePriceText.setVisibility(View.GONE);
        laoyouTag.setVisibility(View.GONE);
        laoyouTag.setOnClickListener(null);


        // Cases are tested in order and the first match wins: purchased, free type, VIP-only,
        // VIP-free, then everything else. A purchased free-type book therefore shows the bought
        // label, not the free label.
        if (TextUtils.equals("1", bookBean.getIsPurchased())) {
            hasBoughtText.setText(ResourceUtils.getString(R.string.text_bought));
            hasBoughtText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);
            completePriceText.setVisibility(View.GONE);
            laoyouTag.setVisibility(View.GONE);
        } else if (TextUtils.equals("free", bookBean.getType())) {
            priceText.setText(ResourceUtils.getString(R.string.free_content));
            priceText.setVisibility(View.VISIBLE);
            hasBoughtText.setVisibility(View.GONE);
            completePriceText.setVisibility(View.GONE);
            laoyouTag.setVisibility(View.GONE);

        } else if (TextUtils.equals("1", bookBean.getIsVipOnly())) {
            // A VIP-only book with the limited-free flag and a non-empty VIP type shows the trial
            // label over the struck full price. Otherwise the VIP label replaces the price.
            if (TextUtils.equals("1", bookBean.getIsLimitedFree())
                    &&!TextUtils.isEmpty(bookBean.getVipType())) {
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePriceText.setText("¥" + bookBean.getCompleteClassPrice());
                hasBoughtText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.VISIBLE);
            } else {
                priceText.setText(ResourceUtils.getString(R.string.txt_vip_bramevio_union));
                hasBoughtText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                completePriceText.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("1", bookBean.getIsVipFree())) {
            // VIP-free books: a non-empty VIP type shows the VIP-free tip, and a limited-free flag
            // shows the trial label. Only when neither holds does laoyouTag become a tappable tip
            // that opens the URL stored under VIP_BUY_LXJTRIAL365.
            if (!TextUtils.isEmpty(bookBean.getVipType())){
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                completePriceText.setText("¥" + bookBean.getCompleteClassPrice());
                hasBoughtText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.VISIBLE);
                laoyouTag.setVisibility(View.GONE);
            }else if(TextUtils.equals("1", bookBean.getIsLimitedFree())){
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePriceText.setText("¥" + bookBean.getCompleteClassPrice());
                hasBoughtText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.VISIBLE);
            } else {
                laoyouTag.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                // The URL is read at bind time and captured by the listener, so a later change to
                // the stored value reaches this row only after it is bound again.
                String url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                laoyouTag.setOnClickListener(it -> openUrlOnClick(url, it));

                laoyouTag.setVisibility(View.VISIBLE);
                completePriceText.setVisibility(View.GONE);

                // updatePrice runs after the tag is shown. Since isVipFree is "1" here, its
                // promotion branches keep the tag visible and hide the description.
                updatePrice(bookBean);
            }

        } else {
            // Ordinary paid books: limited-free shows the trial label over the struck full price;
            // otherwise updatePrice decides the price.
            if (TextUtils.equals("1", bookBean.getIsLimitedFree())){
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePriceText.setText("¥" + bookBean.getCompleteClassPrice());
                hasBoughtText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.VISIBLE);
            } else {
                laoyouTag.setVisibility(View.GONE);
                updatePrice(bookBean);
            }
        }


    }

    public Context getContext() {
        return context;
    }
}
