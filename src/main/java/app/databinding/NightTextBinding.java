/*
 * Binds a CountryCodeViewModel to a row of three text views inside a clickable LinearLayout.
 * setData and the onXxxChange callbacks only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes those bits, re-reads just the view-model values
 * whose bits are set, re-registers listeners on the observables it read, and writes only the
 * affected views. Bits 0x1, 0x2, 0x4 and 0x8 stand for areaCode, areaName, isNight and the view
 * model itself. Bit 0x10 stands for a full refresh, so every mask tested in executeBindings
 * includes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.login.CountryCodeViewModel;

import com.elrelor.android.R;

public class NightTextBinding extends ItemCountryCodeBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings gets nulls here and collects only
     * the four views the layout marks for binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvDesc;

    public NightTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the number of views to collect, giving an array indexed 0 to 3 that the next
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedViews, sViewsWithIds));
    }
    public NightTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the count of observable listener slots, matching the localFieldId
        // cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker the layout used to locate this view during
        // mapBindings.
        this.llRoot.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvDesc = (android.widget.TextView) bindings[3];
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x10 lies in every mask executeBindings tests, so
                // all views are still rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable this binding accepts; any other id returns false so the caller
        // can tell nothing was set.
        if (2 == variableId) {
            setData((CountryCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CountryCodeViewModel Data) {
        // Slot 3 ties the view model to onItemViewModelChange, so a later whole-object
        // notification on it sets bit 0x8 again.
        updateRegistration(3, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 is in every mask of executeBindings, so a new view model refreshes the
            // texts, the colors and the click listener together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; each case casts to the type
        // registered in that slot, so the numbers here and in executeBindings must stay in step.
        switch (localFieldId) {
            case 0 :
                return onAreaCodeChange((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onAreaNameChange((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onNightChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onItemViewModelChange((CountryCodeViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onItemViewModelChange(CountryCodeViewModel viewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other property id returns false and
        // schedules no rebind. The three handlers below follow the same rule with their own bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onAreaCodeChange(androidx.databinding.ObservableField<String> areaCode, int fieldId) {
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
    public final boolean onAreaNameChange(androidx.databinding.ObservableField<String> areaName, int fieldId) {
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
    public final boolean onNightChange(androidx.databinding.ObservableBoolean night, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryCodeViewModel data = mData;
        View.OnClickListener noListener = null;
        String areaNameGet;
        String areaCodeGet;
        int descColor;
        View.OnClickListener dataItemViewModelGetClickListener;
        int subtitleColor;
        int titleColor;

        // 0x1f is the union of the five input bits; when none is set every value falls back to
        // null or 0 and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a set() on areaName alone leaves 0x2, and 0x2 & 0x19 is 0, so areaCode is
            // not re-read and tvDesc keeps its text.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> areaCode = null;
                if (data != null) {
                    // read data.areaCode
                    areaCode = data.getAreaCode();
                }
                // Re-registering moves slot 0 onto whatever field the current view model holds, so
                // later set() calls on it reach onAreaCodeChange.
                updateRegistration(0, areaCode);
                areaCodeGet = areaCode != null ? areaCode.get() : null;
            } else {
                areaCodeGet = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> areaName = null;
                if (data != null) {
                    // read data.areaName
                    areaName = data.getAreaName();
                }
                updateRegistration(1, areaName);
                areaNameGet = areaName != null ? areaName.get() : null;
            } else {
                areaNameGet = null;
            }
            long nightFlags = dirtyFlags & 0x1cL;
            if (nightFlags != 0) {
                ObservableBoolean night = null;
                if (data != null) {
                    // read data.isNight
                    night = data.isNight;
                }
                updateRegistration(2, night);
                // A missing view model or field reads as false.
                boolean nightGet = night != null ? night.get() : false;
                if (nightFlags != 0) {
                    if (nightGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // the colors are the same in night mode
                descColor = ViewDataBinding.getColorFromResource(tvDesc, R.color.color_txt_A1A8AD);
                subtitleColor = ViewDataBinding.getColorFromResource(tvSubtitle, R.color.color_txt_A1A8AD);
                titleColor = ViewDataBinding.getColorFromResource(tvTitle, R.color.color_txt_333333);
            } else {
                titleColor = 0;
                descColor = 0;
                subtitleColor = 0;
            }
            // With no view model the listener is null; when 0x8 or 0x10 is set that null is passed
            // to llRoot below, removing any earlier listener.
            dataItemViewModelGetClickListener = (dirtyFlags & 0x18L) != 0 && data != null
                    ? data.getClickListener() : noListener;
        } else {
            dataItemViewModelGetClickListener = null;
            areaCodeGet = null;
            areaNameGet = null;
            subtitleColor = 0;
            descColor = 0;
            titleColor = 0;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.llRoot.setOnClickListener(dataItemViewModelGetClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // areaName goes to tvTitle and areaCode to tvDesc; tvSubtitle receives only a text
            // color in this binding.
            TextViewBindingAdapter.setText(this.tvTitle, areaNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // All three colors are written together whenever the night, view-model or full-refresh
            // bit is set.
            this.tvTitle.setTextColor(titleColor);
            this.tvSubtitle.setTextColor(subtitleColor);
            this.tvDesc.setTextColor(descColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvDesc, areaCodeGet);
        }
    }

}
