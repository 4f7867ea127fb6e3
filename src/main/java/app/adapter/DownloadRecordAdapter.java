package app.adapter;

import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;

import app.ui.holder.DownloadRecordViewHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

/**
 * Every row is bound by a DownloadRecordViewHolder, whatever the view type.
 */
public class DownloadRecordAdapter extends BaseRecyclerAdapter<DownloadRecordBean> {

    @Override
    public ItemBinder<DownloadRecordBean> createItemBinder(int viewType) {
        return new DownloadRecordViewHolder();
    }

}
