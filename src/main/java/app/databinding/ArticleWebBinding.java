/*
 * Binds one reader web item's views to a NativeWebViewModel held in mItem, tracking pending work
 * as bits in mDirtyFlags. setItem, invalidateAll and the observable callbacks routed through
 * onFieldChange set bits under the object's lock. For the callbacks, returning true lets the data
 * binding library schedule a rebind. executeBindings later takes and clears the bits, reads only
 * the view-model values whose bits are set, re-registers the observables it read, and pushes
 * colours, drawables, visibility and heights onto the views. Views are looked up once in the
 * constructor and kept as final fields, here or in the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class ArticleWebBinding extends ItemReaderNativeWebBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13 to 19 of the bindings array so mapBindings can place those views
     * by id; the other slots are filled from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_web_root, 13);
        sViewsWithIds.put(R.id.web_view, 14);
        sViewsWithIds.put(R.id.ll_web_loading, 15);
        sViewsWithIds.put(R.id.img, 16);
        sViewsWithIds.put(R.id.tv_left_time, 17);
        sViewsWithIds.put(R.id.gp_counter, 18);
        sViewsWithIds.put(R.id.img_ad, 19);
    }
    /**
     * These views are bound only in this subclass; views such as leftFrame, divider and textTwo
     * are fields the superclass receives through its constructor.
     */
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView maskImage;
    @NonNull
    public final android.widget.ImageView adImage;
    @NonNull
    public final android.widget.LinearLayout loadingLayout;

    /**
     * mapBindings walks the tree under root and fills a 20-slot array, indices 0 to 19, which the
     * second constructor then splits into fields.
     */
    public ArticleWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ArticleWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observables this binding tracks locally, matching localFieldId 0
        // to 5 in onFieldChange and the registration slots used in executeBindings.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.elrelor.android.view.widget.view.HideActionModelWebView) bindings[14]
            );
        // Clearing the tags that mapBindings used to find each bound view leaves them free for
        // other use once the binding is built.
        this.leftFrame.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.maskImage = (android.widget.ImageView) bindings[4];
        this.maskImage.setTag(null);
        this.adImage = (android.widget.ImageView) bindings[6];
        this.adImage.setTag(null);
        this.loadingLayout = (android.widget.LinearLayout) bindings[8];
        this.loadingLayout.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        // setRootTag ties this binding to the root view; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. Flag 0x40 alone falls
                // inside every group mask in executeBindings (0x45, 0x46, 0x4c, 0x54, 0x64), so
                // every group is recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the branch bits, counts as pending; there are no child
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; any other id returns false so the
        // caller can tell the variable was not applied.
        if (2 == variableId) {
            setItem((reader.web.NativeWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable reader.web.NativeWebViewModel Item) {
        // Registering under localFieldId 2 replaces any listener on a previous item. Flag 0x4 lies
        // in all five group masks, so a new item refreshes every view group.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slots 0 to 5 map one to one onto
        // dirty bits 0x1 to 0x20.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((reader.web.NativeWebViewModel) object, fieldId);
            case 3 :
                return onCounterChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onVisibilityChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onViewHeightChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole observable, marks slot 0 dirty; any other id returns
     * false and triggers no rebind.
     */
    public final boolean onLoadingChanged(androidx.databinding.ObservableBoolean Loading, int fieldId) {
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
    public final boolean onNightModeChanged(androidx.databinding.ObservableBoolean NightMode, int fieldId) {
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
    /**
     * Slot 2 holds the item itself, so a whole-object change sets the same bit as setItem.
     */
    public final boolean onViewModelChanged(reader.web.NativeWebViewModel ViewModel, int fieldId) {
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
    public final boolean onCounterChanged(androidx.databinding.ObservableInt Counter, int fieldId) {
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
    public final boolean onVisibilityChanged(androidx.databinding.ObservableBoolean Visibility, int fieldId) {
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
    public final boolean onViewHeightChanged(androidx.databinding.ObservableInt ViewHeight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a change arriving during this
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once so every group below works from the same item even if setItem runs
        // meanwhile.
        reader.web.NativeWebViewModel viewModel = mItem;
        android.graphics.drawable.Drawable dividerBackground = null;
        android.graphics.drawable.Drawable maskImageDrawable = null;
        int leftFrameBgColor = 0;
        int containerBgColor = 0;
        int titleTextColor = 0;
        int textTwoColor = 0;
        int textThreeColor = 0;
        int textFourColor = 0;
        boolean viewModelLoadingGet = false;
        boolean viewModelNotLoading = false;
        int viewModelCounterVisibilityGet = 0;
        boolean viewModelAutoHeightGet = false;
        int viewModelWebHeightGet = 0;
        int viewModelBgColorInt = 0;

        // 0x7f covers flags 0 to 6; if none is set, no view-model value is read and every value
        // keeps its default.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Group 0x45 is flag 0 (its observable), flag 2 (the item) and flag 6 (invalidate
            // all).
            if ((dirtyFlags & 0x45L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.nightMode;
                }
                // Passing null removes the listener in slot 0, so a null item leaves nothing
                // observed there.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
                // With no item both reads stay false, so viewModelNotLoading is true:
                // loadingLayout is shown and adImage and textThree are hidden.
                viewModelNotLoading = !viewModelLoadingGet;
            }

            // Group 0x46 is flag 1, the item and invalidate all; it drives all colours and
            // drawables.
            if ((dirtyFlags & 0x46L) != 0) {
                androidx.databinding.ObservableBoolean viewModelNightModeState = null;
                boolean viewModelNightModeStateGet = false;
                if (viewModel != null) {
                    // read viewModel.nightModeState
                    viewModelNightModeState = viewModel.getNightState();
                }
                updateRegistration(1, viewModelNightModeState);

                if (viewModelNightModeState != null) {
                    // read viewModel.nightModeState.get()
                    viewModelNightModeStateGet = viewModelNightModeState.get();
                }
                // The branch bits record which state was read. Bits 0x2000 and 0x4000, one from
                // each branch, are what the bgColorInt check below tests.
                if (viewModelNightModeStateGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
                // Drawables and colours are resolved through each target view's own context, so
                // they follow that context's resources.
                dividerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.divider.getContext(), R.drawable.no_night_article_shadow);
                containerBgColor = getColorFromResource(this.container, R.color.color_bg_FFFFFF);
                titleTextColor = getColorFromResource(this.titleText, R.color.color_txt_333333);
                textTwoColor = getColorFromResource(this.textTwo, R.color.color_2E4E6F_E5CC89);
                maskImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.maskImage.getContext(), R.drawable.ic_trail_masker);
                leftFrameBgColor = getColorFromResource(this.leftFrame, R.color.color_bg_FFFFFF);
                textFourColor = getColorFromResource(this.textFour, R.color.color_2E4E6F_E5CC89);
                textThreeColor = getColorFromResource(this.textThree, R.color.color_txt_C6B178);
            }

            // Group 0x4c is flag 3, the item and invalidate all; the int read here later feeds the
            // visibility adapter for layoutTwo.
            if ((dirtyFlags & 0x4cL) != 0) {
                androidx.databinding.ObservableInt viewModelCounterVisibility = null;
                if (viewModel != null) {
                    // read viewModel.counterVisibility
                    viewModelCounterVisibility = viewModel.getExtraHeight();
                }
                updateRegistration(3, viewModelCounterVisibility);

                if (viewModelCounterVisibility != null) {
                    // read viewModel.counterVisibility.get()
                    viewModelCounterVisibilityGet = viewModelCounterVisibility.get();
                }
            }

            // Group 0x54 is flag 4, the item and invalidate all.
            if ((dirtyFlags & 0x54L) != 0) {
                androidx.databinding.ObservableBoolean viewModelAutoHeight = null;
                if (viewModel != null) {
                    // read viewModel.autoHeight
                    viewModelAutoHeight = viewModel.getAutoHeight();
                }
                updateRegistration(4, viewModelAutoHeight);

                if (viewModelAutoHeight != null) {
                    // read viewModel.autoHeight.get()
                    viewModelAutoHeightGet = viewModelAutoHeight.get();
                }
            }

            // Group 0x64 is flag 5, the item and invalidate all.
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.ObservableInt viewModelWebHeight = null;
                if (viewModel != null) {
                    // read viewModel.webHeight
                    viewModelWebHeight = viewModel.getWebHeight();
                }
                updateRegistration(5, viewModelWebHeight);

                if (viewModelWebHeight != null) {
                    // read viewModel.webHeight.get()
                    viewModelWebHeightGet = viewModelWebHeight.get();
                }
            }
        }
        // Either branch of the night-state check sets 0x2000 or 0x4000, so bgColorInt is read
        // whenever group 0x46 ran and an item is present; otherwise it stays 0.
        if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
            // read viewModel.bgColorInt
            viewModelBgColorInt = viewModel.getBgColorInt();
        }
        // When the colour group did not run, the value is held at 0; the apply step below is
        // skipped in that case as well.
        if ((dirtyFlags & 0x46L) == 0) {
            viewModelBgColorInt = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x46L) != 0) {
                // Each apply block runs only for its own group's bits, so views whose inputs did
                // not change keep their current state.
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.leftFrame, leftFrameBgColor);
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.layoutOne, viewModelBgColorInt);
                this.titleText.setTextColor(titleTextColor);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.maskImage, maskImageDrawable);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, dividerBackground);
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.container, containerBgColor);
                this.textTwo.setTextColor(textTwoColor);
                this.textThree.setTextColor(textThreeColor);
                this.textFour.setTextColor(textFourColor);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
                // The int from the counter observable is handed unchanged to the visibility
                // adapter, defaulting to 0 when no observable exists.
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visibility(this.layoutTwo, viewModelCounterVisibilityGet);
        }
        if ((dirtyFlags & 0x45L) != 0) {
                // adImage and textThree follow the boolean, and loadingLayout takes its negation,
                // so the two sides are always in opposite states.
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.adImage, viewModelLoadingGet);
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.loadingLayout, viewModelNotLoading);
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.textThree, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                // divider gets its height from the web-height observable, or 0 when there is none.
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.setViewHeight(this.divider, viewModelWebHeightGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
                // Height and visibility of divider are set in separate groups, so each can change
                // without recomputing the other.
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.divider, viewModelAutoHeightGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.nightModeState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.counterVisibility
        flag 4 (0x10L): viewModel.autoHeight
        flag 5 (0x20L): viewModel.webHeight
        flag 6 (0x40L): invalidate all
        flags 7-24: night mode state branches
    flag mapping end*/
}
