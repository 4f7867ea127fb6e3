/*
 * Wraps the activity_feed_back_call_back layout, whose only exposed member is callBackContent, a
 * LinearPanelsBinding from another package. It declares no bound variable, so it has no setter or
 * getter; after creating the binding with the static inflate or bind factories, code reaches the
 * content through callBackContent's own fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import ui.binding2.LinearPanelsBinding;

public abstract class FeedBackCallBackBinding extends ViewDataBinding {
  /**
   * Typed as LinearPanelsBinding, so its views are reached through that object's fields.
   */
  @NonNull
  public final LinearPanelsBinding callBackContent;

  /**
   * Passes the first three values to ViewDataBinding and keeps the nested binding.
   */
  public FeedBackCallBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearPanelsBinding callBackContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callBackContent = callBackContent;
  }

  @NonNull
  public static FeedBackCallBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedBackCallBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through and adds the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedBackCallBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FeedBackCallBackBinding>inflateInternal(inflater, R.layout.activity_feed_back_call_back, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedBackCallBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachment leave the root view detached until the caller adds it.
    return androidx.databinding.ViewDataBinding.<FeedBackCallBackBinding>inflateInternal(inflater, R.layout.activity_feed_back_call_back, null, false, component);
  }

  public static FeedBackCallBackBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedBackCallBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from activity_feed_back_call_back.
    return (FeedBackCallBackBinding)bind(component, view, R.layout.activity_feed_back_call_back);
  }
}
