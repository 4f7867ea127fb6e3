/*
 * Loads the VIP overview in the background, then either signals a VIP switch or shows the module
 * list with one module preselected. When the VIP data type equals a fixed value, it sends "2" on
 * RxBus under EVENT_VIP_SWITCH and releases the request instead of updating the view. Otherwise it
 * finds the module whose type equals the old VIP type and passes that index to view.showVipModule.
 * onDetach cancels the request before the base class detaches.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.VipDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioAllBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import app.api2.MemberRepository;

import app.contract.VipContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class VipPresenter extends BasePresenter<VipContract.View2> implements VipContract.Presenter {
    public Subscription subscription;


    @Override
    public void loadVip() {
        subscription = MemberRepository.getBramevioAllList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showVipData)
                .doOnCompleted(VipPresenter::onComplete)
                .doOnError(this::showError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public static void onComplete() {

    }

    /**
     * position stays -1 when the module list is null or empty or nothing matches, and the first
     * match wins. Example: old type "b" with modules typed a, b, b gives position 1.
     */
    private void showVipData(BramevioAllBean vision) {
        VipDataBean data = vision.getVipData();
        if (data != null && TextUtils.equals("lixiangjia", data.getVipType())) {
            RxBus.getDefault().send("2", EventConstants.EVENT_VIP_SWITCH);
            // The request is cancelled from inside its own callback and the field is cleared, so
            // onDetach has nothing left to release.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        } else {
            String type = vision.getOldVipType();
            List<BramevioBean> beans = vision.getModuleList();
            int position = -1;
            if (beans != null && !beans.isEmpty()) {
                int size = beans.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(type, beans.get(i).getType())) {
                        position = i;
                        break;
                    }
                }
            }
            // Only getActivity2 is checked here; getAliveActivity is not consulted, unlike the
            // other presenters.
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showVipModule(vision, position);
            }
        }
    }

    private void showError(Throwable throwable) {
        // Uses the same guard as showVipData, so an error that arrives after the activity is
        // destroyed is dropped.
        Activity activity = getActivity2();
        if (activity != null && !activity.isDestroyed()) {
            view.showError(throwable);
        }
    }

    @Override
    public void onDetach() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The field is cleared before super.onDetach, so a later loadVip starts with an empty
        // field.
        subscription = null;
        super.onDetach();
    }
}
