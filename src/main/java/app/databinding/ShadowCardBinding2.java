/*
 * Binds a ReaderVideoEntranceViewModel onto a card made of a shadow layout, a content layout, a
 * cover image, a bold title and a subtitle. setItem and the observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, reads only
 * the item fields the bits cover, and writes them to the views. Each observable is registered
 * under a local id from 0 to 5, and onFieldChange turns that id back into one dirty bit. Bit 0x40
 * means a full refresh and is part of every mask executeBindings tests.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.image.ImageBindingAdapter;
import app.viewmodel4.ReaderVideoEntranceViewModel;

/**
 * Dirty bits follow the local ids, bit = 1 << id: 0x1 image label, 0x2 secondary text, 0x4 hint
 * text, 0x8 placeholder drawable, 0x10 night flag, 0x20 the item itself, plus 0x40 for
 * invalidate-all.
 */
public class ShadowCardBinding2 extends ItemReaderClassEntranceVideoBinding {

    /**
     * Both tables are null, so every view reaches this class through the bindings array built by
     * mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Taken from bindings index 0; only its tag is cleared, and no value is ever bound to it.
     */
    @NonNull
    public final ShadowLayout shadowLayout;
    /**
     * Receives the background color and the click listener from executeBindings.
     */
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Shows the item's subtitleText field and gets a fixed text color.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Only variable id 2 is accepted, the same id setItem reports through notifyPropertyChanged;
     * any other id leaves the binding unchanged and returns false, and a value of another type
     * under id 2 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setItem((ReaderVideoEntranceViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Collects five views from the root in a fixed index order the next constructor relies on: 0
     * shadow layout, 1 content layout, 2 cover, 3 title, 4 subtitle.
     */
    public ShadowCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    public ShadowCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of local observable ids, matching cases 0 to 5 in onFieldChange;
        // bindings 2 and 3 go to the superclass and are used below as cover and title.
        super(bindingComponent, root, 6
            , (ImageView) bindings[2]
            , (SerifBoldTextView) bindings[3]
            );
        this.cover.setTag(null);
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.title.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Schedules the first full pass, so the views get their fixed colors and empty texts even
        // before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is contained in every mask of
                // executeBindings and therefore reaches every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ReaderVideoEntranceViewModel Item) {
        // Registers the item under local id 5, replacing the listener on any previous item, so a
        // later notification from the item reaches onChangeViewModel.
        updateRegistration(5, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x20 belongs to every per-view mask (0x69, 0x62, 0x64, 0x70, 0x60), so a new item
            // refreshes all views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local id given to updateRegistration; each cast holds only because that id
        // was registered with the matching type, and ids outside 0 to 5 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeImageLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHintText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePlaceholderDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((ReaderVideoEntranceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification for field id 0 sets the bit; any other property id returns false without
     * marking anything.
     */
    public final boolean onChangeImageLabel(androidx.databinding.ObservableField<java.lang.String> ImageLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 is tested only by the subtitle mask 0x62, so this change refreshes just the subtitle
     * text.
     */
    public final boolean onChangeSecondaryText(androidx.databinding.ObservableField<java.lang.String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 leads only to re-reading the item's titleText into the title view.
     */
    public final boolean onChangeHintText(androidx.databinding.ObservableField<java.lang.String> HintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 shares mask 0x69 with the image label, so a placeholder change alone still rebinds
     * the cover with the current label.
     */
    public final boolean onChangePlaceholderDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> PlaceholderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 reaches only the color block, which resolves the same colors whatever the flag
     * holds.
     */
    public final boolean onChangeNightMode(androidx.databinding.ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    /**
     * A change reported by the item itself redirties the same views that setItem does.
     */
    public final boolean onChangeViewModel(ReaderVideoEntranceViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving while views are
        // written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every field below comes from the same item even if mItem is replaced
        // meanwhile.
        ReaderVideoEntranceViewModel viewModel = mItem;
        int titleTextColor;
        String viewModelHintTextGet;
        String viewModelSecondaryTextGet;
        String viewModelImageLabelGet;
        Drawable viewModelPlaceholderDrawableGet;
        int contentBackgroundColor;
        View.OnClickListener viewModelCreateEntranceClickListener;
        int subtitleTextColor;

        // 0x7f spans all seven bits; when none is set the else branch only fills defaults, and
        // every write block below is skipped because each of their masks lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x69 is 0x40 | 0x20 | 0x8 | 0x1. Example: dirty 0x8 passes here but fails 0x62,
            // 0x64, 0x70 and 0x60, so only the cover is rebound.
            if ((dirtyFlags & 0x69L) != 0) {
                    ObservableField<String> viewModelImageLabel;
                    ObservableField<Drawable> viewModelPlaceholderDrawable;
                    if (viewModel != null) {
                        // read item.imageLabel
                        viewModelImageLabel = viewModel.tagText;
                        // read item.placeHolderDrawable
                        viewModelPlaceholderDrawable = viewModel.getPlaceHolderDrawable();
                    } else {
                        viewModelImageLabel = null;
                        viewModelPlaceholderDrawable = null;
                    }
                    // Re-registering on every pass keeps a swapped field object observed; a null
                    // drops the listener held for that id.
                    updateRegistration(0, viewModelImageLabel);
                    updateRegistration(3, viewModelPlaceholderDrawable);

                    if (viewModelImageLabel != null) {
                        // read item.imageLabel.get()
                        viewModelImageLabelGet = viewModelImageLabel.get();
                    } else {
                        viewModelImageLabelGet = null;
                    }
                    if (viewModelPlaceholderDrawable != null) {
                        // read item.placeHolderDrawable.get()
                        viewModelPlaceholderDrawableGet = viewModelPlaceholderDrawable.get();
                    } else {
                        viewModelPlaceholderDrawableGet = null;
                    }
            } else {
                viewModelImageLabelGet = null;
                viewModelPlaceholderDrawableGet = null;
            }
            // 0x62 is full, item or secondary-text bit; the item's subtitleText field feeds the
            // subtitle view.
            if ((dirtyFlags & 0x62L) != 0) {
                    ObservableField<String> viewModelSecondaryText;
                    if (viewModel != null) {
                        // read item.secondaryText
                        viewModelSecondaryText = viewModel.subtitleText;
                    } else {
                        viewModelSecondaryText = null;
                    }
                    updateRegistration(1, viewModelSecondaryText);

                    if (viewModelSecondaryText != null) {
                        // read item.secondaryText.get()
                        viewModelSecondaryTextGet = viewModelSecondaryText.get();
                    } else {
                        viewModelSecondaryTextGet = null;
                    }
            } else {
                viewModelSecondaryTextGet = null;
            }
            // 0x64 is full, item or hint bit; the item's titleText field feeds the title view.
            if ((dirtyFlags & 0x64L) != 0) {
                    ObservableField<String> viewModelHintText;
                    if (viewModel != null) {
                        // read item.hintText
                        viewModelHintText = viewModel.titleText;
                    } else {
                        viewModelHintText = null;
                    }
                    updateRegistration(2, viewModelHintText);

                    if (viewModelHintText != null) {
                        // read item.hintText.get()
                        viewModelHintTextGet = viewModelHintText.get();
                    } else {
                        viewModelHintTextGet = null;
                    }
            } else {
                viewModelHintTextGet = null;
            }
            // 0x70 is full, item or night bit; isNight is still registered under id 4 so that
            // toggling it starts a pass.
            long nightModeFlags = dirtyFlags & 0x70L;
            if (nightModeFlags != 0) {
                    ObservableBoolean viewModelNightMode;
                    if (viewModel != null) {
                        // read item.isNight
                        viewModelNightMode = viewModel.isNight;
                    } else {
                        viewModelNightMode = null;
                    }
                    updateRegistration(4, viewModelNightMode);

                    // read item.isNight.get()
                    boolean viewModelNightModeGet = viewModelNightMode != null ? viewModelNightMode.get() : false;
                if(nightModeFlags != 0) {
                    if(viewModelNightModeGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                    // the same colors are used in day and night mode
                    contentBackgroundColor = ViewDataBinding.getColorFromResource(contentLayout, R.color.color_bg_FFFFFF);
                    titleTextColor = ViewDataBinding.getColorFromResource(this.title, R.color.color_txt_333333);
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_A1A8AD);
            } else {
                // These zeros are never written, because the color write below tests the same 0x70
                // mask that sends control here.
                contentBackgroundColor = 0;
                titleTextColor = 0;
                subtitleTextColor = 0;
            }
            // Built only on a full refresh or a new item; with no item the listener stays null and
            // the content layout's listener is cleared.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read item.createEntranceClickListener
                viewModelCreateEntranceClickListener = viewModel.createEntranceClickListener();
            } else {
                viewModelCreateEntranceClickListener = null;
            }
        } else {
            subtitleTextColor = 0;
            viewModelPlaceholderDrawableGet = null;
            viewModelCreateEntranceClickListener = null;
            titleTextColor = 0;
            contentBackgroundColor = 0;
            viewModelImageLabelGet = null;
            viewModelSecondaryTextGet = null;
            viewModelHintTextGet = null;
        }
        // Uses the same 0x69 mask as the reads above, so label and placeholder are always fresh
        // when the cover is rebound.
        if ((dirtyFlags & 0x69L) != 0) {
            ImageBindingAdapter.bindImageLink(this.cover, viewModelImageLabelGet, viewModelPlaceholderDrawableGet);
        }
        // Background and both text colors are written together; a night toggle alone (0x10) lands
        // here and rewrites the same colors.
        if ((dirtyFlags & 0x70L) != 0) {
            BaseBindingAdapter.backgroundColor(this.contentLayout, contentBackgroundColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.title.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.contentLayout.setOnClickListener(viewModelCreateEntranceClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSecondaryTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelHintTextGet);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * constructor's invalidateAll narrows it to 0x40.
     */
    public long mDirtyFlags = -1L;
}
