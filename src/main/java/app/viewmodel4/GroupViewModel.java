/*
 * Builds the display state for one course item in a grouped recommendation list; nearly all fields
 * are set once, in the constructor. Purchased courses get an update-style subtitle and no price
 * fields. Unpurchased ones choose between the friend price, a promotion price and the full price.
 * The choice depends on login state, the user's friend VIP flag and a stored switch. A click
 * blocks presale items, sends tracking and opens the course page.
 */
package app.viewmodel4;

import app.util.EventTracker;
import app.util.AppPrefs;

import android.graphics.Paint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.GroupEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import app.common.KeyValue;
import app.common.EventTracker2;
import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.text.SpanTextBuilder;
import app.user.UserSession;

import app.databinding.ItemGroupBinding;

public class GroupViewModel extends BaseViewModel<ViewInterface<ItemGroupBinding>> {
    /**
     * All display values are observable fields bound by the item layout; most are set only in the
     * constructor.
     */
    public ObservableField<String> contentId = new ObservableField<>();
    public ObservableField<String> authorText = new ObservableField<>();
    public ObservableField<String> coverImage = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<CharSequence> subtitleText = new ObservableField<>();
    /**
     * Starts at 2, but the constructor always sets 1.
     */
    public ObservableField<Integer> layoutType = new ObservableField<>(2);
    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<String> countText = new ObservableField<>();
    public ObservableField<String> originalPriceText = new ObservableField<>();
    public ObservableField<String> priceLabel = new ObservableField<>();
    public ObservableField<Boolean> purchased = new ObservableField<>();
    public ObservableField<Boolean> priceVisible = new ObservableField<>();
    public ObservableField<Boolean> badgeVisible = new ObservableField<>();
    public ObservableField<Boolean> tagText = new ObservableField<>();
    /**
     * Set after construction through setModuleName; used only in click tracking, so it may be null
     * if never set.
     */
    public String moduleName;
    public GroupEntity group;

