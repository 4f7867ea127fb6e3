/*
 * Ties the item_class_book_profile_text layout to a ProfileTextViewModel and exposes the layout's
 * HtmlTextView as a field. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id. Every bindView overload ends in bind on a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The view
 * model is stored through the abstract setViewModel and read back by getViewModel.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.book.viewmodel.ProfileTextViewModel;

public abstract class ItemClassBookProfileTextBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView text;

  /**
   * Marked Bindable so the data binding library can report changes to this property by its id. It
   * stays null until a view model is set.
   */
  @Bindable
  public ProfileTextViewModel viewModel;

  public ItemClassBookProfileTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setViewModel(@Nullable ProfileTextViewModel viewModel);

  @Nullable
  public ProfileTextViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemClassBookProfileTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: inflate(inflater) calls inflate(inflater, defaultComponent), which inflates with a
    // null root and attachToRoot false, so the new view is left unattached and gets no parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassBookProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassBookProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; with
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ItemClassBookProfileTextBinding>inflateInternal(inflater, R.layout.item_class_book_profile_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemClassBookProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClassBookProfileTextBinding>inflateInternal(inflater, R.layout.item_class_book_profile_text, null, false, component);
  }

  public static ItemClassBookProfileTextBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassBookProfileTextBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because bind returns the general ViewDataBinding type for this layout id.
    return (ItemClassBookProfileTextBinding)bind(component, view, R.layout.item_class_book_profile_text);
  }
}
