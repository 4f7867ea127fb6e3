/*
 * Pairs a book view, taking BookBean items and an int isFromBack, with a presenter typed to it
 * whose search takes an int and a String page value.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface BookSearchContract {
    interface View2 extends MvpContract.LoadingView {
        void showBooks(List<BookBean> books, int isFromBack);
    }

    interface Presenter extends MvpContract.Presenter<BookSearchContract.View2> {
        void searchBooks(int peoplesnum, String currentPage);
    }
}
