/*
 * Shows a RuleTextViewModel's number field in titleView and its text field in textRule, and sets
 * the color of both views on night-mode passes. The item, its two string fields and its night flag
 * each own one dirty bit, set by setRuleItem or onFieldChange. executeBindings takes and clears
 * the bits under a lock, then updates only the views whose masks they hit. Bit 0x10 from
 * invalidateAll matches every mask and forces a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel2.RuleTextViewModel;

import com.elrelor.android.R;

public class TitleBindingImpl extends RuleTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0 of the mapped views, the root layout.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Slot 2, held by this class, while textRule comes from slot 1 through the base class.
     */
    @NonNull
    public final TextView titleView;

    // Bits 0-3: title, night mode, rule item, subtitle; bit 4 forces a full rebind
    public long mDirtyFlags = -1L;

    public TitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, textRule and titleView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable slots, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.textRule.setTag(null);
        setRootTag(root);
        // The first pass runs with no rule item, so both texts are cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x15, 0x16, 0x1c) includes 0x10, so this bit
                // alone refreshes all views.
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
        // Id 2 is the only variable accepted; any other id returns false.
        if (2 == variableId) {
            setRuleItem((RuleTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRuleItem(@Nullable RuleTextViewModel RuleItem) {
        // Slot 2 now watches the new item; bit 0x4 is in all three masks, so title, subtitle and
        // colors are refreshed.
        updateRegistration(2, RuleItem);
        this.ruleItem = RuleItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds number, slot 1 isNight, slot 2 the item and slot 3 text; in each handler
        // only fieldId 0, the whole-object notification, marks a bit and returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((RuleTextViewModel) object, fieldId);
            case 3 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(RuleTextViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(ObservableField<String> SubtitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Take-and-clear under the lock, so a change arriving mid-pass sets a new bit for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RuleTextViewModel ruleItem = this.ruleItem;
        int textRuleColor;
        int titleViewColor;
        String titleText;
        String subtitleText;

        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableField<String> ruleItemTitle;
                if (ruleItem != null) {
                    ruleItemTitle = ruleItem.number;
                } else {
                    ruleItemTitle = null;
                }
                // Slot 0 follows the item's number field, and a null item or field clears
                // titleView. Example: number set to "3" sets bit 0x1, only mask 0x15 matches, so
                // titleView gets "3" while the colors and textRule are left untouched.
                updateRegistration(0, ruleItemTitle);
                if (ruleItemTitle != null) {
                    titleText = ruleItemTitle.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }

            // 0x16 means the night flag, the item or a full rebind changed; both colors are read
            // from color_txt_333333 through the view they paint.
            long nightModeFlags = dirtyFlags & 0x16L;
            if (nightModeFlags != 0L) {
                ObservableBoolean ruleItemNightMode;
                if (ruleItem != null) {
                    ruleItemNightMode = ruleItem.isNight;
                } else {
                    ruleItemNightMode = null;
                }
                updateRegistration(1, ruleItemNightMode);
                boolean nightMode = ruleItemNightMode != null ? ruleItemNightMode.get() : false;
                if (nightModeFlags != 0L) {
                    if (nightMode) {
                        dirtyFlags |= 0x40L | 0x100L;
                    } else {
                        dirtyFlags |= 0x20L | 0x80L;
                    }
                }
                textRuleColor = getColorFromResource(this.textRule, R.color.color_txt_333333);
                titleViewColor = getColorFromResource(this.titleView, R.color.color_txt_333333);
            } else {
                textRuleColor = 0;
                titleViewColor = 0;
            }

            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableField<String> ruleItemSubtitle;
                if (ruleItem != null) {
                    ruleItemSubtitle = ruleItem.text;
                } else {
                    ruleItemSubtitle = null;
                }
                // Slot 3 follows the item's text field; a null item or field clears textRule.
                updateRegistration(3, ruleItemSubtitle);
                if (ruleItemSubtitle != null) {
                    subtitleText = ruleItemSubtitle.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
        } else {
            // Nothing is dirty, so these defaults never reach a view; each apply block below
            // rechecks its own mask.
            textRuleColor = 0;
            subtitleText = null;
            titleViewColor = 0;
            titleText = null;
        }

        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            this.titleView.setTextColor(titleViewColor);
            this.textRule.setTextColor(textRuleColor);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.textRule, subtitleText);
        }
    }
}
