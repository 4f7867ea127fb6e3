/*
 * Fills one list row for a content item (a BookBean): cover image, a video or podcast icon,
 * author, title and subtitle, then a price area chosen from the item's purchase, free, VIP and
 * promotion flags. getLayoutId names the row layout, initView looks up its views into the public
 * fields, and bind fills them, so initView must have run before bind. bind first hides the
 * optional labels, then applies the first rule that matches; two of its branches hand off to
 * updatePrice. updatePrice also reads the logged-in user's isFriendVip flag and a stored switch to
 * choose between member price, promotion price and full price. Tapping the VIP badge opens a
 * stored link through openUrl.
 */
package app.ui.holder;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.ui.list.AbstractItem;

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

/**
 * 专辑列表 Holder
 */
@SuppressLint("NonConstantResourceId")
public class BookItemHolder2 extends AbstractItem<BookBean> {
    public ImageView coverView;
    public ImageView videoIcon;
    public ImageView podcastIcon;
    public TextView authorView;
    public TextView titleView;
    public TextView subtitleView;

    //显示购买
    public TextView hasBoughtView;
    public TextView priceView;

    public TextView promotionView; //优惠信息
    public TextView vipBadgeView; //VIP标签
    /**
     * Original price, drawn struck through (the paint flag is set at the start of bind), shown
     * beside a lower price or a trial label.
     */
    public TextView completePriceView; //划线原价

    @Override
    public int getLayoutId() {
        return R.layout.item_content_rank_list;
    }

    /**
     * Looks up every view of the row from item_content_rank_list; bind and updatePrice rely on all
     * of these fields being set.
     */
    @Override
    public void initView() {
        coverView = getView().findViewById(R.id.book_cover);
        videoIcon = getView().findViewById(R.id.book_video_icon);
        podcastIcon = getView().findViewById(R.id.pod_cast_icon);
        authorView = getView().findViewById(R.id.book_author);
        titleView = getView().findViewById(R.id.book_title);
        subtitleView = getView().findViewById(R.id.book_subtitle);
        hasBoughtView = getView().findViewById(R.id.book_hasbuy);
        priceView = getView().findViewById(R.id.book_price);
        promotionView = getView().findViewById(R.id.book_promotionDesc);
        vipBadgeView = getView().findViewById(R.id.book_laoyou);
        completePriceView = getView().findViewById(R.id.complete_price);
    }


