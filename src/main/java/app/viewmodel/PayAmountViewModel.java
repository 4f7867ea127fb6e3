/*
 * Row showing a coin amount that follows an optional CoinEntity source and runs a caller-set
 * action when tapped. On each attach, any earlier source subscription is dropped. A new one writes
 * each entity's coin string into coins, and it is also bound to this view model's lifecycle.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CoinEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;

import app.databinding.MinePayAmountBinding;

public class PayAmountViewModel extends BaseViewModel<ViewInterface<MinePayAmountBinding>> {
    /**
     * Shows "998" until the source emits.
     */
    public ObservableField<String> coins = new ObservableField<>("998");
    private Action0 clickAction;
    private RxProperty<CoinEntity> coinSource;
    private Subscription coinSubscription;

    @Override public int getItemLayoutId() {
        return R.layout.item_mine_pay_amount;
    }

    @Override public void onViewAttached(View view) {
        // Unsubscribing first keeps a single live subscription across repeated attaches, so a
        // re-attached row does not update coins twice per emission.
        if (coinSubscription != null) {
            coinSubscription.unsubscribe();
            coinSubscription = null;
        }
        // With no source set, coins keeps its current text.
        if (coinSource != null) {
            coinSubscription = coinSource
                    .asObservable()
                    .doOnNext(new Action1<CoinEntity>() {
                        @Override
                        public void call(CoinEntity coinEntity) {
                            // A null entity throws here. The error reaches printThrowable and ends
                            // the subscription until the next attach.
                            PayAmountViewModel.this.coins.set(coinEntity.getCoins());
                        }
                    })
                    .compose(RxVMLifecycle.<CoinEntity>bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable());
        }
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        };
    }

    /**
     * Read only in onViewAttached, so set it before the row attaches.
     */
    public PayAmountViewModel setCoinSource(RxProperty<CoinEntity> rxProperty) {
        this.coinSource = rxProperty;
        return this;
    }

    public PayAmountViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }
}
