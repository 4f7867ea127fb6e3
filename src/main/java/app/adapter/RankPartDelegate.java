/*
 * Adapter for RankPartBean.Data.DataBean entries; every view type is bound by a new
 * RankContentHolder.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.RankPartBean;

import app.ui.holder.RankContentHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class RankPartDelegate extends BaseRecyclerAdapter<RankPartBean.Data.DataBean> {
    @Override
    public ItemBinder<RankPartBean.Data.DataBean> createItemBinder(int viewType) {
        return new RankContentHolder();
    }
}
