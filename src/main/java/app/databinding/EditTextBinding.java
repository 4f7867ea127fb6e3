/*
 * Binds a ProfileInputViewModel to an EditText (inputField), a TextView (hintText) and a plain
 * View (mboundView3). Notifications from the view model and its observable fields reach
 * onFieldChange, which only ORs a bit into mDirtyFlags. executeBindings then takes and clears the
 * bits under the lock, reads and re-registers just the fields they call for, and writes the views.
 * The EditText's text is tied both ways to data.hint: executeBindings writes the field into the
 * view, and textChangeListener, installed on the invalidateAll pass, copies typed text back. Until
 * setData or setVariable supplies a view model, every view-model value read is null or false.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.ProfileInputViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class EditTextBinding extends ItemProfileInputBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final View mboundView3;
    // Inverse Binding Event Handlers
    public InverseBindingListener textChangeListener = new InverseBindingListener() {
        // Runs on each text change of inputField, through the watcher installed on the 0x40 pass,
        // and copies the current text into data.hint. If data or data.hint is null, the typed text
        // is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of data.hint
            String dataHintGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // data
            ProfileInputViewModel data = EditTextBinding.this.mData;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data != null ? data.hint : null
            ObservableField<String> dataHint1 = null;
            // data.hint != null
            boolean dataHintJavaLangObjectNull = false;


            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataHint1 = data.hint;

                dataHintJavaLangObjectNull = (dataHint1) != (null);
                if (dataHintJavaLangObjectNull) {




                    // ObservableField notifies only when the new value differs. The listener
                    // registered under id 2 then sets bit 0x4, and the next pass writes that same
                    // text back into inputField.
                    dataHint1.set(dataHintGet);
                }
            }
        }
    };

    public EditTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public EditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of local field ids, 0 to 5, that onFieldChange dispatches. Slot 2 becomes
        // the base class's inputField and slot 1 its hintText.
        super(bindingComponent, root, 6
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            );
        this.inputField.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.hintText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets mDirtyFlags to
        // exactly 0x40, so the first executeBindings binds every view and installs the text
        // watcher.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: each of the masks 0x54, 0x58, 0x73 and 0x78 contains 0x40, so that
     * single bit covers whatever narrower bits were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 2 is accepted and passed to setData; any other id returns false and changes
     * nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setData((ProfileInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering under local id 4 routes the view model's own notifications to onViewModelChange.
     * Bit 0x10 sits in 0x54, 0x58, 0x73 and 0x78, so a new view model refreshes every view while
     * the installed watcher stays in place.
     */
    @Override
    public void setData(@Nullable ProfileInputViewModel data) {
        updateRegistration(4, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The registration id, fixed by the updateRegistration calls, decides the field: 0 data.text,
     * 1 data.errorMessage, 2 data.hint, 3 data.isNight, 4 data, 5 data.focused, whatever the
     * handler names say. Each handler sets its bit and returns true only for fieldId 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onHintFieldChange((ObservableField<String>) object, fieldId);
            case 2 :
                return onTextFieldChange((ObservableField<String>) object, fieldId);
            case 3 :
                return onNightChange((ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelChange((ProfileInputViewModel) object, fieldId);
            case 5 :
                return onFlagFieldChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChange(ObservableField<String> data, int fieldId) {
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
    /**
     * Bit 0x2 (data.errorMessage) falls only in mask 0x73. An error-message change therefore
     * re-reads focus and rewrites hintText's text, leaving its colour and inputField untouched.
     */
    public final boolean onHintFieldChange(ObservableField<String> data, int fieldId) {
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
    public final boolean onTextFieldChange(ObservableField<String> InputField, int fieldId) {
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
     * Bit 0x8 (data.isNight) falls in 0x78 and 0x58. The EditText and mboundView3 colours are
     * fetched again, and through 0x180 hintText's colour is recomputed and applied.
     */
    public final boolean onNightChange(ObservableBoolean data, int fieldId) {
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
    public final boolean onViewModelChange(ProfileInputViewModel data, int fieldId) {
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
    /**
     * Bit 0x20 (data.focused) falls in 0x78 and 0x73 but not 0x58. hintText switches between
     * errorMessage and text and is recoloured, while inputField keeps its colours.
     */
    public final boolean onFlagFieldChange(ObservableBoolean Focused, int fieldId) {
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

    /**
     * Copying and clearing under the lock means a notification arriving mid-pass sets fresh bits
     * for the next pass rather than being wiped. Each block runs when the snapshot meets its mask.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        String dataHintGet = null;
        int androidGr = 0;
        String dataTextGet = null;
        ObservableField<String> dataHint = null;
        boolean dataNightGet = false;
        String dataErrorMessageGet = null;
        ObservableField<String> dataErrorMessage = null;
        String innerDyViewModelRc = null;
        ObservableField<String> dataText = null;
        int androidGrInt = 0;
        ObservableBoolean dataNight = null;
        ProfileInputViewModel data = this.mData;
        int androidGrIntGetColorFromResourceAndroid = 0;
        boolean dataFocusedGet = false;
        int androidGrIntGetColorFromResource = 0;
        ObservableBoolean dataFocused = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x54 is data.hint, data and invalidateAll. Reading the field also re-registers it
            // under id 2, keeping the listener on whichever ObservableField data now holds.
            if ((dirtyFlags & 0x54L) != 0) {
                    if (data != null) {
                        // read data.hint
                        dataHint = data.hint;
                    }
                    updateRegistration(2, dataHint);


                    if (dataHint != null) {
                        // read data.hint.get()
                        dataHintGet = dataHint.get();
                    }
            }
            // The mask also holds data.focused: hintText's colour, written under 0x78, is picked
            // by focus, so a focus-only change has to pass through here to reach that colour.
            if ((dirtyFlags & 0x78L) != 0) {

                    if (data != null) {
                        // read data.isNight
                        dataNight = data.isNight;
                    }
                    updateRegistration(3, dataNight);


                    if (dataNight != null) {
                        // read data.isNight.get()
                        dataNightGet = dataNight.get();
                    }
                // Whichever value isNight has, exactly one of 0x80 and 0x100 gets set. The 0x180
                // test further down therefore means this 0x78 block ran in the current pass.
                if((dirtyFlags & 0x78L) != 0) {
                    if(dataNightGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x58L) != 0) {
                    if(dataNightGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Both colours come from fixed resources and are the same whether isNight is true
                // or false. Each is resolved against the view it will colour.
                if ((dirtyFlags & 0x58L) != 0) {
                    // read ViewDataBinding.getColorFromResource(inputField, R.color.color_txt_A1A8AD)
                    androidGrIntGetColorFromResourceAndroid = ViewDataBinding.getColorFromResource(inputField, R.color.color_txt_A1A8AD);
                    // read ViewDataBinding.getColorFromResource(mboundView3, R.color.color_bg_EDEDED)
                    androidGrInt = ViewDataBinding.getColorFromResource(mboundView3, R.color.color_bg_EDEDED);
                }
            }

            // 0x73 covers hintText's text inputs: data.text, data.errorMessage, data.focused, data
            // and invalidateAll. The focus value decides which string is read, by setting 0x10000
            // when focused and 0x8000 otherwise.
            if ((dirtyFlags & 0x73L) != 0) {

                    if (data != null) {
                        // read data.focused
                        dataFocused = data.focused;
                    }
                    updateRegistration(5, dataFocused);


                    if (dataFocused != null) {
                        // read data.focused.get()
                        dataFocusedGet = dataFocused.get();
                    }
                if((dirtyFlags & 0x180L) != 0) {
                    if(dataFocusedGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x73L) != 0) {
                    if(dataFocusedGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }
        // Runs only when the 0x78 block ran. Focus is read again because 0x73 may have been
        // skipped: a pass carrying just 0x8 misses 0x73 yet still needs focus to choose hintText's
        // colour resource.
        if ((dirtyFlags & 0x180L) != 0) {

                if (data != null) {
                    // read data.focused
                    dataFocused = data.focused;
                }
                updateRegistration(5, dataFocused);


                if (dataFocused != null) {
                    // read data.focused.get()
                    dataFocusedGet = dataFocused.get();
                }
            if((dirtyFlags & 0x180L) != 0) {
                if(dataFocusedGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x73L) != 0) {
                if(dataFocusedGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read dataFocusedGet ? R.color.color_txt_C94500 : R.color.color_txt_333333
                androidGr = dataFocusedGet ? R.color.color_txt_C94500 : R.color.color_txt_333333;
                // read ViewDataBinding.getColorFromResource(hintText, androidGr)
                androidGrIntGetColorFromResource = ViewDataBinding.getColorFromResource(hintText, androidGr);
        }
        // When 0x78 is clear the colour stays 0 and is never written, since the final hintText
        // colour write checks the same mask.
        if ((dirtyFlags & 0x78L) == 0) {
            androidGrIntGetColorFromResource = 0;
        }
        // Only one of data.text and data.errorMessage is read and re-registered per pass, picked
        // by the focus bits. With focus false and data.text holding "abc", 0x8000 is set and
        // hintText receives "abc".
        if ((dirtyFlags & 0x8000L) != 0) {

                if (data != null) {
                    // read data.text
                    dataText = data.text;
                }
                updateRegistration(0, dataText);


                if (dataText != null) {
                    // read data.text.get()
                    dataTextGet = dataText.get();
                }
        }
        if ((dirtyFlags & 0x10000L) != 0) {

                if (data != null) {
                    // read data.errorMessage
                    dataErrorMessage = data.errorMessage;
                }
                updateRegistration(1, dataErrorMessage);


                if (dataErrorMessage != null) {
                    // read data.errorMessage.get()
                    dataErrorMessageGet = dataErrorMessage.get();
                }
        }
        // While focused, hintText gets errorMessage even when that is null and text holds a value;
        // unfocused, it gets text.
        if ((dirtyFlags & 0x73L) != 0) {

                // read dataFocusedGet ? dataErrorMessageGet : dataTextGet
                innerDyViewModelRc = ((dataFocusedGet) ? (dataErrorMessageGet) : (dataTextGet));
        }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.inputField, dataHintGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.inputField.setTextColor(androidGrIntGetColorFromResourceAndroid);
            this.inputField.setHintTextColor(androidGrIntGetColorFromResourceAndroid);
            BaseBindingAdapter.backgroundColor(this.mboundView3, androidGrInt);
        }
        // Only an invalidateAll pass installs the watcher, with textChangeListener as its sole
        // callback. The constructor's invalidateAll makes this happen on the first pass.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, innerDyViewModelRc);
        }
        // A pass that meets 0x78 always went through the 0x180 block, so the colour applied here
        // was computed in this pass.
        if ((dirtyFlags & 0x78L) != 0) {

            this.hintText.setTextColor(androidGrIntGetColorFromResource);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.text
        flag 1 (0x2L): data.errorMessage
        flag 2 (0x4L): data.hint
        flag 3 (0x8L): data.isNight
        flag 4 (0x10L): data
        flag 5 (0x20L): data.focused
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): data.isNight.get() is false
        flag 8 (0x100L): data.isNight.get() is true
        flag 9 (0x200L): data.isNight.get() is false
        flag 10 (0x400L): data.isNight.get() is true
        flag 11 (0x800L): data.focused.get() is false
        flag 12 (0x1000L): data.focused.get() is true
        flag 13 (0x2000L): data.isNight.get() is false
        flag 14 (0x4000L): data.isNight.get() is true
        flag 15 (0x8000L): data.focused.get() is false
        flag 16 (0x10000L): data.focused.get() is true
    flag mapping end*/
}
