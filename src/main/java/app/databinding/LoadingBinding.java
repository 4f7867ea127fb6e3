/*
 * Drives a loading panel from a LoadingViewModel. The observable isNight picks the background of
 * rootLayout and the text color of statusText, and the plain theme value sets rootLayout3's height
 * through a binding adapter. mDirtyFlags uses 0x1 for isNight, 0x2 for the view model and 0x4 for
 * a full rebind; onFieldChange sets these bits under the lock and executeBindings consumes them.
 * setViewModel registers the view model as local field 1 and marks 0x2, which refreshes both the
 * night styling and the height.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class LoadingBinding extends IncludeLoadingVmodelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only loading_view is found by id, into slot 3. Slots 0 to 2 are the views whose tags the
     * constructor clears, so mapBindings gets 4 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_view, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    @NonNull
    public final TextView statusText;

    public LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for isNight and id 1 for the view model.
        super(bindingComponent, root, 2
            , (com.zhy.android.percent.support.PercentLinearLayout) bindings[1]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4, which passes both masks 0x7 and 0x6, so the first pass applies the
        // background, the color and the height.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Accepts variable id 2 only; any other id returns false without touching the binding.
        if (2 == variableId) {
            setViewModel((app.viewmodel2.LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel2.LoadingViewModel ViewModel) {
        // Registering as local field 1 sends the view model's own notifications to
        // onViewModelChanged.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the isNight field and 1 the view model; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((app.viewmodel2.LoadingViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onNightModeChanged(androidx.databinding.ObservableBoolean ViewModelIsNight, int fieldId) {
        // Only field id 0 marks bit 0x1; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChanged(app.viewmodel2.LoadingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits raised during the pass stay for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelBoolean0DrawableShapeCornerFfffffDp4ViewModelIsNightFalseb = null;
        androidx.databinding.ObservableBoolean viewModelIsNight = null;
        boolean viewModelIsNightFalse = false;
        int viewModelTheme = 0;
        androidx.databinding.ObservableBoolean viewModelIsNight1 = null;
        int CalculateCommonresColorTxt333333StatusTextAndroidColorWhite = 0;
        app.viewmodel2.LoadingViewModel viewModel = this.viewModel;

        // Any of the three bits rereads isNight. For example, isNight turning true gives
        // dirtyFlags 0x1, which passes 0x7 but not 0x6, so the background becomes null and the
        // text white while the height is left alone.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelIsNight1 = viewModel.isNight;
                }
                // Runs even for a null view model, so local field 0 always tracks the current view
                // model's isNight.
                updateRegistration(0, viewModelIsNight1);
                viewModelIsNight = viewModelIsNight1;


                // A null field or view model leaves the value false, which selects the day
                // drawable and color.
                if (viewModelIsNight != null) {
                    // read viewModel.isNight.get()
                    viewModelIsNightFalse = viewModelIsNight.get();
                }
            // Either branch only sets bits. The drawable and color below follow isNight.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsNightFalse) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read getDrawable(rootLayout.getContext(), R.drawable.shape_corner_ffffff_dp4)
                viewModelBoolean0DrawableShapeCornerFfffffDp4ViewModelIsNightFalseb = viewModelIsNightFalse ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.shape_corner_ffffff_dp4);
                // color_txt_333333 is applied by day, white in night mode.
                CalculateCommonresColorTxt333333StatusTextAndroidColorWhite = viewModelIsNightFalse ? getColorFromResource(statusText, android.R.color.white) : getColorFromResource(statusText, R.color.color_txt_333333);
        }
        // theme is read as a plain field, not an observable, so only a view model change or a full
        // rebind refreshes it, not an isNight flip. A null view model gives 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.theme
                    viewModelTheme = viewModel.theme;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // At night the drawable is null and is still passed, so the background is removed
            // rather than kept.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBoolean0DrawableShapeCornerFfffffDp4ViewModelIsNightFalseb);
            this.statusText.setTextColor(CalculateCommonresColorTxt333333StatusTextAndroidColorWhite);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes theme to the app's setLayoutHeight adapter unchanged.
            ui.binding.ViewBindingAdapters.setLayoutHeight(this.rootLayout3, viewModelTheme);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
