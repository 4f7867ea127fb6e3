/*
 * Pushes the values of a TextItemViewModel onto one TextView: text, text size, line spacing,
 * gravity, padding, margins, width, height, max length, click listener, background and text color.
 * Each observable read from the model is registered under its own local field id (0–8 and 10–16),
 * and the model itself under 9. A change callback sets the matching bit in mDirtyFlags and returns
 * true, so a rebind is requested. executeBindings then takes and clears the flags under the object
 * lock, re-reads only the values whose bits are set, and writes each one to the view. setTextItem
 * and invalidateAll set a bit that every block tests, so the next pass refreshes everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.viewmodel2.TextItemViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * The bound TextView (textView) and the model field (mTextItem) are inherited from
 * CommonTextBinding. This class only fills them in and keeps them in step.
 */
public class ButtonItemBinding extends CommonTextBinding {

    /**
     * Both tables are null because this layout has no included layouts and no extra id-only views.
     * mapBindings therefore collects just the single bound TextView.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // runtime
    @Override
    public void executeBindings() {
        // The flags are copied and cleared as one step under the lock. A callback that fires
        // during this pass then sets fresh bits for the next pass, and the change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works against one model even if
        // setTextItem swaps it at the same time.
        TextItemViewModel textItem = mTextItem;

        // These defaults are what get written to the view when the model or one of its observables
        // is null. Numbers become 0 or 0.0f, selected becomes false, and text and listener become
        // null.
        boolean textItemSelectedGet = false;
        int textItemTextSizeGet = 0;
        int textItemMarginRightGet = 0;
        float textItemLineSpacingGet = 0.0f;
        int textItemPaddingRightGet = 0;
        int textItemPaddingBottomGet = 0;
        String textItemTextGet = null;
        int textItemPaddingTopGet = 0;
        View.OnClickListener textItemOnClickListener = null;
        int maxLength = 0;
        int textItemViewHeightGet = 0;
        int textItemMarginTopGet = 0;
        int textItemPaddingLeftGet = 0;
        int textItemGravityGet = 0;
        int textItemMarginLeftGet = 0;
        int textItemMarginBottomGet = 0;
        int textItemViewWidthGet = 0;

        // 0x3ffff covers bits 0–17, which are all the bits a callback or invalidateAll can set.
        // Bits 18–21 are only added further down in this method, so they never need to be tested
        // here.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // 0x20201 is bit 0 (the maxLength observable), bit 9 (model replaced) and bit 17
            // (invalidate all). Every block below uses the same pattern: its own bit plus 0x20200.
            if (((dirtyFlags & 0x20201L) != 0)) {
                    ObservableInt textItemMaxLength = null;
                    if (textItem != null) {
                        // read textItem.maxLength
                        textItemMaxLength = textItem.config.maxLength;
                    }
                    // This moves the local-id-0 listener onto the current observable and drops the
                    // listener on any previous one. When the model is null, passing null only
                    // drops the old registration.
                    updateRegistration(0, textItemMaxLength);
                    if (textItemMaxLength != null) {
                        maxLength = textItemMaxLength.get();
                    }
            }
            if (((dirtyFlags & 0x20202L) != 0)) {
                    ObservableFloat textItemLineSpacing = null;
                    if (textItem != null) {
                        // read textItem.lineSpacingMultiplier
                        textItemLineSpacing = textItem.getAlpha();
                    }
                    updateRegistration(1, textItemLineSpacing);
                    if (textItemLineSpacing != null) {
                        textItemLineSpacingGet = textItemLineSpacing.get();
                    }
            }
            // 0x29244 is bits 2, 6, 12 and 15 plus 0x20200. A change to any one margin therefore
            // re-reads all four, and setMargin below always receives a complete set.
            if (((dirtyFlags & 0x29244L) != 0)) {
                    ObservableInt textItemMarginLeft = null;
                    ObservableInt textItemMarginTop = null;
                    ObservableInt textItemMarginRight = null;
                    ObservableInt textItemMarginBottom = null;
                    if (textItem != null) {
                        // read textItem.margin
                        textItemMarginLeft = textItem.getMarginStart();
                        textItemMarginTop = textItem.getMarginTop();
                        textItemMarginRight = textItem.getMarginEnd();
                        textItemMarginBottom = textItem.getMarginBottom();
                    }
                    // These ids must match the cases in onFieldChange, because that switch casts
                    // the object by id. Each margin keeps its own id so that each one has its own
                    // listener.
                    updateRegistration(2, textItemMarginLeft);
                    updateRegistration(6, textItemMarginTop);
                    updateRegistration(12, textItemMarginRight);
                    updateRegistration(15, textItemMarginBottom);
                    if (textItemMarginLeft != null) {
                        textItemMarginLeftGet = textItemMarginLeft.get();
                    }
                    if (textItemMarginTop != null) {
                        textItemMarginTopGet = textItemMarginTop.get();
                    }
                    if (textItemMarginRight != null) {
                        textItemMarginRightGet = textItemMarginRight.get();
                    }
                    if (textItemMarginBottom != null) {
                        textItemMarginBottomGet = textItemMarginBottom.get();
                    }
            }
            if (((dirtyFlags & 0x20208L) != 0)) {
                    ObservableInt textItemPaddingBottom = null;
                    if (textItem != null) {
                        // read textItem.paddingBottom
                        textItemPaddingBottom = textItem.getPaddingBottom();
                    }
                    updateRegistration(3, textItemPaddingBottom);
                    if (textItemPaddingBottom != null) {
                        textItemPaddingBottomGet = textItemPaddingBottom.get();
                    }
            }
            if (((dirtyFlags & 0x20210L) != 0)) {
                    ObservableField<String> textItemText = null;
                    if (textItem != null) {
                        // read textItem.text
                        textItemText = textItem.getText();
                    }
                    updateRegistration(4, textItemText);
                    if (textItemText != null) {
                        textItemTextGet = textItemText.get();
                    }
            }
            if (((dirtyFlags & 0x20220L) != 0)) {
                    ObservableInt textItemPaddingTop = null;
                    if (textItem != null) {
                        // read textItem.paddingTop
                        textItemPaddingTop = textItem.getPaddingTop();
                    }
                    updateRegistration(5, textItemPaddingTop);
                    if (textItemPaddingTop != null) {
                        textItemPaddingTopGet = textItemPaddingTop.get();
                    }
            }
            if (((dirtyFlags & 0x20280L) != 0)) {
                    ObservableInt textItemViewWidth = null;
                    if (textItem != null) {
                        // read textItem.viewWidth
                        textItemViewWidth = textItem.getLayoutWidth();
                    }
                    updateRegistration(7, textItemViewWidth);
                    if (textItemViewWidth != null) {
                        textItemViewWidthGet = textItemViewWidth.get();
                    }
            }
            // The bit for this observable is bit 8. Its boolean value decides which of the two
            // background drawables is read further down.
            if (((dirtyFlags & 0x20300L) != 0)) {
                    ObservableBoolean textItemSelected = null;
                    if (textItem != null) {
                        // read textItem.selected
                        textItemSelected = textItem.getNightState();
                    }
                    updateRegistration(8, textItemSelected);
                    if (textItemSelected != null) {
                        textItemSelectedGet = textItemSelected.get();
                    }

                    // The chosen branch is recorded in the local flag copy. True adds bits 19 and
                    // 21, and false adds bits 18 and 20. Bit 18 or 19 means the text color must be
                    // read; bit 21 picks the stroke drawable and bit 20 picks the background
                    // drawable. Example: selected true adds 0x280000, so getTextColor and
                    // getStrokeDrawable are called, but getBackgroundDrawable is not.
                    if((dirtyFlags & 0x20300L) != 0) {
                        if(textItemSelectedGet) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
            }
            if (((dirtyFlags & 0x20600L) != 0)) {
                    ObservableInt textItemPaddingLeft = null;
                    if (textItem != null) {
                        // read textItem.paddingLeft
                        textItemPaddingLeft = textItem.getPaddingStart();
                    }
                    updateRegistration(10, textItemPaddingLeft);
                    if (textItemPaddingLeft != null) {
                        textItemPaddingLeftGet = textItemPaddingLeft.get();
                    }
            }
            if (((dirtyFlags & 0x20a00L) != 0)) {
                    ObservableInt textItemGravity = null;
                    if (textItem != null) {
                        // read textItem.gravity
                        textItemGravity = textItem.getGravity();
                    }
                    updateRegistration(11, textItemGravity);
                    if (textItemGravity != null) {
                        textItemGravityGet = textItemGravity.get();
                    }
            }
            if (((dirtyFlags & 0x22200L) != 0)) {
                    ObservableInt textItemViewHeight = null;
                    if (textItem != null) {
                        // read textItem.viewHeight
                        textItemViewHeight = textItem.getHeightObservable();
                    }
                    updateRegistration(13, textItemViewHeight);
                    if (textItemViewHeight != null) {
                        textItemViewHeightGet = textItemViewHeight.get();
                    }
            }
            if (((dirtyFlags & 0x24200L) != 0)) {
                    ObservableInt textItemPaddingRight = null;
                    if (textItem != null) {
                        // read textItem.paddingRight
                        textItemPaddingRight = textItem.getPaddingEnd();
                    }
                    updateRegistration(14, textItemPaddingRight);
                    if (textItemPaddingRight != null) {
                        textItemPaddingRightGet = textItemPaddingRight.get();
                    }
            }
            // The click listener is a plain value, not an observable, so it is never registered.
            // It is re-read only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x20200L) != 0 && textItem != null) {
                    // read textItem::getOnClickListener
                    textItemOnClickListener = textItem.getClickListener();
            }
            if (((dirtyFlags & 0x30200L) != 0)) {
                    ObservableInt textItemTextSize = null;
                    if (textItem != null) {
                        // read textItem.textSize
                        textItemTextSize = textItem.getTextSize();
                    }
                    updateRegistration(16, textItemTextSize);
                    if (textItemTextSize != null) {
                        textItemTextSizeGet = textItemTextSize.get();
                    }
            }
        }
        // Either branch bit (0xc0000) causes the color to be read. Those bits exist only when the
        // selected block ran, so in every other case the color stays 0.
        int textItemTextColor = (dirtyFlags & 0xc0000L) != 0 && textItem != null ? textItem.getTextColor() : 0;
        Drawable textItemSelectedBackground = (dirtyFlags & 0x200000L) != 0 && textItem != null ? textItem.getStrokeDrawable() : null;
        Drawable textItemNormalBackground = (dirtyFlags & 0x100000L) != 0 && textItem != null ? textItem.getBackgroundDrawable() : null;
        // When the model is null, both drawables resolve to null, so the background written below
        // is null as well.
        Drawable backgroundDrawable = null;
        if ((dirtyFlags & 0x20300L) != 0) {
            backgroundDrawable = textItemSelectedGet ? textItemSelectedBackground : textItemNormalBackground;
        }
        else {
            // This branch is only reached when bits 8, 9 and 17 are all clear. In that case the
            // color is not applied below, so this zero is never written to the view.
            textItemTextColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x20300L) != 0) {
            // Background and text color are always written together. Both depend on the selected
            // value, so they refresh on the same bits.
            ViewBindingAdapter.setBackground(this.textView, backgroundDrawable);
            this.textView.setTextColor(textItemTextColor);
        }
        if ((dirtyFlags & 0x20a00L) != 0) {
            this.textView.setGravity(textItemGravityGet);
        }
        if ((dirtyFlags & 0x20202L) != 0) {
            // Whatever value was read is applied, including 0.0f when the model or the observable
            // is null.
            TextViewBindingAdapter.setLineSpacingMultiplier(this.textView, textItemLineSpacingGet);
        }
        if ((dirtyFlags & 0x20200L) != 0) {
            // A null model yields a null listener here, which clears any click listener on the
            // view.
            this.textView.setOnClickListener(textItemOnClickListener);
        }
        if ((dirtyFlags & 0x20208L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.textView, textItemPaddingBottomGet);
        }
        if ((dirtyFlags & 0x20600L) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.textView, textItemPaddingLeftGet);
        }
        if ((dirtyFlags & 0x24200L) != 0) {
            ViewBindingAdapter.setPaddingRight(this.textView, textItemPaddingRightGet);
        }
        if ((dirtyFlags & 0x20220L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.textView, textItemPaddingTopGet);
        }
        if ((dirtyFlags & 0x20210L) != 0) {
            TextViewBindingAdapter.setText(this.textView, textItemTextGet);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.textView, maxLength);
        }
        if ((dirtyFlags & 0x22200L) != 0) {
            BaseBindingAdapter.setViewHeight(this.textView, textItemViewHeightGet);
        }
        if ((dirtyFlags & 0x20280L) != 0) {
            BaseBindingAdapter.setViewWidth(this.textView, textItemViewWidthGet);
        }
        if ((dirtyFlags & 0x29244L) != 0) {
            // All four margins go out in one call. A change to one side therefore also resends the
            // other three, using the values just read from their observables.
            BaseBindingAdapter.setMargin(this.textView, textItemMarginBottomGet, textItemMarginLeftGet, textItemMarginRightGet, textItemMarginTopGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // The adapter is written with its full package name because a different class with the
            // simple name BaseBindingAdapter is already imported for the view adapters.
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setTextSize(this.textView, 0, textItemTextSizeGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flags 0-16 (0x1L-0x10000L): local field ids 0-16
        flag 17 (0x20000L): invalidate all
        flags 18-21 (0x40000L-0x200000L): textItem.selected branches
    flag mapping end*/


