/*
 * Abstract binding for the dialog_class_share_img layout: it holds the three container views of
 * that layout and the ShareImgViewModel variable. Its static inflate and bind methods create
 * instances through the data binding library, and subclasses supply setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.share2.ShareImgViewModel;

public abstract class DialogShareImgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final LinearLayout layoutBottom;

  @Bindable
  public ShareImgViewModel viewModel;

  public DialogShareImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTop, FrameLayout frameContent, LinearLayout layoutBottom) {
    // _localFieldCount is how many observables the concrete binding may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.frameContent = frameContent;
    this.layoutBottom = layoutBottom;
  }

  public abstract void setViewModel(@Nullable ShareImgViewModel viewModel);

  @Nullable
  public ShareImgViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overloads fill in DataBindingUtil's default component and delegate to the
    // component-taking forms.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding the library creates for it.
    return (DialogShareImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_class_share_img, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller has to add the returned root view to a
    // hierarchy itself.
    return (DialogShareImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_class_share_img, null, false, component);
  }

  public static DialogShareImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareImgBinding bind(@NonNull View view, @Nullable Object component) {
    // bind wraps a view already inflated from this layout instead of inflating a new one.
    return (DialogShareImgBinding)ViewDataBinding.bind(component, view, R.layout.dialog_class_share_img);
  }
}
