/*
 * Supplies a BookViewHolder2 binder for every book item, whatever the view source id.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.BookBean;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.ui.holder.BookViewHolder2;

/**
 * 书籍列表
 */
public class BookAdapter extends BaseRecyclerAdapter<BookBean> {
    @Override
    public ItemBinder<BookBean> createItemBinder(int viewSourceId) {
        return new BookViewHolder2();
    }
}
