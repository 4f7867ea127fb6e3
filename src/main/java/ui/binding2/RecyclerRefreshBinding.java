/*
 * Declares the typed handle on the list layout, which has a swipe refresh container, side, header,
 * top and bottom panels, an empty panel, a progress bar and a nested recycler binding. The static
 * inflate and bind methods go through ViewDataBinding with R.layout.include_hf_swipe_recycler. The
 * library returns the concrete subclass, which fills these fields and implements setViewModel.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zhy.android.percent.support.PercentFrameLayout;

import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.ui.widget.VpSwipeRefreshLayout;
import io.galvafen.library.R;
import app.widget.BaseListViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Abstract binding for layout R.layout.include_hf_swipe_recycler. Every view field is assigned once in the constructor
 * and is final, so it always refers to the inflated hierarchy it was built from.
 */
public abstract class RecyclerRefreshBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PercentFrameLayout percentFrame;

  /**
   * Holds the nested binding of the included recycler layout rather than a view, so that layout's
   * variables and pending bindings are handled through this object.
   */
  @NonNull
  public final IncludeRecyclerBinding recyclerInclude;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout emptyPanel;

  @NonNull
  public final VpSwipeRefreshLayout swipeRefresh;

  /**
   * Written by the subclass's setViewModel and read through getViewModel. It is null until a model
   * is set.
   */
  @Bindable
  public BaseListViewModel mViewModel;

  /**
   * The view arguments must arrive in this order from the subclass's array lookup. Each is kept as
   * given, and _localFieldCount sizes the observable slots the base class tracks.
   */
  public RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, PercentFrameLayout percentFrame,
      IncludeRecyclerBinding recyclerInclude, LinearLayout leftPanel, LinearLayout centerPanel,
      LinearLayout rightPanel, LinearLayout headerPanel, LinearLayout bottomPanel,
      LinearLayout topPanel, MaterialProgressBar progressBar, View divider,
      RelativeLayout emptyPanel, VpSwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.percentFrame = percentFrame;
    this.recyclerInclude = recyclerInclude;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.headerPanel = headerPanel;
    this.bottomPanel = bottomPanel;
    this.topPanel = topPanel;
    this.progressBar = progressBar;
    this.divider = divider;
    this.emptyPanel = emptyPanel;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * The shown implementation registers the model for change callbacks, stores it in mViewModel and
   * schedules a rebind. Passing null clears it.
   */
  public abstract void setViewModel(@Nullable BaseListViewModel viewModel);

  @Nullable
  public BaseListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is not attached anywhere, and
    // LayoutInflater does not apply any layout params declared on it.
    return ViewDataBinding.<RecyclerRefreshBinding>inflateInternal(
        inflater,
        R.layout.include_hf_swipe_recycler,
        null,
        false,
        bindingComponent
    );
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. When attachToRoot is true, the
    // root is added to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RecyclerRefreshBinding>inflateInternal(
        inflater,
        R.layout.include_hf_swipe_recycler,
        root,
        attachToRoot,
        bindingComponent
    );
  }

  /**
   * The view is expected to be the root of a hierarchy inflated from R.layout.include_hf_swipe_recycler.
   */
  public static RecyclerRefreshBinding bind(@NonNull View view) {
    // For a hierarchy that is already inflated, this builds the binding over the existing views
    // instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RecyclerRefreshBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (RecyclerRefreshBinding) ViewDataBinding.bind(
        bindingComponent,
        view,
        R.layout.include_hf_swipe_recycler
    );
  }
}
