/*
 * Binds the include_sw_nested_scroll layout to a SwipeRefreshViewModel. It exposes the layout's
 * frame root, three linear containers, a MaterialProgressBar, a NestedScrollView, a
 * PercentFrameLayout and a SwipeRefreshLayout. Callers can add content to these containers or
 * drive the refresh widget directly. The static factories create or attach the concrete binding,
 * and setModel hands the view model to the layout expressions.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.viewmodel2.SwipeRefreshViewModel;

public abstract class IncludeSwNestedScrollBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final PercentFrameLayout percentLayout;

    @NonNull
    public final FrameLayout frameRoot;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout thirdContainer;

    @Bindable
    public SwipeRefreshViewModel model;

    /**
     * The views must be passed in this exact order: frame root, the three containers, progress
     * bar, scroll view, percent layout, refresh layout. Each is stored in the field of the same
     * name.
     */
    public IncludeSwNestedScrollBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout frameRoot, LinearLayout firstContainer,
        LinearLayout secondContainer, LinearLayout thirdContainer,
        MaterialProgressBar progressBar, NestedScrollView scrollView,
        PercentFrameLayout percentLayout, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameRoot = frameRoot;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.percentLayout = percentLayout;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The concrete subclass implements this. A null model is accepted.
     */
    public abstract void setModel(@Nullable SwipeRefreshViewModel model);

    @Nullable
    public SwipeRefreshViewModel getModel() {
        // Returns the model field as it is, so the result is null before a model has been set.
        return model;
    }

    @NonNull
    public static IncludeSwNestedScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSwNestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Adds the default binding component and delegates to the two-argument overload, which
        // inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeSwNestedScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back unattached, and the
        // layout params of its top element are not generated from a parent.
        return (IncludeSwNestedScrollBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_sw_nested_scroll, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static IncludeSwNestedScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Lets the caller supply a parent so layout params resolve against it. The caller also
        // decides whether the root is added to that parent immediately.
        return (IncludeSwNestedScrollBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_sw_nested_scroll, root, attachToRoot, bindingComponent);
    }
    public static IncludeSwNestedScrollBinding bind(@NonNull View view) {
        // Uses the default component to look up or create the binding for an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeSwNestedScrollBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast requires that the view was inflated from include_sw_nested_scroll.
        return (IncludeSwNestedScrollBinding)bind(bindingComponent, view, R.layout.include_sw_nested_scroll);
    }
}
