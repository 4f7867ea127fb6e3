/*
 * Binds the item_common_entry layout, whose icon ImageView and title TextView are kept as final
 * fields, to a CommonEntryViewModel. Inflation always goes through inflateInternal with
 * R.layout.item_common_entry. Rebinding an existing view goes through bind with the same id. The
 * shorter overloads fill in the default binding component and forward to the deprecated overloads
 * that take one.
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

import app.viewmodel2.CommonEntryViewModel;

public abstract class ItemCommonEntryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Holds the current view model for getViewModel. Bindable gives it a property id for change
   * notification. It is null before the first set.
   */
  @Bindable
  public CommonEntryViewModel viewModel;

  public ItemCommonEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * Abstract: a concrete subclass supplies the body that stores the model and applies it to icon
   * and title.
   */
  public abstract void setViewModel(@Nullable CommonEntryViewModel viewModel);

  @Nullable
  public CommonEntryViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemCommonEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds only the default component, so attach
    // behaviour is exactly LayoutInflater's.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonEntryBinding>inflateInternal(inflater, R.layout.item_common_entry, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommonEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonEntryBinding>inflateInternal(inflater, R.layout.item_common_entry, null, false, component);
  }

  public static ItemCommonEntryBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonEntryBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns for item_common_entry.
    return (ItemCommonEntryBinding)bind(component, view, R.layout.item_common_entry);
  }
}
