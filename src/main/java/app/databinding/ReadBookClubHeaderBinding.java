/*
 * Holds the views of item_read_book_club_header: an XBanner plus three text fields. It also holds
 * the BookClubHeaderViewModel bound to them. Instances come from inflate, which creates the view
 * tree from the layout, or from bind, which attaches to an existing root. Both forward the fixed
 * layout id to ViewDataBinding, and their component-less forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.BookClubHeaderViewModel;

import com.elrelor.android.R;
import com.stx.xhb.androidx.XBanner;

public abstract class ReadBookClubHeaderBinding extends ViewDataBinding {
  @NonNull
  public final XBanner banner;

  @NonNull
  public final TextView countText;

  /**
   * The model is stored as a public field. Assigning it directly bypasses setModel and whatever
   * that method triggers, and the field stays null until it is assigned.
   */
  @Bindable
  public BookClubHeaderViewModel model;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * countText, tipText and titleText are all TextViews bound by position. Keeping the argument
   * order in step with the assignments is the only thing that keeps count, tip and title in the
   * right fields.
   */
  public ReadBookClubHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XBanner banner, TextView countText, TextView tipText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.countText = countText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @NonNull
  public static ReadBookClubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only adds the default binding component before
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadBookClubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReadBookClubHeaderBinding>inflateInternal(inflater, R.layout.item_read_book_club_header, root, attachToRoot, component);
  }

  @NonNull
  public static ReadBookClubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadBookClubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the header root is returned detached and without parent layout
    // params. Whoever receives it must add it to a container.
    return ViewDataBinding.<ReadBookClubHeaderBinding>inflateInternal(inflater, R.layout.item_read_book_club_header, null, false, component);
  }

  public static ReadBookClubHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadBookClubHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from item_read_book_club_header, or no matching binding of
    // this type comes back for the cast.
    return (ReadBookClubHeaderBinding)bind(component, view, R.layout.item_read_book_club_header);
  }

  @Nullable
  public BookClubHeaderViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable BookClubHeaderViewModel model);
}
