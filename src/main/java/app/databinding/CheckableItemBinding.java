/*
 * Keeps a clickable row in step with a ChapterTextViewModel. The title text follows the model's
 * text field, the icon gets a checkbox drawable, and the row gets a click listener built by the
 * model. Setters and change callbacks only OR bits into mDirtyFlags under a lock and ask for a
 * rebind. executeBindings later takes and clears those bits and writes only the views whose masks
 * they hit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel4.ChapterTextViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

/**
 * Binds a ChapterTextViewModel to a row with a check image and a title. Bits in mDirtyFlags
 * record what changed, and executeBindings writes only the views those bits touch.
 */
public class CheckableItemBinding extends NewChapterTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only view_line is looked up by id, landing in slot 3 of the bindings array. The row,
        // title and icon fill slots 0 to 2.
        sViewsWithIds.put(R.id.view_line, 3);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 4 view slots, matching indices 0 to 3 read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observable slots this binding tracks, matching cases 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageView) bindings[2]
            , (SerifRegularTextView) bindings[1]
            , (View) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone is enough, since it lies in each of the
                // masks 0xd, 0xe and 0xc tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so any nonzero bit set on another thread
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding variable id of vm
        if (2 == variableId) {
            setText((ChapterTextViewModel) variable);
        }
        else {
            // Any other id is reported as not set. A wrong object type for id 2 fails on the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable ChapterTextViewModel vm) {
        // Slot 2 listens to the model itself, so a change it reports with field id 0 reaches
        // onChangeVm and sets the same 0x4 bit.
        updateRegistration(2, vm);
        this.text = vm;
        synchronized(this) {
            // Bit 0x4 lies in every mask, so a new model rereads text, isNight and the listener,
            // and moves slots 0 and 1 onto the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Dispatch is by registration slot: 0 is the model's text field, 1 its isNight
                // field, 2 the model. An unknown slot returns false and schedules nothing.
                return onChangeVmTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmIsNight((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVm((ChapterTextViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmTitle(ObservableField<String> VmTitle, int fieldId) {
        // Only field id 0, the id these observables use for a change of their whole value, marks
        // the title dirty. Returning true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmIsNight(ObservableBoolean VmIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVm(ChapterTextViewModel Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving while views
            // are written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmTitleGet = null;
        ObservableBoolean vmIsNight = null;
        ChapterTextViewModel vm = text;
        View.OnClickListener vmCreateClickListener = null;
        ObservableField<String> vmTitle = null;
        Drawable vmIsNightIvSelectGetAndroidBaseDrawableDrawableNewCheckboxTrue = null;
        boolean vmIsNightGet = false;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is the invalidate-all, model and text bits. Example: only the text field
                // changed, so dirtyFlags is 0x1. 0x1 & 0xd is nonzero and the title is rewritten,
                // while 0x1 & 0xe and 0x1 & 0xc are zero, leaving icon and listener alone.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (vm != null) {
                            // read vm.text
                            vmTitle = vm.text;
                        }
                    // Points slot 0 at the current text field, or at null when there is no model,
                    // so a replaced field stops marking this binding.
                    updateRegistration(0, vmTitle);
                        if (vmTitle != null) {
                            // read vm.text.get()
                            vmTitleGet = vmTitle.get();
                        }
                }
                // 0xe is the invalidate-all, model and isNight bits. The isNight value defaults to
                // false when the model or field is null.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (vm != null) {
                            // read vm.isNight
                            vmIsNight = vm.isNight;
                        }
                    updateRegistration(1, vmIsNight);


                        if (vmIsNight != null) {
                            // read vm.isNight.get()
                            vmIsNightGet = vmIsNight.get();
                        }
                        if((dirtyFlags & 0xeL) != 0) {
                            if(vmIsNightGet) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }


                        // read AppCompatResources.getDrawable(ivSelect.getContext(), R.drawable.new_checkbox_true)
                        vmIsNightIvSelectGetAndroidBaseDrawableDrawableNewCheckboxTrue = AppCompatResources.getDrawable(icon.getContext(), R.drawable.new_checkbox_true);
                }
                // With no model the listener stays null, and the row's click listener is cleared
                // below.
                if (((dirtyFlags & 0xcL) != 0) && (vm != null)) {
                            // read vm.createClickListener()
                            vmCreateClickListener = vm.createClickListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon, vmIsNightIvSelectGetAndroidBaseDrawableDrawableNewCheckboxTrue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setOnClickListener(vmCreateClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.title, vmTitleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.isNight
        flag 2 (0x4L): vm
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): vm.isNight is false
        flag 5 (0x20L): vm.isNight is true
    flag mapping end*/
}
