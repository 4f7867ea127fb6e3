/*
 * Recycler adapter for the articles of a play detail, where every row, whatever its view type, is
 * bound by a new PlayShareHolder.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.PlayDetailBean;

import app.ui.holder.PlayShareHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class PlayDetailAdapter2 extends BaseRecyclerAdapter<PlayDetailBean.DataBean.ArticlesBean> {

    @Override
    public ItemBinder<PlayDetailBean.DataBean.ArticlesBean> createItemBinder(int viewType) {
        return new PlayShareHolder();
    }
}
