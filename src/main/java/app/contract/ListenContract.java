/*
 * Pairs a listen view with a presenter typed to it. State is readable from both sides: the
 * presenter exposes getListenState and the view exposes getListenViewState, and both return int.
 * The view's other callbacks report detail, list, toggle, follow, count and error results.
 */
package app.contract;

import com.elrelor.android.entity.ListenUserDataEntity;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface ListenContract {
    interface Presenter extends MvpContract.Presenter<ListenContract.View2> {
        void loadListenDetail(int curTitle);

        void removeListen(int curSection);

        int getListenState();

        /**
         * curSection is the same int parameter name used by removeListen.
         */
        void setListenStatus(int curSection, boolean isOpen);

    }

    interface View2 extends MvpContract.LoadingView {
        int getListenViewState();

        void showListenDetail(ListenUserDataEntity data, ListenDataBean curListen, int curTitle);

        void showListenEmpty();

        void showListenFollow(boolean isShowFollowing);

        void showListenCleared();

        void showListenList(List<ListenDataBean> listenDataBeans, int accelerate, int isOver, int pageSize);

        /**
         * Takes the same three parameters as showListenDetail.
         */
        void showListenUpdated(ListenUserDataEntity data, ListenDataBean curListen, int curTitle);

        void showListenToggle(boolean isFormerOnLine);

        void showListenError(Exception e);

        void showListenSaved();

        void showListenDone();

        void showListenRefresh();

        void showListenCount(int count);

        void showListenFailure(Throwable throwable);

        void showListenStart();

    }
}
