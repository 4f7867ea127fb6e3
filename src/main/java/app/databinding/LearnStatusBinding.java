/*
 * Binds the item_learn_status layout to a LearnStatusViewModel without exposing any individual
 * views. Whatever the layout shows is reachable only through getRoot() and the model. Static
 * inflate methods create the layout, and bind methods wrap an existing one. All of them delegate
 * to ViewDataBinding with this layout id.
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
import app.viewmodel4.LearnStatusViewModel;

/**
 * The class is abstract because setStatus has no body here. Instances come from the static
 * factories.
 */
public abstract class LearnStatusBinding extends ViewDataBinding {
  /**
   * The status model, or null. getStatus returns it unchanged.
   */
  @Bindable
  public LearnStatusViewModel mStatus;

  /**
   * Takes no view arguments because the class declares no view fields. Only the base class's
   * arguments are passed on.
   */
  public LearnStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is allowed. The concrete subclass handles the view update.
   */
  public abstract void setStatus(@Nullable LearnStatusViewModel status);

  @Nullable
  public LearnStatusViewModel getStatus() {
    return mStatus;
  }

  @NonNull
  public static LearnStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LearnStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<LearnStatusBinding>inflateInternal(inflater, R.layout.item_learn_status, root, attachToRoot, component);
  }

  @NonNull
  public static LearnStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LearnStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached view with no parent. Adding getRoot() to a container is up to the
    // caller.
    return ViewDataBinding.<LearnStatusBinding>inflateInternal(inflater, R.layout.item_learn_status, null, false, component);
  }

  public static LearnStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view at the top of an item_learn_status tree.
    return (LearnStatusBinding)bind(component, view, R.layout.item_learn_status);
  }
}
