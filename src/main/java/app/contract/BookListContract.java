package app.contract;

import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface BookListContract {
    interface View2 extends MvpContract.LoadingView {
        void showBookList(List<BookBean> bookBeans, int page, int total, int end);
    }

    interface Presenter extends MvpContract.Presenter<BookListContract.View2> {
        /**
         * isFromBack is an int flag here, while BramevioContract passes a boolean of the same
         * name.
         */
        void loadBookList(String list, String noNetString, int page, int isFromBack);
    }
}
