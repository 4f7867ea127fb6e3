/*
 * Keeps an item's image and three text views in step with a NoteShareViewModel4. Five observable
 * fields are registered under local ids 0 to 4 and the view model itself under id 5. Each change
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings snapshots and clears the
 * bits, rereads only the fields whose bits are set, and rewrites only the views those fields feed.
 * partTitle, authorLine and remarkSentence each feed one text view, and backgroundImg with
 * placeHolderDrawable feeds the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a NoteShareViewModel4 to icon, heading, subtitle and time.
 */
public class TextItemBindingImpl extends ItemShareNoteaBinding  {

    /**
     * Both lookup tables are null, so mapBindings finds views by their binding tags alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots; the other constructor reads slots 0 to 4 by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable ids, 0 to 5, that onFieldChange dispatches on;
        // the views follow the superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.heading.setTag(null);
        this.subtitle.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // setRootTag links this binding to the root view, and invalidateAll schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, owned by no field. Each mask in executeBindings includes it, so
                // this bit alone rebinds every view on the next pass.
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
        // Only variable id 2 is accepted; other ids return false so the caller knows the value was
        // not taken.
        if (2 == variableId) {
            setShare((app.share2.NoteShareViewModel4) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShare(@Nullable app.share2.NoteShareViewModel4 ViewModel) {
        // Registering under local id 5 swaps the listener to the new view model. Its whole-object
        // changes then return through onViewModelChange and set 0x20, the same bit set below.
        updateRegistration(5, ViewModel);
        this.mShare = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies this binding's own listeners of property 2, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handler names do not match the fields registered under each id. Id 2, onSubtitleChange,
        // is backgroundImg, and id 3, onTagChange, is remarkSentence, per the updateRegistration
        // calls in executeBindings. Each handler reacts only to fieldId 0, a whole-object change.
        switch (localFieldId) {
            case 0 :
                return onTitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onAuthorChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onSubtitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onTagChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onDrawableChange((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onViewModelChange((app.share2.NoteShareViewModel4) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChange(androidx.databinding.ObservableField<java.lang.String> mboundObject, int fieldId) {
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
    public final boolean onAuthorChange(androidx.databinding.ObservableField<java.lang.String> mboundObject, int fieldId) {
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
    public final boolean onSubtitleChange(androidx.databinding.ObservableField<java.lang.String> mboundObject, int fieldId) {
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
    public final boolean onTagChange(androidx.databinding.ObservableField<java.lang.String> mboundObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onDrawableChange(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> mboundObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChange(app.share2.NoteShareViewModel4 mboundObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change made during this pass sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String authorLineGet = null;
        android.graphics.drawable.Drawable placeHolderDrawableGet = null;
        java.lang.String backgroundImgGet = null;
        app.share2.NoteShareViewModel4 viewModel = mShare;
        java.lang.String partTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> backgroundImg = null;
        androidx.databinding.ObservableField<java.lang.String> authorLine = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> placeHolderDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> remarkSentence = null;
        androidx.databinding.ObservableField<java.lang.String> partTitle = null;
        java.lang.String remarkSentenceGet = null;

        // 0x7f covers flags 0 to 6, every bit that the setter and the field callbacks can set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Every mask below includes 0x20 and 0x40, so a new view model or a full invalidation
            // rereads all fields. For example, an authorLine change alone sets 0x2. That bit
            // matches 0x62 but not 0x61, 0x74 or 0x68, so only the subtitle is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partTitle
                        partTitle = viewModel.getPartTitle();
                    }
                    // Registering even when the field is null drops any listener left on the
                    // previous field.
                    updateRegistration(0, partTitle);


                    if (partTitle != null) {
                        // read viewModel.partTitle.get()
                        partTitleGet = partTitle.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorLine
                        authorLine = viewModel.getAuthorLine();
                    }
                    updateRegistration(1, authorLine);


                    if (authorLine != null) {
                        // read viewModel.authorLine.get()
                        authorLineGet = authorLine.get();
                    }
            }
            // 0x74 joins flags 2 and 4 because both fields feed the one image call, so a change to
            // either rereads both.
            if ((dirtyFlags & 0x74L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundImg
                        backgroundImg = viewModel.getBackgroundImg();
                        // read viewModel.placeHolderDrawable
                        placeHolderDrawable = viewModel.getPlaceHolderDrawable();
                    }
                    // Both image inputs are registered together so they stay tracked as one group.
                    updateRegistration(2, backgroundImg);
                    updateRegistration(4, placeHolderDrawable);


                    if (backgroundImg != null) {
                        // read viewModel.backgroundImg.get()
                        backgroundImgGet = backgroundImg.get();
                    }
                    if (placeHolderDrawable != null) {
                        // read viewModel.placeHolderDrawable.get()
                        placeHolderDrawableGet = placeHolderDrawable.get();
                    }
            }
            // 0x68 is flags 3, 5 and 6: remarkSentence, view model and full invalidation.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remarkSentence
                        remarkSentence = viewModel.getRemarkSentence();
                    }
                    updateRegistration(3, remarkSentence);


                    if (remarkSentence != null) {
                        // read viewModel.remarkSentence.get()
                        remarkSentenceGet = remarkSentence.get();
                    }
            }
        }
        // The write phase uses the same masks as the reads, so each view gets values read in this
        // pass; a null view model leaves them null.
        if ((dirtyFlags & 0x74L) != 0) {

            // The image link and placeholder both come from the same mask block, so they always
            // reflect the same pass.
            app.image.ImageBindingAdapter.bindImageLink(this.icon, backgroundImgGet, placeHolderDrawableGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so repeated passes do not reset unchanged text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heading, partTitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, authorLineGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, remarkSentenceGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.partTitle
        flag 1 (0x2L): viewModel.authorLine
        flag 2 (0x4L): viewModel.backgroundImg
        flag 3 (0x8L): viewModel.remarkSentence
        flag 4 (0x10L): viewModel.placeHolderDrawable
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
