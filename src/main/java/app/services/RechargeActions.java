/*
 * Supplies the recharge coin options and starts a recharge payment. loadRechargeCoins reads a
 * cached JSON list from disk and falls back to fetchRechargeCoins when nothing is cached.
 * fetchRechargeCoins requests the settings, stores the rule and the coin list on disk, and emits
 * the coins one by one. payRecharge sends the recharge request and hands the returned payment data
 * to a payment class chosen by the recharge way.
 */
package app.services;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.elrelor.android.R;
import com.elrelor.android.entity.CoinEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.RechargeEntity;
import com.elrelor.android.entity.params.RechargeParams;

import app.ui.PayResultHandler;

import app.api2.SettingRequests;

import app.common.ResourceUtils;

import app.pay.alipay.AlipayPayment;
import app.pay.wechat.WechatPayment;

import cache.CacheManager;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;

public class RechargeActions {
    /**
     * On a cache hit the stored list is returned as is, without any request. Only an explicit
     * fetchRechargeCoins call rewrites the cache.
     */
    public static Observable<CoinEntity> loadRechargeCoins() {
        String rechargeRules = CacheManager.getDiskCache().getString("recharge_coins");
        if (Strings.isEmpty(rechargeRules)) {
            return RechargeActions.fetchRechargeCoins();
        } else {
            List<CoinEntity> rules = Gsons.fromJson(rechargeRules, new TypeToken<List<CoinEntity>>() {
            }.getType());
            return Observable.from(rules);
        }
    }

    public static Observable<CoinEntity> fetchRechargeCoins() {
        return SettingRequests.getRechargeInfo()
                .map(new Func1<RechargeEntity, List<CoinEntity>>() {
                    @Override
                    public List<CoinEntity> call(RechargeEntity entity) {
                        // The single rule is wrapped in a one-element list before it is
                        // serialized.
                        CacheManager.getDiskCache().put("recharge_rules", Gsons.toJson(Arrays.asList(entity.getRule())));
                        return entity.getCoins();
                    }
                })
                .doOnNext(new Action1<List<CoinEntity>>() {
                    @Override
                    public void call(List<CoinEntity> entities) {
                        // The coin list is saved before it is flattened, so a later
                        // loadRechargeCoins finds it under the key it reads.
                        String s = Gsons.toJson(entities);
                        CacheManager.getDiskCache().put("recharge_coins", s);
                    }
                })
                .flatMap(new Func1<List<CoinEntity>, Observable<CoinEntity>>() {
                    @Override
                    public Observable<CoinEntity> call(List<CoinEntity> entities) {
                        return Observable.from(entities);
                    }
                });
    }

    /**
     * No scheduler is set here, and the subscription starts at once. Errors are only printed, so
     * the result handler is not told of request failures.
     */
    public static void payRecharge(final RechargeParams params, final PayResultHandler resultHandler) {
        SettingRequests.recharge(params)
                .doOnNext(new Action1<PayEntity>() {
                    @Override
                    public void call(PayEntity payEntity) {
                        Log.e("payEntity", payEntity.toString());
                        // A recharge way of "3" uses the Alipay result and "2" uses the WeChat
                        // result; any other value shows an error toast. The recharge way must be
                        // non-null, because equals is called on it.
                        if (params.getRechargeWay().equals("3")) {
                            AlipayPayment.pay(AppManager.currentActivity(), resultHandler, payEntity.getAlipayResult());
                        } else if (params.getRechargeWay().equals("2")) {
                            WechatPayment.pay(AppManager.currentActivity(), resultHandler, payEntity.getWepayResult());
                        } else {
                            ToastHelper.showMessage(AppManager.currentActivity(),
                                    ResourceUtils.getString(R.string.hint_request_pay_error));
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }
}
