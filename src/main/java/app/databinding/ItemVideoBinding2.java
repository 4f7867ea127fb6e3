/*
 * Builds a directory-title row for its parent binding. The root LinearLayout and seventeen
 * id-tagged views (a check box, frames, images, an image button, two layouts and five texts) are
 * mapped once and handed to the parent's fields. A PartItemViewModel3 is taken as variable 2 and
 * tracked with the same lock-guarded dirty bits as the other row bindings. No observable fields
 * are registered.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.book.viewmodel.PartItemViewModel3;
import com.elrelor.android.R;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class ItemVideoBinding2 extends ClassBookDirectoryTitle2aBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 match the casts given to the parent constructor in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.frame_one, 2);
        sViewsWithIds.put(R.id.frame_two, 3);
        sViewsWithIds.put(R.id.image_one, 4);
        sViewsWithIds.put(R.id.image_two, 5);
        sViewsWithIds.put(R.id.image_button, 6);
        sViewsWithIds.put(R.id.image_three, 7);
        sViewsWithIds.put(R.id.image_four, 8);
        sViewsWithIds.put(R.id.frame_three, 9);
        sViewsWithIds.put(R.id.layout_one, 10);
        sViewsWithIds.put(R.id.frame_four, 11);
        sViewsWithIds.put(R.id.layout_two, 12);
        sViewsWithIds.put(R.id.text_one, 13);
        sViewsWithIds.put(R.id.text_two, 14);
        sViewsWithIds.put(R.id.text_three, 15);
        sViewsWithIds.put(R.id.text_four, 16);
        sViewsWithIds.put(R.id.text_five, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVideoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 and the seventeen id-tagged views at 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ItemVideoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no field listener is registered and onFieldChange has no work
        // to do.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageButton) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag served only to find the root during mapping, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the invalidation bit makes hasPendingBindings report work until the next pass
        // clears it.
        synchronized (this) {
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
        if (2 == variableId) {
            // Only variable id 2 is taken; others return false.
            setDirectoryTitle((PartItemViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDirectoryTitle(@Nullable PartItemViewModel3 directoryTitle) {
        // Stores the view model, sets bit 0x1, notifies observers of variable 2 and schedules a
        // pass.
        this.mDirectoryTitle = directoryTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no observable slots no field change can apply to this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass takes and zeroes the flags under the lock, so hasPendingBindings returns false
        // until a setter or invalidateAll sets a bit again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
