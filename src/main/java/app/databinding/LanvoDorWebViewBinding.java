/*
 * Links the item_lead_reader_web_view layout to a LanvoDorWebViewModel by way of Android data
 * binding. The layout exposes only one view, a FrameLayout container. A caller builds or wraps the
 * view with inflate or bind, then passes the model to the abstract setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.lanvodor.LanvoDorWebViewModel;

public abstract class LanvoDorWebViewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  public LanvoDorWebViewModel item;

  /**
   * The container view is the only view this binding keeps a reference to. All other arguments go
   * to the ViewDataBinding constructor.
   */
  public LanvoDorWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * A subclass supplies the body. It receives null when the model is cleared.
   */
  public abstract void setItem(@Nullable LanvoDorWebViewModel item);

  @Nullable
  public LanvoDorWebViewModel getItem() {
    // Holds null until a model is stored.
    return item;
  }

  @NonNull
  public static LanvoDorWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanvoDorWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout is inflated without parent layout params and is not attached
    // anywhere.
    return (LanvoDorWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lead_reader_web_view, null, false, component);
  }

  @NonNull
  public static LanvoDorWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component. When attachToRoot is
    // true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanvoDorWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LanvoDorWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lead_reader_web_view, root, attachToRoot, component);
  }

  public static LanvoDorWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanvoDorWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding is of another type.
    return (LanvoDorWebViewBinding)bind(component, view, R.layout.item_lead_reader_web_view);
  }
}
