/*
 * Binds the item_new_chapter_text layout to a ChapterTextViewModel and keeps typed handles on its
 * icon, serif title text and divider view. The plain inflate and bind overloads only add
 * DataBindingUtil's default component and forward to deprecated ones, which pass the fixed layout
 * id to ViewDataBinding's inflateInternal or bind. setText is abstract, so how the model reaches
 * these views is defined by a concrete subclass.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import app.viewmodel4.ChapterTextViewModel;

public abstract class NewChapterTextBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final SerifRegularTextView title;

  /**
   * Typed as a plain View, so any view class can fill this slot.
   */
  @NonNull
  public final View divider;

  /**
   * Null until setText stores a model; getText returns it as is.
   */
  @Bindable
  public ChapterTextViewModel text;

  /**
   * The three views are stored exactly as given; _localFieldCount goes to the base class.
   */
  public NewChapterTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SerifRegularTextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.divider = divider;
  }

  public abstract void setText(@Nullable ChapterTextViewModel text);

  @Nullable
  public ChapterTextViewModel getText() {
    return text;
  }

  @NonNull
  public static NewChapterTextBinding inflateView(@NonNull LayoutInflater inflater) {
    // Resolves to inflation with no parent and attachToParent false.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewChapterTextBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Adds only the default component before delegating.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewChapterTextBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Detached result: the caller places it in a parent.
    return ViewDataBinding.<NewChapterTextBinding>inflateInternal(inflater, R.layout.item_new_chapter_text, null, false, bindingComponent);
  }

  public static NewChapterTextBinding bindView(@NonNull View view) {
    // view must be the root of item_new_chapter_text for this binding type to come back.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewChapterTextBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // true adds the new root to root; false uses root only for layout params.
    return ViewDataBinding.<NewChapterTextBinding>inflateInternal(inflater, R.layout.item_new_chapter_text, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static NewChapterTextBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // bind is given item_new_chapter_text and its result is cast to this class.
    return (NewChapterTextBinding)bind(bindingComponent, view, R.layout.item_new_chapter_text);
  }
}
