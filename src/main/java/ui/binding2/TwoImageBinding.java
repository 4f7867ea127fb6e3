/*
 * Abstract binding for the include_edittext_view_model layout, exposing two ImageView references,
 * imageStart and imageEnd, and a bindable InputViewModel. The constructor stores the views that a
 * subclass finds in the inflated hierarchy, and setModel is left to that subclass. The inflate and
 * bind overloads follow the same chain as the other bindings here, ending in inflateInternal or
 * ViewDataBinding.bind with this layout id.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.galvafen.viewmodel.R;
import app.widget.InputViewModel;

public abstract class TwoImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final ImageView imageEnd;

  /**
   * getModel returns this field as is, so it is null until a model has been set.
   */
  @Bindable
  public InputViewModel model;

  public TwoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageStart, ImageView imageEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
  }

  public abstract void setModel(@Nullable InputViewModel model);

  @Nullable
  public InputViewModel getModel() {
    return model;
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false leaves the inflated root detached, for the caller to attach.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TwoImageBinding>inflateInternal(inflater, R.layout.include_edittext_view_model, root, attachToRoot, bindingComponent);
  }

  public static TwoImageBinding  bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast expects the view to come from include_edittext_view_model, the layout id passed to
    // the lookup.
    return (TwoImageBinding)bind(bindingComponent, view, R.layout.include_edittext_view_model);
  }
}
