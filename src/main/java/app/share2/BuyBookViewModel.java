/*
 * Drives a book-purchase dialog: on attach it wires the score switch and tints the progress bar,
 * then requests the fee breakdown for the current params and fills the observable price fields
 * from the reply. Each switch toggle records useScore as "1" or "0" and repeats the request,
 * cancelling any request still in flight so only the latest reply updates the fields. When the
 * reply says no score may be used, the switch is forced off and disabled. The pay button hands the
 * formatted balance to an optional callback, and setters return this so configuration can be
 * chained.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.suke.widget.SwitchButton;

import app.api2.OrderRequests;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ItemDialogBuyBookBinding;

public class BuyBookViewModel extends BaseViewModel<ViewInterface<ItemDialogBuyBookBinding>>
        implements SwitchButton.OnCheckedChangeListener {

    /**
     * Default values shown until the first fee reply arrives; loaded stays false until then.
     */
    public ObservableField<String> totalPrice = new ObservableField<>("27.00");
    public ObservableField<String> orderSubject = new ObservableField<>("全球化与反全球化");
    //抵扣
    public ObservableField<String> discount = new ObservableField<>("13.5");
    //还需支付X元
    public ObservableField<String> needPayPrice = new ObservableField<>("13.5");
    //余额
    public ObservableField<String> coin = new ObservableField<>("120");
    public ObservableBoolean loaded = new ObservableBoolean(false);
    public ObservableBoolean scoreDisabled = new ObservableBoolean(false);

    /**
     * Request parameters reused for every fee request; useScore is written into them before each
     * call, "1" meaning use score and "0" not.
     */
    public PayfeeParams params;
    public String useScore = "1";
    /**
     * Receives the current balance text when the pay button is clicked; if it stays null the click
     * does nothing.
     */
    public Action1<String> callback;
    public Action0 onSuccess;
    /**
     * Kept so that a new fee request can cancel the previous one.
     */
    private Subscription payfeeSubscription;

    public BuyBookViewModel(PayfeeParams params) {
        this.params = params;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_buy_book;
    }


    /**
     * Checked maps to "1" and unchecked to "0"; the fee is then reloaded so the prices reflect the
     * choice.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        setUseScore(isChecked ? "1" : "0");
        loadPayfee();
    }

    @Override
    public void onViewAttached(View view) {
        // The listener and tint are set up before the first fee load, and the request callbacks
        // read views from the binding, so the view must already be attached.
        getSwitchButton().setOnCheckedChangeListener(this);
        applyProgressTint();
        loadPayfee();
    }

    public final void applyProgressTint() {
        getProgressBar().setIndeterminateTintList(getResources().getColorStateList(R.color.color_txt_F0DD71));
        getProgressBar().setSecondaryProgressTintList(getResources().getColorStateList(R.color.color_txt_F0DD71));
        getProgressBar().setProgressTintList(getResources().getColorStateList(R.color.color_txt_F0DD71));
    }

    public final void loadPayfee() {
        // Unsubscribing the earlier request stops its reply from overwriting the fields after a
        // quick toggle.
        if (payfeeSubscription != null) {
            payfeeSubscription.unsubscribe();
        }
        // Each request waits 200 ms before emitting, runs on the io scheduler, and delivers
        // results on the main thread, where the views are touched.
        payfeeSubscription = OrderRequests.getPayfeeDetail(params.setUseScore(useScore))
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getLoadingView().setVisibility(View.VISIBLE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<PayfeeEntity, Boolean>() {
                    @Override
                    public Boolean call(PayfeeEntity payfeeEntity) {
                        // A null reply is dropped, so the fields keep their previous values and
                        // only doOnTerminate hides the loading view.
                        return payfeeEntity != null;
                    }
                })
                .doOnNext(new Action1<PayfeeEntity>() {
                    @Override
                    public void call(PayfeeEntity payfeeEntity) {
                        setOrderSubject(payfeeEntity.getOrderSubject());
                        setTotalPrice(payfeeEntity.getTotalPrice());
                        // Balance and discount go through formatPrice, so 13.5 shows as 13.50 and
                        // a missing value as 0.00; the subject, total and need-pay strings are
                        // used as given.
                        setCoin(formatPrice(payfeeEntity.getCoin()));
                        setNeedPayPrice(payfeeEntity.getNeedPayPrice());
                        setDiscount(formatPrice(payfeeEntity.getDiscount()));
                        // Score is disabled only when canUseScore is present and equals 0; a null
                        // value keeps it enabled.
                        setScoreDisabled(payfeeEntity.getCanUseScore() != null && payfeeEntity.getCanUseScore() == 0);
                        setLoaded(true);
                        // no score can be used: lock the switch off
                        if (scoreDisabled.get()) {
                            getSwitch(BuyBookViewModel.this).setChecked(false);
                            getSwitch(BuyBookViewModel.this).setEnabled(false);
                        }
                        getLoadingView().setVisibility(View.GONE);
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Hides the loading view on completion or error, which covers replies that
                        // never reach doOnNext.
                        getLoadingView().setVisibility(View.GONE);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(BuyBookViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getPayfee--"));
    }


    public static Action1 getCallback(BuyBookViewModel model) {
        return model.callback;
    }


    public static SwitchButton getSwitch(BuyBookViewModel model) {
        return model.getSwitchButton();
    }

    public View getLoadingView() {
        return getView().getBinding().progressContainer;
    }

    public final SwitchButton getSwitchButton() {
        return getView().getBinding().switchButton;
    }

    public MaterialProgressBar getProgressBar() {
        return getView().getBinding().progressBar;
    }


    public View.OnClickListener getCallbackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so one set after this listener was created
                // is still used.
                if (getCallback(BuyBookViewModel.this) != null) {
                    getCallback(BuyBookViewModel.this).call(coin.get());
                }
            }
        };
    }

    public View.OnClickListener getEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    /**
     * Formats with Locale.US symbols so the decimal separator is always a dot. For example, 120.0
     * becomes 120.00, which padPrice then leaves unchanged.
     */
    public String formatPrice(Double price) {
        if (price == null) {
            return "0.00";
        }
        return padPrice(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price));
    }

    public String padPrice(String price) {
        // Appends .00 to a string with no dot, so 120 becomes 120.00; a string that already holds
        // a dot is returned as is.
        if (!price.contains(".")) {
            return price + ".00";
        }
        return price;
    }

    public BuyBookViewModel setOnSuccess(Action0 onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public BuyBookViewModel setCallback(Action1<String> callback) {
        this.callback = callback;
        return this;
    }

    public BuyBookViewModel setDiscount(String discount) {
        this.discount.set(discount);
        return this;
    }

    public BuyBookViewModel setNeedPayPrice(String needPayPrice) {
        this.needPayPrice.set(needPayPrice);
        return this;
    }

    public BuyBookViewModel setCoin(String coin) {
        this.coin.set(coin);
        return this;
    }

    public BuyBookViewModel setOrderSubject(String orderSubject) {
        this.orderSubject.set(orderSubject);
        return this;
    }

    public BuyBookViewModel setLoaded(boolean loaded) {
        this.loaded.set(loaded);
        return this;
    }

    public BuyBookViewModel setScoreDisabled(boolean scoreDisabled) {
        this.scoreDisabled.set(scoreDisabled);
        return this;
    }

    public BuyBookViewModel setTotalPrice(String totalPrice) {
        this.totalPrice.set(totalPrice);
        return this;
    }


    public BuyBookViewModel setUseScore(String useScore) {
        this.useScore = useScore;
        return this;
    }

}
