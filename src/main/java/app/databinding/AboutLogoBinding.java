/*
 * Exposes the views of the item_about_logo layout as final fields, fixed once at construction,
 * together with one bindable DebugViewModel. Callers get an instance either by inflating the
 * layout or by binding a view that was already inflated from it. The short overloads fetch the
 * default binding component and forward to the deprecated ones, which pass the layout id to the
 * data binding library. The model comes in through the abstract setAboutLogo, which a concrete
 * subclass implements to store it and refresh the views; getAboutLogo only reads the stored field
 * back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.DebugViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

public abstract class AboutLogoBinding extends ViewDataBinding {
  @NonNull
  public final TextView versionText;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button rateButton;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final Button websiteButton;

  @NonNull
  public final Button weiboButton;

  @NonNull
  public final Button wechatButton;

  @NonNull
  public final SerifRegularTextView sloganText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final SerifBoldTextView appNameText;

  @Bindable
  public DebugViewModel mAboutLogo;

  public AboutLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView versionText, Button shareButton, Button rateButton, Button feedbackButton,
      Button updateButton, ImageView logoImage, LinearLayout menuLayout, LinearLayout infoLayout,
      LinearLayout footerLayout, Button callButton, Button emailButton, Button websiteButton,
      Button weiboButton, Button wechatButton, SerifRegularTextView sloganText,
      TextView copyrightText, SerifBoldTextView appNameText) {
    // The base class keeps the component and the root view, and uses the local field count to size
    // its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.versionText = versionText;
    this.shareButton = shareButton;
    this.rateButton = rateButton;
    this.feedbackButton = feedbackButton;
    this.updateButton = updateButton;
    this.logoImage = logoImage;
    this.menuLayout = menuLayout;
    this.infoLayout = infoLayout;
    this.footerLayout = footerLayout;
    this.callButton = callButton;
    this.emailButton = emailButton;
    this.websiteButton = websiteButton;
    this.weiboButton = weiboButton;
    this.wechatButton = wechatButton;
    this.sloganText = sloganText;
    this.copyrightText = copyrightText;
    this.appNameText = appNameText;
  }

  /**
   * Left to a concrete subclass, which decides how the model reaches the buttons and texts; the
   * annotation allows null.
   */
  public abstract void setAboutLogo(@Nullable DebugViewModel aboutLogo);

  @Nullable
  public DebugViewModel getAboutLogo() {
    return mAboutLogo;
  }

  @NonNull
  public static AboutLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is not a ViewGroup, so this call picks the (inflater, Object) overload
    // and the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout params; when
    // attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<AboutLogoBinding>inflateInternal(inflater, R.layout.item_about_logo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AboutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutLogoBinding>inflateInternal(inflater, R.layout.item_about_logo, null, false, component);
  }

  public static AboutLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutLogoBinding bind(@NonNull View view, @Nullable Object component) {
    return (AboutLogoBinding)bind(component, view, R.layout.item_about_logo);
  }
}
