/*
 * Connects the item_class_book_directory_title_3 layout to a PartItemViewModel4. It holds ten of
 * its views as final fields set once in the constructor: a check box, a frame, icon and arrow
 * images, a more button, a RelativeLayout and four text fields. Instances come from the static
 * factories, which inflate the layout or bind an existing tree. The model moves in through setData
 * and out through getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.book.viewmodel.PartItemViewModel4;

public abstract class ItemClassBookDirectoryTitleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageButton buttonMore;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textStatus;

  /**
   * Holds the model that getData returns; writing it directly skips the abstract setData, whose
   * concrete version decides how the views are refreshed.
   */
  @Bindable
  public PartItemViewModel4 mData;

  /**
   * Constructor arguments are assigned by position. imageIcon and imageArrow share a type, as do
   * the four TextViews, so swapping two of them compiles but binds the wrong view.
   */
  public ItemClassBookDirectoryTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, FrameLayout frameContainer, ImageView imageIcon,
      ImageButton buttonMore, ImageView imageArrow, RelativeLayout layoutRoot, TextView textTitle,
      TextView textSubtitle, TextView textNumber, TextView textStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.frameContainer = frameContainer;
    this.imageIcon = imageIcon;
    this.buttonMore = buttonMore;
    this.imageArrow = imageArrow;
    this.layoutRoot = layoutRoot;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textNumber = textNumber;
    this.textStatus = textStatus;
  }

  public abstract void setData(@Nullable PartItemViewModel4 data);

  @Nullable
  public PartItemViewModel4 getData() {
    return mData;
  }

  @NonNull
  public static ItemClassBookDirectoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassBookDirectoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassBookDirectoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes the component explicitly; with a non-null root and attachToRoot true, the inflated
    // tree is added to root.
    return ViewDataBinding.<ItemClassBookDirectoryTitleBinding>inflateInternal(inflater, R.layout.item_class_book_directory_title_3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemClassBookDirectoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClassBookDirectoryTitleBinding>inflateInternal(inflater, R.layout.item_class_book_directory_title_3, null, false, component);
  }

  public static ItemClassBookDirectoryTitleBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassBookDirectoryTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind does not inflate; it wraps the given view, so that view must have been built from
    // item_class_book_directory_title_3 for the cast to hold.
    return (ItemClassBookDirectoryTitleBinding)bind(component, view, R.layout.item_class_book_directory_title_3);
  }
}
