/*
 * Binds a settings row with a switch to a SwitchItemViewModel held in pushSettings. It drives the
 * row's texts, checked state, visibility, colors and click handler. Six observables are watched in
 * slots 0 to 5: title, checked, isNight, subtitle, the model itself and visible. Each change sets
 * one dirty bit, and invalidateAll sets 0x40. executeBindings snapshots the bits, rereads only the
 * model values whose masks match, re-registers those observables and then writes each view group
 * under the same mask. Visibility depends on both checked and visible, so the visible observable
 * is read only when checked is true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.SwitchItemViewModel;

public class SettingSwitchItemBinding extends PushSwitchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The ll_switch id maps to slot 9, so mapBindings finds that view by id. Slots 0 to 8 are
        // found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_switch, 9);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View backgroundView;

    public SettingSwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, are filled. The constructor below takes each view from its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SettingSwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching the cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[2]
            , (com.suke.widget.SwitchButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags that mapBindings used to find each bound view are removed once the
        // views are held in fields.
        this.topDivider.setTag(null);
        this.switchRow.setTag(null);
        this.rootLayout =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView =  (android.view.View) bindings[6];
        this.backgroundView.setTag(null);
        this.separatorTop.setTag(null);
        this.separatorBottom.setTag(null);
        this.switchButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 title, 0x2 checked, 0x4 isNight, 0x8 subtitle, 0x10 model, 0x20 visible, 0x40
     * invalidateAll. Bits from 0x80 up are added only during executeBindings.
     */
    public long mDirtyFlags = -1l;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full pass, because every write mask below (0x51,
                // 0x72, 0x54, 0x58, 0x50, 0x52) contains it.
                mDirtyFlags = 0x40L;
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
        // 2 is the id of the pushSettings variable
        if (2 == variableId) {
            setPushSettings((app.viewmodel2.SwitchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushSettings(@Nullable SwitchItemViewModel pushSettings) {
        // Slot 4 watches the model object itself. The observables inside it are registered in
        // executeBindings, so they follow the current model.
        updateRegistration(4, pushSettings);
        this.pushSettings = pushSettings;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that variable id 2 changed, then schedules the rebind
        // that reads the new model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the updateRegistration calls: 0 title, 1 checked, 2 isNight, 3
        // subtitle, 4 model, 5 visible.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCheckedState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((app.viewmodel2.SwitchItemViewModel) object, fieldId);
            case 5 :
                return onChangeVisibleState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler follows the same pattern. fieldId 0 (whole-value change) sets its
     * slot's bit and returns true to request a rebind. Any other id returns false and changes
     * nothing.
     */
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> pushSettingsTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCheckedState(androidx.databinding.ObservableBoolean pushSettingsCheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsNight(androidx.databinding.ObservableBoolean pushSettingsIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> pushSettingsSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(SwitchItemViewModel pushSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisibleState(androidx.databinding.ObservableBoolean pushSettingsVisibleState, int fieldId) {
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
        synchronized(this) {
            // Snapshot-and-clear under the lock, so bits set by a listener during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel2.SwitchItemViewModel pushSettings = this.pushSettings;
        java.lang.String titleText = null;
        androidx.databinding.ObservableBoolean checkedState = null;
        boolean isNightSettingsIsNightGet = false;
        int pushSettingsTopDividerColor = 0;
        java.lang.String pushSettingsSubtitle = null;
        int pushSettingsBackgroundViewColor = 0;
        int pushSettingsTitleTextColor = 0;
        android.view.View.OnClickListener pushSettingsClickHandler = null;
        androidx.databinding.ObservableField<java.lang.String> pushSettingsTitle = null;
        boolean checkedStateGet = false;
        androidx.databinding.ObservableBoolean isNight = null;
        int pushSettingsSubtitleTextColor = 0;
        androidx.databinding.ObservableField<java.lang.String> pushSettingsSubtitle2 = null;
        androidx.databinding.ObservableBoolean visibleState = null;
        boolean visibleStateGet = false;

        // 0x7f covers all seven input bits. Higher bits never come from mDirtyFlags.
        if ((dirtyFlags & 0x7fL) != 0) {
                // 0x51 is 0x40|0x10|0x1: the title is reread on invalidateAll, on a new model, or
                // on a title change.
                if ((dirtyFlags & 0x51L) != 0) {
                        if (pushSettings != null) {
                            // read pushSettings.title
                            pushSettingsTitle = pushSettings.getTitle();
                        }
                        // Re-registering on each pass moves slot 0 to the current model's title. A
                        // null model or title clears it.
                        updateRegistration(0, pushSettingsTitle);


                        if (pushSettingsTitle != null) {
                            // read pushSettings.title.get()
                            titleText = pushSettingsTitle.get();
                        }
                }
                // 0x72 also includes the visible bit 0x20, because the final visibility is
                // recomputed from the checked value too.
                if ((dirtyFlags & 0x72L) != 0) {
                        if (pushSettings != null) {
                            // read pushSettings.checkedState
                            checkedState = pushSettings.getChecked();
                        }
                        updateRegistration(1, checkedState);


                        if (checkedState != null) {
                            // read pushSettings.checkedState.get()
                            checkedStateGet = checkedState.get();
                        }
                    // Checked sets 0x1000, unchecked sets 0x800. Only 0x1000 is tested later, and
                    // it gates reading the visible observable.
                    if((dirtyFlags & 0x72L) != 0) {
                        if(checkedStateGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }
                // 0x54 is 0x40|0x10|0x4: colors are recomputed on invalidateAll, a new model or a
                // night toggle.
                if ((dirtyFlags & 0x54L) != 0) {
                        if (pushSettings != null) {
                            // read pushSettings.isNight
                            isNight = pushSettings.isNight;
                        }
                        updateRegistration(2, isNight);


                        if (isNight != null) {
                            // read pushSettings.isNight.get()
                            isNightSettingsIsNightGet = isNight.get();
                        }
                    // Night true sets 0x100, 0x400, 0x4000 and 0x10000, false sets the other four.
                    // Neither group is tested later in this method.
                    if((dirtyFlags & 0x54L) != 0) {
                        if(isNightSettingsIsNightGet) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        // The four colors below come from the same fixed resources whichever way
                        // isNight is set.
                        pushSettingsBackgroundViewColor = ViewDataBinding.getColorFromResource(backgroundView, R.color.color_bg_EDEDED);
                        pushSettingsSubtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_333333);
                        pushSettingsTopDividerColor = ViewDataBinding.getColorFromResource(topDivider, R.color.color_bg_EDEDED);
                        // "this." is required because the local String titleText shadows the view
                        // field of the same name.
                        pushSettingsTitleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                }
                if ((dirtyFlags & 0x58L) != 0) {
                        if (pushSettings != null) {
                            // read pushSettings.subtitle
                            pushSettingsSubtitle2 = pushSettings.getSubtitle();
                        }
                        updateRegistration(3, pushSettingsSubtitle2);


                        if (pushSettingsSubtitle2 != null) {
                            // read pushSettings.subtitle.get()
                            pushSettingsSubtitle = pushSettingsSubtitle2.get();
                        }
                }
                // The click handler is reread only on invalidateAll or a new model. It is not an
                // observable, so replacing it inside the same model is not seen.
                if ((dirtyFlags & 0x50L) != 0) {
                        if (pushSettings != null) {
                            // read pushSettings.clickHandler
                            pushSettingsClickHandler = pushSettings.getClickHandler();
                        }
                }
                // The visible observable is read, and slot 5 registered, only when the checked
                // branch set 0x1000 earlier in this same pass.
                if ((dirtyFlags & 0x1000L) != 0) {
                        if (pushSettings != null) {
                            // read pushSettings.visibleState
                            visibleState = pushSettings.getVisible();
                        }
                        updateRegistration(5, visibleState);


                        if (visibleState != null) {
                            // read pushSettings.visibleState.get()
                            visibleStateGet = visibleState.get();
                        }
                }
        // Worked cases: checked true with visible true gives true. Checked true with visible false
        // gives false. Checked false gives false whatever visible holds.
        if((dirtyFlags & 0x72L) != 0) {
        if(checkedStateGet) {
                // read pushSettings.visibleState.get() ? true : false
                visibleStateGet = visibleStateGet ? true : false;
        }
        else {
                // read pushSettings.visibleState.get() ? false : false
                visibleStateGet = visibleStateGet ? false : false;
        }
        }
        }
        // Colors are written under the same 0x54 mask that computed them, so stale zeros are never
        // applied.
        if ((dirtyFlags & 0x54L) != 0) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.topDivider, pushSettingsTopDividerColor);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.backgroundView, pushSettingsBackgroundViewColor);
            this.titleText.setTextColor(pushSettingsTitleTextColor);
            this.subtitleText.setTextColor(pushSettingsSubtitleTextColor);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // A null model passes a null handler, which removes any earlier listener from the row.
            this.switchRow.setOnClickListener(pushSettingsClickHandler);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // The row and both separators share one visibility value, computed in the block above.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.switchRow, visibleStateGet);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.separatorTop, visibleStateGet);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.separatorBottom, visibleStateGet);
        }
        // 0x52 leaves out the visible bit 0x20, so a visibility change does not rewrite the
        // switch's checked state.
        if ((dirtyFlags & 0x52L) != 0) {
            this.switchButton.setChecked(checkedStateGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // The titleText view receives the value of the model's subtitle observable under the
            // subtitle mask 0x58.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, pushSettingsSubtitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The subtitleText view receives the local titleText, which holds the model's title
            // value, under the title mask 0x51.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, titleText);
        }
    }

}
