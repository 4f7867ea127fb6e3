/*
 * Wraps the item_my_gift_receive layout and exposes an avatar image and two text views as final
 * fields. It also keeps the GiftReceiveViewModel that setModel receives. Inflation and binding
 * both go through ViewDataBinding with this layout id. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated variants that take one explicitly.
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

import app.viewmodel.GiftReceiveViewModel;

import com.elrelor.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MyGiftReceiveBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  /**
   * The field is public, so code can assign it without going through setModel. Any work setModel
   * performs beyond storing the value is then skipped. getModel returns exactly what is stored
   * here.
   */
  @Bindable
  public GiftReceiveViewModel model;

  @NonNull
  public final TextView timeText;

  /**
   * nameText and timeText are both TextViews, so only their position after avatar keeps them
   * apart. Reordering them compiles and puts names where times belong.
   */
  public MyGiftReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView nameText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @NonNull
  public static MyGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the single inflation path the two-argument and three-argument overloads reach,
    // differing only in whether a parent and attach flag are supplied.
    return ViewDataBinding.<MyGiftReceiveBinding>inflateInternal(inflater, R.layout.item_my_gift_receive, root, attachToRoot, component);
  }

  @NonNull
  public static MyGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so its parent-dependent layout attributes are dropped
    // until the caller adds the view somewhere.
    return ViewDataBinding.<MyGiftReceiveBinding>inflateInternal(inflater, R.layout.item_my_gift_receive, null, false, component);
  }

  public static MyGiftReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyGiftReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_my_gift_receive. The cast to MyGiftReceiveBinding only succeeds
    // when the binding registered for that layout is this type.
    return (MyGiftReceiveBinding)bind(component, view, R.layout.item_my_gift_receive);
  }

  @Nullable
  public GiftReceiveViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable GiftReceiveViewModel model);
}
