/*
 * Keeps a feedback form's views in step with the FeedbackSubmitModel held in content. The views
 * are two edit boxes, a title, a hint, an underline, a separator, a counter text in tip and an
 * included recycler layout. Setters and observable callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes those bits, re-reads only the model fields they mark,
 * re-registers listeners on them and writes the views. Text the user types flows back into
 * contentField and phoneField through two inverse listeners, and each invalidate, lifecycle or
 * rebind step is also passed to the included recycler binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import app.feedback.FeedbackSubmitModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Fills the parent's input, tip and recycler fields and adds its own views. It declares a second
 * input field, so super.input (slot 6) and this.input (slot 2) are two different EditText views.
 */
public class EditContentBinding extends FeedBackContentBinding  {

    /**
     * The root at index 0 includes include_recycler, whose binding lands in slot 8 of the
     * nine-entry bindings array; the static block sets this once.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Stays null, so mapBindings finds the views only through their tags and the include.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * Slots 1, 2, 3, 4 and 7 of the bindings array hold title, this class's input, underline, hint
     * and separator, assigned in the constructor.
     */
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.EditText input;
    /**
     * Hides the parent's input: this EditText is bound to phoneField, while super.input is bound
     * to contentField.
     */
    @NonNull
    public final android.view.View underline;
    @NonNull
    public final android.widget.TextView hint;
    @NonNull
    public final android.view.View separator;
    // Inverse Binding Event Handlers
        public InverseBindingListener editTextListener = new InverseBindingListener() {
            // Runs when super.input's text changes and copies that text into content.contentField.
            // The set notifies the field, which marks 0x8 and writes the same text back later;
            // setText then finds it unchanged. A null model or a null field drops the text.
            @Override
            public void onChange() {
                // Inverse of content.contentField.get()
                //         is content.contentField.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(EditContentBinding.super.input);
                // localize variables for thread safety
                // content != null
                boolean contentJavaLangObjectNull = false;
                // androidx.databinding.ObservableField<java.lang.String> contentInputText
                androidx.databinding.ObservableField<java.lang.String> contentInputText = null;
                // content
                FeedbackSubmitModel content = EditContentBinding.this.content;
                // content != null
                contentJavaLangObjectNull = (content) != (null);
                if (contentJavaLangObjectNull) {


                    contentInputText = content.contentField;

                    // The same boolean is reused for the second null check, this time on the field
                    // rather than the model.
                    contentJavaLangObjectNull = (contentInputText) != (null);
                    if (contentJavaLangObjectNull) {



                        contentInputText.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        public InverseBindingListener searchListener = new InverseBindingListener() {
            // Same path as editTextListener, but it reads this class's input (slot 2) and writes
            // content.phoneField.
            @Override
            public void onChange() {
                // Inverse of content.phoneField.get()
                //         is content.phoneField.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(input);
                // localize variables for thread safety
                // content != null
                boolean contentJavaLangObjectNull = false;
                // androidx.databinding.ObservableField<java.lang.String> contentInputPhone
                androidx.databinding.ObservableField<java.lang.String> contentInputPhone = null;
                // content
                FeedbackSubmitModel content = EditContentBinding.this.content;
                // content != null
                contentJavaLangObjectNull = (content) != (null);
                if (contentJavaLangObjectNull) {


                    contentInputPhone = content.phoneField;

                    contentJavaLangObjectNull = (contentInputPhone) != (null);
                    if (contentJavaLangObjectNull) {



                        contentInputPhone.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    /**
     * Bits of pending work: 0x1 contentLength, 0x2 the night state, 0x4 content itself, 0x8
     * contentField, 0x10 the included recycler, 0x20 hintField, 0x40 phoneField and 0x80 a full
     * rebind. It starts at -1 (all bits) until the constructor's invalidateAll replaces it with
     * 0x80.
     */
    public long mDirtyFlags = -1;

    static {
        // Nine bound views in total, indices 0 to 8.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"include_recycler"}
            , new int[] {8}
            , new int[] {R.layout.include_recycler});
        sViewsWithIds = null;
    }
    /**
     * mapBindings walks the inflated tree once and collects the tagged views and the include into
     * the array the second constructor reads by index.
     */
    public EditContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public EditContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable slots, matching cases 0 to 6 of onFieldChange. Slot
        // 6 is the parent's input, 8 the included recycler binding and 5 the tip view.
        super(bindingComponent, root,7
            , (android.widget.EditText) bindings[6], (IncludeRecyclerBinding) bindings[8], (android.widget.TextView) bindings[5]
        );
            // Clears the tag mapBindings used to locate this view; the later setTag(null) calls do
            // the same for the other views.
            super.input.setTag(null);
        // Makes a rebind request from the included binding go up to this binding.
        setContainedBinding(this.recycler);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.input = (android.widget.EditText) bindings[2];
        this.input.setTag(null);
        this.underline = (android.view.View) bindings[3];
        this.underline.setTag(null);
        this.hint = (android.widget.TextView) bindings[4];
        this.hint.setTag(null);
        this.separator = (android.view.View) bindings[7];
        this.separator.setTag(null);
        this.tip.setTag(null);
        setRootTag(root);
        // Queues the first full bind with flag 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any finer bits are replaced by 0x80, which every mask in
            // executeBindings contains. Everything is therefore recomputed and the text watchers
            // are set again.
            mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        recycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if either this binding or the included recycler binding still has bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id setContent reports through
        // notifyPropertyChanged. Any other id returns false and leaves all state as it was.
        if (2 == variableId) {
            setContent((FeedbackSubmitModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable FeedbackSubmitModel content) {
        // Moves the slot 2 listener from the old model to this one; a null model only drops the
        // old registration.
        updateRegistration(2, content);
        this.content = content;
        synchronized(this) {
            // 0x4 is in every field mask, so replacing the model re-reads all of its fields on the
            // next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is a separate binding object and needs the same owner.
        recycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local slot used by updateRegistration to its handler: 0 contentLength, 1 night
        // state, 2 content, 3 contentField, 4 recycler, 5 hintField, 6 phoneField.
        switch (localFieldId) {
            case 0 :
                return onCountChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onEditableChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onDataChange((FeedbackSubmitModel) object, fieldId);
            case 3 :
                return onHintChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onRecyclerChange((IncludeRecyclerBinding) object, fieldId);
            case 5 :
                return onTitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onSubtitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onCountChange(androidx.databinding.ObservableField<java.lang.Integer> ContentContentLength, int fieldId) {
        // Only field id 0, the whole-value notice an ObservableField sends on set, marks bit 0x1.
        // Any other id returns false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds the night state observable; bit 0x2 reaches the six colors through mask 0x86.
     */
    public final boolean onEditableChange(androidx.databinding.ObservableBoolean ContentEditable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onDataChange(FeedbackSubmitModel Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles contentField (slot 3); bit 0x8 rewrites super.input's text through mask 0x8c.
     */
    public final boolean onHintChange(androidx.databinding.ObservableField<java.lang.String> ContentHintField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 lies outside the 0xef mask, so it causes no reads here. The included binding still
     * runs its own work through executeBindingsOn at the end of every pass.
     */
    public final boolean onRecyclerChange(IncludeRecyclerBinding Recycler, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles hintField (slot 5); bit 0x20 rewrites the title text through mask 0xa4.
     */
    public final boolean onTitleChange(androidx.databinding.ObservableField<java.lang.String> ContentTitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles phoneField (slot 6); bit 0x40 rewrites this class's input text through mask 0xc4.
     */
    public final boolean onSubtitleChange(androidx.databinding.ObservableField<java.lang.String> ContentSubtitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being written then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One model reference is used for the whole pass.
        FeedbackSubmitModel content = this.content;
        java.lang.String stringValueOfContentContentLengthGetCountViewResourcesGetStringRCountViewResourcesGetStringRString0xinstancestringValueOfContentContentLengthGet = null;
        java.lang.String contentHintFieldGet = null;
        java.lang.String contentInputPhoneGet = null;
        java.lang.String contentInputTextGet = null;
        int contentEditableViewColorHintColor = 0;
        int contentEditableViewColorCountViewColor = 0;
        int contentEditableViewColorSeparatorColor = 0;
        int contentEditableViewColorInputColor = 0;
        int contentEditableViewColorCountViewColor1 = 0;
        int contentEditableViewColorCountViewColor2 = 0;

        // 0xef covers every bit but the recycler's 0x10, and each inner mask pairs one field bit
        // with 0x4 and 0x80. Example: after contentField.set the flags are 0x8, so only the 0x8c
        // block runs and only super.input's text is written.
        if ((dirtyFlags & 0xefL) != 0) {
            // Rebuilds tip's counter text from the edit_content_text_num format and the current
            // length. A null model or field passes a null Integer as the format argument.
            if ((dirtyFlags & 0x85L) != 0) {
                ObservableField<Integer> contentContentLength = null;
                if (content != null) {
                    // read content.contentLength
                    contentContentLength = content.contentLength;
                }
                // Points slot 0 at the current contentLength observable, or unregisters it when
                // that is null, so later length changes set 0x1.
                updateRegistration(0, contentContentLength);

                Integer contentContentLengthGet = null;
                if (contentContentLength != null) {
                    // read content.contentLength.get()
                    contentContentLengthGet = contentContentLength.get();
                }

                // read @string/edit_content_text_num
                stringValueOfContentContentLengthGetCountViewResourcesGetStringRCountViewResourcesGetStringRString0xinstancestringValueOfContentContentLengthGet = tip.getResources().getString(R.string.edit_content_text_num, contentContentLengthGet);
            }
                // Reads the night state (slot 1) and resolves six colors from resources against
                // each target view's context. All six are applied together under the same 0x86
                // mask below.
                if ((dirtyFlags & 0x86L) != 0) {
                    ObservableBoolean contentEditable1 = null;
                    boolean contentEditable = false;

                    if(content != null) {
                        // read content.editable
                        contentEditable1 = content.getNightState();
                    }
                    // Keeps slot 1 on the model's current night state observable, so a flip sets
                    // 0x2 and re-runs this block.
                    updateRegistration(1, contentEditable1);


                    if(contentEditable1 != null) {
                        // read content.editable.get()
                        contentEditable = contentEditable1.get();
                    }


                    if((dirtyFlags & 0x86L) != 0) {
                        if(contentEditable) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                    dirtyFlags |= 0x40000L;
                        }
                    }


                        contentEditableViewColorSeparatorColor = ViewDataBinding.getColorFromResource(separator, contentEditable ? R.color.color_bg_D3D7DA : R.color.color_bg_D3D7DA
                            );
                        contentEditableViewColorHintColor = ViewDataBinding.getColorFromResource(hint, contentEditable ? R.color.color_txt_2E4E6F : R.color.color_txt_2E4E6F
                            );
                        contentEditableViewColorInputColor = ViewDataBinding.getColorFromResource(super.input, contentEditable ? R.color.color_txt_333333 : R.color.color_txt_333333
                            );
                        contentEditableViewColorCountViewColor1 = ViewDataBinding.getColorFromResource(title, contentEditable ? R.color.color_txt_2E4E6F : R.color.color_txt_2E4E6F
                            );
                        contentEditableViewColorCountViewColor2 = ViewDataBinding.getColorFromResource(underline, contentEditable ? R.color.color_bg_D3D7DA : R.color.color_bg_D3D7DA
                            );
                        contentEditableViewColorCountViewColor = ViewDataBinding.getColorFromResource(tip, contentEditable ? R.color.color_txt_A1A8AD : R.color.color_txt_A1A8AD
                            );
                }
            // contentField block; its value is written into super.input below.
            if ((dirtyFlags & 0x8cL) != 0) {
                        ObservableField<String> contentInputText = null;

                        if (content != null) {
                            // read content.contentField
                            contentInputText = content.contentField;
                        }
                        // Slot 3 follows the current contentField; with a null model the old
                        // listener is dropped and the input text becomes null.
                        updateRegistration(3, contentInputText);


                        if (contentInputText != null) {
                            // read content.contentField.get()
                            contentInputTextGet = contentInputText.get();
                        }
                }
            // hintField block; its text goes into title, not into the hint view.
            if ((dirtyFlags & 0xa4L) != 0) {
                        ObservableField<String> contentHintField = null;

                        if (content != null) {
                            // read content.hintField
                            contentHintField = content.hintField;
                        }
                        updateRegistration(5, contentHintField);


                        if (contentHintField != null) {
                            // read content.hintField.get()
                            contentHintFieldGet = contentHintField.get();
                        }
                }
            // phoneField block; its text goes into this class's input.
            if ((dirtyFlags & 0xc4L) != 0) {
                        ObservableField<String> contentInputPhone = null;

                        if (content != null) {
                            // read content.phoneField
                            contentInputPhone = content.phoneField;
                        }
                        updateRegistration(6, contentInputPhone);


                        if (contentInputPhone != null) {
                            // read content.phoneField.get()
                            contentInputPhoneGet = contentInputPhone.get();
                        }
                }
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text already matches. The
        // value echoed back by editTextListener therefore starts no further change.
        if ((dirtyFlags & 0x8cL) != 0) {
            TextViewBindingAdapter.setText(super.input, contentInputTextGet);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            super.input.setTextColor(contentEditableViewColorInputColor);
            this.title.setTextColor(contentEditableViewColorCountViewColor1);
            BaseBindingAdapter.backgroundColor(this.underline, contentEditableViewColorCountViewColor2);
            this.hint.setTextColor(contentEditableViewColorHintColor);
            BaseBindingAdapter.backgroundColor(this.separator, contentEditableViewColorSeparatorColor);
            this.tip.setTextColor(contentEditableViewColorCountViewColor);
        }
        // Watchers are set only on a full rebind (0x80), that is from the constructor or
        // invalidateAll. setTextWatcher replaces the watcher it set before on the same view, so
        // repeating this does not stack listeners.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(super.input, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.editTextListener);
            TextViewBindingAdapter.setTextWatcher(this.input, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.searchListener);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(this.title, contentHintFieldGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.input, contentInputPhoneGet);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.tip, stringValueOfContentContentLengthGetCountViewResourcesGetStringRCountViewResourcesGetStringRString0xinstancestringValueOfContentContentLengthGet);
        }
        // Runs the included recycler binding's pending work after this binding's own views are
        // written.
        executeBindingsOn(recycler);
    }
}
