/*
 * Binds a MenuItemViewModel to a row made of a container, an icon and two text views. The model's
 * observable fields are registered under local ids 0 to 5, and each change sets one bit in
 * dirtyFlags through onFieldChange. executeBindings takes and clears the bits under the lock,
 * reads only the model values those bits cover, and writes them to the views. setModel,
 * invalidateAll and the change callbacks only mark bits and request a rebind. The count string
 * goes to titleView and the title string to subtitleView; the visible field decides whether
 * titleView is shown.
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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.viewmodel.MenuItemViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * The model field used below is not declared here; it comes from ItemMineMenuChildBinding.
 */
public class TagItemBinding extends ItemMineMenuChildBinding  {

    /**
     * Null because the row has no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because every view with an index is a bound one, so mapBindings fills only indexes 0 to
     * 3.
     */
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Row root at index 0; it receives the click listener and the ripple background.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    /**
     * Shows the count text on a square background; the visible field decides whether it is shown.
     */
    @NonNull
    public final TextView titleView;
    /**
     * Shows the model's title text; its color is reloaded with the night-mode pass.
     */
    @NonNull
    public final TextView subtitleView;
    // Bit set of the bindings that still have to be evaluated
    public long dirtyFlags = -1L;

    /**
     * Collects the four bound views into an array of size 4.
     */
    public TagItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, includedLayouts, viewIds));
    }

    /**
     * Bit meanings, as set by the handlers below: 1 visible, 2 count, 4 title, 8 night, 16 model,
     * 32 icon, 64 full invalidation. The flags are copied and cleared under the lock, so a change
     * made during the pass starts another pass.
     */
    @Override
    public void executeBindings() {
        long flags;
        int subtitleColor;
        int titleColor;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MenuItemViewModel model = this.model;
        android.view.View.OnClickListener clickListener = null;
        subtitleColor = 0;
        titleColor = 0;
        Drawable iconDrawable = null;
        Drawable titleBackground = null;
        String count = null;
        String title = null;
        boolean visible = false;
        Drawable containerBackground = null;
        // 127 covers every bit from 1 to 64, so reading is skipped only when no bit is set.
        if ((flags & 127L) != 0L) {
            // 81 = 64|16|1. With no model or no field, visible stays false.
            if ((flags & 81L) != 0L) {
                ObservableBoolean visibleField = null;
                if (model != null) {
                    visibleField = model.visible;
                }
                // Registering under id 0 moves the listener to the current field, or drops it when
                // the field is null, so that later changes reach onChangeVisible.
                updateRegistration(0, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                }
            }

            // 82 = 64|16|2: count is read after full invalidation, after a model change, or after
            // its own change.
            if ((flags & 82L) != 0L) {
                ObservableField countField = null;
                if (model != null) {
                    countField = model.count;
                }
                updateRegistration(1, countField);
                if (countField != null) {
                    count = (String)countField.get();
                }
            }

            // 84 = 64|16|4: the title is read under the same rule with its own bit.
            if ((flags & 84L) != 0L) {
                ObservableField titleField = null;
                if (model != null) {
                    titleField = model.title;
                }
                updateRegistration(2, titleField);
                if (titleField != null) {
                    title = (String)titleField.get();
                }
            }

            // 88 = 64|16|8. With no model or no night flag, night is false.
            if ((flags & 88L) != 0L) {
                ObservableBoolean nightField = null;
                if (model != null) {
                    nightField = model.isNight;
                }
                updateRegistration(3, nightField);
                boolean night = false;
                if (nightField != null) {
                    night = nightField.get();
                }

                if ((flags & 88L) != 0L) {
                    if (night) {
                        flags |= 256L;
                        flags |= 1024L;
                        flags |= 4096L;
                        flags |= 16384L;
                    } else {
                        flags |= 128L;
                        flags |= 512L;
                        flags |= 2048L;
                        flags |= 8192L;
                    }
                }

                // Only the ripple depends on night: night picks ripple_default_light, otherwise
                // ripple_default is used. The square background and both text colors are fixed
                // resources that are reloaded in the same pass.
                titleBackground = AppCompatResources.getDrawable(this.titleView.getContext(), R.drawable.shape_square_f0dd71);
                subtitleColor = getColorFromResource(this.subtitleView, R.color.color_txt_333333);
                titleColor = getColorFromResource(this.titleView, R.color.color_txt_333333);
                int rippleRes;
                if (night) {
                    rippleRes = io.galvafen.library.R.drawable.ripple_default_light;
                } else {
                    rippleRes = io.galvafen.library.R.drawable.ripple_default;
                }
                containerBackground = AppCompatResources.getDrawable(this.container.getContext(), rippleRes);
            }

            // 80 = 64|16. A new listener is created whenever the model changes or everything is
            // invalidated; a null model leaves it null, which clears the click handler.
            if ((flags & 80L) != 0L && model != null) {
                clickListener = model.createClickListener();
            }

            // 112 = 64|32|16. With no model or no field, the icon drawable stays null.
            if ((flags & 112L) != 0L) {
                ObservableField iconField = null;
                if (model != null) {
                    iconField = model.icon;
                }
                updateRegistration(5, iconField);
                if (iconField != null) {
                    iconDrawable = (Drawable)iconField.get();
                }
            }
        }

        // The backgrounds and text colors are written together under 88, the same mask under which
        // they were computed.
        if ((88L & flags) != 0L) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
            ViewBindingAdapter.setBackground(this.titleView, titleBackground);
            this.titleView.setTextColor(titleColor);
            this.subtitleView.setTextColor(subtitleColor);
        }

        // The listener is set only when it was recomputed above.
        if ((flags & 80L) != 0L) {
            this.container.setOnClickListener(clickListener);
        }

        // A null drawable clears the icon.
        if ((flags & 112L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
        }

        // Uses mask 82, so the text changes only when count was reread.
        if ((flags & 82L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, count);
        }

        if ((flags & 81L) != 0L) {
            BaseBindingAdapter.visible(this.titleView, visible);
        }

        // Uses mask 84, so the text changes only when the title was reread.
        if ((flags & 84L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }

    }

    /**
     * There are no included bindings, so only this binding's own bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * 64 is part of every mask in executeBindings, so the next pass recomputes every value.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }

        requestRebind();
    }

    /**
     * The id 4 listener is moved to the new model before the field is assigned. Bit 16 is then
     * marked, id 2 is notified (the id setVariable accepts), and a rebind is scheduled.
     */
    @Override
    public void setModel(@Nullable MenuItemViewModel model) {
        this.updateRegistration(4, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change from the observable registered under localFieldId to its handler; unknown
     * ids return false, and true requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch(localFieldId) {
            case 0:
                result = this.onChangeVisible((ObservableBoolean)object, fieldId);
                break;
            case 1:
                result = this.onChangeTitle((ObservableField)object, fieldId);
                break;
            case 2:
                result = this.onChangeSubtitle((ObservableField)object, fieldId);
                break;
            case 3:
                result = this.onChangeNight((ObservableBoolean)object, fieldId);
                break;
            case 4:
                result = this.onChangeViewModel((MenuItemViewModel)object, fieldId);
                break;
            case 5:
                result = this.onChangeIcon((ObservableField)object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Accepts only variable id 2, the row model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        if (2 == variableId) {
            this.setModel((MenuItemViewModel)variable);
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Only fieldId 0 marks anything. Bit 16 belongs to every read mask, so a model change reruns
     * all the reads.
     */
    public final boolean onChangeViewModel(MenuItemViewModel viewModel, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 32 leads to the icon drawable being reread.
     */
    public final boolean onChangeIcon(ObservableField<Drawable> field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 4 leads to the title being reread into subtitleView.
     */
    public final boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 8 recomputes the ripple, the square background and both text colors.
     */
    public final boolean onChangeNight(ObservableBoolean field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 2 leads to the count being reread into titleView.
     */
    public final boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 1 leads to titleView's visibility being updated.
     */
    public final boolean onChangeVisible(ObservableBoolean field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Passes 6, the number of local observer ids 0 to 5, to the superclass, and takes the four
     * views from indexes 0 to 3, clearing their tags. The final invalidateAll replaces the initial
     * -1 with 64 and schedules the first full bind.
     */
    public TagItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 6);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView)bindings[1];
        this.icon.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)bindings[3];
        this.subtitleView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
