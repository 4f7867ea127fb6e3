/*
 * Collects invoice-message inputs into a form map and sends them through
 * MemberRepository.fetchMessageByMap. The result or error is delivered to the view on the main
 * thread. The single subscription field holds at most one request: each sendMessage cancels the
 * previous one, and onDetach cancels the last.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.contract.MessageComposeContract;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.MessageData;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class InvoicePresenter extends BasePresenter<MessageComposeContract.View2> implements MessageComposeContract.Presenter {
    private Subscription subscription;


    private void handleInvoiceData(MessageData messageData) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) return;
        // Reached only when getAliveActivity is non-null and getActivity2 is non-null and not
        // destroyed.
        view.showMessage(messageData);
    }

    public static void onInvoiceComplete() {
    }

    private void handleInvoiceError(Throwable throwable) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) return;
        // The raw throwable is passed to the view, guarded by the same activity checks as the
        // success path.
        view.showMessageError(throwable);
    }

    @Override
    public void sendMessage(int messageType, String title, String taxNo, String email, String address, String description, String orderIds, int ordersType) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The integer fields are sent as strings, so messageType 2 becomes "2".
        arrayMap.put("type", "" + messageType);
        arrayMap.put("title", title);
        // tax_num and content_desc are left out when null or empty. title, email, remark,
        // order_ids and order_type are always put, even when null.
        if (!TextUtils.isEmpty(taxNo)) {
            arrayMap.put("tax_num", taxNo);
        }
        arrayMap.put("email", email);
        // The address argument is sent under the "remark" key.
        arrayMap.put("remark", address);
        if (!TextUtils.isEmpty(description)) {
            arrayMap.put("content_desc", description);
        }
        arrayMap.put("order_ids", orderIds);
        arrayMap.put("order_type", ordersType + "");

        // The new request replaces any unfinished one, so only the latest submission reaches the
        // view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = MemberRepository.fetchMessageByMap(arrayMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::handleInvoiceData)
                .doOnCompleted(InvoicePresenter::onInvoiceComplete)
                .doOnError(this::handleInvoiceError)
                .subscribe(
                        Actions.empty(), RxActions.printThrowable(getClass().getSimpleName())
                );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The field is not nulled here, but the isUnsubscribed guard makes a repeat call harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
