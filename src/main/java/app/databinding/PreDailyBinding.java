/*
 * Links the item_pre_daily layout to a PreDailyViewModel using Android data binding. The binding
 * exposes an icon ImageView and a label TextView. A caller creates the views with inflate, or
 * wraps existing ones with bind, and then supplies the model through setItem.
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
import app.viewmodel.PreDailyViewModel;

public abstract class PreDailyBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @Bindable
  public PreDailyViewModel item;

  /**
   * Keeps the icon and label views. The remaining arguments pass unchanged to the superclass.
   */
  public PreDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  /**
   * A subclass decides how the model updates the icon and label. Null is permitted.
   */
  public abstract void setItem(@Nullable PreDailyViewModel item);

  @Nullable
  public PreDailyViewModel getItem() {
    // Returns null until a model has been stored.
    return item;
  }

  @NonNull
  public static PreDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout without a parent, so the caller must attach the returned view itself.
    return (PreDailyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pre_daily, null, false, component);
  }

  @NonNull
  public static PreDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands off to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PreDailyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pre_daily, root, attachToRoot, component);
  }

  public static PreDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding is not a PreDailyBinding.
    return (PreDailyBinding)bind(component, view, R.layout.item_pre_daily);
  }
}
