/*
 * Binds the item_message_title layout to a MessageTitleViewModel. It exposes a divider View, title
 * and subtitle TextViews and a RelativeLayout container as final fields. Each inflate overload
 * ends in inflateInternal with R.layout.item_message_title. Each bindView overload ends in bind
 * with the same id. Overloads without a component pass DataBindingUtil.getDefaultComponent(), and
 * the model is written through the abstract setViewModel and read by getViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel4.MessageTitleViewModel;

public abstract class ItemMessageTitleBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitle;

  @Bindable
  public MessageTitleViewModel viewModel;

  /**
   * Parameter order is divider, title, container, subtitle. Because title and subtitle are both
   * TextView, swapping them at a call site compiles but mislabels the fields.
   */
  public ItemMessageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView title, RelativeLayout container, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
  }

  /**
   * Abstract; the concrete binding stores the model and updates the four views.
   */
  public abstract void setViewModel(@Nullable MessageTitleViewModel viewModel);

  @Nullable
  public MessageTitleViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight through, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageTitleBinding>inflateInternal(inflater, R.layout.item_message_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back detached because the root is null and attachToRoot is false.
    return ViewDataBinding.<ItemMessageTitleBinding>inflateInternal(inflater, R.layout.item_message_title, null, false, component);
  }

  public static ItemMessageTitleBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageTitleBinding bindView(@NonNull View view, @Nullable Object component) {
    // Narrowing cast of the ViewDataBinding that bind returns.
    return (ItemMessageTitleBinding)bind(component, view, R.layout.item_message_title);
  }
}
