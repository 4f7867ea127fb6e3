/*
 * Binds five image views and a right-hand frame to a CoursesCoverViewModel. The cover's type
 * decides the visibility flags passed for imageFirst, imageSecond and rightFrame. Five observable
 * values of the cover are each loaded into an image view through
 * ImageBindingAdapter.bindImageLink, four of them with the cover's placeholder drawable. Bits in
 * mDirtyFlags are 0x1 placeholder, 0x2 the cover itself, 0x4 title, 0x8 subtitle, 0x10 badge, 0x20
 * footer and 0x40 full invalidation. setCover and onFieldChange set these bits and executeBindings
 * consumes them, touching only the affected views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zhy.android.percent.support.PercentFrameLayout;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.image.ImageBindingAdapter;
import app.viewmodel2.CoursesCoverViewModel;

public class ThumbnailPairBinding extends CoursesCoverBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is tagged and found by mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x40. It is read and written
     * only under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final PercentFrameLayout leftFrame;
    @NonNull
    public final PercentFrameLayout rightFrame;

    public ThumbnailPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 and 1 are the two PercentFrameLayouts kept here, and 2 to 6 are the image
        // views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ThumbnailPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching onFieldChange cases 0 to 5.
        super(bindingComponent, root, 6, (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
        );
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.imageFourth.setTag(null);
        this.imageFifth.setTag(null);
        this.leftFrame = (PercentFrameLayout) bindings[0];
        this.leftFrame.setTag(null);
        this.rightFrame = (PercentFrameLayout) bindings[1];
        this.rightFrame.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every image and visibility flag gets an initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in every mask tested in executeBindings, so this single bit
                // rebinds all views.
                mDirtyFlags = 0x40L;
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
        // Only variable id 2 is handled. Other ids return false, and a value of the wrong type
        // fails the cast.
        if (2 == variableId) {
            setCover((CoursesCoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 placeholder, 1 the cover, 2 title, 3
        // subtitle, 4 badge (handled by onImageTextChanged) and 5 footer (handled by
        // onImageUrlChanged).
        switch (localFieldId) {
            case 0 :
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onModelChanged((CoursesCoverViewModel) object, fieldId);
            case 2 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onImageTextChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onPlaceholderChanged(ObservableField<Drawable> Placeholder, int fieldId) {
        // Only fieldId 0 marks a change; any other field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onModelChanged(CoursesCoverViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onImageTextChanged(ObservableField<String> ImageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onImageUrlChanged(ObservableField<String> ImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCover(@Nullable CoursesCoverViewModel Cover) {
        // The cover is registered under slot 1 before it is stored, replacing the previous cover's
        // observer; null removes it.
        updateRegistration(1, Cover);
        this.mCover = Cover;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock so changes made during this pass
        // set new bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CoursesCoverViewModel cover = this.mCover;
        boolean isTypeOne = false;
        boolean isTypeTwo;
        Drawable placeHolderDrawable;
        String footerValue;
        String imageTextValue;
        String subtitleValue;
        boolean isTypeThree;
        String titleValue;

        if ((dirtyFlags & 0x7fL) != 0L) {
            // The type is read only when the cover changed or everything was invalidated (0x42). A
            // null cover counts as type 0, which makes all three flags false.
            if ((dirtyFlags & 0x42L) != 0L) {
                int coverType;
                if (cover != null) {
                    coverType = cover.getType();
                } else {
                    coverType = 0;
                }
                // For coverType 2, isTypeTwo stays true and the other two are false. Any type
                // other than 1, 2 or 3 leaves all three false, so the later visible calls all
                // receive false.
                isTypeTwo = true;
                isTypeOne = coverType == 1;
                isTypeThree = coverType == 3;
                if (coverType != 2) {
                    isTypeTwo = false;
                }
            } else {
                isTypeTwo = false;
                isTypeOne = false;
                isTypeThree = false;
            }
            // 0x77 is every bit except subtitle's 0x8, because the subtitle image is bound without
            // a placeholder. A footer change (0x20) therefore rereads the placeholder that
            // imageFifth needs.
            if ((dirtyFlags & 0x77L) != 0L) {
                ObservableField<Drawable> coverPlaceHolderDrawable;
                if (cover != null) {
                    coverPlaceHolderDrawable = cover.getPlaceHolderDrawable();
                } else {
                    coverPlaceHolderDrawable = null;
                }
                // Re-registering each pass keeps slot 0 attached to the current cover's
                // placeholder field, or detaches it when none exists.
                updateRegistration(0, coverPlaceHolderDrawable);
                if (coverPlaceHolderDrawable != null) {
                    placeHolderDrawable = coverPlaceHolderDrawable.get();
                } else {
                    placeHolderDrawable = null;
                }
            } else {
                placeHolderDrawable = null;
            }
            // 0x47 is title, cover, placeholder and invalidation, the same mask that guards the
            // imageFirst and imageSecond binding below.
            if ((dirtyFlags & 0x47L) != 0L) {
                ObservableField<String> coverTitle;
                if (cover != null) {
                    coverTitle = cover.title;
                } else {
                    coverTitle = null;
                }
                updateRegistration(2, coverTitle);
                if (coverTitle != null) {
                    titleValue = coverTitle.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x4aL) != 0L) {
                ObservableField<String> coverSubtitle;
                if (cover != null) {
                    coverSubtitle = cover.subtitle;
                } else {
                    coverSubtitle = null;
                }
                updateRegistration(3, coverSubtitle);
                if (coverSubtitle != null) {
                    subtitleValue = coverSubtitle.get();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 0x53L) != 0L) {
                ObservableField<String> coverImageText;
                if (cover != null) {
                    // The badge field is observed under slot 4, so its changes arrive through
                    // onImageTextChanged and set 0x10.
                    coverImageText = cover.badge;
                } else {
                    coverImageText = null;
                }
                updateRegistration(4, coverImageText);
                if (coverImageText != null) {
                    imageTextValue = coverImageText.get();
                } else {
                    imageTextValue = null;
                }
            } else {
                imageTextValue = null;
            }
            if ((dirtyFlags & 0x63L) != 0L) {
                ObservableField<String> coverFooter;
                if (cover != null) {
                    coverFooter = cover.footer;
                } else {
                    coverFooter = null;
                }
                // The footer field is observed under slot 5, so its changes set 0x20 and rebind
                // only imageFifth.
                updateRegistration(5, coverFooter);
                if (coverFooter != null) {
                    footerValue = coverFooter.get();
                } else {
                    footerValue = null;
                }
            } else {
                footerValue = null;
            }
        } else {
            // isTypeOne is not reset here because its declaration already set it to false. With no
            // bit set, no view below is touched.
            isTypeThree = false;
            isTypeTwo = false;
            footerValue = null;
            placeHolderDrawable = null;
            titleValue = null;
            subtitleValue = null;
            imageTextValue = null;
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            // rightFrame's visibility follows type 3, while imageFirst and imageSecond follow
            // types 1 and 2.
            BaseBindingAdapter.visible(this.imageFirst, isTypeOne);
            BaseBindingAdapter.visible(this.imageSecond, isTypeTwo);
            BaseBindingAdapter.visible(this.rightFrame, isTypeThree);
        }
        if ((dirtyFlags & 0x47L) != 0L) {
            // The same title value and placeholder go to both imageFirst and imageSecond, so a
            // title change reloads both.
            ImageBindingAdapter.bindImageLink(this.imageFirst, titleValue, placeHolderDrawable);
            ImageBindingAdapter.bindImageLink(this.imageSecond, titleValue, placeHolderDrawable);
        }
        if ((dirtyFlags & 0x4aL) != 0L) {
            // imageThird is the only image bound with a null placeholder, which is why its mask
            // leaves out 0x1.
            ImageBindingAdapter.bindImageLink(this.imageThird, subtitleValue, null);
        }
        if ((dirtyFlags & 0x53L) != 0L) {
            ImageBindingAdapter.bindImageLink(this.imageFourth, imageTextValue, placeHolderDrawable);
        }
        if ((dirtyFlags & 0x63L) != 0L) {
            ImageBindingAdapter.bindImageLink(this.imageFifth, footerValue, placeHolderDrawable);
        }
	}
}
