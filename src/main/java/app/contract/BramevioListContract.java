/*
 * Declares the MVP pair for a Bramevio list screen. Besides top, page, save, refresh and search
 * requests, BramevioListPresenter exposes getter and setter pairs for a loading flag and a long
 * timestamp. Callers read and set that state through the presenter.
 */
package app.contract;

import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import java.util.List;

public interface BramevioListContract {
    interface BramevioListView extends MvpContract.LoadingView {
        /**
         * isCollect is a String here, while requestBramevioListSave takes a boolean.
         */
        void showBramevioListCollect(List<BramevioBean> data, String folder, BramevioBean list, String isCollect);

        void showBramevioListItems(List<BramevioBean> info, String id);

        void showBramevioListError(Throwable t);

        void showBramevioListLoading();

        void showBramevioListResultPage(ResultDialogEntity entity, int page, int size);

        void showBramevioListResultError(ResultDialogEntity result);

        void showBramevioListResultRetry(ResultDialogEntity result, int page, int pageSize);

        void showBramevioListResult(ResultDialogEntity entity);
    }

    interface BramevioListPresenter extends MvpContract.Presenter<BramevioListView> {
        void requestBramevioListTop(int id, int type);

        /**
         * Read back through isBramevioLoading.
         */
        void setBramevioLoading(boolean loading);

        void requestBramevioListPage(int page, int size);

        /**
         * Read back through getBramevioTimestamp.
         */
        void setBramevioTimestamp(long timestamp);

        boolean isBramevioLoading();

        /**
         * Takes four parameters, fewer than the save request in BramevioContract2.
         */
        void requestBramevioListSave(BramevioBean bean, boolean isCollect, String title, int score);

        void requestBramevioListRefresh();

        /**
         * Search takes a list and a keyword, while requestBramevioFilter in BramevioContract2 also
         * takes a name.
         */
        void requestBramevioSearch(List<BramevioBean> list, String keyword);

        long getBramevioTimestamp();
    }
}
