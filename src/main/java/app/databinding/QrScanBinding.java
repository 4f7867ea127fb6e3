/*
 * Binds a QR scan view model to a scanner screen, wiring close, album and exchange-code click
 * listeners and setting the color of a status text. Dirty bits are 0x1 for the isNight observable,
 * 0x2 for the model being set or notifying, and 0x4 for a full invalidation. executeBindings takes
 * and clears the bits. It re-applies the listeners only on 0x2 or 0x4, but writes the status color
 * on any of the three bits. setModel and the callbacks only set bits and request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.browser.QrScanViewModel;
import me.devilsen.czxing.view.ScanView;

public class QrScanBinding extends ActivityQrBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.zxingview, 5);
        viewIdMap.put(R.id.system_bar, 6);
        viewIdMap.put(R.id.titlle_bar, 7);
        viewIdMap.put(androidx.media.R.id.title, 8);
        viewIdMap.put(R.id.tv_tip, 9);
    }

    /**
     * Starts fully set; invalidateAll in the constructor replaces it with 0x4.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final TextView statusText;

    public QrScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten entries: indices 0 to 4 come from binding tags and indices 5 to 9 come through
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    public QrScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observable slot count, for isNight and the model; the remaining arguments
        // hand the views to the inherited fields.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (FrameLayout) bindings[0], (LinearLayout) bindings[3], (View) bindings[6], (TextView) bindings[8], (LinearLayout) bindings[7], (TextView) bindings[2], (TextView) bindings[9], (ScanView) bindings[5]);
        // Only the tag-located views, indices 0 to 4, have their binding tags cleared.
        this.imageView.setTag(null);
        this.frame.setTag(null);
        this.topLayout.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits in one locked step, so changes arriving during this pass
        // schedule a new one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final QrScanViewModel viewModel = this.mModel;
        boolean isNight = false;
        int statusTextColor = 0;
        ObservableBoolean localViewModelIsNight = null;
        View.OnClickListener viewModelCloseClickListener = null;
        View.OnClickListener viewModelAlbumClickListener = null;
        View.OnClickListener viewModelExchangeCodeClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x6 is 0x4|0x2. On a pass caused only by isNight (0x1) the listener locals stay
            // null, and the same mask guards the writes below, so those nulls are never applied.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelAlbumClickListener = viewModel.getAlbumClickListener();
                viewModelExchangeCodeClickListener = viewModel.getExchangeCodeClickListener();
                viewModelCloseClickListener = viewModel.getCloseClickListener();
            }
            if (viewModel != null) {
                // read viewModel.isNight
                localViewModelIsNight = viewModel.isNight;
            }
            // Re-registers slot 0 on the current isNight observable; a null model drops any
            // listener on a previous one.
            updateRegistration(0, localViewModelIsNight);

            if (localViewModelIsNight != null) {
                isNight = localViewModelIsNight.get();
            }
            if (isNight) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            // The color comes from a fixed resource resolved against the status text's context.
            statusTextColor = ViewDataBinding.getColorFromResource(statusText, R.color.color_txt_CFBD8C);
        }

        // Close goes to the image view, exchange code to the top layout and album to the subtitle
        // text; with no model all three are set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageView.setOnClickListener(viewModelCloseClickListener);
            this.topLayout.setOnClickListener(viewModelExchangeCodeClickListener);
            this.subtitleText.setOnClickListener(viewModelAlbumClickListener);
        }
        // For example, when isNight toggles, onIsNightChanged sets 0x1. Then 0x1 & 0x6 is 0, so
        // the listeners stay as they are, and 0x1 & 0x7 is 1, so the color is written again.
        if ((dirtyFlags & 0x7L) != 0) {
            this.statusText.setTextColor(statusTextColor);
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
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is handled; a value of the wrong type for id 2 throws
            // ClassCastException.
            if (2 == variableId) {
                setModel((QrScanViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

        @Override
    public void setModel(@Nullable QrScanViewModel mModel) {
        // Registers the model in slot 1 so that its notifications arrive through
        // onViewModelChanged.
        updateRegistration(1, mModel);
        this.mModel = mModel;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Field id 0 is the whole-object notification and sets 0x2, which also re-reads the listeners.
     */
    public final boolean onViewModelChanged(QrScanViewModel QrScanViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1, which refreshes only the color.
     */
    public final boolean onIsNightChanged(ObservableBoolean observable, int fieldId) {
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
        // localFieldId is the slot number: 0 for isNight and 1 for the model.
        switch (localFieldId) {
            case 0: {
                return onIsNightChanged((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onViewModelChanged((QrScanViewModel) object, fieldId);
            }
        }
        return false;
    }
}
