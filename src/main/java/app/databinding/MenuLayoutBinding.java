/*
 * Binds a menu layout that takes a BookShareBottomViewModel variable but has no bound expressions:
 * the container and one frame found by id are held, and executeBindings only clears the dirty
 * flags. Bit 1 marks a view-model change and bit 2 a full rebind, which invalidateAll sets from
 * the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.share2.BookShareBottomViewModel;

public class MenuLayoutBinding extends ItemClassBookShareBottomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout container;

    public MenuLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: the container at index 0 and the frame mapped from R.id.fl_menu at index 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * fieldId 0 (whole-object change) sets bit 1 and returns true; any other id returns false.
     */
    public final boolean onChangeViewModel(BookShareBottomViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * One observable slot; the frame at index 1 goes to the superclass, and only the container's
     * tag is cleared here.
     */
    public MenuLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout)bindings[1]);
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    /**
     * Only stores the view model; it is not registered and no rebind is requested.
     */
    @Override
    public void setData(@Nullable BookShareBottomViewModel data) {
        this.data = data;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((BookShareBottomViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only variable id 2 is accepted, and it is routed to setData.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2:
                this.setData((BookShareBottomViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_menu, 1);
    }
}
