/*
 * Recycler adapter that shows a list of BookBean items, and every row, whatever its view type, is
 * bound by a new BookListViewHolder.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.BookBean;

import app.ui.holder.BookListViewHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class BookAdapter2 extends BaseRecyclerAdapter<BookBean> {

    @Override
    public ItemBinder<BookBean> createItemBinder(int viewType) {
        return new BookListViewHolder();
    }
}
