/*
 * Binds the item_classbook_directory layout to a CourseDirectoryViewModel and exposes two frame
 * containers plus two nested include bindings. Instances come from inflate or from, and each of
 * these ends in a ViewDataBinding helper with this layout id. The view model is held in a public
 * field; storing it is left to the subclass through the abstract setViewModel.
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

import app.book.viewmodel.CourseDirectoryViewModel;

import com.elrelor.android.R;

import io.galvafen.library.databinding.IncludeRecyclerBinding;

public abstract class ItemClassbookDirectoryBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flHeader;

    @NonNull
    public final FrameLayout flFooter;

    /**
     * A nested binding object, not a view; the recycler and its siblings are reached through this
     * binding's own fields.
     */
    @NonNull
    public final IncludeRecyclerBinding recyclerInclude;

    /**
     * Also a nested binding rather than a view, typed as IncludeLoadingVmodelBinding so its views
     * are reachable without a cast.
     */
    @NonNull
    public final IncludeLoadingVmodelBinding toolbarInclude;

    /**
     * flHeader and flFooter share the FrameLayout type, so they must be passed in this order or
     * the header and footer fields end up swapped.
     */
    public ItemClassbookDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FrameLayout flHeader,
                                         FrameLayout flFooter,
                                         IncludeRecyclerBinding recyclerInclude,
                                         IncludeLoadingVmodelBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHeader = flHeader;
        this.flFooter = flFooter;
        this.recyclerInclude = recyclerInclude;
        this.toolbarInclude = toolbarInclude;
    }

    public static ItemClassbookDirectoryBinding from(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemClassbookDirectoryBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
        return (ItemClassbookDirectoryBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_classbook_directory);
    }

    @NonNull
    public static ItemClassbookDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and goes through the overload that inflates with no parent
        // and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassbookDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemClassbookDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ItemClassbookDirectoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_classbook_directory, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemClassbookDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (ItemClassbookDirectoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_classbook_directory, null, false, _bindingComponent);
    }

    public abstract void setViewModel(@Nullable CourseDirectoryViewModel viewModel);

    @Nullable
    public CourseDirectoryViewModel getViewModel() {
        // Null until viewModel is assigned, either by the subclass or directly, since the field is
        // public.
        return viewModel;
    }

    @Bindable
    public CourseDirectoryViewModel viewModel;
}
