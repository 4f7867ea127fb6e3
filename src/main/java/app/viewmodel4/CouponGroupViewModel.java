/*
 * Builds the display state of one content group card from a GroupEntity. The constructor copies
 * fixed fields into observable fields. On attach, the name text gets a strike-through and
 * updateStatus works out the subtitle, status, badge and price state. updateStatus picks one case
 * from the purchase, free, VIP-only and VIP-free flags, and in the remaining cases hands off to
 * updatePrice, which chooses between friend-VIP, promotion and full pricing. Both methods also
 * write to binding views directly, so they need an attached view. The buy click listener sends
 * tracking events and opens the group's page.
 */
package app.viewmodel4;

import app.util.EventTracker;
import app.util.ClickDebouncer;
import app.util.AppPrefs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.GroupEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import app.common.CourseHelper;
import app.common.AnalyticsTracker;
import app.common.KeyValue;
import app.common.ResourceUtils;

import app.user.UserSession;

import app.text.SpanTextBuilder;

import app.databinding.CouponGroupBinding;

import java.util.Objects;

public class CouponGroupViewModel extends BaseViewModel<ViewInterface<CouponGroupBinding>> {
    public ObservableField<String> contentId = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> coverImage = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<CharSequence> subtitle = new ObservableField<>();
    public ObservableField<Integer> layoutType = new ObservableField<>(2);
    public ObservableField<String> price = new ObservableField<>();
    public ObservableField<String> index = new ObservableField<>();
    public ObservableField<String> originalPrice = new ObservableField<>();
    public ObservableField<String> promotionDesc = new ObservableField<>();
    public ObservableField<Boolean> purchased = new ObservableField<>();
    public ObservableField<Boolean> priceVisible = new ObservableField<>();
    public ObservableField<Boolean> selected = new ObservableField<>();
    public ObservableField<Boolean> mediaType = new ObservableField<>();
    public ObservableField<Boolean> bannerVisible = new ObservableField<>(false);
    public ObservableField<Boolean> favorite = new ObservableField<>();
    public ObservableField<String> trialTip = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();
    public boolean selectable;
    /**
     * Kept so that attach can rerun the status logic and the buy listener can read the presell
     * flag and content id.
     */
    public GroupEntity group;
    public int position;
    public String moduleName;

    @SuppressLint("SetTextI18n")
    public CouponGroupViewModel(GroupEntity group, int position, boolean selectable) {
        this.group = group;
        if (position > 0) {
            // Positions 1 to 9 gain a leading zero, for example 3 becomes "03"; a position of 0 or
            // below leaves index unset.
            index.set("0" + position);
        }
        selected.set(selectable);
        this.position = position;
        this.selectable = selectable;
        contentId.set(group.getContentId());
        author.set("主讲人：" + group.getAuthor());
        coverImage.set(group.getSmallBackgroundImg());
        title.set(group.getTitle());
        mediaType.set(CourseHelper.isVideoType(group.getMediaTypeEn()));
        favorite.set(AppContext.getInstance().isPodcastContent(group.getContentId()));
        // Overrides the field's initial value of 2.
        this.layoutType.set(1);
    }

    @Override
    public void onViewAttached(View view) {
        // Adds strike-through to the paint's existing flags.
        Paint paint = getView().getBinding().nameText.getPaint();
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Runs here rather than in the constructor because it sets text and listeners on binding
        // views.
        updateStatus(group, position, selectable);
    }

