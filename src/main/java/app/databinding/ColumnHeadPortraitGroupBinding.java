/*
 * Connects the item_column_head_portrait_group layout to a ColumnAuthorGroupViewModel and keeps
 * the one FrameLayout from it. Callers get an instance in one of two ways: inflate builds a new
 * view tree from the layout, and bind wraps a tree that was already inflated from it. Both paths
 * end in ViewDataBinding and use the default binding component unless one is passed in. After
 * that, setData, written by a concrete subclass, supplies the model, and getData reads it back
 * from mData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ColumnAuthorGroupViewModel;

import com.elrelor.android.R;

public abstract class ColumnHeadPortraitGroupBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and final, so a caller may hold on to it for as long as the
     * binding lives.
     */
    @NonNull
    public final FrameLayout portraitGroup;

    /**
     * Stays null until setData stores a model, so getData can return null on a binding that was
     * just inflated.
     */
    @Bindable
    public ColumnAuthorGroupViewModel mData;

    public ColumnHeadPortraitGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout portraitGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.portraitGroup = portraitGroup;
    }

    public abstract void setData(@Nullable ColumnAuthorGroupViewModel data);

    @Nullable
    public ColumnAuthorGroupViewModel getData() {
        return mData;
    }

    @NonNull
    public static ColumnHeadPortraitGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the two-argument overload with the default component, so the root view it
        // returns has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ColumnHeadPortraitGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ColumnHeadPortraitGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ColumnHeadPortraitGroupBinding>inflateInternal(inflater, R.layout.item_column_head_portrait_group, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ColumnHeadPortraitGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root, and LayoutInflater then
        // ignores the root's layout parameters; the caller must add the view to a container
        // itself.
        return ViewDataBinding.<ColumnHeadPortraitGroupBinding>inflateInternal(inflater, R.layout.item_column_head_portrait_group, null, false, component);
    }

    public static ColumnHeadPortraitGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ColumnHeadPortraitGroupBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes that view is the root of item_column_head_portrait_group.
        return (ColumnHeadPortraitGroupBinding)bind(component, view, R.layout.item_column_head_portrait_group);
    }
}
