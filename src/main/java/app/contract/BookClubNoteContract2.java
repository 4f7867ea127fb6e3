/*
 * Declares the MVP pair for book club notes. BookClubNotePresenter, typed to BookClubNoteView,
 * offers like, report, delete and share requests. The view shows the note list, an error, and the
 * like, report and share results.
 */
package app.contract;

import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.ShareSupportReportBean;

import java.util.List;

public interface BookClubNoteContract2 {
    interface BookClubNoteView extends MvpContract.LoadingView {
        void showBookClubNotes(List<BookClubNoteEntity> data, int count, int page);

        void showNoteError(Throwable t);

        void showNoteLikeResult(int type, int id, ShareSupportReportBean b);

        void showNoteReportResult(int type, int id, ShareSupportReportBean b);

        void showNoteShareResult(int type, int id, ShareSupportReportBean b);
    }

    interface BookClubNotePresenter extends MvpContract.Presenter<BookClubNoteView> {
        void requestNoteLike(int id, int type);

        void requestNoteReport(int id, int type);

        /**
         * Unlike the like, report and share requests, delete takes only an id with no type, and
         * the view declares no delete result callback.
         */
        void requestNoteDelete(int id);

        void requestNoteShare(int id, int type);
    }
}
