/*
 * Concrete binding that shows a TotalCreditsViewModel's score in the totalCredits text and styles
 * the badge from the model's isNight flag. Three observables are watched through local slots: 0 is
 * the score field, 1 is the night flag and 2 is the view model. A change on a slot sets its dirty
 * bit (0x1, 0x2 or 0x4), and 0x8 stands for a full refresh. requestRebind then schedules
 * executeBindings, which takes and clears the bits under a lock. It updates the score text when
 * any bit in 0xd is set and the colours and background when any bit in 0xe is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel.TotalCreditsViewModel;

public class BadgeBinding extends ItemTotalCreditsBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id, so mapBindings collects its four views by their binding tags alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView3;

    public BadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 4 views indexed by tag number: 0 is the root frame, 1
        // the badge layout, 2 the credits text and 3 the label text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, and bindings[2] becomes the superclass's
        // totalCredits field.
        super(bindingComponent, root, 3
            , (SerifBoldTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Each bound view's binding tag is cleared once it has been mapped to its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.totalCredits.setTag(null);
        // The binding is stored on the root view so the root can be mapped back to this binding
        // later.
        setRootTag(root);
        // The constructor ends with a full refresh, so the first frame reflects whatever model is
        // set before it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing pending bits with 0x8, and 0x8 lies in
                // both the 0xd and 0xe masks, so every view is redrawn.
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
        // 2 is the generated id of the viewModel variable. Any other id returns false, telling the
        // caller that this layout has no such variable.
        if (2 == variableId) {
            setViewModel((TotalCreditsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TotalCreditsViewModel ViewModel) {
        // Slot 2's listener moves from the previous model to this one, and a null model simply
        // drops it.
        updateRegistration(2, ViewModel);
        // executeBindings reads the model from mViewModel2.
        this.mViewModel2 = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both masks, so a new model re-reads both the score and the night
            // flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and a true return makes the
        // framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((TotalCreditsViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // Field id 0 is the whole-object change id. A notification for any specific property id is
        // ignored and returns false.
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
    public final boolean onNightChanged(ObservableBoolean Night, int fieldId) {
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
     * Only a whole-model notification marks the model dirty, and changes to single properties of
     * the model are not tracked here.
     */
    public final boolean onViewModelChanged(TotalCreditsViewModel ViewModel, int fieldId) {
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
            // The bits are read and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next rebind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TotalCreditsViewModel viewModel = mViewModel2;
        boolean nightMode = false;
        int totalCreditsColor = 0;
        int labelColor = 0;
        Drawable badgeBackground = null;
        ObservableBoolean viewModelNight = null;
        ObservableField<String> viewModelScore = null;
        String viewModelScore2 = null;

        if (((dirtyFlags & 0xfL) != 0)) {


            // For example, after a score change alone dirtyFlags is 0x1: 0x1 & 0xd is nonzero, so
            // the score is re-read, while 0x1 & 0xe is zero, so the colours are left untouched.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        viewModelScore = viewModel.score;
                    }
                    // Registration runs even when the field is null, which detaches the listener
                    // from the previous model's score field.
                    updateRegistration(0, viewModelScore);


                    if (viewModelScore != null) {
                        viewModelScore2 = viewModelScore.get();
                    }
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (viewModel != null) {
                        viewModelNight = viewModel.isNight;
                    }
                    // Slot 1 follows the same rule, re-pointing or dropping the listener on the
                    // night flag.
                    updateRegistration(1, viewModelNight);


                    if (viewModelNight != null) {
                        // nightMode stays false when there is no model or no flag.
                        nightMode = viewModelNight.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(nightMode) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // These colours and the drawable come from fixed resources, read after the
                    // night branch and independent of nightMode.
                    totalCreditsColor = ViewDataBinding.getColorFromResource(totalCredits, R.color.color_txt_333333);
                    labelColor = ViewDataBinding.getColorFromResource(mboundView3, R.color.color_txt_333333);
                    badgeBackground = AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_oval_d3e1f0);
            }
        }
        // The views are written only when bits 0x2, 0x4 or 0x8 are set, using the values computed
        // in this pass.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapter.setBackground(mboundView1, badgeBackground);
            mboundView3.setTextColor(labelColor);
            totalCredits.setTextColor(totalCreditsColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no model or no score, null is passed and the text view is cleared.
            TextViewBindingAdapter.setText(this.totalCredits, (CharSequence) viewModelScore2);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
