/*
 * Binds the shared video layout, giving typed access to a LinearLayout and a RatioFrameLayout and
 * holding the LibraryVideoViewModel shown in them. Every factory ends in a ViewDataBinding call
 * with include_base_lib_common_new_video as the layout id. The overloads without a component use
 * DataBindingUtil's default one. A model is passed in through setItem, which a concrete subclass
 * implements, and is returned by getItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LibraryVideoViewModel;

import com.bytedance.playerkit.player.playback.widgets.RatioFrameLayout;
import com.elrelor.android.R;

public abstract class IncludeVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RatioFrameLayout ratioFrameLayout;

  @Bindable
  public LibraryVideoViewModel mItem;

  public IncludeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout1, RatioFrameLayout ratioFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout1 = linearLayout1;
    // Each view is stored once here and cannot be replaced later, since both fields are final.
    this.ratioFrameLayout = ratioFrameLayout;
  }

  public abstract void setItem(@Nullable LibraryVideoViewModel Item);

  @Nullable
  public LibraryVideoViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static IncludeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Leaves attaching to the caller: with attachToRoot true and a non-null root, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeVideoBinding>inflateInternal(inflater, R.layout.include_base_lib_common_new_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeVideoBinding>inflateInternal(inflater, R.layout.include_base_lib_common_new_video, null, false, component);
  }

  public static IncludeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building this type for the given layout id.
    return (IncludeVideoBinding) ViewDataBinding.<IncludeVideoBinding>bind(component, view, R.layout.include_base_lib_common_new_video);
  }
}
