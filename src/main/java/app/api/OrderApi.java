/*
 * Declares the REST calls for the cart, goods SKUs, order creation, payment, repayment, refunds,
 * arrival notices, shipping companies and order addresses. Most request bodies are untyped
 * ArrayMap instances that the configured converter serializes, so the keys each endpoint expects
 * are not checked at compile time.
 */
package app.api;

import android.util.ArrayMap;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.ExpressCompany;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.model.bean.SkuBeansData;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description: 商品与订单
 */
public interface OrderApi {

    //获取购物车列表
    @GET("goods/cart")
    Observable<HttpResponse<PageDTO<CommodityBean>>> getCart(@QueryMap ArrayMap<String, String> map);

    //更新购物车
    @POST("goods/update-cart")
    Observable<HttpResponse<Object>> updateCart(@Body ArrayMap map);


    //加入购物车
    @POST("goods/add-cart")
    Observable<HttpResponse<Object>> addToCart(@Body ArrayMap map);

    //获取商品sku
    @GET("goods/goods-sku")
    Observable<HttpResponse<SkuBeansData>> getGoodsSku(@Query("goods_id") String goodsId);


    /**
     * Cancels an order from whatever keys the caller puts in the map. The reply payload is left
     * untyped as Object.
     */
    @POST("order/cancel")
    Observable<HttpResponse<Object>> cancelOrder(@Body ArrayMap map);

    //去购买
    @POST("order/payfee")
    Observable<HttpResponse<PayfeeEntity>> getPayfee(@Body ArrayMap map);

    /**
     * Creates a goods order from the map. It returns the same PayEntity type as createOrder and
     * repayGoodsOrder, so one payment flow can consume any of them.
     */
    @POST("order/goods-order")
    Observable<HttpResponse<PayEntity>> createGoodsOrder(@Body ArrayMap map);

    /**
     * Posts to order/order rather than order/goods-order. The reply is decoded into the same
     * PayEntity type as createGoodsOrder.
     */
    @POST("order/order")
    Observable<HttpResponse<PayEntity>> createOrder(@Body ArrayMap map);

    //退货
    @POST("order/returned")
    Observable<HttpResponse<Object>> returnOrder(@Body ArrayMap map);


    //    订单详情
    @GET("order/detail")
    Observable<HttpResponse<OrderBean>> getOrderDetail(@Query("order_sn") String orderSn);


    //重新付款
    @POST("order/goods-repayfee")
    Observable<HttpResponse<PayEntity>> repayGoodsOrder(@Body ArrayMap map);

    //商品支付
    @POST("order/goods-payfee")
    Observable<HttpResponse<OrderBean>> getGoodsPayfee(@Body ArrayMap map);

    /**
     * The coupon variant of getGoodsPayfee. It takes an ArrayMap body and decodes the reply into
     * the same OrderBean type.
     */
    @POST("order/goods-coupon-payfee")
    Observable<HttpResponse<OrderBean>> getCouponPayfee(@Body ArrayMap map);

    //上传订单地址
    @POST("order/update-address")
    Observable<HttpResponse<MessageData>> updateOrderAddress(@Body ArrayMap<String, String> map);

    //退款原因提交
    @POST("order/refund")
    Observable<HttpResponse<Object>> submitRefundReason(@Body ArrayMap map);

    //取消退款
    @FormUrlEncoded
    @POST("order/cancel-refund")
    Observable<HttpResponse<Object>> cancelRefund(@Field("order_sn") String orderId);


    //退款详情
    @GET("order/refund-detail")
    Observable<HttpResponse<OrderBean>> getRefundDetail(@Query("order_sn") String order_id, @Query("is_part_refund") String is_part_refund);


    /**
     * 商品到货通知
     */
    @POST("goods/goods-notice")
    Observable<HttpResponse<Object>> sendGoodsNotice(@Body ArrayMap map);


    //获取物流公司
    @GET("order/express-platform")
    Observable<HttpResponse<List<ExpressCompany>>> getExpressCompanies();

    //确认支付
    @FormUrlEncoded
    @POST("order/confirm-pay")
    Observable<HttpResponse<OrderEntity>> confirmPay(@Field("order_sn") String orderSn);

    @GET("home/coupon-goods")
    Observable<HttpResponse<PageDTO<CommodityBean>>> getCoupon(@QueryMap ArrayMap<String, String> map);
}
