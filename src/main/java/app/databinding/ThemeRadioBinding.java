/*
 * Binds a BookNoteSortViewModel to a layout that holds a status TextView, a LinearLayout and three
 * RadioButtons. It tracks pending work as bits in mDirtyFlags: 0x1 when the model's isNight
 * observable changes, 0x2 when the model is replaced or changes as a whole, and 0x4 for a full
 * refresh. Setters and change callbacks only set bits and request a rebind. executeBindings later
 * takes and clears the bits, then reapplies colors and backgrounds for any bit and click listeners
 * only for 0x2 or 0x4.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel4.BookNoteSortViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ThemeRadioBinding extends BookNoteSortBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll then overwrites it with 0x4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView statusText;

    public ThemeRadioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array, and the casts in the next constructor rely on indices
        // 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ThemeRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots: slot 0 watches isNight and slot 1 watches the
        // model.
        super(bindingComponent, root, 2
                , (RadioButton) bindings[1]
                , (LinearLayout) bindings[0]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[2]
                );
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.sortDefault.setTag(null);
        this.sortList.setTag(null);
        this.sortTime.setTag(null);
        this.sortName.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the views get their colors before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces pending bits with 0x4; both masks in
                // executeBindings (0x7 and 0x6) match it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the noteSort variable; any other id is reported back as not handled.
        if (2 == variableId) {
            setNoteSort((BookNoteSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNoteSort(@Nullable BookNoteSortViewModel NoteSort) {
        // Moves slot 1's listener to the new model, so its later whole-object changes reach
        // onChangeThemeModel.
        updateRegistration(1, NoteSort);
        this.mNoteSort = NoteSort;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is bound to the model's isNight observable inside executeBindings.
                return onChangeTodoModelIsNight((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeThemeModel((BookNoteSortViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTodoModelIsNight(ObservableBoolean TodoModelIsNight, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only 0x1, so the next bind reapplies appearance but keeps the current
                    // click listeners.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThemeModel(BookNoteSortViewModel ThemeModel, int fieldId) {
        // Only a whole-object notification marks the binding dirty; a change to any single
        // property returns false and causes no rebind.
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
        synchronized(this) {
            // Takes the flags and clears them under the lock, so a change made during the bind
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean noteSortIsNight = null;
        boolean noteSortIsNightGet = false;
        Drawable sortDefaultBackground = null;
        Drawable sortNameBackground = null;
        View.OnClickListener themeModelCreateTabOneClickListener = null;
        View.OnClickListener themeModelCreateTabThreeClickListener = null;
        int sortListBackgroundColor = 0;
        int statusTextColor = 0;
        View.OnClickListener themeModelCreateTabTwoClickListener = null;
        Drawable sortTimeBackground = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (mNoteSort != null) {
                    // read noteSort.isNight
                    noteSortIsNight = mNoteSort.isNight;
                }
                // Repeated on every pass so a replaced model's isNight is observed; a null model
                // leaves slot 0 with nothing to watch.
                updateRegistration(0, noteSortIsNight);

                if (noteSortIsNight != null) {
                    noteSortIsNightGet = noteSortIsNight.get();
                }

                // The day and night bits, for example 0x10|0x40|0x100|0x400|0x1000 when isNight is
                // true, go only into the local copy; the checks below test just 0x7 and 0x6.
                if ((dirtyFlags & 0x7L) != 0) {
                    if(noteSortIsNightGet) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // read com.elrelor.android.R.drawable.sub_rb_bg
                sortDefaultBackground = AppCompatResources.getDrawable(sortDefault.getContext(), R.drawable.sub_rb_bg);
                // read com.elrelor.android.R.drawable.sub_rb_bg
                sortNameBackground = AppCompatResources.getDrawable(sortName.getContext(), R.drawable.sub_rb_bg);
                // day and night use the same colors
                statusTextColor = ViewDataBinding.getColorFromResource(statusText, R.color.color_txt_505D66);
                sortListBackgroundColor = ViewDataBinding.getColorFromResource(sortList, R.color.color_bg_FBFBFB);
                // read com.elrelor.android.R.drawable.sub_rb_bg
                sortTimeBackground = AppCompatResources.getDrawable(sortTime.getContext(), R.drawable.sub_rb_bg);
        }
        // For example, flags of 0x1 give 0x1 & 0x6 = 0, so toggling isNight alone never rebuilds
        // listeners.
        if ((dirtyFlags & 0x6L) != 0) {

                if (mNoteSort != null) {
                    // With a null model all three listeners stay null, which clears click handling
                    // in the calls below.
                    themeModelCreateTabOneClickListener = mNoteSort.createTabOneClickListener();
                    themeModelCreateTabThreeClickListener = mNoteSort.createTabThreeClickListener();
                    themeModelCreateTabTwoClickListener = mNoteSort.createTabTwoClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.statusText.setTextColor(statusTextColor);
            ViewBindingAdapter.setBackground(this.sortDefault, sortDefaultBackground);
            BaseBindingAdapter.backgroundColor(this.sortList, sortListBackgroundColor);
            ViewBindingAdapter.setBackground(this.sortTime, sortTimeBackground);
            ViewBindingAdapter.setBackground(this.sortName, sortNameBackground);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Tab one maps to sortDefault, tab two to sortName and tab three to sortTime; sortList
            // gets only a background color.
            this.sortDefault.setOnClickListener(themeModelCreateTabOneClickListener);
            this.sortName.setOnClickListener(themeModelCreateTabTwoClickListener);
            this.sortTime.setOnClickListener(themeModelCreateTabThreeClickListener);
        }
    }
}
