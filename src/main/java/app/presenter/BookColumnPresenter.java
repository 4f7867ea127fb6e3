/*
 * Turns a bean the caller already holds into a flat list of rows for the book column view, with no
 * network work. saveBramevio builds the rows synchronously in a fixed order: a description row, a
 * fixed title row, one recommendation row per book, and a footer row. It then passes the list to
 * showBramevioList only while getAliveActivity is non-null.
 */
package app.presenter;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BookListBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import app.contract.BramevioContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the book column from a bean the caller already holds. loadBramevioList does nothing here.
 */
public class BookColumnPresenter extends BasePresenter<BramevioContract.View2> implements BramevioContract.Presenter {

    @Override
    public void loadBramevioList(int requestType) {
        // do nothing
    }

    @Override
    public void saveBramevio(BramevioBean bean, boolean isLoadMore, int requestType) {
        // Row order here is the display order, and each row's item type tells the view which
        // layout to use.
        List<BramevioBean> list = new ArrayList<>();
        BramevioBean recBean = recBean(bean);
        BramevioBean headBean = titleBean();
        // The description and title rows are always present, so the list never has fewer than
        // three rows, even with no books.
        list.add(recBean);
        list.add(headBean);
        List<BookListBean> books = bean.getBookList();
        // A null or empty book list skips the loop, giving three rows. Two books give five rows:
        // description, title, two books, footer.
        if (books != null && !books.isEmpty()) {
            int size = books.size();
            for (int index = 0; index < size; index++) {
                BookListBean item = books.get(index);
                // Each book is wrapped in its own new bean, because the view's list holds only
                // BramevioBean rows.
                BramevioBean vb = new BramevioBean();
                vb.setBookListBean(item);
                vb.setItemType(BramevioBean.ItemType.TypeBooksRec);
                list.add(vb);
            }
        }
        BramevioBean footerBean = footerBean(bean);
        list.add(footerBean);
        // The list is built even when the activity is gone, and is then dropped without touching
        // the view.
        if (getAliveActivity() == null) {
            return;
        }
        view.showBramevioList(list);
    }

    /**
     * The footer takes the bean's book description as its intro title and keeps allDataUrl, so the
     * view can link to the full list.
     */
    private BramevioBean footerBean(BramevioBean bean) {
        BramevioBean footerBean = new BramevioBean();
        footerBean.setIntroTitle(bean.getBookDesc());
        footerBean.setItemType(BramevioBean.ItemType.TypeBooksFooter);
        footerBean.setAllDataUrl(bean.getAllDataUrl());
        return footerBean;
    }

    private BramevioBean titleBean() {
        BramevioBean item2 = new BramevioBean();
        item2.setIntroTitle("示例书社 热门图书推荐");
        item2.setItemType(BramevioBean.ItemType.TypeOldTitle);
        return item2;
    }

    /**
     * Copies only the display fields the description row needs into a new bean. The caller's bean
     * is not added to the list itself.
     */
    private BramevioBean recBean(BramevioBean bean) {
        BramevioBean item = new BramevioBean();
        item.setDesc(bean.getDesc());
        item.setContentData(bean.getContentData());
        item.setText(bean.getText());
        item.setImage(bean.getImage());
        item.setCardDesc(bean.getCardDesc());
        item.setItemType(BramevioBean.ItemType.TypeBookDesc);
        return item;
    }
}
