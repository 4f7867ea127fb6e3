/*
 * Pairs a commodity view, with callbacks for a list, a text message, counts and two OrderBean
 * results, with a presenter typed to it that loads lists, filters, submits orders and cancels.
 */
package app.contract;

import android.util.ArrayMap;

import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface CommodityListContract {
    interface View2 extends MvpContract.LoadingView {
        /**
         * pageSize is a String here but an int in showCommodityCount below.
         */
        void showCommodityList(List<CommodityBean> commodityBeans, int totalit, String pageSize);
        void showCommodityMessage(String message);
        void showCommodityCount(int count, int accelerate, int pageSize);
        void showOrderSubmitted(OrderBean orderBean);
        void showOrderPaid(OrderBean order);
    }

    interface Presenter extends MvpContract.Presenter<CommodityListContract.View2> {
        void loadCommodityList(int page, String authorId, String status);
        /**
         * Filter values arrive as an android.util.ArrayMap of String keys to String values,
         * together with two int cache fields.
         */
        void loadCommodityByFilter(ArrayMap<String, String> parameters, int cacheType, int cacheId);
        void submitCommodityOrder(String orderId, String receiverId);

        void cancelCommodity(String orderId);
    }
}
