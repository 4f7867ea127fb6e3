/*
 * Binds an UpdateVersionViewModel to one version row: its title, note, subtitle, icon, expanded
 * flag and night flag are each watched as an observable, and a change sets one bit in mDirtyFlags.
 * executeBindings takes those bits under the object lock, reads again only the values whose bits
 * are set, and pushes them to the matching views. Registration slot n and dirty bit 1<<n stand for
 * the same observable, 0x20 marks the model itself and 0x100 a full invalidation. A click on
 * mboundView2 comes back through onItemClick and calls runConfirm on the current model.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.R;

public class VersionItemBinding extends UpdateVersionBinding implements app.listener.PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that the layout has no binding expression for to their slot in the bindings
     * array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id ll_version lands at index 7 of the 8-slot array built by mapBindings.
        sViewsWithIds.put(R.id.ll_version, 7);
    }
    // views
    @Nullable
    public final android.view.View.OnClickListener mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    public final android.widget.TextView mboundView4;

    /**
     * Collects the layout's views into an 8-element array, then hands it to the array constructor.
     */
    public VersionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The array indices must match those used by mapBindings and sViewsWithIds: 0, 2 and 4 are
     * kept here, and 1, 3, 5, 6 and 7 go to the superclass.
     */
    public VersionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find each view, so they can carry other data
        // afterwards.
        this.image.setTag(null);
        this.divider.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        // Tags the root so the binding can be looked up from it later.
        setRootTag(root);
        // listeners
        mboundView0 = new app.listener.PositionClickListener(this, 1);
        // Sets only bit 0x100, so the first executeBindings reads every value and also attaches
        // the click listener.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags: 0x100 is in every mask that executeBindings checks, so
     * all values are read again on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings, which resets the flags to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted; any other id returns false to tell the caller that this
     * layout has no such variable. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((app.viewmodel2.UpdateVersionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.viewmodel2.UpdateVersionViewModel Model) {
        // Moves the listener in slot 5 to the new model, so later changes to the model also set
        // bit 0x20.
        updateRegistration(5, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x20 is part of every field mask in executeBindings, so a new model, or null,
            // makes every value be read again.
            mDirtyFlags |= 0x20L;
        }
        // Passes the change of variable 2 on to anyone observing this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The slot numbers follow the updateRegistration calls in executeBindings, so slot n sets bit
     * 1<<n. For example, a change in slot 1 (the note) sets 0x2, which is part of the 0x122 mask
     * that rewrites contentText. Unknown slots return false, so nothing is rebound.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFlagField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDescField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeNightField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((app.viewmodel2.UpdateVersionViewModel) object, fieldId);
            case 6 :
                return onChangeIconField((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeVisibleField((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning every property of the observable, marks the field dirty; any other
     * id returns false.
     */
    public final boolean onChangeTitleField(androidx.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleField(androidx.databinding.ObservableField<java.lang.String> SubtitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFlagField(androidx.databinding.ObservableBoolean FlagField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescField(androidx.databinding.ObservableField<java.lang.String> DescField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNightField(androidx.databinding.ObservableBoolean NightField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached through slot 5, so a change event on the model itself makes every field be read
     * again, as setModel does.
     */
    public final boolean onChangeViewModel(app.viewmodel2.UpdateVersionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIconField(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> IconField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisibleField(androidx.databinding.ObservableBoolean VisibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the binding's rebind pass. Each value is only read, and its listener only
     * registered, when its own bit, 0x20 or 0x100 is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or an observable is null: texts become null and both
        // visibility flags false.
        int colorTxt33333 = 0;
        int colorCFBD8C = 0;
        int colorTxtA1A8Ad = 0;
        androidx.databinding.ObservableBoolean NightField = null;
        java.lang.String TitleFieldGet = null;
        java.lang.String SubtitleFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> TitleField = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> IconField = null;
        int colorEdedEd = 0;
        androidx.databinding.ObservableField<java.lang.String> DescField = null;
        java.lang.String DescFieldGet = null;
        androidx.databinding.ObservableBoolean VisibleField = null;
        android.graphics.drawable.Drawable IconFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> SubtitleField = null;
        androidx.databinding.ObservableBoolean FlagField = null;
        boolean boxBooleanFalse16 = false;
        boolean VisibleFieldGet = false;
        boolean booleanFalse = false;

        // 0x1ff covers all nine bits 0x1 to 0x100, so none of the reads below happen when nothing
        // is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x121 is 0x100 | 0x20 | 0x1: a full invalidation, a new model, or a change to the
            // title.
            if ((dirtyFlags & 0x121L) != 0) {
                    // read viewModel.title
                    TitleField = (model != null) ? model.getTitle() : null;
                    // Registers the current title observable in slot 0, replacing any earlier one,
                    // so a null model also stops the old listener.
                    updateRegistration(0, TitleField);


                    if (TitleField != null) {
                        // read viewModel.title.get()
                        TitleFieldGet = TitleField.get();
                    }
            }
            if ((dirtyFlags & 0x122L) != 0) {
                    // read viewModel.desc
                    DescField = (model != null) ? model.getNote() : null;
                    updateRegistration(1, DescField);


                    if (DescField != null) {
                        // read viewModel.desc.get()
                        DescFieldGet = DescField.get();
                    }
            }
            // The expanded flag decides below whether contentText is visible.
            if ((dirtyFlags & 0x124L) != 0) {
                    // read viewModel.flag
                    FlagField = (model != null) ? model.getExpanded() : null;
                    updateRegistration(2, FlagField);


                    if (FlagField != null) {
                        // read viewModel.flag.get()
                        boxBooleanFalse16 = FlagField.get();
                    }
            }
            if ((dirtyFlags & 0x128L) != 0) {
                    // read viewModel.subtitle
                    SubtitleField = (model != null) ? model.getSubtitle() : null;
                    updateRegistration(3, SubtitleField);


                    if (SubtitleField != null) {
                        // read viewModel.subtitle.get()
                        SubtitleFieldGet = SubtitleField.get();
                    }
            }
            // 0x130 is 0x100 | 0x20 | 0x10: the night flag or the model changed.
            if ((dirtyFlags & 0x130L) != 0) {
                    // read viewModel == null ? null : viewModel.isNight
                    NightField = (model == null) ? null : model.isNight;
                    updateRegistration(4, NightField);


                    if (NightField != null) {
                        // read viewModel == null ? null : viewModel.isNight.get()
                        booleanFalse = NightField.get();
                    }

                // Records in the local flags which of the two night groups applies; the groups are
                // 0x400|0x1000|0x4000|0x10000 and 0x200|0x800|0x2000|0x8000.
                if((dirtyFlags & 0x130L) != 0) {
                    if(booleanFalse) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The four text and divider colors are looked up from resources, with each view's
                // context, whenever this block runs.
                colorTxt33333 = androidx.databinding.ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_333333);
                colorCFBD8C = androidx.databinding.ViewDataBinding.getColorFromResource(contentText, R.color.color_CFBD8C);
                colorEdedEd = androidx.databinding.ViewDataBinding.getColorFromResource(divider, R.color.color_bg_EDEDED);
                colorTxtA1A8Ad = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView4, R.color.color_txt_A1A8AD);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                    // read viewModel == null ? null : viewModel.icon
                    IconField = (model == null) ? null : model.getIcon();
                    updateRegistration(6, IconField);


                    if (IconField != null) {
                        // read viewModel == null ? null : viewModel.icon.get()
                        IconFieldGet = IconField.get();
                    }
            }
            // 0x1a0 is 0x100 | 0x20 | 0x80: the icon visibility changed.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel == null ? null : viewModel.visible
                    VisibleField = (model == null) ? null : model.getIconVisible();
                    updateRegistration(7, VisibleField);


                    if (VisibleField != null) {
                        // read viewModel == null ? null : viewModel.visible.get()
                        VisibleFieldGet = VisibleField.get();
                    }
            }
        }
        // With a null model or visibility field, false is passed here.
        if ((dirtyFlags & 0x1a0L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.image, VisibleFieldGet);
        }
        // Applied under the same mask as the night-flag read above, so the colors are refreshed
        // together with it.
        if ((dirtyFlags & 0x130L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.divider, colorEdedEd);
            this.mboundView4.setTextColor(colorTxtA1A8Ad);
            this.titleText.setTextColor(colorTxt33333);
            this.contentText.setTextColor(colorCFBD8C);
        }
        // Only a full invalidation sets the bit that attaches the listener; changes to the model
        // or its fields leave the listener as it is.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView2.setOnClickListener(mboundView0);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // The icon is drawn at the left of mboundView4, the same view that shows the subtitle,
            // and a null drawable removes it.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView4, IconFieldGet);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, SubtitleFieldGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, TitleFieldGet);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, DescFieldGet);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // contentText is visible only when the model's expanded flag is true.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.contentText, boxBooleanFalse16);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        app.viewmodel2.UpdateVersionViewModel model = this.model;



        // Reads model once into a local, so the null check and the runConfirm call use the same
        // object even if setModel runs in between. With no model the click does nothing, and
        // position and view are not used.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.runConfirm();
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

}
