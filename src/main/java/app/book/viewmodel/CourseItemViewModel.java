/*
 * Turns one CoursesEntity into observable fields for a course list item. The constructor fills the
 * image, title, author, subtitle, media flag and favorite flag, and fromCourse adds the content
 * images, content key and type on top. Once the view is attached, updateButtonState reads the
 * entity's string flags in a fixed order (purchased, free, VIP-only, VIP-free, limited-free) and
 * sets the button, price and discount fields. Cases that none of the earlier branches handle are
 * passed to updatePriceState, which works out the current price, the crossed-out price and the
 * promotion text. createClickListener blocks presell items and otherwise forwards the click to
 * clickAction.
 */
package app.book.viewmodel;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import app.common.CourseHelper;
import app.databinding.GategoryClassBookBinding;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.viewmodel2.CoursesCoverViewModel;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.CoursesEntity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

public class CourseItemViewModel extends BaseViewModel<ViewInterface<GategoryClassBookBinding>> {
    public CoursesEntity course;
    public ObservableField<String> backgroundImage = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<String> originalPrice = new ObservableField<>();
    public ObservableField<String> promotionDesc = new ObservableField<>();
    public ObservableField<Boolean> purchased = new ObservableField<>();
    public ObservableField<Boolean> showDiscount = new ObservableField<>();
    public ObservableField<Boolean> mediaVisible = new ObservableField<>();
    public ObservableField<Boolean> favorited = new ObservableField<>();
    /**
     * Read by position in shareCourse, where index 0, 1 and 2 fill the subtitle, badge and footer;
     * a shorter list gives empty strings for the missing slots.
     */
    public List<String> contentImages = new ArrayList<>();
    /**
     * Starts as "course"; fromCourse replaces it with the entity's type, and shareCourse picks its
     * cover layout from it through CourseHelper.isTagType.
     */
    public String type = "course";
    public String contentKey;
    /**
     * May stay null; the click listener then does nothing beyond the presell check.
     */
    public Action2<CoursesEntity, View> clickAction;
    public ObservableField<Boolean> showButton = new ObservableField<>(false);
    public ObservableField<String> tipText = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();

    /**
     * source must be non-null, since every field is read from it at once; the favorite flag is
     * true only when AppContext reports the content id as podcast content.
     */
    public CourseItemViewModel(CoursesEntity source) {
        this.course = source;
        backgroundImage.set(course.getSmallBackgroundImg());
        title.set(course.getTitle());
        author.set(course.getAuthor());
        subtitle.set(course.getSubtitle());
        mediaVisible.set(CourseHelper.isVideoType(course.getMediaTypeEn()));
        // 收藏按钮情况
        if (AppContext.getInstance().isPodcastContent(course.getContentId())) {
            favorited.set(true);
        } else {
            favorited.set(false);
        }
    }

    public static CourseItemViewModel fromCourse(CoursesEntity course) {
        return new CourseItemViewModel(course)
                .setAuthor(course.getAuthor())
                .setTitle(course.getTitle())
                .setSubtitle(course.getSubtitle())
                .setContentImages(course.getContentImgs())
                .setContentKey(Strings.isEmpty(course.getContentId()) ? course.getId() : course.getContentId())
                .setBackgroundImage(course.getSmallBackgroundImg())
                .setType(course.getType())
                ;
    }

