/*
 * Binds the include_height_match_parent_recycler layout, exposing its RecyclerView and holding a
 * RecyclerViewModel as the bindable variable. The accessor pair is named setData and getData,
 * although the field is viewModel, so callers must use those names. The inflate and bind overloads
 * pass this layout id to the data binding library, filling in the default component where it is
 * left out.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.RecyclerViewModel;

public abstract class IncludeHeightMatchParentRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public RecyclerViewModel viewModel;

    public IncludeHeightMatchParentRecyclerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Abstract: the concrete binding applies the model; getData only reads the viewModel field.
     */
    public abstract void setData(@Nullable RecyclerViewModel viewModel);

    @Nullable
    public RecyclerViewModel getData() {
        return viewModel;
    }

    public static IncludeHeightMatchParentRecyclerBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from include_height_match_parent_recycler.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeHeightMatchParentRecyclerBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (IncludeHeightMatchParentRecyclerBinding)bind(component, view, R.layout.include_height_match_parent_recycler);
    }

    @NonNull
    public static IncludeHeightMatchParentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHeightMatchParentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component; attachToRoot true adds the tree to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeHeightMatchParentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id resolving to a subclass of this type.
        return (IncludeHeightMatchParentRecyclerBinding)inflateInternal(inflater, R.layout.include_height_match_parent_recycler, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeHeightMatchParentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (IncludeHeightMatchParentRecyclerBinding)inflateInternal(inflater, R.layout.include_height_match_parent_recycler, null, false, component);
    }
}
