/*
 * Wraps the layout item_coupon in a typed holder for its views and one bindable CouponViewModel.
 * The views are three text views, two LinearLayouts, a ShadowConstraintLayout, a TicketSegmentView
 * and a GothamMediumTextView. New trees come from inflate, and existing ones are wrapped by bind.
 * Overloads that lack a component argument forward to the ones that take the default binding
 * component. setItem, which a subclass implements, stores the model that getItem returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.TicketSegmentView;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowConstraintLayout;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;
import app.viewmodel.CouponViewModel;

public abstract class CouponBinding extends ViewDataBinding {
  
  @androidx.annotation.NonNull
  public final TextView textView1;
  
  @androidx.annotation.NonNull
  public final LinearLayout linearLayout1;
  
  @androidx.annotation.NonNull
  public final ShadowConstraintLayout shadowLayout;
  
  @androidx.annotation.NonNull
  public final LinearLayout linearLayout2;
  
  @androidx.annotation.NonNull
  public final TicketSegmentView ticketView;
  
  @androidx.annotation.NonNull
  public final TextView textView2;
  
  @androidx.annotation.NonNull
  public final GothamMediumTextView mediumText;
  
  @androidx.annotation.NonNull
  public final TextView textView3;
  
  /**
   * Null until a model is stored, either by setItem or by a direct write, since the field is
   * public.
   */
  @Bindable
  public CouponViewModel mItem;

  /**
   * Assigns each argument to the final field of the same name, so the views cannot be replaced
   * after construction. The local field count passes straight to ViewDataBinding.
   */
  public CouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, LinearLayout linearLayout1, ShadowConstraintLayout shadowLayout,
      LinearLayout linearLayout2, TicketSegmentView ticketView, TextView textView2,
      GothamMediumTextView mediumText, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.linearLayout1 = linearLayout1;
    this.shadowLayout = shadowLayout;
    this.linearLayout2 = linearLayout2;
    this.ticketView = ticketView;
    this.textView2 = textView2;
    this.mediumText = mediumText;
    this.textView3 = textView3;
  }

  public abstract void setItem(@androidx.annotation.Nullable CouponViewModel Item);

  @androidx.annotation.Nullable
  public CouponViewModel getItem() {
    return mItem;
  }

  @androidx.annotation.NonNull
  public static CouponBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // true for attachToRoot adds the tree to root. false uses root only for layout parameters, and
    // a null root applies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static CouponBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static CouponBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<CouponBinding>inflateInternal(inflater, R.layout.item_coupon, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static CouponBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passing null and false keeps the tree detached, the same as the one-argument inflate.
    return ViewDataBinding.<CouponBinding>inflateInternal(inflater, R.layout.item_coupon, null, false, component);
  }

  /**
   * view must be the root of an item_coupon tree, because the overload below casts to
   * CouponBinding.
   */
  public static CouponBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (CouponBinding)bind(component, view, R.layout.item_coupon);
  }
}
