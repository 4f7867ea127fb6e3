/*
 * Binds the item_author_header_info layout. It keeps final references to two of the layout's text
 * views and a public slot for an AuthorHeaderViewModel. Instances come only from the static
 * factories. The three short factories fetch DataBindingUtil's default binding component and pass
 * it to the deprecated variants. Those variants either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an existing view with bind, and then cast the result to
 * this type.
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
import com.elrelor.android.newFramework.widget.text.ExpandTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import app.book.viewmodel.AuthorHeaderViewModel;

public abstract class AuthorHeaderInfoBinding extends ViewDataBinding {
  @NonNull
  public final ExpandTextView expandText;

  @Bindable
  public AuthorHeaderViewModel mModel;

  @NonNull
  public final SerifRegularTextView contentText;

  public AuthorHeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandTextView expandText, SerifRegularTextView contentText) {
    // _localFieldCount goes unchanged to ViewDataBinding, which uses it to size its table of
    // observed fields. The two views are then stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.expandText = expandText;
    this.contentText = contentText;
  }

  /**
   * This method is abstract, so a concrete subclass decides how a new model is stored and pushed
   * into the views. A null model is allowed by the annotation.
   */
  public abstract void setModel(@Nullable AuthorHeaderViewModel model);

  @Nullable
  public AuthorHeaderViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static AuthorHeaderInfoBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthorHeaderInfoBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static AuthorHeaderInfoBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthorHeaderInfoBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal returns a ViewDataBinding. The cast throws ClassCastException if the binding
    // made for this layout is not an AuthorHeaderInfoBinding.
    return (AuthorHeaderInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_author_header_info, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AuthorHeaderInfoBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (AuthorHeaderInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_author_header_info, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static AuthorHeaderInfoBinding bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AuthorHeaderInfoBinding)bind(bindingComponent, view, R.layout.item_author_header_info);
  }
}
