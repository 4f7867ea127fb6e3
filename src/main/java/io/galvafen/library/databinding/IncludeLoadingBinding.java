/*
 * Describes the include_loading layout: an image view plus three bindable values, an adapter, a
 * string and a view holder. Static methods inflate the layout or bind to a view already inflated
 * from it, and the plain overloads add DataBindingUtil's default component. The getters read the
 * public fields, and subclasses supply the setters that write them. No code here reads these
 * values into the image view.
 */
package io.galvafen.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.galvafen.library.R;
import io.galvafen.library.ui.adapter.v7.BaseAdapter;
import io.galvafen.library.ui.adapter.v7.holder.BaseViewHolder;

@SuppressWarnings("all")
public abstract class IncludeLoadingBinding extends ViewDataBinding {

    /**
     * Each bindable field is written only by the subclass's setter and stays null until that
     * setter is called.
     */
    @Bindable
    public BaseAdapter mAdapter;
    @Bindable
    public String mData;
    @Bindable
    public BaseViewHolder mVh;
    @NonNull
    public final ImageView imageView;

    /**
     * The image view is found before construction and kept in a final field.
     */
    public IncludeLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    //region inflate and bind

    @NonNull
    public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need not choose one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving attachment to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeLoadingBinding bind(@NonNull View view) {
        // The view should come from include_loading, because the overload below binds against that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    //endregion

    // region IncludeLoadingBinding get&set
    @Nullable
    public BaseAdapter getAdapter() {
        // Returns the field as stored, or null if setAdapter has not been called.
        return mAdapter;
    }

    public abstract void setAdapter(@Nullable BaseAdapter adapter);

    @Nullable
    public String getData() {
        return mData;
    }

    /**
     * In the implementation shown, this only stores the string.
     */
    public abstract void setData(@Nullable String data);

    @Nullable
    public BaseViewHolder getVh() {
        return mVh;
    }

    /**
     * The implementation shown only stores the holder, with no rebind.
     */
    public abstract void setVh(@Nullable BaseViewHolder vh);
    //endregion

    // region deprecated method
    @Deprecated
    @NonNull
    public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates include_loading through ViewDataBinding and casts the result to this type.
        return (IncludeLoadingBinding) ViewDataBinding
            .<IncludeLoadingBinding>inflateInternal(inflater, R.layout.include_loading, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (IncludeLoadingBinding) ViewDataBinding
            .<IncludeLoadingBinding>inflateInternal(inflater, R.layout.include_loading, null, false,
                bindingComponent);
    }

    @Deprecated
    public static IncludeLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls ViewDataBinding's static bind, which takes the component first.
        return (IncludeLoadingBinding) bind(bindingComponent, view, R.layout.include_loading);
    }
    //endregion
}
