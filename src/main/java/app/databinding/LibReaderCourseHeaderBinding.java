/*
 * Ties the layout R.layout.item_lib_reader_course_header to a CourseHeaderViewModel using AndroidX
 * data binding. Four inflate overloads and two bind overloads produce an instance. The ones
 * without a component argument add DataBindingUtil's default component and forward, and every path
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this same layout id. The
 * constructor keeps a final reference to each view it receives, so callers can reach the views
 * without findViewById. The model sits in a @Bindable field read by getCourseHeader, while
 * setCourseHeader is abstract and left to the concrete subclass that the factories return.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import com.elrelor.android.skinviews.SkinnableTextView;

import app.reader.CourseHeaderViewModel;

/**
 * Being abstract, it is never instantiated directly; the static factories return whichever
 * concrete subclass the data binding library creates for this layout.
 */
public abstract class LibReaderCourseHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final FrameLayout coverContainer;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View spacer;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView favoriteImage;
    @NonNull
    public final TextView courseTitle;
    @NonNull
    public final SerifRegularTextView courseAuthor;
    @NonNull
    public final SerifRegularTextView courseSubtitle;
    @NonNull
    public final TextView courseTime;
    @NonNull
    public final TextView courseCount;
    @NonNull
    public final TextView courseStatus;
    @NonNull
    public final SkinnableTextView courseDesc;
    @NonNull
    public final TextView courseTag;
    @NonNull
    public final SerifRegularTextView priceText;
    @NonNull
    public final SerifRegularTextView originalPriceText;
    @NonNull
    public final TextView buyButton;
    @NonNull
    public final SerifRegularTextView freeText;
    @NonNull
    public final TextView moreText;
    /**
     * Public and mutable: assigning it directly skips setCourseHeader, so the subclass's setter
     * logic does not run.
     */
    @Bindable
    public CourseHeaderViewModel courseHeader;

    /**
     * Passes the binding component and local field count straight to ViewDataBinding and stores
     * the twenty-nine views. Several parameters share a type, for example three ConstraintLayouts
     * and many TextViews, so a caller that swaps two of them still compiles but puts the wrong
     * view in a field.
     */
    public LibReaderCourseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout headerLayout, ConstraintLayout infoLayout,
                                           ConstraintLayout actionLayout, View dividerTop, FrameLayout coverContainer, FrameLayout progressContainer, ImageView coverImage, ImageView statusImage, View dividerBottom, View spacer,
                                           ImageView arrowImage, LinearLayout tagLayout, LinearLayout contentLayout, LinearLayout footerLayout, ImageView shareImage,
                                           ImageView favoriteImage, TextView courseTitle, SerifRegularTextView courseAuthor, SerifRegularTextView courseSubtitle, TextView courseTime, 
                                           TextView courseCount, TextView courseStatus, SkinnableTextView courseDesc, TextView courseTag, SerifRegularTextView priceText,
                                           SerifRegularTextView originalPriceText, TextView buyButton, SerifRegularTextView freeText, TextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.dividerTop = dividerTop;
        this.coverContainer = coverContainer;
        this.progressContainer = progressContainer;
        this.coverImage = coverImage;
        this.statusImage = statusImage;
        this.dividerBottom = dividerBottom;
        this.spacer = spacer;
        this.arrowImage = arrowImage;
        this.tagLayout = tagLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.shareImage = shareImage;
        this.favoriteImage = favoriteImage;
        this.courseTitle = courseTitle;
        this.courseAuthor = courseAuthor;
        this.courseSubtitle = courseSubtitle;
        this.courseTime = courseTime;
        this.courseCount = courseCount;
        this.courseStatus = courseStatus;
        this.courseDesc = courseDesc;
        this.courseTag = courseTag;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.buyButton = buyButton;
        this.freeText = freeText;
        this.moreText = moreText;
    }

    @NonNull
    public static LibReaderCourseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil.getDefaultComponent returns whatever was last passed to
        // DataBindingUtil.setDefaultComponent, which is null if nothing was set; the overload
        // below accepts that null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LibReaderCourseHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // A null root with attachToRoot false returns a view with no parent. LayoutInflater then
        // ignores the layout's own layout_ attributes because there is no parent to build
        // LayoutParams from, and the caller must add the root view to a parent itself.
        return ViewDataBinding.<LibReaderCourseHeaderBinding>inflateInternal(inflater, R.layout.item_lib_reader_course_header, null, false, component);
    }

    @NonNull
    public static LibReaderCourseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LibReaderCourseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false only supplies the LayoutParams for the inflated
        // view; with true the view is also added to root right away.
        return ViewDataBinding.<LibReaderCourseHeaderBinding>inflateInternal(inflater, R.layout.item_lib_reader_course_header, root, attachToRoot, component);
    }

    public static LibReaderCourseHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LibReaderCourseHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding ViewDataBinding.bind resolves for this layout id is of
        // this class.
        return (LibReaderCourseHeaderBinding)bind(component, view, R.layout.item_lib_reader_course_header);
    }

    @Nullable
    public CourseHeaderViewModel getCourseHeader() {
        // Returns the field as is, which stays null until a model has been set.
        return courseHeader;
    }

    public abstract void setCourseHeader(@Nullable CourseHeaderViewModel courseHeader);
}
