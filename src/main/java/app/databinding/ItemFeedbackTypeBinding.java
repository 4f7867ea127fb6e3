/*
 * Binds the item_feedback_type layout to a FeedbackTypeModel and exposes its label and hint
 * TextViews. Inflation funnels through inflateInternal with R.layout.item_feedback_type. Rebinding
 * an existing view funnels through bind with the same id. Overloads lacking a component argument
 * use DataBindingUtil.getDefaultComponent(), and the model moves in through the abstract
 * setViewModel and out through getViewModel.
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

import com.elrelor.android.R;

import app.feedback.FeedbackTypeModel;

public abstract class ItemFeedbackTypeBinding extends ViewDataBinding {
  /**
   * Both text views are final and assigned once in the constructor, in the order label then hint.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  @Bindable
  public FeedbackTypeModel viewModel;

  public ItemFeedbackTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.hint = hint;
  }

  /**
   * Abstract; the concrete subclass stores the model and pushes its values into label and hint.
   */
  public abstract void setViewModel(@Nullable FeedbackTypeModel viewModel);

  @Nullable
  public FeedbackTypeModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackTypeBinding>inflateInternal(inflater, R.layout.item_feedback_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the view is returned detached, without parent layout
    // params.
    return ViewDataBinding.<ItemFeedbackTypeBinding>inflateInternal(inflater, R.layout.item_feedback_type, null, false, component);
  }

  public static ItemFeedbackTypeBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackTypeBinding bindView(@NonNull View view, @Nullable Object component) {
    // Narrowing cast of the ViewDataBinding returned by bind for item_feedback_type.
    return (ItemFeedbackTypeBinding)bind(component, view, R.layout.item_feedback_type);
  }
}
