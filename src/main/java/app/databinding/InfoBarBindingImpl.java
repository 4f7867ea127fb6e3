/*
 * Binds a course-header view model to a ConstraintLayout root whose cover ImageView and info
 * LinearLayout are exposed through the base class. Setting the view model, or a change in one of
 * its observed fields, ORs a bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings then clears the bits and refreshes only the affected views. The background-image
 * URL and placeholder drawable go to ImageBindingAdapter.bindImageLink for the cover. The isNight
 * flag gates a fixed background colour on the root. The view model uses observer slot 3 and its
 * observables use slots 0 to 2.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.book.viewmodel.CourseHeaderViewModel2;
import app.image.ImageBindingAdapter;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class InfoBarBindingImpl extends ClassBookHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The id map lets mapBindings store the view with id ll_info at index 2 even though it
        // carries no binding tag.
        sViewsWithIds.put(R.id.ll_info, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit map: 0x1 background-image observable, 0x2 placeholder observable, 0x4 isNight
     * observable, 0x8 view model replaced, 0x10 full refresh. The bits are only touched under
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public InfoBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: index 0 is the root, index 1 is the cover image, and index 2 is
        // ll_info.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public InfoBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots; the two views are handed to the base class, which
        // stores them in its own fields.
        super(bindingComponent, root, 4, (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
        );
        // coverImage is the base-class field filled from bindings[1] by the super call, so its tag
        // can only be cleared after super returns.
        this.coverImage.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Setting 0x10 makes the first executeBindings run every block, because 0x10 is part of
        // 0x1f, 0x1b and 0x1c.
        this.invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 maps to the view model; other ids return false without side effects.
        if (2 == variableId) {
            this.setClassBookItem((CourseHeaderViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClassBookItem(@Nullable CourseHeaderViewModel2 classBookItem) {
        // Slot 3 now watches the new view model and stops watching the old one; with null the slot
        // is simply cleared.
        updateRegistration(3, classBookItem);
        this.mClassBookItem = classBookItem;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the observables registered in executeBindings, and slot 3 is the view
        // model itself; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangePlaceHolder((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((CourseHeaderViewModel2) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds the background-image observable, whatever the parameter name says. Only fieldId
     * 0 sets bit 0x1.
     */
    public final boolean onChangeTitle(ObservableField<String> classBookDetailViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePlaceHolder(ObservableField<Drawable> classBookDetailViewModelPlaceHolderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNightMode(ObservableBoolean classBookDetailViewModelNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(CourseHeaderViewModel2 courseHeaderViewModel2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing in one locked step means a change that lands mid-pass leaves its
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseHeaderViewModel2 classBookItem = this.mClassBookItem;
        androidx.databinding.ObservableField<java.lang.String> classBookItemBackgroundImg = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxClassBookItemBackgroundImg1 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> classBookItemPlaceHolderDrawable = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxClassBookItemPlaceHolderDrawable2 = null;
        androidx.databinding.ObservableBoolean classBookItemNightMode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxClassBookItemNightMode3 = false;
        int colorBgFbfbfb4 = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1b = 0x10 | 0x8 | 0x2 | 0x1, so only an image or placeholder change, a new view
            // model, or a full refresh reloads the cover.
            if ((dirtyFlags & 0x1bL) != 0) {

                // With a null view model, both observables stay null, their slots are cleared
                // below, and bindImageLink gets null for both arguments.
                if (classBookItem != null) {
                    // read viewModel.backgroundImg
                    classBookItemBackgroundImg = classBookItem.getBackgroundImg();
                    // read viewModel.placeHolderDrawable
                    classBookItemPlaceHolderDrawable = classBookItem.getPlaceHolderDrawable();
                }
                // Each pass re-registers slots 0 and 1 on the current observables, so a view model
                // that swaps its observables is followed.
                updateRegistration(0, classBookItemBackgroundImg);
                updateRegistration(1, classBookItemPlaceHolderDrawable);


                if (classBookItemBackgroundImg != null) {
                    // read viewModel.backgroundImg.get()
                    androidxDatabindingViewDataBindingSafeUnboxClassBookItemBackgroundImg1 = classBookItemBackgroundImg.get();
                }
                if (classBookItemPlaceHolderDrawable != null) {
                    // read viewModel.placeHolderDrawable.get()
                    androidxDatabindingViewDataBindingSafeUnboxClassBookItemPlaceHolderDrawable2 = classBookItemPlaceHolderDrawable.get();
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4. A lone isNight change (0x4) skips the image block but
            // enters this one.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (classBookItem != null) {
                    // read viewModel.isNight
                    classBookItemNightMode = classBookItem.isNight;
                }
                updateRegistration(2, classBookItemNightMode);


                if (classBookItemNightMode != null) {
                    // read viewModel.isNight.get()
                    androidxDatabindingViewDataBindingSafeUnboxClassBookItemNightMode3 = classBookItemNightMode.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxClassBookItemNightMode3) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // the background colour is the same in both modes
                colorBgFbfbfb4 = getColorFromResource(rootLayout, R.color.color_bg_FBFBFB);
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            ImageBindingAdapter.bindImageLink(this.coverImage, androidxDatabindingViewDataBindingSafeUnboxClassBookItemBackgroundImg1, androidxDatabindingViewDataBindingSafeUnboxClassBookItemPlaceHolderDrawable2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Guarded by the same 0x1c mask as the colour lookup, so the root always gets the
            // value fetched in this pass.
            BaseBindingAdapter.backgroundColor(this.rootLayout, colorBgFbfbfb4);
        }
    }
}
