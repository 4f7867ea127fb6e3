/*
 * Binds a question-sort row (a LinearLayout container, three RadioButtons and a count TextView) to
 * a QuestionSortViewModel. setItem registers the model in observable slot 2, and executeBindings
 * registers its countText and isNight observables in slots 0 and 1. A change in any slot reaches
 * onFieldChange, which sets that slot's dirty bit and lets the framework run executeBindings
 * again. Each pass copies and clears mDirtyFlags under the lock, then updates only the view groups
 * whose mask bits are set: the count text, the colors and backgrounds, or the click listeners.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel4.QuestionSortViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class RadioOptionBinding2 extends ItemQuestionSortBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView mboundView4;

    // dirty flag
    public long mDirtyFlags = -1L;

    public RadioOptionBinding2(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The 3 is the observable slot count (0 to 2). bindings[3] is passed before bindings[2]
        // because the argument order is fixed by the parent constructor, so keep that order when
        // editing.
        super(component, root, 3
            , (LinearLayout) bindings[0]
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            );
        this.container.setTag(null);
        // Index 4 is the count text, held in this class because the parent constructor does not
        // receive it.
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.hotButton.setTag(null);
        this.newButton.setTag(null);
        this.defaultButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RadioOptionBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // Expects 5 bound views, indices 0 to 4, matching the casts in the other constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. Every mask tested in executeBindings (0xf, 0xd,
                // 0xe, 0xc) contains it, so the first pass updates every view group.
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
            setItem((QuestionSortViewModel) variable);
        }

        else {
            variableSet = false;
        }

        return variableSet;
    }


    @Override
    public void setItem(@Nullable QuestionSortViewModel Item) {
        // Registering slot 2 first moves the change listener from the previous model to the new
        // one, or drops it when the new model is null, before the field is replaced.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 lies in 0xd, 0xe and 0xc, so a new model refreshes the text, the colors and
            // the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateRegistration: 0 is countText, 1 is isNight, 2
        // is the model.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onModelChanged((QuestionSortViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(ObservableField<String> titleField, int fieldId) {
        switch (fieldId) {
            // Bit 0x1 lies only in mask 0xd, so a countText change rewrites just the count text.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNightModeChanged(ObservableBoolean isNightField, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 lies only in mask 0xe, so an isNight change redoes only the colors and
            // backgrounds.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onModelChanged(QuestionSortViewModel modelField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock: a change arriving during the pass sets fresh bits and
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionSortViewModel item = this.mItem;
        // item.countText.get()
        String itemCountTextValue;
        Drawable newButtonBackground;
        Drawable defaultButtonBackground;
        int rootBackgroundColor;
        View.OnClickListener itemCreateDefaultClickListener;
        int countTextColor;
        View.OnClickListener itemCreateNewClickListener;
        View.OnClickListener itemCreateHotClickListener;
        Drawable hotButtonBackground;

        // 0xf covers all four flag bits; when none is set, every value takes its default and no
        // apply block below runs.
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: after only countText fires, dirtyFlags is 0x1. 0x1 & 0xd is nonzero, so the
            // text is reread, while 0x1 & 0xe and 0x1 & 0xc are zero, leaving colors and listeners
            // untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                // read item.countText
                ObservableField<String> itemCountText = item != null ? item.countText : null;
                // Re-registers slot 0 on every read so the binding follows the countText object of
                // the current model; a null model unregisters it.
                updateRegistration(0, itemCountText);
                itemCountTextValue = itemCountText != null ? itemCountText.get() : null;
            } else {
                itemCountTextValue = null;
            }

            long nightFlags = dirtyFlags & 0xeL;
            if (nightFlags != 0) {
                // read item.isNight
                ObservableBoolean itemIsNight = item != null ? item.isNight : null;
                updateRegistration(1, itemIsNight);
                // A missing model or isNight observable reads as false.
                boolean isNight = itemIsNight != null ? itemIsNight.get() : false;
                if (nightFlags != 0) {
                    // marks which night-mode branch was taken
                    if (isNight) {
                        // These bits lie above bit 3, and every later mask stops at 0xf, so they
                        // change no view.
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L;
                    }
                }
                // Drawables are loaded through each button's own context, so every button gets its
                // own drawable instance.
                newButtonBackground = AppCompatResources.getDrawable(this.newButton.getContext(), R.drawable.sub_rb_bg);
                rootBackgroundColor = ViewDataBinding.getColorFromResource(this.container, R.color.color_bg_FBFBFB);
                hotButtonBackground = AppCompatResources.getDrawable(this.hotButton.getContext(), R.drawable.sub_rb_bg);
                countTextColor = ViewDataBinding.getColorFromResource(this.mboundView4, R.color.color_txt_505D66);
                defaultButtonBackground = AppCompatResources.getDrawable(this.defaultButton.getContext(), R.drawable.sub_rb_bg);
            } else {
                hotButtonBackground = null;
                defaultButtonBackground = null;
                rootBackgroundColor = 0;
                newButtonBackground = null;
                countTextColor = 0;
            }

            // Listeners are rebuilt only when the model bit or invalidate-all is set and a model
            // exists. Otherwise null is applied under the same mask, clearing any old listener.
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                itemCreateHotClickListener = item.createHotClickListener();
                itemCreateNewClickListener = item.createNewClickListener();
                itemCreateDefaultClickListener = item.createDefaultClickListener();
            } else {
                itemCreateHotClickListener = null;
                itemCreateNewClickListener = null;
                itemCreateDefaultClickListener = null;
            }
        } else {
            countTextColor = 0;
            itemCountTextValue = null;
            itemCreateHotClickListener = null;
            itemCreateNewClickListener = null;
            itemCreateDefaultClickListener = null;
            defaultButtonBackground = null;
            rootBackgroundColor = 0;
            hotButtonBackground = null;
            newButtonBackground = null;
        }
        // Apply blocks reuse the read masks, so the zero colors and null drawables from the
        // skipped branch are never written to the views.
        if ((dirtyFlags & 0xeL) != 0) {
            BaseBindingAdapter.backgroundColor(this.container, rootBackgroundColor);
            this.mboundView4.setTextColor(countTextColor);
            ViewBindingAdapter.setBackground(this.hotButton, hotButtonBackground);
            ViewBindingAdapter.setBackground(this.newButton, newButtonBackground);
            ViewBindingAdapter.setBackground(this.defaultButton, defaultButtonBackground);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, itemCountTextValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.hotButton.setOnClickListener(itemCreateHotClickListener);
            this.newButton.setOnClickListener(itemCreateNewClickListener);
            this.defaultButton.setOnClickListener(itemCreateDefaultClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): countText
        flag 1 (0x2L): isNight
        flag 2 (0x4L): item
        flag 3 (0x8L): invalidate all
        flag mapping end*/
}
