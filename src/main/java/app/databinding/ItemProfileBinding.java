/*
 * Binds an AuthorHeaderViewModel to an author header. avatarUrl and the placeholder drawable load
 * the CircleImageView through the Glide adapter, and the model's name fills contentText. A change
 * to isNight restyles the background, the expandText border and the text colors. Five listener
 * slots watch avatarUrl, placeholder, name, isNight and the model, and onFieldChange maps each
 * slot to a handler that sets one bit in mDirtyFlags. setModel and invalidateAll also set bits and
 * request a rebind. executeBindings then takes and clears the bits under the lock and updates only
 * the view groups whose mask (0x33, 0x34 or 0x38) intersects them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.book.viewmodel.AuthorHeaderViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.text.ExpandTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ItemProfileBinding extends AuthorHeaderInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // dirty flags: 0x1 avatarUrl, 0x2 placeholder, 0x4 title, 0x8 isNight, 0x10 model, 0x20 invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final CircleImageView avatarImage;

    public ItemProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With sViewsWithIds null, all five views are located by their binding tags; the root
        // FrameLayout sits at index 0 and the others at 1 to 4, as the constructor below casts
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared atomically, so a change during binding leaves bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AuthorHeaderViewModel model = this.mModel;
        String nameValue;
        int titleTextColor;
        int expandTextColor;
        Drawable expandTextBackground;
        Drawable placeholderValue;
        int backgroundColor;
        String titleValue;
        // 0x3f is all six bits; when none is set, every value keeps its default and no view is
        // touched.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x33 is avatarUrl, placeholder, model and invalidate-all, so a new model or a full
            // rebind re-reads both fields along with their own changes.
            if ((dirtyFlags & 0x33L) != 0L) {
                ObservableField<String> name;
                ObservableField<Drawable> placeholder;
                if (model != null) {
                    name = model.avatarUrl;
                    placeholder = model.getPlaceHolderDrawable();
                } else {
                    name = null;
                    placeholder = null;
                }
                updateRegistration(0, name);
                updateRegistration(1, placeholder);
                nameValue = name != null ? name.get() : null;
                if (placeholder != null) {
                    placeholderValue = placeholder.get();
                } else {
                    placeholderValue = null;
                }
            } else {
                nameValue = null;
                placeholderValue = null;
            }
            // 0x34 is title, model and invalidate-all; the local title is the model's name field,
            // registered in slot 2 so later edits reach onTitleChange.
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<String> title;
                if (model != null) {
                    title = model.name;
                } else {
                    title = null;
                }
                updateRegistration(2, title);
                if (title != null) {
                    titleValue = title.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            // 0x38 is isNight, model and invalidate-all; a null model or null field reads as
            // false.
            long nightModeDirty = dirtyFlags & 0x38L;
            if (nightModeDirty != 0L) {
                ObservableBoolean nightMode;
                if (model != null) {
                    nightMode = model.isNight;
                } else {
                    nightMode = null;
                }
                updateRegistration(3, nightMode);
                boolean isNight = nightMode != null ? nightMode.get() : false;
                // The bits 0x40 to 0x2000 added here only record in the local copy which branch
                // was taken; the later checks test only the masks 0x33, 0x34 and 0x38.
                if (nightModeDirty != 0L) {
                    long flags;
                    long lastFlag;
                    if (isNight) {
                        flags = dirtyFlags | 0x80L | 0x200L | 0x800L;
                        lastFlag = 8192L;
                    } else {
                        flags = dirtyFlags | 0x40L | 0x100L | 0x400L;
                        lastFlag = 4096L;
                    }
                    dirtyFlags = flags | lastFlag;
                }
                // The drawable and colors are looked up through each view's own context on every
                // pass through this branch, and the same resource ids are used for both values of
                // isNight.
                expandTextBackground = AppCompatResources.getDrawable(this.expandText.getContext(), R.drawable.shape_stroke_8px);
                titleTextColor = ViewDataBinding.getColorFromResource(contentText, R.color.color_txt_333333);
                backgroundColor = ViewDataBinding.getColorFromResource(mboundView1, R.color.color_bg_FFFFFF);
                expandTextColor = ViewDataBinding.getColorFromResource(this.expandText, R.color.color_txt_333333);
            } else {
                expandTextColor = 0;
                titleTextColor = 0;
                backgroundColor = 0;
                expandTextBackground = null;
            }
        } else {
            placeholderValue = null;
            nameValue = null;
            expandTextColor = 0;
            titleTextColor = 0;
            titleValue = null;
            backgroundColor = 0;
            expandTextBackground = null;
        }
        // Styling uses the same 0x38 mask under which the values were computed; otherwise the zero
        // and null defaults would overwrite the views.
        if ((dirtyFlags & 0x38L) != 0L) {
            BaseBindingAdapter.backgroundColor(mboundView1, backgroundColor);
            ViewBindingAdapter.setBackground(this.expandText, expandTextBackground);
            this.expandText.setTextColor(expandTextColor);
            contentText.setTextColor(titleTextColor);
        }
        if ((0x33L & dirtyFlags) != 0L) {
            // The avatar is reloaded whenever avatarUrl or placeholder changes, and avatarUrl is the
            // value passed as the image source.
            BaseGlideBindingAdapter.loadImageUrl(avatarImage, nameValue, placeholderValue);
        }
        // contentText gets the model's name field, and a null model sets null text.
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(contentText, titleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 (0x20) is the invalidate-all bit, which is part of every mask executeBindings
            // tests.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable AuthorHeaderViewModel model) {
        // Slot 4 holds the model, and re-registering moves the listener off any previous model;
        // property id 2 matches the id that setVariable accepts.
        updateRegistration(4, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onViewModelChange(AuthorHeaderViewModel viewModel, int fieldId) {
        // Only fieldId 0 marks the model dirty, which makes the next pass re-read all four
        // observable fields.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * This handles slot 2, the model's name field, and sets bit 0x4 so the content text is
     * rewritten.
     */
    public final boolean onTitleChange(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * This handles slot 0, which holds avatarUrl, and sets bit 0x1 so the avatar reloads.
     */
    public final boolean onNameChange(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 avatarUrl, 1 placeholder, 2 name, 3
        // isNight and 4 model; any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onViewModelChange((AuthorHeaderViewModel) object, fieldId);
                    }
                    return onNightModeChange((ObservableBoolean) object, fieldId);
                }
                return onTitleChange((ObservableField) object, fieldId);
            }
            return onPlaceholderChange((ObservableField) object, fieldId);
        }
        return onNameChange((ObservableField) object, fieldId);
    }

    /**
     * Bit 0x8 re-runs the night-mode styling block on the next bind.
     */
    public final boolean onNightModeChange(ObservableBoolean nightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 reloads the avatar with the current placeholder on the next bind.
     */
    public final boolean onPlaceholderChange(ObservableField<Drawable> placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public ItemProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots are reserved, and bindings[1] and bindings[4] become expandText
        // and contentText in the base class; clearing each bound view's tag removes the binding
        // tags used to locate it.
        super(bindingComponent, root, 5, (ExpandTextView) bindings[1], (SerifRegularTextView) bindings[4]);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[2];
        mboundView1.setTag(null);
        avatarImage = (CircleImageView) bindings[3];
        avatarImage.setTag(null);
        expandText.setTag(null);
        contentText.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 flags with 0x20 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Variable id 2 is the only one accepted; any other id returns false without touching the
        // binding.
        if (2 == variableId) {
            setModel((AuthorHeaderViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
