/*
 * Binds a CenterTextViewModel to a card layout: the model's observable text fills titleText, and a
 * click listener from the model is set on the root ConstraintLayout. setModel, invalidateAll and
 * the field-change callbacks record changes as bits in mDirtyFlags. executeBindings later takes
 * and clears those bits under the object's lock and pushes only the affected values to the views.
 * Listener slot 0 watches the model's text field and slot 1 watches the model itself, and
 * onFieldChange routes each callback by that slot number.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel4.CenterTextViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

public class ItemCardBinding3 extends CenterTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags: 0x1 text, 0x2 model, 0x4 invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // These views have ids but no binding expressions; they are mapped to fixed slots in the
        // bindings array, iv_current to 2 and view_line to 3.
        sViewsWithIds.put(R.id.iv_current, 2);
        sViewsWithIds.put(R.id.view_line, 3);
    }

    public ItemCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: the root at 0, titleText at 1, and the id-mapped views
        // at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CenterTextViewModel model = this.mModel;
        // The mask 7 covers text, model and invalidate-all, so any of them re-reads the text.
        long textDirty = 7L & dirtyFlags;
        View.OnClickListener modelCreateClickListener = null;
        String textValue;
        if (textDirty != 0L) {
            ObservableField<String> text;
            if (model != null) {
                text = model.text;
            } else {
                text = null;
            }
            // Re-registering slot 0 moves the listener to the current model's text field, or drops
            // it when the model is null, so later text changes reach onTitleChange.
            updateRegistration(0, text);
            textValue = text != null ? text.get() : null;
            // The listener is recreated only when the model or everything is dirty (0x2 | 0x4 =
            // 6); a text-only change leaves the listener already on the view, and a null model
            // yields a null listener.
            if ((dirtyFlags & 6L) != 0L && model != null) {
                modelCreateClickListener = model.createClickListener();
            }
        } else {
            textValue = null;
        }
        if ((dirtyFlags & 6L) != 0L) {
            mboundView0.setOnClickListener(modelCreateClickListener);
        }
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(titleText, textValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting just the invalidate-all bit is enough because every mask tested in
            // executeBindings includes 0x4.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable CenterTextViewModel model) {
        // Slot 1 watches the model object, and property id 2 matches the variable id that
        // setVariable accepts.
        updateRegistration(1, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onViewModelChange(CenterTextViewModel viewModel, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the model dirty; any other id
        // returns false and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onTitleChange(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onViewModelChange((CenterTextViewModel) object, fieldId);
        }
        return onTitleChange((ObservableField) object, fieldId);
    }

    public ItemCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved, and bindings[2], [1] and [3] become the image,
        // titleText and line view held by the base class.
        super(bindingComponent, root, 2, (ImageView) bindings[2], (SerifRegularTextView) bindings[1], (View) bindings[3]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 flags with the invalidate-all bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (2 == variableId) {
            setModel((CenterTextViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
