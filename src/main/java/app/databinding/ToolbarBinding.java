/*
 * Binds a five-button bottom bar to a BrowserBottomBarViewModel. Each button gets a click listener
 * produced by the model, the third and fourth buttons are shown for opposite values of the model's
 * selected property, and the divider and bar background get colours from resources. Only two
 * things are observed: the model in slot 1 (bit 0x2) and its isNight flag in slot 0 (bit 0x1),
 * while bit 0x4 is the full refresh. executeBindings uses mask 0x6 for listeners and selection and
 * mask 0x7 for colours.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel4.BrowserBottomBarViewModel;

public class ToolbarBinding extends BrowserBottomBarBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * With no id map, the eight views are found by tag at indices 0 to 7, as the constructor
     * assigns them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final LinearLayout layoutBg;
    @NonNull
    public final android.widget.ImageButton btnFifth;
    @NonNull
    public final android.widget.ImageButton btnFirst;
    @NonNull
    public final android.widget.ImageButton btnFourth;
    @NonNull
    public final android.widget.ImageButton btnSecond;
    @NonNull
    public final android.widget.ImageButton btnThird;

    public ToolbarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, which are slots 0 and 1 in onFieldChange; no views
        // are passed up, because this class keeps them in its own fields.
        super(bindingComponent, root, 2
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.layoutBg = (LinearLayout) bindings[2];
        this.layoutBg.setTag(null);
        this.btnFifth = (android.widget.ImageButton) bindings[7];
        this.btnFifth.setTag(null);
        this.btnFirst = (android.widget.ImageButton) bindings[3];
        this.btnFirst.setTag(null);
        this.btnFourth = (android.widget.ImageButton) bindings[6];
        this.btnFourth.setTag(null);
        this.btnSecond = (android.widget.ImageButton) bindings[4];
        this.btnSecond.setTag(null);
        this.btnThird = (android.widget.ImageButton) bindings[5];
        this.btnThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both 0x6 and 0x7, so a full refresh redoes listeners, visibility
                // and colours.
                mDirtyFlags = 0x4L;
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
            setItem((BrowserBottomBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BrowserBottomBarViewModel Item) {
        // Slot 1 holds the model, and registering replaces any earlier model's registration there.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItem((BrowserBottomBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 of the ObservableBoolean counts; it sets bit 0x1, which reaches only the
     * colour step.
     */
    public final boolean onChangeItemIsNight(androidx.databinding.ObservableBoolean ItemIsNight, int fieldId) {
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
    public final boolean onChangeItem(BrowserBottomBarViewModel Item, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelectedValueGet = false;
        boolean itemIsNightGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemSelectedGet = false;
        int layoutBgAndroidColorColorBgFBFBFBItemIsNightValue0Int01VarColorColorBgFBFBFB = 0;
        int dividerColor = 0;
        android.view.View.OnClickListener itemCreateDownloadClickListener = null;
        androidx.databinding.ObservableBoolean itemIsNight = null;
        android.view.View.OnClickListener itemCreateCommentClickListener = null;
        io.galvafen.library.rx.RxProperty<java.lang.Boolean> itemSelected = null;
        BrowserBottomBarViewModel item = mItem;
        android.view.View.OnClickListener itemCreateFavoriteClickListener = null;
        android.view.View.OnClickListener itemCreateMoreClickListener = null;
        android.view.View.OnClickListener itemCreateShareClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for a new model or a full refresh but not for an isNight change alone; on each
            // such pass the five create...ClickListener methods are called again.
            if ((dirtyFlags & 0x6L) != 0) {

                    // item.selected is read but never registered, so a change to it alone
                    // schedules no rebind, and the buttons follow it only once the model bit or
                    // the refresh bit is set.
                    if (item != null) {
                        // read item.selected
                        itemSelected = item.selected;
                        // read item::createDownloadClickListener
                        itemCreateDownloadClickListener = item.createDownloadClickListener();
                        // read item::createShareClickListener
                        itemCreateShareClickListener = item.createShareClickListener();
                        // read item::createMoreClickListener
                        itemCreateMoreClickListener = item.createMoreClickListener();
                        // read item::createCommentClickListener
                        itemCreateCommentClickListener = item.createCommentClickListener();
                        // read item::createFavoriteClickListener
                        itemCreateFavoriteClickListener = item.createFavoriteClickListener();
                    }

                    // read item.selected.get()
                    itemSelectedValueGet = androidx.databinding.ViewDataBinding.safeUnbox(itemSelected != null ? itemSelected.get() : null);
                    // read !(item.selected.get())
                    boolean itemSelectedValueGetInvItemSelectedValueGet = !(itemSelectedValueGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!(item.selected.get()))
                    androidxDatabindingViewDataBindingSafeUnboxItemSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(itemSelectedValueGetInvItemSelectedValueGet);
            }

                // This step sits under the outer 0x7 check, so isNight is re-read and
                // re-registered in slot 0 on every pass.
                if (item != null) {
                    // read item.isNight
                    itemIsNight = item.isNight;
                }
                // Registering null when there is no model stops observation of the previous
                // model's isNight.
                updateRegistration(0, itemIsNight);

                if (itemIsNight != null) {
                    // read item.isNight.get()
                    itemIsNightGet = itemIsNight.get();
                }

            // These bits lie above 0x7 and record which isNight branch was taken; the checks after
            // this point test only 0x6 and 0x7.
            if((dirtyFlags & 0x7L) != 0) {
                if(itemIsNightGet) {
                        dirtyFlags |= 0x10L | 0x40L;
                    }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                    }
            }
        // Colours are resolved through each view's context; the divider colour is the same
        // resource whatever the model holds.
        if ((dirtyFlags & 0x7L) != 0) {

                // read androidx.databinding.ViewDataBinding.getColorFromResource(layoutBg, itemIsNight.get() ? R.color.color_bg_FBFBFB : R.color.color_bg_FBFBFB)
                layoutBgAndroidColorColorBgFBFBFBItemIsNightValue0Int01VarColorColorBgFBFBFB = androidx.databinding.ViewDataBinding.getColorFromResource(layoutBg, itemIsNightGet ? R.color.color_bg_FBFBFB : R.color.color_bg_FBFBFB);
                // read androidx.databinding.ViewDataBinding.getColorFromResource(divider, R.color.color_bg_D3D7DA)
                dividerColor = androidx.databinding.ViewDataBinding.getColorFromResource(divider, R.color.color_bg_D3D7DA);
        }
        }
        // The third button receives !selected and the fourth receives selected, so exactly one of
        // them is passed true; with no model, selected reads as false and the third is the one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnFirst.setOnClickListener(itemCreateFavoriteClickListener);
            this.btnSecond.setOnClickListener(itemCreateCommentClickListener);
            this.btnThird.setOnClickListener(itemCreateDownloadClickListener);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.btnThird, androidxDatabindingViewDataBindingSafeUnboxItemSelectedGet);
            this.btnFourth.setOnClickListener(itemCreateMoreClickListener);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.btnFourth, itemSelectedValueGet);
            this.btnFifth.setOnClickListener(itemCreateShareClickListener);
        }
        // Example: isNight flips, giving 0x1. Then 0x1 & 0x6 is 0 and listeners and visibility are
        // untouched, while 0x1 & 0x7 is nonzero and both backgrounds are applied again.
        if ((dirtyFlags & 0x7L) != 0) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.divider, dividerColor);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.layoutBg, layoutBgAndroidColorColorBgFBFBFBItemIsNightValue0Int01VarColorColorBgFBFBFB);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isNight
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): !item.isNight.get()
        flag 4 (0x10L): item.isNight.get()
        flag 5 (0x20L): !item.isNight.get()
        flag 6 (0x40L): item.isNight.get()
    flag mapping end*/
}
