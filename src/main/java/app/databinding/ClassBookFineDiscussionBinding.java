/*
 * Exposes typed references to the nine views of one item_class_book_fine_discussion row, together
 * with the FineCommentItemViewModel bound to them. The static factories either inflate that layout
 * through ViewDataBinding.inflateInternal or bind an existing view, and in each case cast the
 * result to this class. The short forms supply DataBindingUtil's default component and delegate to
 * the deprecated forms, which take a component explicitly.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.text.ExpandTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.book.viewmodel.FineCommentItemViewModel;

public abstract class ClassBookFineDiscussionBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ShadowImageView coverImage;

  @Bindable
  public FineCommentItemViewModel mModel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ExpandTextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView replyCountText;

  public ClassBookFineDiscussionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarImage, ImageView badgeImage,
      ShadowImageView coverImage, TextView nameText, ExpandTextView contentText, TextView timeText,
      TextView likeCountText, TextView replyCountText, View divider) {
    // The parameter order differs from the field order. replyCountText comes before divider here,
    // so a caller passing views by position must follow this parameter list, not the declarations
    // above.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.likeCountText = likeCountText;
    this.replyCountText = replyCountText;
    this.divider = divider;
  }

  /**
   * This method is abstract, so a subclass supplies the body. getModel below only reads the mModel
   * field and never calls this method.
   */
  public abstract void setModel(@Nullable FineCommentItemViewModel model);

  @Nullable
  public FineCommentItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ClassBookFineDiscussionBinding inflateView(@NonNull LayoutInflater inflater) {
    // Same as calling inflateViewWith with DataBindingUtil.getDefaultComponent(). No parent is
    // involved, so the returned root is detached.
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassBookFineDiscussionBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // only supplies layout params. A null parent with false behaves like inflateView.
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ClassBookFineDiscussionBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClassBookFineDiscussionBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ClassBookFineDiscussionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_book_fine_discussion, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ClassBookFineDiscussionBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (ClassBookFineDiscussionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_book_fine_discussion, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ClassBookFineDiscussionBinding bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated item_class_book_fine_discussion layout. No new
    // views are created; the existing children are looked up and wrapped.
    return (ClassBookFineDiscussionBinding)bind(bindingComponent, view, R.layout.item_class_book_fine_discussion);
  }
}
