/*
 * Links the layout item_class_book_profile_video to a ProfileVideoViewModel and exposes a nested
 * video binding plus a TextView title. The non-deprecated factories add the default binding
 * component and then call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_class_book_profile_video. The fields are fixed in the constructor, and the model
 * enters only through setItem.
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

import app.book.viewmodel.ProfileVideoViewModel;

/**
 * Binds the included SingleUrlVideoBinding and its title text in layout item_class_book_profile_video to a
 * ProfileVideoViewModel.
 */
public abstract class ItemClassBookProfileVideoBinding extends ViewDataBinding {
  /**
   * A binding object rather than a View, so the video widgets are reached through this nested
   * binding's own fields.
   */
  @NonNull
  public final SingleUrlVideoBinding videoPlayer;

  @NonNull
  public final TextView titleText;

  @Bindable
  public ProfileVideoViewModel item;

  /**
   * The base class takes the root view and the count of locally observed fields before the two
   * references are stored.
   */
  public ItemClassBookProfileVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SingleUrlVideoBinding videoPlayer, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable ProfileVideoViewModel item);

  @Nullable
  public ProfileVideoViewModel getItem() {
    return item;
  }

  @NonNull
  public static ItemClassBookProfileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, no parent and attachToRoot false, so the caller must
    // attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassBookProfileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassBookProfileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root with attachToRoot false only lends its layout params; with true the new view
    // is added to it.
    return ViewDataBinding.<ItemClassBookProfileVideoBinding>inflateInternal(inflater, R.layout.item_class_book_profile_video, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemClassBookProfileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemClassBookProfileVideoBinding>inflateInternal(inflater, R.layout.item_class_book_profile_video, null, false, bindingComponent);
  }

  /**
   * view should be the root of an inflated item_class_book_profile_video layout; the cast rejects
   * any other binding class.
   */
  public static ItemClassBookProfileVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassBookProfileVideoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemClassBookProfileVideoBinding)bind(bindingComponent, view, R.layout.item_class_book_profile_video);
  }
}
