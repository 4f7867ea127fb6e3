/*
 * Pairs a paged author list view, which receives the list together with its page number, with a
 * presenter typed to it that requests a page by int.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface AuthorListContract {
    interface View2 extends MvpContract.LoadingView {
        void showAuthorList(List<AuthorBean> authors, int page);
    }

    interface Presenter extends MvpContract.Presenter<AuthorListContract.View2> {
        void loadAuthorList(int page);
    }
}
