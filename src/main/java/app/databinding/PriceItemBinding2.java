/*
 * Binds one selectable row to a SelectItemViewModel: two linear layouts, an icon, two texts and a
 * divider. Seven local observable ids are used. Ids 0 to 2 are the content text, title text and
 * isNight, 3 is the view model itself, and 4 to 6 are Boolean fields driving divider, icon and
 * textView visibility. Each change handler ORs one bit from 0x1 to 0x40 into dirtyFlags,
 * setViewModel sets 0x8 and invalidateAll sets 0x80. executeBindings snapshots the bits and reruns
 * only the reads and view updates whose masks they hit. The night read also sets bits from 0x100
 * to 0x8000 in its local copy to pull in background values.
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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.share2.SelectItemViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class PriceItemBinding2 extends SelectTxtPicBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final View dividerView;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x80.
     */
    public long dirtyFlags = -1L;

    public PriceItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the bindings array for view slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    public PriceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable ids, 0 through 6 in onFieldChange; slot 4
        // becomes the inherited textView.
        super(bindingComponent, root, 7, (TextView) bindings[4]);
        this.leftLayout = (LinearLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[1];
        this.rightLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case routes a registration slot to its handler. For example, id 4 is the
        // getVisibleObservable field registered in executeBindings; its handler sets bit 0x10,
        // which re-runs only the divider visibility step.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onViewModelChanged((SelectItemViewModel) object, fieldId);
            case 4:
                return onPriceVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onIconVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onDividerVisibleChanged((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-pass marks new bits and
        // schedules another pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectItemViewModel viewModel = this.mViewModel;
        View.OnClickListener onClickListener = null;
        String subtitleValue = null;
        boolean priceVisibleValue = false;
        String titleValue = null;
        int subtitleTextColor = 0;
        int titleTextColor = 0;
        boolean iconVisibleValue = false;
        Drawable viewBackgroundValue = null;
        boolean dividerVisibleValue = false;
        Drawable viewBackgroundValue1 = null;

        // 0xff covers all seven change bits plus the invalidate bit 0x80, and every sub-mask below
        // includes 0x8 and 0x80, so a new view model or an invalidate rereads everything.
        if ((dirtyFlags & 0xffL) != 0) {

            // The click listener depends only on the view model, so text, night or visibility
            // changes skip this read.
            if ((dirtyFlags & 0x88L) != 0) {
                // read viewModel == null ? null : viewModel.createClickListener()
                onClickListener = (viewModel == null) ? null : viewModel.createClickListener();
            }
            // Bit 0x1 from registration 0 lands here; the value becomes textView's text.
            if ((dirtyFlags & 0x89L) != 0) {

                final ObservableField<String> subtitleObservable = viewModel != null ? viewModel.getContentObservable() : null;
                updateRegistration(0, subtitleObservable);

                if (subtitleObservable != null) {
                    // read subtitleValue
                    subtitleValue = subtitleObservable.get();
                }
            }
            // Bit 0x2 from registration 1 lands here; this string becomes priceText's text.
            if ((dirtyFlags & 0x8aL) != 0) {

                final ObservableField<String> titleObservable = viewModel != null ? viewModel.getTitleObservable() : null;
                updateRegistration(1, titleObservable);

                if (titleObservable != null) {
                    // read titleValue
                    titleValue = titleObservable.get();
                }
            }
            // Entered for a night change (0x4) as well as for a new view model or invalidate; both
            // text colors are fetched again here.
            if ((dirtyFlags & 0x8cL) != 0) {

                final ObservableBoolean isNightObservable = viewModel != null ? viewModel.isNight : null;
                updateRegistration(2, isNightObservable);

                final boolean isNightValue = isNightObservable != null ? isNightObservable.get() : false;
                if ((dirtyFlags & 0x8cL) != 0) {
                    // Whichever branch runs, exactly one of 0x100/0x200 and one of 0x4000/0x8000
                    // is set. Both background reads below therefore happen on every pass that
                    // enters this block. Example: night on ORs 0x200 and 0x8000, which pass the
                    // 0x300 and 0xc000 tests.
                    if (isNightValue) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                subtitleTextColor = getColorFromResource(this.textView, R.color.color_txt_A1A8AD);
                titleTextColor = getColorFromResource(this.priceText, R.color.color_txt_28354A);
            }
            if ((dirtyFlags & 0x98L) != 0) {

                // Registered as id 4; a null field or null value yields false through safeUnbox.
                final ObservableField<Boolean> dividerVisibleObservable = viewModel != null ? viewModel.getVisibleObservable() : null;
                updateRegistration(4, dividerVisibleObservable);

                if (dividerVisibleObservable != null) {
                    // read dividerVisibleValue
                    dividerVisibleValue = safeUnbox(dividerVisibleObservable.get());
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                // Registered as id 5; its value drives iconView's visibility.
                final ObservableField<Boolean> iconVisibleObservable = viewModel != null ? viewModel.getCheckedObservable() : null;
                updateRegistration(5, iconVisibleObservable);

                if (iconVisibleObservable != null) {
                    // read iconVisibleValue
                    iconVisibleValue = safeUnbox(iconVisibleObservable.get());
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                // Registered as id 6; its value drives textView's visibility, separately from the
                // text set from the content observable.
                final ObservableField<Boolean> priceVisibleObservable = viewModel != null ? viewModel.getSelectedObservable() : null;
                updateRegistration(6, priceVisibleObservable);

                if (priceVisibleObservable != null) {
                    // read priceVisibleValue
                    priceVisibleValue = safeUnbox(priceVisibleObservable.get());
                }
            }
        }

        // Reached only through the bits the night branch sets, so this drawable is reread exactly
        // when the text colors are.
        if ((dirtyFlags & 0x300L) != 0) {

            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getBackgroundDrawable()
                    viewBackgroundValue = viewModel.getBackgroundDrawable();
                }

            }
        }
        // The getBackgroundColor value is a Drawable and is shown as iconView's image, not as a
        // background.
        if ((dirtyFlags & 0xc000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getBackgroundColor()
                viewBackgroundValue1 = viewModel.getBackgroundColor();
            }
        }
        // These four updates share mask 0x8c, so a day/night change reapplies background, icon
        // image and both text colors together; with a null view model the background and image are
        // set to null.
        if ((dirtyFlags & 0x8cL) != 0) {
            ViewBindingAdapter.setBackground(this.rightLayout, viewBackgroundValue);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewBackgroundValue1);
            this.priceText.setTextColor(titleTextColor);
            this.textView.setTextColor(subtitleTextColor);
        }
        // The same listener goes to rightLayout and textView; a null listener removes both
        // handlers.
        if ((dirtyFlags & 0x88L) != 0) {

            this.rightLayout.setOnClickListener(onClickListener);
            this.textView.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            BaseBindingAdapter.visible(this.iconView, iconVisibleValue);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.priceText, titleValue);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            BaseBindingAdapter.visible(this.dividerView, dividerVisibleValue);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.textView, subtitleValue);
        }
        // textView also receives text, color and click updates above; its visibility comes from
        // the id 6 field, not from the text.
        if ((dirtyFlags & 0xc8L) != 0) {
            BaseBindingAdapter.visible(this.textView, priceVisibleValue);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 replaces any pending bits; every sub-mask of 0xff includes it, and
            // the night branch it reaches then sets the 0x300 and 0xc000 bits.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; others return false.
        if (2 == variableId) {
            setViewModel((SelectItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectItemViewModel ViewModel) {
        // Local id 3 matches case 3 in onFieldChange, so field id 0 changes on the view model set
        // bit 0x8.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // Only field id 0 counts; the bit re-runs the content text step under mask 0x89.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        // Bit 0x2 reaches mask 0x8a, refreshing priceText's text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean isNight, int fieldId) {
        // Bit 0x4 reaches mask 0x8c, so colors, background and icon image are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(SelectItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 reaches only mask 0x98, the divider visibility step.
     */
    public final boolean onPriceVisibleChanged(ObservableField<Boolean> priceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 reaches only mask 0xa8. Trace: the id 5 field fires, case 5 sets 0x20, and
     * executeBindings skips every block except the icon visibility read and update.
     */
    public final boolean onIconVisibleChanged(ObservableField<Boolean> iconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 reaches only mask 0xc8, the textView visibility step.
     */
    public final boolean onDividerVisibleChanged(ObservableField<Boolean> dividerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
}
