/*
 * Every path to an instance runs through ViewDataBinding with the item_share_extracta layout id.
 * The inflate overloads build the views, and the bind overloads wrap views already on screen. The
 * component-less overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * forms. Once created, the binding exposes icon, titleText and descText as final fields and
 * receives its model through setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.ShareExtractItemViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;

/**
 * Binds item_share_extracta to a ShareExtractItemViewModel. The title uses GothamMediumTextView.
 */
public abstract class ShareExtractaBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView icon;

  /**
   * Public and writable, so a direct assignment stores the model without running setModel.
   * getModel returns the field as stored.
   */
  @Bindable
  public ShareExtractItemViewModel model;

  @NonNull
  public final GothamMediumTextView titleText;

  /**
   * The parameter order is icon, titleText, descText, while the fields are assigned in a different
   * order. A new view added to the layout must be placed by position in this list, not by name.
   */
  public ShareExtractaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, GothamMediumTextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @NonNull
  public static ShareExtractaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the binding component is filled in; the parent and attach flag are passed through
    // untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareExtractaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareExtractaBinding>inflateInternal(inflater, R.layout.item_share_extracta, root, attachToRoot, component);
  }

  @NonNull
  public static ShareExtractaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareExtractaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and loses any layout attributes
    // that need a container.
    return ViewDataBinding.<ShareExtractaBinding>inflateInternal(inflater, R.layout.item_share_extracta, null, false, component);
  }

  public static ShareExtractaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareExtractaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated item_share_extracta, otherwise the lookup by
    // layout id yields no binding of this type for the cast.
    return (ShareExtractaBinding)bind(component, view, R.layout.item_share_extracta);
  }

  @Nullable
  public ShareExtractItemViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable ShareExtractItemViewModel model);
}
