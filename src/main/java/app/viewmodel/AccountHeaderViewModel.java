/*
 * Header row of the account screen that shows the user's coin balance and turns taps into
 * navigation or a caller-supplied action. When the view attaches, it subscribes to the session's
 * user entity stream and writes the coin value of each non-null user into the bound balance field.
 * Three listener factories give the layout its click handlers: two open record screens, and one
 * forwards to the action given through setClickAction.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.view.activity.mine.AccountRecordActivity;
import com.elrelor.android.view.activity.mine.RechargeRecordActivity;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.MyAccountHeaderBinding;

public class AccountHeaderViewModel extends BaseViewModel<ViewInterface<MyAccountHeaderBinding>> {
    /**
     * Starts as "0.00" until the first user emission. After that it holds the parsed coin value in
     * Double's string form, so "10" shows as "10.0" and "12.5" stays "12.5".
     */
    public ObservableField<String> balance = new ObservableField<>("0.00");
    private Action0 clickAction;

    @Override public int getItemLayoutId() {
        return R.layout.item_my_account_header;
    }

    @Override
    public void onViewAttached(View view) {
        UserSession
                .getInstance()
                .getUserEntity()
                .asObservable()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        // A null user emission leaves the last balance in place.
                        if (userEntity != null) {
                            // If Double.parseDouble cannot read the coin string, it throws inside
                            // doOnNext. The error reaches the printThrowable handler and ends this
                            // subscription, so later user updates no longer change balance.
                            Double balancedata = Double.parseDouble(userEntity.getCoin());
                            balance.set(balancedata + "");
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("getUserEntity"));
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no action set the tap does nothing. The field is read at click time, so the
                // action may be set before or after the listener is created.
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        };
    }

    public View.OnClickListener createAccountRecordClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountRecordActivity.launch(getContext());
            }
        };
    }

    public View.OnClickListener createRechargeRecordClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeRecordActivity.launch(getContext());
            }
        };
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    public AccountHeaderViewModel setClickAction(Action0 action) {
        this.clickAction = action;
        return this;
    }
}
