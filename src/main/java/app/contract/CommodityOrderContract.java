/*
 * Declares the presenter and view for a commodity detail and ordering screen. The presenter takes
 * product, favorite, quantity, SKU and order requests, all returning void. The view receives
 * detail, cart count, SKU tree, SKU data, order and payment results, and it declares hideLoading
 * explicitly alongside its MvpContract.LoadingView base.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.newFramework.model.bean.SkuBeansData;
import com.elrelor.android.newFramework.model.bean.TreeBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface CommodityOrderContract {
    interface Presenter extends MvpContract.Presenter<View2> {
        void loadCommodityDetail(String productId);
        void toggleFavorite(String skuId, boolean isFavorite);
        void submitOrderRemark(String orderId, boolean isSubmit, String remark);
        void changeQuantity(String productId, int num);
        void cancelOrder(String orderId);
        void createOrder(String orderId, String placeOrderType, int num);
        void loadOrderPage(String orderId, int num);
        void loadSkuTree();
    }

    interface View2 extends MvpContract.LoadingView {

        void showCommodityEmpty();
        void showCommodityDetail(CommodityBean commodityBean, boolean isFavorite);
        void showCartCount(int count);
        void showPaymentSuccess();
        void showPaymentError(Throwable e);
        /**
         * Tree nodes and SKU entries arrive as two separate lists in a single call.
         */
        void showSkuTree(List<TreeBean> treeBeans, List<SkuBean> skuBeans);
        void showOrderCreated(OrderBean order);
        /**
         * The boolean isAddSku and the String type accompany the SkuBeansData in the same
         * callback.
         */
        void showSkuBeans(SkuBeansData data, boolean isAddSku, String type);
        void showOrderEmpty();
        void showOrderDetail(OrderBean data);
        void hideLoading();
    }

}
