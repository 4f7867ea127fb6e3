/*
 * Colors the background view behind a BubbleSeekBar from a MediaPlayerBarViewModel, which
 * executeBindings reads through its BaseViewModel type. Only the view model's isNight flag is
 * observed. setSeekBarModel or a change to isNight sets a bit in mDirtyFlags and requests a
 * rebind, and executeBindings then registers isNight again and sets the background color. The seek
 * bar itself is only located by id and passed to the parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.xw.repo.BubbleSeekBar;

import io.galvafen.library.R;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;

import app.viewmodel4.MediaPlayerBarViewModel;

public class SeekBarBinding extends BubbleSeekBarItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final View backgroundView;

    // bits of the bindings that still have to be re-evaluated
    public long mDirtyFlags = -1;

    public SeekBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    static {
        // seek_bar comes from the library R class imported in this file. Index 2 is where the
        // constructor takes the BubbleSeekBar from, while 0 and 1 are the frame and the background
        // view.
        sViewsWithIds.put(R.id.seek_bar, 2);
    }

    public SeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 holds isNight and 1 holds the view model.
        super(bindingComponent, root, 2
            , (BubbleSeekBar) bindings[2]
            );

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit. Every test in executeBindings uses 0x7, so any of 0x1,
            // 0x2 or 0x4 leads to the same full read and background write.
            mDirtyFlags = 4L;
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
     * Slot 0 holds isNight. A whole-value notification (id 0) sets 0x1.
     */
    public final boolean onNightChange(ObservableBoolean NightObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChange(MediaPlayerBarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNightChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChange((MediaPlayerBarViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setSeekBarModel((MediaPlayerBarViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSeekBarModel(@Nullable MediaPlayerBarViewModel SeekBarModel) {
        // Moving slot 1 to the new model first stops notifications from the previous one. With
        // null, the next pass also registers null in slot 0, yet the background still gets its
        // color.
        updateRegistration(1, SeekBarModel);
        this.mSeekBarModel = SeekBarModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        ObservableBoolean viewModelIsNight = null;
        BaseViewModel viewModel = mSeekBarModel;
        boolean viewModelIsNightGet = false;
        int colorBg = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelIsNight = viewModel.isNight;
                }
                // Done on every pass so that slot 0 follows the isNight object of the current
                // model. A null model or a null isNight leaves viewModelIsNightGet false.
                updateRegistration(0, viewModelIsNight);
                if (viewModelIsNight != null) {
                    // read viewModel.isNight.get()
                    viewModelIsNightGet = viewModelIsNight.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsNightGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // The app's R is written in full because io.galvafen.library.R is the imported R.
                // The same color is used whatever isNight holds.
                colorBg = getColorFromResource(backgroundView, com.elrelor.android.R.color.color_bg_FFFFFF);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // BaseBindingAdapter.backgroundColor receives the resolved color int from
            // getColorFromResource, not the resource id.
            BaseBindingAdapter.backgroundColor(this.backgroundView, colorBg);
        }
    }
}
