/*
 * Binds one ClassIdleDownloadViewModel item to a row layout made of a checkbox, a cover image, an
 * image button, several text views, two dot views and an included control layout. setItem and the
 * item's observable fields each set a bit in mDirtyFlags and request a rebind, and onFieldChange
 * maps each observable's local id to its bit. executeBindings then takes and clears those bits
 * under the object lock. It reads only the item values whose bits are set, re-registers observers
 * on the observables it read, and writes the results into the views. The checkbox is two-way: user
 * toggles flow back into the item's checked observable through checkedInverseListener, and the
 * included binding shares this binding's lifecycle owner, invalidation, pending state and
 * execution pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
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
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.image.ImageBindingAdapter;
import app.viewmodel.ClassIdleDownloadViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * View references such as checkBox, includedBinding and the text views, plus mItem, come from
 * ClassIdleDownloadBinding through the super constructor; this class adds three views and the
 * dirty-bit bookkeeping. Bits 0x1 to 0x2000 match local observer ids 0 to 13, with id n setting
 * bit 1 << n, and 0x4000 means a full refresh. Bits above 0x4000 only ever exist in the local copy
 * inside executeBindings.
 */
public class ItemScheduleBinding extends ClassIdleDownloadBinding  {

    /**
     * Tells mapBindings which layout is included and where, so the include's binding object lands
     * in the bindings array rather than a plain view.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no extra views are looked up by id alone; every view used here is reached
     * through the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 13 bound views (indices 0 to 12). The included layout sits inside the view at
        // index 2 (constraintRoot) and lands at index 12, which the constructor casts to
        // ScheduleControlBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The three arrays are parallel, one entry each: the include's tag name, its target index
        // in bindings, and its layout resource.
        sIncludes.setIncludes(2, 
            new String[] {"item_schedule_control"},
            new int[] {12},
            new int[] {R.layout.item_schedule_control});
        sViewsWithIds = null;
    }
    // listeners
    public InverseBindingListener checkedInverseListener = new InverseBindingListener() {
        // Runs when the user toggles the checkbox, once executeBindings has attached this
        // listener. It copies the new state into item.getChecked(), and does nothing if mItem or
        // that observable is null. The set fires the observer in slot 1, which marks bit 0x2 and
        // schedules a rebind. That pass writes the same value back, which
        // CompoundButtonBindingAdapter.setChecked skips when the state is unchanged, so the round
        // trip ends there.
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.checked = ((CompoundButton) view).isChecked()
            boolean itemChecked = checkBox.isChecked();
            // item
            ClassIdleDownloadViewModel item = mItem;
            // item.getChecked != null
            boolean itemCheckedJavaLangObjectNull = false;
            // item.getChecked
            ObservableBoolean itemChecked1 = null;
            // item != null
            itemCheckedJavaLangObjectNull = (item) != (null);
            if (itemCheckedJavaLangObjectNull) {

                itemChecked1 = item.getChecked();

                itemCheckedJavaLangObjectNull = (itemChecked1) != (null);
                if (itemCheckedJavaLangObjectNull) {

                    itemChecked1.set(((boolean) (itemChecked)));
                }
            }
        }
    };
    // Dirty Flag
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ImageView imageView;
    /**
     * Parent of the included control layout; item.selectable drives the include's visibility.
     */
    @NonNull
    public final ConstraintLayout constraintRoot;

