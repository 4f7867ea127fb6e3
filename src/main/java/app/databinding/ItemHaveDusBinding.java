/*
 * Binds a coupon-group row to a CouponGroupViewModel set as variable 2. It puts a buy click
 * listener on the root and shows four observed fields: subtitle, price, title and a cover image
 * link. Nine id-tagged views fill the parent binding's fields. The cover image and title text sit
 * at mapped slots 10 and 11 without ids and are kept as private fields here. A lock-guarded
 * bitmask (0x1 new item, 0x2 full invalidation, 0x4 field change) tells executeBindings whether to
 * redo the listener, the shown values, or both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.viewmodel4.CouponGroupViewModel;
import com.elrelor.android.R;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class ItemHaveDusBinding extends CouponGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 hold id-tagged views; slots 10 and 11 hold views without ids, reachable
        // only through the 12-slot mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.price_text, 3);
        sViewsWithIds.put(R.id.icon_image, 4);
        sViewsWithIds.put(R.id.count_text, 5);
        sViewsWithIds.put(R.id.date_text, 6);
        sViewsWithIds.put(R.id.tag_text, 7);
        sViewsWithIds.put(R.id.arrow_image, 8);
        sViewsWithIds.put(R.id.badge_text, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final TextView mboundView11;

    public ItemHaveDusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemHaveDusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: subtitle 0, price 1, title 2, cover 3.
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These tags served only to find the views during mapping, so they are cleared.
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 selects both blocks, so the listener and all four values are set again.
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
        // Only variable id 2 is taken; others return false and leave the item unchanged.
        if (2 == variableId) {
            setItem((CouponGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CouponGroupViewModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any of the four fields sets 0x4, which rewrites all four values, including
        // passing the cover link to the image again.
        if (localFieldId < 4 && fieldId == 0) {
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
            // Reading and clearing under the lock keeps a bit set mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponGroupViewModel mItem = this.mItem;
        // The subtitle is a CharSequence rather than a String, so styled text can reach the view.
        CharSequence subtitleGet = null;
        String priceGet = null;
        String titleGet = null;
        String coverGet = null;
        // A tap on the group opens what it sells.
        View.OnClickListener buyClick = null;
        // Example: setItem sets 0x1, so the buy listener is replaced, and it becomes null when the
        // item is null. A lone field change (0x4) leaves it alone.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mItem != null) {
                buyClick = mItem.getBuyClickListener();
            }
            this.mboundView0.setOnClickListener(buyClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<CharSequence> subtitleObservable = mItem != null ? mItem.subtitle : null;
            // Registering again on each pass makes each slot follow the current item's field.
            updateRegistration(0, subtitleObservable);
            if (subtitleObservable != null) {
                subtitleGet = subtitleObservable.get();
            }
            androidx.databinding.ObservableField<String> priceObservable = mItem != null ? mItem.price : null;
            updateRegistration(1, priceObservable);
            if (priceObservable != null) {
                priceGet = priceObservable.get();
            }
            androidx.databinding.ObservableField<String> titleObservable = mItem != null ? mItem.title : null;
            updateRegistration(2, titleObservable);
            if (titleObservable != null) {
                titleGet = titleObservable.get();
            }
            androidx.databinding.ObservableField<String> coverObservable = mItem != null ? mItem.coverImage : null;
            updateRegistration(3, coverObservable);
            if (coverObservable != null) {
                coverGet = coverObservable.get();
            }
            // The title goes to the unnamed text at slot 11, not to the id-tagged name view, and
            // the cover link goes to the unnamed image at slot 10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, titleGet);
            app.image.ImageBindingAdapter.bindImageLink(this.mboundView10, coverGet, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceGet);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
