/*
 * Binds the single text view of the item_feedback_reply_text layout to a ReplyTextModel. Static
 * inflate methods build the layout and bind methods wrap one that already exists. All of them go
 * through ViewDataBinding with this layout id.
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
import app.feedback.ReplyTextModel;

/**
 * The class is abstract because setReply has no body here. Instances come from the static
 * factories.
 */
public abstract class FeedbackReplyTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * The reply last assigned, or null. getReply returns this field unchanged.
   */
  @Bindable
  public ReplyTextModel mReply;

  /**
   * text is the only view the layout exposes.
   */
  public FeedbackReplyTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Null is allowed. Updating text is left to the concrete subclass.
   */
  public abstract void setReply(@Nullable ReplyTextModel reply);

  @Nullable
  public ReplyTextModel getReply() {
    return mReply;
  }

  @NonNull
  public static FeedbackReplyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. That keeps callers off the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackReplyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true places the view inside root. False uses root only for layout parameters.
    return ViewDataBinding.<FeedbackReplyTextBinding>inflateInternal(inflater, R.layout.item_feedback_reply_text, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackReplyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackReplyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The caller must add getRoot() to a container.
    return ViewDataBinding.<FeedbackReplyTextBinding>inflateInternal(inflater, R.layout.item_feedback_reply_text, null, false, component);
  }

  public static FeedbackReplyTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackReplyTextBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from item_feedback_reply_text for this cast to succeed.
    return (FeedbackReplyTextBinding)bind(component, view, R.layout.item_feedback_reply_text);
  }
}
