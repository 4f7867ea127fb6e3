/*
 * Connects the views of the item_class_book_discussion_detail_title layout, an avatar, badge,
 * shadowed image, an info row with name and time, title, reply and like counts, content text and a
 * divider, to a nullable CommentItemViewModel2. The constructor stores each view once in a final
 * field, the abstract setViewModel leaves applying the model to a concrete subclass, and
 * getViewModel reads the field back. Static inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() when no component is passed and all end in ViewDataBinding
 * with the same layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.CommentItemViewModel2;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ClassBookDiscussionDetailTitleBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ShadowImageView shadowImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Public and mutable; getViewModel returns it directly, so it reads null until a model is
   * assigned.
   */
  @Bindable
  public CommentItemViewModel2 viewModel;

  /**
   * Six consecutive TextView parameters, from nameText to contentText, share one type, so their
   * order here, not the field order, decides which view each field holds; a swap compiles
   * silently.
   */
  public ClassBookDiscussionDetailTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarView, ImageView badgeImage,
      ShadowImageView shadowImage, LinearLayout infoContainer, TextView nameText, TextView timeText,
      TextView titleText, TextView replyText, TextView likeText,
      TextView contentText, View dividerView) {
    // Passes the component, root view and local field count to ViewDataBinding before any view
    // field is set, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.shadowImage = shadowImage;
    this.infoContainer = infoContainer;
    this.nameText = nameText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.replyText = replyText;
    this.likeText = likeText;
    this.contentText = contentText;
    this.dividerView = dividerView;
  }

  /**
   * Implemented by a concrete subclass; null is accepted per the annotation.
   */
  public abstract void setViewModel(@Nullable CommentItemViewModel2 viewModel);

  @Nullable
  public CommentItemViewModel2 getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ClassBookDiscussionDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassBookDiscussionDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClassBookDiscussionDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root only lends layout params unless attachToRoot is true, in which
    // case the view is also added to it.
    return ViewDataBinding.<ClassBookDiscussionDetailTitleBinding>inflateInternal(inflater, R.layout.item_class_book_discussion_detail_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ClassBookDiscussionDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached.
    return ViewDataBinding.<ClassBookDiscussionDetailTitleBinding>inflateInternal(inflater, R.layout.item_class_book_discussion_detail_title, null, false, component);
  }

  public static ClassBookDiscussionDetailTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassBookDiscussionDetailTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the returned binding belongs to another class.
    return (ClassBookDiscussionDetailTitleBinding)bind(component, view, R.layout.item_class_book_discussion_detail_title);
  }
}
