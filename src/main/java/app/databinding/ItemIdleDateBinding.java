/*
 * Exposes the start-date TextView, end-date TextView and divider of the item_idle_date layout,
 * together with an optional DateInfoViewModel the layout can read. A binding comes from inflate,
 * which builds the layout, or from bind, which attaches to an existing view of it. Overloads
 * without a component pass DataBindingUtil's default component on.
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

import app.idle.DateInfoViewModel;

import com.elrelor.android.R;

public abstract class ItemIdleDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final View divider;

  @Bindable
  public DateInfoViewModel mModel;

  public ItemIdleDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView startDateText, TextView endDateText, View divider) {
    // Both date fields are TextViews, so swapping their arguments would compile but leave
    // startDateText pointing at the end-date view.
    super(_bindingComponent, _root, _localFieldCount);
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.divider = divider;
  }

  /**
   * Abstract: a concrete subclass decides how the model is stored and when views refresh, while
   * getModel simply reads mModel.
   */
  public abstract void setModel(@Nullable DateInfoViewModel model);

  @Nullable
  public DateInfoViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemIdleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIdleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIdleDateBinding>inflateInternal(inflater, R.layout.item_idle_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIdleDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIdleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIdleDateBinding>inflateInternal(inflater, R.layout.item_idle_date, null, false, component);
  }

  public static ItemIdleDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIdleDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated item_idle_date view onto this binding and casts the result; nothing
    // is inflated here.
    return (ItemIdleDateBinding)bind(component, view, R.layout.item_idle_date);
  }
}
