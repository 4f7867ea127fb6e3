/*
 * Connects the item_class_book_title_masker layout to a BookDetailViewModel. It exposes twelve of
 * its views as final fields assigned once, among them a cover image, a mask layout and a circular
 * progress view. Unlike the other bindings here, the model sits in mData2, while the accessors
 * keep the usual names setData and getData. Callers therefore use the familiar methods, but
 * anything touching the field must use mData2. The static inflate and bind overloads create or
 * adopt the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.CircularProgressView;

import app.book.viewmodel.BookDetailViewModel;

public abstract class ItemClassBookTitleMaskerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final RelativeLayout layoutMask;

  @NonNull
  public final CircularProgressView progressCircle;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final LinearLayout linearText;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewBottom;

  /**
   * Backing value for getData despite the different name; assigning it directly skips setData.
   */
  @Bindable
  public BookDetailViewModel mData2;

  /**
   * Arguments map to fields by position. Four ImageViews, two LinearLayouts and the two plain
   * Views share types, so an order slip compiles yet mislabels views.
   */
  public ItemClassBookTitleMaskerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageCover, ConstraintLayout constraintRoot,
      LinearLayout linearInfo, ImageView imageBadge, ImageView imageStatus,
      RelativeLayout layoutMask, CircularProgressView progressCircle, ImageView imageThumb,
      LinearLayout linearText, TextView textTitle, View viewTop, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCover = imageCover;
    this.constraintRoot = constraintRoot;
    this.linearInfo = linearInfo;
    this.imageBadge = imageBadge;
    this.imageStatus = imageStatus;
    this.layoutMask = layoutMask;
    this.progressCircle = progressCircle;
    this.imageThumb = imageThumb;
    this.linearText = linearText;
    this.textTitle = textTitle;
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
  }

  /**
   * Abstract, so storing the model and reflecting it in the views is left to the concrete
   * subclass; getData reads only mData2.
   */
  public abstract void setData(@Nullable BookDetailViewModel data2);

  @Nullable
  public BookDetailViewModel getData() {
    return mData2;
  }

  @NonNull
  public static ItemClassBookTitleMaskerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassBookTitleMaskerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassBookTitleMaskerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClassBookTitleMaskerBinding>inflateInternal(inflater, R.layout.item_class_book_title_masker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemClassBookTitleMaskerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag return a tree with no parent, which the caller must add
    // itself.
    return ViewDataBinding.<ItemClassBookTitleMaskerBinding>inflateInternal(inflater, R.layout.item_class_book_title_masker, null, false, component);
  }

  public static ItemClassBookTitleMaskerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassBookTitleMaskerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_class_book_title_masker for the cast to this type to hold.
    return (ItemClassBookTitleMaskerBinding)bind(component, view, R.layout.item_class_book_title_masker);
  }
}
