/*
 * Binds one list item's views to an AvailableCourseViewModel held in mItem, using a ten-bit dirty
 * mask so that each change re-applies only the views that depend on it. Setting the item, or a
 * change in any observable it exposes, marks a bit through setItem or onFieldChange and schedules
 * a rebind. executeBindings then copies and clears the mask, rereads only the fields whose bits
 * are set, re-registers their observables under local ids 0 to 8, and pushes the values into the
 * views. Bit 0x200 is part of every mask, so invalidateAll, which the constructor runs, forces a
 * full pass. The check box is two-way: checkedListener copies user toggles back into the item's
 * checked flag.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.image.ImageBindingAdapter;
import app.viewmodel.AvailableCourseViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

/**
 * Extends CollectIdleItemBinding, which provides the inherited view fields such as checkBox,
 * titleText and divider, and the mItem field. This subclass adds rootLayout and iconView.
 */
public class ItemDotBinding extends CollectIdleItemBinding {

    /**
     * Both are null, so the layout has no included layouts and no views that are found by id
     * alone. mapBindings therefore fills the array only from tagged views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // bit set of bindings that still have to be executed
    public long mDirtyFlags = -1L;
    /**
     * Taken from array slot 0, the layout root. It receives the item's click listener.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Taken from array slot 1. It shows the cover image loaded by ImageBindingAdapter, together
     * with the placeholder drawable.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * Collects the ten bound views from the inflated hierarchy into an array indexed by binding
     * slot, then hands that array to the array constructor.
     */
    public ItemDotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ItemDotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable local field ids, 0 to 8, that this binding can
        // register. The casts decide which array slot fills each inherited view field.
        super(bindingComponent, root, 9
                , (CheckBox) bindings[9]
                , (ImageView) bindings[8]
                , (SerifBoldTextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (View) bindings[4]
                , (View) bindings[6]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.checkBox.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.divider.setTag(null);
        this.bottomDivider.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200 is included in every mask that executeBindings tests,
            // so any bits that were already pending are covered by it.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-bit from invalidateAll, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id leaves the binding untouched and returns
        // false, so the caller can tell that the variable is not supported.
        if (2 == variableId) {
            setItem((app.viewmodel.AvailableCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable app.viewmodel.AvailableCourseViewModel Item) {
        // Registers the new item itself as observable local field 6, so a later change
        // notification from it reaches onChangeViewModel.
        updateRegistration(6, Item);
        this.mItem = Item;
        synchronized (this) {
            // 0x40 appears in every mask except the check box listener step, which tests 0x200
            // alone. A new item therefore rereads every field and listener.
            mDirtyFlags |= 0x40L;
        }
        // Lets observers of this binding learn that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id used by updateRegistration to its handler. The ids are: 0
        // item.title, 1 item.coverImage, 2 item.duration, 3 the placeholder drawable, 4 checked, 5
        // nightMode, 6 the item itself, 7 item.date and 8 item.author. Returning true makes the
        // library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIcon((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((app.viewmodel.AvailableCourseViewModel) object, fieldId);
            case 7 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles local field 0, the item.title observable. fieldId 0 is the whole-object change that
     * an ObservableField reports when it is set. It marks 0x1, which the 0x241 tests pick up. Any
     * other property id is ignored and returns false.
     */
    public final boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, item.coverImage. Bit 0x2 falls in mask 0x24a, which reloads the icon
     * image.
     */
    public final boolean onChangeViewModelLabel(ObservableField<String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, item.duration. Example: a new duration sets 0x4, so the next
     * executeBindings sees dirtyFlags of 0x4. Only the 0x244 read and write blocks match, so
     * priceText is the only view updated.
     */
    public final boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 3, the placeholder drawable. 0x8 also falls in 0x24a, so the image is
     * rebound with the current link and placeholder together.
     */
    public final boolean onChangeViewModelIcon(ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 4, item.getChecked(). 0x10 matches 0x250, which re-applies the check box
     * state, including after checkedListener writes to it.
     */
    public final boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 6, the item itself, when it reports a whole-object change. 0x40 is the
     * same bit that setItem uses, so every field is reread.
     */
    public final boolean onChangeViewModel(app.viewmodel.AvailableCourseViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 7, item.date. 0x80 matches 0x2c0, which updates statusText.
     */
    public final boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 8, item.author. 0x100 matches 0x340, which updates titleText.
     */
    public final boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 5, item.getNightMode(). 0x20 matches 0x260, which recomputes the text
     * colors and the divider backgrounds.
     */
    public final boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives while the views are
        // being updated sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel.AvailableCourseViewModel item = mItem;
        // Every value starts at null, false or 0. When item or one of its observables is null, the
        // views receive those defaults, for example null text and an unchecked box.
        ObservableField<String> itemTitle = null;
        java.lang.String itemTitleGet = null;
        ObservableField<String> itemCoverImage = null;
        java.lang.String itemCoverImageGet = null;
        ObservableField<Drawable> itemPlaceHolderDrawable = null;
        android.graphics.drawable.Drawable itemPlaceHolderDrawableGet = null;
        ObservableBoolean itemChecked = null;
        boolean itemCheckedGet = false;
        ObservableBoolean itemNightMode = null;
        boolean itemNightModeGet = false;
        android.view.View.OnClickListener itemCreateCheckClickListener = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableDividerDotDToAndroidPxR85 = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableDividerDotDToAndroidPxR8 = null;
        int appColorTxt333333AppColorTxtA1a8ad = 0;
        int titleTextColor = 0;
        android.view.View.OnClickListener itemCreateClickListener = null;
        int appColorTxtA1a8adDividerDotDToAndroidPxR85DividerDotDToAndroidPxR8 = 0;
        int statusTextColor = 0;
        ObservableField<String> itemDate = null;
        java.lang.String itemDateGet = null;
        android.view.View.OnClickListener itemCreateSelectListener = null;
        ObservableField<String> itemDuration = null;
        java.lang.String itemDurationGet = null;
        ObservableField<String> itemAuthor = null;
        java.lang.String itemAuthorGet = null;

        // 0x3ff covers all ten source bits, so a pass with nothing pending skips every read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The listeners are recreated only for a new item or a full invalidation, because no
            // observable field feeds them.
            if ((dirtyFlags & 0x240L) != 0) {

                    if (item != null) {
                        // read item::createClickListener()
                        itemCreateClickListener = item.createClickListener();
                        // read item::createSelectListener()
                        itemCreateSelectListener = item.createSelectListener();
                        // read item::createCheckClickListener()
                        itemCreateCheckClickListener = item.createCheckClickListener();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                    }
                    // Registration runs even when item is null, so id 0 always follows the current
                    // item's title observable, or nothing.
                    updateRegistration(0, itemTitle);


                    if (itemTitle != null) {
                        // read item.title.get()
                        itemTitleGet = itemTitle.get();
                    }
            }
            // The cover link and the placeholder share one block because the image adapter needs
            // both. A change in either one (0x2 or 0x8) rereads both.
            if ((dirtyFlags & 0x24aL) != 0) {

                    if (item != null) {
                        // read item::coverImage
                        itemCoverImage = item.coverImage;
                        // read item::placeHolderDrawable
                        itemPlaceHolderDrawable = item.getPlaceHolderDrawable();
                    }
                    updateRegistration(1, itemCoverImage);
                    updateRegistration(3, itemPlaceHolderDrawable);


                    if (itemCoverImage != null) {
                        // read item::coverImage.get()
                        itemCoverImageGet = itemCoverImage.get();
                    }


                    if (itemPlaceHolderDrawable != null) {
                        // read item::placeHolderDrawable.get()
                        itemPlaceHolderDrawableGet = itemPlaceHolderDrawable.get();
                    }
            }
            if ((dirtyFlags & 0x244L) != 0) {

                    if (item != null) {
                        // read item::duration
                        itemDuration = item.duration;
                    }
                    updateRegistration(2, itemDuration);


                    if (itemDuration != null) {
                        // read item.duration.get()
                        itemDurationGet = itemDuration.get();
                    }
            }
            if ((dirtyFlags & 0x250L) != 0) {

                    if (item != null) {
                        // read item::checked
                        itemChecked = item.getChecked();
                    }
                    updateRegistration(4, itemChecked);


                    if (itemChecked != null) {
                        // read item::checked.get()
                        itemCheckedGet = itemChecked.get();
                    }
            }
            if ((dirtyFlags & 0x260L) != 0) {

                    if (item != null) {
                        // read item::nightMode
                        itemNightMode = item.getNightMode();
                    }
                    updateRegistration(5, itemNightMode);


                    if (itemNightMode != null) {
                        // read item::nightMode.get()
                        itemNightModeGet = itemNightMode.get();
                    }


                    if (itemNightModeGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                // both night mode branches resolve to the same resources
                appColorTxt333333AppColorTxtA1a8ad = ViewDataBinding.getColorFromResource(authorText, R.color.color_txt_333333);
                // Each color and drawable is resolved against the context of the view that will
                // show it.
                titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                androidxAppcompatContentResResourcesGetDrawableDividerDotDToAndroidPxR8 = AppCompatResources.getDrawable(bottomDivider.getContext(), R.drawable.shape_dot_d8d8d8);
                appColorTxtA1a8adDividerDotDToAndroidPxR85DividerDotDToAndroidPxR8 = ViewDataBinding.getColorFromResource(priceText, R.color.color_txt_A1A8AD);
                statusTextColor = ViewDataBinding.getColorFromResource(statusText, R.color.color_txt_A1A8AD);
                androidxAppcompatContentResResourcesGetDrawableDividerDotDToAndroidPxR85 = itemNightModeGet ? AppCompatResources.getDrawable(divider.getContext(), R.drawable.shape_dot_d8d8d8) : AppCompatResources.getDrawable(divider.getContext(), R.drawable.shape_dot_d8d8d8);
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (item != null) {
                        // read item::date
                        itemDate = item.date;
                    }
                    updateRegistration(7, itemDate);


                    if (itemDate != null) {
                        // read item::date.get()
                        itemDateGet = itemDate.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (item != null) {
                        // read item.author
                        itemAuthor = item.author;
                    }
                    updateRegistration(8, itemAuthor);


                    if (itemAuthor != null) {
                        // read item.author.get()
                        itemAuthorGet = itemAuthor.get();
                    }
            }
        }
        // Values are written only after all the reads. Each write is gated by the same mask as its
        // read, so a view is only set from a value loaded in this pass.
        if ((dirtyFlags & 0x250L) != 0) {

            // The adapter skips the call when the box already has this state. This ends the round
            // trip that starts when checkedListener writes a user toggle back into the item.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemCheckedGet);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            this.checkBox.setOnClickListener(itemCreateCheckClickListener);
            this.coverImage.setOnClickListener(itemCreateSelectListener);
            this.rootLayout.setOnClickListener(itemCreateClickListener);
        }
        // Gated by bit 0x200 alone, so the inverse listener is installed on the first full bind
        // and again only after invalidateAll. It reads mItem when a toggle happens, so a new item
        // does not require reinstalling it.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0x24aL) != 0) {

            // Loads the cover link into iconView. The coverImage view only receives the select
            // listener set above.
            ImageBindingAdapter.bindImageLink(this.iconView, itemCoverImageGet, itemPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // titleText shows the text of item.author, refreshed under bit 0x100 or a new item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemAuthorGet);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            this.titleText.setTextColor(titleTextColor);
            this.authorText.setTextColor(appColorTxt333333AppColorTxtA1a8ad);
            this.priceText.setTextColor(appColorTxtA1a8adDividerDotDToAndroidPxR85DividerDotDToAndroidPxR8);
            this.statusText.setTextColor(statusTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidxAppcompatContentResResourcesGetDrawableDividerDotDToAndroidPxR85);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomDivider, androidxAppcompatContentResResourcesGetDrawableDividerDotDToAndroidPxR8);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // authorText shows the text of item.title, refreshed under bit 0x1 or a new item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, itemTitleGet);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemDurationGet);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemDateGet);
        }
    }
    // writes the check box state back to item.getChecked()
    public androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box's new state when the adapter reports a user toggle. mItem is read at
            // this moment, so the listener follows item changes.
            boolean callbackArg_0 = checkBox.isChecked();
            // item
            app.viewmodel.AvailableCourseViewModel item = mItem;
            // With no item, or no checked observable, the toggle is not stored.
            if (item != null) {
                // item.getChecked()
                androidx.databinding.ObservableBoolean itemGetChecked = item.getChecked();
                if (itemGetChecked != null) {
                    // Setting the observable notifies local field 4, which marks 0x10 and
                    // schedules a rebind that re-applies the same state.
                    itemGetChecked.set(callbackArg_0);
                }
            }
        }
    };

}
