/*
 * Runs two independent listen loads, each with its own subscription. setListenStatus fetches
 * listen data into listSubscription, and removeListen fetches a summary into pageSubscription.
 * Each first cancels its own earlier request, so only the latest request of each kind reaches the
 * view. Both results are handled on the main thread in a similar way: for specialId 1 a header is
 * shown from the first item, or from an empty bean when there are none, and then the list goes out
 * with its paging figures. A null result becomes showListenFailure. currentPage is only stored by
 * loadListenDetail and read back by getListenState, and onDetach stops both loads.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.entity.SpecListDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;

import app.api2.MemberRepository;
import app.contract.ListenContract;

import io.galvafen.library.rx.RxActions;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ListenPresenter extends BasePresenter<ListenContract.View2> implements ListenContract.Presenter {

    /**
     * Set only by loadListenDetail and returned by getListenState; no request here reads it.
     */
    public int currentPage = 0;
    /**
     * One slot per load kind, so a new request of one kind does not cancel the other kind.
     */
    public Subscription pageSubscription, listSubscription;


    private void handleSpecWithUser(int specialId, boolean withUser, SpecListDTO listDTO) {
        if (getAliveActivity() == null) {
            return;
        }
        if (listDTO != null) {
            List<ListenDataBean> listenList = listDTO.getData();
            // The total, current page and last page are taken from the response and passed on to
            // showListenList unchanged, except for the total fallback below.
            int total = listDTO.getTotal();
            int currPage = listDTO.getCurrentPage();
            int lastPage = listDTO.getLastPage();

            // 1、显示头部数据
            if (specialId == 1) {
                ListenDataBean listenData;
                // An empty list still yields a header, built from a blank ListenDataBean.
                if (!listenList.isEmpty()) {
                    listenData = listenList.get(0);
                } else {
                    listenData = new ListenDataBean();
                }

                // A zero total falls back to the list size. For example, total 0 with 3 items
                // shows 3. The replaced value is also what showListenList receives.
                if (total == 0) {
                    total = listenList.size();
                }

                // 是否显示更新信息
                if (withUser) {
                    view.showListenUpdated(listDTO.getUserData(), listenData, total);
                }

                view.showListenDetail(listDTO.getUserData(), listenData, total);
            }

            // 2、显示列表数据
            view.showListenList(listenList, currPage, lastPage, total);
        } else {
            view.showListenFailure(new Throwable("no_data"));
        }
    }

    private void handleLoadError(Throwable e) {
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = getActivity2();
        if (activity != null && !activity.isDestroyed()) {
            view.showListenFailure(e);
        }
    }

    @Override
    public void setListenStatus(int specialId, boolean withUser) {
        // Cancels the previous listen request so a slower earlier response cannot overwrite this
        // one.
        stopListen();

        // The lambda captures specialId and withUser, so the handler uses the values from this
        // call, not later ones.
        listSubscription = MemberRepository.getListenData(specialId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(listenDTO -> handleSpecWithUser(specialId, withUser, listenDTO))
                .doOnCompleted(ListenPresenter::finishSpecLoad)
                .doOnError(this::handleLoadError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public int getListenState() {
        return currentPage;
    }

    @Override
    public void loadListenDetail(int pageNo) {
        this.currentPage = pageNo;
    }


    @Override
    public void removeListen(int specialId) {
        // Cancels only the earlier summary request; a listen request started by setListenStatus
        // keeps running.
        stopPage();

        pageSubscription = MemberRepository.getListenSummary(specialId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> handlePageResult(specialId, dto))
                .doOnCompleted(ListenPresenter::finishPageLoad)
                .doOnError(this::handlePageError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Same flow as handleSpecWithUser, except that it never calls showListenUpdated and never
     * falls back when the total is zero.
     */
    private void handlePageResult(int specialId, SpecListDTO specialDTO) {
        if (getAliveActivity() == null) {
            return;
        }
        if (specialDTO != null) {
            List<ListenDataBean> dataBeans = specialDTO.getData();
            int total = specialDTO.getTotal();
            int currPage = specialDTO.getCurrentPage();
            int lastPage = specialDTO.getLastPage();

            if (specialId == 1) {
                ListenDataBean spData;
                if (!dataBeans.isEmpty()) {
                    spData = dataBeans.get(0);
                } else {
                    spData = new ListenDataBean();
                }

                view.showListenDetail(specialDTO.getUserData(), spData, total);
            }

            view.showListenList(dataBeans, currPage, lastPage, total);
        } else {
            view.showListenFailure(new Throwable("no_data"));
        }
    }

    /**
     * Any exception thrown by unsubscribe is printed rather than passed on, and the field is
     * cleared either way so the next request starts from null.
     */
    private void stopPage() {
        if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
            try {
                pageSubscription.unsubscribe();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pageSubscription = null;
    }

    private void stopListen() {
        if (listSubscription != null && !listSubscription.isUnsubscribed()) {
            try {
                listSubscription.unsubscribe();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listSubscription = null;
    }

    /**
     * Same checks as handleLoadError: an alive activity and a getActivity2 result that is not
     * destroyed.
     */
    private void handlePageError(Throwable e) {
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = getActivity2();
        if (activity != null && !activity.isDestroyed()) {
            view.showListenFailure(e);
        }
    }

    @Override
    public void onDetach() {
        // Both loads are stopped before the base detach, so neither can call the view afterward.
        stopListen();
        stopPage();

        super.onDetach();
    }

    /**
     * Empty completion hook for the listen stream; finishPageLoad below does the same for the
     * summary stream.
     */
    public static void finishSpecLoad() {

    }

    public static void finishPageLoad() {
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public void disposeAll() {
        super.disposeAll();
    }

}
