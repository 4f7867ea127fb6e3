/*
 * Item view model for one coupon in a coupon chooser, filled from a CouponEntity. A tap on the
 * choose listener broadcasts this coupon's id on EVENT_CHOOSE_COUPON. Every attached row listening
 * on that event, this one included, sets its selected flag to whether the id is its own. The
 * matching row then sends "id@title" on EVENT_CLOSE_CHOOSE_COUPON. Separate listeners toggle the
 * expanded flag and open a list activity for the coupon, chosen by its type.
 */
package app.viewmodel;

import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CouponEntity;
import com.elrelor.android.view.activity.mine.CouponClassBookListActivity;
import com.elrelor.android.view.activity.mine.CouponGoodsListActivity;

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

import app.databinding.ChooseCouponItemBinding;

public class ChooseCouponViewModel extends BaseViewModel<ViewInterface<ChooseCouponItemBinding>> {
    public ObservableField<String> discount = new ObservableField<>();
    public ObservableField<String> atLeast = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> expireEndTime = new ObservableField<>();
    public ObservableField<String> rule = new ObservableField<>();
    public ObservableField<String> couponId = new ObservableField<>();
    public ObservableField<Boolean> expanded = new ObservableField<>(false);
    public ObservableField<Boolean> visible = new ObservableField<>();
    public ObservableField<Boolean> selected = new ObservableField<>();
    public String chosenCouponId;
    /**
     * Decides which list openCouponList launches; it is copied from the entity once.
     */
    public final int couponType;

    public ChooseCouponViewModel(CouponEntity couponEntity, String chooseCouponId, int clickType) {
        // A clickType of 1 hides whatever binds to visible; any other value shows it.
        this.visible.set(clickType != 1);
        this.chosenCouponId = chooseCouponId;
        this.couponType = couponEntity.getType();
        this.couponId.set(couponEntity.getId());
        this.discount.set(couponEntity.getDiscount());
        this.atLeast.set(couponEntity.getAtLeast());
        this.title.set(couponEntity.getTitle());
        this.expireEndTime.set(couponEntity.getExpireEndTime());
        this.rule.set(couponEntity.getRule());
        Log.v("checkCoupon", "chooseCouponId = " + chooseCouponId + ", entity.getId()=" + couponEntity.getId());
        // Starts selected only when the id passed in equals this coupon's id.
        this.selected.set(Strings.isEquals(chooseCouponId, couponEntity.getId()));
    }

    private void openCouponList(View view) {
        // Type 3 opens the goods list; every other type opens the class book list, both keyed by
        // coupon id.
        if (couponType == 3) {
            CouponGoodsListActivity.launch(getContext(), couponId.get());
        } else {
            CouponClassBookListActivity.launch(getContext(), couponId.get());
        }
    }

    @Override
    public void onViewAttached(View view) {
        RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_CHOOSE_COUPON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(integer -> {
                    // The payload, named integer, is the chosen coupon id as a String; a row whose
                    // id differs is deselected.
                    boolean select = Strings.isEquals(couponId.get(), integer);
                    ChooseCouponViewModel.this.selected.set(select);
                    if (select) {
                        // Only the matching row sends the close event, joining id and title with
                        // @, so id 12 and title Ten Off give "12@Ten Off"; NoCouponViewModel uses
                        // the same format.
                        RxBus.getDefault().send(couponId.get() + "@" +
                                title.get(), EventConstants.EVENT_CLOSE_CHOOSE_COUPON);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--EVENT_CHOOSE_COUPON--"));
    }

    private void sendChooseEvent(View view) {
        RxBus.getDefault().send(couponId.get(), EventConstants.EVENT_CHOOSE_COUPON);
    }

    private void toggleExpanded(View view) {
        // expanded starts as false, so the first tap sets it to true; the field must not be set to
        // null, or unboxing here throws.
        expanded.set(!expanded.get());
    }

    public View.OnClickListener createOpenListener() {
        return this::openCouponList;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_choose_coupon;
    }

    public View.OnClickListener createChooseListener() {
        return this::sendChooseEvent;
    }

    public View.OnClickListener createExpandListener() {
        return this::toggleExpanded;
    }
}
