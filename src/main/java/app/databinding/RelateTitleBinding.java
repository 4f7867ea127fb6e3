/*
 * Links the single serif title view of the item_relate_title layout to a RelateTitleViewModel.
 * Instances come from inflating that layout through inflateView or from wrapping a view that
 * already exists through bindView. Every path uses the same layout id, and the model is then set
 * through setModel.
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

import app.book.viewmodel.RelateTitleViewModel;

public abstract class RelateTitleBinding extends ViewDataBinding {
  @Bindable
  public RelateTitleViewModel model;

  /**
   * Typed as SerifBoldTextView so that callers can use that widget's own API without casting.
   */
  @NonNull
  public final SerifBoldTextView titleText;

  public RelateTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * Abstract: the concrete subclass decides how a model, or null, reaches the title view.
   */
  public abstract void setModel(@Nullable RelateTitleViewModel model);

  @Nullable
  public RelateTitleViewModel getModel() {
    return model;
  }

  @NonNull
  public static RelateTitleBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and a null parent, so the root view gets no parent
    // layout params.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RelateTitleBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and only adds the default component.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RelateTitleBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RelateTitleBinding>inflateInternal(inflater, R.layout.item_relate_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RelateTitleBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RelateTitleBinding>inflateInternal(inflater, R.layout.item_relate_title, null, false, component);
  }

  public static RelateTitleBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RelateTitleBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_relate_title, or the lookup by layout id and
    // the cast that follows will not yield this binding.
    return (RelateTitleBinding)bind(component, view, R.layout.item_relate_title);
  }
}
