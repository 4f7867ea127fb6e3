/*
 * Exposes six views of the item_search_topic layout and the SearchTopicViewModel they display. The
 * views are a SerifRegularTextView title, three plain text views for count, description and name,
 * and two images. The subclass implementation of setTopic fills them, while this class keeps the
 * view references and the static factories. Each factory uses the item_search_topic layout id with
 * the default binding component unless another component is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import search.item.SearchTopicViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

public abstract class SearchTopicBinding extends ViewDataBinding {
  /**
   * Typed as SerifRegularTextView rather than TextView, so callers get that subclass without a
   * cast.
   */
  @NonNull
  public final SerifRegularTextView titleText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  /**
   * Holds whatever setTopic last stored, and is null before the first call; getTopic returns it
   * unchanged.
   */
  @Bindable
  public SearchTopicViewModel mTopic;

  /**
   * The constructor's view arguments must come in this order, because each one is stored in the
   * field with the matching name.
   */
  public SearchTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifRegularTextView titleText, ImageView arrowImage, TextView countText,
      ImageView iconImage, TextView descText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.arrowImage = arrowImage;
    this.countText = countText;
    this.iconImage = iconImage;
    this.descText = descText;
    this.nameText = nameText;
  }

  public abstract void setTopic(@Nullable SearchTopicViewModel topic);

  @Nullable
  public SearchTopicViewModel getTopic() {
    return mTopic;
  }

  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchTopicBinding>inflateInternal(inflater, R.layout.item_search_topic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object
      component) {
    // Inflates with no parent and without attaching, like the four-argument overload given null
    // and false.
    return ViewDataBinding.<SearchTopicBinding>inflateInternal(inflater, R.layout.item_search_topic, null, false, component);
  }

  @Deprecated
  public static SearchTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchTopicBinding)bind(component, view, R.layout.item_search_topic);
  }

  /**
   * Expects a view inflated from item_search_topic, because the binding is resolved against that
   * layout id.
   */
  public static SearchTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
