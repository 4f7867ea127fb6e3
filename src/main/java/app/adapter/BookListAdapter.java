/*
 * Shows BookBean items in a RecyclerView where every row uses the inner BookViewHolder. bind fills
 * the cover, video icon and texts, then picks the price area in order: purchased, free type,
 * VIP-only, VIP-free, and finally bindPrice. bindPrice chooses between a bought label, a
 * free-subscription label, a promotion price with a struck-through full price, or the plain full
 * price. Its inputs are the purchase flag, the "laoyou_online" pref, the logged-in user's
 * friend-VIP flag and the bean's price strings. Prices are compared as strings, so only the exact
 * text "0.00" counts as zero.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.user.UserSession;
import app.util.AppPrefs;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.utils.R;

public class BookListAdapter extends BaseRecyclerAdapter<BookBean> {

    @Override
    public ItemBinder<BookBean> createItemBinder(int itemType) {
        // Every item type gets a new BookViewHolder; as an inner class, it keeps a reference to
        // this adapter.
        return new BookViewHolder();
    }


    public class BookViewHolder extends AbstractItem<BookBean> {

        public ImageView coverImage;
        public ImageView videoIcon;
        public TextView authorText;
        public TextView titleText;
        public TextView subtitleText;
        public TextView boughtText;
        public TextView priceText;
        public TextView promotionText;
        public TextView laoyouText;
        public TextView completePriceText;
        /**
         * Bottom gap in pixels, read once when the holder is constructed.
         */
        public final int bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);


        /**
         * Casts the holder's context to Activity. If the context is not one, or WebViewHelper
         * throws, the exception is printed and nothing opens.
         */
        private void openUrl(String url, View view) {
            try {
                WebViewHelper.openNativeUrl((Activity) getContext2(), url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void initView() {
            coverImage = getView().findViewById(com.elrelor.android.R.id.book_cover);
            videoIcon = getView().findViewById(com.elrelor.android.R.id.book_video_icon);
            authorText = getView().findViewById(com.elrelor.android.R.id.book_author);
            titleText = getView().findViewById(com.elrelor.android.R.id.book_title);
            subtitleText = getView().findViewById(com.elrelor.android.R.id.book_subtitle);
            boughtText = getView().findViewById(com.elrelor.android.R.id.book_hasbuy);
            priceText = getView().findViewById(com.elrelor.android.R.id.book_price);
            promotionText = getView().findViewById(com.elrelor.android.R.id.book_promotionDesc);
            laoyouText = getView().findViewById(com.elrelor.android.R.id.book_laoyou);
            completePriceText = getView().findViewById(com.elrelor.android.R.id.complete_price);


            // Gives each row a dp_20 bottom gap. The cast requires the row to already carry
            // RecyclerView layout params, which is why this runs after inflation in initView.
            View view = getView();
            if (view != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.bottomMargin = bottomMargin;
                    view.setLayoutParams(layoutParams);
                }
            }
        }

        @SuppressLint("SetTextI18n")
        public final void bindPrice(BookBean itemBean) {
            // A purchased item shows only the bought label: one wording for the "free" type and
            // another otherwise. The price is hidden.
            if ("1".equals(itemBean.getIsPurchased())) {
                boughtText.setVisibility(View.VISIBLE);
                if ("free".equals(itemBean.getType())) {
                    boughtText.setText("已订阅");
                } else {
                    boughtText.setText("已购买");
                }
                priceText.setVisibility(View.GONE);
            } else {
                boughtText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                // Read from prefs on every call, so a change to "laoyou_online" takes effect at
                // the next bind.
                String onlineStatus = AppPrefs.getInstance().getString("laoyou_online");

                // Stays "0" when no user is logged in or the session has no user entity, so such
                // users follow the regular pricing branch unless the pref is "on".
                String userFriendVip = "0";
                // 是否是老友用户
                if (UserSession.isLoggedIn()) {
                    UserEntity model = UserSession.getInstance().getUserEntity().get();
                    if (model != null) {
                        userFriendVip = model.getIsFriendVip();
                    }
                }


                // Friend-VIP pricing applies when the user is a friend VIP or when the pref equals
                // "on"; either one is enough.
                if ("1".equals(userFriendVip) || "on".equals(onlineStatus)) {
                    // Both the friend price and the full price must differ from the text "0.00".
                    // For example, "9.90" and "19.90" enter this branch, while a full price of
                    // "0.00" goes to the free-subscription check. Null strings also count as not
                    // "0.00".
                    if (!"0.00".equals(itemBean.getFriendVipPrice()) && !"0.00".equals(itemBean.getCompleteClassPrice())) {
                        //  老友价期间
                        if ("1".equals(itemBean.getIsFriendVip())) {
                            //老友用户
                            priceText.setText("¥" + itemBean.getFriendVipPrice());
                            // The full price is shown next to the friend price; bind has already
                            // given completePriceText its strike-through paint flag.
                            completePriceText.setVisibility(View.VISIBLE);
                            completePriceText.setText("¥" + itemBean.getCompleteClassPrice());
                        } else {
                            //未购买 老友未购买
                            if ("1".equals(itemBean.getIsPromotion())) {
                                //限时特惠中
                                completePriceText.setVisibility(View.VISIBLE);
                                // During a promotion, the promotion price replaces the main price
                                // and the full price is shown struck through.
                                promotionText.setText(itemBean.getPromotionDesc());
                                priceText.setText("¥" + itemBean.getPromotionPrice());
                                completePriceText.setText("¥" + itemBean.getCompleteClassPrice());

                                // When the item is free for VIPs, the laoyou label replaces the
                                // promotion text. Otherwise, the promotion text shows only if it
                                // is non-empty.
                                if (TextUtils.equals("1", itemBean.getIsVipFree())) {
                                    promotionText.setVisibility(View.GONE);
                                    laoyouText.setVisibility(View.VISIBLE);
                                } else {
                                    laoyouText.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(itemBean.getPromotionDesc())) {
                                        promotionText.setVisibility(View.VISIBLE);
                                    } else {
                                        promotionText.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // With no promotion, only the full price is set. completePriceText
                                // keeps the gone state bind gave it before calling here.
                                priceText.setText("¥" + itemBean.getCompleteClassPrice());
                            }
                        }
                    } else {
                        // 完整版0.00显示免费订阅
                        if ("0.00".equals(itemBean.getCompleteClassPrice())) {
                            // A full price of exactly "0.00" shows the free-subscription text
                            // instead of a number.
                            priceText.setText("免费订阅");
                        } else {
                            if ("1".equals(itemBean.getIsPromotion())) {
                                // This visibility is decided again below together with the
                                // VIP-free flag, and that later decision is the one that sticks.
                                String text = itemBean.getPromotionDesc();
                                if (!TextUtils.isEmpty(text)) {
                                    promotionText.setVisibility(View.VISIBLE);
                                } else {
                                    promotionText.setVisibility(View.GONE);
                                }

                                // Shows the promotion price with the full price struck through
                                // beside it.
                                completePriceText.setVisibility(View.VISIBLE);
                                promotionText.setText(itemBean.getPromotionDesc());
                                priceText.setText("¥" + itemBean.getPromotionPrice());
                                completePriceText.setText("¥" + itemBean.getCompleteClassPrice());

                                // When the item is free for VIPs, the laoyou label replaces the
                                // promotion text regardless of its content.
                                if (TextUtils.equals("1", itemBean.getIsVipFree())) {
                                    promotionText.setVisibility(View.GONE);
                                    laoyouText.setVisibility(View.VISIBLE);
                                } else {
                                    laoyouText.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(itemBean.getPromotionDesc())) {
                                        promotionText.setVisibility(View.VISIBLE);
                                    } else {
                                        promotionText.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Hides the struck-through price explicitly, so only the full
                                // price remains.
                                priceText.setText("¥" + itemBean.getCompleteClassPrice());
                                completePriceText.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // 完整版0.00显示免费订阅
                    if ("0.00".equals(itemBean.getCompleteClassPrice())) {
                        priceText.setText("免费订阅");
                    } else {
                        if ("1".equals(itemBean.getIsPromotion())) {
                            String text = itemBean.getPromotionDesc();
                            if (!TextUtils.isEmpty(text)) {
                                promotionText.setVisibility(View.VISIBLE);
                            } else {
                                promotionText.setVisibility(View.GONE);
                            }

                            // As in the other promotion branches, the struck-through full price
                            // appears next to the promotion price.
                            completePriceText.setVisibility(View.VISIBLE);
                            promotionText.setText(itemBean.getPromotionDesc());
                            priceText.setText("¥" + itemBean.getPromotionPrice());
                            completePriceText.setText("¥" + itemBean.getCompleteClassPrice());

                            if (TextUtils.equals("1", itemBean.getIsVipFree())) {
                                promotionText.setVisibility(View.GONE);
                                laoyouText.setVisibility(View.VISIBLE);
                            } else {
                                laoyouText.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(itemBean.getPromotionDesc())) {
                                    promotionText.setVisibility(View.VISIBLE);
                                } else {
                                    promotionText.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Without a promotion, the plain full price shows and the
                            // struck-through view is hidden.
                            priceText.setText("¥" + itemBean.getCompleteClassPrice());
                            completePriceText.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(BookBean item, int position) {
            // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing.
            // It runs on every bind, so the full price always draws crossed out.
            completePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Prefers the small background image; a null or empty value falls back to the large
            // one.
            GlideHelper.displayDrawable(getContext2(), coverImage, (item.getSmallBgImg() != null && !item.getSmallBgImg().equals("")) ? item.getSmallBgImg() : item.getBgImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(com.elrelor.android.R.color.color_bg_EDEDED));

            // Media type "1" or an empty media type hides the video icon; any other value shows
            // it.
            if (TextUtils.equals("1", item.getMediaType()) || TextUtils.isEmpty(item.getMediaType())) {
                videoIcon.setVisibility(View.GONE);
            } else {
                videoIcon.setVisibility(View.VISIBLE);
            }

            authorText.setText(item.getAuthor());
            titleText.setText(item.getTitle());
            subtitleText.setText(item.getSubtitle());
            // These three views are reset to gone, and the laoyou tap handler is cleared, so a
            // reused holder does not keep the previous item's labels or link.
            promotionText.setVisibility(View.GONE);
            completePriceText.setVisibility(View.GONE);
            laoyouText.setVisibility(View.GONE);
            laoyouText.setOnClickListener(null);

            // Branch order matters: purchase wins over the free type, which wins over VIP-only.
            // Only items matching none of these reach the VIP-free check and bindPrice.
            if (TextUtils.equals("1", item.getIsPurchased())) {
                boughtText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_bought));
                boughtText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.GONE);
            } else if (TextUtils.equals("free", item.getType())) {
                priceText.setText(ResourceUtils.getString(com.elrelor.android.R.string.free_content));
                priceText.setVisibility(View.VISIBLE);
                boughtText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.GONE);
            } else {
                // VIP-only items show a fixed label in place of any price.
                if (TextUtils.equals("1", item.getIsVipOnly())) {
                    priceText.setText(ResourceUtils.getString(com.elrelor.android.R.string.txt_vip_bramevio_union));
                    boughtText.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    completePriceText.setVisibility(View.GONE);

                } else {
                    // For VIP-free items, a non-empty vipType shows the tip in the bought label
                    // with the full price struck through. Otherwise, the tip goes on the tappable
                    // laoyou label and bindPrice fills the rest.
                    if (TextUtils.equals("1", item.getIsVipFree())) {
                        //老友365免费听
                        if (!TextUtils.isEmpty(item.getVipType())) {
                            boughtText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_vip_free_tip));
                            completePriceText.setText("¥" + item.getCompleteClassPrice());

                            boughtText.setVisibility(View.VISIBLE);
                            priceText.setVisibility(View.GONE);
                            completePriceText.setVisibility(View.VISIBLE);
                        } else {
                            laoyouText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_vip_free_tip));
                            // The url is read from prefs at bind time and captured by the tap
                            // handler.
                            String url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                            laoyouText.setOnClickListener(v -> {
                                openUrl(url, v);
                            });
                            laoyouText.setVisibility(View.VISIBLE);
                            completePriceText.setVisibility(View.GONE);

                            // bindPrice can make completePriceText visible again, and in its
                            // VIP-free promotion branches it keeps laoyouText visible.
                            bindPrice(item);
                        }
                    } else {
                        laoyouText.setVisibility(View.GONE);
                        // Non-VIP-free items go straight to bindPrice with the laoyou label
                        // hidden.
                        bindPrice(item);
                    }

                }

            }
        }


        @Override
        public int getLayoutId() {
            // Every row inflates this same layout.
            return com.elrelor.android.R.layout.item_common_book_list;
        }
    }
}
