/*
 * Binds one list row's views to an app.banner.IdleItemViewModel. It puts the model's title,
 * author, schedule, listenerCount, channel, collectionCount, cover URL, placeholder drawable,
 * collected state and click listener into the views inherited from ItemIdleBinding, and it sets
 * fixed colors and drawables on them. Every change passes through mDirtyFlags, which holds one bit
 * per observed source. setViewModel and the onChange handlers set bits under the object's lock,
 * and requestRebind schedules executeBindings. executeBindings takes and clears the bits, then
 * rereads and updates only the views whose bits are set. invalidateAll sets bit 0x800, which every
 * mask in executeBindings includes, so the first pass binds every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.ImageBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

/**
 * Adds four views of its own (slots 0, 13, 2 and 3) to those held by ItemIdleBinding. Exactly one
 * view model, kept in the inherited viewModel field, feeds all of them.
 */
public class BookmarkItemBinding extends ItemIdleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array: rl_content fills slot 14 and ll_name fills
     * slot 15. The constructor passes these two slots to the superclass as the RelativeLayout and
     * LinearLayout, and nothing in executeBindings writes to them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 14);
        sViewsWithIds.put(R.id.ll_name, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView13;
    @NonNull
    public final android.widget.FrameLayout mboundView2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout nightContainer;

    /**
     * mapBindings collects the layout's views into an array of 16 slots (indexes 0 to 15), and
     * that array goes to the constructor below.
     */
    public BookmarkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public BookmarkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the count of local observable ids, 0 to 10, that onFieldChange dispatches on.
        // Each cast takes a view from a fixed slot, so if a slot holds a view of another type, the
        // cast throws ClassCastException.
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (SerifRegularTextView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (SerifBoldTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            );
        // Each bound view's tag is reset to null once the view has been taken from the array. The
        // four new fields read slots 0, 13, 2 and 3.
        this.ivCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.nightContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.nightContainer.setTag(null);
        this.tvSerifRegular.setTag(null);
        this.viewLine.setTag(null);
        this.viewDivider.setTag(null);
        this.tvLabel.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvSerifBold.setTag(null);
        this.tvPrice.setTag(null);
        this.tvCount.setTag(null);
        this.viewBottom.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then sets the all-bit and
        // asks for the first rebind. Because of this, the fixed colors and drawables are applied,
        // and text is set to null, even before any view model is supplied.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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
            setViewModel((app.banner.IdleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.banner.IdleItemViewModel ViewModel) {
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlaceHolderDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelRegularText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((app.banner.IdleItemViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelBookmarked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelPriceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelBoldText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelLabelNumber((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelReadingCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler acts only when fieldId is 0, the id for a change to the whole
     * observable. It sets its bit under the lock and returns true. Any other fieldId is ignored,
     * returns false, and leads to no rebind.
     */
    public final boolean onChangeViewModelPlaceHolderDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelPlaceHolderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRegularText(androidx.databinding.ObservableField<java.lang.String> ViewModelRegularText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsNight(androidx.databinding.ObservableBoolean ViewModelIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the model itself, too, only fieldId 0 marks bit 0x8. A notification naming a specific
     * property id leaves the flags unchanged.
     */
    public final boolean onChangeViewModel(app.banner.IdleItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBookmarked(androidx.databinding.ObservableBoolean ViewModelBookmarked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPriceText(androidx.databinding.ObservableField<java.lang.String> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBoldText(androidx.databinding.ObservableField<java.lang.String> ViewModelBoldText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCountText(androidx.databinding.ObservableField<java.lang.String> ViewModelCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLabelNumber(androidx.databinding.ObservableInt ViewModelLabelNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelReadingCount(androidx.databinding.ObservableField<java.lang.String> ViewModelReadingCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCoverUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelCoverUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or one of its observables is
        // null: null text and drawables, 0 for ints and false for booleans.
        java.lang.String viewModelCountTextGet = null;
        java.lang.String viewModelReadingCountGet = null;
        java.lang.String viewModelRegularTextGet = null;
        java.lang.String viewModelCoverUrlGet = null;
        android.graphics.drawable.Drawable viewModelPlaceHolderDrawableGet = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        java.lang.String viewModelBoldTextGet = null;
        app.banner.IdleItemViewModel viewModel = this.viewModel;
        boolean viewModelIsNightGet = false;
        android.graphics.drawable.Drawable mboundView13Drawable = null;
        int mboundView2BackgroundColor = 0;
        int nightContainerBackgroundColor = 0;
        int tvSerifRegularTextColor = 0;
        android.graphics.drawable.Drawable viewLineBackground = null;
        android.graphics.drawable.Drawable viewDividerBackground = null;
        int tvLabelTextColor = 0;
        int tvSubtitleTextColor = 0;
        int tvSerifBoldTextColor = 0;
        int tvPriceTextColor = 0;
        int tvCountTextColor = 0;
        int viewBottomBackgroundColor = 0;
        java.lang.String viewModelPriceTextGet = null;
        java.lang.String viewModelLabelNumberText = null;
        boolean viewModelBookmarkedGet = false;
        java.lang.String viewModelReadingCountText = null;
        int viewModelLabelNumberGet = 0;
        androidx.databinding.ObservableBoolean viewModelIsNight = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReadingCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegularText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCoverUrl = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelPlaceHolderDrawable = null;
        androidx.databinding.ObservableInt viewModelLabelNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBoldText = null;
        androidx.databinding.ObservableBoolean viewModelBookmarked = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPriceText = null;
        java.lang.String viewModelLabelNumberGetString = null;

        // 0xfff covers bits 0 to 11, so this block runs for any observed change.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x80a is 0x800 | 0x8 | 0x2: invalidateAll, a new model, or a change to the model's
            // title observable, which feeds tvSerifRegular.
            if ((dirtyFlags & 0x80aL) != 0) {
                        if (viewModel != null) {
                    // read viewModel.regularText
                    viewModelRegularText = viewModel.title;
                }
                // Registering again on each pass moves the listener to whichever observable the
                // model holds now. If viewModelRegularText is null here, the listener for id 1 is
                // dropped.
                updateRegistration(1, viewModelRegularText);


                if (viewModelRegularText != null) {
                    // read viewModel.regularText.get()
                    viewModelRegularTextGet = viewModelRegularText.get();
                }
            }
            // 0x828 adds bit 5 (0x20). The model's schedule observable feeds the text of tvPrice.
            if ((dirtyFlags & 0x828L) != 0) {
                        if (viewModel != null) {
                    // read viewModel.priceText
                    viewModelPriceText = viewModel.schedule;
                }
                updateRegistration(5, viewModelPriceText);


                if (viewModelPriceText != null) {
                    // read viewModel.priceText.get()
                    viewModelPriceTextGet = viewModelPriceText.get();
                }
            }
            // 0xc09 joins the cover URL bit 0x400 and the placeholder bit 0x1, because
            // bindImageLink needs both values. A change to either one reloads ivCover with the
            // current pair.
            if ((dirtyFlags & 0xc09L) != 0) {
                        if (viewModel != null) {
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.coverUrl;
                    // read viewModel.getPlaceHolderDrawable()
                    viewModelPlaceHolderDrawable = viewModel.getPlaceHolderDrawable();
                }
                updateRegistration(0, viewModelPlaceHolderDrawable);
                updateRegistration(10, viewModelCoverUrl);


                if (viewModelCoverUrl != null) {
                    // read viewModel.coverUrl.get()
                    viewModelCoverUrlGet = viewModelCoverUrl.get();
                }
                if (viewModelPlaceHolderDrawable != null) {
                    // read viewModel.getPlaceHolderDrawable().get()
                    viewModelPlaceHolderDrawableGet = viewModelPlaceHolderDrawable.get();
                }
            }
            // 0x908 adds bit 8 for collectionCount. The int is turned into text for tvLabel: 42
            // becomes "42", and a missing model or observable leaves the int at 0, which gives
            // "0".
            if ((dirtyFlags & 0x908L) != 0) {
                        if (viewModel != null) {
                    // read viewModel.labelNumber
                    viewModelLabelNumber = viewModel.collectionCount;
                }
                updateRegistration(8, viewModelLabelNumber);


                if (viewModelLabelNumber != null) {
                    // read viewModel.labelNumber.get()
                    viewModelLabelNumberGet = viewModelLabelNumber.get();
                }


                // read String.valueOf(viewModel.labelNumber.get())
                viewModelLabelNumberGetString = java.lang.String.valueOf(viewModelLabelNumberGet);


                // read String.valueOf(viewModel.labelNumber.get()) + ""
                viewModelLabelNumberText = viewModelLabelNumberGetString + "";
            }
            // 0x818 adds bit 4. The model's collected flag later drives the selected state of
            // mboundView13.
            if ((dirtyFlags & 0x818L) != 0) {
                        if (viewModel != null) {
                    // read viewModel.bookmarked
                    viewModelBookmarked = viewModel.collected;
                }
                updateRegistration(4, viewModelBookmarked);


                if (viewModelBookmarked != null) {
                    // read viewModel.bookmarked.get()
                    viewModelBookmarkedGet = viewModelBookmarked.get();
                }
            }
            // 0x80c adds bit 2 for isNight. This block also loads every fixed color and drawable,
            // so they are fetched again after an isNight change, a new model or invalidateAll.
            if ((dirtyFlags & 0x80cL) != 0) {
                        if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelIsNight = viewModel.isNight;
                }
                updateRegistration(2, viewModelIsNight);


                if (viewModelIsNight != null) {
                    // read viewModel.isNight.get()
                    viewModelIsNightGet = viewModelIsNight.get();
                }


                // the night flag only marks its dirty bits; both modes read the same resources
                if((dirtyFlags & 0x80cL) != 0) {
                    if(viewModelIsNightGet) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                    }
                }


                // Each color or drawable is resolved through the context or resources of the view
                // it will be applied to.
                mboundView13Drawable = AppCompatResources.getDrawable(mboundView13.getContext(), R.drawable.selector_bookmark_black);
                tvSubtitleTextColor = getColorFromResource(tvSubtitle, R.color.color_txt_A1A8AD);
                tvPriceTextColor = getColorFromResource(tvPrice, R.color.color_txt_C6B178);
                tvLabelTextColor = getColorFromResource(tvLabel, R.color.color_txt_A1A8AD);
                viewDividerBackground = AppCompatResources.getDrawable(viewDivider.getContext(), R.drawable.shape_dot_black);
                tvCountTextColor = getColorFromResource(tvCount, R.color.color_txt_A1A8AD);
                tvSerifBoldTextColor = getColorFromResource(tvSerifBold, R.color.color_txt_333333);
                viewBottomBackgroundColor = getColorFromResource(viewBottom, R.color.color_bg_D3D7DA);
                viewLineBackground = AppCompatResources.getDrawable(viewLine.getContext(), R.drawable.shape_dot_black);
                nightContainerBackgroundColor = getColorFromResource(nightContainer, R.color.color_bg_FFFFFF);
                tvSerifRegularTextColor = getColorFromResource(tvSerifRegular, R.color.color_txt_333333);
                mboundView2BackgroundColor = getColorFromResource(mboundView2, R.color.color_bg_FFFFFF);
            }
            // 0xa08 adds bit 9. tvSubtitle shows the channel value followed by the
            // R.string.menu_reading_count text. If the value is null, string concatenation places
            // the characters "null" before that text.
            if ((dirtyFlags & 0xa08L) != 0) {
                        if (viewModel != null) {
                    // read viewModel.readingCount
                    viewModelReadingCount = viewModel.channel;
                }
                updateRegistration(9, viewModelReadingCount);


                if (viewModelReadingCount != null) {
                    // read viewModel.readingCount.get()
                    viewModelReadingCountGet = viewModelReadingCount.get();
                }


                // read viewModel.readingCount.get() + @string/menu_reading_count
                viewModelReadingCountText = ((viewModelReadingCountGet) + (((tvSubtitle.getResources().getString(R.string.menu_reading_count)))));
            }
            // 0x848 adds bit 6. The model's author observable feeds the text of tvSerifBold.
            if ((dirtyFlags & 0x848L) != 0) {
                        if (viewModel != null) {
                    // read viewModel.boldText
                    viewModelBoldText = viewModel.author;
                }
                updateRegistration(6, viewModelBoldText);


                if (viewModelBoldText != null) {
                    // read viewModel.boldText.get()
                    viewModelBoldTextGet = viewModelBoldText.get();
                }
            }
            // 0x888 adds bit 7. The model's listenerCount observable feeds the text of tvCount.
            if ((dirtyFlags & 0x888L) != 0) {
                        if (viewModel != null) {
                    // read viewModel.countText
                    viewModelCountText = viewModel.listenerCount;
                }
                updateRegistration(7, viewModelCountText);


                if (viewModelCountText != null) {
                    // read viewModel.countText.get()
                    viewModelCountTextGet = viewModelCountText.get();
                }
            }
            // 0x808 is only the all-bit and the model bit. The click listener is not observed, so
            // it is read again only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x808L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getClickListener()
                    viewModelClickListener = viewModel.getClickListener();
                }
            }
        }
        // The writes follow. Each uses the same mask as its read above, so a view is touched only
        // when its inputs may have changed.
        if ((dirtyFlags & 0xc09L) != 0) {

            ImageBindingAdapter.bindImageLink(this.ivCover, viewModelCoverUrlGet, viewModelPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            // A null model yields a null listener, which removes the click handler from the root
            // view.
            this.mboundView0.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x818L) != 0) {

            // The selected state of mboundView13 follows collected.get(). Its drawable is set in
            // the 0x80c block below, and that drawable may react to the selected state.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.selected(this.mboundView13, viewModelBookmarkedGet);
        }
        // Applies the colors and drawables loaded in the isNight block. The mask must match 0x80c
        // there, or zeros and nulls would be written in their place.
        if ((dirtyFlags & 0x80cL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, mboundView13Drawable);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.mboundView2, mboundView2BackgroundColor);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.nightContainer, nightContainerBackgroundColor);
            this.tvSerifRegular.setTextColor(tvSerifRegularTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewLine, viewLineBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewDivider, viewDividerBackground);
            this.tvLabel.setTextColor(tvLabelTextColor);
            this.tvSubtitle.setTextColor(tvSubtitleTextColor);
            this.tvSerifBold.setTextColor(tvSerifBoldTextColor);
            this.tvPrice.setTextColor(tvPriceTextColor);
            this.tvCount.setTextColor(tvCountTextColor);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.viewBottom, viewBottomBackgroundColor);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelReadingCountText);
        }
        // tvSerifRegular shows the model's title observable, and it is cleared to null when no
        // model is present.
        if ((dirtyFlags & 0x80aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSerifRegular, viewModelRegularTextGet);
        }
        if ((dirtyFlags & 0x828L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelPriceTextGet);
        }
        if ((dirtyFlags & 0x848L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSerifBold, viewModelBoldTextGet);
        }
        if ((dirtyFlags & 0x888L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, viewModelCountTextGet);
        }
        // tvLabel shows the counted text built in the 0x908 block.
        if ((dirtyFlags & 0x908L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, viewModelLabelNumberText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.placeHolderDrawable
        flag 1 (0x2L): viewModel.regularText
        flag 2 (0x4L): viewModel.isNight
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.bookmarked
        flag 5 (0x20L): viewModel.priceText
        flag 6 (0x40L): viewModel.boldText
        flag 7 (0x80L): viewModel.countText
        flag 8 (0x100L): viewModel.labelNumber
        flag 9 (0x200L): viewModel.readingCount
        flag 10 (0x400L): viewModel.coverUrl
        flag 11 (0x800L): null
    flag mapping end*/
}
