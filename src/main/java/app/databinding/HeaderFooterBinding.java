/*
 * Binds the colours of a header and footer layout to a night-mode flag on its view model. setData
 * stores the model, listens to it in slot 1 and asks for a rebind. A change on the model's isNight
 * ObservableBoolean reaches onFieldChange through slot 0. Each path only ORs a bit into
 * mDirtyFlags under the lock. executeBindings later takes and clears those bits, re-reads isNight,
 * moves its listener, and pushes four colours to linearLayout4, linearLayout5, titleText and
 * subtitleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.browser.WebViewModel2;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;

public class HeaderFooterBinding extends FragmentBrowserWebViewBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 9 of the array that mapBindings returns; slots 0 to 4 have no
     * entry here and are filled by mapBindings on its own.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.lly_header, 5);
        sViewsWithIds.put(R.id.system_bar, 6);
        sViewsWithIds.put(R.id.ic_gift_access, 7);
        sViewsWithIds.put(R.id.ll_content, 8);
        sViewsWithIds.put(R.id.lly_footer, 9);
    }

    /**
     * Inflation entry point: mapBindings walks root into a 10-slot view array, which the
     * three-argument constructor unpacks.
     */
    public HeaderFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * mDirtyFlags bits: 0x1 means isNight notified, 0x2 means the model was replaced or notified
     * as a whole, and 0x4 means a full invalidate. All three fall in mask 0x7, so any of them
     * redoes the whole pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock, so a notification during this pass sets
        // fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableBoolean dataIsNight = null;
        BaseViewModel data = mData;
        // With only 0x2 set after setData, nightChanged is 0x2, so the branch still runs and moves
        // the slot-0 listener onto the new model's isNight.
        long nightChanged = dirtyFlags & 0x7L;
        boolean isNight = false;
        int linearLayout4Color = 0;
        int linearLayout5Color;
        int titleTextColor;
        int subtitleTextColor;

        if (nightChanged != 0) {
            if (data != null) {
                // read data.isNight
                dataIsNight = data.isNight;
            }
            // Re-registering each pass drops the listener on the previous model's isNight; when
            // data is null, null is passed and slot 0 ends up unregistered.
            updateRegistration(0, dataIsNight);

            if (dataIsNight != null) {
                // read data.isNight.get()
                isNight = dataIsNight.get();
            }
            if (nightChanged != 0) {
                // Bits 0x8 to 0x400 only record which branch ran; they live in the local copy and
                // are never written back to mDirtyFlags.
                if (isNight) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            // Each colour is looked up by a fixed resource id through the given view's context,
            // with the same ids whichever branch ran above.
            linearLayout5Color = getColorFromResource(linearLayout5, R.color.color_bg_FBFBFB);
            titleTextColor = getColorFromResource(titleText, R.color.color_txt_333333);
            subtitleTextColor = getColorFromResource(subtitleText, R.color.color_txt_EDEDED);
            linearLayout4Color = getColorFromResource(linearLayout4, R.color.color_bg_FBFBFB);
        } else {
            linearLayout5Color = 0;
            titleTextColor = 0;
            subtitleTextColor = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BaseBindingAdapter.backgroundColor(linearLayout4, linearLayout4Color);
            BaseBindingAdapter.backgroundColor(linearLayout5, linearLayout5Color);
            subtitleText.setTextColor(subtitleTextColor);
            titleText.setTextColor(titleTextColor);
        }
    }

    /**
     * True while any bit waits for executeBindings, including straight after construction, because
     * invalidateAll leaves 0x4.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigning 0x4 over any pending bits loses nothing, because every check in executeBindings
     * uses mask 0x7.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only variable id 2 is handled; any other id returns false and changes nothing, and a value
     * of the wrong type for id 2 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setData((WebViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable WebViewModel2 Data) {
        // Slot 1 moves from the old model to this one before it is stored, so the old model's
        // notifications stop reaching onFieldChange.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding learn that variable 2 changed; requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result marks the binding as
        // needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDataIsNight((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeData((WebViewModel2) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeData(WebViewModel2 Data, int fieldId) {
        // fieldId 0 is a whole-object notification; notifications about a single property carry
        // another id and are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDataIsNight(ObservableBoolean IsNight, int fieldId) {
        // ObservableBoolean.set sends fieldId 0 when the value actually changes, so each flip of
        // isNight sets 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The 2 passed up is the number of listener slots used above; each cast must match the view
     * type at that slot or construction throws ClassCastException.
     */
    public HeaderFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ImageView) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9],
                (LinearLayout) bindings[5], (LinearLayout) bindings[1], (RelativeLayout) bindings[6],
                (LinearLayout) bindings[2], (TextView) bindings[4], (SerifRegularTextView) bindings[3]);
        // Clearing the tags that mapBindings matched on stops these views being bound again;
        // invalidateAll then queues the first full pass.
        linearLayout4.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        linearLayout5.setTag(null);
        subtitleText.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
