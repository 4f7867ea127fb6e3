/*
 * Lists welfare entries, creating a WelfareItemHolder for each view type and passing it the data
 * count at the time the binder is made.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.WelfareContentsBean;

import app.ui.holder.WelfareItemHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class WelfareAdapter extends BaseRecyclerAdapter<WelfareContentsBean.WelfareBean> {
    @Override
    public ItemBinder<WelfareContentsBean.WelfareBean> createItemBinder(int viewType) {
        return new WelfareItemHolder(getDataCount());
    }
}
