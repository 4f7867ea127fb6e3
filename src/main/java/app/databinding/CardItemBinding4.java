/*
 * Binds a row of icon buttons, a title text and a bar background to a ClassBookTitleViewModel.
 * mapBindings finds the views once and places them in a 14-slot array. Five local fields are
 * observed: field 0 is the view model itself, and fields 1 to 4 are its isCollected, title,
 * showGiftButton and isBuyVisible observables. Dirty bits record why a rebind is due: 0x1 means a
 * new view model, 0x2 means invalidate-all, and 0x4 means an observed field changed.
 * executeBindings reruns the listener block only for 0x1 or 0x2, and the value block for any of
 * the three.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.book.viewmodel.ClassBookTitleViewModel;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class CardItemBinding4 extends ClassBookTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; every bound view is a plain view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_one, 1);
        sViewsWithIds.put(R.id.image_two, 2);
        sViewsWithIds.put(R.id.image_three, 3);
        sViewsWithIds.put(R.id.image_four, 4);
        sViewsWithIds.put(R.id.image_five, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.progress_view, 7);
        sViewsWithIds.put(R.id.image_six, 8);
        sViewsWithIds.put(R.id.image_seven, 9);
        sViewsWithIds.put(R.id.text_one, 10);
        sViewsWithIds.put(R.id.text_two, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // the bookmark's word, beside image_four and bound to the same collect click
    @NonNull
    private final TextView mboundView13;

    public CardItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1 to 12 are the views in the id table above, and slot 13 is
        // the text view held in mboundView13, which is not in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CardItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching ids 0 to 4 as passed to
        // updateRegistration and checked in onFieldChange.
        super(bindingComponent, root, 5
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (CircularProgressView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites every bit, including the all-ones start value, with the invalidate-all
            // bit, which both blocks in executeBindings accept.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending whenever any bit is set; there is no included binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id returns false, telling the caller
        // the variable was not set here.
        if (2 == variableId) {
            setBookTitle((ClassBookTitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBookTitle(@Nullable ClassBookTitleViewModel bookTitle) {
        this.mBookTitle = bookTitle;
        synchronized (this) {
            // Bit 0x1 makes executeBindings redo both the listeners (mask 0x3) and the values
            // (mask 0x7).
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 2 that setVariable routes here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model itself (notifyChange after the icons are recoloured) and its observables
        // all lead to one rebind of the values.
        if (localFieldId < 5) {
            // Only bit 0x4 is set, so the next rebind redoes the values but keeps the click
            // listeners. Example: isCollected.set(true) arrives as field 1, which reselects
            // imageFour and switches the bookmark's word.
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other field id is ignored, and returning false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change flagged while this
            // method runs sets a new bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassBookTitleViewModel bookTitle = this.mBookTitle;
        View.OnClickListener backClick = null;
        View.OnClickListener searchClick = null;
        View.OnClickListener giftClick = null;
        View.OnClickListener collectButtonClick = null;
        View.OnClickListener shareClick = null;
        View.OnClickListener moreClick = null;
        View.OnClickListener collectClick = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Field 0 watches the view model itself so that its change notice reaches
            // onFieldChange; registering null drops the watch on the previous model.
            updateRegistration(0, bookTitle);
            // With no view model every listener stays null, so the click listeners of a previous
            // model are removed.
            if (bookTitle != null) {
                backClick = bookTitle.getBackClickListener();
                searchClick = bookTitle.getSearchClickListener();
                giftClick = bookTitle.getGiftClickListener();
                collectButtonClick = bookTitle.getCollectButtonClickListener();
                shareClick = bookTitle.getShareClickListener();
                moreClick = bookTitle.getMoreClickListener();
                collectClick = bookTitle.getCollectClickListener();
            }
            // back, search, gift, bookmark (and its word), share and more in the bar; the buy entry expands it.
            this.imageOne.setOnClickListener(backClick);
            this.imageTwo.setOnClickListener(searchClick);
            this.imageThree.setOnClickListener(giftClick);
            this.imageFour.setOnClickListener(collectButtonClick);
            this.mboundView13.setOnClickListener(collectButtonClick);
            this.imageFive.setOnClickListener(shareClick);
            this.imageSeven.setOnClickListener(moreClick);
            this.textTwo.setOnClickListener(collectClick);
        }
        // Runs for 0x1, 0x2 or 0x4. The four observables are registered again on every run, so
        // replacing the view model moves the watches to the new model's fields.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableBoolean isCollected = bookTitle != null ? bookTitle.isCollected : null;
            updateRegistration(1, isCollected);
            androidx.databinding.ObservableField<String> title = bookTitle != null ? bookTitle.title : null;
            updateRegistration(2, title);
            androidx.databinding.ObservableBoolean showGiftButton = bookTitle != null ? bookTitle.showGiftButton : null;
            updateRegistration(3, showGiftButton);
            androidx.databinding.ObservableBoolean isBuyVisible = bookTitle != null ? bookTitle.isBuyVisible : null;
            updateRegistration(4, isBuyVisible);
            // The icons, tip and colours are read with get() but are not registered, so a change
            // to them alone appears only at the next flagged rebind. With no view model they keep
            // their last values.
            if (bookTitle != null) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageOne, bookTitle.backIcon.get());
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageTwo, bookTitle.searchIcon.get());
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageThree, bookTitle.giftIcon.get());
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageFour, bookTitle.bookmarkIcon.get());
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageFive, bookTitle.shareIcon.get());
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageSeven, bookTitle.moreIcon.get());
                this.imageFour.setContentDescription(bookTitle.collectTip.get());
                this.textOne.setTextColor(bookTitle.titleColor.get());
                this.mboundView0.setBackgroundColor(bookTitle.barColor.get());
            }
            // With no view model, or a null isCollected, the bookmark is not selected and its word
            // is menu_favorites.
            this.imageFour.setSelected(isCollected != null && isCollected.get());
            // 收藏 collects; once collected the word offers 取消收藏, as the more menu does
            this.mboundView13.setText(isCollected != null && isCollected.get()
                    ? this.mboundView13.getResources().getString(R.string.menu_un_favorites)
                    : this.mboundView13.getResources().getString(R.string.menu_favorites));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, title != null ? title.get() : null);
            // Example: with no view model the title passed above is null, and showGiftButton and
            // isBuyVisible both fall back to false, so both visible calls receive false.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.imageThree, showGiftButton != null && showGiftButton.get());
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.textTwo, isBuyVisible != null && isBuyVisible.get());
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before the
     * first rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
