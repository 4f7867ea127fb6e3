/*
 * Binds the item_idle_today_header_child layout to a TodayHeaderChildViewModel and keeps its one
 * stored view, a FrameLayout. A caller inflates the layout through inflate or wraps an existing
 * tree through bind. The component-free overloads supply DataBindingUtil's default component and
 * forward to the deprecated overloads. The frame is fixed by the constructor, and the model is
 * held in mIdleTodayHeader.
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

import app.idle.TodayHeaderChildViewModel;

import com.elrelor.android.R;

public abstract class IdleTodayHeaderChildBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The field name differs from the model's type name. It stays null until a model is stored, and
   * getIdleTodayHeader returns it as stored.
   */
  @Bindable
  public TodayHeaderChildViewModel mIdleTodayHeader;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then keeps the frame
   * layout.
   */
  public IdleTodayHeaderChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  /**
   * Abstract, so the concrete binding decides how the header model reaches the frame. The
   * parameter accepts null.
   */
  public abstract void setIdleTodayHeader(@Nullable TodayHeaderChildViewModel idleTodayHeader);

  @Nullable
  public TodayHeaderChildViewModel getIdleTodayHeader() {
    return mIdleTodayHeader;
  }

  @NonNull
  public static IdleTodayHeaderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdleTodayHeaderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root with attachToRoot false lends only layout parameters. With true, the header child is
    // also added to root.
    return ViewDataBinding.<IdleTodayHeaderChildBinding>inflateInternal(inflater, R.layout.item_idle_today_header_child, root, attachToRoot, component);
  }

  @NonNull
  public static IdleTodayHeaderChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdleTodayHeaderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the child's layout parameters are applied only once it is placed in a
    // container.
    return ViewDataBinding.<IdleTodayHeaderChildBinding>inflateInternal(inflater, R.layout.item_idle_today_header_child, null, false, component);
  }

  public static IdleTodayHeaderChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdleTodayHeaderChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from item_idle_today_header_child.
    return (IdleTodayHeaderChildBinding)bind(component, view, R.layout.item_idle_today_header_child);
  }
}
