/*
 * Lists user equity items, giving each new UserEquityHolder the shared dialog and the item count
 * at that moment.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.UserEquityItem;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import app.ui.holder.UserEquityHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class EquityAdapter extends BaseRecyclerAdapter<UserEquityItem> {

    public ReusableDialog dialog;

    public EquityAdapter(ReusableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public ItemBinder<UserEquityItem> createItemBinder(int viewType) {
        // The count is read when the binder is made, so later list changes don't update it.
        return new UserEquityHolder(dialog, getItemCount());
    }

}
