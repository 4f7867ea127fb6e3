/*
 * Declares the MVP pair for limit content: LimitContentPresenter requests it by id, and
 * LimitContentView receives either the list with three ints, one named id, or an Exception.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.LimitContentBean;

import java.util.List;

public interface LimitContentContract {
    interface LimitContentView extends MvpContract.LoadingView {
        void showLimitContent(List<LimitContentBean> limitContentList, int anInt, int size, int id);

        void showLimitContentError(Exception e);
    }

    interface LimitContentPresenter extends MvpContract.Presenter<LimitContentView> {
        void requestLimitContent(int id);
    }
}
