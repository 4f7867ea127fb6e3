/*
 * Static wrappers around OrderApi for goods, carts, orders, refunds, invoices, payments and
 * addresses. Each call gets a service from API.createService, makes one request and unwraps
 * Observable<HttpResponse<T>> into Observable<T> with a new ErrorHandlingTransformer. placeOrder
 * and the five PayfeeParams methods build the transformer with setShowToast(false). Four of those
 * five send exactly one map: getmParams() when it is non-null, otherwise getMap(). The class holds
 * no state, so calls are independent.
 */
package app.api2;

import android.util.ArrayMap;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.ExpressCompany;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.http.API;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.model.bean.SkuBeansData;

import app.api.OrderApi;
import app.net.ErrorHandlingTransformer;

import java.util.List;

import retrofit2.http.Body;

import rx.Observable;

public class OrderRequests {


    //获取商品列表
    public static Observable<PageDTO<CommodityBean>> loadCommodities(ArrayMap<String, String> arrayMap) {
        // The filter map is forwarded unchanged to getCart. No keys are added or checked here.
        OrderApi ORequestApi = API.createService(OrderApi.class);
        Observable<HttpResponse<PageDTO<CommodityBean>>> couponList = ORequestApi.getCart(arrayMap);
        return couponList.compose(new ErrorHandlingTransformer<>());
    }

