/*
 * Binds a row of three tabs to a FeedbackTabModel. Each tab's TextView shows its selected state
 * from one of the model's ObservableBoolean fields, and a tap calls the model's matching select
 * method. Three PositionClickListener instances are made once in the constructor, each given this
 * binding and a position from 1 to 3 that onItemClick dispatches on. Field changes set bits in
 * mDirtyFlags through onFieldChange. executeBindings then reads only the dirty selections and
 * updates the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.feedback.FeedbackTabModel;
import app.listener.PositionClickListener;

/**
 * Serves as the click callback for its own listeners, so tab clicks need no other wiring.
 */
public class TabBarBinding2 extends ItemFeedbackTabBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    // listeners
    @Nullable
    public final  android.view.View.OnClickListener thirdClickListener;
    @Nullable
    public final  android.view.View.OnClickListener secondClickListener;
    @Nullable
    public final  android.view.View.OnClickListener firstClickListener;
    /**
     * Bit 0x1 is secondSelected (slot 0), 0x2 thirdSelected (slot 1), 0x4 the model (slot 2), 0x8
     * firstSelected (slot 3) and 0x10 a full rebind. The starting value -1L marks everything as
     * pending.
     */
    public long mDirtyFlags = -1L;

    public TabBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TabBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, ids 0 to 3.
        super(bindingComponent, root, 4);
        
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTextView = (TextView) bindings[1];
        this.firstTextView.setTag(null);
        this.secondTextView = (TextView) bindings[2];
        this.secondTextView.setTag(null);
        this.thirdTextView = (TextView) bindings[3];
        this.thirdTextView.setTag(null);
        
        setRootTag(root);
        // listeners
        this.thirdClickListener = new PositionClickListener(this, 3);
        this.secondClickListener = new PositionClickListener(this, 2);
        this.firstClickListener = new PositionClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set. Every selection mask includes it, and it is the only bit that
            // triggers the listener block.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable FeedbackTabModel model) {
        // Bit 0x4 is in each selection mask (0x15, 0x16 and 0x1c) but not in the listener mask
        // 0x10. A model swap therefore re-reads all three selections without reattaching the
        // listeners.
        updateRegistration(2, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // variable id 2 is the model
        if (2 == variableId) {
          setModel((FeedbackTabModel) variable);
          variableSet = true;
        }
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n. Note that the first tab's flag sits in slot 3, after the
        // model, while the second and third tabs use slots 0 and 1.
        switch (localFieldId) {
            case 0: {
                return markDirty0((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return markDirty1((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return markDirty2((FeedbackTabModel) object, fieldId);
            }
            case 3: {
                return markDirty3((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    public final boolean markDirty0(ObservableBoolean object, int fieldId) {
        // Only fieldId 0, reported when the whole value is set, marks the slot dirty and requests
        // a rebind. markDirty1 to markDirty3 follow the same pattern.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty1(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty2(FeedbackTabModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty3(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Each mask pairs one tab with the model and full-rebind bits. For example, 0x1c is first
        // (0x8), model (0x4) and full rebind (0x10). A change to firstSelected alone leaves flags
        // at 0x8, so only firstTextView's selected state is refreshed.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelSecondSelectedGet = false;
        FeedbackTabModel model = this.mModel;
        boolean modelThirdSelectedGet = false;
        boolean modelFirstSelectedGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {

                // read model.secondSelected
                androidx.databinding.ObservableBoolean modelSecondSelected = null;
                // read model.thirdSelected
                androidx.databinding.ObservableBoolean modelThirdSelected = null;
                // read model.firstSelected
                androidx.databinding.ObservableBoolean modelFirstSelected = null;

            if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    // read model.secondSelected
                    modelSecondSelected = model.secondSelected;
                }
                // The field is read directly off the model. Registering the current instance, or
                // null, keeps change notices coming from whichever ObservableBoolean the model
                // holds now.
                updateRegistration(0, modelSecondSelected);


                if (modelSecondSelected!= null) {
                    // read model.secondSelected.get()
                    modelSecondSelectedGet = modelSecondSelected.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (model != null) {
                    // read model.thirdSelected
                    modelThirdSelected = model.thirdSelected;
                }
                updateRegistration(1, modelThirdSelected);


                if (modelThirdSelected!= null) {
                    // read model.thirdSelected.get()
                    modelThirdSelectedGet = modelThirdSelected.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    // read model.firstSelected
                    modelFirstSelected = model.firstSelected;
                }
                updateRegistration(3, modelFirstSelected);


                if (modelFirstSelected!= null) {
                    // read model.firstSelected.get()
                    modelFirstSelectedGet = modelFirstSelected.get();
                }
            }
        }
        // Only a full rebind attaches the listeners, since they are final and never depend on the
        // model.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstTextView.setOnClickListener(this.firstClickListener);
            this.secondTextView.setOnClickListener(this.secondClickListener);
            this.thirdTextView.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BaseBindingAdapter.selected(this.firstTextView, modelFirstSelectedGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BaseBindingAdapter.selected(this.secondTextView, modelSecondSelectedGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BaseBindingAdapter.selected(this.thirdTextView, modelThirdSelectedGet);
        }
    }

    @Override
    public final void onItemClick(int position,  android.view.View view) {
        // mModel is read at click time, so clicks follow the current model. With no model, or with
        // a position other than 1 to 3, the click does nothing.
        FeedbackTabModel model = this.mModel;
        if(position == 1) {
            boolean modelNotNull = model != null;
            if (modelNotNull) {
                model.selectFirstTab();
            }
        }
        else if(position == 2) {
            boolean modelNotNull = model != null;
            if (modelNotNull) {
                model.selectSecondTab();
            }
        }
        else if(position == 3) {
            boolean modelNotNull = model != null;
            if (modelNotNull) {
                model.selectThirdTab();
            }
        }
    }
}
