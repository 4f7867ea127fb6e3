/*
 * Base data binding for a shared top tab layout, capturing its title TextView and holding a
 * TopTabViewModel model. The static factories inflate include_common_top_tab or bind a view
 * already inflated from it, and setModel is implemented by a subclass while getModel reads the
 * shared field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.TopTabViewModel;

public abstract class IncludeCommonTopTabBinding extends ViewDataBinding {
  /**
   * The title view found in the inflated tree and handed in by the constructor.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Bindable model field returned by getModel; it stays null until a model is stored in it.
   */
  @Bindable
  public TopTabViewModel mModel;

  public IncludeCommonTopTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * Abstract, so each subclass stores the model and refreshes titleText from it.
   */
  public abstract void setModel(@Nullable TopTabViewModel model);

  @Nullable
  public TopTabViewModel getModel() {
    return mModel;
  }

  /**
   * Uses DataBindingUtil's default component; root supplies layout parameters and, when
   * attachToRoot is true, also becomes the parent.
   */
  @NonNull
  public static IncludeCommonTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCommonTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeCommonTopTabBinding>inflateInternal(inflater, R.layout.include_common_top_tab, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeCommonTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the inflated tab stays detached until the caller adds it.
   */
  @Deprecated
  @NonNull
  public static IncludeCommonTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeCommonTopTabBinding>inflateInternal(inflater, R.layout.include_common_top_tab, null, false, bindingComponent);
  }

  public static IncludeCommonTopTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from include_common_top_tab.
   */
  @Deprecated
  public static IncludeCommonTopTabBinding bind(@NonNull View view, @Nullable Object bindingComponent
      ) {
    return (IncludeCommonTopTabBinding)bind(bindingComponent, view, R.layout.include_common_top_tab);
  }
}
