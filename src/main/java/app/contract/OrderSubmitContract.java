/*
 * Declares the MVP pair for submitting an order: a single presenter request takes eight arguments,
 * and the view receives either the resulting OrderBean or a Throwable.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.OrderBean;

public interface OrderSubmitContract {

    interface OrderSubmitView extends MvpContract.LoadingView {
        void showOrderSubmitResult(OrderBean data);

        void showOrderSubmitError(Throwable t);
    }

    interface OrderSubmitPresenter extends MvpContract.Presenter<OrderSubmitView> {
        void requestOrderSubmit(String id, int placeId, String courtId, int date,
                                int time, boolean isCredit, String name, String phone);
    }
}
