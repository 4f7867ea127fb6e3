/*
 * Declares the data-binding class for the layout include_class_book_antistop_header. It holds
 * final references to an included cover binding, a bold serif title view and a divider view, and a
 * bindable view model field. The static inflate and bind factories hand the layout id to
 * ViewDataBinding, which builds and returns the concrete subclass as this abstract type. That
 * subclass supplies setViewModel, while getViewModel reads back the stored field.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel2.AntistopHeaderViewModel;

public abstract class AntistopHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CoursesCoverBinding headerInclude;

  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final View divider;

  /**
   * Only the subclass's setViewModel assigns this field, so getViewModel returns null until a
   * model has been set.
   */
  @Bindable
  public AntistopHeaderViewModel mViewModel;

  public AntistopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoursesCoverBinding headerInclude, SerifBoldTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind; passing null clears it.
   */
  public abstract void setViewModel(@Nullable AntistopHeaderViewModel viewModel);

  @Nullable
  public AntistopHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AntistopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument pass the process-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AntistopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding class registered for this layout id, and the cast relies
    // on that class extending this one.
    return (AntistopHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_class_book_antistop_header, root, attachToRoot, component);
  }

  @NonNull
  public static AntistopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AntistopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back detached and no parent layout
    // params are applied.
    return (AntistopHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_class_book_antistop_header, null, false, component);
  }

  public static AntistopHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AntistopHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind wraps a view that is already inflated, so the view must come from
    // include_class_book_antistop_header or the cast does not hold.
    return (AntistopHeaderBinding) ViewDataBinding.bind(component, view, R.layout.include_class_book_antistop_header);
  }
}
