package app.adapter;

import com.elrelor.android.newFramework.model.bean.BookClubListItem;

import app.ui.holder.BookClubItemHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class BookClubAdapter extends BaseRecyclerAdapter<BookClubListItem> {

    public BookClubAdapter() {

    }

    @Override
    public ItemBinder<BookClubListItem> createItemBinder(int itemType) {
        // Every row uses BookClubItemHolder, whatever itemType is.
        return new BookClubItemHolder();
    }
}
