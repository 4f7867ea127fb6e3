/*
 * Binds a download-summary row to a DownloadTotalViewModel: its summary observable supplies the
 * text of titleText, and its isNight observable picks the text color. Slots 0, 1 and 2 hold
 * isNight, the view model and summary, and their handlers set bits 1, 2 and 4; bit 8 forces a full
 * pass. executeBindings clears the bits under the lock and rewrites the text, the color or both,
 * depending on which masks the taken bits hit.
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
import app.viewmodel4.DownloadTotalViewModel;

public class NightTitleBinding extends ItemDownloadTotalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout container;
    /**
     * Bound at index 1; executeBindings has an int local of the same name holding its color, so
     * the view is always reached there as this.titleText.
     */
    @NonNull
    public final TextView titleText;


    public NightTitleBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: the LinearLayout root at index 0 and the text view at index 1, both found by
        // tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includes, sViewsWithIds));
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock so bits set by a change during the pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

         DownloadTotalViewModel data = this.data;
        String summaryText = null;
        boolean isNightBoolean = false;
        int titleText = 0;
        ObservableField<String> title;
        ObservableBoolean  isNight = null;
        if ((0xfL & dirtyFlags) != 0) {


            // 0xb covers isNight, view model and full rebind; a null view model or flag counts as
            // day mode.
            if ((dirtyFlags & 0xbL) != 0) {
                if(data != null) {
                    isNight = data.isNight;
                }
                this.updateRegistration(0, isNight);


                if(isNight != null) {
                    isNightBoolean = isNight.get();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(isNightBoolean) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(isNightBoolean) {

                        titleText = getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                    } else {
                        titleText = getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                    }
                }
            }
            // 0xe covers summary, view model and full rebind; slot 2 follows whichever summary
            // field the current view model holds.
            if ((dirtyFlags & 0xeL) != 0) {

                if(data != null) {
                    title = data.summary;
                } else {
                    title = null;
                }
                    this.updateRegistration(2, title);


                if(title != null) {
                    summaryText = title.get();
                }
            }

        }

        // Example: a summary change sets only bit 4, which hits 0xe but not 0xb, so the text
        // changes while the color is left alone.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, summaryText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.titleText.setTextColor(titleText);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 falls inside both 0xb and 0xe, so the next pass rewrites both text and color.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * Registers the view model in slot 1 and marks bit 2, which both masks include, then notifies
     * id 2 and schedules a pass.
     */
    @Override
    public void setData(@Nullable DownloadTotalViewModel data) {
        this.updateRegistration(1, data);
        this.data = data;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }


    /**
     * fieldId 0 is a whole-object change; it marks bit 2 so both values are reread.
     */
    public final boolean onChangeViewModel(DownloadTotalViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeIsNight(ObservableBoolean isNight, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot numbers match the updateRegistration calls: 0 isNight, 1 view model, 2 summary.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeIsNight((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeViewModel((DownloadTotalViewModel)object, fieldId);
            case 2:
                return this.onChangeTitle((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    public NightTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching the three cases of onFieldChange.
        super(bindingComponent, root, 3);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag((Object)null);
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2:
                this.setData((DownloadTotalViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    static {
        sViewsWithIds = null;
    }
}
