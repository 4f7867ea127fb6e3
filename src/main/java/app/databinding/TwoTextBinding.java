/*
 * Binds a reader note-chapter view model to a row of two serif bold text views: catalogTitle fills
 * one, catalogNumber the other, an integer indent becomes a margin on the root, and a boolean
 * state picks the text colour of both. Notifications and setModel only OR bits into dirtyFlags.
 * executeBindings later takes a snapshot of them and re-reads, re-registers and re-applies only
 * the matching sections. Local observer ids 0 to 4 each own one bit from 0x1 to 0x10, and 0x20
 * forces every section.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.reader.NoteChapterViewModel;

import com.elrelor.android.R;

/**
 * The superclass holds the model field and the titleText and subtitleText views passed to its
 * constructor.
 */
public class TwoTextBinding extends ReaderNoteChapterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id entries, mapBindings finds all three views through their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // one bit per observed field (0x1 - 0x10), 0x20 requests a full rebind
    public long dirtyFlags = -1;

    public TwoTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the view array: slot 0 is the root, 1 titleText, 2 subtitleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observer slots, ids 0 through 4.
        super(bindingComponent, root, 5
                , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
                , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets 0x20, which every section mask contains, replacing the initial -1 so the first pass
        // reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the binding variable id of the view model
        if (2 == variableId) {
            // Only variable id 2 is handled; other ids return false, and a value of the wrong type
            // fails the cast.
            setModel((NoteChapterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable NoteChapterViewModel Model) {
        // The model is observed under local id 4, bit 0x10. Passing null removes the old model's
        // registration.
        updateRegistration(4, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the updateRegistration ids: 0 catalogTitle, 1 catalogNumber, 2
        // indent, 3 the boolean from getNightState, 4 the model.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onMarginChanged((ObservableInt) object, fieldId);
            case 3:
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onViewModelChanged((NoteChapterViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means every property of the observable changed
    public final boolean onTitleChanged(ObservableField<java.lang.String> TitleObservableField, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which makes the framework request a
        // rebind. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<java.lang.String> SubtitleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onMarginChanged(ObservableInt MarginObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFlagChanged(ObservableBoolean FlagObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(NoteChapterViewModel ViewModelModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under one lock, so changes that land during the view updates
        // set new bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String catalogNumber = null;
        androidx.databinding.ObservableField<java.lang.String> modelCatalogNumber = null;
        boolean flag = false;
        androidx.databinding.ObservableInt modelIndent = null;
        androidx.databinding.ObservableField<java.lang.String> modelCatalogTitle = null;
        java.lang.String catalogTitle = null;
        androidx.databinding.ObservableBoolean modelLockChapter = null;
        int indent = 0;
        int textColor9 = 0;
        NoteChapterViewModel model = this.model;
        int textColor = 0;

        // 0x3f covers bits 0x1 to 0x20. Any one of them enters the read phase, and each inner mask
        // then narrows the work.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is 0x20, 0x10 and 0x1. A catalogTitle change alone (0x1) passes only this mask,
            // so only titleText's text is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.catalogTitle
                        modelCatalogTitle = model.catalogTitle;
                    }
                    updateRegistration(0, modelCatalogTitle);


                    if (modelCatalogTitle != null) {
                        // read model.catalogTitle.get()
                        catalogTitle = modelCatalogTitle.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.catalogNumber
                        modelCatalogNumber = model.catalogNumber;
                    }
                    updateRegistration(1, modelCatalogNumber);


                    if (modelCatalogNumber != null) {
                        // read model.catalogNumber.get()
                        catalogNumber = modelCatalogNumber.get();
                    }
            }
            // indent defaults to 0 when the model or its field is null, so the margin is then
            // reset to zero.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.indent
                        modelIndent = model.indent;
                    }
                    updateRegistration(2, modelIndent);


                    if (modelIndent != null) {
                        // read model.indent.get()
                        indent = modelIndent.get();
                    }
            }
            // Slot 3 observes the ObservableBoolean returned by getNightState, read into flag. The
            // in-line comments name isLockChapter, but the call is getNightState.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.isLockChapter()
                        modelLockChapter = model.getNightState();
                    }
                    updateRegistration(3, modelLockChapter);


                    if (modelLockChapter != null) {
                        // read model.isLockChapter().get()
                        flag = modelLockChapter.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(flag) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read flag ? @color/color_txt_A1A8AD : @color/color_txt_333333
                    textColor9 = ViewDataBinding.getColorFromResource(titleText, flag ? R.color.color_txt_A1A8AD : R.color.color_txt_333333);
                    // read flag ? @color/color_txt_A1A8AD : @color/color_txt_333333
                    textColor = ViewDataBinding.getColorFromResource(subtitleText, flag ? R.color.color_txt_A1A8AD : R.color.color_txt_333333);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // indent is passed as the second of the four margin values; the other three are set to
            // 0.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.setMargin(this.rootLayout, 0, indent, 0, 0);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // catalogNumber is shown in subtitleText, while catalogTitle goes to titleText below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, catalogNumber);
        }
        // Applies both colours under the same 0x38 mask that computed them, so neither is written
        // with the zero default.
        if ((dirtyFlags & 0x38L) != 0) {
            this.subtitleText.setTextColor(textColor);
            this.titleText.setTextColor(textColor9);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, catalogTitle);
        }
    }
}
