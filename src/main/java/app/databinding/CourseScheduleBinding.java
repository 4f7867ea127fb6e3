/*
 * Binds a download course view model to a layout made of a check box, three text views, a
 * container with a ripple background and three included layouts. setDownloadModel stores the
 * model, registers it for change callbacks and marks bit 0x40. Each observable field read during
 * executeBindings is registered under its own local id, and onFieldChange turns a later change
 * into one dirty bit. executeBindings takes and clears those bits under the lock, recomputes only
 * the values whose mask matches, applies them to the views and then runs the included bindings,
 * while checkBoxListener copies the check box state back into the model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

/**
 * Holds one nullable model; every view update goes through the dirty-bit cycle, so several changes
 * before a pass collapse into one executeBindings run.
 */
public class CourseScheduleBinding extends ClassBookDownloadItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the nine mapped binding slots: the view in slot 0 hosts the cover
        // include stored in slot 6, and the view in slot 1 hosts the line and control includes
        // stored in slots 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_common_courses_cover"}, new int[]{6}, new int[]{R.layout.include_common_courses_cover});
        sIncludes.setIncludes(1, new String[]{"include_common_line", "item_schedule_control"}, new int[]{7, 8}, new int[]{R.layout.include_common_line, R.layout.item_schedule_control});
        // Null because no view is looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;
    @Nullable
    public final app.databinding.IncludeCommonLineBinding scheduleControlBinding;
    // listeners
    public androidx.databinding.InverseBindingListener checkBoxListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the check box state changes, because setListeners in executeBindings attaches
        // this listener to the box.
        @Override
        public void onChange() {
            // pushes the check box state back into downloadModel.getChecked()
            boolean checkBoxCheckedValue = selectCheckBox.isChecked();
            // localize variables for thread safety
            // downloadModel
            app.viewmodel.DownloadCourseViewModel downloadModel = mDownloadModel;
            // downloadModel != null
            boolean downloadModelJavaLangObjectNull = false;
            // downloadModel != null ? downloadModel.getChecked() : null
            androidx.databinding.ObservableBoolean downloadModelChecked1 = null;
            // downloadModel.getChecked() != null
            boolean downloadModelCheckedJavaLangObjectNull = false;



            // A null model or a null checked field drops the user's change without error, and the
            // box keeps its new state on screen.
            downloadModelJavaLangObjectNull = (downloadModel) != (null);
            if (downloadModelJavaLangObjectNull) {


                downloadModelChecked1 = downloadModel.getChecked();

                downloadModelCheckedJavaLangObjectNull = (downloadModelChecked1) != (null);
                if (downloadModelCheckedJavaLangObjectNull) {




                    // Setting the field notifies registration 4, which marks 0x10 so the next pass
                    // calls setChecked with the same value; CompoundButtonBindingAdapter skips
                    // setting an equal state, so this does not loop.
                    downloadModelChecked1.set(checkBoxCheckedValue);
                }
            }
        }
    };
    // 0x400 marks a full rebind; the low bits track the observed fields
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills the nine-slot array from the view tags and the include table before the
     * real constructor reads it.
     */
    public CourseScheduleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CourseScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable ids, 0 through 9, that onFieldChange dispatches;
        // the casts hand slots 5, 8, 6, 2, 4 and 3 to the parent's fields in that order.
        super(bindingComponent, root, 10
            , (android.widget.CheckBox) bindings[5]
            , (app.databinding.ScheduleControlBinding) bindings[8]
            , (app.databinding.CoursesCoverBinding) bindings[6]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag mapBindings used to find this view, so the tag does not linger on the
        // view.
        this.selectCheckBox.setTag(null);
        // Linking the included binding lets it follow this binding's rebinds and lifecycle owner.
        setContainedBinding(this.bookInfoLayout);
        setContainedBinding(this.progressLayout);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.constraintContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintContainer.setTag(null);
        this.scheduleControlBinding = (app.databinding.IncludeCommonLineBinding) bindings[7];
        setContainedBinding(this.scheduleControlBinding);
        this.statusText.setTag(null);
        this.sizeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x400 lies inside every mask tested in
                // executeBindings, so this single bit makes the next pass recompute every value
                // and install the check box listener.
                mDirtyFlags = 0x400L;
        }
        // The included bindings are invalidated too, so they redraw in the same pass.
        progressLayout.invalidateAll();
        scheduleControlBinding.invalidateAll();
        bookInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (scheduleControlBinding.hasPendingBindings()) {
            return true;
        }
        if (bookInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the downloadModel variable, the same id passed to notifyPropertyChanged; any
        // other id returns false so a caller can tell this layout has no such variable.
        if (2 == variableId) {
            setDownloadModel((app.viewmodel.DownloadCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadModel(@Nullable app.viewmodel.DownloadCourseViewModel DownloadModel) {
        // Registers the model under local id 6 so its own change notifications reach
        // onChangeViewModel; passing null drops the previous registration.
        updateRegistration(6, DownloadModel);
        this.mDownloadModel = DownloadModel;
        synchronized(this) {
            // 0x40 sits in every section mask, so a new model refreshes every value on the next
            // pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included binding too, so lifecycle-aware observers in them
        // follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        scheduleControlBinding.setLifecycleOwner(lifecycleOwner);
        bookInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; for example the model's author
        // field, registered under 3, lands in onChangeSubtitle and sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLineBinding((app.databinding.ScheduleControlBinding) object, fieldId);
            case 3 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeHighlighted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((app.viewmodel.DownloadCourseViewModel) object, fieldId);
            case 7 :
                return onChangeDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeScheduleBinding((app.databinding.CoursesCoverBinding) object, fieldId);
        }
        // An unknown id returns false, so no rebind is requested.
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id an ObservableField or ObservableBoolean
     * reports for a value change; returning true tells the library to schedule a rebind.
     */
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChecked(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies outside 0x5fb and every later mask, so this bit alone updates no view here; the
     * included bindings still run at the end of the pass.
     */
    public final boolean onChangeLineBinding(app.databinding.ScheduleControlBinding LineBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelected(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHighlighted(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setDownloadModel, so a whole-model change refreshes every value.
     */
    public final boolean onChangeViewModel(app.viewmodel.DownloadCourseViewModel DownloadModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 lies outside 0x5fb and every later mask, so this bit alone updates no view here.
     */
    public final boolean onChangeScheduleBinding(app.databinding.CoursesCoverBinding ScheduleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives during binding
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or one of its fields is null.
        java.lang.String titleGet = null;
        java.lang.String subtitleGet = null;
        android.graphics.drawable.Drawable containerLayoutAndroidDrawableRippleDefaultContainerLayoutGetContextAndroidResId = null;
        // localize variables for thread safety
        app.viewmodel.DownloadCourseViewModel downloadModel = mDownloadModel;
        // downloadModel != null ? downloadModel.createClickListener() : null
        android.view.View.OnClickListener downloadModelCreateClickListener = null;
        // downloadModel.getChecked() != null ? downloadModel.getChecked().get() : false
        boolean downloadModelCheckedValue = false;
        // downloadModel != null ? downloadModel.createCheckClickListener() : null
        android.view.View.OnClickListener downloadModelCreateCheckClickListener = null;
        java.lang.String downloadModelDescriptionGet = null;
        int titleVisibility = 0;
        android.graphics.drawable.Drawable sizeTextAndroidDrawableSquareStrokeB3b3b3SizeTextGetContextAndroidResId = null;
        int downloadModelGetBooleanSizeTextAndroidColorColorTxtA1a8ad = 0;
        int downloadModelGetBooleanTitleTextAndroidColorColorTxt333333 = 0;
        int downloadModelCheckedValueSizeTextAndroidColorColorTxtA1a8adAuthorTextAndroidColorColorTxt333333 = 0;
        int downloadModelSelectedGetViewVISIBLEViewGONE = 0;
        int scheduleControlRootAndroidVisibilityVISIBLEScheduleControlRootAndroidVisibilityGONE = 0;

        // 0x5fb is the union of 0x1, 0x2, 0x8, 0x10, 0x20, 0x40, 0x80, 0x100 and 0x400; when none
        // of them is set, every apply block below is skipped too and only the included bindings
        // run.
        if ((dirtyFlags & 0x5fbL) != 0) {
            // With a null model both listeners stay null, so the apply step clears any listener
            // left from an earlier model.
            if (((dirtyFlags & 0x440L) != 0) && (downloadModel != null)) {
                // read downloadModel.createClickListener()
                downloadModelCreateClickListener = downloadModel.createClickListener();
                // read downloadModel.createCheckClickListener()
                downloadModelCreateCheckClickListener = downloadModel.createCheckClickListener();
            }
            if ((dirtyFlags & 0x441L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> downloadModelTitle = null;
                if (downloadModel != null) {
                    // read downloadModel.title
                    downloadModelTitle = downloadModel.title;
                }
                // The registration runs before the null check, so when the model or its title
                // becomes null the old observer is replaced as well.
                updateRegistration(0, downloadModelTitle);
                if (downloadModelTitle != null) {
                    // read downloadModel.title.get()
                    titleGet = downloadModelTitle.get();
                }
            }
            // Registration 1 watches the selected field; when it is true the bookInfoLayout root
            // is VISIBLE and sizeText is GONE, and when false the two swap.
            if ((dirtyFlags & 0x442L) != 0) {
                androidx.databinding.ObservableBoolean downloadModelVisible = null;
                boolean downloadModelVisibleValue = false;
                if (downloadModel != null) {
                    // read downloadModel.selected
                    downloadModelVisible = downloadModel.selected;
                }
                updateRegistration(1, downloadModelVisible);
                if (downloadModelVisible != null) {
                    // read downloadModel.selected.get()
                    downloadModelVisibleValue = downloadModelVisible.get();
                }
                if(downloadModelVisibleValue) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                boolean downloadModelGetBoolean = !downloadModelVisibleValue;
                // read downloadModel.selected.get() ? View.VISIBLE : View.GONE
                scheduleControlRootAndroidVisibilityVISIBLEScheduleControlRootAndroidVisibilityGONE = (downloadModelVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                if(downloadModelGetBoolean) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                // read !downloadModel.selected.get() ? View.VISIBLE : View.GONE
                titleVisibility = (downloadModelGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x448L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> downloadModelSubtitle = null;
                if (downloadModel != null) {
                    // read downloadModel.author
                    downloadModelSubtitle = downloadModel.author;
                }
                updateRegistration(3, downloadModelSubtitle);
                if (downloadModelSubtitle != null) {
                    // read downloadModel.author.get()
                    subtitleGet = downloadModelSubtitle.get();
                }
            }
            // The checked field is registered under 4, whose handler sets 0x10; a null model or
            // field leaves the box unchecked.
            if ((dirtyFlags & 0x450L) != 0) {
                androidx.databinding.ObservableBoolean downloadModelChecked = null;
                if (downloadModel != null) {
                    // read downloadModel.getChecked()
                    downloadModelChecked = downloadModel.getChecked();
                }
                updateRegistration(4, downloadModelChecked);
                if (downloadModelChecked != null) {
                    // read downloadModel.getChecked().get()
                    downloadModelCheckedValue = downloadModelChecked.get();
                }
            }
            // The night mode field is registered under 5; when true the container ripple is
            // ripple_default_light, otherwise ripple_default.
            if ((dirtyFlags & 0x460L) != 0) {
                androidx.databinding.ObservableBoolean downloadModelLightRipple = null;
                boolean downloadModelGet = false;
                if (downloadModel != null) {
                    // read downloadModel.getNightMode()
                    downloadModelLightRipple = downloadModel.getNightMode();
                }
                updateRegistration(5, downloadModelLightRipple);
                if (downloadModelLightRipple != null) {
                    // read downloadModel.getNightMode().get()
                    downloadModelGet = downloadModelLightRipple.get();
                }
                if(downloadModelGet) {
                        dirtyFlags |= 0x1000L|0x4000L|0x10000L|0x40000L|0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800L|0x2000L|0x8000L|0x20000L|0x800000L;
                }

                    // only the ripple follows the flag; text colours and the size frame are fixed
                    downloadModelGetBooleanSizeTextAndroidColorColorTxtA1a8ad = ViewDataBinding.getColorFromResource(sizeText, R.color.color_txt_A1A8AD);
                    // read downloadModel.getNightMode().get() ? @drawable/ripple_default_light : @drawable/ripple_default
                    containerLayoutAndroidDrawableRippleDefaultContainerLayoutGetContextAndroidResId = AppCompatResources.getDrawable(containerLayout.getContext(), downloadModelGet ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
                    downloadModelGetBooleanTitleTextAndroidColorColorTxt333333 = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_333333);
                    downloadModelCheckedValueSizeTextAndroidColorColorTxtA1a8adAuthorTextAndroidColorColorTxt333333 = ViewDataBinding.getColorFromResource(statusText, R.color.color_txt_A1A8AD);
                    sizeTextAndroidDrawableSquareStrokeB3b3b3SizeTextGetContextAndroidResId = AppCompatResources.getDrawable(sizeText.getContext(), R.drawable.shape_square_stroke_b3b3b3);
            }
            // The size field is registered under 7 and its text goes to sizeText.
            if ((dirtyFlags & 0x4c0L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> downloadModelSize = null;
                if (downloadModel != null) {
                    // read downloadModel.size
                    downloadModelSize = downloadModel.size;
                }
                updateRegistration(7, downloadModelSize);
                if (downloadModelSize != null) {
                    // read downloadModel.size.get()
                    downloadModelDescriptionGet = downloadModelSize.get();
                }
            }
            // The same selected field is registered again under 8, so one change sets both 0x2 and
            // 0x100; here it makes the check box VISIBLE when true and GONE when false.
            if ((dirtyFlags & 0x540L) != 0) {
                androidx.databinding.ObservableBoolean downloadModelSelected = null;
                boolean downloadModelSelectedGet = false;
                if (downloadModel != null) {
                    // read downloadModel.selected
                    downloadModelSelected = downloadModel.selected;
                }
                updateRegistration(8, downloadModelSelected);
                if (downloadModelSelected != null) {
                    // read downloadModel.selected.get()
                    downloadModelSelectedGet = downloadModelSelected.get();
                }
                if(downloadModelSelectedGet) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                    // read downloadModel.selected.get() ? View.VISIBLE : View.GONE
                    downloadModelSelectedGetViewVISIBLEViewGONE = (downloadModelSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // The apply phase starts here; each block uses the same mask as its compute step, so a
        // view is touched only when its value was recomputed.
        if ((dirtyFlags & 0x450L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, downloadModelCheckedValue);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.selectCheckBox.setOnClickListener(downloadModelCreateCheckClickListener);
            this.containerLayout.setOnClickListener(downloadModelCreateClickListener);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visibility(this.selectCheckBox, downloadModelSelectedGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Installed only on a full rebind; the null first argument means no extra change
            // listener, and checkBoxListener carries changes back to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxListener);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            // sizeText and the bookInfoLayout root always get opposite visibility, both derived
            // from the one selected value.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visibility(this.bookInfoLayout.getRoot(), scheduleControlRootAndroidVisibilityVISIBLEScheduleControlRootAndroidVisibilityGONE);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visibility(this.sizeText, titleVisibility);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            // These five updates share the night mode mask, so all of them are applied again
            // whenever night mode or the model changes.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, containerLayoutAndroidDrawableRippleDefaultContainerLayoutGetContextAndroidResId);
            this.statusText.setTextColor(downloadModelCheckedValueSizeTextAndroidColorColorTxtA1a8adAuthorTextAndroidColorColorTxt333333);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sizeText, sizeTextAndroidDrawableSquareStrokeB3b3b3SizeTextGetContextAndroidResId);
            this.sizeText.setTextColor(downloadModelGetBooleanSizeTextAndroidColorColorTxtA1a8ad);
            this.titleText.setTextColor(downloadModelGetBooleanTitleTextAndroidColorColorTxt333333);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, subtitleGet);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, downloadModelDescriptionGet);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
        // The included bindings run after this layout's own values are applied, and each one acts
        // only on its own dirty flags.
        executeBindingsOn(progressLayout);
        executeBindingsOn(scheduleControlBinding);
        executeBindingsOn(bookInfoLayout);
    }
}
