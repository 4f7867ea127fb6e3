/*
 * Wraps the item_idle_today_header layout in a ViewDataBinding and keeps the IdleHeaderViewModel
 * bound to it. Its frame, two icons, two dividers, five text views and SerifBoldTextView title are
 * exposed as final fields. Each short inflate or bind overload fills in
 * DataBindingUtil.getDefaultComponent() and calls the deprecated long form, which names
 * R.layout.item_idle_today_header. Setting the model is abstract and left to a subclass; getItem
 * only returns mItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.idle.IdleHeaderViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ItemIdleTodayHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final SerifBoldTextView titleText;

  @Bindable
  public IdleHeaderViewModel mItem;

  /**
   * Views arrive in an order unlike the fields: frameContainer, both icons and titleText come
   * first, then dividerBottom before dividerTop, then textFifth, textFirst, textFourth, textSecond
   * and textThird in alphabetical order. Each assignment below maps by name, so a caller must
   * follow this parameter order rather than the field order.
   */
  public ItemIdleTodayHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView iconLeft, ImageView iconRight,
      SerifBoldTextView titleText, View dividerBottom, View dividerTop, TextView textFifth,
      TextView textFirst, TextView textFourth, TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.frameContainer = frameContainer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable IdleHeaderViewModel item);

  @Nullable
  public IdleHeaderViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemIdleTodayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIdleTodayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemIdleTodayHeaderBinding>inflateInternal(inflater, R.layout.item_idle_today_header, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemIdleTodayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIdleTodayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters. With
    // attachToRoot true, the inflated view is added to root at once, which a RecyclerView item
    // must avoid because RecyclerView adds item views itself.
    return ViewDataBinding.<ItemIdleTodayHeaderBinding>inflateInternal(inflater, R.layout.item_idle_today_header, root, attachToRoot, _bindingComponent);
  }

  public static ItemIdleTodayHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIdleTodayHeaderBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (ItemIdleTodayHeaderBinding)bind(_bindingComponent, view, R.layout.item_idle_today_header);
  }
}
