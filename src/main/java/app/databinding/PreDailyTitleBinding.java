/*
 * Binds the item_pre_daily_title layout to a PreDailyTitleViewModel without exposing separate
 * views. Static inflate methods create the layout and bind methods wrap an existing instance. All
 * of them route through ViewDataBinding with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.viewmodel.PreDailyTitleViewModel;

/**
 * The class is abstract because setTitle has no body here. Callers obtain instances from inflate
 * or bind.
 */
public abstract class PreDailyTitleBinding extends ViewDataBinding {
  /**
   * Despite its name, this field holds a PreDailyTitleViewModel, not text. It is null until
   * assigned, and getTitle returns it unchanged.
   */
  @Bindable
  public PreDailyTitleViewModel mTitle;

  /**
   * No view parameters are taken, since the class declares no view fields.
   */
  public PreDailyTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is permitted. The implementing subclass handles refreshing the layout.
   */
  public abstract void setTitle(@Nullable PreDailyTitleViewModel title);

  @Nullable
  public PreDailyTitleViewModel getTitle() {
    return mTitle;
  }

  @NonNull
  public static PreDailyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which avoids the deprecated overload with an explicit
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreDailyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true inserts the view into root. False uses root only for layout parameters.
    return ViewDataBinding.<PreDailyTitleBinding>inflateInternal(inflater, R.layout.item_pre_daily_title, root, attachToRoot, component);
  }

  @NonNull
  public static PreDailyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreDailyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent. The caller must attach getRoot() itself.
    return ViewDataBinding.<PreDailyTitleBinding>inflateInternal(inflater, R.layout.item_pre_daily_title, null, false, component);
  }

  public static PreDailyTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreDailyTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view topping an item_pre_daily_title tree.
    return (PreDailyTitleBinding)bind(component, view, R.layout.item_pre_daily_title);
  }
}
