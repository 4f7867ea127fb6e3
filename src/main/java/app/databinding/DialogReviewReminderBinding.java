/*
 * Binds the dialog_review_reminder layout to a ReviewReminderDialogViewModel and exposes twelve of
 * its views as final fields: buttons, text labels, an icon, a container and a divider. Every
 * inflate and bind overload funnels into ViewDataBinding. The default binding component is used
 * when none is given. The concrete subclass implements setViewModel and decides which views react
 * to the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import app.share2.ReviewReminderDialogViewModel;

public abstract class DialogReviewReminderBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  /**
   * Typed as the SerifBoldTextView subclass rather than a plain TextView, so its own members are
   * reachable without a cast.
   */
  @NonNull
  public final SerifBoldTextView headerText;

  /**
   * Held only as a View, so just View methods apply to it without a cast.
   */
  @NonNull
  public final View divider;

  @Bindable
  public ReviewReminderDialogViewModel viewModel;

  /**
   * The view arguments must arrive in exactly this order. Each is assigned to the field of the
   * same name, and because the fields are final they cannot be swapped after construction.
   */
  public DialogReviewReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton closeButton, ImageView icon, LinearLayout container,
      TextView titleText, TextView subtitleText, TextView confirmText, TextView cancelText,
      TextView contentText, TextView hintText, TextView footerText, SerifBoldTextView headerText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.divider = divider;
  }

  @Nullable
  public ReviewReminderDialogViewModel getViewModel() {
    // Returns the model the subclass's setViewModel stored, or null if none has been set yet.
    return viewModel;
  }

  /**
   * Implemented by the concrete binding, which writes the bindable field and schedules view
   * updates as it sees fit.
   */
  public abstract void setViewModel(@Nullable ReviewReminderDialogViewModel viewModel);

  @NonNull
  public static DialogReviewReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the layout is inflated detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReviewReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and only fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReviewReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.dialog_review_reminder through inflateInternal and casts the resulting
    // binding to this type.
    return (DialogReviewReminderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_review_reminder, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogReviewReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes root null and attachToRoot false, so the returned root view is not yet in any
    // hierarchy.
    return (DialogReviewReminderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_review_reminder, null, false, bindingComponent);
  }

  public static DialogReviewReminderBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it goes through the two-argument bind with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReviewReminderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the base class create the matching binding for the given view.
    return (DialogReviewReminderBinding)bind(bindingComponent, view, R.layout.dialog_review_reminder);
  }
}
