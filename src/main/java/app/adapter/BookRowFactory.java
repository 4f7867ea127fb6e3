/*
 * Recycler adapter over BookBean items whose binder for every requested view type is a new
 * BookItemHolder2.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.BookBean;

import app.ui.holder.BookItemHolder2;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class BookRowFactory extends  BaseRecyclerAdapter<BookBean> {
    @Override
    public ItemBinder<BookBean> createItemBinder(int i) {
        return new BookItemHolder2();
    }
}
