/*
 * Binds the item_book_diretory_audition layout to a TrialDirectoryViewModel and keeps its root
 * frame, a serif bold title view and a nested IncludeRecyclerBinding for an included layout. Both
 * inflate and bind delegate to ViewDataBinding, which builds the concrete subclass. The model is
 * then set through that subclass's setData and read back with getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.book.viewmodel.TrialDirectoryViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

public abstract class ItemBookDirectoryAuditionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * This is a binding rather than a view, so the views of the included layout are reached through
   * this object.
   */
  @NonNull
  public final IncludeRecyclerBinding recyclerInclude;

  @NonNull
  public final SerifBoldTextView titleText;

  @Bindable
  public TrialDirectoryViewModel data;

  /**
   * Arguments are assigned to the fields in order; the field count is forwarded to the base class,
   * which watches that many observable fields.
   */
  public ItemBookDirectoryAuditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout, IncludeRecyclerBinding recyclerInclude,
      SerifBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerInclude = recyclerInclude;
    this.titleText = titleText;
  }

  public abstract void setData(@Nullable TrialDirectoryViewModel data);

  @Nullable
  public TrialDirectoryViewModel getData() {
    return data;
  }

  @NonNull
  public static ItemBookDirectoryAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookDirectoryAuditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookDirectoryAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters, and the caller attaches the
    // returned root view.
    return ViewDataBinding.<ItemBookDirectoryAuditionBinding>inflateInternal(inflater, R.layout.item_book_diretory_audition, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBookDirectoryAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookDirectoryAuditionBinding>inflateInternal(inflater, R.layout.item_book_diretory_audition, null, false, component);
  }

  public static ItemBookDirectoryAuditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookDirectoryAuditionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout for the cast to succeed.
    return (ItemBookDirectoryAuditionBinding)bind(component, view, R.layout.item_book_diretory_audition);
  }
}
