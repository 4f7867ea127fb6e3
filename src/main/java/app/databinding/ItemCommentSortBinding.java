/*
 * Gives typed access to the item_comment_sort layout: a RelativeLayout container, two
 * RadioButtons, and an optional CommentSortViewModel that the layout's expressions read. Instances
 * come from inflate, which builds the layout, or from bind, which wraps an existing view of that
 * layout. The overloads without a component pass DataBindingUtil's default component on.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.CommentSortViewModel;

import com.elrelor.android.R;

public abstract class ItemCommentSortBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RadioButton secondRadio;

  /**
   * Read back by getModel. The constructor leaves it null, so getModel returns null until a model
   * has been stored.
   */
  @Bindable
  public CommentSortViewModel mModel;

  public ItemCommentSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstRadio, RelativeLayout container, RadioButton secondRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.container = container;
    this.secondRadio = secondRadio;
  }

  /**
   * Abstract, so a concrete subclass decides how the model is stored and when the views refresh.
   * getModel only reads mModel.
   */
  public abstract void setModel(@Nullable CommentSortViewModel model);

  @Nullable
  public CommentSortViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemCommentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentSortBinding>inflateInternal(inflater, R.layout.item_comment_sort, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent and no layout
    // parameters from one. The caller must add binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<ItemCommentSortBinding>inflateInternal(inflater, R.layout.item_comment_sort, null, false, component);
  }

  public static ItemCommentSortBinding bind(@NonNull View view) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentSortBinding)bind(component, view, R.layout.item_comment_sort);
  }
}
