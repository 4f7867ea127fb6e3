/*
 * Declares the view holder for item_reader_bottom_menu: seventeen views in final fields, plus one
 * bindable menuItem of type CommentItemViewModel. The static factories only pick a component and a
 * parent, then hand off to ViewDataBinding with that single layout id. The class is abstract, so
 * setMenuItem and the view refreshes come from a concrete subclass. The twelfth view argument,
 * named labelOne, is kept in the field tvOriginalPrice, which is the only way to reach that view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

import app.reader.CommentItemViewModel;

public abstract class ReaderBottomMenuBinding extends ViewDataBinding {

    public static ReaderBottomMenuBinding bindView(@NonNull View v) {
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReaderBottomMenuBinding bindWithComponent(@NonNull View v, @Nullable Object component) {
        // bind resolves the binding by the layout id passed in. The view must therefore come from
        // item_reader_bottom_menu for the cast to hold.
        return (ReaderBottomMenuBinding) ViewDataBinding.bind(component, v, R.layout.item_reader_bottom_menu);
    }

    @NonNull
    public static ReaderBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaderBottomMenuBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the usual choice for list rows: pass the parent with attachToRoot false, so
        // layout params are applied and attachment is left to the list.
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReaderBottomMenuBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_bottom_menu, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ReaderBottomMenuBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The caller must add the returned root to
        // a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_bottom_menu, null, false, component);
    }

    /**
     * A subclass supplies the storing and refreshing. Writing the public menuItem field directly
     * skips it.
     */
    public abstract void setMenuItem(@Nullable CommentItemViewModel menuItem);

    @Nullable
    public CommentItemViewModel getMenuItem() {
        // Reads the public field as it is, which may be null before any assignment.
        return menuItem;
    }

    @Bindable
    public CommentItemViewModel menuItem;

    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutMiddle;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final EditText noteInput;

    @NonNull
    public final FrameLayout frameLeft;

    @NonNull
    public final FrameLayout frameRight;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final LinearLayout linearTop;

    /**
     * This field is filled from the constructor argument labelOne. No field called labelOne exists
     * here.
     */
    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final LinearLayout linearBottom;

    public ReaderBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CheckBox selectBox, ConstraintLayout layoutTop, ConstraintLayout layoutMiddle,
                                      TextView textTitle, EditText noteInput, FrameLayout frameLeft,
                                      FrameLayout frameRight, ImageView iconFirst, ImageView iconSecond,
                                      ImageView iconThird, LinearLayout linearTop, TextView labelOne,
                                      TextView labelTwo, TextView labelThree, TextView labelFour,
                                      TextView labelFive, LinearLayout linearBottom) {
        // The count passed up sizes the superclass's table of observed fields. The assignments
        // below copy each view argument into its field in order.
        super(_bindingComponent, _root, _localFieldCount);
        this.selectBox = selectBox;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.textTitle = textTitle;
        this.noteInput = noteInput;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.linearTop = linearTop;
        // This is where the labelOne argument is renamed. Moving or swapping arguments in the
        // constructor's caller would put a different TextView behind tvOriginalPrice.
        this.tvOriginalPrice = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.linearBottom = linearBottom;
    }
}
