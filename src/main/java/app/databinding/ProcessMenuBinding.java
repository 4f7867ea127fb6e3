/*
 * Binds a LearningProcessViewModel to a menu row. The view model's title text goes to mboundView3,
 * and its progress value drives the ProgressBar and a percentage label in titleText. Its boolean
 * state picks the progress drawable and both text colors. Changes reach the views through one
 * shared bit set, mDirtyFlags: setData, the onChange handlers and invalidateAll set bits under a
 * lock, and executeBindings takes and clears them, then refreshes only the view groups whose bits
 * are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel2.LearningProcessViewModel;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

//同父类，为菜单设置数据绑定
public class ProcessMenuBinding extends IncludeCommonLearningProcessBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id tv_process_menu is found by its id and stored at slot 4 of the bindings
        // array, which the second constructor hands to the parent as its third view.
        sViewsWithIds.put(com.elrelor.android.R.id.tv_process_menu, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView3;

    // dirty flags: 0x1 proFlag, 0x2 data, 0x4 title, 0x8 progress, 0x10 invalidate all
    public long mDirtyFlags = -1L;

    public ProcessMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots, indexes 0 to 4: root layout, titleText, progressBar, the title
        // TextView and the tv_process_menu view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ProcessMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, ids 0 to 3, that onFieldChange dispatches on
        // and updateRegistration fills.
        super(bindingComponent, root, 4
                , (ProgressBar) bindings[2]
                , (SerifBoldTextView) bindings[1]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view, so the view's tag is free once
        // binding starts.
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        progressBar.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // Runs last so the first pass finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, which is enough because 0x10 is part of every mask
                // executeBindings tests, so all view groups refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means some change has been recorded but not yet pushed to the views by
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
        // Only variable id 2 is handled; returning false for any other id tells the caller this
        // layout has no such variable.
        if (2 == variableId) {
            setData((LearningProcessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable LearningProcessViewModel Data) {
        // Registers the view model itself as slot 1, so its own property changes reach
        // onChangeViewModel; passing null drops the registration.
        updateRegistration(1, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 2 was replaced, separate from scheduling
        // the redraw on the next line.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result marks the binding dirty and makes the base class schedule executeBindings;
        // unknown slots return false and trigger nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeProFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((LearningProcessViewModel) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeProgress((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProFlag(ObservableBoolean ProFlag, int fieldId) {
        // Only field id 0 counts as a change here; any other property id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
            mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(LearningProcessViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
            // Taking and clearing the flags in one locked step means a change arriving mid-pass
            // sets fresh bits and gets its own later pass.
            mDirtyFlags = 0L;
        }
        boolean dataProFlagGet = false;
        LearningProcessViewModel data = this.data;
        java.lang.String titleGet = null;
        int dataProgressGet = 0;
        int titleTextViewAndroidColorWhiteColorA1a8adJavaLangObjectNull = 0;
        Drawable progressBarAndroidDrawableLayerListProBar1f000000F0dd71AppCompatResourcesGetDrawableProgressBarGetContextBoxingBoxedTrueProgressBarAndroidDrawableLayerListProBarFfffff1e9b8500AppCompatResourcesGetDrawableProgressBarGetContextDataProFlag = null;
        int titleGetAndroidColorWhiteA1a8adColorColor = 0;
        java.lang.String javaLangStringDataProgressGetBoxingBoxedIntegerToStringTitleTextGetResourcesGetStringLeMenu65295Pct = null;
        ObservableBoolean dataProFlag = null;
        ObservableField<java.lang.String> dataTitle = null;
        ObservableInt dataProgress = null;

        // 0x1f is the union of all five change bits; each inner mask adds 0x10 and the data bit
        // 0x2 to its own bit.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (data != null) {
                    // With data null the flag stays null, so the false branches below supply the
                    // colors and drawable.
                    dataProFlag = data.getNightState();
                }
                // Re-registering on each pass observes the current view model's flag and releases
                // one from an earlier view model.
                updateRegistration(0, dataProFlag);
                if (dataProFlag != null) {
                    dataProFlagGet = dataProFlag.get();
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (dataProFlagGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // One boolean chooses a color for titleText, a drawable for progressBar and a
                // color for mboundView3, all applied together later under mask 0x13.
                if (dataProFlagGet) {
                        titleGetAndroidColorWhiteA1a8adColorColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                }
                else {
                        titleGetAndroidColorWhiteA1a8adColorColor = ViewDataBinding.getColorFromResource(titleText, R.color.a444444);
                }
                if (dataProFlagGet) {
                        progressBarAndroidDrawableLayerListProBar1f000000F0dd71AppCompatResourcesGetDrawableProgressBarGetContextBoxingBoxedTrueProgressBarAndroidDrawableLayerListProBarFfffff1e9b8500AppCompatResourcesGetDrawableProgressBarGetContextDataProFlag = AppCompatResources.getDrawable(progressBar.getContext(), R.drawable.layer_list_pro_bar_ffffff1e_9b8500);
                }
                else {
                        progressBarAndroidDrawableLayerListProBar1f000000F0dd71AppCompatResourcesGetDrawableProgressBarGetContextBoxingBoxedTrueProgressBarAndroidDrawableLayerListProBarFfffff1e9b8500AppCompatResourcesGetDrawableProgressBarGetContextDataProFlag = AppCompatResources.getDrawable(progressBar.getContext(), R.drawable.layer_list_pro_bar_1f000000_f0dd71);
                }
                if (dataProFlagGet) {
                        titleTextViewAndroidColorWhiteColorA1a8adJavaLangObjectNull = ViewDataBinding.getColorFromResource(mboundView3, R.color.a555555);
                }
                else {
                        titleTextViewAndroidColorWhiteColorA1a8adJavaLangObjectNull = ViewDataBinding.getColorFromResource(mboundView3, R.color.color_txt_A1A8AD);
                }
            }
            // Mask 0x16 covers invalidate, data and title changes; a null view model or field
            // leaves titleGet null.
            if ((dirtyFlags & 0x16L) != 0) {
                if (data != null) {
                    dataTitle = data.getText();
                }
                updateRegistration(2, dataTitle);
                if (dataTitle != null) {
                    titleGet = dataTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (data != null) {
                    dataProgress = data.getProgress();
                }
                updateRegistration(3, dataProgress);
                if (dataProgress != null) {
                    dataProgressGet = dataProgress.get();
                }
                // Builds the label by appending the menu_percent string to the number, e.g.
                // progress 40 gives "40" followed by that string; with data null it starts from 0.
                javaLangStringDataProgressGetBoxingBoxedIntegerToStringTitleTextGetResourcesGetStringLeMenu65295Pct = dataProgressGet + titleText.getResources().getString(R.string.menu_percent);
            }
        }
        // Example: if only progress changed, dirtyFlags is 0x8, so this test and the 0x13 test
        // fail and only the progress block below runs.
        if ((dirtyFlags & 0x16L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView3, titleGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                progressBar.setProgressDrawable(progressBarAndroidDrawableLayerListProBar1f000000F0dd71AppCompatResourcesGetDrawableProgressBarGetContextBoxingBoxedTrueProgressBarAndroidDrawableLayerListProBarFfffff1e9b8500AppCompatResourcesGetDrawableProgressBarGetContextDataProFlag);
                this.mboundView3.setTextColor(titleTextViewAndroidColorWhiteColorA1a8adJavaLangObjectNull);
                titleText.setTextColor(titleGetAndroidColorWhiteA1a8adColorColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // Progress and its percentage text are applied together so the bar and titleText
                // always show the same value.
                progressBar.setProgress(dataProgressGet);
                TextViewBindingAdapter.setText(titleText, javaLangStringDataProgressGetBoxingBoxedIntegerToStringTitleTextGetResourcesGetStringLeMenu65295Pct);
        }
    }
}
