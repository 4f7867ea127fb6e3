/*
 * Binds the include_comment_wrap_top_tab layout, two tab text views, to a nullable
 * WrapTopTabViewModel. The constructor stores both views, setViewModel is left to a concrete
 * subclass, and every inflate or bind overload without a component fills in
 * DataBindingUtil.getDefaultComponent() before reaching ViewDataBinding with this layout id.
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

import app.viewmodel2.WrapTopTabViewModel;

import com.elrelor.android.R;

public abstract class CommentWrapTopTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftTab;

  @NonNull
  public final TextView rightTab;

  @Bindable
  public WrapTopTabViewModel viewModel;

  /**
   * leftTab and rightTab are both TextView, so passing them in the wrong order compiles but swaps
   * the two fields.
   */
  public CommentWrapTopTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftTab, TextView rightTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTab = leftTab;
    this.rightTab = rightTab;
  }

  /**
   * Abstract; a concrete subclass stores the model, or null, and applies it.
   */
  public abstract void setViewModel(@Nullable WrapTopTabViewModel viewModel);

  @Nullable
  public WrapTopTabViewModel getViewModel() {
    // Returns the field unchanged, null until a model is assigned.
    return viewModel;
  }

  @NonNull
  public static CommentWrapTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentWrapTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentWrapTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentWrapTopTabBinding>inflateInternal(inflater, R.layout.include_comment_wrap_top_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentWrapTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the inflated view is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<CommentWrapTopTabBinding>inflateInternal(inflater, R.layout.include_comment_wrap_top_tab, null, false, component);
  }

  public static CommentWrapTopTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentWrapTopTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for this view is of another class.
    return (CommentWrapTopTabBinding)bind(component, view, R.layout.include_comment_wrap_top_tab);
  }
}
