/*
 * Keeps three text views and the root background of a constraint layout in step with a
 * ShareNoteViewModel's observable fields. Each observable has a local slot, and a change to it
 * reaches onFieldChange, whose handler ORs one bit into mDirtyFlags. setModel and invalidateAll
 * feed the same flag word. executeBindings takes and clears the flags under the object's lock,
 * re-reads and re-registers only the observables whose masks matched, and writes only the views
 * those masks cover.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.share2.ShareNoteViewModel;

public class ChapterItemBinding2 extends ShareNoteBcBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 quote text, 0x2 source color, 0x4 remark sentence, 0x8 quote color, 0x10 model,
     * 0x20 background, 0x40 night mode, 0x80 remark color, 0x100 source text and 0x200 full
     * refresh. Bits from 0x400 up are set only on the local copy inside executeBindings. The
     * constructor's invalidateAll replaces the -1 start value with 0x200.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public ChapterItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots are used: slot 0 is the root and slots 1 to 3 are the text views
        // given to the superclass. There are no includes and no id-only views, so both static
        // tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ChapterItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching local field ids 0 to 8 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 9
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[2]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These calls clear the tags mapBindings used to locate the views; setRootTag then ties
        // the root view to this binding.
        this.root.setTag(null);
        this.bodyText.setTag(null);
        this.rightTitle.setTag(null);
        this.leftTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, which drops pending bits. That is
                // harmless because 0x200 is in every dependency mask, so it alone rewrites every
                // view.
                mDirtyFlags = 0x200L;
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
        // Only variable id 2 is accepted, and any other id returns false. A value for id 2 that is
        // not a ShareNoteViewModel fails the cast.
        if (2 == variableId) {
            setModel((ShareNoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ShareNoteViewModel Model) {
        // Slot 4 moves its listener to the new model so that whole-model changes reach
        // onChangeModel. Bit 0x10 is in every dependency mask, so a new model re-reads all fields
        // and rewrites every view.
        updateRegistration(4, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change is routed by slot number to that observable's handler. Unknown slots return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelQuoteText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelSourceTextColor((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelRemarkSentence((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelQuoteTextColor((ObservableInt) object, fieldId);
            case 4 :
                return onChangeModel((ShareNoteViewModel) object, fieldId);
            case 5 :
                return onChangeModelBackgroundDrawable((ObservableField<Drawable>) object, fieldId);
            case 6 :
                return onChangeModelNightMode((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeModelRemarkSentenceColor((ObservableInt) object, fieldId);
            case 8 :
                return onChangeModelSourceText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, the whole-object change an ObservableField or
     * ObservableInt sends on set. It ORs its own bit and returns true so a rebind follows. Any
     * other field id sets nothing and returns false.
     */
    public final boolean onChangeModel(ShareNoteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelSourceTextColor(ObservableInt ModelSourceTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelNightMode(ObservableField<Boolean> ModelNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelBackgroundDrawable(ObservableField<Drawable> ModelBackgroundDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelRemarkSentence(ObservableField<String> ModelRemarkSentence, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelRemarkSentenceColor(ObservableInt ModelRemarkSentenceColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelQuoteText(ObservableField<String> ModelQuoteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelQuoteTextColor(ObservableInt ModelQuoteTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelSourceText(ObservableField<String> ModelSourceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change arriving while views are
            // written therefore sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareNoteViewModel model = this.model;
        String quoteText;
        String remarkSentence;
        String sourceText;

        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each read also re-registers its slot, so the binding follows a replaced field
            // object. With a null model every value falls back to null or 0.
            if ((dirtyFlags & 0x211L) != 0) {
                ObservableField<String> modelQuoteText = model != null ? model.getQuoteText() : null;
                updateRegistration(0, modelQuoteText);
                quoteText = modelQuoteText != null ? modelQuoteText.get() : null;
            } else {
                quoteText = null;
            }
            if ((dirtyFlags & 0x214L) != 0) {
                ObservableField<String> modelRemarkSentence = model != null ? model.getRemarkSentence() : null;
                updateRegistration(2, modelRemarkSentence);
                remarkSentence = modelRemarkSentence != null ? modelRemarkSentence.get() : null;
            } else {
                remarkSentence = null;
            }
            // Mask 0x2fa joins every input of a night-dependent value: the model, night mode,
            // background, the three colors and a full refresh. Night mode is re-read, and slot 6
            // kept registered, whenever any of them changes. A null Boolean unboxes to false.
            if ((dirtyFlags & 0x2faL) != 0) {
                ObservableField<Boolean> modelNightMode = model != null ? model.getNightModeField() : null;
                updateRegistration(6, modelNightMode);
                boolean nightMode = ViewDataBinding.safeUnbox(modelNightMode != null ? modelNightMode.get() : null);
                // mark which branch of each night-mode dependent value is needed
                if ((dirtyFlags & 0x270L) != 0) {
                    // Each bit pair records the day or night branch for one value: 0x400/0x800
                    // background, 0x1000/0x2000 remark color, 0x4000/0x8000 source color and
                    // 0x10000/0x20000 quote color. A pair is set only when that value's own mask
                    // matched.
                    dirtyFlags |= nightMode ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x2d0L) != 0) {
                    dirtyFlags |= nightMode ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x252L) != 0) {
                    dirtyFlags |= nightMode ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x258L) != 0) {
                    dirtyFlags |= nightMode ? 0x20000L : 0x10000L;
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> modelSourceText = model != null ? model.getSourceText() : null;
                updateRegistration(8, modelSourceText);
                sourceText = modelSourceText != null ? modelSourceText.get() : null;
            } else {
                sourceText = null;
            }
        } else {
            quoteText = null;
            remarkSentence = null;
            sourceText = null;
        }
        int sourceTextColor;
        // Both branch bits lead to the same getter, so the source color is read whenever mask
        // 0x252 matched, whatever the night flag. Example: a quote color change sets only 0x8,
        // which is in 0x2fa and 0x258 alone. Only 0x10000 or 0x20000 is added, so this block, the
        // background block and the remark block are skipped and just the quote color is read.
        if ((dirtyFlags & 0xc000L) != 0) {
            ObservableInt modelSourceTextColor = model != null ? model.getBottomColor() : null;
            updateRegistration(1, modelSourceTextColor);
            sourceTextColor = modelSourceTextColor != null ? modelSourceTextColor.get() : 0;
        } else {
            sourceTextColor = 0;
        }
        int quoteTextColor;
        if ((dirtyFlags & 0x30000L) != 0) {
            ObservableInt modelQuoteTextColor = model != null ? model.getSubtitleColor() : null;
            updateRegistration(3, modelQuoteTextColor);
            quoteTextColor = modelQuoteTextColor != null ? modelQuoteTextColor.get() : 0;
        } else {
            quoteTextColor = 0;
        }
        Drawable backgroundDrawable;
        if ((dirtyFlags & 0xc00L) != 0) {
            ObservableField<Drawable> modelBackgroundDrawable = model != null ? model.getBackground() : null;
            updateRegistration(5, modelBackgroundDrawable);
            backgroundDrawable = modelBackgroundDrawable != null ? modelBackgroundDrawable.get() : null;
        } else {
            backgroundDrawable = null;
        }
        int remarkSentenceColor;
        if ((dirtyFlags & 0x3000L) != 0) {
            ObservableInt modelRemarkSentenceColor = model != null ? model.getTitleColor() : null;
            updateRegistration(7, modelRemarkSentenceColor);
            remarkSentenceColor = modelRemarkSentenceColor != null ? modelRemarkSentenceColor.get() : 0;
        } else {
            remarkSentenceColor = 0;
        }
        // Each view write below is gated on the same mask that chose its branch bits, so a value
        // is applied only when one of its inputs changed. The zero resets keep the locals defined
        // on skipped paths.
        long backgroundFlags = dirtyFlags & 0x270L;
        if (backgroundFlags == 0) {
            backgroundDrawable = null;
        }
        long remarkSentenceColorFlags = dirtyFlags & 0x2d0L;
        if (remarkSentenceColorFlags == 0) {
            remarkSentenceColor = 0;
        }
        long sourceTextColorFlags = dirtyFlags & 0x252L;
        if (sourceTextColorFlags == 0) {
            sourceTextColor = 0;
        }
        long quoteTextColorFlags = dirtyFlags & 0x258L;
        if (quoteTextColorFlags == 0) {
            quoteTextColor = 0;
        }
        if (backgroundFlags != 0) {
            ViewBindingAdapter.setBackground(this.root, backgroundDrawable);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // Text and color writes are gated separately. In the 0x8 example, only
            // bodyText.setTextColor runs.
            TextViewBindingAdapter.setText(this.bodyText, quoteText);
        }
        if (quoteTextColorFlags != 0) {
            this.bodyText.setTextColor(quoteTextColor);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.rightTitle, sourceText);
        }
        if (sourceTextColorFlags != 0) {
            this.rightTitle.setTextColor(sourceTextColor);
        }
        if ((dirtyFlags & 0x214L) != 0) {
            TextViewBindingAdapter.setText(this.leftTitle, remarkSentence);
        }
        if (remarkSentenceColorFlags != 0) {
            this.leftTitle.setTextColor(remarkSentenceColor);
        }
    }
}
