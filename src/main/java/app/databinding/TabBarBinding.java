/*
 * Binds the MediaPreviewViewModel in mState to a single view property: the indicator's visibility
 * follows state.multiple. setState and the change callbacks only raise bits in mDirtyFlags and
 * request a rebind. executeBindings takes the bits under the lock, rereads state.multiple and
 * moves its observer registration to the current field. The remaining views are only captured by
 * id and handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class TabBarBinding extends ActivityPreviewMediaBinding {

    /**
     * null: this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array indices 2-10, so mapBindings stores these untagged views where
        // the constructor expects them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lly_status, 2);
        sViewsWithIds.put(R.id.ll_header, 3);
        sViewsWithIds.put(R.id.ll_bottom_menu, 4);
        sViewsWithIds.put(R.id.bottom_left, 5);
        sViewsWithIds.put(R.id.fl_center, 6);
        sViewsWithIds.put(R.id.other_center, 7);
        sViewsWithIds.put(R.id.fl_indicator, 8);
        sViewsWithIds.put(R.id.bottom_right, 9);
        sViewsWithIds.put(R.id.ll_pager, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared under the lock; bits raised during the pass wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean stateMultiple = null;
        // The state is read once, so the whole pass uses one object.
        app.viewmodel3.MediaPreviewViewModel state = this.mState;
        boolean stateMultipleGetJavaLangBooleanUnboxed = false;

        // 0x7 covers all three bits, so a set on multiple (0x1), a new state (0x2) or
        // invalidateAll (0x4) each trigger a reread.
        if ((dirtyFlags & 0x7L) != 0) {


                if (state != null) {
                    // read state.multiple
                    stateMultiple = state.multiple;
                }


                // Slot 0 now follows the current multiple field; null drops the old registration,
                // so a replaced state stops triggering rebinds.
                updateRegistration(0, stateMultiple);


                // When state or multiple is null the flag stays false, and false is what gets
                // passed to visible.
                if (stateMultiple != null) {
                    // read state.multiple.get()
                    stateMultipleGetJavaLangBooleanUnboxed = stateMultiple.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.indicator, stateMultipleGetJavaLangBooleanUnboxed);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): state.multiple
        flag 1 (0x2L): state
        flag 2 (0x4L): null
    flag mapping end*/

    public TabBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, indices 0-10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public TabBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for state.multiple and 1 for state itself.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Clears the tag that mapBindings used to find this view.
        this.indicator.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches the 0x7 mask, so the first pass binds the indicator.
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
        // 2 is the id of the state variable
        if (2 == variableId) {
            setState((app.viewmodel3.MediaPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable app.viewmodel3.MediaPreviewViewModel State) {
        // Slot 1 watches the state object; its whole-object change raises 0x2, the same bit
        // setState raises.
        updateRegistration(1, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 2 is the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateMultiple((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeState((app.viewmodel3.MediaPreviewViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStateMultiple(androidx.databinding.ObservableBoolean StateMultiple, int fieldId) {
        // fieldId 0 is the whole-object id; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeState(app.viewmodel3.MediaPreviewViewModel State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
