/*
 * Adapter for CommentBean rows; createItemBinder ignores the view type and always returns a fresh
 * CommentHolder.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.CommentBean;

import app.ui.holder.CommentHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class CommentDelegate extends BaseRecyclerAdapter<CommentBean> {
    @Override
    public ItemBinder<CommentBean> createItemBinder(int viewType) {
        return new CommentHolder();
    }
}
