/*
 * Declares the binding type for the include_recycler layout. It exposes that layout's RecyclerView
 * and a bindable RecyclerViewModel variable, and leaves setData to a subclass. Its static
 * factories either inflate the layout or bind an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.include_recycler, and the
 * shorter overloads supply DataBindingUtil's default component.
 */
package io.galvafen.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.R;
import io.galvafen.library.viewmodel.RecyclerViewModel;

public abstract class IncludeRecyclerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Bindable
    public RecyclerViewModel mData;

    /**
     * localFieldCount is the number of observable slots the base class tracks;
     * IncludeRecyclerBindingImpl passes 1, for the view model.
     */
    public IncludeRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * IncludeRecyclerBindingImpl implements this by registering the model for change callbacks,
     * storing it in mData and requesting a rebind.
     */
    public abstract void setData(@Nullable RecyclerViewModel data);

    @Nullable
    public RecyclerViewModel getData() {
        // Returns whatever setData last stored, or null before any call.
        return mData;
    }

    @NonNull
    public static IncludeRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on R.layout.include_recycler being bound to this type; with attachToRoot
        // true the inflated view is added to root.
        return (IncludeRecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_recycler, root,
                attachToRoot, bindingComponent);
    }

    public static IncludeRecyclerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeRecyclerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from include_recycler instead of inflating a new one.
        return (IncludeRecyclerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.include_recycler);
    }

    @Deprecated
    @NonNull
    public static IncludeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the inflated view is not attached and gets
        // no layout params from a parent.
        return (IncludeRecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_recycler,
                null, false, bindingComponent);
    }
}
