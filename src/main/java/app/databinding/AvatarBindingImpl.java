/*
 * Binds an avatar view model to a layout made of a LinearLayout root that holds a circular image.
 * The view model can be set through setVariable or setPortraitItem, and its observed fields report
 * changes through onFieldChange. Each of these paths ORs a bit into mDirtyFlags under the object
 * lock and asks for a rebind. executeBindings later takes and clears those bits and refreshes only
 * the views whose inputs they cover. The avatar URL and placeholder drawable feed the Glide image
 * adapter, and the night-mode flag drives the root background. The view model sits in observer
 * slot 3 and its three observables in slots 0 to 2, so slot numbers in updateRegistration and
 * onFieldChange must stay in step.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel4.AuthorAvatarViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;

public class AvatarBindingImpl extends ColumnHeadPortraitBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CircleImageView avatarImage;
    /**
     * Bit map: 0x1 URL observable changed, 0x2 placeholder observable changed, 0x4 night-mode
     * observable changed, 0x8 view model replaced, 0x10 full refresh from invalidateAll. Every
     * write and the read-and-clear in executeBindings happen inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public AvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from the tagged views under root, with the LinearLayout
        // at index 0 and the image at index 1; there are no includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public AvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observer slots, 0 to 3, that updateRegistration uses in
        // this class.
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.rootLayout.setTag((Object) null);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag((Object) null);
        this.setRootTag(root);
        // Sets the dirty bits to 0x10 so that the first executeBindings passes every mask check
        // and fills both views.
        this.invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (2 == variableId) {
            this.setPortraitItem((AuthorAvatarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPortraitItem(@Nullable AuthorAvatarViewModel portraitItem) {
        // Registering in slot 3 moves the listener from the previous view model to this one, so
        // only the current object can reach onChangeViewModel; passing null just clears the slot.
        updateRegistration(3, portraitItem);
        this.mPortraitItem = portraitItem;
        synchronized (this) {
            // Bit 0x8 lies in both 0x1b and 0x1c, so a new view model reloads the image and resets
            // the background.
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
            // The value is assigned rather than ORed: 0x10 alone already satisfies every mask in
            // executeBindings, so any other pending bits would add nothing.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangePlaceHolder((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((AuthorAvatarViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Handles slot 0, which executeBindings registers with the view model's avatarUrl. Only
     * fieldId 0, meaning the whole value changed, sets bit 0x1; any other id is ignored.
     */
    public final boolean onChangeTitle(ObservableField<String> authorAvatarViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePlaceHolder(ObservableField<Drawable> authorAvatarViewModelPlaceHolderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNightMode(ObservableBoolean authorAvatarViewModelNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(AuthorAvatarViewModel authorAvatarViewModel, int fieldId) {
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
            // The copy and the clear happen in one locked step, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthorAvatarViewModel portraitItem = this.mPortraitItem;
        androidx.databinding.ObservableField<java.lang.String> portraitItemAvatarUrl = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxPortraitItemAvatarUrl1 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> portraitItemPlaceHolderDrawable = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxPortraitItemPlaceHolderDrawable2 = null;
        androidx.databinding.ObservableBoolean portraitItemNightMode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPortraitItemNightMode3 = false;
        android.graphics.drawable.Drawable portraitItemNightModeInt0DrawableShapeOvalFfffffPortraitItemNightModeInt0DrawableShapeOvalFfffffDrawableShapeOvalFfffff4 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1b covers URL, placeholder, view model and full refresh. For example, after only
            // the night-mode observable fires, dirtyFlags is 0x4 and 0x4 & 0x1b is 0, so the image
            // is not reloaded.
            if ((dirtyFlags & 0x1bL) != 0) {

                // With no view model, both observables stay null. The registrations below then
                // clear slots 0 and 1, and the image adapter receives a null URL and a null
                // placeholder.
                if (portraitItem == null) {
                } else {
                    // read viewModel.avatarUrl
                    portraitItemAvatarUrl = portraitItem.avatarUrl;
                    // read viewModel.placeHolderDrawable
                    portraitItemPlaceHolderDrawable = portraitItem.getPlaceHolderDrawable();
                }
                // Re-registering on each pass moves the listeners onto whichever observables the
                // current view model holds, so later set() calls on them reach onFieldChange.
                updateRegistration(0, portraitItemAvatarUrl);
                updateRegistration(1, portraitItemPlaceHolderDrawable);


                if (portraitItemAvatarUrl != null) {
                    // read viewModel.avatarUrl.get()
                    androidxDatabindingViewDataBindingSafeUnboxPortraitItemAvatarUrl1 = portraitItemAvatarUrl.get();
                }
                if (portraitItemPlaceHolderDrawable != null) {
                    // read viewModel.placeHolderDrawable.get()
                    androidxDatabindingViewDataBindingSafeUnboxPortraitItemPlaceHolderDrawable2 = portraitItemPlaceHolderDrawable.get();
                }
            }
            // 0x1c covers night mode, view model and full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (portraitItem == null) {
                } else {
                    // read viewModel.getNightMode()
                    portraitItemNightMode = portraitItem.getNightMode();
                }
                updateRegistration(2, portraitItemNightMode);


                if (portraitItemNightMode != null) {
                    // read viewModel.getNightMode().get()
                    androidxDatabindingViewDataBindingSafeUnboxPortraitItemNightMode3 = portraitItemNightMode.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxPortraitItemNightMode3) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // the background is the same in both modes
                portraitItemNightModeInt0DrawableShapeOvalFfffffPortraitItemNightModeInt0DrawableShapeOvalFfffffDrawableShapeOvalFfffff4 = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.shape_oval_ffffff);
            }
        }
        // The same mask as the read above means the drawable passed here was loaded in this pass,
        // rather than the null it starts as.
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindingAdapter.setBackground(this.rootLayout, portraitItemNightModeInt0DrawableShapeOvalFfffffPortraitItemNightModeInt0DrawableShapeOvalFfffffDrawableShapeOvalFfffff4);
        }
        // This matches the 0x1b read block, so the URL and placeholder come from this pass.
        // Outside that mask both are still null.
        if ((dirtyFlags & 0x1bL) != 0) {

            BaseGlideBindingAdapter.loadImageUrl(this.avatarImage, androidxDatabindingViewDataBindingSafeUnboxPortraitItemAvatarUrl1, androidxDatabindingViewDataBindingSafeUnboxPortraitItemPlaceHolderDrawable2);
        }
    }
}
