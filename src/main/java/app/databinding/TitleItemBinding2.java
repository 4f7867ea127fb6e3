/*
 * Binds a list entry row to a CommonEntryViewModel: a title, a second text with a left drawable, a
 * footer text that is shown only when it is non-empty, an icon whose visibility is bound, and
 * night-mode colors. Seven observables (four fields, a night flag, the view model and an image
 * flag) each own one bit in mDirtyFlags, and bit 128 marks a full rebind. executeBindings groups
 * the view updates by masks that combine each source bit with the view-model and full-rebind bits.
 * Row clicks go through a PositionClickListener that calls back into onItemClick, which forwards
 * to the view model's performClick.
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

import app.listener.PositionClickListener;
import app.viewmodel2.CommonEntryViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

public class TitleItemBinding2 extends ItemCommonEntryBinding implements PositionClickListener.ItemClickCallback {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so the six views come only from the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor and attached to the root layout only on a full rebind.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Bits by slot: 1 titleField, 2 footerField, 4 subtitleField, 8 isNight, 16 view model, 32
     * iconField, 64 showImage, and 128 full rebind; the constructor's invalidateAll replaces the
     * -1 start value with 128.
     */
    public long mDirtyFlags = -1L;

    public TitleItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
        );
    }

    public TitleItemBinding2(final DataBindingComponent bindingComponent,
                             final View root,
                             final Object[] bindings) {
        // 7 is the number of observable slots. The base class receives the icon from slot 4 and
        // the title from slot 2, and its fields are used below once super returns.
        super(bindingComponent,
                root,
                7,
                (ImageView) bindings[4],
                (TextView) bindings[2]);
        this.icon.setTag((Object) null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);

        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag((Object) null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag((Object) null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag((Object) null);
        this.title.setTag((Object) null);
        this.setRootTag(root);

        // Passes this binding as the ItemClickCallback, with 1 as the second argument; it must
        // exist before invalidateAll, because the first pass attaches it.
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is the only bit that attaches the click listener, so only this call, and not a
            // view-model change, sets it on the root layout.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((CommonEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final CommonEntryViewModel ViewModel) {
        // Moves the slot-4 observer onto the new view model, then sets bit 16. That bit lies in
        // every group mask except the lone 128 check, so all data is reread.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps changes made during the pass in
            // mDirtyFlags, so a later pass picks them up.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CommonEntryViewModel viewModel = this.viewModel;
        ObservableField<String> subtitleField = null;
        String subtitleFieldGet = null;
        ObservableField<String> footerField = null;
        String footerFieldGet = null;
        boolean footerFieldVisible = false;
        ObservableField<String> titleField = null;
        String titleFieldGet = null;
        ObservableBoolean isNight = null;
        boolean isNightGet = false;
        int colorNight = 0;
        int colorTitle = 0;
        int backgroundColor = 0;
        int subtitleTextColor = 0;
        ObservableField<Drawable> iconField = null;
        Drawable iconFieldGet = null;
        ObservableBoolean showImage = null;
        boolean showImageGet = false;

        // Group masks are 128+16 plus one source bit: 145 title, 146 footer, 148 subtitle, 152
        // night, 176 icon, 208 image visibility. A footer change alone gives dirtyFlags 2: only
        // 2&146 is nonzero, so only the footer text and its visibility are redone.
        if ((dirtyFlags & 255L) != 0L) {
            if ((dirtyFlags & 145L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.title
                    titleField = viewModel.getTitleField();
                }
                // Re-registers slot 0 on the current view model's title field, so its later
                // changes raise bit 1.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    // read viewModel.title.get()
                    titleFieldGet = titleField.get();
                }
            }
            if ((dirtyFlags & 146L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.footer
                    footerField = viewModel.getFooterField();
                }
                updateRegistration(1, footerField);
                if (footerField != null) {
                    // read viewModel.footer.get()
                    footerFieldGet = footerField.get();
                }
                // read Strings.isNotEmpty(viewModel.footer.get())
                footerFieldVisible = Strings.isNotEmpty(footerFieldGet);
            }
            if ((dirtyFlags & 148L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitleField = viewModel.getSubtitleField();
                }
                updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    // read viewModel.subtitle.get()
                    subtitleFieldGet = subtitleField.get();
                }
            }

            if ((dirtyFlags & 152L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.isNight
                    isNight = viewModel.isNight;
                }
                updateRegistration(3, isNight);
                if (isNight != null) {
                    // read viewModel.isNight.get()
                    isNightGet = isNight.get();
                }
                // The bits added here change only the local copy for this pass and never reach
                // mDirtyFlags.
                if ((dirtyFlags & 152L) != 0L) {
                    if (isNightGet) {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 2048L;
                        dirtyFlags |= 8192L;
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 1024L;
                        dirtyFlags |= 4096L;
                        dirtyFlags |= 16384L;
                    }
                }
                // All four colors are read from fixed resource ids through the target views'
                // contexts whenever mask 152 is hit.
                colorNight = getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                colorTitle = getColorFromResource(title, R.color.color_txt_333333);
                backgroundColor = getColorFromResource(backgroundView, R.color.color_bg_EDEDED);
                subtitleTextColor = getColorFromResource(subtitleText, R.color.color_txt_A1A8AD);
            }

            if ((dirtyFlags & 176L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    iconField = viewModel.getIconField();
                }
                updateRegistration(5, iconField);
                if (iconField != null) {
                    // read viewModel.icon.get()
                    iconFieldGet = iconField.get();
                }
            }

            // showImageGet stays false without a view model or field, so the icon is then passed
            // false.
            if ((dirtyFlags & 208L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showImage
                    showImage = viewModel.getShowImage();
                }
                updateRegistration(6, showImage);
                if (showImage != null) {
                    showImageGet = showImage.get();
                }
            }

        }
        if ((dirtyFlags & 208L) != 0) {
            BaseBindingAdapter.visible((View) this.icon, (boolean) showImageGet);
        }
        // A bare check on bit 128: view-model changes never reattach the listener, only
        // invalidateAll does.
        if ((dirtyFlags & 128L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 152L) != 0) {
            BaseBindingAdapter.backgroundColor(this.backgroundView, backgroundColor);
            this.titleText.setTextColor(colorNight);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.title.setTextColor(colorTitle);
        }
        // The icon field's drawable goes to the left side of titleText, the same view that
        // receives the subtitle text below.
        if ((dirtyFlags & 176L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.titleText, iconFieldGet);
        }
        // subtitleField fills titleText, and footerField, next, fills subtitleText.
        if ((dirtyFlags & 148L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitleFieldGet);
        }
        if ((dirtyFlags & 146L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, footerFieldGet);
            BaseBindingAdapter.visible((View) this.subtitleText, (boolean) footerFieldVisible);
        }
        // titleField is the only value written to the base-class title view.
        if ((dirtyFlags & 145L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleFieldGet);
        }
    }

    /**
     * Sets bit 2, which gates the footer group (mask 146); onFieldChange reaches it from slot 1.
     */
    public final boolean onNameChanged(final ObservableField<String> name, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 4, which gates the subtitle group (mask 148); onFieldChange reaches it from slot 2.
     */
    public final boolean onTitleChanged(final ObservableField<String> icon, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onNightChanged(final ObservableBoolean title, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onViewModelChanged(final CommonEntryViewModel viewModel, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    public final boolean onDrawableChanged(final ObservableField<Drawable> drawable, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    public final boolean onVisibleChanged(final ObservableBoolean visible, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 1, which gates the title group (mask 145); onFieldChange reaches it from slot 0.
     */
    public final boolean onSubtitleChanged(final ObservableField<String> text, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int variableId) {
        // The localFieldId matches the slot used in updateRegistration; handler names differ from
        // the fields they track, so the bit each one sets decides which group is redone.
        return switch (localFieldId) {
            case 0 -> this.onSubtitleChanged((ObservableField<String>) object, variableId);
            case 1 -> this.onNameChanged((ObservableField<String>) object, variableId);
            case 2 -> this.onTitleChanged((ObservableField<String>) object, variableId);
            case 3 -> this.onNightChanged((ObservableBoolean) object, variableId);
            case 4 -> this.onViewModelChanged((CommonEntryViewModel) object, variableId);
            case 5 -> this.onDrawableChanged((ObservableField<Drawable>) object, variableId);
            case 6 -> this.onVisibleChanged((ObservableBoolean) object, variableId);
            default -> false;
        };
    }

    /**
     * Ignores position and view; viewModelNull is true when a view model is present, and only then
     * is performClick called, so a click with no view model does nothing.
     */
    @Override
    public final void onItemClick(final int position, final View view) {
        final CommonEntryViewModel viewModel = this.viewModel;
        final boolean viewModelNull = viewModel != null;
        if (viewModelNull) {
            viewModel.performClick();
        }
    }
}
