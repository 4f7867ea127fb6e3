/*
 * Binds a comment-sort view model to a container holding two radio buttons, setting their
 * background drawables, the container's background color and each button's click listener. Dirty
 * bits follow one scheme: 0x1 when isNight fires, 0x2 when the model is set or notifies, and 0x4
 * for a full invalidation. executeBindings copies and clears the bits, reloads the backgrounds and
 * the color on any of them, and re-reads the listeners only on 0x2 or 0x4. setModel and the
 * callbacks only set bits and request a rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel4.CommentSortViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class RadioOptionBinding extends ItemCommentSortBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * There is no id map, so the container and both radio buttons are found through binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    /**
     * Starts fully set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public long dirtyFlags = -1;

    public RadioOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public RadioOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 becomes firstRadio, index 0 the container and index 2 secondRadio; the 2 is the
        // observable slot count.
        super(bindingComponent, root, 2, (RadioButton) bindings[1], (RelativeLayout) bindings[0], (RadioButton) bindings[2]);
        this.firstRadio.setTag(null);
        this.container.setTag(null);
        this.secondRadio.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the backgrounds and both listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a change during this pass schedules
        // another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final CommentSortViewModel viewModel = mModel;
        ObservableBoolean localViewModelIsNight = null;
        boolean isNight = false;
        int containerBackgroundColor = 0;
        Drawable firstRadioBackground = null;
        Drawable secondRadioBackground = null;
        View.OnClickListener viewModelDefaultClickListener = null;
        View.OnClickListener viewModelHotClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNight
                    localViewModelIsNight = viewModel.isNight;
                }
                // Re-registers slot 0 on the current isNight observable; a null model drops any
                // listener on a previous one.
                updateRegistration(0, localViewModelIsNight);

                if (localViewModelIsNight != null) {
                    // isNight stays false when the model or its observable is null.
                    isNight = localViewModelIsNight.get();
                }
                if (isNight) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }

                // Both backgrounds load the same drawable resource through AppCompatResources,
                // each with its own radio button's context.
                secondRadioBackground = AppCompatResources.getDrawable(secondRadio.getContext(), R.drawable.sub_rb_bg);
                firstRadioBackground = AppCompatResources.getDrawable(firstRadio.getContext(), R.drawable.sub_rb_bg);
                // The container color comes from a fixed resource resolved against the container's
                // context.
                containerBackgroundColor = ViewDataBinding.getColorFromResource(container, R.color.color_bg_FFFFFF);
                // Nested in the 0x7 block, this 0x6 check skips reading the listeners when only
                // isNight (0x1) changed.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        viewModelHotClickListener = viewModel.hotClickListener();
                        viewModelDefaultClickListener = viewModel.defaultClickListener();
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.firstRadio, firstRadioBackground);
            BaseBindingAdapter.backgroundColor(this.container, containerBackgroundColor);
            ViewBindingAdapter.setBackground(this.secondRadio, secondRadioBackground);
        }
        // The hot listener goes on the first radio and the default listener on the second. The 0x6
        // guard matches the read, so null defaults never overwrite the listeners on an
        // isNight-only pass; with no model, both listeners are set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstRadio.setOnClickListener(viewModelHotClickListener);
            this.secondRadio.setOnClickListener(viewModelDefaultClickListener);
        }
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
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so 0x4 alone marks everything dirty.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is handled; other ids return false.
            if (2 == variableId) {
                setModel((CommentSortViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

        @Override
    public void setModel(@Nullable CommentSortViewModel mModel) {
        // Registers the model in slot 1 so that its notifications arrive through
        // onViewModelChanged.
        updateRegistration(1, mModel);
        this.mModel = mModel;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onViewModelChanged(CommentSortViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x2, so the next pass reloads the backgrounds and re-reads both
        // listeners.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    public final boolean onIsNightChanged(ObservableBoolean observable, int fieldId) {
        // Field id 0 sets 0x1, which refreshes the backgrounds and color but not the listeners.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot number: 0 for isNight and 1 for the model.
        switch (localFieldId) {
            case 0: {
                return onIsNightChanged((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onViewModelChanged((CommentSortViewModel) object, fieldId);
            }
        }
        return false;
    }
}
