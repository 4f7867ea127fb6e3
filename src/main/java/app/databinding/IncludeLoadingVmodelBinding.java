/*
 * Binds the include_loading_vmodel layout to a LoadingViewModel and exposes its root
 * PercentLinearLayout and progress bar as final fields. The static factories either inflate the
 * layout or wrap an existing view. Both routes go through ViewDataBinding with the default binding
 * component unless the caller passes one. A concrete subclass implements setViewModel.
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

import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentLinearLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import app.viewmodel2.LoadingViewModel;

public abstract class IncludeLoadingVmodelBinding extends ViewDataBinding {
  /**
   * The layout's root container, typed as a PercentLinearLayout so its percentage-based layout
   * parameters are reachable without a cast.
   */
  @NonNull
  public final PercentLinearLayout rootLayout;

  /**
   * The progress indicator inside the root layout.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @Bindable
  public LoadingViewModel viewModel;

  /**
   * The two views come from the already inflated hierarchy and are stored in final fields.
   * _localFieldCount sizes the table of observed objects kept by the base class.
   */
  public IncludeLoadingVmodelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentLinearLayout rootLayout, MaterialProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }

  @Nullable
  public LoadingViewModel getViewModel() {
    // Returns the model the subclass stored, or null before setViewModel is called.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @NonNull
  public static IncludeLoadingVmodelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the layout is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLoadingVmodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLoadingVmodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.include_loading_vmodel; the resulting binding is cast to
    // this type.
    return (IncludeLoadingVmodelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_loading_vmodel, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static IncludeLoadingVmodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Root null and attachToRoot false, so the caller must place the returned root view.
    return (IncludeLoadingVmodelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_loading_vmodel, null, false, bindingComponent);
  }

  public static IncludeLoadingVmodelBinding bind(@NonNull View view) {
    // Wraps a view already inflated from include_loading_vmodel, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLoadingVmodelBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the base class create the matching binding for that view.
    return (IncludeLoadingVmodelBinding)bind(bindingComponent, view, R.layout.include_loading_vmodel);
  }
}
