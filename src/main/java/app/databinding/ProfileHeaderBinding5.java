/*
 * Binds a ShareExtractItemViewModel to a row with an icon, a title text and a description text
 * inside a ConstraintLayout. Four observable fields of the model are registered in slots 0 to 3:
 * part title, author and book text, background image link and placeholder drawable. The model
 * itself is registered in slot 4, so their change notifications reach onFieldChange and mark the
 * matching dirty bit. executeBindings works from one snapshot of the model reference and re-reads
 * only the fields whose bits are set. It then pushes text to the two text views and the link and
 * placeholder to the icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.image.ImageBindingAdapter;
import app.share2.ShareExtractItemViewModel;

/**
 * Binds a ShareExtractItemViewModel to an icon, a title and a description. Dirty bits: 0x1 partTitle, 0x2
 * authorBookText, 0x4 backgroundImage, 0x8 placeHolderDrawable, 0x10 model, 0x20 full rebind.
 */
public class ProfileHeaderBinding5 extends ShareExtractaBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProfileHeaderBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four view slots: 0 is the root layout, 1 the icon, 2 the title text and 3 the
        // description text. None is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ProfileHeaderBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the observable slot count (four fields plus the model), which is more than the four
        // view slots.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Binding tags exist only for mapBindings and are cleared once each view is held.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x31, 0x32, 0x3c), so it
                // refreshes all three views.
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
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setModel((ShareExtractItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ShareExtractItemViewModel model) {
        // Slot 4 watches the model, and registering null drops the previous model's listener.
        updateRegistration(4, model);
        this.model = model;
        synchronized(this) {
            // 0x10 is in every field mask, because a new model may differ in all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 set bits 0x1 to 0x10 in order. Slot 2, handled by onChangeTitle, is the
        // background image link field.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubname((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeIcon((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModel((ShareExtractItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeName(ObservableField<String> modelName, int fieldId) {
        // Only fieldId 0, the whole-value notification that ObservableField sends on set, marks a
        // bit; the other handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeSubname(ObservableField<String> modelSubname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeIcon(ObservableField<android.graphics.drawable.Drawable> modelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(ShareExtractItemViewModel modelVal, int fieldId) {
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
        // Taking and clearing the flags under the lock means changes that arrive mid-pass trigger
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameGet = null;
        android.graphics.drawable.Drawable modelIconGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        java.lang.String modelSubnameGet = null;
        java.lang.String modelTitleGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelIcon = null;
        androidx.databinding.ObservableField<java.lang.String> modelSubname = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        // Reading the field once keeps every read in this pass on the same model, even if setModel
        // replaces this.model meanwhile.
        ShareExtractItemViewModel model = this.model;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 covers the part title, the model and a full rebind; the result feeds titleText.
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.partTitle
                    modelName = model.getPartTitle();
                }
                updateRegistration(0, modelName);

                if (modelName != null) {
                    // read model.partTitle.get()
                    modelNameGet = modelName.get();
                }
            }


            // 0x32 does the same for the author and book text shown in descText.
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.authorBookText
                    modelSubname = model.getAuthorAndBook();
                }
                updateRegistration(1, modelSubname);

                if (modelSubname != null) {
                    // read model.authorBookText.get()
                    modelSubnameGet = modelSubname.get();
                }
            }


            // Link and placeholder share one mask because both go into a single image call, so a
            // change to either re-reads both.
            if ((dirtyFlags & 0x3cL) != 0) {
                if (model != null) {
                    // read model.backgroundImage
                    modelTitle = model.getBackgroundImg();
                    // read model.placeHolderDrawable
                    modelIcon = model.getPlaceHolderDrawable();
                }
                // Both slots are re-registered every time, so a null model unregisters them and a
                // replaced field is observed in place of the old one.
                updateRegistration(2, modelTitle);
                updateRegistration(3, modelIcon);

                if (modelTitle != null) {
                    // read model.backgroundImage.get()
                    modelTitleGet = modelTitle.get();
                }
                if (modelIcon != null) {
                    // read model.placeHolderDrawable.get()
                    modelIconGet = modelIcon.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3cL) != 0) {
            // Example: if only the placeholder field changes, dirtyFlags is 0x8 and 0x3c matches,
            // so the icon is rebound with the current link and the new placeholder. Neither 0x31
            // nor 0x32 matches, so both texts stay as they are.
            ImageBindingAdapter.bindImageLink(this.icon, modelTitleGet, modelIconGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, modelSubnameGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
