/*
 * Binds the item_feedback_reply_img layout, whose single child view kept here is the reply
 * ImageView, to a ReplyImageModel. inflateView inflates the layout, optionally under a parent, and
 * bindView wraps a view that is already inflated; overloads without a component fall back to
 * DataBindingUtil's default. The model is set through the abstract setReplyItem and read through
 * getReplyItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feedback.ReplyImageModel;

import com.elrelor.android.R;

public abstract class FeedbackReplyImgBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor.
   */
  @NonNull
  public final ImageView replyImage;

  @Bindable
  public ReplyImageModel mReplyItem;

  public FeedbackReplyImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView replyImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replyImage = replyImage;
  }

  public abstract void setReplyItem(@Nullable ReplyImageModel replyItem);

  @Nullable
  public ReplyImageModel getReplyItem() {
    // Returns the field without any other work, so the result is null until a model is assigned.
    return mReplyItem;
  }

  @NonNull
  public static FeedbackReplyImgBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackReplyImgBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component; when attachToRoot is false, root only provides layout
    // parameters and the view is not added to it.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackReplyImgBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FeedbackReplyImgBinding>inflateInternal(inflater, R.layout.item_feedback_reply_img, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FeedbackReplyImgBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FeedbackReplyImgBinding>inflateInternal(inflater, R.layout.item_feedback_reply_img, null, false, bindingComponent);
  }

  public static FeedbackReplyImgBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackReplyImgBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The given view must have been inflated from item_feedback_reply_img for bind to return this
    // binding type and for the cast to succeed.
    return (FeedbackReplyImgBinding)bind(bindingComponent, view, R.layout.item_feedback_reply_img);
  }
}
