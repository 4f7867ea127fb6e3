/*
 * Drives a container with two text views from an UpdateBottomViewModel. firstView gets the
 * later-click listener and secondView the update-click listener; both also get a background and a
 * text color. firstView's visibility follows the forceUpdate and showCancel flags. setViewModel
 * and the onChange handlers set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits and touches only the views whose inputs
 * changed. Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark forceUpdate, isNight, the view model, showCancel
 * and a full invalidation; higher bits record which branch a flag took during one pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.share2.UpdateBottomViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ToggleTextBinding extends UpdateDialogBottomBinding  {

    /**
     * Null, so mapBindings collects no included layouts and uses no extra id table for this
     * layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView firstView;
    @NonNull
    public final android.widget.TextView secondView;
    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces it with 0x10. After
     * each pass executeBindings resets it to zero.
     */
    public long mDirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the view model variable
        if (2 == variableId) {
            setViewModel((UpdateBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public ToggleTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 3 views, which the other constructor
        // reads by index 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ToggleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 forceUpdate, 1 isNight, 2 the view model, 3 showCancel,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4);
        this.container = (LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings.
        this.container.setTag(null);
        this.firstView = (TextView) bindings[1];
        this.firstView.setTag(null);
        this.secondView = (TextView) bindings[2];
        this.secondView.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings reads every input, because 0x10 is part of each of the
        // masks below.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock. A change that arrives while views
        // are being updated then sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean isForce = null;
        View.OnClickListener viewModelUpdateClickListener = null;
        ObservableBoolean viewModelIsNight = null;
        int firstViewTextColor = 0;
        Drawable firstViewBackground = null;
        int secondViewTextColor = 0;
        View.OnClickListener viewModelLaterClickListener = null;
        boolean viewModelIsNightGet = false;
        int firstViewVisibility = 0;
        UpdateBottomViewModel viewModel = mViewModel;
        boolean viewModelIsForceGet = false;
        boolean firstViewHidden = false;
        Drawable secondViewBackground = null;
        ObservableBoolean viewModelShowCancel = null;
        boolean viewModelShowCancelGet = false;
        boolean viewModelShowCancelNot = false;

        // 0x1f covers all five input bits. Branch bits are only set inside this block, so when it
        // is skipped none of the blocks below run.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d is 0x1 plus 0x4, 0x8 and 0x10. A change to isNight alone does not make the code
            // reread forceUpdate.
            if ((dirtyFlags & 0x1dL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.forceUpdate
                        isForce = viewModel.forceUpdate;
                    }
                // Moves slot 0 to the current forceUpdate observable, or clears it when the model
                // is null. Later changes then reach onChangeViewModelIsForce.
                updateRegistration(0, isForce);


                if (isForce != null) {
                    // read viewModel.forceUpdate.get()
                    viewModelIsForceGet = isForce.get();
                }
                // Records the branch: 0x1000 when forced, 0x800 when not. Only 0x800 is read
                // later, and it causes showCancel to be read.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelIsForceGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }

            // 0x14 means a new model or a full invalidation. The listeners are plain getters, not
            // observables, so only those two events reread them.
            if ((dirtyFlags & 0x14L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getUpdateClickListener()
                        viewModelUpdateClickListener = viewModel.getUpdateClickListener();

                        // read viewModel.getLaterClickListener()
                        viewModelLaterClickListener = viewModel.getLaterClickListener();
                    }
            }
            // 0x16 is isNight, the model or a full invalidation.
            if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isNight
                        viewModelIsNight = viewModel.isNight;
                    }
                updateRegistration(1, viewModelIsNight);


                if (viewModelIsNight != null) {
                    // read viewModel.isNight.get()
                    viewModelIsNightGet = viewModelIsNight.get();
                }
                // Each branch sets one of 0x200 and 0x400 and one of 0x8000 and 0x10000. So both
                // background reads below run whenever this block runs, day or night.
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelIsNightGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                    }
                    else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000L;
                    }
                }
                // Both colors come from fixed resources and do not depend on isNight.
                secondViewTextColor = ViewDataBinding.getColorFromResource(secondView, R.color.color_txt_FFFFFF);
                firstViewTextColor = ViewDataBinding.getColorFromResource(firstView, R.color.color_txt_333333);
            }
        }

        if ((dirtyFlags & 0x18000L) != 0) {


                // secondView always takes the dark background from the model, whichever isNight
                // branch set the 0x18000 bits.
                if (viewModel != null) {
                    // read viewModel.getDarkBackground()
                    secondViewBackground = viewModel.getDarkBackground();
                }
        }
        if ((dirtyFlags & 0x600L) != 0) {


                // firstView always takes the light background whenever 0x200 or 0x400 was set
                // above.
                if (viewModel != null) {
                    // read viewModel.getLightBackground()
                    firstViewBackground = viewModel.getLightBackground();
                }
        }
        // 0x800 is set only when forceUpdate read false. In a forced pass, showCancel is neither
        // read nor registered, and firstViewHidden is true without it.
        if ((dirtyFlags & 0x800L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getShowCancel()
                    viewModelShowCancel = viewModel.getShowCancel();
                }
            // Slot 3 watches showCancel so its later changes reach onChangeViewModelShowCancel.
            updateRegistration(3, viewModelShowCancel);


                if (viewModelShowCancel != null) {
                    // read viewModel.getShowCancel().get()
                    viewModelShowCancelGet = viewModelShowCancel.get();
                }

                // read !viewModel.getShowCancel().get()
                viewModelShowCancelNot = !viewModelShowCancelGet;
        }

        if ((dirtyFlags & 0x16L) == 0) {
                firstViewBackground = null;
                secondViewBackground = null;
        }
        if ((dirtyFlags & 0x1dL) != 0) {


                // firstView is hidden when the update is forced or cancel is not shown
                firstViewHidden = viewModelIsForceGet ? true : viewModelShowCancelNot;
            if((dirtyFlags & 0x1dL) != 0) {
                if(firstViewHidden) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // Example: forceUpdate false and showCancel true make showCancelNot false, so
                // firstViewHidden is false and the view is VISIBLE. forceUpdate true gives GONE
                // whatever showCancel holds.
                firstViewVisibility = firstViewHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // With a null model, both listeners are passed as null.
            this.firstView.setOnClickListener(viewModelLaterClickListener);
            this.secondView.setOnClickListener(viewModelUpdateClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // With a null model, both backgrounds are null, but the fixed text colors are still
            // applied.
            ViewBindingAdapter.setBackground(this.firstView, firstViewBackground);
            this.firstView.setTextColor(firstViewTextColor);
            ViewBindingAdapter.setBackground(this.secondView, secondViewBackground);
            this.secondView.setTextColor(secondViewTextColor);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            BaseBindingAdapter.visibility(this.firstView, firstViewVisibility);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x10 alone already reaches every block in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.share2.UpdateBottomViewModel ViewModel) {
        // Moves slot 2 from the previous model to the new one, then sets 0x4 so that listeners,
        // night mode and visibility are all rebuilt.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable id 2, the id setVariable accepts, has
        // changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsForce((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((UpdateBottomViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelShowCancel((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIsForce(androidx.databinding.ObservableBoolean ViewModelIsForce, int fieldId) {
        // Only fieldId 0, the id sent when a whole observable changes, sets a bit. Any other
        // property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsNight(androidx.databinding.ObservableBoolean ViewModelIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(UpdateBottomViewModel Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowCancel(androidx.databinding.ObservableBoolean ViewModelShowCancel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
