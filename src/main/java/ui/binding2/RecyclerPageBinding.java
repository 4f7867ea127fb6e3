/*
 * Abstract binding for the include_hf_recycler layout that holds that layout's views, a nested
 * binding for its included recycler layout, and a bindable BaseLoginPageViewModel. The static
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the versions that load include_hf_recycler and cast the result. The getter reads the
 * public field, which RelativePanelsBinding-style subclasses such as RecyclerPageBindingImpl
 * assign inside setViewModel before requesting a rebind.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zhy.android.percent.support.PercentRelativeLayout;

import app.widget.BaseLoginPageViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Abstract base for layout include_hf_recycler: a container holding the included recycler layout,
 * three panels, a progress bar and a percent-based root.
 */
public abstract class RecyclerPageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    /**
     * Nested binding held by this one; RecyclerPageBindingImpl forwards invalidation, lifecycle
     * owner, pending checks and execution to it, so it rebinds together with the outer layout.
     */
    @NonNull
    public final IncludeRecyclerBinding recyclerBinding;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout centerPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final PercentRelativeLayout rootLayout;
    /**
     * RecyclerPageBindingImpl passes 6 for _localFieldCount, matching the slots 0 to 5 it handles
     * in onFieldChange.
     */
    public RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , IncludeRecyclerBinding recyclerBinding
        , LinearLayout leftPanel
        , LinearLayout centerPanel
        , LinearLayout rightPanel
        , MaterialProgressBar progressBar
        , PercentRelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerBinding = recyclerBinding;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    @Nullable
    public BaseLoginPageViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable BaseLoginPageViewModel viewModel);

    /**
     * Set through setViewModel in RecyclerPageBindingImpl, which also registers a listener on the
     * object; assigning the field directly leaves that listener and the dirty flags untouched.
     */
    @Bindable
    public BaseLoginPageViewModel viewModel;

    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RecyclerPageBinding) inflateInternal(inflater, io.galvafen.library.R.layout.include_hf_recycler, null, false, bindingComponent);
    }

    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, a non-null root only supplies layout parameters and the
        // returned tree is not added to it.
        return (RecyclerPageBinding) inflateInternal(inflater, io.galvafen.library.R.layout.include_hf_recycler, root, attachToRoot, bindingComponent);
    }

    public static RecyclerPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of an include_hf_recycler layout.
        return (RecyclerPageBinding)bind(bindingComponent, view, io.galvafen.library.R.layout.include_hf_recycler);
    }
}
