/*
 * Binds the item_class_book_directory_title_2 layout to a PartItemViewModel2 and holds its views
 * in a left group and a right group, each with an icon, a frame container and a linear panel, plus
 * two text views. The static inflate overloads create a new hierarchy, and bind wraps one that
 * already exists. In both cases ViewDataBinding returns the concrete subclass. That subclass
 * implements setData, which receives the model, while getData returns whatever model is stored.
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

import com.elrelor.android.R;

import app.book.viewmodel.PartItemViewModel2;

public abstract class ItemClassBookDirectoryTitle2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @Bindable
  public PartItemViewModel2 data;

  /**
   * Parameters of the same type, such as the two ImageViews or the two FrameLayouts, must stay in
   * this order, because a swap would compile yet store the left view in the right field.
   */
  public ItemClassBookDirectoryTitle2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftIcon, ImageView rightIcon, FrameLayout leftContainer,
      LinearLayout leftPanel, FrameLayout rightContainer, LinearLayout rightPanel,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftContainer = leftContainer;
    this.leftPanel = leftPanel;
    this.rightContainer = rightContainer;
    this.rightPanel = rightPanel;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setData(@Nullable PartItemViewModel2 data);

  @Nullable
  public PartItemViewModel2 getData() {
    return data;
  }

  @NonNull
  public static ItemClassBookDirectoryTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassBookDirectoryTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassBookDirectoryTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClassBookDirectoryTitle2Binding>inflateInternal(inflater, R.layout.item_class_book_directory_title_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemClassBookDirectoryTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned hierarchy has no parent and no resolved layout parameters until the caller adds
    // it to a container.
    return ViewDataBinding.<ItemClassBookDirectoryTitle2Binding>inflateInternal(inflater, R.layout.item_class_book_directory_title_2, null, false, component);
  }

  public static ItemClassBookDirectoryTitle2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassBookDirectoryTitle2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // This succeeds only for the root of an item_class_book_directory_title_2 hierarchy, since the
    // result is cast to this class.
    return (ItemClassBookDirectoryTitle2Binding)bind(component, view, R.layout.item_class_book_directory_title_2);
  }
}
