/*
 * Typed binding for the item_text_and_img layout: it exposes the HtmlTextView contentText and
 * holds the bound HtmlTextViewModel in item. A concrete subclass implements setItem. The static
 * helpers inflate the layout or bind an existing view, and each path casts what inflateInternal or
 * bind returns for that layout id.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.book.viewmodel.HtmlTextViewModel;

public abstract class ItemTextAndImgBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView contentText;

  @Bindable
  public HtmlTextViewModel item;

  public ItemTextAndImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    // contentText is fixed at construction; the superclass receives only the component, the root
    // and the slot count.
    this.contentText = contentText;
  }

  public abstract void setItem(@Nullable HtmlTextViewModel item);

  @Nullable
  public HtmlTextViewModel getItem() {
    // Plain read of item, which is null until assigned.
    return item;
  }

  @NonNull
  public static ItemTextAndImgBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextAndImgBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach flag.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextAndImgBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemTextAndImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_text_and_img, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemTextAndImgBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false.
    return (ItemTextAndImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_text_and_img, null, false, bindingComponent);
  }

  public static ItemTextAndImgBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextAndImgBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds to an existing view rather than inflating, using the same layout id as the inflate
    // paths.
    return (ItemTextAndImgBinding)bind(bindingComponent, view, R.layout.item_text_and_img);
  }
}
