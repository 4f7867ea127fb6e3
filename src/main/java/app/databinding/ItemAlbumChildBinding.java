/*
 * Holds the views of layout item_album_child_2, a SerifBoldTextView title, a FrameLayout container
 * and five TextView labels, together with the SmallAlbumViewModel they display. The static
 * factories either inflate that layout or wrap a view already inflated from it. Every path reaches
 * ViewDataBinding with R.layout.item_album_child_2 and a binding component, which is the default
 * one unless the caller passes another. The views stay final after construction, and only item
 * changes, through the abstract setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.banner.SmallAlbumViewModel;

public abstract class ItemAlbumChildBinding extends ViewDataBinding {
  @NonNull
  public final SerifBoldTextView title;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @Bindable
  public SmallAlbumViewModel item;

  /**
   * The five labels share the TextView type, so swapping two of them in a call still compiles but
   * binds the wrong views; arguments must follow this exact order.
   */
  public ItemAlbumChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView title, FrameLayout container, TextView firstLabel, TextView secondLabel,
      TextView thirdLabel, TextView fourthLabel, TextView fifthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }

  public abstract void setItem(@Nullable SmallAlbumViewModel item);

  @Nullable
  public SmallAlbumViewModel getItem() {
    return item;
  }

  @NonNull
  public static ItemAlbumChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest path: it takes the default component, then inflates with a null parent and
    // attachToRoot false, so the root view gets no parent layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The three-argument inflate arrives here carrying DataBindingUtil.getDefaultComponent(); a
    // null component is accepted, as the annotation allows.
    return ViewDataBinding.<ItemAlbumChildBinding>inflateInternal(inflater, R.layout.item_album_child_2, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAlbumChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemAlbumChildBinding>inflateInternal(inflater, R.layout.item_album_child_2, null, false, bindingComponent);
  }

  public static ItemAlbumChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumChildBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for view under R.layout.item_album_child_2, so view is expected to be
    // that layout's root; the cast fails with ClassCastException for any other binding class.
    return (ItemAlbumChildBinding)bind(bindingComponent, view, R.layout.item_album_child_2);
  }
}
