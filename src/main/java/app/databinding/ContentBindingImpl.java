/*
 * Binds a title-bar layout to a CourseTitleViewModel. The model and nine of its observable members
 * are registered as numbered slots, and a change on slot n sets bit 1<<n in mDirtyFlags, with
 * 0x400 standing for a full rebind. executeBindings takes and clears those flags under the
 * object's lock and rereads only the model values whose masks match. It then writes text,
 * visibility, colours, a click listener and a background to six subviews and the root layout.
 * isNight is always evaluated before the selectable text colour, because the local bits set from
 * it gate that read.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.viewmodel2.CourseTitleViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ContentBindingImpl extends CommonTitleBinding  {

    /**
     * No included layouts, so mapBindings has nothing to inflate or bind beyond this layout's own
     * views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no views are looked up by id; mapBindings finds every bound view through its tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Walks root's hierarchy into an array of seven slots, root at index 0 and the tagged views at
     * 1 to 6, then hands the array to the constructor below.
     */
    public ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten is the number of observable slots, localFieldIds 0 to 9, which are the cases handled
        // in onFieldChange.
        super(bindingComponent, root, 10
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (SerifBoldTextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[6]
            );
        // Clears the binding tags that mapBindings read to locate each view, before setRootTag
        // records this binding on the root.
        this.leftText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.centerText.setTag(null);
        this.rightText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Replaces the flags with the single 0x400 bit instead of ORing it in. Every write in
     * executeBindings is gated by a mask that includes 0x400, so the next pass rereads every model
     * value and writes every view. mDirtyFlags starts as all ones, but the constructor's call to
     * this method resets it to 0x400; it is read and written only while holding this object's
     * monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True from any change until executeBindings clears the flags; the read is taken under the
     * same lock the writers use.
     */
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
     * Only variable id 2, the model, is accepted, and a null value is still passed to setModel;
     * any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((CourseTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the model as slot 5 means its own change notifications set the same 0x20 bit as
     * this call, and a null model drops that registration. 0x20 is in every mask except 0x1800,
     * which is reached through the night read, so a new model rereads every value.
     * notifyPropertyChanged(2) tells listeners on this binding that variable 2 changed.
     */
    @Override
    public void setModel(@Nullable CourseTitleViewModel model) {
        updateRegistration(5, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes slot n to the handler that sets bit 1<<n. Slot numbers follow the updateRegistration
     * calls: 0 title, 1 subtitle, 2 boldTitle, 3 isMoreEnabled, 4 isNight, 5 the model, 6
     * moreText, 7 isClickable, 8 textColor, 9 countText. When true is returned the base class
     * requests a rebind; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onViewModelChanged((CourseTitleViewModel) object, fieldId);
            case 6 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onCountChanged((ObservableInt) object, fieldId);
            case 9 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change that ObservableField and the
     * primitive observables report on set, and ORs in its slot's bit; any other id returns false,
     * so no rebind is requested.
     */
    public final boolean onTextChanged(ObservableField<String> ObservableText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHintChanged(ObservableField<String> ObservableHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(ObservableBoolean ObservableSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibleChanged(ObservableBoolean ObservableVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChanged(ObservableBoolean isNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notifyChange on the model (field id 0) counts here; a
     * notifyPropertyChanged for a single model property is ignored.
     */
    public final boolean onViewModelChanged(CourseTitleViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChanged(ObservableBoolean moreEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds model.textColor, so this sets 0x100. Through the 0x530 mask, that makes
     * executeBindings reread isNight and then the selectable text colour.
     */
    public final boolean onCountChanged(ObservableInt textColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds the count text shown in centerText.
     */
    public final boolean onTitleChanged(ObservableField<String> ObservableTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared inside the lock, so a change arriving mid-pass sets a fresh
     * bit and triggers another rebind instead of being lost. The model is read once, so every
     * branch works on the same instance.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseTitleViewModel model = this.mModel;
        String centerTextValue;
        int centerTextColor;
        String subtitleValue;
        int rightTextColor;
        String leftTextValue;
        int subtitleColor;
        View.OnClickListener clickListener;
        String titleValue;
        boolean leftTextVisible;
        Drawable background;
        int titleColor;
        boolean rootVisible;
        int dividerColor;
        boolean detailVisible;

        // 0x7ff covers the ten slot bits plus 0x400; if none is set, every value takes its default
        // in the else branch.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each block re-registers its slot before reading it, so a new model moves the watch
            // to its own field, and a null model registers null and leaves the value null or
            // false. Example: a title change sets 0x1, 0x421 matches, and only the title is read
            // and titleText rewritten.
            if ((dirtyFlags & 0x421L) != 0) {
                ObservableField<String> title = null;
                if (model != null) {
                    title = model.getTitle();
                }
                updateRegistration(0, title);
                titleValue = title != null ? title.get() : null;
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x422L) != 0) {
                ObservableField<String> subtitle = null;
                if (model != null) {
                    subtitle = model.getSubtitle();
                }
                updateRegistration(1, subtitle);
                subtitleValue = subtitle != null ? subtitle.get() : null;
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 0x424L) != 0) {
                ObservableBoolean leftVisible = null;
                if (model != null) {
                    // boldTitle is slot 2 and drives leftText's visibility, not the title's style.
                    leftVisible = model.boldTitle;
                }
                updateRegistration(2, leftVisible);
                leftTextVisible = leftVisible != null ? leftVisible.get() : false;
            } else {
                leftTextVisible = false;
            }
            if ((dirtyFlags & 0x428L) != 0) {
                ObservableBoolean visible = null;
                if (model != null) {
                    // isMoreEnabled is slot 3 and drives the root layout's visibility.
                    visible = model.isMoreEnabled();
                }
                updateRegistration(3, visible);
                rootVisible = visible != null ? visible.get() : false;
            } else {
                rootVisible = false;
            }
            // 0x530 groups the bits the colours depend on: 0x400 all, 0x100 textColor, 0x20 model
            // and 0x10 isNight.
            long nightDirty = dirtyFlags & 0x530L;
            if (nightDirty != 0) {
                ObservableBoolean modelIsNight = null;
                if (model != null) {
                    modelIsNight = model.isNight;
                }
                updateRegistration(4, modelIsNight);
                boolean night = modelIsNight != null ? modelIsNight.get() : false;
                // These bits live only in the local copy, since mDirtyFlags was already cleared:
                // 0x1000 when night is true, 0x800 otherwise. Either one satisfies the 0x1800 test
                // further down.
                dirtyFlags |= night ? 0x1000L : 0x800L;
                // The extra branch bits are added only for all, model or isNight changes (0x430),
                // not for a lone textColor change.
                if ((dirtyFlags & 0x430L) != 0) {
                    if (night) {
                        dirtyFlags |= 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L;
                    }
                }
            }
            // The five colours are resolved from resources against each view's context; a
            // textColor-only change leaves them at 0, and they aren't written.
            if (nightDirty != 0 && (dirtyFlags & 0x430L) != 0) {
                titleColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_333333);
                rightTextColor = ViewDataBinding.getColorFromResource(rightText, R.color.color_txt_A1A8AD);
                dividerColor = ViewDataBinding.getColorFromResource(divider, R.color.color_bg_D3D7DA);
                centerTextColor = ViewDataBinding.getColorFromResource(centerText, R.color.color_txt_333333);
                subtitleColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_A1A8AD);
            } else {
                dividerColor = 0;
                centerTextColor = 0;
                subtitleColor = 0;
                rightTextColor = 0;
                titleColor = 0;
            }
            // moreText is slot 6 and supplies leftText's text.
            if ((dirtyFlags & 0x460L) != 0) {
                ObservableField<String> leftTextField = null;
                if (model != null) {
                    leftTextField = model.moreText;
                }
                updateRegistration(6, leftTextField);
                leftTextValue = leftTextField != null ? leftTextField.get() : null;
            } else {
                leftTextValue = null;
            }
            // isClickable is slot 7, and its one value controls the visibility of centerText,
            // rightText and subtitleText.
            if ((dirtyFlags & 0x4a0L) != 0) {
                ObservableBoolean isDetailVisible = null;
                if (model != null) {
                    isDetailVisible = model.isClickable();
                }
                updateRegistration(7, isDetailVisible);
                detailVisible = isDetailVisible != null ? isDetailVisible.get() : false;
            } else {
                detailVisible = false;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<String> centerTextField = null;
                if (model != null) {
                    centerTextField = model.getCountText();
                }
                updateRegistration(9, centerTextField);
                centerTextValue = centerTextField != null ? centerTextField.get() : null;
            } else {
                centerTextValue = null;
            }
            // The background and click listener aren't observable, so they are reread only on a
            // model or full change (0x420); a null model sets both to null.
            if ((dirtyFlags & 0x420L) != 0 && model != null) {
                background = model.getBackgroundDrawable();
                clickListener = model.getClickListener();
            } else {
                background = null;
                clickListener = null;
            }
        } else {
            // No observed bit is set, so no write below fires; these defaults only satisfy Java's
            // definite-assignment rule.
            centerTextValue = null;
            dividerColor = 0;
            centerTextColor = 0;
            clickListener = null;
            subtitleColor = 0;
            leftTextValue = null;
            rightTextColor = 0;
            detailVisible = false;
            background = null;
            leftTextVisible = false;
            rootVisible = false;
            titleColor = 0;
            subtitleValue = null;
            titleValue = null;
        }
        // the select color is only read once the night flag has been evaluated
        int leftTextColor;
        // Example: textColor set to 5 sets 0x100. Then 0x530 matches, isNight is read and 0x800 or
        // 0x1000 is added, so this reads 5 and setTextSelectColor applies it, while 0x430 stays
        // clear and the other colours are not rewritten.
        if ((dirtyFlags & 0x1800L) != 0) {
            ObservableInt leftTextColorField = null;
            if (model != null) {
                leftTextColorField = model.textColor;
            }
            updateRegistration(8, leftTextColorField);
            leftTextColor = leftTextColorField != null ? leftTextColorField.get() : 0;
        } else {
            leftTextColor = 0;
        }
        long selectColorDirty = dirtyFlags & 0x530L;
        // Zeroes the value whenever the colour group is clean, matching the condition that guards
        // its write below.
        if (selectColorDirty == 0) {
            leftTextColor = 0;
        }
        // Each write uses the same mask as its read, so a view is touched only when something it
        // shows was reread.
        if ((dirtyFlags & 0x460L) != 0) {
            TextViewBindingAdapter.setText(this.leftText, leftTextValue);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            BaseBindingAdapter.visible(this.leftText, leftTextVisible);
        }
        // The listener goes on leftText while the background goes on the root layout; after a null
        // model both are set to null.
        if ((dirtyFlags & 0x420L) != 0) {
            this.leftText.setOnClickListener(clickListener);
            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if (selectColorDirty != 0) {
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setTextSelectColor(this.leftText, leftTextColor);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            // When the model or its isMoreEnabled is null, false is passed for the whole root
            // layout.
            BaseBindingAdapter.visible(this.mboundView0, rootVisible);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.centerText, centerTextValue);
        }
        // Applied together on any all, model or isNight change; the divider takes its colour as a
        // background.
        if ((dirtyFlags & 0x430L) != 0) {
            this.centerText.setTextColor(centerTextColor);
            this.rightText.setTextColor(rightTextColor);
            this.titleText.setTextColor(titleColor);
            this.subtitleText.setTextColor(subtitleColor);
            BaseBindingAdapter.backgroundColor(this.divider, dividerColor);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {
            BaseBindingAdapter.visible(this.centerText, detailVisible);
            BaseBindingAdapter.visible(this.rightText, detailVisible);
            BaseBindingAdapter.visible(this.subtitleText, detailVisible);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
