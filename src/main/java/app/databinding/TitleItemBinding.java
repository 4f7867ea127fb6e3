/*
 * Writes a BookInfoViewModel's title and author observables into the title and subtitle TextViews,
 * and sets both views' text colors. The title, author and isNight observables are registered under
 * local ids 0–2 and the model under id 3. Their callbacks set matching bits in mDirtyFlags and
 * return true, so a rebind is requested. executeBindings takes and clears those bits under the
 * lock, then reads and applies only what they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel2.BookInfoViewModel;

import com.elrelor.android.R;

/**
 * The three views are fixed at construction time from mapBindings array indexes 0–2.
 */
public class TitleItemBinding extends CommonBookInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    // runtime
    @Override
    public void executeBindings() {
        // The flags are copied and cleared as one step under the lock, so a change during the pass
        // is kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bookInfoSubtitleGet = null;
        int colorTextColor = 0;
        String bookInfoTitleGet = null;
        int colorSubtitleColor = 0;
        ObservableBoolean bookInfoIsNight = null;
        BookInfoViewModel bookInfo = mBookInfo;

        // 0x1f covers bits 0–4, which are all the bits a callback or invalidateAll can set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bit 0 (title), bit 3 (model replaced) and bit 4 (invalidate all). The
            // subtitle and night blocks use bits 1 and 2 with the same 0x18 added.
            if (((dirtyFlags & 0x19L) != 0)) {
                    ObservableField<String> bookInfoTitle = null;
                    if (bookInfo != null) {
                        // read bookInfo.title
                        bookInfoTitle = bookInfo.title;
                    }
                    // When the model is null, null is passed here, which drops any registration
                    // left over from a previous model.
                    updateRegistration(0, bookInfoTitle);
                    if (bookInfoTitle != null) {
                        bookInfoTitleGet = bookInfoTitle.get();
                    }
            }
            if (((dirtyFlags & 0x1aL) != 0)) {
                    ObservableField<String> bookInfoSubtitle = null;
                    if (bookInfo != null) {
                        // read bookInfo.subtitle
                        bookInfoSubtitle = bookInfo.author;
                    }
                    updateRegistration(1, bookInfoSubtitle);
                    if (bookInfoSubtitle != null) {
                        bookInfoSubtitleGet = bookInfoSubtitle.get();
                    }
            }
            if (((dirtyFlags & 0x1cL) != 0)) {
                    if (bookInfo != null) {
                        // read bookInfo.isNight
                        bookInfoIsNight = bookInfo.isNight;
                    }
                    updateRegistration(2, bookInfoIsNight);

                    // A null model or a null observable counts as false.
                    boolean bookInfoIsNightGet = bookInfoIsNight != null ? bookInfoIsNight.get() : false;
                    // True adds bits 6 and 8 to the local copy, and false adds bits 5 and 7.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(bookInfoIsNightGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // Both colors are resolved from fixed color resources through each view's
                    // context whenever bits 2–4 are dirty.
                    colorTextColor = ViewDataBinding.getColorFromResource(titleView, R.color.color_txt_333333);
                    colorSubtitleColor = ViewDataBinding.getColorFromResource(subtitleView, R.color.color_txt_A1A8AD);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, bookInfoSubtitleGet);
        }
        // The two colors are always written together because they share the 0x1c mask.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.subtitleView.setTextColor(colorSubtitleColor);
            this.titleView.setTextColor(colorTextColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, bookInfoTitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flags 0-3 (0x1L-0x8L): local field ids 0-3 (title, subtitle, isNight, bookInfo)
        flag 4 (0x10L): invalidate all
        flags 5-8 (0x20L-0x100L): isNight branches
    flag mapping end*/


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 is set here. It is part of every mask, so the next pass re-reads and
                // re-applies all three values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of bookInfo
        if (2 == variableId) {
            setBookInfo((BookInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBookInfo(@Nullable BookInfoViewModel BookInfo) {
        // The model is registered under local id 3 so that a whole-object change on it reaches
        // onViewModelChanged.
        updateRegistration(3, BookInfo);
        this.mBookInfo = BookInfo;
        synchronized(this) {
            // Bit 3 is in every mask, so a new model refreshes both texts and both colors.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public TitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views into the array that the next constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field ids (0–3) for which the base class keeps registration
        // slots.
        super(bindingComponent, root, 4);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        // The binding is attached to the root view, and the first full bind is then scheduled
        // through invalidateAll.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * As in every handler here, only field id 0 sets the bit and returns true. Any other id
     * returns false and requests no rebind.
     */
    public final boolean onViewModelChanged(BookInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightModeChanged(ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The base class calls this with the local id the object was registered under. Ids 0–3 must
     * match the updateRegistration calls in executeBindings and setBookInfo, because each case
     * casts to that id's type.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((BookInfoViewModel) object, fieldId);
        }
        return false;
    }

}
