/*
 * Links the item_search_recommend_hint layout to a SearchRecommendHintModel by means of Android
 * data binding. It keeps no view fields, so views are reached through getRoot(). A caller builds
 * or wraps the layout with inflate or bind, then supplies the model through setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import search.item.SearchRecommendHintModel;

public abstract class SearchRecommendHintBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  public SearchRecommendHintModel item;

  /**
   * Has no views of its own to store, so it only forwards to ViewDataBinding.
   */
  public SearchRecommendHintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The body comes from a subclass. Null is permitted.
   */
  public abstract void setItem(@Nullable SearchRecommendHintModel item);

  @Nullable
  public SearchRecommendHintModel getItem() {
    // Returns null before any model is set.
    return item;
  }

  @NonNull
  public static SearchRecommendHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecommendHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root given, the view is inflated detached and without parent layout params.
    return (SearchRecommendHintBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_recommend_hint, null, false, component);
  }

  @NonNull
  public static SearchRecommendHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A null root makes attachToRoot have no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecommendHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchRecommendHintBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_recommend_hint, root, attachToRoot, component);
  }

  public static SearchRecommendHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRecommendHintBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding is not a SearchRecommendHintBinding.
    return (SearchRecommendHintBinding)bind(component, view, R.layout.item_search_recommend_hint);
  }
}