    /**
     * Walks root to find the 13 bound views and the include, then hands the resulting array to the
     * main constructor.
     */
    public ItemScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ItemScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of local observer slots, ids 0 through 13, that onFieldChange
        // dispatches on; index 12 of bindings is the included binding declared in sIncludes.
        super(bindingComponent, root, 14
            , (CheckBox) bindings[10]
            , (ScheduleControlBinding) bindings[12]
            , (ImageButton) bindings[11]
            , (SerifBoldTextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (View) bindings[5]
            , (View) bindings[7]
            );
        // Each bound view's tag is cleared once the view is captured, since the tags only served
        // to let mapBindings locate the views.
        this.checkBox.setTag(null);
        // Registers the include as a child binding, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.includedBinding);
        this.imageButton.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        this.titleText.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.view1.setTag(null);
        this.view2.setTag(null);
        // Stores this binding on root so it can be retrieved from the view later.
        setRootTag(root);
        // Replaces the initial all-ones mDirtyFlags with 0x4000 and schedules the first
        // executeBindings pass, which fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x4000 alone is enough for a full refresh because that bit is part of each
        // view-update mask in executeBindings; any individual bits already pending are dropped
        // because the full pass covers them.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains or while the include has its own
        // pending changes; the lock matches the one used by setItem and the onChange handlers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "item" variable
        if (2 == variableId) {
            setItem((ClassIdleDownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ClassIdleDownloadViewModel Item) {
        // Moves the item observer in slot 3 to the new object, or drops it for null, so property
        // changes of the new item reach onChangeViewModel and the old item is no longer watched.
        updateRegistration(3, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 is in every item-derived mask in executeBindings, so a new item refreshes
            // every value read from it.
            mDirtyFlags |= 0x8L;
        }
        // Lets anything observing this binding know that variable 2 (item) changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to the include so both bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes, with localFieldId being the slot passed to
        // updateRegistration. Each handler marks its dirty bit and returns true, after which the
        // library schedules a rebind; an id outside 0 to 13 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePlaceholder((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeCheckedState((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeOptionEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((ClassIdleDownloadViewModel) object, fieldId);
            case 4 :
                return onChangeHint((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeControlBinding((ScheduleControlBinding) object, fieldId);
            case 7 :
                return onChangeDisabled((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeSummary((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeDetail((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same rule: only a change reported with fieldId 0 marks its
     * bit and returns true, while any other field id returns false and causes no rebind. Example:
     * a placeholder change with fieldId 0 sets 0x1, which is part of the 0x5009 mask that reloads
     * the image.
     */
    public final boolean onChangePlaceholder(ObservableField<Drawable> placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCheckedState(ObservableBoolean CheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOptionEnabled(ObservableBoolean OptionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(ClassIdleDownloadViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHint(ObservableField<String> hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeExpanded(ObservableBoolean Expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeControlBinding(ScheduleControlBinding ControlBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDisabled(ObservableBoolean Disabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSummary(ObservableField<String> summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDetail(ObservableField<String> detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImageUrl(ObservableField<String> ImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabel(ObservableField<String> label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, and every value below comes from this local reference.
        ClassIdleDownloadViewModel item = mItem;
        boolean item_selectable;
        View.OnClickListener checkClickListener;
        String item_timeText;
        String item_createDate;
        int titleTextColor;
        String item_author;
        Drawable view1Background;
        Drawable containerBackground;
        boolean checkedBoolean;
        int checkBoxVisibility;
        Drawable view2Background;
        String item_sizeText;
        int textView4Color;
        int textView1Color;
        int textView2Color;
        int controlVisibility;
        Drawable placeholder;
        Drawable textView1Background;
        View.OnClickListener imageButtonClickListener;
        String item_coverImage;
        View.OnClickListener containerClickListener;
        String item_title;
        int textView3Color;
        boolean notDownloading;

        // 0x7fbf covers every bit from 0x1 to 0x4000 except 0x40, so any item-related change
        // enters this block. Otherwise everything takes a default, and no view below is written,
        // because each view write is gated by a mask.
        if ((dirtyFlags & 0x7fbfL) != 0) {
            // Cover image and placeholder are read together because the image adapter takes both;
            // 0x5009 is placeholder 0x1, item 0x8, imageUrl 0x1000 and full refresh 0x4000.
            if ((dirtyFlags & 0x5009L) != 0) {
                ObservableField<Drawable> item_placeholder;
                ObservableField<String> imageUrl;
                if (item != null) {
                    // read item.placeHolderDrawable
                    item_placeholder = item.getPlaceHolderDrawable();
                    // read item.coverImage
                    imageUrl = item.coverImage;
                } else {
                    item_placeholder = null;
                    imageUrl = null;
                }
                // updateRegistration moves each observer to the observable just read, or removes
                // it when that is null, so swapping the item or its fields leaves no listener on
                // the old objects.
                updateRegistration(0, item_placeholder);
                updateRegistration(12, imageUrl);

                placeholder = item_placeholder != null ? item_placeholder.get() : null;
                if (imageUrl != null) {
                    // read item.coverImage.get()
                    item_coverImage = imageUrl.get();
                } else {
                    item_coverImage = null;
                }
            } else {
                placeholder = null;
                item_coverImage = null;
            }
            // 0x400a is checked 0x2, item 0x8 and full refresh 0x4000; a null item or a null
            // checked observable leaves the box unchecked.
            if ((dirtyFlags & 0x400aL) != 0) {
                ObservableBoolean item_checked4;
                if (item != null) {
                    // read item.checked
                    item_checked4 = item.getChecked();
                } else {
                    item_checked4 = null;
                }
                updateRegistration(1, item_checked4);

                if (item_checked4 != null) {
                    // read item.checked.get()
                    checkedBoolean = item_checked4.get();
                } else {
                    checkedBoolean = false;
                }
            } else {
                checkedBoolean = false;
            }
            // item.enabled (slot 2) picks the container ripple: true gives ripple_default_light,
            // false gives ripple_default. The other colors and dot drawables here come from fixed
            // resources and are reloaded whenever this mask hits.
            if ((dirtyFlags & 0x400cL) != 0) {
                ObservableBoolean item_optionEnabled;
                if (item != null) {
                    // read item.optionEnabled
                    item_optionEnabled = item.enabled;
                } else {
                    item_optionEnabled = null;
                }
                updateRegistration(2, item_optionEnabled);

                boolean optionEnabledBoolean;
                if (item_optionEnabled != null) {
                    // read item.optionEnabled.get()
                    optionEnabledBoolean = item_optionEnabled.get();
                } else {
                    optionEnabledBoolean = false;
                }
                // These high bits are set only in the local copy to record which branch was taken;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0x400cL) != 0) {
                    if(optionEnabledBoolean) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x2000000000L;
                    }
                }

                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                textView1Background = AppCompatResources.getDrawable(this.textView1.getContext(), R.drawable.shape_square_stroke_b3b3b3);
                textView4Color = ViewDataBinding.getColorFromResource(this.textView4, R.color.color_txt_A1A8AD);
                view1Background = AppCompatResources.getDrawable(this.view1.getContext(), R.drawable.shape_dot_d8d8d8);
                textView1Color = ViewDataBinding.getColorFromResource(this.textView1, R.color.color_txt_A1A8AD);
                // read item.optionEnabled ? @drawable/ripple_default_light : @drawable/ripple_default
                containerBackground = AppCompatResources.getDrawable(this.containerLayout.getContext(),
                        optionEnabledBoolean ? io.galvafen.library.R.drawable.ripple_default_light
                        : io.galvafen.library.R.drawable.ripple_default);
                textView2Color = ViewDataBinding.getColorFromResource(this.textView2, R.color.color_txt_333333);
                if (optionEnabledBoolean) {
                    view2Background = AppCompatResources.getDrawable(this.view2.getContext(), R.drawable.shape_dot_d8d8d8);
                } else {
                    view2Background = AppCompatResources.getDrawable(this.view2.getContext(), R.drawable.shape_dot_d8d8d8);
                }
                textView3Color = ViewDataBinding.getColorFromResource(optionEnabledBoolean ? this.textView3 : this.textView3, R.color.color_txt_A1A8AD);
            } else {
                view2Background = null;
                textView3Color = 0;
                textView1Color = 0;
                containerBackground = null;
                titleTextColor = 0;
                textView2Color = 0;
                textView1Background = null;
                textView4Color = 0;
                view1Background = null;
            }
            // Click listeners are built fresh from the item on an item change or a full refresh. A
            // null item yields three null listeners, which clears the previous item's click
            // handling once they are applied below.
            if ((dirtyFlags & 0x4008L) != 0 && item != null) {
                // read item.createClickListener3()
                imageButtonClickListener = item.createClickListener3();
                // read item.createCheckClickListener()
                checkClickListener = item.createCheckClickListener();
                // read item.createClickListener()
                containerClickListener = item.createClickListener();
            } else {
                imageButtonClickListener = null;
                checkClickListener = null;
                containerClickListener = null;
            }
            // Slot 4 watches item.title; its bit 0x10, together with 0x8 and 0x4000, decides when
            // textView2's text is refreshed.
            if ((dirtyFlags & 0x4018L) != 0) {
                ObservableField<String> title1;
                if (item != null) {
                    // read item.title
                    title1 = item.title;
                } else {
                    title1 = null;
                }
                updateRegistration(4, title1);

                if (title1 != null) {
                    // read item.title.get()
                    item_title = title1.get();
                } else {
                    item_title = null;
                }
            } else {
                item_title = null;
            }
            // item.selectable feeds the control layout, the checkbox with textView1, and the image
            // button; 0x4428 adds 0x400 because the image button also depends on item.checked4.
            if ((dirtyFlags & 0x4428L) != 0) {
                ObservableBoolean selectable;
                if (item != null) {
                    // read item.selectable
                    selectable = item.selectable;
                } else {
                    selectable = null;
                }
                updateRegistration(5, selectable);

                if (selectable != null) {
                    // read item.selectable.get()
                    item_selectable = selectable.get();
                } else {
                    item_selectable = false;
                }
                if((dirtyFlags & 0x4028L) != 0) {
                    if(item_selectable) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // Local bit 0x8000000000 marks selectable as false, and only then is item.checked4
                // read after this block, because a true selectable already hides the image button.
                if((dirtyFlags & 0x4428L) != 0) {
                    if(item_selectable) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                // Control layout and checkbox are opposites: selectable true gives the control
                // VISIBLE and the checkbox GONE, and false gives the reverse.
                if ((dirtyFlags & 0x4028L) != 0) {
                    // read item.selectable ? View.VISIBLE : View.GONE
                    controlVisibility = item_selectable ? View.VISIBLE : View.GONE;
                    boolean notSelectable = !item_selectable;
                    if ((dirtyFlags & 0x4028L) != 0) {
                        if (notSelectable) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                    // read !item.selectable ? View.VISIBLE : View.GONE
                    if (notSelectable) {
                        checkBoxVisibility = View.VISIBLE;
                    } else {
                        checkBoxVisibility = View.GONE;
                    }
                } else {
                    // Reached only when 0x400 alone caused the read; these values are never
                    // applied because the visibility writes below also require 0x4028.
                    checkBoxVisibility = 0;
                    controlVisibility = 0;
                }
            } else {
                item_selectable = false;
                checkBoxVisibility = 0;
                controlVisibility = 0;
            }
            // notDownloading is true unless item.downloading exists and is set. Example:
            // downloading true gives false, and a null item gives true; the result goes to
            // BaseBindingAdapter.visible for textView4 and view2.
            if ((dirtyFlags & 0x4088L) != 0) {
                ObservableBoolean item_downloading;
                if (item != null) {
                    // read item.downloading
                    item_downloading = item.downloading;
                } else {
                    item_downloading = null;
                }
                updateRegistration(7, item_downloading);

                // read !item.downloading.get()
                notDownloading = !(item_downloading != null ? item_downloading.get() : false);
            } else {
                notDownloading = false;
            }
            // The four text blocks from here on share one pattern. Each reads its field from the
            // item and registers it in its own slot (author 8, sizeText 9, createDate 11, timeText
            // 13). The text falls back to null when the item or the field is null, and each block
            // is gated by its own bit plus 0x8 and 0x4000.
            if ((dirtyFlags & 0x4108L) != 0) {
                ObservableField<String> author;
                if (item != null) {
                    // read item.author
                    author = item.author;
                } else {
                    author = null;
                }
                updateRegistration(8, author);

                if (author != null) {
                    // read item.author.get()
                    item_author = author.get();
                } else {
                    item_author = null;
                }
            } else {
                item_author = null;
            }
            if ((dirtyFlags & 0x4208L) != 0) {
                ObservableField<String> sizeText;
                if (item != null) {
                    // read item.sizeText
                    sizeText = item.sizeText;
                } else {
                    sizeText = null;
                }
                updateRegistration(9, sizeText);

                if (sizeText != null) {
                    // read item.sizeText.get()
                    item_sizeText = sizeText.get();
                } else {
                    item_sizeText = null;
                }
            } else {
                item_sizeText = null;
            }
            if ((dirtyFlags & 0x4808L) != 0) {
                ObservableField<String> createDate;
                if (item != null) {
                    // read item.createDate
                    createDate = item.createDate;
                } else {
                    createDate = null;
                }
                updateRegistration(11, createDate);

                if (createDate != null) {
                    // read item.createDate.get()
                    item_createDate = createDate.get();
                } else {
                    item_createDate = null;
                }
            } else {
                item_createDate = null;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                ObservableField<String> timeText;
                if (item != null) {
                    // read item.timeText
                    timeText = item.timeText;
                } else {
                    timeText = null;
                }
                updateRegistration(13, timeText);

                if (timeText != null) {
                    // read item.timeText.get()
                    item_timeText = timeText.get();
                } else {
                    item_timeText = null;
                }
            } else {
                item_timeText = null;
            }
        } else {
            // No relevant bit was set, so only defaults are assigned; none of them reach a view,
            // since every view write below is gated by a mask that was not hit.
            titleTextColor = 0;
            checkClickListener = null;
            textView1Background = null;
            textView2Color = 0;
            checkedBoolean = false;
            containerClickListener = null;
            checkBoxVisibility = 0;
            textView3Color = 0;
            controlVisibility = 0;
            imageButtonClickListener = null;
            textView1Color = 0;
            containerBackground = null;
            notDownloading = false;
            item_createDate = null;
            item_timeText = null;
            item_title = null;
            item_sizeText = null;
            item_author = null;
            item_coverImage = null;
            placeholder = null;
            item_selectable = false;
            view2Background = null;
            view1Background = null;
            textView4Color = 0;
        }
        boolean visibleOrSelectable;
        // Entered only in a pass where selectable was read as false; otherwise visibleOrSelectable
        // stays false here and is raised to true below if selectable is true.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            ObservableBoolean item_visible;
            if (item != null) {
                // read item.visible
                item_visible = item.checked4;
            } else {
                item_visible = null;
            }
            // Slot 10 watches item.checked4, and its bit 0x400 re-runs the image button
            // calculation.
            updateRegistration(10, item_visible);

            if (item_visible != null) {
                // read item.visible.get()
                visibleOrSelectable = item_visible.get();
            } else {
                visibleOrSelectable = false;
            }
        } else {
            visibleOrSelectable = false;
        }
        int imageButtonVisibility;
        // The image button is hidden when selectable or item.checked4 is true, and shown only when
        // both are false. Example: selectable false and checked4 true gives GONE; both false gives
        // VISIBLE.
        if ((dirtyFlags & 0x4428L) != 0) {
            // read item.selectable ? true : item.visible.get()
            if (item_selectable) {
                visibleOrSelectable = true;
            }
            if ((dirtyFlags & 0x4428L) != 0) {
                if (visibleOrSelectable) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            imageButtonVisibility = visibleOrSelectable ? View.GONE : View.VISIBLE;
        } else {
            imageButtonVisibility = 0;
        }

        // Each view write runs only when its mask was hit, so views whose inputs did not change
        // are left untouched.
        if ((dirtyFlags & 0x400aL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedBoolean);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            this.checkBox.setOnClickListener(checkClickListener);
            this.imageButton.setOnClickListener(imageButtonClickListener);
            this.containerLayout.setOnClickListener(containerClickListener);
        }
        if ((dirtyFlags & 0x4028L) != 0) {
            BaseBindingAdapter.visibility(this.checkBox, checkBoxVisibility);
            BaseBindingAdapter.visibility(this.includedBinding.getRoot(), controlVisibility);
            BaseBindingAdapter.visibility(this.textView1, checkBoxVisibility);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // Attached only on a full refresh, so the inverse listener is set once per
            // invalidateAll rather than on every pass; on the first pass the checked value has
            // already been written above, before this listener exists.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedInverseListener);
        }
        if ((dirtyFlags & 0x4428L) != 0) {
            BaseBindingAdapter.visibility(this.imageButton, imageButtonVisibility);
        }
        if ((dirtyFlags & 0x400cL) != 0) {
            ViewBindingAdapter.setBackground(this.containerLayout, containerBackground);
            this.titleText.setTextColor(titleTextColor);
            ViewBindingAdapter.setBackground(this.textView1, textView1Background);
            this.textView1.setTextColor(textView1Color);
            this.textView2.setTextColor(textView2Color);
            this.textView3.setTextColor(textView3Color);
            this.textView4.setTextColor(textView4Color);
            ViewBindingAdapter.setBackground(this.view1, view1Background);
            ViewBindingAdapter.setBackground(this.view2, view2Background);
        }
        if ((dirtyFlags & 0x5009L) != 0) {
            // Both arguments come from the 0x5009 block, and with a null item both are null.
            ImageBindingAdapter.bindImageLink(this.imageView, item_coverImage, placeholder);
        }
        if ((dirtyFlags & 0x4108L) != 0) {
            // TextViewBindingAdapter.setText skips the view when the new text equals the current
            // text, so repeated passes with the same value do not reset it.
            TextViewBindingAdapter.setText(this.titleText, item_author);
        }
        if ((dirtyFlags & 0x4208L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, item_sizeText);
        }
        if ((dirtyFlags & 0x4018L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, item_title);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, item_timeText);
        }
        if ((dirtyFlags & 0x4808L) != 0) {
            TextViewBindingAdapter.setText(this.textView4, item_createDate);
        }
        if ((dirtyFlags & 0x4088L) != 0) {
            BaseBindingAdapter.visible(this.textView4, notDownloading);
            BaseBindingAdapter.visible(this.view2, notDownloading);
        }
        // Flushes the include's own pending bindings in the same pass, after this binding's view
        // writes.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }
}
