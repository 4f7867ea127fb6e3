/*
 * Wraps the item_feedback_tab layout and carries an optional FeedbackTabModel. It has no view
 * fields, so individual views are reached only through getRoot(). Bindings are made by inflate,
 * which builds the layout, or by bind on an existing view of it. The overloads without a component
 * use DataBindingUtil's default one.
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

import app.feedback.FeedbackTabModel;

import com.elrelor.android.R;

public abstract class ItemFeedbackTabBinding extends ViewDataBinding {
  /**
   * Null until a model is stored, since the constructor leaves it unset. getModel returns it as
   * is.
   */
  @Bindable
  public FeedbackTabModel mModel;

  public ItemFeedbackTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable FeedbackTabModel model);

  @Nullable
  public FeedbackTabModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFeedbackTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeedbackTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the view is inflated without parent layout parameters. With a non-null
    // root and attachToRoot true, it is added to that root right away.
    return ViewDataBinding.<ItemFeedbackTabBinding>inflateInternal(inflater, R.layout.item_feedback_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedbackTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeedbackTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackTabBinding>inflateInternal(inflater, R.layout.item_feedback_tab, null, false, component);
  }

  public static ItemFeedbackTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeedbackTabBinding)bind(component, view, R.layout.item_feedback_tab);
  }
}
