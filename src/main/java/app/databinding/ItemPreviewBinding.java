/*
 * Binds a preview item layout to a PreDailyViewModel. The layout shows a date label, five
 * background views and a clickable container. Each change source sets one bit in mDirtyFlags, and
 * requestRebind later runs executeBindings, which reads the flags and clears them. Bit 0x1 is the
 * dateText field, 0x2 is the isNight field, 0x4 is the view model and 0x8 is a full invalidate.
 * Registration slots 0 to 2 match those first three bits, so observed changes route back through
 * onFieldChange into the same flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class ItemPreviewBinding extends PreDailyBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The pre_image view has an id instead of a binding tag, so it is placed at index 7 of the
        // bindings array and handed to the superclass as its ImageView.
        sViewsWithIds.put(R.id.pre_image, 7);
    }

    @NonNull
    public final android.widget.FrameLayout mContainer;
    @NonNull
    public final android.widget.LinearLayout mBackgroundLayout;
    @NonNull
    public final android.view.View mView1;
    @NonNull
    public final android.view.View mView2;
    @NonNull
    public final android.view.View mView3;
    @NonNull
    public final android.view.View mView4;

    public ItemPreviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots cover indices 0 to 7: the six views cast below, the label at 6 and the image
        // at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observation slots (0 to 2) that updateRegistration uses in this
        // class.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag removes the binding marker used by mapBindings, so the view no longer
        // carries it after mapping.
        this.mContainer.setTag(null);
        this.mBackgroundLayout = (android.widget.LinearLayout) bindings[1];
        this.mBackgroundLayout.setTag(null);
        this.mView1 = (android.view.View) bindings[2];
        this.mView1.setTag(null);
        this.mView2 = (android.view.View) bindings[3];
        this.mView2.setTag(null);
        this.mView3 = (android.view.View) bindings[4];
        this.mView3.setTag(null);
        this.mView4 = (android.view.View) bindings[5];
        this.mView4.setTag(null);
        // The label is assigned by the superclass from bindings[6] and cleared like the others.
        this.label.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills in every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which replaces pending bits. That is enough because
            // 0x8 is inside every mask executeBindings tests (0xd, 0xe, 0xc), so every branch
            // runs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one that only a field change set, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. A value of the wrong type there throws ClassCastException
        // at the cast, and any other id returns false without touching state.
        if (2 == variableId) {
            setItem((app.viewmodel.PreDailyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable app.viewmodel.PreDailyViewModel Item) {
        // Moves slot 2 to observe the new view model, so its later changes reach
        // onViewModelChanged. A null argument leaves the slot observing nothing.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings. The 0x4 bit set above makes it reread dateText, isNight and
        // the click listener.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, so the slot number picks the handler. An unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onIsNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((app.viewmodel.PreDailyViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the text dirty. Other property ids return
        // false and leave the flags unchanged.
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
    public final boolean onIsNightChanged(androidx.databinding.ObservableBoolean IsNight, int fieldId) {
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
    /**
     * Same rule as the handlers above, but for the view model itself. It sets 0x4 so that all
     * three dependent groups are rebound.
     */
    public final boolean onViewModelChanged(app.viewmodel.PreDailyViewModel ViewModel, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while binding runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateTextGet = null;
        app.viewmodel.PreDailyViewModel viewModel = item;
        int colorBgView4ColorBg333333 = 0;
        android.graphics.drawable.Drawable bgViewDrawableBackground = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDateText = null;
        android.view.View.OnClickListener viewModelCreateDailyClickListener = null;
        int colorBgView1ColorBg333333 = 0;
        int colorBgView2ColorBg333333 = 0;
        int colorLabelColorTxtA1A8AD = 0;
        int colorBgView3ColorBg333333 = 0;
        androidx.databinding.ObservableBoolean viewModelIsNight = null;
        boolean viewModelIsNightGet = false;

        // 0xf covers all four source bits. With none of them set, only the apply steps below run,
        // and they find every mask empty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8. For example, a dateText change sets 0x1, and 0x1 & 0xd is
            // 0x1, so the text is reread. 0x1 & 0xe and 0x1 & 0xc are both 0, so the colors and
            // the click listener stay as they are.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateText
                        viewModelDateText = viewModel.dateText;
                    }
                    // Registering a null field drops the previous observation in slot 0. A missing
                    // view model or dateText therefore stops updates and leaves the text null.
                    updateRegistration(0, viewModelDateText);


                    if (viewModelDateText != null) {
                        // read viewModel.dateText.get()
                        viewModelDateTextGet = viewModelDateText.get();
                    }
            }

            // 0xe is 0x2, 0x4 and 0x8, so the drawable and colors are reread on an isNight change,
            // a new view model or a full invalidate, but not on a dateText change.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNight
                        viewModelIsNight = viewModel.isNight;
                    }
                    // Slot 1 follows the current isNight field, so toggling it calls
                    // onIsNightChanged and sets 0x2.
                    updateRegistration(1, viewModelIsNight);


                    if (viewModelIsNight != null) {
                        // read viewModel.isNight.get()
                        viewModelIsNightGet = viewModelIsNight.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsNightGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read @color/color_bg_333333
                    colorBgView4ColorBg333333 = ViewDataBinding.getColorFromResource(mView4, R.color.color_bg_333333);

                    // read AppCompatResources.getDrawable(backgroundLayout.getContext(), @drawable/shape_corner_333333_dp0)
                    bgViewDrawableBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mBackgroundLayout.getContext(), R.drawable.shape_corner_333333_dp0);


                    // read @color/color_bg_333333
                    colorBgView1ColorBg333333 = ViewDataBinding.getColorFromResource(mView1, R.color.color_bg_333333);


                    // read @color/color_bg_333333
                    colorBgView3ColorBg333333 = ViewDataBinding.getColorFromResource(mView3, R.color.color_bg_333333);


                    // read @color/color_txt_A1A8AD
                    colorLabelColorTxtA1A8AD = ViewDataBinding.getColorFromResource(label, R.color.color_txt_A1A8AD);


                    // read @color/color_bg_333333
                    colorBgView2ColorBg333333 = ViewDataBinding.getColorFromResource(mView2, R.color.color_bg_333333);

            }

            // 0xc is 0x4 and 0x8, so the listener is fetched only for a new view model or a full
            // invalidate, never for a field change.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.createDailyClickListener()
                        viewModelCreateDailyClickListener = viewModel.createDailyClickListener();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null view model, the listener is null and the container's click handler is
            // cleared.
            this.mContainer.setOnClickListener(viewModelCreateDailyClickListener);
        }
        // The colors and drawable computed above are applied only under the same 0xe mask that
        // computed them, so stale zero defaults are never written.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mBackgroundLayout, bgViewDrawableBackground);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.mView1, colorBgView1ColorBg333333);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.mView2, colorBgView2ColorBg333333);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.mView3, colorBgView3ColorBg333333);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.mView4, colorBgView4ColorBg333333);
            this.label.setTextColor(colorLabelColorTxtA1A8AD);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or dateText passes null here, which leaves the label empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelDateTextGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
