/*
 * Offers the layout item_dialog_select_bottom as a typed handle that exposes no child views, only
 * one bindable BottomSelectDialogViewModel. inflate creates the tree from the layout, and bind
 * wraps one that already exists. Overloads without a component argument use the default binding
 * component. setItem, which a subclass implements, provides the model that getItem returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.share2.BottomSelectDialogViewModel;

public abstract class DialogSelectBottomBinding extends ViewDataBinding {
  
  /**
   * Null until setItem runs or the public field is set directly.
   */
  @Bindable
  public BottomSelectDialogViewModel mItem;

  /**
   * Receives no views, so the root given to super is the only view reachable here.
   */
  public DialogSelectBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@androidx.annotation.Nullable BottomSelectDialogViewModel Item);

  @androidx.annotation.Nullable
  public BottomSelectDialogViewModel getItem() {
    return mItem;
  }

  @androidx.annotation.NonNull
  public static DialogSelectBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // true attaches the new tree to root. false keeps it detached and only takes layout parameters
    // from root, or none when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DialogSelectBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static DialogSelectBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<DialogSelectBottomBinding>inflateInternal(inflater, R.layout.item_dialog_select_bottom, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static DialogSelectBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent and false give a detached tree.
    return ViewDataBinding.<DialogSelectBottomBinding>inflateInternal(inflater, R.layout.item_dialog_select_bottom, null, false, component);
  }

  public static DialogSelectBottomBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectBottomBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only when view was inflated from item_dialog_select_bottom.
    return (DialogSelectBottomBinding)bind(component, view, R.layout.item_dialog_select_bottom);
  }
}
