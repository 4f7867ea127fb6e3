/*
 * Gives typed access to the dialog_update layout (two frames, a close image and an included
 * recycler layout) plus the UpdateDialogViewModel it binds to. Instances come from the inflate
 * methods or bind, which end in ViewDataBinding with the default component unless one is passed.
 * The model is set through the abstract setUpdateData and read through getUpdateData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.UpdateDialogViewModel;

import com.elrelor.android.R;

import io.galvafen.library.databinding.IncludeRecyclerBinding;

public abstract class DialogUpdateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  /**
   * Holds the binding object for an included layout rather than a View.
   */
  @NonNull
  public final IncludeRecyclerBinding recyclerInclude;

  @NonNull
  public final ImageView closeImage;

  /**
   * Model that getUpdateData returns; null until assigned.
   */
  @Bindable
  public UpdateDialogViewModel mUpdateData;

  /**
   * Views are stored under the same names as their parameters, in this positional order.
   */
  public DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame1, FrameLayout frame2, IncludeRecyclerBinding recyclerInclude,
      ImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.recyclerInclude = recyclerInclude;
    this.closeImage = closeImage;
  }

  public abstract void setUpdateData(@Nullable UpdateDialogViewModel updateData);

  @Nullable
  public UpdateDialogViewModel getUpdateData() {
    return mUpdateData;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the layout comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated dialog_update layout to root only when attachToRoot is true.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, component);
  }

  public static DialogUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_update.
    return (DialogUpdateBinding)bind(component, view, R.layout.dialog_update);
  }
}
