/*
 * Abstract data-binding class for the item_text_view_model layout, holding one bindable
 * TextViewModel and no view references. Every inflate overload funnels into the four-argument one,
 * which calls ViewDataBinding.inflateInternal with that layout. Both bind overloads wrap an
 * existing view through ViewDataBinding.bind. The subclass behind the returned object implements
 * setModel.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.galvafen.viewmodel.R;
import app.widget.TextViewModel;

public abstract class ModelBinding extends ViewDataBinding {
  @Bindable
  public TextViewModel model;

  public ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable TextViewModel model);

  @Nullable
  public TextViewModel getModel() {
    // Returns whatever the field holds, which is null until a model has been set.
    return model;
  }

  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent and false leaves the inflated root detached, so the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All inflate overloads end in this call, which inflates item_text_view_model, attaching it to
    // root only when attachToRoot is true, and returns its binding.
    return ViewDataBinding.<ModelBinding>inflateInternal(inflater, R.layout.item_text_view_model, root, attachToRoot, bindingComponent);
  }

  public static ModelBinding  bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ModelBinding)bind(bindingComponent, view, R.layout.item_text_view_model);
  }
}
