/*
 * Binds a layout rooted at a LinearLayout to a CommentItemViewModel. Five of its views get click
 * or focus listeners from the model, and seven text views follow the model's ObservableField
 * strings. setMenuItem stores the model and marks bit 0x1, invalidateAll resets the flags to 0x2,
 * and onFieldChange marks 0x4 when any registered field changes. executeBindings later takes and
 * clears these flags under the instance lock, so a bit set while it runs is kept for the next
 * pass. It rewires listeners only for 0x1 or 0x2 and re-reads all seven texts for any bit.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elrelor.android.R;
import app.reader.CommentItemViewModel;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class NoteCommentBinding extends ReaderBottomMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array that mapBindings fills. Slot 0 has no entry
        // because it holds the root. The largest slot is 17, which is why the public constructor
        // asks for an array of 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_box, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.layout_middle, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.note_input, 5);
        sViewsWithIds.put(R.id.frame_left, 6);
        sViewsWithIds.put(R.id.frame_right, 7);
        sViewsWithIds.put(R.id.icon_first, 8);
        sViewsWithIds.put(R.id.icon_second, 9);
        sViewsWithIds.put(R.id.icon_third, 10);
        sViewsWithIds.put(R.id.linear_top, 11);
        sViewsWithIds.put(R.id.label_one, 12);
        sViewsWithIds.put(R.id.label_two, 13);
        sViewsWithIds.put(R.id.label_three, 14);
        sViewsWithIds.put(R.id.label_four, 15);
        sViewsWithIds.put(R.id.label_five, 16);
        sViewsWithIds.put(R.id.linear_bottom, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NoteCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array whose slot i holds the
        // view mapped to i above. The private constructor then hands those views to the superclass
        // slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private NoteCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching the updateRegistration ids 0 to 6 in
        // executeBindings and the localFieldId < 7 check in onFieldChange. The casts must follow
        // the superclass constructor's parameter order, and a view of another type in a slot
        // throws ClassCastException here.
        super(bindingComponent, root, 7
            , (CheckBox) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (EditText) bindings[5]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root LinearLayout.
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then replaces the
        // all-ones initial flags with 0x2, so the first pass binds listeners and texts, all null
        // if no model has been set yet.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 or 0x4 is dropped. Nothing is lost,
            // because 0x2 alone passes both the 0x3 and 0x7 tests in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is handled. Any other id changes nothing and returns false, so the caller can
        // tell the variable is not for this layout. An object that is not a CommentItemViewModel
        // under id 2 throws ClassCastException.
        if (2 == variableId) {
            setMenuItem((CommentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuItem(@Nullable CommentItemViewModel menuItem) {
        // Only the flag update is locked; the field itself is written outside the lock. A null
        // model is allowed, and the next pass then clears every listener and text.
        this.menuItem = menuItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next frame lead to one pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the whole field changed, which is what ObservableField.set reports. All
        // seven slots share the one bit 0x4: a change to noteCountText in slot 6 sets 0x4, and
        // every string is then re-read. Returning true lets the base class request a rebind.
        if (localFieldId < 7 && fieldId == 0) {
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
            // Copying and zeroing under the lock makes this pass work from a snapshot. A setter
            // that runs during the pass sets new bits, which start the next pass instead of being
            // cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentItemViewModel menuItem = this.menuItem;
        View.OnClickListener firstClick = null;
        View.OnClickListener secondClick = null;
        View.OnClickListener postClick = null;
        View.OnClickListener noteClick = null;
        View.OnFocusChangeListener focusListener = null;
        // Trace: after setMenuItem on a fresh binding the flags are 0x2 | 0x1 = 0x3, so both
        // blocks run. After only hintText.set the flags are 0x4; 0x4 & 0x3 is 0, so the listeners
        // stay as they were, while 0x4 & 0x7 re-reads the texts. With a null model the five
        // listeners remain null and are set that way, removing earlier ones.
        if ((dirtyFlags & 0x3L) != 0) {
            if (menuItem != null) {
                firstClick = menuItem.createFirstClickListener();
                secondClick = menuItem.createSecondClickListener();
                postClick = menuItem.createPostClickListener();
                noteClick = menuItem.createNoteClickListener();
                focusListener = menuItem.createFocusListener();
            }
            // The comment button opens the comments, the post button sends the typed comment, the
            // buy text runs the first action and the note icon follows the note's link; the note
            // button (frameRight) is set by the view model.
            this.frameLeft.setOnClickListener(secondClick);
            this.textTitle.setOnClickListener(postClick);
            this.labelTwo.setOnClickListener(firstClick);
            this.iconThird.setOnClickListener(noteClick);
            this.noteInput.setOnFocusChangeListener(focusListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> hintText = menuItem != null ? menuItem.hintText : null;
            // updateRegistration ties slot N to the current field, so its later changes come back
            // to onFieldChange as localFieldId N. Registering another object, or null, in the same
            // slot drops the old subscription, so a replaced model no longer drives these views.
            updateRegistration(0, hintText);
            androidx.databinding.ObservableField<String> commentButtonText = menuItem != null ? menuItem.commentButtonText : null;
            updateRegistration(1, commentButtonText);
            androidx.databinding.ObservableField<String> originalPrice = menuItem != null ? menuItem.originalPrice : null;
            updateRegistration(2, originalPrice);
            androidx.databinding.ObservableField<String> purchaseText = menuItem != null ? menuItem.purchaseText : null;
            updateRegistration(3, purchaseText);
            androidx.databinding.ObservableField<String> friendVipPriceText = menuItem != null ? menuItem.friendVipPriceText : null;
            updateRegistration(4, friendVipPriceText);
            androidx.databinding.ObservableField<String> commentCountText = menuItem != null ? menuItem.commentCountText : null;
            updateRegistration(5, commentCountText);
            androidx.databinding.ObservableField<String> noteCountText = menuItem != null ? menuItem.noteCountText : null;
            updateRegistration(6, noteCountText);
            // Each text is written on every pass of this block. It is null when the model or its
            // field is absent.
            this.noteInput.setHint(hintText != null ? hintText.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, commentButtonText != null ? commentButtonText.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalPrice, originalPrice != null ? originalPrice.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, purchaseText != null ? purchaseText.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, friendVipPriceText != null ? friendVipPriceText.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFour, commentCountText != null ? commentCountText.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFive, noteCountText != null ? noteCountText.get() : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
