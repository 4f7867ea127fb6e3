/*
 * Runs the in-app purchase flow. It builds order parameters, fetches the fee details, shows a
 * pay-way chooser, posts the order and hands the server's payment payload to the Alipay or WeChat
 * helpers; after payment, postConfirm fetches the order and its follow-up info, broadcasts success
 * events over RxBus and opens follow-up dialogs or pages. There are three entry paths: getPayfee
 * (chooser dialog), payOnlyOrder (prepay) and payDirectly (confirm). Static fields carry state
 * between the asynchronous steps: context, payWayDialog, giftId, isOrderOnly and notClose are
 * written at the start of a purchase and read or cleared when the order is confirmed. Most
 * callbacks use AppManager.currentActivity() rather than a passed-in activity, so results show on
 * whatever screen is on top when they arrive.
 */
package app.router2;


import app.util.TimedValueCache;
import app.util.AppPrefs;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.router.WebViewHelper;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CoinEntity;
import com.elrelor.android.entity.EventSubEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.OrderOkEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.exception.CommonRespErrException;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;
import com.elrelor.android.newFramework.ui.dialog.MemberJoinDialog;
import com.elrelor.android.util.PayActivityDialog;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.LibReaderActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.BookBuyDialog;
import com.elrelor.android.view.dialog.ChoosePayWayDialog;
import com.elrelor.android.view.dialog.RechargeDialog;
import com.elrelor.android.view.dialog.RechargeRulesDialog;

import app.api2.MemberRepository;
import app.api2.OrderRequests;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.callback.ActExtraInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.PayResultHandler;

import app.analytics.ToastManager;
import app.config.AppConfig;
import app.common.CourseHelper;
import app.common.EventTracker2;
import app.common.EmptyUtils;


import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.pay.alipay.AlipayPayment;
import app.pay.wechat.WechatPayment;

/**
 * Mixes instance state (recharge and book dialogs, the last PayfeeParams and callback) with static
 * state that the static stream handlers read. A single shared instance is used through
 * getInstance.
 */
public class PayController {
    /**
     * Static so that payWithChannel and handleOrderOk can dismiss the chooser. Only
     * showPayWayChooser assigns it, and each call replaces it.
     */
    public static ChoosePayWayDialog payWayDialog;

    /**
     * Assigned by showRechargeDialog and set to null by dismissRechargeDialog.
     */
    public RechargeDialog rechargeDialog;
    /**
     * Holds the last callback passed to getPayfee.
     */
    public PayResultHandler payCallback;
    /**
     * Holds the last params passed to getPayfee. showPayWayChooser reads this field, and
     * onRechargeDismiss reads its goods type.
     */
    public PayfeeParams payfeeParams;
    /**
     * Overwritten on every getInstance call, so dialogs built here and hideLoading use the most
     * recent caller's context.
     */
    public static Context context;
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static PayController instance;
    /**
     * Reset to "" by getPayfee, payDirectly, hideLoading, hideLoadingOnError and the end of
     * handleOrderSuccess. While it is non-empty, handleOrderSuccess skips the VIP buy-success
     * event, and setupGiftOrder copies it onto the payment response.
     */
    public static String giftId;
    /**
     * Set to true only by payOnlyOrder and to false only by getPayfee; payDirectly leaves it
     * unchanged. handleOrderOk reads it to pick its order-only branch.
     */
    public static boolean isOrderOnly;
    /**
     * Copied from the params in getPayfee. A value of "1" stops handleOrderSuccess from finishing
     * the current activity. handleOrderOk and handleOrderSuccess clear it.
     */
    public static String notClose;
    /**
     * dismissBookDialog closes it if it is showing and always leaves the field null.
     */
    public BookBuyDialog bookBuyDialog;

    /**
     * 是否显示充值框
     */
    public boolean rechargeShowing;

    /**
     * Returns the shared instance. Even when the instance already exists, the call replaces the
     * static context with this argument.
     */
    public static PayController getInstance(Context context) {
        if (instance == null) {
            instance = new PayController();
        }
        instance.setContext(context);
        return instance;
    }

    //-------------------------------------------------------------------------------------------------
    // Note: Public methods
    //-------------------------------------------------------------------------------------------------

    /**
     * 直接购买专辑
     */
    public final void buyAlbum(String albumId, PayResultHandler callback) {
        // Goods type "2" is sent together with an album id. The request then goes through the
        // dialog flow in getPayfee.
        PayfeeParams payFeeParams = new PayfeeParams()
                .setGoodsType("2")
                .setAlbumId(albumId);
        payFee(payFeeParams, callback);
    }

    /**
     * 直接购买专辑
     */
    public void buyAlbumWithContext(Context context, String albumId) {
        // Wraps the purchase in createPayCallback so that a completed payment is tracked for
        // analytics.
        buyAlbum(albumId, createPayCallback(context));
    }

    /**
     * 直接购买未关闭课程
     */
    public void buyCourseNoClose(String contentId, PayResultHandler callback) {
        // The "1" not-close flag travels through getPayfee into the static notClose field. After
        // payment, handleOrderSuccess then keeps the current activity open instead of finishing
        // it.
        PayfeeParams payFeeParams = new PayfeeParams()
                .setIsNotClose("1")
                .setGoodsType("1")
                .setContentId(contentId);
        payFee(payFeeParams, callback);

    }

