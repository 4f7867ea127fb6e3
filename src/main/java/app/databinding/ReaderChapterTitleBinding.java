/*
 * Links the item_reader_chapter_title layout to a ReaderChapterTitleItem through Android data
 * binding. The binding exposes four views: a divider, a FlexboxLayout for tags, a FrameLayout
 * container and a title TextView. Instances come from the inflate overloads, which create the view
 * tree, or from bind, which wraps a view already inflated from this layout. Afterwards setItem
 * supplies the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.elrelor.android.R;
import app.reader.ReaderChapterTitleItem;

public abstract class ReaderChapterTitleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @Bindable
  public ReaderChapterTitleItem item;

  /**
   * Stores the four views in the order received. The ViewDataBinding constructor takes the
   * component, root view and local field count.
   */
  public ReaderChapterTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FlexboxLayout tagLayout, FrameLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tagLayout = tagLayout;
    this.container = container;
    this.title = title;
  }

  /**
   * Abstract, so filling the title and tag layout from the model is left to a subclass. Null is
   * accepted.
   */
  public abstract void setItem(@Nullable ReaderChapterTitleItem item);

  @Nullable
  public ReaderChapterTitleItem getItem() {
    // Holds null until a model is assigned.
    return item;
  }

  @NonNull
  public static ReaderChapterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderChapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is created without layout params from any
    // parent.
    return (ReaderChapterTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_chapter_title, null, false, component);
  }

  @NonNull
  public static ReaderChapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The root supplies layout params and receives the view
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderChapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaderChapterTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_chapter_title, root, attachToRoot, component);
  }

  public static ReaderChapterTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderChapterTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with ClassCastException if the view's binding belongs to a different class.
    return (ReaderChapterTitleBinding)bind(component, view, R.layout.item_reader_chapter_title);
  }
}
