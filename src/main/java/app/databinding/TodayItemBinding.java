/*
 * Binds a header row to an IdleHeaderViewModel; its root LinearLayout is kept as mboundView0. The
 * root gets the click listener the item creates, and titleText shows the item's observable title.
 * setItem sets dirty bit 0x1, invalidateAll sets 0x2, and a change in the observed title sets 0x4.
 * executeBindings recreates the listener only for the first two and refreshes the title for any of
 * them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.idle.IdleHeaderViewModel;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class TodayItemBinding extends ItemIdleTodayHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 hold the id'd views and slot 0 the LinearLayout root, so 12 slots are
        // mapped.
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.icon_left, 2);
        sViewsWithIds.put(R.id.icon_right, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.divider_bottom, 5);
        sViewsWithIds.put(R.id.divider_top, 6);
        sViewsWithIds.put(R.id.text_fifth, 7);
        sViewsWithIds.put(R.id.text_first, 8);
        sViewsWithIds.put(R.id.text_fourth, 9);
        sViewsWithIds.put(R.id.text_second, 10);
        sViewsWithIds.put(R.id.text_third, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TodayItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TodayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observable slot, which holds the title registration.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (SerifBoldTextView) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        // The root is not among the super arguments, so it is cast and kept here; executeBindings
        // uses it as the click target.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Only id 2 sets the item; any other id returns false.
        if (2 == variableId) {
            setItem((IdleHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable IdleHeaderViewModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title registration, with field id 0 sets 0x4 and requests a rebind.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change during the pass triggers
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IdleHeaderViewModel mItem = this.mItem;
        String titleGet = null;
        // A tap on the header opens the selected item.
        View.OnClickListener click = null;
        // createClickListener is called on every pass that carries 0x1 or 0x2 but not on
        // title-only changes (0x4 & 0x3 = 0). A null item leaves the row with no listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mItem != null) {
                click = mItem.createClickListener();
            }
            this.mboundView0.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> titleObservable = mItem != null ? mItem.title : null;
            // Registering slot 0 again ties change tracking to the current item's title field; a
            // null field shows null text.
            updateRegistration(0, titleObservable);
            if (titleObservable != null) {
                titleGet = titleObservable.get();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
