/*
 * Binds a ShareDialogViewModel, held in the inherited mHint, to a five-view layout: a root
 * FrameLayout, a LinearLayout, two ImageViews and a TextView. Three events set a bit in
 * mDirtyFlags and request a rebind: setting the hint, a change on the hint, and a change on the
 * hint's nightState ObservableBoolean. Bit 0x1 tracks nightState, 0x2 the hint, and 0x4 a full
 * invalidate. executeBindings later takes and clears those bits and writes values into the views:
 * the hint-derived block (mask 0x6) runs on setHint, hint changes or invalidate, and the drawable
 * and color block (mask 0x7) runs on any bit. Every read or write of mDirtyFlags is done inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.share2.ShareDialogViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Concrete binding whose mHint field and setHint contract come from CommonHintBinding; the view
 * fields below are the only child views this class touches.
 */
public class ItemNightOptionBindingImpl extends CommonHintBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included layouts and no id-only views to record,
        // and only the five bound views fill the array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.ImageView mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;

    // mDirtyFlags
    public long mDirtyFlags = -1L;

    public ItemNightOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 5 views, and the next constructor casts slots 0 to 4 to
        // the types of mboundView0 to mboundView4 in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemNightOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the nightState ObservableBoolean
        // and slot 1 holds the hint, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links this binding to its root view so later lookups of a binding on the same root find
        // this instance.
        setRootTag(root);
        // Forces a first full pass even before setHint; with a null hint that pass clears the
        // click listener and text, passes true to mboundView2 and false to mboundView3, and loads
        // the drawables and color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x4 alone already passes both the 0x6 and 0x7
                // masks in executeBindings, so any other pending bit adds nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x4 left by the constructor before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of hint
        if (2 == variableId) {
            // The cast throws ClassCastException if the value for id 2 is not a
            // ShareDialogViewModel.
            setHint((ShareDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHint(@Nullable ShareDialogViewModel Hint) {
        // Points slot 1 at the new hint before storing it, so property changes on this object are
        // routed to onChangeHintItem through onFieldChange.
        updateRegistration(1, Hint);
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that property id 2, the hint, changed; the dirty bit set
        // above makes the coming pass refresh the hint-derived views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is registered in executeBindings with the hint's current nightState, so it
            // only fires after a first binding pass.
            case 0 :
                return onChangeNightOptionViewModelNightState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHintItem((app.share2.ShareDialogViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNightOptionViewModelNightState(androidx.databinding.ObservableBoolean NightOptionViewModelNightState, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other property id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHintItem(ShareDialogViewModel HintItem, int fieldId) {
        // As above, only fieldId 0 marks the hint dirty with 0x2; other property ids are ignored.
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
        // Takes a snapshot and clears the flags under the lock, so a change that arrives while
        // views are being written sets fresh bits and is picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hintMessage = null;
        boolean hintEnum5Confirm = false;
        // Works from one local copy of mHint so the whole pass reads a single object even if
        // setHint runs meanwhile.
        app.share2.ShareDialogViewModel hint = mHint;
        int colorBlackFromR = 0;
        boolean nightOptionViewModelNightStateViewNIGHT20px = false;
        boolean hintEnum5Boolean = false;
        androidx.databinding.ObservableBoolean nightOptionViewModelNightState = null;
        android.view.View.OnClickListener hintEnum5CreateDismissListBinding = null;
        android.graphics.drawable.Drawable viewShapeOvalFFFFFFValue = null;
        android.graphics.drawable.Drawable nightOptionViewModelNightStateViewNIGHT20pxValue = null;
        android.graphics.drawable.Drawable viewDrawableNight = null;

        // Mask 0x7 is true for any of the three tracked bits, so this block runs on every pass
        // that has work.
        if ((dirtyFlags & 0x7L) != 0) {


                    // Hint values are read only when the hint itself is new or everything was
                    // invalidated; a nightState change alone (0x1) skips them.
                    if((dirtyFlags & 0x6L) != 0) {
                        // With a null hint the listener and message stay null and confirm stays
                        // false, so hintEnum5Boolean becomes true.
                        if(hint != null) {
                            // read hint.createDismissListener()
                            hintEnum5CreateDismissListBinding = hint.createDismissListener();
                            // read hint.confirmEnabled
                            hintEnum5Confirm = hint.isConfirmEnabled();
                            // read hint.message
                            hintMessage = hint.getMessage();
                        }


                        // read !hint.confirmEnabled
                        hintEnum5Boolean = !hintEnum5Confirm;
                    }

                    // read hint.nightState
                    nightOptionViewModelNightState = ((hint != null) ? hint.getNightState() : null);
                    // Registers slot 0 again on every pass with the hint's current nightState, so
                    // if the hint returns a different ObservableBoolean the observer follows it.
                    updateRegistration(0, nightOptionViewModelNightState);

                    // A null nightState leaves the flag at its default of false.
                    if (nightOptionViewModelNightState != null) {
                        // read hint.nightState.get()
                        nightOptionViewModelNightStateViewNIGHT20px = nightOptionViewModelNightState.get();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(nightOptionViewModelNightStateViewNIGHT20px) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                    }
                }
            // read R.color.color_txt_333333
            colorBlackFromR = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView4, R.color.color_txt_333333);
            // read AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.night_check)
            nightOptionViewModelNightStateViewNIGHT20pxValue = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.night_check);
            // read AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_oval_ffffff)
            viewShapeOvalFFFFFFValue = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_oval_ffffff);
            // read AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.night_un_check)
            viewDrawableNight = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.night_un_check);
        }
        // Example: if only nightState toggled, dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so the
        // listener, visibilities and text keep their previous values.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setOnClickListener(hintEnum5CreateDismissListBinding);
            // mboundView2 gets !confirmEnabled and mboundView3 gets confirmEnabled, so the two
            // images always receive opposite values.
            BaseBindingAdapter.visible(this.mboundView2, hintEnum5Boolean);
            BaseBindingAdapter.visible(this.mboundView3, hintEnum5Confirm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, hintMessage);
        }
        // Runs for any bit; with 0x1 alone this is the only block that writes to the views.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView1, viewShapeOvalFFFFFFValue);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewDrawableNight);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, nightOptionViewModelNightStateViewNIGHT20pxValue);
            this.mboundView4.setTextColor(colorBlackFromR);
        }
    }
}
