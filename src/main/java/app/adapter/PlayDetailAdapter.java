/*
 * Holds article items for a play detail list and builds a PlayDetailHolder for every view type,
 * passing it the session id, the click callback and this adapter. Each holder receives the
 * sessionId and callback that are set when it is created, so both should be set before binding
 * starts.
 */
package app.adapter;

import app.card.ChildClickListener;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.ui.holder.PlayDetailHolder;

import com.elrelor.android.newFramework.model.bean.PlayDetailBean;

import java.util.List;

/**
 * The adapter also serves as the DataSource that each PlayDetailHolder reads from.
 */
public class PlayDetailAdapter extends BaseRecyclerAdapter<PlayDetailBean.DataBean.ArticlesBean> implements ItemBinder.DataSource<PlayDetailBean.DataBean.ArticlesBean> {
    public String sessionId;
    public ChildClickListener callback;

    public void setCallback(ChildClickListener callback) {
        this.callback = callback;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int getSize() {
        return getItems().size();
    }

    @Override
    public int getHeaderCount() {
        return getHeaderCount2();
    }

    public List<PlayDetailBean.DataBean.ArticlesBean> getItems2() {
        return getItems();
    }

    @Override
    public int getItemType(int position) {
        // Returns the position from toDataPosition as the item type, not a layout code.
        return toDataPosition(position);
    }

    @Override
    public ItemBinder<PlayDetailBean.DataBean.ArticlesBean> createItemBinder(int viewType) {
        // The view type is ignored; every holder gets this adapter as its DataSource.
        return new PlayDetailHolder(sessionId, callback, this);
    }
}
