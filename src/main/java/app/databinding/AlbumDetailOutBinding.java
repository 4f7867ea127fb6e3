/*
 * Links the layout activity_album_detail_out to a typed object that holds its views and one
 * bindable AlbumDetailViewModel2. Callers get an instance in one of two ways: an inflate overload
 * builds the view tree from the layout, and a bind overload wraps a tree that was already built
 * from it. Each overload without a component argument passes the default binding component to the
 * overload that takes one. The constructor stores the views it is given, and setItem, which a
 * subclass implements, supplies the model that getItem later reads back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.viewmodel3.AlbumDetailViewModel2;

public abstract class AlbumDetailOutBinding extends ViewDataBinding {
  
  @androidx.annotation.NonNull
  public final LinearLayout topLayout;
  
  @androidx.annotation.NonNull
  public final TextView textView1;
  /** The view of textView1, under the name GiftBottomBinding gives it. */
  @androidx.annotation.NonNull
  public final TextView statusText;
  
  @androidx.annotation.NonNull
  public final LinearLayout linearLayout2;
  
  @androidx.annotation.NonNull
  public final TextView textView2;
  /** The view of textView2, under the name GiftBottomBinding gives it. */
  @androidx.annotation.NonNull
  public final TextView titleText;
  
  @androidx.annotation.NonNull
  public final RelativeLayout relativeLayout;
  
  @androidx.annotation.NonNull
  public final LinearLayout linearLayout3;
  
  @androidx.annotation.NonNull
  public final FrameLayout frameLayout;
  
  @androidx.annotation.NonNull
  public final TextView textView3;
  /** The view of textView3, under the name GiftBottomBinding gives it. */
  @androidx.annotation.NonNull
  public final TextView labelText;
  
  /**
   * Null until a model is stored. The field is public, so it can also be written directly without
   * going through setItem.
   */
  @Bindable
  public AlbumDetailViewModel2 mItem;

  /**
   * The same TextView fills two fields each time: textView1 and statusText, textView2 and
   * titleText, textView3 and labelText. A change made through one name therefore shows through the
   * other. The local field count goes unchanged to the ViewDataBinding constructor.
   */
  public AlbumDetailOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout1, TextView textView1, LinearLayout linearLayout2, TextView textView2,
      RelativeLayout relativeLayout, LinearLayout linearLayout3, FrameLayout frameLayout,
      TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = linearLayout1;
    this.textView1 = textView1;
    this.statusText = textView1;
    this.linearLayout2 = linearLayout2;
    this.textView2 = textView2;
    this.titleText = textView2;
    this.relativeLayout = relativeLayout;
    this.linearLayout3 = linearLayout3;
    this.frameLayout = frameLayout;
    this.textView3 = textView3;
    this.labelText = textView3;
  }

  public abstract void setItem(@androidx.annotation.Nullable AlbumDetailViewModel2 Item);

  @androidx.annotation.Nullable
  public AlbumDetailViewModel2 getItem() {
    return mItem;
  }

  @androidx.annotation.NonNull
  public static AlbumDetailOutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static AlbumDetailOutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static AlbumDetailOutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<AlbumDetailOutBinding>inflateInternal(inflater, R.layout.activity_album_detail_out, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static AlbumDetailOutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Uses a null parent and false, so the returned tree is detached and its root layout
    // parameters are not resolved against a parent.
    return ViewDataBinding.<AlbumDetailOutBinding>inflateInternal(inflater, R.layout.activity_album_detail_out, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_album_detail_out, because the
   * result is cast to this type.
   */
  public static AlbumDetailOutBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumDetailOutBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (AlbumDetailOutBinding)bind(component, view, R.layout.activity_album_detail_out);
  }
}
