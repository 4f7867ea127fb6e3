/*
 * Declares the data-binding class for the layout dialog_sign_share. It exposes final references to
 * every view the layout names, including dividers, two image views, several linear layouts, a
 * progress bar, a scroll view and many text views with custom typefaces, plus a bindable
 * ShareDialogViewModel2. The static inflate and bind methods resolve the layout id through
 * ViewDataBinding, and the concrete subclass built there implements setViewModel. The
 * component-free overloads pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.GothamBookTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import com.zhy.android.percent.support.PercentFrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.share2.ShareDialogViewModel2;

public abstract class SignShareDialogBinding extends ViewDataBinding {
  /**
   * All the view fields below are final and marked non-null, and each is assigned once, in the
   * constructor.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final PercentFrameLayout rootLayout;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final MaterialProgressBar loadingBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SerifRegularTextView bodyText;

  @NonNull
  public final SerifBoldTextView boldTitleText;

  @NonNull
  public final GothamBookTextView priceText;

  @NonNull
  public final GothamBookTextView codeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final GothamBookTextView noteText;

  @NonNull
  public final TextView hintText;

  /**
   * This holds the current share model, which getViewModel returns. It is null until the
   * subclass's setViewModel runs.
   */
  @Bindable
  public ShareDialogViewModel2 mViewModel;

  /**
   * The views arrive as separate parameters and are stored into fields of matching names, so a
   * caller that passes them in the wrong order puts views of the same type into the wrong fields.
   */
  public SignShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, PercentFrameLayout rootLayout,
      ImageView shareImage, ImageView qrImage,
      LinearLayout headerLayout, LinearLayout contentLayout,
      LinearLayout footerLayout, LinearLayout actionLayout,
      MaterialProgressBar loadingBar,
      ScrollView scrollView, TextView titleText,
      TextView subtitleText,
      SerifRegularTextView bodyText,
      SerifBoldTextView boldTitleText,
      GothamBookTextView priceText,
      GothamBookTextView codeText,
      TextView dateText, TextView dayText,
      GothamBookTextView noteText,
      TextView hintText) {
    // _localFieldCount tells the superclass how many observable slots to reserve for listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.rootLayout = rootLayout;
    this.shareImage = shareImage;
    this.qrImage = qrImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.boldTitleText = boldTitleText;
    this.priceText = priceText;
    this.codeText = codeText;
    this.dateText = dateText;
    this.dayText = dayText;
    this.noteText = noteText;
    this.hintText = hintText;
  }

  /**
   * The concrete subclass implements this by storing the model and scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable ShareDialogViewModel2 viewModel);

  @Nullable
  public ShareDialogViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SignShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is supplied for callers that do not pass their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding class registered for dialog_sign_share extending this type.
    return (SignShareDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sign_share, root, attachToRoot, component);
  }

  @NonNull
  public static SignShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and the view is not attached, so the caller must add it somewhere, such
    // as a dialog window.
    return (SignShareDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sign_share, null, false, component);
  }

  public static SignShareDialogBinding bind(@NonNull View view) {
    // This overload delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignShareDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind attaches a binding to an already inflated view, which must come from dialog_sign_share.
    return (SignShareDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_sign_share);
  }
}