    /**
     * Positive i gives a zero-prefixed position label, for example 3 becomes "03"; zero or a
     * negative i leaves countText null. isHeader controls the badge.
     */
    public GroupViewModel(GroupEntity group, int i, boolean isHeader) {
        this.group = group;
        if(i>0){
            countText.set("0"+i);
        }

        badgeVisible.set(isHeader);
        contentId.set(group.getContentId());
        authorText.set("主讲人："+group.getAuthor());
        coverImage.set(group.getSmallBackgroundImg());
        titleText.set(group.getTitle());
        tagText.set(CourseHelper.isVideoType(group.getMediaTypeEn()));
        layoutType.set(1);

        if ("1".equals(group.getIsPurchased())) {
            // The colored prefix is followed by the newest article title, or by the subtitle when
            // there is no newest title.
            subtitleText.set(new SpanTextBuilder(
                    "更新：", new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_txt_C6B178))
            ).append(group.getNewArticleTitle() == null ? group.getSubtitle() : group.getNewArticleTitle()));

        } else {
            // For unpurchased items a non-empty setting title takes precedence over the subtitle.
            if (TextUtils.isEmpty(group.getSettingTitle())) {
                subtitleText.set(group.getSubtitle());
            } else {
                subtitleText.set(group.getSettingTitle());
            }
        }


        if("1".equals(group.getIsPurchased())){

            purchased.set(true);

            // Purchased items stop here, leaving every price field unset.
            return;
        }else{

            purchased.set(false);
        }

        boolean isFriend=false;
        // A guest is never treated as a friend VIP, so the user entity is only read after login.
        if(UserSession.isLoggedIn()){
            isFriend="1".equals(((UserEntity) UserSession.getInstance().getUserEntity().get()).getIsFriendVip());
        }

        String laoyou_online = AppPrefs.getInstance().getString("laoyou_online");
        // Friend price applies to friend VIPs, or to everyone while the "laoyou_online" switch is on
        boolean hasSubPrice=!isFriend?"on".equals(laoyou_online):true;
        // The friend-price layout needs a friend price other than "0.00" and a type other than
        // "free". Otherwise the regular price rules below apply.
        if(hasSubPrice&&!"0.00".equals(group.getFriendVipPrice())&&!"free".equals(group.getType())){
            priceVisible.set(true);
            // This tests the group's own friend VIP flag. If it is "1", the friend price is the
            // main price and the full price becomes the original price.
            if("1".equals(group.getIsFriendVip())) {
                priceText.set("¥" + group.getFriendVipPrice());
                priceLabel.set("老友价");
                originalPriceText.set("¥" + group.getCompleteClassPrice());
            }else{

                if("1".equals(group.getIsPromotion())){
                    priceText.set("¥" + group.getPromotionPrice());
                    originalPriceText.set("¥" + group.getCompleteClassPrice());
                }else{
                    priceText.set("¥" + group.getCompleteClassPrice());
                }
                // Example: friend price "99.00", full price "199.00" and no promotion give main
                // text "¥199.00" and a label with "¥99.00".
                priceLabel.set("老友价 ¥" + group.getFriendVipPrice());

            }

        }else {

            // Free items show the free-subscription text with the price area hidden. A promotion
            // shows its description, price and original price. Otherwise the full price is set but
            // the price area stays hidden.
            if("free".equals(group.getType())){
                priceText.set("免费订阅");
                priceVisible.set(false);
            }else if("1".equals(group.getIsPromotion())){
                priceVisible.set(true);
                priceLabel.set(group.getPromotionDesc());
                priceText.set( "¥" + group.getPromotionPrice());
                originalPriceText.set("¥" + group.getCompleteClassPrice());
            }else{
                priceText.set("¥" + group.getCompleteClassPrice());
                priceVisible.set(false);
            }
        }

    }

    /**
     * Static accessors let the anonymous click listener read this instance's fields.
     */
    public static GroupEntity getGroup(GroupViewModel viewModel) {
        return viewModel.group;
    }

    public static String getModuleName(GroupViewModel viewModel) {
        return viewModel.moduleName;
    }

    public ObservableField<String> getAuthorText() {
        return authorText;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_group;
    }



    public ObservableField<String> getCoverImage() {
        return coverImage;
    }

    @Override
    public void onViewAttached(View view) {

        // ORs the strike-through flag into the existing paint flags so other flags such as
        // anti-aliasing are kept.
        Paint paint = getView().getBinding().statusText.getPaint();
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public ObservableField<String> getOriginalPriceText() {
        return originalPriceText;
    }

    public ObservableField<String> getPriceText() {
        return priceText;
    }

    public ObservableField<String> getPriceLabel() {
        return priceLabel;
    }
    public ObservableField<Boolean> getPurchased() {
        return purchased;
    }

    public ObservableField<Boolean> getPriceVisible() {
        return priceVisible;
    }

    public ObservableField<CharSequence> getSubtitleText() {
        return subtitleText;
    }

    public ObservableField<String> getTitleText() {
        return titleText;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presale items show a toast and do not track or navigate.
                if(Strings.isEquals("1",getGroup(GroupViewModel.this).getIsPresell())){
                    ToastHelper.showMessage(getContext(),"内容即将上线");
                    return;
                }
              // The position sent here is countText, which is null for items built with a
              // non-positive index.
              EventTracker.getInstance().trackComRecomClick(getModuleName(GroupViewModel.this), contentId.get(), countText.get());
              EventTracker2.sendEventWithContext(getContext(), "组合推荐点击",new KeyValue("内容id",contentId),new KeyValue("内容名称",titleText),new KeyValue("模块名称",getModuleName(GroupViewModel.this)),new KeyValue("位置",countText.get()+"1"));
              ClassBookActivity.startWithSource(getContext(),getGroup(GroupViewModel.this).getContentId(),"组合推荐");
            }
        };
    }
    public ObservableField<String> getCountText() {
        return countText;
    }

    public ObservableField<Boolean> getBadgeVisible() {
        return badgeVisible;
    }


    /**
     * Fluent setter so the module name can be chained after construction; it has to be set before
     * a click for tracking to carry it.
     */
    public GroupViewModel setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }
}
