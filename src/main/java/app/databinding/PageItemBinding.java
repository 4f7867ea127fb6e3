/*
 * Binds a header row to a BookNotesHeaderViewModel. Three text views get the model's title, author
 * and count text, an image view is loaded from a cover URL with a placeholder drawable, and a
 * share layout gets the model's click listener. A background view takes a colour, a visibility,
 * and an alpha chosen between two observable floats by the night-mode flag. Ten observable slots
 * feed onFieldChange, which sets one bit each from 0x1 to 0x200, and 0x400 marks a full
 * invalidate. executeBindings snapshots those bits, reads only the observables behind set bits,
 * then writes views in groups whose masks all include the model bit 0x8 and the invalidate bit
 * 0x400.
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
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageBindingAdapter;
import app.reader.BookNotesHeaderViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class PageItemBinding extends app.databinding.BookNotesHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Both tables are null, so only the tagged views of this layout are mapped and there are
        // no included layouts.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final TextView titleText2;
    @NonNull
    public final ImageView placeholderImage;
    @NonNull
    public final View backgroundView;

    // bit set of the bindings that still have to be applied
    public long dirtyFlags = -1;

    public PageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the seven tagged views into the array read by the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PageItemBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // The 10 is the number of observable slots, matching cases 0 to 9 of onFieldChange. The
        // views at indexes 4 and 3 are handed to the parent class.
        super(bindingComponent, root, 10
                , (SerifBoldTextView) bindings[4]
                , (TextView) bindings[3]
        );
        // The remaining indexes are container 0, share layout 1, placeholder image 2, second title
        // text 5 and background view 6.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.shareLayout = (LinearLayout) bindings[1];
        this.shareLayout.setTag(null);
        this.titleText2 = (TextView) bindings[5];
        this.titleText2.setTag(null);
        this.placeholderImage = (ImageView) bindings[2];
        this.placeholderImage.setTag(null);
        this.backgroundView = (View) bindings[6];
        this.backgroundView.setTag(null);
        // The two text views held by the parent class came from the same tagged array, so their
        // binding tags are cleared here as well.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every view-writing mask in executeBindings, so this single bit
            // forces a full pass.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id returns false, so the caller learns this
        // layout has no such variable.
        if (2 == variableId) {
            setModel((BookNotesHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable BookNotesHeaderViewModel Model) {
        // Slot 3 observes the model, and passing null drops the earlier registration. Bit 0x8 is
        // in every view-writing mask, so a new model refreshes all views.
        updateRegistration(3, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 title, 1 placeholder, 2
        // night flag, 3 model, 4 dark alpha, 5 cover, 6 author, 7 count text, 8 divider
        // visibility, 9 light alpha.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onViewModelChanged((BookNotesHeaderViewModel) object, fieldId);
            case 4:
                return onAlphaChanged((ObservableFloat) object, fieldId);
            case 5:
                return onImageChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onSecondAlphaChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    public final boolean onNameChanged(ObservableField<String> ViewModelName, int fieldId) {
        // Each handler below marks its own bit only for fieldId 0, the whole-object notification
        // that the observable types send from set. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPlaceholderChanged(ObservableField<Drawable> ViewModelPlaceHolderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean ViewModelNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(BookNotesHeaderViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAlphaChanged(ObservableFloat ViewModelNightAlpha, int fieldId) {
        // Bit 0x10 lies only in mask 0x61c, so a dark-alpha change re-runs the night and alpha
        // stage without touching text, image or listener.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onImageChanged(ObservableField<String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDescriptionChanged(ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVisibleChanged(ObservableBoolean ViewModelVisible, int fieldId) {
        // Bit 0x100 lies only in mask 0x508, so only the background visibility is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSecondAlphaChanged(ObservableFloat ViewModelDayAlpha, int fieldId) {
        // Bit 0x200 likewise lies only in mask 0x61c.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are snapshotted and cleared under the lock, so a change arriving during the
        // pass sets a new bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookNotesHeaderViewModel viewModel = this.model;
        ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;
        ObservableField<Drawable> viewModelPlaceHolderDrawable = null;
        Drawable viewModelPlaceHolderDrawableGet = null;
        ObservableField<String> viewModelImageUrl = null;
        String viewModelImageUrlGet = null;
        ObservableBoolean viewModelNightMode = null;
        boolean viewModelNightModeGet = false;
        int backgroundViewColor = 0;
        int subtitleTextColor = 0;
        int titleTextColor = 0;
        int titleText2Color = 0;
        ObservableField<String> viewModelSubtitle = null;
        String viewModelSubtitleGet = null;
        ObservableField<String> viewModelDescription = null;
        String viewModelDescriptionGet = null;
        ObservableBoolean viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        int backgroundViewVisibility = 0;
        View.OnClickListener viewModelShareClickListener = null;
        ObservableFloat viewModelNightAlpha = null;
        float viewModelNightAlphaGet = 0f;
        ObservableFloat viewModelDayAlpha = null;
        float viewModelDayAlphaGet = 0f;

        // 0x7ff covers the ten field bits plus the invalidate bit. Nothing is read when none of
        // them is set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x409 combines the title bit 0x1 with the model and invalidate bits.
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.title;
                }
                // Registering slot 0 moves the listener to the current title field, or drops it
                // when the model or field is null.
                updateRegistration(0, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            // 0x42a joins the placeholder bit 0x2 and cover bit 0x20 with the model and invalidate
            // bits, because both values feed one image call. A change to either reloads the image
            // with both values.
            if ((dirtyFlags & 0x42aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPlaceHolderDrawable()
                    viewModelPlaceHolderDrawable = viewModel.getPlaceHolderDrawable();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.cover;
                }
                updateRegistration(1, viewModelPlaceHolderDrawable);
                updateRegistration(5, viewModelImageUrl);

                if (viewModelPlaceHolderDrawable != null) {
                    viewModelPlaceHolderDrawableGet = viewModelPlaceHolderDrawable.get();
                }
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
            }
            // 0x61c joins the night bit 0x4, both alpha bits 0x10 and 0x200, and the model and
            // invalidate bits, because the alpha depends on the flag and on the selected source.
            // Example: with night true, a light-alpha change (0x200) still re-reads the flag,
            // selects 0x400000 and reapplies the dark alpha.
            if ((dirtyFlags & 0x61cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNightMode()
                    viewModelNightMode = viewModel.getNightMode();
                }
                updateRegistration(2, viewModelNightMode);

                if (viewModelNightMode != null) {
                    // read viewModel.getNightMode().get()
                    viewModelNightModeGet = viewModelNightMode.get();
                }
                if ((dirtyFlags & 0x40cL) != 0) {
                    if (viewModelNightModeGet) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // selects which alpha source is read below
                if ((dirtyFlags & 0x61cL) != 0) {
                    // Night true sets 0x400000, so only getDarkAlpha is read and registered in
                    // slot 4. False sets 0x200000 for getLightAlpha in slot 9, so each pass reads
                    // just one of the two.
                    if (viewModelNightModeGet) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }

                // Colours are resolved only under the narrower 0x40c (night, model, invalidate),
                // not when an alpha bit alone is set.
                if ((dirtyFlags & 0x40cL) != 0) {
                    backgroundViewColor = ViewDataBinding.getColorFromResource(backgroundView, R.color.color_bg_333333);
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_333333);
                    titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                    titleText2Color = ViewDataBinding.getColorFromResource(titleText2, R.color.color_txt_333333);
                }
            }
            // 0x448 pairs the author bit 0x40 with the model and invalidate bits.
            if ((dirtyFlags & 0x448L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.author;
                }
                updateRegistration(6, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            // 0x488 pairs the count-text bit 0x80 with the model and invalidate bits.
            if ((dirtyFlags & 0x488L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.countText;
                }
                updateRegistration(7, viewModelDescription);

                if (viewModelDescription != null) {
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            // 0x508 pairs the divider bit 0x100 with the model and invalidate bits. A missing
            // model or field leaves the flag false, so the background becomes INVISIBLE.
            if ((dirtyFlags & 0x508L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.dividerVisible;
                }
                updateRegistration(8, viewModelVisible);

                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
                if ((dirtyFlags & 0x508L) != 0) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // read !viewModel.visible.get() ? View.INVISIBLE : View.VISIBLE
                backgroundViewVisibility = ((viewModelVisibleGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // The click listener depends only on the model, so just the model and invalidate bits
            // (0x408) reload it.
            if ((dirtyFlags & 0x408L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getShareClickListener()
                    viewModelShareClickListener = viewModel.getClickListener();
                }
            }
        }
        // Runs only if the night flag selected the dark source earlier in this pass. Otherwise the
        // dark value stays 0f and is not used.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getNightAlpha()
                viewModelNightAlpha = viewModel.getDarkAlpha();
            }
            // Slot 4 is re-pointed at the current dark alpha, or cleared when the model or field
            // is null.
            updateRegistration(4, viewModelNightAlpha);

            if (viewModelNightAlpha != null) {
                viewModelNightAlphaGet = viewModelNightAlpha.get();
            }
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getDayAlpha()
                viewModelDayAlpha = viewModel.getLightAlpha();
            }
            // Slot 9 is re-pointed at the current light alpha, or cleared when it is null.
            updateRegistration(9, viewModelDayAlpha);

            if (viewModelDayAlpha != null) {
                viewModelDayAlphaGet = viewModelDayAlpha.get();
            }
        }
        float backgroundViewAlpha = 0f;
        // Example: night false with a light alpha of 0.5 gives 0.5. A missing alpha observable
        // yields 0f, which would make the background fully transparent.
        if ((dirtyFlags & 0x61cL) != 0) {
            // read viewModel.getNightMode().get() ? viewModel.getNightAlpha().get() : viewModel.getDayAlpha().get()
            backgroundViewAlpha = ((viewModelNightModeGet) ? (viewModelNightAlphaGet) : (viewModelDayAlphaGet));
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.shareLayout.setOnClickListener(viewModelShareClickListener);
        }
        if ((dirtyFlags & 0x42aL) != 0) {
            // The cover URL and placeholder are passed together, and either may be null when the
            // model or its field is missing.
            ImageBindingAdapter.bindImageLink(this.placeholderImage, viewModelImageUrlGet, viewModelPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            TextViewBindingAdapter.setText(this.titleText2, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            this.titleText2.setTextColor(titleText2Color);
            BaseBindingAdapter.backgroundColor(this.backgroundView, backgroundViewColor);
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
        }
        if ((dirtyFlags & 0x61cL) != 0) {
            // View.setAlpha exists from API level 11, so older builds keep the view's current
            // alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.backgroundView.setAlpha(backgroundViewAlpha);
            }
        }
        // INVISIBLE keeps the background's layout space while hiding it, unlike GONE.
        if ((dirtyFlags & 0x508L) != 0) {
            BaseBindingAdapter.visibility(this.backgroundView, backgroundViewVisibility);
        }
        // titleText receives the model's title field under its own mask 0x409.
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelNameGet);
        }
        // subtitleText receives the author field under mask 0x448.
        if ((dirtyFlags & 0x448L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
    }
}
