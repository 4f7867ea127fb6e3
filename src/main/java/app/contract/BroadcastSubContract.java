/*
 * Pairs a view that receives broadcast sub items with two int counts, two kinds of error and a
 * PlayDetailBean with a presenter typed to it that loads by a String activityid or removes by an
 * int.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface BroadcastSubContract {
    interface View2 extends MvpContract.LoadingView {
        void showBroadcastSubs(List<BroadcastSubItem> items, int totalit, int totalput);

        void showBroadcastError(Throwable throwable);

        /**
         * Unlike showBroadcastError, this carries a String beside the Throwable; the same name
         * totalput is an int in removeBroadcastSub.
         */
        void showBroadcastMessageError(Throwable throwable, String totalput);

        void showBroadcastDetail(PlayDetailBean data);


    }

    interface Presenter extends MvpContract.Presenter<BroadcastSubContract.View2> {
        void loadBroadcastSub(String activityid);

        void removeBroadcastSub(int totalput);
    }
}
