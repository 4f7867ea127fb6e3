/*
 * Binds one search recommendation row to a SearchRecommendContentModel. It drives an image with a
 * placeholder, the visibility of a media icon, the row's click listener, and day or night colours
 * for the labels, tags and divider. The model and four of its observables occupy local slots 0 to
 * 4. A change in any of them sets its own bit in mDirtyFlags. executeBindings takes and clears
 * those bits, then recomputes and writes only the groups whose masks overlap them. Bit 0x20 stands
 * for a full refresh and is part of every mask.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import search.item.SearchRecommendContentModel;

public class ProductItemBinding2 extends SearchRecommendContentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings finds view_relative by its id and puts it at index 12, the last of 13 slots.
        // It reaches the base class as the final constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_relative, 12);
    }
    /**
     * Bits are 0x1 placeholder drawable, 0x2 isNight, 0x4 model, 0x8 imageUrl, 0x10 mediaFlag and
     * 0x20 full refresh. Starting at -1 keeps the binding pending until the constructor's
     * invalidateAll sets it to 0x20.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ProductItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the root ConstraintLayout, which this class keeps; the other twelve views go
     * to the base class. The 5 passed up matches the local slots 0 to 4 used by
     * updateRegistration.
     */
    public ProductItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[4]
            , (View) bindings[12]
            );
        // Clearing these tags removes the markers mapBindings matched on. setRootTag then links
        // the root view to this binding so it can be looked up from the view later.
        this.descText.setTag(null);
        this.subtitleText.setTag(null);
        this.tagOne.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.tagTwo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.tagThree.setTag(null);
        this.tagFour.setTag(null);
        this.titleText.setTag(null);
        this.dividerTop.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views show no model data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setRecommendItem((SearchRecommendContentModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecommendItem(@Nullable SearchRecommendContentModel recommendItem) {
        // Registers the model itself as slot 2, so a whole-object change notification from it
        // reaches onViewModelChanged. Passing null removes the previous listener.
        updateRegistration(2, recommendItem);
        this.recommendItem = recommendItem;
        synchronized(this) {
            // Bit 0x4 appears in every mask in executeBindings. A new model therefore refreshes
            // the image, colours, click listener and media icon together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        // Property id 2 matches the variable id that setVariable accepts.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 placeholder drawable, 1 isNight,
        // 2 the model, 3 imageUrl, 4 mediaFlag. Returning true lets the base class schedule a
        // rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onPlaceholderDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((SearchRecommendContentModel) object, fieldId);
            case 3 :
                return onPlaceholderTextChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onVisibilityChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onPlaceholderDrawableChanged(ObservableField<Drawable> PlaceholderDrawable, int fieldId) {
        // Only fieldId 0, which means the whole observable changed, marks the bit. Any other
        // property id is ignored and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNightChanged(ObservableBoolean isNight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChanged(SearchRecommendContentModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 is registered with viewModel.imageUrl in executeBindings. This bit (0x8) therefore
     * reloads the image.
     */
    public final boolean onPlaceholderTextChanged(ObservableField<String> PlaceholderText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onVisibilityChanged(ObservableField<Boolean> visibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchRecommendContentModel viewModel = recommendItem;
        ObservableField<Drawable> viewModelPlaceholderDrawable = null;
        Drawable viewModelPlaceholderDrawableGet = null;
        ObservableField<String> viewModelImageUrl = null;
        String viewModelImageUrlGet = null;
        ObservableBoolean viewModelNight = null;
        boolean viewModelNightGet = false;
        View.OnClickListener viewModelClickListener = null;
        ObservableField<Boolean> viewModelMediaFlag = null;
        boolean viewModelMediaFlagGet = false;
        int descTextColor = 0;
        int subtitleTextColor = 0;
        int tagOneBackgroundColor = 0;
        int tagOneTextColor = 0;
        int tagTwoBackgroundColor = 0;
        int tagTwoTextColor = 0;
        int priceTextColor = 0;
        int tagThreeBackgroundColor = 0;
        int tagThreeTextColor = 0;
        int tagFourTextColor = 0;
        int titleTextColor = 0;
        int viewDividerBackgroundColor = 0;

    // data binding expressions
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x2d means full refresh, imageUrl, model or placeholder drawable. URL and
            // placeholder are read together because the image adapter takes both in one call.
            if ((dirtyFlags & 0x2dL) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeHolderDrawable
                    viewModelPlaceholderDrawable = viewModel.getPlaceHolderDrawable();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                // Re-points slots 0 and 3 to whichever observables the current model holds. With a
                // null model both are null and their listeners are dropped.
                updateRegistration(0, viewModelPlaceholderDrawable);
                updateRegistration(3, viewModelImageUrl);

                // read viewModel.placeHolderDrawable.get()
                viewModelPlaceholderDrawableGet = viewModelPlaceholderDrawable != null ? viewModelPlaceholderDrawable.get() : null;
                // read viewModel.imageUrl.get()
                viewModelImageUrlGet = viewModelImageUrl != null ? viewModelImageUrl.get() : null;
            }
            // Mask 0x26 means full refresh, model or isNight. For example, toggling isNight sets
            // only 0x2: 0x2 & 0x2d is 0 so the image is untouched, 0x2 & 0x26 is nonzero so every
            // colour is reapplied, and the click and media blocks are skipped.
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelNight = viewModel.isNight;
                }
                updateRegistration(1, viewModelNight);

                // read viewModel.isNight.get()
                viewModelNightGet = viewModelNight != null ? viewModelNight.get() : false;
                if ((dirtyFlags & 0x26L) != 0) {
                    // Records the branch as one bit of each pair above 0x3f: the higher bit for
                    // night, the lower bit for day.
                    if(viewModelNightGet) {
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
                    }
                    else {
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
                // Each colour is resolved through getColorFromResource against the same view it
                // will later be applied to.
                tagTwoBackgroundColor = ViewDataBinding.getColorFromResource(tagTwo, R.color.color_EEE8DA_49463D);
                viewDividerBackgroundColor = ViewDataBinding.getColorFromResource(dividerTop, R.color.color_divider_line_EDEDED);
                subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_A1A8AD);
                titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_28354A);
                tagOneTextColor = ViewDataBinding.getColorFromResource(tagOne, R.color.color_C6B178_CFBD8C);
                tagOneBackgroundColor = ViewDataBinding.getColorFromResource(tagOne, R.color.color_EEE8DA_49463D);
                priceTextColor = ViewDataBinding.getColorFromResource(priceText, R.color.color_search_price);
                descTextColor = ViewDataBinding.getColorFromResource(descText, R.color.color_txt_A1A8AD);
                tagTwoTextColor = ViewDataBinding.getColorFromResource(tagTwo, R.color.color_C6B178_CFBD8C);
                tagThreeBackgroundColor = ViewDataBinding.getColorFromResource(tagThree, R.color.color_bg_FAF6DE);
                tagFourTextColor = ViewDataBinding.getColorFromResource(tagFour, R.color.color_txt_A1A8AD);
                tagThreeTextColor = ViewDataBinding.getColorFromResource(tagThree, R.color.color_txt_CFBD8C);
            }
            // Mask 0x24 means only a full refresh or a model change. The listener is not
            // registered as an observable, so it is picked up only when the model is set again or
            // reports a whole-object change.
            if ((dirtyFlags & 0x24L) != 0 && viewModel != null) {
                // read viewModel.clickListener
                viewModelClickListener = viewModel.getClickListener();
            }
            // Mask 0x34 means full refresh, mediaFlag or model.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mediaFlag
                    viewModelMediaFlag = viewModel.getMediaFlag();
                }
                updateRegistration(4, viewModelMediaFlag);

                // read safeUnbox(viewModel.mediaFlag.get())
                viewModelMediaFlagGet = ViewDataBinding.safeUnbox(viewModelMediaFlag != null ? viewModelMediaFlag.get() : null);
            }
        }
    // batch finished
        if ((dirtyFlags & 0x26L) != 0) {
            // Each write block repeats the mask of the read that produced its values, so views are
            // touched only when their inputs changed.
            this.descText.setTextColor(descTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            BaseBindingAdapter.backgroundColor(this.tagOne, tagOneBackgroundColor);
            this.tagOne.setTextColor(tagOneTextColor);
            BaseBindingAdapter.backgroundColor(this.tagTwo, tagTwoBackgroundColor);
            this.tagTwo.setTextColor(tagTwoTextColor);
            this.priceText.setTextColor(priceTextColor);
            BaseBindingAdapter.backgroundColor(this.tagThree, tagThreeBackgroundColor);
            this.tagThree.setTextColor(tagThreeTextColor);
            this.tagFour.setTextColor(tagFourTextColor);
            this.titleText.setTextColor(titleTextColor);
            BaseBindingAdapter.backgroundColor(this.dividerTop, viewDividerBackgroundColor);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            // Either argument may be null when the model or its observable is absent; the adapter
            // receives them as they are.
            ImageBindingAdapter.bindImageLink(iconLeft, viewModelImageUrlGet, viewModelPlaceholderDrawableGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BaseBindingAdapter.visible(iconRight, viewModelMediaFlagGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // With no model the listener is null, which clears any click listener set by an
            // earlier pass.
            this.rootLayout.setOnClickListener(viewModelClickListener);
        }
    }
}
