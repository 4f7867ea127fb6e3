/*
 * Declares two presenter and view pairs over BramevioBean data: one for a list and one for a
 * detail. DetailView extends View2, so any detail view also implements all five list callbacks.
 * DetailPresenter is typed to DetailView through MvpContract.Presenter.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioAllBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface BramevioContract {
    /**
     * This is declared before View2 inside the same interface; Java resolves the nested name View2
     * regardless of declaration order.
     */
    interface Presenter extends MvpContract.Presenter<View2> {
        void loadBramevioList(int page);

        void saveBramevio(BramevioBean item, boolean isFromBack, int totalit);
    }

    interface View2 extends MvpContract.LoadingView {
        void showBramevioList(List<BramevioBean> items);

        void showBramevioEmpty();

        void showBramevioError(Throwable throwable);

        void showBramevioDone();

        void showContentData(List<ContentDataBean> data, int accelerate);
    }

    interface DetailPresenter extends MvpContract.Presenter<DetailView> {
        void loadDetail(int detailId);

        /**
         * saveDetail has exactly the same parameter list as saveBramevio.
         */
        void saveDetail(BramevioBean item, boolean isFromBack, int totalit);
    }

    /**
     * Because this extends View2, an implementation must supply showBramevioAll in addition to
     * every list callback.
     */
    interface DetailView extends View2 {
        void showBramevioAll(BramevioAllBean bean);
    }

}
