/*
 * Binds the include_common_comment_edit layout to a CommentEditViewModel. The binding exposes a
 * CheckBox, an EditText, an ImageView, a TextView and their container layouts as final fields, and
 * setComment supplies the model the layout's expressions read. Calls to inflate or bind produce
 * the instance: overloads without a component fetch DataBindingUtil's default one and forward it,
 * and all of them end in ViewDataBinding with this layout id. The view fields are fixed at
 * construction; only mComment changes afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.CommentEditViewModel;

import com.elrelor.android.R;

public abstract class IncludeCommonCommentEditBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * A ConstraintLayout from the layout that happens to be named root. It is separate from the
   * ViewGroup root parameter of the inflate overloads and from ViewDataBinding.getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView textView;

  @Bindable
  public CommentEditViewModel mComment;

  /**
   * The six view arguments are stored as given and never reassigned. _localFieldCount goes to
   * ViewDataBinding, which tracks that many observable fields.
   */
  public IncludeCommonCommentEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ConstraintLayout root, EditText editText,
      FrameLayout frame, ImageView image, LinearLayout linear, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.root = root;
    this.editText = editText;
    this.frame = frame;
    this.image = image;
    this.linear = linear;
    this.textView = textView;
  }

  /**
   * Abstract, so setting a comment takes effect on the concrete binding returned by inflate or
   * bind. Null clears what the layout displays.
   */
  public abstract void setComment(@Nullable CommentEditViewModel comment);

  @Nullable
  public CommentEditViewModel getComment() {
    return mComment;
  }

  @NonNull
  public static IncludeCommonCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCommonCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the returned root has no parent layout params until a
    // caller adds it somewhere.
    return ViewDataBinding.<IncludeCommonCommentEditBinding>inflateInternal(inflater, R.layout.include_common_comment_edit, null, false, bindingComponent);
  }

  @NonNull
  public static IncludeCommonCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCommonCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true, the root is added to the given ViewGroup during inflation. If it is
    // false, the ViewGroup only supplies layout params.
    return ViewDataBinding.<IncludeCommonCommentEditBinding>inflateInternal(inflater, R.layout.include_common_comment_edit, root, attachToRoot, bindingComponent);
  }

  public static IncludeCommonCommentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonCommentEditBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from include_common_comment_edit, because
    // ViewDataBinding.bind resolves the binding by that layout id.
    return (IncludeCommonCommentEditBinding)bind(bindingComponent, view, R.layout.include_common_comment_edit);
  }
}
