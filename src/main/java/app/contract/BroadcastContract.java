/*
 * Links a broadcast view with a presenter that loads a paged broadcast list and the detail of a
 * single broadcast. The view receives the list with its current and last page, or the detail; each
 * has its own error callback, and the detail error also carries the requested broadcast id.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.PlayListBean;

import java.util.List;

public interface BroadcastContract {
    interface View2 extends MvpContract.LoadingView {
        void showBroadcastList(List<PlayListBean.ListDataBean.DataBean> list, int currentPage, int lastPage);

        void showBroadcastListError(Exception e);

        void showBroadcastDetail(PlayDetailBean detail);

        void showBroadcastDetailError(Exception e, String broadcastId);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadBroadcastList(int page);

        void loadBroadcastDetail(String broadcastId);
    }
}
