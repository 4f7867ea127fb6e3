/*
 * Declares the MVP pair for collected items. CollectPresenter offers a list request by type, a
 * toggle taking an id and a boolean collect flag, and a paged request. CollectView shows lists,
 * refreshes, pages, a play detail and errors with a String.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.CollectBean;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;

import java.util.List;

public interface CollectContract {
    interface CollectView extends MvpContract.LoadingView {
        void showCollectList(List<CollectBean> collectList, int clearSize);

        void showCollectError(Throwable error, String s);

        void showPlayDetail(PlayDetailBean.DataBean dataBean);

        void showCollectRefresh(List<CollectBean> collectList, int clearSize);

        void showCollectPage(List<CollectBean> collectList, int size, int page, int index, boolean refresh);
    }

    interface CollectPresenter extends MvpContract.Presenter<CollectView> {
        void requestCollectList(String type);

        void requestCollectToggle(int id, boolean isCollect);

        void requestCollectPage(String playType, int pageType);
    }
}
