/*
 * Binds a share dialog's views to a NoteExtractShareViewModel: click listeners on the modelImage
 * and modelIcon views and three text views come from the view model, while icons, backgrounds and
 * text colours are loaded from resources. setNoteExtract registers the model in observable slot 1,
 * and each binding pass registers the model's night-state ObservableBoolean in slot 0, so a change
 * to either sets a bit in mDirtyFlags. executeBindings snapshots and clears the flags, computes
 * every value into locals first and then writes them to the views. Listeners are rewritten only
 * when the model or a full rebind is pending, colours and icons on any pending bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.share2.NoteExtractShareViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class SharePanelBinding extends DialogNoteExtractShareBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No layouts are included, so sIncludes is null; views reached only by id go to slots 27
     * through 41, and the constructor reads slots 0 through 26 as the views found from the layout
     * itself.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.galvafen.utils.R.id.scrollView, 27);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_content, 28);
        sViewsWithIds.put(com.elrelor.android.R.id.view_place_holder, 29);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_wechat, 30);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_wechat_friend, 31);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_save, 32);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_flomo, 33);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_qq, 34);
        sViewsWithIds.put(com.elrelor.android.R.id.gp_more, 35);
        sViewsWithIds.put(com.elrelor.android.R.id.sd_img_1, 36);
        sViewsWithIds.put(com.elrelor.android.R.id.img_model_select_1, 37);
        sViewsWithIds.put(com.elrelor.android.R.id.sd_img_2, 38);
        sViewsWithIds.put(com.elrelor.android.R.id.img_model_select_2, 39);
        sViewsWithIds.put(com.elrelor.android.R.id.sd_img_3, 40);
        sViewsWithIds.put(com.elrelor.android.R.id.img_model_select_3, 41);
    }
    /**
     * Bit 0x1 marks the night-state ObservableBoolean changed, 0x2 the view model changed, 0x4 a
     * full rebind; higher bits are only ever set on the local copy inside executeBindings. The -1
     * start is replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * These three views are declared here rather than in the superclass and are filled from slots
     * 16, 17 and 24 after the super call returns.
     */
    @NonNull
    public final android.view.View shareBackground;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.view.View backgroundView;

    public SharePanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 slots cover indexes 0 through 41, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public SharePanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed first is the number of observable slots, matching the two cases in
        // onFieldChange. The remaining arguments must follow the superclass constructor's
        // parameter order, which is why the slot indexes are not ascending; changing one side
        // without the other breaks a cast or hands a view to the wrong field.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[27]
            , (com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout) bindings[36]
            , (com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout) bindings[38]
            , (com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[29]
            );
        // mapBindings has already placed each of these views in its slot, so their layout tags are
        // cleared.
        this.modelImage1.setTag(null);
        this.modelImage2.setTag(null);
        this.modelImage3.setTag(null);
        this.modelIcon1.setTag(null);
        this.modelIcon2.setTag(null);
        this.modelIcon3.setTag(null);
        this.image10.setTag(null);
        this.image11.setTag(null);
        this.image12.setTag(null);
        this.image13.setTag(null);
        this.image14.setTag(null);
        this.image15.setTag(null);
        this.linearLayout2.setTag(null);
        this.linearLayout3.setTag(null);
        // Slot 16 is the view that gets the short-line drawable as background in executeBindings.
        this.shareBackground = (android.view.View) bindings[16];
        this.shareBackground.setTag(null);
        this.titleView = (android.widget.TextView) bindings[17];
        this.titleView.setTag(null);
        this.backgroundView = (android.view.View) bindings[24];
        this.backgroundView.setTag(null);
        this.frameContainer.setTag(null);
        this.textView1.setTag(null);
        this.mboundView11.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.mboundView13.setTag(null);
        this.mboundView12.setTag(null);
        this.mboundView10.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then sets the full-rebind
        // bit and schedules the first pass, so views get their colours and icons even before any
        // view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 is the only one accepted; any other id returns false so the caller sees it
        // was not handled.
        if (2 == variableId) {
            setNoteExtract((NoteExtractShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoteExtract(@Nullable NoteExtractShareViewModel NoteExtract) {
        // Registering slot 1 moves the change listener from any previous model to this one, or
        // drops it for null. Bit 0x2 then makes the next pass re-read the listeners and the night
        // state.
        updateRegistration(1, NoteExtract);
        this.mNoteExtract = NoteExtract;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of variable id 2, the same id that setVariable dispatches on, before
        // the pass is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((NoteExtractShareViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets a bit. Bit 0x1 falls in the 0x7 mask but not in 0x6, so a night-state
     * change rewrites colours and icons while leaving the click listeners as they are.
     */
    public final boolean onFlagChanged(androidx.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x2, which falls in both masks, so listeners are fetched and reapplied
     * along with everything else.
     */
    public final boolean onViewModelChanged(NoteExtractShareViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that a change arriving while views are being
        // updated sets fresh bits for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0 and keeps that default when its block is skipped or the
        // view model is null. The write blocks use the same masks as the read blocks, so a default
        // is only written when its block runs; for example, a null view model under 0x4 sets all
        // nine click listeners to null.
        android.graphics.drawable.Drawable imageNotionAppImage10 = null;
        int viewColor2 = 0;
        int textColor7 = 0;
        int textColor9 = 0;
        int textColor8 = 0;
        int viewColor3 = 0;
        boolean isNightDay = false;
        android.graphics.drawable.Drawable backgroundBackground_cab_short_line_conner_2 = null;
        int textColor5 = 0;
        android.graphics.drawable.Drawable imageNotionAppImage11 = null;
        android.graphics.drawable.Drawable imageNotionAppImage13 = null;
        android.graphics.drawable.Drawable imageNotionAppImage12 = null;
        NoteExtractShareViewModel ViewModel = mNoteExtract;
        int textColor6 = 0;
        int textColor4 = 0;
        android.view.View.OnClickListener mViewModelOnCLickDissmissAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener mViewModelDoExceptionStartAnimationAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener mViewModelDoExceptionFinishAnimationAndroidViewViewOnClickListener = null;
        int viewColor1 = 0;
        int textColor3 = 0;
        int textColor2 = 0;
        int textColor1 = 0;
        android.graphics.drawable.Drawable linearLayoutBackground1 = null;
        android.view.View.OnClickListener mViewModelOnCLickQRCodeColorAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener mViewModelOnCLickQRCodeColorThreeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener mViewModelOnCLickQRCodeColorTwoAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable imageNotionAppImage15 = null;
        androidx.databinding.ObservableBoolean ViewModelFlag = null;
        android.graphics.drawable.Drawable imageNotionAppImage14 = null;
        android.graphics.drawable.Drawable linearLayoutBackground = null;

        // Mask 0x7 is any of the three tracked bits; for example, flags of 0x1 alone, a
        // night-state change, still enter here.
        if ((dirtyFlags & 0x7L) != 0) {

            // Listeners are fetched only when the model or a full rebind is pending, and only from
            // a non-null model.
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModel != null) {
                    // read viewModel == null ? null : viewModel.onCLickQRCodeColorTwo
                    mViewModelOnCLickQRCodeColorTwoAndroidViewViewOnClickListener = ViewModel.qrColorTwoListener();
                    // read viewModel == null ? null : viewModel.onCLickQRCodeColorThree
                    mViewModelOnCLickQRCodeColorThreeAndroidViewViewOnClickListener = ViewModel.qrColorThreeListener();
                    // read viewModel == null ? null : viewModel.onCLickDissmiss
                    mViewModelOnCLickDissmissAndroidViewViewOnClickListener = ViewModel.dismissListener();
                    // read viewModel == null ? null : viewModel.onCLickQRCodeColor
                    mViewModelOnCLickQRCodeColorAndroidViewViewOnClickListener = ViewModel.qrColorOneListener();
                    // read viewModel == null ? null : viewModel.doExceptionStartAnimation
                    mViewModelDoExceptionStartAnimationAndroidViewViewOnClickListener = ViewModel.showAnimationListener();
                    // read viewModel == null ? null : viewModel.doExceptionFinishAnimation
                    mViewModelDoExceptionFinishAnimationAndroidViewViewOnClickListener = ViewModel.hideAnimationListener();
                }
            }

            // The night state is looked up on every pass, so if the model now returns a different
            // ObservableBoolean, slot 0 follows it.
            if (ViewModel != null) {
                // read viewModel.flag
                ViewModelFlag = ViewModel.getNightState();
            }
            // Re-registering slot 0 moves the change listener to the current ObservableBoolean, or
            // removes it when the model or its night state is null; a later change to that value
            // then reaches onFlagChanged.
            updateRegistration(0, ViewModelFlag);

            // With no observable, isNightDay stays false.
            if (ViewModelFlag != null) {
                isNightDay = ViewModelFlag.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {

                    // Records the night-state outcome in the local copy only: true sets the 21
                    // bits at even positions 4 through 44 (0x10 up to 0x100000000000), false the
                    // 21 bits at odd positions 3 through 43 (0x8 up to 0x80000000000). mDirtyFlags
                    // was already cleared, so none of these bits carry over to the next pass.
                    if (isNightDay) {
                            dirtyFlags |= 0x10L;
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
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                            dirtyFlags |= 0x100000000000L;
                    } else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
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
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
            }

                // read @color/color_bg_EDEDED
                viewColor2 = getColorFromResource(backgroundView, R.color.color_bg_EDEDED);
                // read @drawable/shape_cab_sign_conner_4_fbfbfb
                linearLayoutBackground1 = AppCompatResources.getDrawable(linearLayout2.getContext(), R.drawable.shape_cab_sign_conner_4_fbfbfb);
                // read @drawable/ic_grid_share_more
                imageNotionAppImage11 = AppCompatResources.getDrawable(image11.getContext(), R.drawable.ic_grid_share_more);
                // read @drawable/shape_cab_sign_conner_4_fbfbfb
                linearLayoutBackground = AppCompatResources.getDrawable(linearLayout3.getContext(), R.drawable.shape_cab_sign_conner_4_fbfbfb);
                // read @drawable/ic_grid_share_qq
                imageNotionAppImage12 = AppCompatResources.getDrawable(image12.getContext(), R.drawable.ic_grid_share_qq);
                // read @drawable/cab_short_line_conner_2
                backgroundBackground_cab_short_line_conner_2 = AppCompatResources.getDrawable(shareBackground.getContext(), R.drawable.cab_short_line_conner_2);
                // read @drawable/ic_grid_share_wechat
                imageNotionAppImage14 = AppCompatResources.getDrawable(image14.getContext(), R.drawable.ic_grid_share_wechat);
                // read @drawable/ic_grid_share_download
                imageNotionAppImage13 = AppCompatResources.getDrawable(image13.getContext(), R.drawable.ic_grid_share_download);
                // read @drawable/ic_grid_share_wechat_friend
                imageNotionAppImage15 = AppCompatResources.getDrawable(image15.getContext(), R.drawable.ic_grid_share_wechat_friend);
                // read @drawable/ic_grid_share_flomo
                imageNotionAppImage10 = AppCompatResources.getDrawable(image10.getContext(), R.drawable.ic_grid_share_flomo);
                // read @color/color_txt_28354A
                textColor7 = isNightDay ? getColorFromResource(mboundView8, R.color.color_txt_28354A) : getColorFromResource(mboundView8, R.color.color_txt_28354A);
                // read @color/color_txt_28354A
                textColor9 = isNightDay ? getColorFromResource(mboundView12, R.color.color_txt_28354A) : getColorFromResource(mboundView12, R.color.color_txt_28354A);
                // read @color/color_txt_28354A
                textColor8 = isNightDay ? getColorFromResource(mboundView9, R.color.color_txt_28354A) : getColorFromResource(mboundView9, R.color.color_txt_28354A);
                // read @color/color_txt_28354A
                textColor5 = isNightDay ? getColorFromResource(mboundView11, R.color.color_txt_28354A) : getColorFromResource(mboundView11, R.color.color_txt_28354A);
                // read @color/color_txt_28354A
                textColor6 = isNightDay ? getColorFromResource(mboundView13, R.color.color_txt_28354A) : getColorFromResource(mboundView13, R.color.color_txt_28354A);
                // read @color/color_txt_2E4E6F
                viewColor3 = getColorFromResource(titleView, R.color.color_txt_2E4E6F);
                // read @color/color_txt_FFFFFF
                textColor4 = isNightDay ? getColorFromResource(textView4, R.color.color_txt_FFFFFF) : getColorFromResource(textView4, R.color.color_txt_FFFFFF);

                // read @color/color_txt_A1A8AD
                textColor3 = isNightDay ? getColorFromResource(textView3, R.color.color_txt_A1A8AD) : getColorFromResource(textView3, R.color.color_txt_A1A8AD);
                // read @color/color_txt_28354A
                textColor2 = isNightDay ? getColorFromResource(mboundView10, R.color.color_txt_28354A) : getColorFromResource(mboundView10, R.color.color_txt_28354A);
                // read @color/color_txt_A1A8AD
                textColor1 = isNightDay ? getColorFromResource(textView1, R.color.color_txt_A1A8AD) : getColorFromResource(textView1, R.color.color_txt_A1A8AD);
                // read @color/color_bg_28354A
                viewColor1 = isNightDay ? getColorFromResource(textView4, R.color.color_bg_28354A) : getColorFromResource(textView4, R.color.color_bg_28354A);

        }
        // Nine listeners go out: modelImage1 and modelIcon1 share the first, the second and third
        // image and icon pairs likewise share theirs, and textView1, textView3 and textView4 each
        // get their own.
        if ((dirtyFlags & 0x6L) != 0) {

            this.modelImage1.setOnClickListener(mViewModelOnCLickQRCodeColorAndroidViewViewOnClickListener);
            this.modelImage2.setOnClickListener(mViewModelOnCLickQRCodeColorTwoAndroidViewViewOnClickListener);
            this.modelImage3.setOnClickListener(mViewModelOnCLickQRCodeColorThreeAndroidViewViewOnClickListener);
            this.modelIcon1.setOnClickListener(mViewModelOnCLickQRCodeColorAndroidViewViewOnClickListener);
            this.modelIcon2.setOnClickListener(mViewModelOnCLickQRCodeColorTwoAndroidViewViewOnClickListener);
            this.modelIcon3.setOnClickListener(mViewModelOnCLickQRCodeColorThreeAndroidViewViewOnClickListener);
            this.textView1.setOnClickListener(mViewModelDoExceptionStartAnimationAndroidViewViewOnClickListener);
            this.textView3.setOnClickListener(mViewModelOnCLickDissmissAndroidViewViewOnClickListener);
            this.textView4.setOnClickListener(mViewModelDoExceptionFinishAnimationAndroidViewViewOnClickListener);
        }
        // Resource-derived values are rewritten on any pending bit, so they run on the first pass
        // after construction even when no view model has been set.
        if ((dirtyFlags & 0x7L) != 0) {

            // Each of image10 through image15 gets its own drawable, loaded with that view's own
            // context.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image10, imageNotionAppImage10);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image11, imageNotionAppImage11);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image12, imageNotionAppImage12);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image13, imageNotionAppImage13);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image14, imageNotionAppImage14);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image15, imageNotionAppImage15);
            // Both linear layouts get the same drawable resource, but each was loaded separately
            // with its own view's context, so they do not share one drawable object.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout2, linearLayoutBackground1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout3, linearLayoutBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shareBackground, backgroundBackground_cab_short_line_conner_2);
            // titleView's colour, like backgroundView's, is resolved without reference to
            // isNightDay.
            this.titleView.setTextColor(viewColor3);
            // backgroundView and textView4 get their backgrounds through
            // BaseBindingAdapter.backgroundColor, which is passed a resolved colour int rather
            // than a drawable.
            BaseBindingAdapter.backgroundColor(this.backgroundView, viewColor2);
            this.mboundView13.setTextColor(textColor6);
            this.mboundView12.setTextColor(textColor9);
            this.mboundView8.setTextColor(textColor7);
            this.mboundView9.setTextColor(textColor8);
            this.textView1.setTextColor(textColor1);
            this.mboundView10.setTextColor(textColor2);
            this.textView3.setTextColor(textColor3);
            BaseBindingAdapter.backgroundColor(this.textView4, viewColor1);
            // textView4 gets both a background colour and a text colour, read from two different
            // resources.
            this.textView4.setTextColor(textColor4);
            this.mboundView11.setTextColor(textColor5);
        }
    }
}
