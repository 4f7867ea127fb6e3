/*
 * Binds the item_dialog_recharge_bottom layout to a RechargeBottomViewModel and exposes an icon
 * image view and two text views, one named for a price and one for a count. The inflate overloads
 * build a new hierarchy, and bind wraps an existing one. Both go through ViewDataBinding, which
 * yields the concrete subclass that implements setData. getData returns the stored model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.share2.RechargeBottomViewModel;

public abstract class ItemDialogRechargeBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @Bindable
  public RechargeBottomViewModel data;

  /**
   * priceText and countText share a type, so swapping them here would compile but wire each field
   * to the other's view.
   */
  public ItemDialogRechargeBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, TextView priceText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.priceText = priceText;
    this.countText = countText;
  }

  public abstract void setData(@Nullable RechargeBottomViewModel data);

  @Nullable
  public RechargeBottomViewModel getData() {
    return data;
  }

  @NonNull
  public static ItemDialogRechargeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogRechargeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogRechargeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogRechargeBottomBinding>inflateInternal(inflater, R.layout.item_dialog_recharge_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDialogRechargeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from the XML root are not applied until the view is
    // added to a container.
    return ViewDataBinding.<ItemDialogRechargeBottomBinding>inflateInternal(inflater, R.layout.item_dialog_recharge_bottom, null, false, component);
  }

  public static ItemDialogRechargeBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogRechargeBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the result is cast to this class.
    return (ItemDialogRechargeBottomBinding)bind(component, view, R.layout.item_dialog_recharge_bottom);
  }
}
