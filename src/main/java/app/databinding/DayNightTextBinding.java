/*
 * Binds a LinearLayout with two tab TextViews to a QuestionTopTabViewModel. The title and subtitle
 * go into leftTab and rightTab, the view model's Boolean ObservableField decides whether rightTab
 * is visible, and rightTab's text color is set from a color resource. setTopTab and the observable
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits and writes only the properties they cover. Bit 0x8 means a full refresh, and it is
 * what the constructor's invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.viewmodel2.QuestionTopTabViewModel;

public class DayNightTextBinding extends QuestionTopTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout rootLayout;

    // bits of the bindings that still have to be re-evaluated
    public long mDirtyFlags = -1;

    public DayNightTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are looked up: index 0 is the root LinearLayout, and indices 1 and 2 are the
        // two TextViews handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DayNightTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.leftTab.setTag(null);

        this.rightTab.setTag("true");

        setRootTag(root);

        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask executeBindings tests (0xf, 0xd, 0xc, 0xe), so the first
            // pass sets both texts, the color and the visibility.
            mDirtyFlags = 8L;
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

    /**
     * Slot 0 holds what getSelected returns. Its whole-value notification (id 0) sets bit 0x1,
     * which makes the visibility be worked out again.
     */
    public final boolean onVisibleChange(ObservableField<Boolean> VisibleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChange(ObservableBoolean NightObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChange(QuestionTopTabViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the registration slots: 0 is selected, 1 is isNight and 2 is the view
        // model. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onVisibleChange((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onNightChange((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChange((QuestionTopTabViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setTopTab((QuestionTopTabViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTopTab(@Nullable QuestionTopTabViewModel TopTab) {
        // Slot 2 is pointed at the new view model first, so whole-object notifications from the
        // old one stop reaching this binding.
        updateRegistration(2, TopTab);
        this.mTopTab = TopTab;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionTopTabViewModel viewModel = mTopTab;
        int colorTxtA1a8ad = 0;
        ObservableBoolean viewModelIsNight = null;
        String viewModelTitle = null;
        boolean viewModelSelectedGet;
        String viewModelSubtitle;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd covers the selected field, the view model and the full refresh. A change to
                // isNight alone (0x2) skips reading selected again.
                if ((dirtyFlags & 0xdL) != 0) {
                        ObservableField<Boolean> viewModelSelected = null;
                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.getSelected();
                        }
                        // Registering on each pass keeps slot 0 on the field the current view
                        // model returns. With no view model, null is registered, and safeUnbox
                        // turns the missing Boolean into false.
                        updateRegistration(0, viewModelSelected);

                        // read viewModel.selected.get()
                        viewModelSelectedGet = ViewDataBinding.safeUnbox(viewModelSelected != null ? viewModelSelected.get() : null);
                }
                else {
                        viewModelSelectedGet = false;
                }

                // Title and subtitle are plain getters with no observable slot. They refresh only
                // when the view model is set again or all bindings are invalidated (bit 0x4 or
                // 0x8).
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                }
                else {
                        viewModelTitle = null;
                        viewModelSubtitle = null;
                }

                // Example: a change to isNight sets 0x2. That bit passes 0xf and 0xe but not 0xd
                // or 0xc, so only rightTab's color is written.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isNight
                            viewModelIsNight = viewModel.isNight;
                        }
                        updateRegistration(1, viewModelIsNight);

                        // read viewModel.isNight.get()
                        boolean viewModelIsNightGet = viewModelIsNight != null && viewModelIsNight.get();

                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelIsNightGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // When this block is skipped, colorTxtA1a8ad stays at its initial 0. That
                        // value is never applied, because setTextColor below is guarded by the
                        // same 0xe test.
                        colorTxtA1a8ad = getColorFromResource(rightTab, R.color.color_txt_A1A8AD);
                }
        }
        else {
                viewModelSelectedGet = false;
                viewModelSubtitle = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // leftTab gets the title and rightTab gets the subtitle. Both texts become null when
            // the view model is null.
            TextViewBindingAdapter.setText(this.leftTab, viewModelTitle);
            TextViewBindingAdapter.setText(this.rightTab, viewModelSubtitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                this.rightTab.setTextColor(colorTxtA1a8ad);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                BaseBindingAdapter.visible(this.rightTab, viewModelSelectedGet);
        }
    }
}
