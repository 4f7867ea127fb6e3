/*
 * Binds one note list item, a FrameLayout root holding a CardView with a title and a subtitle
 * TextView, to a NoteItemViewModel. Setting the model, or a change in any observable registered
 * from it, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock, re-reads only the fields whose masks they hit, and pushes the results
 * to the views in a second pass. Title text, subtitle text and both text colours come from
 * data.noteText, data.noteSentence and data.getNightMode(), and a card click calls showNoteDetail
 * on the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.book.viewmodel.NoteItemViewModel;
import app.listener.PositionClickListener;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

/**
 * Implements ItemClickCallback so the card's click listener can call back into this binding.
 */
public class ClickableCardBinding extends ItemMultiNoteBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Both are null, so mapBindings has no included layouts to resolve and no views to find by id
     * alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-work bits: 1 noteText, 2 noteSentence, 4 nightMode, 8 model, 16 full refresh. It
     * starts at -1 (all bits), but the constructor's invalidateAll replaces that with 16.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout mboundView0;

    @Nullable
    public final View.OnClickListener mCallback1;

    public ClickableCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 4 bound views into an array indexed by binding
        // position, which the second constructor reads as slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ClickableCardBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 4 is the number of local observable slots, matching ids 0 to 3 in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
                , (CardView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Once mapBindings has located the views, their binding tags are no longer needed, so each
        // mapped view's tag is reset to null.
        this.cardView.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // listeners
        this.mCallback1 = new PositionClickListener(this, 1);
        // Makes the first executeBindings evaluate every expression.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because every mask in executeBindings includes 16.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. Returning false for any other id tells the caller that
        // the variable is not part of this layout.
        if (2 == variableId) {
            this.setData((NoteItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable NoteItemViewModel Data) {
        // Puts the new model in local slot 3 so its own change events reach onFieldChange,
        // replacing whatever was registered there before.
        this.updateRegistration(3, Data);
        this.mData = Data;
        synchronized (this) {
            // Bit 8 makes all three read blocks in executeBindings re-read from the new model,
            // which also moves slots 0 to 2 onto its fields.
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 noteText, 1 noteSentence, 2
        // nightMode, 3 model. Any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onViewModelChanged((NoteItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to fieldId 0, a whole-value change, by setting this slot's bit. Returning true
     * asks the base class to schedule a rebind.
     */
    public final boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<java.lang.CharSequence> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSelectedChanged(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-model change sets the same bit as setData, so every field is re-read on the next
     * pass.
     */
    public final boolean onViewModelChanged(NoteItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking a snapshot and clearing under the lock means a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NoteItemViewModel data = this.mData;
        java.lang.CharSequence dataNoteSentenceGet = null;
        boolean dataHasNoteGet = false;
        java.lang.String dataNoteTextGet = null;
        boolean dataHasSentenceGet = false;
        int titleTextColor = 0;
        int subtitleTextColor = 0;

        // 0x1f is the union of all bits. If none are set, nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 16|8|1: runs on a full refresh, a new model or a noteText change. With a null
            // model, the text stays null and the title visibility comes from Strings.isNotEmpty on
            // that null.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<java.lang.String> dataNoteText = null;
                if (data != null) {
                    // read Data.noteText
                    dataNoteText = data.noteText;
                }
                // Registering even a null field releases the observer held on the previous model's
                // noteText.
                this.updateRegistration(0, dataNoteText);
                if (dataNoteText != null) {
                    dataNoteTextGet = dataNoteText.get();
                }


                // read Strings.isNotEmpty(data.noteText)
                dataHasNoteGet = Strings.isNotEmpty(new String[]{dataNoteTextGet});
            }
            // 0x1a = 16|8|2: the same pattern for noteSentence, which feeds subtitleText.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<java.lang.CharSequence> dataNoteSentence = null;
                if (data != null) {
                    // read Data.noteSentence
                    dataNoteSentence = data.noteSentence;
                }
                this.updateRegistration(1, dataNoteSentence);
                if (dataNoteSentence != null) {
                    dataNoteSentenceGet = dataNoteSentence.get();
                }


                // read Strings.isNotEmpty(data.noteSentence)
                dataHasSentenceGet = Strings.isNotEmpty(dataNoteSentenceGet);
            }
            // 0x1c = 16|8|4: a null model or a null nightMode counts as false, which selects
            // color_txt_333333 for both texts.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean dataNightMode = null;
                if (data != null) {
                    // read Data.nightMode
                    dataNightMode = data.getNightMode();
                }
                this.updateRegistration(2, dataNightMode);
                boolean dataNightModeGet = false;
                if (dataNightMode != null) {
                    dataNightModeGet = dataNightMode.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (dataNightModeGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // read Data.nightMode ? @color/a888888 : @color/color_txt_333333
                subtitleTextColor = dataNightModeGet ? ViewDataBinding.getColorFromResource(this.subtitleText, R.color.a888888) : ViewDataBinding.getColorFromResource(this.subtitleText, R.color.color_txt_333333);
                titleTextColor = dataNightModeGet ? ViewDataBinding.getColorFromResource(this.titleText, R.color.a888888) : ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_333333);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            this.cardView.setOnClickListener(mCallback1);
        }
        // Writes come after all reads, and each is guarded by the mask of the read that produced
        // its value, so a value still at its default is never written.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, dataNoteTextGet);
            // Title visibility follows Strings.isNotEmpty on the same note text that was just set.
            BaseBindingAdapter.visible(this.titleText, dataHasNoteGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, dataNoteSentenceGet);
            BaseBindingAdapter.visible(this.subtitleText, dataHasSentenceGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Reads mData at click time, so a card rebound to another model opens that model's detail.
        // With no model set, a click does nothing.
        NoteItemViewModel data = this.mData;
        boolean dataNotNull = data != null;
        if (dataNotNull) {
            data.showNoteDetail();
        }
    }

}
