/*
 * Binds a search result row to a SearchResultViewModel held in the inherited mItem. The base class
 * receives most child views from the bindings array; this class keeps only the root
 * ConstraintLayout. Change bits are 0x1 for the placeholder drawable, 0x2 for isNight, 0x4 for the
 * item, 0x8 for imageUrl, 0x10 for the getMediaType Boolean and 0x20 for a full invalidate.
 * executeBindings groups them into four masks: image (0x2d), colors (0x26), click listener (0x24)
 * and cover visibility (0x34). Setters and listeners only mark bits and request a rebind, so all
 * view work happens inside executeBindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import app.viewmodel2.SearchResultViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Declares only the root layout itself; every other view field used below belongs to
 * SearchItemBindingBase.
 */
public class SearchItemBinding2 extends SearchItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.view_relative, 12);
        viewIds.put(R.id.fl_tag, 13);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x20.
     */
    public long dirtyFlags = -1L;

    public SearchItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, 0 to 13, including the two id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    public SearchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable ids, 0 to 4 in onFieldChange; slots 12 and 13
        // are id-mapped and get no tag clearing below.
        super(bindingComponent, root, 5, (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[11], (android.widget.FrameLayout) bindings[13],
                (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5],
                (android.view.View) bindings[4], (android.view.View) bindings[12]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.tagText.setTag(null);
        this.badgeImage.setTag(null);
        this.coverImage.setTag(null);
        this.badgeView.setTag(null);
        // The root layout is slot 0 and is the view that receives the item click listener.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.markView.setTag(null);
        this.rightText.setTag(null);
        this.authorText.setTag(null);
        this.dividerBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case routes a registration slot to its handler, which sets one bit for field id 0;
        // unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChanged((SearchResultViewModel) object, fieldId);
            case 3:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onLabelVisibleChanged((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once, so every step in this pass sees the same view model even if
        // setItem runs meanwhile.
        SearchResultViewModel viewModel = this.mItem;
        String title = null;
        int color = 0;
        Drawable iconDrawable = null;
        int nameColor = 0;
        boolean labelVisibleValue = false;
        int badgeColor = 0;
        int dividerColor = 0;
        View.OnClickListener clickListener = null;
        int subColor = 0;
        int countColor = 0;
        int priceColor = 0;
        int tagColor = 0;
        int badgeTextColor = 0;
        int markColor = 0;
        int markTextColor = 0;
        int rightColor = 0;

        // 0x3f covers every change bit plus invalidate; each sub-mask includes 0x4 and 0x20, so a
        // new item or an invalidate refreshes all four groups.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Both observables are registered again together, so a change to either (0x1 or 0x8)
            // reloads the image with both current values.
            if ((dirtyFlags & 0x2dL) != 0) {

                final ObservableField<Drawable> IconObservable = viewModel != null ? viewModel.getPlaceHolderDrawable() : null;
                final ObservableField<String> titleObservable = viewModel != null ? viewModel.imageUrl : null;
                updateRegistration(0, IconObservable);
                updateRegistration(3, titleObservable);

                if (IconObservable != null) {
                    // read iconValue
                    iconDrawable = IconObservable.get();
                }
                if (titleObservable != null) {
                    // read titleValue
                    title = titleObservable.get();
                }
            }
            // Example: isNight fires, case 1 sets 0x2, which passes only 0x3f and 0x26, so this
            // block and the color block run while the image, listener and visibility steps are
            // skipped.
            if ((dirtyFlags & 0x26L) != 0) {

                final ObservableBoolean isNightObservable = viewModel != null ? viewModel.isNight : null;
                updateRegistration(1, isNightObservable);

                final boolean isNightValue = isNightObservable != null ? isNightObservable.get() : false;
                if ((dirtyFlags & 0x26L) != 0) {
                    if (isNightValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // All twelve colors are fetched again on each pass through this block. Where
                // isNightValue appears in the arguments, both choices give the same view and
                // resource id, so each call resolves the same resource in both modes.
                markTextColor = getColorFromResource(this.markView, R.color.color_C6B178_CFBD8C);
                badgeColor = getColorFromResource(this.badgeView, R.color.color_EEE8DA_49463D);
                dividerColor = getColorFromResource(this.dividerBottom, R.color.color_divider_line_EDEDED);
                subColor = getColorFromResource(this.subtitleText, isNightValue ? R.color.color_txt_A1A8AD : R.color.color_txt_A1A8AD);
                countColor = getColorFromResource(this.authorText, R.color.color_txt_28354A);
                color = getColorFromResource(this.tagText, R.color.color_EEE8DA_49463D);
                tagColor = getColorFromResource(this.tagText, R.color.color_C6B178_CFBD8C);
                priceColor = getColorFromResource(this.priceText, R.color.color_search_price);
                nameColor = getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                badgeTextColor = getColorFromResource(this.badgeView, R.color.color_C6B178_CFBD8C);
                rightColor = getColorFromResource(isNightValue ? this.rightText : this.rightText, isNightValue ? R.color.color_txt_A1A8AD : R.color.color_txt_A1A8AD);
                markColor = getColorFromResource(isNightValue ? this.markView : this.markView, R.color.color_EEE8DA_49463D);
            }
            if ((dirtyFlags & 0x24L) != 0) {
                // A null item keeps the listener null, which clears rootLayout's handler at the
                // end of the pass.
                if (viewModel != null) {
                    // read viewModel.getItemClickListener()
                    clickListener = viewModel.getItemClickListener();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // getMediaType supplies a Boolean field registered as id 4; a null field or value
                // gives false through safeUnbox.
                final ObservableField<Boolean> labelVisibleObservable = viewModel != null ? viewModel.getMediaType() : null;
                updateRegistration(4, labelVisibleObservable);

                if (labelVisibleObservable != null) {
                    // read labelVisibleValue
                    labelVisibleValue = safeUnbox(labelVisibleObservable.get());
                }
            }
        }
        // The colors are applied under the same mask that fetched them, so none is applied without
        // being refreshed in the same pass.
        if ((dirtyFlags & 0x26L) != 0) {
            this.titleText.setTextColor(nameColor);
            this.subtitleText.setTextColor(subColor);
            BaseBindingAdapter.backgroundColor(this.tagText, color);
            this.tagText.setTextColor(tagColor);
            BaseBindingAdapter.backgroundColor(this.badgeView, badgeColor);
            this.badgeView.setTextColor(badgeTextColor);
            this.priceText.setTextColor(priceColor);
            BaseBindingAdapter.backgroundColor(this.markView, markColor);
            this.markView.setTextColor(markTextColor);
            this.rightText.setTextColor(rightColor);
            this.authorText.setTextColor(countColor);
            BaseBindingAdapter.backgroundColor(this.dividerBottom, dividerColor);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            // The imageUrl string and the placeholder drawable are passed together for badgeImage;
            // with a null item both are null.
            ImageBindingAdapter.bindImageLink(this.badgeImage, title, iconDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // coverImage's visibility follows only the media type value read above.
            BaseBindingAdapter.visible(this.coverImage, labelVisibleValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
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
            // 0x20 sits in every sub-mask, so a full invalidate reruns all four groups.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; others return false.
        if (2 == variableId) {
            setItem((SearchResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchResultViewModel Item) {
        // Local id 2 matches case 2 in onFieldChange, so field id 0 changes on the item set bit
        // 0x4.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 2 changed before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    public final boolean onIconChanged(ObservableField<Drawable> Icon, int fieldId) {
        // Bit 0x1 passes only mask 0x2d among the steps, reloading the image.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean isNight, int fieldId) {
        // Bit 0x2 passes only mask 0x26, the color group.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(SearchResultViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // Bit 0x8 passes only mask 0x2d, like the placeholder bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLabelVisibleChanged(ObservableField<Boolean> labelVisible, int fieldId) {
        // Bit 0x10 passes only mask 0x34, the cover visibility step.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
