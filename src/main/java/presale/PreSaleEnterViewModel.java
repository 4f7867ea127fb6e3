/*
 * Provides the pre-sale entry item: a view model with its own layout and no setup on attach, whose
 * click listener opens the pre-sale subscription screen.
 */
package presale;

import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.subscribe.SubscribePreSaleActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.EventTracker2;

import app.databinding.IncludeSubscribePreSaleEnterBinding;

public class PreSaleEnterViewModel extends BaseViewModel<ViewInterface<IncludeSubscribePreSaleEnterBinding>> {

    @Override
    public int getItemLayoutId() {
        return R.layout.include_subscribe_pre_sale_enter;
    }

    @Override
    public void onViewAttached(View content) {

    }

    public View.OnClickListener getEnterClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click launches the pre-sale activity and then also shows a fixed toast on
                // the same context.
                SubscribePreSaleActivity.launch(getContext());
                EventTracker2.showToast(getContext(),"即将上线查看");
            }
        };
    }
}
