/*
 * Pairs a view for recent FentaLioBean records, with callbacks for pages, refresh, more items,
 * clearing, empty and a PlayDetailBean.DataBean, with a presenter typed to it that loads, deletes
 * and searches records.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface FentaLioContract {
    interface View2 extends MvpContract.LoadingView {
        void showRecentEmpty();
        void showDeleteError(Throwable throwable);
        /**
         * Unlike showRecentRefresh and showMoreRecent, this callback takes a title String and
         * names its ints accelerate and isOver.
         */
        void showRecentPageWithTitle(List<FentaLioBean> data, int accelerate, int isOver, String title);
        void showRecentCleared();
        void showRecentRefresh(List<FentaLioBean> data, int code, int promos);
        /**
         * Of the three Throwable callbacks, only this one also carries a String message.
         */
        void showRecentLoadError(Throwable throwable, String message);
        void showLoadError(Throwable throwable);
        void showMoreRecent(List<FentaLioBean> data, int code, int promos);
        void showPlayDetail(PlayDetailBean.DataBean playDetail);
    }

    interface Presenter extends MvpContract.Presenter<FentaLioContract.View2> {
        void loadRecentPage(int totalit, int page, String title);

        void deleteRecord(String id);

        void searchRecentRecords(int status, int page, String title);
    }
}
