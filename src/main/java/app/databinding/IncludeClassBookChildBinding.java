/*
 * Binds the include_class_book_child layout to a ClassBookChildViewModel. It exposes an icon,
 * three SerifBoldTextView labels, a plain TextView and three divider views as final fields. The
 * inflate overloads create the view tree with a binding component. The bind overloads attach a
 * binding to a tree that already exists. setModel is left to the generated subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel2.ClassBookChildViewModel;

public abstract class IncludeClassBookChildBinding extends ViewDataBinding {

    @NonNull
    public final SerifBoldTextView secondTextView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final SerifBoldTextView thirdTextView;

    @NonNull
    public final TextView fourthView;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final SerifBoldTextView firstTextView;

    @Bindable
    public ClassBookChildViewModel model;

    /**
     * Parameters arrive in a different order from the field declarations, but each one is assigned
     * to the field of the same name. A subclass must pass the views in this positional order.
     */
    public IncludeClassBookChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, SerifBoldTextView firstTextView, SerifBoldTextView secondTextView,
        SerifBoldTextView thirdTextView, TextView fourthView, View firstDivider,
        View secondDivider, View thirdDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthView = fourthView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    /**
     * Implemented by the concrete binding for this layout. Passing null is allowed by the
     * annotation.
     */
    public abstract void setModel(@Nullable ClassBookChildViewModel model);

    @Nullable
    public ClassBookChildViewModel getModel() {
        // Reads the public field directly. Code that assigns model without calling setModel will
        // change this value but not schedule a rebind through this class.
        return model;
    }

    @NonNull
    public static IncludeClassBookChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The two non-deprecated inflate overloads both add DataBindingUtil's default component
        // and then call the deprecated ones.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeClassBookChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeClassBookChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a detached root (no parent, attachToRoot false) that the caller places itself.
        return (IncludeClassBookChildBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_class_book_child, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static IncludeClassBookChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated root is added to the given parent as part of
        // inflation.
        return (IncludeClassBookChildBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_class_book_child, root, attachToRoot, bindingComponent);
    }
    public static IncludeClassBookChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeClassBookChildBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reuses or creates the binding for a view that was already inflated from
        // include_class_book_child.
        return (IncludeClassBookChildBinding)bind(bindingComponent, view, R.layout.include_class_book_child);
    }
}
