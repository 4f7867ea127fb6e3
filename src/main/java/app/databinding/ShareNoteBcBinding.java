/*
 * Binds two serif title views and one body text view of the item_share_notebc layout to a
 * ShareNoteViewModel. Instances come from inflating that layout through inflateView or from
 * wrapping a view that already exists through bindView. Every overload uses the same layout id.
 * The model is then set through setModel and read back through getModel.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.share2.ShareNoteViewModel;

public abstract class ShareNoteBcBinding extends ViewDataBinding {
  @Bindable
  public ShareNoteViewModel model;

  @NonNull
  public final SerifBoldTextView leftTitle;

  @NonNull
  public final SerifBoldTextView rightTitle;

  @NonNull
  public final TextView bodyText;

  /**
   * leftTitle and rightTitle share a type, so a caller that swapped them would still compile but
   * bind each title to the other's view.
   */
  public ShareNoteBcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView leftTitle, SerifBoldTextView rightTitle, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTitle = leftTitle;
    this.rightTitle = rightTitle;
    this.bodyText = bodyText;
  }



  /**
   * Abstract; the concrete subclass decides how the model, or null, fills the titles and body.
   */
  public abstract void setModel(@Nullable ShareNoteViewModel model);

  @Nullable
  public ShareNoteViewModel getModel() {
    return model;
  }

  @NonNull
  public static ShareNoteBcBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and a null parent, so the parent's layout params are
    // not applied.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareNoteBcBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareNoteBcBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params and does not receive
    // the view.
    return ViewDataBinding.<ShareNoteBcBinding>inflateInternal(inflater, R.layout.item_share_notebc, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShareNoteBcBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareNoteBcBinding>inflateInternal(inflater, R.layout.item_share_notebc, null, false, component);
  }

  public static ShareNoteBcBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareNoteBcBinding bindView(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_share_notebc, because bind resolves the binding by
    // that layout id before the cast.
    return (ShareNoteBcBinding)bind(component, view, R.layout.item_share_notebc);
  }
}
