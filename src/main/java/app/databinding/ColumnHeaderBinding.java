/*
 * Exposes the views of the item_column_header layout and the ColumnHeaderViewModel bound to it.
 * Static inflate overloads create the views, and bind overloads wrap views that already exist.
 * Every one of them delegates to ViewDataBinding with the item_column_header layout id.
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
import app.viewmodel4.ColumnHeaderViewModel;

/**
 * The class is abstract because setViewData has no body here. Instances come only from inflate or
 * bind.
 */
public abstract class ColumnHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ColumnHeadPortraitGroupBinding column;

  @NonNull
  public final SerifBoldTextView leftText;

  @NonNull
  public final SerifBoldTextView rightText;

  @Bindable
  public ColumnHeaderViewModel mViewData;

  /**
   * Stores the nested binding and both text views. The local field count is forwarded so the base
   * class can track observed fields.
   */
  public ColumnHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColumnHeadPortraitGroupBinding column, SerifBoldTextView leftText,
      SerifBoldTextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.column = column;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  /**
   * A null argument clears the model. The concrete subclass decides how the header redraws.
   */
  public abstract void setViewData(@Nullable ColumnHeaderViewModel viewData);

  @Nullable
  public ColumnHeaderViewModel getViewData() {
    return mViewData;
  }

  @NonNull
  public static ColumnHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColumnHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated header to root. False only borrows root's layout
    // parameters.
    return ViewDataBinding.<ColumnHeaderBinding>inflateInternal(inflater, R.layout.item_column_header, root, attachToRoot, component);
  }

  @NonNull
  public static ColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColumnHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the caller must add the root view somewhere before its layout_
    // attributes take effect.
    return ViewDataBinding.<ColumnHeaderBinding>inflateInternal(inflater, R.layout.item_column_header, null, false, component);
  }

  public static ColumnHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColumnHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the top of an item_column_header tree. Otherwise the cast to
    // ColumnHeaderBinding does not hold.
    return (ColumnHeaderBinding)bind(component, view, R.layout.item_column_header);
  }
}
