/*
 * Holds typed references to the title text, the more text, the container layout and the divider of
 * the item_today_header layout, together with the TodayHeaderViewModel bound to them. A subclass
 * implements setHeader and fills the views. This class stores the references and offers static
 * factories that inflate item_today_header or bind to an existing view. Each factory uses the
 * default binding component when the caller does not pass one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.banner.TodayHeaderViewModel;

import com.elrelor.android.R;

public abstract class TodayHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreText;

  /**
   * A LinearLayout, so callers can add or remove child views through this reference.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setHeader runs on the concrete binding; getHeader returns the field as it is.
   */
  @Bindable
  public TodayHeaderViewModel mHeader;

  /**
   * Each view argument is stored in the final field of the same name, so the argument order must
   * match the parameter list.
   */
  public TodayHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreText, LinearLayout container, View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreText = moreText;
    this.container = container;
    this.divider = divider;
    this.titleText = titleText;
  }

  public abstract void setHeader(@Nullable TodayHeaderViewModel header);

  @Nullable
  public TodayHeaderViewModel getHeader() {
    return mHeader;
  }

  @NonNull
  public static TodayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TodayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
      root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
      root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TodayHeaderBinding>inflateInternal(inflater, R.layout.item_today_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TodayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object
      component) {
    // Inflates with no parent and without attaching, like the four-argument overload given null
    // and false.
    return ViewDataBinding.<TodayHeaderBinding>inflateInternal(inflater, R.layout.item_today_header, null, false, component);
  }

  @Deprecated
  public static TodayHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (TodayHeaderBinding)bind(component, view, R.layout.item_today_header);
  }

  /**
   * Expects a view inflated from item_today_header, because the binding is resolved against that
   * layout id.
   */
  public static TodayHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
