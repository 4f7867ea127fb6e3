/*
 * Creates each order row binder as an OrderViewHolder with the current statusId as its event
 * prefix; a later setStatusId affects only binders created after it.
 */
package app.adapter;

import app.ui.holder.OrderViewHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

import com.elrelor.android.newFramework.model.bean.OrderBean;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderBean> {
    public String statusId = "-10000";

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    @Override
    public ItemBinder<OrderBean> createItemBinder(int position) {
        return new OrderViewHolder().setEventPrefix(this.statusId);
    }
}
