/*
 * Links the item_swipe_down layout to a SwipeDownViewModel through Android data binding. It
 * exposes no views as fields, so they are reached from getRoot(). A caller gets an instance from
 * inflate or bind and passes the model to setItem.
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
import app.book.viewmodel.SwipeDownViewModel;

public abstract class SwipeDownBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  public SwipeDownViewModel item;

  /**
   * Only passes its arguments on to ViewDataBinding, since no view fields exist here.
   */
  public SwipeDownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass implements this. Null clears the model.
   */
  public abstract void setItem(@Nullable SwipeDownViewModel item);

  @Nullable
  public SwipeDownViewModel getItem() {
    // Returns the stored model, or null if none was set.
    return item;
  }

  @NonNull
  public static SwipeDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwipeDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached, because the root is null and attachToRoot is false.
    return (SwipeDownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_swipe_down, null, false, component);
  }

  @NonNull
  public static SwipeDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwipeDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SwipeDownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_swipe_down, root, attachToRoot, component);
  }

  public static SwipeDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwipeDownBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding belongs to another class.
    return (SwipeDownBinding)bind(component, view, R.layout.item_swipe_down);
  }
}
