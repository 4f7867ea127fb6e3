/*
 * Binds a note-detail dialog layout, with its three included layouts, to a
 * NoteDetailDialogViewModel through the androidx data binding runtime. setData and the change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits, reads the model, and writes the close-button listener, two backgrounds chosen by night
 * mode, and the bottom include's visibility chosen by the read-only state. Night mode and
 * read-only are ObservableBoolean fields that are re-registered on each pass, so toggling one
 * marks only its own bit. Each included binding is invalidated, checked and executed after this
 * binding's own state.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.share2.NoteDetailDialogViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class NoteDetailBinding  extends DialogNotesDetailBinding {

    /**
     * Slot 0, the root, includes the bottom layout bound into slot 6; slot 1, the container,
     * includes the original and common-text layouts bound into slots 4 and 5. The size 9 matches
     * the bindings array length given to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"item_reader_notes_detail_bottom"}
            , new int[] {6}
            , new int[] {com.elrelor.android.R.layout.item_reader_notes_detail_bottom});
        sIncludes.setIncludes(1
            , new String[] {"item_reader_notes_detail_original", "include_common_text"}
            , new int[] {4, 5}
            , new int[] {com.elrelor.android.R.layout.item_reader_notes_detail_original,
                com.elrelor.android.R.layout.include_common_text});
        // Views that have an id but no binding expression are found by id and stored in slots 7
        // and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elrelor.android.R.id.ll_note_content, 7);
        sViewsWithIds.put(com.elrelor.android.R.id.loading_view, 8);
    }
    /**
     * Dirty bits: 0x1 original include, 0x2 common-text include, 0x4 night-mode field, 0x8 model,
     * 0x10 bottom include, 0x20 read-only field, 0x40 full invalidation. The initial -1 is
     * replaced by 0x40 when the constructor calls invalidateAll, and every later write happens
     * under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout noteContainer;
    @NonNull
    public final android.widget.ImageView closeButton;

    public NoteDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The other constructor reads the array by position, so a slot number must match there, in
        // sIncludes and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public NoteDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, local field ids 0 to 5, which onFieldChange
        // switches on.
        super(bindingComponent, root, 6
            , (NotesDetailBottomBinding) bindings[6]
            , (ReaderNotesDetailOriginalBinding) bindings[4]
            , (CommonTextBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zhy.android.percent.support.PercentFrameLayout) bindings[2]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        setContainedBinding(this.notesDetailBottom);
        setContainedBinding(this.readerNotesDetailOriginal);
        setContainedBinding(this.commonText);
        this.percentFrameLayout.setTag(null);
        this.noteContainer = (android.widget.LinearLayout) bindings[1];
        this.noteContainer.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[3];
        this.closeButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass even if setData is never called; with no model, the close
        // listener is null, both backgrounds use the non-night drawable and the bottom include is
        // INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x40 alone already matches every mask that
                // executeBindings tests.
                mDirtyFlags = 0x40L;
        }
        readerNotesDetailOriginal.invalidateAll();
        commonText.invalidateAll();
        notesDetailBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (readerNotesDetailOriginal.hasPendingBindings()) {
            return true;
        }
        if (commonText.hasPendingBindings()) {
            return true;
        }
        if (notesDetailBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the id setData reports through notifyPropertyChanged, is accepted;
        // any other id changes nothing and returns false.
        if (2 == variableId) {
            setData((NoteDetailDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable NoteDetailDialogViewModel Data) {
        // Moves observation slot 3 to the new model, so that its whole-object changes arrive in
        // onFieldChange case 3; a null model unregisters the slot.
        updateRegistration(3, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        readerNotesDetailOriginal.setLifecycleOwner(lifecycleOwner);
        commonText.setLifecycleOwner(lifecycleOwner);
        notesDetailBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateRegistration. Each handler reacts only to
        // field id 0, the whole-object change, by setting its own bit and returning true so a
        // rebind follows; any other property id returns false and sets nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedOriginal((ReaderNotesDetailOriginalBinding) object, fieldId);
            case 1 :
                return onChangeIncludedCommonText((CommonTextBinding) object, fieldId);
            case 2 :
                return onChangeDataNightMode((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeData((NoteDetailDialogViewModel) object, fieldId);
            case 4 :
                return onChangeIncludedBottom((NotesDetailBottomBinding) object, fieldId);
            case 5 :
                return onChangeDataReadOnly((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludedBottom(NotesDetailBottomBinding IncludedBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludedOriginal(ReaderNotesDetailOriginalBinding IncludedOriginal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataNightMode(ObservableBoolean DataNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData(NoteDetailDialogViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludedCommonText(CommonTextBinding IncludedCommonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataReadOnly(ObservableBoolean DataReadOnly, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking the bits and clearing them under the lock means a change that arrives while the
        // views are written sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoteDetailDialogViewModel data = this.mData;
        View.OnClickListener dataOnCloseClick = null;
        Drawable percentFrameLayoutBackground = null;
        Drawable coordinatorLayoutBackground = null;
        int dataReadOnlyVisibility = 0;
        // 0x6c is the union of 0x48, 0x4c and 0x68, so a change in an include alone (0x1, 0x2,
        // 0x10) skips every model read.
        if ((dirtyFlags & 0x6cL) != 0) {

            // The listener is read again only for a new model or a full invalidation; with a null
            // model it stays null, which clears the click listener below.
            if ((dirtyFlags & 0x48L) != 0) {

                    if(data != null) {
                        dataOnCloseClick = data.getDismissListener();
                    }
            }

            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableBoolean dataNightMode = null;
                if (data != null) {
                    dataNightMode = data.getNightMode();
                }
                // Re-registering on each evaluation keeps observation on the night-mode field of
                // the current model; a null model or field clears slot 2 and leaves the value
                // false.
                updateRegistration(2, dataNightMode);

                boolean dataNightModeGet = false;
                if (dataNightMode != null) {
                    dataNightModeGet = dataNightMode.get();
                }
                // These bits go only into the local copy: 0x100 and 0x400 record the night branch
                // of the two background expressions, 0x80 and 0x200 the other branch.
                if((dirtyFlags & 0x4cL) != 0) {
                    if(dataNightModeGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // Each drawable is resolved with the context of the view that receives it, so that
                // view's theme applies.
                Context percentFrameLayoutContext = percentFrameLayout.getContext();
                percentFrameLayoutBackground = (dataNightModeGet)
                        ? (AppCompatResources.getDrawable(percentFrameLayoutContext, R.drawable.shape_square_corners_top_222222_dp4))
                        : (AppCompatResources.getDrawable(percentFrameLayoutContext, R.drawable.shape_square_corners_top_white_dp4));
                Context coordinatorLayoutContext = coordinatorLayout.getContext();
                coordinatorLayoutBackground = (dataNightModeGet)
                        ? (AppCompatResources.getDrawable(coordinatorLayoutContext, R.drawable.shape_square_corners_top_222222_dp4))
                        : (AppCompatResources.getDrawable(coordinatorLayoutContext, R.drawable.shape_square_corners_top_white_dp4));
            }
            // Example: toggling read-only sets only 0x20, which matches 0x6c and 0x68 but neither
            // 0x48 nor 0x4c, so only the visibility is recomputed.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean dataReadOnly = null;
                if (data != null) {
                    dataReadOnly = data.readOnly;
                }
                updateRegistration(5, dataReadOnly);

                boolean dataReadOnlyGet = false;
                if (dataReadOnly != null) {
                    dataReadOnlyGet = dataReadOnly.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(dataReadOnlyGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // true gives VISIBLE; false, a null field or a null model gives INVISIBLE, which
                // keeps the include's space in the layout.
                dataReadOnlyVisibility = (dataReadOnlyGet) ? (View.VISIBLE) : (View.INVISIBLE);
            }
        }
        // Each write uses the same mask as its computation, so a view is written only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x68L) != 0) {
            BaseBindingAdapter.visibility(this.notesDetailBottom.getRoot(), dataReadOnlyVisibility);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            ViewBindingAdapter.setBackground(this.percentFrameLayout, percentFrameLayoutBackground);
            ViewBindingAdapter.setBackground(this.coordinatorLayout, coordinatorLayoutBackground);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.closeButton.setOnClickListener(dataOnCloseClick);
        }
        // Included bindings run after this binding's own writes, including the visibility already
        // set on the bottom include's root.
        executeBindingsOn(readerNotesDetailOriginal);
        executeBindingsOn(commonText);
        executeBindingsOn(notesDetailBottom);
    }
}
