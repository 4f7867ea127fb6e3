/*
 * Links a venue view with a presenter that loads a venue by id and its contents by id, genus and
 * page. The view receives the venue together with the venue list, or the books for a page.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.VenueBean;

import java.util.List;

public interface VenueContract {
    interface View extends MvpContract.LoadingView {
        void showVenue(VenueBean venue, List<VenueBean> venues);

        void showBookList(List<BookBean> books, int currentPage);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void loadVenue(String venueId);

        void loadVenueContents(String id, String genus, int page);
    }
}
