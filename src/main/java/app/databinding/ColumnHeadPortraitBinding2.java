/*
 * Binds a column-header view model to a portrait header layout: the root frame, a linear container
 * that hosts an included group layout, and two text views. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, re-reads
 * only the view-model fields whose bits are set, and pushes text, colours and a background onto
 * the views. It then runs the included binding. Bit 0x20 stands for a full refresh and is part of
 * every mask, so invalidateAll, which the constructor calls, makes the first pass update every
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

public class ColumnHeadPortraitBinding2 extends ColumnHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; the view at index 2, the linear layout, hosts the included group
        // layout, whose binding object is stored at index 4 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, 
            new String[] {"item_column_head_portrait_group"},
            new int[] {4},
            new int[] {R.layout.item_column_head_portrait_group});
        // With no id map, every view is reached through its index in the bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public ColumnHeadPortraitBinding2(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ColumnHeadPortraitBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // Passes 5 as the number of local observable slots, matching slots 0 to 4 dispatched in
        // onFieldChange; indexes 4, 1 and 3 of the bindings array become the included group
        // binding and two text views.
        super(bindingComponent, root, 5
            , (app.databinding.ColumnHeadPortraitGroupBinding) bindings[4]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[3]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.column);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // The tags used to find views while mapping are cleared once each view is held in a field.
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so views are filled even before any variable or field
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any partial bits, since 0x20 alone already
                // selects every update path in executeBindings.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        column.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings ends by running
        // it.
        if (column.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 2 returns false, so the caller can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // variable id of viewData
        if (2 == variableId) {
            setViewData((app.viewmodel4.ColumnHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(@Nullable app.viewmodel4.ColumnHeaderViewModel viewData) {
        // Moves the slot 4 listener to the new view model, so later changes on it come through
        // onFieldChange. Bit 0x10 is in every mask, so the next pass re-reads title, introduction
        // and night mode and re-registers their slots on the new model's fields.
        updateRegistration(4, viewData);
        this.mViewData = viewData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        column.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 introduction, 3 night
        // mode, 4 view model; an unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubBinding((app.databinding.ColumnHeadPortraitGroupBinding) object, fieldId);
            case 3 :
                return onChangeNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((app.viewmodel4.ColumnHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change id, marks the title dirty. Any other fieldId is
     * ignored and returns false, so no rebind is requested; the handlers below follow the same
     * rule with their own bits.
     */
    public final boolean onChangePrimaryText(androidx.databinding.ObservableField<java.lang.String> PrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondaryText(androidx.databinding.ObservableField<java.lang.String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubBinding(app.databinding.ColumnHeadPortraitGroupBinding SubBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNight(androidx.databinding.ObservableBoolean Night, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel4.ColumnHeaderViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives while views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> titleField = null;
        java.lang.String title = null;
        androidx.databinding.ObservableField<java.lang.String> introductionField = null;
        boolean night = false;
        java.lang.String introduction = null;
        android.graphics.drawable.Drawable leftTextBackground = null;
        androidx.databinding.ObservableBoolean nightField = null;
        int leftTextColor = 0;
        int rightTextColor = 0;
        app.viewmodel4.ColumnHeaderViewModel viewData = mViewData;

        // 59 = 0x3B covers every bit that needs a model read (title, introduction, night mode,
        // view model, full refresh); a lone 0x4 skips all reads.
        if ((dirtyFlags & 59L) != 0) {


            // 49 = 0x20|0x10|0x1. Example: only the title changed, so flags are 0x1; 0x1&59 and
            // 0x1&49 are nonzero but 0x1&50 and 0x1&56 are zero, so only rightText gets new text.
            if ((dirtyFlags & 49L) != 0) {
                    if (viewData != null) {
                        // read viewData.title
                        titleField = viewData.title;
                    }
                    // Runs even when viewData is null, so the slot follows the current field or is
                    // cleared; title then stays null and rightText is given a null text.
                    updateRegistration(0, titleField);


                    // read viewData.title.get()
                    title = null;
                    if (titleField != null) {
                        // read viewData.title.get()
                        title = titleField.get();
                    }
            }
            // 50 = 0x20|0x10|0x2, the introduction path, whose value is shown in leftText.
            if ((dirtyFlags & 50L) != 0) {
                    if (viewData != null) {
                        // read viewData.introduction
                        introductionField = viewData.introduction;
                    }
                    updateRegistration(1, introductionField);


                    // read viewData.introduction.get()
                    introduction = null;
                    if (introductionField != null) {
                        // read viewData.introduction.get()
                        introduction = introductionField.get();
                    }
            }
            // 56 = 0x20|0x10|0x8, the night-mode path; the colours and background below are loaded
            // only on this path.
            if ((dirtyFlags & 56L) != 0) {
                    if (viewData != null) {
                        // read viewData.getNightMode()
                        nightField = viewData.getNightMode();
                    }
                    updateRegistration(3, nightField);


                    // read viewData.getNightMode().get()
                    night = false;
                    if (nightField != null) {
                        // read viewData.getNightMode().get()
                        night = nightField.get();
                    }
                if((dirtyFlags & 56L) != 0) {
                    if(night) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewDataBinding.getColorFromResource(rightText, R.color.color_txt_333333)
                    rightTextColor = ViewDataBinding.getColorFromResource(rightText, R.color.color_txt_333333);
                    // read AppCompatResources.getDrawable(leftText.getContext(), R.drawable.shape_stroke_8px)
                    leftTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(leftText.getContext(), R.drawable.shape_stroke_8px);
                    // read ViewDataBinding.getColorFromResource(leftText, R.color.color_txt_333333)
                    leftTextColor = ViewDataBinding.getColorFromResource(leftText, R.color.color_txt_333333);
            }

        }
        // batch finished
        if ((dirtyFlags & 56L) != 0) {
            // Applied under the same mask that loaded them, so the zero and null defaults are
            // never pushed to the views.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leftText, leftTextBackground);
            this.leftText.setTextColor(leftTextColor);
            this.rightText.setTextColor(rightTextColor);
        }
        if ((dirtyFlags & 50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, introduction);
        }
        if ((dirtyFlags & 49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, title);
        }
        // Runs after this binding's own views, so the included group is updated in the same pass.
        executeBindingsOn(column);
    }
    /* flag mapping
        flag 0 (0x1L): viewData.title
        flag 1 (0x2L): viewData.introduction
        flag 2 (0x4L): column
        flag 3 (0x8L): viewData.getNightMode()
        flag 4 (0x10L): viewData
        flag 5 (0x20L): null
        flags 6-11 (0x40L-0x800L): night mode branches
    flag mapping end*/
}
