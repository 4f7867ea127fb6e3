/*
 * Binds the item_class_book_header_info layout to a CourseHeaderViewModel. The final fields hold a
 * constraint Group, a cover and star image, a tag row, several plain and serif text views, and
 * three bare View separators. setHeader supplies the model the layout's expressions read.
 * Instances are created by the static inflate methods, or by bind on an existing view; overloads
 * without a component fetch DataBindingUtil's default one and forward it. All paths end in
 * ViewDataBinding with this layout id. The view references are set once in the constructor, and
 * only mHeader changes afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.CourseHeaderViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

public abstract class ItemClassBookHeaderInfoBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides every view it references
   * together. A change to one member's visibility alone can be overridden by the group.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final SerifBoldTextView titleBold;

  @NonNull
  public final SerifRegularTextView authorText;

  @NonNull
  public final SerifRegularTextView publisherText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final SerifBoldTextView priceBold;

  /**
   * Typed as plain View, so only generic View operations such as visibility apply to this field
   * and the two fields below it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  @NonNull
  public final View bottomDivider;

  @Bindable
  public CourseHeaderViewModel mHeader;

  /**
   * The fourteen view arguments are assigned in the same order as the fields, and none is
   * reassigned later. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  public ItemClassBookHeaderInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group infoGroup, ImageView coverImage, LinearLayout tagsLayout,
      TextView titleText, ImageView starIcon, SerifBoldTextView titleBold,
      SerifRegularTextView authorText, SerifRegularTextView publisherText, TextView countText,
      TextView priceText, SerifBoldTextView priceBold, View divider, View spacer,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoGroup = infoGroup;
    this.coverImage = coverImage;
    this.tagsLayout = tagsLayout;
    this.titleText = titleText;
    this.starIcon = starIcon;
    this.titleBold = titleBold;
    this.authorText = authorText;
    this.publisherText = publisherText;
    this.countText = countText;
    this.priceText = priceText;
    this.priceBold = priceBold;
    this.divider = divider;
    this.spacer = spacer;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Abstract: the binding from inflate or bind takes care of storing the header and refreshing the
   * text, image and group views. A null header is accepted.
   */
  public abstract void setHeader(@Nullable CourseHeaderViewModel header);

  @Nullable
  public CourseHeaderViewModel getHeader() {
    return mHeader;
  }

  @NonNull
  public static ItemClassBookHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassBookHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the header root detached, with no parent
    // layout params. It suits a list adapter that attaches the view later.
    return ViewDataBinding.<ItemClassBookHeaderInfoBinding>inflateInternal(inflater, R.layout.item_class_book_header_info, null, false, bindingComponent);
  }

  @NonNull
  public static ItemClassBookHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassBookHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemClassBookHeaderInfoBinding>inflateInternal(inflater, R.layout.item_class_book_header_info, root, attachToRoot, bindingComponent);
  }

  public static ItemClassBookHeaderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassBookHeaderInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Requires a view inflated from item_class_book_header_info, because the cast trusts the
    // binding that ViewDataBinding.bind finds for that layout id.
    return (ItemClassBookHeaderInfoBinding)bind(bindingComponent, view, R.layout.item_class_book_header_info);
  }
}
