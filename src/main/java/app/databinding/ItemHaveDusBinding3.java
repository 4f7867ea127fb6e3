/*
 * Binds a GroupViewModel to a list item of eleven views, setting texts, the cover image, colors,
 * the click handler and visibility from the model's observable fields. executeBindings registers
 * each observable it reads from the item under a local slot id from 0 to 14, and setItem registers
 * the item itself under slot 7. A change to any registered object sets that slot's bit in
 * dirtyFlags through onFieldChange and schedules a rebind. executeBindings takes and clears the
 * bits under the lock. It reads only fields whose own bit, the item bit 0x80 or the full-rebind
 * bit 0x8000 is set, and writes only the views those bits affect. Visibility of priceText,
 * statusText, authorText and badgeView comes from combining the purchased, priceVisible and
 * priceLabel fields, using extra bits above 0xffff that live only in the local copy during one
 * pass.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import app.viewmodel4.GroupViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

/**
 * Adds four views to the seven that ItemGroupBinding holds: the two containers, the icon and the
 * badge text. It also keeps the pending-change bits for the single item, which is held in the
 * inherited mItem.
 */
public class ItemHaveDusBinding3 extends ItemGroupBinding {
    /**
     * Both null values are passed to mapBindings at construction, so no included layouts and no
     * extra view ids are looked up beyond the tagged views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray includedViews = null;

    // each bit marks a binding expression that has to be evaluated again
    public long dirtyFlags = -1L;
    //声明控件
    @NonNull
    public final LinearLayout clickContainer;
    /**
     * Mapped view index 2, shown or hidden from the item's tagText flag.
     */
    @NonNull
    public final ImageView iconView;
    /**
     * Mapped view index 6, shown from getBadgeVisible and always given the opposite visibility of
     * countText.
     */
    @NonNull
    public final LinearLayout visibleContainer;
    /**
     * Mapped view index 9, taking its text from getPriceLabel and its colors from the night-mode
     * block.
     */
    @NonNull
    public final TextView badgeView;


