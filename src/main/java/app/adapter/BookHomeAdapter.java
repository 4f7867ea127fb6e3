/*
 * Maps each book entry in a list with headers to one of three row binders by its home-page content
 * type. getItemViewType turns the content type into a view-type number, and createItemBinder turns
 * that number back into a new binder. Anything else goes to the base adapter's view type, and an
 * unmatched number gets an empty default row.
 */
package app.adapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

import app.ui.holder.AlbumItemHolder;
import app.ui.holder.BookItemHolder;
import app.ui.holder.BookTipHolder;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class BookHomeAdapter extends BaseRecyclerAdapter<BookBean> {

    /**
     * View-type numbers for the three handled content types. getItemViewType returns these fields
     * and createItemBinder compares against them, so changing a value keeps both sides in step.
     */
    public final int typeNumTitle = 4;
    public final int typeSingleContent = 5;
    public final int typeSingleAlbum = 7;

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount2()) return super.getItemViewType(position);
        else if (position < getHeaderCount2() + getDataCount()) {
            // Data positions are offset by the header count: with 2 headers, position 5 reads item
            // 3.
            BookBean bean = getItem(position - getHeaderCount2());
            HomePageBean.Type type = bean.getContentType();
            if (type == HomePageBean.Type.TypeNumTitle) return typeNumTitle;
            else if (type == HomePageBean.Type.TypeSingleContent) return typeSingleContent;
            else if (type == HomePageBean.Type.TypeSingleAlbum) return typeSingleAlbum;
            else return super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public ItemBinder<BookBean> createItemBinder(int viewType) {
        ItemBinder<BookBean> itemViewBinder = null;
        if (viewType == typeNumTitle) {
            itemViewBinder = new BookTipHolder();
        } else if (viewType == typeSingleContent) {
            itemViewBinder = new BookItemHolder();
        } else if (viewType == typeSingleAlbum) {
            itemViewBinder = new AlbumItemHolder();
        } else {
            itemViewBinder = new EmptyHolder();
        }
        return itemViewBinder;
    }


    /**
     * Fallback binder for unmatched view types: it inflates the default empty layout, and initView
     * and bind do nothing, so the row shows only what that layout holds.
     */
    public class EmptyHolder extends AbstractItem<BookBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_empty_default;
        }

        @Override
        public void initView() {

        }

        @Override
        public void bind(BookBean item, int position) {

        }
    }
}
