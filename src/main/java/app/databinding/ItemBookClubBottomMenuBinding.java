/*
 * Exposes the LinearLayout container and three TextView labels of layout
 * item_book_club_bottom_menu, along with the BookClubBottomMenuViewModel bound to them. A caller
 * either inflates the layout or binds an existing root view through the static factories. Each
 * factory delegates to ViewDataBinding using R.layout.item_book_club_bottom_menu and a binding
 * component, which is the default one in the non-deprecated overloads. The view references are set
 * once in the constructor, and the model reference changes only through setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.book.viewmodel.BookClubBottomMenuViewModel;

public abstract class ItemBookClubBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @Bindable
  public BookClubBottomMenuViewModel item;

  /**
   * firstLabel, secondLabel and thirdLabel are all TextView, so the compiler cannot catch them
   * being passed out of order.
   */
  public ItemBookClubBottomMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView firstLabel, TextView secondLabel,
      TextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  /**
   * The concrete binding class supplies the body; null is an accepted argument.
   */
  public abstract void setItem(@Nullable BookClubBottomMenuViewModel item);

  @Nullable
  public BookClubBottomMenuViewModel getItem() {
    return item;
  }

  @NonNull
  public static ItemBookClubBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the overload it calls passes a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookClubBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBookClubBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is non-null but attachToRoot is false, root only provides layout params; with
    // true, the inflated view becomes its child.
    return ViewDataBinding.<ItemBookClubBottomMenuBinding>inflateInternal(inflater, R.layout.item_book_club_bottom_menu, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemBookClubBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemBookClubBottomMenuBinding>inflateInternal(inflater, R.layout.item_book_club_bottom_menu, null, false, bindingComponent);
  }

  /**
   * Meant for a view that is already the root of item_book_club_bottom_menu, for example one
   * inflated by a plain LayoutInflater.
   */
  public static ItemBookClubBottomMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookClubBottomMenuBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemBookClubBottomMenuBinding)bind(bindingComponent, view, R.layout.item_book_club_bottom_menu);
  }
}
