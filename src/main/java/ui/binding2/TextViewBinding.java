/*
 * Binds a TextViewModel to a single TextView. Four observable slots feed dirty bits: visibility
 * 0x1, text 0x2, night mode 0x4 and the model itself 0x8, plus 0x10 for full invalidation.
 * executeBindings snapshots the bits and rereads only the values each set bit governs. The
 * night-mode value then adds extra local bits that decide whether colour and background are
 * reread. Each group of view calls runs only under its own mask, so a text-only change touches
 * only the text.
 */
package ui.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter;
import app.widget.TextViewModel;
import app.BR;

public class TextViewBinding extends ModelBinding  {
 
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
 
    /**
     * -1 also sets the bits 0x20 to 0x100, which executeBindings otherwise only derives locally.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView textView;

    public TextViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, the TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public TextViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: visibility, text, night mode and the model.
        super(bindingComponent, root, 4
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone reruns every block, because each mask tested directly on the snapshot
                // (0x18, 0x19, 0x1a, 0x1c, 0x1f) includes it.
                mDirtyFlags = 0x10L;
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
        if (BR.model == variableId) {
            setModel((TextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TextViewModel Model) {
        // Slot 3 observes the new model, while slots 0 to 2 stay on the old model's observables
        // until executeBindings registers them again.
        updateRegistration(3, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x8 falls inside every mask, so a new model refreshes visibility, text, colours
            // and all layout properties.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration slots. Each handler reacts only to BR._all,
        // which ObservableField and ObservableBoolean send when set, and sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((TextViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onVisibilityChanged(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> TextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightModeChanged(androidx.databinding.ObservableBoolean NightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(TextViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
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
        TextViewModel viewModel = model;
        int drawablePadding = 0;
        boolean visibleGet = false;
        java.lang.String text = null;
        int marginTop = 0;
        int paddingBottom = 0;
        boolean enabled = false;
        java.lang.String hint = null;
        int paddingTop = 0;
        int marginBottom = 0;
        Drawable drawableLeft = null;
        int maxLength = 0;
        int paddingLeft = 0;
        int maxLines = 0;
        int gravity = 0;
        int marginRight = 0;
        int paddingRight = 0;
        int marginLeft = 0;
        int textSize = 0;
        View.OnClickListener onClickListener = null;
        ObservableBoolean visibleField = null;
        ObservableField<java.lang.String> textField = null;
        ObservableBoolean isNightField = null;
        boolean isNightGet = false;
        int textColor = 0;
        Drawable background = null;

        // Bits above 0x10 are only added inside this block, so a snapshot with no bit of 0x1f set
        // skips every read and every view call.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Plain properties depend only on the model, so they are read when bit 0x8 or 0x10 is
            // set.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        drawablePadding = viewModel.getDrawablePaddingSize();
                        marginTop = viewModel.getMarginTop();
                        paddingBottom = viewModel.getPaddingBottom();
                        enabled = viewModel.isEnable();
                        hint = viewModel.getHint();
                        paddingTop = viewModel.getPaddingTop();
                        marginBottom = viewModel.getMarginBottom();
                        drawableLeft = viewModel.getDrawableLeft();
                        maxLength = viewModel.getMaxLength();
                        paddingLeft = viewModel.getPaddingLeft();
                        maxLines = viewModel.getMaxLine();
                        gravity = viewModel.getGravity();
                        marginRight = viewModel.getMarginRight();
                        paddingRight = viewModel.getPaddingRight();
                        marginLeft = viewModel.getMarginLeft();
                        textSize = viewModel.getTextSize();
                        onClickListener = viewModel.getClickListener();
                    }
            }
            // 0x19 means visibility field changed, model changed or full invalidation. 0x1a and
            // 0x1c follow the same pattern for text and night mode.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVisible()
                        visibleField = viewModel.getVisible();
                    }

                // Slot 0 is registered even when visibleField is null, which detaches it from a
                // previous model's field.
                updateRegistration(0, visibleField);

                    if (visibleField != null) {
                        visibleGet = visibleField.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        textField = viewModel.text;
                    }

                updateRegistration(1, textField);

                    if (textField != null) {
                        // read viewModel.text.get()
                        text = textField.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNight
                        isNightField = viewModel.isNight;
                    }

                updateRegistration(2, isNightField);

                    if (isNightField != null) {
                        // read viewModel.isNight.get()
                        isNightGet = isNightField.get();
                    }

                // True adds 0x40 and 0x100, and false adds 0x20 and 0x80. The masks 0x60 and 0x180
                // each contain one bit from both branches, so colour and background are reread
                // whenever this block runs. Example: a snapshot of 0x4 with isNight false becomes
                // 0xa4, which matches both 0x60 and 0x180.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(isNightGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {
            if (viewModel != null) {
                // Colour and drawable are read from the model without passing the night value; the
                // night bits only decide when they are reread.
                textColor = viewModel.getTextColor();
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            if (viewModel != null) {
                background = viewModel.getDrawable();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.textView.setEnabled((enabled));
            this.textView.setGravity(gravity);
            this.textView.setHint(hint);
            this.textView.setMaxLines(maxLines);
            ViewBindingAdapter.setPaddingBottom(this.textView, paddingBottom);
            ViewBindingAdapter.setPaddingLeft(this.textView, paddingLeft);
            ViewBindingAdapter.setPaddingRight(this.textView, paddingRight);
            ViewBindingAdapter.setPaddingTop(this.textView, paddingTop);
            this.textView.setCompoundDrawablePadding(drawablePadding);
            TextViewBindingAdapter.setDrawableLeft(this.textView, drawableLeft);
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setMaxLength(this.textView, maxLength);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.setMargin(this.textView, marginLeft, marginTop, marginRight, marginBottom);
            BaseBindingAdapter.setTextSize(this.textView, 0, textSize);
            // enabled is passed as the clickable flag, so clickability follows the model's enable
            // state along with the listener.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.textView, onClickListener, enabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs only for the text field, the model or full invalidation. The library skips
            // setText when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With a null model these get 0 and null, because the model reads above were skipped.
            this.textView.setTextColor(textColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, background);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Visibility reacts to its own field or a new model, independently of the other
            // properties.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.textView, (visibleGet));
        }
    }
}
