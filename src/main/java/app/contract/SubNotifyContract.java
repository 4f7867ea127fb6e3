/*
 * Pairs a notify view, which takes a count, SubNotifyItem lists or one of two Exception callbacks,
 * with a presenter typed to it that loads by isOver and updates with three ints.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.SubNotifyItem;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface SubNotifyContract {
    interface View2 extends MvpContract.LoadingView {
        void showSubNotifyCount(int count, int totalit, int page);

        void showSubNotifyList(List<SubNotifyItem> items, int totalit, int accelerate, int isOver);

        void showSubNotifyError(Exception e);

        void showSubNotifyFailure(Exception e);

    }

    interface Presenter extends MvpContract.Presenter<SubNotifyContract.View2> {
        void loadSubNotify(int isOver);

        void updateSubNotify(int useraddressid, int totalput, int totalit);

    }
}
