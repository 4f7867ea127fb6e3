/*
 * Binds a tab title TextView in the include_comment_last_top_tab layout to a LastTopTabViewModel.
 * Instances come from the inflate methods or bind, each ending in ViewDataBinding with the default
 * component unless one is passed. The model is written by the abstract setCommentTab and read by
 * getCommentTab.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LastTopTabViewModel;

import com.elrelor.android.R;

public abstract class IncludeCommentLastTopTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabTitle;

  /**
   * Model that getCommentTab returns; null until assigned.
   */
  @Bindable
  public LastTopTabViewModel mCommentTab;

  public IncludeCommentLastTopTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabTitle = tabTitle;
  }

  /**
   * Abstract, so the instance from inflate or bind must be a subclass that implements it.
   */
  public abstract void setCommentTab(@Nullable LastTopTabViewModel commentTab);

  @Nullable
  public LastTopTabViewModel getCommentTab() {
    return mCommentTab;
  }

  @NonNull
  public static IncludeCommentLastTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached: the caller must add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeCommentLastTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCommentLastTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates include_comment_last_top_tab and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<IncludeCommentLastTopTabBinding>inflateInternal(inflater, R.layout.include_comment_last_top_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeCommentLastTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeCommentLastTopTabBinding>inflateInternal(inflater, R.layout.include_comment_last_top_tab, null, false, component);
  }

  public static IncludeCommentLastTopTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommentLastTopTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from include_comment_last_top_tab.
    return (IncludeCommentLastTopTabBinding)bind(component, view, R.layout.include_comment_last_top_tab);
  }
}
