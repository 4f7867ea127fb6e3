/*
 * Binds the SelectItemViewModel2 held in mData to a row made of a label and a divider. The label
 * gets its title text, background, click listener and text color, and the divider follows the
 * checked value. Each observable the row reads has its own local slot, and a change there only
 * sets a bit in mDirtyFlags. executeBindings then re-reads and re-applies only the parts whose
 * bits are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import app.share2.SelectItemViewModel2;

/**
 * Owns the row's three views at binding slots 0 to 2; there is no included layout.
 */
public class NightTextBinding2 extends ItemDialogSelectBinding  {

    /**
     * With no includes and no id-only views, mapBindings finds all three views through their tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.view.View divider;
    /**
     * Bits: 0x1 checked, 0x2 background, 0x4 title, 0x8 night flag, 0x10 view model, 0x20 full
     * rebind. It starts with all bits set until invalidateAll replaces them with 0x20.
     */
    public long mDirtyFlags = -1;

    public NightTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public NightTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observable slots, matching cases 0 to 4 of onFieldChange.
        super(bindingComponent, root,5
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x20, which every mask in executeBindings contains, so
            // the next pass redoes everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the id setData reports; others return false.
        if (2 == variableId) {
            setData((SelectItemViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable SelectItemViewModel2 mData) {
        // Slot 4 follows the view model itself. 0x10 is in every mask, so a new model re-reads all
        // its fields and its click listener.
        updateRegistration(4, mData);
        this.mData = mData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 checked, 1 background, 2 title, 3 night flag, 4 view model. Each handler marks
        // its bit only for field id 0 and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onVisibleChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onBackgroundChange((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onTitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onNightChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelChange((SelectItemViewModel2) object, fieldId);
        }
        return false;
    }
    /**
     * Watches getChecked(); bit 0x1 reaches only the divider's visibility, through mask 0x31.
     */
    public final boolean onVisibleChange(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onBackgroundChange(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBackground, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onTitleChange(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 re-applies only the label color, through mask 0x38.
     */
    public final boolean onNightChange(androidx.databinding.ObservableBoolean ViewModelIsNight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChange(SelectItemViewModel2 ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectItemViewModel2 viewModel = this.mData;
        String viewModelTitle = null;
        int viewModelIsNightViewColorColor = 0;
        Drawable viewModelBackground1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleGet = false;
        View.OnClickListener viewModelClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // No slot tracks the click listener, so it is read only when the model is replaced or
            // on a full rebind. With a null model it stays null, and the label's listener is then
            // cleared below.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel.getClickListener
                viewModelClickListener = viewModel.getClickListener();
            }

            // Example: checked changes, onVisibleChange sets 0x1, and only this block and the
            // divider step run. safeUnbox turns a null field or a null value into false.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<Boolean> viewModelVisible = null;
                if (viewModel != null) {
                    // read viewModel.getChecked
                    viewModelVisible = viewModel.getChecked();
                }
                updateRegistration(0, viewModelVisible);

                // read ViewDataBinding.safeUnbox(viewModel.getChecked.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<Drawable> viewModelBackground = null;
                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.background;
                }
                // Slot 1 follows the current background observable; a null field or value passes a
                // null drawable to setBackground below.
                updateRegistration(1, viewModelBackground);

                if (viewModelBackground != null) {
                    // read viewModel.background.get()
                    viewModelBackground1 = viewModelBackground.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> viewModelTitle1 = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle1 = viewModel.getTitle();
                }
                // Slot 2 follows getTitle(); a null field leaves the label text null.
                updateRegistration(2, viewModelTitle1);

                if (viewModelTitle1 != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitle1.get();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean viewModelIsNight1 = null;
                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelIsNight1 = viewModel.isNight;
                }
                // Registering the night flag makes a flip re-run this block. The color resolved
                // below is color_txt_333333 whichever value the flag has.
                updateRegistration(3, viewModelIsNight1);

                // read viewModel.isNight.get()
                boolean viewModelIsNight = viewModelIsNight1 != null ? viewModelIsNight1.get() : false;
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsNight) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                viewModelIsNightViewColorColor = ViewDataBinding.getColorFromResource(label, R.color.color_txt_333333);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapter.setBackground(this.label, viewModelBackground1);
        }
        // A null listener removes any earlier one from the label.
        if ((dirtyFlags & 0x30L) != 0) {
            this.label.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.label, viewModelTitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.label.setTextColor(viewModelIsNightViewColorColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The divider's visibility follows the unboxed checked value through
            // BaseBindingAdapter.visible.
            BaseBindingAdapter.visible(this.divider, androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleGet);
        }
    }
}
