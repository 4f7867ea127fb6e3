/*
 * Concrete item_tab binding that pushes a RecyclerTabViewModel's selected position and built tab
 * model into the tab layout. A model swap or a whole-object change notification sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings reads and applies both values whenever either bit is
 * set.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BR;
import app.widget.RecyclerTabViewModel;

public class TabHorizontalBindingImpl extends TabHorizontalBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No id lookups are needed, because the single bound view is found through its layout tag
        // and placed in slot 0.
        sViewsWithIds = null;
    }

    public TabHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds
        ));
    }

    public TabHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A single listener slot, slot 0, watches the model.
        super(bindingComponent, root, 1
                , (com.galvafen.tab.view.TabHorizontalLayout) bindings[0]
        );
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 mask, so the first pass reads and applies everything.
            mDirtyFlags = 0x2L;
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
        if (BR.model == variableId) {
            setModel((RecyclerTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable RecyclerTabViewModel Model) {
        // The listener moves to the new model, or is removed for null. After that, any
        // notifyChange on the model is routed to onChangeModel.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((RecyclerTabViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModel(RecyclerTabViewModel Model, int fieldId) {
        // Changes that name a single property id are ignored and return false; only whole-object
        // changes trigger a rebind.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change made during this pass marks
            // a later one.
            mDirtyFlags = 0;
        }
        int modelGetSelectedPosition = 0;
        RecyclerTabViewModel Model = this.model;
        com.galvafen.tab.model.TabModel modelBuildTabModel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // buildTabModel is called on every pass, so each rebind hands the layout whatever
                // it returns at that moment. With a null model the position stays 0 and the tab
                // model stays null, and both still reach tabLayout.
                if (Model != null) {
                    // read model.getSelectedPosition()
                    modelGetSelectedPosition = Model.getSelectedPosition();
                    // read model.buildTabModel()
                    modelBuildTabModel = Model.buildTabModel();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                this.tabLayout.setBackgroundColor(modelGetSelectedPosition);
                // hands the tab model to the layout
                this.tabLayout.bindModel(modelBuildTabModel);
        }
    }
    // dirty flags: 0x1 model, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
