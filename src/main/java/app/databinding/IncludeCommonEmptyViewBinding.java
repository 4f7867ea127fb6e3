/*
 * Binds the include_common_empty_view layout, which has a message text view and a bold serif title
 * view. An EmptyViewModel2 is held as the bindable variable. The inflate and bind overloads differ
 * only in whether a parent and a binding component are given, and each passes this layout id to
 * the data binding library and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel2.EmptyViewModel2;

public abstract class IncludeCommonEmptyViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;
    /**
     * Typed as the custom SerifBoldTextView, so callers can reach its own members without a cast.
     */
    @NonNull
    public final SerifBoldTextView titleText;
    @Bindable
    public EmptyViewModel2 viewModel;

    public IncludeCommonEmptyViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView messageText, SerifBoldTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Abstract: getViewModel returns the field as is and does not compute a value from the views.
     */
    public abstract void setViewModel(@Nullable EmptyViewModel2 viewModel);

    @Nullable
    public EmptyViewModel2 getViewModel() {
        return viewModel;
    }

    public static IncludeCommonEmptyViewBinding bind(@NonNull View view) {
        // Binds an existing root view with the default component; nothing is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeCommonEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeCommonEmptyViewBinding)bind(component, view, R.layout.include_common_empty_view);
    }

    @NonNull
    public static IncludeCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: parent is null and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component; with attachToRoot true the tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while include_common_empty_view maps to a subclass of this type.
        return (IncludeCommonEmptyViewBinding)inflateInternal(inflater, R.layout.include_common_empty_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (IncludeCommonEmptyViewBinding)inflateInternal(inflater, R.layout.include_common_empty_view, null, false, component);
    }
}
