/*
 * Gives typed access to the item_discussion_detail layout's views and holds an optional
 * CommentItemViewModel for the layout's expressions. The views are an avatar, a badge, a cover
 * image, title, author, date, body, like-count and reply-count texts, and a divider. A binding
 * comes from inflate or from bind on an existing view of the layout, and overloads without a
 * component forward with DataBindingUtil's default component. View fields never change after
 * construction; only the model is replaceable, through the abstract setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.CommentItemViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemDiscussionDetailBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ShadowImageView cover;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final View divider;

  /**
   * Bindable backing field returned by getModel. The constructor does not set it, so it is null
   * until a model is stored.
   */
  @Bindable
  public CommentItemViewModel mModel;

  public ItemDiscussionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, ImageView badge, ShadowImageView cover, TextView titleText,
      TextView authorText, TextView dateText, TextView bodyText, TextView likeCountText,
      TextView replyCountText, View divider) {
    // The superclass call must come first, as Java requires. The ten view references are then kept
    // for the binding's life. Six of them are TextViews, so their argument order must match the
    // fields exactly.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.cover = cover;
    this.titleText = titleText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.bodyText = bodyText;
    this.likeCountText = likeCountText;
    this.replyCountText = replyCountText;
    this.divider = divider;
  }

  public abstract void setModel(@Nullable CommentItemViewModel model);

  @Nullable
  public CommentItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDiscussionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscussionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with the item_discussion_detail layout id. The
    // component argument may be null.
    return ViewDataBinding.<ItemDiscussionDetailBinding>inflateInternal(inflater, R.layout.item_discussion_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscussionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscussionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDiscussionDetailBinding>inflateInternal(inflater, R.layout.item_discussion_detail, null, false, component);
  }

  public static ItemDiscussionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscussionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDiscussionDetailBinding)bind(component, view, R.layout.item_discussion_detail);
  }
}
