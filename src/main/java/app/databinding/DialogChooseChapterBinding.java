/*
 * Declares the binding type for the dialog_choose_chapter layout, holding a ChapterListViewModel
 * variable and the binding of the included recycler layout. A concrete subclass supplies setData
 * and the view writes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import io.galvafen.library.databinding.IncludeRecyclerBinding;
import app.share2.ChapterListViewModel;

public abstract class DialogChooseChapterBinding extends ViewDataBinding {
  @Bindable
  public ChapterListViewModel mData;

  @NonNull
  public final IncludeRecyclerBinding includeRecycler;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes the slots in which the subclass
   * can register observables.
   */
  public DialogChooseChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeRecyclerBinding includeRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRecycler = includeRecycler;
  }

  public abstract void setData(@Nullable ChapterListViewModel data);

  @Nullable
  public ChapterListViewModel getData() {
    return mData;
  }

  @NonNull
  public static DialogChooseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component use the default DataBindingComponent. Every inflate and
    // bind path ends in ViewDataBinding with R.layout.dialog_choose_chapter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChooseChapterBinding>inflateInternal(inflater, R.layout.dialog_choose_chapter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogChooseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and no attach, so the caller must add the returned
    // root view itself.
    return ViewDataBinding.<DialogChooseChapterBinding>inflateInternal(inflater, R.layout.dialog_choose_chapter, null, false, component);
  }

  public static DialogChooseChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseChapterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_choose_chapter instead of inflating a new one.
    return (DialogChooseChapterBinding)bind(component, view, R.layout.dialog_choose_chapter);
  }
}
