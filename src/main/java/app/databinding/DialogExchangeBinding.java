/*
 * Binds the dialog_exchange layout to an ExchangeDialogViewModel and exposes the layout's input
 * field and message label as final fields. Every static inflate and bind factory ends up in
 * ViewDataBinding. When the caller gives no binding component, the default one is passed. A
 * concrete subclass supplies setViewModel and stores the model in the bindable field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.share2.ExchangeDialogViewModel;

public abstract class DialogExchangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView messageText;

  @Bindable
  public ExchangeDialogViewModel viewModel;

  /**
   * Receives views already located in the inflated hierarchy. _localFieldCount sizes the base
   * class's table of observed objects, and each view is kept in a final field.
   */
  public DialogExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.messageText = messageText;
  }

  @Nullable
  public ExchangeDialogViewModel getViewModel() {
    // Returns whatever the subclass's setViewModel last stored, or null before any model is set.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable ExchangeDialogViewModel viewModel);

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.dialog_exchange and returns its binding object, which is
    // cast to this type.
    return (DialogExchangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_exchange, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with root null and attachToRoot false, so the caller must add
    // the returned root view itself.
    return (DialogExchangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_exchange, null, false, bindingComponent);
  }

  public static DialogExchangeBinding bind(@NonNull View view) {
    // Used for a view that is already inflated from dialog_exchange. The layout id tells the base
    // class which binding to produce for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExchangeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogExchangeBinding)bind(bindingComponent, view, R.layout.dialog_exchange);
  }
}
