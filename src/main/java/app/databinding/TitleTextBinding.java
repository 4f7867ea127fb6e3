/*
 * Binds a tab header's title and subtitle text, the subtitle colour and the subtitle's visibility
 * to a TopTabViewModel3. Three listener slots feed mDirtyFlags: the getHighlighted() field sets
 * 0x1, isNight sets 0x2 and the model sets 0x4. invalidateAll uses 0x8. executeBindings sorts
 * these into three masks: visibility (0xd), text (0xc) and colour (0xe). A change to one
 * observable therefore rewrites only the views that depend on it.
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

import app.viewmodel2.TopTabViewModel3;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class TitleTextBinding extends IncludeCommentTopTabBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookups: all three slots come from mapBindings on its own, with slot 0 the root, 1
     * topTitle and 2 textView2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public TitleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared under the lock so changes during the pass mark a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopTabViewModel3 data = mData;
        boolean dataIsNight = false;
        int textView2Color = 0;
        ObservableBoolean dataIsNight0 = null;
        String dataItemTitle = null;
        boolean dataIsVisibleGet0;
        String dataItemSubTitle;

        // Example: highlighted.set(true) leaves only 0x1. 0x1 & 0xd is nonzero, so visibility is
        // re-read, while 0xc and 0xe miss it and neither the texts nor the colour are rewritten.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Boolean> dataIsVisible;
                if (data != null) {
                    // read data.getHighlighted()
                    dataIsVisible = data.getHighlighted();
                } else {
                    dataIsVisible = null;
                }
                updateRegistration(0, dataIsVisible);

                // read data.getHighlighted().get()
                dataIsVisibleGet0 = safeUnbox(dataIsVisible != null ? dataIsVisible.get() : null);
            } else {
                dataIsVisibleGet0 = false;
            }
            // Title and subtitle are plain getter reads with no listener. A new value shows only
            // after setData, a whole-model notification or invalidateAll, all of which fall in
            // 0xc.
            if ((dirtyFlags & 0xcL) != 0 && data != null) {
                // read data.getText()
                dataItemTitle = data.getText();
                // read data.getSecondaryText()
                dataItemSubTitle = data.getSecondaryText();
            } else {
                dataItemTitle = null;
                dataItemSubTitle = null;
            }
            long nightChanged = dirtyFlags & 0xeL;
            if (nightChanged != 0) {
                if (data != null) {
                    // read data.isNight
                    dataIsNight0 = data.isNight;
                }
                // Slot 1 follows the current model's isNight each pass, and is cleared when the
                // model is null.
                updateRegistration(1, dataIsNight0);

                if (dataIsNight0 != null) {
                    // read data.isNight.get()
                    dataIsNight = dataIsNight0.get();
                }
                if (nightChanged != 0) {
                    if (dataIsNight) {
                        // 0x20 and 0x10 exist only in the local copy and record which branch ran.
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // The resource id is the same whichever branch ran; the colour is computed only
                // when 0xe matches, which is also the only time it is applied.
                textView2Color = getColorFromResource(textView2, R.color.color_txt_A1A8AD);
            }
        } else {
            // No bit in 0xf: every apply block below is skipped, so these defaults are never
            // shown.
            dataIsVisibleGet0 = false;
            dataItemSubTitle = null;
        }
        // With a null model the getters are skipped and null is passed to both setText calls.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(topTitle, dataItemTitle);
            TextViewBindingAdapter.setText(textView2, dataItemSubTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            textView2.setTextColor(textView2Color);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BaseBindingAdapter.visible(textView2, dataIsVisibleGet0);
        }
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
    public void invalidateAll() {
        // 0x8 is in all three masks, so this one bit rebinds the texts, colour and visibility; it
        // also replaces the -1L start value.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (2 == variableId) {
            setData((TopTabViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable TopTabViewModel3 Data) {
        // Slot 2 moves to the new model; 0x4 is in all three masks, so the next pass rewrites
        // every view and moves slots 0 and 1 to the new model's fields.
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots are ignored and return false, so they never trigger a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDataIsVisible((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeDataIsNight((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeData((TopTabViewModel3) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeData(TopTabViewModel3 Data, int fieldId) {
        // Only a whole-object notification (fieldId 0) counts; single-property notifications from
        // the model are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDataIsNight(ObservableBoolean IsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDataIsVisible(ObservableField<Boolean> IsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the listener slot count; topTitle and textView2 come from slots 1 and 2.
        super(bindingComponent, root, 3, (TextView) bindings[1], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        topTitle.setTag(null);
        textView2.setTag("false");
        setRootTag(root);
        // Leaves 0x8 pending, so the first pass binds everything.
        invalidateAll();
    }
}
