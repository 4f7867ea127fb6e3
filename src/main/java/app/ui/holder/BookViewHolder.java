/*
 * Binds one book item to a list row: the cover through Glide, a video or podcast badge, author,
 * title and subtitle, and a price area chosen from purchase and membership flags. bind first hides
 * the optional price views. It then walks a chain of flag checks where the first match wins. Two
 * of those branches hand off to bindPrice, which picks a friend-VIP, promotional or full price.
 * showPromotionDesc shows the promotion text only when it has visible content. Flags are compared
 * as strings, so null or unexpected values fall through to later branches.
 */
package app.ui.holder;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;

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
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;

@SuppressLint("NonConstantResourceId")
public class BookViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    public View bookLayout;
    public ImageView coverImage, videoIcon, podcastIcon;
    public TextView authorText, titleText, subtitleText, hasBoughtText, priceText, promotionDescText,
            laoyouText, completePriceText;

    /**
     * Resolved once per holder and applied as the row's bottom margin in the constructor.
     */
    public int itemMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);

    public BookViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();

        bookLayout = itemView.findViewById(R.id.book_layout);

        coverImage = itemView.findViewById(R.id.book_cover);
        videoIcon = itemView.findViewById(R.id.book_video_icon);
        podcastIcon = itemView.findViewById(R.id.pod_cast_icon);

        authorText = itemView.findViewById(R.id.book_author);
        titleText = itemView.findViewById(R.id.book_title);
        subtitleText = itemView.findViewById(R.id.book_subtitle);
        hasBoughtText = itemView.findViewById(R.id.book_hasbuy);
        priceText = itemView.findViewById(R.id.book_price);
        promotionDescText = itemView.findViewById(R.id.book_promotionDesc);
        laoyouText = itemView.findViewById(R.id.book_laoyou);
        completePriceText = itemView.findViewById(R.id.complete_price);

        // The cast assumes the item view sits in a RecyclerView. If the params are still null when
        // the holder is built, the margin is not applied.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = itemMargin;
            itemView.setLayoutParams(layoutParams);
        }
    }

    public void bind(BookBean bean, int position) {
        // Paint.setFlags replaces the whole flag set with strike-through plus anti-aliasing. It
        // runs on every bind, so the struck-through look holds on recycled rows too.
        completePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Shows the placeholder colour while loading and crops to fill. Animation is disabled so a
        // recycled row doesn't fade between covers.
        GlideHelper.displayDrawable(context, coverImage, bean.getSmallBgImg(), new RequestOptions()
                .dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        // The podcast check takes precedence over mediaType. For other content the video badge
        // shows for any mediaType except "1", including a null one.
        if (!AppContext.getInstance().isPodcastContent(bean.getId())) {
            if (!TextUtils.equals("1", bean.getMediaType())) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            podcastIcon.setVisibility(View.GONE);
        } else {
            podcastIcon.setVisibility(View.VISIBLE);
            videoIcon.setVisibility(View.GONE);
        }

        authorText.setText(bean.getAuthor());
        titleText.setText(bean.getTitle());
        subtitleText.setText(bean.getSubtitle());

        // Holders are recycled, so a previous item may have left these views visible. Each branch
        // below turns on only what it needs.
        promotionDescText.setVisibility(View.GONE);
        completePriceText.setVisibility(View.GONE);
        laoyouText.setVisibility(View.GONE);

        // The order of checks sets priority: purchased, then free, VIP-only, VIP-free,
        // limited-free, and last the plain price. For example, a bean with isPurchased "1" and
        // isVipOnly "1" shows only the bought label.
        if (TextUtils.equals("1", bean.getIsPurchased())) {
            hasBoughtText.setText(ResourceUtils.getString(R.string.text_bought));
            hasBoughtText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);
            completePriceText.setVisibility(View.GONE);
        } else if (TextUtils.equals("free", bean.getType())) {
            priceText.setText(ResourceUtils.getString(R.string.free_content));
            priceText.setVisibility(View.VISIBLE);
            hasBoughtText.setVisibility(View.GONE);
            completePriceText.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", bean.getIsVipOnly())) {
            // The trial label with a struck-through full price needs both the limited-free flag
            // and an empty vipType. Any other VIP-only bean gets the VIP label in priceText.
            if (TextUtils.equals("1", bean.getIsLimitedFree()) && TextUtils.isEmpty(bean.getVipType())) {
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePriceText.setText("¥" + bean.getCompleteClassPrice());
                hasBoughtText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.VISIBLE);
            } else {
                priceText.setText(ResourceUtils.getString(R.string.txt_vip_bramevio_union));
                hasBoughtText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                completePriceText.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("1", bean.getIsVipFree())) {
            // Inside the VIP-free case, a non-empty vipType wins over the limited-free flag.
            if (!TextUtils.isEmpty(bean.getVipType())) {
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                completePriceText.setText("¥" + bean.getCompleteClassPrice());
                hasBoughtText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("1", bean.getIsLimitedFree())) {
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                completePriceText.setText("¥" + bean.getCompleteClassPrice());
                hasBoughtText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                completePriceText.setVisibility(View.VISIBLE);
            } else {
                laoyouText.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                // The URL is read from preferences at bind time and captured by the listener. A
                // later change to the preference reaches this row only after it is bound again.
                String url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                laoyouText.setOnClickListener(v -> openLink(url, v));
                laoyouText.setVisibility(View.VISIBLE);
                completePriceText.setVisibility(View.GONE);
                // Runs after laoyouText is made visible, and bindPrice may change laoyouText's
                // visibility again in its promotion branch.
                bindPrice(bean);
            }
        } else if (TextUtils.equals("1", bean.getIsLimitedFree())) {
            hasBoughtText.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
            completePriceText.setText("¥" + bean.getCompleteClassPrice());
            hasBoughtText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);
            completePriceText.setVisibility(View.VISIBLE);
        } else {
            laoyouText.setVisibility(View.GONE);
            bindPrice(bean);
        }
    }

    /**
     * The debouncer drops rapid repeat taps. If the row's context is not an Activity, the cast
     * throws inside the try, and the catch prints the exception rather than letting it propagate.
     */
    private void openLink(String url, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when isPurchased is exactly "1" or "0"; any other value leaves the views as the
     * caller set them. When called from bind, isPurchased is never "1", because bind's first
     * branch handles that case.
     */
    public final void bindPrice(BookBean bean) {
        if (TextUtils.equals("1", bean.getIsPurchased())) {
            hasBoughtText.setVisibility(View.VISIBLE);
            if ("free".equals(bean.getType())) {
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_subed));
            } else {
                hasBoughtText.setText(ResourceUtils.getString(R.string.text_bought));
            }
            priceText.setVisibility(View.GONE);
        } else if ("0".equals(bean.getIsPurchased())) {
            hasBoughtText.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);

            String laoyouOpen = AppPrefs.getInstance().getString("laoyou_online");
            // Defaults to "0" when no user is logged in or the session holds no user entity, so
            // the friend path then depends only on the preference.
            String IsFriendVip = "0";
            if (UserSession.isLoggedIn()) {
                UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
                if (userEntity != null) {
                    IsFriendVip = userEntity.getIsFriendVip();
                }
            }

            // The friend-price path needs the user flag "1" or the preference "on", and neither
            // price may be the literal text "0.00". For example, a friendVipPrice of "0.00" sends
            // the bean to the else branch.
            if (("1".equals(IsFriendVip) || "on".equals(laoyouOpen))
                    && !"0.00".equals(bean.getFriendVipPrice())
                    && !"0.00".equals(bean.getCompleteClassPrice())) {

                // The bean's own friend flag shows the friend price with the full price struck
                // through beside it.
                if ("1".equals(bean.getIsFriendVip())) {
                    priceText.setText("¥" + bean.getFriendVipPrice());
                    completePriceText.setVisibility(View.VISIBLE);
                    completePriceText.setText("¥" + bean.getCompleteClassPrice());
                } else {
                    // The promotion text shows only for beans that are not VIP-free. VIP-free
                    // beans show laoyouText in its place.
                    if (TextUtils.equals("1", bean.getIsPromotion())) {// 促销
                        completePriceText.setVisibility(View.VISIBLE);
                        priceText.setText("¥" + bean.getPromotionPrice());
                        completePriceText.setText("¥" + bean.getCompleteClassPrice());

                        if (!TextUtils.equals("1", bean.getIsVipFree())) {
                            laoyouText.setVisibility(View.GONE);
                            showPromotionDesc(bean.getPromotionDesc());
                        } else {
                            promotionDescText.setVisibility(View.GONE);
                            laoyouText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // completePriceText is not touched here, so this relies on bind having
                        // hidden it first.
                        priceText.setText("¥" + bean.getCompleteClassPrice());
                    }
                }
            } else {
                // A full price of exactly "0.00" shows the free label instead of a currency
                // amount.
                if ("0.00".equals(bean.getCompleteClassPrice())) {
                    priceText.setText(ResourceUtils.getString(R.string.free_content));
                } else {
                    if (TextUtils.equals("1", bean.getIsPromotion())) {// 促销
                        completePriceText.setVisibility(View.VISIBLE);
                        priceText.setText("¥" + bean.getPromotionPrice());
                        completePriceText.setText("¥" + bean.getCompleteClassPrice());

                        if (!TextUtils.equals("1", bean.getIsVipFree())) {
                            laoyouText.setVisibility(View.GONE);
                            showPromotionDesc(bean.getPromotionDesc());
                        } else {
                            promotionDescText.setVisibility(View.GONE);
                            laoyouText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        priceText.setText("¥" + bean.getCompleteClassPrice());
                        completePriceText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public final void showPromotionDesc(String promotionDesc) {
        // The trimmed check treats whitespace-only text such as "  " as empty. In that case the
        // text is cleared and the view hidden.
        if (!TextUtils.isEmpty(promotionDesc) && !TextUtils.isEmpty(promotionDesc.trim())) {
            promotionDescText.setText(promotionDesc);
            promotionDescText.setVisibility(View.VISIBLE);
        } else {
            promotionDescText.setText("");
            promotionDescText.setVisibility(View.GONE);
        }
    }
}
