/*
 * Binds the item_class_book_profile_avatar layout, exposing its RecyclerView and a bold-serif name
 * text view alongside one bindable AuthorListViewModel. The factories either inflate the layout or
 * wrap an existing view. They route the default binding component through to the deprecated
 * overloads, which call ViewDataBinding with the layout id. The model is supplied through the
 * abstract setProfile; getProfile returns the field as last stored, or null before any store.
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
import androidx.recyclerview.widget.RecyclerView;

import app.book.viewmodel.AuthorListViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ClassBookProfileAvatarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SerifBoldTextView nameText;

  @Bindable
  public AuthorListViewModel mProfile;

  public ClassBookProfileAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SerifBoldTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.nameText = nameText;
  }

  public abstract void setProfile(@Nullable AuthorListViewModel profile);

  @Nullable
  public AuthorListViewModel getProfile() {
    return mProfile;
  }

  @NonNull
  public static ClassBookProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassBookProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along; with a null root and attachToRoot true there is nothing
    // to attach to, so a caller that wants the view attached must supply root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassBookProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClassBookProfileAvatarBinding>inflateInternal(inflater, R.layout.item_class_book_profile_avatar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ClassBookProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Does the same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ClassBookProfileAvatarBinding>inflateInternal(inflater, R.layout.item_class_book_profile_avatar, null, false, component);
  }

  public static ClassBookProfileAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassBookProfileAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClassBookProfileAvatarBinding)bind(component, view, R.layout.item_class_book_profile_avatar);
  }
}
