/*
 * Recycler adapter over BookBean items that hands out a new BookViewHolder binder for every
 * requested view type.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.BookBean;

import app.home.BookViewHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class BookCardFactory extends BaseRecyclerAdapter<BookBean> {

    @Override
    public ItemBinder<BookBean> createItemBinder(int i) {
        return new BookViewHolder();
    }
}
