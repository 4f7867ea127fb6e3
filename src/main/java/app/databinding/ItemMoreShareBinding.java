/*
 * Binds the item_more_share layout to a ShareItemViewModel and keeps its single icon ImageView as
 * a final field. All inflate overloads end in inflateInternal with R.layout.item_more_share. Both
 * bindView overloads end in bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel.player.ShareItemViewModel;

public abstract class ItemMoreShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Bindable gives this property an id for change notification. getViewModel returns it as is, and
   * it is null until set.
   */
  @Bindable
  public ShareItemViewModel viewModel;

  public ItemMoreShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  /**
   * Abstract; the concrete subclass stores the model and applies it to icon.
   */
  public abstract void setViewModel(@Nullable ShareItemViewModel viewModel);

  @Nullable
  public ShareItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemMoreShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; with a non-null root and attachToRoot true, the item is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMoreShareBinding>inflateInternal(inflater, R.layout.item_more_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: the caller receives a detached view without parent layout
    // params.
    return ViewDataBinding.<ItemMoreShareBinding>inflateInternal(inflater, R.layout.item_more_share, null, false, component);
  }

  public static ItemMoreShareBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMoreShareBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast narrows bind's ViewDataBinding result.
    return (ItemMoreShareBinding)bind(component, view, R.layout.item_more_share);
  }
}