    /**
     * Handles a tap on the VIP badge. Taps inside the debounce window are dropped. The holder's
     * context is cast to Activity, and any exception from that cast or from opening the link is
     * caught and printed rather than thrown.
     */
    private void openUrl(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) this.getContext2(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新价格标签
     */
    @SuppressLint("SetTextI18n")
    public final void updatePrice(BookBean book) {
        // Stored switch; the value "on" lets the member-price branch below apply even when the
        // user's isFriendVip flag is not "1".
        String laoyou_online = AppPrefs.getInstance().getString("laoyou_online");
        // Defaults to "0", so a logged-out user, or a session with no user entity, counts as a
        // non-member.
        String hasfriendVip = "0";
        if (UserSession.isLoggedIn()) {
            UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
            if (userEntity != null) {
                hasfriendVip = userEntity.getIsFriendVip();
            }
        }
        boolean hasPromotion = false; //是否有优惠

        // A promotion counts only when an original price exists and differs, compared as strings,
        // from the promotion price. For example, "99.00" against "69.00" gives true, while "99.00"
        // against "99.00", or an empty original, gives false. This decides whether the struck
        // price is shown.
        final String completeClassPrice = book.getCompleteClassPrice(); //原价
        final String promotionPrice = book.getPromotionPrice(); //优惠价
        if (!TextUtils.isEmpty(completeClassPrice) && !TextUtils.equals(completeClassPrice, promotionPrice)) {
            hasPromotion = true;
        }

        // Purchase state is compared as a string: "1" shows the bought label and "0" shows a
        // price. Any other value, including null, leaves every view as bind left it.
        if (!"1".equals(book.getIsPurchased())) {
            if ("0".equals(book.getIsPurchased())) {
                hasBoughtView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                // Member-price branch: applies when the user is flagged or the stored switch is
                // "on", and neither the member price nor the original price equals the string
                // "0.00". A zero written another way, such as "0", does not match here.
                if (("1".equals(hasfriendVip) || "on".equals(laoyou_online))
                        && !"0.00".equals(book.getFriendVipPrice()) && !"0.00".equals(book.getCompleteClassPrice())) { //如果在价格展示控制条件内
                    // Items flagged for members show the member price over the struck original,
                    // for example ¥49.00 over ¥99.00. The promotion label and VIP badge keep
                    // whatever state bind gave them.
                    if ("1".equals(book.getIsFriendVip())) {
                        priceView.setText("¥" + book.getFriendVipPrice());
                        completePriceView.setText("¥" + completeClassPrice);

                        completePriceView.setVisibility(View.VISIBLE);
                    } else {
                        // A promoted item shows the promotion price. A VIP-free item replaces the
                        // promotion text with the VIP badge; otherwise the promotion text is shown
                        // only when it is non-empty.
                        if ("1".equals(book.getIsPromotion())) {
                            promotionView.setText(book.getPromotionDesc());
                            priceView.setText("¥" + promotionPrice);

                            completePriceView.setText("¥" + completeClassPrice);
                            completePriceView.setVisibility(hasPromotion ? View.VISIBLE : View.GONE);

                            if (!TextUtils.equals("1", book.getIsVipFree())) {
                                vipBadgeView.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(book.getPromotionDesc())) {
                                    promotionView.setVisibility(View.VISIBLE);
                                } else {
                                    promotionView.setVisibility(View.GONE);
                                }
                            } else {
                                promotionView.setVisibility(View.GONE);
                                vipBadgeView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without a promotion the plain original price is shown; the struck
                            // view keeps the hidden state bind gave it.
                            priceView.setText("¥" + completeClassPrice);
                        }
                    }
                } else {
                    // Outside the member-price branch, an original price of exactly "0.00" shows
                    // the free label instead of a number.
                    if ("0.00".equals(book.getCompleteClassPrice())) {
                        priceView.setText(ResourceUtils.getString(R.string.free_content));
                    } else {
                        if ("1".equals(book.getIsPromotion())) {

                            // This is overridden just below by the VIP-free and empty-description
                            // checks, so those later calls decide the final visibility.
                            promotionView.setVisibility(View.VISIBLE);

                            promotionView.setText(book.getPromotionDesc());

                            priceView.setText("¥" + promotionPrice);

                            completePriceView.setText("¥" + completeClassPrice);
                            completePriceView.setVisibility(hasPromotion ? View.VISIBLE : View.GONE);

                            if (!TextUtils.equals("1", book.getIsVipFree())) {
                                vipBadgeView.setVisibility(View.GONE);

                                if (!TextUtils.isEmpty(book.getPromotionDesc())) {
                                    promotionView.setVisibility(View.VISIBLE);
                                } else {
                                    promotionView.setVisibility(View.GONE);
                                }
                            } else {
                                promotionView.setVisibility(View.GONE);
                                vipBadgeView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            priceView.setText("¥" + completeClassPrice);
                            completePriceView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // Purchased: free-type items read as subscribed and others as bought, and the price is
            // hidden.
            hasBoughtView.setVisibility(View.VISIBLE);
            if ("free".equals(book.getType())) {
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_subed));
            } else {
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_bought));
            }
            priceView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one item. Rows are reused, so the promotion text, struck price, VIP badge and its
     * listener are reset first. The first matching rule then wins, in this order: purchased, free
     * type, VIP-only, VIP-free, limited free, and finally plain pricing through updatePrice.
     */
    @Override
    public void bind(BookBean bookBean, int position) {
        //设置中划线
        completePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //主图
        GlideHelper.displayDrawable(getContext2(), coverView, bookBean.getSmallBgImg(),
                new RequestOptions()
                        .dontAnimate().centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        // Podcast content, as judged by the app context from the content ID, shows only the
        // podcast icon. Other content shows the video icon unless its media type is "1".
        if (!AppContext.getInstance().isPodcastContent(bookBean.getContentId())) {
            if (!TextUtils.equals("1", bookBean.getMediaType())) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            podcastIcon.setVisibility(View.GONE);
        } else {
            podcastIcon.setVisibility(View.VISIBLE);
            videoIcon.setVisibility(View.GONE);
        }

        authorView.setText(bookBean.getAuthor());
        titleView.setText(bookBean.getTitle());
        subtitleView.setText(bookBean.getSubtitle());
        promotionView.setVisibility(View.GONE);
        completePriceView.setVisibility(View.GONE);
        vipBadgeView.setVisibility(View.GONE);
        vipBadgeView.setOnClickListener(null);

        // In this path a purchased item always reads as bought, even if it is free type;
        // updatePrice, by contrast, says subscribed for free-type items.
        if (TextUtils.equals("1", bookBean.getIsPurchased())) {
            hasBoughtView.setText(ResourceUtils.getString(R.string.text_bought));
            hasBoughtView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            completePriceView.setVisibility(View.GONE);
        } else if (TextUtils.equals("free", bookBean.getType())) {
            priceView.setText(ResourceUtils.getString(R.string.free_content));
            priceView.setVisibility(View.VISIBLE);
            hasBoughtView.setVisibility(View.GONE);
            completePriceView.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", bookBean.getIsVipOnly())) {
            // A VIP-only item shows the limited-free trial label with the struck original price
            // only when it is limited free and has no VIP type. Otherwise the VIP-only text goes
            // in the price slot.
            if (TextUtils.equals("1", bookBean.getIsLimitedFree()) && TextUtils.isEmpty(bookBean.getVipType())) {
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePriceView.setText("¥" + bookBean.getCompleteClassPrice());
                hasBoughtView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                completePriceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setText(ResourceUtils.getString(R.string.txt_vip_bramevio_union));
                hasBoughtView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                completePriceView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("1", bookBean.getIsVipFree())) {
            // For a VIP-free item: with a VIP type it shows the VIP-free tip; without one but
            // limited free, it shows the trial label; otherwise the badge becomes a link and
            // updatePrice fills the price area.
            if (!TextUtils.isEmpty(bookBean.getVipType())) {
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                completePriceView.setText("¥" + bookBean.getCompleteClassPrice());
                hasBoughtView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                completePriceView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("1", bookBean.getIsLimitedFree())) {
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePriceView.setText("¥" + bookBean.getCompleteClassPrice());
                hasBoughtView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                completePriceView.setVisibility(View.VISIBLE);
            } else {
                vipBadgeView.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                // The link is read at bind time and captured by the listener, so a change to the
                // stored value only takes effect after the row is bound again.
                String url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                vipBadgeView.setOnClickListener(v -> openUrl(url, v));

                vipBadgeView.setVisibility(View.VISIBLE);
                completePriceView.setVisibility(View.GONE);
                // isVipFree is "1" here, so updatePrice's promotion branches keep the badge
                // visible and hide the promotion text.
                updatePrice(bookBean);
            }
        } else if (TextUtils.equals("1", bookBean.getIsLimitedFree())) {
            hasBoughtView.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
            completePriceView.setText("¥" + bookBean.getCompleteClassPrice());
            hasBoughtView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            completePriceView.setVisibility(View.VISIBLE);
        } else {
            // isVipFree is not "1" here, so updatePrice's promotion branches also keep the badge
            // hidden.
            vipBadgeView.setVisibility(View.GONE);
            updatePrice(bookBean);
        }
    }
}
