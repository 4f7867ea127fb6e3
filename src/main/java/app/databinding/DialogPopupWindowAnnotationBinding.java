/*
 * Connects the dialog_popup_window_annotation layout, whose single referenced view is a CardView,
 * to an AnnotationViewModel. The inflate overloads create the views and the bind overloads wrap an
 * already inflated view. Each overload that omits a component uses
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload taking one. After
 * creation, the caller supplies data through setItem, and the layout's bound expressions read it
 * from mItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.AnnotationViewModel;

import com.elrelor.android.R;

public abstract class DialogPopupWindowAnnotationBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @Bindable
  public AnnotationViewModel mItem;

  public DialogPopupWindowAnnotationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  /**
   * Abstract: the binding instance returned by inflate or bind supplies the behaviour of storing
   * the item and refreshing the card.
   */
  public abstract void setItem(@Nullable AnnotationViewModel item);

  @Nullable
  public AnnotationViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static DialogPopupWindowAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPopupWindowAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent with attachToRoot false, so the returned root is a standalone view
    // ready to be handed to a popup or dialog.
    return ViewDataBinding.<DialogPopupWindowAnnotationBinding>inflateInternal(inflater, R.layout.dialog_popup_window_annotation, null, false, bindingComponent);
  }

  @NonNull
  public static DialogPopupWindowAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPopupWindowAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root immediately. When it is false,
    // root only supplies layout params.
    return ViewDataBinding.<DialogPopupWindowAnnotationBinding>inflateInternal(inflater, R.layout.dialog_popup_window_annotation, root, attachToRoot, bindingComponent);
  }

  public static DialogPopupWindowAnnotationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPopupWindowAnnotationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of a dialog_popup_window_annotation hierarchy, because the cast
    // trusts the layout id passed to ViewDataBinding.bind.
    return (DialogPopupWindowAnnotationBinding)bind(bindingComponent, view, R.layout.dialog_popup_window_annotation);
  }
}
