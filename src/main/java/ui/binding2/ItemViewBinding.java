/*
 * Keeps a FrameLayout that holds one TextView and one ImageView in step with an
 * ActionItemViewModel through Android data binding. setViewModel and the onChange handlers only
 * set bits in dirtyFlags under the object lock and ask for a rebind. executeBindings later takes
 * and clears those bits in one step and re-reads only the view-model values whose bits are set. It
 * re-registers listeners on the observables it reads and pushes the results into the views through
 * binding adapters. Each observable sits in a numbered slot from 0 to 10, and onFieldChange maps a
 * slot back to the handler that sets the matching bit, so slot numbers, bits and masks must change
 * together.
 */
package ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ViewGroupBindingAdapter;

import app.BR;
import io.galvafen.library.rx.RxCommand;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter;
import app.widget.ActionItemViewModel;

/**
 * Each property mask in executeBindings is the full-rebind bit 0x800 plus the view-model bit 0x8
 * plus the property's own bit; text, for example, uses 0x800|0x8|0x2 = 0x80a. A new view model or
 * invalidateAll therefore refreshes every property, while one field change refreshes only its own.
 */
public class ItemViewBinding extends FrameLayoutBinding {
    /**
     * Both statics are null and are passed to mapBindings, so the layout is mapped with no
     * included layouts and no extra id-only views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIdViews = null;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView imageView;
    // One bit per observed field; 0x800 marks a full rebind.
    public long dirtyFlags = -1L;

    /**
     * Asks mapBindings for 3 entries, which the other constructor reads as frame, text view and
     * image view, in that order.
     */
    public ItemViewBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includedLayouts, sparseIdViews));
    }

    public ItemViewBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The 11 passed up matches the slots 0 to 10 that updateRegistration and onFieldChange use
        // below.
        super(dataBindingComponent, view, 11, (FrameLayout)objects[0]);
        TextView textView = (TextView)objects[1];
        this.textView = textView;
        // Tags are cleared once the views have been mapped, so the views are left with no tags.
        textView.setTag(null);
        ImageView imageView = (ImageView)objects[2];
        this.imageView = imageView;
        imageView.setTag(null);
        this.frameLayout.setTag(null);
        this.setRootTag(view);
        // Sets only the full-rebind bit, so the first executeBindings pass binds every property.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x800 is in every mask and already forces a full
            // refresh.
            this.dirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the bits in one locked step, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActionItemViewModel viewModel = this.viewModel;
        boolean containerVisible;
        String text;
        int textStyle;
        boolean imageVisible;
        boolean animateLayoutChanges;
        int textSize;
        View.OnClickListener clickListener;
        boolean selected;
        int horizontalPadding;
        boolean clickEnabled;
        // 0xfff covers the eleven field bits and the full-rebind bit. When none are set, every
        // value takes its default and no adapter call below runs, since every apply mask lies
        // inside 0xfff.
        if ((0xfffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xa08L) != 0L) {
                RxProperty<Boolean> visibleProperty;
                if (viewModel != null) {
                    visibleProperty = viewModel.getVisible();
                } else {
                    visibleProperty = null;
                }

                ObservableField<Boolean> visibleField;
                if (visibleProperty != null) {
                    visibleField = visibleProperty.getValue();
                } else {
                    visibleField = null;
                }

                // Moves slot 9 onto whatever field the current view model exposes, so later
                // changes to it come back through onFieldChange as slot 9.
                this.updateRegistration(9, visibleField);
                // safeUnbox turns a missing Boolean into false, so a null view model, property or
                // value hides the container.
                containerVisible = safeUnbox(visibleField != null ? visibleField.get() : null);
            } else {
                containerVisible = false;
            }

            if ((dirtyFlags & 0x80aL) != 0L) {
                RxProperty<String> textProperty;
                if (viewModel != null) {
                    textProperty = viewModel.getText();
                } else {
                    textProperty = null;
                }

                ObservableField<String> textField;
                if (textProperty != null) {
                    textField = textProperty.getValue();
                } else {
                    textField = null;
                }

                this.updateRegistration(1, textField);
                if (textField != null) {
                    text = textField.get();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }

            // Mask 0x80c is the full-rebind, view-model and isNight bits. isNight is read directly
            // as a field, not through an RxProperty.
            long isNightDirty = dirtyFlags & 0x80cL;
            if (isNightDirty != 0L) {
                ObservableBoolean isNight;
                if (viewModel != null) {
                    isNight = viewModel.isNight;
                } else {
                    isNight = null;
                }

                this.updateRegistration(2, isNight);
                boolean night = isNight != null ? isNight.get() : false;
                if (isNightDirty != 0L) {
                    // Night mode decides which drawable/colour bits are evaluated below.
                    if (night) {
                        // Night true adds 0x2000|0x8000, and false adds 0x1000|0x4000. Either way
                        // one bit of 0x3000 and one of 0xc000 get set, so the drawable and the
                        // colour are both evaluated whenever this block runs.
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    }
                }
            }

            if ((dirtyFlags & 0xc08L) != 0L) {
                RxProperty<Integer> textStyleProperty;
                if (viewModel != null) {
                    textStyleProperty = viewModel.getTextStyle();
                } else {
                    textStyleProperty = null;
                }

                ObservableField<Integer> textStyleField;
                if (textStyleProperty != null) {
                    textStyleField = textStyleProperty.getValue();
                } else {
                    textStyleField = null;
                }

                // Slot 10 tracks the text-style field. A null style becomes 0 through safeUnbox.
                this.updateRegistration(10, textStyleField);
                textStyle = safeUnbox(textStyleField != null ? textStyleField.get() : null);
            } else {
                textStyle = 0;
            }

            if ((dirtyFlags & 0x828L) != 0L) {
                RxProperty<Boolean> imageVisibleProperty;
                if (viewModel != null) {
                    // Image visibility is taken from the isEmpty() property as it stands, with no
                    // inversion.
                    imageVisibleProperty = viewModel.isEmpty();
                } else {
                    imageVisibleProperty = null;
                }

                ObservableField<Boolean> imageVisibleField;
                if (imageVisibleProperty != null) {
                    imageVisibleField = imageVisibleProperty.getValue();
                } else {
                    imageVisibleField = null;
                }

                // Slot 5 tracks that field. A null value becomes false, which hides the image.
                this.updateRegistration(5, imageVisibleField);
                imageVisible = safeUnbox(imageVisibleField != null ? imageVisibleField.get() : null);
            } else {
                imageVisible = false;
            }

            if ((dirtyFlags & 0x908L) != 0L) {
                RxProperty<Boolean> animateProperty;
                if (viewModel != null) {
                    animateProperty = viewModel.getAnimateLayoutChanges();
                } else {
                    animateProperty = null;
                }

                ObservableField<Boolean> animateField;
                if (animateProperty != null) {
                    animateField = animateProperty.getValue();
                } else {
                    animateField = null;
                }

                this.updateRegistration(8, animateField);
                animateLayoutChanges = safeUnbox(animateField != null ? animateField.get() : null);
            } else {
                animateLayoutChanges = false;
            }

            if ((dirtyFlags & 0x818L) != 0L) {
                RxProperty<Integer> textSizeProperty;
                if (viewModel != null) {
                    textSizeProperty = viewModel.getSize();
                } else {
                    textSizeProperty = null;
                }

                ObservableField<Integer> textSizeField;
                if (textSizeProperty != null) {
                    textSizeField = textSizeProperty.getValue();
                } else {
                    textSizeField = null;
                }

                // Slot 4 tracks the text-size field. A null size becomes 0.
                this.updateRegistration(4, textSizeField);
                textSize = safeUnbox(textSizeField != null ? textSizeField.get() : null);
            } else {
                textSize = 0;
            }

            if ((dirtyFlags & 0x809L) != 0L) {
                RxCommand<View.OnClickListener> clickCommand;
                if (viewModel != null) {
                    clickCommand = viewModel.getClickCommand();
                } else {
                    clickCommand = null;
                }

                ObservableBoolean enabled;
                if (clickCommand != null) {
                    // The enabled flag and the listener come from the same command, but only the
                    // flag is observed in slot 0. A listener swapped on its own is therefore
                    // picked up only when bit 0x1, 0x8 or 0x800 is also set.
                    enabled = clickCommand.getEnabled();
                    clickListener = clickCommand.getExec();
                } else {
                    clickListener = null;
                    enabled = null;
                }

                this.updateRegistration(0, enabled);
                if (enabled != null) {
                    clickEnabled = enabled.get();
                } else {
                    clickEnabled = false;
                }
            } else {
                clickEnabled = false;
                clickListener = null;
            }

            if ((dirtyFlags & 0x848L) != 0L) {
                RxProperty<Integer> paddingProperty;
                if (viewModel != null) {
                    paddingProperty = viewModel.getPadding();
                } else {
                    paddingProperty = null;
                }

                ObservableField<Integer> paddingField;
                if (paddingProperty != null) {
                    paddingField = paddingProperty.getValue();
                } else {
                    paddingField = null;
                }

                this.updateRegistration(6, paddingField);
                // A null padding becomes 0, which the adapters later apply to both sides.
                horizontalPadding = safeUnbox(paddingField != null ? paddingField.get() : null);
            } else {
                horizontalPadding = 0;
            }

            if ((dirtyFlags & 0x888L) != 0L) {
                RxProperty<Boolean> selectedProperty;
                if (viewModel != null) {
                    selectedProperty = viewModel.getSelected();
                } else {
                    selectedProperty = null;
                }

                ObservableField<Boolean> selectedField;
                if (selectedProperty != null) {
                    selectedField = selectedProperty.getValue();
                } else {
                    selectedField = null;
                }

                // Slot 7 tracks the selected field. A null value becomes false.
                this.updateRegistration(7, selectedField);
                selected = safeUnbox(selectedField != null ? selectedField.get() : null);
            } else {
                selected = false;
            }
        } else {
            selected = false;
            clickEnabled = false;
            containerVisible = false;
            textStyle = 0;
            text = null;
            imageVisible = false;
            animateLayoutChanges = false;
            horizontalPadding = 0;
            textSize = 0;
            clickListener = null;
        }

        // The drawable is resolved when either night-choice bit is set. With no view model the
        // drawable is null and the colour is 0.
        Drawable iconDrawable = (0x3000L & dirtyFlags) != 0L && viewModel != null ? viewModel.resolveDrawable() : null;
        int textColor = (0xc000L & dirtyFlags) != 0L && viewModel != null ? viewModel.getColorValue() : 0;
        long nightDirty = dirtyFlags & 0x80cL;
        // When none of the night-related bits are set, both values are reset and the apply step
        // below is skipped, so the current colour and image stay as they are.
        if (nightDirty == 0L) {
            textColor = 0;
            iconDrawable = null;
        }

        if ((dirtyFlags & 0x80aL) != 0L) {
            // With bits 0x2 only (a text change), this is the sole adapter call that runs, since
            // every other mask ANDs to zero.
            TextViewBindingAdapter.setText(this.textView, text);
        }

        if (nightDirty != 0L) {
            // The colour and the drawable are written together, because both depend on the same
            // night value.
            this.textView.setTextColor(textColor);
            ImageViewBindingAdapter.setImageDrawable(this.imageView, iconDrawable);
        }

        if ((dirtyFlags & 0xc08L) != 0L) {
            BaseBindingAdapter.setTextStyle(this.textView, textStyle);
        }

        if ((0x818L & dirtyFlags) != 0L) {
            // The size read from the view model is passed through unchanged, with no scaling here.
            BaseBindingAdapter.setTextSize(this.textView, 0, textSize);
        }

        if ((dirtyFlags & 0x828L) != 0L) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.imageView, imageVisible);
        }

        if ((0x908L & dirtyFlags) != 0L) {
            // Toggles layout-change animation on the frame itself, not on its children.
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.frameLayout, animateLayoutChanges);
        }

        if ((0x848L & dirtyFlags) != 0L) {
            // The single padding value is converted to float and applied to both the left and
            // right sides; top and bottom are not touched.
            ViewBindingAdapter.setPaddingLeft(this.frameLayout, (float)horizontalPadding);
            ViewBindingAdapter.setPaddingRight(this.frameLayout, (float)horizontalPadding);
        }

        if ((0x888L & dirtyFlags) != 0L) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.selected(this.frameLayout, selected);
        }

        if ((dirtyFlags & 0xa08L) != 0L) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.frameLayout, containerVisible);
        }

        if ((dirtyFlags & 0x809L) != 0L) {
            // The listener and the enabled flag are applied in one call, so a change to either one
            // rewrites both.
            ViewBindingAdapter.setOnClick(this.frameLayout, clickListener, clickEnabled);
        }
    }

    @Override
    public void setViewModel(@Nullable ActionItemViewModel viewModel) {
        // Registers the new view model in slot 3 before storing it, so that its whole-object
        // notifications reach onChangeViewModel.
        this.updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is part of every property mask, so the next pass re-reads and re-registers
            // every field of the new view model.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((ActionItemViewModel)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeEnabled((ObservableBoolean)object, fieldId);
        case 1:
            return this.onChangeText((ObservableField<String>)object, fieldId);
        case 2:
            return this.onChangeIsNight((ObservableBoolean)object, fieldId);
        case 3:
            return this.onChangeViewModel((ActionItemViewModel)object, fieldId);
        case 4:
            return this.onChangeTextSize((ObservableField<Integer>)object, fieldId);
        case 5:
            return this.onChangeImageVisible((ObservableField<Boolean>)object, fieldId);
        case 6:
            return this.onChangePadding((ObservableField<Integer>)object, fieldId);
        case 7:
            return this.onChangeSelected((ObservableField<Boolean>)object, fieldId);
        case 8:
            return this.onChangeAnimateLayout((ObservableField<Boolean>)object, fieldId);
        case 9:
            return this.onChangeContainerVisible((ObservableField<Boolean>)object, fieldId);
        case 10:
            return this.onChangeTextStyle((ObservableField<Integer>)object, fieldId);
        default:
            return false;
        }
    }

    /**
     * Only whole-object notifications (BR._all) mark the bit. A notification for any other
     * property id returns false and schedules nothing.
     */
    public final boolean onChangeEnabled(ObservableBoolean observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x2 feeds only mask 0x80a, so a text change re-reads and re-applies just the text.
     */
    public final boolean onChangeText(ObservableField<String> observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x4 feeds mask 0x80c, which re-reads isNight and then re-applies both the text colour
     * and the drawable.
     */
    public final boolean onChangeIsNight(ObservableBoolean observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x8 is in every mask, so a whole-object notification from the view model refreshes every
     * view property.
     */
    public final boolean onChangeViewModel(ActionItemViewModel observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x10 feeds mask 0x818, so only the text size is re-applied.
     */
    public final boolean onChangeTextSize(ObservableField<Integer> observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x20 feeds mask 0x828, so only the image visibility is re-applied.
     */
    public final boolean onChangeImageVisible(ObservableField<Boolean> observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x40 feeds mask 0x848, which re-applies the left and right padding together.
     */
    public final boolean onChangePadding(ObservableField<Integer> observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x80 feeds mask 0x888, so only the frame's selected state is re-applied.
     */
    public final boolean onChangeSelected(ObservableField<Boolean> observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x100 feeds mask 0x908, so only the animate-layout-changes setting is re-applied.
     */
    public final boolean onChangeAnimateLayout(ObservableField<Boolean> observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 256L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x200 feeds mask 0xa08, so only the frame's visibility is re-applied.
     */
    public final boolean onChangeContainerVisible(ObservableField<Boolean> observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 512L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 0x400 feeds mask 0xc08, so only the text style is re-applied.
     */
    public final boolean onChangeTextStyle(ObservableField<Integer> observable, int fieldId) {
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1024L;
            }
        } else {
            handled = false;
        }

        return handled;
    }
}
