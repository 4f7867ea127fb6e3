/*
 * Shows one recharge record row: the paid amount, the current coins and the update date, copied
 * from a RechargeRecordEntity once in the constructor.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.RechargeRecordEntity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.date.Date;

import app.databinding.ItemMineRechargeRecordBinding;

public class RechargeRecordViewModel extends BaseViewModel<ViewInterface<ItemMineRechargeRecordBinding>> {

    public ObservableField<String> payAmount = new ObservableField<>("10");

    public ObservableField<String> updatedDate = new ObservableField<>("2017.12.09");

    public ObservableField<String> coins = new ObservableField<>("100");

    public RechargeRecordViewModel(RechargeRecordEntity entity){
        payAmount.set(entity.getPay_amount());
        coins.set(entity.getCurrent_coins());
        // The updated-at value is reduced to its date form by the library Date helper before
        // display.
        String date = Date.parseFor(entity.getUpdated_at()) .toDate();
        updatedDate.set(date);
    }


    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mine_recharge_record;
    }
}
