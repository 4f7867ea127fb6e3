/*
 * Binds the dialog_one_button_center layout. It keeps final references to its Button and TextView,
 * and a @Bindable OneButtonDialogViewModel slot. Instances come from the static factories, which
 * inflate or bind and then cast the result to this class. The short factory forms supply
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.share2.OneButtonDialogViewModel;

public abstract class OneButtonCenterDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  @Bindable
  public OneButtonDialogViewModel mModel;

  public OneButtonCenterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView textView) {
    // The button and text view are stored in parameter order and never reassigned afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView = textView;
  }

  /**
   * Abstract, so a subclass defines how the model reaches the button and text. Null is permitted.
   */
  public abstract void setModel(@Nullable OneButtonDialogViewModel model);

  @Nullable
  public OneButtonDialogViewModel getModel() {
    // Returns mModel directly, which is null until something assigns it.
    return mModel;
  }

  @NonNull
  public static OneButtonCenterDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OneButtonCenterDialogBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent through unchanged. True adds the root to parent; false uses
    // parent only for layout params.
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static OneButtonCenterDialogBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneButtonCenterDialogBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach set to false, the dialog root is created standalone. A wrong
    // binding type for this layout makes the cast throw ClassCastException.
    return (OneButtonCenterDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_one_button_center, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static OneButtonCenterDialogBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (OneButtonCenterDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_one_button_center, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static OneButtonCenterDialogBinding bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind wraps a view that is already inflated from dialog_one_button_center and does not
    // inflate a new one.
    return (OneButtonCenterDialogBinding)bind(bindingComponent, view, R.layout.dialog_one_button_center);
  }
}
