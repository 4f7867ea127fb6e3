/*
 * Abstract binding for the item_search_label layout. It exposes a TagFlowLayout, a title TextView
 * and a "more" SerifRegularTextView, plus a bindable SearchLabelViewModel. The bind and inflate
 * overloads resolve through ViewDataBinding with R.layout.item_search_label, use DataBindingUtil's
 * default component when none is passed, and cast to this type. Filling the tag layout and
 * implementing setItem are left to other code and a concrete subclass.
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

import app.viewmodel2.SearchLabelViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ItemSearchLabelBinding extends ViewDataBinding {
  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SerifRegularTextView moreText;

  /**
   * getItem reads this field directly, so it is null until assigned.
   */
  @Bindable
  public SearchLabelViewModel mItem;

  /**
   * The three views arrive already looked up and are fixed in final fields; _localFieldCount is
   * forwarded as the observable slot count.
   */
  public ItemSearchLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TagFlowLayout tagLayout, TextView titleText, SerifRegularTextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.moreText = moreText;
  }

  public abstract void setItem(@Nullable SearchLabelViewModel item);

  @Nullable
  public SearchLabelViewModel getItem() {
    return mItem;
  }

  public static ItemSearchLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchLabelBinding bind(@NonNull View view,
                                            @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from item_search_label.
    return (ItemSearchLabelBinding) bind(bindingComponent, view, R.layout.item_search_label);
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root parent-based layout params while
    // keeping it detached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ItemSearchLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_label, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and attachToParent false.
    return (ItemSearchLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_label, null, false, bindingComponent);
  }
}
