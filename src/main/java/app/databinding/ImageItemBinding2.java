/*
 * Binds a layout whose root LinearLayout holds one image view and takes a ReplyImageModel as its
 * only variable. The constructor maps two views, passes the image view to the superclass and
 * starts with only the full-rebind bit set. A change reported on slot 0 with field id 0 sets bit
 * 0. executeBindings only clears the flags, because no view value is computed from the model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.galvafen.utils.R;

public class ImageItemBinding2 extends FeedbackReplyImgBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the view with id image binding index 1, so mapBindings places it at bindings[1]
        // and the constructor can cast it to the ImageView the superclass needs.
        sViewsWithIds.put(R.id.image, 1);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ImageItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ImageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can register, which matches the
        // single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 1 alone, so hasPendingBindings
                // reports true until executeBindings clears it.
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
        // Variable id 2 is the only id accepted; any other id returns false, telling the caller
        // that the variable does not belong to this layout.
        if (2 == variableId) {
            setReplyItem((app.feedback.ReplyImageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReplyItem(@Nullable app.feedback.ReplyImageModel mReplyItem) {
        this.mReplyItem = mReplyItem;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((app.feedback.ReplyImageModel) object, fieldId);
        }
        return false;
    }
    public final boolean onItemChanged(app.feedback.ReplyImageModel Item, int fieldId) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags: bit 0 tracks the reply item, bit 1 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
