/*
 * Holds a course cover's title, subtitle, badge and footer texts plus a type code for the cover
 * layout. The text fields start as empty strings rather than null, and the setters chain. The
 * placeholder drawable comes from a background colour resource through the base class helper.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.databinding.CoursesCoverBinding;

/**
 * 课程封面
 */
public class CoursesCoverViewModel extends BaseViewModel<ViewInterface<CoursesCoverBinding>> {
    /**
     * Type codes for setType; the default is TYPE_SECOND. The TypeDef annotation is kept only in
     * source, and setType accepts any int without checking it against these.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> badge = new ObservableField<>("");
    public ObservableField<String> footer = new ObservableField<>("");
    /**
     * A plain int, not an observable, so changing it after binding does not notify the view by
     * itself.
     */
    public int type = TYPE_SECOND;


    public CoursesCoverViewModel() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_courses_cover;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public int getType() {
        return type;
    }

    public CoursesCoverViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public CoursesCoverViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public CoursesCoverViewModel setBadge(String badge) {
        this.badge.set(badge);
        return this;
    }

    public CoursesCoverViewModel setFooter(String footer) {
        this.footer.set(footer);
        return this;
    }

    public CoursesCoverViewModel setType(int type) {
        this.type = type;
        return this;
    }

    public Drawable getPlaceholderDrawable() {
        return getDrawables(R.color.color_bg_EDEDED);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef {
    }
}
