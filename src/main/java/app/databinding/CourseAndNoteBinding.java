/*
 * Connects the item_course_and_note layout to a CourseNoteViewModel. It holds fourteen of the
 * layout's views and one nested CoursesCoverBinding as final fields. An instance comes either from
 * inflate, which builds a new view tree, or from bind, which wraps an existing root. Both paths
 * pass the layout id to ViewDataBinding, together with the default component or one the caller
 * gives. A concrete subclass implements setData; getData then returns whatever is held in mData.
 * Because the fields are public and final, code outside the class reaches the views directly
 * through them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CourseNoteViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SpectralBoldTextView;

public abstract class CourseAndNoteBinding extends ViewDataBinding {

    /**
     * A binding object, not a view: the included header's views are reached through its own
     * fields. The constructor's caller hands it in already built.
     */
    @NonNull
    public final CoursesCoverBinding includedHeader;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout leftColumn;

    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SpectralBoldTextView subtitleText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final SerifBoldTextView serifText;

    @NonNull
    public final SpectralBoldTextView spectralText;

    @NonNull
    public final SpectralBoldTextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Null until setData runs, because nothing else in this class assigns it. Readers of getData
     * must therefore handle a missing model.
     */
    @Bindable
    public CourseNoteViewModel mData;

    /**
     * Each argument is stored in the field with the same name. All the views should come from one
     * inflated item_course_and_note tree so that every field refers to the same row.
     * _localFieldCount is passed unchanged to ViewDataBinding.
     */
    public CourseAndNoteBinding(Object _bindingComponent, View _root, int _localFieldCount, CoursesCoverBinding includedHeader, ImageView avatar, LinearLayout leftColumn, LinearLayout rightColumn, TextView titleText, SpectralBoldTextView subtitleText, TextView authorText, SerifBoldTextView serifText, SpectralBoldTextView spectralText, SpectralBoldTextView countText, TextView dateText, TextView statusText, TextView tagText, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        this.avatar = avatar;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.authorText = authorText;
        this.serifText = serifText;
        this.spectralText = spectralText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.tagText = tagText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setData(@Nullable CourseNoteViewModel data);

    @Nullable
    public CourseNoteViewModel getData() {
        return mData;
    }

    @NonNull
    public static CourseAndNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and goes through the two-argument overload, which inflates
        // with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CourseAndNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the parent and the attach flag from the caller. With attachToRoot true the new
        // tree is added to root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CourseAndNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CourseAndNoteBinding>inflateInternal(inflater, R.layout.item_course_and_note, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CourseAndNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree whose root layout
        // parameters are not applied until a caller adds it somewhere.
        return ViewDataBinding.<CourseAndNoteBinding>inflateInternal(inflater, R.layout.item_course_and_note, null, false, component);
    }

    public static CourseAndNoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseAndNoteBinding bind(@NonNull View view, @Nullable Object component) {
        // The downcast holds only when the view was inflated from item_course_and_note.
        return (CourseAndNoteBinding)bind(component, view, R.layout.item_course_and_note);
    }
}
