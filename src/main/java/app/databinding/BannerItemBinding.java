/*
 * Binds a book-club header view model to a banner layout: three text views get the model's title,
 * topMsg and subtitle strings, the topMsg view's visibility follows topMsgVisible, and isNight
 * changes re-resolve the colours. Change notifications and setModel only set bits in dirtyFlags.
 * executeBindings later takes those bits and re-reads, re-registers and re-applies only the
 * sections whose mask they touch. Local observer ids 0 to 5 pair each observable with one bit from
 * 0x1 to 0x20. Bit 0x40 forces every section to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.BookClubHeaderViewModel;

import com.elrelor.android.R;

/**
 * The superclass holds the model field and the banner, tipText, countText and titleText views that
 * the constructor passes up to it.
 */
public class BannerItemBinding extends ReadBookClubHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block: only the banner has an id entry, at slot 4. mapBindings can
     * therefore find it by view id, while the other slots are found through binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // one bit per observed field (0x1 - 0x20), 0x40 requests a full rebind
    public long dirtyFlags = -1;

    public BannerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the view array mapBindings fills; slots 0 to 4 must match the casts
        // in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observer slots, ids 0 through 5, shared by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 6
                , (com.stx.xhb.androidx.XBanner) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags are only needed while mapBindings locates the views; once each view is held
        // in a field its tag is cleared.
        this.rootLayout.setTag(null);
        this.tipText.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x40 alone, so the first executeBindings matches every
        // section mask and reads every model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x40 already makes every section rerun and any
            // finer bits add nothing.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any flag change until executeBindings has copied the flags and reset
            // the field to zero.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the binding variable id of the view model
        if (2 == variableId) {
            // Only variable id 2 is accepted; any other id returns false so the caller knows this
            // layout has no such variable. A value of the wrong type fails the cast.
            setModel((BookClubHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable BookClubHeaderViewModel Model) {
        // Registering the model under local id 5 routes its own change notifications to
        // onFieldChange case 5. Passing null here detaches the previous model.
        updateRegistration(5, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // Tells observers of this binding object that variable 2 changed, then schedules the
        // rebind that will consume bit 0x20.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the ids used with updateRegistration in executeBindings: 0
        // title, 1 topMsg, 2 isNight, 3 subtitle, 4 topMsgVisible, 5 the model. Unknown ids return
        // false.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onDescriptionChanged((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onVisibleFlagChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onViewModelChanged((BookClubHeaderViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means every property of the observable changed
    public final boolean onTitleChanged(ObservableField<java.lang.String> TitleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true tells the data-binding framework that this binding became dirty, so
            // it requests a rebind. A specific non-zero fieldId returns false and schedules
            // nothing.
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<java.lang.String> SubtitleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNightModeChanged(ObservableBoolean NightModeObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDescriptionChanged(ObservableField<java.lang.String> DescriptionObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVisibleFlagChanged(ObservableBoolean VisibleFlagObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(BookClubHeaderViewModel ViewModelModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean modelVisibleFlag = null;
        boolean visibleFlag = false;
        int nameColor = 0;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        int countColor = 0;
        java.lang.String subtitle = null;
        int titleColor = 0;
        BookClubHeaderViewModel model = this.model;
        androidx.databinding.ObservableField<java.lang.String> modelSubtitle = null;
        java.lang.String title = null;
        java.lang.String description = null;
        androidx.databinding.ObservableBoolean modelIsNight = null;
        boolean nightMode = false;

        // 0x7f covers bits 0x1 through 0x40. When none is set, every read is skipped and the
        // locals keep their null, false and zero defaults.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40, 0x20 and 0x1: a full rebind, a new model, or a title change. For
            // example, flags 0x1 enter here but fail 0x62, 0x64, 0x68 and 0x70, so only the title
            // is re-read.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
                    // Re-registers slot 0 against whichever title observable the model holds now.
                    // A replaced ObservableField is then observed, and a null model leaves nothing
                    // registered.
                    updateRegistration(0, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        title = modelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.topMsg
                        modelSubtitle = model.topMsg;
                    }
                    updateRegistration(1, modelSubtitle);


                    if (modelSubtitle != null) {
                        // read model.topMsg.get()
                        subtitle = modelSubtitle.get();
                    }
            }
            // Runs for 0x40, 0x20 or 0x4 (isNight). The three colours below are resolved in the
            // same section, so any night-mode change re-fetches them.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.isNight
                        modelIsNight = model.isNight;
                    }
                    updateRegistration(2, modelIsNight);


                    if (modelIsNight != null) {
                        // read model.isNight.get()
                        nightMode = modelIsNight.get();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(nightMode) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                    // Each colour is looked up through the view it will be applied to. The
                    // resource ids are fixed here, not chosen by nightMode.
                    nameColor = ViewDataBinding.getColorFromResource(tipText, R.color.color_txt_333333);
                    titleColor = ViewDataBinding.getColorFromResource(countText, R.color.color_txt_A1A8AD);
                    countColor = ViewDataBinding.getColorFromResource(rootLayout, R.color.color_bg_FFFFFF);
            }
            // The string for countText comes from model.subtitle, observed under local id 3 with
            // bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.description
                        modelDescription = model.subtitle;
                    }
                    updateRegistration(3, modelDescription);


                    if (modelDescription != null) {
                        // read model.description.get()
                        description = modelDescription.get();
                    }
            }
            // Bit 0x10 is topMsgVisible. When the model or the field is null, visibleFlag stays
            // false.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.topMsgVisible
                        modelVisibleFlag = model.topMsgVisible;
                    }
                    updateRegistration(4, modelVisibleFlag);


                    if (modelVisibleFlag != null) {
                        // read model.topMsgVisible.get()
                        visibleFlag = modelVisibleFlag.get();
                    }
            }
        }
        // Each apply block tests the same mask as the section that computed its values. A view is
        // therefore written only with values read in this pass, never with the defaults of a
        // skipped section.
        if ((dirtyFlags & 0x64L) != 0) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.rootLayout, countColor);
            this.tipText.setTextColor(nameColor);
            this.countText.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null model or null title field passes null to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, title);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, description);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The visible adapter drives titleText's visibility from topMsgVisible, the same view
            // whose text comes from topMsg.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.titleText, visibleFlag);
        }
    }

    static{
        // Runs once when the class loads, before any constructor reads sViewsWithIds through
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 4);
    }
}
