/*
 * Binds a BookClubBottomMenuViewModel to a button row: a LinearLayout container and three
 * TextViews, held inside a ConstraintLayout root. setItem, or a change in one of the model's
 * observables, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. Each observable read during a
 * pass is registered in its own slot (0 to 6), and onFieldChange maps a slot back to its bit. The
 * slot numbers, the bits in the flag-mapping block and the masks in executeBindings must therefore
 * stay in step, and every read or write of mDirtyFlags happens under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import app.book.viewmodel.BookClubBottomMenuViewModel;

public class ClubButtonBinding extends ItemBookClubBottomMenuBinding  {

    /**
     * No included layouts and no id-only views, so mapBindings finds every view through its
     * binding tag alone.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container3;

    public ClubButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 5 views indexed by tag number; the
        // second constructor reads entries 0 to 4 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ClubButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed up is the number of observable slots this binding uses, 0 to 6 in
        // onFieldChange. Entries 2, 1, 3 and 4 become container, firstLabel, secondLabel and
        // thirdLabel in the parent.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags were only needed to locate views during mapBindings, so each is cleared once the
        // view is stored.
        this.container.setTag(null);
        this.container3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container3.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by the single full-refresh bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is contained in every mask that executeBindings tests (0xa0, 0xa1, 0xa2,
                // 0xa4, 0xa8, 0xb0, 0xe0), so this one bit refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views; only executeBindings
            // resets the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted. Any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (2 == variableId) {
            setItem((BookClubBottomMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BookClubBottomMenuViewModel Item) {
        // Registers the model in slot 5, so its own change notices come back through onFieldChange
        // to onChangeItem; a later call for slot 5 replaces this registration.
        updateRegistration(5, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x20 is in every mask of executeBindings, so a new model refreshes all view
            // updates and re-registers each nested observable from the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        // Schedules a binding pass instead of touching views here, so several setters in a row
        // lead to one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match those given to updateRegistration: 0 isDisabled, 1 hintText, 2 subtitle, 3
        // isNight, 4 hintVisible, 5 the model, 6 buttonText. An unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeItemThirdTextVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemFirstText((ObservableField) object, fieldId);
            case 2:
                return onChangeItemThirdText((ObservableField) object, fieldId);
            case 3:
                return onChangeItemIsNight((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeItemFirstTextVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeItem((BookClubBottomMenuViewModel) object, fieldId);
            case 6:
                return onChangeItemSecondText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeItem(BookClubBottomMenuViewModel Item, int fieldId) {
        // Only a notice with field id 0 marks the model dirty; any other field id returns false
        // and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemIsNight(ObservableBoolean ItemIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is in mask 0xa8, which reloads the background of container.
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemThirdTextVisible(ObservableBoolean ItemThirdTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in mask 0xa1, which refreshes the visibility of thirdLabel.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemFirstTextVisible(ObservableBoolean ItemFirstTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 is in mask 0xb0, which refreshes the visibility of firstLabel.
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemSecondText(ObservableField<CharSequence> ItemSecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 is in mask 0xe0, which refreshes the text of secondLabel.
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemFirstText(ObservableField<String> ItemFirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0xa2, which refreshes the text of firstLabel.
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemThirdText(ObservableField<String> ItemThirdText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in mask 0xa4, which refreshes the text of thirdLabel.
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views are being
        // written sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a nested observable is null: labels get null
        // text, both visibility calls get false and the click listener is removed.
        java.lang.String itemThirdTextGet = null;
        boolean itemThirdTextVisibleGet = false;
        android.graphics.drawable.Drawable containerSelectorBookClubBtnBg = null;
        java.lang.String itemFirstTextGet = null;
        java.lang.CharSequence itemSecondTextGet = null;
        BookClubBottomMenuViewModel itemV = item;
        boolean itemIsNightGet = false;
        boolean itemFirstTextVisibleGet = false;
        android.view.View.OnClickListener itemClickListener = null;

        // 0xff covers bits 0 to 7; if none is set there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {

            // Example: isDisabled changes, setting 0x1; 0x1 & 0xa1 is nonzero while 0x1 & 0xa2 is
            // zero, so only this block and the thirdLabel visibility update run.
            if ((dirtyFlags & 0xa1L) != 0) {
                ObservableBoolean itemThirdTextVisible = null;
                if (itemV != null) {
                    // read item.thirdTextVisible
                    itemThirdTextVisible = itemV.isDisabled;
                }
                // Re-registering on each pass keeps slot 0 on the current model's field after the
                // model is swapped.
                updateRegistration(0, itemThirdTextVisible);

                if (itemThirdTextVisible != null) {
                    // read item.thirdTextVisible.get()
                    itemThirdTextVisibleGet = itemThirdTextVisible.get();
                }
            }

            if ((dirtyFlags & 0xa2L) != 0) {
                ObservableField<String> itemFirstText = null;
                if (itemV != null) {
                    // read item.firstText
                    itemFirstText = itemV.hintText;
                }
                updateRegistration(1, itemFirstText);

                if (itemFirstText != null) {
                    // read item.firstText.get()
                    itemFirstTextGet = itemFirstText.get();
                }
            }

            // The click listener is not observable, so it is refreshed only on a full refresh or a
            // new model (0x80 or 0x20).
            if ((dirtyFlags & 0xa0L) != 0) {
                if (itemV != null) {
                    // read item.getClickListener()
                    itemClickListener = itemV.getClickListener();
                }
            }

            if ((dirtyFlags & 0xa4L) != 0) {
                ObservableField<String> itemThirdText = null;
                if (itemV != null) {
                    // read item.thirdText
                    itemThirdText = itemV.subtitle;
                }
                updateRegistration(2, itemThirdText);

                if (itemThirdText != null) {
                    // read item.thirdText.get()
                    itemThirdTextGet = itemThirdText.get();
                }
            }

            // 0xa8 = 0x80 | 0x20 | 0x08: full refresh, new model, or isNight changed.
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableBoolean itemIsNight = null;
                if (itemV != null) {
                    // read item.isNight
                    itemIsNight = itemV.isNight;
                }
                updateRegistration(3, itemIsNight);

                if (itemIsNight != null) {
                    // read item.isNight.get()
                    itemIsNightGet = itemIsNight.get();
                }
                if(itemIsNightGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // read R.drawable.selector_book_club_btn_bg
                containerSelectorBookClubBtnBg = AppCompatResources.getDrawable(container.getContext(), R.drawable.selector_book_club_btn_bg);
            }

            if ((dirtyFlags & 0xb0L) != 0) {
                ObservableBoolean itemFirstTextVisible = null;
                if (itemV != null) {
                    // read item.firstTextVisible
                    itemFirstTextVisible = itemV.hintVisible;
                }
                updateRegistration(4, itemFirstTextVisible);

                if (itemFirstTextVisible != null) {
                    // read item.firstTextVisible.get()
                    itemFirstTextVisibleGet = itemFirstTextVisible.get();
                }
            }

            // 0xe0 = 0x80 | 0x40 | 0x20: full refresh, buttonText changed, or new model.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<CharSequence> itemSecondText = null;
                if (itemV != null) {
                    // read item.secondText
                    itemSecondText = itemV.buttonText;
                }
                updateRegistration(6, itemSecondText);

                if (itemSecondText != null) {
                    // read item.secondText.get()
                    itemSecondTextGet = itemSecondText.get();
                }
            }
        }
        // Views are written only after every value is read, and each write uses the same mask as
        // the block that computed its value.
        if ((dirtyFlags & 0xa8L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, containerSelectorBookClubBtnBg);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.container.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, itemFirstTextGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // firstLabel's visibility follows the value of hintVisible.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.firstLabel, itemFirstTextVisibleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, itemSecondTextGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, itemThirdTextGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // thirdLabel's visibility follows the value read from isDisabled.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.thirdLabel, itemThirdTextVisibleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.thirdTextVisible
        flag 1 (0x2L): item.firstText
        flag 2 (0x4L): item.thirdText
        flag 3 (0x8L): item.isNight
        flag 4 (0x10L): item.firstTextVisible
        flag 5 (0x20L): item
        flag 6 (0x40L): item.secondText
        flag 7 (0x80L): null
        flag 8 (0x100L): item.isNight false
        flag 9 (0x200L): item.isNight true
    flag mapping end*/
}
