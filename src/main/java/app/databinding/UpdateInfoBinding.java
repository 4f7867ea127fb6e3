/*
 * Keeps a course header layout in step with the CourseHeaderViewModel in mHeader. Twelve
 * observable values and one click listener drive text, backgrounds, visibility and a click
 * handler. Each observable is registered in its own slot, so a set on it reaches onFieldChange,
 * which only raises that slot's bit. executeBindings then takes the bits under the lock, rereads
 * the values whose masks match and writes only the views those masks guard. Because setHeader and
 * invalidateAll raise bits that every mask holds, a new view model or a full invalidate refreshes
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

/**
 * Binds a CourseHeaderViewModel, held in viewModel and set through setHeader, to text,
 * backgrounds, visibility and one click listener. It uses flag bits 0-12 and 19 (subscribeVisible),
 * and bit 12 (0x1000) is set only by invalidateAll.
 */
public class UpdateInfoBinding extends ItemClassBookHeaderInfoBinding {

    /**
     * null: this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array indices 13-18, so mapBindings stores these untagged views in the
        // slots the superclass call reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_relative, 13);
        sViewsWithIds.put(R.id.iv_relative, 14);
        sViewsWithIds.put(R.id.view_relative2, 15);
        sViewsWithIds.put(R.id.view_line, 16);
        sViewsWithIds.put(R.id.ll_update_info, 17);
        sViewsWithIds.put(R.id.tv_finish_tip, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View headerView;
    @NonNull
    public final com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView nameText;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView phoneText;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared under the lock; bits raised during the pass wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mHeader is read once for the whole pass. When it is null, every getter below is skipped,
        // each registration is cleared to null, the texts are set to null, the visibility calls
        // get false and starIcon's listener is removed.
        app.book.viewmodel.CourseHeaderViewModel viewModel = this.mHeader;
        java.lang.String viewModelTipTextGet = null;
        java.lang.String viewModelFooterTextGet = null;
        android.graphics.drawable.Drawable statusTextBackground = null;
        android.graphics.drawable.Drawable dividerViewBackground = null;
        java.lang.String viewModelRightTextGet = null;
        android.view.View.OnClickListener viewModelCertClickListener = null;
        java.lang.String viewModelCertHintGet = null;
        android.graphics.drawable.Drawable headerViewBackground = null;
        boolean viewModelCertButtonEnabledGetJavaLangBooleanUnboxed = false;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelButtonLabelGet = null;
        boolean viewModelCertVisible = false;
        boolean viewModelSubscribeVisible = false;
        java.lang.String viewModelExtraTextGet = null;
        java.lang.String viewModelStatusTextGet = null;

        // 0x1fff is bits 0-12 together; 0x80000 is subscribeVisible.
        if ((dirtyFlags & 0x81fffL) != 0) {
            // Only a subscribeVisible change (0x80000), a new view model or invalidateAll get
            // here; the value is used only for priceText's visibility near the end.
            if((dirtyFlags & 0x81040L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSubscribeVisible1 = null;

                if (viewModel != null) {
                    // read viewModel.subscribeVisible
                    viewModelSubscribeVisible1 = viewModel.getSubscribeVisible();
                }


                // Slot 12 sets 0x80000 (0x1000 is invalidateAll's bit).
                updateRegistration(12, viewModelSubscribeVisible1);


                // A missing ObservableBoolean leaves the flag false.
                if (viewModelSubscribeVisible1 != null) {
                    // read viewModel.subscribeVisible.get()
                    viewModelSubscribeVisible = viewModelSubscribeVisible1.get();
                }
            }
            // Each block's mask is its own field bit plus 0x40 (new viewModel) and 0x1000
            // (invalidateAll). For priceBold: 0x1000 | 0x40 | 0x1 = 0x1041.
            if((dirtyFlags & 0x1041L) != 0) {
                // This local holds getRightText's field; its string becomes priceBold's text in
                // the 0x1041 block.
                androidx.databinding.ObservableField<java.lang.String> viewModelRightText = null;

                if (viewModel != null) {
                    // read viewModel.priceBold
                    viewModelRightText = viewModel.getRightText();
                }


                // Slot 0 now follows this field, so a set on it raises 0x1 through
                // onChangeHeaderTitle. Passing null drops the registration on the previous view
                // model's field.
                updateRegistration(0, viewModelRightText);


                // If the field is null, priceBold gets null text.
                if (viewModelRightText != null) {
                    // read viewModel.priceBold.get()
                    viewModelRightTextGet = viewModelRightText.get();
                }
            }
            if((dirtyFlags & 0x1042L) != 0) {
                // getButtonLabel feeds priceText's text; slot 1 raises 0x2 through
                // onChangeHeaderSubtitle.
                androidx.databinding.ObservableField<java.lang.String> viewModelButtonLabel = null;

                if (viewModel != null) {
                    // read viewModel.buttonLabel
                    viewModelButtonLabel = viewModel.getButtonLabel();
                }


                updateRegistration(1, viewModelButtonLabel);


                if (viewModelButtonLabel != null) {
                    // read viewModel.buttonLabel.get()
                    viewModelButtonLabelGet = viewModelButtonLabel.get();
                }
            }
            // The click listener is not observable, so it gets no slot and is reread only on 0x40
            // or 0x1000. Replacing it inside the same view model triggers no rebind.
            if((dirtyFlags & 0x1040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.certClickListener
                    viewModelCertClickListener = viewModel.getCertClickListener();
                }
            }
            if((dirtyFlags & 0x1044L) != 0) {
                    // getStatusText's string becomes nameText's text; slot 2 raises 0x4 through
                    // onChangeHeaderDate.
                    androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;

                    if (viewModel != null) {
                        // read viewModel.priceText
                        viewModelStatusText = viewModel.getStatusText();
                    }


                    updateRegistration(2, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read viewModel.priceText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            if((dirtyFlags & 0x1048L) != 0) {
                    // getTipText's string becomes titleBold's text; slot 3 raises 0x8 through
                    // onChangeHeaderStatus.
                    androidx.databinding.ObservableField<java.lang.String> viewModelTipText = null;

                    if (viewModel != null) {
                        // read viewModel.titleBold
                        viewModelTipText = viewModel.getTipText();
                    }


                    updateRegistration(3, viewModelTipText);


                    if (viewModelTipText != null) {
                        // read viewModel.titleBold.get()
                        viewModelTipTextGet = viewModelTipText.get();
                    }
            }
            if((dirtyFlags & 0x1050L) != 0) {
                // getFooterText's string becomes titleText's text; slot 4 raises 0x10 through
                // onChangeHeaderHint.
                androidx.databinding.ObservableField<java.lang.String> viewModelFooterText = null;

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelFooterText = viewModel.getFooterText();
                }


                updateRegistration(4, viewModelFooterText);


                if (viewModelFooterText != null) {
                    // read viewModel.titleText.get()
                    viewModelFooterTextGet = viewModelFooterText.get();
                }
            }
            if((dirtyFlags & 0x1060L) != 0) {
                // isNight is read as a field, not through a getter; slot 5 raises 0x20 through
                // onChangeHeaderEditable.
                androidx.databinding.ObservableBoolean isNight = null;
                boolean isNightGet = false;

                if (viewModel != null) {
                    // read viewModel.isNight
                    isNight = viewModel.isNight;
                }
                updateRegistration(5, isNight);


                if (isNight != null) {
                    // read viewModel.isNight.get()
                    isNightGet = isNight.get();
                }
                if((dirtyFlags & 0x1060L) != 0) {
                    if(isNightGet) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                // The three drawables are loaded from each view's own context whenever 0x1060
                // matches, and are applied by the write block with the same mask.
                statusTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.priceText.getContext(), R.drawable.shape_frame_color_505d66);
                dividerViewBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.dividerView.getContext(), R.drawable.shape_dot_a1a8ad);
                headerViewBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.headerView.getContext(), R.drawable.shape_dot_a1a8ad);
            }
            if((dirtyFlags & 0x10c0L) != 0) {
                // getExtraText's string becomes phoneText's text; slot 7 raises 0x80 through
                // onChangeHeaderCount. Slot 6 is the view model itself, which setHeader registers.
                androidx.databinding.ObservableField<java.lang.String> viewModelExtraText = null;

                if (viewModel != null) {
                    // read viewModel.extraText
                    viewModelExtraText = viewModel.getExtraText();
                }


                updateRegistration(7, viewModelExtraText);


                if (viewModelExtraText != null) {
                    // read viewModel.extraText.get()
                    viewModelExtraTextGet = viewModelExtraText.get();
                }
            }
            if((dirtyFlags & 0x1140L) != 0) {
                // getCertVisible drives infoGroup's visibility; slot 8 raises 0x100.
                androidx.databinding.ObservableBoolean viewModelCertVisible1 = null;

                if (viewModel != null) {
                    // read viewModel.certVisible
                    viewModelCertVisible1 = viewModel.getCertVisible();
                }


                updateRegistration(8, viewModelCertVisible1);


                if (viewModelCertVisible1 != null) {
                    // read viewModel.certVisible.get()
                    viewModelCertVisible = viewModelCertVisible1.get();
                }
            }
            if((dirtyFlags & 0x1240L) != 0) {
                // getCertButtonEnabled drives countText's visibility; slot 9 raises 0x200.
                androidx.databinding.ObservableBoolean viewModelCertButtonEnabled = null;

                if (viewModel != null) {
                    // read viewModel.certButtonEnabled
                    viewModelCertButtonEnabled = viewModel.getCertButtonEnabled();
                }


                updateRegistration(9, viewModelCertButtonEnabled);


                if (viewModelCertButtonEnabled != null) {
                    // read viewModel.certButtonEnabled.get()
                    viewModelCertButtonEnabledGetJavaLangBooleanUnboxed = viewModelCertButtonEnabled.get();
                }
            }
            if((dirtyFlags & 0x1440L) != 0) {
                    // getTitle's string becomes publisherText's text; slot 10 raises 0x400 through
                    // onChangeHeaderLabel.
                    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }


                    updateRegistration(10, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if((dirtyFlags & 0x1840L) != 0) {
                    // getCertHint's string becomes countText's text; slot 11 raises 0x800 through
                    // onChangeHeaderNote.
                    androidx.databinding.ObservableField<java.lang.String> viewModelCertHint = null;

                    if (viewModel != null) {
                        // read viewModel.certHint
                        viewModelCertHint = viewModel.getCertHint();
                    }


                    updateRegistration(11, viewModelCertHint);


                    if (viewModelCertHint != null) {
                        // read viewModel.certHint.get()
                        viewModelCertHintGet = viewModelCertHint.get();
                    }
            }
        }
        // The view writes start only after all reads, and each uses the same mask as its read. For
        // example, a set on certHint leaves only 0x800, which matches 0x1840 alone, so just
        // countText's text is rewritten and its visibility is left alone.
        if ((dirtyFlags & 0x1140L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.infoGroup, viewModelCertVisible);
        }
        if ((dirtyFlags & 0x1060L) != 0) {

            // The three backgrounds are applied together, from the drawables loaded in the 0x1060
            // read block.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.headerView, headerViewBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerView, dividerViewBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.priceText, statusTextBackground);
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            // priceText, which takes the subscribe click, shows buttonLabel (bit 0x2).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelButtonLabelGet);
        }
        if ((dirtyFlags & 0x10c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelExtraTextGet);
        }
        if ((dirtyFlags & 0x1050L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFooterTextGet);
        }
        if ((dirtyFlags & 0x1040L) != 0) {

            // null removes any earlier listener when the view model is null or its getter returns
            // null.
            this.starIcon.setOnClickListener(viewModelCertClickListener);
        }
        if ((dirtyFlags & 0x1048L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBold, viewModelTipTextGet);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publisherText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelCertHintGet);
        }
        if ((dirtyFlags & 0x1240L) != 0) {

            // countText's visibility follows certButtonEnabled (0x1240) while its text follows
            // certHint (0x1840), so each updates on its own bit.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.countText, viewModelCertButtonEnabledGetJavaLangBooleanUnboxed);
        }
        if ((dirtyFlags & 0x1044L) != 0) {

            // nameText, between the two dots, shows statusText (bit 0x4).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x81040L) != 0) {

            // The subscribe button shows only while the course can be (un)subscribed.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.priceText, viewModelSubscribeVisible);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            // This is the last write of the pass; priceBold's text is null when getRightText or
            // its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceBold, viewModelRightTextGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.rightText
        flag 1 (0x2L): viewModel.buttonLabel
        flag 2 (0x4L): viewModel.statusText
        flag 3 (0x8L): viewModel.tipText
        flag 4 (0x10L): viewModel.footerText
        flag 5 (0x20L): viewModel.isNight
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): viewModel.extraText
        flag 8 (0x100L): viewModel.certVisible
        flag 9 (0x200L): viewModel.certButtonEnabled
        flag 10 (0x400L): viewModel.title
        flag 11 (0x800L): viewModel.certHint
        flag 12 (0x1000L): null
        flag 19 (0x80000L): viewModel.subscribeVisible
    flag mapping end*/

