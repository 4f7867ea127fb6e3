/*
 * Holds the views of item_class_book_discussion and one bindable CommentViewModel. The views are a
 * circular avatar, an ImageView, a ShadowImageView, a LinearLayout container, six text views and a
 * plain view. An inflate overload builds the tree from the layout, while a bind overload wraps an
 * existing tree. In both cases an overload without a component argument forwards to the one that
 * takes the default binding component. The constructor stores each view in a final field, and
 * setItem, which a subclass implements, supplies the model that getItem returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import app.book.viewmodel.CommentViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ClassBookDiscussionBinding extends ViewDataBinding {
  
  @androidx.annotation.NonNull
  public final CircleImageView avatar;
  
  @androidx.annotation.NonNull
  public final ImageView imageView;
  
  @androidx.annotation.NonNull
  public final ShadowImageView shadowImageView;
  
  @androidx.annotation.NonNull
  public final LinearLayout container;
  
  @androidx.annotation.NonNull
  public final TextView textView1;
  
  @androidx.annotation.NonNull
  public final TextView textView2;
  
  @androidx.annotation.NonNull
  public final TextView textView3;
  
  @androidx.annotation.NonNull
  public final TextView textView4;
  
  @androidx.annotation.NonNull
  public final TextView textView5;
  
  @androidx.annotation.NonNull
  public final TextView textView6;
  
  @androidx.annotation.NonNull
  public final View view;
  
  /**
   * Null until setItem runs or the public field is written directly.
   */
  @Bindable
  public CommentViewModel mItem;

  /**
   * Each view argument goes to the field of the same name. The fields are final, so the view set
   * is fixed for the life of the binding, and the local field count goes unchanged to
   * ViewDataBinding.
   */
  public ClassBookDiscussionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, ImageView imageView, ShadowImageView shadowImageView,
      LinearLayout container, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.imageView = imageView;
    this.shadowImageView = shadowImageView;
    this.container = container;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.view = view;
  }

  public abstract void setItem(@androidx.annotation.Nullable CommentViewModel Item);

  @androidx.annotation.Nullable
  public CommentViewModel getItem() {
    return mItem;
  }

  @androidx.annotation.NonNull
  public static ClassBookDiscussionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. false only borrows root's layout
    // parameters, and a null root gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ClassBookDiscussionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ClassBookDiscussionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ClassBookDiscussionBinding>inflateInternal(inflater, R.layout.item_class_book_discussion, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ClassBookDiscussionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Null parent and false give a detached tree, the same as the one-argument inflate.
    return ViewDataBinding.<ClassBookDiscussionBinding>inflateInternal(inflater, R.layout.item_class_book_discussion, null, false, component);
  }

  public static ClassBookDiscussionBinding bind(@androidx.annotation.NonNull View view) {
    // view has to be the root of a tree built from item_class_book_discussion, since the overload
    // below casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassBookDiscussionBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (ClassBookDiscussionBinding)bind(component, view, R.layout.item_class_book_discussion);
  }
}
