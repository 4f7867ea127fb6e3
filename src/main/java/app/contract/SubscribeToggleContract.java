/*
 * Pairs a view receiving a SubscribeBean list with a presenter typed to it whose single call takes
 * one String argument.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface SubscribeToggleContract {
    interface View2 extends MvpContract.LoadingView {
        void showSubscribeToggle(List<SubscribeBean> subscribeBeans);
    }
    interface Presenter extends MvpContract.Presenter<SubscribeToggleContract.View2> {
        void subscribeItem(String storageSizeLimit);
    }
}
