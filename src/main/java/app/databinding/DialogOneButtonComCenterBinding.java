/*
 * Base data binding for a dialog layout with one button, a title and a message, paired with a
 * OneButtonDialogViewModel2 model. The static inflate overloads create the layout and its binding
 * in one step, and bind attaches to a view that was already inflated. Subclasses must implement
 * setModel, while getModel reads the shared mModel field.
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

import app.share2.OneButtonDialogViewModel2;

public abstract class DialogOneButtonComCenterBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  /**
   * Bindable model field returned by getModel; it stays null until a model is stored in it.
   */
  @Bindable
  public OneButtonDialogViewModel2 mModel;

  /**
   * The button and the two text views arrive from the scan of the inflated tree; the base class
   * keeps the root and the slot count.
   */
  public DialogOneButtonComCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, TextView titleView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  /**
   * Abstract, so assigning the model and refreshing the views is up to each subclass.
   */
  public abstract void setModel(@Nullable OneButtonDialogViewModel2 model);

  @Nullable
  public OneButtonDialogViewModel2 getModel() {
    return mModel;
  }

  /**
   * Delegates to the deprecated overload with DataBindingUtil's default component, the usual way
   * to create this binding.
   */
  @NonNull
  public static DialogOneButtonComCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOneButtonComCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates dialog_one_button_com_center and returns the binding created for
    // that layout.
    return ViewDataBinding.<DialogOneButtonComCenterBinding>inflateInternal(inflater, R.layout.dialog_one_button_com_center, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogOneButtonComCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOneButtonComCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes null and false, so the new view tree has no parent and is left for the caller to
    // attach.
    return ViewDataBinding.<DialogOneButtonComCenterBinding>inflateInternal(inflater, R.layout.dialog_one_button_com_center, null, false, bindingComponent);
  }

  public static DialogOneButtonComCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOneButtonComCenterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from dialog_one_button_com_center.
    return (DialogOneButtonComCenterBinding)bind(bindingComponent, view, R.layout.dialog_one_button_com_center);
  }
}
