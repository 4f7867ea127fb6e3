/*
 * Binds a one-button dialog to a OneButtonDialogViewModel2: a title, a message text, a confirm
 * button and a close icon inside a root frame. The model's title, positiveText and
 * getNegativeText() observables use slots 0 to 2 and the model itself slot 3, each with its own
 * dirty bit. executeBindings rereads only the parts whose masks match, then sets texts and click
 * listeners on the confirm button, close icon and message view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.share2.OneButtonDialogViewModel2;

public class ItemActionBarBinding extends DialogOneButtonComCenterBinding {

    @Nullable
    public static final IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 title, 0x2 positiveText, 0x4 getNegativeText(), 0x8 the model reference, 0x10 a
     * full refresh.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final FrameLayout mRootFrame;
    @NonNull
    public final ImageView mCloseIcon;

    public ItemActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views are collected: 0 root frame, 1 title, 2 confirm button, 3 message, 4
        // close icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedViews, sViewsWithIds));
    }

    public ItemActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are reserved for the registrations made in setModel and
        // executeBindings.
        super(bindingComponent, root, 4
                , (Button) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.confirmButton.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.mCloseIcon = (ImageView) bindings[4];
        this.mCloseIcon.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public final boolean onTitleChanged(ObservableField<String> model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 1 holds model.positiveText; its 0x2 bit reruns only the confirm button text.
     */
    public final boolean onSubtitleChanged(ObservableField<String> model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 2 holds the field from getNegativeText(); its 0x4 bit reruns only the message view
     * text.
     */
    public final boolean onButtonTextChanged(ObservableField<String> model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    public final boolean onViewModelChanged(OneButtonDialogViewModel2 model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((OneButtonDialogViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers: 0 title, 1 positiveText, 2 getNegativeText(), 3 the model.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onButtonTextChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onViewModelChanged((OneButtonDialogViewModel2) object, fieldId);
        }
        return false;
    }

    @Override
    public void setModel(@Nullable OneButtonDialogViewModel2 model) {
        // Moving slot 3 to the new model drops notifications from the old one. 0x8 is in every
        // mask tested by executeBindings, so a model swap refreshes all texts and listeners.
        updateRegistration(3, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OneButtonDialogViewModel2 model = this.mModel;
        String titleModelGet = null;
        ObservableField<String> negativeTextModel = null;
        ObservableField<String> titleModel = null;
        View.OnClickListener modelOnConfirmClick = null;
        String negativeTextModelGet = null;
        String textModelGet = null;
        ObservableField<String> textModel = null;
        View.OnClickListener modelOnNegativeClick = null;
        View.OnClickListener modelOnSelectClick = null;

        // Example: a change to positiveText alone gives dirtyFlags 0x2. Only 0x1a matches, so only
        // the confirm button text is reread and set, and the listeners stay as they are.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.title
                    titleModel = model.title;
                }
                // Each pass moves slot 0 to the current model's title field, or unregisters it
                // when the model is null.
                updateRegistration(0, titleModel);

                if (titleModel != null) {
                    // read model.title.get()
                    titleModelGet = titleModel.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.positiveText
                    textModel = model.positiveText;
                }
                updateRegistration(1, textModel);

                if (textModel != null) {
                    // read model.positiveText.get()
                    textModelGet = textModel.get();
                }
            }
            // The three listeners depend only on the model reference, so they are fetched again
            // just for 0x8 or 0x10.
            if ((dirtyFlags & 0x18L) != 0) {

                if (model != null) {
                    // read model::onConfirmClick
                    modelOnConfirmClick = model.onConfirmClick();
                    // read model::onNegativeClick
                    modelOnNegativeClick = model.onNegativeClick();
                    // read model::onSelectClick
                    modelOnSelectClick = model.onSelectClick();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read model.getNegativeText()
                    negativeTextModel = model.getNegativeText();
                }
                updateRegistration(2, negativeTextModel);

                if (negativeTextModel != null) {
                    // read model.getNegativeText().get()
                    negativeTextModelGet = negativeTextModel.get();
                }
            }
        }
        // The close icon gets the negative-click listener and the message view the select-click
        // listener; all three are null when there is no model.
        if ((dirtyFlags & 0x18L) != 0) {
            this.confirmButton.setOnClickListener(modelOnConfirmClick);
            this.mCloseIcon.setOnClickListener(modelOnNegativeClick);
            this.messageView.setOnClickListener(modelOnSelectClick);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, textModelGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleModelGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The message view shows getNegativeText(); a null model or field gives null text.
            TextViewBindingAdapter.setText(this.messageView, negativeTextModelGet);
        }
    }
}
