/*
 * Binds an AnnotationViewModel to a card layout: the item's annotationText fills the TextView
 * mboundView1, and its textSize sets that view's text size. Setting the item, or a change reported
 * by the item or by either of its two observables, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes the flags and zeroes them under the lock, then pushes only
 * the values whose bits were set. Each pass also moves listener slots 0 and 1 onto the current
 * item's observables, while slot 2 tracks the item itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter;

import app.share2.AnnotationViewModel;

public class CardTitleBinding extends DialogPopupWindowAnnotationBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Index 2 of the bindings array is the card view, which the second constructor casts and
        // hands to the superclass.
        viewIdMap.put(R.id.cv_card, 2);
    }

    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    // bit 0: text size, bit 1: title text, bit 2: item, bit 3: full rebind
    public long mDirtyFlags = -1L;

    public CardTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 sizes the bindings array built by mapBindings, one entry per view index from 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public CardTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (CardView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass pushes both values even before an item is set;
        // with no item, the text is set to null and the size to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because bit 3 alone already satisfies both the 0xd
            // and the 0xe masks in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; any other id returns false without
        // touching state.
        if (2 == variableId) {
            setItem((AnnotationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is textSize, 1 is annotationText
        // and 2 is the item.
        switch (localFieldId) {
            case 0 :
                return onTextSizeChanged((ObservableInt) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onViewModelChanged((AnnotationViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTextSizeChanged(ObservableInt object, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other field id is ignored, so no
        // rebind follows from it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(AnnotationViewModel object, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Because the flags are copied and cleared inside the lock, a change that arrives
            // while the rest of this method runs sets fresh bits for the next pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        AnnotationViewModel viewModel = mItem;
        String viewModelText = null;
        int viewModelTextSize;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers bits 0, 2 and 3: a size change, a new item or a full rebind. For example,
            // if only the title changed, the flags are 0x2 and 0x2 & 0xd is 0, so the size is
            // neither reread nor applied.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableInt textSizeObservable;
                if (viewModel != null) {
                    textSizeObservable = viewModel.textSize;
                } else {
                    textSizeObservable = null;
                }
                // Re-points slot 0 at the current item's textSize, or at null when there is no
                // item, so the registration follows the item that is now set.
                updateRegistration(0, textSizeObservable);
                if (textSizeObservable != null) {
                    viewModelTextSize = textSizeObservable.get();
                } else {
                    // A null item or a null observable gives size 0.
                    viewModelTextSize = 0;
                }
            } else {
                viewModelTextSize = 0;
            }
            // 0xe covers bits 1, 2 and 3. With flags 0x1 (size only), this branch is skipped;
            // viewModelText stays null but is not applied below.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> viewModelText1;
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText1 = viewModel.annotationText;
                } else {
                    viewModelText1 = null;
                }
                updateRegistration(1, viewModelText1);

                if (viewModelText1 != null) {
                    // read viewModel.text.get()
                    viewModelText = viewModelText1.get();
                }
            }
        } else {
            viewModelTextSize = 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BaseBindingAdapter.setTextSize(this.mboundView1, 0, viewModelTextSize);
        }
    }

    @Override
    public void setItem(@Nullable AnnotationViewModel Item) {
        // Registers the item in slot 2 before storing it, so whole-item change notices reach
        // onViewModelChanged.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces variable id 2, the same id setVariable accepts, then schedules the rebind that
        // runs executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
