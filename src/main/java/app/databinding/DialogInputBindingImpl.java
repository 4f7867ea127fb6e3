/*
 * Keeps a dialog-style input layout in step with a PhoneInputViewModel: a title, an editable
 * field, a positive button, a countdown label and a divider. Each observable on the model is
 * registered in a numbered slot. A change reported through onFieldChange sets that slot's bit in
 * mDirtyFlags, setData sets the model bit, and invalidateAll sets the full-refresh bit.
 * executeBindings later takes and clears those bits under the lock, reads only the model values
 * whose masks match, adds branch bits for the chosen cases and writes the results into the views.
 * Text typed into the field flows back through an inverse listener into the model's placeholder
 * field.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.afollestad.materialdialogs.internal.MDButton;
import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.login.PhoneInputViewModel;

/**
 * Dirty bits: 0x1 countdown visibility, 0x2 the getPhone field, 0x4 counting, 0x8 highlightText2,
 * 0x10 hint, 0x20 placeholder, 0x40 secondary text, 0x80 countdown text, 0x100 isNight, 0x200 the
 * model itself, 0x400 highlighted, 0x800 counter and 0x1000 full refresh. Bits from 0x2000 upward
 * exist only inside executeBindings, where they record which side of a condition was taken.
 */
public class DialogInputBindingImpl extends LoginInputSecondBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found through its binding tag rather than through a view
     * id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // writes the edited text back into data.placeholder
    public InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text. Nothing is stored if no model is bound or its
            // placeholder field is null, so edits made before setData are dropped.
            String textString = TextViewBindingAdapter.getTextString(inputField);
            PhoneInputViewModel data = mData;
            if (data != null) {
                ObservableField<String> dataPlaceholder = data.getPlaceholder();
                if (dataPlaceholder != null) {
                    // Setting the field fires slot 5, which marks 0x20 and rebinds the same text
                    // into inputField. The library's setText adapter skips text equal to what is
                    // already shown, so this echo does not loop.
                    dataPlaceholder.set(textString);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with only the
     * full-refresh bit. After construction it is read and changed only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Shows countdownText and has its visibility driven by counting. Its colour is the fixed
     * color_txt_A1A8AD.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Collects six views from the inflated root into an array indexed by binding tag number, then
     * passes them to the main constructor.
     */
    public DialogInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching local field ids 0 to 11 in onFieldChange.
        // Index 1 is titleText, 2 is inputField, 3 is divider and 4 is positiveButton. Indices 0
        // and 5 are kept in this class.
        super(bindingComponent, root, 12
            , (MDButton) bindings[4]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        // Clears the marker tag that mapBindings used to locate each view.
        this.positiveButton.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Queues the first pass with the full-refresh bit, so every step in executeBindings runs
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x1000 is in every step mask below, so on its own
                // it forces a complete rebind and makes any finer bits redundant.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including the full-refresh bit, has not yet been consumed by
        // executeBindings.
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
        // Only variable id 2 is accepted, and any other id returns false. A non-null value that is
        // not a PhoneInputViewModel throws ClassCastException in the cast.
        if (2 == variableId) {
            setData((PhoneInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable PhoneInputViewModel Data) {
        // Points slot 9's listener at the new model so onChangeVar sees whole-model change
        // notices. Registering null drops the earlier listener.
        updateRegistration(9, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x200 is in every per-field mask, so a new model re-reads all of its observables
            // and re-registers each slot against the new instances.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 2 changed, then queues the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and each cast must match
        // what that slot holds. For example, slot 1 holds data.getPhone() and slot 3 holds
        // data.highlightText2. Unknown slots return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeDataCountdownVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeDataDefaultTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDataCounting((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDataHighlightTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDataHintText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeDataPlaceholder((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeDataSecondaryText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeDataCountdownText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeDataIsNight((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVar((PhoneInputViewModel) object, fieldId);
            case 10 :
                return onChangeDataHighlighted((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeDataCounter((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDataCountdownVisibility(ObservableInt Data, int fieldId) {
        // Each handler acts only on fieldId 0, the whole-object change, by ORing in its own bit.
        // Any other field id returns false and leaves the flags alone. Returning true asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataDefaultTitle(ObservableField<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataCounting(ObservableBoolean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataHighlightTitle(ObservableField<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataHintText(ObservableField<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataPlaceholder(ObservableField<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataSecondaryText(ObservableField<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataCountdownText(ObservableField<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataIsNight(ObservableBoolean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same bit as setData, so a whole-model change notice re-reads every field just as a
     * new model would.
     */
    public final boolean onChangeVar(PhoneInputViewModel Var, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataHighlighted(ObservableBoolean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataCounter(ObservableInt Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the pending bits and clears them in one locked step. A change arriving during this
        // pass sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every value below keeps its default (null text, 0 for ints, false for
        // flags, a null listener), and those defaults are still written to the views.
        PhoneInputViewModel data = mData;
        boolean dataHighlightedGet = false;
        int dataCounterGet = 0;
        int inputFieldTextColor = 0;
        String dataSecondaryTextGet = null;
        String dataPlaceholderGet = null;
        int positiveButtonTextColor = 0;
        ObservableBoolean dataHighlighted = null;
        int titleViewTextColor = 0;
        String dataHintTextGet = null;
        int dataCountdownVisibilityGet = 0;
        View.OnClickListener dataListener = null;
        boolean dataCountingGet = false;
        String dataCountdownTextGet = null;

        // 0x1fff is the union of all stored bits. The branch bits from 0x2000 upward are only
        // added inside this pass.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each mask is full refresh, new model and the step's own bit. After setData alone the
            // pending set is 0x200, so this step and every other per-field step run. After only a
            // countdown visibility change the set is 0x1, so only this step and its view write
            // run.
            if ((dirtyFlags & 0x1201L) != 0) {
                    ObservableInt dataVisibility = null;
                    if (data != null) {
                        dataVisibility = data.getCountdownVisibility();
                    }
                    // Re-registering on each read keeps slot 0 pointed at whatever ObservableInt
                    // the model currently returns. A null one unregisters the slot.
                    updateRegistration(0, dataVisibility);

                    if (dataVisibility != null) {
                        dataCountdownVisibilityGet = dataVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1204L) != 0) {
                    ObservableBoolean dataCounting = null;
                    if (data != null) {
                        dataCounting = data.counting;
                    }
                    updateRegistration(2, dataCounting);

                    if (dataCounting != null) {
                        dataCountingGet = dataCounting.get();
                    }
            }
            if ((dirtyFlags & 0x1210L) != 0) {
                    ObservableField<String> dataHintText = null;
                    if (data != null) {
                        dataHintText = data.getHintText();
                    }
                    updateRegistration(4, dataHintText);

                    if (dataHintText != null) {
                        dataHintTextGet = dataHintText.get();
                    }
            }
            if ((dirtyFlags & 0x1220L) != 0) {
                    ObservableField<String> dataPlaceholder = null;
                    if (data != null) {
                        dataPlaceholder = data.getPlaceholder();
                    }
                    updateRegistration(5, dataPlaceholder);

                    if (dataPlaceholder != null) {
                        dataPlaceholderGet = dataPlaceholder.get();
                    }
            }
            if ((dirtyFlags & 0x1240L) != 0) {
                    ObservableField<String> dataSubtitle = null;
                    if (data != null) {
                        dataSubtitle = data.getSecondaryText();
                    }
                    updateRegistration(6, dataSubtitle);

                    if (dataSubtitle != null) {
                        dataSecondaryTextGet = dataSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x1280L) != 0) {
                    ObservableField<String> dataCountdownText = null;
                    if (data != null) {
                        dataCountdownText = data.countdownText;
                    }
                    updateRegistration(7, dataCountdownText);

                    if (dataCountdownText != null) {
                        dataCountdownTextGet = dataCountdownText.get();
                    }
            }
            // Mask 0x1700 also holds the highlighted bit 0x400. A highlight change therefore
            // passes here and sets 0x2000 or 0x4000, which later triggers the title colour step.
            if ((dirtyFlags & 0x1700L) != 0) {
                    ObservableBoolean dataIsNight = null;
                    if (data != null) {
                        dataIsNight = data.isNight;
                    }
                    updateRegistration(8, dataIsNight);

                    boolean dataIsNightGet = false;
                    if (dataIsNight != null) {
                        dataIsNightGet = dataIsNight.get();
                    }
                // 0x4000 records isNight true and 0x2000 records false. Either one makes the
                // 0x6000 test further down pass.
                if((dirtyFlags & 0x1700L) != 0) {
                    if(dataIsNightGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Branch bits for the night-colour group. One of 0x100000 or 0x80000 is set on
                // each side, which is what lets the divider drawable be fetched later.
                if((dirtyFlags & 0x1300L) != 0) {
                    if(dataIsNightGet) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // The three colours come from fixed resources whatever isNight holds. 0x1300
                // leaves out 0x400, so a highlight change alone does not rewrite them.
                if ((dirtyFlags & 0x1300L) != 0) {
                    positiveButtonTextColor = getColorFromResource(positiveButton, R.color.color_txt_C6B178);
                    inputFieldTextColor = getColorFromResource(inputField, R.color.color_txt_333333);
                    titleViewTextColor = getColorFromResource(titleView, R.color.color_txt_A1A8AD);
                }
            }
            // 0x160a covers the highlighted bit and both title-source bits (0x2 and 0x8), since
            // any of them can change the title text.
            if ((dirtyFlags & 0x160aL) != 0) {
                    if (data != null) {
                        dataHighlighted = data.getHighlighted();
                    }
                    updateRegistration(10, dataHighlighted);

                    if (dataHighlighted != null) {
                        dataHighlightedGet = dataHighlighted.get();
                    }
                // 0x6000 is present here only when the isNight step has already run in this pass.
                if((dirtyFlags & 0x6000L) != 0) {
                    if(dataHighlightedGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // 0x400000 selects the highlight title source and 0x200000 the default. Exactly
                // one is set, so only the needed string is read below.
                if((dirtyFlags & 0x160aL) != 0) {
                    if(dataHighlightedGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            // 0x1a00 is full refresh, new model and the counter bit 0x800.
            if ((dirtyFlags & 0x1a00L) != 0) {
                    ObservableInt dataCounter = null;
                    if (data != null) {
                        dataCounter = data.getCounter();
                    }
                    updateRegistration(11, dataCounter);

                    if (dataCounter != null) {
                        dataCounterGet = dataCounter.get();
                    }
            }
            // The click listener is not observable. It is read only on a new model or a full
            // refresh, and a null model leaves it null, which clears the button's listener.
            if ((dirtyFlags & 0x1200L) != 0 && data != null) {
                    dataListener = data.getSendClickListener();
            }
        }
        int titleTextColor = 0;
        // Reached when the isNight step set 0x2000 or 0x4000, that is on a full refresh, a new
        // model, or an isNight or highlighted change. Highlighted is read again because the
        // earlier read runs only under 0x160a, which an isNight change alone does not match.
        if ((dirtyFlags & 0x6000L) != 0) {
                if (data != null) {
                    dataHighlighted = data.getHighlighted();
                }
                updateRegistration(10, dataHighlighted);

                if (dataHighlighted != null) {
                    dataHighlightedGet = dataHighlighted.get();
                }
            if((dirtyFlags & 0x6000L) != 0) {
                if(dataHighlightedGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x160aL) != 0) {
                if(dataHighlightedGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
                // Example: highlighted true gives color_txt_C94500, and false gives
                // color_txt_333333.
                titleTextColor = getColorFromResource(titleText,
                        dataHighlightedGet ? R.color.color_txt_C94500 : R.color.color_txt_333333);
        }
        // Each side of the 0x1300 branch sets a bit inside 0x180000, so the model's underline
        // drawable is fetched whenever the night-colour group runs and the model is non-null.
        Drawable dividerBackground = (dirtyFlags & 0x180000L) != 0 && data != null ? data.getUnderlineDrawable() : null;
        long titleTextColorFlags = dirtyFlags & 0x1700L;
        // Zeroes the colour when the colour step is not due. In that case the colour is not
        // written either.
        if (titleTextColorFlags == 0) {
            titleTextColor = 0;
        }
        long nightColorFlags = dirtyFlags & 0x1300L;
        if (nightColorFlags == 0) {
            dividerBackground = null;
        }
        String dataDefaultTitleGet = null;
        // Runs only when highlighted was false. Slot 1 is registered to data.getPhone(), whose
        // value becomes the default title.
        if ((dirtyFlags & 0x200000L) != 0) {
                ObservableField<String> dataDefaultTitle = null;
                if (data != null) {
                    dataDefaultTitle = data.getPhone();
                }
                updateRegistration(1, dataDefaultTitle);

                if (dataDefaultTitle != null) {
                    dataDefaultTitleGet = dataDefaultTitle.get();
                }
        }
        String titleTextValue = null;
        // Runs only when highlighted was true, and the value goes straight into titleTextValue.
        if ((dirtyFlags & 0x400000L) != 0) {
                ObservableField<String> dataHighlightTitle = null;
                if (data != null) {
                    dataHighlightTitle = data.highlightText2;
                }
                updateRegistration(3, dataHighlightTitle);

                if (dataHighlightTitle != null) {
                    titleTextValue = dataHighlightTitle.get();
                }
        }
        // data.highlighted.get() ? data.highlightTitle : data.defaultTitle
        long titleTextFlags = dirtyFlags & 0x160aL;
        // Example: dirty 0x2 with highlighted false sets 0x200000, reads getPhone() and shows it.
        // With highlighted true, 0x400000 keeps the highlightText2 value already held in
        // titleTextValue.
        if (titleTextFlags != 0) {
            if (!dataHighlightedGet) {
                titleTextValue = dataDefaultTitleGet;
            }
        } else {
            titleTextValue = null;
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.positiveButton.setOnClickListener(dataListener);
        }
        if ((dirtyFlags & 0x1240L) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, dataSecondaryTextGet);
        }
        // The divider background is set together with the colours, so a null model or a null
        // drawable clears it.
        if (nightColorFlags != 0) {
            this.positiveButton.setTextColor(positiveButtonTextColor);
            this.inputField.setTextColor(inputFieldTextColor);
            this.titleView.setTextColor(titleViewTextColor);
            ViewBindingAdapter.setBackground(this.divider, dividerBackground);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            // The model's int is passed as is to BaseBindingAdapter.visibility for the button.
            BaseBindingAdapter.visibility(this.positiveButton, dataCountdownVisibilityGet);
        }
        // The counter value is used as the field's input type. The SDK check only skips devices
        // below API level 3.
        if ((dirtyFlags & 0x1a00L) != 0 && getBuildSdkInt() >= 3) {
            this.inputField.setInputType(dataCounterGet);
        }
        if ((dirtyFlags & 0x1220L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, dataPlaceholderGet);
        }
        if ((dirtyFlags & 0x1210L) != 0) {
            this.inputField.setHint(dataHintTextGet);
        }
        // Set only on a full refresh. The watcher is installed once, stays in place, and calls
        // inputFieldandroidTextAttrChanged on every edit.
        if ((dirtyFlags & 0x1000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1280L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, dataCountdownTextGet);
        }
        if ((dirtyFlags & 0x1204L) != 0) {
            BaseBindingAdapter.visible(this.titleView, dataCountingGet);
        }
        // Written whenever a title source or the highlight changed, using the value chosen above.
        if (titleTextFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if (titleTextColorFlags != 0) {
            this.titleText.setTextColor(titleTextColor);
        }
    }
}
