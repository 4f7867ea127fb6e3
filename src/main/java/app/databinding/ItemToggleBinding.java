/*
 * Fills a settings row with a title, subtitle and switch state from a DoubleTextSwitchViewModel,
 * and sets the divider and text colours whenever its night flag is re-evaluated. The item and four
 * of its observables each own a listener slot, and their change callbacks set one dirty bit each
 * under the lock. executeBindings re-reads only the values whose bits are set, or all of them when
 * the item bit or the full-refresh bit is set. Each observable is re-registered during that pass,
 * so swapping the item moves the listeners to the new item's fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class ItemToggleBinding extends ItemDoubleTextSwitchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit set of bindings that still have to be evaluated
    public long dirtyFlags = -1L;

    public ItemToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: root (0), divider (1), titleText (2), subtitleText (3) and
        // toggleSwitch (4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public ItemToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five here is the number of observable slots: 0 title, 1 checked, 2 night, 3 subtitle and
        // 4 the item itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
                , (android.view.View) bindings[1]
                , (com.suke.widget.SwitchButton) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Binding tags on these views are cleared once mapBindings has used them to locate the
        // views.
        this.divider.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit legend: 0x1 title, 0x2 checked, 0x4 night, 0x8 subtitle, 0x10 item, 0x20 full
            // refresh; every mask in executeBindings includes 0x10 and 0x20, so a new item or
            // invalidateAll redoes every view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 2 : {
                setItem((app.viewmodel2.DoubleTextSwitchViewModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable app.viewmodel2.DoubleTextSwitchViewModel Item) {
        // The item lives in slot 4, so a whole-object change on it arrives through onFieldChange
        // case 4 and sets 0x10.
        updateRegistration(4, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case casts to the type registered in that slot during executeBindings, so
                // the slot numbers here and in the updateRegistration calls must stay in step.
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((app.viewmodel2.DoubleTextSwitchViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> TitleObj, int fieldId) {
        // Field id 0 is the catch-all change notification; any other field id is ignored and
        // reported as unhandled by returning false, the same in every handler below.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel2.DoubleTextSwitchViewModel ViewModelObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeEnabled(androidx.databinding.ObservableBoolean EnabledObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeNight(androidx.databinding.ObservableBoolean NightObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> SubtitleObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> subtitleObj = null;
        app.viewmodel2.DoubleTextSwitchViewModel viewModel = this.item;
        int backgroundViewColor = 0;
        androidx.databinding.ObservableField<java.lang.String> titleObj = null;
        boolean EnabledObjGet = false;
        androidx.databinding.ObservableBoolean enabledObj = null;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        java.lang.String viewModelTitleGet = null;
        java.lang.String subtitleObjGet = null;
        boolean NightObjGet = false;
        androidx.databinding.ObservableBoolean nightObj = null;

        // Example: if only the subtitle changes, the snapshot is 0x8; 0x8 & 0x31, 0x8 & 0x32 and
        // 0x8 & 0x34 are all zero, while 0x8 & 0x38 is 0x8, so only the subtitle is re-read and
        // set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.Title
                    titleObj = viewModel.getTitle();
                }
                // Registering on every pass keeps slot 0 pointed at the current title field; a
                // null item passes null, which drops the old listener and leaves the title text
                // null.
                updateRegistration(0, titleObj);


                if (titleObj != null) {
                    // read viewModel.Title.get()
                    viewModelTitleGet = titleObj.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.Checked
                    enabledObj = viewModel.getChecked();
                }
                // With no item or no checked field, EnabledObjGet stays false, so the switch is
                // set unchecked below.
                updateRegistration(1, enabledObj);


                if (enabledObj != null) {
                    // read viewModel.Checked.get()
                    EnabledObjGet = enabledObj.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNight
                    nightObj = viewModel.isNight;
                }
                updateRegistration(2, nightObj);


                if (nightObj != null) {
                    // read viewModel.isNight.get()
                    NightObjGet = nightObj.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(NightObjGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(NightObjGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // Colours are resolved from each view's own resources inside the night block, so
                // they are re-applied only when the night flag, the item or a full refresh is
                // dirty.
                backgroundViewColor = getColorFromResource(divider, R.color.color_bg_EDEDED);
                titleTextColor = getColorFromResource(titleText, R.color.color_txt_333333);
                subtitleTextColor = getColorFromResource(subtitleText, R.color.color_txt_A1A8AD);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.Subtitle
                    subtitleObj = viewModel.getSubtitle();
                }
                updateRegistration(3, subtitleObj);


                if (subtitleObj != null) {
                    // read viewModel.Subtitle.get()
                    subtitleObjGet = subtitleObj.get();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Views are written only after every value is computed, each group behind the same
            // mask that produced its value, so views whose inputs did not change are not touched.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.divider, backgroundViewColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.toggleSwitch.setChecked(EnabledObjGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, and a
            // null subtitle clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleObjGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
}
