/*
 * Feeds a recharge bar at the bottom of a dialog: once attached, it mirrors the coin count from a
 * shared RxProperty into coinsText, and its click listener hands the property's current CoinEntity
 * to the onCoinSelected callback. setCoinProperty has to be called before the view attaches,
 * because the subscription is made only in onViewAttached.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CoinEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;
import rx.functions.Actions;
import rx.Subscription;

import app.databinding.ItemDialogRechargeBottomBinding;

public class RechargeBottomViewModel extends BaseViewModel<ViewInterface<ItemDialogRechargeBottomBinding>> {

    /**
     * Optional shared source; while it is null, onViewAttached subscribes to nothing and coinsText
     * keeps its default.
     */
    public RxProperty<CoinEntity> coinProperty;
    public Action1<CoinEntity> onCoinSelected;
    /**
     * Held so that a repeated attach can drop the old subscription first.
     */
    private Subscription coinSubscription;

    public ObservableField<String> coinsText = new ObservableField<>("998");//金币
    public ObservableField<String> priceText = new ObservableField<>("120");//价格

    public RechargeBottomViewModel(Action1<CoinEntity> onCoinSelected) {
        this.onCoinSelected = onCoinSelected;
    }

    @Override
    public void onViewAttached(View view) {
       // Unsubscribing before resubscribing keeps a reattached view from running two coinsText
       // updates per emission.
       if (coinSubscription != null) {
           coinSubscription.unsubscribe();
       }
       if(coinProperty!=null) {
           // Only the doOnNext side effect matters; the subscriber ignores values and passes
           // errors to RxActions.printThrowable.
           coinSubscription = coinProperty.asObservable().doOnNext(new Action1<CoinEntity>() {
               @Override
               public void call(CoinEntity coinEntity) {
                   coinsText.set(coinEntity.getCoins());
               }
           }).subscribe(Actions.empty(), RxActions.printThrowable());
       }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_recharge_bottom;
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCoinSelected != null && coinsText != null) {
                    // The entity is read from coinProperty at tap time, so the latest value is
                    // passed on.
                    onCoinSelected.call(coinProperty.get());
                }
            }
        };
    }

    public RechargeBottomViewModel setCoinProperty(RxProperty<CoinEntity> coinProperty) {
        this.coinProperty = coinProperty;
        return this;
    }

    public RechargeBottomViewModel setPriceText(ObservableField<String> priceText) {
        // Replaces the field object itself instead of setting its value.
        this.priceText = priceText;
        return this;
    }

}
