/*
 * Wraps the views of the item_common_title layout (four images, a text view and two linear
 * layouts) together with the CommonTitleViewModel bound to them. A caller builds the tree with
 * inflate or attaches to an existing tree with bind. Either way, the default DataBindingUtil
 * component is used unless the deprecated overloads receive one. The constructor stores the views
 * once, and only mCommonTitle changes afterwards.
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

import app.browser.CommonTitleViewModel;

import com.elrelor.android.R;

public abstract class CommonTitleBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  /**
   * Null until a model is stored here, and getCommonTitle reads it back unchanged.
   */
  @Bindable
  public CommonTitleViewModel mCommonTitle;

  /**
   * The seven views are matched by position. Swapping two ImageView or two LinearLayout arguments
   * would compile but bind the wrong view to each field.
   */
  public CommonTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      TextView textView, LinearLayout layoutOne, LinearLayout layoutTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.textView = textView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
  }

  /**
   * Abstract, so the concrete binding decides how the title model reaches the views. The parameter
   * accepts null.
   */
  public abstract void setCommonTitle(@Nullable CommonTitleViewModel commonTitle);

  @Nullable
  public CommonTitleViewModel getCommonTitle() {
    return mCommonTitle;
  }

  @NonNull
  public static CommonTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout parameters. When
    // attachToRoot is true, the title view is also added to root.
    return ViewDataBinding.<CommonTitleBinding2>inflateInternal(inflater, R.layout.item_common_title, root, attachToRoot, component);
  }

  @NonNull
  public static CommonTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the title view gets no parent layout parameters until it is added to a
    // container.
    return ViewDataBinding.<CommonTitleBinding2>inflateInternal(inflater, R.layout.item_common_title, null, false, component);
  }

  public static CommonTitleBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTitleBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose tree came from item_common_title.
    return (CommonTitleBinding2)bind(component, view, R.layout.item_common_title);
  }
}
