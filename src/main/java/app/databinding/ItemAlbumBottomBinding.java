/*
 * Binds the album bottom layout, exposing three TextViews and holding a LearnPurchaseViewModel as
 * its item. Instances come from inflating item_album_bottom or from binding an existing view of
 * it, always through ViewDataBinding. The shorter overloads fill in the default component. The
 * abstract setItem, which a subclass supplies, stores the model, and getItem returns it.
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

import app.banner.LearnPurchaseViewModel;

import com.elrelor.android.R;

public abstract class ItemAlbumBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @Bindable
  public LearnPurchaseViewModel mItem;

  public ItemAlbumBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2, TextView textView3) {
    // The three TextViews share a type and are assigned by position, so a caller that swaps
    // arguments still compiles but binds the wrong views to these fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  public abstract void setItem(@Nullable LearnPurchaseViewModel Item);

  @Nullable
  public LearnPurchaseViewModel getItem() {
    // Returns the stored reference unchanged; it is null until a model is stored.
    return mItem;
  }

  @NonNull
  public static ItemAlbumBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumBottomBinding>inflateInternal(inflater, R.layout.item_album_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAlbumBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, using the component passed in,
    // which may be null.
    return ViewDataBinding.<ItemAlbumBottomBinding>inflateInternal(inflater, R.layout.item_album_bottom, null, false, component);
  }

  public static ItemAlbumBottomBinding bind(@NonNull View view) {
    // Falls back to the default component and then to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlbumBottomBinding) ViewDataBinding.<ItemAlbumBottomBinding>bind(component, view, R.layout.item_album_bottom);
  }
}
