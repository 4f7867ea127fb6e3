/*
 * Binds the item_more_collection layout to a CollectionItemViewModel. No view fields are exposed,
 * so access goes through getRoot() and the model. Static inflate methods build the layout and bind
 * methods wrap an existing one. Each passes this layout id to ViewDataBinding.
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
import app.viewmodel.player.CollectionItemViewModel;

/**
 * The class is abstract because setCollection has no body here. Instances come from the static
 * factories.
 */
public abstract class MoreCollectionBinding extends ViewDataBinding {
  /**
   * The collection model, or null before it is set. getCollection returns it directly.
   */
  @Bindable
  public CollectionItemViewModel mCollection;

  /**
   * Receives no views because the class keeps none. Only the base-class arguments are forwarded.
   */
  public MoreCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null. The concrete subclass decides how the layout reflects the model.
   */
  public abstract void setCollection(@Nullable CollectionItemViewModel collection);

  @Nullable
  public CollectionItemViewModel getCollection() {
    return mCollection;
  }

  @NonNull
  public static MoreCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. False takes only layout parameters from root.
    return ViewDataBinding.<MoreCollectionBinding>inflateInternal(inflater, R.layout.item_more_collection, root, attachToRoot, component);
  }

  @NonNull
  public static MoreCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the returned root view is unattached.
    return ViewDataBinding.<MoreCollectionBinding>inflateInternal(inflater, R.layout.item_more_collection, null, false, component);
  }

  public static MoreCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the top of an item_more_collection tree, as the cast depends on it.
    return (MoreCollectionBinding)bind(component, view, R.layout.item_more_collection);
  }
}