    /**
     * Finds the eleven tagged views under root, at array indexes 0 to 10, and hands them to the
     * main constructor.
     */
    public ItemHaveDusBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, includedViews));
    }

    /**
     * Casts each mapped view to its type by index, passes seven of them to the parent and keeps
     * the other four here. Each tag is cleared once the view has been found. setRootTag links the
     * root to this binding, and invalidateAll queues the first full pass.
     */
    public ItemHaveDusBinding3(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {

        // 15 is the number of observable slots and matches the local ids 0 to 14 used by
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 15
            , (TextView)bindings[10]
            , (TextView)bindings[5]
            , (TextView)bindings[8]
            , (ImageView)bindings[1]
            , (TextView)bindings[7]
            , (TextView)bindings[4]
            , (TextView)bindings[3]
        );
        this.authorText.setTag(null);
        this.countText.setTag(null);
        this.priceText.setTag(null);
        this.coverImage.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.clickContainer = (LinearLayout)bindings[0];
        this.clickContainer.setTag(null);
        this.iconView = (ImageView)bindings[2];
        this.iconView.setTag(null);
        this.visibleContainer = (LinearLayout)bindings[6];
        this.visibleContainer.setTag(null);
        this.badgeView = (TextView)bindings[9];
        this.badgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the bits rather than ORing them. 0x8000 alone is enough because every view mask in
     * executeBindings includes it, so the next pass re-reads all fields and rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any change bit is set until executeBindings takes and clears
     * the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and its value must be a GroupViewModel or null; any other
     * type fails the cast. Any other id leaves the binding unchanged and returns false, so the
     * caller can tell the variable was not set here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((GroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new item under slot 7, replacing any previous one, so the item's own change
     * reports reach onFieldChange. It then sets bit 0x80. Every field mask in executeBindings
     * contains 0x80, so the next pass re-reads every field from the new item.
     * notifyPropertyChanged(2) tells listeners of this binding that variable 2 changed.
     */
    @Override
    public void setItem(@Nullable GroupViewModel item) {
        updateRegistration(7, item);
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change from observable slot localFieldId to the handler that sets that slot's bit.
     * Each handler accepts only fieldId 0 and returns false otherwise, so no rebind follows. By
     * the updateRegistration calls in executeBindings, slot 0 is the cover image, 1 purchased, 2
     * priceVisible, 3 layoutType, 4 the placeholder, 5 badgeVisible, 6 isNight, 7 the item, 8 the
     * price label, 9 the count text, 10 the title, 11 the price text, 12 the author text, 13 the
     * subtitle and 14 tagText.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onVisibilityFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onSelectedChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onMaxLinesChanged((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onViewModelChanged((GroupViewModel) object, fieldId);
            case 8 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 10 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 11 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 12 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 13 :
                return onTextChanged((ObservableField<CharSequence>) object, fieldId);
            case 14 :
                return onBadgeChanged((ObservableField<Boolean>) object, fieldId);
        }
        // Unknown slot ids are ignored and schedule nothing.
        return false;
    }
    /**
     * Each handler sets the bit 1 shifted left by its slot id, for example 0x10 for slot 4 and
     * 0x4000 for slot 14. It does so under the same lock executeBindings uses to read and clear
     * the bits.
     */
    public final boolean onImageUrlChanged(ObservableField<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibilityFlagChanged(ObservableField<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(ObservableField<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMaxLinesChanged(ObservableField<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPlaceholderChanged(ObservableField<Drawable> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChanged(ObservableField<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightModeChanged(ObservableBoolean item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 reports changes from the item itself and shares bit 0x80 with setItem, so every field
     * is re-read.
     */
    public final boolean onViewModelChanged(GroupViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 uses bit 0x200, which drives only countText's text.
     */
    public final boolean onSubtitleChanged(ObservableField<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 uses bit 0x800, which drives statusText's text from getPriceText.
     */
    public final boolean onLabelChanged(ObservableField<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 uses bit 0x1000, which drives authorText's text.
     */
    public final boolean onHintChanged(ObservableField<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 uses bit 0x2000, which drives subtitleText's text.
     */
    public final boolean onTextChanged(ObservableField<CharSequence> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 uses bit 0x100, the price label, which drives both badgeView's text and its
     * visibility.
     */
    public final boolean onTitleChanged(ObservableField<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 uses bit 0x400, which drives titleText's text.
     */
    public final boolean onDescriptionChanged(ObservableField<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 uses bit 0x4000, which drives iconView's visibility.
     */
    public final boolean onBadgeChanged(ObservableField<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so a change that arrives while views are being
     * written sets a fresh bit and schedules another pass instead of being lost. The local copy
     * then gains extra bits above 0xffff that carry derived results between the stages below;
     * those bits are never stored back in the field.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The item is read once, so the whole pass works from one model even if setItem runs
        // meanwhile.
        GroupViewModel item = this.mItem;
        View.OnClickListener clickListener;
        String badge;
        int noteTextColor;
        String title;
        String statusText;
        String noteText;
        CharSequence content;
        boolean notOwned;
        int contentTextColor;
        int lines;
        boolean badgeNotEmpty;
        int titleTextColor;
        boolean statusVisible;
        Boolean extraVisibleValue;
        int infoTextColor;
        Boolean ownedValue;
        boolean iconVisible;
        int badgeBackgroundColor;
        Drawable placeholder;
        int statusTextColor;
        boolean extraVisible;
        int badgeTextColor;
        Drawable ownedBackground;
        String imageUrl;
        boolean containerVisible;
        String infoText;
        boolean infoVisible;
        ObservableField<Boolean> extraVisibleField;
        ObservableField<Boolean> ownedField;
        boolean owned;
        // 0xffff covers the fifteen slot bits and the full-rebind bit. If none is set, every value
        // takes its default in the else branch and none of the masked view writes below runs.
        if ((dirtyFlags & 0xffffL) != 0L) {
            // Each block reads its field only when its own slot bit, the item bit 0x80 or the full
            // bit 0x8000 is set; here the own bits are 0x1 for the image and 0x10 for the
            // placeholder. updateRegistration also runs with null, which stops observing a field
            // taken from an earlier item.
            if ((dirtyFlags & 0x8091L) != 0L) {
                ObservableField<String> imageUrlField;
                ObservableField<Drawable> placeholderField;
                if (item != null) {
                    imageUrlField = item.getCoverImage();
                    placeholderField = item.getPlaceHolderDrawable();
                } else {
                    imageUrlField = null;
                    placeholderField = null;
                }
                updateRegistration(0, imageUrlField);
                updateRegistration(4, placeholderField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                } else {
                    imageUrl = null;
                }
                if (placeholderField != null) {
                    placeholder = placeholderField.get();
                } else {
                    placeholder = null;
                }
            } else {
                imageUrl = null;
                placeholder = null;
            }
            if ((dirtyFlags & 0x8082L) != 0L) {
                if (item != null) {
                    ownedField = item.getPurchased();
                } else {
                    ownedField = null;
                }
                updateRegistration(1, ownedField);
                if (ownedField != null) {
                    ownedValue = ownedField.get();
                } else {
                    ownedValue = null;
                }
                // safeUnbox turns a null Boolean into false. An unset owned field therefore hides
                // priceText and shows statusText.
                owned = ViewDataBinding.safeUnbox(ownedValue);
                notOwned = !owned;
                statusVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(notOwned));
            } else {
                owned = false;
                notOwned = false;
                statusVisible = false;
                ownedField = null;
                ownedValue = null;
            }
            // The mask adds the priceVisible bit 0x4 and the purchased bit 0x2. The result is
            // recorded as bit 0x80000 when visible and 0x40000 when hidden, and 0x80000 later
            // forces a re-read of purchased.
            long extraFlags = dirtyFlags & 0x8086L;
            if (extraFlags != 0L) {
                if (item != null) {
                    extraVisibleField = item.getPriceVisible();
                } else {
                    extraVisibleField = null;
                }
                updateRegistration(2, extraVisibleField);
                if (extraVisibleField != null) {
                    extraVisibleValue = extraVisibleField.get();
                } else {
                    extraVisibleValue = null;
                }
                extraVisible = ViewDataBinding.safeUnbox(extraVisibleValue);
                if (extraFlags != 0L) {
                    if (extraVisible) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                extraVisible = false;
                extraVisibleField = null;
                extraVisibleValue = null;
            }
            // A missing item or layoutType field, or a null value in it, gives 0 lines.
            if ((dirtyFlags & 0x8088L) != 0L) {
                ObservableField<Integer> linesField;
                if (item != null) {
                    linesField = item.layoutType;
                } else {
                    linesField = null;
                }
                updateRegistration(3, linesField);
                lines = ViewDataBinding.safeUnbox(linesField != null ? linesField.get() : null);
            } else {
                lines = 0;
            }
            if ((dirtyFlags & 0x80a0L) != 0L) {
                ObservableField<Boolean> containerVisibleField;
                if (item != null) {
                    containerVisibleField = item.getBadgeVisible();
                } else {
                    containerVisibleField = null;
                }
                updateRegistration(5, containerVisibleField);
                containerVisible = ViewDataBinding.safeUnbox(containerVisibleField != null ? containerVisibleField.get() : null);
                // countText and visibleContainer always get opposite visibility.
                infoVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!containerVisible));
            } else {
                containerVisible = false;
                infoVisible = false;
            }
            // Text colors, the badge colors and the price background are resolved from resources
            // only when isNight, the item or the full bit changed. All of them are applied
            // together in the write block with the same 0x80c0 mask.
            long nightFlags = dirtyFlags & 0x80c0L;
            if (nightFlags != 0L) {
                ObservableBoolean isNight;
                if (item != null) {
                    isNight = item.isNight;
                } else {
                    isNight = null;
                }
                updateRegistration(6, isNight);
                boolean night;
                if (isNight != null) {
                    night = isNight.get();
                } else {
                    night = false;
                }
                if (nightFlags != 0L) {
                    long nightBits;
                    long lastNightBit;
                    if (night) {
                        nightBits = dirtyFlags | 0x20000L | 0x800000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x200000000L
                                | 0x800000000L;
                        lastNightBit = 0x2000000000L;
                    } else {
                        nightBits = dirtyFlags | 0x10000L | 0x400000L | 0x4000000L | 0x10000000L | 0x40000000L | 0x100000000L
                                | 0x400000000L;
                        lastNightBit = 0x1000000000L;
                    }
                    dirtyFlags = nightBits | lastNightBit;
                }
                infoTextColor = ViewDataBinding.getColorFromResource(this.countText, R.color.color_txt_A1A8AD);
                noteTextColor = ViewDataBinding.getColorFromResource(this.authorText, R.color.color_txt_A1A8AD);
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_333333);
                if (night) {
                    statusTextColor = ViewDataBinding.getColorFromResource(this.statusText, R.color.color_txt_C94500);
                } else {
                    statusTextColor = ViewDataBinding.getColorFromResource(this.statusText, R.color.color_txt_C94500);
                }
                if (night) {
                    ownedBackground = AppCompatResources.getDrawable(this.priceText.getContext(), R.drawable.item_have_dus);
                } else {
                    ownedBackground = AppCompatResources.getDrawable(this.priceText.getContext(), R.drawable.item_have_dus);
                }
                TextView contentColorView;
                if (night) {
                    contentColorView = this.subtitleText;
                } else {
                    contentColorView = this.subtitleText;
                }
                contentTextColor = ViewDataBinding.getColorFromResource(contentColorView, R.color.color_txt_A1A8AD);
                if (night) {
                    badgeBackgroundColor = ViewDataBinding.getColorFromResource(this.badgeView, R.color.color_bg_FAF6DE);
                } else {
                    badgeBackgroundColor = ViewDataBinding.getColorFromResource(this.badgeView, R.color.color_bg_FAF6DE);
                }
                badgeTextColor = ViewDataBinding.getColorFromResource(this.badgeView, R.color.color_txt_C6B178);
            } else {
                badgeBackgroundColor = 0;
                titleTextColor = 0;
                badgeTextColor = 0;
                contentTextColor = 0;
                infoTextColor = 0;
                noteTextColor = 0;
                statusTextColor = 0;
                ownedBackground = null;
            }
            // 0x8186 covers the label bit 0x100 plus the priceVisible, purchased, item and full
            // bits, because badge visibility depends on all of them. Bit 0x2000000 marks a
            // non-empty label and 0x1000000 an empty one.
            long badgeTextFlags = dirtyFlags & 0x8186L;
            if (badgeTextFlags != 0L) {
                ObservableField<String> badgeField;
                if (item != null) {
                    badgeField = item.getPriceLabel();
                } else {
                    badgeField = null;
                }
                updateRegistration(8, badgeField);
                if (badgeField != null) {
                    badge = badgeField.get();
                } else {
                    badge = null;
                }
                badgeNotEmpty = Strings.isNotEmpty(new String[]{badge});
                if (badgeTextFlags != 0L) {
                    if (badgeNotEmpty) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                badgeNotEmpty = false;
                badge = null;
            }
            if ((dirtyFlags & 0x8280L) != 0L) {
                ObservableField<String> infoTextField;
                if (item != null) {
                    infoTextField = item.getCountText();
                } else {
                    infoTextField = null;
                }
                updateRegistration(9, infoTextField);
                if (infoTextField != null) {
                    infoText = infoTextField.get();
                } else {
                    infoText = null;
                }
            } else {
                infoText = null;
            }
            if ((dirtyFlags & 0x8480L) != 0L) {
                ObservableField<String> titleField;
                if (item != null) {
                    titleField = item.getTitleText();
                } else {
                    titleField = null;
                }
                updateRegistration(10, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x8880L) != 0L) {
                ObservableField<String> statusTextField;
                if (item != null) {
                    statusTextField = item.getPriceText();
                } else {
                    statusTextField = null;
                }
                updateRegistration(11, statusTextField);
                if (statusTextField != null) {
                    statusText = statusTextField.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x9080L) != 0L) {
                ObservableField<String> noteTextField;
                if (item != null) {
                    noteTextField = item.getAuthorText();
                } else {
                    noteTextField = null;
                }
                updateRegistration(12, noteTextField);
                if (noteTextField != null) {
                    noteText = noteTextField.get();
                } else {
                    noteText = null;
                }
            } else {
                noteText = null;
            }
            if ((dirtyFlags & 0xa080L) != 0L) {
                ObservableField<CharSequence> contentField;
                if (item != null) {
                    contentField = item.getSubtitleText();
                } else {
                    contentField = null;
                }
                updateRegistration(13, contentField);
                if (contentField != null) {
                    content = contentField.get();
                } else {
                    content = null;
                }
            } else {
                content = null;
            }
            if ((dirtyFlags & 0xc080L) != 0L) {
                ObservableField<Boolean> showIconField;
                if (item != null) {
                    showIconField = item.tagText;
                } else {
                    showIconField = null;
                }
                updateRegistration(14, showIconField);
                iconVisible = ViewDataBinding.safeUnbox(showIconField != null ? showIconField.get() : null);
            } else {
                iconVisible = false;
            }
            // The listener is read only for the item or full bits. With no item it becomes null,
            // and the write below removes the previous item's click handler.
            if ((dirtyFlags & 0x8080L) != 0L && item != null) {
                clickListener = item.getClickListener();
            } else {
                clickListener = null;
            }
        } else {
            badgeBackgroundColor = 0;
            noteTextColor = 0;
            titleTextColor = 0;
            badgeNotEmpty = false;
            infoVisible = false;
            badgeTextColor = 0;
            statusTextColor = 0;
            noteText = null;
            infoText = null;
            contentTextColor = 0;
            infoTextColor = 0;
            ownedBackground = null;
            ownedField = null;
            ownedValue = null;
            extraVisibleField = null;
            extraVisibleValue = null;
            iconVisible = false;
            lines = 0;
            owned = false;
            notOwned = false;
            statusText = null;
            extraVisible = false;
            imageUrl = null;
            placeholder = null;
            statusVisible = false;
            containerVisible = false;
            content = null;
            title = null;
            clickListener = null;
            badge = null;
        }
        // A non-empty label needs priceVisible, so the field is fetched again here. For example,
        // if only the label changed (0x100), the 0x8086 block was skipped and extraVisible would
        // still be false. If the field cannot be fetched, the value read earlier is used.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (item != null) {
                extraVisibleField = item.getPriceVisible();
            }
            updateRegistration(2, extraVisibleField);
            extraVisible = ViewDataBinding.safeUnbox(extraVisibleField != null ? extraVisibleField.get() : extraVisibleValue);
            if ((dirtyFlags & 0x8086L) != 0L) {
                if (extraVisible) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // badgeShown is true only for a non-empty label with priceVisible true. The outcome is
        // recorded as 0x200000 when shown and 0x100000 when not.
        long badgeShownFlags = dirtyFlags & 0x8186L;
        boolean badgeShown;
        if (badgeShownFlags != 0L) {
            if (badgeNotEmpty) {
                badgeShown = extraVisible;
            } else {
                badgeShown = false;
            }
            if (badgeShownFlags != 0L) {
                dirtyFlags |= badgeShown ? 0x200000L : 0x100000L;
            }
        } else {
            badgeShown = false;
        }
        // Purchased is read again when priceVisible is true (0x80000) or the badge is shown
        // (0x200000), since authorText and badge visibility both need notOwned. For example, if
        // only the label changed, it is non-empty and priceVisible is true, then owned was never
        // read above and is read here.
        if ((dirtyFlags & 0x280000L) != 0L) {
            if (item != null) {
                ownedField = item.getPurchased();
            }
            updateRegistration(1, ownedField);
            owned = ViewDataBinding.safeUnbox(ownedField != null ? ownedField.get() : ownedValue);
            notOwned = !owned;
        }
        long noteVisibleFlags = dirtyFlags & 0x8086L;
        // authorText is visible only when extraVisible is true and the item is not owned. For
        // example, extraVisible true and owned false makes it visible.
        boolean noteVisible = noteVisibleFlags != 0L && extraVisible ? notOwned : false;
        // badgeView shows only when the label is non-empty, priceVisible is true and the item is
        // not owned. For example, label "9.99", priceVisible true and purchased true keep it
        // hidden.
        long badgeVisibleFlags = dirtyFlags & 0x8186L;
        boolean badgeVisible;
        if (badgeVisibleFlags != 0L) {
            badgeVisible = badgeShown ? notOwned : false;
        } else {
            badgeVisible = false;
        }
        // From here each view write runs only when a bit it depends on is set, so views tied to
        // unchanged fields are left as they are.
        if ((dirtyFlags & 0x9080L) != 0L) {
            TextViewBindingAdapter.setText(this.authorText, noteText);
        }
        // Applies the colors and price background resolved together in the isNight block above.
        if ((dirtyFlags & 0x80c0L) != 0L) {
            this.authorText.setTextColor(noteTextColor);
            this.countText.setTextColor(infoTextColor);
            ViewBindingAdapter.setBackground(this.priceText, ownedBackground);
            this.statusText.setTextColor(statusTextColor);
            this.subtitleText.setTextColor(contentTextColor);
            this.titleText.setTextColor(titleTextColor);
            BaseBindingAdapter.backgroundColor(this.badgeView, badgeBackgroundColor);
            this.badgeView.setTextColor(badgeTextColor);
        }
        if (noteVisibleFlags != 0L) {
            BaseBindingAdapter.visible(this.authorText, noteVisible);
        }
        if ((dirtyFlags & 0x8280L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, infoText);
        }
        if ((dirtyFlags & 0x80a0L) != 0L) {
            BaseBindingAdapter.visible(this.countText, infoVisible);
            BaseBindingAdapter.visible(this.visibleContainer, containerVisible);
        }
        // For example, purchased true shows priceText and hides statusText, and the author and
        // badge views also hide because notOwned is false.
        if ((dirtyFlags & 0x8082L) != 0L) {
            BaseBindingAdapter.visible(this.priceText, owned);
            BaseBindingAdapter.visible(this.statusText, statusVisible);
        }
        // The image URL and the placeholder are bound together, so a change to either one rebinds
        // the image.
        if ((dirtyFlags & 0x8091L) != 0L) {
            ImageBindingAdapter.bindImageLink(this.coverImage, imageUrl, placeholder);
        }
        if ((dirtyFlags & 0x8880L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusText);
        }
        if ((dirtyFlags & 0x8088L) != 0L) {
            this.subtitleText.setLines(lines);
        }
        if ((dirtyFlags & 0xa080L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, content);
        }
        if ((dirtyFlags & 0x8480L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x8080L) != 0L) {
            this.clickContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            BaseBindingAdapter.visible(this.iconView, iconVisible);
        }
        // The badge text follows only the label, item and full bits, while its visibility below
        // also follows priceVisible and purchased.
        if ((dirtyFlags & 0x8180L) != 0L) {
            TextViewBindingAdapter.setText(this.badgeView, badge);
        }
        if (badgeVisibleFlags != 0L) {
            BaseBindingAdapter.visible(this.badgeView, badgeVisible);
        }
    }
}
