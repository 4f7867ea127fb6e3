/*
 * Binds the book chapter header layout, exposing an ImageView, a ConstraintLayout, a plain View, a
 * SerifBoldTextView and a TextView, and holding a ChapterHeaderViewModel. Every inflate path
 * reaches ViewDataBinding.inflateInternal with item_book_chapter_header, and every bind path
 * reaches ViewDataBinding.bind with the same id. The default component is added when none is
 * given. The model enters through the abstract setItem and is read back with getItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ChapterHeaderViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ItemBookChapterHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  /**
   * Typed only as View, so callers that need a specific widget must cast it themselves.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final SerifBoldTextView boldTextView1;

  @NonNull
  public final TextView textView1;

  @Bindable
  public ChapterHeaderViewModel mItem;

  /**
   * Parameters must arrive in this order; each one is copied to the field of the same name and
   * cannot change afterwards.
   */
  public ItemBookChapterHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView1, ConstraintLayout constraintLayout1, View view1,
      SerifBoldTextView boldTextView1, TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.constraintLayout1 = constraintLayout1;
    this.view1 = view1;
    this.boldTextView1 = boldTextView1;
    this.textView1 = textView1;
  }

  public abstract void setItem(@Nullable ChapterHeaderViewModel Item);

  @Nullable
  public ChapterHeaderViewModel getItem() {
    // Returns the stored model without copying or checking it.
    return mItem;
  }

  @NonNull
  public static ItemBookChapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookChapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBookChapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Core inflate path: the other inflate overloads end here or in the two-argument form, which
    // differs only by passing a null root.
    return ViewDataBinding.<ItemBookChapterHeaderBinding>inflateInternal(inflater, R.layout.item_book_chapter_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBookChapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookChapterHeaderBinding>inflateInternal(inflater, R.layout.item_book_chapter_header, null, false, component);
  }

  public static ItemBookChapterHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookChapterHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view from item_book_chapter_header yields a binding of this type, and the cast
    // assumes that.
    return (ItemBookChapterHeaderBinding) ViewDataBinding.<ItemBookChapterHeaderBinding>bind(component, view, R.layout.item_book_chapter_header);
  }
}
