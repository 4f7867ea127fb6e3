/*
 * Keeps an HtmlTextView in step with the HTML string held by an HtmlTextViewModel. Three events
 * each set a bit in mDirtyFlags and ask for a rebind: setItem, a whole-object change on the model,
 * and a change on its htmlField. executeBindings then takes and clears those bits, reads the
 * field, re-attaches its observer and hands the string to ProfileTextViewModel.bindHtml.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.book.viewmodel.HtmlTextViewModel;
import app.book.viewmodel.ProfileTextViewModel;

public class HtmlTextBindingImpl extends ItemTextAndImgBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HtmlTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped, and the second constructor expects the HtmlTextView at index
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public HtmlTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up matches the two registration slots used in this class: 0 for htmlField
        // and 1 for the model.
        super(bindingComponent, root, 2
            , (HtmlTextView) bindings[0]
            );
        this.contentText.setTag(null);
        setRootTag(root);
        // Called last so that the first executeBindings applies the text even before any item is
        // set; with no item, bindHtml receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the full-rebind bit. executeBindings reacts to any of 0x1,
                // 0x2 or 0x4, so no other bit is needed.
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
        // Only variable id 2 is accepted. A value that is not an HtmlTextViewModel throws
        // ClassCastException, and any other id reports false.
        if (2 == variableId) {
            setItem((HtmlTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HtmlTextViewModel Item) {
        // Moves observation to the new model, so that later whole-object changes on it reach
        // onFieldChange as local id 1.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onViewModelChange(HtmlTextViewModel viewModel, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the binding dirty; any other
        // property id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onTextChange(ObservableField<String> text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onViewModelChange((HtmlTextViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that arrives while the view is
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textHtml = null;
        HtmlTextViewModel viewModel = item;
        ObservableField<String> textHtmlGetHtmlField = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.htmlField
                    textHtmlGetHtmlField = viewModel.getHtmlField();
                }
                // Called even with null, so that an htmlField from a previous model stops being
                // observed.
                updateRegistration(0, textHtmlGetHtmlField);

                if (textHtmlGetHtmlField != null) {
                    // read viewModel.htmlField.get()
                    textHtml = textHtmlGetHtmlField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ProfileTextViewModel.bindHtml(this.contentText, textHtml);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
