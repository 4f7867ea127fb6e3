/*
 * Binds a list section made of a root LinearLayout and three included layouts, a theme title
 * header, a recycler and a square footer, to a RelateDataViewModel. The item's night-state flag
 * chooses the root background colour. Invalidation, pending-binding checks, the lifecycle owner
 * and binding execution are all passed on to the three child bindings, so the section updates as
 * one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import app.reader.RelateDataViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ThemeListBinding extends ReaderRelatedDataBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes three layouts, placed in binding slots 1 (title), 2 (recycler) and
        // 3 (square); the constructor casts them from those same slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_common_theme_title", "include_recycler", "include_common_square_d8d8d8"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_common_theme_title, R.layout.include_recycler,
                R.layout.include_common_square_d8d8d8});
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ThemeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three include bindings; no views are mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ThemeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable ids, 0 to 4, used by onFieldChange.
        super(bindingComponent, root, 5
            , (IncludeRecyclerBinding) bindings[2]
            , (ItemCommonThemeTitleBinding) bindings[1]
            , (IncludeCommonSquareBinding) bindings[3]
            );
        // Registers each include as a child binding of this one, so they take part in this
        // binding's rebinds.
        setContainedBinding(this.recycler);
        setContainedBinding(this.footerSection);
        setContainedBinding(this.headerSection);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the full-rebind bit and lies inside the 0x34 mask, so the background
                // is always recomputed; the children are invalidated as well before the rebind is
                // requested.
                mDirtyFlags = 0x20L;
        }
        headerSection.invalidateAll();
        recycler.invalidateAll();
        footerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any of the three children has unapplied changes.
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (recycler.hasPendingBindings()) {
            return true;
        }
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 (item) is accepted; other ids return false.
        if (2 == variableId) {
            setItem((RelateDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RelateDataViewModel Item) {
        // Observes the item under local id 4; bit 0x10 makes the night state be read and
        // re-registered from the new item.
        updateRegistration(4, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to each child so their lifecycle-aware bindings follow this
        // section's owner.
        headerSection.setLifecycleOwner(lifecycleOwner);
        recycler.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler((IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((ItemCommonThemeTitleBinding) object, fieldId);
            case 2 :
                return onChangeIsExpanded((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIncludeSquare((IncludeCommonSquareBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((RelateDataViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeRecycler(IncludeRecyclerBinding IncludeRecycler, int fieldId) {
        // Only fieldId 0, a whole-object change, sets a bit; the bits for the include bindings
        // (0x1, 0x2, 0x8) lie outside the 0x34 mask, so they start a pass without changing the
        // background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeTitle(ItemCommonThemeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsExpanded(ObservableBoolean IsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeSquare(IncludeCommonSquareBinding IncludeSquare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(RelateDataViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        ObservableBoolean viewModelNightFlag = null;
        int viewModelNightFlagRootLayoutAndroidColorA222222RootLayoutAndroidColorColorBgFFFFFF = 0;
        boolean viewModelNightFlag1 = false;
        RelateDataViewModel viewModel = item;
        // 0x34 means night state (0x4), item (0x10) or full rebind (0x20); re-registering under id
        // 2 follows the current item's night flag, and a null item or flag counts as day.
        if ((dirtyFlags &0x34L) != 0) {
            if (viewModel != null) {
                viewModelNightFlag = viewModel.getNightState();
            }
            updateRegistration(2, viewModelNightFlag);
            if (viewModelNightFlag != null) {
                viewModelNightFlag1 = viewModelNightFlag.get();
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelNightFlag1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Night true gives color a222222 for the root background, while false or no flag
                // gives color_bg_FFFFFF.
                viewModelNightFlagRootLayoutAndroidColorA222222RootLayoutAndroidColorColorBgFFFFFF = ViewDataBinding.getColorFromResource(rootLayout, viewModelNightFlag1 ? R.color.a222222 : R.color.color_bg_FFFFFF);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BaseBindingAdapter.backgroundColor(rootLayout, viewModelNightFlagRootLayoutAndroidColorA222222RootLayoutAndroidColorColorBgFFFFFF);
        }
        // Runs the three children's bindings after the root background, in header, recycler and
        // footer order.
        executeBindingsOn(headerSection);
        executeBindingsOn(recycler);
        executeBindingsOn(footerSection);
    }
}
