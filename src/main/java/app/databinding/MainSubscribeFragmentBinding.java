/*
 * Binds the fragment_main_subscribe layout and exposes one TextView from it. It declares no model
 * field, so there is no model to set or read through this class. The static factories inflate the
 * layout or bind an existing view and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public abstract class MainSubscribeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  public MainSubscribeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    // The TextView is stored once in a final field. _localFieldCount is handed to ViewDataBinding
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static MainSubscribeFragmentBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil.getDefaultComponent() and inflates with no parent.
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainSubscribeFragmentBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent. False uses parent only for layout params.
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static MainSubscribeFragmentBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainSubscribeFragmentBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach set to false, the fragment root is returned detached. The cast
    // fails if the layout's binding has another type.
    return (MainSubscribeFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_subscribe, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MainSubscribeFragmentBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (MainSubscribeFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_subscribe, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static MainSubscribeFragmentBinding bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be an already inflated fragment_main_subscribe root. bind wraps it rather than
    // creating new views.
    return (MainSubscribeFragmentBinding)bind(bindingComponent, view, R.layout.fragment_main_subscribe);
  }
}
