/*
 * Wraps the item_daily_recommendation_child layout and carries an optional
 * DailyRecommendationItemViewModel. It keeps no view fields of its own, so code that needs a child
 * view must go through getRoot(). Bindings come from inflate, which builds the layout, or from
 * bind, which attaches to an existing view of it. Overloads without a component fill in the
 * default component.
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

import app.banner.DailyRecommendationItemViewModel;

import com.elrelor.android.R;

public abstract class ItemDailyRecommendationChildBinding extends ViewDataBinding {
  @Bindable
  public DailyRecommendationItemViewModel mModel;

  /**
   * Only the root, component and local field count are passed on to ViewDataBinding; there are no
   * view references to store.
   */
  public ItemDailyRecommendationChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable DailyRecommendationItemViewModel model);

  @Nullable
  public DailyRecommendationItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDailyRecommendationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root at once. With
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDailyRecommendationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDailyRecommendationChildBinding>inflateInternal(inflater, R.layout.item_daily_recommendation_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDailyRecommendationChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDailyRecommendationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDailyRecommendationChildBinding>inflateInternal(inflater, R.layout.item_daily_recommendation_child, null, false, component);
  }

  public static ItemDailyRecommendationChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDailyRecommendationChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Nothing is inflated here: an already inflated view of item_daily_recommendation_child is
    // mapped onto this binding type, and the result is cast to it.
    return (ItemDailyRecommendationChildBinding)bind(component, view, R.layout.item_daily_recommendation_child);
  }
}
