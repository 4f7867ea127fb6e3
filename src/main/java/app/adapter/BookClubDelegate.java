/*
 * Adapter for BookClubListItem rows that returns a new BookClubViewHolder as the binder for any
 * view type.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.BookClubListItem;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class BookClubDelegate extends BaseRecyclerAdapter<BookClubListItem> {
    @Override
    public ItemBinder<BookClubListItem> createItemBinder(int viewType) {
        return new BookClubViewHolder();
    }
}
