/*
 * Binds a TrialDirectoryViewModel to a header whose title shows one of two fixed labels, chosen by
 * the model's isAudioType flag, and sets that title's color. It also hosts an included recycler
 * layout whose binding it drives. Setters and observable callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings clears those bits under the lock, updates the title parts
 * whose bits are set, then runs the included binding. The bits are 1 for the included binding, 2
 * for isAudioType, 4 for night state, 8 for the model and 16 for full invalidation. Invalidation,
 * pending-work checks and the lifecycle owner all pass through to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.book.viewmodel.TrialDirectoryViewModel;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.databinding.IncludeRecyclerBinding;

public class FreeTrialHeaderBinding extends ItemBookDirectoryAuditionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four bound views in total: the root at index 0 contains one include, which is stored at
        // index 2 and inflated from include_recycler.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_recycler"},
            new int[] {2},
            new int[] {R.layout.include_recycler});


        sViewsWithIds = new SparseIntArray();
        // The view with id head has no binding expression but is still collected, at index 3.
        sViewsWithIds.put(R.id.head, 3);
    }
    
    @NonNull
    public final LinearLayout root;
    /**
     * Starts with all bits set; the constructor replaces it through invalidateAll. It is read and
     * written under this binding's monitor.
     */
    public long dirtyFlags = -1L;

    public FreeTrialHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root (0), title text (1), included recycler binding (2) and head (3) for
        // the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together keeps a change that arrives mid-pass for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TrialDirectoryViewModel data = this.data;
        ObservableBoolean dataTextColorFlag = null;
        String dataIsAudioTypeText = null;
        int titleTextColor = 0;

        // Mask 30 is the union of the two masks below (2|4|8|16). Bit 1 alone, a change in the
        // included binding, skips the title work and only reaches executeBindingsOn.
        if ((dirtyFlags & 30L) != 0) {
            // Mask 26 means isAudioType, the model or full invalidation, so a night toggle alone
            // (flags 4) leaves the label untouched.
            if ((dirtyFlags & 26L) != 0) {
                final ObservableBoolean dataIsAudioType = (data != null) ? data.isAudioType : null;
                final boolean dataIsAudioTypeGet;
                // Slot 1 watches isAudioType, so its changes reach onChangeWatchEnabled and set
                // bit 2.
                updateRegistration(1, dataIsAudioType);
                // A missing model or flag counts as false and selects the second label.
                dataIsAudioTypeGet = (dataIsAudioType != null) ? dataIsAudioType.get() : false;

                if ((dirtyFlags & 26L) != 0) {
                    dirtyFlags |= dataIsAudioTypeGet ? 0x40L : 0x20L;
                }
                dataIsAudioTypeText = dataIsAudioTypeGet ? "\u514d\u8d39\u8bd5\u770b" : "\u514d\u8d39\u8bd5\u542c";
            }
            // Mask 28 means night state, the model or full invalidation. Example: a new model sets
            // 8, and both 8 & 26 and 8 & 28 are non-zero, so text and color are both rebound.
            if ((dirtyFlags & 28L) != 0) {
                if (data != null) {
                    dataTextColorFlag = data.getNightState();
                }
                // Slot 2 watches whatever getNightState returns; its changes go to
                // onChangeTextColor and set bit 4.
                updateRegistration(2, dataTextColorFlag);
                final boolean dataTextColorFlagGet = (dataTextColorFlag != null) ? dataTextColorFlag.get() : false;

                if ((dirtyFlags & 28L) != 0) {
                    dirtyFlags |= dataTextColorFlagGet ? 0x100L : 0x80L;
                }
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_333333);
            }
        }
        if ((dirtyFlags & 26L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dataIsAudioTypeText);
        }
        if ((dirtyFlags & 28L) != 0) {
            this.titleText.setTextColor(titleTextColor);
        }
        // Runs the included recycler binding on every pass, after this layout's own views.
        executeBindingsOn(recyclerInclude);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending when only the included binding still has work.
        if (recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the model, is accepted; other ids return false.
        if (2 == variableId) {
            setData((TrialDirectoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setData(@Nullable TrialDirectoryViewModel Data) {
        // The model is observed in slot 3, so its field-0 notifications set bit 8.
        updateRegistration(3, Data);
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with bit 16, which every mask in executeBindings includes.
            dirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so both rebind fully.
        recyclerInclude.invalidateAll();
        requestRebind();
    }

    public FreeTrialHeaderBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Four local observable slots: include, isAudioType, night state and model. The head,
        // include and title views go to the base class, which holds them as fields.
        super(bindingComponent, root_, 4, (FrameLayout) bindings[3]
        , (IncludeRecyclerBinding) bindings[2]
        , (SerifBoldTextView) bindings[1]
        );
        // Registers the included binding as contained in this one.
        setContainedBinding(this.recyclerInclude);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Clears the binding tags on the root and title views.
        this.titleText.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    
    public final boolean onChangeViewModel(TrialDirectoryViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTextColor(ObservableBoolean TextColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeWatchEnabled(ObservableBoolean WatchEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the updateRegistration calls: 0 include, 1 isAudioType, 2
        // night state, 3 model.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler(((IncludeRecyclerBinding) object), fieldId);
            case 2 :
                return onChangeTextColor(((ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeWatchEnabled(((ObservableBoolean) object), fieldId);
            case 3 :
                return onChangeViewModel(((TrialDirectoryViewModel) object), fieldId);
        }
        return false;
    }

    /**
     * Bit 1 triggers no title update; executeBindings reaches the include through
     * executeBindingsOn regardless.
     */
    public final boolean onChangeIncludeRecycler(IncludeRecyclerBinding IncludeRecycler, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included binding uses the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        recyclerInclude.setLifecycleOwner(lifecycleOwner);
    }

}
