package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.galvafen.library.R;
import viewmodel.PanelViewModel;

/**
 * Binding for layout R.layout.include_tab_item_view_models, with three LinearLayout panels. The click handling sits on the
 * root view in the subclass.
 */
public abstract class PanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * Set this only through setViewModel, so the observer on slot 0 and the rebind are set up.
   */
  @Bindable
  public PanelViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots. PanelBindingImpl passes 1, for the view
   * model.
   */
  public PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
  }

  public abstract void setViewModel(@Nullable PanelViewModel viewModel);

  @Nullable
  public PanelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the result is detached. The caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<PanelBinding>inflateInternal(
        inflater,
        R.layout.include_tab_item_view_models,
        null,
        false,
        bindingComponent
    );
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PanelBinding>inflateInternal(
        inflater,
        R.layout.include_tab_item_view_models,
        root,
        attachToRoot,
        bindingComponent
    );
  }

  /**
   * The view is expected to be the root of a hierarchy inflated from R.layout.include_tab_item_view_models.
   */
  public static PanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (PanelBinding) ViewDataBinding.bind(
        bindingComponent,
        view,
        R.layout.include_tab_item_view_models
    );
  }
}
