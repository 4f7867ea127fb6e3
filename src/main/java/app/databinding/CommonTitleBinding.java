/*
 * Binds the include_common_title layout. It keeps final references to six of its views and a
 * CourseTitleViewModel slot. Instances come from the static factories. The non-deprecated
 * factories fill in DataBindingUtil's default component and forward to the deprecated ones, which
 * inflate or bind and then cast the result to this class.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel2.CourseTitleViewModel;

public abstract class CommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final View divider;

  @Bindable
  public CourseTitleViewModel mModel;

  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final TextView subtitleText;

  public CommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText, TextView centerText, TextView rightText, SerifBoldTextView titleText,
      TextView subtitleText, View divider) {
    // The constructor order is leftText, centerText, rightText, titleText, subtitleText, divider.
    // This differs from the field order above, where divider comes before titleText, so positional
    // callers must follow the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.centerText = centerText;
    this.rightText = rightText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  /**
   * Abstract, so a concrete subclass stores the model and updates the title views. getModel only
   * reads mModel.
   */
  public abstract void setModel(@Nullable CourseTitleViewModel model);

  @Nullable
  public CourseTitleViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static CommonTitleBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonTitleBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards the caller's parent and attach flag unchanged. A null parent with false gives a
    // detached root, as inflateView does.
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static CommonTitleBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonTitleBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding created for include_common_title is not a
    // CommonTitleBinding.
    return (CommonTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_title, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CommonTitleBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (CommonTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_title, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static CommonTitleBinding bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // No inflation happens here. The view must already be an include_common_title root.
    return (CommonTitleBinding)bind(bindingComponent, view, R.layout.include_common_title);
  }
}
