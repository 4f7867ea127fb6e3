/*
 * Exposes the image, divider, container and two text views of item_update_version, and holds the
 * UpdateVersionViewModel passed to setModel. A binding is obtained by inflating the layout or by
 * binding an existing root. Both routes pass the fixed layout id to ViewDataBinding. The overloads
 * without a component argument delegate to the deprecated ones using
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.UpdateVersionViewModel;

import com.elrelor.android.R;

public abstract class UpdateVersionBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  /**
   * A LinearLayout is exposed here so callers can reach the group itself, not just its children.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  /**
   * The field is public, so it can be set without setModel, skipping anything setModel performs
   * besides storing the value. Java leaves it null until it is assigned.
   */
  @Bindable
  public UpdateVersionViewModel model;

  @NonNull
  public final TextView titleText;

  /**
   * contentText and titleText are both TextViews at the end of the list. Their relative position
   * is what keeps body text and title apart, and swapping them compiles silently.
   */
  public UpdateVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View divider, LinearLayout container, TextView contentText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.container = container;
    this.divider = divider;
    this.image = image;
    this.titleText = titleText;
  }

  @NonNull
  public static UpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and only defaults the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpdateVersionBinding>inflateInternal(inflater, R.layout.item_update_version, root, attachToRoot, component);
  }

  @NonNull
  public static UpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the update root comes back detached, and its layout
    // attributes that depend on a parent are not applied.
    return ViewDataBinding.<UpdateVersionBinding>inflateInternal(inflater, R.layout.item_update_version, null, false, component);
  }

  public static UpdateVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from item_update_version, since the binding returned for that
    // layout id is cast directly to UpdateVersionBinding.
    return (UpdateVersionBinding)bind(component, view, R.layout.item_update_version);
  }

  @Nullable
  public UpdateVersionViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable UpdateVersionViewModel model);
}
