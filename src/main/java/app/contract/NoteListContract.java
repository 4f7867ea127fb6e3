/*
 * Pairs a paged note view, whose page callback carries three ints and four Strings along with the
 * notes, with a presenter typed to it that loads by num and size.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface NoteListContract {
    interface View2 extends MvpContract.LoadingView {
        void showNotePage(List<NoteBean> noteBeans, int num, int totaldays, int size, String payModes, String startTimeString, String title, String listDiffer);
        void showNoteLoadError(Throwable e);
    }

    interface Presenter extends MvpContract.Presenter<NoteListContract.View2> {
        void loadNotePage(int num, int size);
    }
}
