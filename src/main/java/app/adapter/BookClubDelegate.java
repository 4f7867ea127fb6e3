package app.adapter;

import com.elrelor.android.newFramework.model.bean.BookClubListItem;

import app.ui.list.BaseListAdapter;
import app.ui.list.ItemBinder;

public class BookClubDelegate extends BaseListAdapter<BookClubListItem> {
    @Override
    public ItemBinder<BookClubListItem> createItemBinder(int viewType) {
        return new BookClubViewHolder();
    }
}
