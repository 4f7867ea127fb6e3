/*
 * Links a book club list view with a presenter that loads a page by number; the view receives the
 * items with the page number and page count, or the error.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;

import java.util.List;

public interface PageListContract {
    interface PageListView extends MvpContract.LoadingView {
        void showPageData(List<BookClubListItem> data, int pageNo, int pageCount);

        void showLoadError(Throwable e);
    }

    interface PageListPresenterContract extends MvpContract.Presenter<PageListView> {
        void loadPage(int page);
    }
}
