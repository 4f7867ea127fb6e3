/*
 * Links a latest-updates view with a presenter that loads one page; the view receives the items,
 * the page numbers and a head image URL, or the error.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.LastUpdateBean;

import java.util.List;

public interface LastUpdateContract {
    interface View2 extends MvpContract.LoadingView {
        void showItems(List<LastUpdateBean> items, int page, int totalPage, String headImageUrl);

        void showError(Exception e);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadLastUpdate(int page);
    }
}
