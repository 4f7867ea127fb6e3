/*
 * Binds a course player title row, a constraint layout with two images, three texts and a divider,
 * to a PlayerTitleViewModel. setTitleItem observes the model in slot 4, and executeBindings
 * registers six of its observable members in slots 0-3, 5 and 6. Each change reported with field
 * id 0 sets that slot's bit in mDirtyFlags. executeBindings then takes and clears the flags under
 * the lock, recomputes only the values whose mask matches and writes them to the views. Bit 7
 * appears in every mask, which is how the first pass and invalidateAll refresh everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.player.PlayerTitleViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class NightVideoItemBinding extends CoursePlayerTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NightVideoItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public NightVideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots that onFieldChange handles. bindings[0] is the root,
        // and indices 1-6 are cast in the order of the superclass constructor's parameters, so
        // reordering them would swap views.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Each mapped view's tag is reset to null once mapBindings has located it.
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.actionImage.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 7 alone; because every mask in executeBindings contains 0x80, the next
                // pass recomputes and rewrites every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether the rebind bit or one raised by a field change, means
            // executeBindings has not run since that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only id accepted; any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setTitleItem((app.viewmodel.player.PlayerTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleItem(@Nullable app.viewmodel.player.PlayerTitleViewModel TitleItem) {
        // Slot 4 observes the model itself, so a later change it reports with field id 0 reaches
        // onViewModelChanged, which sets the same 0x10 bit as this setter; passing null drops the
        // earlier registration.
        updateRegistration(4, TitleItem);
        this.mTitleItem = TitleItem;
        synchronized(this) {
            // Bit 4 is part of every mask in executeBindings, so swapping the model re-registers
            // all six child observables and rewrites every view.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding that variable 2 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, so these cases must stay
        // in step with the registrations in executeBindings and setTitleItem; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelChanged((app.viewmodel.player.PlayerTitleViewModel) object, fieldId);
            case 5 :
                return onDurationChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> TitleItemTitle, int fieldId) {
        // ObservableField and ObservableBoolean report field id 0 when their value is set; any
        // other id is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(androidx.databinding.ObservableBoolean TitleItemSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> TitleItemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightModeChanged(androidx.databinding.ObservableBoolean TitleItemNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(app.viewmodel.player.PlayerTitleViewModel TitleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDurationChanged(androidx.databinding.ObservableField<java.lang.String> TitleItemDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibleChanged(androidx.databinding.ObservableBoolean TitleItemVideoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while the
            // views are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerTitleViewModel titleItem = this.mTitleItem;
        java.lang.String titleItemTitle;
        boolean titleItemSelected;
        int secondaryTextVisibility;
        java.lang.String titleItemSubtitle;
        android.view.View.OnClickListener titleItemClickListener;
        int dividerBackgroundColor;
        Drawable trackVideoIconDrawable;
        java.lang.String titleItemDuration;
        boolean titleItemVideoVisible;

        // 0xff covers bits 0-7; if none is set, the else branch gives every value a neutral
        // default, and no write below runs because each write mask lies inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                // Mask 0x91 is bit 0 (title), bit 4 (model) and bit 7 (full rebind).
                // Re-registering moves slot 0 to the current title field, or to nothing when the
                // model is null, and the title is then null.
                ObservableField<String> titleItemTitleField = titleItem != null ? titleItem.title : null;
                updateRegistration(0, titleItemTitleField);
                titleItemTitle = titleItemTitleField != null ? titleItemTitleField.get() : null;
            } else {
                titleItemTitle = null;
            }
            if ((dirtyFlags & 0x92L) != 0) {
                ObservableBoolean titleItemSelectedField = titleItem != null ? titleItem.playing : null;
                updateRegistration(1, titleItemSelectedField);
                // A null model or null playing field counts as not selected, so iconImage is
                // passed false, secondaryText stays visible and tertiaryText is not selected.
                titleItemSelected = titleItemSelectedField != null && titleItemSelectedField.get();
                if(titleItemSelected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // the secondary text keeps its space but is hidden while selected
                secondaryTextVisibility = titleItemSelected ? View.INVISIBLE : View.VISIBLE;
            } else {
                titleItemSelected = false;
                secondaryTextVisibility = 0;
            }
            if ((dirtyFlags & 0x94L) != 0) {
                ObservableField<String> titleItemSubtitleField = titleItem != null ? titleItem.subtitle : null;
                updateRegistration(2, titleItemSubtitleField);
                titleItemSubtitle = titleItemSubtitleField != null ? titleItemSubtitleField.get() : null;
            } else {
                titleItemSubtitle = null;
            }
            // The listener is read only when bit 4 or 7 is set, so it follows a model swap. A null
            // model yields a null listener, which removes the click handler from tertiaryText.
            titleItemClickListener = (dirtyFlags & 0x90L) != 0 && titleItem != null ? titleItem.getClickListener() : null;
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableBoolean titleItemNightModeField = titleItem != null ? titleItem.getNightMode() : null;
                updateRegistration(3, titleItemNightModeField);
                boolean titleItemNightMode = titleItemNightModeField != null && titleItemNightModeField.get();
                if(titleItemNightMode) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                // Night mode picks one of two color resources for the divider and one of two
                // drawables for actionImage; a null model or field takes the non-night choice.
                dividerBackgroundColor = getColorFromResource(divider, titleItemNightMode ? R.color.color_bg_FFFFFF : R.color.color_bg_D3D7DA);
                trackVideoIconDrawable = AppCompatResources.getDrawable(actionImage.getContext(), titleItemNightMode ? R.drawable.night_video_flag : R.drawable.no_night_video_flag);
            } else {
                trackVideoIconDrawable = null;
                dividerBackgroundColor = 0;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                ObservableField<String> titleItemDurationField = titleItem != null ? titleItem.description : null;
                updateRegistration(5, titleItemDurationField);
                titleItemDuration = titleItemDurationField != null ? titleItemDurationField.get() : null;
            } else {
                titleItemDuration = null;
            }
            // Mask 0xd0 is bit 6 (videoVisible), bit 4 and bit 7; 0x98 above is the same pattern
            // for bit 3 (night mode), and 0xb0 for bit 5 (description).
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean titleItemVideoVisibleField = titleItem != null ? titleItem.videoVisible : null;
                updateRegistration(6, titleItemVideoVisibleField);
                titleItemVideoVisible = titleItemVideoVisibleField != null && titleItemVideoVisibleField.get();
            } else {
                titleItemVideoVisible = false;
            }
        } else {
            titleItemVideoVisible = false;
            titleItemTitle = null;
            titleItemSelected = false;
            secondaryTextVisibility = 0;
            trackVideoIconDrawable = null;
            dividerBackgroundColor = 0;
            titleItemDuration = null;
            titleItemSubtitle = null;
            titleItemClickListener = null;
        }
        // Writes run only for groups whose mask matches the snapshot. For example, a change to
        // playing alone sets bit 1, which matches 0x92 and no other write mask, so only these
        // three views are touched.
        if ((dirtyFlags & 0x92L) != 0) {
                BaseBindingAdapter.visible(this.iconImage, titleItemSelected);
                BaseBindingAdapter.visibility(this.secondaryText, secondaryTextVisibility);
                BaseBindingAdapter.selected(this.tertiaryText, titleItemSelected);
        }
        if ((dirtyFlags & 0x94L) != 0) {
                // The model's subtitle goes to primaryText, while description below goes to
                // secondaryText and title to tertiaryText.
                TextViewBindingAdapter.setText(this.primaryText, titleItemSubtitle);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
                TextViewBindingAdapter.setText(this.secondaryText, titleItemDuration);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                this.tertiaryText.setOnClickListener(titleItemClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
                TextViewBindingAdapter.setText(this.tertiaryText, titleItemTitle);
        }
        if ((dirtyFlags & 0x98L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.actionImage, trackVideoIconDrawable);
                BaseBindingAdapter.backgroundColor(this.divider, dividerBackgroundColor);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                // actionImage takes its visibility from videoVisible and its drawable from night
                // mode, so each is refreshed on a different bit.
                BaseBindingAdapter.visible(this.actionImage, titleItemVideoVisible);
        }
    }
    // dirty flags: bits 0-6 track the observed fields, bit 7 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