    //获取商品库存
    public static Observable<SkuBeansData> getSkuBeans(String goodsSpecId) {
        // goodsSpecId is the only argument to getGoodsSku, and the result is a single
        // SkuBeansData.
        OrderApi ORequestApi = API.createService(OrderApi.class);
        Observable<HttpResponse<SkuBeansData>> skuBeansDataObservable = ORequestApi.getGoodsSku(goodsSpecId);
        return skuBeansDataObservable.compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<OrderBean> getOrder(String orderId) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<OrderBean>> cityObservable = orderApi.getOrderDetail(orderId);
        return cityObservable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Takes no arguments; the full company list arrives as one List.
     */
    public static Observable<List<ExpressCompany>> getExpressCompanies() {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<List<ExpressCompany>>> listObservable = orderApi.getExpressCompanies();
        return listObservable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * orderId and type go to getRefundDetail in that order, and the result is an OrderBean.
     */
    public static Observable<OrderBean> queryOrder(String orderId, String type) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<OrderBean>> obs = orderApi.getRefundDetail(orderId, type);
        return obs.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Sends orderId to the service's cancelRefund and emits an untyped Object.
     */
    public static Observable<Object> deleteOrder(String orderId) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<Object>> obs = orderApi.cancelRefund(orderId);
        return obs.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Takes a raw ArrayMap, so key and value types are not checked at compile time; the map goes
     * to updateCart unchanged.
     */
    public static Observable<Object> updateOrderInfo(ArrayMap arrayMap) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<Object>> obs = orderApi.updateCart(arrayMap);
        return obs.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Forwards the raw map to addToCart; the emitted Object carries no typed result.
     */
    public static Observable<Object> createOrder(ArrayMap arrayMap) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<Object>> obs = orderApi.addToCart(arrayMap);
        return obs.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * The raw map is sent to sendGoodsNotice unchanged, with default transformer settings.
     */
    public static Observable<Object> createPayment(ArrayMap arrayMap) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<Object>> obs = orderApi.sendGoodsNotice(arrayMap);
        return obs.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Calls getCouponPayfee with the typed map and builds the transformer with
     * setShowToast(false).
     */
    public static Observable<OrderBean> placeOrder(@Body ArrayMap<String, String> map) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<OrderBean>> observable = orderApi.getCouponPayfee(map);
        return observable.compose(new ErrorHandlingTransformer<OrderBean>().setShowToast(false));
    }

    /**
     * The map is chosen by a null check. When getmParams() is non-null it wins even if getMap()
     * also has entries; for example, mParams {a=1} and map {b=2} sends only {a=1}.
     */
    public static Observable<PayEntity> payFee(@Body PayfeeParams params) {
        OrderApi couponApi = API.createService(OrderApi.class);
        Observable<HttpResponse<PayEntity>> observable;
        if (params.getmParams() == null) {
            observable = couponApi.createOrder(params.getMap());
        } else {
            observable = couponApi.createOrder(params.getmParams());
        }
        return observable.compose(new ErrorHandlingTransformer<PayEntity>().setShowToast(false));
    }

    /**
     * The raw map is sent to submitRefundReason unchanged.
     */
    public static Observable<Object> applyRefund(ArrayMap arrayMap) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<Object>> obs = orderApi.submitRefundReason(arrayMap);
        return obs.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Sends orderId to confirmPay and emits an OrderEntity, which is a different type from the
     * OrderBean returned by getOrder.
     */
    public static Observable<OrderEntity> getOrderEntity(String orderId) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<OrderEntity>> obs = orderApi.confirmPay(orderId);
        return obs.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * The raw map goes to returnOrder with default transformer settings.
     */
    public static Observable<Object> requestInvoice(ArrayMap arrayMap) {
        OrderApi couponApi = API.createService(OrderApi.class);
        Observable<HttpResponse<Object>> observable = couponApi.returnOrder(arrayMap);
        return observable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Uses the same map choice as payFee, but the result is a PayfeeEntity from getPayfee.
     */
    public static Observable<PayfeeEntity> getPayfeeDetail(@Body PayfeeParams params) {
        OrderApi ordApi = API.createService(OrderApi.class);
        Observable<HttpResponse<PayfeeEntity>> observable;
        if (params.getmParams() == null) {
            observable = ordApi.getPayfee(params.getMap());
        } else {
            observable = ordApi.getPayfee(params.getmParams());
        }
        return observable.compose(new ErrorHandlingTransformer<PayfeeEntity>().setShowToast(false));
    }

    /**
     * Unlike the other PayfeeParams methods, this reads only getMap(); a value set through
     * getmParams() is not sent.
     */
    public static Observable<OrderBean> queryPayfeeOrder(@Body PayfeeParams params) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<OrderBean>> observable = orderApi.getGoodsPayfee(params.getMap());
        return observable.compose(new ErrorHandlingTransformer<OrderBean>().setShowToast(false));
    }

    /**
     * Uses the same map precedence, sends the map to repayGoodsOrder and emits a PayEntity.
     */
    public static Observable<PayEntity> prepayFee(@Body PayfeeParams params) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<PayEntity>> observable;
        if (params.getmParams() == null) {
            observable = orderApi.repayGoodsOrder(params.getMap());
        } else {
            observable = orderApi.repayGoodsOrder(params.getmParams());
        }
        return observable.compose(new ErrorHandlingTransformer<PayEntity>().setShowToast(false));
    }

    public static Observable<PayEntity> confirmPayFee(@Body PayfeeParams params) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<PayEntity>> observable;
        // Same precedence rule as the methods above; only one map is ever sent to createGoodsOrder.
        if (params.getmParams() == null) {
            observable = orderApi.createGoodsOrder(params.getMap());
        } else {
            observable = orderApi.createGoodsOrder(params.getmParams());
        }
        return observable.compose(new ErrorHandlingTransformer<PayEntity>().setShowToast(false));
    }

    /**
     * The raw map goes to updateOrderAddress, and the method emits an Object.
     */
    public static Observable<Object> updateAddress(ArrayMap arrayMap) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<Object>> observable = orderApi.updateOrderAddress(arrayMap);
        return observable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Calls the same updateOrderAddress service method as updateAddress, but here with a typed
     * map, and the result is declared as MessageData.
     */
    public static Observable<MessageData> getOrderMessageData(ArrayMap<String, String> map) {
        OrderApi orderApi = API.createService(OrderApi.class);
        Observable<HttpResponse<MessageData>> observable = orderApi.updateOrderAddress(map);
        return observable.compose(new ErrorHandlingTransformer<>());
    }

}
