/*
 * Binds a BrowserViewModel to a browser layout, giving its icon view a notice drawable and its
 * title view a text color from resources. There are two observable slots: slot 0 holds the view
 * model's isNight field and slot 1 the view model itself, setting bits 0x1 and 0x2, while
 * invalidateAll stores 0x4. executeBindings takes and clears the bits under the object lock. Any
 * set bit re-registers isNight, reloads the drawable and color, and writes both views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;

import app.browser.BrowserViewModel;
import io.galvafen.library.viewmodel.BaseViewModel;

public class TipPanelBinding extends ActivityBrowserWebViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine views are placed by id in slots 3 to 11, within the 12 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_view, 3);
        sViewsWithIds.put(R.id.lly_header, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.input_masker, 6);
        sViewsWithIds.put(R.id.bottom_float, 7);
        sViewsWithIds.put(R.id.toast_masker, 8);
        sViewsWithIds.put(R.id.sl_tip_view, 9);
        sViewsWithIds.put(R.id.gp, 10);
        sViewsWithIds.put(R.id.lly_footer, 11);
    }

    /**
     * 0x1 is the isNight slot, 0x2 the view model and 0x4 a full refresh. The value -1 holds until
     * invalidateAll runs in the constructor.
     */
    public long mDirtyFlags = -1L;

    public TipPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public TipPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots. Slots 0, 1 and 2 are the views not in the id map.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[7]
                , (Group) bindings[10]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ShadowLayout) bindings[9]
                , (View) bindings[8]
                , (TextView) bindings[2]
        );
        this.ivIcon.setTag(null);
        this.clRoot.setTag(null);
        this.tvTitle.setTag(null);
        // Links this binding to the root, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so it alone triggers a complete pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((BrowserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BrowserViewModel viewModel) {
        // Slot 1 tracks the view model. Its bit 0x2 falls inside the 0x7 mask, so a new view model
        // re-reads and re-registers isNight.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNightChange((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChange((BrowserViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onNightChange(ObservableBoolean Night, int fieldId) {
        // Only the whole-object notification, field id 0, marks the bit; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChange(BrowserViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a change during binding mark a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read as BaseViewModel, whose isNight field is all this pass needs.
        BaseViewModel viewModel = this.viewModel;
        Drawable noticeDrawable = null;
        ObservableBoolean viewModelIsNight = null;
        int noticeTextColor = 0;
        boolean isNight = false;

        // 0x7 spans all three bits, so any pending change runs the whole read.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelIsNight = viewModel.isNight;
            }
            // Registering with null clears slot 0 when there is no view model or no isNight.
            updateRegistration(0, viewModelIsNight);

            if (viewModelIsNight != null) {
                isNight = viewModelIsNight.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isNight) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // The drawable and the color are loaded whenever this block runs, whatever isNight
            // holds.
            noticeDrawable = AppCompatResources.getDrawable(ivIcon.getContext(), R.drawable.ic_notice);
            noticeTextColor = ViewDataBinding.getColorFromResource(tvTitle, R.color.color_txt_505D66);
        }

        // Uses the same 0x7 mask as the read, so the views only receive values loaded in this
        // pass.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, noticeDrawable);
            this.tvTitle.setTextColor(noticeTextColor);
        }
    }

}
