/*
 * Base data binding for the class share dialog layout. It holds three views from that layout and a
 * ShareDialogViewModel3 model, and its static factories either inflate the layout or wrap a view
 * that is already inflated. setModel is abstract, so subclasses apply the model, while getModel
 * reads the shared mModel field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.share2.ShareDialogViewModel3;

public abstract class DialogClassShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout content;

  /**
   * Bindable model field that getModel returns; it stays null until a model is stored in it.
   */
  @Bindable
  public ShareDialogViewModel3 mModel;

  /**
   * Receives views already found in the inflated tree; _localFieldCount sizes ViewDataBinding's
   * table of observable slots.
   */
  public DialogClassShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FrameLayout frame, LinearLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.frame = frame;
    this.content = content;
  }

  public abstract void setModel(@Nullable ShareDialogViewModel3 model);

  @Nullable
  public ShareDialogViewModel3 getModel() {
    return mModel;
  }

  /**
   * Uses DataBindingUtil's default component; root supplies layout parameters and, when
   * attachToRoot is true, also becomes the parent.
   */
  @NonNull
  public static DialogClassShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogClassShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogClassShareBinding>inflateInternal(inflater, R.layout.dialog_class_share, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the layout's root view stays detached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static DialogClassShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogClassShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogClassShareBinding>inflateInternal(inflater, R.layout.dialog_class_share, null, false, bindingComponent);
  }

  /**
   * Wraps a view inflated from dialog_class_share; the cast assumes the view came from that
   * layout.
   */
  public static DialogClassShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogClassShareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogClassShareBinding)bind(bindingComponent, view, R.layout.dialog_class_share);
  }
}
