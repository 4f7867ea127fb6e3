/*
 * Binds a profile-avatar item to a ProfileAvatarViewModel. The avatar url drives a circular image
 * load with a placeholder and picks the label text, and the view model supplies the avatar's click
 * listener. setViewModel and the onChange handlers only set bits in mDirtyFlags under the object's
 * lock and request a rebind. executeBindings later takes and clears those bits and touches only
 * the views whose bits are set. Bit 0x1 stands for avatarUrl (observer slot 0), 0x2 for the view
 * model (slot 1) and 0x4 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class AvatarBinding extends ItemProfileAvatarBinding {

    /**
     * Null means mapBindings has no included layouts and no id-only views to collect for this
     * layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public AvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's three bound views into an array: the root ConstraintLayout at
        // index 0, the image at 1 and the text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots, slot 0 for avatarUrl and slot 1 for the view
        // model; onFieldChange and the updateRegistration calls rely on that numbering.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags mapBindings used to find these views, so no binding marker stays on
        // them.
        this.avatar.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.name.setTag(null);
        this.setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this replaces it with the
        // full-rebind bit so the first pass draws every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit is enough because both masks in executeBindings, 0x7 and 0x6, include
                // 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every writer, so a bit set by a handler is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false so the caller knows the value
        // was not taken.
        if (2 == variableId) {
            setViewModel((app.viewmodel.ProfileAvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.ProfileAvatarViewModel viewModel) {
        // Moves observer slot 1 onto the new view model, so its own change notices arrive in
        // onFieldChange as local id 1.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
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
                return onChangeAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((app.viewmodel.ProfileAvatarViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAvatarUrl(androidx.databinding.ObservableField<java.lang.String> AvatarUrl, int fieldId) {
        // ObservableField reports set() with field id 0, so a new url sets bit 0x1; other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel.ProfileAvatarViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        app.viewmodel.ProfileAvatarViewModel viewModel = this.viewModel;
        boolean viewModelAvatarUrlIsNotEmpty = false;
        java.lang.String viewModelAvatarUrlGet = null;
        java.lang.String viewModelAvatarStringResId = null;
        android.graphics.drawable.Drawable getDrawableViewAvatarAvatarCamera = null;
        android.view.View.OnClickListener viewModelCreateEditListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;

        // Re-registering slot 0 on each such pass keeps the observer on whatever avatarUrl field
        // the current view model holds, or drops it when there is none.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = (viewModel != null) ? viewModel.avatarUrl : null;
                    // viewModel.avatarUrl
                    updateRegistration(0, viewModelAvatarUrl);
                    // read viewModel.avatarUrl.get()
                    viewModelAvatarUrlGet = (viewModelAvatarUrl != null) ? viewModelAvatarUrl.get() : null;

                    // read Strings.isNotEmpty(viewModel.avatarUrl.get())
                    viewModelAvatarUrlIsNotEmpty = io.galvafen.utils.util.Strings.isNotEmpty(new String[]{viewModelAvatarUrlGet});
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelAvatarUrlIsNotEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read Strings.isNotEmpty(viewModel.avatarUrl.get()) ? R.string.edit_avatar : R.string.add_avatar
                    viewModelAvatarStringResId = this.name.getResources().getString(viewModelAvatarUrlIsNotEmpty ? R.string.edit_avatar : R.string.add_avatar);
                    // placeholder shown while the avatar loads or when it is missing
                    getDrawableViewAvatarAvatarCamera = AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_signup_add_caram);
            // Nested inside the 0x7 block, so the listener is fetched again only for a view-model
            // change or a full rebind, not when only the url changed.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read viewModel.createEditListener()
                    viewModelCreateEditListener = ((viewModel) != null ? viewModel.createEditListener() : null);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter.loadCircleImage(this.avatar, viewModelAvatarUrlGet, getDrawableViewAvatarAvatarCamera);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelAvatarStringResId);
        }
        // Example: avatarUrl.set(...) leaves only 0x1; 0x1 & 0x7 is nonzero so image and label are
        // redone, while 0x1 & 0x6 is 0 so the click listener stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            this.avatar.setOnClickListener(viewModelCreateEditListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
