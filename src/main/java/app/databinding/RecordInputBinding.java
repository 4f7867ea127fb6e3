/*
 * Binds a layout's views to a TopicQuestionEditViewModel. The constructor fills the inherited view
 * fields from the mapped views, and executeBindings puts the view model's send listener on
 * labelFirst and its observable textField into titleEdit. State lives in mDirtyFlags, a bitmask
 * guarded by the binding's own lock: setViewModel sets 0x1, invalidateAll sets 0x2, and a change
 * in the observed text field sets 0x4. Each of these leads to requestRebind. The data binding
 * library then runs executeBindings, which reads and clears the mask and redoes only the work
 * whose bits are set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.viewmodel2.TopicQuestionEditViewModel;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.LongConstraintLayout;
import com.elrelor.android.newFramework.widget.RecordWaveView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class RecordInputBinding extends TopicQuestionEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot from 1 to 22, and slot 0 holds the root, so mapBindings below
        // asks for 23 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anonymous_check, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.title_edit, 3);
        sViewsWithIds.put(R.id.edit_container, 4);
        sViewsWithIds.put(R.id.option_group, 5);
        sViewsWithIds.put(R.id.icon_first, 6);
        sViewsWithIds.put(R.id.icon_second, 7);
        sViewsWithIds.put(R.id.icon_third, 8);
        sViewsWithIds.put(R.id.icon_fourth, 9);
        sViewsWithIds.put(R.id.left_container, 10);
        sViewsWithIds.put(R.id.right_container, 11);
        sViewsWithIds.put(R.id.bottom_layout, 12);
        sViewsWithIds.put(R.id.toolbar_left, 13);
        sViewsWithIds.put(R.id.toolbar_right, 14);
        sViewsWithIds.put(R.id.label_first, 15);
        sViewsWithIds.put(R.id.label_second, 16);
        sViewsWithIds.put(R.id.label_third, 17);
        sViewsWithIds.put(R.id.label_fourth, 18);
        sViewsWithIds.put(R.id.label_fifth, 19);
        sViewsWithIds.put(R.id.label_sixth, 20);
        sViewsWithIds.put(R.id.divider, 21);
        sViewsWithIds.put(R.id.wave_view, 22);
    }

    public RecordInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private RecordInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches; textField takes slot 0 in
        // executeBindings. Each cast must match the view's type in the layout in slot order, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            , (LongConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[3]
            , (FrameLayout) bindings[4]
            , (Group) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (View) bindings[21]
            , (RecordWaveView) bindings[22]
            );
        // The root's tag is cleared and this binding is stored on the root, so the library can
        // find the binding from the view; invalidateAll then schedules the first full bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are replaced by 0x2, which still
            // passes both masks in executeBindings.
            mDirtyFlags = 0x2L;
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
        // Only id 2 is accepted; any other id changes nothing and returns false. A wrong object
        // type for id 2 throws ClassCastException.
        if (2 == variableId) {
            setViewModel((TopicQuestionEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TopicQuestionEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the textField registration, with field id 0 sets 0x4 and returns true to
        // ask for a rebind.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicQuestionEditViewModel viewModel = this.viewModel;
        String textFieldGet = null;
        // labelFirst is the send button that the view model enables once there is something to send.
        View.OnClickListener sendClick = null;
        // This runs on a view model change or invalidateAll but not on a text change alone. For
        // example, flags 0x4 give 0x4 & 0x3 = 0. A null view model clears the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                sendClick = viewModel.getSendClickListener();
            }
            this.labelFirst.setOnClickListener(sendClick);
        }
        // Mask 0x7 covers all three bits, so the text is refreshed on any change. Registering slot
        // 0 again ties change tracking to the current view model's field.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> textFieldObservable = viewModel != null ? viewModel.textField : null;
            updateRegistration(0, textFieldObservable);
            if (textFieldObservable != null) {
                textFieldGet = textFieldObservable.get();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, textFieldGet);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
