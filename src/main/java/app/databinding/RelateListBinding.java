/*
 * Binds a list layout (a LinearLayout container, a title text view and a RecyclerView) to a
 * RelateBookViewModel, setting the container's background color and the title's text color.
 * setRelateItem and the change handlers set bits in mDirtyFlags (0x1 isNight flag, 0x2 view model,
 * 0x4 full rebind) and request a rebind. executeBindings takes those bits, reads isNight,
 * registers on it again and applies both colors.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.RelateBookViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;

public class RelateListBinding extends ReaderRelateListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id and placed in slot 2; slots 0 and 1, the container and
        // the title, come from layout tags.
        sViewsWithIds.put(R.id.relate_rv, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    public long mDirtyFlags = -1L;

    public RelateListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 container, 1 title, 2 RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RelateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // 2 is the count of local observable ids: 0 for isNight, 1 for the view model.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
                // 0x4 falls in the 0x7 mask, so the first pass always applies both colors.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; others return false without touching the
        // binding.
        if (2 == variableId) {
            setRelateItem((RelateBookViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRelateItem(@Nullable RelateBookViewModel RelateItem) {
        // Local id 1 now listens to the new view model; its notifications reach
        // onViewModelChanged.
        updateRegistration(1, RelateItem);
        this.mRelateItem = RelateItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((RelateBookViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean night, int fieldId) {
        // Only the whole-object notification, fieldId 0, marks the flag dirty; returning true
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(RelateBookViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes during the pass set fresh bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read through the BaseViewModel type, which is where the isNight field is
        // looked up.
        BaseViewModel viewModel = this.mRelateItem;
        int bgColor = 0;
        androidx.databinding.ObservableBoolean night = null;
        int txtColor = 0;
        boolean nightGet3 = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isNight
                    night = viewModel.isNight;
                }
            // Registering on each pass follows isNight if the view model swaps in a different
            // ObservableBoolean, so later toggles still trigger a pass.
            updateRegistration(0, night);


                // With a null view model or a null flag, nightGet3 stays false.
                if (night != null) {
                    // read viewModel.isNight.get()
                    nightGet3 = night.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(nightGet3) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // Both colors come from fixed resources resolved through each view's context.
                txtColor = getColorFromResource(titleView, R.color.color_txt_333333);


                bgColor = getColorFromResource(container, R.color.color_bg_FBFBFB);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BaseBindingAdapter.backgroundColor(this.container, bgColor);
            this.titleView.setTextColor(txtColor);
        }
    }
}
