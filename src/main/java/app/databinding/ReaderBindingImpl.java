/*
 * Binds a reader presenter to a reader screen whose many child views are located by id and handed
 * to the base class. Only three views carry binding tags: the FrameLayout root, the
 * ConstraintLayout inside it and the content frame. Setting the presenter, or a change in its
 * loadingFlag or night-mode observable, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then applies the loading flag to the content frame's visibility and a fixed
 * colour to the constraint root's background. The presenter sits in observer slot 2 and its two
 * observables in slots 0 and 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.TwoTriangleView;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.zhy.android.percent.support.PercentFrameLayout;

import app.viewmodel3.LibReaderPresenter;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ReaderBindingImpl extends LibReaderActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its index in the bindings array, so mapBindings can find
        // views that carry no binding tag; indexes 3 to 25 come from here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.target, 3);
        sViewsWithIds.put(R.id.lly_status, 4);
        sViewsWithIds.put(R.id.reader_header, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.lly_header, 7);
        sViewsWithIds.put(R.id.ll_pager, 8);
        sViewsWithIds.put(R.id.lly_list_footer, 9);
        sViewsWithIds.put(R.id.fl_loading, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
        sViewsWithIds.put(R.id.ll_mini_player, 12);
        sViewsWithIds.put(R.id.input_masker, 13);
        sViewsWithIds.put(R.id.ll_bottom_menu, 14);
        sViewsWithIds.put(R.id.ll_tips_limit_buy, 15);
        sViewsWithIds.put(R.id.tv_limit_buy, 16);
        sViewsWithIds.put(R.id.fl_float, 17);
        sViewsWithIds.put(R.id.iv_float, 18);
        sViewsWithIds.put(R.id.iv_float_close, 19);
        sViewsWithIds.put(R.id.ll_finish_tip, 20);
        sViewsWithIds.put(R.id.ll_tip, 21);
        sViewsWithIds.put(R.id.blurView, 22);
        sViewsWithIds.put(R.id.tv_tip, 23);
        sViewsWithIds.put(R.id.iv_tip_close, 24);
        sViewsWithIds.put(R.id.ttv_up, 25);
    }

    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * Bit map: 0x1 loadingFlag changed, 0x2 night-mode observable changed, 0x4 presenter replaced,
     * 0x8 full refresh. All access is under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public ReaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: 0 to 2 come from binding tags, and 3 to 25 come from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public ReaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots. The last argument, bindings[2], becomes the
        // base-class field contentFrame, whose tag is cleared a few lines below.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[6]
                , (BlurView) bindings[22]
                , (FrameLayout) bindings[17]
                , (PercentFrameLayout) bindings[10]
                , (View) bindings[13]
                , (SkinnableImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[24]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (FrameLayout) bindings[4]
                , (MaterialProgressBar) bindings[11]
                , (LinearLayout) bindings[5]
                , (BlurTarget) bindings[3]
                , (TwoTriangleView) bindings[25]
                , (TextView) bindings[16]
                , (TextView) bindings[23]
                , (FrameLayout) bindings[2]
        );
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag((Object) null);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        this.constraintRoot.setTag((Object) null);
        this.contentFrame.setTag((Object) null);
        this.setRootTag(root);
        // Sets the bits to 0x8, which satisfies 0x1f, 0x1d, 0x1e and 0xd, so the first pass sets
        // both the background and the visibility.
        this.invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 selects the presenter; any other id returns false.
        if (2 == variableId) {
            this.setReaderInfo((LibReaderPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReaderInfo(@Nullable LibReaderPresenter readerInfo) {
        // Slot 2 now tracks this presenter and releases the previous one, and bit 0x4 then covers
        // both the visibility and background blocks.
        updateRegistration(2, readerInfo);
        this.mReaderInfo = readerInfo;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment is enough here because 0x8 alone passes every mask checked in
            // executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered with loadingFlag, so onChangeVisible reacts to the loading
                // state; slot 1 is the night-mode observable.
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeBackground((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((LibReaderPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 only for fieldId 0, which is a change of the whole boolean; other ids are
     * ignored.
     */
    public final boolean onChangeVisible(ObservableBoolean bookReaderViewForumModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBackground(ObservableBoolean bookReaderViewForumModelBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(LibReaderPresenter readerPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock keeps a bit that arrives during the
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LibReaderPresenter readerInfo = this.mReaderInfo;
        boolean androidxDatabindingViewDataBindingSafeUnboxReaderInfoVisible3 = false;
        androidx.databinding.ObservableBoolean readerInfoLoadingFlag = null;
        androidx.databinding.ObservableBoolean readerInfoBackground = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxReaderInfoBackground5 = false;
        int colorBgFbfbfb6 = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d = 0x10 | 0x8 | 0x4 | 0x1. For example, loadingFlag.set(true) gives 0x1, which
            // enters this block but not the 0x1e block, so only visibility is refreshed.
            if ((dirtyFlags & 0x1dL) != 0) {

                // With a null presenter the flag stays null, slot 0 is cleared, and the visible
                // adapter receives false.
                if (readerInfo != null) {
                    // read readerInfo.loadingFlag
                    readerInfoLoadingFlag = readerInfo.loadingFlag;
                }
                updateRegistration(0, readerInfoLoadingFlag);


                if (readerInfoLoadingFlag != null) {
                    // read readerInfo.loadingFlag.get()
                    androidxDatabindingViewDataBindingSafeUnboxReaderInfoVisible3 = readerInfoLoadingFlag.get();
                }
            }
            // 0x1e = 0x10 | 0x8 | 0x4 | 0x2, so a night-mode change, a new presenter or a full
            // refresh re-reads the background.
            if ((dirtyFlags & 0x1eL) != 0) {

                if (readerInfo != null) {
                    // read readerInfo.getNightMode()
                    readerInfoBackground = readerInfo.getNightMode();
                }
                updateRegistration(1, readerInfoBackground);


                if (readerInfoBackground != null) {
                    // read readerInfo.getNightMode().get()
                    androidxDatabindingViewDataBindingSafeUnboxReaderInfoBackground5 = readerInfoBackground.get();
                }
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxReaderInfoBackground5) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // the background colour is the same in both modes
                colorBgFbfbfb6 = getColorFromResource(constraintRoot, R.color.color_bg_FBFBFB);
            }
        }
        // The same 0x1e mask as above, so the colour applied here is the one fetched in this pass
        // rather than the initial 0.
        if ((dirtyFlags & 0x1eL) != 0) {

            BaseBindingAdapter.backgroundColor(this.constraintRoot, colorBgFbfbfb6);
        }
        // 0xd = 0x8 | 0x4 | 0x1, the persisted bits of 0x1d. The local-only bit 0x10, which the
        // night-mode branch may have just set, is excluded, so a night-mode change alone (0x2)
        // does not touch visibility.
        if ((dirtyFlags & 0xdL) != 0) {

            BaseBindingAdapter.visible(this.contentFrame, androidxDatabindingViewDataBindingSafeUnboxReaderInfoVisible3);
        }
    }
}
