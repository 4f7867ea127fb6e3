/*
 * Shows the free column in two stages. saveBramevio posts four fixed header rows built from the
 * caller's bean, then, unless the call is a load-more, starts loadBramevioList. That method
 * fetches a content page from MemberRepository on an IO thread and handles the result on the main
 * thread. A page goes to showContentData with its last page number; a null page or an error goes
 * to showBramevioError. The most recent fetch is kept in pageSubscription so onDetach can
 * unsubscribe it before the base detach runs.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import app.api2.MemberRepository;
import app.contract.BramevioContract;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class FreeColumnPresenter extends BasePresenter<BramevioContract.View2> implements BramevioContract.Presenter {

    /**
     * Set by each loadBramevioList call and cleared in onDetach.
     */
    public Subscription pageSubscription;

    /**
     * A null page is turned into a "no_data" error so the view always gets either content or an
     * error. Both are skipped once getAliveActivity returns null.
     */
    private void handlePageDto(PageDTO pageDTO) {

        if (getAliveActivity() == null) {
            return;
        }

        if (pageDTO != null) {
            view.showContentData(pageDTO.getData(), pageDTO.getLastPage());
        } else {
            view.showBramevioError(new Throwable("no_data"));
        }
    }

    /**
     * Two checks must pass before the error is shown: getAliveActivity must be non-null, and
     * getActivity2 must return an activity that is not destroyed.
     */
    private void handlePageError(Throwable e) {
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = getActivity2();
        if (activity != null && !activity.isDestroyed()) {
            view.showBramevioError(e);
        }
    }

    /**
     * Empty hook passed as the completion callback; nothing happens when the page stream
     * completes.
     */
    public static void finishPageLoad() {

    }

    @Override
    public void loadBramevioList(int pageNo) {
        // The work runs in the doOn callbacks, so subscribe takes an empty onNext. The RxActions
        // error action still consumes the error after doOnError has shown it, so RxJava does not
        // raise its missing-onError exception.
        this.pageSubscription = MemberRepository.getContentDataPage(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handlePageDto)
                .doOnCompleted(FreeColumnPresenter::finishPageLoad)
                .doOnError(this::handlePageError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void saveBramevio(BramevioBean item, boolean isLoadMore, int requestType) {

        // Header rows come in a fixed order: description, a title row, the featured block, then a
        // second title row. Content loaded by loadBramevioList is passed separately to
        // showContentData.
        List<BramevioBean> list = new ArrayList<>();
        BramevioBean item1 = new BramevioBean();
        item1.setDesc(item.getDesc());
        item1.setContentData(item.getContentData());
        item1.setText(item.getText());
        item1.setAllDataUrl(item.getAllDataUrl());
        item1.setItemType(BramevioBean.ItemType.TypeFreeDesc);

        BramevioBean item2 = new BramevioBean();
        item2.setIntroTitle("精选专题");
        item2.setItemType(BramevioBean.ItemType.TypeOldTitle);

        BramevioBean item3 = new BramevioBean();
        item3.setPageData(item.getPageData());
        item3.setItemType(BramevioBean.ItemType.TypeFineFree);

        BramevioBean item4 = new BramevioBean();
        item4.setIntroTitle("全部畅听节目");
        item4.setItemType(BramevioBean.ItemType.TypeOldTitle);

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);

        if (getAliveActivity() == null) {
            return;
        }

        view.showBramevioList(list);

        // Only a non-load-more call starts a load, and requestType is passed to loadBramevioList as
        // the page number.
        if (!isLoadMore) {
            loadBramevioList(requestType);
        }
    }

    @Override
    public void onDetach() {
        // Unsubscribing stops a fetch still in flight from calling back into a detached view.
        if (this.pageSubscription != null && !this.pageSubscription.isUnsubscribed()) {
            this.pageSubscription.unsubscribe();
        }

        pageSubscription = null;

        super.onDetach();
    }
}
