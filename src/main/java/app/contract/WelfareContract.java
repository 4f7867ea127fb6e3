/*
 * Links a welfare list view with a presenter that loads one page; the view receives the last page,
 * current page, total and items, or the error.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.WelfareContentsBean;

import java.util.List;

public interface WelfareContract {
    interface View extends MvpContract.LoadingView {
        void showPage(int lastPage, int currentPage, int total, List<WelfareContentsBean.WelfareBean> data);

        void showError(Exception e);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void loadPage(int page);
    }
}
