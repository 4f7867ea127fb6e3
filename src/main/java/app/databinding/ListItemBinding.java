/*
 * Binds a DownloadMenuViewModel to a list item made of a frame container, an icon and a title.
 * Setting the model, or a whole-object change on any of its observables, ORs a bit into
 * mDirtyFlags and asks for a rebind. The observables are the icon, width, title, download-complete
 * flag and night flag. executeBindings later takes those bits under the object lock and re-reads
 * only the values whose bits are set. It also re-points the listener slots at the observables the
 * model now holds, then pushes the values into the views. Every method that touches mDirtyFlags
 * locks on this, so bits set during a pass are kept for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import ui.binding.ViewBindingAdapters;
import app.viewmodel.player.DownloadMenuViewModel;

public class ListItemBinding extends ItemMoreDownloadBinding {

    /**
     * No included layouts and no id-only views are declared, so both lookup tables handed to
     * mapBindings are null.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit map: 0x1 icon, 0x2 width, 0x4 title, 0x8 download complete, 0x10 night, 0x20 model, 0x40
     * full invalidate. Each view update is guarded by its own bit plus 0x60, so setting the model
     * or invalidating refreshes everything. The -1 start value is replaced by invalidateAll at the
     * end of the constructor.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final com.zhy.android.percent.support.PercentFrameLayout rootLayout;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;

    public ListItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // mapBindings collects the four bound views into an array: index 0 the root frame, 1 the
        // container, 2 the icon, 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ListItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // 6 is the number of listener slots, matching localFieldId 0 to 5 in onFieldChange;
        // bindings[1] becomes the inherited container field.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[1]
        );
        this.container.setTag(null);
        this.rootLayout = (com.zhy.android.percent.support.PercentFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get values even before a model is set; with
        // no model the container gets size 0 and a null click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing: 0x40 alone is enough because every update mask
                // contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-invalidate bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the same id setModel announces through notifyPropertyChanged, is
        // accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
            setModel((DownloadMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DownloadMenuViewModel Model) {
        // Slot 5 watches the model object itself so a whole-object change reaches onModelChanged.
        // Bit 0x20 sits in every mask, so the next pass reads every observable again from the new
        // model, even a null one.
        updateRegistration(5, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 icon, 1 width, 2 title, 3
        // download complete, 4 night, 5 model. Returning true lets the base class schedule a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onDrawableChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onModelChanged((DownloadMenuViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onDrawableChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelIconObservable, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the bit; any other field id returns false
        // and triggers no rebind. The handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountChanged(androidx.databinding.ObservableInt ModelWidthObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ModelTitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(androidx.databinding.ObservableBoolean ModelDownloadCompleteObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean ModelIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onModelChanged(DownloadMenuViewModel Model, int fieldId) {
        // A change announced on the model for a single property id is not handled here, so it
        // alone does not refresh the views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a bit set by another thread after this point stays in
        // mDirtyFlags and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value keeps its default when the model or its observable is null, giving a null
        // icon, width 0, a null title, false and no click listener.
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelIconObservable = null;
        android.graphics.drawable.Drawable modelIconObservableValue = null;
        int modelWidth = 0;
        android.graphics.drawable.Drawable modelIsNightDrawableDrawableContainerGetContextResCompatGetDrawableDrawableContainerGetContextRDrawableSelectorF2f2f2F0dd71Bg = null;
        boolean modelDownloadComplete = false;
        java.lang.String modelTitleValue = null;
        int modelIsNightViewDataBindingGetColorFromResourceTitleRColorColorTxt333333 = 0;
        androidx.databinding.ObservableInt modelWidthObservable = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitleObservable = null;
        DownloadMenuViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsNight = null;
        boolean modelIsNightValue = false;
        androidx.databinding.ObservableBoolean modelDownloadCompleteObservable = null;
        android.view.View.OnClickListener modelClickListener = null;

        // 0x7f covers all seven state bits; each inner mask pairs one observable's bit with 0x60.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: only the width changes, so dirtyFlags is 0x2; 0x61 & 0x2 is 0 and the icon
            // is skipped, while 0x62 & 0x2 is non-zero and the width is read again.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (model != null) {
                        // read model.iconObservable
                        modelIconObservable = model.getIconObservable();
                    }
                    // Re-points slot 0 at the model's current icon observable, so an observable
                    // swapped inside the model is followed from now on.
                    updateRegistration(0, modelIconObservable);


                    if (modelIconObservable != null) {
                        // read model.iconObservable.get()
                        modelIconObservableValue = modelIconObservable.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (model != null) {
                        // read model.widthObservable
                        modelWidthObservable = model.getWidthObservable();
                    }
                    updateRegistration(1, modelWidthObservable);


                    if (modelWidthObservable != null) {
                        // read model.widthObservable.get()
                        modelWidth = modelWidthObservable.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (model != null) {
                        // read model.titleObservable
                        modelTitleObservable = model.getTitleObservable();
                    }
                    updateRegistration(2, modelTitleObservable);


                    if (modelTitleObservable != null) {
                        // read model.titleObservable.get()
                        modelTitleValue = modelTitleObservable.get();
                    }
            }
            // The click listener has no listener slot, so it is picked up only when the model is
            // set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                        if (model != null) {
                            // read model.clickListener
                            modelClickListener = model.getClickListener();
                        }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (model != null) {
                        // read model.downloadCompleteObservable
                        modelDownloadCompleteObservable = model.getDownloadCompleteObservable();
                    }
                    updateRegistration(3, modelDownloadCompleteObservable);


                    if (modelDownloadCompleteObservable != null) {
                        // read model.downloadCompleteObservable.get()
                        modelDownloadComplete = modelDownloadCompleteObservable.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (model != null) {
                        // read model.isNight
                        modelIsNight = model.isNight;
                    }
                    updateRegistration(4, modelIsNight);


                    if (modelIsNight != null) {
                        // read model.isNight.get()
                        modelIsNightValue = modelIsNight.get();
                    }
                // The night value only chooses which extra bits go into the local copy; the title
                // color and container background below are read the same way in both cases
                // whenever 0x70 matches.
                if((dirtyFlags & 0x70L) != 0) {
                    if(modelIsNightValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read ViewDataBinding.getColorFromResource(title, R.color.color_txt_333333)
                    modelIsNightViewDataBindingGetColorFromResourceTitleRColorColorTxt333333 = androidx.databinding.ViewDataBinding.getColorFromResource(title, R.color.color_txt_333333);
                    // read AppCompatResources.getDrawable(container.getContext(), R.drawable.selector_f2f2f2_f0dd71_bg)
                    modelIsNightDrawableDrawableContainerGetContextResCompatGetDrawableDrawableContainerGetContextRDrawableSelectorF2f2f2F0dd71Bg = androidx.appcompat.content.res.AppCompatResources.getDrawable(container.getContext(), R.drawable.selector_f2f2f2_f0dd71_bg);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Height and width both take the width value, so the container is square: a width of
            // 120 gives a 120 by 120 container, and a missing model gives 0 by 0.
            ViewBindingAdapters.setLayoutHeight(this.container, modelWidth);
            ViewBindingAdapters.setLayoutWidth(this.container, modelWidth);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Background and title color are written again on night or model changes.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, modelIsNightDrawableDrawableContainerGetContextResCompatGetDrawableDrawableContainerGetContextRDrawableSelectorF2f2f2F0dd71Bg);
            this.title.setTextColor(modelIsNightViewDataBindingGetColorFromResourceTitleRColorColorTxt333333);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.container.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The download-complete flag is passed to the selected adapter of the container, not
            // of the icon or title.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.selected(this.container, modelDownloadComplete);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // When the icon bit is dirty but the model or observable is null, the icon receives
            // null; the title below works the same way.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, modelIconObservableValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleValue);
        }
    }
}
