package app.adapter;

import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;

import app.ui.holder.LocalBookViewHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

/**
 * Every row is bound by a LocalBookViewHolder, whatever the view type.
 */
public class DownloadRecordAdapter extends BaseRecyclerAdapter<DownloadRecordBean> {

    @Override
    public ItemBinder<DownloadRecordBean> createItemBinder(int viewType) {
        return new LocalBookViewHolder();
    }

}
