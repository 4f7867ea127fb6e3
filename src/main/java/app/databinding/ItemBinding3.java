/*
 * Binds a search-result view model to a list item made of text views, three image slots, two
 * divider views and a clickable root. Each observable field of the model is registered under a
 * local id from 0 to 14, and each id owns one bit of dirtyFlags; bit 32 marks the model itself and
 * bit 32768 marks a full rebind. Setting the model or changing a field only sets bits and requests
 * a rebind. executeBindings later takes and clears those bits, reads just the fields they require,
 * and pushes values only to views whose masks intersect them. During a pass it sets bits above
 * 0xffff to record which way a boolean went, so that dependent fields are read only when their
 * value can matter.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;
import search.item.SearchResultViewModel;

/**
 * The view fields are filled through the superclass by the three-argument constructor, and the
 * model field is set through setModel.
 */
public class ItemBinding3 extends SearchHeJiBinding {

    /**
     * With no included layouts, mapBindings maps only this layout's own views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expressions are found by id and placed in slots 11 to
     * 14 of the bindings array; mapBindings fills slots 0 to 10 from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 11);
        sViewsWithIds.put(R.id.iv_playing, 12);
        sViewsWithIds.put(R.id.music_ic, 13);
        sViewsWithIds.put(R.id.relative, 14);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    // Bit set of bindings that still have to be re-evaluated
    public long dirtyFlags = -1L;

    /**
     * Allocates 15 slots, which covers the highest index, 14, used by sViewsWithIds, then
     * delegates to the array constructor.
     */
    public ItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type and passes it in the superclass's parameter order, so these
     * slot numbers must agree with the ones mapBindings used; the root is slot 0.
     */
    public ItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15, (TextView) bindings[10], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[1], (View) bindings[4], (View) bindings[2], (ConstraintLayout) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (TextView) bindings[8], (View) bindings[14], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[9]);
        // Clearing the tags on each view that carries bindings (slots 0 to 10) removes the markers
        // mapBindings read; the id-only views in slots 11 to 14 are left alone.
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        // rootLayout is the only view this class holds directly, and executeBindings puts the
        // model's click listener on it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        this.countText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty before the first pass, replacing the initial -1 with the single
        // full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 32768 (0x8000) is part of every mask executeBindings tests before updating a view,
        // so setting only this bit makes every view update run on the next pass.
        synchronized (this) {
            dirtyFlags = 32768L;
        }
        // requestRebind schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, and reading under the same lock as the writers
        // makes bits set from another thread visible here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it sets the model; any other id returns false, which
     * tells the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((SearchResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SearchResultViewModel Model) {
        // Registers the new model under local id 5 so its notifications reach onFieldChange case
        // 5; this also drops the listener on any previous model.
        updateRegistration(5, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 32 is in every view mask, so a new model refreshes all views, and during that
            // pass each field registration is redone against the new model's fields.
            dirtyFlags |= 32L;
        }
        // Notifies observers of this binding that property 2, the model, changed, then schedules
        // the pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration in executeBindings or
        // setModel, so each case casts to the type registered at that slot; an id with no case
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeVisibleField(((ObservableField<Boolean>) object), fieldId);
            case 1:
                return onChangeSelectedState(((ObservableBoolean) object), fieldId);
            case 2:
                return onChangeCountField(((ObservableField<Integer>) object), fieldId);
            case 3:
                return onChangePlaceHolderDrawable(((ObservableField<Drawable>) object), fieldId);
            case 4:
                return onChangeNightMode(((ObservableBoolean) object), fieldId);
            case 5:
                return onChangeViewModel(((SearchResultViewModel) object), fieldId);
            case 6:
                return onChangeThumbUrlField(((ObservableField<String>) object), fieldId);
            case 7:
                return onChangeEnabledField(((ObservableField<Boolean>) object), fieldId);
            case 8:
                return onChangeRemarkField(((ObservableField<String>) object), fieldId);
            case 9:
                return onChangeFlagField(((ObservableField<Boolean>) object), fieldId);
            case 10:
                return onChangePriceField(((ObservableField<String>) object), fieldId);
            case 11:
                return onChangeCaptionField(((ObservableField<String>) object), fieldId);
            case 12:
                return onChangeBadgeField(((ObservableField<String>) object), fieldId);
            case 13:
                return onChangeIconUrlField(((ObservableField<String>) object), fieldId);
            case 14:
                return onChangeFavouriteField(((ObservableField<Boolean>) object), fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0, the whole-value change of its observable: it sets the
     * one bit owned by its slot and returns true so a rebind follows, and it ignores any other
     * property id. Here a change on the model sets bit 32, the same bit setModel sets.
     */
    public final boolean onChangeViewModel(SearchResultViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 (isVideo) owns bit 1, which appears only in the title visibility mask 0x8023.
     */
    public final boolean onChangeVisibleField(ObservableField<Boolean> visibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (isPack) owns bit 2, which appears in masks 0x8023, 0xc022 and 0x83a2, so a change to
     * it re-evaluates the title, label and count visibility.
     */
    public final boolean onChangeSelectedState(ObservableBoolean SelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 owns bit 4, which is used only by mask 0x8024 for the visibility of the extra images
     * and dividers.
     */
    public final boolean onChangeCountField(ObservableField<Integer> countField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 owns bit 8, which is present in every image mask (0xb068, 0x8068, 0x9028, 0xa028)
     * because each image load takes the placeholder.
     */
    public final boolean onChangePlaceHolderDrawable(ObservableField<Drawable> placeHolderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 owns bit 16, which is used by the colour mask 0x8030.
     */
    public final boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 owns bit 64, which drives the centre image URL.
     */
    public final boolean onChangeThumbUrlField(ObservableField<String> thumbUrlField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 owns bit 8192, which drives the right image URL.
     */
    public final boolean onChangeIconUrlField(ObservableField<String> iconUrlField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 owns bit 128, which is part of mask 0x83a2 for count text visibility.
     */
    public final boolean onChangeEnabledField(ObservableField<Boolean> enabledField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 owns bit 16384, which is part of mask 0xc022 for label visibility.
     */
    public final boolean onChangeFavouriteField(ObservableField<Boolean> favouriteField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 owns bit 512, which is also part of mask 0x83a2.
     */
    public final boolean onChangeFlagField(ObservableField<Boolean> flagField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 owns bit 1024, which drives the label text.
     */
    public final boolean onChangePriceField(ObservableField<String> priceField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 owns bit 2048, which drives the title text.
     */
    public final boolean onChangeCaptionField(ObservableField<String> captionField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 owns bit 4096, which drives the left image.
     */
    public final boolean onChangeBadgeField(ObservableField<String> badgeField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 owns bit 256, which appears both in 0x83a2 for count visibility and in 0x8120 for the
     * count text.
     */
    public final boolean onChangeRemarkField(ObservableField<String> remarkField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // being updated sets fresh bits for a later pass instead of being lost. The local copy
        // then gains derived bits that never reach the field.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchResultViewModel viewModel = this.model;
        View.OnClickListener viewModelOnClick;
        int countTextColor;
        int titleTextColor;
        Drawable placeHolderDrawable;
        int countTextBackground;
        String iconUrl;
        int detailTextColor;
        int nameTextColor;
        String price;
        String caption;
        boolean selected;
        boolean visible;
        int labelTextColor;
        boolean hasRemark;
        String thumbUrl;
        String remark;
        ObservableBoolean selectedState;
        String badgeUrl;
        boolean showSecondImage;
        boolean showThirdImage;
        // If none of the low 16 bits is set there is nothing to read, and every local falls back
        // to a default in the else branch.
        if ((dirtyFlags & 0xffffL) != 0L) {
            // A full rebind, a model change, an isPack change or an isVideo change (bits 0x8000,
            // 0x20, 0x2, 0x1) makes isVideo be re-read.
            long visibleDirty = dirtyFlags & 0x8023L;
            if (visibleDirty != 0L) {
                ObservableField<Boolean> visibleField = null;
                if (viewModel != null) {
                    visibleField = viewModel.isVideo;
                }
                updateRegistration(0, visibleField);
                // safeUnbox turns a missing field or a null value into false.
                visible = ViewDataBinding.safeUnbox(visibleField != null ? visibleField.get() : null);
                // Records the outcome as bit 0x200000 for true or 0x100000 for false; only the
                // true bit is tested later, where it causes isPack to be read if this pass has not
                // read it yet.
                if (visibleDirty != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                visible = false;
            }
            // isPack is read here on a full, model, isPack or favourite change. A true result is
            // recorded as 0x80000000, which later allows isPromotion to be read; a false result is
            // recorded as 0x40000000.
            long selectedDirty = dirtyFlags & 0xc022L;
            if (selectedDirty != 0L) {
                selectedState = null;
                if (viewModel != null) {
                    selectedState = viewModel.isPack;
                }
                updateRegistration(1, selectedState);
                if (selectedState != null) {
                    selected = selectedState.get();
                } else {
                    selected = false;
                }
                if (selectedDirty != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                selected = false;
                selectedState = null;
            }
            // The image count is read on a full, model or count change.
            if ((dirtyFlags & 0x8024L) != 0L) {
                ObservableField<Integer> countField = null;
                if (viewModel != null) {
                    countField = viewModel.imageCount;
                }
                updateRegistration(2, countField);
                int count = ViewDataBinding.safeUnbox(countField != null ? countField.get() : null);
                // For example, an imageCount of 2 makes showSecondImage true and showThirdImage
                // false, so the centre icon and top divider show while the right icon and bottom
                // divider hide; a null or 0 count hides all four.
                showSecondImage = count >= 2;
                showThirdImage = count >= 3;
            } else {
                showThirdImage = false;
                showSecondImage = false;
            }
            // Mask 0xb068 covers every image URL bit as well as the placeholder and model bits,
            // because each of the three image loads below passes this drawable; a URL change alone
            // therefore still fetches the current drawable instead of passing null.
            if ((dirtyFlags & 0xb068L) != 0L) {
                ObservableField<Drawable> placeHolderField = null;
                if (viewModel != null) {
                    placeHolderField = viewModel.getPlaceHolderDrawable();
                }
                updateRegistration(3, placeHolderField);
                if (placeHolderField != null) {
                    placeHolderDrawable = placeHolderField.get();
                } else {
                    placeHolderDrawable = null;
                }
            } else {
                placeHolderDrawable = null;
            }
            // Colours are resolved on a full, model or night change.
            long nightDirty = dirtyFlags & 0x8030L;
            if (nightDirty != 0L) {
                ObservableBoolean isNight = null;
                if (viewModel != null) {
                    isNight = viewModel.isNight;
                }
                updateRegistration(4, isNight);
                boolean night = isNight != null ? isNight.get() : false;
                if (nightDirty != 0L) {
                    if (night) {
                        // The night outcome is recorded in six derived bits, whichever value it
                        // has.
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x200000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x100000000L;
                    }
                }
                // Each colour is looked up by resource id through the target view, using the same
                // ids whichever value night has. For example, a night change sets bit 16, which
                // passes mask 0x8030 and reapplies all six colours below.
                titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                detailTextColor = ViewDataBinding.getColorFromResource(detailText, R.color.color_txt_28354A);
                nameTextColor = ViewDataBinding.getColorFromResource(nameText, R.color.color_txt_A1A8AD);
                labelTextColor = ViewDataBinding.getColorFromResource(labelText, R.color.color_search_price);
                countTextBackground = ViewDataBinding.getColorFromResource(countText, R.color.color_EEE8DA_49463D);
                countTextColor = ViewDataBinding.getColorFromResource(countText, R.color.color_txt_C6B178);
            } else {
                detailTextColor = 0;
                nameTextColor = 0;
                countTextColor = 0;
                labelTextColor = 0;
                countTextBackground = 0;
                titleTextColor = 0;
            }
            // The centre image URL comes from image2 and is re-read on a full, model, placeholder
            // or URL change.
            if ((dirtyFlags & 0x8068L) != 0L) {
                ObservableField<String> thumbUrlField = null;
                if (viewModel != null) {
                    thumbUrlField = viewModel.image2;
                }
                updateRegistration(6, thumbUrlField);
                if (thumbUrlField != null) {
                    thumbUrl = thumbUrlField.get();
                } else {
                    thumbUrl = null;
                }
            } else {
                thumbUrl = null;
            }
            // Mask 0x83a2 spans the full, flag, remark, enabled, model and isPack bits, because
            // all of them feed the count visibility, whose first input is whether recommendTag has
            // text.
            long remarkFieldDirty = dirtyFlags & 0x83a2L;
            if (remarkFieldDirty != 0L) {
                ObservableField<String> remarkField = null;
                if (viewModel != null) {
                    remarkField = viewModel.recommendTag;
                }
                updateRegistration(8, remarkField);
                if (remarkField != null) {
                    remark = remarkField.get();
                } else {
                    remark = null;
                }
                // A remark with text is recorded as 0x2000000000, the only case in which
                // hasRecommendTag is read; otherwise 0x1000000000 is recorded.
                hasRemark = Strings.isNotEmpty(new String[]{remark});
                if (remarkFieldDirty != 0L) {
                    if (hasRemark) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                hasRemark = false;
                remark = null;
            }
            // The label text comes from promotionPrice.
            if ((dirtyFlags & 0x8420L) != 0L) {
                ObservableField<String> priceField = null;
                if (viewModel != null) {
                    priceField = viewModel.promotionPrice;
                }
                updateRegistration(10, priceField);
                if (priceField != null) {
                    price = priceField.get();
                } else {
                    price = null;
                }
            } else {
                price = null;
            }
            // The title text comes from the title field.
            if ((dirtyFlags & 0x8820L) != 0L) {
                ObservableField<String> captionField = null;
                if (viewModel != null) {
                    captionField = viewModel.title;
                }
                updateRegistration(11, captionField);
                if (captionField != null) {
                    caption = captionField.get();
                } else {
                    caption = null;
                }
            } else {
                caption = null;
            }
            // The left image URL comes from image1.
            if ((dirtyFlags & 0x9028L) != 0L) {
                ObservableField<String> badgeField = null;
                if (viewModel != null) {
                    badgeField = viewModel.image1;
                }
                updateRegistration(12, badgeField);
                if (badgeField != null) {
                    badgeUrl = badgeField.get();
                } else {
                    badgeUrl = null;
                }
            } else {
                badgeUrl = null;
            }
            // The right image URL comes from image3.
            if ((dirtyFlags & 0xa028L) != 0L) {
                ObservableField<String> iconUrlField = null;
                if (viewModel != null) {
                    iconUrlField = viewModel.image3;
                }
                updateRegistration(13, iconUrlField);
                if (iconUrlField != null) {
                    iconUrl = iconUrlField.get();
                } else {
                    iconUrl = null;
                }
            } else {
                iconUrl = null;
            }
            // The click listener is taken from the model only on a full or model change; with no
            // model it becomes null, which clears the root's listener.
            if ((dirtyFlags & 0x8020L) != 0L && viewModel != null) {
                viewModelOnClick = viewModel.getClickListener();
            } else {
                viewModelOnClick = null;
            }
        } else {
            // This branch is reached only when no low bit is set, and every view update below is
            // guarded by a mask made of low bits, so these defaults are never pushed to views.
            detailTextColor = 0;
            caption = null;
            badgeUrl = null;
            titleTextColor = 0;
            countTextBackground = 0;
            labelTextColor = 0;
            nameTextColor = 0;
            showSecondImage = false;
            hasRemark = false;
            showThirdImage = false;
            countTextColor = 0;
            placeHolderDrawable = null;
            visible = false;
            selectedState = null;
            remark = null;
            price = null;
            iconUrl = null;
            thumbUrl = null;
            selected = false;
            viewModelOnClick = null;
        }
        // For example, if only isVideo changed (bit 1), selectedDirty was 0 and isPack was not
        // read; visible being true sets 0x200000, so isPack is read here to compute the title
        // visibility. When visible is false, isPack is not read for the title.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (viewModel != null) {
                selectedState = viewModel.isPack;
            }
            updateRegistration(1, selectedState);
            if (selectedState != null) {
                selected = selectedState.get();
            }
            // The isPack outcome bit is recorded only when the label mask is dirty, following the
            // same rule as the first block.
            if ((dirtyFlags & 0xc022L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        }
        boolean flagged;
        // hasRecommendTag is read only when the remark has text; otherwise flagged stays false.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            ObservableField<Boolean> flagField = null;
            if (viewModel != null) {
                flagField = viewModel.hasRecommendTag;
            }
            updateRegistration(9, flagField);
            flagged = ViewDataBinding.safeUnbox(flagField != null ? flagField.get() : null);
        } else {
            flagged = false;
        }
        // The title is visible only when isVideo and isPack are both true, and the value is
        // evaluated only when its mask is dirty; for example, isVideo true with isPack false hides
        // the title.
        boolean titleVisible = ((dirtyFlags & 0x8023L) != 0L && visible) ? selected : false;
        long remarkDirty = dirtyFlags & 0x83a2L;
        // Combines remark presence with the tag flag. A true result sets 0x20000, which makes
        // isPack be read below if this pass has not read it yet.
        if (remarkDirty != 0L) {
            if (!hasRemark) {
                flagged = false;
            }
            if (remarkDirty != 0L) {
                if (flagged) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            flagged = false;
        }
        // This is the same lazy read used for isVideo: isPack matters for the count only when
        // flagged is true.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (viewModel != null) {
                selectedState = viewModel.isPack;
            }
            updateRegistration(1, selectedState);
            if (selectedState != null) {
                selected = selectedState.get();
            }
            if ((dirtyFlags & 0xc022L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        }
        // selectedFlagged is true only when the remark has text, hasRecommendTag is true and
        // isPack is true. Its false outcome, 0x400000000, is the only case in which
        // promotionVisible is read.
        long flaggedDirty = dirtyFlags & 0x83a2L;
        boolean selectedFlagged;
        if (flaggedDirty != 0L) {
            if (flagged) {
                selectedFlagged = selected;
            } else {
                selectedFlagged = false;
            }
            if (flaggedDirty != 0L) {
                if (selectedFlagged) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            selectedFlagged = false;
        }
        boolean enabled;
        // For example, a remark with text, the tag true and isPack false give selectedFlagged
        // false, so promotionVisible alone decides whether the count text shows.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            ObservableField<Boolean> enabledField = null;
            if (viewModel != null) {
                enabledField = viewModel.promotionVisible;
            }
            updateRegistration(7, enabledField);
            enabled = ViewDataBinding.safeUnbox(enabledField != null ? enabledField.get() : null);
        } else {
            enabled = false;
        }
        boolean favourite;
        // isPromotion is read only when isPack came out true, which is recorded as 0x80000000.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            ObservableField<Boolean> favouriteField = null;
            if (viewModel != null) {
                favouriteField = viewModel.isPromotion;
            }
            updateRegistration(14, favouriteField);
            favourite = ViewDataBinding.safeUnbox(favouriteField != null ? favouriteField.get() : null);
        } else {
            favourite = false;
        }
        long selectedDirty = dirtyFlags & 0xc022L;
        // The label shows only when isPack and isPromotion are both true; when the label mask is
        // not dirty, favourite is forced false, but the label update is then skipped as well.
        if (selectedDirty == 0L || !selected) {
            favourite = false;
        }
        // The mask check keeps countVisible false when none of its inputs changed, and the count
        // visibility update below is skipped in that case.
        long countDirty = dirtyFlags & 0x83a2L;
        // The count text shows for a selected, flagged item with a remark, or when enabled
        boolean countVisible = countDirty != 0L ? (selectedFlagged ? true : enabled) : false;
        // The title text is rewritten only on a full, model or title change.
        if ((dirtyFlags & 0x8820L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, caption);
        }
        // A night or model change reapplies all six colours; the count text gets both a background
        // colour and a text colour, each from its own resource.
        if ((dirtyFlags & 0x8030L) != 0L) {
            this.titleText.setTextColor(titleTextColor);
            this.labelText.setTextColor(labelTextColor);
            this.nameText.setTextColor(nameTextColor);
            this.detailText.setTextColor(detailTextColor);
            BaseBindingAdapter.backgroundColor(this.countText, countTextBackground);
            this.countText.setTextColor(countTextColor);
        }
        // The title visibility is applied whenever isVideo, isPack, the model or a full rebind is
        // dirty.
        if ((dirtyFlags & 0x8023L) != 0L) {
            BaseBindingAdapter.visible(this.titleText, titleVisible);
        }
        // The left icon loads image1 together with the placeholder.
        if ((dirtyFlags & 0x9028L) != 0L) {
            ImageBindingAdapter.bindImageLink(this.leftIcon, badgeUrl, placeHolderDrawable);
        }
        // Each divider follows the threshold of the icon beside it: the top divider shows with the
        // centre icon at two or more images, and the bottom divider with the right icon at three
        // or more.
        if ((dirtyFlags & 0x8024L) != 0L) {
            BaseBindingAdapter.visible(this.centerIcon, showSecondImage);
            BaseBindingAdapter.visible(this.rightIcon, showThirdImage);
            BaseBindingAdapter.visible(this.topDivider, showSecondImage);
            BaseBindingAdapter.visible(this.bottomDivider, showThirdImage);
        }
        // The centre icon loads image2 together with the placeholder.
        if ((dirtyFlags & 0x8068L) != 0L) {
            ImageBindingAdapter.bindImageLink(this.centerIcon, thumbUrl, placeHolderDrawable);
        }
        // The right icon loads image3 together with the placeholder.
        if ((dirtyFlags & 0xa028L) != 0L) {
            ImageBindingAdapter.bindImageLink(this.rightIcon, iconUrl, placeHolderDrawable);
        }
        // The listener on the root is replaced only on a full or model change.
        if ((dirtyFlags & 0x8020L) != 0L) {
            this.rootLayout.setOnClickListener(viewModelOnClick);
        }
        if ((dirtyFlags & 0x8420L) != 0L) {
            // The price text goes into the label.
            TextViewBindingAdapter.setText(this.labelText, price);
        }
        // The label visibility follows favourite, which is true only when isPack and isPromotion
        // are both true.
        if (selectedDirty != 0L) {
            BaseBindingAdapter.visible(this.labelText, favourite);
        }
        // The remark text goes into the count text, while the count's visibility follows the
        // separate, wider mask 0x83a2.
        if ((dirtyFlags & 0x8120L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, remark);
        }
        // The count visibility is applied whenever any input in mask 0x83a2 changed.
        if (countDirty != 0L) {
            BaseBindingAdapter.visible(this.countText, countVisible);
        }
    }
}
