/*
 * Shows playlist DataBean entries in a recycler list, creating a new BroadcastViewHolder3 binder
 * for every position.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.PlayListBean;

import app.ui.holder.BroadcastViewHolder3;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class PlayListAdapter extends BaseRecyclerAdapter<PlayListBean.ListDataBean.DataBean> {

    @Override
    public ItemBinder<PlayListBean.ListDataBean.DataBean> createItemBinder(int i) {
        return new BroadcastViewHolder3();
    }
}
