/*
 * Pairs a library item list view with a presenter typed to it. The view splits results into three
 * success callbacks and three error callbacks, covering a plain listing, a refresh and a
 * load-more. Every one of the six echoes back an isLoadMore flag.
 */
package app.contract;

import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface LibListContract {
    interface View2 extends MvpContract.LoadingView {
        /**
         * Only this success callback carries both sortField and sortType; showMoreItems carries
         * sortField alone and showRefreshedItems carries neither.
         */
        void showLibItems(List<ItemLibListEntity> itemLibListEntities, int num, int total, int size, boolean isLoadMore, String sortField, String sortType);

        void showListError(Throwable e, boolean isLoadMore);

        void showRefreshedItems(List<ItemLibListEntity> itemLibListEntities, int num, int total, int size, boolean isLoadMore);

        void showRefreshError(Throwable e, boolean isLoadMore);

        void showMoreItems(List<ItemLibListEntity> itemLibListEntities, int num, int total, int size, boolean isLoadMore, String sortField);

        void showLoadMoreError(Throwable e, boolean isLoadMore);
    }

    interface Presenter extends MvpContract.Presenter<LibListContract.View2> {
        void requestLibList(String libId, String sortField, int page, boolean isLoadMore);

        void updateItemState(int itemId, boolean isLoaded);

        void queryLibItems(String queryString, int num, String sortField, String sortType, boolean isLoadMore);
    }
}
