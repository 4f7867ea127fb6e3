/*
 * Holds direct references to the activity_qr layout's views, including a ScanView, an image,
 * title, subtitle and hint texts, and carries an optional QrScanViewModel for the layout's
 * expressions. A binding comes from inflate, which builds the layout fresh, or from bind, which
 * attaches to a view already inflated from that layout. Each overload without a component argument
 * forwards to its component-taking twin with DataBindingUtil's default component. View fields are
 * set once in the constructor, and the model changes only through the abstract setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.browser.QrScanViewModel;

import com.elrelor.android.R;

import me.devilsen.czxing.view.ScanView;

public abstract class ActivityQrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ScanView scanView;

  /**
   * Bindable so property-change notifications can name it. Nothing in this class assigns it, and
   * the constructor leaves it null.
   */
  @Bindable
  public QrScanViewModel mModel;

  public ActivityQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout frame, LinearLayout topLayout, View divider,
      TextView titleText, LinearLayout bottomLayout, TextView subtitleText, TextView hintText,
      ScanView scanView) {
    // The root view, binding component and local field count go to ViewDataBinding before the nine
    // view references are stored. Arguments must arrive in this exact order: several share a type,
    // so a swap would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frame = frame;
    this.topLayout = topLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.bottomLayout = bottomLayout;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.scanView = scanView;
  }

  public abstract void setModel(@Nullable QrScanViewModel model);

  @Nullable
  public QrScanViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_qr under the given root. With a non-null root and attachToRoot
    // true, the view is added to that parent. With attachToRoot false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityQrBinding>inflateInternal(inflater, R.layout.activity_qr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrBinding>inflateInternal(inflater, R.layout.activity_qr, null, false, component);
  }

  public static ActivityQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrBinding)bind(component, view, R.layout.activity_qr);
  }
}
