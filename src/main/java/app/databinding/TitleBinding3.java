/*
 * Shows the title of a TopTabViewModel2 in one TextView, titleView. Bit 0x1 comes from the title
 * field at slot 0, 0x2 from the view model at slot 1 or from setTab, and 0x4 from invalidateAll.
 * executeBindings tests the single mask 0x7, so any of these bits re-reads getTitle, re-registers
 * slot 0 on the result and rewrites the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel2.TopTabViewModel2;

public class TitleBinding3 extends IncludeCommonWrapTopTabBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public TitleBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 1, sIncludes, sViewsWithIds));
    }

    public TitleBinding3(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Two local slots: 0 for the title field and 1 for the view model.
        super(bindingComponent, root_, 2
                , (TextView) bindings[0]
        );
        this.titleView.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x7 mask, so the first pass writes the title.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setTab((TopTabViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTab(@Nullable TopTabViewModel2 Tab) {
        // Slot 1 listens on the view model itself; its whole-object notices set 0x2 through
        // onChangeViewModel.
        updateRegistration(1, Tab);
        this.mTab = Tab;
        synchronized (this) {
            // Any set bit is enough, since executeBindings treats all three alike.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTextTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((TopTabViewModel2) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(TopTabViewModel2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTextTitle(ObservableField<String> object, int fieldId) {
        // Only fieldId 0, the notice that ObservableField.set sends, marks the title dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a notice that arrives mid-update starts
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String t0StringTitle = null;
        TopTabViewModel2 t1Item = this.mTab;
        ObservableField<String> t0Title = null;

        if ((dirtyFlags & 0x7L) != 0) {
            t0Title = t1Item != null ? t1Item.getTitle() : null;
            // Re-registering keeps slot 0 on whatever field getTitle returns now. If the view
            // model is null, the slot is cleared and the text below becomes null.
            updateRegistration(0, t0Title);

            if (t0Title != null) {
                t0StringTitle = t0Title.get();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setTab(null) sets 0x2, 0x2 & 0x7 is nonzero, t0StringTitle stays null, and
            // the TextView is cleared.
            TextViewBindingAdapter.setText(this.titleView, t0StringTitle);
        }
    }

}
