/*
 * Declares the MVP pair for a venue list: the presenter's request takes no arguments, and the view
 * receives a list of VenueBean.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.VenueBean;

import java.util.List;

public interface VenueListContract {
    interface VenueListView extends MvpContract.LoadingView {
        void showVenueList(List<VenueBean> venueList);
    }

    interface VenueListPresenter extends MvpContract.Presenter<VenueListView> {
        void requestVenueList();
    }
}
