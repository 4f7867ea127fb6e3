/*
 * Abstract binding for the item_reader_trial_lock layout. It exposes that layout's views: a cover
 * image, six TextViews, a SerifBoldTextView lock title and a plain divider View. It also holds a
 * bindable ReaderTrialLockItem. The static overloads all reach ViewDataBinding with
 * R.layout.item_reader_trial_lock, use DataBindingUtil's default component when none is given, and
 * cast the result back to this type, while setItem is left to a concrete subclass.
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

import app.reader.ReaderTrialLockItem;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ItemReaderTrialLockBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final SerifBoldTextView lockTitle;

  @NonNull
  public final View divider;

  /**
   * Read back unchanged by getItem, so it is null until an assignment.
   */
  @Bindable
  public ReaderTrialLockItem mItem;

  /**
   * Argument order must match the call made by the concrete subclass, since each view is stored
   * once into a final field here.
   */
  public ItemReaderTrialLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView cover, TextView titleText, TextView subtitleText, TextView priceText,
                                    TextView countText, TextView statusText, TextView hintText, SerifBoldTextView lockTitle,
                                    View divider) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.countText = countText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.lockTitle = lockTitle;
    this.divider = divider;
  }

  public abstract void setItem(@Nullable ReaderTrialLockItem item);

  @Nullable
  public ReaderTrialLockItem getItem() {
    return mItem;
  }

  public static ItemReaderTrialLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReaderTrialLockBinding bind(@NonNull View view,
                                                @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from item_reader_trial_lock.
    return (ItemReaderTrialLockBinding) bind(bindingComponent, view, R.layout.item_reader_trial_lock);
  }

  @NonNull
  public static ItemReaderTrialLockBinding inflate(@NonNull LayoutInflater inflater) {
    // The result comes from inflateInternal with no parent and attachToParent false, so the root's
    // XML layout params have no parent to be resolved against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReaderTrialLockBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachToParent false lets layout params be built from it while the
    // caller decides when to add the view.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReaderTrialLockBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ItemReaderTrialLockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_trial_lock, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemReaderTrialLockBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
    // Same as the four-argument overload with a null parent and no attachment.
    return (ItemReaderTrialLockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_trial_lock, null, false, bindingComponent);
  }
}
