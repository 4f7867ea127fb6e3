/*
 * Shows the signed-in user's credit score, read from the user session each time the view attaches.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;

import app.user.UserSession;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemTotalCreditsBinding;

public class TotalCreditsViewModel extends BaseViewModel<ViewInterface<ItemTotalCreditsBinding>> {
    public ObservableField<String> score = new ObservableField<>("100");

    @Override
    public void onViewAttached(View view) {
        // If the session holds no user entity, score keeps its previous value, which starts as
        // "100".
        UserEntity entity = UserSession.getInstance().getUserEntity().get();
        if(null != entity){
            score.set(entity.getScore());
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_total_credits;
    }
}
