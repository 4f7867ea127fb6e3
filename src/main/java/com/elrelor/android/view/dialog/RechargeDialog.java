/*
 * Shows a recharge picker as a dialog list. Coin amounts loaded through RechargeActions become a
 * grid of amount items. A swipe-down handle and a header sit above them and a bottom item follows
 * them. loadCoins runs from the constructor: it fetches off the main thread, turns the coins into
 * view models with toViewModels and fills the adapter on the main thread. Every amount item and
 * the bottom item share coinProperty, and a tap on an amount writes the chosen coin into it
 * through createCoinSelector. The bottom item also gets onCoinSelected and priceText.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.CoinEntity;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import app.viewmodel.RechargeAmountViewModel;

import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.services.RechargeActions;

import app.widget.LayoutViewModel;

import app.share2.RechargeBottomViewModel;
import app.share2.RechargeHeaderViewModel;

import app.book.viewmodel.SwipeDownViewModel;

public class RechargeDialog extends BaseCommonDialog {

    /**
     * Price label taken from the constructor argument and handed to the bottom item when the list
     * is built.
     */
    public ObservableField<String> priceText = new ObservableField<>("");
    /**
     * Currently chosen coin, shared by the amount items and the bottom item; it is only created
     * once loadCoins gets past its root-view check.
     */
    public RxProperty<CoinEntity> coinProperty;
    public Action1<CoinEntity> onCoinSelected;
    public Action0 closeAction;

    /**
     * The callback and the price are stored before loadCoins runs, because the bottom item built
     * from the loaded coins reads both fields.
     */
    public RechargeDialog(@NonNull Context context, Action1<CoinEntity> selectCallback, String priceText) {
        super(context);
        this.onCoinSelected = selectCallback;
        this.priceText.set(priceText);
        loadCoins();
    }

    @Override
    public int getRecyclerBackgroundRes() {
        return R.drawable.shape_corner_ffffff_dp4;
    }

    /**
     * Gives the list a vertical grid of three spans; the lookup below sets each item's width from
     * its layout type.
     */
    @Override
    public RecyclerViewModel<BaseViewModel<DialogInterface<IncludeRecyclerBinding>>, ViewDataBinding> initRecyclerViewModel() {
        RecyclerViewModel mRecyclerVM = new RecyclerViewModel<>(getContext());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Amount items share a row three at a time; every other item spans the full width
                if (getAdapter().getItemViewType(position) != R.layout.item_mine_recharge_amount) {
                    return 3;
                }
                return 1;
            }
        });
        mRecyclerVM.layoutManager(manager);
        return mRecyclerVM;
    }

    /**
     * Returns without loading when the dialog's root view is absent. Otherwise it resets
     * coinProperty to a placeholder coin and fetches on the io scheduler. toList gathers every
     * coin into one list, which is converted and added on the main thread. An empty coin list
     * yields nothing and the filter drops an empty converted list, so in both cases the bottom
     * item is not added either; errors go to RxActions.printThrowable.
     */
    public void loadCoins() {
        if (getViewModel().getRootView() == null) {
            return;
        }
        coinProperty = new RxProperty<>(new CoinEntity("0.00", "0"));
        RechargeActions.loadRechargeCoins()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .flatMap(new Func1<List<CoinEntity>, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(List<CoinEntity> coins) {
                        return toViewModels(coins);
                    }
                })
                .filter(new Func1<List<BaseViewModel>, Boolean>() {
                    @Override
                    public Boolean call(List<BaseViewModel> viewModels) {
                        return Collections.isNotEmpty(viewModels);
                    }
                })
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels) {
                        getAdapter().addAll(baseViewModels);
                        // The bottom item goes after all amount items and shares coinProperty with
                        // them, then one notifyDataSetChanged refreshes the whole list.
                        getAdapter().add(new RechargeBottomViewModel(onCoinSelected).setCoinProperty(coinProperty).setPriceText(priceText));
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Emits one list built in coin order, or nothing for an empty list. Example with 7 coins:
     * index 0 adds swipe-down, header and an amount; 1 and 2 add amounts; 3 adds a line, then an
     * amount; 4 and 5 add amounts. Index 6 is a multiple of 3 but is the last index, so it adds
     * only an amount. The grid then shows the handle and header full width, amounts 0-2 and 3-5 as
     * rows split by the line, then amount 6.
     */
    public final Observable<List<BaseViewModel>> toViewModels(List<CoinEntity> coins) {
        if (Collections.isEmpty(coins)) {
            return Observable.empty();
        }
        return Observable.range(0, coins.size())
                .collect(new Func0<List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<BaseViewModel>, Integer>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels, Integer integer) {
                        Logger.e("toViewModels:integer:" + integer);
                        CoinEntity coin = coins.get(integer);
                        // Only the first coin puts the swipe-down item, whose action dismisses the
                        // dialog, and the header in front of its amount, so both head the list.
                        if (integer == 0) {
                            baseViewModels.add(new SwipeDownViewModel(new Action0() {
                                @Override
                                public void call() {
                                    dismiss();
                                }
                            }));
                            // closeAction is read here, once the coins have arrived, not when the
                            // dialog is constructed.
                            baseViewModels.add(new RechargeHeaderViewModel(closeAction));
                            baseViewModels.add(new RechargeAmountViewModel().setSelected(false).setCoin(coin).setCoinSource(coinProperty).setSelectListener(createCoinSelector()));
                        } else if (integer % 3 == 0 && integer != coins.size() - 1) {
                            // Separator line before every third amount, except before the last one
                            baseViewModels.add(new LayoutViewModel(R.layout.item_mine_line));
                            baseViewModels.add(new RechargeAmountViewModel().setSelected(false).setCoin(coin).setCoinSource(coinProperty).setSelectListener(createCoinSelector()));
                        } else {
                            baseViewModels.add(new RechargeAmountViewModel().setSelected(false).setCoin(coin).setCoinSource(coinProperty).setSelectListener(createCoinSelector()));
                        }
                    }
                })
                .flatMap(new Func1<List<BaseViewModel>, Observable<BaseViewModel>>() {
                    @Override
                    public Observable<BaseViewModel> call(List<BaseViewModel> viewModels) {
                        return Observable.from(viewModels);
                    }
                }).toList();
    }

    /**
     * Each amount item gets its own selector; the selected flag is ignored, and any call makes the
     * given coin the current value of coinProperty.
     */
    public final Action2<Boolean, CoinEntity> createCoinSelector() {
        return new Action2<Boolean, CoinEntity>() {
            @Override
            public void call(Boolean select, CoinEntity coin) {
                coinProperty.set(coin);
            }
        };
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public RechargeDialog setCloseAction(Action0 closeAction) {
        this.closeAction = closeAction;
        return this;
    }
}
