/*
 * Abstract binding for the item_search_author layout. It exposes a ConstraintLayout container with
 * an avatar ImageView, four TextViews (name, tag, info, time) and a ConstraintLayout Group, plus a
 * bindable SearchAuthorItem. The static bind and inflate overloads all resolve through
 * ViewDataBinding with R.layout.item_search_author, fall back to DataBindingUtil's default
 * component, and cast to this type. A concrete subclass implements setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import search.item.SearchAuthorItem;

import com.elrelor.android.R;

public abstract class ItemSearchAuthorBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, which
   * this binding does not list itself.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView timeText;

  /**
   * getItem returns it as stored, null before any assignment.
   */
  @Bindable
  public SearchAuthorItem mItem;

  /**
   * Views are handed in already found, in this order, and kept in final fields; _localFieldCount
   * passes through unchanged.
   */
  public ItemSearchAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Group group, TextView nameText, ConstraintLayout container, ImageView avatar,
                                 TextView tagText, TextView infoText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.nameText = nameText;
    this.container = container;
    this.avatar = avatar;
    this.tagText = tagText;
    this.infoText = infoText;
    this.timeText = timeText;
  }

  public abstract void setItem(@Nullable SearchAuthorItem item);

  @Nullable
  public SearchAuthorItem getItem() {
    return mItem;
  }

  public static ItemSearchAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchAuthorBinding bind(@NonNull View view,
                                             @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from item_search_author.
    return (ItemSearchAuthorBinding) bind(bindingComponent, view, R.layout.item_search_author);
  }

  @NonNull
  public static ItemSearchAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through inflateInternal with a null parent and attachToParent false, so the root gets
    // no parent-based layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchAuthorBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false for attachToParent lets layout params be built without
    // adding the view.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchAuthorBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ItemSearchAuthorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_author, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSearchAuthorBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object bindingComponent) {
    // Equivalent to the four-argument overload with a null parent and no attachment.
    return (ItemSearchAuthorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_author, null, false, bindingComponent);
  }
}
