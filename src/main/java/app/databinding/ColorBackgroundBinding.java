/*
 * Sets the background color of a single LinearLayout from the night flag of a
 * ReaderBottomProgressItem. setProgress and the two change handlers set bits in mDirtyFlags (0x1
 * night flag, 0x2 item, 0x4 full rebind) and request a rebind. executeBindings then takes those
 * bits, reads getNightState, registers again on the result and applies one of two color resources.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.ReaderBottomProgressItem;
import app.reader.ReaderBottomProgressItem;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ColorBackgroundBinding extends ReaderBottomProgressBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; the one slot mapBindings fills is the root container.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    public long mDirtyFlags = -1L;

    public ColorBackgroundBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ColorBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // 2 is the count of local observable ids: 0 for the night flag, 1 for the item.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
                // 0x4 falls in the 0x7 mask, so the first pass always applies a color.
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
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setProgress((ReaderBottomProgressItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgress(@Nullable ReaderBottomProgressItem Progress) {
        // Local id 1 now listens to the new item, so its notifications reach onItemChanged.
        updateRegistration(1, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onItemChanged((ReaderBottomProgressItem) object, fieldId);
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean night, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableBoolean sends when set; returning true
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemChanged(ReaderBottomProgressItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock so a change during the pass schedules a new
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean night = null;
        ReaderBottomProgressItem progress = this.mProgress;
        int bgColor = 0;
        boolean nightGet3 = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (progress != null) {
                    // read progress.night
                    night = progress.getNightState();
                }
            // Registering on each pass follows getNightState if it returns a different
            // ObservableBoolean. With a null item or a null flag, nightGet3 stays false and the
            // light color is used.
            updateRegistration(0, night);


                if (night != null) {
                    // read progress.night.get()
                    nightGet3 = night.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(nightGet3) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // night mode uses the dark background
                bgColor = ((nightGet3) ? (getColorFromResource(container, R.color.a222222)) : (getColorFromResource(container, R.color.color_bg_FFFFFF)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BaseBindingAdapter.backgroundColor(this.container, bgColor);
        }
    }
}
