/*
 * Binds a ReaderBottomMenuViewModel2 to the reader bottom-menu layout and keeps the view fields
 * inherited from ItemLibReaderBottomMenuBinding in step with the model's observable fields.
 * setData and the observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes a snapshot of those bits and recomputes and applies only the view
 * groups whose inputs changed. Each observable the model exposes is tracked under a local field id
 * from 0 to 9: it is registered in executeBindings and routed back through onFieldChange to one
 * dirty bit. The constructor ends with invalidateAll so that the first pass binds every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.reader.ReaderBottomMenuViewModel2;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

public class CommentNoteBindingImpl extends ItemLibReaderBottomMenuBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding tag are found by id and placed in slots 20 and 21
        // of the bindings array, which the constructor passes on to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_comment_tip, 20);
        sViewsWithIds.put(R.id.fl_note_icon, 21);
    }
    /**
     * Dirty bits: 0x1 focused, 0x2 commentCount, 0x4 priceText, 0x8 subscribed, 0x10 emptyHint,
     * 0x20 noteCountText, 0x40 totalPriceText, 0x80 nightMode, 0x100 the model itself, 0x200
     * promotionText, 0x400 invalidateAll. Guarded by synchronized(this) everywhere it is read or
     * written.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView13;
    @NonNull
    public final android.widget.LinearLayout mboundView2;

    public CommentNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 22 slots, placing
        // tagged views by their tag index and the two views in sViewsWithIds by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public CommentNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable fields, matching ids 0 to 9 handled in
        // onFieldChange.
        super(bindingComponent, root, 10
            , (android.widget.CheckBox) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[17]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[18]
            );
        // Clears the layout tags that mapBindings used to locate each view, once the view is held
        // in a field.
        this.menuBottom.setTag(null);
        this.menuMiddle.setTag(null);
        this.menuTop.setTag(null);
        this.actionRow.setTag(null);
        this.checkBox.setTag(null);
        this.footerText.setTag(null);
        this.frameOne.setTag(null);
        this.frameTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconTwo.setTag(null);
        this.labelFour.setTag(null);
        this.labelOne.setTag(null);
        this.labelThree.setTag(null);
        this.labelTwo.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.searchInput.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass, in which every group in executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is enough because 0x400 is part of every mask
                // tested in executeBindings, so every group is recomputed.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change, including invalidateAll, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the data variable. Any other id returns false so the caller can tell
        // that the variable is unknown to this layout.
        if (2 == variableId) {
            setData((app.reader.ReaderBottomMenuViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable app.reader.ReaderBottomMenuViewModel2 Data) {
        // Watches the model object itself under local id 8, so a whole-object notification from it
        // marks bit 0x100. Passing a different model, or null, replaces the earlier registration.
        updateRegistration(8, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that variable 2 changed, and then requests a rebind that
        // will run every group because 0x100 is in every mask.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings. An unknown id returns
        // false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeTipVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeNoteText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTipText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeReaderVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeHintText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeCommentText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModel((app.reader.ReaderBottomMenuViewModel2) object, fieldId);
            case 9 :
                return onChangeCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTipVisible(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        // Local id 0 is the focused flag. fieldId 0 is the whole-value change that
        // ObservableBoolean and ObservableField report on set. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 is commentCount. A change marks bit 0x2, which drives the frameOne and labelOne
     * group.
     */
    public final boolean onChangeNoteText(androidx.databinding.ObservableField<java.lang.String> ViewModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is priceText, marking bit 0x4 for footerText.
     */
    public final boolean onChangeTipText(androidx.databinding.ObservableField<java.lang.String> ViewModelTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 is subscribed, marking bit 0x8 for the three visibility toggles it controls.
     */
    public final boolean onChangeReaderVisible(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 is emptyHint, marking bit 0x10 for the searchInput hint.
     */
    public final boolean onChangeHintText(androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 is noteCountText, marking bit 0x20 for labelThree.
     */
    public final boolean onChangeCommentText(androidx.databinding.ObservableField<java.lang.String> ViewModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9 is promotionText. Bit 0x200 together with 0x100 and 0x400 forms the mask 0x700
     * that rebinds subtitleText.
     */
    public final boolean onChangeCountText(androidx.databinding.ObservableField<java.lang.String> ViewModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7 is nightMode. Bit 0x80 recomputes all colors and both drawables.
     */
    public final boolean onChangeNightMode(androidx.databinding.ObservableBoolean ViewModelNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 is totalPriceText, marking bit 0x40 for titleText.
     */
    public final boolean onChangeTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 is the model. Bit 0x100 is included in every group mask, so a whole-model
     * notification recomputes every view.
     */
    public final boolean onChangeViewModel(app.reader.ReaderBottomMenuViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives while binding is
        // running sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. If it is null, every local below keeps its default, so texts are
        // set to null, booleans are false and listeners are cleared.
        ReaderBottomMenuViewModel2 viewModel = mData;
        ObservableBoolean viewModelFocused = null;
        boolean viewModelFocusedGet = false;
        boolean viewModelFocusedGetNot = false;
        ObservableField<String> viewModelCommentCount = null;
        String viewModelCommentCountGet = null;
        boolean commentCountIsNotEmpty = false;
        ObservableField<String> viewModelPriceText = null;
        String viewModelPriceTextGet = null;
        boolean priceTextIsNotEmpty = false;
        ObservableBoolean viewModelSubscribed = null;
        boolean viewModelSubscribedGet = false;
        boolean viewModelSubscribedGetNot = false;
        ObservableField<String> viewModelEmptyHint = null;
        String viewModelEmptyHintGet = null;
        ObservableField<String> viewModelNoteCountText = null;
        String viewModelNoteCountTextGet = null;
        boolean noteCountTextIsNotEmpty = false;
        ObservableField<String> viewModelTotalPriceText = null;
        String viewModelTotalPriceTextGet = null;
        boolean totalPriceTextIsNotEmpty = false;
        View.OnClickListener viewModelMenuTopClickListener = null;
        View.OnClickListener viewModelSendClickListener = null;
        View.OnFocusChangeListener viewModelFocusChangeListener = null;
        View.OnClickListener viewModelMenuBottomClickListener = null;
        View.OnClickListener viewModelMenuMiddleClickListener = null;
        ObservableBoolean viewModelNightMode = null;
        boolean viewModelNightModeGet = false;
        int labelTwoTextColor = 0;
        int labelThreeBackgroundColor = 0;
        int labelOneTextColor = 0;
        int labelOneBackgroundColor = 0;
        Drawable iconThreeDrawable = null;
        int labelThreeTextColor = 0;
        int checkBoxTextColor = 0;
        Drawable iconTwoDrawable = null;
        int mboundView2BackgroundColor = 0;
        int labelFourTextColor = 0;
        int actionRowBackgroundColor = 0;
        ObservableField<String> viewModelPromotionText = null;
        String viewModelPromotionTextGet = null;

        // 0x7ff covers every stored bit from 0x1 to 0x400. Bits above that are only added locally
        // to dirtyFlags to record branch outcomes for this pass.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each group mask is 0x400 or 0x100 plus the group's own bit. For example, 0x501 runs
            // on invalidateAll, on a new model, or on a focused change.
            if ((dirtyFlags & 0x501L) != 0) {
                if (viewModel != null) {
                    viewModelFocused = viewModel.focused;
                }
                // Runs even when the value is null, so the listener moves to whichever
                // ObservableBoolean the current model holds, or is dropped when there is none.
                updateRegistration(0, viewModelFocused);

                if (viewModelFocused != null) {
                    viewModelFocusedGet = viewModelFocused.get();
                }

                viewModelFocusedGetNot = !viewModelFocusedGet;
            }
            if ((dirtyFlags & 0x502L) != 0) {
                if (viewModel != null) {
                    viewModelCommentCount = viewModel.commentCount;
                }
                updateRegistration(1, viewModelCommentCount);

                if (viewModelCommentCount != null) {
                    viewModelCommentCountGet = viewModelCommentCount.get();
                }

                commentCountIsNotEmpty = Strings.isNotEmpty(viewModelCommentCountGet);
                // Repeats the outer test, so it always holds here. It records whether commentCount
                // is non-empty as local bit 0x10000000 or 0x8000000, and the first of these gates
                // the zero check further down.
                if ((dirtyFlags & 0x502L) != 0) {
                    if (commentCountIsNotEmpty) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                if (viewModel != null) {
                    viewModelPriceText = viewModel.priceText;
                }
                updateRegistration(2, viewModelPriceText);

                if (viewModelPriceText != null) {
                    viewModelPriceTextGet = viewModelPriceText.get();
                }

                // footerText is shown only when the price text is not empty.
                priceTextIsNotEmpty = !Strings.isEmpty(viewModelPriceTextGet);
            }
            if ((dirtyFlags & 0x508L) != 0) {
                if (viewModel != null) {
                    viewModelSubscribed = viewModel.subscribed;
                }
                updateRegistration(3, viewModelSubscribed);

                if (viewModelSubscribed != null) {
                    viewModelSubscribedGet = viewModelSubscribed.get();
                }

                viewModelSubscribedGetNot = !viewModelSubscribedGet;
            }
            if ((dirtyFlags & 0x510L) != 0) {
                if (viewModel != null) {
                    viewModelEmptyHint = viewModel.emptyHint;
                }
                updateRegistration(4, viewModelEmptyHint);

                if (viewModelEmptyHint != null) {
                    viewModelEmptyHintGet = viewModelEmptyHint.get();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                if (viewModel != null) {
                    viewModelNoteCountText = viewModel.noteCountText;
                }
                updateRegistration(5, viewModelNoteCountText);

                if (viewModelNoteCountText != null) {
                    viewModelNoteCountTextGet = viewModelNoteCountText.get();
                }

                noteCountTextIsNotEmpty = Strings.isNotEmpty(viewModelNoteCountTextGet);
                // As with commentCount, local bit 0x40000 marks a non-empty noteCountText and
                // permits the zero check; 0x20000 marks the empty case.
                if ((dirtyFlags & 0x520L) != 0) {
                    if (noteCountTextIsNotEmpty) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                if (viewModel != null) {
                    viewModelTotalPriceText = viewModel.totalPriceText;
                }
                updateRegistration(6, viewModelTotalPriceText);

                if (viewModelTotalPriceText != null) {
                    viewModelTotalPriceTextGet = viewModelTotalPriceText.get();
                }

                totalPriceTextIsNotEmpty = !Strings.isEmpty(viewModelTotalPriceTextGet);
            }
            // Listeners are fetched only on a new model or invalidateAll and are not observed.
            // With a null model they stay null, and the listener assignments below clear the
            // previous ones.
            if ((dirtyFlags & 0x500L) != 0 && viewModel != null) {
                viewModelMenuTopClickListener = viewModel.noOpClickListener();
                viewModelSendClickListener = viewModel.sendClickListener();
                viewModelFocusChangeListener = viewModel.focusChangeListener();
                viewModelMenuBottomClickListener = viewModel.rightClickListener();
                viewModelMenuMiddleClickListener = viewModel.leftClickListener();
            }
            if ((dirtyFlags & 0x580L) != 0) {
                if (viewModel != null) {
                    viewModelNightMode = viewModel.getNightMode();
                }
                updateRegistration(7, viewModelNightMode);

                if (viewModelNightMode != null) {
                    viewModelNightModeGet = viewModelNightMode.get();
                }
                // Records the night-mode outcome in local bits: one set for night and another for
                // day.
                if ((dirtyFlags & 0x580L) != 0) {
                    if (viewModelNightModeGet) {
                        dirtyFlags |= 0x1000L | 0x4000L | 0x10000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L
                                | 0x40000000L | 0x100000000L | 0x400000000L | 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800L | 0x2000L | 0x8000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L
                                | 0x20000000L | 0x80000000L | 0x200000000L | 0x800000000L;
                    }
                }

                // Colors are resolved against each view through getColorFromResource. Most use
                // fixed resource ids and are simply re-read on every 0x580 pass. Only the
                // backgrounds of labelThree, labelOne and mboundView2 switch, to a222222 at night
                // and to color_bg_FFFFFF by day.
                labelTwoTextColor = ViewDataBinding.getColorFromResource(this.labelTwo, R.color.color_txt_A1A8AD);
                labelThreeBackgroundColor = ViewDataBinding.getColorFromResource(this.labelThree,
                        !viewModelNightModeGet ? R.color.color_bg_FFFFFF : R.color.a222222);
                labelOneTextColor = ViewDataBinding.getColorFromResource(this.labelOne, R.color.color_txt_28354A);
                if (viewModelNightModeGet) {
                    labelOneBackgroundColor = ViewDataBinding.getColorFromResource(this.labelOne, R.color.a222222);
                }
                else {
                    labelOneBackgroundColor = ViewDataBinding.getColorFromResource(this.labelOne, R.color.color_bg_FFFFFF);
                }
                // Drawables are reloaded through the view's own context on each night-mode pass,
                // so they pick up that context's current resources.
                iconThreeDrawable = AppCompatResources.getDrawable(this.iconThree.getContext(), R.drawable.ic_note_bottom);
                labelThreeTextColor = ViewDataBinding.getColorFromResource(this.labelThree, R.color.color_txt_28354A);
                checkBoxTextColor = ViewDataBinding.getColorFromResource(this.checkBox, R.color.color_txt_28354A);
                iconTwoDrawable = AppCompatResources.getDrawable(this.iconTwo.getContext(), R.drawable.ic_reader_comment);
                if (viewModelNightModeGet) {
                    mboundView2BackgroundColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.a222222);
                }
                else {
                    mboundView2BackgroundColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.color_bg_FFFFFF);
                }
                labelFourTextColor = ViewDataBinding.getColorFromResource(this.labelFour, R.color.color_txt_A1A8AD);
                actionRowBackgroundColor = ViewDataBinding.getColorFromResource(this.actionRow, R.color.color_bg_F3F4F6);
            }
            // promotionText only sets subtitleText's text; no visibility depends on it.
            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModel != null) {
                    viewModelPromotionText = viewModel.promotionText;
                }
                updateRegistration(9, viewModelPromotionText);

                if (viewModelPromotionText != null) {
                    viewModelPromotionTextGet = viewModelPromotionText.get();
                }
            }
        }
        // The zero checks run only when the matching non-empty bit is set, so isEqualsZero is
        // never called for a value that isNotEmpty rejected.
        boolean noteCountTextIsNotZero = (dirtyFlags & 0x40000L) != 0 ? !Strings.isEqualsZero(viewModelNoteCountTextGet) : false;
        boolean commentCountIsNotZero = (dirtyFlags & 0x10000000L) != 0 ? !Strings.isEqualsZero(viewModelCommentCountGet) : false;
        // a count is shown only when it is neither empty nor zero
        boolean noteCountTextVisible = (dirtyFlags & 0x520L) != 0 ? (noteCountTextIsNotEmpty ? noteCountTextIsNotZero : false) : false;
        // && binds tighter than ?:, so this reads (dirty && notEmpty) ? notZero : false, the same
        // rule as the line above.
        boolean commentCountVisible = (dirtyFlags & 0x502L) != 0 && commentCountIsNotEmpty ? commentCountIsNotZero : false;

        // Applies the colors and drawables computed in the 0x580 group. These locals hold their
        // computed values only when that group ran.
        if ((dirtyFlags & 0x580L) != 0) {
            this.checkBox.setTextColor(checkBoxTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.iconTwo, iconTwoDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconThree, iconThreeDrawable);
            BaseBindingAdapter.backgroundColor(this.actionRow, actionRowBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.mboundView2, mboundView2BackgroundColor);
            BaseBindingAdapter.backgroundColor(this.labelOne, labelOneBackgroundColor);
            this.labelOne.setTextColor(labelOneTextColor);
            this.labelTwo.setTextColor(labelTwoTextColor);
            BaseBindingAdapter.backgroundColor(this.labelThree, labelThreeBackgroundColor);
            this.labelThree.setTextColor(labelThreeTextColor);
            this.labelFour.setTextColor(labelFourTextColor);
        }
        // Wires the model's listeners. mboundView13 gets the send click listener, and searchInput
        // gets the focus-change listener that presumably drives the focused flag bound below.
        if ((dirtyFlags & 0x500L) != 0) {
            this.menuBottom.setOnClickListener(viewModelMenuBottomClickListener);
            this.menuMiddle.setOnClickListener(viewModelMenuMiddleClickListener);
            this.menuTop.setOnClickListener(viewModelMenuTopClickListener);
            this.searchInput.setOnFocusChangeListener(viewModelFocusChangeListener);
            this.mboundView13.setOnClickListener(viewModelSendClickListener);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // subscribed true shows mboundView1 and mboundView2 and hides menuBottom. false does
            // the reverse.
            BaseBindingAdapter.visible(this.menuBottom, viewModelSubscribedGetNot);
            BaseBindingAdapter.visible(this.mboundView1, viewModelSubscribedGet);
            BaseBindingAdapter.visible(this.mboundView2, viewModelSubscribedGet);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Focus swaps menuMiddle for mboundView13: menuMiddle shows when unfocused and
            // mboundView13 when focused.
            BaseBindingAdapter.visible(this.menuMiddle, viewModelFocusedGetNot);
            BaseBindingAdapter.visible(this.mboundView13, viewModelFocusedGet);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // The hint is null whenever the model or its emptyHint field is null.
            this.searchInput.setHint(viewModelEmptyHintGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            // frameOne and labelOne share one visibility, and labelOne keeps its text even when
            // hidden.
            BaseBindingAdapter.visible(this.frameOne, commentCountVisible);
            TextViewBindingAdapter.setText(this.labelOne, viewModelCommentCountGet);
            BaseBindingAdapter.visible(this.labelOne, commentCountVisible);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            // titleText shows totalPriceText and is visible only when that text is not empty.
            TextViewBindingAdapter.setText(this.titleText, viewModelTotalPriceTextGet);
            BaseBindingAdapter.visible(this.titleText, totalPriceTextIsNotEmpty);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // labelThree shows noteCountText and is visible only if the count is neither empty nor
            // zero.
            TextViewBindingAdapter.setText(this.labelThree, viewModelNoteCountTextGet);
            BaseBindingAdapter.visible(this.labelThree, noteCountTextVisible);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // subtitleText's visibility is left to the layout; only its text is bound.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelPromotionTextGet);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // footerText shows priceText and is visible only when that text is not empty.
            TextViewBindingAdapter.setText(this.footerText, viewModelPriceTextGet);
            BaseBindingAdapter.visible(this.footerText, priceTextIsNotEmpty);
        }
    }
}
