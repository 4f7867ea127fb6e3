/*
 * Binds an AvatarViewModel to an avatar ImageView and a hint TextView inside a ConstraintLayout.
 * Change notifications from the model, its avatar path field or its placeholder field reach
 * onFieldChange, which only sets bits in mDirtyFlags. The binding framework then calls
 * executeBindings, which takes and clears those bits and refreshes only the views whose inputs
 * changed. Bit 0x1 tracks the avatar path, 0x2 the placeholder, 0x4 the model itself and 0x8 a
 * full rebind, so setModel or invalidateAll must come before an executeBindings that has anything
 * to do.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import app.login.AvatarViewModel;
import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.utils.util.Strings;

public class AvatarEditBinding extends RegisterAvatarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AvatarEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and returns one slot per bound view, three here:
        // index 0 is the root layout, 1 the avatar image and 2 the hint text. No view is looked up
        // by id, so sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AvatarEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to the parent is the number of observable slots this binding can register,
        // matching local field ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view carried a tag only so that mapBindings could find it, so the tag is
        // cleared once the view is captured.
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so that the first executeBindings treats every view as stale and
        // fills all of them from the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x8 alone matches every mask
                // tested in executeBindings (0xf, 0xd, 0xe, 0xc).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a change that arrived after the last
            // executeBindings, means the views lag behind the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the model, is handled; any other id returns false and leaves state
        // unchanged.
        if (2 == variableId) {
            setModel((AvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AvatarViewModel model) {
        // Registering the model in slot 2 makes its own notifications arrive in onFieldChange as
        // localFieldId 2; passing null unregisters the previous model.
        updateRegistration(2, model);
        this.model = model;
        synchronized(this) {
            // Bit 0x4 is in the 0xd, 0xe and 0xc masks, so a new model refreshes the image, hint,
            // placeholder and click listener on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the avatar path, 1 the
        // placeholder and 2 the model. A true result makes the framework schedule a rebind, and
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarPath((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePlaceholder((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModel((AvatarViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAvatarPath(ObservableField<String> modelAvatarPath, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField.set sends. Other ids
        // leave the dirty bits unchanged, and the same rule holds for the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangePlaceholder(ObservableField<Drawable> modelPlaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(AvatarViewModel modelVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that lands while the
            // views are being written sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelAvatarPathGetModelString = null;
        java.lang.String appLoginUtilsStringsIsNotEmptyModelAvatarPath = null;
        android.graphics.drawable.Drawable modelPlaceholderGet = null;
        android.view.View.OnClickListener modelClickListener = null;
        boolean utilsStringsIsNotEmptyModelAvatarPath = false;
        androidx.databinding.ObservableField<java.lang.String> modelAvatarPath = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelPlaceholder = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the avatar path, the model and a full rebind. Any of these can change the
            // path string, so the path is re-read and its observable re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.avatarPath
                    modelAvatarPath = model.getAvatarPath();
                }
                // With a null model this registers null, which drops the listener on any
                // previously bound avatar path field.
                updateRegistration(0, modelAvatarPath);


                if (modelAvatarPath != null) {
                    // read model.avatarPath.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelAvatarPathGetModelString = modelAvatarPath.get();
                }


                // read io_galvafen_utils_Strings_isNotEmpty(model.avatarPath.get())
                utilsStringsIsNotEmptyModelAvatarPath = Strings.isNotEmpty(androidxDatabindingViewDataBindingSafeUnboxModelAvatarPathGetModelString);
            if((dirtyFlags & 0xdL) != 0) {
                if(utilsStringsIsNotEmptyModelAvatarPath) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read io.galvafen.utils.util.Strings.isNotEmpty(androidxDatabindingViewDataBindingSafeUnboxModelAvatarPathGetModelString) ? @string/edit_avatar : @string/add_avatar
                appLoginUtilsStringsIsNotEmptyModelAvatarPath = hintText.getResources().getString(utilsStringsIsNotEmptyModelAvatarPath ? R.string.edit_avatar : R.string.add_avatar);
            }
        }
        // The click listener comes only from the model, so only model or full-rebind bits (0xc)
        // re-read it; a null model leaves it null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.clickListener
                    modelClickListener = model.getClickListener();
                }
        }
        // 0xe covers the placeholder field, the model and a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    // read model.placeholder
                    modelPlaceholder = model.getPlaceHolderDrawable();
                }
                updateRegistration(1, modelPlaceholder);


                if (modelPlaceholder != null) {
                    // read model.placeholder.get()
                    modelPlaceholderGet = modelPlaceholder.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // A null listener here removes any listener that the previous model set.
            this.avatarImage.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The circle loader gets the path and a fixed drawable resource as its third argument;
            // the placeholder field is not used in this call.
            BaseGlideBindingAdapter.loadCircleImage(this.avatarImage, androidxDatabindingViewDataBindingSafeUnboxModelAvatarPathGetModelString, AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.ic_signup_add_caram));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, appLoginUtilsStringsIsNotEmptyModelAvatarPath);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // When both 0xd and 0xe match, as on a full rebind, this runs after loadCircleImage on
            // the same avatarImage, passing a null link and the placeholder drawable. Moving these
            // blocks changes which adapter acts on the view last.
            ImageBindingAdapter.bindImageLink(this.avatarImage, null, modelPlaceholderGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
