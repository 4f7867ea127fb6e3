/*
 * Binds an item layout to a BookAuthorViewModel set as variable id 2. The model supplies the bio
 * text, the name text, and an image loaded from an avatar URL with a placeholder drawable; the
 * binding also colors the root, the container and the text views. setAuthorInfo and the six change
 * callbacks each set one bit of dirtyFlags under the lock. executeBindings snapshots and clears
 * the bits, then runs four separate groups (bio, image, name and colors), each of which reads and
 * registers only its own observables. Bits 0x10 (the model) and 0x40 (invalidate) belong to every
 * group's mask, so replacing the model or invalidating refreshes all four groups.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.book.viewmodel.BookAuthorViewModel;
import app.image.ImageBindingAdapter;

public class ThemedItemBinding extends ClassBookAuthorInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = null;
    /**
     * Shows the bio text. It is found at binding slot 3.
     */
    @NonNull
    public final android.widget.TextView titleText5;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Receives the avatar image load. It is found at binding slot 5.
     */
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout container;
        /**
         * Moves the slot-4 listener to the new model, sets bit 0x10, notifies observers of
         * variable 2 and schedules a pass. Bit 0x10 reaches every group in executeBindings.
         */
        @Override
        public void setAuthorInfo(@Nullable BookAuthorViewModel mAuthorInfo) {
            updateRegistration(4, mAuthorInfo);
            this.mAuthorInfo = mAuthorInfo;
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

    public ThemedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, all found through binding tags because there is no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    public ThemedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local observable slots, one per case in onFieldChange. Bindings 4
        // and 2 are handed to the superclass as its two text views.
        super(bindingComponent, root, 6
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[4]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleText5 = (android.widget.TextView) bindings[3];
        this.titleText5.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[5];
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every group mask (0x51, 0x72, 0x54 and 0x58), so the next pass
                // rebinds everything.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAuthorInfo((BookAuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 bio, 1 placeholder, 2 name, 3
        // night, 4 the model and 5 avatar URL. Each handler sets the bit 1 << slot, and only for
        // field id 0.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPlaceholderChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onItemThemeChanged((app.book.viewmodel.BookAuthorViewModel) object, fieldId);
            case 5 :
                return onImageTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> TitleObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPlaceholderChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> PlaceholderObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> DescriptionObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean NightObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemThemeChanged(app.book.viewmodel.BookAuthorViewModel ItemThemeObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onImageTextChanged(androidx.databinding.ObservableField<java.lang.String> ImageTextObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The shared bits are copied and cleared under the lock, so a change arriving mid-pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookAuthorViewModel viewModel = mAuthorInfo;
        ObservableField<String> bioObj = null;
        String bioGet = null;
        ObservableField<Drawable> placeholderObj = null;
        Drawable placeholderGet = null;
        ObservableField<String> avatarUrlObj = null;
        String avatarUrlGet = null;
        ObservableField<String> nameObj = null;
        String nameGet = null;
        ObservableBoolean nightObj = null;
        boolean night = false;
        int rootBackgroundColor = 0;
        int containerBackgroundColor = 0;
        int bioTextColor = 0;
        int nameTextColor = 0;
        int titleTextColor = 0;

        // 0x7f covers bits 0 to 6. Each inner mask is its group's own bit plus 0x10 and 0x40; for
        // example, 0x51 is bio 0x1 plus 0x10 plus 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read viewModel.authorBio
                    bioObj = viewModel.getAuthorBio();
                }
                updateRegistration(0, bioObj);


                if (bioObj != null) {
                    bioGet = bioObj.get();
                }
            }
            // The placeholder and the URL are read together, so the image adapter receives both
            // values. Example: a URL-only change gives 0x20. 0x20 & 0x72 is nonzero while 0x20 &
            // 0x51, 0x54 and 0x58 are all 0, so only the image is rebound.
            if ((dirtyFlags & 0x72L) != 0) {

                if (viewModel != null) {
                    // read viewModel.placeHolderDrawable and viewModel.avatarUrl
                    placeholderObj = viewModel.getPlaceHolderDrawable();
                    avatarUrlObj = viewModel.getAvatarUrl();
                }
                // The placeholder goes to slot 1 and the URL to slot 5. A null model passes null
                // for both.
                updateRegistration(1, placeholderObj);
                updateRegistration(5, avatarUrlObj);


                if (placeholderObj != null) {
                    placeholderGet = placeholderObj.get();
                }
                if (avatarUrlObj != null) {
                    avatarUrlGet = avatarUrlObj.get();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    // read viewModel.authorName
                    nameObj = viewModel.getAuthorName();
                }
                // Registers the name field in slot 2, so its changes reach onDescriptionChanged.
                updateRegistration(2, nameObj);


                if (nameObj != null) {
                    nameGet = nameObj.get();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNight
                    nightObj = viewModel.isNight;
                }
                // Registers the night flag in slot 3, so its changes reach onNightChanged.
                updateRegistration(3, nightObj);


                if (nightObj != null) {
                    night = nightObj.get();
                }
                // both night branches resolve to the same colors
                if(night) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                // Each color resource is the same in both branches, and is resolved through the
                // target view's context.
                containerBackgroundColor = getColorFromResource(this.container, R.color.color_bg_D3E1F0);
                bioTextColor = getColorFromResource(this.titleText5, R.color.color_txt_333333);
                rootBackgroundColor = getColorFromResource(this.rootLayout, R.color.color_bg_FFFFFF);
                titleTextColor = getColorFromResource(this.titleText, R.color.color_txt_333333);
                nameTextColor = getColorFromResource(this.nameText, R.color.color_txt_333333);
            }
        }
        // The colors are applied only under the mask that computed them, so the zero defaults
        // above are never written.
        if ((dirtyFlags & 0x58L) != 0) {
            BaseBindingAdapter.backgroundColor(this.rootLayout, rootBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.container, containerBackgroundColor);
            this.titleText5.setTextColor(bioTextColor);
            this.nameText.setTextColor(nameTextColor);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The bio is shown in titleText5. A null model or field passes null.
            TextViewBindingAdapter.setText(this.titleText5, bioGet);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // Hands the URL and the placeholder to the image adapter. Either one may be null when
            // the model or its field is missing.
            ImageBindingAdapter.bindImageLink(this.iconView, avatarUrlGet, placeholderGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // The author name is shown in titleText. nameText only receives a color.
            TextViewBindingAdapter.setText(this.titleText, nameGet);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mAuthorInfo.authorBio
        flag 1 (0x2L): mAuthorInfo.placeHolderDrawable
        flag 2 (0x4L): mAuthorInfo.authorName
        flag 3 (0x8L): mAuthorInfo.isNight
        flag 4 (0x10L): mAuthorInfo
        flag 5 (0x20L): mAuthorInfo.avatarUrl
        flag 6 (0x40L): null
        flags 7-16 (0x80L-0x10000L): mAuthorInfo.isNight branches
    flag mapping end*/
}
