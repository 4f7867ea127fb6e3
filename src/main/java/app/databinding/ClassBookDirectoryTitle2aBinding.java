/*
 * Gives typed access to the views of the item_class_book_directory_title_2a layout and keeps the
 * PartItemViewModel3 bound to them. A caller either inflates that layout through an inflate
 * overload or wraps an existing tree with bind. The overloads without a component argument add
 * DataBindingUtil's default component and forward to the deprecated ones, which do the work. The
 * constructor stores each view once in a final field. Two of those views are stored under two
 * fields each, so each pair always refers to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.PartItemViewModel3;

import com.elrelor.android.R;

public abstract class ClassBookDirectoryTitle2aBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView playingImage;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final TextView titleText;
  /** The view of titleText, under the second name PartItemViewModel3 gives it. */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView playStatusText;
  /** The view of playStatusText, under the second name PartItemViewModel3 gives it. */
  @NonNull
  public final TextView listenStatusText;

  /**
   * Null until a model is stored here, and getDirectoryTitle returns it exactly as stored.
   */
  @Bindable
  public PartItemViewModel3 mDirectoryTitle;

  /**
   * Takes seventeen views in a fixed order but fills nineteen fields. Several arguments land under
   * other names: imageOne in playingImage, layoutOne in itemLayout, textOne in titleText and
   * labelText, and textFive in playStatusText and listenStatusText. A caller must keep this order.
   */
  public ClassBookDirectoryTitle2aBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, FrameLayout frameOne, FrameLayout frameTwo,
      ImageView imageOne, ImageView imageTwo, ImageButton imageButton, ImageView imageThree,
      ImageView imageFour, FrameLayout frameThree, LinearLayout layoutOne, FrameLayout frameFour,
      LinearLayout layoutTwo, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.playingImage = imageOne;
    this.imageTwo = imageTwo;
    this.imageButton = imageButton;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.frameThree = frameThree;
    this.itemLayout = layoutOne;
    this.frameFour = frameFour;
    this.layoutTwo = layoutTwo;
    // The same textOne argument fills both titleText and labelText. Setting text or visibility
    // through either field changes the one TextView they share.
    this.titleText = textOne;
    this.labelText = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    // Likewise, playStatusText and listenStatusText are one view, so code that updates them
    // separately overwrites its own earlier change.
    this.playStatusText = textFive;
    this.listenStatusText = textFive;
  }

  /**
   * Abstract, so how the item reaches the views depends on the concrete binding. The parameter
   * accepts null.
   */
  public abstract void setDirectoryTitle(@Nullable PartItemViewModel3 directoryTitle);

  @Nullable
  public PartItemViewModel3 getDirectoryTitle() {
    return mDirectoryTitle;
  }

  @NonNull
  public static ClassBookDirectoryTitle2aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassBookDirectoryTitle2aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false applies the root's layout parameters without adding
    // the view to root. Passing true also adds it.
    return ViewDataBinding.<ClassBookDirectoryTitle2aBinding>inflateInternal(inflater, R.layout.item_class_book_directory_title_2a, root, attachToRoot, component);
  }

  @NonNull
  public static ClassBookDirectoryTitle2aBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassBookDirectoryTitle2aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the inflated item has no parent layout parameters until it
    // is placed in a list or container.
    return ViewDataBinding.<ClassBookDirectoryTitle2aBinding>inflateInternal(inflater, R.layout.item_class_book_directory_title_2a, null, false, component);
  }

  public static ClassBookDirectoryTitle2aBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassBookDirectoryTitle2aBinding bind(@NonNull View view, @Nullable Object component) {
    // Adopts a view that was already inflated. The cast holds only if that view came from
    // item_class_book_directory_title_2a.
    return (ClassBookDirectoryTitle2aBinding)bind(component, view, R.layout.item_class_book_directory_title_2a);
  }
}
