/*
 * Binds a share view model to a card of three styled text views and a divider, and redraws only
 * what changed. Each observable read from the model gets a registration id from 0 to 8, and a
 * change to it sets bit 1 shifted by that id in mDirtyFlags. Replacing the model sets 0x20, and
 * invalidateAll sets 0x200. When requestRebind runs executeBindings, it takes and clears the
 * flags, re-reads and re-registers only the fields whose masks match, and writes them to the
 * views. The nightMode field turns masks into derived bits above 0x200, and those bits gate the
 * three color reads and the divider read.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.newFramework.widget.typefacet.GothamBookTextView;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.share2.NoteShareViewModel3;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ItemCardBinding extends ItemShareExtractBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views to map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final ConstraintLayout container;

    // dirty bits 0x1..0x100 follow the registration ids, 0x200 is a full rebind
    public long mDirtyFlags = -1L;

    public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of views mapped from the layout, so bindings holds slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of local observables and matches ids 0 to 8 in onFieldChange. The base
        // type receives bookText, mediumText, boldSerifText and divider from slots 4, 1, 3 and 2.
        super(bindingComponent, root, 9
                , (GothamBookTextView) bindings[4]
                , (GothamMediumTextView) bindings[1]
                , (SerifBoldTextView) bindings[3]
                , (View) bindings[2]
        );
        this.container = (ConstraintLayout) bindings[0];
        // The tag on each bound view is cleared once the view is taken from bindings, and
        // setRootTag then ties root to this binding.
        this.container.setTag(null);
        this.bookText.setTag(null);
        this.mediumText.setTag(null);
        this.boldSerifText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment, not an OR. Every mask that reads a field directly
                // contains 0x200, and those masks also produce the derived color bits, so any
                // other bits set so far add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first pass, because the flags start at -1
            // and the constructor then sets 0x200.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted here. Any other id returns false and leaves
        // shareModel unchanged.
        if (2 == variableId) {
            setShareModel((NoteShareViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareModel(@Nullable NoteShareViewModel3 shareModel) {
        // Registers the model itself under id 5, replacing any earlier object at that id. A
        // whole-object change on the model then reaches onChangeViewModel and sets the same 0x20
        // bit that is set below.
        updateRegistration(5, shareModel);
        this.shareModel = shareModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that variable 2 changed, then schedules a pass through
        // the base requestRebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings. Each case casts
        // to the type registered under that id, so a field must keep its id. An unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleSize((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSubtitleSize((ObservableInt) object, fieldId);
            case 3 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 4 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((NoteShareViewModel3) object, fieldId);
            case 6 :
                return onChangeFlag((ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeDescription((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeSubtitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for fieldId 0. Any other fieldId returns false and marks
     * nothing. Registration 0 is quoteTitle, and bit 0x1 belongs only to mask 0x221.
     */
    public final boolean onChangeTitle(ObservableField<java.lang.String> ObservableFieldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 1, accentColorDark. Bit 0x2 is in 0x262, which leads to the dark
     * color read.
     */
    public final boolean onChangeTitleSize(ObservableInt ObservableIntTitleSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 2, accentColorLight. Bit 0x4 is in 0x264.
     */
    public final boolean onChangeSubtitleSize(ObservableInt ObservableIntSubtitleSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 3, subtitleColor. Bit 0x8 is in 0x268.
     */
    public final boolean onChangeCount(ObservableInt ObservableIntCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 4, bookNameVisible. Bit 0x10 is in 0x230 only.
     */
    public final boolean onChangeVisible(ObservableBoolean ObservableBooleanVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 appears in every mask that reads a model field, so a model change re-reads all of
     * them.
     */
    public final boolean onChangeViewModel(NoteShareViewModel3 ViewModelshareModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 6, nightMode. Bit 0x40 is in 0x26e and in all four derived-bit masks,
     * so every color and the divider are redone.
     */
    public final boolean onChangeFlag(ObservableField<java.lang.Boolean> ObservableFieldFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 7, sourceName. Bit 0x80 is in 0x2a0 only.
     */
    public final boolean onChangeDescription(ObservableField<java.lang.String> ObservableFieldDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for registration 8, authorName. Bit 0x100 is in 0x320 only.
     */
    public final boolean onChangeSubtitle(ObservableField<java.lang.String> ObservableFieldSubtitle, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep 0, false or null when a field is not re-read or when the model or
        // field is null.
        int shareModelAccentColorDark = 0;
        java.lang.String shareModelAuthorNameGet = null;
        boolean bookNameVisible = false;
        java.lang.String shareModelQuoteTitleGet = null;
        java.lang.String shareModelSourceNameGet = null;
        int subtitleColorGet = 0;
        int accentColorLightGet = 0;
        Drawable shareModelDividerDrawable = null;
        NoteShareViewModel3 shareModel = null;

        // The model is read once, so every branch works on the same object.
        shareModel = this.shareModel;

        // 0x3ff covers the nine field bits and the full-rebind bit. The derived bits tested
        // further down are set only inside this block.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Runs when quoteTitle, the model or the full-rebind bit changed. Passing a null field
            // to updateRegistration drops the id 0 listener when the model is gone.
            if ((dirtyFlags & 0x221L) != 0) {
                    ObservableField<java.lang.String> quoteTitle = null;

                    if (shareModel != null) {
                        // read shareModel.quoteTitle
                        quoteTitle = shareModel.getQuoteTitle();
                    }
                    updateRegistration(0, quoteTitle);


                    if (quoteTitle != null) {
                        // read shareModel.quoteTitle.get()
                        shareModelQuoteTitleGet = quoteTitle.get();
                    }
            }
            // With a null model, bookNameVisible stays false, and that false is what reaches
            // BaseBindingAdapter.visible.
            if ((dirtyFlags & 0x230L) != 0) {
                    ObservableBoolean shareModelBookNameVisible = null;

                    if (shareModel != null) {
                        // read shareModel.bookNameVisible
                        shareModelBookNameVisible = shareModel.bookNameVisible;
                    }
                    updateRegistration(4, shareModelBookNameVisible);


                    if (shareModelBookNameVisible != null) {
                        // read shareModel.bookNameVisible.get()
                        bookNameVisible = shareModelBookNameVisible.get();
                    }
            }
            // 0x26e joins the nightMode, model and full-rebind bits with the color bits 0x2, 0x4
            // and 0x8. A change to any color field therefore re-reads nightMode here to derive its
            // gate bit.
            if ((dirtyFlags & 0x26eL) != 0) {
                    ObservableField<java.lang.Boolean> shareModelFlag = null;

                    if (shareModel != null) {
                        // read shareModel.nightMode
                        shareModelFlag = shareModel.getNightModeField();
                    }
                    updateRegistration(6, shareModelFlag);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(shareModel.nightMode.get())
                    boolean flagBooleanJavaLangObjectNull = ViewDataBinding.safeUnbox(shareModelFlag != null ? shareModelFlag.get() : null);
                // A null field or a null value unboxes to false. 0x260 sets 0x800 or 0x400, and
                // both lie in 0xc00, which enables the divider drawable read.
                if((dirtyFlags & 0x260L) != 0) {
                    if(flagBooleanJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Example: an accentColorDark change sets only 0x2. 0x26e and 0x262 match, so
                // 0x2000 or 0x1000 is set and the dark color is re-read. 0x260, 0x268 and 0x264 do
                // not match, so the other colors are left as they are.
                if((dirtyFlags & 0x262L) != 0) {
                    if(flagBooleanJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // 0x268 carries subtitleColor's bit and yields 0x8000 or 0x4000, which lie inside
                // 0xc000.
                if((dirtyFlags & 0x268L) != 0) {
                    if(flagBooleanJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // 0x264 carries accentColorLight's bit and yields 0x20000 or 0x10000, which lie
                // inside 0x30000.
                if((dirtyFlags & 0x264L) != 0) {
                    if(flagBooleanJavaLangObjectNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // Runs for sourceName, the model or a full rebind.
            if ((dirtyFlags & 0x2a0L) != 0) {
                    ObservableField<java.lang.String> sourceName = null;

                    if (shareModel != null) {
                        // read shareModel.sourceName
                        sourceName = shareModel.getSourceName();
                    }
                    updateRegistration(7, sourceName);


                    if (sourceName != null) {
                        // read shareModel.sourceName.get()
                        shareModelSourceNameGet = sourceName.get();
                    }
            }
            // Runs for authorName, the model or a full rebind.
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableField<java.lang.String> authorName = null;

                    if (shareModel != null) {
                        // read shareModel.authorName
                        authorName = shareModel.getAuthorName();
                    }
                    updateRegistration(8, authorName);


                    if (authorName != null) {
                        // read shareModel.authorName.get()
                        shareModelAuthorNameGet = authorName.get();
                    }
            }
        }

        // Reached only when 0x262 matched above, since either of its derived bits opens this
        // block.
        if ((dirtyFlags & 0x3000L) != 0) {
                ObservableInt accentColorDark = null;

                if (shareModel != null) {
                    // read shareModel.accentColorDark
                    accentColorDark = shareModel.getAccentColorDark();
                }
                updateRegistration(1, accentColorDark);


                if (accentColorDark != null) {
                    // read shareModel.accentColorDark.get()
                    shareModelAccentColorDark = accentColorDark.get();
                }
        }
        if ((dirtyFlags & 0x30000L) != 0) {
                ObservableInt shareModelAccentColorLight = null;

                if (shareModel != null) {
                    // read shareModel.accentColorLight
                    shareModelAccentColorLight = shareModel.getAccentColorLight();
                }
                updateRegistration(2, shareModelAccentColorLight);


                if (shareModelAccentColorLight != null) {
                    // read shareModel.accentColorLight.get()
                    accentColorLightGet = shareModelAccentColorLight.get();
                }
        }
        if ((dirtyFlags & 0xc000L) != 0) {
                ObservableInt shareModelSubtitleColor = null;

                if (shareModel != null) {
                    // read shareModel.subtitleColor
                    shareModelSubtitleColor = shareModel.getSubtitleColor();
                }
                updateRegistration(3, shareModelSubtitleColor);


                if (shareModelSubtitleColor != null) {
                    // read shareModel.subtitleColor.get()
                    subtitleColorGet = shareModelSubtitleColor.get();
                }
        }
        // dividerDrawable comes from a plain getter and is never registered. It is re-read only
        // through the night, model or full-rebind bits.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (shareModel != null) {
                    // read shareModel.dividerDrawable
                    shareModelDividerDrawable = shareModel.getDividerDrawable();
                }
        }
        // The drawable is kept only when 0x260 matched, the same mask that guards setBackground
        // below.
        Drawable shareModelDividerBackgroundDrawableJavaLangObjectNull = (dirtyFlags & 0x260L) != 0 ? shareModelDividerDrawable : null;
        // Colors whose mask did not match are reset to 0. The setTextColor calls below use the
        // same masks, so a reset value is never written to a view.
        if ((dirtyFlags & 0x262L) == 0) {
            shareModelAccentColorDark = 0;
        }
        if ((dirtyFlags & 0x268L) == 0) {
            subtitleColorGet = 0;
        }
        if ((dirtyFlags & 0x264L) == 0) {
            accentColorLightGet = 0;
        }

        // Each write uses the mask that guarded its read, so a view is touched only when one of
        // its inputs, the model or the full-rebind bit changed. bookText shows authorName.
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.bookText, shareModelAuthorNameGet);
        }
        if ((dirtyFlags & 0x264L) != 0) {

            // bookText is colored with accentColorLight.
            this.bookText.setTextColor(accentColorLightGet);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // mediumText shows quoteTitle.
            TextViewBindingAdapter.setText(this.mediumText, shareModelQuoteTitleGet);
        }
        if ((dirtyFlags & 0x268L) != 0) {

            // mediumText takes subtitleColor.
            this.mediumText.setTextColor(subtitleColorGet);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            // mediumText is shown or hidden by bookNameVisible.
            BaseBindingAdapter.visible(this.mediumText, bookNameVisible);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            // boldSerifText shows sourceName and, below, takes accentColorDark.
            TextViewBindingAdapter.setText(this.boldSerifText, shareModelSourceNameGet);
        }
        if ((dirtyFlags & 0x262L) != 0) {

            this.boldSerifText.setTextColor(shareModelAccentColorDark);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            // With a null model, a null drawable is passed as the divider background.
            ViewBindingAdapter.setBackground(this.divider, shareModelDividerBackgroundDrawableJavaLangObjectNull);
        }
    }
}
