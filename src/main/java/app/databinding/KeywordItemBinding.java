/*
 * Binds one keyword-hint row. A KeywordHintViewModel is set as variable id 2 and watched in a
 * single observed slot (0). Bits in dirtyFlags record what must be redone before the next
 * executeBindings pass. The only view work is installing a PositionClickListener on the root
 * layout. That listener calls back into onItemClick, which forwards the click to whichever hint is
 * current at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.listener.PositionClickListener;
import search.item.KeywordHintViewModel;

public class KeywordItemBinding extends SearchHintBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tv_keyword, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener rootClickListener;
    /**
     * Bit 0x1 marks a hint change and bit 0x2 a full invalidation; the -1 start value is
     * overwritten by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public KeywordItemBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, includedLayouts, viewIds));
    }

    public KeywordItemBinding(DataBindingComponent bindings, View root, Object[] boundViews) {
        super(bindings, root, 1, (TextView) boundViews[1]);
        this.rootLayout = (LinearLayout) boundViews[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // source id 1 is reported back through onItemClick
        rootClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the invalidation bit installs the listener; a hint change (0x1) needs no view
        // update because onItemClick reads mHint at the moment of the click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeHint((KeywordHintViewModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setHint(@Nullable KeywordHintViewModel Hint) {
        // Registering slot 0 routes later change events from this hint through onFieldChange to
        // onChangeHint.
        updateRegistration(0, Hint);
        this.mHint = Hint;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setHint((KeywordHintViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeHint(KeywordHintViewModel mHint, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other property id returns false and sets no
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // hint::notifyClick
        KeywordHintViewModel hintVar = this.mHint;
        // A click that arrives before any hint is set, or after it is cleared with null, is
        // dropped.
        boolean hasHint = (hintVar) != (null);
        if (hasHint) {

            hintVar.notifyClick();
        }
    }
}
