/*
 * Wraps the dialog_common_hint layout in a binding that captures no views of its own and carries
 * one bindable ShareDialogViewModel. The inflate and bind factories supply the default binding
 * component when none is given and pass the layout id to the data binding library. The model goes
 * in through the abstract setHint and comes back out, unchanged, from getHint.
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

import app.share2.ShareDialogViewModel;

import com.elrelor.android.R;

public abstract class CommonHintBinding extends ViewDataBinding {
  @Bindable
  public ShareDialogViewModel mHint;

  public CommonHintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHint(@Nullable ShareDialogViewModel hint);

  @Nullable
  public ShareDialogViewModel getHint() {
    return mHint;
  }

  @NonNull
  public static CommonHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks the (inflater, Object) overload because the default component is not a ViewGroup, so
    // the result has no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonHintBinding>inflateInternal(inflater, R.layout.dialog_common_hint, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonHintBinding>inflateInternal(inflater, R.layout.dialog_common_hint, null, false, component);
  }

  public static CommonHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonHintBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general ViewDataBinding result to this type.
    return (CommonHintBinding)bind(component, view, R.layout.dialog_common_hint);
  }
}
