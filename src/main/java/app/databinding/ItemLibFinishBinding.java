/*
 * Binds the item_lib_finish layout to a FinishItemViewModel. It exposes an outer FrameLayout, an
 * inner LinearLayout list container and a SkinnableSRTextView name as final fields. The inflate
 * overloads converge on inflateInternal with R.layout.item_lib_finish. The bindView overloads
 * converge on bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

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

import com.elrelor.android.R;
import com.elrelor.android.skinviews.SkinnableSRTextView;

import app.viewmodel2.FinishItemViewModel;

public abstract class ItemLibFinishBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final SkinnableSRTextView name;

  @Bindable
  public FinishItemViewModel viewModel;

  /**
   * The views are assigned in parameter order, container, listContainer then name, and each is
   * fixed for the life of the binding.
   */
  public ItemLibFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout listContainer, SkinnableSRTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.listContainer = listContainer;
    this.name = name;
  }

  /**
   * Abstract; the concrete subclass stores the model and applies it to the three views.
   */
  public abstract void setViewModel(@Nullable FinishItemViewModel viewModel);

  @Nullable
  public FinishItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemLibFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and ends in inflateInternal with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLibFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLibFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload takes an explicit binding component in place of the default.
    return ViewDataBinding.<ItemLibFinishBinding>inflateInternal(inflater, R.layout.item_lib_finish, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLibFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLibFinishBinding>inflateInternal(inflater, R.layout.item_lib_finish, null, false, component);
  }

  public static ItemLibFinishBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLibFinishBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns the general ViewDataBinding type.
    return (ItemLibFinishBinding)bind(component, view, R.layout.item_lib_finish);
  }
}
