/*
 * Binds a header layout to an AntistopHeaderViewModel: three ObservableInt fields drive the root
 * layout's left padding, right padding and width, an ObservableField<String> drives the title
 * text, and an ObservableBoolean gates when the title colours are reapplied. The bit flags in
 * mDirtyFlags link the two halves. Setters and onFieldChange only set bits. executeBindings takes
 * and clears the bits, re-reads and re-registers just the observables whose masks match, and then
 * pushes values into the views. An included cover binding is kept in step through lifecycle,
 * invalidation and pending-binding checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import ui.binding.ViewBindingAdapters;
import app.viewmodel2.AntistopHeaderViewModel;

public class CommonCoursesBinding extends AntistopHeaderBinding {

    /**
     * The include table has 4 view slots; slot 0 (the root) includes the cover layout, which
     * mapBindings stores at index 2 as a child binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_common_courses_cover"},
            new int[] {2},
            new int[] {R.layout.include_common_courses_cover});
        // Views with an id but no binding expressions; view_stroke is put at index 3 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_stroke, 3);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit map: 0x1 secondCount, 0x2 firstCount, 0x4 title, 0x8 thirdCount, 0x10 isNight, 0x20
     * viewModel, 0x40 included header, 0x80 full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x80.
     */
    public long mDirtyFlags = -1L;

    public CommonCoursesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 4-element array: [0] root
        // ConstraintLayout, [1] title text, [2] cover binding, [3] stroke view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CommonCoursesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids, 0 to 6, which must match the cases in
        // onFieldChange and the updateRegistration ids used below.
        super(bindingComponent, root, 7
            , (CoursesCoverBinding) bindings[2]
            , (SerifBoldTextView) bindings[1]
            , (View) bindings[3]
            );
        // Links the included binding to this one so it follows this binding's rebinds.
        setContainedBinding(this.headerInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views, so the views
        // are not treated as still needing binding.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // Invalidate All: mark each 'dirty' bit to trigger updates
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AntistopHeaderViewModel viewModel) {
        // Registering under local id 5 routes later change notifications from the view model
        // itself into onViewModelChange.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every read mask (0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so a new view model makes
            // the next pass re-read all five fields.
            mDirtyFlags |= 0x20L;
        }
        // Id 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only variable id 2 is consumed; any other id returns false and leaves this binding
        // unchanged.
        if (2 == variableId) {
            setViewModel((AntistopHeaderViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registered local id to its dirty bit: 0→0x1, 1→0x2, 2→0x4, 3→0x8, 4→0x10,
        // 5→0x20, 6→0x40; an unknown id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onFirstIntChange((ObservableInt) object, fieldId);
            case 1 :
                return onSecondIntChange((ObservableInt) object, fieldId);
            case 2 :
                return onStringChange((ObservableField<String>) object, fieldId);
            case 3 :
                return onIntChange((ObservableInt) object, fieldId);
            case 4 :
                return onNightChange((ObservableBoolean) object, fieldId);
            case 5 :
                return onViewModelChange((AntistopHeaderViewModel) object, fieldId);
            case 6 :
                return onIncludedChange((CoursesCoverBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Local id 0 is the slot executeBindings registers viewModel.secondCount under; only fieldId 0
     * (a whole-value change) sets the bit, other field ids return false.
     */
    public final boolean onFirstIntChange(ObservableInt secondCount, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSecondIntChange(ObservableInt firstCount, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onStringChange(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onIntChange(ObservableInt thirdCount, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNightChange(ObservableBoolean isNight, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChange(AntistopHeaderViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 is left out of the 0xbf read mask, so a header change alone re-reads no view-model
     * field and only reaches executeBindingsOn(headerInclude).
     */
    public final boolean onIncludedChange(CoursesCoverBinding includeBookHeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding follow the same lifecycle as this one.
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AntistopHeaderViewModel viewModel = mViewModel;
        int viewModelSecondCountPadding = 0;
        ObservableInt viewModelSecondCount = null;
        ObservableInt viewModelFirstCount = null;
        int backgroundColor = 0;
        int viewModelFirstCountPadding = 0;
        ObservableBoolean viewModelIsNight1 = null;
        ObservableInt viewModelThirdCount = null;
        int viewModelThirdCountSize = 0;
        ObservableField<String> viewModelTitle = null;
        int textColor = 0;
        String viewModelTitleGet = null;
        boolean viewModelIsNightGet = false;

        // 0xbf is every bit except 0x40, so the five read blocks are skipped entirely when only
        // the included header changed.
        if ((dirtyFlags & 0xbfL) != 0) {


            // Each mask is the field's own bit plus 0x20 and 0x80. Example: a secondCount change
            // sets 0x1, which passes here (0x1 & 0xa1 != 0) but fails 0xa2, 0xa4, 0xa8 and 0xb0.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.secondCount
                        viewModelSecondCount = viewModel.secondCount;
                    }
                    // Re-registering on every read keeps the listener on the ObservableInt the
                    // view model holds now; with a null view model a null is registered under id
                    // 0.
                    updateRegistration(0, viewModelSecondCount);


                // With no view model or no field, the padding stays at its default of 0.
                if (viewModelSecondCount != null) {
                    // read viewModel.secondCount.get()
                    viewModelSecondCountPadding = viewModelSecondCount.get();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.firstCount
                        viewModelFirstCount = viewModel.firstCount;
                    }
                    updateRegistration(1, viewModelFirstCount);


                if (viewModelFirstCount != null) {
                    // read viewModel.firstCount.get()
                    viewModelFirstCountPadding = viewModelFirstCount.get();
                }
            }
            // Title follows the same pattern; a null view model or field leaves the text value
            // null.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The third count becomes the root layout's width through the custom adapter below; it
            // stays 0 when the view model or field is null.
            if ((dirtyFlags & 0xa8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.thirdCount
                        viewModelThirdCount = viewModel.thirdCount;
                    }
                    updateRegistration(3, viewModelThirdCount);


                if (viewModelThirdCount != null) {
                    // read viewModel.thirdCount.get()
                    viewModelThirdCountSize = viewModelThirdCount.get();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isNight
                        viewModelIsNight1 = viewModel.isNight;
                    }
                    updateRegistration(4, viewModelIsNight1);


                if (viewModelIsNight1 != null) {
                    // read viewModel.isNight.get()
                    viewModelIsNightGet = viewModelIsNight1.get();
                }
                if((dirtyFlags & 0xb0L) != 0) {
                    if(viewModelIsNightGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // Both colours are looked up from resources through titleText's context; they are
                // computed only when isNight, the view model or full invalidation is dirty.
                backgroundColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_bg_FFFFFF);
                textColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_333333);
            }
        }
        // Views are updated only for matching masks. For example, flags of exactly 0x4 skip the
        // padding, width and colour setters and update only the title text.
        if ((dirtyFlags & 0xa1L) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.rootLayout, viewModelSecondCountPadding);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            ViewBindingAdapter.setPaddingRight(this.rootLayout, viewModelFirstCountPadding);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            ViewBindingAdapters.setLayoutWidth(this.rootLayout, viewModelThirdCountSize);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            BaseBindingAdapter.backgroundColor(this.titleText, backgroundColor);
            this.titleText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // The included header is bound on every pass, including one where 0x40 was the only bit
        // set.
        executeBindingsOn(headerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending while any own dirty bit is set or the included header still has
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Invalidate all bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) { 
            // 0x80 is in every read mask and apply mask, so the next pass refreshes every
            // view-model-driven value.
            mDirtyFlags = 0x80L;
        }
        // Invalidating the header too makes the next pass rebind it fully.
        headerInclude.invalidateAll();
        requestRebind();
    }

}
