/*
 * Binds a small tag view to a SearchMoreAuthorItem. The view is a frame holding a linear layout, a
 * text view and an arrow image. Observable changes and setter calls only OR bits into dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock,
 * then reapplies only the view properties whose masks they hit. Bit 0x1 means the item's isNight
 * changed, 0x2 a new or changed view model, and 0x4 a full invalidate, which both masks in
 * executeBindings include.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elrelor.android.R;

import search.item.SearchMoreAuthorItem;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class FrameTagBinding extends SearchMoreAuthorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ImageView arrowView;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    public FrameTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the bindings array, so the layout's tagged views fill slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public FrameTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many observables this binding can register, matching
        // local ids 0 and 1 in onFieldChange; slot 2 becomes the inherited textView.
        super(bindingComponent, root, 2, (TextView) bindings[2]);
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for each bound
        // view below.
        this.frameLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.arrowView = (ImageView) bindings[3];
        this.arrowView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marks bit 0x4 and schedules the first pass, so every view is set once before any
        // observable fires.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the isNight registration made in executeBindings and id 1 is the view
        // model registered in setViewModel; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChanged((SearchMoreAuthorItem) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that lands during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchMoreAuthorItem viewModel = this.mViewModel;
        int containerColor = 0;
        int textColor = 0;
        Drawable _arrowSrc = null;
        View.OnClickListener onClickListener = null;

        // Example: a night toggle leaves only 0x1, which passes this test but fails the 0x6 test
        // below, so colors and arrow are reapplied while the click listener is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {

            final ObservableBoolean isNightObservable = viewModel != null ? viewModel.isNight : null;
            // Registering again on each pass moves the listener to the current item's isNight, or
            // drops it when the item is null; a null item then reads as day (false).
            updateRegistration(0, isNightObservable);
            final boolean isNightValue = isNightObservable != null ? isNightObservable.get() : false;

            if ((dirtyFlags & 0x7L) != 0) {
                if (isNightValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
            // The colors and arrow drawable are fetched again on every pass through this block and
            // applied together below under the same mask.
            containerColor = getColorFromResource(this.containerLayout, R.color.color_E8ECF2_333333);
            textColor = getColorFromResource(this.textView, R.color.color_A1A8AD_EAECED);
            _arrowSrc = AppCompatResources.getDrawable(this.arrowView.getContext(), R.drawable.ic_search_arrow_down);
            if ((dirtyFlags & 0x6L) != 0) {
                // A null item leaves the listener null, which clears any click handler on
                // textView.
                if (viewModel != null) {
                    // read viewModel.getClickListener()
                    onClickListener = viewModel.getClickListener();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BaseBindingAdapter.backgroundColor(this.containerLayout, containerColor);
            ImageViewBindingAdapter.setImageDrawable(this.arrowView, _arrowSrc);
            this.textView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.textView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, counts as pending.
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
            // Assigns rather than ORs, so earlier bits are replaced; 0x4 alone is enough because
            // both masks in executeBindings include it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (2 == variableId) {
            setViewModel((SearchMoreAuthorItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchMoreAuthorItem ViewModel) {
        // Registered as local id 1, so changes the item reports with field id 0 come back through
        // onViewModelChanged and set bit 0x2.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 2 changed before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    public final boolean onNightChanged(ObservableBoolean isNight, int fieldId) {
        // Only field id 0 dirties the binding; other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(SearchMoreAuthorItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
