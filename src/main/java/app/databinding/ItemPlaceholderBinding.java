/*
 * Keeps a search-result row in step with a SearchBramevioViewModel: the cover image, the title and
 * author text colors, and the row's click listener. setData and the observable callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes those bits and rereads
 * only the observables that the set bits cover. It re-registers those observables so later changes
 * come back through onFieldChange, then writes the views. The bits are: 0x1 image URL field, 0x2
 * placeholder field, 0x4 night flag, 0x8 the model itself, 0x10 a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.image.ImageBindingAdapter;
import search.item.SearchBramevioViewModel;

/**
 * Binds a SearchBramevioViewModel to the cover image, title and author views. Bits in mDirtyFlags
 * record which parts must be redrawn on the next executeBindings pass.
 */
public class ItemPlaceholderBinding extends ItemSearchBramevioBinding {

    /**
     * Both static tables are null, so mapBindings gets no included layouts and no extra id-only
     * views to collect.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Root view of the row, taken from slot 0; it receives the model's click listener.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor replaces it straight away with 16 through
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemPlaceholderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four slots from the root's tagged views. The second
        // constructor decides which slot becomes which field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemPlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The tags used to find these views during mapping are cleared once the views are
        // captured.
        this.coverImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass with the full-invalidation bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which lies inside all four masks tested in executeBindings, so the next
            // pass recomputes every view.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. It goes through setData, so registration and dirty
        // marking happen; any other id returns false and changes nothing.
        if (2 == variableId) {
            setData((SearchBramevioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable SearchBramevioViewModel Data) {
        // Registers the model as local field 3, so its own change notifications are routed to
        // onViewModelChange.
        updateRegistration(3, Data);
        this.mData = Data;
        synchronized (this) {
            // 0x8 falls in the 0x1b, 0x1c and 0x18 masks, so a new model refreshes the image, the
            // colors and the click listener together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls. Slot 0 is data.icon, registered in
        // executeBindings even though its handler is named onTitleChange. Slot 1 is the
        // placeholder drawable, slot 2 the night flag and slot 3 the model.
        switch (localFieldId) {
            case 0:
                return onTitleChange((ObservableField<String>) object, fieldId);
            case 1:
                return onPlaceholderChange((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onNightChange((ObservableBoolean) object, fieldId);
            case 3:
                return onViewModelChange((SearchBramevioViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onTitleChange(ObservableField<String> TitleField, int fieldId) {
        // Only field id 0 sets the bit and returns true; other ids report no change and trigger no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onPlaceholderChange(ObservableField<Drawable> PlaceholderField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onNightChange(ObservableBoolean NightField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x4 matches only the 0x1c mask, so a night-flag change redraws just the two
                    // text colors.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onViewModelChange(SearchBramevioViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        View.OnClickListener clickListener = null;

        int authorTextColor = 0;
        boolean night = false;
        int titleTextColor = 0;

        ObservableField<String> dataImageUrl = null;
        ObservableField<Drawable> dataPlaceholder = null;
        SearchBramevioViewModel data = this.mData;
        String dataImageUrlValue = null;
        Drawable dataPlaceholderGetData1 = null;
        ObservableBoolean dataNight = null;

        // 0x1f is the union of all five bits; with none of them set, nothing is read from the
        // model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1b is 0x10, 0x8, 0x2 and 0x1. For example, flags 0x2 give 0x2 & 0x1b = 0x2, so the
            // image is rebound, but 0x2 & 0x1c = 0, so the colors are left alone.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (data != null) {
                    // read data.imageUrl
                    dataImageUrl = data.icon;
                    // read data.placeholder
                    dataPlaceholder = data.getPlaceHolderDrawable();
                }
                // Re-registering on every pass moves observation to the observables the current
                // model exposes. With a null model both locals stay null and the image is bound
                // with null values.
                updateRegistration(0, dataImageUrl);
                updateRegistration(1, dataPlaceholder);


                if (dataImageUrl != null) {
                    // read data.imageUrl.get()
                    dataImageUrlValue = dataImageUrl.get();
                }
                if (dataPlaceholder != null) {
                    // read data.placeholder.get()
                    dataPlaceholderGetData1 = dataPlaceholder.get();
                }
            }
            // 0x1c is 0x10, 0x8 and 0x4: a full invalidation, a new model or a night-flag change.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (data != null) {
                    // read data.night
                    dataNight = data.isNight;
                }
                updateRegistration(2, dataNight);

                // A missing model or a missing night field is read as false.
                night = (dataNight != null) ? dataNight.get() : false;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (night) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }

                // Both colors are resolved from fixed color resources through each view's own
                // context.
                authorTextColor = getColorFromResource(authorText, R.color.color_txt_28354A);
                titleTextColor = getColorFromResource(titleText, R.color.color_txt_A1A8AD);
            }

            // 0x18 is only a new model or a full invalidation; the listener is never observed on
            // its own.
            if ((dirtyFlags & 0x18L) != 0) {
                if (data != null) {
                    // read data.getClickListener()
                    clickListener = data.getClickListener();
                }
            }
        }


        if ((dirtyFlags & 0x1bL) != 0) {
            // Uses the URL and placeholder values read in the 0x1b branch above; when that mask is
            // clear, the call is skipped and the image is untouched.
            ImageBindingAdapter.bindImageLink(this.coverImage
                    , dataImageUrlValue
                    , dataPlaceholderGetData1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null clickListener, as with a missing model, replaces any listener set on an
            // earlier pass.
            this.mboundView0.setOnClickListener(clickListener);
        }
        // Applies the colors computed in the 0x1c branch; the same mask guards both places, so
        // they stay consistent.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.titleText.setTextColor(titleTextColor);
            this.authorText.setTextColor(authorTextColor);
        }
    }

}
