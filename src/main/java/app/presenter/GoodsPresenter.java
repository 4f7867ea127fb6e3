/*
 * Presenter for a goods screen that sends network requests and hands the results to a
 * CommodityOrderContract.View2. Requests take two routes. RxJava chains from MemberRepository and
 * OrderRequests subscribe on the io scheduler and deliver on the main thread. Raw OkHttp calls
 * from NetUtils run their callbacks on a background thread, which post numbered messages to
 * GoodsHandler, and the handler turns each message into a view call. Rx work is tracked in the
 * subscriptions table, keyed by request time, and in the skuSubscription and payfeeSubscription
 * fields. attachView must run before any OkHttp request, and detachView cancels everything so that
 * late responses are ignored.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.newFramework.model.bean.TreeBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.MemberRepository;
import app.api2.OrderRequests;
import app.common.AccountDialogs;
import app.common.PlayerNotification;
import app.contract.CommodityOrderContract;
import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class GoodsPresenter extends BasePresenter<CommodityOrderContract.View2> implements CommodityOrderContract.Presenter {
    /**
     * OkHttp calls started by toggleFavorite and loadSkuTree. The list is created in attachView
     * and set to null in detachView, so those two methods may only run while a view is attached.
     */
    public ArrayList<Call> calls;
    /**
     * GoodsHandler reads this list together with skuBeans for message 3 and passes both to
     * showSkuTree.
     */
    public List<TreeBean> treeBeans;
    public List<SkuBean> skuBeans;
    /**
     * Holds the newest changeQuantity request. It is also put into subscriptions, so it can be
     * released from either place, and the isUnsubscribed checks turn the second attempt into a
     * no-op.
     */
    public Subscription payfeeSubscription;
    /**
     * Holds the newest submitOrderRemark request. It is kept outside the subscriptions table and
     * released on its own in detachView.
     */
    public Subscription skuSubscription;
    public OrderBean order;
    /**
     * The last error text from loadOrderPage, still kept after its toast is shown.
     */
    public String message;
    /**
     * Written on an OkHttp thread by toggleFavorite and read on the handler's thread for messages
     * 2 and 16.
     */
    public CommodityBean commodity;
    public NetUtils netUtils;
    /**
     * Callbacks copy this field into a local and stop when it is null, which it is after
     * detachView.
     */
    public GoodsHandler handler;
    /**
     * 每个网络请求
     */
    public Hashtable<String, Subscription> subscriptions = new Hashtable<>();
    /**
     * Time of the newest changeQuantity request. onCouponPayfee compares against it to drop the
     * result of any older request.
     */
    public long payfeeRequestTime;
    /**
     * loadSkuTree sets this to 0 or 1, not to an item count, and message 8 shows it.
     */
    public int cartCount = 0;

    @Override
    public void attachView(CommodityOrderContract.View2 view) {
        super.attachView(view);
        // Handler() binds to the Looper of the calling thread, so handleMessage runs on the thread
        // that attaches the view.
        handler = new GoodsHandler(this);
        calls = new ArrayList<>();
    }

    @Override
    public void detachView() {
        // Unsubscribing every keyed request before the table is cleared keeps any doOnNext from
        // reaching a detached view.
        if (subscriptions != null && subscriptions.size() > 0) {
            Set<String> keySet = subscriptions.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                Subscription subscription = subscriptions.get(iterator.next());
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            subscriptions.clear();
        }
        if (skuSubscription != null && !skuSubscription.isUnsubscribed()) {
            skuSubscription.unsubscribe();
        }
        if (payfeeSubscription != null && !payfeeSubscription.isUnsubscribed()) {
            payfeeSubscription.unsubscribe();
        }
        if (calls != null) {
            for (int i = 0, size = calls.size(); i < size; i++) {
                Call call = calls.get(i);
                // A cancelled in-flight call may still call onFailure. The message it sends is
                // either removed below or ignored because the handler's presenter reference is
                // cleared.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
                calls.set(i, null);
            }
            calls.clear();
        }
        calls = null;
        // This removes every queued message and clears the weak reference, so anything posted
        // afterwards returns early in handleMessage.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.clear();
        }
        handler = null;
        super.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void loadCommodityDetail(String liveId) {
        // A null or empty id sends no request.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        // The request time also serves as the key in subscriptions, which lets the chain remove
        // its own entry when it ends.
        final long requestTime = nextRequestTime();
        // The response is never used. Completion and error only release the table entry, and the
        // error then goes to the printThrowable handler.
        final Subscription subscription = MemberRepository.markMessageRead(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(data -> {
        })
                .doOnCompleted(() -> cancelSubscription(String.valueOf(requestTime)))
                .doOnError(throwable -> {
                    cancelSubscription(String.valueOf(requestTime));
                })
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "_reportReadPop_"));
        subscriptions.put(String.valueOf(requestTime), subscription);
    }



    @Override
    public void toggleFavorite(String goodsId, final boolean isFavorite) {
        // Requests goods/goods-show for goodsId. isFavorite is not sent; on success it only picks
        // between messages 16 and 2.
        netUtils = NetUtils.getInstance();
        // OkHttp runs this callback on a background thread. commodity is written here and read
        // later on the main thread through the handler.
        Call call = netUtils.getRequest(String.format("goods/goods-show?goods_id=%s", goodsId), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The field is read once into a local because detachView may set it to null on the
                // main thread at any moment.
                final GoodsHandler failHandler = handler;
                if (failHandler == null) {
                    return;
                }
                failHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body that is not valid JSON ends in the JSONException branch and sends no
                // message.
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (("success").equals(jsonObject.optString("status"))) {

                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        // commodity is assigned before the message is sent, so the handler reads
                        // the new value.
                        commodity = gson.fromJson(jsonData.toString(), CommodityBean.class);
                        final GoodsHandler goodsHandler = handler;
                        if (goodsHandler == null) {
                            return;
                        }
                        // Example: isFavorite true sends 16, and the handler then calls
                        // showCommodityDetail(commodity, true).
                        goodsHandler.sendEmptyMessage(isFavorite ? 16 : 2);
                    } else {
                        final GoodsHandler errorHandler = handler;
                        if (errorHandler == null) {
                            return;
                        }
                        // The text travels in the Message, so a later error cannot replace it
                        // before the handler runs.
                        errorHandler.obtainMessage(9, jsonObject.optString("message")).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        calls.add(call);
    }

    /**
     * synchronized guards the swap of skuSubscription. Unsubscribing the previous request first
     * means only the newest sku list reaches showSkuBeans.
     */
    @Override
    public synchronized void submitOrderRemark(String liveId, boolean isFavorite, String goodsId) {
        if (skuSubscription != null && !skuSubscription.isUnsubscribed()) {
            skuSubscription.unsubscribe();
        }
        this.skuSubscription = OrderRequests.getSkuBeans(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> {
                    if (getAliveActivity() != null) {
                        view.showSkuBeans(data, isFavorite, goodsId);
                    }
                })
                .doOnCompleted(() -> {
                })
                .doOnError(throwable -> {
                    // The error reaches the view only when getAliveActivity is non-null and
                    // getActivity2 returns an activity that is not destroyed. The stack trace is
                    // printed either way.
                    if (getAliveActivity() != null) {
                        Activity activity = getActivity2();
                        if (activity == null || activity.isDestroyed()) {
                            return;
                        }
                        view.showPaymentError(throwable);
                    }
                    throwable.printStackTrace();
                })
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getGoodsSkus--"));
    }

    @Override
    public void loadSkuTree() {
        // Loads the first page of goods/cart and reports only whether it has items. A network
        // failure is ignored and shows nothing.
        netUtils = NetUtils.getInstance();
        Call call = netUtils.getRequest(String.format("goods/cart?page=1"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        final GoodsHandler goodsHandler = handler;
                        if (goodsHandler == null) {
                            return;
                        }
                        // Example: a nested data array with three items gives cartCount 1, and an
                        // empty array gives 0. Message 8 is sent in both cases.
                        cartCount = 0;
                        // getJSONArray throws when the key is absent or not an array. That skips
                        // message 8 and ends in the catch below.
                        JSONArray jsonArray = data.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() != 0) {
                            cartCount = 1;
                            goodsHandler.sendEmptyMessage(8);
                        } else {
                            goodsHandler.sendEmptyMessage(8);
                        }
                    } else {
                        final GoodsHandler errorHandler = handler;
                        if (errorHandler == null) {
                            return;
                        }
                        errorHandler.obtainMessage(9, jsonObject.optString("message")).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        calls.add(call);
    }


    @Override
    public void loadOrderPage(final String goodsId, int goodsCount) {
        // This key lets doOnCompleted and doOnError remove exactly this request's entry.
        final long requestTime = nextRequestTime();
        // Asks for a payfee order with goodsId as the sku ids and goodsCount as the number, and
        // with the book-card and light-point flags set.
        final Subscription subscription = OrderRequests.queryPayfeeOrder(
                new PayfeeParams()
                        .setSkuIds(goodsId)
                        .setNum(String.valueOf(goodsCount))
                        .setIsBookCard(1)
                        .setUseLightPoint("1")
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> {
                    if (getAliveActivity() != null && view != null) {
                        if (data != null) {
                            // The sku ids are copied onto the returned order before the view sees
                            // it.
                            data.setSkuIds(goodsId);
                            view.showOrderCreated(data);
                        }
                    }
                })
                .doOnCompleted(() -> cancelSubscription(String.valueOf(requestTime)))
                .doOnError(throwable -> {
                    cancelSubscription(String.valueOf(requestTime));
                    if (getAliveActivity() != null && view != null) {
                        // The message is kept in the field, the loading state is hidden and the
                        // text is toasted, but only while an activity and view remain.
                        message = throwable.getMessage();
                        view.hideLoading();
                        Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }
                })
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--postPayfeeForGoods--"));
        subscriptions.put(String.valueOf(requestTime), subscription);
    }

    @Override
    public void changeQuantity(String goodsId, int quantity) {
        // A null or empty id, or a quantity of zero or less, sends nothing and leaves
        // payfeeRequestTime unchanged.
        if (TextUtils.isEmpty(goodsId) || quantity <= 0) {
            return;
        }
        final long requestTime = nextRequestTime();
        // Recorded before subscribing so that onCouponPayfee can tell this request apart from
        // earlier ones.
        payfeeRequestTime = requestTime;
        if (payfeeSubscription != null && !payfeeSubscription.isUnsubscribed()) {
            payfeeSubscription.unsubscribe();
        }
        ArrayMap<String,String>map=new ArrayMap<>();
        map.put("sku_id",goodsId);
        map.put("nums",String.valueOf(quantity));
        // Sends sku_id and nums, where nums is the quantity as decimal text; for example, 2
        // becomes "2".
        this.payfeeSubscription = OrderRequests.placeOrder(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(data -> onCouponPayfee(requestTime, data))
                        .doOnCompleted(() -> onCouponCompleted(requestTime))
                        .doOnError(throwable -> onCouponError(requestTime, throwable))
                        .subscribe(Actions.empty(),
                RxActions.printThrowable(getClass().getSimpleName() + "--getGoodsCouponPayfee--"));
        subscriptions.put(String.valueOf(requestTime), payfeeSubscription);
    }

    private void onCouponCompleted(long requestTime) {
        cancelSubscription(String.valueOf(requestTime));
    }

    /**
     * An error only releases the table entry. Nothing is shown to the view.
     */
    private void onCouponError(long requestTime, Throwable throwable) {
        cancelSubscription(String.valueOf(requestTime));
    }

    /**
     * Example: requests at t1 and then t2 leave payfeeRequestTime at t2. A result carrying t1
     * returns early, and only the t2 result calls showOrderDetail.
     */
    private void onCouponPayfee(long requestTime, OrderBean data) {
        if (getAliveActivity() != null) {
            if (view == null) {
                return;
            }
            if (payfeeRequestTime != requestTime) {
                // 不是上一次请求,不做处理
                return;
            }
            view.showOrderDetail(data);
        }
    }

    @Override
    public void createOrder(String goodsId, String skuId, int quantity) {
        // Sends goods_id, sku_id and num, with quantity turned to text by string concatenation.
        final long requestTime = nextRequestTime();
        ArrayMap<String,String>map=new ArrayMap<>();
        map.put("goods_id",goodsId);
        map.put("sku_id",skuId);
        map.put("num", quantity+"");
        final Subscription subscription = OrderRequests.createOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> onCartAdded(data))
                .doOnCompleted(() -> onAddCartCompleted(requestTime))
                .doOnError(throwable -> handleAddCartError(requestTime, throwable))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--postCommodityAddCart--"));
        subscriptions.put(String.valueOf(requestTime), subscription);
    }

    private void onAddCartCompleted(long requestTime) {
        cancelSubscription(String.valueOf(requestTime));
    }

    /**
     * The emitted data is ignored; any value triggers showOrderEmpty.
     */
    private void onCartAdded(Object data) {
        view.showOrderEmpty();
    }

    @Override
    public void cancelOrder(String goodsId) {
        final long requestTime = nextRequestTime();
        ArrayMap<String,String>map=new ArrayMap<>();
        map.put("goods_id",goodsId);
        // Sends only goods_id through createPayment. Any result calls showPaymentSuccess.
        final Subscription subscription = OrderRequests.createPayment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> onNoticeNext(data))
                .doOnCompleted(() -> onNoticeCompleted(requestTime))
                .doOnError(throwable -> handleNoticeError(requestTime, throwable))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--postCommodityNotic--"));
        subscriptions.put(String.valueOf(requestTime), subscription);
    }

    /**
     * Only error code 2010 starts the sign-out path. Other errors just hide the loading state,
     * with no message.
     */
    private void handleAddCartError(long requestTime, Throwable throwable) {
        cancelSubscription(String.valueOf(requestTime));
        view.hideLoading();
        if (throwable instanceof VerifyException && ((VerifyException) throwable).getCode() == 2010) {
            // Sign-out order: cancel the player notification, remove the gift-bag flag, log out,
            // stop playback, then show the re-login dialog if the current activity is still alive.
            PlayerNotification.getInstance().cancelNotification();
            Config.remove("IS_HAVING_GIFT_BAG");
            UserSession.getInstance().logout();
            AppContext.getInstance().stopPlaybackIfNotFree();
            Activity activity = AppContext.getInstance().getCurrentActivity();
            if (activity != null && !activity.isDestroyed()) {
                AccountDialogs.showReLoginDialog(activity);
            }
        }
    }

    private void onNoticeNext(Object data) {
        view.showPaymentSuccess();
    }

    private void onNoticeCompleted(long requestTime) {
        cancelSubscription(String.valueOf(requestTime));
    }

    /**
     * Same sign-out path as handleAddCartError for code 2010. Any other error is toasted with the
     * throwable's message.
     */
    private void handleNoticeError(long requestTime, Throwable throwable) {
        cancelSubscription(String.valueOf(requestTime));
        view.hideLoading();
        if (throwable instanceof VerifyException && ((VerifyException) throwable).getCode() == 2010) {//登录失效
            PlayerNotification.getInstance().cancelNotification();
            Config.remove("IS_HAVING_GIFT_BAG");
            UserSession.getInstance().logout();
            AppContext.getInstance().stopPlaybackIfNotFree();
            Activity activity = AppContext.getInstance().getCurrentActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            AccountDialogs.showReLoginDialog(activity);
        } else {
            Toast.makeText(AppContext.getInstance(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unsubscribes and removes the entry for one request key. An unknown key or an empty table is
     * a no-op, so calling this twice for the same request is harmless.
     */
    public final void cancelSubscription(String requestTime) {
        if (subscriptions == null || subscriptions.size() <= 0) {
            return;
        }
        final Subscription subscription = subscriptions.get(requestTime);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscriptions.remove(requestTime);
    }


    /**
     * The class is static and holds the presenter only through a weak reference, so a queued
     * message does not keep the presenter reachable.
     */
    public static class GoodsHandler extends Handler {

        public WeakReference<GoodsPresenter> presenterRef;

        public GoodsHandler(GoodsPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        /**
         * Called from detachView. After this, every message returns at the first check.
         */
        public void clear() {
            if (presenterRef != null) {
                presenterRef.clear();
            }
            presenterRef = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (presenterRef == null) {
                return;
            }
            if (presenterRef.get() == null) {
                return;
            }
            // The presenter may be collected between the reads, so the null check on this local
            // copy is the one that counts.
            final GoodsPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            if (presenter.view == null) {
                return;
            }
            // Any exception from a view call is caught and printed, so it does not escape into the
            // looper.
            try {
                if (presenter.getAliveActivity() == null) {
                    return;
                }
                // The codes are: 1 load failure; 2 and 16 commodity detail with favorite false or
                // true; 3 sku tree; 5 empty order; 6 created order carried in obj; 7 payment
                // success; 8 cart count; 9 error text carried in obj. Other codes do nothing.
                if (msg.what == 1) {
                    presenter.view.showError();
                }
                if (msg.what == 2) {
                    presenter.view.showCommodityDetail(presenter.commodity, false);
                }
                if (msg.what == 16) {
                    presenter.view.showCommodityDetail(presenter.commodity, true);
                }
                if (msg.what == 3) {
                    presenter.view.showSkuTree(presenter.treeBeans, presenter.skuBeans);
                }
                if (msg.what == 5) {
                    presenter.view.showOrderEmpty();
                }
                if (msg.what == 6) {
                    Object object = msg.obj;
                    // Message 6 is ignored unless obj is an OrderBean.
                    if (object instanceof OrderBean) {
                        OrderBean order = (OrderBean) object;
                        presenter.view.showOrderCreated(order);
                    }
                }
                if (msg.what == 7) {
                    presenter.view.showPaymentSuccess();
                }


                if (msg.what == 8) {
                    presenter.view.showCartCount(presenter.cartCount);
                }
                if (msg.what == 9) {//错误Toast
                    presenter.view.hideLoading();
                    // obj is cast straight to String, so a sender must put a String or null there.
                    Toast.makeText(AppContext.getInstance(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
