/*
 * Binds a RelateItemViewModel to a RelativeLayout root that holds one ImageView, which is found
 * through the id map rather than a binding tag. setImage only stores the model. executeBindings
 * clears the pending bits without writing to any view, so a pass only ends the pending state that
 * hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.book.viewmodel.RelateItemViewModel;

public class ImageItemBinding extends RelateImgBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The map gives R.id.relate_img index 1, which the second constructor reads as the
        // ImageView; index 0 is the root.
        sViewsWithIds.put(R.id.relate_img, 1);
    }
    // views
    @NonNull
    public final RelativeLayout relativeRoot;
    public long dirtyFlags = -1L;

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of mapped views, the root and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 is the only one onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; 0x1 is the bit onChangeImageModel sets.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setImage((RelateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable RelateItemViewModel Image) {
        // The model is stored without registering a listener or requesting a rebind, so setting it
        // alone never makes hasPendingBindings return true.
        this.image = Image;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageModel((RelateItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeImageModel(RelateItemViewModel ImageModel, int fieldId) {
        // Only the whole-object notice, field id 0, sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock ends every pending change in one step.
            this.dirtyFlags = 0;
        }
    }
}
