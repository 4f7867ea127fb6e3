/*
 * Exposes the views of the item_class_book_title layout and holds the ClassBookTitleViewModel
 * bound to them. The views are seven images, a relative layout, a CircularProgressView, two text
 * views and a divider. Instances come from inflate, which builds the tree from that layout, or
 * from bind, which adopts a tree already built. The constructor captures each view once in a final
 * field, and only mBookTitle can change afterwards. The overloads without a component parameter
 * supply DataBindingUtil's default component and call the deprecated overloads that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.ClassBookTitleViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.CircularProgressView;

public abstract class ClassBookTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Null until a model is stored, and getBookTitle only reads this field.
   */
  @Bindable
  public ClassBookTitleViewModel mBookTitle;

  /**
   * Twelve views arrive by position and are stored in the same order. Swapping two ImageView
   * arguments would compile but attach the wrong image to each field.
   */
  public ClassBookTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      ImageView imageFive, RelativeLayout titleLayout, CircularProgressView progressView,
      ImageView imageSix, ImageView imageSeven, TextView textOne, TextView textTwo, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.titleLayout = titleLayout;
    this.progressView = progressView;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.divider = divider;
  }

  /**
   * Abstract, so the concrete binding decides how a title model reaches these views. The parameter
   * accepts null.
   */
  public abstract void setBookTitle(@Nullable ClassBookTitleViewModel bookTitle);

  @Nullable
  public ClassBookTitleViewModel getBookTitle() {
    return mBookTitle;
  }

  @NonNull
  public static ClassBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lends only its layout parameters. With true, the
    // title view is also added to root.
    return ViewDataBinding.<ClassBookTitleBinding>inflateInternal(inflater, R.layout.item_class_book_title, root, attachToRoot, component);
  }

  @NonNull
  public static ClassBookTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so size attributes on the layout's top element take effect only
    // once the view is added somewhere.
    return ViewDataBinding.<ClassBookTitleBinding>inflateInternal(inflater, R.layout.item_class_book_title, null, false, component);
  }

  public static ClassBookTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassBookTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was built from item_class_book_title.
    return (ClassBookTitleBinding)bind(component, view, R.layout.item_class_book_title);
  }
}
