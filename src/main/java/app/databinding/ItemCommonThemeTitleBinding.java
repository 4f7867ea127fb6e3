/*
 * Binds the item_common_theme_title layout to a HotTagTitleViewModel and keeps its serif bold
 * title view and a divider view. Instances come from the inflate overloads or from bind on an
 * existing root, both routed through ViewDataBinding. They receive their model through setData,
 * which the concrete subclass implements.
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

import app.reader.HotTagTitleViewModel;

public abstract class ItemCommonThemeTitleBinding extends ViewDataBinding {
  @NonNull
  public final SerifBoldTextView titleText;

  /**
   * This field is typed only as View, so no text or image methods are available on it without a
   * cast.
   */
  @NonNull
  public final View divider;

  @Bindable
  public HotTagTitleViewModel data;

  /**
   * Both views are fixed at construction; the field count is forwarded for the base class's
   * tracking of observable fields.
   */
  public ItemCommonThemeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setData(@Nullable HotTagTitleViewModel data);

  @Nullable
  public HotTagTitleViewModel getData() {
    return data;
  }

  @NonNull
  public static ItemCommonThemeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonThemeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the caller has to attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonThemeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonThemeTitleBinding>inflateInternal(inflater, R.layout.item_common_theme_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommonThemeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonThemeTitleBinding>inflateInternal(inflater, R.layout.item_common_theme_title, null, false, component);
  }

  public static ItemCommonThemeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonThemeTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs a view that is the root of an item_common_theme_title hierarchy for the cast to hold.
    return (ItemCommonThemeTitleBinding)bind(component, view, R.layout.item_common_theme_title);
  }
}
