/*
 * Pairs a view receiving a FriendConfigBean, UserEquityItem lists or an Exception with a presenter
 * typed to it that offers separate load and refresh calls, neither taking arguments.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.FriendConfigBean;
import com.elrelor.android.newFramework.model.bean.UserEquityItem;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface FriendConfigContract {
    interface View2 extends MvpContract.LoadingView {
        void showConfigError(Exception e);

        void showEquityItems(List<UserEquityItem> userEquityItems);

        void showFriendConfig(FriendConfigBean data);

    }

    interface Presenter extends MvpContract.Presenter<FriendConfigContract.View2> {
        void loadFriendConfig();

        void refreshFriendConfig();
    }
}
