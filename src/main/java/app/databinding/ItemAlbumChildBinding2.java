/*
 * Binds the item_album_child layout to a BigAlbumViewModel and exposes its title, cover image and
 * subtitle views as final fields. The factories inflate the layout or wrap an existing view. Both
 * paths delegate to ViewDataBinding with the default binding component unless one is passed. A
 * concrete subclass implements setViewModel.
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
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import app.banner.BigAlbumViewModel;

public abstract class ItemAlbumChildBinding2 extends ViewDataBinding {
  /**
   * Typed as SerifBoldTextView, so members of that subclass can be used without a cast.
   */
  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public BigAlbumViewModel viewModel;

  /**
   * The views are passed in the order title, cover, subtitle. The last parameter is named subtitle
   * but is stored in subtitleText, so callers must keep that order.
   */
  public ItemAlbumChildBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView titleText, ImageView coverImage, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.subtitleText = subtitle;
  }

  @Nullable
  public BigAlbumViewModel getViewModel() {
    // Returns the model stored by setViewModel, or null before one is set.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable BigAlbumViewModel viewModel);

  @NonNull
  public static ItemAlbumChildBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the layout is inflated with no parent and left
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumChildBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's root and attach flag through and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumChildBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout inflated here is R.layout.item_album_child, not a layout named after this class;
    // the binding returned is cast to this type.
    return (ItemAlbumChildBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.item_album_child, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemAlbumChildBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Root null and attachToRoot false, so the caller must place the returned root view itself.
    return (ItemAlbumChildBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.item_album_child, null, false, bindingComponent);
  }

  public static ItemAlbumChildBinding2 bind(@NonNull View view) {
    // Wraps a view already inflated from item_album_child, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumChildBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passes R.layout.item_album_child so the base class builds the matching binding for the view.
    return (ItemAlbumChildBinding2)bind(bindingComponent, view, R.layout.item_album_child);
  }
}
