/*
 * Connects a photo item layout to a PhotoItemModel, so that a click on the cover image calls the
 * model's onRemoveClick. The click listener is built once in the constructor, with this binding as
 * its callback. It is attached only during a full rebind. onItemClick reads mItem at click time,
 * so a new item from setItem takes effect without any view update. setItem registers the item on
 * observable slot 0 and sets dirty bit 0x1, which executeBindings does not act on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.feedback.PhotoItemModel;
import app.listener.PositionClickListener;

public class CouponCoverBinding extends FeedBackImgBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view with id iv_cover fills slot 2 of the three-slot array and goes to the parent
        // constructor; slots 0 and 1 hold the container and the cover image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView coverImage;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback4;

    public CouponCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CouponCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; slot 0 watches the item.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 1);
        // invalidateAll runs after mCallback4 has been created, so the first pass attaches a
        // non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests, so only this full rebind
                // attaches the click listener.
                mDirtyFlags = 0x2L;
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
        // Only variable id 2 is handled; other ids return false, and a value of another type makes
        // the cast throw ClassCastException.
        if (2 == variableId) {
            setItem((PhotoItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PhotoItemModel Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PhotoItemModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(PhotoItemModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the item dirty; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // An item change alone (0x1) skips this step, because the listener does not depend on the
        // item.
        if ((dirtyFlags & 0x2L) != 0) {
            this.coverImage.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View viewClicked) {
            // The position and view arguments are ignored. A null item at click time makes the
            // click do nothing.
            PhotoItemModel ViewModel = mItem;
            if (ViewModel != null) {
                ViewModel.onRemoveClick();
            }
    }
    // dirty flags: 0x1 item, 0x2 rebinds everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
