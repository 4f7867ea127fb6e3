/*
 * Feeds a NotesDetailViewModel into a note-detail card: its quote and footer strings fill two text
 * views, and its night-mode flag picks the colors of the card background and three text views. The
 * item and each of its three observables own one dirty bit, set by setDetailItem or onFieldChange.
 * executeBindings takes and clears the bits under a lock and refreshes only the views whose masks
 * they hit. invalidateAll sets bit 0x10, which every mask contains, to force a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.reader.NotesDetailViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ThemeItemBindingImpl extends ReaderNotesDetailOriginalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by id alone, so every slot comes from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final PercentRelativeLayout root;

    // Bits 0-3: quote text, subtitle, night mode, detail item; bit 4 forces a full rebind
    public long mDirtyFlags = -1L;

    public ThemeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the PercentRelativeLayout root, and slots 1 to 4 are handed to the
        // base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ThemeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable slots, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[1]
            , (SerifBoldTextView) bindings[2]
            , (SerifBoldTextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.layoutRoot.setTag(null);
        this.root = (PercentRelativeLayout) bindings[0];
        this.root.setTag(null);
        this.textPrimary.setTag(null);
        this.textSecondary.setTag(null);
        this.textTertiary.setTag(null);
        setRootTag(root);
        // The first pass runs with no detail item, so the quote is cleared, the footer shows only
        // its prefix string and day colors apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches each mask used in executeBindings (0x19, 0x1a and 0x1c),
                // since all of them include it.
                mDirtyFlags = 0x10L;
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
        // Id 2 is the only variable accepted; any other id returns false.
        if (2 == variableId) {
            setDetailItem((NotesDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailItem(@Nullable NotesDetailViewModel DetailItem) {
        // Slot 3 now watches the new item; bit 0x8 is in all three masks, so quote, footer and
        // colors are all refreshed.
        updateRegistration(3, DetailItem);
        this.detailItem = DetailItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds quoteText, slot 1 footerText, slot 2 the night-mode flag and slot 3 the
        // item itself; in each handler only fieldId 0, the whole-object notification, marks a bit
        // and returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((NotesDetailViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(ObservableField<String> SubtitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(NotesDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Take-and-clear under the lock: changes arriving during the pass set new bits and get
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NotesDetailViewModel detailItem = this.detailItem;
        String subtitleText;
        int secondaryTextColor;
        int quoteTextColor;
        int cardBackgroundColor;
        String quoteText;
        int subtitleTextColor;

        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<String> detailItemQuoteText;
                if (detailItem != null) {
                    detailItemQuoteText = detailItem.quoteText;
                } else {
                    detailItemQuoteText = null;
                }
                // Follows the item's current quoteText in slot 0; a null item or field clears
                // textPrimary.
                updateRegistration(0, detailItemQuoteText);
                if (detailItemQuoteText != null) {
                    quoteText = detailItemQuoteText.get();
                } else {
                    quoteText = null;
                }
            } else {
                quoteText = null;
            }

            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableField<String> detailItemSubtitle;
                if (detailItem != null) {
                    detailItemSubtitle = detailItem.footerText;
                } else {
                    detailItemSubtitle = null;
                }
                updateRegistration(1, detailItemSubtitle);
                String subtitle = detailItemSubtitle != null ? detailItemSubtitle.get() : null;
                // The footer always starts with the menu_space_vertical string and a null footer
                // adds nothing. Example: a footer of "12" shows that string followed by "12",
                // while no item at all shows the string alone.
                subtitleText = textTertiary.getResources().getString(R.string.menu_space_vertical) + (subtitle != null ? subtitle : "");
            } else {
                subtitleText = null;
            }

            // 0x1c means the night flag, the item or a full rebind changed.
            long nightModeFlags = dirtyFlags & 0x1cL;
            if (nightModeFlags != 0L) {
                ObservableBoolean detailItemNightMode;
                if (detailItem != null) {
                    detailItemNightMode = detailItem.getNightMode();
                } else {
                    detailItemNightMode = null;
                }
                updateRegistration(2, detailItemNightMode);
                boolean nightMode;
                if (detailItemNightMode != null) {
                    nightMode = detailItemNightMode.get();
                } else {
                    nightMode = false;
                }
                if (nightModeFlags != 0L) {
                    if (nightMode) {
                        dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L;
                    }
                }
                // Night mode takes the second color of each pair; in day mode textPrimary and
                // textSecondary share the a555555 color.
                secondaryTextColor = nightMode ? getColorFromResource(this.textSecondary, R.color.color_txt_A1A8AD)
                        : getColorFromResource(this.textSecondary, R.color.a555555);
                subtitleTextColor = getColorFromResource(this.textTertiary,
                        nightMode ? R.color.a434d57 : R.color.color_txt_4D000000);
                cardBackgroundColor = nightMode ? getColorFromResource(this.layoutRoot, R.color.a252c33)
                        : getColorFromResource(this.layoutRoot, R.color.color_bg_D3E1F0);
                quoteTextColor = nightMode ? getColorFromResource(this.textPrimary, R.color.a727c85)
                        : getColorFromResource(this.textPrimary, R.color.a555555);
            } else {
                quoteTextColor = 0;
                subtitleTextColor = 0;
                secondaryTextColor = 0;
                cardBackgroundColor = 0;
            }
        } else {
            // Nothing is dirty, so these defaults never reach a view; each apply block below
            // rechecks its own mask.
            quoteTextColor = 0;
            subtitleTextColor = 0;
            subtitleText = null;
            secondaryTextColor = 0;
            quoteText = null;
            cardBackgroundColor = 0;
        }

        if ((dirtyFlags & 0x1cL) != 0L) {
            // textSecondary only ever gets a color from this binding; no text is bound to it.
            BaseBindingAdapter.backgroundColor(this.layoutRoot, cardBackgroundColor);
            this.textPrimary.setTextColor(quoteTextColor);
            this.textSecondary.setTextColor(secondaryTextColor);
            this.textTertiary.setTextColor(subtitleTextColor);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.textPrimary, quoteText);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.textTertiary, subtitleText);
        }
    }
}
