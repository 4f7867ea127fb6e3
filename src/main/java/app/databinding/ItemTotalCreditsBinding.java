/*
 * Declares the shape of the binding for the item_total_credits layout: a SerifBoldTextView named
 * totalCredits and a bindable TotalCreditsViewModel, with the setter left to a subclass. Every
 * static factory funnels into the runtime's inflateInternal or bind with this layout id. The
 * factories supply the default component when none is given.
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
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel.TotalCreditsViewModel;

public abstract class ItemTotalCreditsBinding extends ViewDataBinding {
  /**
   * Read by getViewModel; nothing in this class writes it.
   */
  @Bindable
  public TotalCreditsViewModel mViewModel2;

  @NonNull
  public final SerifBoldTextView totalCredits;

  public ItemTotalCreditsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView totalCredits) {
    // _localFieldCount is passed straight to the runtime and sizes its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.totalCredits = totalCredits;
  }

  public abstract void setViewModel(@Nullable TotalCreditsViewModel viewModel);

  @Nullable
  public TotalCreditsViewModel getViewModel() {
    return mViewModel2;
  }

  @NonNull
  public static ItemTotalCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemTotalCreditsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTotalCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component. With attachToRoot false, root only supplies layout parameters.
    return ItemTotalCreditsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTotalCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTotalCreditsBinding>inflateInternal(inflater, R.layout.item_total_credits, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTotalCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemTotalCreditsBinding>inflateInternal(inflater, R.layout.item_total_credits, null, false, component);
  }

  public static ItemTotalCreditsBinding bind(@NonNull View view) {
    return ItemTotalCreditsBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTotalCreditsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from item_total_credits, since the runtime picks
    // the binding class from the layout id.
    return (ItemTotalCreditsBinding)ViewDataBinding.bind(component, view, R.layout.item_total_credits);
  }
}
