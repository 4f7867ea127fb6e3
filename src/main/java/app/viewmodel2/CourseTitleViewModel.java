/*
 * Title row view model whose "more" label, colors and click target depend on an attached course
 * entity. Callers chain the setters, including setCourse. When the view attaches, onViewAttached
 * picks the label, its color and bold style from the course's type and flags. The click listener
 * logs a tracking event, then opens a group list or an album detail screen. Color fields hold
 * resource ids that are resolved when drawn, and with no course both the attach styling and clicks
 * do nothing.
 */
package app.viewmodel2;



import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.LearnEntity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.MoreGroupsActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.CommonTitleBinding;

public class CourseTitleViewModel extends BaseViewModel<ViewInterface<CommonTitleBinding>> {
    public ObservableField<String> title = new ObservableField<>("热门标签");
    public ObservableField<String> moreText = new ObservableField<>("查看更多→");
    public ObservableField<String> countText = new ObservableField<>("1");
    public ObservableField<String> subtitle = new ObservableField<>("4");
    public ObservableBoolean clickable = new ObservableBoolean(false);
    public ObservableBoolean boldTitle = new ObservableBoolean(false);
    /**
     * Holds a color resource id, not a color value; getBackgroundDrawable turns it into a
     * drawable.
     */
    public ObservableInt backgroundColor = new ObservableInt(R.color.transparent);
    public ObservableInt textColor = new ObservableInt();
    public ObservableBoolean moreEnabled = new ObservableBoolean(true);
    public LearnEntity course;

    public static LearnEntity getCourseOf(CourseTitleViewModel viewModel) {
        return viewModel.course;
    }

    /**
     * Values are only set here, never reset, so a reused model whose new course matches no branch
     * keeps what an earlier attach chose.
     */
    @Override
    public void onViewAttached(View root) {
        if(course != null) {
            // Both checks compare strings with the literal first, so a null type or flag simply
            // fails the match.
            if ("group".equals(course.getType()) && "1".equals(course.getIsShowMore())) {
                moreText.set("查看更多→");
                boldTitle.set(true);
                textColor.set(R.color.color_txt_C6B178);
            }
            if ("album".equals(course.getType())) {
                // Any isPack value other than "0", null included, counts as a pack. Only an
                // unpurchased pack gets the second label and color; a non-pack and a purchased
                // pack share the same label and color.
                if ("0".equals(course.getIsPack())) {
                    moreText.set("查看详情→");
                    textColor.set(R.color.color_txt_C6B178);
                } else {
                    if ("0".equals(course.getIsPurchased())) {
                        moreText.set("合辑优惠→");
                        textColor.set(R.color.color_FFA74741);
                    } else {
                        moreText.set("查看详情→");
                        textColor.set(R.color.color_txt_C6B178);
                    }
                }
                boldTitle.set(true);
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_title;
    }

    public Drawable getBackgroundDrawable() {
        return getDrawables(backgroundColor.get());
    }

    public ObservableField<String> getCountText() {
        return countText;
    }

    public LearnEntity getCourse() {
        return course;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public CourseTitleViewModel setCourse(LearnEntity course) {
        this.course = course;
        return this;
    }

    public CourseTitleViewModel setBackgroundColor(@ColorRes int color) {
        backgroundColor.set(color);
        return this;
    }

    public ObservableBoolean isMoreEnabled() {
        return moreEnabled;
    }

    public CourseTitleViewModel setMoreEnabled(boolean moreEnabled) {
        this.moreEnabled.set(moreEnabled);
        return this;
    }

    public ObservableBoolean isClickable() {
        return clickable;
    }

    /**
     * A new listener is made on each call, and it reads the course when clicked, so a course set
     * after binding is still used.
     */
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCourseOf(CourseTitleViewModel.this) == null) return;

                // Type "group" opens the group list by group id and type "album" opens the album
                // detail by album id, each after its tracking call; any other type does nothing.
                if ("group".equals(getCourseOf(CourseTitleViewModel.this).getType())) {
                    app.util.EventTracker.getInstance().trackPlugDisplay(getCourseOf(CourseTitleViewModel.this).getName());
                    MoreGroupsActivity.launch(getContext(), getCourseOf(CourseTitleViewModel.this).getGroupId());
                }
                if ("album".equals(getCourseOf(CourseTitleViewModel.this).getType())) {
                    app.util.EventTracker.getInstance().trackAlbumRecomClick(getCourseOf(CourseTitleViewModel.this).getName(), getCourseOf(CourseTitleViewModel.this).getAlbumId());
                    AlbumDetailActivity.launch(getContext(), getCourseOf(CourseTitleViewModel.this).getAlbumId());
                }
            }
        };
    }

    /**
     * Replaces the field object, not its value, so the caller and this model share one field; call
     * it before the view binds, since observers of the old field are not told.
     */
    public CourseTitleViewModel setCountText(ObservableField<String> countText) {
        this.countText = countText;
        return this;
    }

    public CourseTitleViewModel setCount(String count) {
        this.countText.set(count);
        return this;
    }

    /**
     * The same sharing rule as setCountText applies to the title field.
     */
    public CourseTitleViewModel setTitleField(ObservableField<String> title) {
        this.title = title;
        return this;
    }

    public CourseTitleViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }


    public CourseTitleViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public CourseTitleViewModel setClickable(boolean clickable) {
        this.clickable.set(clickable);
        return this;
    }
}
