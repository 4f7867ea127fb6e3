/*
 * Declares the MVP pair for a venue detail: the presenter requests it by title, and the view
 * receives one VenueBean together with a list of VenueBean.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.VenueBean;

import java.util.List;

public interface VenueDetailContract {
    interface VenueDetailView extends MvpContract.LoadingView {


        void showVenueDetail(VenueBean venueBean, List<VenueBean> weatherBeanList);
    }

    interface VenueDetailPresenter extends MvpContract.Presenter<VenueDetailView> {
        void requestVenueDetail(String title);
    }
}
