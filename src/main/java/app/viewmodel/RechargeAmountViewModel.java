/*
 * Selectable recharge amount option tied to one CoinEntity. setCoin stores the entity and shows
 * its description. A tap on an unselected option selects it and reports the choice to the select
 * listener. When the coin source emits an entity with a different description, this option
 * deselects itself, so options sharing one source that is fed the chosen entity keep a single
 * option selected.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CoinEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.Subscription;

import app.databinding.ItemMineRechargeAmountBinding;

public class RechargeAmountViewModel extends BaseViewModel<ViewInterface<ItemMineRechargeAmountBinding>> {
    /**
     * Shows "998" until setCoin replaces it with the coin description. Comparisons against the
     * source use this text.
     */
    public ObservableField<String> description = new ObservableField<>("998");
    public ObservableBoolean selected = new ObservableBoolean(false);
    /**
     * Called with the new selected state, which the tap guard makes always true, and with this
     * option's coin.
     */
    private Action2<Boolean, CoinEntity> selectListener;
    private CoinEntity coin;
    private RxProperty<CoinEntity> coinSource;
    private Subscription coinSubscription;

    @Override public int getItemLayoutId() {
        return R.layout.item_mine_recharge_amount;
    }

    @Override public void onViewAttached(View view) {
        // Drops the previous subscription so that repeated attaches keep a single listener on the
        // source.
        if (coinSubscription != null) {
            coinSubscription.unsubscribe();
            coinSubscription = null;
        }
        if (coinSource != null) {
            coinSubscription = coinSource.asObservable().doOnNext(new Action1<CoinEntity>() {
                @Override
                public void call(CoinEntity coinEntity) {
                    if (description != null && selected != null) {
                        // Only a differing description changes state, and then selected is always
                        // set to false. A matching description leaves selected as it is, so the
                        // source never selects an option by itself. With options "A" and "B", an
                        // emission of "B" deselects "A" and leaves "B" untouched.
                        if (!description.get().equals(coinEntity.getDescription())) {
                            selected.set(description.get().equals(coinEntity.getDescription()));
                        }
                    }
                }
            }).subscribe(Actions.empty(), RxActions.printThrowable());
        }
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an already selected option, or one made before setCoin, does nothing,
                // so a tap can only move an option from unselected to selected.
                if (selected.get() || selected == null || coin == null) {
                    return;
                }
                selected.set(!selected.get());
                if (selectListener != null) {
                    selectListener.call(selected.get(), coin);
                }
            }
        };
    }

    /**
     * coin must be non-null. Its description becomes both the displayed text and the key matched
     * against the source.
     */
    public RechargeAmountViewModel setCoin(CoinEntity coin) {
        this.coin = coin;
        description.set(coin.getDescription());
        return this;
    }

    public RechargeAmountViewModel setSelectListener(Action2<Boolean, CoinEntity> selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public RechargeAmountViewModel setCoinSource(RxProperty<CoinEntity> rxProperty) {
        this.coinSource = rxProperty;
        return this;
    }

    /**
     * Sets the state without calling the listener, for example to mark the initial choice.
     */
    public RechargeAmountViewModel setSelected(boolean selected) {
        this.selected.set(selected);
        return this;
    }
}