    public UpdateInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array: tagged views sit at 0-12 and id-only views at
        // 13-18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public UpdateInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 observable slots, 0-12. Bit 12 has no slot; slot 12 sets bit 19.
        super(bindingComponent, root, 13
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[18]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[2]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.infoGroup.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView = (android.view.View) bindings[5];
        this.headerView.setTag(null);
        this.nameText = (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[6];
        this.nameText.setTag(null);
        this.dividerView = (android.view.View) bindings[7];
        this.dividerView.setTag(null);
        this.phoneText = (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[8];
        this.phoneText.setTag(null);
        this.titleText.setTag(null);
        this.starIcon.setTag(null);
        this.titleBold.setTag(null);
        this.publisherText.setTag(null);
        this.countText.setTag(null);
        this.priceText.setTag(null);
        this.priceBold.setTag(null);
        // setRootTag ties this binding to root. invalidateAll then replaces the all-ones starting
        // flags with 0x1000 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1000 drops any earlier bits; this loses nothing, because 0x1000
                // matches every mask.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the view model variable
        if (2 == variableId) {
            setHeader((app.book.viewmodel.CourseHeaderViewModel) variable);
        }
        else {
            // Other ids return false, so the caller can tell the variable is not handled here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable app.book.viewmodel.CourseHeaderViewModel Header) {
        // Slot 6 watches the view model as a whole; its whole-object change raises 0x40 through
        // onChangeHeader, the same bit set just below.
        updateRegistration(6, Header);
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // 2 is the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n (0-11) sets bit 1 << n and slot 12 sets 0x80000. For example, slot 3 sets 0x8,
        // which executeBindings reads as titleBold. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderTitle((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeHeaderSubtitle((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeHeaderDate((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeHeaderStatus((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeHeaderHint((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onChangeHeaderEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeHeader((app.book.viewmodel.CourseHeaderViewModel) object, fieldId);
            case 7 :
                return onChangeHeaderCount((androidx.databinding.ObservableField) object, fieldId);
            case 8 :
                return onChangeHeaderVisibleFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeHeaderEmptyFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeHeaderLabel((androidx.databinding.ObservableField) object, fieldId);
            case 11 :
                return onChangeHeaderNote((androidx.databinding.ObservableField) object, fieldId);
            case 12 :
                return onChangeHeaderSubscribeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which executeBindings reads as priceBold. Only fieldId 0 counts.
     */
    public final boolean onChangeHeaderTitle(androidx.databinding.ObservableField<java.lang.String> HeaderTitle, int fieldId) {
        // fieldId 0 is the whole-object id an ObservableField reports on set; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 raises 0x2, which matches 0x1042 and rereads getButtonLabel into priceText's text.
     */
    public final boolean onChangeHeaderSubtitle(androidx.databinding.ObservableField<java.lang.String> HeaderSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, read as priceText.
     */
    public final boolean onChangeHeaderDate(androidx.databinding.ObservableField<java.lang.String> HeaderDate, int fieldId) {
        // 0x4 matches 0x1044, which rereads getStatusText into nameText's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, read as titleBold.
     */
    public final boolean onChangeHeaderStatus(androidx.databinding.ObservableField<java.lang.String> HeaderStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, read as titleText.
     */
    public final boolean onChangeHeaderHint(androidx.databinding.ObservableField<java.lang.String> HeaderHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 raises 0x20; the 0x1060 blocks reread isNight and reapply the three backgrounds.
     */
    public final boolean onChangeHeaderEditable(androidx.databinding.ObservableBoolean HeaderEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6: a whole-object change on the view model raises 0x40, the bit setHeader uses, so
     * every binding is reread.
     */
    public final boolean onChangeHeader(app.book.viewmodel.CourseHeaderViewModel Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 raises 0x80, which matches 0x10c0 and rewrites phoneText's text.
     */
    public final boolean onChangeHeaderCount(androidx.databinding.ObservableField<java.lang.String> HeaderCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, read as certVisible for infoGroup.
     */
    public final boolean onChangeHeaderVisibleFlag(androidx.databinding.ObservableBoolean HeaderVisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, read as certButtonEnabled for countText's visibility.
     */
    public final boolean onChangeHeaderEmptyFlag(androidx.databinding.ObservableBoolean HeaderEmptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 raises 0x400, which matches 0x1440 and rewrites publisherText's text.
     */
    public final boolean onChangeHeaderLabel(androidx.databinding.ObservableField<java.lang.String> HeaderLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80000, read as subscribeVisible for priceText's visibility.
     */
    public final boolean onChangeHeaderSubscribeVisible(androidx.databinding.ObservableBoolean HeaderSubscribeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x80000 lies outside 0x1fff, so the outer mask in executeBindings needs it
                    // added for this change to reach the 0x81040 blocks.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x800, read as certHint for countText's text.
     */
    public final boolean onChangeHeaderNote(androidx.databinding.ObservableField<java.lang.String> HeaderNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
}
