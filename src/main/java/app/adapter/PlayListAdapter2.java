/*
 * Recycler adapter for play list entries, where every row is bound by a BroadcastViewHolder3. When
 * RecyclerView recycles a row, its binder is detached so it can let go of whatever it is tied to
 * before it shows another entry.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.PlayListBean;

import app.ui.holder.BroadcastViewHolder3;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.ui.list.ItemViewHolder;

public class PlayListAdapter2 extends BaseRecyclerAdapter<PlayListBean.ListDataBean.DataBean> {

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only holders of the shared ItemViewHolder type carry a binder; any other holder is left
        // as it is.
        if (holder instanceof ItemViewHolder) {
            ItemBinder binder = ((ItemViewHolder) holder).binder;
            if (binder != null) {
                // An exception from detach is printed and swallowed, so one failing binder cannot
                // break recycling.
                try {
                    binder.detach();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public ItemBinder<PlayListBean.ListDataBean.DataBean> createItemBinder(int viewType) {
        return new BroadcastViewHolder3();
    }
}
