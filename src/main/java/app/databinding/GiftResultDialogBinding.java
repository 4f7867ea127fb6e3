/*
 * Declares the data-binding class for the layout dialog_gift_result. It exposes a linear layout
 * and an included recycler binding from another library, plus a bindable GiftResultViewModel. The
 * static inflate and bind methods look the layout id up in ViewDataBinding and cast the resulting
 * concrete subclass to this type. That subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.share2.GiftResultViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

public abstract class GiftResultDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listLayout;

  /**
   * The included recycler layout is exposed as its own binding object rather than as a plain view.
   */
  @NonNull
  public final IncludeRecyclerBinding recyclerInclude;

  /**
   * getViewModel returns this field, which is null until setViewModel assigns it.
   */
  @Bindable
  public GiftResultViewModel mViewModel;

  public GiftResultDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listLayout,
      IncludeRecyclerBinding recyclerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLayout = listLayout;
    this.recyclerInclude = recyclerInclude;
  }

  /**
   * Implementations keep the model in mViewModel and request a rebind of the dialog's views.
   */
  public abstract void setViewModel(@Nullable GiftResultViewModel viewModel);

  @Nullable
  public GiftResultViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GiftResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is used when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding class registered for dialog_gift_result, which must
    // extend this type for the cast to hold.
    return (GiftResultDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gift_result, root, attachToRoot, component);
  }

  @NonNull
  public static GiftResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created detached, without a parent, so the caller attaches it, for example as
    // dialog content.
    return (GiftResultDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gift_result, null, false, component);
  }

  public static GiftResultDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftResultDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This wraps an existing view that must come from dialog_gift_result.
    return (GiftResultDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_gift_result);
  }
}
