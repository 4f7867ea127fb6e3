/*
 * Binds a NoteEditViewModel to a note-editing layout. The layout has a root LinearLayout, a title
 * text view, an EditText input, two image buttons and three included layouts: a title bar and two
 * square layouts, one nested inside a ConstraintLayout. The model's editText field is bound both
 * ways: executeBindings writes it into the input and the title view, and two
 * InverseBindingListeners copy user edits back. The night flag, showClear and isEditing drive
 * colours, drawables and which views are shown. The included bindings are invalidated, checked and
 * executed along with this one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.reader.NoteEditViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ThemeItemBinding extends ItemReaderNotesDetailBinding  {

    /**
     * Filled in the static block. Index 0, the root, includes the title layout at binding index 7
     * and a square layout at 8; index 4 includes another square layout at 9.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Title text view. It shows detail.editText, its edits are copied back by titleChangeListener,
     * and clicking it runs the model's hide-keyboard listener.
     */
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final FrameLayout mboundView2;
    @NonNull
    public final ConstraintLayout mboundView4;
    /**
     * Reverse half of the two-way binding for the input: reads the EditText's current text and
     * stores it in detail.editText. When detail or its editText is null, the edit is dropped.
     */
    public InverseBindingListener editTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detail.editText
            String editTextGet = TextViewBindingAdapter.getTextString(input);
            // detail != null
            boolean detailJavaLangObjectNull = false;
            // detail.editText != null
            boolean detailEditTextJavaLangObjectNull = false;
            // detail.editText
            ObservableField<String> detailEditText = null;
            // detail
            NoteEditViewModel detail = mDetail;


            detailJavaLangObjectNull = (detail) != (null);
            if (detailJavaLangObjectNull) {


                detailEditText = detail.editText;

                detailEditTextJavaLangObjectNull = (detailEditText) != (null);
                if (detailEditTextJavaLangObjectNull) {




                    // Setting the field fires slot 1, which marks 0x2 and rebinds both text views.
                    // The library's setText leaves a view alone when its text already matches, so
                    // this does not loop back.
                    detailEditText.set(((String) (editTextGet)));
                }
            }
        }
    };
    /**
     * Same reverse step for the title view mboundView1. It writes into the same detail.editText,
     * so whichever view was edited last sets the shared value.
     */
    public InverseBindingListener titleChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detail.editText
            String titleViewjavaLangStringV = TextViewBindingAdapter.getTextString(getMboundView1(ThemeItemBinding.this));
            // detail != null
            boolean detailJavaLangObjectNull = false;
            // detail.editText != null
            boolean detailEditTextJavaLangObjectNull = false;
            // detail.editText
            ObservableField<String> detailEditText = null;
            // detail
            NoteEditViewModel detail = mDetail;


            detailJavaLangObjectNull = (detail) != (null);
            if (detailJavaLangObjectNull) {


                detailEditText = detail.editText;

                detailEditTextJavaLangObjectNull = (detailEditText) != (null);
                if (detailEditTextJavaLangObjectNull) {




                    detailEditText.set(((String) (titleViewjavaLangStringV)));
                }
            }
        }
    };
    /**
     * Starts at -1 with all bits set until the constructor's invalidateAll sets it to 0x100.
     */
    public long mDirtyFlags = -1L;

    static {
        // 10 matches the mapped array passed to mapBindings, indexes 0 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"item_common_theme_title", "include_common_square_d8d8d8"}, new int[]{7, 8}, new int[]{R.layout.item_common_theme_title, R.layout.include_common_square_d8d8d8});
        sIncludes.setIncludes(4, new String[]{"include_common_square_d8d8d8"}, new int[]{9}, new int[]{R.layout.include_common_square_d8d8d8});
        sViewsWithIds = null;
    }

    public ThemeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observer slots, cases 0 to 7 in onFieldChange. Mapped indexes 3, 8,
        // 9, 7, 5 and 6 become input, leftButton, rightButton, toolbar, back and clear.
        super(bindingComponent, root, 8
            , (EditText) bindings[3]
            , (IncludeCommonSquareBinding) bindings[8]
            , (IncludeCommonSquareBinding) bindings[9]
            , (ItemCommonThemeTitleBinding) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            );
        this.input.setTag(null);
        // setContainedBinding links each included binding to this one as its parent.
        setContainedBinding(this.leftButton);
        setContainedBinding(this.rightButton);
        setContainedBinding(this.toolbar);
        this.back.setTag(null);
        this.clear.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Static accessor the title listener uses to reach mboundView1.
     */
    public static TextView getMboundView1(ThemeItemBinding binding) {
        return binding.mboundView1;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidation bit and sits in every mask in executeBindings.
                // The included bindings are invalidated as well, since executeBindings runs them
                // at its end.
                mDirtyFlags = 0x100L;
        }
        toolbar.invalidateAll();
        leftButton.invalidateAll();
        rightButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, checked in the order toolbar,
        // leftButton, rightButton.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (leftButton.hasPendingBindings()) {
            return true;
        }
        if (rightButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setDetail((NoteEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable NoteEditViewModel Detail) {
        // Slot 3 watches the model itself. Its bit 0x8 is in every compute mask, so a new model
        // refreshes all derived values, including the click listeners.
        updateRegistration(3, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n. As registered in executeBindings, slot 1 is detail.editText, 2
        // the night flag, 5 detail.showClear and 6 detail.isEditing; slots 0, 4 and 7 are typed as
        // the included bindings. Returning true asks the base binding for a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleItemChanged((ItemCommonThemeTitleBinding) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((NoteEditViewModel) object, fieldId);
            case 4 :
                return onSquareOneChanged((IncludeCommonSquareBinding) object, fieldId);
            case 5 :
                return onEditableChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onSquareTwoChanged((IncludeCommonSquareBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleItemChanged(ItemCommonThemeTitleBinding TitleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is detail.editText. Its bit 0x2 feeds mask 0x10a, the text of both views.
     */
    public final boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the night flag. Its bit 0x4 feeds mask 0x10c, which covers colours and drawables.
     */
    public final boolean onVisibleChanged(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(NoteEditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSquareOneChanged(IncludeCommonSquareBinding SquareOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is detail.showClear. Its bit 0x20 feeds mask 0x168, the toolbar visibility.
     */
    public final boolean onEditableChanged(ObservableBoolean Editable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is detail.isEditing. Its bit 0x40 feeds mask 0x148, which shows and hides views by
     * editing state, and mask 0x168, the toolbar.
     */
    public final boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSquareTwoChanged(IncludeCommonSquareBinding SquareTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each included binding, so they follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        leftButton.setLifecycleOwner(lifecycleOwner);
        rightButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so a change during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field detail
        NoteEditViewModel detail = mDetail;
        // field detail.editText.get()
        String detailEditTextGet;
        // title text color
        int detailNightGetColorColorTxtA1A8ADColorA555555;
        // back background
        Drawable detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f5;
        // back image
        Drawable detailNightGetRDrawableNightCheckRDrawableNoNightCheck;
        // input text color
        int detailNightGetColorColorTxtA1A8ADColorA5555501;
        // clear image
        Drawable detailNightGetRDrawableNightVoiceRDrawableNoNightVoice1;
        // clear background
        Drawable detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f51;
        // field detail.showClear.get()
        boolean detailShowClearGet;
        // field detail.createConfirmListener()
        View.OnClickListener detailCreateConfirmListener;
        // field !(detail.editable.get()) ? android.view.View.VISIBLE : android.view.View.GONE
        int detailNotEditableViewVISIBLEViewGONE;
        // field detail.createHideKeyboardListener()
        View.OnClickListener detailCreateHideKeyboardListener;
        // field !(detail.editable.get())
        boolean detailNotEditable;
        // field detail.editable
        ObservableBoolean detailEditable;
        // field detail.createClearListener()
        View.OnClickListener detailCreateClearListener;
        // field detail.editable.get()
        boolean detailEditableGet;

        // 0x16e means invalidation, a new model, or a change of editText, night, showClear or
        // isEditing. Each value computed below is applied under the same mask it was computed
        // under.
        if ((dirtyFlags & 0x16eL) != 0) {


            // 0x10a: text shared by the input and the title view.
            if ((dirtyFlags & 0x10aL) != 0) {
                    ObservableField<String> detailEditText = null;

                    if (detail != null) {
                        // read detail.editText
                        detailEditText = detail.editText;
                    }
                    updateRegistration(1, detailEditText);


                    if (detailEditText != null) {
                        // read detail.editText.get()
                        detailEditTextGet = detailEditText.get();
                    } else {
                        detailEditTextGet = null;
                    }
            } else {
                detailEditTextGet = null;
            }
            // 0x10c: the night flag picks colours and drawables for the input, title, back and
            // clear. A null model or flag counts as false.
            if ((dirtyFlags & 0x10cL) != 0) {
                    ObservableBoolean detailNight = null;
                    boolean detailNightGet = false;

                    if (detail != null) {
                        // read detail.night
                        detailNight = detail.getNightMode();
                    }
                    updateRegistration(2, detailNight);


                    if (detailNight != null) {
                        // read detail.night.get()
                        detailNightGet = detailNight.get();
                    }
                // Bits 0x2000 to 0x1000000 go only on the local copy, recording the branch taken;
                // they are not stored back into mDirtyFlags.
                if((dirtyFlags & 0x10cL) != 0) {
                    if(detailNightGet) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read detail.night.get() ? @color/color_txt_A1A8AD : @color/a555555
                detailNightGetColorColorTxtA1A8ADColorA555555 = ((detailNightGet) ? (getColorFromResource(mboundView1, R.color.color_txt_A1A8AD)) : (getColorFromResource(mboundView1, R.color.a555555)));
                // read detail.night.get() ? R.drawable.ripple_oval_333333 : R.drawable.ripple_oval_f5f5f5
                detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f5 = ((detailNightGet) ? (AppCompatResources.getDrawable(back.getContext(), R.drawable.ripple_oval_333333)) : (AppCompatResources.getDrawable(back.getContext(), R.drawable.ripple_oval_f5f5f5)));
                // read detail.night.get() ? R.drawable.night_check : R.drawable.no_night_check
                detailNightGetRDrawableNightCheckRDrawableNoNightCheck = AppCompatResources.getDrawable(back.getContext(), (detailNightGet) ? (R.drawable.night_check) : (R.drawable.no_night_check));
                // read detail.night.get() ? @color/color_txt_A1A8AD : @color/a555555
                detailNightGetColorColorTxtA1A8ADColorA5555501 = ((detailNightGet) ? (getColorFromResource(input, R.color.color_txt_A1A8AD)) : (getColorFromResource(input, R.color.a555555)));
                // read detail.night.get() ? R.drawable.night_voice : R.drawable.no_night_voice
                detailNightGetRDrawableNightVoiceRDrawableNoNightVoice1 = AppCompatResources.getDrawable(clear.getContext(), (detailNightGet) ? (R.drawable.night_voice) : (R.drawable.no_night_voice));
                // read detail.night.get() ? R.drawable.ripple_oval_333333 : R.drawable.ripple_oval_f5f5f5
                detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f51 = ((detailNightGet) ? (AppCompatResources.getDrawable(clear.getContext(), R.drawable.ripple_oval_333333)) : (AppCompatResources.getDrawable(clear.getContext(), R.drawable.ripple_oval_f5f5f5)));
            } else {
                detailNightGetColorColorTxtA1A8ADColorA5555501 = 0;
                detailNightGetColorColorTxtA1A8ADColorA555555 = 0;
                detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f51 = null;
                detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f5 = null;
                detailNightGetRDrawableNightCheckRDrawableNoNightCheck = null;
                detailNightGetRDrawableNightVoiceRDrawableNoNightVoice1 = null;
            }
            // 0x168: showClear, needed for the toolbar visibility.
            if ((dirtyFlags & 0x168L) != 0) {
                    ObservableBoolean detailShowClear = null;

                    if (detail != null) {
                        // read detail.showClear
                        detailShowClear = detail.showClear;
                    }
                    updateRegistration(5, detailShowClear);


                    if (detailShowClear != null) {
                        // read detail.showClear.get()
                        detailShowClearGet = detailShowClear.get();
                    } else {
                        detailShowClearGet = false;
                    }
                // 0x800 records showClear as false and triggers the extra read of isEditing below.
                // 0x1000 records true, which needs no further read because the toolbar is then
                // visible regardless.
                if((dirtyFlags & 0x168L) != 0) {
                    if(detailShowClearGet) {
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }
            } else {
                detailShowClearGet = false;
            }
            // Listeners are made from the model only on invalidation or a new model (0x108). A
            // null model gives null listeners, which clears the click handlers when they are
            // applied.
            if ((dirtyFlags & 0x108L) != 0 && detail != null) {
                // read the click listeners
                detailCreateHideKeyboardListener = detail.createHideKeyboardListener();
                detailCreateConfirmListener = detail.createConfirmListener();
                // The clear button's listener comes from createCancelListener.
                detailCreateClearListener = detail.createCancelListener();
            } else {
                detailCreateHideKeyboardListener = null;
                detailCreateConfirmListener = null;
                detailCreateClearListener = null;
            }
            // 0x148: isEditing. Its negation sets the left button's visibility: VISIBLE when not
            // editing, GONE when editing.
            if ((dirtyFlags & 0x148L) != 0) {

                    if (detail != null) {
                        // read detail.editable
                        detailEditable = detail.isEditing;
                    } else {
                        detailEditable = null;
                    }
                    updateRegistration(6, detailEditable);


                    if (detailEditable != null) {
                        // read detail.editable.get()
                        detailEditableGet = detailEditable.get();
                    } else {
                        detailEditableGet = false;
                    }


                    // read !(detail.editable.get())
                    detailNotEditable = !detailEditableGet;
                // Bits 0x4000000 and 0x2000000 are local branch records only.
                if((dirtyFlags & 0x148L) != 0) {
                    if(detailNotEditable) {
                            dirtyFlags |= 0x4000000L;
                    } else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read !(detail.editable.get()) ? android.view.View.VISIBLE : android.view.View.GONE
                    detailNotEditableViewVISIBLEViewGONE = ((detailNotEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                detailNotEditableViewVISIBLEViewGONE = 0;
                detailNotEditable = false;
                detailEditableGet = false;
                detailEditable = null;
            }
        } else {
            detailNotEditableViewVISIBLEViewGONE = 0;
            detailNotEditable = false;
            detailNightGetColorColorTxtA1A8ADColorA5555501 = 0;
            detailShowClearGet = false;
            detailNightGetColorColorTxtA1A8ADColorA555555 = 0;
            detailEditableGet = false;
            detailCreateClearListener = null;
            detailEditTextGet = null;
            detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f51 = null;
            detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f5 = null;
            detailNightGetRDrawableNightCheckRDrawableNoNightCheck = null;
            detailNightGetRDrawableNightVoiceRDrawableNoNightVoice1 = null;
            detailCreateConfirmListener = null;
            detailEditable = null;
            detailCreateHideKeyboardListener = null;
        }
        // showClear is false, so the toolbar visibility depends on detail.editable
        if ((dirtyFlags & 0x800L) != 0) {

                // Runs when showClear is false, because the toolbar then depends on isEditing,
                // which the 0x148 group may have skipped. Example: only showClear changes to false
                // (bit 0x20). Mask 0x148 is not hit, so detailEditableGet is still false, but this
                // block reads isEditing; if it is true, the toolbar stays visible.
                if (detail != null) {
                    // read detail.editable
                    detailEditable = detail.isEditing;
                }
                // Registering again keeps slot 6 on the current isEditing; with a null model
                // detailEditable is null and the slot is cleared.
                updateRegistration(6, detailEditable);


                if (detailEditable != null) {
                    // read detail.editable.get()
                    detailEditableGet = detailEditable.get();
                }
        }

        // field detail.showClear.get() || detail.editable.get() ? android.view.View.VISIBLE : android.view.View.GONE
        int detailShowClearOrEditableViewVISIBLEViewGONE;
        // The toolbar is VISIBLE when showClear or isEditing is true and GONE otherwise. Example:
        // showClear false and isEditing true gives VISIBLE.
        if ((dirtyFlags & 0x168L) != 0) {

                // read detail.showClear.get() ? true : detail.editable.get()
                boolean detailShowClearOrEditable = ((detailShowClearGet) ? (true) : (detailEditableGet));
            if((dirtyFlags & 0x168L) != 0) {
                if(detailShowClearOrEditable) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
                detailShowClearOrEditableViewVISIBLEViewGONE = ((detailShowClearOrEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        } else {
            detailShowClearOrEditableViewVISIBLEViewGONE = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x10aL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.input, detailEditTextGet);
            // Both views show the same editText value.
            TextViewBindingAdapter.setText(this.mboundView1, detailEditTextGet);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // api target 1

            this.input.setTextColor(detailNightGetColorColorTxtA1A8ADColorA5555501);
            // Background and image for back and clear both follow the night flag computed under
            // the same mask.
            ViewBindingAdapter.setBackground(this.back, detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f5);
            ImageViewBindingAdapter.setImageDrawable(this.back, detailNightGetRDrawableNightCheckRDrawableNoNightCheck);
            ViewBindingAdapter.setBackground(this.clear, detailNightGetRDrawableRippleOval333333RDrawableRippleOvalF5f5f51);
            ImageViewBindingAdapter.setImageDrawable(this.clear, detailNightGetRDrawableNightVoiceRDrawableNoNightVoice1);
            this.mboundView1.setTextColor(detailNightGetColorColorTxtA1A8ADColorA555555);
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, editTextListener);
            // The watchers for the input (just above) and for the title view are attached only on
            // full invalidation (0x100), not on every text change.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, titleChangeListener);
        }
        // batch finished
        if ((dirtyFlags & 0x148L) != 0) {
            // api target 1

            BaseBindingAdapter.visibility(this.leftButton.getRoot(), detailNotEditableViewVISIBLEViewGONE);
            // The title view takes the negated editing flag, while mboundView2 and mboundView4
            // take the flag itself, so they switch in opposite directions when editing toggles.
            BaseBindingAdapter.visible(this.mboundView1, detailNotEditable);
            BaseBindingAdapter.visible(this.mboundView2, detailEditableGet);
            BaseBindingAdapter.visible(this.mboundView4, detailEditableGet);
        }
        // batch finished
        if ((dirtyFlags & 0x168L) != 0) {
            // api target 1

            BaseBindingAdapter.visibility(this.toolbar.getRoot(), detailShowClearOrEditableViewVISIBLEViewGONE);
        }
        // batch finished
        if ((dirtyFlags & 0x108L) != 0) {
            // api target 1

            this.back.setOnClickListener(detailCreateConfirmListener);
            // Back runs the confirm listener, clear runs the cancel listener, and the title view
            // runs the hide-keyboard listener.
            this.clear.setOnClickListener(detailCreateClearListener);
            this.mboundView1.setOnClickListener(detailCreateHideKeyboardListener);
        }
        // The included bindings run after this binding's own views are updated, in the order
        // toolbar, leftButton, rightButton.
        executeBindingsOn(toolbar);
        executeBindingsOn(leftButton);
        executeBindingsOn(rightButton);
    }
}
