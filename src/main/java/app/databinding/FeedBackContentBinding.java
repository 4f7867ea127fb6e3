/*
 * Holds typed references to the input field, the included recycler layout and the tip text of the
 * item_feed_back_content layout, plus the FeedbackSubmitModel bound to them. Each factory only
 * fills in defaults and then ends in ViewDataBinding's inflateInternal or bind with that one
 * layout id. The model setter is abstract, so how a new value reaches the views comes from a
 * concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.feedback.FeedbackSubmitModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

public abstract class FeedBackContentBinding extends ViewDataBinding {
  @NonNull
  public final EditText input;

  @NonNull
  public final IncludeRecyclerBinding recycler;

  @NonNull
  public final TextView tip;

  /**
   * Null until setContent stores a value; getContent returns that same reference.
   */
  @Bindable
  public FeedbackSubmitModel content;

  /**
   * _localFieldCount goes to the base class, which uses it for its bookkeeping of observed
   * variables; the three views are stored exactly as passed.
   */
  public FeedBackContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, IncludeRecyclerBinding recycler, TextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.recycler = recycler;
    this.tip = tip;
  }

  public abstract void setContent(@Nullable FeedbackSubmitModel content);

  @Nullable
  public FeedbackSubmitModel getContent() {
    return content;
  }

  @NonNull
  public static FeedBackContentBinding inflateView(@NonNull LayoutInflater inflater) {
    // Adds DataBindingUtil's default component and goes through the overload that inflates with no
    // parent.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedBackContentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedBackContentBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with false means the returned root has no parent and no layout params from one,
    // so the caller must add it to a hierarchy.
    return ViewDataBinding.<FeedBackContentBinding>inflateInternal(inflater, R.layout.item_feed_back_content, null, false, bindingComponent);
  }

  public static FeedBackContentBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedBackContentBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the inflated views join root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<FeedBackContentBinding>inflateInternal(inflater, R.layout.item_feed_back_content, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static FeedBackContentBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The view is expected to be the root of item_feed_back_content, since that layout id is what
    // bind is given; the result is cast to this class.
    return (FeedBackContentBinding)bind(bindingComponent, view, R.layout.item_feed_back_content);
  }
}
