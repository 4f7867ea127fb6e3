/*
 * Pairs a note editor view with a presenter typed to it that deletes, saves, retitles and loads
 * notes. The view has success callbacks for detail, save, delete and a MessageData result, plus
 * four Throwable error callbacks.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.base.MvpContract;

public interface NoteEditContract {
    interface View2 extends MvpContract.LoadingView {
        void showDeleteError(Throwable throwable);

        void showSaveError(Throwable throwable);

        void showNoteLoadError(Throwable throwable);

        void showNoteDetail(NoteBean data);

        void showMessageResult(MessageData data, String totalit);

        void showUpdateError(Throwable throwable);

        void showNoteSaved(NoteBean notes);

        void showNoteDeleted(NoteBean notes);
    }

    interface Presenter extends MvpContract.Presenter<NoteEditContract.View2> {
        void deleteNote(int num);

        /**
         * Takes three Strings followed by four ints.
         */
        void saveNote(String content, String s, String noNetString, int page, int mHour, int i, int cacheid);

        void updateNoteTitle(String content, String token);

        void loadNoteDetail(int page, String uuid);
    }
}