    /**
     * 带关注的购买
     *
     * @param contentId 内容Id
     */
    public void buyCourseWithSubscribe(Context context, String contentId, int subscribe) {
        PayfeeParams payFeeParams = new PayfeeParams()
                .setGoodsType("1")
                .setContentId(contentId);
        // The int is turned into a string, for example 1 becomes "1". getPayfee passes it to the
        // callback, and handleFreePayfee reads it, where "1" marks a free order as a subscribe
        // action.
        payFeeParams.setIsSubscribe("" + subscribe);
        payFee(payFeeParams, createPayCallback(context));
    }

    /**
     * 直接购买未关闭课程
     */
    public void buyCourseWithoutCloseContext(Context context, String contentId) {
        buyCourseNoClose(contentId, createPayCallback(context));
    }

    /**
     * 购买支付
     */
    public void payFee(PayfeeParams params, PayResultHandler callback) {
        // Uses the chooser-dialog flow with no dismiss action.
        getPayfee(params, callback, null);
    }

    /**
     * 仅下单支付
     */
    public void payOnlyOrder(PayfeeParams params, PayResultHandler callback) {
        // Must be set before the request so that the later postConfirm → handleOrderOk takes the
        // order-only branch.
        isOrderOnly = true;
        // The player id goes in as the extra id and the current user id as the model id, only when
        // each is non-empty. payDirectly and payWithChannel repeat this step.
        if (!TextUtils.isEmpty(AppContext.getInstance().getPlayerId())) {
            params.setExtraId(AppContext.getInstance().getPlayerId());
        }
        if (!TextUtils.isEmpty(AppContext.getInstance().getCurrentUserId())) {
            params.setModelId(AppContext.getInstance().getCurrentUserId());
        }
        // A non-empty cached source value is attached to the order. An empty one leaves the param
        // untouched.
        String source = TimedValueCache.getValue();
        if (!TextUtils.isEmpty(source)) params.setSource(source);

        // The prepay request runs on the io scheduler and its result is handled on the main
        // thread, because the handlers show dialogs. A null response is dropped before handling.
        // doOnError shows the failure, and the subscribe error action only prints the throwable,
        // which keeps the error from crashing the stream.
        OrderRequests.prepayFee(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(paymentResponse -> checkOrderNoForPay(callback, paymentResponse))
                .doOnNext(paymentResponse -> handlePayResult(callback, params, paymentResponse))
                .doOnError(throwable -> showPayError(callback, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable("--postOrder--"));
    }

    /**
     * 直接下单支付
     */
    public void payDirectly(PayfeeParams params, PayResultHandler callback) {
        // Clears the gift id but leaves isOrderOnly as the previous flow set it.
        giftId = "";
        if (!TextUtils.isEmpty(AppContext.getInstance().getPlayerId())) {
            params.setExtraId(AppContext.getInstance().getPlayerId());
        }
        if (!TextUtils.isEmpty(AppContext.getInstance().getCurrentUserId())) {
            params.setModelId(AppContext.getInstance().getCurrentUserId());
        }
        String source = TimedValueCache.getValue();
        if (!TextUtils.isEmpty(source)) params.setSource(source);

        // Same chain as payOnlyOrder but uses the confirm endpoint and the direct-pay handlers.
        OrderRequests.confirmPayFee(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(paymentResponse -> checkDirectOrderNo(callback, paymentResponse))
                .doOnNext(paymentResponse -> handleDirectPayResult(callback, params, paymentResponse))
                .doOnError(throwable -> showDirectPayError(callback, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable("--postOrder--"));
    }

    /**
     * 显示支付框
     */
    public void getPayfee(PayfeeParams params, PayResultHandler callback, Action0 dismissAction) {
        // Resets the shared state at the start of each dialog purchase, so a gift id or order-only
        // flag from an earlier purchase cannot leak into this one.
        giftId = "";
        isOrderOnly = false;
        // Stored before the request because showPayWayChooser and onRechargeDismiss read the field
        // rather than a parameter.
        payfeeParams = params;
        String isSubscribe = params.getIsSubscribe();
        notClose = params.getIsNotClose();
        if (null != callback) {
            callback.setIsiSubscribeAction(isSubscribe);
        }
        payCallback = callback;
        // An empty gift id keeps the "" set above. A non-empty one marks this purchase as a gift
        // for the chooser and for setupGiftOrder.
        if (!TextUtils.isEmpty(params.getGiftId())) {
            giftId = params.getGiftId();
        }

        if (null != callback && !TextUtils.isEmpty(params.getContentId())) {
            callback.setContentId(params.getContentId());
        }
        // No scheduler operators are applied here, so the handlers run on whatever thread
        // getPayfeeDetail's observable emits on. A null fee is dropped. A zero-price fee is
        // completed in handleFreePayfee and dropped. Only a paid fee reaches the chooser dialog.
        OrderRequests.getPayfeeDetail(payfeeParams)
                .filter(PayController::isPayfeeNotNull)
                .filter(p -> handleFreePayfee(isSubscribe, params, p))
                .doOnNext(f -> showPayWayDialog(callback, dismissAction, f))
                .doOnError(e -> handleGetPayfeeError(callback, e))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getPayfee--"));
    }


    /**
     * 余额充值弹出框
     */
    public Action1<String> createRechargeAction() {
        // The returned action takes a goods id, closes the book-buy dialog and opens the recharge
        // dialog for that id.
        return this::onCoinRechargeRequest;
    }

    /**
     * 支付观察者
     */
    public PayResultHandler createPayCallback(Context context) {
        // The handler is bound to the given context. Only the detailed success overload adds work:
        // a finish-payment tracking event with the user record id, order number, subject and
        // price. The other overrides only delegate to the base class.
        return new PayResultHandler(context) {
            @Override
            public void onPaySuccess(String payTag, PayEntity response) {
                super.onPaySuccess(payTag, response);
                app.util.EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get(),response.getOrderNumber() , response.getOrderSubject()
                        , response.getNeedPayPrice());
            }

            @Override
            public void onPaySuccess() {
                super.onPaySuccess();
            }


            @Override
            public void onPayFail() {
                super.onPayFail();
            }
        };
    }

    /**
     * Goods type "26" counts as a subscription. Null params count as not a subscription.
     * handleFreePayfee uses this test to skip the extra subscription event.
     */
    public static boolean isSubscriptionGoods(PayfeeParams payfeeParams) {
        if (payfeeParams == null) return false;
        return TextUtils.equals("26", payfeeParams.getGoodsType());
    }


    /**
     * Only the first pop entry is shown. A null or empty list, or a null first entry, shows
     * nothing.
     */
    public static void showVipPop(OrderOkEntity orderOkNull, Activity activity) {
        List<VipPopEntity> vipPopData = orderOkNull.getVipPopData();
        if (null != vipPopData && !vipPopData.isEmpty()) {
            VipPopEntity vipPopEntity = vipPopData.get(0);
            if (null != vipPopEntity) {
                MemberJoinDialog memberJoinDialog = new MemberJoinDialog(activity, vipPopEntity);
                memberJoinDialog.show();
            }
        }
    }

    /**
     * Used as the doOnCompleted step of postConfirm. The loading view is hidden only when the
     * stored context implements MaterLoaingInterface. giftId is cleared only when a context
     * exists, because of the early return.
     */
    public static void hideLoading() {
        if (context == null) return;
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
        giftId = "";
    }

    /**
     * Error-path twin of hideLoading, shaped to fit doOnError.
     */
    public static void hideLoadingOnError(Throwable throwable) {
        if (context == null) return;
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
        giftId = "";
    }

    /**
     * Writes the static context through an instance method and returns this for chaining.
     */
    public PayController setContext(Context context) {
        PayController.context = context;
        return this;
    }

    /**
     * 显示支付方式选择框
     */

    private void showPayWayDialog(PayResultHandler callback, Action0 dismissAction, PayfeeEntity entity) {
        // Any exception while building or showing the chooser is reported to the callback as a
        // payment failure rather than being thrown. On success, the callback receives the new
        // dialog.
        try {
            showPayWayChooser(callback, dismissAction, entity, giftId);
            if (null != callback) {
                callback.setPayWayDialog(payWayDialog);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (null != callback) {
                callback.onPayFail();
            }
        }
    }




    /**
     * 显示支付方式选择框
     */
    public final void showPayWayChooser(PayResultHandler callback, Action0 dismissAction, PayfeeEntity entity,String giftId) {
        // Returns without building a dialog when no activity is on top.
        final Activity activity = AppManager.currentActivity();
        if (activity == null) return;
        // The dialog is built with the static context. When the user picks a method,
        // payWithChannel runs with the activity and gift id captured here.
        payWayDialog = new ChoosePayWayDialog(context, payfeeParams, entity, (payType, payEntity, payfeeParams) -> {
            payWithChannel(activity, callback, giftId, payType, payEntity, payfeeParams);
        });

        if (dismissAction != null) {
            // The dismiss action is wired only when one was supplied; runDismissAction calls it.
            payWayDialog.setOnDismissListener((dialog) -> runDismissAction(dismissAction, dialog));
        }
        // The display event is labelled "赠礼" when the stored params carry a gift id and "购买"
        // otherwise.
        String actionValue = TextUtils.isEmpty(payfeeParams.getGiftId()) ?"购买":"赠礼";
        app.util.EventTracker.getInstance().trackPayDisplay(payfeeParams.getContentId(), payfeeParams.getAlbumId(), actionValue);
        if (payfeeParams.getGoodsType().equals("4")) {
            app.util.EventTracker.getInstance().trackSimpleEvent("OFPPayAccess");
        }
        // The dialog is shown only while the captured activity is still alive, but payWayDialog is
        // already assigned either way.
        if (!EmptyUtils.isEmptyObject(activity) && !activity.isDestroyed()) {
            payWayDialog.show();
        }
    }

    public static void runDismissAction(Action0 dismissAction, DialogInterface dialog) {
        if (!EmptyUtils.isEmptyObject(dismissAction)) {
            dismissAction.call();
        }
    }

    /**
     * Completes the chosen params before ordering: the pay type, the listen and read content ids
     * and the source url from AppPrefs, the player and user ids and a referrer url. It then posts
     * the order and closes the chooser.
     */
    public static void payWithChannel(Activity activity,PayResultHandler callback, String giftId, String payType,PayfeeEntity payEntity, PayfeeParams pxPayfeeParams) {
        pxPayfeeParams.setPayType(payType);
        String listenContentId = AppPrefs.getInstance().getString("listen_content_id");
        String readContentId = AppPrefs.getInstance().getString("read_content_id");
        String sourceUrl = AppPrefs.getInstance().getString("source_url");
        pxPayfeeParams.setListenContentId(listenContentId);
        pxPayfeeParams.setReadContentId(readContentId);
        pxPayfeeParams.setSourceUrl(sourceUrl);
        if (!TextUtils.isEmpty(AppContext.getInstance().getPlayerId())) {
            pxPayfeeParams.setExtraId(AppContext.getInstance().getPlayerId());
        }
        if (!TextUtils.isEmpty(AppContext.getInstance().getCurrentUserId())) {
            //支付的时候传递appContext.CurrentUserId
            pxPayfeeParams.setModelId(AppContext.getInstance().getCurrentUserId());
        }

        try {
            ActExtraInterface actExtraInterface = null;
            Activity refActivity;
            // A passed activity that implements ActExtraInterface is preferred. Otherwise the top
            // activity is used, and its link url counts only if it implements that interface too.
            if (!EmptyUtils.isEmptyObject(activity) && activity instanceof ActExtraInterface) {
                actExtraInterface = (ActExtraInterface) activity;
                refActivity = activity;
            } else {
                refActivity = AppManager.currentActivity();
                if (refActivity instanceof ActExtraInterface) {
                    actExtraInterface = (ActExtraInterface) refActivity;
                }
            }

            // On a BrowserActivity, the stored article id becomes the referrer, and only when it
            // is non-empty. Elsewhere, a non-empty link url from the activity is used.
            if (refActivity instanceof BrowserActivity) {
                if (!TextUtils.isEmpty(AppContext.getInstance().getArticleId())) {
                    pxPayfeeParams.setRefUrl(AppContext.getInstance().getArticleId());
                }
            } else if (actExtraInterface != null && !TextUtils.isEmpty(actExtraInterface.getLinkUrl())) {
                pxPayfeeParams.setRefUrl(actExtraInterface.getLinkUrl());
            }

            // The order is posted before the chooser is dismissed. When the activity is gone, the
            // dismiss is skipped but the order still goes out.
            postOrder(pxPayfeeParams, payEntity,callback, giftId);
            if (EmptyUtils.isEmptyObject(activity) || activity.isDestroyed()) {
                return;
            }
            // Dismisses the static chooser dialog, the one most recently created by
            // showPayWayChooser.
            payWayDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the order with the chosen channel. A null response is dropped by setupGiftOrder. The
     * channel payload goes to handlePayChannelResult, and errors go to showOrderError.
     */
    public static void postOrder(PayfeeParams pxPayfeeParams, PayfeeEntity payEntity, PayResultHandler callback, String giftId) {
        String source = TimedValueCache.getValue();
        if (!TextUtils.isEmpty(source)) pxPayfeeParams.setSource(source);

        OrderRequests.payFee(pxPayfeeParams)
                .filter(paymentResponse -> setupGiftOrder(giftId, callback, paymentResponse))
                .doOnNext(paymentResponse -> handlePayChannelResult(pxPayfeeParams, callback,payEntity, paymentResponse))
                .doOnError(throwable -> showOrderError(callback, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable("--postOrder--"));
    }

    /**
     * Returns whether the response exists. When it does, the gift id (if any) is stored on it and
     * the callback receives the order number, id and full response before the SDK starts.
     */
    public static Boolean setupGiftOrder(String giftId, PayResultHandler callback, PayEntity paymentResponse) {
        Boolean notNull = !EmptyUtils.isEmptyObject(paymentResponse);
        if (notNull && !TextUtils.isEmpty(giftId)) {
            paymentResponse.setTempGiftId(giftId);
        }
        if (notNull) {
            callback.setOrderNo(paymentResponse.getOrderNumber(), paymentResponse.getOrderId(),paymentResponse);
        }
        return notNull;
    }
    /**
     * Reports failure to the callback, then shows the error message in an alert on the top
     * activity.
     */
    public static void showOrderError(PayResultHandler callback, Throwable throwable) {
        if (null != callback) {
            callback.onPayFail();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.currentActivity());
        builder.setMessage(throwable.getMessage()).setPositiveButton("确定", (dialog, which) -> onOrderErrorOk(dialog, which)).create()
                .show();
    }
    /**
     * Left empty: the positive button of an AlertDialog closes it by itself.
     */
    public static void onOrderErrorOk(DialogInterface dialog, int which) {

    }
    public static Boolean isPayfeeNotNull(PayfeeEntity payfeeEntity) {
        return !EmptyUtils.isEmptyObject(payfeeEntity);
    }

    /**
     * Returns false for a free item so that getPayfee's stream stops before the chooser opens. The
     * price is parsed as a double, so "0" and "0.00" both count as zero, while "9.90" gives 9.9
     * and returns true. A price that cannot be parsed throws, and the stream delivers that to
     * handleGetPayfeeError.
     */
    public static Boolean handleFreePayfee(String isSubscribe, PayfeeParams params, PayfeeEntity payfeeEntity) {
        if (Double.parseDouble(payfeeEntity.getNeedPayPrice()) == 0) {
            OrderEntity orderEntity = new OrderEntity()
                    .setSpecialColumnId(payfeeEntity.getAlbumId())
                    .setContentId(payfeeEntity.getContentId())
                    .setPriceTip(payfeeEntity.getPriceTip());
            // On a subscribe purchase, the success event uses the requested content id in place of
            // the one returned in the fee entity.
            if (TextUtils.equals("1", isSubscribe)) {
                orderEntity.setIsSubSuccess("1");
                orderEntity.setIsSubscribeAction("1");
                orderEntity.setContentId(params.getContentId());
            }
            // A free item is completed on the client: it is tracked as a "Free" subscription add
            // and broadcast as a course buy success.
            app.util.EventTracker.getInstance().trackAddSub(payfeeEntity.getContentId(), payfeeEntity.getAlbumId(), "Free");
            RxBus.getDefault().send(orderEntity, EventConstants.EVENT_COURSE_BUY_SUCCESS);

            // Goods type "26" skips the extra subscription event.
            if (!isSubscriptionGoods(params)) {
                RxBus.getDefault().send(new EventSubEntity()
                                .setContentId(orderEntity.getContentId())
                                .setSubForBuy(true)
                                .setIsSubscribeAction(isSubscribe),
                        "EVENT_SUBSCRIPTIONS");
            }
            return false;
        }
        return true;
    }

    /**
     * Always reports failure to the callback first. Error code 10008 with a message shows that
     * message and asks member benefits to refresh, then stops.
     */
    public static void handleGetPayfeeError(PayResultHandler callback, Throwable throwable) {
        if (null != callback) {
            callback.onPayFail();
        }
        if (throwable instanceof CommonRespErrException) {
            final CommonRespErrException err = (CommonRespErrException) throwable;

            if (!TextUtils.isEmpty(err.getMessage()) && err.getCode() == 10008) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.currentActivity());
                builder.setMessage(throwable.getMessage()).setPositiveButton("确定", (dialog, which) -> onVipErrorOk(dialog, which)).create()
                        .show();
                //刷新会员权益
                RxBus.getDefault().send("refresh", EventConstants.EVENT_MEMBER_EQUITY_REFRESH);
                return;
            }
        }

        // Any other error with a non-empty message is shown in an alert, unless the message
        // contains "402", for example "HTTP 402", which is not shown.
        if (!TextUtils.isEmpty(throwable.getMessage()) && !throwable.getMessage().contains("402")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.currentActivity());
            builder.setMessage(throwable.getMessage()).setPositiveButton("确定", (dialog, which) -> onPayMessageOk(dialog, which)).create()
                    .show();
        }
    }

    public static void onVipErrorOk(DialogInterface dialog, int which) {

    }

    public static void onPayMessageOk(DialogInterface dialog, int which) {

    }

    /**
     * A coin whose description equals "0" shows the empty-recharge hint and leaves the dialog
     * open. Otherwise the flag is cleared before dismissing, so onRechargeDismiss does not count
     * this as a buy exit.
     */
    private void onCoinSelected(CoinEntity coinEntity) {
        if (Strings.isEquals(coinEntity.getDescription(), "0")) {
            ToastHelper.showMessage(AppContext.getInstance(), app.common.ResourceUtils.getString(R.string.hint_empty_recharge));
            return;
        }
        rechargeShowing = false;
        dismissRechargeDialog();
    }

    /**
     * Records the exit with the goods type of the last getPayfee params, and only while
     * rechargeShowing is still true.
     */
    private void onRechargeDismiss(DialogInterface dialogInterface) {
        if (rechargeShowing) {
            EventTracker2.getInstance().onBuyExit(payfeeParams.getGoodsType());
        }
    }

    /**
     * Built with the static context. createRechargeRulesAction hands it to the recharge dialog as
     * its close action.
     */
    public static void showRechargeRules() {
        RechargeRulesDialog dialog = new RechargeRulesDialog(context);
        dialog.show(true);
    }

    /**
     * The book-buy dialog is closed first, so the two dialogs do not stack.
     */
    private void onCoinRechargeRequest(String goodsId) {
        dismissBookDialog();
        showRechargeDialog(goodsId);
    }

    /**
     * The flag is raised before the dialog shows. The dismiss listener is attached after
     * show(true).
     */
    public void showRechargeDialog(String goodsId) {
        rechargeShowing = true;
        rechargeDialog = new RechargeDialog(context, createCoinAction(), goodsId)
                .setCloseAction(createRechargeRulesAction());
        rechargeDialog.show(true);
        rechargeDialog.setOnDismissListener(this::onRechargeDismiss);
    }

    /**
     * Reads the field into a local before the check. The field ends up null whether or not a
     * dialog was showing.
     */
    public void dismissBookDialog() {
        Dialog dialog = bookBuyDialog;
        if (dialog != null && dialog.isShowing()) {
            bookBuyDialog.dismiss();
            bookBuyDialog = null;
            return;
        }
        bookBuyDialog = null;
    }

    /**
     * Clears the flag before dismissing, so the dismiss listener sees false and skips the buy-exit
     * event.
     */
    public void dismissRechargeDialog() {
        rechargeShowing = false;
        Dialog dialog = rechargeDialog;
        if (dialog != null && dialog.isShowing()) {
            rechargeDialog.dismiss();
            rechargeDialog = null;
            return;
        }
        rechargeDialog = null;
    }

    public final Action1<CoinEntity> createCoinAction() {
        return this::onCoinSelected;
    }

    public final Action0 createRechargeRulesAction() {
        return PayController::showRechargeRules;
    }

    public static void onPayErrorOk(DialogInterface s1, int s2) {

    }

    /**
     * Error handler for payOnlyOrder. It reports failure to the callback and shows the raw error
     * message.
     */
    public static void showPayError(PayResultHandler callback, Throwable throwable) {
        if (null != callback) {
            callback.onPayFail();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.currentActivity());
        builder.setMessage(throwable.getMessage()).setPositiveButton("确定", (dialog, which) -> onPayErrorOk(dialog, which)).create()
                .show();
    }

    /**
     * Filter for payOnlyOrder. It passes the order number, id and response to the callback, then
     * lets only non-null responses through.
     */
    public static Boolean checkOrderNoForPay(PayResultHandler callback, PayEntity paymentResponse) {
        Boolean notNull = !EmptyUtils.isEmptyObject(paymentResponse);
        if (notNull) {
            callback.setOrderNo(paymentResponse.getOrderNumber(), paymentResponse.getOrderId(), paymentResponse);
        }
        return notNull;
    }

    public static void onPayFailOk(DialogInterface issuper, int shider) {

    }

    /**
     * Status "1" means the server already completed the payment, so no payment SDK is started.
     * Otherwise the pay type decides: "16" counts as success, "3" and "10" go to Alipay, and "2"
     * hands the wepay result to WechatPayment.pay. Any other type only shows an error hint.
     */
    public static void handlePayResult(PayResultHandler callback, PayfeeParams pxPayfeeParams, PayEntity result) {
        if (TextUtils.equals("1", result.getStatus())) {
            if (null == callback) {
                ToastUtil.showToast("支付成功");
            } else {
                callback.onPaySuccess();
            }
        } else {
            // This switch runs only when the status is not "1".
            switch (pxPayfeeParams.getPayType()) {
                case "16":
                    if (null == callback) {
                        ToastUtil.showToast("支付成功");
                    } else {
                        callback.onPaySuccess();
                    }

                    break;

                case "3":
                case "10":
                    if (null != result.getAlipayResult()) {
                        // The SDK helpers start from the activity on top when the response
                        // arrives, not from the one that started the order.
                        AlipayPayment.pay(AppManager.currentActivity(), callback, result.getAlipayResult());
                    }
                    break;

                case "2":
                    if (null != result.getWepayResult()) {
                        WechatPayment.pay(AppManager.currentActivity(), callback, result.getWepayResult());
                    }
                    break;
                default:
                    ToastHelper.showMessage(AppManager.currentActivity(), app.common.ResourceUtils.getString(R.string.hint_request_pay_error));
                    break;
            }
        }
    }

    /**
     * Filter for payDirectly, with the same effect as checkOrderNoForPay.
     */
    public static Boolean checkDirectOrderNo(PayResultHandler callback, PayEntity paymentResponse) {
        Boolean notNull = !EmptyUtils.isEmptyObject(paymentResponse);
        if (notNull) {
            callback.setOrderNo(paymentResponse.getOrderNumber(), paymentResponse.getOrderId(), paymentResponse);
        }
        return notNull;
    }

    /**
     * Applies the same status and pay-type rules as handlePayResult to the payDirectly response.
     */
    public static void handleDirectPayResult(PayResultHandler callback, PayfeeParams pxPayfeeParams, PayEntity result) {
        if (TextUtils.equals("1", result.getStatus())) {
            if (null == callback) {
                ToastUtil.showToast("支付成功");
            } else {
                callback.onPaySuccess();
            }
        } else {
            switch (pxPayfeeParams.getPayType()) {
                case "16":
                    if (null == callback) {
                        ToastUtil.showToast("支付成功");
                    } else {
                        callback.onPaySuccess();
                    }

                    break;

                case "3":
                case "10":
                    if (null != result.getAlipayResult()) {
                        AlipayPayment.pay(AppManager.currentActivity(), callback, result.getAlipayResult());
                    }
                    break;

                case "2":
                    if (null != result.getWepayResult()) {
                        WechatPayment.pay(AppManager.currentActivity(), callback, result.getWepayResult());
                    }
                    break;
                default:
                    ToastHelper.showMessage(AppManager.currentActivity(), app.common.ResourceUtils.getString(R.string.hint_request_pay_error));
                    break;
            }
        }
    }

    /**
     * Error handler for payDirectly, with the same effect as showPayError.
     */
    public static void showDirectPayError(PayResultHandler callback, Throwable throwable) {
        if (null != callback) {
            callback.onPayFail();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.currentActivity());
        builder.setMessage(throwable.getMessage()).setPositiveButton("确定", (dialog, which) -> onPayFailOk(dialog, which)).create()
                .show();
    }

    /**
     * Accepts only pay types "3" and "2". Unlike handlePayResult, "10" and "16" fall through to
     * the error hint here.
     */
    public static void handlePayChannelResult(PayfeeParams pxPayfeeParams, PayResultHandler callback, PayfeeEntity payEntity, PayEntity result) {
        // Start alipay plugin
        if (pxPayfeeParams.getPayType().equals("3")) {
            if (null != result.getAlipayResult()) {
                AlipayPayment.pay(AppManager.currentActivity(), callback, result.getAlipayResult());
            }
            // The fee entity is kept in AppConfig for both accepted types, even when the channel
            // payload is null.
            AppConfig.payfeeEntity = payEntity;
        } else if (pxPayfeeParams.getPayType().equals("2")) {
            if (null != result.getWepayResult()) {
                WechatPayment.pay(AppManager.currentActivity(), callback, result.getWepayResult());
            }
            AppConfig.payfeeEntity = payEntity;
        } else {
            ToastHelper.showMessage(AppManager.currentActivity(), app.common.ResourceUtils.getString(R.string.hint_request_pay_error));
        }
    }

    /**
     * Final step after payment. It loads the order by number, drops a null order and fetches the
     * order-ok info. It then dispatches success through handleOrderOk, and the loading view is
     * hidden whether the stream completes or fails.
     */
    @SuppressLint("WrongConstant")
    public static void postConfirm(String orderNo,String contentId,String isSuccess ,String type) {

        OrderRequests.getOrderEntity(orderNo)
                .filter(PayController::isNotNullOrder)
                .flatMap(o -> requestOrderOk(contentId, o))
                .doOnNext(orderOk -> handleOrderOk(type,isSuccess, orderOk))
                .doOnCompleted(PayController::hideLoading)
                .doOnError(PayController::hideLoadingOnError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--postConfirm--"));
    }

    /**
     * 订单是否不为空
     */
    public static Boolean isNotNullOrder(OrderEntity o) {
        return !EmptyUtils.isEmptyObject(o);
    }

    public static void handleOrderOk(String s,String isSuccess,OrderOkEntity orderOk) {
        // requestOrderOk always attaches this JSON; an empty string means there is nothing to
        // dispatch.
        String orderEntityJson = orderOk.getOrderEntityJson();
        if (TextUtils.isEmpty(orderEntityJson)) {
            return;
        }
        OrderEntity orderEntity = Gsons.fromJson(orderEntityJson, OrderEntity.class);
        // Stops when neither the parsed order nor real order-ok data exists.
        if (EmptyUtils.isEmptyObject(orderEntity) && (EmptyUtils.isEmptyObject(orderOk) || orderOk.isOrderOkNull())) {
            return;
        }
        // A missing order with real order-ok data only runs the success dialogs, closes the
        // chooser, clears notClose and shows the points toast, then returns before the buy events
        // below.
        if (EmptyUtils.isEmptyObject(orderEntity) && !EmptyUtils.isEmptyObject(orderOk) && !orderOk.isOrderOkNull()) {
            handleOrderSuccess(s,orderOk, orderEntity);

            if (payWayDialog != null) {
                Context dialogContent = payWayDialog.getContext();
                if (dialogContent instanceof Activity && !((Activity) dialogContent).isDestroyed()) {
                    payWayDialog.dismiss();
                }
            }
            notClose = "";
            ToastManager.showMessage(TextUtils.equals("1", orderOk.getIsAddLightPoint()), orderOk.getAddLightPointText());
            return;
        }

        // The chooser is dismissed only if its context is an Activity that is not destroyed.
        if (payWayDialog != null) {
            Context dialogContext = payWayDialog.getContext();
            if (dialogContext instanceof Activity && !((Activity) dialogContext).isDestroyed()) {
                payWayDialog.dismiss();
            }
        }
        // Order-only path: it sends no course, tag or subscription events, and sends the VIP
        // switch event only when the refresh flag is "1".
        if (isOrderOnly) {
            if (!EmptyUtils.isEmptyObject(orderOk) && !orderOk.isOrderOkNull()) {
                handleOrderSuccess(s,orderOk, orderEntity);
            }
            if (TextUtils.equals("1", orderEntity.getIsRefreshLxj())) {
                RxBus.getDefault().send("1", EventConstants.EVENT_VIP_SWITCH);
            }
        } else {
            // Event priority: tag-type order first, then refresh flag "1", then goods type "9",
            // and otherwise a course buy success. For example, goods type "9" with refresh flag
            // "0" on a non-tag order sends EVENT_VIP_BUY_SUCCESS.
            orderEntity.setOrderOkEntity(orderOk);
            if (!EmptyUtils.isEmptyObject(orderOk) && !orderOk.isOrderOkNull()) {
                handleOrderSuccess(s,orderOk, orderEntity);
            }
            notClose = "";

            if (CourseHelper.isTagType(orderEntity.getType())) {
                RxBus.getDefault().send(orderEntity, EventConstants.EVENT_TAG_BUY_SUCCESS);
            } else if (TextUtils.equals("1", orderEntity.getIsRefreshLxj())) {
                RxBus.getDefault().send("1", EventConstants.EVENT_VIP_SWITCH);
            } else if (TextUtils.equals("9", orderEntity.getGoodType())) {
                RxBus.getDefault().send(orderEntity, EventConstants.EVENT_VIP_BUY_SUCCESS);
            } else {
                // Only "1" is copied onto the order as the subscribe action.
                if (TextUtils.equals("1", isSuccess)){
                    orderEntity.setIsSubscribeAction(isSuccess);
                }
                RxBus.getDefault().send(orderEntity, EventConstants.EVENT_COURSE_BUY_SUCCESS);
                if (!TextUtils.equals("26", orderEntity.getGoodType())) {//购买非关注课时订阅对应相应内容
                    RxBus.getDefault().send(new EventSubEntity()
                                    .setContentId(orderEntity.getContentId())
                                    .setSubForBuy(true)
                                    .setIsSubscribeAction(isSuccess),
                            "EVENT_SUBSCRIPTIONS");
                }
            }
        }

        // Both the order-only and the normal paths end with the coupon-success broadcast and the
        // points toast.
        RxBus.getDefault().send(new Object(), EventConstants.EVENT_BUY_WITH_COUPON_SUCCESS);
        ToastManager.showMessage(TextUtils.equals("1", orderOk.getIsAddLightPoint()), orderOk.getAddLightPointText());
    }

    /**
     * The isSuccess parameter receives the first argument given to handleOrderOk. The method
     * decides where the follow-up UI appears and clears giftId and notClose at the end.
     */
    public static void handleOrderSuccess(String isSuccess,OrderOkEntity orderOk, OrderEntity orderEntity) {
        // A gift purchase does not send the VIP buy-success event.
        if (TextUtils.isEmpty(giftId)) {
            RxBus.getDefault().send(orderEntity, EventConstants.EVENT_VIP_BUY_SUCCESS);
        }
        String goodType = orderEntity.getGoodType();
        // 购买会员后重置新注册标识
        if (AppPrefs.getInstance().getBoolean("flag_save_new_register", false) &&
                TextUtils.equals("9", goodType) &&
                (TextUtils.equals("T1D0001", isSuccess) || TextUtils.equals("1", isSuccess))) {

            AppPrefs.getInstance().saveBoolean("flag_save_new_register", false);
            AppPrefs.getInstance().saveLong("flag_show_new_register_dialog", 0L);
            //恢复倒计时弹框标识
            AppPrefs.getInstance().saveBoolean("flag_show_new_register_dialog_cutdown", false);
            AppPrefs.getInstance().saveBoolean("flag_save_new_register", false);
        }

        // Reads the static flag into a local before any branch shows UI.
        String isNotClose = notClose;

        Activity activity = AppManager.currentActivity();
        // Evaluated before any activity is finished, so it reflects the stack as it is now.
        boolean isShowDialog = shouldShowPayDialog();

        // On MainActivity, the follow-up shows in place. Type "1" or "3" opens PayActivityDialog,
        // type "2" opens a non-empty url, and any other type shows the VIP pop.
        if (activity instanceof MainActivity) {
            if (!activity.isDestroyed() && EmptyUtils.isNotEmptyObject(orderOk)) {
                if (TextUtils.equals("1", orderOk.getType()) || TextUtils.equals("3", orderOk.getType())) {
                    new PayActivityDialog(activity, orderOk).show();
                } else if (TextUtils.equals("2", orderOk.getType())) {
                    String targetUrl = orderOk.getUrl();
                    if (!TextUtils.isEmpty(targetUrl)) {
                        WebViewHelper.openNativeUrl(activity, targetUrl);
                    }
                } else {
                    showVipPop(orderOk, activity);
                }
            }
        } else {
            if (EmptyUtils.isNotEmptyObject(orderOk)) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // Unless not-close is "1" or shouldShowPayDialog is false, the current screen
                    // is finished (except for the three detail and reader activities). The
                    // follow-up UI then shows on the activity AppManager reports as before it.
                    if (!TextUtils.equals("1", isNotClose) && isShowDialog) {
                        if (!(activity instanceof PhysicalOrderDetailActivity) &&
                                !(activity instanceof LibraryDetailsActivity) &&
                                !(activity instanceof LibReaderActivity)) {
                            activity.finish();
                        }

                        activity = AppManager.beforeActivity();
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            if (TextUtils.equals("1", orderOk.getType()) || TextUtils.equals("3", orderOk.getType())) {
                                new PayActivityDialog(activity, orderOk).show();
                            } else if (TextUtils.equals("2", orderOk.getType())) {
                                String targetUrl = orderOk.getUrl();
                                if (!TextUtils.isEmpty(targetUrl)) {
                                    WebViewHelper.openNativeUrl(activity, targetUrl);
                                }
                            } else {
                                showVipPop(orderOk, activity);
                            }
                        }
                    } else {
                        // With not-close "1" or no dialog wanted, the follow-up shows on the
                        // current activity, which stays open.
                        if (TextUtils.equals("1", orderOk.getType()) || TextUtils.equals("3", orderOk.getType())) {
                            new PayActivityDialog(activity, orderOk).show();
                        } else if (TextUtils.equals("2", orderOk.getType())) {
                            String targetUrl = orderOk.getUrl();
                            if (!TextUtils.isEmpty(targetUrl)) {
                                WebViewHelper.openNativeUrl(activity, targetUrl);
                            }
                        } else {
                            showVipPop(orderOk, activity);
                        }
                    }
                } else {
                    // When the top activity is null or already closing, the previous activity is
                    // tried instead.
                    activity = AppManager.beforeActivity();
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        if (TextUtils.equals("1", orderOk.getType()) || TextUtils.equals("3", orderOk.getType())) {
                            new PayActivityDialog(activity, orderOk).show();
                        } else if (TextUtils.equals("2", orderOk.getType())) {
                            String targetUrl = orderOk.getUrl();
                            if (!TextUtils.isEmpty(targetUrl)) {
                                WebViewHelper.openNativeUrl(activity, targetUrl);
                            }
                        } else {
                            showVipPop(orderOk, activity);
                        }
                    }
                }
            }
        }
        // Cleared so the next purchase starts without a gift id or not-close flag.
        giftId = "";
        notClose = "";
    }

    /**
     * An empty goods type is sent as "-10000". The order is serialized before the request so
     * handleOrderOk can rebuild it. A failure becomes an empty placeholder, so the chain still
     * reaches handleOrderOk. Results arrive on the main thread after a 500 ms delay.
     */
    public static Observable<OrderOkEntity> requestOrderOk(String contentId, OrderEntity o) {
        final String goodType = TextUtils.isEmpty(o.getGoodType()) ? "-10000" : o.getGoodType();
        String orderEntityStr = Gsons.toJson(o);
        return MemberRepository.getOrderOkInfo(goodType, contentId)
                .doOnError(RxActions.printThrowable("--orderOk--"))
                .onErrorReturn(PayController::emptyOrderOnError)
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(orderOk -> attachOrderJson(orderEntityStr, orderOk));
    }

    /**
     * A null result is replaced by a placeholder marked orderOkNull, so the order JSON always has
     * an object to travel on.
     */
    public static Observable<OrderOkEntity> attachOrderJson(String orderEntityStr, OrderOkEntity orderOk) {
        if(orderOk == null){
            orderOk = new OrderOkEntity();
            orderOk.setOrderOkNull(true);
        }
        orderOk.setOrderEntityJson(orderEntityStr);
        return Observable.just(orderOk);
    }

    /**
     * Turns any error into a placeholder marked orderOkNull instead of ending the stream.
     */
    public static OrderOkEntity emptyOrderOnError(Throwable throwable) {
        OrderOkEntity emptyEntity = new OrderOkEntity();
        emptyEntity.setOrderOkNull(true);
        return emptyEntity;
    }

    /**
     * 是否显示支付对话框
     */
    public static boolean shouldShowPayDialog() {
        Activity activity = AppManager.currentActivity();
        int count = AppManager.activitySize();
        return !(activity instanceof PhysicalOrderDetailActivity)
                && !(activity instanceof MainActivity)
                && (count > 1)
                && !(AppManager.beforeActivity() instanceof ClassBookActivity)
                && !(activity instanceof ReaderActivity);
    }

}