    @Override
    public void invalidateAll() {
        // Only bit 17 is set here. Every mask in executeBindings includes 0x20000, so the next
        // pass re-reads and re-applies every value.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // This schedules executeBindings to run through the base class instead of binding right
        // away on this thread.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including a pending invalidate-all, means the view does not yet show the
        // current model values.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2, the textItem variable, is accepted. Any other id leaves the binding
        // untouched and returns false, so the caller can tell that nothing was set.
        boolean variableSet = true;
        // variable id of textItem
        if (2 == variableId) {
            // A value that is not a TextItemViewModel makes this cast throw ClassCastException.
            setTextItem((TextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextItem(@Nullable TextItemViewModel TextItem) {
        // The model is registered under local id 9 so that a whole-object change on it reaches
        // onViewModelChanged.
        updateRegistration(9, TextItem);
        this.mTextItem = TextItem;
        synchronized(this) {
            // Bit 9 is part of every mask in executeBindings. Replacing the model therefore
            // refreshes every property, the click listener included.
            mDirtyFlags |= 0x200L;
        }
        // Observers of this binding are told that variable 2 changed, and then a rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public ButtonItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the one tagged view from the inflated tree into the array that the
        // next constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of local field ids (0–16) for which the base class keeps registration
        // slots. The TextView is taken from bindings[0].
        super(bindingComponent, root, 17, (TextView) bindings[0]);
        // This clears the tag the layout placed on the TextView, now that mapBindings has used it
        // to find the view.
        this.textView.setTag(null);
        // The binding is attached to the root view so it can later be looked up from that view.
        setRootTag(root);
        // This sets the invalidate-all bit and schedules the first full bind.
        invalidateAll();
    }
    /**
     * Every on...Changed handler follows this pattern. Only field id 0, which reports a change to
     * the whole observable, sets the bit and returns true so the base class requests a rebind. Any
     * other id returns false and changes nothing.
     */
    public final boolean onViewModelChanged(TextItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 sends gravity back through setGravity on the next pass.
     */
    public final boolean onGravityChanged(ObservableInt Gravity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 reapplies the height through the setViewHeight adapter.
     */
    public final boolean onViewHeightChanged(ObservableInt ViewHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMaxLengthChanged(ObservableInt MaxLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLineSpacingChanged(ObservableFloat LineSpacing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 falls inside the 0x29244 mask, so all four margins are re-read and resent.
     */
    public final boolean onMarginTopChanged(ObservableInt MarginTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewWidthChanged(ObservableInt ViewWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextChanged(ObservableField<String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMarginBottomChanged(ObservableInt MarginBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingBottomChanged(ObservableInt PaddingBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingLeftChanged(ObservableInt PaddingLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMarginRightChanged(ObservableInt MarginRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMarginLeftChanged(ObservableInt MarginLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 makes executeBindings re-pick the background and re-read the text color.
     */
    public final boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 sends the size back through the textview setTextSize adapter.
     */
    public final boolean onTextSizeChanged(ObservableInt TextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingRightChanged(ObservableInt PaddingRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingTopChanged(ObservableInt PaddingTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The base class calls this with the local id under which the changing object was registered.
     * Each case casts to the type registered under that id in executeBindings or setTextItem. An
     * unknown id returns false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMaxLengthChanged((ObservableInt) object, fieldId);
            case 1 :
                return onLineSpacingChanged((ObservableFloat) object, fieldId);
            case 2 :
                return onMarginLeftChanged((ObservableInt) object, fieldId);
            case 3 :
                return onPaddingBottomChanged((ObservableInt) object, fieldId);
            case 4 :
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onPaddingTopChanged((ObservableInt) object, fieldId);
            case 6 :
                return onMarginTopChanged((ObservableInt) object, fieldId);
            case 7 :
                return onViewWidthChanged((ObservableInt) object, fieldId);
            case 8 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onViewModelChanged((TextItemViewModel) object, fieldId);
            case 10 :
                return onPaddingLeftChanged((ObservableInt) object, fieldId);
            case 11 :
                return onGravityChanged((ObservableInt) object, fieldId);
            case 12 :
                return onMarginRightChanged((ObservableInt) object, fieldId);
            case 13 :
                return onViewHeightChanged((ObservableInt) object, fieldId);
            case 14 :
                return onPaddingRightChanged((ObservableInt) object, fieldId);
            case 15 :
                return onMarginBottomChanged((ObservableInt) object, fieldId);
            case 16 :
                return onTextSizeChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

}
