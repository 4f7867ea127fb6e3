/*
 * Wraps the item_mine_account_record layout: four text views, an included cover section held as
 * its own CoursesCoverBinding, and one bindable PurchaseRecordViewModel. The static inflateFrom
 * overloads build the tree and bindFrom attaches to an existing one. Both return this type with
 * the views already assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.viewmodel.PurchaseRecordViewModel;

public abstract class ItemMineAccountRecordBinding extends ViewDataBinding{
    /**
     * headerBar is a nested binding rather than a View, so the included section's views are
     * reached through it, and its root through headerBar.getRoot().
     */
    @NonNull
    public final CoursesCoverBinding headerBar;
    @NonNull
    public final TextView tvRedeem;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvContent;
    /**
     * Null until a model is set; getData returns it unchanged.
     */
    @Bindable
    public PurchaseRecordViewModel mData;

    public ItemMineAccountRecordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CoursesCoverBinding headerBar, TextView tvRedeem,
        TextView tvDate, TextView tvPrice, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBar = headerBar;
        this.tvRedeem = tvRedeem;
        this.tvDate = tvDate;
        this.tvPrice = tvPrice;
        this.tvContent = tvContent;
    }

    /**
     * Accepts null; getData only returns mData, so the implementation must store the argument
     * there.
     */
    public abstract void setData(@Nullable PurchaseRecordViewModel data);

    @Nullable
    public PurchaseRecordViewModel getData() {
        return mData;
    }

    @NonNull
    public static ItemMineAccountRecordBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes through the two-argument deprecated overload, which inflates with no parent and
     * without attaching.
     */
    @NonNull
    public static ItemMineAccountRecordBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; root and attachToRoot go to inflateInternal unchanged together with this
     * layout's id.
     */
    @Deprecated
    @NonNull
    public static ItemMineAccountRecordBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_mine_account_record, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemMineAccountRecordBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_mine_account_record, null, false, bindingComponent);
    }

    /**
     * The given view must be the root of an item_mine_account_record tree, since the deprecated
     * overload asks bind for that layout and casts the result.
     */
    public static ItemMineAccountRecordBinding bindFrom(@NonNull View view) {
        return bindFrom(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMineAccountRecordBinding bindFrom(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ItemMineAccountRecordBinding)bind(bindingComponent, view, R.layout.item_mine_account_record);
    }
}
