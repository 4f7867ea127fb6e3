/*
 * Connects the item_idle_book_bottom_bar layout to a ShareBottomBarViewModel without keeping a
 * field for any child view, so the model is the only state held here. inflate builds the layout,
 * and bind wraps a root inflated earlier. Both pass the layout id to ViewDataBinding. setData is
 * left to a subclass, and getData returns mData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.idle.ShareBottomBarViewModel;

import com.elrelor.android.R;

public abstract class IdleBookBottomBarBinding extends ViewDataBinding {

    /**
     * Null until setData assigns it, so getData may return null before that.
     */
    @Bindable
    public ShareBottomBarViewModel mData;

    /**
     * No view arguments are taken; _localFieldCount is passed unchanged to ViewDataBinding.
     */
    public IdleBookBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ShareBottomBarViewModel data);

    @Nullable
    public ShareBottomBarViewModel getData() {
        return mData;
    }

    @NonNull
    public static IdleBookBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the overload that takes a component; the returned root has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IdleBookBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and keeps the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IdleBookBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IdleBookBottomBarBinding>inflateInternal(inflater, R.layout.item_idle_book_bottom_bar, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IdleBookBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves attaching and layout parameters to the
        // caller.
        return ViewDataBinding.<IdleBookBottomBarBinding>inflateInternal(inflater, R.layout.item_idle_book_bottom_bar, null, false, component);
    }

    public static IdleBookBottomBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IdleBookBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The downcast requires the view to be the root of item_idle_book_bottom_bar.
        return (IdleBookBottomBarBinding)bind(component, view, R.layout.item_idle_book_bottom_bar);
    }
}
