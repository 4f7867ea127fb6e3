/*
 * Binds a layout of a hint TextView and two plain Views inside a FrameLayout to a
 * HintAuditionViewModel. Three sources set dirty bits: the model's hint text observable (slot 0,
 * bit 0x1), its isNight observable (slot 1, bit 0x2) and the model itself (slot 2, bit 0x4);
 * invalidateAll uses 0x8. executeBindings splits the work in two. The 0xd mask refreshes the hint
 * text, and the 0xe mask re-resolves and applies the text color and the two views' background
 * colors. A night toggle therefore never touches the text, and a text change never touches the
 * colors.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel4.HintAuditionViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class TabItemBinding extends HintAuditionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public TabItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: index 0 is the root FrameLayout, 1 and 3 are the two plain Views, and 2 is
        // the hint TextView; the three non-root views go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (View) bindings[1]
            , (View) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // These calls clear the layout tags that mapBindings used to locate each view.
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        this.hintViewOne.setTag(null);
        this.hintViewTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both 0xd and 0xe, so the first pass after construction sets the text
                // and all three colors; it also replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x8L;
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
        if (2 == variableId) {
            setHintAudition((HintAuditionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHintAudition(@Nullable HintAuditionViewModel hintAudition) {
        // Slot 2 follows the model. With a null model the old listener is removed and the next
        // pass binds null text.
        updateRegistration(2, hintAudition);
        this.mHintAudition = hintAudition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler marks only fieldId 0 as dirty; other property ids return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIsNight((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((HintAuditionViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(HintAuditionViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeText(ObservableField<String> text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeIsNight(ObservableBoolean isNight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so changes raised during this pass are
            // kept for a later one.
            mDirtyFlags = 0;
        }
        String hintAuditionHintGet = null;
        ObservableField<String> hintAuditionHint = null;
        int hintTextColorAndroidColorColor_txt_A1A8AD = 0;
        int hintViewOneColorAndroidColorColor_bg_333333 = 0;
        boolean hintAuditionIsNightGet = false;
        int hintViewTwoColorAndroidColorColor_bg_333333 = 0;
        HintAuditionViewModel hintAudition = this.mHintAudition;
        ObservableBoolean hintAuditionIsNight = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is full refresh 0x8, model 0x4 and hint text 0x1.
            if ((dirtyFlags & 0xdL) != 0) {

                if (hintAudition != null) {
                    // read hintAudition.hint
                    hintAuditionHint = hintAudition.getHint();
                }
                // Re-registers slot 0 on the model's current hint observable. If the model or the
                // observable is null, the slot is cleared and the text binds to null.
                updateRegistration(0, hintAuditionHint);

                if (hintAuditionHint != null) {
                    // read hintAudition.hint.get()
                    hintAuditionHintGet = hintAuditionHint.get();
                }
            }
            // 0xe is full refresh 0x8, model 0x4 and isNight 0x2. Example: a night toggle sets
            // 0x2, which passes 0xe but not 0xd (0x2 & 0xd is 0), so only the colors are applied
            // again.
            if ((dirtyFlags & 0xeL) != 0) {

                // isNight is read as a public field of the model, not through a getter.
                if (hintAudition != null) {
                    // read hintAudition.isNight
                    hintAuditionIsNight = hintAudition.isNight;
                }
                updateRegistration(1, hintAuditionIsNight);

                if (hintAuditionIsNight != null) {
                    // read hintAudition.isNight.get()
                    hintAuditionIsNightGet = hintAuditionIsNight.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (hintAuditionIsNightGet) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                }

                // Each color comes from one fixed resource whichever value isNight holds;
                // re-resolving on a toggle reads it again through the view's current context.
                hintViewTwoColorAndroidColorColor_bg_333333 = getColorFromResource(hintViewTwo, R.color.color_bg_333333);
                hintTextColorAndroidColorColor_txt_A1A8AD = getColorFromResource(hintText, R.color.color_txt_A1A8AD);
                hintViewOneColorAndroidColorColor_bg_333333 = getColorFromResource(hintViewOne, R.color.color_bg_333333);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.hintText, hintAuditionHintGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Applied under the same 0xe mask that computed the three colors, so they are written
            // only on a pass that just resolved them.
            this.hintText.setTextColor(hintTextColorAndroidColorColor_txt_A1A8AD);
            BaseBindingAdapter.backgroundColor(this.hintViewOne, hintViewOneColorAndroidColorColor_bg_333333);
            BaseBindingAdapter.backgroundColor(this.hintViewTwo, hintViewTwoColorAndroidColorColor_bg_333333);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