    /**
     * Repeated quick taps are dropped by ClickDebouncer, and any exception from opening the URL
     * (including the cast of the context to Activity) is printed rather than thrown.
     */
    private void openLink(final String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) getContext(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All flags are strings compared with "1". A purchased course only sets purchased and hides
     * the discount, leaving the price fields unchanged. Otherwise the first branch applies when
     * the user qualifies for the friend price and the course has a non-"0.00" friend price and is
     * not free; free courses, promotion courses and full-price courses follow in that order.
     */
    public final void updatePriceState(CoursesEntity data) {

        //判断是否购买过
        if (TextUtils.equals("1", data.getIsPurchased())) {
            this.purchased.set(true);
            this.showDiscount.set(false);

        } else {
            this.purchased.set(false);
            String online = AppPrefs.getInstance().getString("laoyou_online");
            // The user qualifies when logged in with a friend-VIP flag of "1". In every other
            // case, including logged out where "0" is used, the stored "laoyou_online" preference
            // decides, and only the exact value "on" counts.
            boolean ciecle = "1".equals(UserSession.isLoggedIn() ? UserSession.getInstance().getUserEntity().get().getIsFriendVip() : "0") ? true : "on".equals(online);
            if (ciecle
                    && !"0.00".equals(data.getFriendVipPrice()) && !"free".equals(data.getType())) {
                this.showDiscount.set(true);
                // Example: friend price "19.90", full price "39.90", entity flag "1" gives
                // priceText "¥19.90", originalPrice "¥39.90" and an empty promotion text.
                if ("1".equals(data.getIsFriendVip())) {//判断该用户是否是友vip
                    priceText.set("\u00A5" + data.getFriendVipPrice());
                    promotionDesc.set("");
                    originalPrice.set("\u00A5" + data.getCompleteClassPrice());

                } else if ("1".equals(data.getIsPromotion())) {//判断专栏是否是满减课
                    priceText.set("\u00A5" + data.getPromotionPrice());
                    if (!TextUtils.isEmpty(data.getPromotionDesc())) {
                        promotionDesc.set(data.getPromotionDesc());
                    } else {
                        promotionDesc.set("");
                    }

                    originalPrice.set("\u00A5" + data.getCompleteClassPrice());
                    // A VIP-free promotion course shows the button and clears the promotion text.
                    // Any other promotion course keeps its description and hides the button.
                    if (!TextUtils.equals("1", data.getIsVipFree())) {
                        promotionDesc.set(TextUtils.isEmpty(data.getPromotionDesc()) ? "" : data.getPromotionDesc());
                        this.showButton.set(false);
                    } else {
                        promotionDesc.set("");
                        this.showButton.set(true);
                    }
                } else {
                    // Only the price text is set here; originalPrice and promotionDesc keep
                    // whatever they held before.
                    priceText.set("\u00A5" + data.getCompleteClassPrice());
                }
            } else if ("free".equals(data.getType())) {
                priceText.set(getStrings(R.string.free_content));
                this.showDiscount.set(false);
            } else if ("1".equals(data.getIsPromotion())) {//判断专栏是否是满减课
                promotionDesc.set(data.getPromotionDesc());
                if (!TextUtils.isEmpty(data.getPromotionDesc())) {
                    promotionDesc.set(data.getPromotionDesc());
                } else {
                    promotionDesc.set("");
                }
                priceText.set("\u00A5" + data.getPromotionPrice());
                originalPrice.set("\u00A5" + data.getCompleteClassPrice());
                this.showDiscount.set(true);
                if (!TextUtils.equals("1", data.getIsVipFree())) {
                    if (!TextUtils.isEmpty(data.getPromotionDesc())) {
                        promotionDesc.set(data.getPromotionDesc());
                    } else {
                        promotionDesc.set("");
                    }
                    this.showButton.set(false);
                } else {
                    promotionDesc.set("");
                    this.showButton.set(true);
                }

            } else {
                priceText.set("\u00A5" + data.getCompleteClassPrice());
                this.showDiscount.set(false);
            }
        }

    }

    /**
     * Clears the promotion text, the button flag and the status text listener first, so none of
     * these carry over from an earlier call. getView() must already be attached, because the
     * binding is read before any branch runs. Branch order matters: a purchased course never
     * reaches the free or VIP checks, even if those flags are also "1".
     */
    public final void updateButtonState(final CoursesEntity data) {
        this.promotionDesc.set("");
        this.showButton.set(false);
        getView().getBinding().statusText.setOnClickListener(null);
        if (TextUtils.equals("1", data.getIsPurchased())) {//判断用户是否已经购买过课程
            this.buttonText.set(getStrings(R.string.text_bought));
            this.purchased.set(true);
            this.showDiscount.set(false);
            this.showButton.set(false);
        } else if (TextUtils.equals("free", data.getType())) {//判断课程是否免费
            priceText.set(getStrings(R.string.free_content));
            this.purchased.set(false);
            this.showDiscount.set(false);
            this.showButton.set(false);
        } else if (TextUtils.equals("1", data.getIsVipOnly()) && TextUtils.isEmpty(data.getVipType())) {
            if (TextUtils.equals("1", data.getIsLimitedFree())) {//判断课程是否限免
                this.buttonText.set(getStrings(R.string.text_limit_free_trail));
                originalPrice.set("\u00A5" + data.getCompleteClassPrice());
                this.purchased.set(true);

                this.showDiscount.set(true);
                this.showButton.set(false);
            } else {
                priceText.set(getStrings(R.string.txt_vip_bramevio_union));
                this.purchased.set(false);
                this.showDiscount.set(false);
                this.showButton.set(false);
            }

        } else if (TextUtils.equals("1", data.getIsVipOnly()) && !TextUtils.isEmpty(data.getVipType())) {

            this.buttonText.set(getStrings(R.string.txt_vip_bramevio_union));
            this.purchased.set(true);

            this.showDiscount.set(false);
            this.showButton.set(false);
        } else if (TextUtils.equals("1", data.getIsVipFree())) {
            if (!TextUtils.isEmpty(data.getVipType())) {
                this.buttonText.set(getStrings(R.string.text_vip_free_tip));
                originalPrice.set("\u00A5" + data.getCompleteClassPrice());
                this.purchased.set(true);

                String price = data.getCompleteClassPrice();
                boolean visible = false;
                // Traced: price "0" gives visible true, while "0.00", "9.90" or an empty price
                // give false.
                if (!TextUtils.isEmpty(price) && TextUtils.equals("0", price) && !TextUtils.equals("0.00",price)) {
                    visible = true;
                }

                this.showDiscount.set(visible);
                this.showButton.set(false);
            } else if (TextUtils.equals("1", data.getIsLimitedFree())) { //时候限时免费课程
                this.buttonText.set(getStrings(R.string.text_limit_free_trail));
                originalPrice.set("\u00A5" + data.getCompleteClassPrice());
                this.purchased.set(true);
                this.showDiscount.set(true);
                this.showButton.set(false);

            } else {
                // The URL is read from preferences now and captured by the listener, so a later
                // change to that preference is not seen until this method runs again.
                tipText.set(getStrings(R.string.text_vip_free_tip));
                final String vipFree = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                getView().getBinding().statusText.setOnClickListener(view ->
                        openLink(vipFree, view));

                this.showButton.set(true);
                this.showDiscount.set(false);
                // updatePriceState runs last, so its promotion branches can overwrite the
                // showButton and showDiscount values just set above.
                updatePriceState(data);
            }
        } else if (TextUtils.equals("1", data.getIsLimitedFree())) {//判断时候限时免费课程
            this.buttonText.set(getStrings(R.string.text_limit_free_trail));
            originalPrice.set("\u00A5" + data.getCompleteClassPrice());
            this.purchased.set(true);
            this.showDiscount.set(true);
            this.showButton.set(false);
        } else {
            this.showButton.set(false);
            updatePriceState(data);
        }

    }

    public void shareCourse() {
        // The cover model is built from the item's fields: type 2 uses the background image, type
        // 3 takes up to three content images, and missing entries become empty strings.
        CoursesCoverViewModel coverViewModel = new CoursesCoverViewModel();
        if (!CourseHelper.isTagType(type)) {
            coverViewModel.setType(2).setTitle(getBackgroundImage().get());
        } else {
            List<String> source = this.contentImages;
            if (source == null) source = new ArrayList<>();
            coverViewModel.setType(3);
            coverViewModel.setSubtitle(source.size() > 0 ? source.get(0) : "");
            coverViewModel.setBadge(source.size() > 1 ? source.get(1) : "");
            coverViewModel.setFooter(source.size() > 2 ? source.get(2) : "");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_gategory_class_book;
    }

    /**
     * The button state is computed here because it needs the binding. It uses the course field, so
     * a setCourse call made before attach is what gets shown.
     */
    @Override
    public void onViewAttached(View view) {
        getView().getBinding().title.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        updateButtonState(course);
    }

    public ObservableField<String> getButtonText() {
        return buttonText;
    }

    public ObservableField<String> getBackgroundImage() {
        return backgroundImage;
    }

    public ObservableField<Boolean> getShowButton() {
        return showButton;
    }

    public ObservableField<String> getTipText() {
        return tipText;
    }

    public static CoursesEntity getCourse(CourseItemViewModel viewModel) {
        return viewModel.course;
    }

    public static Action2 getClickAction(CourseItemViewModel viewModel) {
        return viewModel.clickAction;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setDayNightModeThings(boolean changed) {
        super.setDayNightModeThings(changed);
    }

    /**
     * The course and the action are looked up at click time, not when the listener is made, so
     * later setCourse or setClickAction calls take effect. A presell flag of "1" shows a toast and
     * stops there.
     */
    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Strings.isEquals("1", getCourse(CourseItemViewModel.this).getIsPresell())) {
                    ToastHelper.showMessage(getContext(), "内容即将上线");
                    return;
                }
                if (getClickAction(CourseItemViewModel.this) != null) {
                    getClickAction(CourseItemViewModel.this).call(getCourse(CourseItemViewModel.this), v);
                }
            }
        };
    }

    public CourseItemViewModel setType(String type) {
        this.type = type;
        return this;
    }

    public CourseItemViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    /**
     * Only swaps the entity; the observable fields keep their old values until updateButtonState
     * or the setters run again.
     */
    public CourseItemViewModel setCourse(CoursesEntity course) {
        this.course = course;
        return this;
    }

    public CourseItemViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    public CourseItemViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public CourseItemViewModel setPriceText(String priceText) {
        this.priceText.set(priceText);
        return this;
    }

    public CourseItemViewModel setContentKey(String contentKey) {
        this.contentKey = contentKey;
        return this;
    }

    public CourseItemViewModel setContentImages(List<String> contentImages) {
        this.contentImages = contentImages;
        return this;
    }

    /**
     * This setter, like the other ObservableField setters below, replaces the field object itself
     * instead of setting its value as setTitle does.
     */
    public CourseItemViewModel setButtonText(ObservableField<String> buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public CourseItemViewModel setBackgroundImage(String backgroundImage) {
        this.backgroundImage.set(backgroundImage);
        return this;
    }

    public CourseItemViewModel setBackgroundImageField(ObservableField<String> backgroundImage) {
        this.backgroundImage = backgroundImage;
        return this;
    }

    public CourseItemViewModel setShowButton(ObservableField<Boolean> showButton) {
        this.showButton = showButton;
        return this;
    }

    public void setTipText(ObservableField<String> tipText) {
        this.tipText = tipText;
    }

    public CourseItemViewModel setClickAction(Action2<CoursesEntity, View> clickAction) {
        this.clickAction = clickAction;
        return this;
    }
}
