/*
 * Binds the item_class_book_share_bottom layout to a BookShareBottomViewModel; the one view it
 * stores is a FrameLayout. New hierarchies come from inflate and existing ones are wrapped by
 * bind, both through ViewDataBinding. The model then reaches the concrete subclass through setData
 * and is read back with getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.share2.BookShareBottomViewModel;

public abstract class ItemClassBookShareBottomBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  public BookShareBottomViewModel data;

  /**
   * The frame arrives already found in the inflated hierarchy and is stored once; the field count
   * goes straight to the base class.
   */
  public ItemClassBookShareBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setData(@Nullable BookShareBottomViewModel data);

  @Nullable
  public BookShareBottomViewModel getData() {
    // Returns the stored model directly; it stays null until one is assigned.
    return data;
  }

  @NonNull
  public static ItemClassBookShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassBookShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassBookShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the hierarchy to root immediately; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ItemClassBookShareBottomBinding>inflateInternal(inflater, R.layout.item_class_book_share_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemClassBookShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClassBookShareBottomBinding>inflateInternal(inflater, R.layout.item_class_book_share_bottom, null, false, component);
  }

  public static ItemClassBookShareBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassBookShareBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an item_class_book_share_bottom hierarchy.
    return (ItemClassBookShareBottomBinding)bind(component, view, R.layout.item_class_book_share_bottom);
  }
}
