/*
 * Connects the views of the item_idle_book_header layout to a BookHeaderViewModel through Android
 * data binding. A caller first gets an instance in one of two ways. The inflate overloads build a
 * new view tree, and bind wraps a view that was already inflated from this layout. The caller then
 * passes the model to setItem, which a concrete subclass must implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.idle.BookHeaderViewModel;

public abstract class IdleBookHeaderBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @Bindable
  public BookHeaderViewModel item;

  /**
   * Keeps the four views picked out of the layout in final fields. The superclass constructor
   * stores the binding component, the root view and the local field count.
   */
  public IdleBookHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FrameLayout container, TextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.divider = divider;
  }

  /**
   * Abstract, so the subclass decides how a new model is pushed into the views. Null is an
   * accepted argument.
   */
  public abstract void setItem(@Nullable BookHeaderViewModel item);

  @Nullable
  public BookHeaderViewModel getItem() {
    // Returns whatever the public field holds, which is null until setItem or a direct write
    // stores a model.
    return item;
  }

  @NonNull
  public static IdleBookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload, using the default binding component held by
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdleBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned view has no parent and no
    // parent layout params.
    return (IdleBookHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_idle_book_header, null, false, component);
  }

  @NonNull
  public static IdleBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdleBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IdleBookHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_idle_book_header, root, attachToRoot, component);
  }

  public static IdleBookHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdleBookHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view belongs to a different
    // class.
    return (IdleBookHeaderBinding)bind(component, view, R.layout.item_idle_book_header);
  }
}
