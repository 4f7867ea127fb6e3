/*
 * Item view model for the "no coupon" choice in the same chooser as ChooseCouponViewModel, using
 * "-1" as its id. A tap broadcasts "-1" on EVENT_CHOOSE_COUPON. Each row, this one included,
 * updates its check state from that id, and this row then sends the close event.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemChooseNoCouponBinding;

public class NoCouponViewModel extends BaseViewModel<ViewInterface<ItemChooseNoCouponBinding>> {

    public ObservableField<Boolean> checked = new ObservableField<>();
    public String chosenCouponId;

    public NoCouponViewModel(String chooseCouponId) {
        this.chosenCouponId = chooseCouponId;
        // Starts checked only when the chosen id passed in is "-1".
        this.checked.set(Strings.isEquals(chooseCouponId, "-1"));
    }

    @Override
    public void onViewAttached(View view) {
        RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_CHOOSE_COUPON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(integer -> {
                    // Any other id, such as a real coupon's, unchecks this row.
                    boolean select = Strings.isEquals("-1", integer);
                    NoCouponViewModel.this.checked.set(select);
                    if (select) {
                        // Uses the same id@title format as the coupon rows, with -1 as the id and
                        // a fixed label.
                        RxBus.getDefault().send("-1@不使用优惠券", EventConstants.EVENT_CLOSE_CHOOSE_COUPON);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--EVENT_CHOOSE_COUPON--"));
    }

    /**
     * Static because it needs no row state; every instance broadcasts the same "-1".
     */
    public static void sendNoCouponEvent(View view) {
        RxBus.getDefault().send("-1", EventConstants.EVENT_CHOOSE_COUPON);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_choose_no_coupon;
    }

    public View.OnClickListener createNoCouponListener() {
        return NoCouponViewModel::sendNoCouponEvent;
    }
}
