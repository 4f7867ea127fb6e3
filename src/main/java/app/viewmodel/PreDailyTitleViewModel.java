/*
 * Header row view model for a list of past daily entries; it keeps the first seven characters of
 * the entry's date string as month.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.PreDailyListEntity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.PreDailyTitleBinding;

public class PreDailyTitleViewModel extends BaseViewModel<ViewInterface<PreDailyTitleBinding>> {
    public ObservableField<String> month = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();

    public PreDailyTitleViewModel(PreDailyListEntity entity) {
        String md = entity.getDateStr();
        // dateStr must have at least seven characters, or substring throws
        // StringIndexOutOfBoundsException; subtitle is never set here.
        month.set(md.substring(0, 7));
    }


    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pre_daily_title;
    }
}
