/*
 * Holds typed references to the views of the include_coordinator_collapsing layout: the app bar,
 * collapsing toolbar and toolbar, the swipe-to-refresh container, the content frame, a progress
 * bar, a bottom layout, and separate loading, empty, error and network layouts. One bindable
 * RefreshCollapsingViewModel, set through the abstract setState and read back by getState, is the
 * only model this binding carries. Instances come from the inflate overloads, which inflate the
 * layout, or from the bind overloads, which wrap a view already inflated from it. The short forms
 * fill in the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.RefreshCollapsingViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elrelor.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class CoordinatorCollapsingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout networkLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public RefreshCollapsingViewModel mState;

  public CoordinatorCollapsingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator,
      LinearLayout loadingLayout, LinearLayout emptyLayout, LinearLayout errorLayout,
      LinearLayout networkLayout, FrameLayout contentFrame, MaterialProgressBar progressBar,
      CollapsingToolbarLayout collapsingToolbar, SwipeRefreshLayout swipeRefresh,
      LinearLayout bottomLayout, Toolbar toolbar) {
    // Twelve views are passed in and each is kept in a final field; the base constructor receives
    // only the component, the root and the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.loadingLayout = loadingLayout;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.networkLayout = networkLayout;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.collapsingToolbar = collapsingToolbar;
    this.swipeRefresh = swipeRefresh;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so how the state is applied to these views is decided by the implementing subclass.
   */
  public abstract void setState(@Nullable RefreshCollapsingViewModel state);

  @Nullable
  public RefreshCollapsingViewModel getState() {
    return mState;
  }

  @NonNull
  public static CoordinatorCollapsingBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, Object) overload because the default component is not a
    // ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoordinatorCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoordinatorCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates include_coordinator_collapsing; when a root is given and attachToRoot is false, the
    // root only supplies layout params.
    return ViewDataBinding.<CoordinatorCollapsingBinding>inflateInternal(inflater, R.layout.include_coordinator_collapsing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoordinatorCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CoordinatorCollapsingBinding>inflateInternal(inflater, R.layout.include_coordinator_collapsing, null, false, component);
  }

  public static CoordinatorCollapsingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoordinatorCollapsingBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, so the result is cast to this type.
    return (CoordinatorCollapsingBinding)bind(component, view, R.layout.include_coordinator_collapsing);
  }
}
