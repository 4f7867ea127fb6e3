/*
 * Keeps a comment-edit layout in step with a CommentEditViewModel. The view model's input text,
 * hint, send click listener and night flag are pushed into an EditText, a TextView, a CheckBox and
 * two background views. Each change is recorded as a bit in mDirtyFlags, either by setComment or
 * by the onChange handlers that run when a registered observable changes. executeBindings later
 * reads and clears those bits and refreshes only the views each bit affects. Text typed into the
 * EditText flows the other way, through textChangeListener, back into the view model's inputField.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import app.viewmodel2.CommentEditViewModel;

public class CommentEditBinding extends IncludeCommonCommentEditBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by id. The values 6 and 7 are their slots in
        // the bindings array, matching the casts of bindings[6] and bindings[7] in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_comment_tip, 6);
        sViewsWithIds.put(R.id.fl_edit, 7);
    }

    @NonNull
    public final LinearLayout mRootLayout;
    // writes the edited text back into the view model's input field
    public InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editText);
            // mComment is read when the text changes, not when the listener is built. Text typed
            // before a view model is set, or while its inputField is null, is dropped rather than
            // stored.
            CommentEditViewModel commentEditViewModel = mComment;
            boolean comment1 = commentEditViewModel != null;
            boolean inputField = false;
            if (comment1) {
                ObservableField<String> inputField1 = commentEditViewModel.inputField;
                inputField = inputField1 != null;
                if (inputField) {
                    inputField1.set(textString);
                }
            }
        }
    };
    /**
     * Starts as -1L, but the constructor's invalidateAll replaces it with 0x10. Bits 0x1, 0x2, 0x4
     * and 0x8 come from inputField, isNight, the view model and the hint observable; 0x10 means a
     * full refresh.
     */
    public long mDirtyFlags = -1L;

    public CommentEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // Eight slots: indices 0 to 5 hold the tagged views, and 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 8, sIncludes, sViewsWithIds));
    }

    public CommentEditBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The 4 is the number of local observable slots, 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, root_, 4
                , (CheckBox) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (EditText) bindings[3]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to locate each view.
        this.checkBox.setTag(null);
        this.root.setTag(null);
        this.editText.setTag(null);
        this.linear.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root_);
        // Marks everything dirty, so the first executeBindings fills every view and installs the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone passes every mask in executeBindings.
            mDirtyFlags = 0x10L;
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
        // Variable id 2 is the only id accepted; any other id is reported as unhandled by
        // returning false.
        if (2 == variableId) {
            setComment((CommentEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComment(@Nullable CommentEditViewModel Comment) {
        // Registers the new view model at slot 2 so its own change notices reach
        // onChangeViewModel. Passing null removes the listener from the previous one.
        updateRegistration(2, Comment);
        this.mComment = Comment;
        synchronized (this) {
            // 0x4 is part of every section mask in executeBindings, so a new view model refreshes
            // the text, hint, colors and send listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 is inputField, 1
        // isNight, 2 the view model, 3 the hint observable. Whatever the handler names say, each
        // sets the bit that executeBindings tests for that slot.
        switch (localFieldId) {
            case 0:
                return onChangeHint((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeNight((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((CommentEditViewModel) object, fieldId);
            case 3:
                return onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(CommentEditViewModel object, int fieldId) {
        // fieldId 0 is the whole-object notice that ObservableField and ObservableBoolean send
        // from set(). Any other property id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeText(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHint(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNight(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change that arrives while the views
            // are being updated sets fresh bits and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hintGet = null;
        boolean nightGet = false;
        String textGet = null;
        CommentEditViewModel commentEditViewModel = this.mComment;
        View.OnClickListener commentEditViewModelCreateSendClickListener = null;
        ObservableBoolean nightObservableBoolean = null;
        ObservableField<String> textObservableField = null;
        int checkBoxTextColor = 0;
        int rootBackgroundColor = 0;
        int textViewTextColor = 0;
        int editTextColor = 0;
        int editTextHintColor = 0;
        int linearBackgroundColor = 0;
        ObservableField<String> hintObservableField = null;

        // 0x1f is the union of all five input bits. Each later mask pairs one source bit with 0x4
        // and 0x10; for example, 0x15 is inputField, view model and full refresh.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (commentEditViewModel != null) {
                    textObservableField = commentEditViewModel.inputField;
                }
                // Moves the slot 0 listener onto the current inputField, or removes it when the
                // view model or the field is null.
                updateRegistration(0, textObservableField);

                if (textObservableField != null) {
                    textGet = textObservableField.get();
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (commentEditViewModel != null) {
                    commentEditViewModelCreateSendClickListener = commentEditViewModel.createSendClickListener();
                }
            }
            // Example: toggling isNight sets 0x2, which passes 0x16 but not 0x15, 0x14 or 0x1c, so
            // only the colors are reapplied.
            if ((dirtyFlags & 0x16L) != 0) {
                nightObservableBoolean = commentEditViewModel != null ? commentEditViewModel.isNight : null;
                updateRegistration(1, nightObservableBoolean);

                if (nightObservableBoolean != null) {
                    nightGet = nightObservableBoolean.get();
                }
                if (nightGet) {
                    dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L;
                } else {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L;
                }
                rootBackgroundColor = getColorFromResource(root, R.color.color_bg_FFFFFF);
                textViewTextColor = getColorFromResource(textView, R.color.color_txt_333333);
                editTextColor = getColorFromResource(editText, R.color.color_txt_333333);
                editTextHintColor = getColorFromResource(editText, R.color.color_txt_A1A8AD);
                checkBoxTextColor = getColorFromResource(checkBox, R.color.color_txt_28354A);
                linearBackgroundColor = getColorFromResource(linear, R.color.color_bg_F3F4F6);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // Slot 3 holds whatever observable getHintObservable returns. Its changes set 0x8,
                // which 0x1c covers.
                hintObservableField = commentEditViewModel != null ? commentEditViewModel.getHintObservable() : null;
                updateRegistration(3, hintObservableField);

                if (hintObservableField != null) {
                    hintGet = hintObservableField.get();
                }
            }
        }

        if ((dirtyFlags & 0x16L) != 0) {
            this.checkBox.setTextColor(checkBoxTextColor);
            BaseBindingAdapter.backgroundColor(this.root, rootBackgroundColor);
            this.editText.setTextColor(editTextColor);
            this.editText.setHintTextColor(editTextHintColor);
            BaseBindingAdapter.backgroundColor(this.linear, linearBackgroundColor);
            this.textView.setTextColor(textViewTextColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null hintGet, from a missing view model or field, clears the hint.
            this.editText.setHint(hintGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // setText leaves the view alone when the text already matches. A value that
            // textChangeListener just wrote back therefore does not reset the cursor.
            TextViewBindingAdapter.setText(this.editText, textGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full refresh, so the watcher is installed once per invalidateAll
            // rather than on each text change. The nulls mean the inverse listener is the only
            // callback.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textChangeListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // When the view model is absent the listener is null, which removes any click listener
            // from textView.
            this.textView.setOnClickListener(commentEditViewModelCreateSendClickListener);
        }
    }

}
