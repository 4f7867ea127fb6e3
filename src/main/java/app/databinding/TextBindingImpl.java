/*
 * Binds a LoginTitleViewModel to a RelativeLayout holding a title text view and a divider. Padding
 * comes from plain getters on the item, while the title text, divider visibility and night mode
 * come from three observables registered as local fields 0 to 2; the item itself is observed as
 * field 3. Each change sets bit 1 << id in dirtyFlags, with 0x10 for a full rebind.
 * executeBindings takes and clears the bits, recomputes what the masks hit and writes only the
 * affected views, so padding changes show only on a new item or a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.login.LoginTitleViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class TextBindingImpl extends LoginTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * Bits 0x1 to 0x8 follow local ids 0 to 3, and 0x10 is a full rebind; the field holds -1 until
     * the constructor's invalidateAll sets 0x10.
     */
    public long dirtyFlags = -1L;

    public TextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots: 0 rootLayout, 1 title, 2 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field slots, ids 0 to 3.
        super(bindingComponent, root, 4
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask of executeBindings, so all values are rebuilt.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((LoginTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LoginTitleViewModel Item) {
        // Observing the item as id 3 routes its notifications to onChangeViewModel; bit 0x8 is in
        // every mask, so a new item rebuilds every value.
        updateRegistration(3, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 getTitle(), 1
        // getVisible(), 2 isNight, 3 the item. A true result schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((LoginTitleViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        // Only field id 0, the whole-value notification of an observable field, sets a bit; the
        // other handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(androidx.databinding.ObservableField<java.lang.Boolean> Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNight(androidx.databinding.ObservableBoolean Night, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(LoginTitleViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes during binding schedule a new
        // pass; bits set later in this method affect only this local copy.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginTitleViewModel item = this.item;
        String titleText;
        int titleColor;
        int dividerVisibility;
        int dividerColor;
        int paddingBottom;
        int paddingRight;
        int paddingLeft;
        int paddingTop;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x18 is a full rebind or an item change. The padding getters are not observed,
            // so a new value inside the same item shows only after one of those; a null item gives
            // 0 for all four.
            if ((dirtyFlags & 0x18L) != 0 && item != null) {
                paddingLeft = item.getPaddingLeft();
                paddingBottom = item.getPaddingBottom();
                paddingRight = item.getPaddingRight();
                paddingTop = item.getPaddingTop();
            } else {
                paddingLeft = 0;
                paddingBottom = 0;
                paddingRight = 0;
                paddingTop = 0;
            }
            // Mask 0x19 is the title field (id 0), the item, or a full rebind; a null item or
            // field sets the text to null.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> titleField = item != null ? item.getTitle() : null;
                updateRegistration(0, titleField);
                titleText = titleField != null ? titleField.get() : null;
            } else {
                titleText = null;
            }
            long visibleFlags = dirtyFlags & 0x1aL;
            if (visibleFlags != 0) {
                ObservableField<Boolean> visibleField = item != null ? item.getVisible() : null;
                updateRegistration(1, visibleField);
                // safeUnbox turns a null Boolean into false, so a missing item or value hides the
                // divider with GONE. Example: Boolean.TRUE gives View.VISIBLE.
                boolean visible = ViewDataBinding.safeUnbox(visibleField != null ? visibleField.get() : null);
                if (visibleFlags != 0) {
                    dirtyFlags |= visible ? 0x400L : 0x200L;
                }
                dividerVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                dividerVisibility = 0;
            }
            // Mask 0x1c is the night field (id 2), the item, or a full rebind.
            long nightFlags = dirtyFlags & 0x1cL;
            if (nightFlags != 0) {
                ObservableBoolean isNight = item != null ? item.isNight : null;
                updateRegistration(2, isNight);
                boolean night = isNight != null ? isNight.get() : false;
                if (nightFlags != 0) {
                    if (night) {
                        dirtyFlags |= 0x40L | 0x100L;
                    } else {
                        dirtyFlags |= 0x20L | 0x80L;
                    }
                }
                // Both colors come from fixed resources whatever night holds, so a night-mode
                // change only reapplies the same colors.
                titleColor = ViewDataBinding.getColorFromResource(this.title, R.color.color_txt_333333);
                dividerColor = ViewDataBinding.getColorFromResource(this.divider, R.color.color_bg_D3D7DA);
            } else {
                titleColor = 0;
                dividerColor = 0;
            }
        } else {
            // Reached when none of bits 0x1 to 0x10 is set; every write below is then skipped,
            // since each mask lies inside 0x1f.
            paddingRight = 0;
            paddingTop = 0;
            paddingBottom = 0;
            titleColor = 0;
            titleText = null;
            dividerColor = 0;
            paddingLeft = 0;
            dividerVisibility = 0;
        }
        // Writes use the same masks as the computations above, so each view is touched only when
        // one of its inputs changed.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.rootLayout, paddingLeft);
            ViewBindingAdapter.setPaddingRight(this.rootLayout, paddingRight);
            ViewBindingAdapter.setPaddingTop(this.rootLayout, paddingTop);
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, paddingBottom);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.title.setTextColor(titleColor);
            // The divider's color and its visibility sit under separate masks, so a visibility
            // change leaves the color alone and a night change leaves visibility alone.
            BaseBindingAdapter.backgroundColor(this.divider, dividerColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BaseBindingAdapter.visibility(this.divider, dividerVisibility);
        }
    }
}
