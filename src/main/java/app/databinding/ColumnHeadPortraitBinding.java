/*
 * Binds the item_column_head_portrait_img layout to an AuthorAvatarViewModel. Unlike the other
 * item bindings, it stores no child view fields, so code that needs a view reaches it through
 * getRoot from ViewDataBinding. As with the rest, inflateView inflates the layout and bindView
 * wraps a view that is already inflated, both with the default binding component unless one is
 * given. The model is set through the abstract setPortraitItem and read through getPortraitItem.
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

import app.viewmodel4.AuthorAvatarViewModel;

import com.elrelor.android.R;

public abstract class ColumnHeadPortraitBinding extends ViewDataBinding {
  @Bindable
  public AuthorAvatarViewModel mPortraitItem;

  /**
   * Takes no child views, so the only view this binding reaches is the root held by
   * ViewDataBinding.
   */
  public ColumnHeadPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPortraitItem(@Nullable AuthorAvatarViewModel portraitItem);

  @Nullable
  public AuthorAvatarViewModel getPortraitItem() {
    return mPortraitItem;
  }

  @NonNull
  public static ColumnHeadPortraitBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false via the overload below, leaving the
    // caller to place the root view.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ColumnHeadPortraitBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColumnHeadPortraitBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ColumnHeadPortraitBinding>inflateInternal(inflater, R.layout.item_column_head_portrait_img, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ColumnHeadPortraitBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ColumnHeadPortraitBinding>inflateInternal(inflater, R.layout.item_column_head_portrait_img, null, false, bindingComponent);
  }

  public static ColumnHeadPortraitBinding bindView(@NonNull View view) {
    // Binds an existing view with the default component; the view must come from
    // item_column_head_portrait_img for the cast in the next overload to succeed.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColumnHeadPortraitBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ColumnHeadPortraitBinding)bind(bindingComponent, view, R.layout.item_column_head_portrait_img);
  }
}