    public final void updateStatus(GroupEntity group, int position, boolean selectable) {
        // Purchased groups get a colored "更新：" prefix followed by the newest article title. The
        // subtitle is used instead only when that title is null, not when it is empty.
        if (TextUtils.equals(group.getIsPurchased(), "1")) {
            SpanTextBuilder stringBuilder = new SpanTextBuilder("更新：", new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_txt_C6B178)));
            String title = group.getNewArticleTitle();
            if (title == null) {
                title = group.getSubtitle();
            }
            stringBuilder.append(title);
            subtitle.set(stringBuilder);
        } else {
            // For other groups, a non-empty setting title wins over the plain subtitle.
            if (TextUtils.isEmpty(group.getSettingTitle())) {
                subtitle.set(group.getSubtitle());
            } else {
                subtitle.set(group.getSettingTitle());
            }
        }
        // These resets come first so that a repeated call does not keep a promotion text, banner
        // or badge click handler from an earlier state; only the VIP-free branch without a VIP
        // type installs a new handler.
        promotionDesc.set("");
        bannerVisible.set(false);
        getView().getBinding().badgeText.setOnClickListener(null);
        // The checks run in order, so a purchased group is treated as bought even if it is also
        // free or VIP-only.
        if (TextUtils.equals("1", group.getIsPurchased())) {
            statusText.set(getStrings(R.string.text_bought));
            purchased.set(true);
            priceVisible.set(false);
            bannerVisible.set(false);
        } else if (TextUtils.equals("free", group.getType())) {
            getView().getBinding().countText.setText(getStrings(R.string.free_content));
            purchased.set(false);
            priceVisible.set(false);
            bannerVisible.set(false);
        } else if (TextUtils.equals("1", group.getIsVipOnly())) {
            getView().getBinding().countText.setText(getStrings(R.string.txt_vip_bramevio_union));
            purchased.set(true);
            priceVisible.set(false);
            bannerVisible.set(false);
        } else if (TextUtils.equals("1", group.getIsVipFree())) {
            // A non-empty VIP type shows the VIP-free tip, with the full price as the original
            // price.
            if (!TextUtils.isEmpty(group.getVipType())) {
                statusText.set(getStrings(R.string.text_vip_free_tip));
                originalPrice.set("¥" + group.getCompleteClassPrice());
                purchased.set(true);
                priceVisible.set(true);
                bannerVisible.set(false);
            } else {
                // When clicked, the badge opens a URL read from preferences under this key.
                String buyUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                getView().getBinding().badgeText.setOnClickListener(v -> openPage(buyUrl, v));
                trialTip.set(getStrings(R.string.text_vip_free_tip));
                bannerVisible.set(true);
                priceVisible.set(false);
                // updatePrice may overwrite the priceVisible and bannerVisible values set just
                // above; for example, a promotion makes the price visible again.
                updatePrice(group, position, selectable);
            }
        } else {
            bannerVisible.set(false);
            updatePrice(group, position, selectable);
        }
    }

    /**
     * 跳转链接
     *
     * @param url  跳转链接
     * @param view view
     */
    private void openPage(String url, View view) {
        if (ClickDebouncer.isFastClick())
            return;
        // Any exception from opening the page, including a context that is not an Activity, is
        // caught and only printed.
        try {
            WebViewHelper.openNativeUrl((Activity) getContext(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updatePrice(GroupEntity group, int position, boolean selectable) {
        // Purchased groups hide the price; the rest of the method applies only to unpurchased
        // groups.
        if ("1".equals(group.getIsPurchased())) {
            purchased.set(true);
            priceVisible.set(false);
        } else {
            purchased.set(false);
            // laoyou is true only for a logged-in user whose entity has the friend-VIP flag set to
            // "1".
            boolean laoyou = UserSession.isLoggedIn()
                    && "1".equals(UserSession.getInstance().getUserEntity().get().getIsFriendVip());
            // The friend-VIP path needs either laoyou or this preference equal to "on". It also
            // needs a friend price other than the exact string "0.00" and a type other than
            // "free". The price is compared as text, so "0" does not match "0.00".
            String laoyouOnline = AppPrefs.getInstance().getString("laoyou_online");
            //只有0元清单不展示老友
            if ((laoyou || Objects.equals("on", laoyouOnline)) && !"0.00".equals(group.getFriendVipPrice())
                    && !"free".equals(group.getType())) {
                priceVisible.set(true);
                // The group's own friend-VIP flag is checked before promotion. This case clears
                // the promotion text and shows the friend price against the full price.
                if ("1".equals(group.getIsFriendVip())) {
                    price.set("¥" + group.getFriendVipPrice());
                    promotionDesc.set("");
                    originalPrice.set("¥" + group.getCompleteClassPrice());
                } else if ("1".equals(group.getIsPromotion())) {
                    price.set("¥" + group.getPromotionPrice());
                    originalPrice.set("¥" + group.getCompleteClassPrice());
                    // The promotion description shows only when the group is not VIP-free; a
                    // VIP-free group shows the banner instead.
                    if (!TextUtils.equals("1", group.getIsVipFree())) {
                        promotionDesc.set(group.getPromotionDesc());
                        bannerVisible.set(false);
                    } else {
                        promotionDesc.set("");
                        bannerVisible.set(true);
                    }
                } else {
                    // Without friend or promotion pricing, the full price shows and originalPrice
                    // keeps whatever an earlier call set.
                    price.set("¥" + group.getCompleteClassPrice());
                }
            } else {
                // Outside the friend-VIP path, a free group shows the free text with the price
                // hidden.
                if ("free".equals(group.getType())) {
                    price.set(getStrings(R.string.free_content));
                    priceVisible.set(false);
                } else if ("1".equals(group.getIsPromotion())) {
                    promotionDesc.set(group.getPromotionDesc());
                    price.set("¥" + group.getPromotionPrice());
                    originalPrice.set("¥" + group.getCompleteClassPrice());
                    priceVisible.set(true);
                    if (!TextUtils.equals("1", group.getIsVipFree())) {
                        promotionDesc.set(group.getPromotionDesc());
                        bannerVisible.set(false);
                    } else {
                        promotionDesc.set("");
                        bannerVisible.set(true);
                    }
                } else {
                    // Here the full price is set but kept hidden.
                    price.set("¥" + group.getCompleteClassPrice());
                    priceVisible.set(false);
                }
            }
        }
    }

    public static GroupEntity getGroup(CouponGroupViewModel viewModel) {
        return viewModel.group;
    }

    public static String getModuleName(CouponGroupViewModel viewModel) {
        return viewModel.moduleName;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_coupon_group;
    }

    public ObservableField<String> getAuthor() {
        return author;
    }

    public ObservableField<String> getOriginalPrice() {
        return originalPrice;
    }

    public ObservableField<String> getStatusText() {
        return statusText;
    }

    public ObservableField<String> getCoverImage() {
        return coverImage;
    }

    public ObservableField<Boolean> getPriceVisible() {
        return priceVisible;
    }

    public ObservableField<Boolean> getPurchased() {
        return purchased;
    }

    public ObservableField<Boolean> getSelected() {
        return selected;
    }

    public ObservableField<String> getIndex() {
        return index;
    }

    public ObservableField<String> getPrice() {
        return price;
    }

    public ObservableField<String> getPromotionDesc() {
        return promotionDesc;
    }

    public ObservableField<CharSequence> getSubtitle() {
        return subtitle;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getTrialTip() {
        return trialTip;
    }

    public View.OnClickListener getBuyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presell groups only show a toast; no tracking is sent and no page opens.
                if (Strings.isEquals("1", group.getIsPresell())) {
                    ToastHelper.showMessage(getContext(), "内容即将上线");
                    return;
                }
                EventTracker.getInstance().trackComRecomClick(moduleName, contentId.get(), index.get());
                // The analytics position is 1-based, so the first card, at position 0, reports 1.
                AnalyticsTracker.sendEventWithContext(getContext(),
                        "组合推荐点击",
                        new KeyValue("内容id", contentId),
                        new KeyValue("内容名称", title),
                        new KeyValue("模块名称", moduleName),
                        new KeyValue("位置", position + 1));
                // The page opens with a fixed source label that identifies this entry point.
                ClassBookActivity.startWithSource(getContext(), group.getContentId(), "组合推荐");
            }
        };
    }

    public CouponGroupViewModel setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }
}
