/*
 * Holds a ViewStubViewModel for a layout whose content sits behind a ViewStub. The model is stored
 * and marked dirty here. Once the stub has been inflated, each pass with a dirty bit hands the
 * model to the stub's own binding as BR.viewModel, and that binding is then executed.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.BR;
import viewmodel.ViewStubViewModel;

public class ViewStubBindingImpl extends ViewStubBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Index 1 is the ViewStub found by id; index 0 is the tagged LinearLayout root.
    sViewsWithIds.put(io.galvafen.library.R.id.S8, 1);
  }

  @NonNull
  public final LinearLayout root;

  public long mDirtyFlags = -1L;

  public ViewStubBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

  }

  public ViewStubBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The stub is wrapped in a ViewStubProxy, which exists before inflation and exposes the
    // inflated view and its binding afterwards.
    super(bindingComponent, root, 1, new ViewStubProxy((ViewStub) bindings[1]));
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    // Links the proxy to this binding, which the proxy uses when it creates the binding for the
    // inflated stub.
    viewStub.setContainingBinding(this);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ViewStubViewModel) variable);
    }
    else {
      variableSet = false;
    }
            return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ViewStubViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((ViewStubViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelChanged(ViewStubViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ViewStubViewModel viewModel = mViewModel;
    // Before inflation there is no stub binding. The model is pushed only on a pass where 0x1 or
    // 0x2 is set and the stub has already inflated; until then mViewModel keeps it.
    if (((dirtyFlags & 0x3L) != 0) && viewStub.isInflated()) {
      viewStub.getBinding().setVariable(BR.viewModel, viewModel);
    }
    // Once a stub binding exists, it is executed on every pass, even when this binding had no
    // dirty bits, so the stub's own pending changes are applied now.
    if(viewStub.getBinding() != null) {
        executeBindingsOn(viewStub.getBinding());
    }
  }
}
