/*
 * Binds a BookHeaderViewModel to a seven-view card: an icon loaded from a cover image URL with a
 * placeholder, an author title, a caption line, a divider, and two containers whose backgrounds
 * switch between dark and light drawables with the item's night mode. Each observable the item
 * exposes is registered under a local field id, and its change sets that id's bit in dirtyFlags;
 * setItem and invalidateAll set their own bits. executeBindings takes and clears the bits,
 * recomputes only the values whose masks they hit, and writes only the views those masks cover.
 * The night flag also picks which of two alpha fields sets the divider's alpha.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.idle.BookHeaderViewModel;
import app.image.ImageBindingAdapter;

import com.elrelor.android.R;

public class ColorCardBindingImpl extends IdleBookHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 6 is the ll_info view, which has an id but no binding expression; mapBindings
        // places it in bindings[6], and the superclass receives it as a FrameLayout.
        sViewsWithIds.put(com.elrelor.android.R.id.ll_info, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    public final android.widget.FrameLayout frameRoot;
    @NonNull
    public final android.widget.TextView infoText;

    /**
     * Pending-change bits: 0x1 to 0x80 follow local field ids 0 to 7, and 0x100 means rebind
     * everything. The field starts at -1 (all bits set) until the constructor's invalidateAll
     * replaces it with 0x100.
     */
    public long dirtyFlags = -1L;

    public ColorCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and returns seven view slots, indexes 0 to 6,
        // matching the casts in the three-argument constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ColorCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local field slots, ids 0 to 7, shared by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Tags the layout used to locate the views are cleared once the views are found;
        // setRootTag then ties this binding to the root view.
        this.icon.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        this.infoText = (android.widget.TextView) bindings[5];
        this.infoText.setTag(null);
        this.title.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get default values even before an item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them: 0x100 alone hits every mask in
                // executeBindings, so every value is recomputed.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is item; any other id is left unhandled and reported back as false.
        if (2 == variableId) {
            setItem((BookHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BookHeaderViewModel Item) {
        // Observing the item itself as local field 3 routes its property notifications to
        // onChangeViewModel; passing null stops observing the previous item.
        updateRegistration(3, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x8 lies in every mask in executeBindings, so a new item recomputes every value.
            dirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that variable 2 changed, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 placeholder, 1
        // author, 2 night mode, 3 the item, 4 topAlpha, 5 contentType, 6 coverImageUrl, 7
        // bottomAlpha. A true result makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlaceholder((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((BookHeaderViewModel) object, fieldId);
            case 4 :
                return onChangeScale((androidx.databinding.ObservableFloat) object, fieldId);
            case 5 :
                return onChangeCaption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePlaceholder(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Placeholder, int fieldId) {
        // An observable field reports a new value with field id 0, and other ids are ignored. Each
        // handler ORs bit 1 << local id into dirtyFlags under the same lock that executeBindings
        // uses.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNight(androidx.databinding.ObservableBoolean Night, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(BookHeaderViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeScale(androidx.databinding.ObservableFloat Scale, int fieldId) {
        // Local field 4 is item.topAlpha; bit 0x10 falls in mask 0x19c, so executeBindings
        // re-reads night mode and then the alpha for the current mode.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCaption(androidx.databinding.ObservableField<java.lang.String> Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAlpha(androidx.databinding.ObservableFloat Alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during binding
        // sets fresh bits and triggers another pass instead of being lost. Bits added further down
        // go only into this local copy and steer this pass alone.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookHeaderViewModel item = this.item;
        Drawable placeholder;
        Drawable constraintBackground;
        int infoTextColor;
        Drawable dividerBackground;
        View.OnClickListener previewClickListener;
        String caption;
        String coverImageUrl;
        boolean day;
        Drawable frameBackground;
        int titleColor;
        String author;
        // 0x1ff covers bits 0x1 to 0x100, the only ones set from outside. With none of them set,
        // every value keeps its default and no view is written, since every write mask below lies
        // inside it.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Mask 0x149 is a full rebind, coverImageUrl (6), the item (3) or placeholder (0).
            // Both values feed one image call, so a change to either reloads the icon with both.
            if ((dirtyFlags & 0x149L) != 0) {
                ObservableField<Drawable> placeholderField;
                ObservableField<String> coverImageUrlField;
                // With a null item both fields stay null, and updateRegistration with null stops
                // observing whatever ids 0 and 6 held before.
                if (item != null) {
                    placeholderField = item.getPlaceHolderDrawable();
                    coverImageUrlField = item.coverImageUrl;
                } else {
                    placeholderField = null;
                    coverImageUrlField = null;
                }
                updateRegistration(0, placeholderField);
                updateRegistration(6, coverImageUrlField);
                placeholder = placeholderField != null ? placeholderField.get() : null;
                coverImageUrl = coverImageUrlField != null ? coverImageUrlField.get() : null;
            } else {
                placeholder = null;
                coverImageUrl = null;
            }
            // Mask 0x10a is a full rebind, the item, or author (local id 1).
            if ((dirtyFlags & 0x10aL) != 0) {
                ObservableField<String> authorField = item != null ? item.author : null;
                updateRegistration(1, authorField);
                author = authorField != null ? authorField.get() : null;
            } else {
                author = null;
            }
            // Mask 0x19c is a full rebind, the item, night mode, or either alpha field; the alpha
            // bits are included because choosing the divider alpha needs the current night value.
            // A null item or field counts as day.
            if ((dirtyFlags & 0x19cL) != 0) {
                ObservableBoolean nightField = item != null ? item.getNightMode() : null;
                updateRegistration(2, nightField);
                boolean night = nightField != null ? nightField.get() : false;
                if ((dirtyFlags & 0x10cL) != 0) {
                    if (night) {
                        dirtyFlags |= 0x400L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x80000L;
                    }
                }
                // Backgrounds, text colors and the divider drawable depend only on night mode, so
                // they are rebuilt for 0x10c (full rebind, item, night mode) and not for an alpha
                // change alone.
                long backgroundFlags = dirtyFlags & 0x10cL;
                if (backgroundFlags != 0) {
                    // Night gives both containers shape_color_191919 and day gives
                    // shape_color_white, each loaded through its own view's Context.
                    Context context = this.constraintRoot.getContext();
                    constraintBackground = night ? AppCompatResources.getDrawable(context, R.drawable.shape_color_191919)
                            : AppCompatResources.getDrawable(context, R.drawable.shape_color_white);
                    frameBackground = night ? AppCompatResources.getDrawable(this.frameRoot.getContext(), R.drawable.shape_color_191919)
                            : AppCompatResources.getDrawable(this.frameRoot.getContext(), R.drawable.shape_color_white);
                } else {
                    frameBackground = null;
                    constraintBackground = null;
                }
                day = !night;
                if (backgroundFlags != 0) {
                    if (day) {
                        dirtyFlags |= 0x1000L | 0x10000L | 0x40000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x8000L | 0x20000L;
                    }
                }
                // 0x4000 reads the day alpha, 0x2000 the night alpha
                if ((dirtyFlags & 0x19cL) != 0) {
                    // Only the alpha field for the current mode is read and registered. Example:
                    // night true leaves day false and sets 0x2000, so only topAlpha is read below.
                    if (day) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x10cL) != 0) {
                    // The title is color_txt_333333 by day and a555555 at night, while the info
                    // text color is the same in both modes. The divider gets shape_line_black by
                    // day and shape_line_white at night.
                    titleColor = ViewDataBinding.getColorFromResource(this.title,
                            day ? R.color.color_txt_333333 : R.color.a555555);
                    infoTextColor = ViewDataBinding.getColorFromResource(this.infoText, R.color.color_txt_C6B178);
                    dividerBackground = AppCompatResources.getDrawable(this.divider.getContext(),
                            day ? R.drawable.shape_line_black : R.drawable.shape_line_white);
                } else {
                    infoTextColor = 0;
                    dividerBackground = null;
                    titleColor = 0;
                }
            } else {
                // Night-dependent values fall back to defaults here; day being false has no
                // effect, since the divider alpha also needs a 0x19c bit.
                frameBackground = null;
                day = false;
                infoTextColor = 0;
                constraintBackground = null;
                dividerBackground = null;
                titleColor = 0;
            }
            // The click listener is read only on a full rebind or an item change. It is not
            // registered, so a new listener inside the same item shows only after one of those.
            previewClickListener = (dirtyFlags & 0x108L) != 0 && item != null ? item.getPreviewClickListener() : null;
            // Caption text comes from item.contentType, observed as local id 5 (bit 0x20).
            if ((dirtyFlags & 0x128L) != 0) {
                ObservableField<String> captionField = item != null ? item.contentType : null;
                updateRegistration(5, captionField);
                caption = captionField != null ? captionField.get() : null;
            } else {
                caption = null;
            }
        } else {
            caption = null;
            coverImageUrl = null;
            placeholder = null;
            day = false;
            titleColor = 0;
            author = null;
            frameBackground = null;
            previewClickListener = null;
            infoTextColor = 0;
            constraintBackground = null;
            dividerBackground = null;
        }
        float nightAlpha;
        // nightAlpha comes from item.topAlpha, registered as id 4; a null item or field gives
        // 0.0F.
        if ((dirtyFlags & 0x2000L) != 0) {
            ObservableFloat nightAlphaField = item != null ? item.topAlpha : null;
            updateRegistration(4, nightAlphaField);
            nightAlpha = nightAlphaField != null ? nightAlphaField.get() : 0.0F;
        } else {
            nightAlpha = 0.0F;
        }
        float dayAlpha;
        if ((dirtyFlags & 0x4000L) != 0) {
            ObservableFloat dayAlphaField = item != null ? item.bottomAlpha : null;
            updateRegistration(7, dayAlphaField);
            dayAlpha = dayAlphaField != null ? dayAlphaField.get() : 0.0F;
        } else {
            dayAlpha = 0.0F;
        }
        long alphaFlags = dirtyFlags & 0x19cL;
        // Example: by day with bottomAlpha at 0.5F, dividerAlpha is 0.5F. A null item counts as
        // day with no alpha field, giving 0.0F, a fully transparent divider.
        float dividerAlpha = alphaFlags != 0 ? (day ? dayAlpha : nightAlpha) : 0.0F;
        // Writes are grouped by the same masks used above, so each view is touched only when one
        // of its inputs changed.
        if ((dirtyFlags & 0x108L) != 0) {
            this.icon.setOnClickListener(previewClickListener);
        }
        if ((dirtyFlags & 0x149L) != 0) {
            ImageBindingAdapter.bindImageLink(this.icon, coverImageUrl, placeholder);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            ViewBindingAdapter.setBackground(this.frameRoot, frameBackground);
            ViewBindingAdapter.setBackground(this.constraintRoot, constraintBackground);
            // infoText gets its color here and its text under 0x128, so a caption change leaves
            // the color untouched.
            this.infoText.setTextColor(infoTextColor);
            this.title.setTextColor(titleColor);
            ViewBindingAdapter.setBackground(this.divider, dividerBackground);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, caption);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.title, author);
        }
        // View.setAlpha exists only from API 11, so the write is skipped on older builds.
        if (alphaFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.divider.setAlpha(dividerAlpha);
        }
    }
}
