/*
 * Abstract binding for the include_coordinator_layout screen, exposing fourteen non-null view
 * references and a bindable BaseTabViewModel. A subclass finds the views in the inflated hierarchy
 * and passes them to the constructor, which stores them in final fields so callers reach them
 * without lookups. Inflation follows the same overload chain as the other bindings here. The short
 * inflate variants fill in the default binding component and a null, unattached parent, then reach
 * inflateInternal with this layout.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;
import io.galvafen.viewmodel.R;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import app.widget.BaseTabViewModel;

public abstract class ScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final PercentFrameLayout contentPercent;

  @NonNull
  public final PercentFrameLayout percentPanel;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearMiddle;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final PercentRelativeLayout percentRelative;

  @NonNull
  public final LinearLayout linearRight;

  /**
   * Holds the screen's view model. The subclass's setModel stores it and schedules a rebind, while
   * getModel returns it as is, possibly null.
   */
  @Bindable
  public BaseTabViewModel model;

  /**
   * The view arguments arrive in a fixed order that the subclass must match, since each is cast
   * from its own slot of the mapped bindings array. _localFieldCount sizes the observable listener
   * slots kept by ViewDataBinding.
   */
  public ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout fragmentContainer,
      CoordinatorLayout coordinatorLayout, LinearLayout linearContent,
      PercentFrameLayout contentPercent, PercentFrameLayout percentPanel,
      LinearLayout linearLeft, LinearLayout linearBottom, LinearLayout linearMiddle,
      FrameLayout frameTop, MaterialProgressBar progressBar, FrameLayout frameBottom,
      PercentRelativeLayout percentRelative, LinearLayout linearRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.linearContent = linearContent;
    this.contentPercent = contentPercent;
    this.percentPanel = percentPanel;
    this.linearLeft = linearLeft;
    this.linearBottom = linearBottom;
    this.linearMiddle = linearMiddle;
    this.frameTop = frameTop;
    this.progressBar = progressBar;
    this.frameBottom = frameBottom;
    this.percentRelative = percentRelative;
    this.linearRight = linearRight;
  }

  /**
   * The subclass implements this and also registers for the model's change notifications.
   */
  public abstract void setModel(@Nullable BaseTabViewModel model);

  @Nullable
  public BaseTabViewModel getModel() {
    return model;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false leaves the inflated root unattached, so the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All four inflate overloads end in this call, which inflates include_coordinator_layout and
    // returns its binding.
    return ViewDataBinding.<ScreenBinding>inflateInternal(inflater, R.layout.include_coordinator_layout, root, attachToRoot, bindingComponent);
  }

  public static ScreenBinding  bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the binding that ViewDataBinding.bind produces for include_coordinator_layout, the
    // layout id passed to the lookup.
    return (ScreenBinding)bind(bindingComponent, view, R.layout.include_coordinator_layout);
  }
}
