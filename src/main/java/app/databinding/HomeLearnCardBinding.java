/*
 * Binds the item_home_learn_card layout to a LearnCardViewModel and exposes the included recycler
 * layout as a typed field. The short factories take the default component from DataBindingUtil and
 * forward to the deprecated ones, which hand the fixed layout id to ViewDataBinding. setCard is
 * abstract, so a concrete subclass decides how a new card reaches the views.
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

import app.book.viewmodel.LearnCardViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

public abstract class HomeLearnCardBinding extends ViewDataBinding {
  @NonNull
  public final IncludeRecyclerBinding recycler;

  /**
   * Starts as null; getCard returns whatever was last stored here.
   */
  @Bindable
  public LearnCardViewModel card;

  /**
   * recycler is the binding object of an included layout, not a plain view; the field count is
   * passed to the base class unchanged.
   */
  public HomeLearnCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeRecyclerBinding recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  public abstract void setCard(@Nullable LearnCardViewModel card);

  @Nullable
  public LearnCardViewModel getCard() {
    return card;
  }

  @NonNull
  public static HomeLearnCardBinding inflateView(@NonNull LayoutInflater inflater) {
    // Resolves to inflation with a null root and attachToParent false.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeLearnCardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Only the default component is added; root and attachToParent pass through untouched.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeLearnCardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The result is detached, so the caller must place it in a parent.
    return ViewDataBinding.<HomeLearnCardBinding>inflateInternal(inflater, R.layout.item_home_learn_card, null, false, bindingComponent);
  }

  public static HomeLearnCardBinding bindView(@NonNull View view) {
    // view must be the root of an item_home_learn_card layout for bind to produce this binding.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeLearnCardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // attachToParent true adds the new root to root; false leaves it detached and uses root only
    // for layout params.
    return ViewDataBinding.<HomeLearnCardBinding>inflateInternal(inflater, R.layout.item_home_learn_card, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static HomeLearnCardBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id passed to bind must match the layout view was inflated from; the result is
    // cast to HomeLearnCardBinding.
    return (HomeLearnCardBinding)bind(bindingComponent, view, R.layout.item_home_learn_card);
  }
}
