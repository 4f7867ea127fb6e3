/*
 * Ties layout item_double_text_switch, with a divider, a SwitchButton and title and subtitle
 * TextViews, to a DoubleTextSwitchViewModel. The static factories inflate the layout or wrap an
 * existing root, and each one delegates to ViewDataBinding with R.layout.item_double_text_switch
 * and a binding component. The no-component overloads use the default one. The view fields are
 * fixed at construction, and the model reference moves only through setItem.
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
import com.suke.widget.SwitchButton;

import app.viewmodel2.DoubleTextSwitchViewModel;

public abstract class ItemDoubleTextSwitchBinding extends ViewDataBinding {
  /**
   * Declared as a bare View, so only View methods such as visibility apply without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchButton toggleSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public DoubleTextSwitchViewModel item;

  /**
   * titleText and subtitleText share a type, so their order in this call is the only thing that
   * keeps them apart.
   */
  public ItemDoubleTextSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, SwitchButton toggleSwitch, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable DoubleTextSwitchViewModel item);

  @Nullable
  public DoubleTextSwitchViewModel getItem() {
    return item;
  }

  @NonNull
  public static ItemDoubleTextSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component and inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDoubleTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDoubleTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The three-argument inflate arrives here; attachToRoot true adds the inflated view to root.
    return ViewDataBinding.<ItemDoubleTextSwitchBinding>inflateInternal(inflater, R.layout.item_double_text_switch, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemDoubleTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemDoubleTextSwitchBinding>inflateInternal(inflater, R.layout.item_double_text_switch, null, false, bindingComponent);
  }

  /**
   * Expects the root view of an inflated item_double_text_switch layout; the cast rejects bindings
   * of other classes.
   */
  public static ItemDoubleTextSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoubleTextSwitchBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemDoubleTextSwitchBinding)bind(bindingComponent, view, R.layout.item_double_text_switch);
  }
}
