/*
 * Binds the dialog_class_book_share layout. It keeps final references to six of its views, among
 * them three FrameLayouts and a MaterialProgressBar, plus a @Bindable ClassBookShareViewModel
 * slot. The static factories are the only way to create an instance. Each one inflates that layout
 * or binds an existing view, then casts the ViewDataBinding it gets back to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.share2.ClassBookShareViewModel;

public abstract class ClassBookShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout middleFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @Bindable
  public ClassBookShareViewModel mModel;

  @NonNull
  public final MaterialProgressBar progressBar;

  public ClassBookShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, FrameLayout topFrame, FrameLayout middleFrame,
      FrameLayout bottomFrame, ConstraintLayout constraintLayout,
      MaterialProgressBar progressBar) {
    // Each view reference is final and set only here, so the dialog's views cannot be replaced
    // later. Callers must pass them in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.topFrame = topFrame;
    this.middleFrame = middleFrame;
    this.bottomFrame = bottomFrame;
    this.constraintLayout = constraintLayout;
    this.progressBar = progressBar;
  }

  public abstract void setModel(@Nullable ClassBookShareViewModel model);

  @Nullable
  public ClassBookShareViewModel getModel() {
    // Returns whatever mModel currently holds, which is null if no model has been assigned.
    return mModel;
  }

  @NonNull
  public static ClassBookShareDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    // Same as inflateViewWith with DataBindingUtil.getDefaultComponent(). The dialog root comes
    // back with no parent.
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassBookShareDialogBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ClassBookShareDialogBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClassBookShareDialogBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach set to false, the root is created standalone. Attributes that
    // need a parent to build layout params take effect only once the root is placed somewhere.
    return (ClassBookShareDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_class_book_share, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ClassBookShareDialogBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (ClassBookShareDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_class_book_share, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ClassBookShareDialogBinding bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind reuses the views already under view instead of inflating new ones. The view should be
    // the root of a dialog_class_book_share layout, or the cast fails.
    return (ClassBookShareDialogBinding)bind(bindingComponent, view, R.layout.dialog_class_book_share);
  }
}
