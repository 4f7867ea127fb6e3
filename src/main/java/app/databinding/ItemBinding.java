/*
 * Binds a one-line notice row to a NoticeViewModel. The row's visibility follows an observable
 * Boolean, its text follows an observable String, and its click listener is read from the model.
 * Changes set bits in mDirtyFlags: 0x1 for visibility, 0x2 for text, 0x4 for the model and 0x8 for
 * a full refresh. executeBindings re-reads only what those bits select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.NoticeViewModel;

public class ItemBinding extends IncludeTopBannerNoticeBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * With no id map, only the two expression views are found: the row at index 0 and the text
     * view at index 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    public final LinearLayout layoutRoot;

    public ItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching local ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks in executeBindings, so a full refresh re-reads
                // visibility, text and listener.
                mDirtyFlags = 0x8L;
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
            setData((NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable NoticeViewModel Data) {
        // The model takes slot 2, which replaces the registration of any earlier model.
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((NoticeViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVisibleField(androidx.databinding.ObservableField<java.lang.Boolean> VisibleField, int fieldId) {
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
    public final boolean onChangeTextField(androidx.databinding.ObservableField<java.lang.String> TextField, int fieldId) {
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
    /**
     * fieldId 0 on the model sets the model bit, which reruns all three blocks.
     */
    public final boolean onChangeViewModel(NoticeViewModel ViewModel, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a block is skipped or the model is null: false visibility,
        // null text and null listener.
        boolean visibleFieldGet = false;
        java.lang.String textFieldGet1 = null;
        NoticeViewModel dataModel = mData;
        android.view.View.OnClickListener dataClickListener1 = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is the visibility bit, the model bit and the refresh bit.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> dataVisibleField = null;
                if (dataModel != null) {
                    // read data.visibleField
                    dataVisibleField = dataModel.getTitleVisible();
                }
                updateRegistration(0, dataVisibleField);
                // read data.visibleField.get()
                visibleFieldGet = ViewDataBinding.safeUnbox(dataVisibleField != null ? dataVisibleField.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> dataTextField = null;
                if (dataModel != null) {
                    // read data.textField
                    dataTextField = dataModel.title;
                }
                updateRegistration(1, dataTextField);
                if (dataTextField != null) {
                    // read data.textField.get()
                    textFieldGet1 = dataTextField.get();
                }
            }
            // 0xc holds only the model and refresh bits, because the listener is not observed. A
            // new listener on the same model is applied only after setData, a model notification
            // with fieldId 0, or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (dataModel != null) {
                        // read data.clickListener
                        dataClickListener1 = dataModel.getClickListener();
                }
            }
        }
        // Example: a text change alone gives 0x2. Then 0x2 & 0xe is nonzero and the text is set,
        // while 0x2 & 0xc and 0x2 & 0xd are 0, so the listener and visibility are left as they
        // were.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model the row's click listener is set to null.
            this.layoutRoot.setOnClickListener(dataClickListener1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.layoutRoot, visibleFieldGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textFieldGet1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mData.visibleField
        flag 1 (0x2L): mData.textField
        flag 2 (0x4L): mData
        flag 3 (0x8L): null
    flag mapping end*/
}
