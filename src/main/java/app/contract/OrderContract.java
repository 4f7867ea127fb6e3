/*
 * Declares the MVP pair for an order list. OrderPresenter lists orders by a String status and a
 * page, pays with a pay type, and cancels by order id. OrderView shows the list with a total, an
 * empty state, a status, a refresh and a count.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.OrderBean;

import java.util.List;

public interface OrderContract {
    interface OrderView extends MvpContract.LoadingView {
        void showOrderList(List<OrderBean> orderList, int total);

        void showOrderEmpty();

        void showOrderStatus(int status);

        void showOrderRefresh();

        void showOrderCount(int count);

    }

    interface OrderPresenter extends MvpContract.Presenter<OrderView> {

        void requestOrderList(String status, int page);

        void requestOrderPay(String orderId, int payType);

        void requestOrderCancel(String orderId);
    }
}
