/*
 * Pairs a note view, receiving ContentWithNote items with page, total and end ints or a Throwable,
 * with a presenter typed to it that loads by an int isTop.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.ContentWithNote;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface ContentNoteContract {
    interface View2 extends MvpContract.LoadingView {
        void showNoteError(Throwable e);

        void showContentNotes(List<ContentWithNote> contentWithNotes, int page, int total, int end);
    }

    interface Presenter extends MvpContract.Presenter<ContentNoteContract.View2> {
        void loadContentNotes(int isTop);
    }
}
