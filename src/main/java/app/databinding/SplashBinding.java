/*
 * Binds a header layout to an ArticleDetailViewModel. executeBindings hands the item's five click
 * listeners to the four icons and the subtitle, and shows the item's observable subtitleText in
 * the subtitleText view. setItem sets dirty bit 0x1, invalidateAll sets 0x2, and a change in the
 * observed subtitle field sets 0x4. Listeners are reapplied only for 0x1 or 0x2, while the
 * subtitle text is reapplied for any of the three.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.reader.ArticleDetailViewModel;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class SplashBinding extends ItemLibReaderTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 8, and slot 0 is the ConstraintLayout root, passed on as rootLayout;
        // so mapBindings gets 9 slots.
        sViewsWithIds.put(R.id.header_group, 1);
        sViewsWithIds.put(R.id.icon_four, 2);
        sViewsWithIds.put(R.id.icon_one, 3);
        sViewsWithIds.put(R.id.icon_three, 4);
        sViewsWithIds.put(R.id.icon_two, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.subtitle_text, 7);
        sViewsWithIds.put(R.id.title_text, 8);
    }

    public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observable slot, used for subtitleText. Casts follow the id table's slot
        // order and must match the layout's view types.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (Group) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (SerifRegularTextView) bindings[7]
            , (SerifRegularTextView) bindings[8]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 2 sets the item; other ids return false and change nothing.
        if (2 == variableId) {
            setItem((ArticleDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ArticleDetailViewModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the subtitle registration, with field id 0 sets 0x4 and asks for a rebind.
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
            // The mask is copied and cleared under the lock, so changes made during the pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleDetailViewModel mItem = this.mItem;
        String subtitleTextGet = null;
        // Back, bookmark, share and theme icons; the subtitle names the library and opens it.
        View.OnClickListener leftClick = null;
        View.OnClickListener favoriteClick = null;
        View.OnClickListener shareClick = null;
        View.OnClickListener themeClick = null;
        View.OnClickListener libraryClick = null;
        // A subtitle-only change (flags 0x4) skips this block, since 0x4 & 0x3 is 0. A null item
        // sets all five listeners to null, clearing those of an earlier item.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mItem != null) {
                leftClick = mItem.getLeftClickListener();
                favoriteClick = mItem.getFavoriteClickListener();
                shareClick = mItem.getShareClickListener();
                themeClick = mItem.getThemeClickListener();
                libraryClick = mItem.getLibraryClickListener();
            }
            this.iconOne.setOnClickListener(leftClick);
            this.iconTwo.setOnClickListener(favoriteClick);
            this.iconThree.setOnClickListener(shareClick);
            this.iconFour.setOnClickListener(themeClick);
            this.subtitleText.setOnClickListener(libraryClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> subtitleTextObservable = mItem != null ? mItem.subtitleText : null;
            // Registering slot 0 again on each such pass ties change tracking to the current
            // item's subtitle field; a null field leaves the subtitle with null text.
            updateRegistration(0, subtitleTextObservable);
            if (subtitleTextObservable != null) {
                subtitleTextGet = subtitleTextObservable.get();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextGet);
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
