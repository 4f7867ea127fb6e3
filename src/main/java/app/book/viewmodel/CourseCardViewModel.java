/*
 * Binds one course card. create copies a CoursesEntity's text, image, prices and purchase flag
 * into observable fields that the card layout reads. The shown promotion price depends on a static
 * price switch shared by every card, so setPriceSwitch on any instance affects cards built
 * afterwards. viewMode chooses both the button text and what a tap does: "only_courses" opens the
 * course page, while any other mode may start a purchase after a login check. Attaching the view
 * derives hasCatalog from the catalog name.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.common.CourseHelper;
import app.common.EventTracker2;
import app.common.ResourceUtils;
import app.list.ThemeViewModel;
import app.router2.PayController;
import app.databinding.HomeLearnCardChildBinding;
import app.user.UserSession;

import com.elrelor.android.R;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

public class CourseCardViewModel extends ThemeViewModel<ViewInterface<HomeLearnCardChildBinding>> {
    public ObservableField<String> catalogName = new ObservableField<>();
    public ObservableField<String> priceLabel = new ObservableField<>("");
    /**
     * This field and the others below start with placeholder values. create overwrites each of
     * them except originalPrice, which keeps its default.
     */
    public ObservableField<String> studyTime = new ObservableField<>("1时28分");
    public ObservableField<String> contentType = new ObservableField<>("小讲堂");
    public ObservableField<String> updateTime = new ObservableField<>("周一");
    public ObservableField<String> author = new ObservableField<>("杨照");
    public ObservableField<String> subtitle = new ObservableField<>("副标题");
    public ObservableField<String> promotionPrice = new ObservableField<>("¥99");
    public ObservableField<String> title = new ObservableField<>("回响：杨照带你读经典");
    public ObservableField<String> promotionDesc = new ObservableField<>("特价");
    public ObservableField<String> originalPrice = new ObservableField<>("¥100");
    public ObservableField<String> imageUrl = new ObservableField<>("https://up.enterdesk.com/edpic_360_360/23/c5/a5/23c5a544259db587a535efaaba046187.jpg");
    public ObservableField<String> courseType = new ObservableField<>("charge");

    /**
     * Static, so one switch is shared by all cards. When true, create shows the entity's promotion
     * price; when false, it shows the complete-class price.
     */
    public static ObservableBoolean priceSwitch = new ObservableBoolean(false);
    /**
     * setPurchasedFlag can replace this with a field shared with other code.
     */
    public ObservableBoolean purchased = new ObservableBoolean();
    public ObservableBoolean hasCatalog = new ObservableBoolean(false);

    /**
     * Defaults to "only_courses"; create sets it from its argument.
     */
    public String viewMode = "only_courses";
    public CoursesEntity courseEntity;

    public CourseCardViewModel(CoursesEntity courseEntity) {
        this.courseEntity = courseEntity;
    }

    /**
     * Example: with the switch false and a complete price of "99", both promotionPrice and
     * priceLabel become "¥99". Prices are concatenated as they are, so a null price gives "¥null".
     */
    public static CourseCardViewModel create(CoursesEntity entity, String viewMode) {
        CourseCardViewModel viewModel = new CourseCardViewModel(entity);
        viewModel
                .setAuthor(entity.getAuthor())
                .setTitle(entity.getTitle())
                .setSubtitle(entity.getSubtitle())
                .setCatalogName(entity.getCatalogName())
                .setPromotionPrice("¥" + (getPriceSwitch().get() ? entity.getPromotionPrice() : entity.getCompleteClassPrice()))
                .setContentType(entity.getContentTypeTrans())
                .setImageUrl(entity.getSmallBackgroundImg())
                .setStudyTime(entity.getStudyTimeTrans())
                .setUpdateTime(entity.getUpdateTime())
                .setCompletePrice("¥" + entity.getCompleteClassPrice())
                .setViewMode(viewMode)
                .setCourseType(entity.getType())
                .setPromotionDesc(entity.getPromotionDesc())
                .setPurchased(CourseHelper.isPurchasedFlag(entity.getIsPurchased()));
        return viewModel;
    }

    public static String getViewMode(CourseCardViewModel viewModel) {
        return viewModel.viewMode;
    }

    public static CoursesEntity getCourseEntity(CourseCardViewModel viewModel) {
        return viewModel.courseEntity;
    }

    public static ObservableBoolean getPriceSwitch() {
        return priceSwitch;
    }

    /**
     * Any mode other than "only_courses" selects the enter-sections text.
     */
    public String getEnterText() {
        if (Strings.isEquals(viewMode, "only_courses"))
            return ResourceUtils.getString(R.string.menu_enter_into_class);
        return ResourceUtils.getString(R.string.menu_enter_into_sections);
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tracked before either branch runs.
                EventTracker2.getInstance().onRecommendProject();
                if (Strings.isEquals(getViewMode(CourseCardViewModel.this), "only_courses")) {
                    ClassBookActivity.startWithSource(getContext(), CourseCardViewModel.this.getCourseEntity(CourseCardViewModel.this).getId(), "卡片课程");
                } else {
                    // The purchase path runs only when the course's includeSample value is not "1"
                    // and the course is not purchased. Otherwise a tap in this mode does nothing
                    // beyond tracking.
                    if (!Strings.isEquals(getCourseEntity(CourseCardViewModel.this).getIncludeSample(), "1") && !purchased.get()) {
                        // Payment is started only when showLoginIfNeeded returns false. A true
                        // result ends the tap here.
                        if (!UserSession.getInstance().showLoginIfNeeded()) {
                            if (!purchased.get()) {
                                PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), getCourseEntity(CourseCardViewModel.this).getContentId());
                            }
                        }
                    }
                }
            }
        };
    }

    public CourseCardViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    public CourseCardViewModel setViewMode(String mode) {
        viewMode = mode;
        return this;
    }

    public CourseCardViewModel setCatalogName(String catalogName) {
        this.catalogName.set(catalogName);
        return this;
    }

    /**
     * Writes to priceLabel; create uses it for the "¥"-prefixed complete-class price.
     */
    public CourseCardViewModel setCompletePrice(String price) {
        priceLabel.set(price);
        return this;
    }

    public CourseCardViewModel setPriceLabel(String priceLabel) {
        this.priceLabel.set(priceLabel);
        return this;
    }

    public CourseCardViewModel setContentType(String contentType) {
        this.contentType.set(contentType);
        return this;
    }

    /**
     * Only the string "1" turns the shared switch on; any other value, including null, turns it
     * off. Cards already built keep the promotionPrice text that create gave them.
     */
    public CourseCardViewModel setPriceSwitch(String priceSwitch) {
        CourseCardViewModel.priceSwitch.set("1".equals(priceSwitch));
        return this;
    }

    /**
     * Replaces the field object itself, so the purchase state is shared with whoever else holds
     * that field.
     */
    public CourseCardViewModel setPurchasedFlag(ObservableBoolean purchased) {
        this.purchased = purchased;
        return this;
    }

    public CourseCardViewModel setPromotionPrice(String promotionPrice) {
        this.promotionPrice.set(promotionPrice);
        return this;
    }

    public CourseCardViewModel setPromotionDesc(String promotionDesc) {
        this.promotionDesc.set(promotionDesc);
        return this;
    }

    public CourseCardViewModel setPurchased(boolean purchased) {
        this.purchased.set(purchased);
        return this;
    }

    public CourseCardViewModel setImageUrl(String imageUrl) {
        this.imageUrl.set(imageUrl);
        return this;
    }

    public CourseCardViewModel setStudyTime(String studyTime) {
        this.studyTime.set(studyTime);
        return this;
    }

    public CourseCardViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public CourseCardViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_learn_card_child;
    }

    public CourseCardViewModel setCourseType(String courseType) {
        this.courseType.set(courseType);
        return this;
    }

    public CourseCardViewModel setUpdateTime(String updateTime) {
        this.updateTime.set(updateTime);
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        // Computed on each attach, so hasCatalog reflects the catalog name current at that time.
        hasCatalog.set(Strings.isNotEmpty(catalogName.get()));
    }
}
