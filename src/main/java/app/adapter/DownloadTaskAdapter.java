/*
 * Supplies a new DownloadingViewHolder as the binder for each row, whatever the view type, so
 * every download task binds the same way.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.DownloadTaskBean;

import app.ui.holder.DownloadingViewHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class DownloadTaskAdapter extends BaseRecyclerAdapter<DownloadTaskBean> {
    @Override
    public ItemBinder<DownloadTaskBean> createItemBinder(int viewType) {
        return new DownloadingViewHolder();
    }
}
