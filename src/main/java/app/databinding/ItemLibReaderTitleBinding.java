/*
 * Binds the item_lib_reader_title layout to an ArticleDetailViewModel. It keeps final references
 * to a ConstraintLayout, a constraint Group, four icons, a divider and two SerifRegularTextView
 * fields. inflate builds a fresh view hierarchy, while bind attaches to a view already inflated
 * from the same layout. Both paths end in ViewDataBinding with R.layout.item_lib_reader_title and,
 * unless a component is given, the default binding component; the concrete subclass supplies
 * setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.reader.ArticleDetailViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

public abstract class ItemLibReaderTitleBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references together. Hiding
   * the header through this field therefore overrides visibility set on those views one by one.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SerifRegularTextView subtitleText;

  @NonNull
  public final SerifRegularTextView titleText;

  @Bindable
  public ArticleDetailViewModel mItem;

  /**
   * The four ImageView parameters come in the order iconFour, iconOne, iconThree, iconTwo, and the
   * assignments match them by name. A caller passing them in numeric order would swap the icons
   * without any compile error.
   */
  public ItemLibReaderTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group headerGroup, ImageView iconFour, ImageView iconOne,
      ImageView iconThree, ImageView iconTwo, View divider, SerifRegularTextView subtitleText,
      SerifRegularTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.headerGroup = headerGroup;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable ArticleDetailViewModel item);

  @Nullable
  public ArticleDetailViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLibReaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLibReaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemLibReaderTitleBinding>inflateInternal(inflater, R.layout.item_lib_reader_title, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemLibReaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLibReaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemLibReaderTitleBinding>inflateInternal(inflater, R.layout.item_lib_reader_title, root, attachToRoot, _bindingComponent);
  }

  public static ItemLibReaderTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLibReaderTitleBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast fails with ClassCastException if the binding returned for this view and layout is
    // not an ItemLibReaderTitleBinding.
    return (ItemLibReaderTitleBinding)bind(_bindingComponent, view, R.layout.item_lib_reader_title);
  }
}
