/*
 * Binds a feedback-type row: label shows the text of the view model's typeName field, and clicks
 * on label call the view model's showTypeDialog. Setting a view model, or a whole-object change on
 * it or on typeName, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then takes
 * and clears those bits and reapplies only what they cover. Bits: 0x1 typeName field, 0x2 view
 * model, 0x4 full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import app.feedback.FeedbackTypeModel;
import app.listener.PositionClickListener;

public class ClickableTextBinding2 extends ItemFeedbackTypeBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final android.util.SparseIntArray sparseIncludes = new android.util.SparseIntArray();
  static {
    // Puts the view with id tv_title in slot 2 of the bindings array, which is the second TextView
    // passed to the superclass.
    sparseIncludes.put(R.id.tv_title, 2);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // listeners
  @Nullable
  public final android.view.View.OnClickListener clickListener;

  public ClickableTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIncludes));
  }
  public ClickableTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing, because 0x4 alone passes every test in executeBindings; it
        // also replaces the all-ones starting value of the field.
        mDirtyFlags = 0x4L;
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
    if (2 == variableId) {
      setViewModel((FeedbackTypeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackTypeModel ViewModel) {
    // The view model is registered in slot 1 before it is stored, so its whole-object change
    // notices reach onChangeViewModel.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModel((FeedbackTypeModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
    // Only fieldId 0, a notice that the whole object changed, marks 0x1; any other id returns
    // false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModel(FeedbackTypeModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and cleared under the lock, so a change that arrives while views are
      // updated sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitleGet = null;
    androidx.databinding.ObservableField<java.lang.String> Title = null;
    app.feedback.FeedbackTypeModel viewModel = this.viewModel;

    // Any of the three bits rereads typeName. For example, a typeName change alone gives 0x1,
    // which passes this test and the text update below but not the 0x4 check for the listener.
    if ((dirtyFlags & 0x7L) != 0) {

          if (viewModel != null) {
              // read viewModel.typeName
              Title = viewModel.typeName;
          }
          // Points slot 0 at the current view model's field, or at null when there is none.
          updateRegistration(0, Title);


          if (Title != null) {
              viewModelTitleGet = Title.get();
          }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // clickListener never changes, so it is attached only on a full rebind.
      this.label.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelTitleGet);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public final void onItemClick(int position, View v) {
    // localize variables for thread safety
    boolean viewModelJavaLangObjectNull = false;
    app.feedback.FeedbackTypeModel viewModel = this.viewModel;
    viewModelJavaLangObjectNull = (viewModel) != (null);

    // Without a view model the click does nothing; position and the clicked view are not used.
    if (viewModelJavaLangObjectNull) {
        viewModel.showTypeDialog();
    }
  }
}
