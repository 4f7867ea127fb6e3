/*
 * Ties the item_keyword_bottom_menu layout to a KeywordMenuItem and keeps a typed handle on its
 * SerifBoldTextView label. Every factory resolves to ViewDataBinding.inflateInternal or bind with
 * that one layout id, and the non-deprecated forms just add DataBindingUtil's default component
 * first. Because setMenu is abstract, storing the item and refreshing the label is left to a
 * concrete subclass.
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
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel.KeywordMenuItem;

public abstract class KeywordBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final SerifBoldTextView label;

  /**
   * Null until setMenu stores an item; getMenu returns the same reference.
   */
  @Bindable
  public KeywordMenuItem menu;

  /**
   * label is stored as given; _localFieldCount is forwarded for the base class's tracking of bound
   * variables.
   */
  public KeywordBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setMenu(@Nullable KeywordMenuItem menu);

  @Nullable
  public KeywordMenuItem getMenu() {
    return menu;
  }

  @NonNull
  public static KeywordBottomMenuBinding inflateView(@NonNull LayoutInflater inflater) {
    // Ends in inflation with no parent and attachToParent false.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeywordBottomMenuBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Passes root and attachToParent through and adds only the default component.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeywordBottomMenuBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the new root carries no parent layout params, so the caller attaches it.
    return ViewDataBinding.<KeywordBottomMenuBinding>inflateInternal(inflater, R.layout.item_keyword_bottom_menu, null, false, bindingComponent);
  }

  public static KeywordBottomMenuBinding bindView(@NonNull View view) {
    // view should be the root of item_keyword_bottom_menu, since that id is what the delegate
    // passes to bind.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeywordBottomMenuBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // true adds the inflated root to root immediately; false keeps it detached but sized by root's
    // params.
    return ViewDataBinding.<KeywordBottomMenuBinding>inflateInternal(inflater, R.layout.item_keyword_bottom_menu, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static KeywordBottomMenuBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes bind returns this binding type for item_keyword_bottom_menu.
    return (KeywordBottomMenuBinding)bind(bindingComponent, view, R.layout.item_keyword_bottom_menu);
  }
}
