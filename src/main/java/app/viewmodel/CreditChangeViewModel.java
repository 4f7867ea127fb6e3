/*
 * Shows one credit-change record: its content text, a signed change amount and a date, all taken
 * from a CreditEntity in the constructor. The setters can overwrite any of them afterwards.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CreditEntity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.date.Date;

import app.databinding.CreditsChangeInfoBinding;

public class CreditChangeViewModel extends BaseViewModel<ViewInterface<CreditsChangeInfoBinding>> {

    public ObservableField<String> content = new ObservableField<>("好友张三购买了您分享的课程《回响：李四带你读经典》");

    public ObservableField<String> change = new ObservableField<>("+10");

    public ObservableField<String> date = new ObservableField<>("2017.12.15");

    public CreditChangeViewModel(CreditEntity entity){
        // Positive counts gain a plus sign, so "10" becomes "+10"; zero and negatives such as "-5"
        // are shown as given. A count that is not an integer string makes parseInt throw
        // NumberFormatException out of the constructor.
        if(Integer.parseInt(entity.getCount()) > 0){
            change.set("+"+entity.getCount());
        } else {
            change.set(entity.getCount());
        }
        content.set(entity.getContent());
        // Parses the entity's created-at value with the library Date helper and keeps only its
        // date form for display.
        String date = Date.parseFor(entity.getCreated_at()).toDate();
        this.date.set(date);
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_credits_change_info;
    }


    public CreditChangeViewModel setContent(String content) {
        this.content.set(content);
        return this;
    }

    public CreditChangeViewModel setChange(String change) {
        this.change.set(change);
        return this;
    }

    public CreditChangeViewModel setDate(String date) {
        this.date.set(date);
        return this;
    }
}
