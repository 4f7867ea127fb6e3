/*
 * Holds typed references to the avatar, icon, name text and divider of item_read_book_club_title,
 * together with the BookClubTitleViewModel bound to them. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with that one layout id, and the non-deprecated overloads only supply
 * DataBindingUtil's default component first. setTitle is abstract and left to a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.book.viewmodel.BookClubTitleViewModel;

public abstract class ReadBookClubTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  /**
   * The visible text view is name; title below is the bound model, not a view.
   */
  @NonNull
  public final TextView name;

  /**
   * Declared as a plain View, so no widget-specific calls are available on it.
   */
  @NonNull
  public final View divider;

  /**
   * Null until setTitle stores a model; getTitle returns that reference.
   */
  @Bindable
  public BookClubTitleViewModel title;

  /**
   * Views are stored in parameter order; _localFieldCount is passed to the base class.
   */
  public ReadBookClubTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView icon, TextView name, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.icon = icon;
    this.name = name;
    this.divider = divider;
  }

  public abstract void setTitle(@Nullable BookClubTitleViewModel title);

  @Nullable
  public BookClubTitleViewModel getTitle() {
    return title;
  }

  @NonNull
  public static ReadBookClubTitleBinding inflateView(@NonNull LayoutInflater inflater) {
    // Ends in inflation with a null root and no attachment.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReadBookClubTitleBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Adds the default component and forwards root and attachToParent unchanged.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadBookClubTitleBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The returned root has no parent and no layout params from one.
    return ViewDataBinding.<ReadBookClubTitleBinding>inflateInternal(inflater, R.layout.item_read_book_club_title, null, false, bindingComponent);
  }

  public static ReadBookClubTitleBinding bindView(@NonNull View view) {
    // view is expected to be the root of item_read_book_club_title.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadBookClubTitleBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // attachToParent true adds the views to root; false keeps them detached.
    return ViewDataBinding.<ReadBookClubTitleBinding>inflateInternal(inflater, R.layout.item_read_book_club_title, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ReadBookClubTitleBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The result of bind for this layout id is cast to ReadBookClubTitleBinding.
    return (ReadBookClubTitleBinding)bind(bindingComponent, view, R.layout.item_read_book_club_title);
  }
}
