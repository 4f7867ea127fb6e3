/*
 * Holds one recycler view, the HorizontalRecyclerView at the root of include_horizontal_recycler,
 * together with a bindable RecyclerViewModel that configures it. Static methods inflate that
 * layout or bind an existing view from it, and the plain overloads add DataBindingUtil's default
 * component. Callers set the model through setData; a subclass applies the model's settings to the
 * recycler view when the binding runs. getData returns whatever was last stored in mData.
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

import io.galvafen.library.R;
import io.galvafen.library.ui.widget.HorizontalRecyclerView;
import io.galvafen.library.viewmodel.RecyclerViewModel;

@SuppressWarnings("all")
public abstract class IncludeHorizontalRecyclerBinding extends ViewDataBinding {

    @Bindable
    public RecyclerViewModel mData;
    @NonNull
    public final HorizontalRecyclerView recyclerView;

    /**
     * The local field count sets how many observable slots the base class reserves; the subclass
     * passes 1 for the data model.
     */
    public IncludeHorizontalRecyclerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HorizontalRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    //region inflate and bind

    @NonNull
    public static IncludeHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attachment to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeHorizontalRecyclerBinding bind(@NonNull View view) {
        // The view must come from include_horizontal_recycler, because the overload below binds
        // against that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    //endregion

    // region IncludeHorizontalRecyclerBinding get&set
    @Nullable
    public RecyclerViewModel getData() {
        // Returns the field directly, so the value is null until setData has been called.
        return mData;
    }

    /**
     * In the implementation shown, this stores the model, registers it for change events and
     * schedules a rebind.
     */
    public abstract void setData(@Nullable RecyclerViewModel data);
    //endregion

    // region deprecated method
    @Deprecated
    @NonNull
    public static IncludeHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates the fixed layout through ViewDataBinding and casts the result to this type.
        return (IncludeHorizontalRecyclerBinding) ViewDataBinding
            .<IncludeHorizontalRecyclerBinding>inflateInternal(inflater,
                R.layout.include_horizontal_recycler, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static IncludeHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (IncludeHorizontalRecyclerBinding) ViewDataBinding
            .<IncludeHorizontalRecyclerBinding>inflateInternal(inflater,
                R.layout.include_horizontal_recycler, null, false, bindingComponent);
    }

    @Deprecated
    public static IncludeHorizontalRecyclerBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The component comes first because this is ViewDataBinding's static bind, not this
        // class's overload.
        return (IncludeHorizontalRecyclerBinding) bind(bindingComponent, view,
            R.layout.include_horizontal_recycler);
    }
    //endregion
}
