/*
 * Binds the include_common_text layout, whose single exposed view is a TextView, to a
 * TextItemViewModel. The binding is created through the static inflate overloads or bind; the
 * model is passed to setTextItem and read from getTextItem, and textView gives direct access to
 * the widget.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.TextItemViewModel;

public abstract class CommonTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Public backing field for the model; it is null until assigned.
   */
  @Bindable
  public TextItemViewModel mTextItem;

  /**
   * Forwards the first three arguments to ViewDataBinding and stores the text view.
   */
  public CommonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * The concrete subclass provides this body; null is accepted.
   */
  public abstract void setTextItem(@Nullable TextItemViewModel textItem);

  @Nullable
  public TextItemViewModel getTextItem() {
    return mTextItem;
  }

  @NonNull
  public static CommonTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with the default component, which passes null and false to
    // inflateInternal.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root at once; when it is false, root only
    // supplies layout parameters.
    return androidx.databinding.ViewDataBinding.<CommonTextBinding>inflateInternal(inflater, R.layout.include_common_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<CommonTextBinding>inflateInternal(inflater, R.layout.include_common_text, null, false, component);
  }

  public static CommonTextBinding bind(@NonNull View view) {
    // Binds an existing view through the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from include_common_text.
    return (CommonTextBinding)bind(component, view, R.layout.include_common_text);
  }
}
