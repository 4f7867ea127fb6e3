/*
 * Binds a bottom-menu item to a ReaderBottomMenuViewModel. The model's buttonText becomes
 * titleView's text and titleColor its background color. buttonVisible sets whether the container
 * is visible, createClickListener() supplies the click handler, and a change in getNightMode()
 * refreshes a fixed white text color. setViewModel and the onChange handlers set bits in
 * mDirtyFlags under the lock, and requestRebind schedules executeBindings. executeBindings takes
 * and clears the bits, then updates only the matching views. Bit 0x20 from invalidateAll is in
 * every mask, so the first pass binds every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.ReaderBottomMenuViewModel;

import com.elrelor.android.R;

public class ReadingItemBinding extends ItemLanvoDorBottomMenuBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No extra id-to-slot entries are needed. The three slots, 0 to 2, hold flMenu, container
        // and titleView.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView titleView;

    public ReadingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three slots for the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ReadingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable ids, 0 to 4, handled by onFieldChange. Slot 0
        // becomes the inherited flMenu.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[0]
            );
        this.flMenu.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        // The first invalidateAll makes the container's visibility, the background color, the text
        // and the text color be set once, even with no model.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (2 == variableId) {
            setViewModel((ReaderBottomMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReaderBottomMenuViewModel ViewModel) {
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleBackgroundColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubscription((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((ReaderBottomMenuViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelContainerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Like the other handlers, this one marks its bit and returns true only for fieldId 0. Any
     * other id is ignored.
     */
    public final boolean onChangeViewModelTitleBackgroundColor(androidx.databinding.ObservableInt ViewModelTitleBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubscription(androidx.databinding.ObservableBoolean ViewModelSubscription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(ReaderBottomMenuViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelContainerVisible(androidx.databinding.ObservableBoolean ViewModelContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleBackgroundColorGet = 0;
        ReaderBottomMenuViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableInt viewModelTitleBackgroundColor = null;
        android.view.View.OnClickListener viewModelCreateClickListener = null;
        java.lang.String viewModelTitleGet = null;
        int titleViewTextColor = 0;
        boolean viewModelContainerVisibleGet = false;
        boolean viewModelSubscriptionGet = false;
        androidx.databinding.ObservableBoolean viewModelSubscription = null;
        androidx.databinding.ObservableBoolean viewModelContainerVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is 0x20 | 0x8 | 0x1: invalidateAll, a new model, or a change to titleColor.
            if ((dirtyFlags & 0x29L) != 0) {
                        if (viewModel != null) {
                    // read viewModel.titleBackgroundColor
                    viewModelTitleBackgroundColor = viewModel.titleColor;
                }
                updateRegistration(0, viewModelTitleBackgroundColor);


                if (viewModelTitleBackgroundColor != null) {
                    // read viewModel.titleBackgroundColor.get()
                    viewModelTitleBackgroundColorGet = viewModelTitleBackgroundColor.get();
                }
            }
            // 0x2c adds bit 2 for getNightMode(). Its value only picks a local bit that no later
            // code reads. What matters is that a change to it reloads titleViewTextColor.
            if ((dirtyFlags & 0x2cL) != 0) {
                        if (viewModel != null) {
                    // read viewModel.getSubscription()
                    viewModelSubscription = viewModel.getNightMode();
                }
                updateRegistration(2, viewModelSubscription);


                if (viewModelSubscription != null) {
                    // read viewModel.getSubscription().get()
                    viewModelSubscriptionGet = viewModelSubscription.get();
                }


                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelSubscriptionGet) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // the text color is the same whether subscribed or not
                titleViewTextColor = getColorFromResource(titleView, R.color.color_txt_FFFFFF);
            }
            // 0x28 holds only the all-bit and the model bit. The listener is created again only
            // when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x28L) != 0) {


                if (viewModel != null) {
                    // read viewModel.createClickListener()
                    viewModelCreateClickListener = viewModel.createClickListener();
                }
            }
            // 0x2a adds bit 1. buttonText supplies the title text, and null when absent.
            if ((dirtyFlags & 0x2aL) != 0) {
                        if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.buttonText;
                }
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x38 adds bit 4. buttonVisible defaults to false when the model or the observable is
            // missing.
            if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                    // read viewModel.containerVisible
                    viewModelContainerVisible = viewModel.buttonVisible;
                }
                updateRegistration(4, viewModelContainerVisible);


                if (viewModelContainerVisible != null) {
                    // read viewModel.containerVisible.get()
                    viewModelContainerVisibleGet = viewModelContainerVisible.get();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Visibility of container follows the boolean read in the 0x38 block.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.container, viewModelContainerVisibleGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Applies the int from titleColor as the background color of titleView. It is 0 when
            // that color is not available.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.titleView, viewModelTitleBackgroundColorGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.titleView.setOnClickListener(viewModelCreateClickListener);
        }
        // Uses the same 0x2c mask as the read, so the text color is written only in passes where
        // it was loaded.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.titleView.setTextColor(titleViewTextColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleBackgroundColor
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.subscription
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.containerVisible
        flag 5 (0x20L): null
    flag mapping end*/
}
