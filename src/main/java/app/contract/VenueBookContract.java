/*
 * Declares the MVP pair for venue booking. The presenter requests a venue by title and books by
 * venue, room id and int time. The view shows the venue with a VenueBean list and the booking list
 * with an index.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.VenueBean;

import java.util.List;

public interface VenueBookContract {
    interface VenueBookView extends MvpContract.LoadingView {
        void showVenueBook(VenueBean venueBean, List<VenueBean> weatherBeanList);

        /**
         * 显示预约列表
         */
        void showBookList(List<BookBean> bookList, int index);
    }

    interface VenueBookPresenter extends MvpContract.Presenter<VenueBookView> {
        void requestVenue(String title);

        void requestVenueBook(String venue, String roomId, int time);
    }
}
