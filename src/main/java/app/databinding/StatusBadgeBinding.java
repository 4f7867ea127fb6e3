/*
 * Binds the LearnCardViewModel held in card to a frame container and a badge text view, and
 * carries an included recycler layout. The container width follows pageSpacing. The badge shows
 * name and gets the shape_square_stroke_f0dd71 drawable whenever the night state or the model is
 * marked. Setters and observable callbacks only set bits in mDirtyFlags. executeBindings takes
 * those bits, re-reads the marked fields, writes the views and then runs the included binding's
 * own pending work.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import ui.binding.ViewBindingAdapters;
import app.book.viewmodel.LearnCardViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

public class StatusBadgeBinding extends HomeLearnCardBinding  {

    /**
     * The root at index 0 includes include_recycler, whose binding is slot 2 of the three-entry
     * bindings array.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.TextView badge;
    /**
     * Bits: 0x1 included recycler, 0x2 pageSpacing, 0x4 name, 0x8 night state, 0x10 card, 0x20
     * full rebind. It starts with all bits set until invalidateAll replaces them with 0x20.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"include_recycler"}
            , new int[] {2}
            , new int[] {R.layout.include_recycler});
        sViewsWithIds = null;
    }
    public StatusBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public StatusBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observable slots, matching cases 0 to 4; bindings slot 2 is the included
        // recycler binding handed to the parent.
        super(bindingComponent, root,5
            , (IncludeRecyclerBinding) bindings[2]
        );
        // Makes a rebind request from the included binding go up to this binding.
        setContainedBinding(this.recycler);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.badge = (android.widget.TextView) bindings[1];
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every view mask, so the next pass recomputes all of them; the included
            // binding is invalidated on its own.
            mDirtyFlags = 0x20L;
        }
        recycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included recycler binding has bits set.
        if (recycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the id setCard reports; others return false.
        if (2 == variableId) {
            setCard((LearnCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCard(@Nullable LearnCardViewModel card) {
        // Moves the slot 4 listener to the new card. 0x10 is in every field mask, so all fields
        // are re-read.
        updateRegistration(4, card);
        this.card = card;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is a separate object and needs the same owner.
        recycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 recycler, 1 pageSpacing, 2 name, 3 night state, 4 card. Each handler acts only
        // on field id 0.
        switch (localFieldId) {
            case 0 :
                return onRecyclerChange((IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onCountChange((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onTitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onNightChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelChange((LearnCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 lies outside the 0x3e mask, so it causes no reads here; the included binding's work
     * runs through executeBindingsOn.
     */
    public final boolean onRecyclerChange(IncludeRecyclerBinding Recycler, int fieldId) {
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
    /**
     * Handles pageSpacing (slot 1); bit 0x2 reaches the container width through mask 0x32.
     */
    public final boolean onCountChange(androidx.databinding.ObservableInt ViewModelPageSpacing, int fieldId) {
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
    public final boolean onTitleChange(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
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
    public final boolean onNightChange(androidx.databinding.ObservableBoolean ViewModelNight, int fieldId) {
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
    public final boolean onViewModelChange(LearnCardViewModel ViewModel, int fieldId) {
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
        String viewModelNameGet = null;
        LearnCardViewModel viewModel = card;
        Drawable badgeAppCompatResourcesGetDrawableBadgeContextDrawableRDrawableShapeSquareStrokeF0dd71 = null;
        int viewModelPageSpacingGet = 0;
        ObservableField<String> viewModelName = null;
        ObservableInt viewModelPageSpacing = null;
        boolean viewModelNightGet = false;
        ObservableBoolean viewModelNight = null;

        // 0x3e is every bit but the recycler's 0x1, and each inner block pairs one field bit with
        // 0x10 and 0x20. Example: a new name value sets 0x4, so only the name block and the badge
        // text step run.
        if ((dirtyFlags & 0x3eL) != 0) {


            // With a null model or field the width stays 0 and is still passed to setLayoutWidth
            // below.
            if ((dirtyFlags & 0x32L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.pageSpacing
                            viewModelPageSpacing = viewModel.pageSpacing;
                        }
                        updateRegistration(1, viewModelPageSpacing);


                        if (viewModelPageSpacing != null) {
                            // read viewModel.pageSpacing.get()
                            viewModelPageSpacingGet = viewModelPageSpacing.get();
                        }
                }
            if ((dirtyFlags & 0x34L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.name;
                        }
                        updateRegistration(2, viewModelName);


                        // A null field leaves the badge text null.
                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
                // Registering the night state makes a flip re-run this block. The drawable loaded
                // from the badge's context is the same resource for either value.
                if ((dirtyFlags & 0x38L) != 0) {

                    if(viewModel != null) {
                        // read viewModel.getNight
                        viewModelNight = viewModel.getNightState();
                    }
                    updateRegistration(3, viewModelNight);


                    if(viewModelNight != null) {
                        // read viewModel.getNight.get()
                        viewModelNightGet = viewModelNight.get();
                    }


                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelNightGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read @drawable/shape_square_stroke_f0dd71
                        badgeAppCompatResourcesGetDrawableBadgeContextDrawableRDrawableShapeSquareStrokeF0dd71 = AppCompatResources.getDrawable(badge.getContext(), R.drawable.shape_square_stroke_f0dd71);
                }
        }
        // Width value from pageSpacing, 0 when the model or field is null.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.setLayoutWidth(this.container, viewModelPageSpacingGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The background is set again each time the night state, the card or a full rebind is
            // marked.
            ViewBindingAdapter.setBackground(this.badge, badgeAppCompatResourcesGetDrawableBadgeContextDrawableRDrawableShapeSquareStrokeF0dd71);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.badge, viewModelNameGet);
        }
        // Runs the included recycler binding's pending work after this binding's own views are
        // written.
        executeBindingsOn(recycler);
    }
}
