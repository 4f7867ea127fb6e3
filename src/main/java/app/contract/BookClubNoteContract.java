/*
 * Links a book club note view with a presenter that, for a given note id, loads or deletes the
 * note and adds, removes or shares support for it.
 */
package app.contract;

import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.ShareSupportReportBean;

public interface BookClubNoteContract {
    interface BookClubNoteViewContract extends MvpContract.LoadingView {
        void showNote(BookClubNoteEntity note);

        /**
         * The load and delete failure callbacks carry the note id along with the failure; the
         * three support callbacks each carry a ShareSupportReportBean.
         */
        void showNoteLoadError(Throwable throwable, int noteId);

        void showNoteDeleted(int noteId);

        void showDeleteNoteError(int noteId);

        void showAddSupport(ShareSupportReportBean bean);

        void showRemoveSupport(ShareSupportReportBean bean);

        void showShareSupport(ShareSupportReportBean bean);
    }

    interface BookClubNotePresenterContract extends MvpContract.Presenter<BookClubNoteViewContract> {
        void loadNote(int noteId);

        void deleteNote(int noteId);

        void addSupport(int noteId);

        void removeSupport(int noteId);

        void shareSupport(int noteId);
    }
}
