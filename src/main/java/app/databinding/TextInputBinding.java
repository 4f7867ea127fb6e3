/*
 * Binds a FeedbackDetailModel to a ConstraintLayout holding an EditText, two TextViews and a plain
 * View, and writes user edits back into the model. The model sits in slot 5 and its observables in
 * slots 0–4 and 6. Each change ORs one bit into mDirtyFlags, and executeBindings snapshots those
 * bits to refresh only the views whose masks they hit. The first TextView shows either errorText
 * or hintText, with its color chosen by errorShown. The EditText mirrors content, the View takes
 * iconDrawable as its background, and the second TextView shows countText. A text watcher attached
 * on full invalidation pushes typed text into content through textInverseListener.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.feedback.FeedbackDetailModel;

/**
 * Dirty bits: 0x1 hintText, 0x2 errorShown, 0x4 errorText, 0x8 content, 0x10 iconDrawable, 0x20
 * the model, 0x40 countText and 0x80 full invalidation. Go by slot number, not by the onChange
 * handler names. 0x100 and 0x200 only appear in the local copy inside executeBindings.
 */
public class TextInputBinding extends FeedbackDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Root of the layout, taken from bindings[0].
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Taken from bindings[4]; it receives iconDrawable as its background.
     */
    @NonNull
    public final View mboundView2;
    // inverse binding: writes the edited text back into the model's content field
    public InverseBindingListener textInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change reported by the watcher that executeBindings attaches, and
            // reads the EditText's current text as a String.
            String textString = TextViewBindingAdapter.getTextString(inputField);

            // Does nothing when there is no model or its content field is null, so text typed
            // before setData is not stored.
            final boolean dataJavaLangObjectNull = (mData) != (null);
            if (dataJavaLangObjectNull) {
                final ObservableField<String> daocontent = (mData).content;
                final boolean daocontentJavaLangObjectNull = (daocontent) != (null);
                if (daocontentJavaLangObjectNull) {
                    // Setting content fires slot 3, which sets 0x8 and schedules a rebind that
                    // passes the same text back to inputField.
                    daocontent.set(((String) (textString)));

                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x80.
     */
    public long mDirtyFlags = -1L;

    public TextInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views are collected from root into an array indexed by tag number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    public TextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots are tracked. bindings[3], [1] and [2] go up as inputField, titleText
        // and hintText, the fields used throughout this class.
        super(bindingComponent, root, 7
                , (EditText) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.inputField.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[4];
        this.mboundView2.setTag(null);
        // Clears the tags mapBindings used to find these views, as for the views above.
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is inside every mask below and is the only bit that attaches the text watcher,
            // so each invalidateAll re-attaches it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id also sent by notifyPropertyChanged in setData. Other ids return false.
        if (2 == variableId) {
            setData((FeedbackDetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable FeedbackDetailModel Data) {
        // Moves slot 5's listener to the new model, so its changes reach onChangeViewModel.
        updateRegistration(5, Data);
        this.mData = Data;
        synchronized (this) {
            // 0x20 is part of every view mask, so a new model refreshes all views and re-registers
            // each observable read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. In each handler only fieldId 0,
        // the observable's own value, sets a bit.
        switch (localFieldId) {
            case 0:
                return onChangeInputText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEditable((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeBackgroundDrawable((ObservableField<Drawable>) object, fieldId);
            case 5:
                return onChangeViewModel((FeedbackDetailModel) object, fieldId);
            case 6:
                return onChangeHintText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeInputText(ObservableField<String> InputText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeEditable(ObservableBoolean Editable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubtitleText(ObservableField<String> SubtitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeBackgroundDrawable(ObservableField<Drawable> BackgroundDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModel(FeedbackDetailModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeHintText(ObservableField<String> HintText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during binding set new bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackDetailModel Data = mData;
        String daoContentGet = null;
        String daoSubtitleTextGet = null;
        int colorTitleDaoEditableForColor333333DaoEditableForColorC94500 = 0;
        boolean daoEditableGet = false;
        String daoHintTextGet = null;
        Drawable daoBackgroundDrawableGet = null;
        String textString = null;
        String daoCountTextGet = null;

        // 0xff covers every base bit; with none set, only the 0x100 and 0x200 selectors could act,
        // and those are set only inside this block.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xa7 is hintText, errorShown, errorText, model or full invalidation, which covers
            // everything that can change titleText's text. errorShown is read first because it
            // decides which text to show.
            if ((dirtyFlags & 0xa7L) != 0) {
                    ObservableBoolean daoEditable = (Data != null) ? Data.errorShown : null;
                    updateRegistration(1, daoEditable);


                if (daoEditable != null) {
                    // read Data.errorShown.get()
                    daoEditableGet = daoEditable.get();
                }
                // Records the active branch: 0x200 selects errorText and 0x100 selects hintText.
                // For example, if errorText changes (0x4) while errorShown is true, 0x4 & 0xa7 is
                // nonzero and 0x200 is set.
                if ((dirtyFlags & 0xa7L) != 0) {
                    if (daoEditableGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // 0xa2 is errorShown, model or full invalidation. A text-only change such as 0x1
                // skips the color lookup.
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (daoEditableGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                if ((dirtyFlags & 0xa2L) != 0) {
                    // True picks color_txt_C94500 and false picks color_txt_333333, resolved
                    // through titleText. With no model the flag is false.
                    colorTitleDaoEditableForColor333333DaoEditableForColorC94500 = getColorFromResource(titleText, daoEditableGet ? R.color.color_txt_C94500 : R.color.color_txt_333333);
                }
            }

            // 0xa8 is content, model or full invalidation, and drives the EditText's text.
            if ((dirtyFlags & 0xa8L) != 0) {
                    ObservableField<String> daoContent = (Data != null) ? Data.content : null;
                    updateRegistration(3, daoContent);


                if (daoContent != null) {
                    // read Data.content.get()
                    daoContentGet = daoContent.get();
                }
            }
            // 0xb0 is iconDrawable, model or full invalidation, and drives mboundView2's
            // background.
            if ((dirtyFlags & 0xb0L) != 0) {
                    ObservableField<Drawable> daoIconDrawable = (Data != null) ? Data.iconDrawable : null;
                    updateRegistration(4, daoIconDrawable);


                if (daoIconDrawable != null) {
                    // read Data.iconDrawable.get()
                    daoBackgroundDrawableGet = daoIconDrawable.get();
                }
            }
            // 0xe0 is countText, model or full invalidation, and drives the hintText view.
            if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableField<String> daoCountText = (Data != null) ? Data.countText : null;
                    updateRegistration(6, daoCountText);


                if (daoCountText != null) {
                    // read Data.countText.get()
                    daoCountTextGet = daoCountText.get();
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {
                // Only the field for the active branch is read and registered here. While
                // errorShown is false, errorText's slot 2 is not re-registered in this pass, and
                // the reverse also holds.
                ObservableField<String> daoHintText = (Data != null) ? Data.hintText : null;
                updateRegistration(0, daoHintText);


            if (daoHintText != null) {
                // read Data.hintText.get()
                daoHintTextGet = daoHintText.get();
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                ObservableField<String> daoSubtitleText = (Data != null) ? Data.errorText : null;
                updateRegistration(2, daoSubtitleText);


            if (daoSubtitleText != null) {
                // read Data.errorText.get()
                daoSubtitleTextGet = daoSubtitleText.get();
            }
        }

        if ((dirtyFlags & 0xa7L) != 0) {
            // read Data.errorShown ? Data.errorText : Data.hintText
            textString = daoEditableGet ? daoSubtitleTextGet : daoHintTextGet;
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // Shows content in the EditText, so model-side changes to content appear in the field.
            TextViewBindingAdapter.setText(this.inputField, daoContentGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only on full invalidation (0x80), so a model swap alone keeps the watcher that
            // is already attached.
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textInverseListener);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // A null drawable, from no model or an empty field, is passed straight through as the
            // background.
            ViewBindingAdapter.setBackground(this.mboundView2, daoBackgroundDrawableGet);
        }
        if ((dirtyFlags & 0xa7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, textString);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // Uses the color computed under the same 0xa2 test, so it is always fresh when
            // applied.
            this.titleText.setTextColor(colorTitleDaoEditableForColor333333DaoEditableForColorC94500);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // countText is shown in the view the parent class calls hintText, not the model's
            // hintText field.
            TextViewBindingAdapter.setText(this.hintText, daoCountTextGet);
        }
    }
}
