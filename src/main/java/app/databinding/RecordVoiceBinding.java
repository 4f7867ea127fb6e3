/*
 * Binds a question-editing screen to a QuestionEditViewModel: it colours and fills about a dozen
 * views, loads icons, wires a click listener on labelFirst, and keeps titleEdit's text in two-way
 * sync with the model's hintText field. Six observables are tracked under local ids 0–5 (isNight,
 * the model, the question title, hintText, voiceMode, playState), raising bits 0x1–0x20, and
 * invalidateAll raises 0x40. executeBindings snapshots and clears the mask, re-reads each value
 * whose mask overlaps the snapshot, re-registers nested observables, and records branch outcomes
 * in higher bits of the local copy that later decide which icons to fetch. Edits typed into
 * titleEdit come back through inputListener, which writes hintText and so raises bit 0x8 for the
 * next pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.viewmodel2.QuestionEditViewModel;

public class RecordVoiceBinding extends QuestionEditBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These ids take array slots 14–23; slots 0–13 are filled from the layout's bound views,
        // which is why the constructor casts indices up to 23.
        sViewsWithIds.put(R.id.ll_record_opt, 14);
        sViewsWithIds.put(R.id.ll_close_record, 15);
        sViewsWithIds.put(R.id.tv_record_tip, 16);
        sViewsWithIds.put(R.id.ll_vioce, 17);
        sViewsWithIds.put(R.id.wave_view, 18);
        sViewsWithIds.put(R.id.tv_cur_time, 19);
        sViewsWithIds.put(R.id.tv_total_time, 20);
        sViewsWithIds.put(R.id.gp_wave, 21);
        sViewsWithIds.put(R.id.fl_input, 22);
        sViewsWithIds.put(R.id.view_rect, 23);
    }
    // views
    @NonNull
    public final android.view.View viewRect;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener inputListener = new androidx.databinding.InverseBindingListener() {
        // Inverse half of the titleEdit/hintText binding: reads the EditText's current text as a
        // String and stores it into viewModel.hintText.
        @Override
        public void onChange() {
            // Inverse of viewModel.hintText
            //         is viewModel.hintText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
            // localize variables for thread safety
            // viewModel
            app.viewmodel2.QuestionEditViewModel viewModel = RecordVoiceBinding.this.viewModel;
            // viewModel.hintText
            androidx.databinding.ObservableField<java.lang.String> viewModelHintText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.hintText != null
            boolean viewModelInputTextJavaLangObjectNull = false;



            // If the model or its hintText field is null, the typed text is simply not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHintText = viewModel.hintText;

                viewModelInputTextJavaLangObjectNull = (viewModelHintText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {




                    // Setting the field notifies the listener registered under id 3, so
                    // onChangeInputText raises 0x8 and a rebind writes the same text back;
                    // TextViewBindingAdapter.setText skips text that already matches, so this does
                    // not loop.
                    viewModelHintText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set so the binding counts as pending until invalidateAll narrows it to
     * 0x40.
     */
    public long mDirtyFlags = -1L;

    public RecordVoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover the 14 bound views (0–13) plus the 10 id-only views (14–23).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public RecordVoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local field ids, one per case in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.CheckBox) bindings[13]
            , (com.elrelor.android.newFramework.widget.LongConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[23]
            , (com.elrelor.android.newFramework.widget.RecordWaveView) bindings[18]
            );
        // initialize views
        this.anonymousCheck.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.titleEdit.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.iconFourth.setTag(null);
        this.rightContainer.setTag(null);
        this.bottomLayout.setTag(null);
        // Slot 12 is not passed to the parent, so viewRect is held by this class.
        this.viewRect = (android.view.View) bindings[12];
        this.viewRect.setTag(null);
        this.labelFirst.setTag(null);
        this.labelFourth.setTag(null);
        this.labelFifth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 appears in every mask executeBindings tests (0x7f, 0x43, 0x46, 0x4a, 0x42,
            // 0x52, 0x62), so a full invalidation re-reads all values, rewrites all views and is
            // the only case that attaches the text watcher.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((QuestionEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QuestionEditViewModel ViewModel) {
        // Id 1 sends the model's own notifications to onChangeViewModel, which raises the same 0x2
        // bit that this setter raises.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id used in updateRegistration: 0 isNight, 1 model, 2 question
        // title, 3 hintText, 4 voiceMode, 5 playState.
        switch (localFieldId) {
            case 0 :
                return onChangeNightFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((QuestionEditViewModel) object, fieldId);
            case 2 :
                return onChangeTipText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeRecordFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVoiceFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNightFlag(androidx.databinding.ObservableBoolean NightFlag, int fieldId) {
        // Every onChange handler reacts only to field id 0, a change of the whole observable, and
        // sets its own bit; other field ids return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(QuestionEditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTipText(androidx.databinding.ObservableField<java.lang.String> TipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputText(androidx.databinding.ObservableField<java.lang.String> InputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecordFlag(androidx.databinding.ObservableBoolean RecordFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVoiceFlag(androidx.databinding.ObservableBoolean VoiceFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under one lock so changes that arrive during the view writes
            // below are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean nightFlag = null;
        boolean nightFlagGet = false;
        int anonymousCheckBackgroundColor = 0;
        int anonymousCheckTextColor = 0;
        int contentLayoutBackgroundColor = 0;
        int rootLayoutBackgroundColor = 0;
        int titleEditBackgroundColor = 0;
        int titleEditTextColor = 0;
        int titleEditHintTextColor = 0;
        Drawable iconSecondDrawable = null;
        Drawable iconFourthDrawable = null;
        int bottomLayoutBackgroundColor = 0;
        int viewRectBackgroundColor = 0;
        int labelFourthTextColor = 0;
        int labelFifthTextColor = 0;
        ObservableField<String> viewModelQuestionTitle = null;
        java.lang.String viewModelQuestionTitleGet = null;
        ObservableField<String> viewModelHintText = null;
        java.lang.String viewModelHintTextGet = null;
        android.view.View.OnClickListener viewModelRecordClickListener = null;
        ObservableBoolean voiceFlag = null;
        boolean voiceFlagGet = false;
        ObservableBoolean playState = null;
        boolean playStateGet = false;
        Drawable viewModelGetPlayIcon = null;
        Drawable viewModelGetToggleIcon = null;
        QuestionEditViewModel viewModel = this.viewModel;

        // 0x7f is the union of all seven source bits; when none is set, the value reads are
        // skipped and only the icon checks below run, which then find no branch bits.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x43 groups isNight, the model and full invalidation: everything inside depends on
            // the night flag or on a fresh model.
            if ((dirtyFlags & 0x43L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNight
                    nightFlag = viewModel.isNight;
                }
                // Re-registering on every pass keeps id 0 attached to the isNight field of the
                // current model; null unregisters it.
                updateRegistration(0, nightFlag);

                if (nightFlag != null) {
                    // read viewModel.isNight.get()
                    nightFlagGet = nightFlag.get();
                }
                // Each colour or drawable depending on the night value gets its own branch bit:
                // true sets the bits from 0x100 upward, false the bits from 0x80 upward. They
                // exist only in the local copy.
                if((dirtyFlags & 0x43L) != 0) {
                    if(nightFlagGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }

                // Colours are resolved through each target view's context with
                // getColorFromResource, and drawables through AppCompatResources so vector
                // resources load on older platforms.
                anonymousCheckBackgroundColor = getColorFromResource(anonymousCheck, R.color.color_bg_FFFFFF);
                labelFourthTextColor = getColorFromResource(labelFourth, R.color.color_txt_505D66);
                anonymousCheckTextColor = getColorFromResource(anonymousCheck, R.color.color_txt_A1A8AD);
                labelFifthTextColor = getColorFromResource(labelFifth, R.color.color_txt_80A2C1);
                iconFourthDrawable = AppCompatResources.getDrawable(iconFourth.getContext(), R.drawable.ic_vioce_wave);
                contentLayoutBackgroundColor = getColorFromResource(contentLayout, R.color.color_bg_EDEDED);
                titleEditTextColor = getColorFromResource(titleEdit, R.color.color_txt_333333);
                rootLayoutBackgroundColor = getColorFromResource(rootLayout, R.color.color_bg_FFFFFF);
                viewRectBackgroundColor = getColorFromResource(viewRect, R.color.color_quest_bottom_line_bg);
                titleEditBackgroundColor = getColorFromResource(titleEdit, R.color.color_quest_edit_bg);
                // read nightFlag.get() ? @color/color_bg_FFFFFF : @color/color_bg_FFFFFF
                bottomLayoutBackgroundColor = nightFlagGet ? getColorFromResource(bottomLayout, R.color.color_bg_FFFFFF) : getColorFromResource(bottomLayout, R.color.color_bg_FFFFFF);
                titleEditHintTextColor = getColorFromResource(titleEdit, R.color.color_txt_A1A8AD);
                iconSecondDrawable = AppCompatResources.getDrawable(iconSecond.getContext(), R.drawable.ic_vioce_wave);
            }
            // 0x46 covers the question title field, the model and full invalidation; the title's
            // value becomes titleEdit's hint.
            if ((dirtyFlags & 0x46L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getQuestionTitle()
                    viewModelQuestionTitle = viewModel.getQuestionTitle();
                }
                // Registers the title field under id 2 so its changes raise 0x4; with no model,
                // the field and hint end up null.
                updateRegistration(2, viewModelQuestionTitle);

                if (viewModelQuestionTitle != null) {
                    // read viewModel.getQuestionTitle().get()
                    viewModelQuestionTitleGet = viewModelQuestionTitle.get();
                }
            }
            // 0x4a covers hintText, the model and full invalidation; the value read here becomes
            // titleEdit's text.
            if ((dirtyFlags & 0x4aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelHintText = viewModel.hintText;
                }
                // Id 3 is the same field inputListener writes to, so typed text and model updates
                // share one observable.
                updateRegistration(3, viewModelHintText);

                if (viewModelHintText != null) {
                    // read viewModel.hintText.get()
                    viewModelHintTextGet = viewModelHintText.get();
                }
            }
            // The listener comes from a plain getter, so it is refreshed only for a new model
            // (0x2) or full invalidation (0x40), not for field changes.
            if ((dirtyFlags & 0x42L) != 0 && viewModel != null) {
                // read viewModel.getRecordClickListener()
                viewModelRecordClickListener = viewModel.getRecordClickListener();
            }
            // 0x52 covers voiceMode (0x10), the model and full invalidation.
            if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    // read viewModel.voiceMode
                    voiceFlag = viewModel.voiceMode;
                }
                updateRegistration(4, voiceFlag);

                // read viewModel.voiceMode.get()
                voiceFlagGet = voiceFlag != null ? voiceFlag.get() : false;
                // One of 0x400000000 (voice on) or 0x200000000 (off) is always set here, which
                // guarantees the toggle-icon check below passes whenever this block ran.
                if((dirtyFlags & 0x52L) != 0) {
                    if(voiceFlagGet) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // 0x62 covers playState (0x20), the model and full invalidation.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playState
                    playState = viewModel.playState;
                }
                updateRegistration(5, playState);

                // read viewModel.playState.get()
                playStateGet = playState != null ? playState.get() : false;
                // 0x4000 marks playing and 0x2000 not playing; one of them is always set, feeding
                // the play-icon check below.
                if((dirtyFlags & 0x62L) != 0) {
                    if(playStateGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // Example: playState toggles, so the snapshot is 0x20; 0x20 & 0x62 is nonzero,
        // playStateGet is read and 0x4000 or 0x2000 is set; 0x6000 then matches, getPlayIcon is
        // called, and the icon is written to iconThird under 0x62.
        if ((dirtyFlags & 0x6000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPlayIcon()
                    viewModelGetPlayIcon = viewModel.getPlayIcon();
                }
        }
        // Matches only after the voiceMode block set one of its two branch bits, so getToggleIcon
        // is fetched exactly when voiceMode, the model or full invalidation changed, and it is
        // written to iconFirst under 0x52.
        if ((dirtyFlags & 0x600000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getToggleIcon()
                    viewModelGetToggleIcon = viewModel.getToggleIcon();
                }
        }
        // Writes all night-dependent colours and the two wave drawables together, under the same
        // mask that computed them.
        if ((dirtyFlags & 0x43L) != 0) {

            BaseBindingAdapter.backgroundColor(this.anonymousCheck, anonymousCheckBackgroundColor);
            this.anonymousCheck.setTextColor(anonymousCheckTextColor);
            BaseBindingAdapter.backgroundColor(this.contentLayout, contentLayoutBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.rootLayout, rootLayoutBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.titleEdit, titleEditBackgroundColor);
            this.titleEdit.setTextColor(titleEditTextColor);
            this.titleEdit.setHintTextColor(titleEditHintTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.iconSecond, iconSecondDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconFourth, iconFourthDrawable);
            BaseBindingAdapter.backgroundColor(this.bottomLayout, bottomLayoutBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.viewRect, viewRectBackgroundColor);
            this.labelFourth.setTextColor(labelFourthTextColor);
            this.labelFifth.setTextColor(labelFifthTextColor);
        }
        // The question title goes to the hint, not the text, so it shows only while titleEdit is
        // empty.
        if ((dirtyFlags & 0x46L) != 0) {

            this.titleEdit.setHint(viewModelQuestionTitleGet);
        }
        // The model's hintText is written as titleEdit's text.
        if ((dirtyFlags & 0x4aL) != 0) {

            TextViewBindingAdapter.setText(this.titleEdit, viewModelHintTextGet);
        }
        // Only full invalidation attaches the watcher, so one watcher carrying inputListener stays
        // in place across model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            // The three null callbacks leave only inputListener, which fires after each text
            // change and pushes the text into hintText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
        }
        // The toggle icon can be null when there is no model, which clears iconFirst's image.
        if ((dirtyFlags & 0x52L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconFirst, viewModelGetToggleIcon);
        }
        // With no model the play icon stays null and iconThird's image is cleared.
        if ((dirtyFlags & 0x62L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconThird, viewModelGetPlayIcon);
        }
        // A null listener, which is what happens when there is no model, removes any listener set
        // on labelFirst before.
        if ((dirtyFlags & 0x42L) != 0) {

            this.labelFirst.setOnClickListener(viewModelRecordClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isNight
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.getQuestionTitle()
        flag 3 (0x8L): viewModel.hintText
        flag 4 (0x10L): viewModel.voiceFlag
        flag 5 (0x20L): viewModel.playState
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
