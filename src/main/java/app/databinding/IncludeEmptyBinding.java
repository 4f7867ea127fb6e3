/*
 * Binds the common empty-state layout, exposing its single TextView and holding an EmptyViewModel
 * for it. Creation always goes through ViewDataBinding, either by inflating include_common_empty
 * or by binding an existing view of that layout. The shorter overloads only add the default
 * component or a null root. Once the binding is built, the model is handed over with setItem,
 * which is left abstract for a subclass, and read back with getItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.EmptyViewModel;

import com.elrelor.android.R;

public abstract class IncludeEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView1;

  /**
   * Public and writable, so code may assign it directly; getItem reports whatever reference is
   * stored here.
   */
  @Bindable
  public EmptyViewModel mItem;

  public IncludeEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
  }

  public abstract void setItem(@Nullable EmptyViewModel Item);

  @Nullable
  public EmptyViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both inflate paths end in
    // an inflateInternal call with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeEmptyBinding>inflateInternal(inflater, R.layout.include_common_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeEmptyBinding>inflateInternal(inflater, R.layout.include_common_empty, null, false, component);
  }

  public static IncludeEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of this type needs the view to come from include_common_empty; the returned
    // ViewDataBinding is cast to this class.
    return (IncludeEmptyBinding) ViewDataBinding.<IncludeEmptyBinding>bind(component, view, R.layout.include_common_empty);
  }
}
