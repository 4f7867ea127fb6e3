/*
 * Holds typed references to the views of the item_share_extractbc layout, which are three styled
 * text views and a divider, together with a bindable NoteShareViewModel3. Each inflate and bind
 * overload ends in ViewDataBinding with that same layout id. The overloads that take no component
 * pass DataBindingUtil's default one. setShareModel is abstract, so the subclass that is actually
 * created decides how the model reaches the views.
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

import app.share2.NoteShareViewModel3;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.GothamBookTextView;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ItemShareExtractBinding extends ViewDataBinding {

  @NonNull
  public final GothamBookTextView bookText;

  @NonNull
  public final GothamMediumTextView mediumText;

  @NonNull
  public final SerifBoldTextView boldSerifText;

  @NonNull
  public final View divider;

  /**
   * getShareModel returns this field as it stands, so it reflects only what a setShareModel
   * implementation writes here.
   */
  @Bindable
  public NoteShareViewModel3 shareModel;

  public ItemShareExtractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GothamBookTextView bookText, GothamMediumTextView mediumText,
      SerifBoldTextView boldSerifText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookText = bookText;
    this.mediumText = mediumText;
    this.boldSerifText = boldSerifText;
    this.divider = divider;
  }

  public abstract void setShareModel(@Nullable NoteShareViewModel3 shareModel);

  @Nullable
  public NoteShareViewModel3 getShareModel() {
    return shareModel;
  }

  @NonNull
  public static ItemShareExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, so the caller must
    // add it to a container.
    return ViewDataBinding.<ItemShareExtractBinding>inflateInternal(inflater, R.layout.item_share_extractbc, null, false, component);
  }

  @NonNull
  public static ItemShareExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the eventual parent with attachToRoot false still returns the binding, not the
    // parent; with true, the root is added to that parent at once.
    return ViewDataBinding.<ItemShareExtractBinding>inflateInternal(inflater, R.layout.item_share_extractbc, root, attachToRoot, component);
  }

  public static ItemShareExtractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareExtractBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_share_extractbc for this cast to hold.
    return (ItemShareExtractBinding)bind(component, view, R.layout.item_share_extractbc);
  }
}
